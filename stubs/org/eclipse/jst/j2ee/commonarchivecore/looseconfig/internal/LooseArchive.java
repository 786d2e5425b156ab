/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): an archive of an application that runs from the workspace, where its binaries and resources are.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import org.eclipse.emf.ecore.EObject;

public interface LooseArchive extends EObject {

    String getUri();

    void setUri(String uri);

    void setBinariesPath(String path);

    void setResourcesPath(String path);
}
