/*
 * Holds one stored settings version of a managed set: name, version number, stored date,
 * description, image source and in-use flag. SettingsCopyToManagedSetBasicInformationForm scans
 * collections of these forms by refId to look up version numbers, matching how equals compares
 * them by inherited refId alone. getAdaptiveProperties turns on a copy-version link flag for
 * administrators.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ManagedSetSettingsVersionDetailForm extends AbstractDetailForm {

	//attributes from managedSet data that we care about...
	  
	 	/** The Constant KEY. */
	 	public static final String KEY =
	 			"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm";
	
	 	
	 	public static final String showCopyVersionLink = "com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm.showCopyVersionLink";
		
	 	@Override
		public Properties getAdaptiveProperties(HttpServletRequest req, Properties properties) {
			// When isAdmin is false the passed Properties come back unchanged, so the key keeps
			// whatever value it already had.
			if (DataPowerUtilities.isAdmin())
				properties.setProperty(showCopyVersionLink, "true");
		
			return properties;
		}

		private String  versionNumber;
	private String  dateStored;
	private String  description;
	private String  name;
	/**
	 * Unlike the other strings here, the image source starts as "" rather than null.
	 */
	private String currentImgSrc="";
	private boolean inUse;
	 
	
	public String getDateStored() {
		return dateStored;
	}

	public void setDateStored(String dateStored) {
		this.dateStored = dateStored;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersionNumber() {
		return versionNumber;
	}	

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		// A null refId makes the form unequal to every object, itself included.
		if (!(o instanceof ManagedSetSettingsVersionDetailForm)) return false;

	  boolean isEqual = (getRefId() != null && getRefId().equals(((ManagedSetSettingsVersionDetailForm) o).getRefId()));
		return (getRefId() != null && getRefId().equals(((ManagedSetSettingsVersionDetailForm) o).getRefId()));
	}

	public String getCurrentImgSrc() {
		return currentImgSrc;
	}

	public void setCurrentImgSrc(String currentImgSrc) {
		this.currentImgSrc = currentImgSrc;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
	
}
