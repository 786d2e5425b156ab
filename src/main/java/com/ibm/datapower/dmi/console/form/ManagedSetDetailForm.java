/*
 * Holds one managed set's details: name, operation and management statuses with their images,
 * firmware and settings data, master device id, device type and a device list. Every String field
 * starts empty, and devices starts as an empty list. getAdaptiveProperties adds a
 * change-firmware-link flag for admins, and equality goes by name alone.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Holds the data for the detail form.
 * 
 */

public class ManagedSetDetailForm extends AbstractDetailForm
{

	/*
	 * 
	 * Form variables
	 */
	private String name = "";

	private String operationStatus = "";

	private String managementStatus = "";

	/**
	 * Starts as an empty ArrayList; setDevices stores the caller's reference, so later changes to
	 * that list show through getDevices.
	 */
	private List devices = new java.util.ArrayList();

	private String mgmtStatusImage = "";

	private String opStatusImage = "";

	private String firmwareVersion = "";

	private String firmwareManagementStatus = "";
	
	private String settingsManagementStatus = "";
	
	private String masterDeviceId = "";
	
	private String deviceType = "";
	
	private String settingsVersionId = "";
	
	/**
	 * Adds the showChangeFWLink key with the value "true" only when DataPowerUtilities.isAdmin()
	 * returns true. It returns props directly without calling the superclass, so nothing the
	 * superclass would add is included.
	 */
	public Properties getAdaptiveProperties(HttpServletRequest request, 
            Properties props)
    {
        if(DataPowerUtilities.isAdmin())
        	props.setProperty("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm.showChangeFWLink", "true");
        return props;
    }

	/**
	 * @return Returns the devices.
	 */
	public List getDevices()
	{

		return devices;

	}

	/**
	 * @param devices
	 *            The devices to set.
	 */
	public void setDevices(List devices)
	{

		this.devices = devices;

	}

	/**
	 * @return operationStatus
	 */
	public String getOperationStatus()
	{
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus)
	{
		this.operationStatus = operationStatus;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	public void setName(String n)
	{

		this.name = n;
	}

	public String getManagementStatus()
	{
		return managementStatus;
	}

	public void setManagementStatus(String managementStatus)
	{
		this.managementStatus = managementStatus;
	}

	public String getMgmtStatusImage()
	{
		return mgmtStatusImage;
	}

	public void setMgmtStatusImage(String mgmtStatusImage)
	{
		this.mgmtStatusImage = mgmtStatusImage;
	}

	/**
	 * Prints only name and the two statuses, e.g. "(name=set1, managementstatus = ok, opstatus =
	 * up)"; all other fields are left out.
	 */
	public String toString()
	{

		String retval = "";
		retval += "(name=" + this.name + ", managementstatus = " + this.managementStatus + ", opstatus = " + this.operationStatus + ")";

		return retval;

	}

	public String getFirmwareVersion()
	{
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion)
	{
		this.firmwareVersion = firmwareVersion;
	}

	public String getSettingsManagementStatus()
	{
		return settingsManagementStatus;
	}

	public void setSettingsManagementStatus(String settingsManagementStatus)
	{
		this.settingsManagementStatus = settingsManagementStatus;
	}

	public String getOpStatusImage()
	{
		return opStatusImage;
	}

	public void setOpStatusImage(String opStatusImage)
	{
		this.opStatusImage = opStatusImage;
	}

	public static final String KEY = "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm";
	
	/**
	 * Holds the same key string that getAdaptiveProperties sets for admins.
	 */
	public static final String showChangeFWLink = "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm.showChangeFWLink";

	/**
	 * Equality depends only on name: two forms with the same name are equal whatever their
	 * statuses or devices, two null names count as equal, and any object that is not a
	 * ManagedSetDetailForm, including null, gives false.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ManagedSetDetailForm)) return false;
		return java.util.Objects.equals(this.name, ((ManagedSetDetailForm) o).getName());
	}

	public String getMasterDeviceId()
	{
		return masterDeviceId;
	}

	public void setMasterDeviceId(String masterDeviceId)
	{
		this.masterDeviceId = masterDeviceId;
	}

	public String getFirmwareManagementStatus()
	{
		return firmwareManagementStatus;
	}

	public void setFirmwareManagementStatus(String firmwareManagementStatus)
	{
		this.firmwareManagementStatus = firmwareManagementStatus;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	
	public String getSettingsVersionId()
	{
		return settingsVersionId;
	}

	public void setSettingsVersionId(String settingsVersionId)
	{
		this.settingsVersionId = settingsVersionId;
	}

}
