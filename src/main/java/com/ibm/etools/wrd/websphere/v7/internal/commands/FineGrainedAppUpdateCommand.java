/*
 * Sends a partial update of an application to the server. execute calls updateApplication on the
 * application management proxy with the application name, its path, a zip of the changes and the
 * mode "addupdate". getDefaultProperties builds the options for that call: it marks the content as
 * a partial app and adds the add, update and delete lists when localUpdateContents is set. For a
 * local server on which updateBinariesURL() has been called, it also points at the loose config
 * file and the installed EAR location. The setters only change fields that getDefaultProperties
 * reads.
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Fine-grained application update.
 * 
 */
public class FineGrainedAppUpdateCommand extends AbstractAdminClientCommand {
	
	protected String zipPath = null;
	protected String appPath = null;
	/**
	 * The map is keyed by "ADD", "UPDATE" and "DELETE", and each value is copied into the matching
	 * lower-case property. If the map is null, those three properties are left out.
	 */
	protected Map localUpdateContents = null;
	/**
	 * This defaults to true, so the loose config branch in getDefaultProperties is skipped unless
	 * setRunsRemote(false) is called.
	 */
	private boolean isRemote = true;
	private boolean updateBinariesURL;
	private Hashtable customWASPublishProperties = null;

	public FineGrainedAppUpdateCommand(String appName, String zipPath) {
		this.appName = appName;
		this.zipPath = zipPath;
	}
	
	public FineGrainedAppUpdateCommand(String appName, String zipPath, String appPath, Map localUpdateContents){		
		this( appName,  zipPath);
		this.appPath = appPath;
		this.localUpdateContents = localUpdateContents;
	}
	

	public void execute() throws CoreException {
		// The caller's context class loader is saved so that the finally block can restore it even
		// when the update throws.
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			// run the update with this class's loader as context class loader
			ClassLoader cl = getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);

			getConnection().getAppManagementProxy().updateApplication( appName,  appPath,  zipPath,
			                                   "addupdate", getProperties(), getJmxSessionId());
		} catch (Exception e) {
			// A null exception message becomes an empty string. The original exception is kept as
			// the cause of the error status.
			String message = e.getMessage() == null ? "" : e.getMessage();	    
			throw new CoreException(new Status( IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, message , e));	    
		} finally {
			//	  Restore the old CCL
			Thread.currentThread().setContextClassLoader(old);
		}
	}
	
	public Hashtable getDefaultProperties() {
		Hashtable props = null;
		// When custom properties have been set, the fixed entries below are written into that same
		// table and replace any keys of the same name. Otherwise a new table is used.
		if( customWASPublishProperties != null )
			props = customWASPublishProperties;
		else 
			props = new Hashtable();

		props.put("contenttype", "partialapp");
		props.put("app.client.locale", Locale.getDefault());
		props.put("DeleteSourceEar", Boolean.TRUE);
		props.put("moduleToServer", getConnection().getModuleBindingsTable());
		props.put("archive.upload", Boolean.TRUE);
		if (localUpdateContents != null) {
			// Each of the three keys must map to a non-null value, because Hashtable.put throws
			// NullPointerException for a null value.
			props.put("add", localUpdateContents.get("ADD"));
			props.put("update", localUpdateContents.get("UPDATE"));
			props.put("delete", localUpdateContents.get("DELETE"));
		}
		// Both conditions must hold: setRunsRemote(false) has been called and updateBinariesURL()
		// has been called.
		if (!runsRemote() && updateBinariesURL) {
			// updating the loose config (if needed)

			File looseconfig = LooseConfigUpdateOperation.getLooseConfigFile(getConnection().getServerId(), appName);
			FileIO.setFilePermissions(looseconfig);
			try {
				// If the loose config path cannot be turned into a URL, the stack trace is printed
				// and was.loose.config is left out, but the rest of the table is still built.
				String s = looseconfig.toURL().toExternalForm();
				props.put("was.loose.config", s);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
		File bUrlFile  = new File(appPath);
		try {
			// The canonical path is preferred; if resolving it throws IOException, the absolute
			// path is stored instead.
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
	
	public boolean runsRemote() { return isRemote; }
	
	public void setRunsRemote( boolean isRemote ) { this.isRemote = isRemote; }
	
	public void updateBinariesURL() { this.updateBinariesURL = true; }

	public void setCustomWASPublishProperties(
			Hashtable customWASPublishProperties) {
		this.customWASPublishProperties = customWASPublishProperties;
	}
}
