package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * 
 * Holds the data for the collection form.
 * 
 */

public class ManagedDomainCollectionForm extends AbstractCollectionForm
{

	/**
	 * Key string equal to this class's fully qualified name.
	 */
	public static final String KEY = "com.ibm.datapower.dmi.console.form.ManagedDomainCollectionForm";
	
}
