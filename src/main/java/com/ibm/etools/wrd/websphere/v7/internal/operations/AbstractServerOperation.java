/*
 * Installs, updates, starts or removes one application on a WebSphere server reached over a JMX
 * connection, which is looked up by server id. A constructor fixes the application name, taken
 * from the component or from the archive file name, and names a temporary folder for this
 * operation. A subclass's execute then calls adminOp for admin queries, executeCommand for install
 * and uninstall commands, and startApp. Every progress and result message goes through the
 * add*Message methods, which log it, pass it to the headless monitor when enabled, and append it
 * to jobReturnStatus, the status execute returns. cleanup removes the temporary folder.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.j2ee.J2EEProjectUtilities;
import com.ibm.etools.wrd.websphere.core.internal.util.FileIO;
import com.ibm.etools.wrd.websphere.core.util.WRDHeadless;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.WRDWebSpherePlugin;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.SynchronousCommandWrapper;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WASAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WSAppAdminOperations;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;
import com.ibm.ws.ast.st.jmx.core.internal.util.ServerUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings({"deprecation"})
public abstract class AbstractServerOperation {

	public static final String PLUGIN_ID = "com.ibm.etools.wrd.websphere";
	
	
	protected  String appName;
	protected String appLocation;
	// Resolved once, when the class initializes; every operation's temporary path is placed
	// beneath this plugin state folder.
	public static final IPath STATE_LOC = WRDWebSpherePlugin.getDefault().getStateLocation(); 
	// SUCCESS and FAILED belong to each instance, not to the class. jobReturnStatus starts as
	// SUCCESS, and the message methods compare it by identity to tell whether any error or warning
	// has been recorded yet.
	public  MultiStatus SUCCESS = new MultiStatus(PLUGIN_ID, IStatus.OK, WRDMessages.getResourceString("PUBLISH_SUCCESS"), null);//$NON-NLS-1$
 	public  MultiStatus FAILED = new MultiStatus(PLUGIN_ID, IStatus.ERROR, WRDMessages.getResourceString("PUBLISH_FAIL"), null);//$NON-NLS-1$
	// Null until a subclass's execute assigns it. addInfoMessage checks for null, but
	// exportApplicationToMetaData and executeCommand pass it on unchecked.
	IProgressMonitor monitor;
	MultiStatus jobReturnStatus = SUCCESS;
	IWebSphereGenericJmxConnection connection;
	WSAppAdminOperations adminOp;
	protected String serverId;
	private IPath tmpPath;
	protected IVirtualComponent vc;
	private boolean isComponent = true;
	// Stays null until setSessionString is called, and while it is null executeCommand sends a
	// null JMX session id.
	private String sessionString = null;
    // Set by the component constructor or the setter, and null when the component has no JCA
    // properties file.
    private String jcaPropsFileLocation = null;
	private static final String JCA_PROPS_FILE_NAME = "ibm-jcajndi.props";
    
	public AbstractServerOperation(String serverId, IVirtualComponent vc) {
		this(serverId);
		this.vc = vc;
		this.appName = vc.getName();
        // Only component-based operations look up the JCA file; the archive and name-only
        // constructors leave it null.
        this.jcaPropsFileLocation = checkForJCAProperties(vc);
	}

	public AbstractServerOperation(String serverId, String archiveLocation) {
		this(serverId);
		this.appLocation = archiveLocation;
		// Marks the operation as archive-based, so doIt skips exporting and uses appLocation as
		// given.
		this.isComponent = false;
		setNameFromArchiveLocation(archiveLocation);
	}

	// The name is cut at the first dot of the file name, not the last. For example,
	// /work/shop.v2.ear gives the file name shop.v2.ear, the first dot sits at index 4, and the
	// name becomes shop.
	private void setNameFromArchiveLocation(String archiveLocation) {
		File file = new File(archiveLocation);
		this.appName = file.getName();
		int dot = appName.indexOf(".");
		if(dot!=-1) {
			this.appName = this.appName.substring(0, dot);
		}
	}

	public AbstractServerOperation(String serverId) {
		this.serverId = serverId;
		this.connection = WebSphereJmxConnectionFactory.getInstance().get(serverId);
		this.adminOp = new WSAppAdminOperations(this.connection);
		// The folder is only named here; this constructor does not create it, and cleanup deletes
		// it.
		this.tmpPath = STATE_LOC.append("tmp"+System.currentTimeMillis());
	}

	public abstract IStatus execute(IProgressMonitor monitor);

	public abstract String getOperationTaskMessage();
	
	public void cleanup() {
		FileIO.deleteFolder(tmpPath.toFile());
	}

	public void startApp(String appName) {

		// Adds 0 progress ticks before the start and 20 after a successful start.
		addInfoMessage(WRDMessages.getResourceString("APP_STARTING")+" "+appName, 0);
		try {
			// A null name throws a CoreException that the catch below turns into error entries, so
			// the failure shows in jobReturnStatus and does not leave the method.
			if(appName==null) {
				Logger.println(Logger.WARNING, this, "startApp()", "Failed to start application since appName is null.");
				throw new CoreException(new Status(IStatus.WARNING, PLUGIN_ID, 2, WRDMessages.getResourceString("APP_START_FAIL"), null));
			}
			// A clustered connection needs the cluster-wide start call; otherwise the
			// single-server start is used.
			if(connection.isCluster()) {
				Logger.println(Logger.INFO, "Starting app in cluster");
				adminOp.startAppCluster(appName);
			} else {
				adminOp.startApp(appName);
			}
			addInfoMessage(WRDMessages.getResourceString("APP_START_SUCCESS")+" "+appName, 20);
		} catch (CoreException e) {
			// The cause may be null, for example in the null-name case above. The banner lines are
			// still added, but the per-frame stack dump is skipped.
			Throwable cause = e.getCause();
			addErrorMessage("", cause);//$NON-NLS-1$
			addErrorMessage("======== "+appName+" ========", cause);//$NON-NLS-1$ //$NON-NLS-2$
			addErrorMessage("", cause);//$NON-NLS-1$
			addErrorMessage(WRDMessages.getResourceString("APP_START_FAIL")+" "+appName, e);//$NON-NLS-1$ //$NON-NLS-2$
			if (cause != null) {
				addErrorMessage(cause.toString(), e);
				// Each stack frame becomes its own error entry, so the trace appears line by line
				// in the status details.
				for(StackTraceElement element : cause.getStackTrace()) {

					addErrorMessage(element.toString(), cause);

				}
			}

		}

	}

	// Even a warning switches the result from SUCCESS to FAILED, so any warning makes the whole
	// operation report as failed.
	public void addWarningMessage(String message, Throwable exception) {
		Logger.println(Logger.INFO,message);
		if (jobReturnStatus == SUCCESS) {
			IStatus oldStatus = jobReturnStatus;
			jobReturnStatus = FAILED;
			// Copies the entries already recorded under SUCCESS into FAILED, so the failed result
			// keeps the full message history.
			jobReturnStatus.addAll(oldStatus);
		}

		if (message == null)
			message = new String();

		jobReturnStatus.add(new Status(IStatus.WARNING, PLUGIN_ID, 2, message, exception));
		Logger.println(Logger.INFO,message);
		if (WRDHeadless.shouldMonitor()) {
			// The headless monitor receives warnings at INFO severity, not WARNING.
			WRDHeadless.monitor(message, IStatus.INFO);
		}
	}
	
	// customMultiStatus only takes effect on the first error, while jobReturnStatus is still
	// SUCCESS. Later errors are added to whichever status was chosen first, but each entry still
	// carries the custom status's plugin id.
	private void addErrorMessage(String message, Throwable exception, MultiStatus customMultiStatus) {
		Logger.println(Logger.INFO,message);
		if (jobReturnStatus == SUCCESS) {
			IStatus oldStatus = jobReturnStatus;
			jobReturnStatus = customMultiStatus != null ? customMultiStatus : FAILED;
			jobReturnStatus.addAll(oldStatus);
		}

		if (message == null)
			message = new String();

		jobReturnStatus.add(new Status(IStatus.ERROR, customMultiStatus != null ? customMultiStatus.getPlugin() : PLUGIN_ID, 4, message, exception));
		Logger.println(Logger.INFO,message);
		if (WRDHeadless.shouldMonitor()) {
			WRDHeadless.monitor(message, IStatus.ERROR);
		}
	}
	
	public void addErrorMessage(String message, Throwable exception) {
		addErrorMessage(message,exception, null);
	}


	// Progress ticks are added even when message is null; only the log, subtask and status entry
	// depend on a message.
	public void addInfoMessage(String message, int worked) {
		if (monitor != null) {
			monitor.worked(worked);
		}
		if(message!=null) {
			Logger.println(Logger.INFO,message);
			if (monitor != null) {
				monitor.subTask(message);
			}

			// Info entries go into whichever status is current, so after a failure they join the
			// failed result.
			jobReturnStatus.add(new Status(IStatus.OK, PLUGIN_ID, 0, message, null));
			if (WRDHeadless.shouldMonitor()) {
				WRDHeadless.monitor(message, IStatus.INFO);
			}

		}		
	}

	// The session string is sent as the command's JMX session id, and the wrapper runs the command
	// to completion. Success adds the command's success text; failure adds a framed block of
	// errors. The status is returned so callers such as doIt can decide whether to continue.
	public IStatus executeCommand(WASAdminClientCommand command) throws CoreException {
		String workspaceId = null;
		if (getSessionString() != null) {
			workspaceId = getSessionString().toString();
		}
		command.setJmxSessionId(workspaceId);
		IStatus status = new SynchronousCommandWrapper(command, connection, monitor).execute();
		if(status.isOK()) {
			addInfoMessage(command.getCommandSuccessMessage(), 0);
		} else {
			// A new JMX-core status is built on each failure, and it becomes the operation's
			// result only if no error was recorded before it.
			MultiStatus JMX_FAILED = new MultiStatus("com.ibm.ws.ast.st.jmx.core", IStatus.ERROR, WRDMessages.getResourceString("PUBLISH_FAIL") + " " + WRDMessages.getResourceString("CHECK_DETAILS"), null);//$NON-NLS-1$
			addErrorMessage("", status.getException(),JMX_FAILED);//$NON-NLS-1$
			addErrorMessage("======== "+appName+" ========", status.getException(),JMX_FAILED);//$NON-NLS-1$ //$NON-NLS-2$
			addErrorMessage("", status.getException(),JMX_FAILED);//$NON-NLS-1$
			addErrorMessage(command.getCommandFailedMessage(), status.getException(),JMX_FAILED);
		} 
		return status;
	}

	// Uses the same session id as executeCommand but records no message or status, so the outcome
	// is not reflected in jobReturnStatus.
	public void executeAsyncCommand(WASAdminClientCommand command) throws CoreException {
		String workspaceId = null;
		if (getSessionString() != null) {
			workspaceId = getSessionString().toString();
		}
		command.setJmxSessionId(workspaceId);
		new SynchronousCommandWrapper(command, connection, monitor).asyncExec();
	}

	public boolean isRemoteOrRunAsRemote() {
        // only a local server running on workspace resources is not treated as remote
        if(!connection.isRemoteHost() && connection.isRunServerWithWorkspaceResources())
           return false;
        return true;
	}

	/**
	 * @return the appName
	 */
	public String getAppName() {
		return this.appName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	/**
	 * @return the appLocation
	 */
	public String getAppLocation() {
		return this.appLocation;
	}

	/**
	 * @param appLocation
	 *            the appLocation to set
	 */
	public void setAppLocation(String appLocation) {
		this.appLocation = appLocation;
	}

	public String getServerName() {
		// Falls back to the raw server id when no display name is found.
		String s = ServerUtil.getServerName(serverId);
		return s!=null ? s : serverId;
	}
	
	// Changes only serverId; connection and adminOp stay bound to the server given at
	// construction.
	public void setServerName(String serverId) {
		this.serverId = serverId;
	}
		
	/**
	 * @return the tmpPath
	 */
	public IPath getTmpPath() {
		return tmpPath ;
	}

	public boolean isComponent() {
		return isComponent;
	}
	
	/**
	 * @return Absolute path to JCA Properties file.
	 */
	public String getJcaPropsFileLocation() {
		return this.jcaPropsFileLocation;
	}
	
	/**
	 * @return Current JMX server session info
	 */
	public String getSessionString() {
		return this.sessionString;
	}
	
	public void setJcaPropsFileLocation(String jcaPropsFileLocation) {
		this.jcaPropsFileLocation = jcaPropsFileLocation;
	}
	
	public void setSessionString(String curJmxSession) {
		// Also passed to adminOp so its admin calls use the same session as the commands sent
		// through executeCommand.
		this.sessionString = curJmxSession;
		if (this.adminOp != null) 
			this.adminOp.setWorkspaceId(curJmxSession);
	}
	
    /**
     * Check for existence of JCA properties file in the component's META-INF folder.
     * @return Absolute path of JCA properties file or null if file does not exist.
     */
    @SuppressWarnings("deprecation")
	private String checkForJCAProperties(IVirtualComponent vc) {
    	
    	if (vc == null) {
    		return null;
    	}
    	// The path is relative to the component root, so only META-INF/ibm-jcajndi.props is
    	// checked.
    	IPath path = new Path("META-INF/".concat(JCA_PROPS_FILE_NAME));
		IFile file;
		try {
			file = ComponentUtilities.findFile(vc, path);
			if(file != null && file.exists()) {
				Logger.println(Logger.INFO,"jca properties file exists");
				IPath location = file.getLocation();
				// getLocation can be null when the file has no local file-system location, and
				// that case counts as absent.
				if(location != null) {
					Logger.println(Logger.INFO,"Setting location of properties file to " + location.toOSString());
					return location.toOSString();
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (CoreException e) {
			// treat any error as the file not being present
			return null;
		} 
    }
	
    /**
	 * Exports the component as an EAR file into the temporary folder.
	 */
	@SuppressWarnings("restriction")
	protected boolean exportApplicationToMetaData() {

		// Writes tmpPath/appName.ear, the same path doIt later sets as appLocation. Export errors
		// are printed and recorded as a publish failure, not thrown, so the caller continues
		// either way.
		IDataModel dataModel = DataModelFactory.createDataModel(new EARComponentExportDataModelProvider());

		// do not build the project before exporting
		dataModel.setBooleanProperty("IJ2EEComponentExportDataModelProperties.RUN_BUILD", false);

		// set parent project name
		dataModel.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", this.vc.getName());

		// temporary EAR file
		dataModel.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", 
				getTmpPath().toOSString() + File.separator + getAppName() + ".ear");

		// overwrite any existing temporary EAR file if exists
		dataModel.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);

		try {
			// Runs with this.monitor, so execute must assign the monitor before this is called.
			dataModel.getDefaultOperation().execute(this.monitor, null);
		} catch (ExecutionException e) {
			e.printStackTrace();
			addErrorMessage(WRDMessages.getResourceString("PUBLISH_FAIL"), e);//$NON-NLS-1$
		}

		return false;
		
	}
	// Checks validation problem markers and then Java problem markers, first on the component's
	// project and then on each referenced J2EE module's project. It returns the message of the
	// first error-severity marker found, and returns an empty string when there is none. vc must
	// be non-null.
	protected String validate() throws CoreException {
		IMarker[] markers = vc.getProject().findMarkers("org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_INFINITE);
		for (int i = 0; i < markers.length; i++) {
				if (((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
					return markers[i].getAttribute(IMarker.MESSAGE).toString();
				}
		}
		markers = vc.getProject().findMarkers("org.eclipse.jdt.core.problem", true, IResource.DEPTH_INFINITE);
		for (int i = 0; i < markers.length; i++) {
				if (((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
					return markers[i].getAttribute(IMarker.MESSAGE).toString();
				}
		}
		IVirtualReference[] refs = J2EEProjectUtilities.getJ2EEModuleReferences(vc);
		for (int j = 0; j < refs.length; j++) {
			markers = refs[j].getReferencedComponent().getProject().findMarkers("org.eclipse.wst.validation.problemmarker", true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
					if (((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
						return markers[i].getAttribute(IMarker.MESSAGE).toString();
					}
			}
			markers = refs[j].getReferencedComponent().getProject().findMarkers("org.eclipse.jdt.core.problem", true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
					if (((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
						return markers[i].getAttribute(IMarker.MESSAGE).toString();
					}
			}	
		}
		
		// An empty result tells the caller that no error markers were found.
		return "";
	}
}
