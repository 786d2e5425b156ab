/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): the loose EAR and its loose archives.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import org.eclipse.emf.common.util.EList;

public interface LooseApplication extends LooseArchive {

    EList getLooseArchives();
}
