/*
 * Holds the choices for a firmware change: a desired level picked from levels, or a file given
 * either as an uploaded FormFile or as a remote path, plus a change type and description. The
 * constructor gives every String field an empty value except firmwareInstallButton, which starts
 * as "existing". levels starts as an empty list, so getters return non-null values until a setter
 * stores null. reset clears only the upload.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.Collection;

import javax.servlet.ServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * 
 * Holds the data for the detail form.
 * 
 */

public class ChangeFirmwareForm extends AbstractDetailForm 
{
	
	private String desiredLevel;
	
	private String filename;
	
	private String remoteFilepath;
	
	/**
	 * Defaults to "existing" in the constructor; any other value arrives through
	 * setFirmwareInstallButton.
	 */
	private String firmwareInstallButton;
	
	private String versionKey;
	
	
	/**
	 * Untyped collection, an empty LinkedList until setLevels replaces it; setLevels stores the
	 * caller's reference as given, so a null argument makes getLevels return null.
	 */
	private Collection levels;

	
	
	
	
	/**
	 * The constructor leaves this unset, so it is null until an upload is bound, and reset sets it
	 * back to null.
	 */
	private org.apache.struts.upload.FormFile localFilepath;

	private String changeType;
	
	private String description;
	
	public ChangeFirmwareForm() 
	{
		super();
		desiredLevel = "";
		filename = "";
		remoteFilepath="";
		firmwareInstallButton = "existing";
		versionKey="";
		levels = new java.util.LinkedList();
		changeType = "";
		description = "";
	}
	
	public Collection getLevels() {
		return levels;
	}
	
	public void setLevels(Collection levels) {
		this.levels = levels;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {		
		this.filename = filename;
	}

	public String getFirmwareInstallButton() {
		return firmwareInstallButton;
	}

	public void setFirmwareInstallButton(String firmwareInstallButton) {
		this.firmwareInstallButton = firmwareInstallButton;
	}

	public org.apache.struts.upload.FormFile getLocalFilepath() {
		return localFilepath;
	}

	public void setLocalFilepath(org.apache.struts.upload.FormFile localFilepath) {
		this.localFilepath = localFilepath;
	}

	public String getRemoteFilepath() {
		return remoteFilepath;
	}

	public void setRemoteFilepath(String remoteFilepath) {
		this.remoteFilepath = remoteFilepath;
	}

	public String getDesiredLevel() {
		return desiredLevel;
	}

	public void setDesiredLevel(String desiredLevel) {
		this.desiredLevel = desiredLevel;
	}
	/**
	 * Fully qualified class name used as this form's key string.
	 */
	public static final String KEY = "com.ibm.datapower.dmi.console.form.ChangeFirmwareForm";

	public String getVersionKey() {
		return versionKey;
	}

	public void setVersionKey(String versionKey) {
		this.versionKey = versionKey;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
    /**
     * Struts calls reset before filling the form from a request. Clearing localFilepath here drops
     * an upload left from an earlier request, while every other field keeps its value after the
     * superclass reset.
     */
    public void reset( ActionMapping am,  ServletRequest req ) {
        super.reset(am, req);
        localFilepath = null;
    }

}
