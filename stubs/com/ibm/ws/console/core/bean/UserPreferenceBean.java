/*
 * Stand-in of the WebSphere admin console's UserPreferenceBean (not the product's code): the
 * preferences of the logged-in user; the stand-in user has set none, so each answer is the default.
 */
package com.ibm.ws.console.core.bean;

public class UserPreferenceBean {

    /** The preference key of the node, or the default when the user has not set it. */
    public String getProperty(String node, String key, String defaultValue) {
        return defaultValue;
    }
}
