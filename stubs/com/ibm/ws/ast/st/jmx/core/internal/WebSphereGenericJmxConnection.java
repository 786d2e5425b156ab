/*
 * Stand-in of RAD's WebSphereGenericJmxConnection (not the product's code): the connection to the
 * stand-in server of this JVM, over the platform MBeanServer that holds its AppManagement MBean
 * (standin.ApplicationManagement). It is connected while that MBean is registered. Its settings:
 * remoteHost, runServerWithWorkspaceResources, zeroBinaryCopy, publishWithErrors, cluster
 * (true/false, default false), watchInterval (seconds, default 3), publishTimeOut (ms, default
 * 60000), expandedEarDirectory (default <user.install.root>/wstemp).
 */
package com.ibm.ws.ast.st.jmx.core.internal;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.JMException;
import javax.management.JMX;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import standin.Workbench;

public class WebSphereGenericJmxConnection implements IWebSphereGenericJmxConnection {

    private static final String PLUGIN_ID = "com.ibm.ws.ast.st.jmx.core";

    private final String serverId;
    private final Properties settings;
    private final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
    private final Session session = new Session();
    private final Hashtable moduleBindings = new Hashtable();

    public WebSphereGenericJmxConnection(String serverId, Properties settings) {
        this.serverId = serverId;
        this.settings = settings;
    }

    private boolean flag(String name) {
        return Boolean.parseBoolean(settings.getProperty(name));
    }

    private static String root() {
        return System.getProperty("user.install.root", "target/was");
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isConnected() {
        return getAppManagement() != null;
    }

    public boolean isConnectionAlive() {
        return isConnected();
    }

    public ObjectName getAppManagement() {
        try {
            Set<ObjectName> names = mbeans.queryNames(new ObjectName("WebSphere:type=AppManagement,*"), null);
            return names.isEmpty() ? null : names.iterator().next();
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppManagement getAppManagementProxy() {
        return JMX.newMBeanProxy(mbeans, getAppManagement(), AppManagement.class);
    }

    public ConfigService getConfigServiceProxy() {
        return ConfigServiceFactory.getConfigService();
    }

    public Session getSession() {
        return session;
    }

    /** The configuration session of the workspace is saved with every change on the stand-in: nothing to do. */
    public void saveSession(String workspaceId) {
    }

    public ObjectName getServer() {
        String process = AdminServiceFactory.getAdminService().getProcessName();
        try {
            return new ObjectName("WebSphere:type=Server,cell=" + ConfigService.getCellName() + ",node="
                    + ConfigService.getNodeName() + ",process=" + process + ",name=" + process);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object invoke(ObjectName mbean, String operation, Object[] params, String[] signature) throws CoreException {
        try {
            return mbeans.invoke(mbean, operation, params, signature);
        } catch (MBeanException e) {
            throw failure(operation, e.getTargetException());
        } catch (Exception e) {
            throw failure(operation, e);
        }
    }

    private static CoreException failure(String operation, Throwable cause) {
        return new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0, operation + ": " + cause.getMessage(), cause));
    }

    public void addNotificationListener(ObjectName mbean, NotificationListener listener) {
        try {
            mbeans.addNotificationListener(mbean, listener, null, null);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeNotificationListener(ObjectName mbean, NotificationListener listener) {
        try {
            mbeans.removeNotificationListener(mbean, listener);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Running applications are the MBeans WebSphere:type=Application,name=<app> that AdminService finds. */
    public boolean isApplicationRunning(String appName) {
        try {
            return !AdminServiceFactory.getAdminService()
                    .queryNames(new ObjectName("WebSphere:type=Application,name=" + appName + ",*"), null).isEmpty();
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public Hashtable getModuleBindingsTable() {
        return moduleBindings;
    }

    public long getPublishTimeOut() {
        return Long.parseLong(settings.getProperty("publishTimeOut", "60000"));
    }

    public int getWatchInterval() {
        return Integer.parseInt(settings.getProperty("watchInterval", "3"));
    }

    public boolean isRemoteHost() {
        return flag("remoteHost");
    }

    public boolean isRunServerWithWorkspaceResources() {
        return flag("runServerWithWorkspaceResources");
    }

    public boolean isZeroBinaryCopyEnabled() {
        return flag("zeroBinaryCopy");
    }

    public boolean isPublishWithErrors() {
        return flag("publishWithErrors");
    }

    public boolean isCluster() {
        return flag("cluster");
    }

    /** The stand-in server is the one member, on this node. */
    public List getNodesInCluster() {
        return Collections.singletonList(ConfigService.getNodeName());
    }

    /** @return null: the stand-in has no cluster MBean */
    public ObjectName getCluster() {
        return null;
    }

    /** Every project of the stand-in workbench holds its content at its root. */
    public boolean isSingleRootStructure(String projectName) {
        return true;
    }

    public String getProjectModuleRootPath(String projectName) {
        return Workbench.getFolder(projectName).getPath();
    }

    public String getExpandedEarDirectory() {
        return settings.getProperty("expandedEarDirectory", new File(root(), "wstemp").getAbsolutePath());
    }

    public Properties getConnectorProperties() {
        return settings;
    }

    /** Copies the file into the server's upload folder, <user.install.root>/temp/upload. */
    public void uploadFile(File file, String destination) throws CoreException {
        try {
            File target = new File(root(), "temp/upload/" + destination);
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw failure("uploadFile", e);
        }
    }

    public void downloadFile(String source, File file) throws Exception {
        Files.copy(new File(root(), "temp/upload/" + source).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
