package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

/**
 * This class is for create new Managed Set flow
 */
public class NewManagedSetDevicesForm extends AbstractDetailForm {

	/** The Constant KEY. */
	 	public static final String KEY = "newManagedSetDevicesForm";

}
