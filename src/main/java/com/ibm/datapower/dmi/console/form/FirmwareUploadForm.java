package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * 
 * Holds the data for the collection form.
 * 
 */

public class FirmwareUploadForm extends AbstractCollectionForm
{

	public FirmwareUploadForm() {
		super();		

	}
	
	/**
	 * Key string equal to this class's fully qualified name.
	 */
	public static final String KEY = "com.ibm.datapower.dmi.console.form.FirmwareUploadForm";
	

}
