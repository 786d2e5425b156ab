/*
 * Collection form for devices with no fields of its own; it only adds two key strings, one plain
 * and one suffixed for devices still unmanaged.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

/**
 * 
 * Holds the data for the collection form.
 * 
 */

public class DeviceCollectionForm extends AbstractCollectionForm
{

	public static final String KEY = "com.ibm.datapower.dmi.console.form.DeviceCollectionForm";
	public static final String STILL_UNMANAGED_KEY = "com.ibm.datapower.dmi.console.form.DeviceCollectionForm_StillUnmanaged";

}
