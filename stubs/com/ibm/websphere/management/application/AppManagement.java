/*
 * Stand-in of WebSphere's AppManagement interface (not the product's code): the application
 * management operations of a server, as an MBean interface (invoked by name over JMX or through
 * a typed proxy). Installs, redeploys, updates and uninstalls complete with a notification.
 */
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.Vector;

public interface AppManagement {

    void installApplication(String earPath, String appName, Hashtable options, String workspaceId) throws AdminException;

    void redeployApplication(String earPath, String appName, Hashtable options, String workspaceId) throws AdminException;

    /** Adds, replaces or deletes content (contenttype partialapp or modulefile) of an installed application. */
    void updateApplication(String appName, String contentURI, String content, String operation, Hashtable options,
            String workspaceId) throws AdminException;

    void uninstallApplication(String appName, Hashtable options, String workspaceId) throws AdminException;

    boolean checkIfAppExists(String appName, Hashtable options, String workspaceId) throws AdminException;

    /** @return the AppDeploymentTasks describing the installed application */
    Vector getApplicationInfo(String appName, Hashtable options, String workspaceId) throws AdminException;

    /** @return the name of the server the application was started on */
    String startApplication(String appName, Hashtable options, String workspaceId) throws AdminException;

    /** @return the name of the server the application was stopped on */
    String stopApplication(String appName, Hashtable options, String workspaceId) throws AdminException;
}
