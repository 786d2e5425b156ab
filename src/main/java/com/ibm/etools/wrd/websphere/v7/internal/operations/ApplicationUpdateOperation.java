/*
 * Applies an incremental change set of new, modified and deleted application resources to a
 * WebSphere v7 server by choosing an admin-client command and running it. execute logs the delta
 * and returns early when the delta is empty and publish options are unchanged. Otherwise it
 * validates the component, refreshes loose configuration for a local server, and then either takes
 * the zero-binary-copy local path through updateLocalV7Server or builds an ADD/UPDATE/DELETE map
 * of EAR paths plus update.zip and picks a fine-grained update or a full redeploy. After a
 * successful command it starts the application if it is not running, and cleanup runs in the
 * finally block once the task has begun.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.core.util.WRDHeadless;
import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.ApplicationDeltaInfo;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.FineGrainedAppUpdateCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LooseAppRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LooseAppUpdateCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.RemoteEARRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WASAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;
import com.ibm.etools.wrd.websphere.v7.internal.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Each instance is bound to one server name, one virtual component and the delta given at
 * construction.
 */
public class ApplicationUpdateOperation extends AbstractServerOperation {

	/**
	 * The same name is used when the zip is written into the temporary path and when its full path
	 * is passed to the fine-grained command, so both must agree.
	 */
	public static final String UPDATE_ZIP = "update.zip"; //$NON-NLS-1$
	/**
	 * Sole source of the new, modified and deleted lists read by execute, createPartialZipInfo and
	 * determineChanges.
	 */
	ApplicationDelta delta;
	/**
	 * Passed only to the fine-grained command; stays null when the three-argument constructor is
	 * used.
	 */
	Hashtable customWASPublishProperties = null;
	// File extensions treated as dynamic files
	static final String[] exts = { "bmp", "exe", "gif", "htm", "html", "ico", "jhtml", "jpeg", "jpg", "jsp", "jspf", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"jpg", "pdf", "tif", "tiff", "txt", "xhtml", "zip" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	/**
	 * Bound for the loop in isDynamicFile.
	 */
	static final int extsLength = exts.length;

	public ApplicationUpdateOperation(String serverName, IVirtualComponent vc, ApplicationDelta delta) {
		// Delegates with no custom publish properties.
		this(serverName, vc, delta, null);
	}

	public ApplicationUpdateOperation(String serverName, IVirtualComponent vc, ApplicationDelta delta, Hashtable customWASPublishProperties) {
		super(serverName, vc);
		this.delta = delta;
		this.customWASPublishProperties = customWASPublishProperties;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor) {

		// Diagnostic dump only: each of the three lists is printed with the workspace file and its
		// target path inside the EAR.
		if (Logger.isShowDebug(Logger.INFO)) {
			Iterator it = null;
			Logger.println(Logger.INFO, this, "\n\nPrinting new Resources"); //$NON-NLS-1$
			it = this.delta.getNewFiles().iterator();
			while (it.hasNext()) {				
				ApplicationDeltaInfo res = (ApplicationDeltaInfo) it.next();
				Logger.println(Logger.INFO, this, "Resource: " + res.getDeltaFile()); //$NON-NLS-1$
				Logger.println(Logger.INFO, this, "ToEarPath: " + res.getEarPath()); //$NON-NLS-1$
			}

			Logger.println(Logger.INFO, this, "\n\nPrinting deleted Resources"); //$NON-NLS-1$
			it = this.delta.getDeletedFiles().iterator();
			while (it.hasNext()) {				
				ApplicationDeltaInfo res = (ApplicationDeltaInfo) it.next();
				Logger.println(Logger.INFO, this, "Resource: " + res.getDeltaFile()); //$NON-NLS-1$
				Logger.println(Logger.INFO, this, "ToEarPath: " + res.getEarPath()); //$NON-NLS-1$
			}

			Logger.println(Logger.INFO, this, "\n\nPrinting Modified Resources"); //$NON-NLS-1$
			it = this.delta.getModifiedFiles().iterator();
			while (it.hasNext()) {				
				ApplicationDeltaInfo res = (ApplicationDeltaInfo) it.next();
				Logger.println(Logger.INFO, this, "Resource: " + res.getDeltaFile()); //$NON-NLS-1$
				Logger.println(Logger.INFO, this, "ToEarPath: " + res.getEarPath()); //$NON-NLS-1$
			}
		}

		this.monitor = monitor;
		
		// An empty delta still proceeds when publish options changed; if that check throws, the
		// error is recorded and the update continues rather than returning.
		if (this.delta.getDeletedFiles().isEmpty() && this.delta.getModifiedFiles().isEmpty()
				&& this.delta.getNewFiles().isEmpty()) {
			Logger.println(Logger.INFO, this, "Application delta is empty"); //$NON-NLS-1$
			try {
				if (!adminOp.publishOptionsChanged(appName)) {
					return jobReturnStatus;
				}
			} catch (CoreException e) {
				addErrorMessage(e.getMessage(), e);
			}
		}

		// All done with the delta check, now mark the beginning of the real work.
		monitor.beginTask(getOperationTaskMessage(), 100);
		try {
			if (vc != null) {
				// Validation is skipped when running headless or when publishing with errors is
				// allowed; any non-empty validation text fails the job with three error messages
				// and returns before any command is sent.
				boolean isPublishWithErrors = connection.isPublishWithErrors();
				if (!WRDHeadless.isRunningHeadless() && isPublishWithErrors == false) {
					String validate = validate();
					if (!validate.equals("")) { //$NON-NLS-1$
						addErrorMessage(WRDMessages.getResourceString("VALIDATION_PROBLEM1"), null);
						addErrorMessage(WRDMessages.getResourceString("VALIDATION_PROBLEM2"), null);
						addErrorMessage(validate, null);
						jobReturnStatus = FAILED;
						return jobReturnStatus;
					}
				}
			}

			
			// Loose configuration is refreshed only for a local server with a component, and this
			// runs before any update or redeploy command.
			if (!isRemoteOrRunAsRemote() && vc != null) {
				LooseConfigUpdateOperation op = new LooseConfigUpdateOperation(vc, connection);
				op.execute(monitor);
			}

			IStatus status = null;

			// Zero-binary-copy applies only to local servers; remote servers always go through the
			// zip and command branch below.
			if (connection.isZeroBinaryCopyEnabled() && !isRemoteOrRunAsRemote()) {
				// If zero-binary copy enabled, then using naive approach to
				// update the changed app
				status = updateLocalV7Server(getAppName(), this.delta);
			} else {
				// For optimized publish
				Map localUpdateContents = createPartialZipInfo(delta);

				// For WAS7 RMI
				createPartialZip(delta);

				// By this point both the EAR-path map and update.zip exist, whichever command is
				// chosen next.
				IVirtualFolder curVirtualFolder = this.vc.getRootFolder();
				
				if (curVirtualFolder != null) {
					
					IContainer curRootContainer = curVirtualFolder.getUnderlyingFolder();
					 
					if (curRootContainer != null) {
						// If either the root folder or its container is missing, only a warning is
						// logged and the app location keeps whatever value it already had.
						setAppLocation(curRootContainer.getLocation().toOSString());
					}
					else {
						Logger.println(Logger.WARNING, this, "Cannot get the root container of the application."); //$NON-NLS-1$
					}
				}
				else {
					Logger.println(Logger.WARNING, this, "Cannot get the root folder of the application."); //$NON-NLS-1$
				}
				
				
				WASAdminClientCommand cmd;
				// With false, determineChanges never skips dynamic files, so the fine-grained path
				// is taken whenever no ibmconfig resource was added or modified and publish
				// options are the same, including a delete-only delta.
				if (determineChanges(delta, false) != IBMCONFIG_CHANGED && !adminOp.publishOptionsChanged(appName)) {
					FineGrainedAppUpdateCommand fineGrainedCommand = new FineGrainedAppUpdateCommand(getAppName(),
							getTmpPath().append(UPDATE_ZIP).toOSString(), getAppLocation(), localUpdateContents);
					fineGrainedCommand.setRunsRemote(isRemoteOrRunAsRemote());
					fineGrainedCommand.setCustomWASPublishProperties(customWASPublishProperties);
					
					// The command is told to refresh the binaries URL only when the admin side
					// reports that the stored location differs from getAppLocation.
					if (adminOp.requireBinariesURLUpdate(appName, getAppLocation())) {
						fineGrainedCommand.updateBinariesURL();
					}
					
					cmd = fineGrainedCommand;

				} else {
					
					// A full redeploy on a remote server ships an exported EAR; locally the loose
					// application is redeployed in place from the app location.
					if (isRemoteOrRunAsRemote()) {
						exportApplicationToMetaData();
						// For example, a temporary path of /tmp/wrd and app name Shop give
						// /tmp/wrd/Shop.ear on a Unix-style system.
						setAppLocation(getTmpPath().toOSString().concat(File.separator).concat(getAppName()).concat(".ear")); //$NON-NLS-1$			
						cmd = new RemoteEARRedeployCommand(appName,getAppLocation());
					} else {
						LooseAppRedeployCommand looseCommand = new LooseAppRedeployCommand(appName, new File(getAppLocation()));
						looseCommand.setZeroBinaryCopy(connection.isZeroBinaryCopyEnabled());
						cmd = looseCommand;
					}
				}

				// Call the WAS AdminClient to update the application
				status = executeCommand(cmd);
				// The failing status is returned as is; only a pointer to the server logs is added
				// here.
				if (!status.isOK()) {
					addErrorMessage(WRDMessages.getResourceString("SEE_SERVER_LOGS") + ".", null);
				}
			}

			// Start the application if the update succeeded and it is not
			// already running.
			if (status != null && status.isOK()) {
				// Status stays null only if no branch assigned it, so the start is attempted only
				// after an OK result and only when the app is not already running.
				if (!adminOp.isApplicationRunning(getAppName())) {
					startApp(getAppName());
				}
			}
		} catch (CoreException e) {
			// A CoreException from any step is recorded as an error instead of propagating;
			// cleanup still runs, including after the validation-failure return.
			addErrorMessage(e.getMessage(), e);
		} finally {
			cleanup();
		}

		// Return the status as OK or FAILED
		return jobReturnStatus;
	}



	@Override
	public String getOperationTaskMessage() {
		// Built from the localized prefix, the application name and the server name.
		return WRDMessages.getResourceString("APP_UPDATING") + " " + getAppName() + " on " + getServerName();
	}

	/**
	 * Creates the partial update zip for the given delta in the temporary folder.
	 * 
	 * @param delta
	 */
	public void createPartialZip(ApplicationDelta delta) {
		// An IOException is recorded but not rethrown, so execute goes on to choose and run a
		// command even if the zip could not be written.
		try {
			// Create the partial zip file, which is only for WAS RMI
			ZipUtil.createRemotePartialZip(delta, this.getTmpPath().toOSString(), UPDATE_ZIP);
		} catch (IOException e) {
			addErrorMessage(e.getMessage(), e);
		}
	}

	/**
	 * Keeps the order of the input list and includes null EAR paths as they are.
	 */
	private List getListOfEarPath(List listOfResources) {
		List earPathList = new ArrayList();
		Iterator it = listOfResources.iterator();
		while (it.hasNext()) {
			ApplicationDeltaInfo res = (ApplicationDeltaInfo) it.next();
			String earPath = res.getEarPath();
			earPathList.add(earPath);
		}
		return earPathList;
	}

	public Map createPartialZipInfo(ApplicationDelta delta) {
		// Keyed by the fixed strings ADD, UPDATE and DELETE; each value is a list of EAR paths
		// taken from the matching delta list.
		Map localUpdateContents = new Hashtable();
		List addUris = new ArrayList();
		List updateUris = new ArrayList();
		List deleteUris = new ArrayList();

		List addResources = delta.getNewFiles();
		addUris = getListOfEarPath(addResources);
		List updateResources = delta.getModifiedFiles();
		updateUris = getListOfEarPath(updateResources);
		List deleteResources = delta.getDeletedFiles();
		deleteUris = getListOfEarPath(deleteResources);

		localUpdateContents.put("ADD", addUris); //$NON-NLS-1$
		localUpdateContents.put("UPDATE", updateUris); //$NON-NLS-1$
		localUpdateContents.put("DELETE", deleteUris); //$NON-NLS-1$
		return localUpdateContents;
	}

	private static boolean isDynamicFile(IFile curDeltaFile) {
		// Only FILE resources qualify; a null file, a folder or a missing extension gives false,
		// and matching ignores case, so Index.JSP is dynamic while Foo.class is not.
		if (curDeltaFile != null && curDeltaFile.getType() == IResource.FILE) {
			String ext = curDeltaFile.getFileExtension();
			if (ext == null) {
				return false;
			}
			for (int i = 0; i < extsLength; i++) {
				if (exts[i].equalsIgnoreCase(ext)) {
					return true;
				}
			}
			return false;
		} else
			return false;
	}

	/**
	 * Local zero-binary-copy path: it looks up the app location the same way as execute, but
	 * classifies the delta with dynamic files skipped.
	 */
	private IStatus updateLocalV7Server(String appName, ApplicationDelta delta) throws CoreException {
		Map localUpdateContents = createPartialZipInfo(delta);

		if (vc != null) {
			IVirtualFolder curVirtualFolder = this.vc.getRootFolder();
			
			if (curVirtualFolder != null) {
				
				IContainer curRootContainer = curVirtualFolder.getUnderlyingFolder();
				 
				if (curRootContainer != null) {
					setAppLocation(curRootContainer.getLocation().toOSString());
				}
				else {
					Logger.println(Logger.WARNING, this, "Cannot get the root container of the application."); //$NON-NLS-1$
				}
			}
			else {
				Logger.println(Logger.WARNING, this, "Cannot get the root folder of the application."); //$NON-NLS-1$
			}
		}
		else {
			Logger.println(Logger.WARNING, this, "Cannot get the root container of the application since the virtual component is null."); //$NON-NLS-1$
		}	

			
		int curChangeCode = determineChanges(delta, true);
		WASAdminClientCommand cmd;
		// Order matters: a redeploy wins first, then NOTHING_CHANGED returns OK without contacting
		// the server, and any other change becomes a loose update driven by the EAR-path map.
		if (curChangeCode == IBMCONFIG_CHANGED || adminOp.publishOptionsChanged(appName)) {
			LooseAppRedeployCommand looseCommand = new LooseAppRedeployCommand(appName, new File(getAppLocation()));
			looseCommand.setZeroBinaryCopy(connection.isZeroBinaryCopyEnabled());
			cmd = looseCommand;
		} else if (curChangeCode == NOTHING_CHANGED) {
			return Status.OK_STATUS;
		} else {
			// The map from createPartialZipInfo tells the loose update which EAR paths to add,
			// update or delete.
			cmd = new LooseAppUpdateCommand(appName, getAppLocation(), localUpdateContents);
	
			if(adminOp.requireBinariesURLUpdate(appName, getAppLocation())) {
				((LooseAppUpdateCommand)cmd).updateBinariesURL();
			}
		}

		// A failure adds the server-log hint and is handed back to execute, which then skips
		// starting the application.
		IStatus status = executeCommand(cmd);
		if (!status.isOK()) {
			addErrorMessage(WRDMessages.getResourceString("SEE_SERVER_LOGS") + ".", null);
		}
		return status;
	}

	
	/**
	 * Classifies the delta: IBMCONFIG_CHANGED if an ibmconfig resource was
	 * added or modified, NOTHING_CHANGED if nothing was added or modified (or,
	 * when skipping dynamic files, only dynamic files were modified), otherwise
	 * UNKOWN_CHANGED.
	 */
	private int determineChanges(ApplicationDelta delta, boolean isSkipDynamicFiles) {
		List newFiles = delta.getNewFiles();
		List modifiedFiles = delta.getModifiedFiles();

		if (newFiles.isEmpty() && modifiedFiles.isEmpty())
			return NOTHING_CHANGED;

		Iterator it = newFiles.iterator();
		ApplicationDeltaInfo newRes;
		while (it.hasNext()) {
			newRes = (ApplicationDeltaInfo) it.next();
			// New files are scanned first, so an added META-INF/ibmconfig resource returns before
			// any modified file is looked at.
			if (newRes.getEarPath() != null && newRes.getEarPath().startsWith("META-INF/ibmconfig")) {
				return IBMCONFIG_CHANGED;
			}
		}
		boolean isDynamicFilesOnly = true;
		it = modifiedFiles.iterator();
		ApplicationDeltaInfo modifiedRes;
		while (it.hasNext()) {
			modifiedRes = (ApplicationDeltaInfo) it.next();
			if (modifiedRes.getEarPath() != null && modifiedRes.getEarPath().startsWith("META-INF/ibmconfig")) {
				return IBMCONFIG_CHANGED;
			}
			// Once a non-dynamic file has been seen, or when dynamic files are not being skipped,
			// the rest of the loop only looks for ibmconfig paths.
			if (!isSkipDynamicFiles || !isDynamicFilesOnly)
				continue;
			if (!isDynamicFile(modifiedRes.getDeltaFile())) {
				isDynamicFilesOnly = false;
			}
		}
		// With skipping on and no new files, a modified list of only a.html gives NOTHING_CHANGED,
		// while a.html plus Foo.class gives UNKOWN_CHANGED; deleted files never affect the result.
		if (isSkipDynamicFiles && newFiles.isEmpty() && isDynamicFilesOnly) {
			return NOTHING_CHANGED;
		} else {
			return UNKOWN_CHANGED;
		}
	}
	/**
	 * Callers compare these codes with ==, so each must stay distinct.
	 */
	private static int NOTHING_CHANGED = 0;
	private static int IBMCONFIG_CHANGED = 2;
	private static int UNKOWN_CHANGED = -1;
}
