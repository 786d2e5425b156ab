/*
 * Stand-in of the WebSphere application server (not the product's code): one embedded Jetty on
 * 127.0.0.1 serving src/main/webapp with JSP support, and on the platform MBeanServer the
 * application MBeans of the sample applications listed in applications.properties.
 */
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.EnumSet;
import java.util.Properties;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.servlet.DispatcherType;

import com.ibm.websphere.management.AdminServiceFactory;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

public class Server {

    /** System property holding the HTTP port; 0 picks a free one. */
    public static final String PORT_PROPERTY = "standin.port";

    /** The management interface of an application MBean. */
    public interface Application {
        String getName();
    }

    public static void main(String[] args) throws Exception {
        org.eclipse.jetty.server.Server server = start(Integer.getInteger(PORT_PROPERTY, 9080));
        System.out.println("Server started on http://127.0.0.1:" + getPort(server) + "/");
        server.join();
    }

    /** Starts the server on the port given (0: a free one). */
    public static org.eclipse.jetty.server.Server start(int port) throws Exception {
        File root = new File(System.getProperty("was.install.root", "target/was")).getAbsoluteFile();
        System.setProperty("was.install.root", root.getPath());
        System.setProperty("user.install.root", System.getProperty("user.install.root", root.getPath()));
        new File(System.getProperty("user.install.root"), "temp").mkdirs();
        registerApplications();
        if (System.getProperty("java.security.auth.login.config") == null) {
            System.setProperty("java.security.auth.login.config", Server.class.getResource("wslogin.config").toExternalForm());
        }

        org.eclipse.jetty.server.Server server = new org.eclipse.jetty.server.Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext(new File("src/main/webapp").getAbsolutePath(), "/");
        webapp.setParentLoaderPriority(true);
        webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(taglib|tiles)[^/]*\\.jar$");
        webapp.addServletContainerInitializer(new JettyJasperInitializer());
        webapp.addFilter(Internationalization.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(webapp);
        server.start();
        return server;
    }

    public static int getPort(org.eclipse.jetty.server.Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** Registers the running and installed application MBeans that AdminService.queryNames finds. */
    static void registerApplications() throws Exception {
        Properties applications = new Properties();
        try (InputStream in = Server.class.getResourceAsStream("/applications.properties")) {
            applications.load(in);
        }
        for (String name : applications.stringPropertyNames()) {
            registerApplication("j2eeType=J2EEApplication", name);
            if ("running".equals(applications.getProperty(name))) {
                registerApplication("type=Application", name);
            }
        }
    }

    /** Registers, unless it is there, the MBean WebSphere:<type>,process=<this process>,name=<name> of an application. */
    public static void registerApplication(String type, String name) throws JMException {
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        // WebSphere's MBean names also carry keys such as cell and node; these carry only type,
        // process and name.
        ObjectName mbean = new ObjectName("WebSphere:" + type + ",process=" + AdminServiceFactory.getAdminService().getProcessName() + ",name=" + name);
        if (!mbeans.isRegistered(mbean)) {
            // The MBean exposes only Name, unlike WebSphere's application MBeans, which have many
            // more attributes.
            Application application = () -> name;
            mbeans.registerMBean(new StandardMBean(application, Application.class), mbean);
        }
    }
}
