package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

/**
 * 
 * Holds the file name on the server to export the repository to.
 * 
 */

public class ExportRepositoryBasicInformationForm extends AbstractDetailForm
{

	public static final String KEY = "exportRepositoryBasicInformationForm";

	private String remoteFilename = "";

	public String getRemoteFilename() {
		return remoteFilename;
	}

	public void setRemoteFilename(String remoteFilename) {
		this.remoteFilename = remoteFilename;
	}

}
