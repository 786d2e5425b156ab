/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): a loose module of an EAR.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

public interface LooseModule extends LooseArchive {
}
