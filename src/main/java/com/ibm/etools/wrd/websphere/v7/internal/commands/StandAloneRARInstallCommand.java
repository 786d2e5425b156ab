/*
 * Installs a standalone resource adapter archive on the node of the connected server and saves the
 * configuration. First the file is made reachable by the server. When remote it is uploaded to the
 * repository; when local its file permissions are set and it is referenced by absolute path. That
 * path, the node name from the server's object name and the properties naming the adapter then go
 * to InstallRARTask, after which the session is saved.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WSAppAdminOperations;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.tasks.InstallRARTask;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class StandAloneRARInstallCommand extends AbstractAdminClientCommand{
	String archiveName=null;
	File rarFile = null;
	boolean remote = false;

	public StandAloneRARInstallCommand(String archiveName, File rarFile, boolean remote) {
		this.archiveName=archiveName;
		this.rarFile = rarFile;
		this.remote = remote;
	}

	public void execute() throws CoreException {
		String rarPath = new String();
		WSAppAdminOperations operations = new WSAppAdminOperations(getConnection());
		if (remote) {
			operations.uploadFile(rarFile, rarFile.getName());
			// For example, a repository root of "/repo" and a file "my.rar" give the path
			// "/repo/my.rar". The file keeps its local name on the server side.
			rarPath = operations.getRepositoryRoot() + "/" + rarFile.getName();
		} else {
			FileIO.setFilePermissions(rarFile);
			rarPath = rarFile.getAbsolutePath();
		}
		try {
			Session session = getConnection().getSession();
			ObjectName serverObject = getConnection().getServer();
			// The node comes from the "node" key of the server's ObjectName, so the adapter is
			// installed on the same node as the connected server.
			String nodeName = serverObject.getKeyProperty("node");
			InstallRARTask createRA = new InstallRARTask(getConnection().getConfigServiceProxy());
			createRA.installResourceAdapter(session, nodeName, rarPath, getProperties());
			// The install changes stay in the session until this save. Without the save, nothing
			// is committed to the configuration.
			getConnection().getConfigServiceProxy().save(session, true);
		} catch (ConfigServiceException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} catch (ConnectorException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		}
	}

	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();

		props.put("rar.name",archiveName);
		props.put("app.client.locale", Locale.getDefault());
		return props;
	}

	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("SUCCESS_RAR_INSTALL") +  ": " + archiveName;
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("FAIL_RAR_INSTALL") +  ": " + archiveName;
	}
}
