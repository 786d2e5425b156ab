/*
 * Holds one firmware's details for a detail page: version key and version, manufacture date,
 * device and model type, name, description, managed set name, management status and feature
 * strings. Every field starts null, since the constructor only calls the superclass. Its reset for
 * an HTTP request does nothing, so values survive a reset rather than being cleared.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * 
 * Holds the data for the detail form.
 * 
 */

public class FirmwareDetailForm extends AbstractDetailForm
{
	private String versionKey;
	private String version;
	private String manfDate;
	
	private String deviceType;
	private String name;
	private String description;
	
	private String managedSetName;
	
	private String managementStatus;
	
	/**
	 * features and allFeatures are each a single String, not an array as in DeviceDetailForm.
	 */
	private String features;
	private String modelType;
	
	private String allFeatures;

	public FirmwareDetailForm()
	{
		super();
	}


	public String getFeatures() {
		return features;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public String getManagementStatus()
	{
		return managementStatus;
	}

	public void setManagementStatus(String managementStatus)
	{
		this.managementStatus = managementStatus;
	}

	public String getManagedSetName()
	{
		return managedSetName;
	}

	public void setManagedSetName(String managedSetName)
	{
		this.managedSetName = managedSetName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}


	public String getDeviceType()
	{
		return deviceType;
	}


	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}


	public String getManfDate()
	{
		return manfDate;
	}


	public void setManfDate(String manfDate)
	{
		this.manfDate = manfDate;
	}


	public String getVersionKey()
	{
		return versionKey;
	}


	public void setVersionKey(String versionKey)
	{
		this.versionKey = versionKey;
	}


	public String getDescription()
	{
		return description;
	}


	public void setDescription(String description)
	{
		this.description = description;
	}


	public static final String KEY = "com.ibm.datapower.dmi.console.form.FirmwareDetailForm";


	public String getAllFeatures()
	{
		return allFeatures;
	}


	public void setAllFeatures(String allFeatures)
	{
		this.allFeatures = allFeatures;
	}


	public String getModelType()
	{
		return modelType;
	}


	public void setModelType(String modelType)
	{
		this.modelType = modelType;
	}
    /**
     * The empty body replaces the superclass version for this signature, so no superclass reset
     * work runs for an HTTP request and every field keeps its value.
     */
    public void reset( ActionMapping am,  HttpServletRequest req ) {
    }

}
