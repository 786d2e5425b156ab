/*
 * Installs an application from a loose layout. execute calls installApplication with the path, the
 * name, the options and the session id. getDefaultProperties points the server at this server's
 * loose config file for the application and at the application's location. The zero binary copy
 * flag chooses between two sets of options. Reload options are added when the connection's watch
 * interval is zero or more, and JCA properties are added when a JCA properties file location is
 * set.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.operations.LooseConfigUpdateOperation;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;

public class LooseAppInstallCommand extends AbstractAdminClientCommand {
	public File app = null;
	public String appPath = null;
	private boolean isZeroBinaryCopy = false;

	public LooseAppInstallCommand(String appName, File app){
		this.app = app;
		this.appName = appName;
		appPath = app.getAbsolutePath();
	}
	
	public LooseAppInstallCommand(String appName, String app){
		this.app = new File(app);
		this.appName = appName;
		appPath = app;
	}

	public void execute() throws CoreException {
		Object[] params = new Object[] {
				appPath,
				appName,
				getProperties(),
				getJmxSessionId()
		};
		
		String[] sig = new String[] { 
				"java.lang.String", 
				"java.lang.String", 
				"java.util.Hashtable",
				"java.lang.String" };		
		
		FileIO.setFilePermissions(appPath);
		super.execute(getConnection().getAppManagement(), "installApplication", params, sig);
	}
	
	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();
		props.put("moduleToServer", getConnection().getModuleBindingsTable());
		
		// With zero binary copy, only zeroBinaryCopy is set to TRUE. Otherwise it is set to FALSE,
		// and distributeApp FALSE and useMetaDataFromBinary TRUE are added as well.
		if (isZeroBinaryCopy()) {
			Logger.println(Logger.INFO, "Setting Zero Binary Copy to true");
			props.put("zeroBinaryCopy", Boolean.TRUE);
		} else {
			Logger.println(Logger.INFO, "Not using Zero Binary Copy");
			props.put("zeroBinaryCopy", Boolean.FALSE);
		    props.put("distributeApp", Boolean.FALSE);
		    props.put("useMetaDataFromBinary", Boolean.TRUE);
		}

		// This value is the string "true", not a Boolean like the flags above.
		props.put("com.ibm.websphere.application.migration.disabled", "true");

		
		// The loose config file is located by the connection's server id and this application's
		// name.
		File looseconfig = LooseConfigUpdateOperation.getLooseConfigFile(getConnection().getServerId(), appName);
		FileIO.setFilePermissions(looseconfig);
		try {
			// If no URL can be formed, the stack trace is printed and was.loose.config is left
			// out, but the install still goes ahead.
			String s =looseconfig.toURL().toExternalForm();
			props.put("was.loose.config", s);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		String binaryUrl = app.getAbsolutePath();
		// The File object itself is stored under the .final key, while installed.ear.destination
		// below gets a path string, canonical if possible and absolute otherwise.
		props.put("installed.ear.destination.final", app.getAbsoluteFile());

		File bu = new File(binaryUrl);
		try {
			props.put("installed.ear.destination", bu.getCanonicalPath());
		} catch (IOException e) {
			props.put("installed.ear.destination", bu.getAbsolutePath());
		}			
		// A watch interval of 0 or more turns on reloading, with the interval passed as a string,
		// so 3 becomes "3". A negative interval leaves out both keys.
		if (getConnection().getWatchInterval() >= 0 ) {
			props.put("reloadEnabled", new Boolean(true));
			props.put("reloadInterval", Integer.toString(getConnection().getWatchInterval()));
		}

		// check if there is a JCA properties file
		if (this.getJcaPropsFileLocation() != null) {
			updateJCAProperties(props);
		}

		return props;
	}
	
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString(WRDMessages.INSTALL_OK);
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString(WRDMessages.FAILED_INSTALL) + " " + appName;
	}
	
	public void setZeroBinaryCopy(boolean isZeroBinaryCopy) {
		this.isZeroBinaryCopy = isZeroBinaryCopy;
	}
	
	public boolean isZeroBinaryCopy() {
		return isZeroBinaryCopy;
	}
}
