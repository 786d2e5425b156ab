/*
 * Stand-in of RAD's IWebSphereGenericJmxConnection (not the product's code): the workbench's JMX
 * connection to one WebSphere server, with the server's publishing settings.
 */
package com.ibm.ws.ast.st.jmx.core.internal;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;

public interface IWebSphereGenericJmxConnection {

    String getServerId();

    boolean isConnected();

    boolean isConnectionAlive();

    /** @return the server's AppManagement MBean, or null when there is none */
    ObjectName getAppManagement();

    AppManagement getAppManagementProxy();

    ConfigService getConfigServiceProxy();

    Session getSession();

    /** @return the server's MBean name, with keys cell, node and name */
    ObjectName getServer();

    Object invoke(ObjectName mbean, String operation, Object[] params, String[] signature) throws CoreException;

    void addNotificationListener(ObjectName mbean, NotificationListener listener);

    void removeNotificationListener(ObjectName mbean, NotificationListener listener);

    boolean isApplicationRunning(String appName);

    /** @return the module-to-server bindings of the install options (never null) */
    Hashtable getModuleBindingsTable();

    long getPublishTimeOut();

    int getWatchInterval();

    boolean isRemoteHost();

    boolean isRunServerWithWorkspaceResources();

    boolean isZeroBinaryCopyEnabled();

    boolean isPublishWithErrors();

    boolean isCluster();

    List getNodesInCluster();

    ObjectName getCluster();

    boolean isSingleRootStructure(String projectName);

    String getProjectModuleRootPath(String projectName);

    String getExpandedEarDirectory();

    Properties getConnectorProperties();

    void uploadFile(File file, String destination) throws CoreException;

    void downloadFile(String source, File file) throws Exception;
}
