/*
 * Gives static access to localized message text by key. Each public constant holds a key into the
 * "wrdwebsphere" resource bundle, and both getResourceString methods forward to one private
 * instance created when the class is initialized. The bundle is loaded in the initializeBundle
 * override; if loading throws, the error is logged and resourceBundle keeps whatever value it
 * already had. Callers pass one of these constants, or the same literal string, and may add an
 * array of values to substitute into the message.
 */
package com.ibm.etools.wrd.websphere.v7.internal;

import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;

import java.util.ResourceBundle;

import org.eclipse.wst.common.frameworks.internal.Messages;

/**
 * Each key must match its bundle entry character for character, because ResourceBundle lookups are
 * case-sensitive. Search the bundle by a constant's string value rather than its field name, since
 * the two differ in places: FAIL_TO_CONNECT looks up FAILED_TO_CONNECT, and INSTALL_EAR looks up
 * INSTALL_EAR_FILE.
 */
public class WRDMessages extends Messages {
	public static final String EXISTING_APP_CHANGE = "APP_MODIFIED"; //$NON-NLS-1$
	public static final String RESTARTING_APP = "APP_RESTARTING"; //$NON-NLS-1$
	public static final String NEW_APP_ADDED = "APP_ADDED"; //$NON-NLS-1$
	public static final String INSTALLING_NEW_APP = "APP_INSTALL_NEW"; //$NON-NLS-1$
	public static final String FAILED_START = "APP_START_FAIL"; //$NON-NLS-1$
	public static final String START_OK = "APP_START_SUCCESS"; //$NON-NLS-1$
	public static final String APP_RUNNING = "APP_RUNNING"; //$NON-NLS-1$
	public static final String INSTALL_OK = "APP_INSTALL_COMPLETE"; //$NON-NLS-1$
	public static final String STARTING_APP = "APP_STARTING"; //$NON-NLS-1$
	public static final String APP_UNINSTALLED = "APP_UNINSTALLED"; //$NON-NLS-1$
	public static final String UNINSTALLING_APP = "APP_UNINSTALLING"; //$NON-NLS-1$
	public static final String PUBLISHING = "PUBLISHING"; //$NON-NLS-1$
	public static final String UNINSTALLING = "UNINSTALLING"; //$NON-NLS-1$
	public static final String FAIL_LOCATE_SERVER = "UNABLE_lOCATE_SERVER_MBEAN";//$NON-NLS-1$
	public static final String FAIL_LOCATE_APPMGMT = "UNABLE_lOCATE_APP_MANAGEMENT_MBEAN";//$NON-NLS-1$
	public static final String FAIL_LOCATE_APPMGR = "UNABLE_lOCATE_APPLICATION_MANAGER_MBEAN";//$NON-NLS-1$
	public static final String FAIL_LOCATE_NODEAGENT = "UNABLE_lOCATE_NODE_AGENT_MBEAN";//$NON-NLS-1$
	public static final String FAILED_INSTALL = "APP_INSTALL_FAIL"; //$NON-NLS-1$
	public static final String UPDATING_APP = "APP_UPDATING"; //$NON-NLS-1$
	public static final String PUBLISH_FAIL = "PUBLISH_FAIL"; //$NON-NLS-1$
	public static final String PUBLISH_SUCCESS = "PUBLISH_SUCCESS"; //$NON-NLS-1$
	public static final String CHECK_DETAILS = "CHECK_DETAILS"; //$NON-NLS-1$
	public static final String REINSTALL_APP = "APP_REINSTALLING"; //$NON-NLS-1$
	public static final String SYNC_SERVER = "SYNC_SERVER"; //$NON-NLS-1$
	public static final String CREATE_ZIP = "CREATE_ZIP"; //$NON-NLS-1$
	public static final String UPLOAD_ZIP = "UPLOAD_ZIP"; //$NON-NLS-1$
	public static final String UPDATE_APP_ON_SERVER = "UPDATE_APP_ON_SERVER"; //$NON-NLS-1$
	public static final String DOWNLOAD_PUB_DATA = "DOWNLOAD_PUB_DATA"; //$NON-NLS-1$
	public static final String UPDATE_PUB_DATA = "UPDATE_PUB_DATA"; //$NON-NLS-1$
	public static final String UPLOAD_PUB_DATA = "UPLOAD_PUB_DATA"; //$NON-NLS-1$
	public static final String EXPORT_EAR = "EXPORT_EAR"; //$NON-NLS-1$
	public static final String UNPUBLISH = "UNPUBLISH"; //$NON-NLS-1$
	public static final String FAIL_LOCATE_ADMINOPER = "FAIL_LOCATE_ADMINOPER";//$NON-NLS-1$
	public static final String FAIL_LOCATE_NOTFSERVICE = "FAIL_LOCATE_NOTFSERVICE";//$NON-NLS-1$
	public static final String FILE_READ_FAIL = "FILE_READ_FAIL"; //$NON-NLS-1$
	public static final String FILE_READ_CONTENTS_FAIL = "FILE_READ_CONTENTS_FAIL"; //$NON-NLS-1$
	public static final String INVALID_CLASSIFIER = "INVALID_CLASSIFIER"; //$NON-NLS-1$
	public static final String UPDATE_SUCCESS = "UPDATE_SUCCESS"; //$NON-NLS-1$
	public static final String NODE_NOT_FOUND = "NODE_NOT_FOUND"; //$NON-NLS-1$
	public static final String RA_NOT_FOUND = "RA_NOT_FOUND"; //$NON-NLS-1$
	public static final String WAS_REQUEST_START = "WAS_REQUEST_START";//$NON-NLS-1$
	public static final String WAS_REQUEST_EXIST = "WAS_REQUEST_EXIST";//$NON-NLS-1$
	public static final String NOT_VALID_HOST = "NOT_VALID_HOST";//$NON-NLS-1$
	/**
	 * Several constants here use a value that differs from the field name, for example
	 * INSTALL_STANDALONE_RAR reads the INSTALL_RAR_FILE entry, so renaming a field does not change
	 * which text is shown.
	 */
	public static final String INSTALL_STANDALONE_RAR = "INSTALL_RAR_FILE";//$NON-NLS-1$
	public static final String INSTALL_EAR = "INSTALL_EAR_FILE";//$NON-NLS-1$
	public static final String CREATING_EAR_WRAPPER = "CREATE_EAR_WRAPPER";//$NON-NLS-1$
	public static final String UNINSTALL_RAR = "UNINSTALL_RAR";//$NON-NLS-1$
	public static final String DELETE_EAR_WRAPPER = "DELETE_EAR_WRAPPER";//$NON-NLS-1$
	public static final String UNINSTALL_EAR = "DELETE_EAR_WRAPPER";//$NON-NLS-1$
	public static final String FAIL_UPDATE_MODULE = "FAIL_UPDATE_MODULE";//$NON-NLS-1$
	public static final String FAIL_UPDATE_APP = "FAIL_UPDATE_APP";//$NON-NLS-1$
	public static final String FAIL_UNINSTALL_APP = "FAIL_UNINSTALL_APP";//$NON-NLS-1$
	public static final String FAIL_INSTALL_APP = "FAIL_INSTALL_APP";//$NON-NLS-1$
	public static final String FAIL_DEL_MODULE = "FAIL_DEL_MODULE";//$NON-NLS-1$
	public static final String OK_DEL_MODULE = "OK_DEL_MODULE";//$NON-NLS-1$
	public static final String SUCCESS_UPDATE_MODULE = "SUCCESS_UPDATE_MODULE";//$NON-NLS-1$
	public static final String APP_NOT_INSTALLED = "APP_NOT_INSTALLED";//$NON-NLS-1$
	public static final String SEE_SERVER_LOGS = "SEE_SERVER_LOGS";//$NON-NLS-1$
	public static final String SUCCESS_RAR_INSTALL = "SUCCESS_RAR_INSTALL";//$NON-NLS-1$
	public static final String FAIL_RAR_INSTALL = "FAIL_RAR_INSTALL";//$NON-NLS-1$
	public static final String SUCCESS_RAR_UNINSTALL = "SUCCESS_RAR_UNINSTALL";//$NON-NLS-1$
	public static final String FAIL_RAR_UNINSTALL = "FAIL_RAR_UNINSTALL";//$NON-NLS-1$
	public static final String FAIL_TO_CONNECT = "FAILED_TO_CONNECT";//$NON-NLS-1$
	public static final String UPDATE_NOT_REQUIRED = "UPDATE_NOT_REQUIRED";//$NON-NLS-1$
	public static final String VALIDATION_PROBLEM1 = "VALIDATION_PROBLEM1";//$NON-NLS-1$
	public static final String VALIDATION_PROBLEM2 = "VALIDATION_PROBLEM2";//$NON-NLS-1$
	public static final String NULL_PARAM = "NULL_ARGUMENT";//$NON-NLS-1$
	/**
	 * This single shared instance is the only object of this class, because the constructor is
	 * private and this field is its only caller. Both static lookups go through it, so they share
	 * one loaded bundle.
	 */
	private static final WRDMessages INSTANCE = new WRDMessages();

	private WRDMessages() {
		super();
	}

	/**
	 * Returns the bundle text for key through the inherited lookup, without substituting any
	 * values.
	 */
	public static String getResourceString(String key) {
		return INSTANCE.doGetResourceString(key);
	}

	/**
	 * Same lookup as the single-argument form, but objs is passed through so its values can fill
	 * placeholders in the message text.
	 */
	public static String getResourceString(String key, Object[] objs) {
		return INSTANCE.doGetResourceString(key, objs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.Messages#initializeBundle()
	 */
	@Override
	protected void initializeBundle() {
		// Throwable is caught, not only a missing-bundle exception, so any failure to find or load
		// the bundle is logged here instead of being thrown to the code that triggered it.
		try {
			// ResourceBundle.getBundle with only a base name uses the default locale and the class
			// loader of this class, so a properties file for that locale or the base file must be
			// reachable from here.
			resourceBundle = ResourceBundle.getBundle("wrdwebsphere"); //$NON-NLS-1$
		} catch (Throwable x) {
			Logger.println(Logger.ERROR, this, "initializeBundle()", "fail to load resource bundle", x); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
