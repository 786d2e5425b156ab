package com.ibm.etools.wrd.websphere.v7;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Publishing operations against a server. Every operation reports its result as an IStatus and
 * takes a progress monitor for UI updates.
 */
public interface WASPublisher {

	/**
	 * Adds an application to the server.
	 * 
	 * @param serverInstanceID
	 *            - the server instance ID.
	 * @param module
	 *            - the virtual Component to add to the server.
	 * @param minimal
	 *            - If <code>true</code> then only change files that have
	 *            changed, otherwise change all files.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return the status of the <code>addApplication</code> request.
	 */
	public IStatus addApplication(String serverInstanceID, IVirtualComponent module, boolean minimal,
			IProgressMonitor monitor);

	/**
	 * Adds an archive given by its file-system path. When minimal is true, only changed files are
	 * changed, as in addApplication.
	 */
	public IStatus addArchive(String serverInstanceID, String file, boolean minimal, IProgressMonitor monitor);

	/**
	 * Adds a stand-alone Resource Adapter Archive file (.rar) to the server.
	 * 
	 * @param serverInstanceID
	 *            - the server instance ID.
	 * @param file
	 *            - the file name in the file system to publish.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return the status of the <code>addResourceAdapter</code> request.
	 */
	public IStatus addResourceAdapter(String serverInstanceID, String file, IProgressMonitor monitor);

	/**
	 * Publishes the given delta of an application incrementally.
	 * 
	 * @param serverName
	 *            - the server to publish to.
	 * @param module
	 *            - the module to publish.
	 * @param delta
	 *            - the changes to publish.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return the status of the <code>publishDelta</code> request.
	 */
	public IStatus publishDelta(String serverName, IVirtualComponent module, ApplicationDelta delta,
			IProgressMonitor monitor);

	/**
	 * Deletes an application from the server.
	 * 
	 * @param serverInstanceID
	 *            - the server to run this command on
	 * @param applicationName
	 *            - the application to be removed.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return the status of the <code>deleteApplication</code> request.
	 */
	public IStatus deleteApplication(String serverInstanceID, String applicationName, IProgressMonitor monitor);

	/**
	 * Overload of deleteApplication that names the application through its virtual component
	 * instead of by application name.
	 */
	public IStatus deleteApplication(String serverInstanceID, IVirtualComponent module, IProgressMonitor monitor);

	/**
	 * Deletes a Resource Adapter Archive file from the server.
	 * 
	 * @param serverName
	 *            - the server.
	 * @param rarPath
	 *            - the file name in the server's configuration.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return - the resulting status of the <code>deleteResourceAdapter</code> request.
	 */
	public IStatus deleteResourceAdapter(String serverName, String rarPath, IProgressMonitor monitor);

	/**
	 * Adds a module to an already published application, addressing the target by node and server
	 * name instead of a server instance ID. The backup path and minimal flag mean the same as in
	 * the serverInstanceID overload below.
	 */
	public IStatus addModule(String nodeName, String serverName, String appName, String moduleFileName,
			String uri, String backupFileNameAndPath, boolean minimal, IProgressMonitor monitor);

	/**
	 * Updates a module of a published application on the given node and server, keeping a backup
	 * at the given location.
	 */
	public IStatus updateModule(String nodeName, String serverName, String appName, String moduleFileName,
			String uri, String backupFileNameAndPath, IProgressMonitor monitor);

	/**
	 * Overload of updateModule that takes no backup location.
	 */
	public IStatus updateModule(String nodeName, String serverName, String appName, String moduleFileName, String uri,
			IProgressMonitor monitor);

	/**
	 * Adds a module to an already published application.
	 * 
	 * @param serverInstanceID
	 *            - the server instance ID.
	 * @param moduleFileName
	 *            - the module to push to the server.
	 * @param uri
	 *            - URI of the module
	 * @param serverName
	 *            - the server.
	 * @param appName
	 *            - the application.
	 * @param backupFileNameAndPath
	 *            - backup location.
	 * @param minimal
	 *            - If <code>true</code> then only change files that have
	 *            changed, otherwise change all files.
	 * @param newServerID
	 *            - optional new server ID.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return - the resulting status of the <code>addModule</code> request.
	 */
	public IStatus addModule(String serverInstanceID, String moduleFileName, String uri, String serverName,
			String appName, String backupFileNameAndPath, boolean minimal, String newServerID,
			IProgressMonitor monitor);

	/**
	 * Removes a module from an already published application.
	 * 
	 * @param serverInstanceID
	 *            - the server instance ID.
	 * @param moduleFileName
	 *            - the module to be pulled from the server.
	 * @param cAppName
	 *            - the application.
	 * @param monitor
	 *            - progress monitor for UI updates.
	 * @return - the resulting status of the <code>deleteModule</code> request.
	 */
	public IStatus deleteModule(String serverInstanceID, String moduleFileName, String cAppName,
			IProgressMonitor monitor);

	/**
	 * Removes a module, addressing the target by node and server name instead of a server instance
	 * ID.
	 */
	public IStatus deleteModule(String nodeName, String serverName, String appName, String moduleFileName,
			IProgressMonitor monitor);
}
