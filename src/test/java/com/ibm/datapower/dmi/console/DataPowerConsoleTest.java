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

    private static org.eclipse.jetty.server.Server server;
    private static String base;
    private static File emptyManager;
    private HttpClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        base = "http://127.0.0.1:" + Server.getPort(server) + "/";
        emptyManager = File.createTempFile("dpmanager", ".export");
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
        command("dpImport", "file", emptyManager.getPath());
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    static Object command(String name, Object... parameters) throws Exception {
        AdminCommand command = CommandMgr.getCommandMgr().createCommand(name);
        for (int i = 0; i < parameters.length; i += 2) {
            command.setParameter((String) parameters[i], parameters[i + 1]);
        }
        command.execute();
        CommandResult result = command.getCommandResult();
        if (result.getException() != null) {
            throw new AssertionError(name, result.getException());
        }
        return result.getResult();
    }

    static void addAppliance(String name, String hostname) throws Exception {
        command("dpAddAppliance", "name", name, "hostname", hostname, "userId", "admin", "password", "cHc=", "hlmPort", 5550);
    }

    /** A managed set of master dp1 (1300A01) and dp2 (1300A02) whose domain orders is managed. */
    static void managedSet(String name) throws Exception {
        addAppliance("dp1", "dp1.example.com");
        addAppliance("dp2", "dp2.example.com");
        command("dpAddManagedSet", "name", name);
        command("dpManageAppliance", "managedSetId", name, "applianceId", "1300A01", "asMaster", "true");
        command("dpManageAppliance", "managedSetId", name, "applianceId", "1300A02");
        command("dpManageDomain", "managedSetId", name, "domain", "orders");
    }

    static Properties appliance(String id) throws Exception {
        return (Properties) command("dpGetAppliance", "applianceId", id);
    }

    String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)));
    }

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
        HttpResponse<String> response = client.send(request.header("Accept-Language", "en").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    String appliances() throws Exception {
        return get("navigatorCmd.do?forwardName=DataPower.device.content.main");
    }

    String managedSets() throws Exception {
        return get("navigatorCmd.do?forwardName=DataPower.managedset.content.main");
    }

    @Test
    public void listsTheAppliancesSortedAndSearched() throws Exception {
        addAppliance("beta", "dp2.example.com");
        addAppliance("alpha", "dp1.example.com");
        String list = appliances();
        assertTrue(list.indexOf(">alpha<") < list.indexOf(">beta<"));
        assertTrue(list.contains("<td>dp2.example.com</td>") && list.contains("alt=\"Up\" /> Up"));
        String sorted = get("dataPowerDeviceCollection.do?SortAction=true&column=name");
        assertTrue(sorted.indexOf(">beta<") < sorted.indexOf(">alpha<"));
        String found = post("dataPowerDeviceCollection.do", "searchAction", "Search", "searchPattern", "b*");
        assertTrue(found.contains(">beta<") && !found.contains(">alpha<"));
    }

    @Test
    public void addsAnAppliance() throws Exception {
        appliances();
        assertTrue(post("dataPowerDeviceCollection.do", "button.add", "Add").contains("New DataPower appliance"));
        String list = post("dataPowerNewDeviceDetail.do", "name", "dp1", "hostname", "dp1.example.com", "port", "5550",
                "userid", "admin", "password", "pw", "passwordVerify", "pw", "save", "OK");
        assertTrue(list.contains("info: Appliance dp1 was added."));
        assertTrue(list.contains("refId=1300A01\">dp1</a>"));
        assertEquals("dp1.example.com", appliance("1300A01").getProperty("hostname"));
    }

    @Test
    public void refusesAnApplianceWithInvalidFieldsOrAnUnknownHost() throws Exception {
        appliances();
        post("dataPowerDeviceCollection.do", "button.add", "Add");
        String page = post("dataPowerNewDeviceDetail.do", "name", "", "hostname", "dp1.example.com", "port", "70000",
                "userid", "admin", "password", "a", "passwordVerify", "b", "apply", "Apply");
        assertTrue(page.contains("error: Enter a name for the appliance."));
        assertTrue(page.contains("error: The port must be a number from 0 to 65535."));
        assertTrue(page.contains("error: The password and its confirmation differ."));
        assertTrue(page.contains("New DataPower appliance"));
        page = post("dataPowerNewDeviceDetail.do", "name", "x", "hostname", "elsewhere.example.com", "port", "5550",
                "userid", "admin", "password", "a", "passwordVerify", "a", "save", "OK");
        assertTrue(page.contains("error: Cannot contact an appliance at elsewhere.example.com:5550"));
        assertEquals(0, ((String[]) command("dpGetAllApplianceIds")).length);
    }

    @Test
    public void editsAnAppliance() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        appliances();
        String page = get("dataPowerDeviceCollection.do?EditAction=true&refId=1300A01");
        assertTrue(page.contains("name=\"hostname\" value=\"dp1.example.com\"") && page.contains("3.7.3.0"));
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
        String managed = page.substring(page.indexOf("<h2>Managed domains"), page.indexOf("<h2>Unmanaged domains"));
        String unmanaged = page.substring(page.indexOf("<h2>Unmanaged domains"));
        assertTrue(managed.contains("<td>orders</td>") && managed.contains("Synchronized"));
        assertFalse(managed.contains("billing"));
        assertTrue(unmanaged.contains("<td>default</td>") && unmanaged.contains("<td>billing</td>"));
        assertFalse(unmanaged.contains("orders"));
    }

    @Test
    public void connectsToTheWebGuiOfAnAppliance() throws Exception {
        addAppliance("dp1", "dp1.example.com");
        appliances();
        String list = post("dataPowerDeviceCollection.do", "selectedObjectIds", "1300A01", "DataPower.button.connect", "Connect");
        assertTrue(list.contains("Web GUI: <a href=\"https://dp1.example.com:9090/\">"));
        assertFalse(appliances().contains("Web GUI"));
    }

    @Test
    public void listsAndDeletesManagedSets() throws Exception {
        managedSet("set1");
        command("dpAddManagedSet", "name", "set2");
        String list = managedSets();
        assertTrue(list.contains("refId=set1\">set1</a>") && list.contains("refId=set2\">set2</a>"));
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
        assertTrue(post("dataPowerManagedSetCollection.do", "button.new", "New").contains("<option value=\"1300A03\">"));
        String page = post("newManagedSetBasicInformation.do", "name", "set1", "masterDeviceId", "1300A03", "installAction", "Next");
        assertTrue(page.contains("<li>Add firmware for the master appliance</li>"));
        page = upload("newManagedSetFirmware.do", "applianceType=XI50\nmodelType=9003\nlevel=3.8.0.1\n");
        assertTrue(page.contains("New managed set: Appliances") && page.contains("name=\"addedToManagedSet\" value=\"1300A01\""));
        page = post("editManagedSetDevices.do", "wizard", "true", "installAction", "Add", "addedToManagedSet", "1300A01");
        assertTrue(page.contains("name=\"selectedObjectIds\" value=\"1300A01\""));
        page = post("newManagedSetDevices.do", "installAction", "Next");
        assertTrue(page.contains("<td>Master appliance</td><td>dp3</td>") && page.contains("<td>Appliances</td><td>dp1</td>"));
        page = post("newManagedSetSummary.do", "installAction", "Finish");
        assertTrue(page.contains("info: Managed set set1 was created.") && page.contains("refId=set1\">set1</a>"));
        assertEquals("1300A03", ((Properties) command("dpGetManagedSet", "managedSetId", "set1")).getProperty("masterApplianceId"));
        assertEquals("set1", appliance("1300A01").getProperty("managedSetId"));
        String firmware = ((String[]) command("dpGetAllFirmwareIds"))[0];
        String version = ((String[]) command("dpGetAllFirmwareVersionIds", "firmwareId", firmware))[0];
        assertEquals("3.8.0.1", ((Properties) command("dpGetFirmwareVersion", "firmwareVersionId", version)).getProperty("level"));
    }

    private String upload(String path, String firmware) throws Exception {
        String boundary = "----dp" + System.nanoTime();
        String body = part(boundary, "firmwareInstallButton", null, "local") + part(boundary, "installAction", null, "Next")
                + part(boundary, "localFilepath", "firmware.scrypt2", firmware) + "--" + boundary + "--\r\n";
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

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
        assertTrue(post("newManagedSetBasicInformation.do", "name", " ", "masterDeviceId", "1300A01", "installAction", "Next")
                .contains("error: Enter a name for the managed set."));
        assertTrue(post("newManagedSetBasicInformation.do", "name", "a/b", "masterDeviceId", "1300A01", "installAction", "Next")
                .contains("error: A name must not contain"));
        assertTrue(post("newManagedSetBasicInformation.do", "name", "set1", "masterDeviceId", "", "installAction", "Next")
                .contains("error: Choose the master appliance of the managed set."));
        assertEquals(0, ((String[]) command("dpGetAllManagedSetIds")).length);
    }

    @Test
    public void showsAManagedSetAndForcesItsSynchronization() throws Exception {
        managedSet("set1");
        managedSets();
        String page = get("dataPowerManagedSetCollection.do?EditAction=true&refId=set1");
        String members = page.substring(page.indexOf("<h2>Members"), page.indexOf("<h2>Managed domains"));
        assertTrue(members.contains("<td>dp1</td>") && members.contains("<td>dp2</td>") && members.contains("alt=\"master\""));
        String domains = page.substring(page.indexOf("<h2>Managed domains"), page.indexOf("<h2>Domains of the master"));
        assertTrue(domains.contains("<td>orders</td>"));
        assertTrue(page.substring(page.indexOf("<h2>Domains of the master")).contains("<td>billing</td>"));
        assertTrue(page.contains("<td>Settings of appliance dp1</td>"));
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
        assertFalse(page.contains("1300B01"));
        assertTrue(post("editManagedSetDevices.do", "installAction", "Add").contains("error: Select at least one item."));
        post("editManagedSetDevices.do", "button.markAsMaster", "Mark as master", "selectedObjectIds", "1300A02");
        post("editManagedSetDevices.do", "installAction", "Add", "addedToManagedSet", "1300A03");
        page = post("editManagedSetDevices.do", "button.remove", "Remove", "selectedObjectIds", "1300A01");
        assertTrue(page.contains("name=\"addedToManagedSet\" value=\"1300A01\""));
        page = post("editManagedSetDevices.do", "saveAction", "OK");
        assertTrue(page.contains("Managed set set1"));
        assertEquals("1300A02", ((Properties) command("dpGetManagedSet", "managedSetId", "set1")).getProperty("masterApplianceId"));
        assertEquals("set1", appliance("1300A03").getProperty("managedSetId"));
        assertEquals("false", appliance("1300A01").getProperty("isManaged"));
    }
}
