/*
 * Backs the first step of copying a settings version to another managed set: the chosen version
 * key, every available version, the candidate managed sets and the destination set's refId.
 * findVersionNumberForVersionKey turns a chosen key back into its version number by scanning the
 * version forms.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.Collection;
import java.util.Iterator;

public class SettingsCopyToManagedSetBasicInformationForm extends AbstractDetailForm {

	
	/** The Constant KEY. */
	 	public static final String KEY = "settingsCopyToManagedSetBasicInformationForm";
	 	
	 	private String version;
	 	
	 	private Collection allVersions;
	 	//Collection of ManagedSetSettingsVersionDetailForm's passed into this form
	 	private Collection managedSets;
	 	//Collection of ManagedSets
	 	private String destinationManagedSet;
	 	//Refid of managed set to copy to...
	 	
		public String getDestinationManagedSet() {
			return destinationManagedSet;
		}
		
		public void setDestinationManagedSet(String destinationManagedSet) {
			this.destinationManagedSet = destinationManagedSet;
		}
		
	 	public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public Collection getAllVersions() {
			return allVersions;
		}

		public void setAllVersions(Collection allVersions) {
			this.allVersions = allVersions;
		}
		
		public Collection getManagedSets() {
			return managedSets;
		}

		public void setManagedSets(Collection managedSets) {
			this.managedSets = managedSets;
		}
		
		/**
		 * Scans allVersions in order, casting each element to ManagedSetSettingsVersionDetailForm,
		 * and returns the version number of the first whose refId equals versionKey; null comes
		 * back when allVersions is null or nothing matches. With refIds "a" and "b", key "b"
		 * yields the second form's number.
		 */
		public String findVersionNumberForVersionKey(String versionKey){
			if (allVersions == null)
				return null;
			Iterator iter = allVersions.iterator();
			while (iter.hasNext()){
				 ManagedSetSettingsVersionDetailForm detailForm = (ManagedSetSettingsVersionDetailForm)iter.next();
				 if (versionKey.equals(detailForm.getRefId()))
					 return detailForm.getVersionNumber();
			}
			return null;
		}
}
