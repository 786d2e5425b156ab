/*
 * Updates an installed loose application in place. execute calls updateApplication with the
 * application name, the application path, two null string arguments, the options table and the
 * session id. getDefaultProperties marks the content as a partial app and copies the add, update
 * and delete entries from localUpdateContents. It always points at this server's loose config file
 * for the application, and it adds the installed EAR destination only after updateBinariesURL()
 * has been called.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.operations.LooseConfigUpdateOperation;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class LooseAppUpdateCommand extends AbstractAdminClientCommand {
	/**
	 * This map must be non-null, because getDefaultProperties calls get on it without a null
	 * check.
	 */
	private Map localUpdateContents = null;
    private String appPath = null;
	private boolean updateBinariesURL = false;
    
	public LooseAppUpdateCommand( String appName, String appPath, Map localUpdateContents) {
		this.appName = appName;
		this.localUpdateContents = localUpdateContents;
		this.appPath = appPath;
	}

	public LooseAppUpdateCommand( String appName, File appPath, Map localUpdateContents) {
		this.appName = appName;
		this.localUpdateContents = localUpdateContents;
		this.appPath = appPath.getAbsolutePath();
	}

	public void execute() throws CoreException {
		Object[] params = new Object[] {
				appName,
				appPath,
				null,
				null,
				getProperties(),
				getJmxSessionId()
		};
		
		String[] sig = new String[] { 
				"java.lang.String", 
				"java.lang.String", 
				"java.lang.String",
				"java.lang.String",
				"java.util.Hashtable",
				"java.lang.String"
		};

		FileIO.setFilePermissions(appPath);
		super.execute(getConnection().getAppManagement(), "updateApplication", params, sig);
	}
	
	public Hashtable getDefaultProperties() {
		Hashtable props = new Hashtable();
		props.put("contenttype", "partialapp");
		props.put("app.client.locale", Locale.getDefault());
		// Each of "ADD", "UPDATE" and "DELETE" must map to a non-null value, because Hashtable.put
		// throws NullPointerException for a null value.
		props.put("add", localUpdateContents.get("ADD"));
		props.put("update", localUpdateContents.get("UPDATE"));
		props.put("delete", localUpdateContents.get("DELETE"));
		props.put("moduleToServer", getConnection().getModuleBindingsTable());

		// updating the loose config
		File looseconfig = LooseConfigUpdateOperation.getLooseConfigFile(getConnection().getServerId(), appName);
		FileIO.setFilePermissions(looseconfig);
		try {
			// If the URL cannot be formed, the stack trace is printed and the update goes ahead
			// without was.loose.config.
			String s =looseconfig.toURL().toExternalForm();
			props.put("was.loose.config", s);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
			// updating the binariesUrl if needed
		if (updateBinariesURL) {
			// The canonical path is tried first, and the absolute path is used if resolving it
			// throws IOException.
			File bUrlFile  = new File(appPath);
			try {
				props.put("installed.ear.destination", bUrlFile.getCanonicalPath());
			} catch (IOException e) {
				props.put("installed.ear.destination", bUrlFile.getAbsolutePath());
			}
		}
		return props;
	}
	
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("UPDATE_SUCCESS");
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("FAIL_UPDATE_APP");
	}
	
	public void updateBinariesURL() { this.updateBinariesURL = true; }
}
