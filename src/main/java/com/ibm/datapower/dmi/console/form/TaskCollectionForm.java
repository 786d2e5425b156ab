package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * This is the data collection for the task collection listing.
 * In this case, it will be a set of base properties.
 */
public class TaskCollectionForm extends AbstractCollectionForm {
	/** The Constant KEY. */

	public static final String KEY =
		"com.ibm.datapower.dmi.console.form.TaskCollectionForm";

}
