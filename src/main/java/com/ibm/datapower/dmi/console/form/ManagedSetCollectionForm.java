/*
 * Collection form for managed sets with no fields; it defines KEY and a second key,
 * DOMAIN_COPY_KEY, suffixed for domain copy.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * 
 * Holds the data for the collection form.
 * 
 */

public class ManagedSetCollectionForm extends AbstractCollectionForm
{
	
	
	public static final String KEY = "com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm";
	
	public static final String DOMAIN_COPY_KEY = "com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm_DOMAINCOPY";

}
