/*
 * Redeploys an enterprise archive that is already installed, using the same path, name and session
 * id as RemoteEARInstallCommand. Only the proxy operation changes, to redeployApplication. The
 * class loader swap and exception wrapping are repeated here because the parent's execute is
 * overridden, not called.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class RemoteEARRedeployCommand extends RemoteEARInstallCommand {

	public RemoteEARRedeployCommand(String appName, String appPath) {
		super(appName, appPath);
	}
	
	public void execute() throws CoreException {
		ClassLoader old=Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		    AppManagement mgmt = getConnection().getAppManagementProxy();
			// Uses the inherited appPath and appName exactly as the install call does; only the
			// method name differs.
			mgmt.redeployApplication(appPath, appName, getProperties(), getJmxSessionId());
		} catch(AdminException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} catch(Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		
	}	

}
