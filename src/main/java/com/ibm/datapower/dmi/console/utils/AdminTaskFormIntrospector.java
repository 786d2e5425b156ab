/*
 * Converts the Properties returned for DataPower admin tasks into Struts form beans for tasks,
 * domains, domain and settings versions, managed sets, firmware versions and devices. Each public
 * static factory reads fixed property keys, copies them into a new form and sets the form's
 * context id and resource URI to "datapower". When a request and MessageResources are given, they
 * turn raw status values into localized text and icon image sources, using the request locale and
 * IconUtilities. createManagedSet, the firmware factories and createDevice fall back to empty or
 * default text when these are null, while createDomainVersion and createSettingsVersion call
 * request.getLocale() directly and need a request. The class holds no state and cannot be
 * instantiated, so calls do not depend on one another.
 */
package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm;
import com.ibm.datapower.dmi.console.form.TaskDetailForm;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * Provides utilities to convert a Properties object in response to an
 * AdminTaskCommand task into a set of populated Struts "form" objects.
 */
public class AdminTaskFormIntrospector {

    // string constants
    private static final String DEVICE_UNMANAGED = "DataPower.device.unmanaged";
    /**
     * Literal text used for the managed set name when no request or message resources are
     * available to resolve DEVICE_UNMANAGED.
     */
    private static final String DEVICE_DEFAULT_UNMANAGED = "Unmanaged";
    private static final String DEVICE_UNKNOWN = "DataPower.device.unknown";
    /**
     * Literal fallback for a missing rollup status when DEVICE_UNKNOWN cannot be resolved through
     * message resources.
     */
    private static final String DEVICE_DEFAULT_UNKNOWN = "unknown";
    /**
     * Bound passed to DataPowerUtilities.padNumber when formatting the displayed task id; the ref
     * id keeps the unpadded string.
     */
    private static final int MAX_TASK_IDS = 10000000;

    // no instantiating this thing
    private AdminTaskFormIntrospector() {
        super();
    }


    /**
     * Instantiate a task summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a task
     * @return populated task detail or summary object
     */
    public static TaskDetailForm createTask(HttpServletRequest request, MessageResources messageResources, Properties props) {
        TaskDetailForm taskDetailForm = new TaskDetailForm();
        // taskId is required: Integer.parseInt throws NumberFormatException when it is missing or
        // not a decimal integer.
        String taskId = props.getProperty("taskId");
        taskDetailForm.setTaskId(DataPowerUtilities.padNumber(Integer.parseInt(taskId), MAX_TASK_IDS));
        taskDetailForm.setTaskDescription(props.getProperty("taskDescription"));
        taskDetailForm.setCreatedByUserId(props.getProperty("createdByUser"));
        taskDetailForm.setRefId(taskId);
        taskDetailForm.setCreationDate(props.getProperty("creationDate"));
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
        // malformed hasUpdate counts as false.
        boolean hasUpdate = Boolean.parseBoolean(props.getProperty("hasUpdate"));
        taskDetailForm.setHasUpdate(hasUpdate);
        boolean isComplete = Boolean.parseBoolean(props.getProperty("isComplete"));
        String isErrorVal = props.getProperty("hasError");
        boolean isError = false;
        props.getProperty("error");
        // An absent hasError property leaves the task marked as not in error.
        if ( isErrorVal != null ) {
            isError = Boolean.parseBoolean(isErrorVal);
        }
        taskDetailForm.setError(isError);
        taskDetailForm.setComplete(isComplete);

        // Step counters are copied only for tasks that report an update; otherwise these fields
        // keep the form's defaults.
        if ( hasUpdate ) {
            taskDetailForm.setNumSteps(props.getProperty("totalSteps"));
            taskDetailForm.setCurrentStep(props.getProperty("currentStep"));
            taskDetailForm.setCurrentStepDescription(props.getProperty("currentStepDescription"));
        }

        // The single result field shows the "error" property for failed tasks and the "result"
        // property otherwise.
        if ( !isError) {
            taskDetailForm.setResult(props.getProperty("result"));
        } else {
            taskDetailForm.setResult(props.getProperty("error"));
        }
        String taskStatus = props.getProperty("taskStatus");
        // The status icon is derived from the raw taskStatus value, which is not stored on the
        // form itself.
        String statusImgSrc = IconUtilities.makeIconImageFromTaskStatus(request, messageResources, taskStatus);
        taskDetailForm.setStatusImgSrc(statusImgSrc);

        taskDetailForm.setContextId("datapower");
        taskDetailForm.setResourceUri("datapower");
        return taskDetailForm;
    }


    /**
     * Instantiate a domain summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a domain
     * @return populated domain detail or summary object
     */
    public static DomainDetailForm createDomain(HttpServletRequest request, MessageResources messageResources,  Properties props) {
        DomainDetailForm domainForm = new DomainDetailForm();
        // msDomainId is used below to pick out status keys; if it is missing and any domain status
        // key is present, the equals call throws NullPointerException.
        String thisMSDomainId = props.getProperty("msDomainId");
        domainForm.setRefId(thisMSDomainId);
        domainForm.setName(props.getProperty("name"));
        domainForm.setContextId("datapower");
        domainForm.setResourceUri("datapower");
        // Status values are stored under keys of the form prefix_id, so every key is scanned and
        // only those whose suffix matches this domain's id are applied.
        Enumeration propEnum = props.keys();

        while (propEnum.hasMoreElements()) {
            String key = (String)propEnum.nextElement();
            if (key.startsWith("domainOperationalStatus")) {
                // The id is everything after the first underscore; for example
                // "domainOperationalStatus_42" yields "42". A key without an underscore yields the
                // whole key, because indexOf returns -1 and substring(0) is used.
                String msDomainId = key.substring(key.indexOf("_") + 1);
                if (thisMSDomainId.equals(msDomainId)) {
                    // The raw status is kept as the form's status, and the same value selects the
                    // icon.
                    String opStatus = props.getProperty(key);
                    domainForm.setOperationStatus(opStatus);
                    String opStatusImg = IconUtilities.makeIconImageFromOperationStatus(request, messageResources, opStatus);
                    domainForm.setOpStatusImage(opStatusImg);
                }
            } else if (key.startsWith("domainManagementStatus")) {
                String msDomainId = key.substring(key.indexOf("_") + 1);
                if (thisMSDomainId.equals(msDomainId)) {
                    String mgmtStatus = props.getProperty(key);
                    domainForm.setManagementStatus(mgmtStatus);
                    String mgmtStatusImg = IconUtilities.makeIconImageFromManagementStatus(request, messageResources, mgmtStatus);
                    domainForm.setMgmtStatusImage(mgmtStatusImg);
                }
            }
        }
        return domainForm;
    }


    /**
     * Instantiate a domain version summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a domain version
     * @return populated domain version detail or summary object
     */
    public static ManagedSetDomainVersionDetailForm createDomainVersion(HttpServletRequest request, MessageResources messageResources, Properties props) {
        // Requires a non-null request, because the locale is read unconditionally.
        Locale locale = request.getLocale();
        ManagedSetDomainVersionDetailForm msDomainVersionDetailForm = new ManagedSetDomainVersionDetailForm();
        msDomainVersionDetailForm.setRefId(props.getProperty("msDomainVersionId"));
        msDomainVersionDetailForm.setDateStored(props.getProperty("timestamp"));
        msDomainVersionDetailForm.setDescription(props.getProperty("userComment"));
        msDomainVersionDetailForm.setVersionNumber(props.getProperty("versionNumber"));
        // Only the exact, case-sensitive string "true" marks the version as in use, unlike the
        // Boolean.parseBoolean checks elsewhere.
        boolean inUse = "true".equals(props.getProperty("isInUse"));
        msDomainVersionDetailForm.setInUse(inUse);
        // The image source is a message looked up under "DataPower.domain.inuse.true" or
        // "DataPower.domain.inuse.false".
        msDomainVersionDetailForm.setCurrentImgSrc(messageResources.getMessage(locale, "DataPower.domain.inuse." + String.valueOf(inUse)));
        msDomainVersionDetailForm.setContextId("datapower");
        msDomainVersionDetailForm.setResourceUri("datapower");
        return msDomainVersionDetailForm;
    }


    /**
     * Instantiate a settings version summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a settings version
     * @return populated settings version detail or summary object
     */
    public static ManagedSetSettingsVersionDetailForm createSettingsVersion(HttpServletRequest request, MessageResources messageResources, Properties props) {
        // As with domain versions, a null request fails here.
        Locale locale = request.getLocale();
        boolean inUse = "true".equals(props.getProperty("isInUse"));
        ManagedSetSettingsVersionDetailForm msSettingsVersionDetailForm = new ManagedSetSettingsVersionDetailForm();
        msSettingsVersionDetailForm.setRefId(props.getProperty("msSettingsVersionId"));
        msSettingsVersionDetailForm.setDateStored(props.getProperty("timestamp"));
        msSettingsVersionDetailForm.setDescription(props.getProperty("userComment"));
        msSettingsVersionDetailForm.setVersionNumber(props.getProperty("versionNumber"));
        msSettingsVersionDetailForm.setInUse(inUse);
        // The image source comes from the message key "DataPower.settings.inuse." followed by true
        // or false.
        msSettingsVersionDetailForm.setCurrentImgSrc(messageResources.getMessage(locale, "DataPower.settings.inuse." + String.valueOf(inUse)) );
        msSettingsVersionDetailForm.setContextId("datapower");
        msSettingsVersionDetailForm.setResourceUri("datapower");
        return msSettingsVersionDetailForm;
    }


    /**
     * Instantiate a managed set summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a managed set
     * @return populated managed set summary or detail object
     */
    public static ManagedSetDetailForm createManagedSet(HttpServletRequest request, MessageResources messageResources, Properties props) {
        ManagedSetDetailForm msDetailForm = new ManagedSetDetailForm();
        msDetailForm.setName(props.getProperty("name"));
        String opStatus = props.getProperty("rollupOperationalStatus");
        String mgmtStatus = props.getProperty("rollupManagementStatus");
        // Status texts default to empty strings, so a null request or null message resources leave
        // blank status text and no status images.
        String opStatusText = "";
        String mgmtStatusText = "";
        if ( request!=null && messageResources!=null ) {
            // The rollup status values are themselves message keys, resolved for the request
            // locale to get display text.
            opStatusText = messageResources.getMessage(request.getLocale(), opStatus);
            mgmtStatusText = messageResources.getMessage(request.getLocale(), mgmtStatus);
            msDetailForm.setOpStatusImage(IconUtilities.makeIconImageFromOperationStatus(request, messageResources, opStatus));
            msDetailForm.setMgmtStatusImage(IconUtilities.makeIconImageFromManagementStatus(request, messageResources, mgmtStatus));
        }
        msDetailForm.setOperationStatus(opStatusText);
        msDetailForm.setManagementStatus(mgmtStatusText);
        // The managed set name also serves as its ref id.
        msDetailForm.setRefId(props.getProperty("name"));
        msDetailForm.setMasterDeviceId(props.getProperty("masterApplianceId"));
        msDetailForm.setSettingsVersionId(props.getProperty("settingsId"));
        msDetailForm.setContextId("datapower");
        msDetailForm.setResourceUri("datapower");

        return msDetailForm;
    }


    /**
     * Instantiate a firmware version summary or detail object.
     *
     * @param props     properties describing a firmware version
     * @return populated firmware version detail or summary object
     */
    public static FirmwareDetailForm createFirmwareVersion(Properties props) {
        // Delegates with no request or message resources; the three-argument form reads only the
        // properties.
        return createFirmwareVersion(null, null, props);
    }

    public static FirmwareDetailForm createFirmwareVersion(HttpServletRequest request, MessageResources messageResources, Properties props) {
        FirmwareDetailForm firmwareDetailForm = new FirmwareDetailForm();
        firmwareDetailForm.setDeviceType(props.getProperty("applianceType"));
        firmwareDetailForm.setModelType(props.getProperty("modelType"));
        String nonStrict = props.getProperty("nonStrictFeatures");
        String strict = props.getProperty("strictFeatures");
        // Both feature fields get the strict and non-strict feature strings combined, with strict
        // passed first.
        firmwareDetailForm.setAllFeatures(DataPowerStringUtils.combineStrings(strict, nonStrict));
        firmwareDetailForm.setFeatures(DataPowerStringUtils.combineStrings(strict, nonStrict));
        firmwareDetailForm.setRefId(props.getProperty("firmwareVersionId"));
        // The firmware level is used as both the displayed version and the version key.
        firmwareDetailForm.setVersion(props.getProperty("level"));
        firmwareDetailForm.setVersionKey(props.getProperty("level"));
        firmwareDetailForm.setManfDate(props.getProperty("manufactureDate"));
        firmwareDetailForm.setDescription(props.getProperty("userComment"));
        firmwareDetailForm.setContextId("datapower");
        firmwareDetailForm.setResourceUri("datapower");
        return firmwareDetailForm;
    }


    /**
     * Instantiate a device summary or detail object.
     *
     * @param request   servlet request
     * @param messageResources struts message resources
     * @param props     properties describing a device
     * @return populated device summary or detail object
     */
    public static DeviceDetailForm createDevice(HttpServletRequest request, MessageResources messageResources, Properties props) {
        DeviceDetailForm deviceDetailForm = new DeviceDetailForm();
        deviceDetailForm.setName(props.getProperty("name"));
        deviceDetailForm.setHostname(props.getProperty("hostname"));
        deviceDetailForm.setUserid(props.getProperty("userId"));
        String modelType = props.getProperty("modelType");
        deviceDetailForm.setModelType(modelType);
        deviceDetailForm.setDeviceType(props.getProperty("applianceType"));
        String serialNum = props.getProperty("applianceId");
        String fwMgmtStatus = props.getProperty("firmwareManagementStatus");
        // The raw firmware status is stored first so it remains when nothing can localize it; with
        // message resources it is replaced by localized text further down.
        deviceDetailForm.setFirmwareManagementStatus(fwMgmtStatus);
        String settingsMgmtStatus = props.getProperty("settingsManagementStatus");
        deviceDetailForm.setSerialNumber(serialNum);
        deviceDetailForm.setPort(props.getProperty("hlmPort"));
        deviceDetailForm.setFeatureString(props.getProperty("featureLicenses"));
        deviceDetailForm.setCurrentFirmwareLevel(props.getProperty("actualFirmwareLevel"));

        String isManagedVal = props.getProperty("isManaged");
        String isMasterVal = props.getProperty("isMaster");
        boolean isManaged = Boolean.parseBoolean(isManagedVal);
        boolean isMaster = Boolean.parseBoolean(isMasterVal);
        deviceDetailForm.setMaster(isMaster);
        deviceDetailForm.setManaged(isManaged);
        // Locale stays null when there is no request; every later lookup that uses it is guarded
        // by the request and resources null checks.
        Locale locale = request != null ? request.getLocale() : null;
        String msName;
        // A managedSetId property, when present, becomes the managed set name, whatever isManaged
        // says.
        if ((msName = props.getProperty("managedSetId")) != null) {
            deviceDetailForm.setManagedSetName(msName);
        } else if (isManaged) {
            deviceDetailForm.setManagedSetName(props.getProperty("managedSetId"));
        } else {
            // For a device with no managed set that is not managed, the name becomes the localized
            // unmanaged label, or "Unmanaged" without a request or resources.
            if ( request!=null && messageResources!=null ) {
                deviceDetailForm.setManagedSetName(messageResources.getMessage(locale, DEVICE_UNMANAGED));
            } else {
                deviceDetailForm.setManagedSetName(DEVICE_DEFAULT_UNMANAGED);
            }
        }

        // A missing rollup status becomes the localized "unknown" message, or the literal
        // "unknown" without a request or resources, so the status used below is never null.
        String opStatus = props.getProperty("rollupOperationalStatus");
        if ( opStatus == null ) {
            if ( request!=null && messageResources!=null ) {
                opStatus = messageResources.getMessage(locale, DEVICE_UNKNOWN);
            } else {
                opStatus = DEVICE_DEFAULT_UNKNOWN;
            }
        }
        String mgmtStatus = props.getProperty("rollupManagementStatus");
        if ( mgmtStatus == null ) {
            if ( request!=null && messageResources!=null ) {
                mgmtStatus = messageResources.getMessage(locale, DEVICE_UNKNOWN);
            } else {
                mgmtStatus = DEVICE_DEFAULT_UNKNOWN;
            }
        }
        // Localized text and icons are produced only when both a request and message resources are
        // present; otherwise operational, management and settings status text stay unset on the
        // form.
        if ( request!=null && messageResources!=null ) {
            String opStatusText = messageResources.getMessage(locale, opStatus);
            String mgmtStatusText = messageResources.getMessage(locale, mgmtStatus);
            String settingsMgmtStatusText = messageResources.getMessage(locale, settingsMgmtStatus);
            String fwMgmtStatusText = messageResources.getMessage(locale, fwMgmtStatus);

            // The master image is set only for master devices, from the message key
            // "DataPower.device.master.true"; non-master devices get no image.
            if ( isMaster ) {
                deviceDetailForm.setMasterImage(messageResources.getMessage(locale, "DataPower.device.master." + String.valueOf(isMaster)) );
            }

            deviceDetailForm.setOpStatusImage(IconUtilities.makeIconImageFromOperationStatus(request, messageResources, opStatus));
            deviceDetailForm.setMgmtStatusImage(IconUtilities.makeIconImageFromManagementStatus(request, messageResources, mgmtStatus));
            deviceDetailForm.setOperationStatus(opStatusText);
            deviceDetailForm.setManagementStatus(mgmtStatusText);
            deviceDetailForm.setSettingsManagementStatus(settingsMgmtStatusText);
            deviceDetailForm.setFirmwareManagementStatus(fwMgmtStatusText);
        }

        // The password field is set to empty on every call; no password is read from the
        // properties.
        deviceDetailForm.setPassword("");
        // The serial number, from the applianceId property, doubles as the device's ref id.
        deviceDetailForm.setRefId(serialNum);
        deviceDetailForm.setContextId("datapower");
        deviceDetailForm.setResourceUri("datapower");
        return deviceDetailForm;
    }

}
