/*
 * Holds the state that admin-client commands share: the JMX connection, the option table, the JMX
 * session id and the JCA properties path. These are all set through setters, and the connection
 * must be set before execute or either listener method is called, because each of them uses it
 * directly. updateJCAProperties merges a properties file into a caller's option table. Operations
 * and notification listeners both go to the AppManagement MBean of the connection.
 */
package com.ibm.etools.wrd.websphere.v7.internal.mgmt;

import com.ibm.etools.wrd.websphere.v7.internal.WRDWebSpherePlugin;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Base of the commands sent to the WebSphere admin client: holds the
 * connection, the install options and the JMX session, invokes the
 * AppManagement operations and registers listeners for their notifications.
 */
public abstract class AbstractAdminClientCommand implements WASAdminClientCommand {

	/**
	 * Protected so subclasses can read it directly. The redeploy command passes it as the second
	 * operation parameter.
	 */
	protected String appName;
	private IWebSphereGenericJmxConnection connection;
	private Hashtable properties;
	private String jmxSessionId;
	private String jcaPropsFileLocation;

	public IWebSphereGenericJmxConnection getConnection() {
		return connection;
	}

	public void setConfiguration(IWebSphereGenericJmxConnection connection) {
		this.connection = connection;
	}

	public Hashtable getProperties() {
		return properties;
	}

	public void setProperties(Hashtable properties) {
		this.properties = properties;
	}

	public String getJmxSessionId() {
		return jmxSessionId;
	}

	public void setJmxSessionId(String id) {
		this.jmxSessionId = id;
	}

	public String getJcaPropsFileLocation() {
		return jcaPropsFileLocation;
	}

	public void setJcaPropsFileLocation(String jcaPropsFileLocation) {
		this.jcaPropsFileLocation = jcaPropsFileLocation;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * Returns null in this class.
	 */
	public Hashtable getDefaultProperties() {
		return null;
	}

	/**
	 * Adds the entries of the component's META-INF/ibm-jcajndi.props file to the options.
	 */
	protected void updateJCAProperties(Hashtable props) {
		// The whole file is loaded before anything is merged. If the read fails, a warning is
		// logged and props is left unchanged. On success, putAll replaces any existing key with
		// the file's value.
		Properties jca = new Properties();
		try (InputStream in = new FileInputStream(jcaPropsFileLocation)) {
			jca.load(in);
		} catch (IOException e) {
			WRDWebSpherePlugin.log(IStatus.WARNING, e.getMessage(), e);
			return;
		}
		props.putAll(jca);
	}

	/**
	 * Invokes the operation on the MBean through the connection.
	 */
	protected Object execute(ObjectName mbean, String operation, Object[] params, String[] signature) throws CoreException {
		// Passes the call straight to the connection, which returns the operation's result or
		// raises the CoreException.
		return connection.invoke(mbean, operation, params, signature);
	}

	public void addNotificationListener(NotificationListener listener) {
		// Listeners are registered on the same AppManagement MBean that the commands invoke.
		// Removing one needs the same listener instance.
		connection.addNotificationListener(connection.getAppManagement(), listener);
	}

	public void removeNotificationListener(NotificationListener listener) {
		connection.removeNotificationListener(connection.getAppManagement(), listener);
	}
}
