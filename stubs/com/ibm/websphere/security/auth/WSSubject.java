/*
 * Stand-in of WebSphere's WSSubject (not the product's code): runs an action as a subject, whose
 * first principal the EJB container reports as the caller.
 */
package com.ibm.websphere.security.auth;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class WSSubject {

    @SuppressWarnings("removal")
    public static Object doAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        return Subject.doAs(subject, action);
    }
}
