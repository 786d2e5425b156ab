/*
 * Runs each publisher job against one server that the class starts under a temporary folder:
 * archive and workspace installs, forced redeploy, loose publishing, file deltas, module add,
 * update and delete, resource adapters and uninstalls. Results are checked on disk, under the
 * server's installedApps, installedConnectors and config folders, and through the JMX connection's
 * running flag. The server folder and the saved user.install.root value are static state.
 * startServer fills them before any test, and stopServer restores the property and uninstalls
 * every application that still has a config file. Each test uses its own application name, so
 * tests can share the server in any order.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import static examples.wrd.PublisherExample.LOOSE_SERVER;
import static examples.wrd.PublisherExample.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.ApplicationUninstallCommand;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;

import examples.wrd.PublisherExample;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Workbench;

/** The jobs of the WRD publisher on the stand-in server of this JVM, on archives and workspaces made from the example's input. */
public class WASPublisherImplTest {

    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    private static final File INPUT = new File("examples/examples/wrd/input");

    @ClassRule
    public static final TemporaryFolder WORK = new TemporaryFolder();

    private static File server;
    /**
     * The value user.install.root had before startServer; null when it was unset, which stopServer
     * uses to choose between clearing and restoring.
     */
    private static String serverRoot;

    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh publisher
     * while the server is shared.
     */
    private final WASPublisherImpl publisher = new WASPublisherImpl();

    @BeforeClass
    public static void startServer() throws Exception {
        server = WORK.newFolder("server");
        // setProperty returns the previous value, which is kept for stopServer; the property is
        // set before PublisherExample.startServer runs.
        serverRoot = System.setProperty("user.install.root", server.getPath());
        PublisherExample.startServer(server, WORK.newFolder("wrd"));
    }

    @AfterClass
    public static void stopServer() {
        // Each file in config is read as <application>.properties; for example, ByName.properties
        // gives the name "ByName". A new publisher is created because this static method has no
        // instance.
        for (String config : new File(server, "config").list()) {
            new WASPublisherImpl().deleteApplication(SERVER, config.replace(".properties", ""), null);
        }
        // These two properties are cleared without restoring an earlier value, unlike
        // user.install.root below.
        System.clearProperty("wrd.state.location");
        System.clearProperty("wrd.headless");
        if (serverRoot == null) {
            System.clearProperty("user.install.root");
        } else {
            System.setProperty("user.install.root", serverRoot);
        }
    }

    /**
     * Each archive is built at archives/<appName>.ear under the work root. The installed
     * application takes that file name, which is what the installed and running checks rely on.
     */
    private static File ear(String appName) throws Exception {
        return PublisherExample.buildEar(INPUT, new File(WORK.getRoot(), "archives/" + appName + ".ear"));
    }

    private static IVirtualComponent workspace(String earName) throws Exception {
        // newFolder gives each workspace its own empty folder, so workspaces of different tests do
        // not overlap.
        return PublisherExample.createWorkspace(INPUT, WORK.newFolder(), earName);
    }

    private static File installed(String appName, String path) {
        // With an empty path this is the application's own .ear folder, which lets tests check
        // that the whole installation is absent.
        return new File(server, "installedApps/" + appName + ".ear/" + path);
    }

    private static boolean running(String appName) {
        return WebSphereJmxConnectionFactory.getInstance().get(SERVER).isApplicationRunning(appName);
    }

    /**
     * Joins the top message and the messages of the direct children, one per line; deeper children
     * are not read. Used as the assertion text, so a failure shows the publisher's whole report.
     */
    private static String lines(IStatus status) {
        StringBuilder text = new StringBuilder(status.getMessage());
        for (IStatus line : status.getChildren()) {
            text.append('\n').append(line.getMessage());
        }
        return text.toString();
    }

    private static void assertOK(IStatus status) {
        assertTrue(lines(status), status.isOK());
    }

    @Test
    public void publishesAnEarFile() throws Exception {
        assertOK(publisher.addArchive(SERVER, ear("Install").getPath(), false, null));
        assertTrue(installed("Install", "Web.war/index.jsp").isFile());
        assertTrue(running("Install"));
    }

    @Test
    public void redeploysAnInstalledEarFileOnlyWhenForced() throws Exception {
        File ear = ear("Redeploy");
        assertOK(publisher.addArchive(SERVER, ear.getPath(), false, null));
        // Overwrites the installed file so that a later read shows whether the application was
        // installed again.
        Files.writeString(installed("Redeploy", "Web.war/index.jsp").toPath(), "stale");

        // An unforced add of an application that is already installed leaves the "stale" text in
        // place. The forced add then puts back the archive's content.
        assertOK(publisher.addArchive(SERVER, ear.getPath(), false, null));
        assertEquals("stale", Files.readString(installed("Redeploy", "Web.war/index.jsp").toPath()));
        assertOK(publisher.addArchive(SERVER, ear.getPath(), true, null));
        assertTrue(Files.readString(installed("Redeploy", "Web.war/index.jsp").toPath()).contains("Demo web module"));
        assertTrue(running("Redeploy"));
    }

    @Test
    public void publishesAWorkspaceEarExported() throws Exception {
        assertOK(publisher.addApplication(SERVER, workspace("Exported"), false, null));
        assertTrue(installed("Exported", "Web.war/hello.html").isFile());
        assertTrue(running("Exported"));
    }

    @Test
    public void publishesAWorkspaceEarLoose() throws Exception {
        IVirtualComponent ear = workspace("Loose");
        assertOK(publisher.addApplication(LOOSE_SERVER, ear, false, null));
        // A loose publish creates no installedApps folder; instead the config file points to the
        // workspace folders of the EAR and of its web module.
        assertFalse(installed("Loose", "").exists());
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(new File(server, "config/Loose.properties"))) {
            config.load(in);
        }
        assertEquals(Workbench.getFolder("Loose").getPath(), config.getProperty("installed.ear.destination"));
        assertEquals(Workbench.getFolder("LooseWeb").getPath(), config.getProperty("loose.Web.war"));
        assertTrue(running("Loose"));
    }

    @Test
    public void publishesChangedNewAndDeletedFiles() throws Exception {
        IVirtualComponent ear = workspace("Delta");
        assertOK(publisher.addApplication(SERVER, ear, false, null));
        IVirtualComponent web = Workbench.getReferences("Delta")[0].getReferencedComponent();
        File folder = Workbench.getFolder("DeltaWeb");
        ApplicationDelta delta = new ApplicationDelta();
        // Each file is changed on disk before its delta entry is added. Entries use the
        // module-relative path "Web.war/..." together with the workspace file.
        Files.writeString(new File(folder, "index.jsp").toPath(), "changed");
        delta.getModifiedFiles().add(Workbench.deltaInfo("Web.war/index.jsp", Workbench.getFile(web, "index.jsp")));
        Files.writeString(new File(folder, "new.jsp").toPath(), "new");
        delta.getNewFiles().add(Workbench.deltaInfo("Web.war/new.jsp", Workbench.getFile(web, "new.jsp")));
        Files.delete(new File(folder, "hello.html").toPath());
        delta.getDeletedFiles().add(Workbench.deltaInfo("Web.war/hello.html", Workbench.getFile(web, "hello.html")));

        IStatus status = publisher.publishDelta(SERVER, ear, delta, null);
        assertOK(status);
        assertEquals("changed", Files.readString(installed("Delta", "Web.war/index.jsp").toPath()));
        assertEquals("new", Files.readString(installed("Delta", "Web.war/new.jsp").toPath()));
        assertFalse(installed("Delta", "Web.war/hello.html").exists());
        String updated = WRDMessages.getResourceString("UPDATE_SUCCESS");
        // Counts how often the success message appears. split with limit -1 keeps trailing empty
        // pieces, so pieces minus one equals the count: "x UPDATED y" gives two pieces, so one.
        // The message text is used as a regular expression here.
        assertEquals(lines(status), 1, lines(status).split(updated, -1).length - 1);
    }

    @Test
    public void addsUpdatesAndDeletesAModule() throws Exception {
        assertOK(publisher.addArchive(SERVER, ear("Modules").getPath(), false, null));
        File extra = PublisherExample.buildArchive(new File(INPUT, "extra"), new File(WORK.getRoot(), "Extra.war"));
        // Adds Extra.war to the installed Modules application with context root /extra on
        // default_host.
        assertOK(publisher.addModule(SERVER, "Modules", extra.getPath(), "Extra.war", "/extra", "default_host", true, null));
        assertTrue(installed("Modules", "Extra.war/index.jsp").isFile());

        File replacement = PublisherExample.buildArchive(new File(INPUT, "web"), new File(WORK.getRoot(), "Web.war"));
        // The replacement is built from the web input, so after the update Extra.war holds
        // hello.html, which the extra input did not supply.
        assertOK(publisher.updateModule(SERVER, "Modules", replacement.getPath(), "Extra.war", "/extra", null));
        assertTrue(installed("Modules", "Extra.war/hello.html").isFile());

        assertOK(publisher.deleteModule(SERVER, "Modules", "Extra.war", null));
        assertFalse(installed("Modules", "Extra.war").exists());
        // Deleting one module leaves the application's other module in place.
        assertTrue(installed("Modules", "Web.war").exists());
    }

    @Test
    public void uninstallsAnApplicationByName() throws Exception {
        assertOK(publisher.addArchive(SERVER, ear("ByName").getPath(), false, null));
        assertOK(publisher.deleteApplication(SERVER, "ByName", null));
        assertFalse(installed("ByName", "").exists());
        // Uninstalling removes the application's config file as well as its installed folder.
        assertFalse(new File(server, "config/ByName.properties").exists());
        assertFalse(running("ByName"));
    }

    @Test
    public void uninstallsAnApplicationByComponent() throws Exception {
        IVirtualComponent ear = workspace("ByComponent");
        assertOK(publisher.addApplication(SERVER, ear, false, null));
        assertOK(publisher.deleteApplication(SERVER, ear, null));
        assertFalse(installed("ByComponent", "").exists());
        assertFalse(running("ByComponent"));
    }

    @Test
    public void answersThatAnApplicationIsNotInstalled() {
        // Deleting an application that was never installed still yields an OK status; the report
        // names it after the APP_NOT_INSTALLED text.
        IStatus status = publisher.deleteApplication(SERVER, "Missing", null);
        assertOK(status);
        assertTrue(lines(status), lines(status).contains(WRDMessages.getResourceString("APP_NOT_INSTALLED") + ": Missing"));
    }

    @Test
    public void installsAndUninstallsAResourceAdapter() throws Exception {
        File rar = PublisherExample.buildArchive(new File(INPUT, "rar"), new File(WORK.getRoot(), "TestRA.rar"));
        assertOK(publisher.addResourceAdapter(SERVER, rar.getPath(), null));
        assertTrue(new File(server, "installedConnectors/TestRA/META-INF/ra.xml").isFile());
        assertOK(publisher.deleteResourceAdapter(SERVER, "TestRA", null));
        assertFalse(new File(server, "installedConnectors/TestRA").exists());
    }

    @Test
    public void failsToUninstallAResourceAdapterThatIsNotInstalled() {
        // Unlike a missing application, a missing resource adapter makes the status non-OK.
        IStatus status = publisher.deleteResourceAdapter(SERVER, "NoSuchRA", null);
        assertFalse(lines(status), status.isOK());
        assertTrue(lines(status), lines(status).contains(WRDMessages.getResourceString("RA_NOT_FOUND")));
    }

    @Test
    public void reportsAFailedUninstallAsSuch() throws Exception {
        // Builds the uninstall operation directly for an application that was never installed. It
        // then reads its package-visible jobReturnStatus field to check that the
        // FAIL_UNINSTALL_APP text is reported.
        ApplicationUninstallOperation operation = new ApplicationUninstallOperation(SERVER, "Gone");
        assertFalse(operation.executeCommand(new ApplicationUninstallCommand("Gone")).isOK());
        assertTrue(lines(operation.jobReturnStatus),
                lines(operation.jobReturnStatus).contains(WRDMessages.getResourceString("FAIL_UNINSTALL_APP")));
    }
}
