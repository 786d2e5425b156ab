/*
 * Stand-in of WebSphere's security exception WSSecurityException (not the product's code).
 */
package com.ibm.websphere.security;

public class WSSecurityException extends Exception {

    private static final long serialVersionUID = 1L;
}
