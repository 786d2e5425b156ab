/*
 * Holds a managed set's settings view: its name, operation and management status strings, and its
 * device list. Strings start as "" and the list as an empty ArrayList, so a fresh form renders
 * without nulls.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.ArrayList;
import java.util.List;

	public class ManagedSetSettingsDetailForm extends AbstractDetailForm {

	private  String name = "";
	private  String operationStatus = "";
	private  String managementStatus = "";
	
	private List devices =  new ArrayList();
	/** The Constant KEY. */
 	public static final String KEY =
 			"com.ibm.datapower.dmi.console.form.ManagedSetSettingsDetailForm";

	public List getDevices() {
		return devices;
	}
	 
	/**
	 * Stores the given list itself, so later changes made by the caller show through the form.
	 */
	public void setDevices(List list) {
		this.devices = list;
	}
	public String getOperationStatus() {
		return  operationStatus;
	}
	public void setOperationStatus(String operationStatus) {
		this.operationStatus=operationStatus;
	}
	public  String getName() {
		return name;
	}
	public  void setName(String n) {
		this.name=n;
	}
	public String getManagementStatus() {
		return managementStatus;
	}
	public void setManagementStatus(String managementStatus) {
		this.managementStatus = managementStatus;
	}

}
