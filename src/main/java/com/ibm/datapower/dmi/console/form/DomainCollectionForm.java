/*
 * Collection form for domains that adds no fields; it only defines two key strings, the second
 * marked for unmanaged domains, and its constructor just calls the superclass.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * 
 * Holds the data for the collection form.
 * 
 */

public class DomainCollectionForm extends AbstractCollectionForm
{

	public DomainCollectionForm() {
		super();		

	}
	
	public static final String KEY = "com.ibm.datapower.dmi.console.form.DomainCollectionForm";
	public static final String KEY_UNMANAGED = "com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm";

}
