/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): a loose web module and its loose WEB-INF/lib libraries.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import org.eclipse.emf.common.util.EList;

public interface LooseWARFile extends LooseModule {

    EList getLooseLibs();
}
