/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): a loose library (utility jar).
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

public interface LooseLibrary extends LooseArchive {
}
