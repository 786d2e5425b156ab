/*
 * Exercises the Samples Gallery menu end to end over HTTP: one server, started per class on a free
 * port, serves /SamplesGallery/GalleryMenu, and each test sends GET requests with a chosen
 * Accept-Language and checks the returned HTML as text. The install root property points at a
 * fresh temporary directory, so a test can place configuration files under it. Each test builds
 * its own cookie-keeping client, so server state kept between requests (collapsed nodes, the menu
 * built before a refresh) carries across requests of that client, and session() gives a fresh one.
 */
package com.ibm.websphere.samplesgallery.gallerymenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

/** The Samples Gallery menu over HTTP, on the stand-in server. */
public class GalleryMenuTest {

    /**
     * Shared by every test in the class; stopServer stops it after the last one.
     */
    private static org.eclipse.jetty.server.Server server;
    private static String menu;
    /**
     * Kept so a test can write files under samples/config inside it.
     */
    private static Path installRoot;

    @BeforeClass
    public static void startServer() throws Exception {
        installRoot = Files.createTempDirectory("was");
        // Set before the server starts, so anything reading it during startup already sees the
        // temporary directory.
        System.setProperty("was.install.root", installRoot.toString());
        // Port 0 lets the OS pick a free port; getPort reads the bound port back to build the menu
        // URL.
        server = Server.start(0);
        menu = "http://127.0.0.1:" + Server.getPort(server) + "/SamplesGallery/GalleryMenu";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        System.clearProperty("was.install.root");
    }

    /**
     * The query is appended to the menu URL as is, so callers pass "" or a string starting with
     * "?".
     */
    private static HttpResponse<String> get(HttpClient client, String query, String language) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(menu + query)).header("Accept-Language", language).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private static HttpClient session() {
        // The CookieManager keeps the session cookie, so requests through the same client share
        // one server session while each call starts a new one.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    @Test
    public void showsInstalledRunningStoppedAndInstallableSamples() throws Exception {
        HttpResponse<String> response = get(session(), "", "en-US");
        String html = response.body();
        assertEquals(200, response.statusCode());
        assertTrue(html.contains("Installed Samples") && html.contains("Installable Samples"));
        assertTrue(html.contains("start(\"/BasicCalculator.jsp\")"));
        // Matched literally, newline and tab included: a stopped sample's link must be followed
        // directly by the warning image.
        assertTrue(html.contains("start(\"/WSsamples/en/Menu/samples/stopped/stoppedWorkAreaService.html\");' style=\"text-decoration:none\">\n"
                + "\t<IMG ALT=\"StoppedStatus\"SRC=\"/WSsamples/images/warning_xsm.gif\""));
        assertTrue(html.contains("start(\"/WSsamples/en/Menu/samples/install/InstallApplicationProfiling.html\")"));
        // A doubled slash before the language segment would mean a link was built with an empty
        // path part.
        assertFalse(html.contains("//en/"));
        assertTrue(html.trim().endsWith("</html>"));
    }

    @Test
    public void translatesByAcceptLanguageAndKeepsTheWelcomeLinkPerRequest() throws Exception {
        HttpClient client = session();
        HttpResponse<String> german = get(client, "", "de-DE,de;q=0.9");
        // German is served as ISO-8859-1 but Czech as UTF-8, so the charset follows the chosen
        // language.
        assertEquals("text/html;charset=iso-8859-1", german.headers().firstValue("Content-Type").get());
        assertTrue(german.body().contains("Willkommen"));
        assertTrue(german.body().contains("Installierte Beispiele"));
        assertTrue(german.body().contains("/WSsamples/de/Menu/SamplesIntro.html"));

        HttpResponse<String> czech = get(client, "", "cs");
        assertEquals("text/html;charset=utf-8", czech.headers().firstValue("Content-Type").get());
        assertTrue(czech.body().contains("/WSsamples/cs/Menu/SamplesIntro.html"));
        // A fresh Czech session still shows the English Welcome label, while the intro link in the
        // previous response already carried cs.
        assertTrue(get(session(), "", "cs").body().contains(">\n    Welcome\n"));
    }

    @Test
    public void eachRenderInASessionBalancesItsDivs() throws Exception {
        HttpClient client = session();
        // Two renders in one session, so the second, built with the session's state, is checked as
        // well.
        for (int render = 0; render < 2; render++) {
            java.util.regex.Matcher div = java.util.regex.Pattern.compile("<(/?)DIV").matcher(get(client, "", "en").body());
            // The running count rises on each <DIV and falls on each </DIV, and must never drop
            // below zero; "<DIV><DIV></DIV></DIV>" runs 1, 2, 1, 0.
            for (int open = 0; div.find(); assertTrue("a </DIV> closes nothing", open >= 0)) {
                open += div.group(1).isEmpty() ? 1 : -1;
            }
        }
    }

    @Test
    public void idCollapsesAndExpandsANode() throws Exception {
        HttpClient client = session();
        assertTrue(get(client, "", "en").body().contains("/BasicCalculator.jsp"));
        // ?id=0 toggles node 0: the first request collapses it and hides its samples, while the
        // installable section stays.
        String collapsed = get(client, "?id=0", "en").body();
        assertFalse(collapsed.contains("/BasicCalculator.jsp"));
        assertTrue(collapsed.contains("InstallApplicationProfiling.html"));
        // The same request again expands the node, so the toggle state lives in the session.
        assertTrue(get(client, "?id=0", "en").body().contains("/BasicCalculator.jsp"));
    }

    @Test
    public void refreshRebuildsTheMenuFromTheServer() throws Exception {
        HttpClient client = session();
        assertTrue(get(client, "", "en").body().contains("InstallApplicationProfiling.html"));
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        ObjectName running = new ObjectName("WebSphere:type=Application,process=server1,name=ApplicationProfiling");
        Server.Application application = () -> "ApplicationProfiling";
        // An Application MBean with this name on the platform MBean server makes
        // ApplicationProfiling show as running.
        mbeans.registerMBean(new StandardMBean(application, Server.Application.class), running);
        try {
            // Without refresh the session keeps the menu it already built, so the sample is still
            // offered for install.
            assertTrue(get(client, "", "en").body().contains("InstallApplicationProfiling.html"));
            String refreshed = get(client, "?refresh=true", "en").body();
            assertFalse(refreshed.contains("InstallApplicationProfiling.html"));
            assertTrue(refreshed.contains("start(\"/WSsamples/en/Menu/samples/ApplicationProfiling.html\")"));
        } finally {
            // Unregistered in finally, so later tests see the original set of applications even if
            // an assertion fails.
            mbeans.unregisterMBean(running);
        }
    }

    @Test
    public void aLabelMissingFromEveryBundleCutsTheMenuShort() throws Exception {
        File config = installRoot.resolve("samples/config").toFile();
        config.mkdirs();
        File extra = new File(config, "SamplesProperties_Extra.xml");
        // A product whose label no bundle holds: the page still starts with Welcome but ends
        // before </html>.
        Files.writeString(extra.toPath(), "<WebSphereSamples><Product name=\"UnlabelledProduct\"><SampleEar name=\"X\">"
                + "<applicationName>X</applicationName><Sample><displayname>Unlabelled</displayname></Sample>"
                + "</SampleEar></Product></WebSphereSamples>");
        try {
            String html = get(session(), "", "en").body();
            assertTrue(html.contains("Welcome"));
            assertFalse(html.contains("</html>"));
        } finally {
            // Deleted in finally so the extra product does not reach later tests on the shared
            // server.
            extra.delete();
        }
    }
}
