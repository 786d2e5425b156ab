/*
 * Removes one application from the server, identified by a component or by a plain application
 * name. execute fails early without a connection, uninstalls only when the server reports the
 * application present, and otherwise records an informational message.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.ApplicationUninstallCommand;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ApplicationUninstallOperation extends AbstractServerOperation {

	/**
	 * @param serverName
	 * @param vc
	 */
	public ApplicationUninstallOperation(String serverName, IVirtualComponent vc) {
		super(serverName, vc);
	}

	/**
	 * This constructor uses the name as given, with no component and no JCA lookup.
	 */
	public ApplicationUninstallOperation(String serverName, String appName) {
		super(serverName);
		this.appName = appName;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor) {
		this.monitor = monitor;
		monitor.beginTask(getOperationTaskMessage(), 100);
		try {

			if(!connection.isConnected()) {
				addErrorMessage(WRDMessages.getResourceString("FAILED_TO_CONNECT"), null);
				jobReturnStatus = FAILED;
				return jobReturnStatus;
			}
			// An absent application is reported as information, so the result stays SUCCESS.
			if (adminOp.appAlreadyPresent(appName)) {
				ApplicationUninstallCommand cmd = new ApplicationUninstallCommand(appName);
				executeCommand(cmd);
			} else {
				addInfoMessage(WRDMessages.getResourceString("APP_NOT_INSTALLED")+": "+appName, 0);
			}
		} catch (CoreException e) {
			addErrorMessage(e.getMessage(), e);
		}
		return jobReturnStatus;
	}

	@Override
	public String getOperationTaskMessage() {
		return WRDMessages.getResourceString("UNINSTALLING") + " "+ getAppName() + ":" + getServerName();
	}


}
