/*
 * Carries the device choices for editing which devices belong to a managed set: the pool of
 * unmanaged devices, the devices picked on the page, the arrays of devices added to and removed
 * from the set, the master device and a select action. Every array and collection starts empty and
 * each string starts as "", so getters return non-null values until a setter stores null. Most
 * accessors trace their value through a shared class logger at FINER, with arrays rendered by
 * arrayToString; the select action accessors do not log.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ManagedSetEditDevicesForm extends AbstractDetailForm {

 	 
  	protected final static String CLASS_NAME = ManagedSetEditDevicesForm.class.getName();
  	String className = "ManagedSetEditDevicesForm:";
  	protected static Logger logger = null;

    static {
        // The logger is created once for the class and joined to the console logging group before
        // any instance logs.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
  /**
    * Convert a String array into a String for logging
    * @param in - String array
    * @return - the stringified array
    */
  private String arrayToString(String[] in) {
  	
  	// Builds "[a,b]" for {"a","b"} and "[]" for an empty array; a null array throws
  	// NullPointerException at in.length.
  	String ret="[";
  	for (int i=0; i< in.length; i++) {
  		ret+=in[i];
  		if (i<(in.length-1)) {
  			ret+=",";			//to separate elements
  		}
  	}
  	ret+="]";
  	return ret;
  }
  
	private Collection unManagedDevices = new ArrayList();
	private String[] selectedDevices  = new String[0];

	private String selectAction="";
	
	private String[] deletedFromManagedSet  = new String[0];
	private String[] addedToManagedSet  = new String[0];
	
	public String[] getAddedToManagedSet() {
		logger.logp(Level.FINER, CLASS_NAME, "","getAddedToManagedSet" + " returning: " + arrayToString(addedToManagedSet));
		return addedToManagedSet;
	}

	public void setAddedToManagedSet(String[] addedToManagedSet) {
		// The message, including arrayToString, is built before logp checks the level, so each
		// array getter and setter needs a non-null array even when FINER is off.
		logger.logp(Level.FINER, CLASS_NAME, "","setAddedToManagedSet" + " setting: " + arrayToString(addedToManagedSet));
		this.addedToManagedSet = addedToManagedSet;
	}

	public String[] getDeletedFromManagedSet() {
		logger.logp(Level.FINER, CLASS_NAME, "","getDeletedFromManagedSet" + " returning: " + arrayToString(deletedFromManagedSet));
		return deletedFromManagedSet;
	}

	public void setDeletedFromManagedSet(String[] deletedFromManagedSet) {
		
		logger.logp(Level.FINER, CLASS_NAME, "","etDeletedFromManagedSet" + " setting: " + arrayToString(deletedFromManagedSet));
		this.deletedFromManagedSet = deletedFromManagedSet;
	}

	private String master = "";	  
	   
	public String getMaster() {
		logger.logp(Level.FINER, CLASS_NAME, "","getMaster" + " returning: " + master);
		return master;
	}

	public void setMaster(String master) {
		logger.logp(Level.FINER, CLASS_NAME, "","setMaster" + " setting: " + master);
		this.master = master;
	}

	/** The Constant KEY. */
	 	public static final String KEY =
	 		"com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm";
	 	    
	public String[] getSelectedDevices() {
		logger.logp(Level.FINER, CLASS_NAME, "","getSelectedDevices" + " returning: " + arrayToString(selectedDevices));
		return selectedDevices;
	}

	public void setSelectedDevices(String[] selectedDevices) {
		logger.logp(Level.FINER, CLASS_NAME, "","setSelectedDevices" + " setting: " + arrayToString(selectedDevices));
		this.selectedDevices = selectedDevices;
	}

	public Collection getUnManagedDevices() {
		// Collections are logged through their own toString, and a null one prints as "null"
		// without failing.
		logger.logp(Level.FINER, CLASS_NAME, "","getUnManagedDevices" + " returning: " + unManagedDevices);

		return unManagedDevices;
	}

	public void setUnManagedDevices(Collection unmanagedDevices) {
		logger.logp(Level.FINER, CLASS_NAME, "","setUnManagedDevices" + " setting: " + unmanagedDevices);

		this.unManagedDevices = unmanagedDevices;
	}

	public String getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(String selectAction) {
		this.selectAction = selectAction;
	}

}
