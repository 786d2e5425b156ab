/*
 * Removes a standalone resource adapter, identified by name, from the connected server's node. It
 * resolves the node's configuration object from the cell and node keys of the server's ObjectName.
 * It then searches under that object for a J2CResourceAdapter with the given name and hands the
 * first match to UninstallRARTask before saving the session. If either lookup finds nothing, it
 * logs, optionally reports to the headless monitor and throws a CoreException; configuration and
 * connector errors are wrapped the same way.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.util.WRDHeadless;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.tasks.UninstallRARTask;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Hashtable;
import java.util.Locale;

import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class StandAloneRARUninstallCommand extends AbstractAdminClientCommand{
	String archiveName;

	public StandAloneRARUninstallCommand(String archiveName) {
		this.archiveName=archiveName;
	}

	public void execute() throws CoreException {
		try {
			Session session = getConnection().getSession();
			ObjectName serverObject = getConnection().getServer();
			String cellName = serverObject.getKeyProperty("cell");
			String nodeName = serverObject.getKeyProperty("node");
			// The containment path has the form "Cell=c:Node=n". For example, cell "c1" and node
			// "n1" give "Cell=c1:Node=n1".
			ObjectName[] matches = getConnection().getConfigServiceProxy().resolve(session, "Cell=" + cellName + ":Node=" + nodeName);
			if (matches.length == 0) {
				String message = WRDMessages.getResourceString("NODE_NOT_FOUND");
				Logger.println(Logger.ERROR, message);
				if(WRDHeadless.shouldMonitor())
					WRDHeadless.monitor(message, IStatus.ERROR);
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, message, null));
			}
			ObjectName serverConfig = matches[0];
			// This builds a query pattern for objects of type J2CResourceAdapter named
			// archiveName. The query below limits the search to the node configuration found
			// above.
			ObjectName rar = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", archiveName);
			matches = getConnection().getConfigServiceProxy().queryConfigObjects(session, serverConfig, rar, null);
			if (matches.length == 0) {
				String message = WRDMessages.getResourceString("RA_NOT_FOUND");
				// The log line names the adapter and node to help diagnose the failure. The thrown
				// status carries only the localized RA_NOT_FOUND text.
				Logger.println(Logger.ERROR, "Cannot find resource adapter with name: " + archiveName + " on node: " + nodeName);
				if(WRDHeadless.shouldMonitor())
					WRDHeadless.monitor(message, IStatus.ERROR);
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, message, null));
				}
			// If several adapters share the name, only the first match is removed.
			rar = matches[0];
			UninstallRARTask removeRA = new UninstallRARTask(getConnection().getConfigServiceProxy());
			removeRA.uninstallResourceAdapter(session, rar, getProperties());
			getConnection().getConfigServiceProxy().save(session, true);
		} catch (ConfigServiceException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} catch (ConnectorException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		}
	}

	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();

		props.put("force","true");
		props.put("app.client.locale", Locale.getDefault());
		return props;
	}

	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("SUCCESS_RAR_UNINSTALL") +  ": " + archiveName;
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("FAIL_RAR_UNINSTALL") +  ": " + archiveName;
	}
}
