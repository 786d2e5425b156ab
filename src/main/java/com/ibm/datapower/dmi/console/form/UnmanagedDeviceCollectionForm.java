package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * This is the data collection for the unmanaged device listing.
 */
public class UnmanagedDeviceCollectionForm extends AbstractCollectionForm {

	/** The Constant KEY. */
	 	public static final String KEY =
	 		"com.ibm.datapower.dmi.console.form.UnmanagedDeviceCollectionForm";
}
