/*
 * Holds the string names the DataPower console passes around: admin task command names
 * (CMD_NAME_), the parameter keys sent with those commands (CMD_PARAM_), and the keys and values
 * read back from command results (KEY_). It also has a helper that turns a boolean into the
 * matching string. DataPowerDeviceUtilities, for example, runs CMD_NAME_dpGetAllDeviceIds, puts
 * each returned id under CMD_PARAM_DEVICE_ID and runs CMD_NAME_dpGetDevice. Many CMD_PARAM_ and
 * KEY_ constants hold the same string; CMD_PARAM_DEVICE_ID and KEY_deviceId, for instance, are
 * both "applianceId".
 */
package com.ibm.datapower.dmi.console.utils;

public class Constants
{
    /**
     * Taken from the class object rather than written as a literal, so the name stays correct if
     * the class is renamed or moved.
     */
    protected final static String CLASS_NAME = Constants.class.getName();

    /**
     * The value of each CMD_NAME_ constant, not its Java name, is what gets passed as the command
     * name, so callers must always go through the constant.
     */
    public final static String CMD_NAME_dpGetAllTaskIds = "dpGetAllTaskIds";
    public final static String CMD_NAME_dpGetTask = "dpGetTask";
    public final static String CMD_NAME_dpWaitForTaskEnd = "dpWaitForTaskEnd";
    public final static String CMD_NAME_dpPurgeTask = "dpPurgeTask";

    public final static String CMD_NAME_dpExport = "dpExport";
    public final static String CMD_NAME_dpImport = "dpImport";
    
    // device (appliance) as named via external itf
    public final static String CMD_NAME_dpAddDevice = "dpAddAppliance";
    public final static String CMD_NAME_dpRemoveDevice = "dpRemoveAppliance";
    public final static String CMD_NAME_dpGetAllDeviceIds = "dpGetAllApplianceIds";
    /**
     * DataPowerDeviceUtilities passes this with a map holding CMD_PARAM_DEVICE_ID and casts the
     * command result to Properties.
     */
    public final static String CMD_NAME_dpGetDevice = "dpGetAppliance";
    
    // this is the "set" counterpart to dpGetDevice
    public final static String CMD_NAME_dpSetDevice = "dpSetAppliance";

    /**
     * Like the other CMD_NAME_ constants, the Java name and the string value are identical here,
     * unlike the Device/Appliance pairs above.
     */
    public final static String CMD_NAME_dpGetAllDomainNames = "dpGetAllDomainNames";

    public final static String CMD_NAME_dpGetWebGUIURL = "dpGetWebGUIURL";

    /**
     * These three differ from the firmware version commands below only by the word Version, so
     * take care to pick the right constant.
     */
    public final static String CMD_NAME_dpGetAllFirmwareIds = "dpGetAllFirmwareIds";
    public final static String CMD_NAME_dpGetFirmware = "dpGetFirmware";	
    public final static String CMD_NAME_dpGetBestFirmware = "dpGetBestFirmware";	

    public final static String CMD_NAME_dpAddFirmwareVersion = "dpAddFirmwareVersion";
    public final static String CMD_NAME_dpRemoveFirmwareVersion = "dpRemoveFirmwareVersion";
    public final static String CMD_NAME_dpGetAllFirmwareVersionIds = "dpGetAllFirmwareVersionIds";
    public final static String CMD_NAME_dpGetFirmwareVersion = "dpGetFirmwareVersion";
    public final static String CMD_NAME_dpSetFirmwareVersion = "dpSetFirmwareVersion";
    /**
     * The Java name lacks the "Ids" that appears in the command string, so searching the code for
     * the command string will not find this constant by name.
     */
    public final static String CMD_NAME_dpGetAllMSUsingFirmwareVersion = "dpGetAllMSIdsUsingFirmwareVersion";
    
    public final static String CMD_NAME_dpAddManagedSet = "dpAddManagedSet";
    public final static String CMD_NAME_dpRemoveManagedSet = "dpRemoveManagedSet";
    public final static String CMD_NAME_dpGetAllManagedSetIds = "dpGetAllManagedSetIds";
    public final static String CMD_NAME_dpGetManagedSet = "dpGetManagedSet";
    public final static String CMD_NAME_dpSetManagedSet = "dpSetManagedSet";

    /**
     * As with the add and remove constants, the Java name says Device while the string that is
     * sent says Appliance.
     */
    public final static String CMD_NAME_dpManageDevice = "dpManageAppliance";
    public final static String CMD_NAME_dpUnmanageDevice = "dpUnmanageAppliance";

    public final static String CMD_NAME_dpManageDomain = "dpManageDomain";
    public final static String CMD_NAME_dpUnmanageDomain = "dpUnmanageDomain";
    /**
     * Device in the Java name, Appliance in the value, matching the other appliance commands.
     */
    public final static String CMD_NAME_dpGetAllMSDeviceIds = "dpGetAllMSApplianceIds";
    public final static String CMD_NAME_dpGetAllMSDomainIds = "dpGetAllMSDomainIds";
    public final static String CMD_NAME_dpGetMSDomain = "dpGetMSDomain";
    public final static String CMD_NAME_dpSetMSDomain = "dpSetMSDomain";

    /**
     * The domain version and settings version commands below come in parallel sets of get-all,
     * remove, get and set.
     */
    public final static String CMD_NAME_dpGetAllMSDomainVersionIds = "dpGetAllMSDomainVersionIds";
    public final static String CMD_NAME_dpRemoveMSDomainVersion = "dpRemoveMSDomainVersion";
    public final static String CMD_NAME_dpGetMSDomainVersion = "dpGetMSDomainVersion";
    public final static String CMD_NAME_dpSetMSDomainVersion = "dpSetMSDomainVersion";

    public final static String CMD_NAME_dpGetMSSettings = "dpGetMSSettings";
    public final static String CMD_NAME_dpSetMSSettings = "dpSetMSSettings";
    
    public final static String CMD_NAME_dpGetAllMSSettingsVersionIds = "dpGetAllMSSettingsVersionIds";
    public final static String CMD_NAME_dpRemoveMSSettingsVersion = "dpRemoveMSSettingsVersion";
    public final static String CMD_NAME_dpGetMSSettingsVersion = "dpGetMSSettingsVersion";
    public final static String CMD_NAME_dpSetMSSettingsVersion = "dpSetMSSettingsVersion";
    
    public final static String CMD_NAME_dpSynchManagedSet = "dpSynchManagedSet";
    
    public final static String CMD_NAME_dpCopyMSDomainVersion = "dpCopyMSDomainVersion";
    public final static String CMD_NAME_dpCopyMSSettingsVersion = "dpCopyMSSettingsVersion";

    public final static String CMD_NAME_dpGetManager = "dpGetManager";
	public final static String CMD_NAME_dpSetManager = "dpSetManager";
	public final static String CMD_NAME_dpStopManager = "dpStopManager";
	public final static String CMD_NAME_dpGetManagerStatus = "dpGetManagerStatus";

    /**
     * Keys for the parameter maps given to commands; getDeviceBySerialNumber puts the serial
     * number under CMD_PARAM_DEVICE_ID, so the key actually sent is "applianceId".
     */
    public final static String CMD_PARAM_TASK_ID = "taskId";
    public final static String CMD_PARAM_DEVICE_ID = "applianceId";
    public final static String CMD_PARAM_MANAGEDSET_ID = "managedSetId";
    public final static String CMD_PARAM_FIRMWARE_ID = "firmwareId";
    public final static String CMD_PARAM_MSDOMAIN_ID = "msDomainId";
    public final static String CMD_PARAM_MSSETTINGS_ID = "msSettingsId";
    public final static String CMD_PARAM_DOMAINVERSION_ID = "msDomainVersionId";
    public final static String CMD_PARAM_SETTINGSVERSION_ID = "msSettingsVersionId";
    public final static String CMD_PARAM_FIRMWAREVERSION_ID = "firmwareVersionId";
    public final static String CMD_PARAM_NAME = "name";
    public final static String CMD_PARAM_HOSTNAME = "hostname";
    public final static String CMD_PARAM_USERID = "userId";
    public final static String CMD_PARAM_PASSWORD = "password";
    public final static String CMD_PARAM_HLMPORT = "hlmPort";
    public final static String CMD_PARAM_DOMAIN = "domain";
    /**
     * Device again maps to "Appliance" in the sent key, so the key is "masterApplianceId".
     */
    public final static String CMD_PARAM_MASTERDEVICE_ID = "masterApplianceId";
    public final static String CMD_PARAM_DESIREDFWV_ID = "desiredFirmwareVersionId";
    public final static String CMD_PARAM_DESIREDDV_ID = "desiredDomainVersionId";
    public final static String CMD_PARAM_DESIREDSV_ID = "desiredSettingsVersionId";
    public final static String CMD_PARAM_ASMASTER = "asMaster";
    public final static String CMD_PARAM_CLEAN = "clean";
    public final static String CMD_PARAM_USERCOMMENT = "userComment";
    public final static String CMD_PARAM_MANAGED = "managed";
    public final static String CMD_PARAM_UNMANAGED = "unmanaged";
    public final static String CMD_PARAM_LOCALFILE_PATH = "file";
    public final static String CMD_PARAM_DEVICE_TYPE = "applianceType";
    public final static String CMD_PARAM_MODEL_TYPE = "modelType";
    public final static String CMD_PARAM_DEVICE_FEATURES = "applianceFeatures";
    public final static String CMD_PARAM_LEVEL = "level";
    
    /**
     * These two hold the same strings as KEY_maxVersionsToStore and KEY_versionsDirectory just
     * below, so the parameter name and the result key agree.
     */
    public final static String CMD_PARAM_MAX_VERSIONS_TO_STORE = "maxVersionsToStore";
    public final static String CMD_PARAM_VERSIONS_DIRECTORY = "versionsDirectory";

    public final static String KEY_maxVersionsToStore = "maxVersionsToStore";
    public final static String KEY_versionsDirectory = "versionsDirectory";
    // Keys used by the console, kept separate from the CMD_PARAM_ strings
    public final static String KEY_taskId = "taskId";
    public final static String KEY_deviceId = "applianceId";
    public final static String KEY_firmwareId = "firmwareId";
    public final static String KEY_masterDeviceId = "masterApplianceId";
    public final static String KEY_msDomainId = "msDomainId";
    public final static String KEY_msSettingsId = "msSettingsId";
    public final static String KEY_desiredFirmwareVersionId = "desiredFirmwareVersionId";
    public final static String KEY_desiredDomainVersionId = "desiredDomainVersionId";
    public final static String KEY_desiredSettingsVersionId = "desiredSettingsVersionId";
    public final static String KEY_msDomainVersionId = "msDomainVersionId";
    public final static String KEY_msSettingsVersionId = "msSettingsVersionId";
    public final static String KEY_firmwareVersionId = "firmwareVersionId";
    public final static String KEY_settingsId = "settingsId";
    /**
     * Holds the same string as KEY_timestamp, so within one Properties object both constants
     * address the same entry.
     */
    public final static String KEY_versionCreatedTimestamp = "timestamp";
    public final static String KEY_versionNumber = "versionNumber";
    public final static String KEY_userComment = "userComment";
    public final static String KEY_isInUse = "isInUse";
    public final static String KEY_level = "level";
    public final static String KEY_manufactureDate = "manufactureDate";
    public final static String KEY_timestamp = "timestamp";
    public final static String KEY_creationDate = "creationDate";
    public final static String KEY_taskDescription = "taskDescription";
    public final static String KEY_createdByUser = "createdByUser";
    public final static String KEY_currentStep = "currentStep";
    public final static String KEY_currentStepDescription = "currentStepDescription";
    public final static String KEY_currentStepTimestamp = "currentStepTimestamp";
    public final static String KEY_error = "error";
    public final static String KEY_totalSteps = "totalSteps";
    public final static String KEY_hasError = "hasError";
    public final static String KEY_hasUpdate = "hasUpdate";
    /**
     * Task status values are the strings "0" to "3" below, not numbers, so a status must be
     * compared as a string, for example KEY_taskStatus_value_completed.equals(status).
     */
    public final static String KEY_taskStatus = "taskStatus";
    public final static String KEY_taskStatus_value_queued = "0";
    public final static String KEY_taskStatus_value_inProgress = "1";
    public final static String KEY_taskStatus_value_completed = "2";
    public final static String KEY_taskStatus_value_errorOccured = "3";
    public final static String KEY_isComplete = "isComplete";
	public final static String KEY_result = "result";
	public final static String KEY_actualFirmwareLevel = "actualFirmwareLevel";
	public final static String KEY_featureLicenses = "featureLicenses";
	public final static String KEY_strictFeatures = "strictFeatures";
	public final static String KEY_nonStrictFeatures = "nonStrictFeatures";
    public final static String KEY_guiPort = "guiPort";
    public final static String KEY_hlmPort = "hlmPort";
    public final static String KEY_hostname = "hostname";
    public final static String KEY_isMaster = "isMaster";
    public final static String KEY_isManaged = "isManaged";
    public final static String KEY_managedSetId = "managedSetId";
    public final static String KEY_modelType = "modelType";
    /**
     * Same value, "applianceType", as CMD_PARAM_DEVICE_TYPE.
     */
    public final static String KEY_deviceType = "applianceType";
    public final static String KEY_settingsManagementStatus = "settingsManagementStatus";
    public final static String KEY_firmwareManagementStatus = "firmwareManagementStatus";
    /**
     * Unlike the full keys around them, the two KEYPREFIX_ values end with an underscore and form
     * only the leading part of a key.
     */
    public final static String KEYPREFIX_domainManagementStatus = "domainManagementStatus_";
    public final static String KEYPREFIX_domainOperationalStatus = "domainOperationalStatus_";
    public final static String KEY_rollupManagementStatus = "rollupManagementStatus";
    public final static String KEY_rollupOperationalStatus = "rollupOperationalStatus";
    public final static String KEY_serialNumber = "serialNumber";
    public final static String KEY_name = "name";
    public final static String KEY_userId = "userId";

    /**
     * Boolean.toString yields "true" and "false", which Boolean.valueOf parses back, so these
     * strings round-trip.
     */
    public static final String TRUE = Boolean.TRUE.toString();
    public static final String FALSE = Boolean.FALSE.toString();
    
    /**
     * Returns one of the two shared constants: true gives "true" and false gives "false", so the
     * result can be checked against TRUE or FALSE with equals.
     */
    public final static String booleanToString(boolean bool)
    {
        return bool ? TRUE : FALSE;
    }

}
