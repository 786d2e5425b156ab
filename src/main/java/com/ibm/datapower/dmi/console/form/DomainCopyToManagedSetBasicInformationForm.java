package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.Collection;
import java.util.Iterator;

public class DomainCopyToManagedSetBasicInformationForm extends AbstractDetailForm
{

	/**
	 * Short bean-style name, unlike the fully qualified class-name keys of most forms here.
	 */
	public static final String KEY = "domainCopyToManagedSetBasicInformationForm";
	private String version;
	
	private Collection allVersions;
	
	private String destinationManagedSet;
	
	private Collection allManagedSets;
	
	public DomainCopyToManagedSetBasicInformationForm() {
		super();		
	}

	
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
	
	/**
	 * Returns <code>Collection</code> of <code>ManagedSetDomainVersionDetailForm</code> objects.
	 * @return Collection of <code>ManagedSetDomainVersionDetailForm</code> objects.
	 */
	public Collection getAllVersions() {
		return allVersions;
	}
	
	/**
	 * Sets <code>Collection</code> of <code>ManagedSetDomainVersionDetailForm</code>.
	 * @param allVersions Collection of <code>ManagedSetDomainVersionDetailForm</code>.
	 */
	public void setAllVersions(Collection allVersions) {
		this.allVersions = allVersions;
	}

	
	/**
	 * Returns a <code>Collection</code> of <code>ManagedSetDetailForm</code> objects.
	 * @return Collection <code>ManagedSetDetailForm</code> objects.
	 */
	public Collection getAllManagedSets() {
		return allManagedSets;
	}
	
	/**
	 * Sets <code>Collection</code> of <code>ManagedSetDetailForms</code> objects.
	 * @param allManagedSets Collection of ManagedSetDetailForm objects.
	 */
	public void setAllManagedSets(Collection allManagedSets) {
		this.allManagedSets = allManagedSets;
	}
	
	/**
	 * Returns a <code>String</code> representing a DataPower version number.
	 * @param versionKey The version key.
	 * @return String representing a version number, or null if none matches.
	 */
	public String findVersionNumberForVersionKey(String versionKey) {
		
		// With no versions set there is nothing to search, so the lookup returns null.
		if (this.allVersions == null)
			return null;
		
		// The first version whose refId equals versionKey wins. Each element must be a
		// ManagedSetDomainVersionDetailForm or the cast throws. versionKey must be non-null once
		// the collection has an element; an empty collection returns null without reading it.
		Iterator iter = this.allVersions.iterator();
		while(iter.hasNext()) {
			ManagedSetDomainVersionDetailForm detailForm = (ManagedSetDomainVersionDetailForm)iter.next();
			if (versionKey.equals(detailForm.getRefId()))
				return detailForm.getVersionNumber();
		}
		
		return null;
	}

}
