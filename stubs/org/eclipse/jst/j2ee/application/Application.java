/*
 * Stand-in of WTP's J2EE Application model (not Eclipse's code): the modules of an EAR.
 */
package org.eclipse.jst.j2ee.application;

public interface Application {

    /** @return the module of that URI, or null */
    Module getFirstModule(String uri);
}
