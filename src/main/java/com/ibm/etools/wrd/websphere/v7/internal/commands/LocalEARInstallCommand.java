/*
 * Installs an EAR file from a local path as a new application. It calls installApplication on the
 * server's application management object with the path, the name, the option table and the JMX
 * session id. getDefaultProperties supplies the module-to-server bindings and the client locale.
 * It also adds EJB deploy flags when they are enabled, and JCA properties when a JCA properties
 * file location is set.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class LocalEARInstallCommand extends AbstractAdminClientCommand {
	
	public File app = null;
	public String appPath = null;
	private boolean runEJBDeploy = false;

	public LocalEARInstallCommand(String appName, File app){
		this.app = app;
		this.appName = appName;
		// This constructor stores the absolute path, while the String constructor keeps the given
		// string unchanged, so a relative string is passed on as relative.
		appPath = app.getAbsolutePath();
	}
	
	public LocalEARInstallCommand(String appName, String app){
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
		
		// The types must stay in the same order as params: path, name, options table, session id.
		String[] sig = new String[] { 
				"java.lang.String", 
				"java.lang.String", 
				"java.util.Hashtable",
				"java.lang.String"
		};
		
		FileIO.setFilePermissions(appPath);
		super.execute(getConnection().getAppManagement(), "installApplication", params, sig);
	}
	
	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();
		props.put("moduleToServer", getConnection().getModuleBindingsTable());
		props.put("app.client.locale", Locale.getDefault());

		// This applies only after setRunEJBDeploy(true). An empty options table is passed along
		// with the flag.
		if (runEJBDeploy) {
		    props.put("deployejb", Boolean.TRUE);
		    props.put("deployejb.options", new Hashtable());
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
	
	// run EJB Deploy
	public boolean isRunEJBDeploy() {
		return runEJBDeploy;
	}
	public void setRunEJBDeploy(boolean runEJBDeploy) {
		this.runEJBDeploy = runEJBDeploy;
	}
}
