/*
 * Holds the first step of creating a managed set: the set name and the chosen master device's id
 * and serial number, as plain properties with no checks between them.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

/**
 * This class is for Basic Information in creating a new Managed Set
 */
public class NewManagedSetBasicInformationForm extends AbstractDetailForm {

	/** The Constant KEY. */
	 	public static final String KEY = "newManagedSetBasicInformationForm";
	 	
	 	private String name;
	 	/**
	 	 * Starts null until a master device is chosen and set.
	 	 */
	 	private String masterDeviceId;
	 	private String masterSerialNumber;

		public String getMasterSerialNumber() {
			return masterSerialNumber;
		}

		public void setMasterSerialNumber(String masterSerialNumber) {
			this.masterSerialNumber = masterSerialNumber;
		}

		public String getMasterDeviceId() {
			return masterDeviceId;
		}

		public void setMasterDeviceId(String masterDeviceId) {
			this.masterDeviceId = masterDeviceId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

}
