/*
 * Stand-in of WTP's IVirtualReference (not Eclipse's code): a component that
 * another (an EAR) contains, under an archive name.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.runtime.IPath;

public interface IVirtualReference {

    IVirtualComponent getReferencedComponent();

    IVirtualComponent getEnclosingComponent();

    String getArchiveName();

    IPath getRuntimePath();
}
