/*
 * Stand-in of WebSphere's WSLoginFailedException (not the product's code): a failed login.
 */
package com.ibm.websphere.security.auth;

import javax.security.auth.login.LoginException;

public class WSLoginFailedException extends LoginException {

    private static final long serialVersionUID = 1L;

    public WSLoginFailedException(String message) {
        super(message);
    }
}
