/*
 * Stand-in of WebSphere's AppManagement MBean (not the product's code): the application management
 * of this server, registered on the platform MBeanServer as WebSphere:type=AppManagement. It keeps
 * the installed applications on disk under user.install.root: installedApps/<app>.ear/ (the EAR
 * expanded, its web and connector modules as folders; nothing for an application installed loose,
 * which runs from the workspace named by its looseconfig.xmi) and config/<app>.properties (the
 * install options and installed.ear.destination). Started applications are the MBeans
 * WebSphere:type=Application that AdminService finds. Each install, redeploy (uninstall, then
 * install), update and uninstall ends with a notification whose user data holds taskName,
 * taskStatus (Completed or Failed), appName and message.
 */
package standin;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.exception.AdminException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.StandardEmitterMBean;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The workspaceId arguments are ignored here, whereas WebSphere uses them to choose the
 * configuration session in which the change is made.
 */
public class ApplicationManagement extends NotificationBroadcasterSupport implements AppManagement {

    public static final String NOTIFICATION_TYPE = "websphere.admin.appmgmt";
    private static final String DELETE_PROPS = "META-INF/ibm-partialapp-delete.props";

    private final ObjectName name;
    private long sequence;

    private interface Task {
        void run() throws Exception;
    }

    private ApplicationManagement(ObjectName name) {
        this.name = name;
    }

    /** Registers this server's AppManagement MBean (once) and returns its name. */
    public static synchronized ObjectName register() throws JMException {
        ObjectName name = new ObjectName("WebSphere:type=AppManagement,process=" + process());
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        if (!mbeans.isRegistered(name)) {
            ApplicationManagement management = new ApplicationManagement(name);
            mbeans.registerMBean(new StandardEmitterMBean(management, AppManagement.class, management), name);
        }
        return name;
    }

    private static String process() {
        return AdminServiceFactory.getAdminService().getProcessName();
    }

    private static File root() {
        return new File(System.getProperty("user.install.root", "target/was")).getAbsoluteFile();
    }

    private static File installedEar(String appName) {
        return new File(root(), "installedApps/" + appName + ".ear");
    }

    private static File configFile(String appName) {
        return new File(root(), "config/" + appName + ".properties");
    }

    private static ObjectName mbeanName(String type, String appName) throws JMException {
        return new ObjectName("WebSphere:" + type + ",process=" + process() + ",name=" + appName);
    }

    public synchronized void installApplication(String earPath, String appName, Hashtable options, String workspaceId) {
        // The task runs inside this call and its single notification is sent before the call
        // returns, whereas WebSphere's AppManagement runs install, redeploy, update and uninstall
        // on a separate thread and returns before the work is done, so a listener must be
        // registered before the call.
        run("InstallApplication", appName, () -> install(earPath, appName, options));
    }

    public synchronized void redeployApplication(String earPath, String appName, Hashtable options, String workspaceId) {
        if (run("UninstallApplication", appName, () -> uninstall(appName))) {
            run("InstallApplication", appName, () -> install(earPath, appName, options));
        }
    }

    public synchronized void updateApplication(String appName, String contentURI, String content, String operation,
            Hashtable options, String workspaceId) {
        run("UpdateApplication", appName, () -> update(appName, contentURI, content, operation, options));
    }

    public synchronized void uninstallApplication(String appName, Hashtable options, String workspaceId) {
        run("UninstallApplication", appName, () -> uninstall(appName));
    }

    public synchronized boolean checkIfAppExists(String appName, Hashtable options, String workspaceId) {
        return configFile(appName).exists();
    }

    /** @return one task, AppDeploymentOptions: the application's stored options, one column each */
    public synchronized Vector getApplicationInfo(String appName, Hashtable options, String workspaceId) throws AdminException {
        Properties config = load(appName);
        String[] columns = new TreeSet<>(config.stringPropertyNames()).toArray(new String[0]);
        String[] values = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = config.getProperty(columns[i]);
        }
        Vector tasks = new Vector();
        tasks.add(new AppDeploymentTask("AppDeploymentOptions", new String[][] { columns, values }));
        return tasks;
    }

    public synchronized String startApplication(String appName, Hashtable options, String workspaceId) throws AdminException {
        load(appName);
        try {
            register("type=Application", appName);
        } catch (JMException e) {
            throw new AdminException("Cannot start " + appName, e);
        }
        return process();
    }

    public synchronized String stopApplication(String appName, Hashtable options, String workspaceId) throws AdminException {
        load(appName);
        unregister("type=Application", appName);
        return process();
    }

    /** Runs the task and sends its notification; returns whether it completed. */
    private boolean run(String taskName, String appName, Task task) {
        String status = "Completed";
        String message = taskName + " of " + appName + " completed";
        try {
            task.run();
        } catch (Exception e) {
            status = "Failed";
            message = taskName + " of " + appName + " failed: " + e.getMessage();
        }
        // The user data is a Properties here, whereas WebSphere's notifications carry an
        // AppNotification object, and WebSphere also sends InProgress notifications before the
        // final Completed or Failed one.
        Properties data = new Properties();
        data.put("taskName", taskName);
        data.put("taskStatus", status);
        data.put("appName", appName);
        data.put("message", message);
        Notification notification = new Notification(NOTIFICATION_TYPE, name, ++sequence, message);
        notification.setUserData(data);
        sendNotification(notification);
        return status.equals("Completed");
    }

    private void install(String earPath, String appName, Hashtable options) throws Exception {
        if (configFile(appName).exists()) {
            throw new AdminException("Application " + appName + " already exists");
        }
        Properties config = new Properties();
        for (Object option : options.entrySet()) {
            config.setProperty(String.valueOf(((Map.Entry) option).getKey()), String.valueOf(((Map.Entry) option).getValue()));
        }
        Object looseConfig = options.get("was.loose.config");
        if (looseConfig == null) {
            Archives.expand(new File(earPath), installedEar(appName), true);
            config.setProperty("installed.ear.destination", installedEar(appName).getPath());
        } else {
            // runs from the workspace: record where each archive of the loose configuration is
            NodeList archives = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(looseConfig.toString())
                    .getDocumentElement().getElementsByTagName("*");
            for (int i = 0; i < archives.getLength(); i++) {
                Element archive = (Element) archives.item(i);
                config.setProperty("loose." + archive.getAttribute("uri"), archive.getAttribute("binariesPath"));
            }
        }
        store(appName, config);
        register("j2eeType=J2EEApplication", appName);
    }

    private void uninstall(String appName) throws Exception {
        load(appName);
        unregister("type=Application", appName);
        unregister("j2eeType=J2EEApplication", appName);
        Archives.delete(installedEar(appName));
        Files.delete(configFile(appName).toPath());
    }

    private void update(String appName, String contentURI, String content, String operation, Hashtable options) throws Exception {
        Properties config = load(appName);
        boolean loose = config.getProperty("was.loose.config") != null;
        // Only modulefile is told apart here: any other content type is applied as a
        // partial-application zip, or ignored for a loose application, whereas WebSphere also
        // handles the app and file content types in their own ways.
        if ("modulefile".equals(options.get("contenttype"))) {
            File module = new File(installedEar(appName), contentURI);
            if ("add".equals(operation) && module.exists()) {
                throw new AdminException("Module " + contentURI + " already exists");
            }
            if ("delete".equals(operation) && !module.exists()) {
                throw new AdminException("Module " + contentURI + " not found");
            }
            Archives.delete(module);
            if (!"delete".equals(operation)) {
                File source = new File(content);
                if (source.isDirectory()) {
                    Archives.copy(source, module);
                } else {
                    Archives.expand(source, module, false);
                }
            }
            if (options.get("contextroot") != null) {
                config.setProperty("contextroot." + contentURI, options.get("contextroot").toString());
            }
        } else if (content != null && !loose) {
            // partialapp: the zip's files replace those of the installed EAR, its delete props list the files to remove
            applyPartialApp(new File(content), installedEar(appName));
        }
        for (String key : new String[] { "installed.ear.destination", "was.loose.config" }) {
            if (options.get(key) != null) {
                config.setProperty(key, options.get(key).toString());
            }
        }
        store(appName, config);
    }

    private static void applyPartialApp(File zip, File ear) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
                String path = entry.getName().replaceFirst("^/+", "");
                if (path.endsWith(DELETE_PROPS)) {
                    String prefix = path.substring(0, path.length() - DELETE_PROPS.length());
                    for (String deleted : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        if (!deleted.isBlank()) {
                            Archives.delete(new File(ear, prefix + deleted.trim()));
                        }
                    }
                } else if (!entry.isDirectory()) {
                    File target = new File(ear, path);
                    target.getParentFile().mkdirs();
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static Properties load(String appName) throws AdminException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(configFile(appName))) {
            config.load(in);
        } catch (IOException e) {
            throw new AdminException("Application " + appName + " is not installed");
        }
        return config;
    }

    private static void store(String appName, Properties config) throws IOException {
        configFile(appName).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(configFile(appName))) {
            config.store(out, "Application " + appName);
        }
    }

    /** Registers the application's MBean of that type, as the server does for its installed and running applications. */
    private static void register(String type, String appName) throws JMException {
        Server.registerApplication(type, appName);
    }

    private static void unregister(String type, String appName) throws AdminException {
        try {
            ObjectName mbean = mbeanName(type, appName);
            if (ManagementFactory.getPlatformMBeanServer().isRegistered(mbean)) {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(mbean);
            }
        } catch (JMException e) {
            throw new AdminException("Cannot unregister " + appName, e);
        }
    }
}
