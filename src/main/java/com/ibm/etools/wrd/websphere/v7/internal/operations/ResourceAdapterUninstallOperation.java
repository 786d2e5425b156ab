/*
 * Uninstalls a stand-alone resource adapter by building a StandAloneRARUninstallCommand from the
 * appName field and running it through the inherited executeAsyncCommand. execute records an info
 * message on success or an error message on a CoreException, calls cleanup in every case and
 * returns jobReturnStatus.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.StandAloneRARUninstallCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WASAdminClientCommand;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Operation that uninstalls a stand-alone resource adapter from a server.
 * 
 */
public class ResourceAdapterUninstallOperation extends AbstractServerOperation {

	public ResourceAdapterUninstallOperation(String serverId, String moduleURI) {
		super(serverId, moduleURI);
	}

	/*
	 * Implement abstract method here to uninstall a resource adapter from a server
	 * @see com.ibm.etools.wrd.websphere.v7.internal.operations.AbstractServerOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus execute(IProgressMonitor pMonitor) {
		// The monitor is kept in the inherited field before beginTask, and the task is sized at
		// 100 units.
		monitor = pMonitor;
		monitor.beginTask(getOperationTaskMessage(), 100);
		try {
			WASAdminClientCommand command = getCommand();
			
			super.executeAsyncCommand(command);
			// Reached only if executeAsyncCommand returns without throwing, and it reports the
			// command's own success text.
			addInfoMessage(command.getCommandSuccessMessage(), 0);

		} catch (CoreException e) {
			addErrorMessage(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return jobReturnStatus;
	}

	/*
	 * Returns the appropriate message 
	 * @see com.ibm.etools.wrd.websphere.v7.internal.operations.AbstractServerOperation#getOperationTaskMessage()
	 */
	public String getOperationTaskMessage() {
		// Produces '<text> <appName>:<serverName>', and String.valueOf turns a null lookup result
		// into the text 'null' instead of failing.
		return new StringBuilder(String.valueOf(WRDMessages.getResourceString("UNINSTALLING"))).append(" ").append(getAppName()).append(":").append(
		getServerName()).toString();
	}
	
	private WASAdminClientCommand getCommand() {
		WASAdminClientCommand command = null;
		command = new StandAloneRARUninstallCommand(appName);
		return command;
	}
}
