/*
 * Tests the DataPower console end to end. The tests start the console web server, set up and check
 * the appliance manager's state by running admin commands directly through CommandMgr, and drive
 * the console pages over HTTP with a client that keeps the session cookie. Many actions act on a
 * form that an earlier page request left in the session, so the order of get and post calls within
 * a test matters. Before each test, the repository is put back by importing an export taken when
 * the class started.
 */
package com.ibm.datapower.dmi.console;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;

import standin.Server;

/** The DataPower console's jobs on appliances and managed sets, through the Struts ActionServlet over HTTP. */
public class DataPowerConsoleTest {

    /**
     * Shared by all tests and stopped after the last one.
     */
    private static org.eclipse.jetty.server.Server server;
    /**
     * Root URL of the console; page paths are appended to it.
     */
    private static String base;
    /**
     * Export of the manager taken before any test has added anything, imported again before each
     * test.
     */
    private static File emptyManager;
    /**
     * A new client per test, so each test gets its own cookie store and therefore a new console
     * session.
     */
    private HttpClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // Asks for port 0 and reads the port actually bound, so the tests need no fixed free port.
        server = Server.start(0);
        base = "http://127.0.0.1:" + Server.getPort(server) + "/";
        emptyManager = File.createTempFile("dpmanager", ".export");
        // Only the file is cleaned up at exit; it must survive the whole run because every test
        // imports it.
        emptyManager.deleteOnExit();
        command("dpExport", "file", emptyManager.getPath());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Each test starts with an empty appliance manager and a new console session. */
    @Before
    public void newSession() throws Exception {
        // Import and client are both reset, so appliances, managed sets, tasks and session forms
        // from an earlier test cannot leak into this one.
        command("dpImport", "file", emptyManager.getPath());
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    /**
     * Parameters come in name/value pairs; an odd count would run past the end of the array.
     */
    static Object command(String name, Object... parameters) throws Exception {
        AdminCommand command = CommandMgr.getCommandMgr().createCommand(name);
        for (int i = 0; i < parameters.length; i += 2) {
            command.setParameter((String) parameters[i], parameters[i + 1]);
        }
        command.execute();
        CommandResult result = command.getCommandResult();
        // A failed command becomes an AssertionError named after the command, with the command's
        // exception as cause. Setup steps therefore fail the test instead of leaving the
        // repository half built.
        if (result.getException() != null) {
            throw new AssertionError(name, result.getException());
        }
        // Callers cast the result to the type each command returns: String[] for id lists,
        // Properties for single objects, String for task ids.
        return result.getResult();
    }

    static void addAppliance(String name, String hostname) throws Exception {
        // The HLM port 5550 matches the port the add-appliance form tests use. The tests expect
        // the appliance at dpN.example.com to get the id 1300A0N, for example dp1 as 1300A01.
        command("dpAddAppliance", "name", name, "hostname", hostname, "userId", "admin", "password", "cHc=", "hlmPort", 5550);
    }

    /** A managed set of master dp1 (1300A01) and dp2 (1300A02) whose domain orders is managed. */
    static void managedSet(String name) throws Exception {
        // The appliances must exist before dpManageAppliance can name their ids, and the master is
        // added to the set before the other member.
        addAppliance("dp1", "dp1.example.com");
        addAppliance("dp2", "dp2.example.com");
        command("dpAddManagedSet", "name", name);
        command("dpManageAppliance", "managedSetId", name, "applianceId", "1300A01", "asMaster", "true");
        command("dpManageAppliance", "managedSetId", name, "applianceId", "1300A02");
        command("dpManageDomain", "managedSetId", name, "domain", "orders");
    }

    static Properties appliance(String id) throws Exception {
        // Properties values are strings, so callers compare numbers and flags as text, for example
        // "5551" or "false".
        return (Properties) command("dpGetAppliance", "applianceId", id);
    }

    String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)));
    }

    /**
     * Names and values alternate, and a name may repeat; revertsAndDeletesDomainVersions sends
     * selectedObjectIds twice. URLEncoder keeps '*' and turns a space into '+', so "name", " " is
     * sent as "name=+".
     */
    String post(String path, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
    }

    private String send(HttpRequest.Builder request) throws Exception {
        // English is asked for because the assertions match the literal English message text. The
        // assertion puts the body in its failure message so a server error page is visible.
        // HttpClient does not follow redirects by default, so a redirect also fails this check.
        HttpResponse<String> response = client.send(request.header("Accept-Language", "en").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    String appliances() throws Exception {
        // Tests load this page before posting to the appliance collection action, so the session
        // holds the list that action works on.
        return get("navigatorCmd.do?forwardName=DataPower.device.content.main");
    }

    String managedSets() throws Exception {
        // Same role as appliances(), for the managed set list.
        return get("navigatorCmd.do?forwardName=DataPower.managedset.content.main");
    }

    @Test
    public void listsTheAppliancesSortedAndSearched() throws Exception {
        addAppliance("beta", "dp2.example.com");
        addAppliance("alpha", "dp1.example.com");
        String list = appliances();
        // The default order is by name, so alpha, added second, is listed first.
        assertTrue(list.indexOf(">alpha<") < list.indexOf(">beta<"));
        assertTrue(list.contains("<td>dp2.example.com</td>") && list.contains("alt=\"Up\" /> Up"));
        // Sorting on the name column the list was already sorted by reverses it, so beta now comes
        // first.
        String sorted = get("dataPowerDeviceCollection.do?SortAction=true&column=name");
        assertTrue(sorted.indexOf(">beta<") < sorted.indexOf(">alpha<"));
        // The pattern is a wildcard: "b*" keeps beta and drops alpha.
        String found = post("dataPowerDeviceCollection.do", "searchAction", "Search", "searchPattern", "b*");
        assertTrue(found.contains(">beta<") && !found.contains(">alpha<"));
    }

    @Test
    public void addsAnAppliance() throws Exception {
        appliances();
        // The Add button on the list opens the empty new-appliance form, which the next post fills
        // in.
        assertTrue(post("dataPowerDeviceCollection.do", "button.add", "Add").contains("New DataPower appliance"));
        String list = post("dataPowerNewDeviceDetail.do", "name", "dp1", "hostname", "dp1.example.com", "port", "5550",
                "userid", "admin", "password", "pw", "passwordVerify", "pw", "save", "OK");
        // OK saves the appliance and returns to the list, which now links the new appliance by its
        // id.
        assertTrue(list.contains("info: Appliance dp1 was added."));
        assertTrue(list.contains("refId=1300A01\">dp1</a>"));
        assertEquals("dp1.example.com", appliance("1300A01").getProperty("hostname"));
    }

    @Test
    public void refusesAnApplianceWithInvalidFieldsOrAnUnknownHost() throws Exception {
        appliances();
        post("dataPowerDeviceCollection.do", "button.add", "Add");
        // An empty name, a port above 65535 and unequal passwords are sent together; all three
        // errors appear at once, and Apply with errors keeps the new form open.
        String page = post("dataPowerNewDeviceDetail.do", "name", "", "hostname", "dp1.example.com", "port", "70000",
                "userid", "admin", "password", "a", "passwordVerify", "b", "apply", "Apply");
        assertTrue(page.contains("error: Enter a name for the appliance."));
        assertTrue(page.contains("error: The port must be a number from 0 to 65535."));
        assertTrue(page.contains("error: The password and its confirmation differ."));
        assertTrue(page.contains("New DataPower appliance"));
        // The fields are now valid but the host cannot be reached. Saving is refused with a
        // connection error, and the count check shows that neither attempt stored an appliance.
        page = post("dataPowerNewDeviceDetail.do", "name", "x", "hostname", "elsewhere.example.com", "port", "5550",
                "userid", "admin", "password", "a", "passwordVerify", "a", "save", "OK");
        assertTrue(page.contains("error: Cannot contact an appliance at elsewhere.example.com:5550"));
        assertEquals(0, ((String[]) command("dpGetAllApplianceIds")).length);
    }

    @Test
    public void editsAnAppliance() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        appliances();
        // EditAction with refId opens the detail form of that appliance, which also shows its
        // firmware level.
        String page = get("dataPowerDeviceCollection.do?EditAction=true&refId=1300A01");
        assertTrue(page.contains("name=\"hostname\" value=\"dp1.example.com\"") && page.contains("3.7.3.0"));
        // The port field of the form is stored as the hlmPort property.
        page = post("dataPowerDeviceDetail.do", "name", "first", "hostname", "dp1.example.com", "port", "5551",
                "userid", "admin", "password", "abcdef", "passwordVerify", "abcdef", "apply", "Apply");
        assertTrue(page.contains("info: Appliance first was changed."));
        Properties changed = appliance("1300A01");
        assertEquals("first", changed.getProperty("name"));
        assertEquals("5551", changed.getProperty("hlmPort"));
    }

    @Test
    public void removesAnAppliance() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        addAppliance("dp2", "dp2.example.com");
        appliances();
        // Only the checked id is removed; the other appliance stays, as the id list confirms.
        String list = post("dataPowerDeviceCollection.do", "selectedObjectIds", "1300A01", "button.remove", "Remove");
        assertTrue(list.contains("info: The selected appliances were removed."));
        assertFalse(list.contains(">dp1<"));
        assertArrayEquals(new String[] { "1300A02" }, (String[]) command("dpGetAllApplianceIds"));
    }

    @Test
    public void showsTheManagedAndUnmanagedDomainsOfAnAppliance() throws Exception {
        managedSet("set1");
        appliances();
        String page = get("dataPowerDeviceCollection.do?EditAction=true&refId=1300A01");
        // Each section is cut out between its heading and the next one; a missing heading makes
        // indexOf return -1 and substring throw, which fails the test.
        String managed = page.substring(page.indexOf("<h2>Managed domains"), page.indexOf("<h2>Unmanaged domains"));
        String unmanaged = page.substring(page.indexOf("<h2>Unmanaged domains"));
        // dp1 has the domains default, orders and billing, and managedSet manages only orders.
        assertTrue(managed.contains("<td>orders</td>") && managed.contains("Synchronized"));
        assertFalse(managed.contains("billing"));
        assertTrue(unmanaged.contains("<td>default</td>") && unmanaged.contains("<td>billing</td>"));
        assertFalse(unmanaged.contains("orders"));
    }

    @Test
    public void connectsToTheWebGuiOfAnAppliance() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        appliances();
        // Connect shows a link to the appliance's web GUI on port 9090.
        String list = post("dataPowerDeviceCollection.do", "selectedObjectIds", "1300A01", "DataPower.button.connect", "Connect");
        assertTrue(list.contains("Web GUI: <a href=\"https://dp1.example.com:9090/\">"));
        // The link is a one-time message: loading the list again does not show it.
        assertFalse(appliances().contains("Web GUI"));
    }

    @Test
    public void listsAndDeletesManagedSets() throws Exception {
        managedSet("set1");
        command("dpAddManagedSet", "name", "set2");
        String list = managedSets();
        assertTrue(list.contains("refId=set1\">set1</a>") && list.contains("refId=set2\">set2</a>"));
        // Deleting the set also releases its members, as the isManaged flag of 1300A02 shows.
        list = post("dataPowerManagedSetCollection.do", "selectedObjectIds", "set1", "button.delete", "Delete");
        assertTrue(list.contains("info: The selected managed sets were deleted."));
        assertFalse(list.contains(">set1<"));
        assertEquals("false", appliance("1300A02").getProperty("isManaged"));
    }

    @Test
    public void createsAManagedSetWithTheWizard() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        addAppliance("dp3", "dp3.example.com");
        managedSets();
        // The New button opens the wizard, whose master list offers appliances that are not
        // managed, here 1300A03.
        assertTrue(post("dataPowerManagedSetCollection.do", "button.new", "New").contains("<option value=\"1300A03\">"));
        String page = post("newManagedSetBasicInformation.do", "name", "set1", "masterDeviceId", "1300A03", "installAction", "Next");
        // No firmware is stored yet, so the wizard adds a step to upload firmware for the master.
        assertTrue(page.contains("<li>Add firmware for the master appliance</li>"));
        // The uploaded file is plain properties text; the manager reads its appliance type, model
        // and level from it.
        page = upload("newManagedSetFirmware.do", "applianceType=XI50\nmodelType=9003\nlevel=3.8.0.1\n");
        assertTrue(page.contains("New managed set: Appliances") && page.contains("name=\"addedToManagedSet\" value=\"1300A01\""));
        // With wizard=true, Add moves the appliance from the addable list to the selected members
        // of the new set.
        page = post("editManagedSetDevices.do", "wizard", "true", "installAction", "Add", "addedToManagedSet", "1300A01");
        assertTrue(page.contains("name=\"selectedObjectIds\" value=\"1300A01\""));
        page = post("newManagedSetDevices.do", "installAction", "Next");
        assertTrue(page.contains("<td>Master appliance</td><td>dp3</td>") && page.contains("<td>Appliances</td><td>dp1</td>"));
        // Nothing is created before Finish; the following checks then read the master, the
        // membership and the stored firmware back through commands.
        page = post("newManagedSetSummary.do", "installAction", "Finish");
        assertTrue(page.contains("info: Managed set set1 was created.") && page.contains("refId=set1\">set1</a>"));
        assertEquals("1300A03", ((Properties) command("dpGetManagedSet", "managedSetId", "set1")).getProperty("masterApplianceId"));
        assertEquals("set1", appliance("1300A01").getProperty("managedSetId"));
        // The repository was empty before this test, so the first firmware and its first version
        // are the ones just uploaded.
        String firmware = ((String[]) command("dpGetAllFirmwareIds"))[0];
        String version = ((String[]) command("dpGetAllFirmwareVersionIds", "firmwareId", firmware))[0];
        assertEquals("3.8.0.1", ((Properties) command("dpGetFirmwareVersion", "firmwareVersionId", version)).getProperty("level"));
        // The membership page of an existing set offers appliances added after the set was
        // created.
        addAppliance("dp2", "dp2.example.com");
        get("dataPowerManagedSetCollection.do?EditAction=true&refId=set1");
        page = post("dataPowerManagedSetDetail.do", "DataPower.managedset.button.editmembership", "Edit membership");
        assertTrue(page.contains("name=\"addedToManagedSet\" value=\"1300A02\""));
    }

    private String upload(String path, String firmware) throws Exception {
        // Sends the firmware as a file named firmware.scrypt2, chosen as a local upload, and moves
        // the wizard on with Next.
        return multipart(path, "localFilepath", "firmware.scrypt2", firmware, "firmwareInstallButton", "local", "installAction", "Next");
    }

    /** Posts a multipart form: the fields and the file (left out when fileName is null), its bytes as ISO-8859-1 characters. */
    String multipart(String path, String fileField, String fileName, String content, String... namesAndValues) throws Exception {
        // nanoTime makes each boundary different; it must not occur inside any part, which holds
        // for the short texts these tests send.
        String boundary = "----dp" + System.nanoTime();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.append(part(boundary, namesAndValues[i], null, namesAndValues[i + 1]));
        }
        // An empty fileName still sends a file part with no bytes, which the pages treat as no
        // file chosen; addsFirmwareByUploadOrFromTheServer expects that error.
        if (fileName != null) {
            body.append(part(boundary, fileField, fileName, content));
        }
        // The closing delimiter is the boundary with two trailing dashes and ends the body.
        body.append("--").append(boundary).append("--\r\n");
        // ISO-8859-1 maps each character to one byte, so a file read into a String with the same
        // charset is sent back byte for byte, as the import test does.
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.ISO_8859_1)));
    }

    /**
     * Only a file part gets a filename and the application/octet-stream type; every part ends with
     * CRLF before the next delimiter.
     */
    private static String part(String boundary, String name, String filename, String value) {
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (filename == null ? "" : "; filename=\"" + filename + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n" + value + "\r\n";
    }

    @Test
    public void refusesAManagedSetWithoutNameOrMaster() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        managedSets();
        post("dataPowerManagedSetCollection.do", "button.new", "New");
        // A name of only a space counts as missing.
        assertTrue(post("newManagedSetBasicInformation.do", "name", " ", "masterDeviceId", "1300A01", "installAction", "Next")
                .contains("error: Enter a name for the managed set."));
        // A slash is one of the characters refused in a name.
        assertTrue(post("newManagedSetBasicInformation.do", "name", "a/b", "masterDeviceId", "1300A01", "installAction", "Next")
                .contains("error: A name must not contain"));
        assertTrue(post("newManagedSetBasicInformation.do", "name", "set1", "masterDeviceId", "", "installAction", "Next")
                .contains("error: Choose the master appliance of the managed set."));
        // None of the refused attempts left a managed set behind.
        assertEquals(0, ((String[]) command("dpGetAllManagedSetIds")).length);
    }

    @Test
    public void reportsTheFailureToAddTheMasterOfANewManagedSet() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        managedSets();
        post("dataPowerManagedSetCollection.do", "button.new", "New");
        post("newManagedSetBasicInformation.do", "name", "set1", "masterDeviceId", "1300A01", "installAction", "Next");
        post("newManagedSetDevices.do", "installAction", "Next");
        // The master is taken by another set between the wizard steps and Finish, so the failure
        // can only come from the Finish step itself.
        command("dpAddManagedSet", "name", "other");
        command("dpManageAppliance", "managedSetId", "other", "applianceId", "1300A01");
        String page = post("newManagedSetSummary.do", "installAction", "Finish");
        // The error replaces the success message; the set is not reported as created.
        assertTrue(page.contains("error: Appliance dp1 is already a member of managed set other") && !page.contains("was created"));
    }

    @Test
    public void showsAManagedSetAndForcesItsSynchronization() throws Exception {
        managedSet("set1");
        managedSets();
        String page = get("dataPowerManagedSetCollection.do?EditAction=true&refId=set1");
        String members = page.substring(page.indexOf("<h2>Members"), page.indexOf("<h2>Managed domains"));
        assertTrue(members.contains("<td>dp1</td>") && members.contains("<td>dp2</td>") && members.contains("alt=\"master\""));
        String domains = page.substring(page.indexOf("<h2>Managed domains"), page.indexOf("<h2>Domains of the master"));
        // A managed-domain id is set:domain, and the colon is percent-encoded in the link.
        assertTrue(domains.contains("refId=set1%3Aorders\">orders</a></td>"));
        assertTrue(page.substring(page.indexOf("<h2>Domains of the master")).contains("<td>billing</td>"));
        assertTrue(page.contains("<td>Settings of appliance dp1</td>"));
        // Counted before the button, so the check after it shows that exactly one task was
        // started.
        int tasks = ((String[]) command("dpGetAllTaskIds")).length;
        page = post("dataPowerManagedSetDetail.do", "DataPower.managedset.button.forcesync", "Force synchronization");
        assertTrue(page.contains("info: Managed set set1 is being synchronized."));
        assertEquals(tasks + 1, ((String[]) command("dpGetAllTaskIds")).length);
    }

    @Test
    public void editsTheMembershipOfAManagedSet() throws Exception {
        managedSet("set1");
        addAppliance("dp3", "dp3.example.com");
        addAppliance("dp4", "dp4.example.com");
        managedSets();
        get("dataPowerManagedSetCollection.do?EditAction=true&refId=set1");
        String page = post("dataPowerManagedSetDetail.do", "DataPower.managedset.button.editmembership", "Edit membership");
        assertTrue(page.contains("name=\"addedToManagedSet\" value=\"1300A03\""));
        // Only appliances not already managed are offered.
        assertFalse(page.contains("1300B01"));
        // Add with no appliance checked is refused.
        assertTrue(post("editManagedSetDevices.do", "installAction", "Add").contains("error: Select at least one item."));
        // The master change, the addition and the removal are kept as pending changes and are only
        // applied when OK is posted.
        post("editManagedSetDevices.do", "button.markAsMaster", "Mark as master", "selectedObjectIds", "1300A02");
        post("editManagedSetDevices.do", "installAction", "Add", "addedToManagedSet", "1300A03");
        page = post("editManagedSetDevices.do", "button.remove", "Remove", "selectedObjectIds", "1300A01");
        // The removed appliance can be added again, and the page keeps the set's id for the OK
        // post.
        assertTrue(page.contains("name=\"addedToManagedSet\" value=\"1300A01\"") && page.contains("name=\"refId\" value=\"set1\""));
        page = post("editManagedSetDevices.do", "saveAction", "OK", "refId", "set1");
        // After OK, the domains of the master come from dp2, which has no billing domain.
        assertTrue(page.contains("Managed set set1") && !page.substring(page.indexOf("<h2>Domains of the master")).contains("billing"));
        // Connect on the set page goes to the current master, now dp2.
        assertTrue(post("dataPowerManagedSetDetail.do", "DataPower.button.connect", "Connect").contains("https://dp2.example.com:9090/"));
        assertEquals("1300A02", ((Properties) command("dpGetManagedSet", "managedSetId", "set1")).getProperty("masterApplianceId"));
        assertEquals("set1", appliance("1300A03").getProperty("managedSetId"));
        assertEquals("false", appliance("1300A01").getProperty("isManaged"));
    }

    /**
     * Opens the list first so the collection action has its list in the session, then opens the
     * set's detail, which later posts to set pages act on.
     */
    String openManagedSet(String name) throws Exception {
        managedSets();
        return get("dataPowerManagedSetCollection.do?EditAction=true&refId=" + name);
    }

    static String[] ids(String command, String key, String value) throws Exception {
        return (String[]) command(command, key, value);
    }

    /**
     * A firmware file is these properties lines with the level and a final newline appended.
     */
    static final String FIRMWARE = "applianceType=XI50\nmodelType=9003\nlevel=";

    /** Adds a firmware version of level for XI50 9003 appliances through the manager; returns its id. */
    static String firmware(String level) throws Exception {
        File file = File.createTempFile("firmware", ".scrypt2");
        file.deleteOnExit();
        java.nio.file.Files.writeString(file.toPath(), FIRMWARE + level + "\n");
        // Adding firmware runs as a task; the new version id is read from the task's result
        // property.
        String task = (String) command("dpAddFirmwareVersion", "file", file.getPath());
        return ((Properties) command("dpGetTask", "taskId", task)).getProperty("result");
    }

    @Test
    public void managesAndUnmanagesDomainsOfAManagedSet() throws Exception {
        managedSet("set1");
        openManagedSet("set1");
        // Manage with no domain selected is refused.
        assertTrue(post("manageDomain.do", "actionType", "manage").contains("error: Select at least one domain to manage."));
        // Managing billing gives it the managed-domain id set1:billing.
        String page = post("manageDomain.do", "actionType", "manage", "selectedObjectIds", "billing");
        assertTrue(page.contains("info: Domain billing is now managed.") && page.contains("value=\"set1:billing\""));
        assertTrue(post("manageDomain.do", "actionType", "manage", "selectedObjectIds", "billing")
                .contains("error: Domain billing is already managed in managed set set1"));
        // With the managed filter, 1300A02 lists the managed domains in the order they were
        // managed: orders first, then billing.
        assertArrayEquals(new String[] { "orders", "billing" }, (String[]) command("dpGetAllDomainNames", "applianceId", "1300A02", "managed", ""));
        // A plain unmanage keeps the domain on the appliances, so orders is offered again as an
        // unmanaged domain.
        page = post("manageDomain.do", "actionType", "unmanage", "selectedObjectIds", "set1:orders");
        assertTrue(page.contains("info: Domain set1:orders is no longer managed.") && page.contains("value=\"orders\""));
        // unmanage_remove also removes the domain from the members but not from the master:
        // 1300A02 keeps default and orders, while 1300A01 still has three domains.
        post("manageDomain.do", "actionType", "unmanage_remove", "selectedObjectIds", "set1:billing");
        assertArrayEquals(new String[0], ids("dpGetAllMSDomainIds", "managedSetId", "set1"));
        assertArrayEquals(new String[] { "default", "orders" }, (String[]) command("dpGetAllDomainNames", "applianceId", "1300A02"));
        assertTrue(((String[]) command("dpGetAllDomainNames", "applianceId", "1300A01")).length == 3);
    }

    @Test
    public void showsADomainAndConnectsToIt() throws Exception {
        managedSet("set1");
        appliances();
        get("dataPowerDeviceCollection.do?EditAction=true&refId=1300A01");
        openManagedSet("set1");
        // The appliance detail opened just before does not affect which set the domain page
        // belongs to, because the managed set was opened afterwards.
        String page = get("dataPowerDomainCollection.do?EditAction=true&refId=set1%3Aorders");
        assertTrue(page.contains("<h1>Domain orders</h1>") && page.contains("Synchronized"));
        assertTrue(page.contains("Domain orders of the master appliance"));
        // The domain's web GUI link is the master's address with the domain as a query parameter.
        assertTrue(post("manageDomain.do", "actionType", "connect_managed", "selectedObjectIds", "set1:orders")
                .contains("Web GUI: <a href=\"https://dp1.example.com:9090/?domain=orders\">"));
        assertTrue(post("dataPowerDomainDetail.do", "DataPower.button.connect", "Connect")
                .contains("Web GUI: <a href=\"https://dp1.example.com:9090/?domain=orders\">"));
        // Struts treats the CANCEL parameter as a cancel, which here returns to the managed set
        // page.
        assertTrue(post("dataPowerDomainDetail.do", "org.apache.struts.taglib.html.CANCEL", "Back").contains("<h1>Managed set set1</h1>"));
    }

    @Test
    public void revertsAndDeletesDomainVersions() throws Exception {
        managedSet("set1");
        String first = ids("dpGetAllMSDomainVersionIds", "msDomainId", "set1:orders")[0];
        // Copying the set's first version adds a second, so the domain has two versions to choose
        // between.
        command("dpCopyMSDomainVersion", "managedSetId", "set1", "msDomainVersionId", first);
        String second = ids("dpGetAllMSDomainVersionIds", "msDomainId", "set1:orders")[1];
        openManagedSet("set1");
        get("dataPowerDomainCollection.do?EditAction=true&refId=set1%3Aorders");
        // Revert accepts exactly one version; two selected give an error.
        assertTrue(post("domainVersionHistoryCollection.do", "button.domain.revert", "Revert", "selectedObjectIds", first, "selectedObjectIds", second)
                .contains("error: Select only one domain version."));
        String page = post("domainVersionHistoryCollection.do", "button.domain.revert", "Revert", "selectedObjectIds", first);
        assertTrue(page.contains("info: The domain is being reverted to the selected version."));
        // After the revert, the chosen version is the one marked in use.
        assertEquals("true", ((Properties) command("dpGetMSDomainVersion", "msDomainVersionId", first)).getProperty("isInUse"));
        page = post("domainVersionHistoryCollection.do", "button.delete", "Delete", "selectedObjectIds", second);
        assertTrue(page.contains("info: The selected domain versions were deleted.") && !page.contains("refId=" + second + "\""));
        assertArrayEquals(new String[] { first }, ids("dpGetAllMSDomainVersionIds", "msDomainId", "set1:orders"));
        // Opening the deleted version by id gives an error instead of a page.
        assertTrue(get("domainVersionHistoryCollection.do?EditAction=true&refId=" + second).contains("error: No domain version " + second));
    }

    @Test
    public void editsTheCommentOfADomainVersion() throws Exception {
        managedSet("set1");
        String version = ids("dpGetAllMSDomainVersionIds", "msDomainId", "set1:orders")[0];
        openManagedSet("set1");
        get("dataPowerDomainCollection.do?EditAction=true&refId=set1%3Aorders");
        // Version numbers on the page count from 1 for the first version.
        assertTrue(get("domainVersionHistoryCollection.do?EditAction=true&refId=" + version).contains("Domain orders: Version 1"));
        // The description field is stored as the version's userComment.
        String page = post("domainVersionHistoryDetail.do", "description", "before the release", "save", "OK");
        assertTrue(page.contains("info: The domain version was changed.") && page.contains("<td>before the release</td>"));
        assertEquals("before the release", ((Properties) command("dpGetMSDomainVersion", "msDomainVersionId", version)).getProperty("userComment"));
    }

    @Test
    public void copiesADomainVersionToAnotherManagedSet() throws Exception {
        managedSet("set1");
        addAppliance("dp3", "dp3.example.com");
        command("dpAddManagedSet", "name", "set2");
        // set2 gets a member so that it has a master to copy the domain to.
        command("dpManageAppliance", "managedSetId", "set2", "applianceId", "1300A03");
        String version = ids("dpGetAllMSDomainVersionIds", "msDomainId", "set1:orders")[0];
        openManagedSet("set1");
        get("dataPowerDomainCollection.do?EditAction=true&refId=set1%3Aorders");
        get("domainVersionHistoryCollection.do?EditAction=true&refId=" + version);
        String page = post("domainVersionHistoryDetail.do", "action", "Copy");
        // The copy wizard offers the other managed sets but not the set the version belongs to.
        assertTrue(page.contains("<option value=\"set2\">set2</option>") && !page.contains("value=\"set1\""));
        assertTrue(post("domainCopyToManagedSetBasicInformation.do", "version", version, "destinationManagedSet", "", "installAction", "Next")
                .contains("error: Choose the managed set to copy the version to."));
        page = post("domainCopyToManagedSetBasicInformation.do", "version", version, "destinationManagedSet", "set2", "installAction", "Next");
        assertTrue(page.contains("<td>Destination managed set</td><td>set2</td>") && page.contains("<td>Domain version</td><td>1</td>"));
        page = post("domainCopyToManagedSetSummary.do", "installAction", "Finish");
        assertTrue(page.contains("info: Version 1 of domain orders was copied to managed set set2."));
        // The copy becomes the only version of orders in set2.
        assertEquals(1, ids("dpGetAllMSDomainVersionIds", "msDomainId", "set2:orders").length);
    }

    @Test
    public void revertsAndDeletesSettingsVersions() throws Exception {
        managedSet("set1");
        String first = ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set1")[0];
        command("dpCopyMSSettingsVersion", "managedSetId", "set1", "msSettingsVersionId", first);
        String second = ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set1")[1];
        openManagedSet("set1");
        // forwardType=settings switches the set page to its settings versions, where the new copy
        // is version 2.
        String page = get("dataPowerManagedSetDetail.do?forwardType=settings");
        assertTrue(page.contains("Settings versions: managed set set1") && page.contains("refId=" + second + "\">2</a>"));
        // Revert with nothing selected is refused.
        assertTrue(post("settingsVersionHistoryCollection.do", "button.settings.revert", "Revert")
                .contains("error: Select at least one settings version."));
        page = post("settingsVersionHistoryCollection.do", "button.settings.revert", "Revert", "selectedObjectIds", first);
        assertTrue(page.contains("info: The settings are being reverted to the selected version."));
        assertEquals("true", ((Properties) command("dpGetMSSettingsVersion", "msSettingsVersionId", first)).getProperty("isInUse"));
        // The version now in use cannot be deleted; only the other one can.
        assertTrue(post("settingsVersionHistoryCollection.do", "button.delete", "Delete", "selectedObjectIds", first)
                .contains("error: Version 1 is in use and cannot be removed"));
        page = post("settingsVersionHistoryCollection.do", "button.delete", "Delete", "selectedObjectIds", second);
        assertTrue(page.contains("info: The selected settings versions were deleted.") && !page.contains("refId=" + second + "\""));
        assertTrue(get("settingsVersionHistoryCollection.do?EditAction=true&refId=" + second).contains("error: No settings version " + second));
    }

    @Test
    public void editsTheCommentOfASettingsVersion() throws Exception {
        managedSet("set1");
        String version = ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set1")[0];
        openManagedSet("set1");
        get("dataPowerManagedSetDetail.do?forwardType=settings");
        // The first settings version carries a description made from the master's name.
        assertTrue(get("settingsVersionHistoryCollection.do?EditAction=true&refId=" + version).contains("name=\"description\" value=\"Settings of appliance dp1\""));
        // Apply saves and stays on the detail page; OK in the next post saves and returns to the
        // list.
        assertTrue(post("settingsVersionHistoryDetail.do", "description", "baseline", "apply", "Apply").contains("info: The settings version was changed."));
        assertTrue(post("settingsVersionHistoryDetail.do", "description", "baseline", "save", "OK").contains("<td>baseline</td>"));
        assertEquals("baseline", ((Properties) command("dpGetMSSettingsVersion", "msSettingsVersionId", version)).getProperty("userComment"));
    }

    @Test
    public void copiesASettingsVersionFromTheManagedSetPage() throws Exception {
        managedSet("set1");
        command("dpAddManagedSet", "name", "set2");
        String version = ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set1")[0];
        openManagedSet("set1");
        // forwardType=wizard opens the settings copy wizard, which offers the other sets and the
        // versions by number.
        String page = get("dataPowerManagedSetDetail.do?forwardType=wizard");
        assertTrue(page.contains("<option value=\"set2\">set2</option>") && page.contains("<option value=\"" + version + "\">1</option>"));
        // Leaving out the destination field gives the same error as choosing an empty one.
        assertTrue(post("settingsCopyToManagedSetBasicInformation.do", "version", version, "installAction", "Next")
                .contains("error: Choose the managed set to copy the version to."));
        post("settingsCopyToManagedSetBasicInformation.do", "version", version, "destinationManagedSet", "set2", "installAction", "Next");
        page = post("settingsCopyToManagedSetSummary.do", "installAction", "Finish");
        assertTrue(page.contains("info: Settings version 1 was copied to managed set set2."));
        assertEquals(1, ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set2").length);
    }

    @Test
    public void showsTheErrorOfAFailedSettingsCopy() throws Exception {
        managedSet("set1");
        command("dpAddManagedSet", "name", "set2");
        String version = ids("dpGetAllMSSettingsVersionIds", "msSettingsId", "set1")[0];
        openManagedSet("set1");
        get("dataPowerManagedSetDetail.do?forwardType=wizard");
        post("settingsCopyToManagedSetBasicInformation.do", "version", version, "destinationManagedSet", "set2", "installAction", "Next");
        // The destination is removed between the wizard steps, so Finish fails and no success
        // message is shown.
        command("dpRemoveManagedSet", "managedSetId", "set2");
        String page = post("settingsCopyToManagedSetSummary.do", "installAction", "Finish");
        assertTrue(page.contains("error: No managed set set2") && !page.contains("info:"));
    }

    @Test
    public void listsTheFirmwareVersionsOnce() throws Exception {
        firmware("3.8.0.1");
        firmware("3.8.1.0");
        String list = get("navigatorCmd.do?forwardName=DataPower.firmware.content.main");
        // The list is ordered by level; the first check confirms the link is present at all,
        // because a missing one gives -1.
        assertTrue(list.indexOf(">3.8.0.1</a>") > 0 && list.indexOf(">3.8.0.1</a>") < list.indexOf(">3.8.1.0</a>"));
        // Delete with no version checked hits the must-select branch of the firmware collection
        // action.
        assertTrue(post("dataPowerFirmwareCollection.do", "button.delete", "Delete").contains("error: Select at least one firmware version."));
        String found = post("dataPowerFirmwareCollection.do", "searchAction", "Search", "searchPattern", "3.8*");
        // The search finds both versions, matching the total count shown.
        assertTrue(found.contains("of 2 found (2 in all)"));
    }

    @Test
    public void addsFirmwareByUploadOrFromTheServer() throws Exception {
        get("navigatorCmd.do?forwardName=DataPower.firmware.content.main");
        // An upload without a file is refused before anything is stored.
        assertTrue(multipart("changeFirmware.do", "localFilepath", "", "", "changeType", "new", "firmwareInstallButton", "local", "nextAction", "Add")
                .contains("error: Choose a firmware file to upload."));
        String list = multipart("changeFirmware.do", "localFilepath", "fw.scrypt2", FIRMWARE + "3.8.0.1\n", "changeType", "new",
                "firmwareInstallButton", "local", "description", "uploaded", "nextAction", "Add");
        assertTrue(list.contains("info: The firmware version was added.") && list.contains(">3.8.0.1</a>") && list.contains("<td>uploaded</td>"));
        File file = File.createTempFile("firmware", ".scrypt2");
        file.deleteOnExit();
        java.nio.file.Files.writeString(file.toPath(), FIRMWARE + "3.8.1.0\n");
        // firmwareInstallButton server reads the file at a path on the server instead of an
        // upload, so no file part is sent.
        list = multipart("changeFirmware.do", "localFilepath", null, null, "changeType", "new", "firmwareInstallButton", "server",
                "remoteFilepath", file.getPath(), "nextAction", "Add");
        assertTrue(list.contains(">3.8.1.0</a>"));
        // A second copy of the same type, model and level is refused.
        assertTrue(multipart("changeFirmware.do", "localFilepath", null, null, "changeType", "new", "firmwareInstallButton", "server",
                "remoteFilepath", file.getPath(), "nextAction", "Add").contains("error: Firmware XI50 9003 level 3.8.1.0 is already stored"));
    }

    @Test
    public void editsTheCommentOfAFirmwareVersion() throws Exception {
        managedSet("set1");
        String version = firmware("3.8.0.1");
        // Making the version the set's desired firmware is what lists set1 on the version's detail
        // page.
        command("dpSetManagedSet", "managedSetId", "set1", "desiredFirmwareVersionId", version);
        get("navigatorCmd.do?forwardName=DataPower.firmware.content.main");
        // This goes through the Edit branch of the firmware collection action, which puts the
        // detail form in the session for the two posts that follow.
        String page = get("dataPowerFirmwareCollection.do?EditAction=true&refId=" + version);
        assertTrue(page.contains("<h1>Firmware 3.8.0.1</h1>") && page.contains("<tr><td>set1</td></tr>"));
        assertTrue(post("firmwareDetail.do", "description", "tested", "apply", "Apply").contains("info: The firmware version was changed."));
        assertTrue(post("firmwareDetail.do", "description", "tested", "save", "OK").contains("<td>tested</td>"));
        assertEquals("tested", ((Properties) command("dpGetFirmwareVersion", "firmwareVersionId", version)).getProperty("userComment"));
    }

    @Test
    public void removesFirmwareVersionsNotInUse() throws Exception {
        managedSet("set1");
        String used = firmware("3.8.0.1");
        String unused = firmware("3.8.1.0");
        command("dpSetManagedSet", "managedSetId", "set1", "desiredFirmwareVersionId", used);
        get("navigatorCmd.do?forwardName=DataPower.firmware.content.main");
        // The removal command fails for a version in use, and the action shows its message as an
        // error.
        assertTrue(post("dataPowerFirmwareCollection.do", "button.delete", "Delete", "selectedObjectIds", used)
                .contains("error: Firmware level 3.8.0.1 is in use by managed set set1"));
        String list = post("dataPowerFirmwareCollection.do", "button.delete", "Delete", "selectedObjectIds", unused);
        // An unused version is removed and disappears from the list.
        assertTrue(list.contains("info: The selected firmware versions were removed.") && !list.contains(">3.8.1.0</a>"));
    }

    @Test
    public void changesTheFirmwareOfAManagedSet() throws Exception {
        managedSet("set1");
        String version = firmware("3.8.0.1");
        openManagedSet("set1");
        // The firmware page of the open set offers stored versions and posts back with the set's
        // refId.
        String page = get("forwardCmd.do?forwardName=DataPower.managedset.firmware");
        assertTrue(page.contains("<option value=\"" + version + "\">3.8.0.1 (XI50 9003)</option>") && page.contains("action=\"changeFirmware.do?refId=set1\""));
        // changeType change with existing applies a stored version to the set.
        page = multipart("changeFirmware.do?refId=set1", "localFilepath", null, null, "changeType", "change", "firmwareInstallButton", "existing",
                "desiredLevel", version, "nextAction", "OK");
        assertTrue(page.contains("info: The firmware of the managed set is being changed.") && page.contains("<td>Firmware level</td><td>3.8.0.1 <a"));
        get("forwardCmd.do?forwardName=DataPower.managedset.firmware");
        // A newly uploaded level is stored and applied to the set in the same post.
        page = multipart("changeFirmware.do?refId=set1", "localFilepath", "fw.scrypt2", FIRMWARE + "3.9.0.0\n", "changeType", "change",
                "firmwareInstallButton", "local", "nextAction", "OK");
        assertTrue(page.contains("Managed set set1") && page.contains("<td>Firmware level</td><td>3.9.0.0 <a"));
        // The member appliance reports the new level as its actual firmware.
        assertEquals("3.9.0.0", appliance("1300A02").getProperty("actualFirmwareLevel"));
    }

    @Test
    public void listsAndRemovesTasks() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        addAppliance("dp2", "dp2.example.com");
        // Each added appliance left one task, dp1's first, so tasks holds two ids.
        String[] tasks = (String[]) command("dpGetAllTaskIds");
        String page = get("navigatorCmd.do?forwardName=DataPower.task.content.main");
        assertTrue(page.contains("<td>Add appliance dp1</td>") && page.contains("<td>1300A02</td>") && page.contains("alt=\"Completed\""));
        // Remove with no task checked is refused.
        assertTrue(post("dataPowerTaskCollection.do", "button.remove", "Remove").contains("error: Select at least one task."));
        page = post("dataPowerTaskCollection.do", "button.remove", "Remove", "selectedObjectIds", tasks[0]);
        assertFalse(page.contains("<td>Add appliance dp1</td>"));
        assertArrayEquals(new String[] { tasks[1] }, (String[]) command("dpGetAllTaskIds"));
    }

    @Test
    public void appliesTheManagerSettingsFrom1To99999Versions() throws Exception {
        // A new manager keeps 10 versions.
        assertTrue(get("navigatorCmd.do?forwardName=DataPower.Manager.config.view").contains("name=\"maxVersionsToStore\" value=\"10\""));
        // Zero, one above the limit and a non-number are all refused with the same range message.
        for (String refused : new String[] { "0", "100000", "ten" }) {
            assertTrue(post("managerDetail.do", "maxVersionsToStore", refused, "versionsDirectory", "", "apply", "Apply")
                    .contains("error: The number of versions to store must be from 1 to 99999."));
        }
        // 99999 is the largest value accepted.
        String page = post("managerDetail.do", "maxVersionsToStore", "99999", "versionsDirectory", "/tmp/versions", "apply", "Apply");
        assertTrue(page.contains("info: The manager settings were changed.") && page.contains("value=\"99999\""));
        Properties manager = (Properties) command("dpGetManager");
        assertEquals("99999", manager.getProperty("maxVersionsToStore"));
        assertEquals("/tmp/versions", manager.getProperty("versionsDirectory"));
    }

    @Test
    public void shutsDownTheManager() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        String task = ((String[]) command("dpGetAllTaskIds"))[0];
        // Tasks can still be listed and removed while the manager is down; it is then started
        // again on the same session.
        try {
            get("navigatorCmd.do?forwardName=DataPower.Manager.config.view");
            String page = get("managerDetail.do?type=shutdown");
            assertTrue(page.contains("info: The DataPower appliance manager is shutting down.") && page.contains("Status: Stopped"));
            assertEquals("ManagerStatus.down", command("dpGetManagerStatus"));
            assertTrue(get("navigatorCmd.do?forwardName=DataPower.task.content.main").contains("<td>Add appliance dp1</td>"));
            assertFalse(post("dataPowerTaskCollection.do", "button.remove", "Remove", "selectedObjectIds", task).contains("<td>Add appliance dp1</td>"));
            get("navigatorCmd.do?forwardName=DataPower.Manager.config.view");
            assertTrue(get("managerDetail.do?type=startup").contains("Status: Running"));
        } finally {
            command("dpGetManager");
        }
    }

    @Test
    public void exportsTheRepository() throws Exception {
        managedSet("set1");
        // Written next to the empty export with a unique name so runs do not collide.
        File file = new File(emptyManager.getParentFile(), "dpmanager" + System.nanoTime() + ".export");
        file.deleteOnExit();
        get("navigatorCmd.do?forwardName=DataPower.Manager.config.view");
        get("managerDetail.do?type=export");
        assertTrue(post("exportRepositoryBasicInformation.do", "remoteFilename", "", "installAction", "Next")
                .contains("error: Enter the name of the file on the server to export to."));
        String page = post("exportRepositoryBasicInformation.do", "remoteFilename", file.getPath(), "installAction", "Next");
        assertTrue(page.contains("<td>File name on the server</td><td>" + file.getPath() + "</td>"));
        assertTrue(post("exportRepositorySummary.do", "installAction", "Finish").contains("info: The repository was exported to " + file.getPath() + "."));
        // The repository is emptied before importing the export, so set1 can only have come back
        // from the exported file.
        command("dpImport", "file", emptyManager.getPath());
        command("dpImport", "file", file.getPath());
        assertArrayEquals(new String[] { "set1" }, (String[]) command("dpGetAllManagedSetIds"));
    }

    @Test
    public void importsTheRepositoryFromTheServerOrAnUpload() throws Exception {
        managedSet("set1");
        File file = new File(emptyManager.getParentFile(), "dpmanager" + System.nanoTime() + ".export");
        file.deleteOnExit();
        command("dpExport", "file", file.getPath());
        command("dpImport", "file", emptyManager.getPath());
        get("navigatorCmd.do?forwardName=DataPower.Manager.config.view");
        get("managerDetail.do?type=import");
        // A server path that does not exist is refused at the first wizard step.
        assertTrue(multipart("importRepositoryBasicInformation.do", "repositoryInputFile", null, null, "importInstallButton", "server",
                "remoteInputFilePath", file.getPath() + ".missing", "installAction", "Next").contains("error: The file " + file.getPath() + ".missing was not found"));
        String page = multipart("importRepositoryBasicInformation.do", "repositoryInputFile", null, null, "importInstallButton", "server",
                "remoteInputFilePath", file.getPath(), "installAction", "Next");
        assertTrue(page.contains("<td>File to import</td><td>" + file.getPath() + "</td>"));
        assertTrue(post("importRepositorySummary.do", "installAction", "Finish").contains("info: The repository was imported."));
        assertArrayEquals(new String[] { "set1" }, (String[]) command("dpGetAllManagedSetIds"));
        // Emptied again so the upload path is checked from scratch.
        command("dpImport", "file", emptyManager.getPath());
        get("managerDetail.do?type=import");
        // The export's bytes become an ISO-8859-1 string, which multipart sends back as the same
        // bytes.
        multipart("importRepositoryBasicInformation.do", "repositoryInputFile", "repository.export",
                new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1), "importInstallButton", "local", "installAction", "Next");
        assertTrue(post("importRepositorySummary.do", "installAction", "Finish").contains("info: The repository was imported."));
        assertArrayEquals(new String[] { "set1" }, (String[]) command("dpGetAllManagedSetIds"));
    }
}
