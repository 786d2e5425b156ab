package com.ibm.datapower.dmi.console.form;

import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Manager settings form. maxVersionsToStore is kept as a String, so nothing here checks that it is
 * a number or in range. Its value is traced whenever it is read or written.
 */
public class ManagerDetailForm extends AbstractDetailForm {

 	/** The Constant KEY. */
 	public static final String KEY = "com.ibm.datapower.dmi.console.form.ManagerDetailForm"; 
 	/** Unique string for the ManagerDetailForm */

 	public static final String KEY_CACHE = "com.ibm.datapower.dmi.console.form.ManagerDetailFormCache"; 
 	/** Unique string to identify/access cache entry for ManagerDetailForm */

 	protected final static String CLASS_NAME = ManagerDetailForm.class.getName();
 	protected static Logger logger = null;
 	
 	static {
 		// Joined to the console logger group so that group's trace level governs these FINER
 		// messages.
 		logger = Logger.getLogger(CLASS_NAME);
 		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
 	}

		
	private String managerStatus;
	/** The current manager status. For display purposes only. */

	private String maxVersionsToStore;
	/** The max number of versions the manager will store for any given object. */

	private String versionsDirectory;
	/** The temp versions directory on the Manager domain. */

	private String name = "";
	
	/**
	 * Only traces; every field keeps its declared default: null, except name, which starts as "".
	 */
	public ManagerDetailForm() {
		final String METHOD_NAME = "ManagerDetailForm()";
	   	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering/leaving construtor");
	}
	
	/* Set so the import/export links are displayed on the JSP */
	public static final String showImportExportLinks = "com.ibm.datapower.dmi.console.form.ManagerDetailForm.showImportExportLinks";
	
	@Override
	public Properties getAdaptiveProperties(HttpServletRequest req, Properties properties){
		// Only admins get the import/export links flag. Non-admins get the properties back as
		// passed in.
		if (DataPowerUtilities.isAdmin())
			properties.setProperty(showImportExportLinks, "true");
	
		return properties;
	}
	
	/**
	 * Get the maximum versions to store
	 *  
	 *  @return String max versions to store
	 */
	public String getMaxVersionsToStore() {
		final String METHOD_NAME = "getMaxVersionsToStore()";
	   	// Logged before returning, so the trace shows null if no value was ever set.
	   	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering/leaving getMaxVersionsToStore + maxVersionsToStore=" + maxVersionsToStore);

		return this.maxVersionsToStore;
	}
	/**
	 * Set the maximum versions to store
	 * 
	 * @param maxVersionsToStore string holding the max number of versions the Manager will store
	 */
	public void setMaxVersionsToStore(String maxVersionsToStore) {
		final String METHOD_NAME = "setMaxVersionsToStore(String)";
	   	// The raw incoming value is traced before it is stored. A blank or non-numeric entry
	   	// therefore shows up as received.
	   	logger.logp(Level.FINER, CLASS_NAME, "setMaxVersionsToStore(String)", "entering/leaving setMaxVersionsToStore + maxVersionsToStore=" + maxVersionsToStore);

		this.maxVersionsToStore = maxVersionsToStore;
	}

	public String getName() {
		return name;
	}

	public void setName(String n) {
		this.name = n;
	}

	public String getVersionsDirectory() {
		return versionsDirectory;	
	}

	public void setVersionsDirectory(String versionsDirectory) {
		this.versionsDirectory = versionsDirectory;
	}

	public String getManagerStatus() {
		return  managerStatus;
	}

	public void setManagerStatus(String managerStatus) {
		this.managerStatus = managerStatus;
	}
}
