/*
 * Stand-in of WebSphere's WSSecurityHelper (not the product's code): global security is on when
 * the JAAS login configuration WSLogin exists (the stand-in server's is standin/wslogin.config).
 */
package com.ibm.websphere.security;

import javax.security.auth.login.Configuration;

public class WSSecurityHelper {

    public static boolean isGlobalSecurityEnabled() {
        try {
            return Configuration.getConfiguration().getAppConfigurationEntry("WSLogin") != null;
        } catch (SecurityException e) {
            return false;
        }
    }
}
