/*
 * Uninstalls the named application. It invokes uninstallApplication on the server's application
 * management object, passing the application name, the command's properties and the JMX session
 * id. The success and failure texts are taken from WRDMessages.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;

import org.eclipse.core.runtime.CoreException;

public class ApplicationUninstallCommand extends AbstractAdminClientCommand {

	public ApplicationUninstallCommand(String appName) {
		this.appName = appName;
	}

	@Override
	public void execute() throws CoreException {
		Object[] params = new Object[] {
				appName,
				getProperties(),
				getJmxSessionId() 
		};
		
		// Each entry names the Java type of the params slot at the same position. Changing one
		// array without the other breaks the operation lookup.
		String[] sig = new String[] { "java.lang.String", "java.util.Hashtable", "java.lang.String" };
		
		super.execute(getConnection().getAppManagement(), "uninstallApplication", params, sig);		
	}

	@Override
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString(WRDMessages.APP_UNINSTALLED) + " " + appName;
	}

	@Override
	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString(WRDMessages.FAIL_UNINSTALL_APP);
	}
	

}
