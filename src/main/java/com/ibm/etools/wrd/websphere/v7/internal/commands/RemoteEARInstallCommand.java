/*
 * Installs a whole enterprise archive on a server through the application management proxy, with
 * the archive uploaded as part of the call. execute swaps the thread's context class loader for
 * the duration of the call and turns every failure into a CoreException. getDefaultProperties
 * builds the install options, including reload settings taken from the connection's watch interval
 * and optional EJB deployment.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class RemoteEARInstallCommand extends AbstractAdminClientCommand {

	String appPath=null;
	boolean runEJBDeploy=false;
	
	public RemoteEARInstallCommand(String appName, String appPath) {
		this.appName=appName;
		this.appPath=appPath;
	}
	
	public void execute() throws CoreException {
		// The caller's loader is saved so the finally block can restore it whether the install
		// succeeds or throws.
		ClassLoader old=Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		    AppManagement mgmt = getConnection().getAppManagementProxy();
	        mgmt.installApplication(appPath, appName, getProperties(), getJmxSessionId());
		} catch(AdminException e) {
			// AdminException and any other Exception are wrapped the same way, keeping both the
			// message and the cause.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} catch(Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		
	}	

	public Hashtable getDefaultProperties() {
		Hashtable props =  new Hashtable();
		
		props.put("moduleToServer", getConnection().getModuleBindingsTable());
		props.put("app.client.locale", Locale.getDefault());
		props.put("archive.upload", Boolean.TRUE);
		
		// A negative watch interval leaves reloading unset, while zero or more turns it on. For
		// example, an interval of 5 yields reloadInterval "5".
		if (getConnection().getWatchInterval()>=0) {
			props.put("reloadEnabled", new Boolean(true));
			props.put("reloadInterval", Integer.toString(getConnection().getWatchInterval()));
		}
		
		// note: what if installing 6.0/6.1 to 7.0?
		props.put("com.ibm.websphere.application.migration.disabled", "true");
		props.put("archive.upload", Boolean.TRUE);
		
		// This is off by default. It is set through setRunEJBDeploy before execute, and when on,
		// an empty options table is passed with it.
		if (runEJBDeploy) {
			props.put("deployejb", Boolean.TRUE);
			props.put("deployejb.options", new Hashtable());
		}
		if(getJcaPropsFileLocation() != null){
			updateJCAProperties(props);
		}
		return props;
	}
	
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("APP_INSTALL_COMPLETE");
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("APP_INSTALL_FAIL") + " " + appName;
	}

	public boolean isRunEJBDeploy() {
		return runEJBDeploy;
	}

	public void setRunEJBDeploy(boolean runEJBDeploy) {
		this.runEJBDeploy = runEJBDeploy;
	}

}
