/*
 * Settings version listing collection form that adds only its KEY constant to inherited collection
 * behavior.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

public class ManagedSetSettingsVersionCollectionForm extends AbstractCollectionForm {

	/** The Constant KEY. */
	 	public static final String KEY =
	 		"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm";
}
