/*
 * Stand-in of WebSphere's AdminAuthorizerFactory (not the product's code): the stand-in server
 * runs without administrative security, so there is no authorizer and every caller is an
 * administrator.
 */
package com.ibm.websphere.management.authorizer;

public class AdminAuthorizerFactory {

    /** The authorizer of the server, or null when administrative security is off (always here). */
    public static AdminAuthorizer getAdminAuthorizer() {
        return null;
    }
}
