/*
 * Installs or redeploys one application, given either as a workspace component or as an archive
 * path, then makes sure it is started. For a component, execute first checks error markers, unless
 * running headless or the server allows publishing with errors. It then checks the connection and
 * asks the server whether the application is already installed. doIt prepares the application
 * location, getCommand picks the install or redeploy command to match, and a successful command is
 * followed by startApp. The temporary folder is removed in a finally block, even after an early
 * return.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.core.util.WRDHeadless;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LocalEARInstallCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LocalEARRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LooseAppInstallCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LooseAppRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.RemoteEARInstallCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.RemoteEARRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WASAdminClientCommand;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class ApplicationPublishOperation extends AbstractServerOperation {

	/**
	 * force only matters when the application is already installed; false then means the
	 * application is only started, not redeployed.
	 */
	boolean force = false;
	/**
	 * Set by execute and read by getCommand to choose between install and redeploy commands.
	 */
	boolean isInstalled = false;

	/**
	 * @param serverName
	 * @param vc
	 * @param force If true, will redeploy/update the app regardless
	 *              of whether the app is already present on the server.
	 *              If false, will not redeploy the app if already present. 
	 */
	public ApplicationPublishOperation(String serverName, IVirtualComponent vc, boolean force) {
		this(serverName, vc);
		this.force = force;
	}

	/**
	 * @param archiveLocation Absolute path to application archive which will be published to
	 *                        WebSphere server.
	 * @param force If true, will redeploy/update the app regardless
	 *              of whether the app is already present on the server.
	 *              If false, will not redeploy the app if already present. 
	 * @param serverName
	 */
	public ApplicationPublishOperation(String serverName, String archiveLocation, boolean force) {
		this(serverName, archiveLocation);
		this.force = force;
	}


	private ApplicationPublishOperation(String serverName, IVirtualComponent vc) {
		super(serverName, vc);
	}

	private ApplicationPublishOperation(String serverName, String archiveLocation) {
		super(serverName, archiveLocation);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor) {
		this.monitor = monitor;
		monitor.beginTask(getOperationTaskMessage(), 100);
		try {
			if(vc != null) {
				boolean isPublishWithErrors = connection.isPublishWithErrors();
				// For a component, validation runs only in the workbench and only when publishing
				// with errors is off; archive publishes skip it.
				if (!WRDHeadless.isRunningHeadless() && !isPublishWithErrors) {
					String validateResult = validate();
					if (!validateResult.equals("")) {
						addErrorMessage(
								WRDMessages.getResourceString("VALIDATION_PROBLEM1"), null);
						addErrorMessage(
								WRDMessages
								.getResourceString("VALIDATION_PROBLEM2"), null);
						addErrorMessage(validateResult, null);
						// Makes sure the returned status is the failed one. The return still runs
						// the finally block below, so cleanup happens.
						jobReturnStatus = FAILED;
						return jobReturnStatus;

					}

				}
			}
			if (!connection.isConnected()) {
				addErrorMessage(WRDMessages
						.getResourceString("FAILED_TO_CONNECT"), null);
				jobReturnStatus = FAILED;
				return jobReturnStatus;
			}

			// If installed and not forced, the application is only started, and only when it is
			// not already running. If it is not installed, or force is true, doIt runs in full.
			isInstalled = adminOp.appAlreadyPresent(getAppName());
			if (isInstalled && !force) {
				if (!adminOp.isApplicationRunning(getAppName())) {
					startApp(getAppName());
				}
			} else
				doIt();
		} catch (CoreException e) {
			addErrorMessage(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return jobReturnStatus;
	}

	/**
	 * @throws CoreException
	 */
	private void doIt() throws CoreException {

		if(isComponent()) {
			// Remote hosts, and local servers that do not run from workspace resources, get an
			// exported EAR. Other local servers refresh the loose configuration and point at the
			// component's root folder.
			if (isRemoteOrRunAsRemote()) {
				//export EAR to temporary location
				exportApplicationToMetaData();
				//reset application location to temporary location
				setAppLocation(getTmpPath().toOSString().concat(File.separator).concat(getAppName()).concat(".ear"));
			} else {
				// The loose configuration is updated before the command is built, so a loose
				// install or redeploy sees current workspace contents.
				LooseConfigUpdateOperation op = new LooseConfigUpdateOperation(this.vc, this.connection);
				op.execute(monitor);
	
				IVirtualFolder curVirtualFolder = vc.getRootFolder();
				if (curVirtualFolder != null) {
					IContainer curRootContainer = curVirtualFolder.getUnderlyingFolder();
					if (curRootContainer != null) {
						// If the root folder or container is missing, appLocation stays as it was;
						// for a component that is null, because the component constructor never
						// sets it.
						setAppLocation(curRootContainer.getLocation().toOSString());
					} else {
						Logger.println(Logger.INFO,"Cannot get the root container of the application.");
					}
				} else {
					Logger.println(Logger.INFO,"Cannot get the root folder of the application.");
				}
			}
		}

		// The application is started only when the command reports OK; a failed command leaves its
		// errors in jobReturnStatus.
		IStatus status = executeCommand(getCommand());

		if (status.isOK()) {
			startApp(getAppName());
		}



	}

	/**
	 * Picks one of six commands. A remote host gets a remote EAR command. A local server running
	 * from workspace resources, with a component, gets a loose-application command with the
	 * zero-binary-copy setting. Everything else gets a local EAR command. Each comes in an install
	 * form or a redeploy form, chosen by isInstalled, and each is given the JCA properties path
	 * only when one was found.
	 */
	private WASAdminClientCommand getCommand() {
		if (!isInstalled) {
            if (connection.isRemoteHost()) {
                RemoteEARInstallCommand remoteCommand = new RemoteEARInstallCommand(getAppName(), getAppLocation());
                if(this.getJcaPropsFileLocation() != null) {
                	remoteCommand.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
                }
                return remoteCommand;
            }
            // This pairing matches the non-exporting branch of doIt, so a loose command always
            // receives the component's root folder location, never an EAR path.
            if(connection.isRunServerWithWorkspaceResources() && isComponent()) {
            	LooseAppInstallCommand command = new LooseAppInstallCommand(getAppName(), getAppLocation());
            	command.setZeroBinaryCopy(connection.isZeroBinaryCopyEnabled());
                if(this.getJcaPropsFileLocation() != null) {
                	command.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
                }
            	return command;
            }
            LocalEARInstallCommand localCommand = new LocalEARInstallCommand(getAppName(),getAppLocation());
            if(this.getJcaPropsFileLocation() != null) {
            	localCommand.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
            }
            return localCommand;
} else {
            if (connection.isRemoteHost()) {
                RemoteEARRedeployCommand remoteCommand = new RemoteEARRedeployCommand(getAppName(),getAppLocation());
                if(this.getJcaPropsFileLocation() != null) {
                	remoteCommand.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
                }
            	return remoteCommand;
            }
           if(connection.isRunServerWithWorkspaceResources() && isComponent()) {
        	   // The redeploy variants take a File, so appLocation must be non-null here or the
        	   // File constructor throws.
        	   LooseAppRedeployCommand command = new LooseAppRedeployCommand(getAppName(),new File(getAppLocation()));
        	   command.setZeroBinaryCopy(connection.isZeroBinaryCopyEnabled());
                if(this.getJcaPropsFileLocation() != null) {
                	command.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
                }
               return command;
            }
            LocalEARRedeployCommand localCommand = new LocalEARRedeployCommand(getAppName(),new File(getAppLocation()));
            if(this.getJcaPropsFileLocation() != null) {
            	localCommand.setJcaPropsFileLocation(this.getJcaPropsFileLocation());
            }
             return localCommand;
}
		
	}


	@Override
	public String getOperationTaskMessage() {
		return WRDMessages.getResourceString("PUBLISHING") + " " + getAppName() + " to " + getServerName();
	}
}
