/*
 * Adds only a KEY constant to the inherited detail form behavior.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

public class NewManagedSetDetailForm extends AbstractDetailForm {
	/** The Constant KEY. */
	 	public static final String KEY = "com.ibm.datapower.dmi.console.form.NewManagedSetDetailForm";
}
