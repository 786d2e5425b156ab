/*
 * Runs application-management operations against a WebSphere server through one JMX connection:
 * existence checks, start, stop and restart on a single server or a cluster, module listing,
 * install-location and publish-option comparison, repository root lookup and file transfer. Most
 * methods swap the thread context class loader to this class's loader, or to the file-transfer
 * client's loader, for the remote call and restore the caller's loader in a finally block.
 * AppManagement calls pass the app name, a Hashtable of options and the shared workspaceId, which
 * setWorkspaceId sets beforehand. When the AppManagement MBean cannot be found, operations log an
 * error and fall through to a default result instead of throwing.
 */
package com.ibm.etools.wrd.websphere.v7.internal.mgmt;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.WRDWebSpherePlugin;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.repository.client.ConfigRepositoryClient;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereGenericJmxConnection;
import com.ibm.ws.util.ImplFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A set of operations usable by the testing server on the application.
 */
public class WSAppAdminOperations {
	/**
	 * Connection every operation goes through; set once by the constructor and never replaced.
	 */
	private IWebSphereGenericJmxConnection installConfig;
	/**
	 * Config session id passed as the third argument of AppManagement calls; null until
	 * setWorkspaceId is called, and the start methods save that session through the connection
	 * when it is non-null.
	 */
	private String workspaceId = null;

	public WSAppAdminOperations(IWebSphereGenericJmxConnection connection) {
		installConfig = connection;
	}

	/**
	 * Uses the AppManagement MBean to check if an application is already
	 * install on the server
	 * 
	 * @param appName
	 * @throws CoreException
	 */
	public boolean appAlreadyPresent(String appName) throws CoreException {
		// Caller's loader is kept so the finally block can put it back even when invoke throws.
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;
		boolean opSuccess = false;
		try {

			cl = this.getClass().getClassLoader();
			// During the JMX call, class lookups made through the context loader use this class's
			// own loader.
			Thread.currentThread().setContextClassLoader(cl);

			ObjectName appManagementMBean = installConfig.getAppManagement();
			if (appManagementMBean != null) {

				// The signature array must match the argument types for the MBean operation to be
				// found; the Boolean reply is unboxed.
				opSuccess = ((Boolean) installConfig.invoke(appManagementMBean,
						"checkIfAppExists", new Object[] { appName,
								new Hashtable(), workspaceId }, new String[] {
								"java.lang.String", "java.util.Hashtable",
								"java.lang.String" })).booleanValue();
			} else {
				// A missing MBean is logged, not thrown, so the method returns false as if the app
				// were absent.
				WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages
						.getResourceString("UNABLE_lOCATE_APP_MANAGEMENT_MBEAN"), null);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		return opSuccess;
	}

	/**
	 * Reports whether the install destination recorded for the app differs from appPath, using the
	 * AppDeploymentOptions task returned by getApplicationInfo; false when the MBean or the
	 * metadata is unavailable.
	 */
	public boolean requireBinariesURLUpdate(String appName, String appPath)
			throws CoreException {

		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;
		Vector appMetaData = null;
		boolean needsUpdating = false;
		try {
			cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);

			ObjectName appManagementMBean = installConfig.getAppManagement();
			if (appManagementMBean != null) {
				// The reply is a Vector whose elements are cast to AppDeploymentTask below.
				appMetaData = ((Vector) installConfig
						.invoke(
								appManagementMBean,
								"getApplicationInfo",
								new Object[] {
										appName,
										new Hashtable<Object, Object>(),
										workspaceId },
								new String[] { "java.lang.String",
										"java.util.Hashtable",
										"java.lang.String" }));
			} else {
				WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APP_MANAGEMENT_MBEAN"), null);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		// Scanning happens after the class loader is restored; only the task named
		// AppDeploymentOptions is examined.
		if (appMetaData != null) {
			Iterator iter = appMetaData.iterator();
			while (iter.hasNext()) {
				AppDeploymentTask task = (AppDeploymentTask) iter.next();
				if (task != null
						&& task.getName().equals("AppDeploymentOptions")) {
					String[] colNames = task.getColumnNames();
					int binariesURLCol = -1;
					// Finds the column of installed.ear.destination; if the name occurs twice, the
					// last match wins.
					for (int i = 0; i < colNames.length; i++) {
						if (colNames[i].equals("installed.ear.destination"))
						{
							binariesURLCol = i;
						}
					}
					String[][] data = task.getTaskData();
					// Row 1 is read as the first data row, as listModules also skips row 0. E.g. a
					// location of /apps/x.ear against appPath /ws/x.ear sets needsUpdating, while
					// a null location leaves it false.
					String installLocation = data[1][binariesURLCol];
					if (installLocation != null && !installLocation.equals(appPath))
						needsUpdating = true;
				}
			}
			return needsUpdating;
		} else {
			return needsUpdating;
		}
	}
	
	/**
	 * Starts an application on a cluster
	 * @param appName
	 * @throws CoreException
	 */
	public void startAppCluster(String appName) throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;
		try {
			cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			ObjectName appManagementMBean = installConfig.getAppManagement();
			if (appManagementMBean != null) {
				// With a workspace id the session is saved before starting; only
				// WebSphereGenericJmxConnection instances get the save, other connection types
				// skip it.
				String id = getWorkspaceId();
				if (id != null) {
					if (installConfig instanceof WebSphereGenericJmxConnection) {
						((WebSphereGenericJmxConnection) installConfig)
								.saveSession(id);
					}
				}
				// Unlike startApp, no running check is made, so the start request is sent whenever
				// the MBean is found.
				installConfig.invoke(appManagementMBean,
						"startApplication", new Object[] { appName,
								new Hashtable(), workspaceId },
						new String[] { "java.lang.String",
								"java.util.Hashtable", "java.lang.String" });
			} else {
				WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APP_MANAGEMENT_MBEAN"), null);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * Stops an application on a cluster
	 * @param appName
	 * @throws CoreException
	 */
	public void stopAppCluster(String appName) throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;
		try {
			cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			ObjectName appManagementMBean = installConfig.getAppManagement();
			if (appManagementMBean != null) {
				// Neither checks whether the app is running nor saves the session before stopping.
				installConfig.invoke(appManagementMBean,
						"stopApplication", new Object[] { appName,
								new Hashtable(), workspaceId },
						new String[] { "java.lang.String",
								"java.util.Hashtable", "java.lang.String" });
			} else {
				WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APP_MANAGEMENT_MBEAN"), null);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}

	}	
	
	/**
	 * Restarts an application
	 * @param appName
	 * @throws CoreException
	 */
	public void restartApp(String appName) throws CoreException {

		// Stop must come first; both calls check isApplicationRunning, so an app that is already
		// stopped is just started.
		stopApp(appName);
		startApp(appName);
	}
	
	/**
	 * Restarts an application on a cluster
	 * @param appName
	 * @throws CoreException
	 */
	public void restartAppCluster(String appName) throws CoreException {
		// The cluster variants skip the running checks, so both requests are sent whenever the
		// MBean is found.
		stopAppCluster(appName);
		startAppCluster(appName);
	}
	
    /**
     * Checks if the specified application is running
     * @param name
     * @throws CoreException
     */
	public boolean isApplicationRunning(String name) throws CoreException {
		// Delegates straight to the connection without switching the context class loader.
		return installConfig.isApplicationRunning(name);
	}
	
	/**
	 * Mutator setWorkspaceId
	 * @param workspaceId
	 */
	public void setWorkspaceId(String workspaceId) {
		// Used as-is by every later AppManagement invoke and by the session save in the start
		// methods.
		this.workspaceId = workspaceId;
	}
	/**
	 * Start an application
	 * @param appName
	 * @throws CoreException
	 */
	public void startApp(String appName) throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;
		try {

			// Does nothing if the app already runs; the loader is swapped only inside this branch,
			// and finally restores the same loader either way.
			if (!isApplicationRunning(appName)) {
				Logger.println(Logger.INFO,
						"Starting Application: " + appName);

				cl = this.getClass().getClassLoader();
				Thread.currentThread().setContextClassLoader(cl);
				ObjectName appManagmentMBean = installConfig
						.getAppManagement();
				String id = getWorkspaceId();
				if (appManagmentMBean != null) {

					if (id != null) {
						if (installConfig instanceof WebSphereGenericJmxConnection) {
							((WebSphereGenericJmxConnection) installConfig)
									.saveSession(id);
						}
					}
					installConfig.invoke(appManagmentMBean,
							"startApplication", new Object[] { appName,
									new Hashtable(), workspaceId },
							new String[] { "java.lang.String",
									"java.util.Hashtable", "java.lang.String" });
				} else {
					// This branch logs a different message key from the cluster and query methods.
					WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APPLICATION_MANAGER_MBEAN"), null);
				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * Get the members of the cluster
	 * @return List<String>
	 * @throws CoreException
	 */
	public List getClusterMembers() throws CoreException {
		// Stays null when the cluster MBean is unavailable, so callers get null rather than an
		// empty list.
		List nodes = null;
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			ObjectName cluster = installConfig.getCluster();
			if (cluster != null) {
				ClusterMemberData[] data = (ClusterMemberData[]) installConfig
						.invoke(cluster, "getClusterMembers", new Object[] {},
								new String[] {});
				nodes = new ArrayList();
				for (int i = 0; i < data.length; i++) {
					// Keeps each node name once in first-seen order, e.g. members on nodes A, A, B
					// give [A, B].
					if (!nodes.contains(data[i].nodeName)) {
						nodes.add(data[i].nodeName);
					}
				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		return nodes;
	}
	/**
	 * Stop an Application
	 * @param appName
	 * @throws CoreException
	 */
	public void stopApp(String appName) throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		ClassLoader cl;

		try {
			// Stops only a running app, so stopping twice sends one request.
			if (isApplicationRunning(appName)) {

				cl = this.getClass().getClassLoader();
				Thread.currentThread().setContextClassLoader(cl);
				ObjectName appManagmentMBean = installConfig
						.getAppManagement();
				if (appManagmentMBean != null) {

					installConfig.invoke(appManagmentMBean,
							"stopApplication", new Object[] { appName,
									new Hashtable(), workspaceId },
							new String[] { "java.lang.String",
									"java.util.Hashtable", "java.lang.String" });
				} else {
					WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APPLICATION_MANAGER_MBEAN"), null);
				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * Lists the module names that belong to an application
	 * @param appName
	 * @return the module URIs, or null if the AppManagement MBean is unavailable
	 * @throws CoreException
	 */
	public String[] listModules(String appName) throws CoreException {

		ClassLoader old;
		ClassLoader cl;
		// The listModules call receives the default locale under app.client.locale instead of an
		// empty table.
		Hashtable props = new Hashtable();
		props.put("app.client.locale", Locale.getDefault());
		old = Thread.currentThread().getContextClassLoader();
		AppDeploymentTask task = null;
		try {
			cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			ObjectName appManagementMBean = installConfig.getAppManagement();
			if (appManagementMBean != null) {
				task = (AppDeploymentTask) installConfig.invoke(
						appManagementMBean, "listModules", new Object[] { appName, props,workspaceId },
							new String[] { "java.lang.String", "java.util.Hashtable",
											"java.lang.String" });
				} else {
					WRDWebSpherePlugin.log(IStatus.ERROR, WRDMessages.getResourceString("UNABLE_lOCATE_APP_MANAGEMENT_MBEAN"), null);
					return null;
				}
			} finally {
				Thread.currentThread().setContextClassLoader(old);
			}
		// Row 0 is skipped, so the array has one entry fewer than the rows; each URI is the text
		// of column 1 before its first plus sign, e.g. web.war+WEB-INF/web.xml gives web.war.
		String[][] data = task.getTaskData();
		String[] moduleURIs = new String[data.length - 1];
		for (int i = 1; i < data.length; i++) {
			int index = data[i][1].indexOf("+");
			moduleURIs[i - 1] = data[i][1].substring(0, index);
		}
		return moduleURIs;
	}

	/**
	 * Accessor to workspace id
	 * @return String
	 */
	public String getWorkspaceId() {
		return workspaceId;
	}
	


	/**
	 * This method retrieves root of WebSphere enterprise application repository.
	 * 
	 * @return WebSphere enterprise application repository root
	 * @throws CoreException
	 */
	public String getRepositoryRoot() throws CoreException {
		// Reads was.repository.temp from the remote config repository and strips one trailing
		// slash or backslash, e.g. /opt/x/temp/ becomes /opt/x/temp.
		String repositoryRoot = "";
		String location = "remote";
		ClassLoader cl = this.getClass().getClassLoader();
		ClassLoader old = Thread.currentThread().getContextClassLoader();

		try {
			Thread.currentThread().setContextClassLoader(cl);
			// The implementation is looked up by the key made from ConfigRepositoryClient's class
			// name plus .remote.
			ConfigRepositoryClient client = (ConfigRepositoryClient) ImplFactory.loadImplFromKey(
					ConfigRepositoryClient.class.getName() + "." + location);
			client.connect(installConfig.getConnectorProperties());
			Properties prop = client.getConfig();
			repositoryRoot = prop.getProperty("was.repository.temp");
			if (repositoryRoot.endsWith("\\") || repositoryRoot.endsWith("/")) {
				repositoryRoot = repositoryRoot.substring(0, repositoryRoot.length() - 1);
			}

		} catch (ConnectorException e) {
			// Only ConnectorException is rewrapped, with the original kept as cause; other
			// failures propagate unchanged.
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		
		return repositoryRoot;
	}
	
	public void downloadFile(String fileName, String destPath) throws Exception{
		ClassLoader cl;
		try {
			// The file-transfer client class supplies the context loader for the transfer; if it
			// cannot be found, a CoreException is thrown before any loader is changed.
			cl = Class.forName("com.ibm.websphere.management.filetransfer.client.FileTransferClient").getClassLoader();
		} catch (ClassNotFoundException e) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		}
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try{
			Thread.currentThread().setContextClassLoader(cl);
			// The local target joins destPath and fileName with a slash, e.g. out and a.ear give
			// out/a.ear.
			installConfig.downloadFile(fileName, new File(destPath+"/"+fileName));
		}finally{
			Thread.currentThread().setContextClassLoader(old);
		}
	}
	
	public boolean isAppOutOfSync(){
		//Always reports the application as out of sync.
		return true;
	}
	
	/**
	 * Uploads the specified file to the given path
	 * on the file system of the testing server.
	 * 
	 * @param file
	 * @param destPath
	 * @throws CoreException
	 */
	public void uploadFile(File file, String destPath) throws CoreException{
		ClassLoader cl;
		try {
			// Same loader lookup as downloadFile; the upload passes destPath unchanged to the
			// connection.
			cl = Class.forName("com.ibm.websphere.management.filetransfer.client.FileTransferClient").getClassLoader();
		} catch (ClassNotFoundException e) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.wrd.websphere.v7", 0, e.getMessage(), e));
		}
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try{
			Thread.currentThread().setContextClassLoader(cl);
			installConfig.uploadFile(file, destPath);
		}finally{
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * True when the deployed settings no longer match the connection: zeroBinaryCopy differs while
	 * running with workspace resources, or a was.loose.config property exists while not running
	 * with them. Any exception is logged as a warning and yields false.
	 */
	public boolean publishOptionsChanged(String appName) throws CoreException {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			//Get Config Session
			Session session = installConfig.getSession();
			// Finds the Deployment config object by app name; no match means there is nothing to
			// compare.
			ObjectName[] appObjectNames = installConfig.getConfigServiceProxy().resolve(session,
				"Deployment="+appName);
			if(appObjectNames==null || appObjectNames.length==0)
				return false;
			// Only the first resolved object is used.
			ObjectName app = appObjectNames[0];
			
			AttributeList appAttributes = installConfig
					.getConfigServiceProxy().getAttributes(session, app,
							new String[] { "deployedObject" }, false);
			if (appAttributes == null)
				return false;

			// deployedObject names the deployment whose zeroBinaryCopy flag and property list are
			// read next.
			ObjectName appDeplID = (ObjectName) ConfigServiceHelper
					.getAttributeValue(appAttributes, "deployedObject");

			Boolean zeroBinaryCopyEnabled = (Boolean) installConfig
					.getConfigServiceProxy().getAttribute(session, appDeplID,
							"zeroBinaryCopy");

			//The deployed zero binary copy setting differs from the connection's
			if (installConfig.isRunServerWithWorkspaceResources()) {
				// A null setting cannot be compared and is skipped, leaving the property check to
				// decide.
				if (zeroBinaryCopyEnabled != null) {
					if (zeroBinaryCopyEnabled.booleanValue() != installConfig
							.isZeroBinaryCopyEnabled())
						return true;
				}
			}

			// Each list entry is an AttributeList whose name attribute is compared against
			// was.loose.config.
			ArrayList propsList = (ArrayList) installConfig
							.getConfigServiceProxy().getAttribute(session,
									appDeplID, "properties");

			if (propsList != null) {
				Iterator iter = propsList.iterator();
				while (iter.hasNext()) {
					AttributeList propAttributes = (AttributeList) iter.next();

					String name = (String) ConfigServiceHelper
							.getAttributeValue(propAttributes, "name");

					//Deployed as loose config but not running with workspace resources
					if (name != null && name.equals("was.loose.config")) {
						if (!installConfig.isRunServerWithWorkspaceResources())
							return true;
					}
				}
			}
		} catch (Exception e) {
			WRDWebSpherePlugin.log(IStatus.WARNING, e.getMessage(), e);
		} finally
		{
			Thread.currentThread().setContextClassLoader(old);
		}
		return false;
	}
}
