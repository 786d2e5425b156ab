/*
 * Runs one module-level change (add, delete or update) against an application already installed on
 * the server. execute first requires a live connection and an installed application; each check
 * fails with an error message and a FAILED status. It then builds the admin command that matches
 * the operation field from the values given to the constructor and runs it through executeCommand.
 * A command failure is recorded as an error message, and the status held by the base class is
 * returned.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.commands.ModuleAddCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.ModuleDeleteCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.ModuleUpdateCommand;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * ModuleOperation adds, deletes or updates a module of an application
 * installed on WebSphere Application Server v7.
 */
public class ModuleOperation extends AbstractServerOperation {

	/**	Full pathname to directory containing a published project module. */
	private String moduleAbsolutePath;
	
	/** The URI of the module in the application, (ie ModuleName.jar/war ) */
	private String contenturi; 
	
	/**
	 * Context root of a web module; passed to both the add and the update command.
	 */
	private String contextroot;
	
	/**
	 * Virtual host for the module; used only when adding.
	 */
	private String virtualhost;
	
	/**
	 * Used only by the add command.
	 */
	private boolean usedefaultbindings; 
	
	/** Operation **/
	private int operation;
	
	/** default cell name used by cell-scoped domains */
	private String cellName;
	
	/**
	 * Values for the operation field; a value matching none of them makes execute run no command.
	 */
	public static int ADD = 0;
	public static int DELETE = 1;
	public static int UPDATE = 2;
	
	public ModuleOperation(String serverName, String appName, String moduleAbsolutePath, String contenturi,
			String contextroot, String virtualhost, boolean usedefaultbindings, int operation) {
		this(serverName, appName, moduleAbsolutePath, contenturi, contextroot, virtualhost, usedefaultbindings, null, operation);
	}
	
	/**
	 * Short form with no module path, context root, virtual host or bindings, as a delete needs;
	 * the cell name is null.
	 */
	public ModuleOperation(String serverName, String appName, String contenturi, int operation) {
		this(serverName, appName, contenturi, null, operation);
	}

	public ModuleOperation(String serverName, String appName, String contenturi, String cellName, int operation) {
		super(serverName);
		this.appName = appName;
		this.contenturi = contenturi;
		this.cellName = cellName;
		this.operation = operation;
	}
	
	/**
	 * Full form; the other long constructor reaches it with a null cell name.
	 */
	public ModuleOperation(String serverName, String appName, String moduleAbsolutePath, String contenturi,
			String contextroot, String virtualhost, boolean usedefaultbindings, String cellName, int operation) {
		super(serverName);
		this.appName = appName;
		
		this.moduleAbsolutePath = moduleAbsolutePath;
		this.contenturi = contenturi;
		this.contextroot = contextroot;
		this.virtualhost = virtualhost;
		this.usedefaultbindings = usedefaultbindings;
		this.operation = operation;
		this.cellName = cellName;
	}
	
	/**
	 * @see AbstractServerOperation#execute(IProgressMonitor)
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor) {
		this.monitor = monitor;
		monitor.beginTask(getOperationTaskMessage(), 100);
		
		/* if server failed to connect during connection creation explicitly set the status to FAILED */
		if(!this.connection.isConnected()){
			addErrorMessage(WRDMessages.getResourceString("FAILED_TO_CONNECT"), null);
			this.jobReturnStatus = FAILED;
			return this.jobReturnStatus;
		}
		try {
			// The application must already exist; a module cannot be changed in an application the
			// server does not have.
			if (!adminOp.appAlreadyPresent(getAppName())) {
				addErrorMessage(WRDMessages.getResourceString("APP_NOT_INSTALLED"), null);
				this.jobReturnStatus = FAILED;
				return this.jobReturnStatus;
			}
			
			if(operation==ADD) {
				// The add command also receives whether the server is remote or is treated as
				// remote.
				ModuleAddCommand cmd = new ModuleAddCommand(appName, moduleAbsolutePath, contenturi, contextroot,
						virtualhost, usedefaultbindings, isRemoteOrRunAsRemote(), cellName);
				executeCommand(cmd);
			}
			else if(operation==DELETE) {
				ModuleDeleteCommand cmd = new ModuleDeleteCommand(appName, contenturi, cellName);
				executeCommand(cmd);
			}
			else if(operation==UPDATE) {
				ModuleUpdateCommand cmd = new ModuleUpdateCommand(appName,  moduleAbsolutePath, contenturi, contextroot,isRemoteOrRunAsRemote(), cellName);
				executeCommand(cmd);
			}
		} catch (CoreException e) {
			// The error is recorded here, but this block does not set jobReturnStatus itself.
			addErrorMessage(e.getMessage(), e);
		}

		return jobReturnStatus;
	}
	
	@Override
	public String getOperationTaskMessage() {
		return WRDMessages.getResourceString("APP_UPDATING") + " " + getAppName() + " on " + getServerName();
	}

	
}
