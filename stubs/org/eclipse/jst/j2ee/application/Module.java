/*
 * Stand-in of WTP's J2EE Module model (not Eclipse's code): one module of an EAR.
 */
package org.eclipse.jst.j2ee.application;

public interface Module {

    String getUri();
}
