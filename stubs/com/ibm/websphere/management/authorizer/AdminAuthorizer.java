/*
 * Stand-in of WebSphere's AdminAuthorizer (not the product's code): answers whether the caller
 * holds an administrative role.
 */
package com.ibm.websphere.management.authorizer;

public interface AdminAuthorizer {

    boolean isCallerInRole(String role);
}
