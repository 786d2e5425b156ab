/*
 * Stand-in of WebSphere's ConfigServiceFactory (not the product's code): the ConfigService of the
 * stand-in server.
 */
package com.ibm.websphere.management.configservice;

public class ConfigServiceFactory {

    private static final ConfigService CONFIG_SERVICE = new ConfigService();

    public static ConfigService getConfigService() {
        return CONFIG_SERVICE;
    }
}
