/*
 * Stand-in of WebSphere's internationalization service UserInternationalization (not the
 * product's code): bound at java:comp/websphere/UserInternationalization; the stand-in server's
 * is standin.Internationalization.
 */
package com.ibm.websphere.i18n.context;

public interface UserInternationalization {

    /** The internationalization context of the current invocation (read only). */
    InvocationInternationalization getInvocationInternationalization() throws IllegalStateException;
}
