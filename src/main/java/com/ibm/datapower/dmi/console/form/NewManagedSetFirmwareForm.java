/*
 * Holds the firmware step of creating a managed set: an uploaded image file, a second upload
 * field, a remote node and path, a description, file and browse type selectors and the install
 * button value. Struts fills the fields from the request, and reset clears only the two uploaded
 * files so each request starts without an earlier upload.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import javax.servlet.ServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * This class is for Firmware file in creating a new Managed Set
 */
public class NewManagedSetFirmwareForm extends AbstractDetailForm {

	public NewManagedSetFirmwareForm() {
		super();
	}
	
	/** The Constant KEY. */
	 	public static final String KEY = "newManagedSetFirmwareForm";
	 	
	 	private FormFile firmwareImage;
	 	/**
	 	 * Both type selectors start as "local"; the remaining strings start as "" and the two
	 	 * files as null.
	 	 */
	 	private String  fileType="local";
	 	private String browseType ="local";
	 	
	 	private String remoteNode = "";
	 	
	 	/** Local Filepath - File Upload */
	 	private FormFile localFilepath;
	 	
	 	private String remoteFilepath="";
	 	
	 	private String firmwareInstallButton = "";
	 	private String description = "";
	 	
		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getFirmwareInstallButton() {
			return firmwareInstallButton;
		}

		public void setFirmwareInstallButton(String firmwareInstallButton) {
			this.firmwareInstallButton = firmwareInstallButton;
		}

		public FormFile getLocalFilepath() {
			return localFilepath;
		}

		public void setLocalFilepath(FormFile localFilepath) {
			this.localFilepath = localFilepath;
		}

		public String getRemoteFilepath() {
			return remoteFilepath;
		}

		public void setRemoteFilepath(String remoteFilepath) {
			this.remoteFilepath = remoteFilepath;
		}

		public String getRemoteNode() {
			return remoteNode;
		}

		public void setRemoteNode(String remoteNode) {
			this.remoteNode = remoteNode;
		}

		public String getFileType() {
			return fileType;
		}

		public void setFileType(String fileType) {
			this.fileType = fileType;
		}

		public FormFile getFirmwareImage() {
			return firmwareImage;
		}

		public void setFirmwareImage(FormFile firmwareImage) {
			this.firmwareImage = firmwareImage;
		}
		
		public String getBrowseType() {
			return browseType;
		}

		public void setBrowseType(String browseType) {
			this.browseType = browseType;
		}
		
		@Override
		public void reset(ActionMapping am, ServletRequest req){  
			// The superclass reset runs first, then both FormFile fields are nulled; the string
			// fields keep their values.
			super.reset(am, req);
			this.localFilepath= null;
			this.firmwareImage= null;
		}
}
