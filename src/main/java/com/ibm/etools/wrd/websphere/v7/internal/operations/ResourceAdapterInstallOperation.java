/*
 * Installs a standalone resource adapter archive on the named server. execute builds an install
 * command from the archive location, runs it asynchronously and records the command's success
 * message. It calls cleanup in every case, including when the command fails.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.StandAloneRARInstallCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WASAdminClientCommand;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class ResourceAdapterInstallOperation extends AbstractServerOperation {

	public ResourceAdapterInstallOperation(String serverName, String archiveLocation) {
		super(serverName, archiveLocation);
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor) {
		this.monitor = monitor;
		monitor.beginTask(getOperationTaskMessage(), 100);
		try {
			WASAdminClientCommand command = getCommand();
			executeAsyncCommand(command);
			// Reached only when the command returned without a CoreException.
			addInfoMessage(command.getCommandSuccessMessage(), 0);
		} catch (CoreException e) {
			addErrorMessage(e.getMessage(), e);
		}finally{
			cleanup();
		}
		return jobReturnStatus;
	}

	private WASAdminClientCommand getCommand() {
		File rarFile = new File(appLocation);
		// The archive location is wrapped as a File, and the remote-host flag comes from the
		// connection.
		return new StandAloneRARInstallCommand(appName, rarFile, connection.isRemoteHost());
	}

	@Override
	public String getOperationTaskMessage() {
		return WRDMessages.getResourceString("PUBLISHING") + " " + getAppName() + " to " + getServerName();
	}

}
