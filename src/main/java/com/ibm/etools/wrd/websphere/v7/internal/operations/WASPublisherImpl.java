/*
 * Implements the publisher interface by checking arguments, replacing a null monitor with a
 * NullProgressMonitor, creating one operation object per request, giving it the session string and
 * returning the status from its execute call. The only state is the session string set at
 * construction, which stays null with the no-argument constructor and is still passed to each
 * operation. Overloads without a cell name or custom properties delegate with null.
 * needsDeltaAction does not create an operation and instead asks the server directly over a JMX
 * connection looked up by server id.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.WASPublisher;
import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.WSAppAdminOperations;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;

import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Implements the WASPublisher interface
 * 
 */
public class WASPublisherImpl implements WASPublisher {

	/**
	 * Passed to each operation through setSessionString and to WSAppAdminOperations as the
	 * workspace id; it is null when the no-argument constructor was used.
	 */
	private String sessionString = null;
	
	public WASPublisherImpl() {}
	
	/**
	 * @param sessionString.
     * This arg should be the same ID obtained for the current user session from WASWorkspaceMonitor.
	 */
	public WASPublisherImpl(String sessionString){
		this.sessionString = sessionString;
	}
	
	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#addApplication(String, IVirtualComponent, boolean,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */	
	public IStatus addApplication(String serverId, IVirtualComponent component, boolean force, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || component == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		// Replaced so operations can call monitor methods without checks;
		// ResourceAdapterUninstallOperation, for example, calls beginTask on it directly.
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// The force flag is handed to the operation unchanged, and its effect is decided there.
		ApplicationPublishOperation op = new ApplicationPublishOperation(serverId, component, force);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#addArchive(String, String, boolean,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus addArchive(String serverId, String earFileAbsurlPath, boolean force, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || earFileAbsurlPath == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// Same operation class as addApplication, but built from an archive path instead of a
		// workspace component.
		ApplicationPublishOperation op = new ApplicationPublishOperation(serverId, earFileAbsurlPath, force);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#needsDeltaAction(String, IVirtualComponent,
	 * 	com.ibm.etools.wrd.websphere.v7.ApplicationDelta, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public boolean needsDeltaAction(String serverId, IVirtualComponent component, ApplicationDelta appDelta, IProgressMonitor monitor) {
		WSAppAdminOperations op = null;
		boolean needsDelta = false;
		
		// The serverId is the WAS Connection name for the given server
		IWebSphereGenericJmxConnection conn = WebSphereJmxConnectionFactory.getInstance().get(serverId);
		// The connection comes from the factory keyed by serverId, and the answer depends only on
		// isAppOutOfSync, so component, appDelta and monitor do not affect the result.
		op = new WSAppAdminOperations(conn);
		// The session string becomes the workspace id, which is null if none was supplied.
		op.setWorkspaceId(sessionString);
		needsDelta = op.isAppOutOfSync();
		
		return needsDelta;
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#queryDeltaAction(String, IVirtualComponent,
	 * 	com.ibm.etools.wrd.websphere.v7.ApplicationDelta, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object queryDeltaAction(String serverId, IVirtualComponent component, ApplicationDelta appDelta, IProgressMonitor monitor) {
		return null;
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#publishDelta(String, IVirtualComponent,
	 *      com.ibm.etools.wrd.websphere.v7.ApplicationDelta, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus publishDelta(String serverId, IVirtualComponent component, ApplicationDelta appDelta, IProgressMonitor monitor) {
		// Delegates with null custom properties, so the null checks and the monitor default happen
		// only in the five-argument overload.
		return publishDelta(serverId, component, appDelta, null, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#publishDelta(java.lang.String, org.eclipse.wst.common.componentcore.resources.IVirtualComponent, com.ibm.etools.wrd.websphere.v7.ApplicationDelta, java.util.Hashtable, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus publishDelta(String serverId, IVirtualComponent component, ApplicationDelta appDelta, Hashtable customWASPublishProperties,
			IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || component == null || appDelta == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}
		
		// customWASPublishProperties is not checked and may be null, as it is when the
		// four-argument overload delegates; it is passed on unchanged.
		ApplicationUpdateOperation op = new ApplicationUpdateOperation(serverId, component, appDelta, customWASPublishProperties);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#deleteApplication(String, String,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus deleteApplication(String serverId, String appName, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || appName == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));		
			
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// Deletes by application name, while the sibling overload deletes by workspace component.
		ApplicationUninstallOperation op = new ApplicationUninstallOperation(serverId, appName);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/*
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#deleteApplication(String, org.eclipse.wst.common.componentcore.resources.IVirtualComponent,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus deleteApplication(String serverId, IVirtualComponent component, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || component == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));		
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// Same uninstall operation class as the name-based overload, built from the component
		// instead.
		ApplicationUninstallOperation op = new ApplicationUninstallOperation(serverId, component);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#addResourceAdapter(java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus addResourceAdapter(String serverId, String rarFileAbsurlPath, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || rarFileAbsurlPath == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// rarFileAbsurlPath is the only archive input, and unlike application adds there is no
		// force flag.
		ResourceAdapterInstallOperation op = new ResourceAdapterInstallOperation(serverId, rarFileAbsurlPath);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#deleteResourceAdapter(java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus deleteResourceAdapter(String serverId, String rarName, IProgressMonitor monitor) {

		// Check for null arguments
		if(serverId == null || rarName == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));		
			
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}

		// rarName fills the constructor's moduleURI position, and the uninstall operation's
		// getCommand builds its command from the appName field.
		ResourceAdapterUninstallOperation op = new ResourceAdapterUninstallOperation(serverId, rarName);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#addModule(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus addModule(String serverId, String appName, String moduleAbsolutePath, String contenturi, String contextroot, String virtualhost,
			boolean usedefaultbindings, IProgressMonitor monitor) {
		// Delegates with a null cell name, so validation and the monitor default live only in the
		// nine-argument overload.
		return addModule(serverId,appName, moduleAbsolutePath, contenturi, contextroot, virtualhost, usedefaultbindings, null, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#addModule(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus addModule(String serverId, String appName, String moduleAbsolutePath, String contenturi, String contextroot, String virtualhost,
			boolean usedefaultbindings, String cellName, IProgressMonitor monitor) {
		// Check for null arguments
		if(serverId == null || appName == null || moduleAbsolutePath == null || contenturi == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}
		
		// contextroot, virtualhost and cellName may be null here, because only serverId, appName,
		// moduleAbsolutePath and contenturi are checked.
		ModuleOperation op = new ModuleOperation(serverId, appName ,moduleAbsolutePath, contenturi, contextroot, virtualhost, usedefaultbindings, cellName,ModuleOperation.ADD);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#updateModule(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus updateModule(String serverId, String appName, String moduleAbsolutePath, String contenturi, String contextroot, IProgressMonitor monitor) {
		// Delegates with a null cell name to the seven-argument overload.
		return updateModule(serverId, appName, moduleAbsolutePath, contenturi, contextroot, null, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#updateModule(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus updateModule(String serverId, String appName, String moduleAbsolutePath, String contenturi, String contextroot, String cellName, IProgressMonitor monitor) {
		
		// Check for null arguments
		if(serverId == null || appName == null || moduleAbsolutePath == null || contenturi == null || contextroot == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}
		
		// Update fixes virtualhost to null and usedefaultbindings to false; unlike add, it also
		// requires contextroot to be non-null.
		ModuleOperation op = new ModuleOperation(serverId, appName ,moduleAbsolutePath, contenturi, contextroot, null, false, cellName,ModuleOperation.UPDATE);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#deleteModule(java.lang.String, java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus deleteModule(String serverId, String appName, String uriName, IProgressMonitor monitor) {
		// Delegates with a null cell name to the five-argument overload.
		return deleteModule(serverId, appName, uriName, null, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.v7.WASPublisher#deleteModule(java.lang.String, java.lang.String, java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus deleteModule(String serverId, String appName, String moduleURI, String cellName, IProgressMonitor monitor) {
		// Check for null arguments
		if(serverId == null || appName == null || moduleURI == null)
			throw new IllegalArgumentException(WRDMessages.getResourceString("NULL_ARGUMENT"));
		
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}
		
		// Delete uses the shorter ModuleOperation constructor, which takes no path, context root,
		// virtual host or bindings flag; moduleURI identifies the module.
		ModuleOperation op = new ModuleOperation(serverId , appName , moduleURI, cellName, ModuleOperation.DELETE);
		op.setSessionString(sessionString);
		return op.execute(monitor);
	}
}
