/*
 * Form bean for a domain's detail page. It holds the domain name, its operation and management
 * status, and an image for each status, all as strings that start out as "" rather than null.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

/**
 * 
 * Holds the data for the detail form of a domain.
 * 
 */

public class DomainDetailForm extends AbstractDetailForm
{

	/**
	 * KEY is the fully qualified name of this class.
	 */
	public static final String KEY = "com.ibm.datapower.dmi.console.form.DomainDetailForm";

	private String name = "";

	private String operationStatus = "";

	private String managementStatus = "";

	private String opStatusImage = "";

	private String mgmtStatusImage = "";

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getOperationStatus()
	{
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus)
	{
		this.operationStatus = operationStatus;
	}

	public String getManagementStatus()
	{
		return managementStatus;
	}

	public void setManagementStatus(String managementStatus)
	{
		this.managementStatus = managementStatus;
	}

	public String getOpStatusImage()
	{
		return opStatusImage;
	}

	public void setOpStatusImage(String opStatusImage)
	{
		this.opStatusImage = opStatusImage;
	}

	public String getMgmtStatusImage()
	{
		return mgmtStatusImage;
	}

	public void setMgmtStatusImage(String mgmtStatusImage)
	{
		this.mgmtStatusImage = mgmtStatusImage;
	}

}
