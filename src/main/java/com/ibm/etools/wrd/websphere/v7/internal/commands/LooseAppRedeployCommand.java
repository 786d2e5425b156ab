/*
 * Redeploys an installed application by invoking redeployApplication on the connection's
 * AppManagement MBean. The call passes the path, the name, the option table and the JMX session id
 * taken from the parent classes.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

/**
 * Redeploys an application already installed on a local server from the
 * workspace (loose configuration).
 */
public class LooseAppRedeployCommand extends LooseAppInstallCommand {

	public LooseAppRedeployCommand(String appName, File app) {
		super(appName, app);
	}

	public void execute() throws CoreException {
		// The params are given by position, so each entry must match the type at the same index in
		// sig.
		Object[] params = new Object[] { appPath, appName, getProperties(), getJmxSessionId() };
		String[] sig = new String[] { "java.lang.String", "java.lang.String", "java.util.Hashtable", "java.lang.String" };

		// Makes the file at appPath readable by all users before the server is asked to redeploy
		// from it.
		FileIO.setFilePermissions(appPath);
		execute(getConnection().getAppManagement(), "redeployApplication", params, sig);
	}
}
