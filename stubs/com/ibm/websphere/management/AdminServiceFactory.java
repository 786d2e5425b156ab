/*
 * Stand-in of WebSphere's AdminServiceFactory (not the product's code): hands out the one
 * AdminService of this process.
 */
package com.ibm.websphere.management;

public class AdminServiceFactory {

    private static final AdminService ADMIN_SERVICE = new AdminService();

    public static AdminService getAdminService() {
        return ADMIN_SERVICE;
    }
}
