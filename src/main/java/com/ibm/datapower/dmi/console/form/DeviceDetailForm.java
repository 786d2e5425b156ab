/*
 * Holds one device's details for a detail page: connection settings, statuses, firmware levels,
 * license features, a managed set name, and flags for master and managed. getAdaptiveProperties
 * marks the device as existing when its name is non-empty and then defers to the superclass,
 * logging the form through toString first. toString builds a flat text line and uses
 * persistableArrayToString to render the features array. Two forms are equal when their refIds are
 * equal, whatever their other fields hold.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Holds the data for the detail form.
 * 
 */

public class DeviceDetailForm extends AbstractDetailForm
{

	
	
	
	
    public static final String DEFAULT_PASSWORD = "abcdef";
    /**
     * Used both as the logger name and as the class argument in logp calls.
     */
    protected static final String CLASS_NAME = DeviceDetailForm.class.getName();
    protected static Logger logger = null;
    /**
     * Runs once when the class loads, so logger is ready before any instance method such as
     * getAdaptiveProperties logs through it.
     */
    static
    { // Define the class-wide logger
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
    /**
     * Sets the status property to "exists" only when name is neither null nor empty, then returns
     * whatever the superclass returns for the same props. For example, name "dp1" adds the
     * property, while name "" adds nothing, so any value already in props for that key stays as it
     * was.
     */
    public Properties getAdaptiveProperties(HttpServletRequest request, 
            Properties props)
    {
        final String METHOD_NAME = "getAdaptiveProperties(HttpServletRequest, Properties)";
        
        // toString runs here even when FINER is disabled, because the argument string is built
        // before logp checks the level.
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, this.toString());

        if (!(name == null || name.length() <= 0))
            props.setProperty("com.ibm.websphere.datapower.device.status", "exists");
        
                
        return super.getAdaptiveProperties(request,props);
    }
    
	
	
	
	
	/*
	 * 
	 * Form variables
	 */
	private String name = "";
	
	private String hostname = "";
	
	private String port = "";

	private String modelType = "";
	
	private String userid = "";

	private String password = "";
	
	private String passwordVerify = "";
	
	private String operationStatus = "";

	private String managementStatus = "";
	
	private String firmwareManagementStatus = "";
	
	private String settingsManagementStatus = "";
	
	private String desiredFirmwareLevel = "";
	
	private String currentFirmwareLevel = "";
	
	private String syncStatus = "";

	private String serialNumber = "";

	private String deviceType = "";

	private String featureString = "";

	private String managedSetName = "";
	
	/**
	 * Starts as an empty array rather than null; setFeatures may still store null, which
	 * persistableArrayToString prints as "[null]".
	 */
	private String[] features = new String[0];
	
	/**
	 * master and managed both default to false until set.
	 */
	private boolean master;
	
	private boolean managed;
	
	/**
	 * Starts empty; setDevices stores the caller's list reference as given, not a copy.
	 */
	private List devices = new ArrayList();
	
	private String opStatusImage;
	
	private String mgmtStatusImage;
	
	private String masterImage;

	/**
	 * Unlike most String fields here, this field and the three image fields start as null.
	 */
	private String licenseFeatures;
	
	
	
	public String getLicenseFeatures()
	{
		return licenseFeatures;
	}

	public void setLicenseFeatures(String licenseFeatures)
	{
		this.licenseFeatures = licenseFeatures;
	}

	/**
	 * Leaves out both password and passwordVerify; features is rendered by
	 * persistableArrayToString.
	 */
	public String toString()
	{
		String retval = "refId=" + this.getRefId() + " name=" + name + " hostname=" + hostname + 
			" port=" + port + " userid=" + userid + " operationStatus=" + operationStatus + 
			" managementStatus=" + managementStatus + " desiredFirmwareLevel=" + this.desiredFirmwareLevel + 
			" currentFirmwareLevel=" + currentFirmwareLevel + " syncStatus=" + syncStatus + 
			"serialNumber=" + serialNumber + " deviceType=" + deviceType + " featureString=" + featureString + 
			" managedSetName=" + managedSetName + " master=" + master + " features=" + persistableArrayToString(features);
		retval += " devices=";

		return retval;

	}
	
    public String getPasswordVerify()
	{
		return passwordVerify;
	}

	public void setPasswordVerify(String passwordVerify)
	{
		this.passwordVerify = passwordVerify;
	}
	/**
	 * Joins the elements with ", " inside square brackets, and a null element prints as "null".
	 * Example: {"a","b"} gives "[a, b]", an empty array gives "[]", and a null array gives
	 * "[null]".
	 */
	private static final String persistableArrayToString(String[] array) {
		String retval = "[";
		if (array != null) {
			for (int i=0;i<array.length;i++) {
				retval += array[i];
				// The separator is added only when another element follows, so no trailing comma
				// appears.
				if (i+1 < array.length)
					retval += ", ";
			}
		} else 
			retval += "null";

		retval += "]";
		return retval;
	}
	
	
	
	public DeviceDetailForm()
	{
		super();
		final String METHOD_NAME = "DeviceDetailForm()";
		
	}

	/**
	 * @return Returns the devices.
	 */
	public List getDevices() {

		return devices;

	}

	/**
	 * @param devices
	 *            The devices to set.
	 */
	public void setDevices(List devices) {

		this.devices = devices;

	}

	/**
	 * @return operationStatus
	 */
	public String getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	public void setName(String n) {
		this.name = n;
	}
	
    public String getHostname()
	{
		return hostname;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getManagementStatus()
	{
		return managementStatus;
	}

	public void setManagementStatus(String managementStatus)
	{
		this.managementStatus = managementStatus;
	}

	public String getCurrentFirmwareLevel()
	{
		return currentFirmwareLevel;
	}

	public void setCurrentFirmwareLevel(String currentFirmwareLevel)
	{
		this.currentFirmwareLevel = currentFirmwareLevel;
	}

	public String getDesiredFirmwareLevel()
	{
		return desiredFirmwareLevel;
	}

	public void setDesiredFirmwareLevel(String desiredFirmwareLevel)
	{
		this.desiredFirmwareLevel = desiredFirmwareLevel;
	}

	

	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	public String[] getFeatures()
	{
		return features;
	}

	public void setFeatures(String[] features)
	{
		this.features = features;
	}
	
	public String getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public String getSyncStatus() 
	{
		return syncStatus;
	}
	public void setSyncStatus(String syncStatus) 
	{
		this.syncStatus = syncStatus;
	}
	
	public String getFeatureString() 
	{
		return featureString;
	}
	public void setFeatureString(String featureString) 
	{
		this.featureString = featureString;
	}
	public String getManagedSetName() {
		return managedSetName;
	}

	public void setManagedSetName(String managedSetName) {
		this.managedSetName = managedSetName;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public String getMgmtStatusImage() {
		return mgmtStatusImage;
	}

	public void setMgmtStatusImage(String mgmtStatusImage) {
		this.mgmtStatusImage = mgmtStatusImage;
	}

	public String getOpStatusImage() {
		return opStatusImage;
	}

	public void setOpStatusImage(String opStatusImage) {
		this.opStatusImage = opStatusImage;
	}

	public String getMasterImage() {
		return masterImage;
	}

	public void setMasterImage(String masterImage) {
		this.masterImage = masterImage;
	}
	
	public static final String KEY = "com.ibm.datapower.dmi.console.form.DeviceDetailForm";
	public static final String KEY_CACHE = "com.ibm.datapower.dmi.console.form.DeviceDetailFormCache";
	public static final String NEW_DEVICE_KEY = "com.ibm.datapower.dmi.console.form.NewDeviceDetailForm";
	public static final String FROM_MS = "fromMS";
	
	private String className = "DeviceDetailForm";

	public String getModelType()
	{
		return modelType;
	}

	public void setModelType(String modelType)
	{
		this.modelType = modelType;
	}
	
	/**
	 * Compares only refIds, so two forms with different names or statuses are equal if their
	 * refIds match; any object that is not a DeviceDetailForm, including null, gives false.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof DeviceDetailForm)) return false;
		return this.getRefId().equals(((DeviceDetailForm)o).getRefId());
	}

	public boolean isManaged()
	{
		return managed;
	}

	public void setManaged(boolean managed)
	{
		this.managed = managed;
	}

	public String getFirmwareManagementStatus()
	{
		return firmwareManagementStatus;
	}

	public void setFirmwareManagementStatus(String firmwareManagementStatus)
	{
		this.firmwareManagementStatus = firmwareManagementStatus;
	}

	public String getSettingsManagementStatus()
	{
		return settingsManagementStatus;
	}

	public void setSettingsManagementStatus(String settingsManagementStatus)
	{
		this.settingsManagementStatus = settingsManagementStatus;
	}

}
