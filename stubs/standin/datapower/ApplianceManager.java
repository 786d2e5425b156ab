/*
 * Stand-in of WebSphere's DataPower appliance manager (not the product's code): keeps the
 * appliances, managed sets, their domains, firmware and firmware versions, domain and settings
 * versions, tasks and the manager's own settings in memory, and runs the dp* admin task commands
 * on them. Appliances are not contacted: what an appliance reports when the manager reaches it
 * (serial number, type, model, licensed features, firmware level, web GUI port, domains) is read
 * by host name from the data file datapower-appliances.properties. Tasks run to their end at once.
 */
package standin.datapower;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ApplianceManager {

    /** The data file of the appliances the manager can reach, by host name. */
    public static final String APPLIANCES_FILE = "/datapower-appliances.properties";

    static final String UP = "OperationalStatus.up";
    static final String OP_UNKNOWN = "OperationalStatus.unknown";
    static final String SYNCED = "ManagementStatus.synced";
    static final String MGMT_UNKNOWN = "ManagementStatus.unknown";

    private static final ApplianceManager INSTANCE = new ApplianceManager();

    private static final List<String> COMMANDS = Arrays.asList("dpGetAllApplianceIds", "dpGetAppliance",
            "dpAddAppliance", "dpSetAppliance", "dpRemoveAppliance", "dpGetAllDomainNames", "dpGetWebGUIURL",
            "dpGetAllTaskIds", "dpGetTask", "dpPurgeTask", "dpWaitForTaskEnd", "dpGetAllManagedSetIds",
            "dpGetManagedSet", "dpAddManagedSet", "dpRemoveManagedSet", "dpSetManagedSet", "dpManageAppliance",
            "dpUnmanageAppliance", "dpSynchManagedSet", "dpManageDomain", "dpUnmanageDomain", "dpGetAllMSDomainIds",
            "dpGetMSDomain", "dpSetMSDomain", "dpGetAllMSDomainVersionIds", "dpGetMSDomainVersion",
            "dpSetMSDomainVersion", "dpRemoveMSDomainVersion", "dpCopyMSDomainVersion", "dpSetMSSettings",
            "dpGetAllMSSettingsVersionIds", "dpGetMSSettingsVersion", "dpSetMSSettingsVersion",
            "dpRemoveMSSettingsVersion", "dpCopyMSSettingsVersion", "dpGetAllFirmwareIds", "dpGetFirmware",
            "dpGetAllFirmwareVersionIds", "dpGetFirmwareVersion", "dpSetFirmwareVersion", "dpAddFirmwareVersion",
            "dpRemoveFirmwareVersion", "dpGetAllMSIdsUsingFirmwareVersion", "dpGetBestFirmware", "dpExport",
            "dpImport", "dpGetManagerStatus", "dpGetManager", "dpSetManager", "dpStopManager");

    /** Everything the manager keeps; exported and imported whole. */
    static class State implements Serializable {
        private static final long serialVersionUID = 1L;
        final Map<String, Appliance> appliances = new LinkedHashMap<String, Appliance>();
        final Map<String, ManagedSet> managedSets = new LinkedHashMap<String, ManagedSet>();
        final Map<String, Firmware> firmwares = new LinkedHashMap<String, Firmware>();
        final Map<String, FirmwareVersion> firmwareVersions = new LinkedHashMap<String, FirmwareVersion>();
        final Map<String, Version> versions = new LinkedHashMap<String, Version>();
        final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
        int lastId;
        int maxVersionsToStore = 10;
        String versionsDirectory = System.getProperty("user.install.root", ".") + "/dpmanager/versions";

        String nextId() {
            return String.valueOf(++lastId);
        }
    }

    static class Appliance implements Serializable {
        private static final long serialVersionUID = 1L;
        String id, name, hostname, userId, password, type, model, features, firmwareLevel, managedSetId;
        int hlmPort, guiPort;
        boolean master;
        final Set<String> domains = new LinkedHashSet<String>();
    }

    static class ManagedSet implements Serializable {
        private static final long serialVersionUID = 1L;
        String name, masterId, desiredFirmwareVersionId;
        final Set<String> domains = new LinkedHashSet<String>();
    }

    /** A stored version of a managed set's settings (owner: the managed set) or domain (owner: msDomainId). */
    static class Version implements Serializable {
        private static final long serialVersionUID = 1L;
        String id, owner, timestamp, comment;
        boolean settings, inUse;
        int number;
    }

    static class Firmware implements Serializable {
        private static final long serialVersionUID = 1L;
        String id, type, model, strictFeatures, nonStrictFeatures;
    }

    static class FirmwareVersion implements Serializable {
        private static final long serialVersionUID = 1L;
        String id, firmwareId, level, manufactureDate, comment;
    }

    static class Task implements Serializable {
        private static final long serialVersionUID = 1L;
        String id, description, user, created, result, error;
    }

    /** The work of a task, which may fail. */
    interface Work {
        String run() throws Exception;
    }

    private State state = new State();
    private boolean running = true;
    private final Properties reachable = new Properties();

    public static ApplianceManager getInstance() {
        return INSTANCE;
    }

    private ApplianceManager() {
        try (InputStream in = ApplianceManager.class.getResourceAsStream(APPLIANCES_FILE)) {
            if (in != null) {
                reachable.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + APPLIANCES_FILE, e);
        }
    }

    public boolean hasCommand(String name) {
        return COMMANDS.contains(name);
    }

    /** Runs one command; a failure is thrown. While stopped, only the status and the task list answer. */
    public synchronized Object execute(String name, Map<String, Object> p) throws Exception {
        if (!running && !name.matches("dpGetManagerStatus|dpGetManager|dpGetAllTaskIds|dpGetTask|dpPurgeTask")) {
            throw new Exception("The DataPower appliance manager is stopped");
        }
        switch (name) {
        case "dpGetAllApplianceIds":
            return ids(state.appliances.keySet());
        case "dpGetAppliance":
            return appliance(p);
        case "dpAddAppliance":
            return addAppliance(p);
        case "dpSetAppliance":
            return setAppliance(p);
        case "dpRemoveAppliance":
            return removeAppliance(p);
        case "dpGetAllDomainNames":
            return domainNames(p);
        case "dpGetWebGUIURL":
            return webGuiUrl(p);
        case "dpGetAllTaskIds":
            return ids(state.tasks.keySet());
        case "dpGetTask":
            return taskProperties(task(p));
        case "dpPurgeTask":
            state.tasks.remove(task(p).id);
            return null;
        case "dpWaitForTaskEnd":
            // This only checks that the task id is known and returns at once, since every task
            // here has already ended. The product's command blocks until the task ends.
            task(p);
            return null;
        case "dpGetAllManagedSetIds":
            return ids(state.managedSets.keySet());
        case "dpGetManagedSet":
            return managedSet(p);
        case "dpAddManagedSet":
            return addManagedSet(p);
        case "dpRemoveManagedSet":
            return removeManagedSet(p);
        case "dpSetManagedSet":
            return setManagedSet(p);
        case "dpManageAppliance":
            return manageAppliance(p);
        case "dpUnmanageAppliance":
            return unmanageAppliance(p);
        case "dpSynchManagedSet":
            return synchManagedSet(p);
        case "dpManageDomain":
            return manageDomain(p);
        case "dpUnmanageDomain":
            return unmanageDomain(p);
        case "dpGetAllMSDomainIds":
            return msDomainIds(p);
        case "dpGetMSDomain":
            return msDomain(p);
        case "dpSetMSDomain":
            return useVersion(version(p, "desiredDomainVersionId", false), str(p, "msDomainId"));
        case "dpGetAllMSDomainVersionIds":
            return versionIds(domainOwner(str(p, "msDomainId")), false);
        case "dpGetMSDomainVersion":
            return versionProperties(version(p, "msDomainVersionId", false), "msDomainVersionId");
        case "dpSetMSDomainVersion":
            version(p, "msDomainVersionId", false).comment = str(p, "userComment");
            return null;
        case "dpRemoveMSDomainVersion":
            return removeVersion(version(p, "msDomainVersionId", false));
        case "dpCopyMSDomainVersion":
            return copyVersion(version(p, "msDomainVersionId", false), managedSet(str(p, "managedSetId")));
        case "dpSetMSSettings":
            return useVersion(version(p, "desiredSettingsVersionId", true), str(p, "msSettingsId"));
        case "dpGetAllMSSettingsVersionIds":
            return versionIds(managedSet(str(p, "msSettingsId")).name, true);
        case "dpGetMSSettingsVersion":
            return versionProperties(version(p, "msSettingsVersionId", true), "msSettingsVersionId");
        case "dpSetMSSettingsVersion":
            version(p, "msSettingsVersionId", true).comment = str(p, "userComment");
            return null;
        case "dpRemoveMSSettingsVersion":
            return removeVersion(version(p, "msSettingsVersionId", true));
        case "dpCopyMSSettingsVersion":
            return copyVersion(version(p, "msSettingsVersionId", true), managedSet(str(p, "managedSetId")));
        case "dpGetAllFirmwareIds":
            return ids(state.firmwares.keySet());
        case "dpGetFirmware":
            return firmwareProperties(firmware(str(p, "firmwareId")));
        case "dpGetAllFirmwareVersionIds":
            return firmwareVersionIds(firmware(str(p, "firmwareId")).id);
        case "dpGetFirmwareVersion":
            return firmwareVersionProperties(firmwareVersion(str(p, "firmwareVersionId")));
        case "dpSetFirmwareVersion":
            firmwareVersion(str(p, "firmwareVersionId")).comment = str(p, "userComment");
            return null;
        case "dpAddFirmwareVersion":
            return addFirmwareVersion(p);
        case "dpRemoveFirmwareVersion":
            return removeFirmwareVersion(p);
        case "dpGetAllMSIdsUsingFirmwareVersion":
            return managedSetsUsing(firmwareVersion(str(p, "firmwareVersionId")).id);
        case "dpGetBestFirmware":
            return bestFirmware(p);
        case "dpExport":
            return export(str(p, "file"));
        case "dpImport":
            return importState(str(p, "file"));
        case "dpGetManagerStatus":
            return running ? "ManagerStatus.up" : "ManagerStatus.down";
        case "dpGetManager":
            return manager();
        case "dpSetManager":
            return setManager(p);
        case "dpStopManager":
            running = false;
            return null;
        default:
            throw new Exception("Unknown command " + name);
        }
    }

    // ---- parameters and look-ups

    private static String str(Map<String, Object> p, String key) throws Exception {
        Object value = p.get(key);
        if (value == null || value.toString().length() == 0) {
            throw new Exception("The parameter " + key + " is required");
        }
        return value.toString();
    }

    private static String[] ids(Collection<String> ids) {
        return ids.toArray(new String[0]);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The item of the id, or an exception naming what is missing. */
    private static <T> T find(Map<String, T> items, String id, String what) throws Exception {
        T item = items.get(id);
        if (item == null) {
            throw new Exception("No " + what + " " + id);
        }
        return item;
    }

    private Appliance appliance(String id) throws Exception {
        return find(state.appliances, id, "appliance");
    }

    private ManagedSet managedSet(String id) throws Exception {
        return find(state.managedSets, id, "managed set");
    }

    private Task task(Map<String, Object> p) throws Exception {
        return find(state.tasks, str(p, "taskId"), "task");
    }

    private Firmware firmware(String id) throws Exception {
        return find(state.firmwares, id, "firmware");
    }

    private FirmwareVersion firmwareVersion(String id) throws Exception {
        return find(state.firmwareVersions, id, "firmware version");
    }

    private Version version(Map<String, Object> p, String key, boolean settings) throws Exception {
        Version version = state.versions.get(str(p, key));
        if (version == null || version.settings != settings) {
            throw new Exception("No " + (settings ? "settings" : "domain") + " version " + p.get(key));
        }
        return version;
    }

    /** The owner key of the versions of a managed domain: its msDomainId, checked. */
    private String domainOwner(String msDomainId) throws Exception {
        int colon = msDomainId.indexOf(':');
        if (colon < 0 || !managedSet(msDomainId.substring(0, colon)).domains.contains(msDomainId.substring(colon + 1))) {
            throw new Exception("No managed domain " + msDomainId);
        }
        return msDomainId;
    }

    private String runTask(String description, Work work) {
        Task task = new Task();
        task.id = state.nextId();
        task.description = description;
        task.user = System.getProperty("user.name");
        task.created = now();
        try {
            task.result = work.run();
        } catch (Exception e) {
            task.error = e.getMessage();
        }
        state.tasks.put(task.id, task);
        return task.id;
    }

    private Properties taskProperties(Task task) {
        Properties props = new Properties();
        props.setProperty("taskId", task.id);
        props.setProperty("taskDescription", task.description);
        props.setProperty("createdByUser", task.user);
        props.setProperty("creationDate", task.created);
        props.setProperty("taskStatus", task.error == null ? "2" : "3");
        props.setProperty("isComplete", "true");
        props.setProperty("hasError", String.valueOf(task.error != null));
        props.setProperty("hasUpdate", "true");
        props.setProperty("totalSteps", "1");
        props.setProperty("currentStep", "1");
        props.setProperty("currentStepDescription", task.description);
        if (task.error != null) {
            props.setProperty("error", task.error);
        }
        if (task.result != null) {
            props.setProperty("result", task.result);
        }
        return props;
    }

    // ---- appliances

    /** What the appliance at the host reports when contacted, from the data file. */
    private Properties contact(String hostname, Object port) throws Exception {
        String reported = reachable.getProperty(hostname);
        if (reported == null) {
            throw new Exception("Cannot contact an appliance at " + hostname + ":" + port);
        }
        Properties props = new Properties();
        for (String pair : reported.trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            props.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return props;
    }

    private Properties appliance(Map<String, Object> p) throws Exception {
        Appliance a = state.appliances.get(str(p, "applianceId"));
        if (a == null) {
            return null;
        }
        Properties props = new Properties();
        props.setProperty("applianceId", a.id);
        props.setProperty("name", a.name);
        props.setProperty("hostname", a.hostname);
        props.setProperty("userId", a.userId);
        props.setProperty("hlmPort", String.valueOf(a.hlmPort));
        props.setProperty("guiPort", String.valueOf(a.guiPort));
        props.setProperty("modelType", a.model);
        props.setProperty("applianceType", a.type);
        props.setProperty("featureLicenses", a.features);
        if (a.firmwareLevel != null) {
            props.setProperty("actualFirmwareLevel", a.firmwareLevel);
        }
        boolean managed = a.managedSetId != null;
        props.setProperty("isManaged", String.valueOf(managed));
        props.setProperty("isMaster", String.valueOf(a.master));
        if (managed) {
            props.setProperty("managedSetId", a.managedSetId);
            for (String domain : state.managedSets.get(a.managedSetId).domains) {
                props.setProperty("domainOperationalStatus_" + a.managedSetId + ":" + domain, UP);
                props.setProperty("domainManagementStatus_" + a.managedSetId + ":" + domain, SYNCED);
            }
        }
        props.setProperty("rollupOperationalStatus", UP);
        props.setProperty("rollupManagementStatus", managed ? SYNCED : MGMT_UNKNOWN);
        props.setProperty("firmwareManagementStatus", managed ? SYNCED : MGMT_UNKNOWN);
        props.setProperty("settingsManagementStatus", managed ? SYNCED : MGMT_UNKNOWN);
        return props;
    }

    private String addAppliance(Map<String, Object> p) throws Exception {
        String hostname = str(p, "hostname");
        Properties reported = contact(hostname, p.get("hlmPort"));
        Appliance known = state.appliances.get(reported.getProperty("applianceId"));
        if (known != null) {
            throw new Exception("The appliance at " + hostname + " is already known as " + known.name);
        }
        final Appliance a = new Appliance();
        a.id = reported.getProperty("applianceId");
        a.name = str(p, "name");
        a.hostname = hostname;
        a.userId = str(p, "userId");
        a.password = str(p, "password");
        a.hlmPort = Integer.parseInt(str(p, "hlmPort"));
        a.type = reported.getProperty("applianceType");
        a.model = reported.getProperty("modelType");
        a.features = reported.getProperty("featureLicenses", "");
        a.firmwareLevel = reported.getProperty("actualFirmwareLevel");
        a.guiPort = Integer.parseInt(reported.getProperty("guiPort", "9090"));
        a.domains.addAll(Arrays.asList(reported.getProperty("domains", "default").split(",")));
        state.appliances.put(a.id, a);
        return runTask("Add appliance " + a.name, () -> a.id);
    }

    private String setAppliance(Map<String, Object> p) throws Exception {
        final Appliance a = appliance(str(p, "applianceId"));
        if (p.containsKey("hostname")) {
            String hostname = str(p, "hostname");
            if (!a.id.equals(contact(hostname, a.hlmPort).getProperty("applianceId"))) {
                throw new Exception("The appliance at " + hostname + " is not appliance " + a.id);
            }
            a.hostname = hostname;
        }
        if (p.containsKey("name")) {
            a.name = str(p, "name");
        }
        if (p.containsKey("userId")) {
            a.userId = str(p, "userId");
        }
        if (p.containsKey("password")) {
            a.password = str(p, "password");
        }
        if (p.containsKey("hlmPort")) {
            a.hlmPort = Integer.parseInt(str(p, "hlmPort"));
        }
        return runTask("Change appliance " + a.name, () -> null);
    }

    private Object removeAppliance(Map<String, Object> p) throws Exception {
        Appliance a = appliance(str(p, "applianceId"));
        if (a.managedSetId != null) {
            throw new Exception("Appliance " + a.name + " is a member of managed set " + a.managedSetId
                    + ": remove it from the managed set first");
        }
        state.appliances.remove(a.id);
        return null;
    }

    private String[] domainNames(Map<String, Object> p) throws Exception {
        Appliance a = appliance(str(p, "applianceId"));
        Set<String> managed = a.managedSetId == null ? new LinkedHashSet<String>()
                : state.managedSets.get(a.managedSetId).domains;
        if (p.containsKey("managed")) {
            return ids(managed);
        }
        Set<String> names = new LinkedHashSet<String>(a.domains);
        if (p.containsKey("unmanaged")) {
            names.removeAll(managed);
        }
        return ids(names);
    }

    private String webGuiUrl(Map<String, Object> p) throws Exception {
        final Appliance a;
        final String query;
        if (p.get("msDomainId") != null) {
            String msDomainId = domainOwner(str(p, "msDomainId"));
            ManagedSet ms = state.managedSets.get(msDomainId.substring(0, msDomainId.indexOf(':')));
            if (ms.masterId == null) {
                throw new Exception("Managed set " + ms.name + " has no master appliance");
            }
            a = state.appliances.get(ms.masterId);
            query = "?domain=" + msDomainId.substring(msDomainId.indexOf(':') + 1);
        } else {
            a = appliance(str(p, "applianceId"));
            query = "";
        }
        return runTask("Get the web GUI URL of appliance " + a.name,
                () -> "https://" + a.hostname + ":" + a.guiPort + "/" + query);
    }

    // ---- managed sets

    private Properties managedSet(Map<String, Object> p) throws Exception {
        ManagedSet ms = state.managedSets.get(str(p, "managedSetId"));
        if (ms == null) {
            return null;
        }
        boolean members = !members(ms).isEmpty();
        Properties props = new Properties();
        props.setProperty("name", ms.name);
        props.setProperty("settingsId", ms.name);
        if (ms.masterId != null) {
            props.setProperty("masterApplianceId", ms.masterId);
        }
        if (ms.desiredFirmwareVersionId != null) {
            props.setProperty("desiredFirmwareVersionId", ms.desiredFirmwareVersionId);
        }
        props.setProperty("rollupOperationalStatus", members ? UP : OP_UNKNOWN);
        props.setProperty("rollupManagementStatus", members ? SYNCED : MGMT_UNKNOWN);
        return props;
    }

    private List<Appliance> members(ManagedSet ms) {
        List<Appliance> members = new ArrayList<Appliance>();
        for (Appliance a : state.appliances.values()) {
            if (ms.name.equals(a.managedSetId)) {
                members.add(a);
            }
        }
        return members;
    }

    private Object addManagedSet(Map<String, Object> p) throws Exception {
        String name = str(p, "name");
        if (state.managedSets.containsKey(name)) {
            throw new Exception("Managed set " + name + " already exists");
        }
        if (name.indexOf(':') >= 0) {
            throw new Exception("A managed set name must not contain ':'");
        }
        ManagedSet ms = new ManagedSet();
        ms.name = name;
        state.managedSets.put(name, ms);
        return null;
    }

    private Object removeManagedSet(Map<String, Object> p) throws Exception {
        ManagedSet ms = managedSet(str(p, "managedSetId"));
        for (Appliance a : members(ms)) {
            a.managedSetId = null;
            a.master = false;
        }
        state.versions.values().removeIf(v -> v.owner.equals(ms.name) || v.owner.startsWith(ms.name + ":"));
        state.managedSets.remove(ms.name);
        return null;
    }

    private String setManagedSet(Map<String, Object> p) throws Exception {
        final ManagedSet ms = managedSet(str(p, "managedSetId"));
        if (p.get("masterApplianceId") != null) {
            final Appliance master = appliance(str(p, "masterApplianceId"));
            if (!ms.name.equals(master.managedSetId)) {
                throw new Exception("Appliance " + master.name + " is not a member of managed set " + ms.name);
            }
            return runTask("Make appliance " + master.name + " the master of managed set " + ms.name, () -> {
                setMaster(ms, master);
                return null;
            });
        }
        final FirmwareVersion version = firmwareVersion(str(p, "desiredFirmwareVersionId"));
        Firmware firmware = state.firmwares.get(version.firmwareId);
        Appliance master = ms.masterId == null ? null : state.appliances.get(ms.masterId);
        if (master != null && !(firmware.type.equals(master.type) && firmware.model.equals(master.model))) {
            throw new Exception("Firmware for " + firmware.type + " " + firmware.model + " does not fit managed set "
                    + ms.name + " of " + master.type + " " + master.model + " appliances");
        }
        ms.desiredFirmwareVersionId = version.id;
        return runTask("Deploy firmware " + version.level + " to managed set " + ms.name, () -> synch(ms));
    }

    private void setMaster(ManagedSet ms, Appliance master) {
        for (Appliance a : members(ms)) {
            a.master = a == master;
        }
        ms.masterId = master.id;
    }

    private String manageAppliance(Map<String, Object> p) throws Exception {
        final ManagedSet ms = managedSet(str(p, "managedSetId"));
        final Appliance a = appliance(str(p, "applianceId"));
        if (a.managedSetId != null) {
            throw new Exception("Appliance " + a.name + " is already a member of managed set " + a.managedSetId);
        }
        Appliance master = ms.masterId == null ? null : state.appliances.get(ms.masterId);
        if (master != null && !a.type.equals(master.type)) {
            throw new Exception("Appliance " + a.name + " is a " + a.type + ", managed set " + ms.name + " holds "
                    + master.type + " appliances");
        }
        final boolean asMaster = master == null || "true".equals(p.get("asMaster"));
        a.managedSetId = ms.name;
        return runTask("Add appliance " + a.name + " to managed set " + ms.name, () -> {
            if (asMaster) {
                setMaster(ms, a);
                if (versionIds(ms.name, true).length == 0) {
                    addVersion(true, ms.name, "Settings of appliance " + a.name);
                }
            }
            return synch(ms);
        });
    }

    private Object unmanageAppliance(Map<String, Object> p) throws Exception {
        ManagedSet ms = managedSet(str(p, "managedSetId"));
        Appliance a = appliance(str(p, "applianceId"));
        if (!ms.name.equals(a.managedSetId)) {
            throw new Exception("Appliance " + a.name + " is not a member of managed set " + ms.name);
        }
        a.managedSetId = null;
        if (a.master) {
            a.master = false;
            ms.masterId = null;
        }
        return null;
    }

    private String synchManagedSet(Map<String, Object> p) throws Exception {
        final ManagedSet ms = managedSet(str(p, "managedSetId"));
        return runTask("Synchronize managed set " + ms.name, () -> synch(ms));
    }

    /** Brings the managed domains and the firmware of the managed set onto each member. */
    private String synch(ManagedSet ms) throws Exception {
        FirmwareVersion firmware = ms.desiredFirmwareVersionId == null ? null
                : state.firmwareVersions.get(ms.desiredFirmwareVersionId);
        for (Appliance a : members(ms)) {
            if (firmware != null && !state.firmwares.get(firmware.firmwareId).type.equals(a.type)) {
                throw new Exception("Firmware " + firmware.level + " does not fit appliance " + a.name);
            }
        }
        for (Appliance a : members(ms)) {
            a.domains.addAll(ms.domains);
            if (firmware != null) {
                a.firmwareLevel = firmware.level;
            }
        }
        return null;
    }

    // ---- managed domains and versions

    private Object manageDomain(Map<String, Object> p) throws Exception {
        ManagedSet ms = managedSet(str(p, "managedSetId"));
        String domain = str(p, "domain");
        if (ms.masterId == null || !state.appliances.get(ms.masterId).domains.contains(domain)) {
            throw new Exception("The master appliance of managed set " + ms.name + " has no domain " + domain);
        }
        if (!ms.domains.add(domain)) {
            throw new Exception("Domain " + domain + " is already managed in managed set " + ms.name);
        }
        addVersion(false, ms.name + ":" + domain, "Domain " + domain + " of the master appliance");
        synch(ms);
        return null;
    }

    private Object unmanageDomain(Map<String, Object> p) throws Exception {
        final String msDomainId = domainOwner(str(p, "msDomainId"));
        final ManagedSet ms = state.managedSets.get(msDomainId.substring(0, msDomainId.indexOf(':')));
        final String domain = msDomainId.substring(msDomainId.indexOf(':') + 1);
        ms.domains.remove(domain);
        state.versions.values().removeIf(v -> v.owner.equals(msDomainId));
        if (p.containsKey("clean")) {
            return runTask("Remove domain " + domain + " from the members of managed set " + ms.name, () -> {
                for (Appliance a : members(ms)) {
                    if (!a.master) {
                        a.domains.remove(domain);
                    }
                }
                return null;
            });
        }
        return null;
    }

    private String[] msDomainIds(Map<String, Object> p) throws Exception {
        ManagedSet ms = managedSet(str(p, "managedSetId"));
        return ms.domains.stream().map(domain -> ms.name + ":" + domain).toArray(String[]::new);
    }

    private Properties msDomain(Map<String, Object> p) throws Exception {
        String msDomainId = domainOwner(str(p, "msDomainId"));
        Properties props = new Properties();
        props.setProperty("msDomainId", msDomainId);
        props.setProperty("name", msDomainId.substring(msDomainId.indexOf(':') + 1));
        props.setProperty("domainOperationalStatus_" + msDomainId, UP);
        props.setProperty("domainManagementStatus_" + msDomainId, SYNCED);
        return props;
    }

    private String[] versionIds(String owner, boolean settings) {
        return state.versions.values().stream().filter(v -> v.settings == settings && v.owner.equals(owner))
                .map(v -> v.id).toArray(String[]::new);
    }

    /** Stores a new version in use for the owner, dropping the oldest ones past maxVersionsToStore. */
    private Version addVersion(boolean settings, String owner, String comment) {
        int number = 0;
        for (String id : versionIds(owner, settings)) {
            Version v = state.versions.get(id);
            number = Math.max(number, v.number);
            v.inUse = false;
        }
        Version version = new Version();
        version.id = state.nextId();
        version.settings = settings;
        version.owner = owner;
        version.number = number + 1;
        version.timestamp = now();
        version.comment = comment;
        version.inUse = true;
        state.versions.put(version.id, version);
        String[] ids = versionIds(owner, settings);
        for (int i = 0; i < ids.length - state.maxVersionsToStore; i++) {
            state.versions.remove(ids[i]);
        }
        return version;
    }

    private Properties versionProperties(Version v, String idKey) {
        Properties props = new Properties();
        props.setProperty(idKey, v.id);
        props.setProperty("versionNumber", String.valueOf(v.number));
        props.setProperty("timestamp", v.timestamp);
        props.setProperty("userComment", v.comment == null ? "" : v.comment);
        props.setProperty("isInUse", String.valueOf(v.inUse));
        return props;
    }

    private Object useVersion(Version version, String owner) throws Exception {
        if (!version.owner.equals(owner)) {
            throw new Exception("Version " + version.id + " is not a version of " + owner);
        }
        for (String id : versionIds(owner, version.settings)) {
            state.versions.get(id).inUse = id.equals(version.id);
        }
        return null;
    }

    private Object removeVersion(Version version) throws Exception {
        if (version.inUse) {
            throw new Exception("Version " + version.number + " is in use and cannot be removed");
        }
        state.versions.remove(version.id);
        return null;
    }

    private Object copyVersion(Version version, ManagedSet target) throws Exception {
        String owner = target.name;
        if (!version.settings) {
            String domain = version.owner.substring(version.owner.indexOf(':') + 1);
            if (target.masterId == null) {
                throw new Exception("Managed set " + target.name + " has no master appliance");
            }
            target.domains.add(domain);
            state.appliances.get(target.masterId).domains.add(domain);
            owner = target.name + ":" + domain;
        }
        addVersion(version.settings, owner, "Copy of version " + version.number + " of " + version.owner);
        synch(target);
        return null;
    }

    // ---- firmware

    private Properties firmwareProperties(Firmware f) {
        Properties props = new Properties();
        props.setProperty("firmwareId", f.id);
        props.setProperty("applianceType", f.type);
        props.setProperty("modelType", f.model);
        props.setProperty("strictFeatures", f.strictFeatures);
        props.setProperty("nonStrictFeatures", f.nonStrictFeatures);
        return props;
    }

    private String[] firmwareVersionIds(String firmwareId) {
        return state.firmwareVersions.values().stream().filter(v -> v.firmwareId.equals(firmwareId))
                .map(v -> v.id).toArray(String[]::new);
    }

    private Properties firmwareVersionProperties(FirmwareVersion v) {
        Properties props = new Properties();
        props.setProperty("firmwareVersionId", v.id);
        props.setProperty("firmwareId", v.firmwareId);
        props.setProperty("level", v.level);
        props.setProperty("manufactureDate", v.manufactureDate);
        props.setProperty("userComment", v.comment == null ? "" : v.comment);
        return props;
    }

    /**
     * Adds the firmware image of the file: a properties header with applianceType, modelType, level,
     * features. A file that is no firmware image, or a level already stored, is refused at once.
     */
    private String addFirmwareVersion(Map<String, Object> p) throws Exception {
        final String file = str(p, "file");
        final Object comment = p.get("userComment");
        final Properties header = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            header.load(in);
        }
        final String type = header.getProperty("applianceType");
        final String model = header.getProperty("modelType");
        final String level = header.getProperty("level");
        if (type == null || model == null || level == null) {
            throw new Exception(file + " is not a DataPower firmware image");
        }
        final String strict = header.getProperty("strictFeatures", "");
        final String nonStrict = header.getProperty("nonStrictFeatures", "");
        Firmware found = null;
        for (Firmware f : state.firmwares.values()) {
            if (f.type.equals(type) && f.model.equals(model) && f.strictFeatures.equals(strict)
                    && f.nonStrictFeatures.equals(nonStrict)) {
                found = f;
            }
        }
        for (String id : found == null ? new String[0] : firmwareVersionIds(found.id)) {
            if (state.firmwareVersions.get(id).level.equals(level)) {
                throw new Exception("Firmware " + type + " " + model + " level " + level + " is already stored");
            }
        }
        final Firmware existing = found;
        return runTask("Add firmware from " + file, () -> {
            Firmware firmware = existing;
            if (firmware == null) {
                firmware = new Firmware();
                firmware.id = state.nextId();
                firmware.type = type;
                firmware.model = model;
                firmware.strictFeatures = strict;
                firmware.nonStrictFeatures = nonStrict;
                state.firmwares.put(firmware.id, firmware);
            }
            FirmwareVersion version = new FirmwareVersion();
            version.id = state.nextId();
            version.firmwareId = firmware.id;
            version.level = level;
            version.manufactureDate = header.getProperty("manufactureDate", "");
            version.comment = comment == null ? "" : comment.toString();
            state.firmwareVersions.put(version.id, version);
            return version.id;
        });
    }

    private String[] managedSetsUsing(String firmwareVersionId) {
        return state.managedSets.values().stream().filter(ms -> firmwareVersionId.equals(ms.desiredFirmwareVersionId))
                .map(ms -> ms.name).toArray(String[]::new);
    }

    private Object removeFirmwareVersion(Map<String, Object> p) throws Exception {
        FirmwareVersion version = firmwareVersion(str(p, "firmwareVersionId"));
        String[] users = managedSetsUsing(version.id);
        if (users.length > 0) {
            throw new Exception("Firmware level " + version.level + " is in use by managed set " + users[0]);
        }
        state.firmwareVersions.remove(version.id);
        if (firmwareVersionIds(version.firmwareId).length == 0) {
            state.firmwares.remove(version.firmwareId);
        }
        return null;
    }

    /** The firmware for the appliance type and model whose strict features the appliance has, or null. */
    private Properties bestFirmware(Map<String, Object> p) throws Exception {
        String type = str(p, "applianceType");
        String model = str(p, "modelType");
        Object features = p.get("applianceFeatures");
        List<String> has = Arrays.asList(features == null ? new String[0] : features.toString().split(","));
        for (Firmware f : state.firmwares.values()) {
            boolean licensed = true;
            for (String feature : f.strictFeatures.split(",")) {
                licensed &= feature.length() == 0 || has.contains(feature);
            }
            if (f.type.equals(type) && f.model.equals(model) && licensed) {
                Properties props = new Properties();
                props.setProperty("firmwareId", f.id);
                return props;
            }
        }
        return null;
    }

    // ---- the manager itself

    private Properties manager() {
        running = true;
        Properties props = new Properties();
        props.setProperty("maxVersionsToStore", String.valueOf(state.maxVersionsToStore));
        props.setProperty("versionsDirectory", state.versionsDirectory);
        return props;
    }

    private Object setManager(Map<String, Object> p) throws Exception {
        if (p.get("maxVersionsToStore") != null) {
            state.maxVersionsToStore = Integer.parseInt(str(p, "maxVersionsToStore"));
        }
        if (p.get("versionsDirectory") != null) {
            state.versionsDirectory = str(p, "versionsDirectory");
        }
        return null;
    }

    private Object export(String file) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(state);
        }
        return null;
    }

    private Object importState(String file) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            state = (State) in.readObject();
        } catch (IOException | ClassCastException e) {
            throw new Exception(file + " is not an export of the DataPower appliance manager", e);
        }
        return null;
    }
}
