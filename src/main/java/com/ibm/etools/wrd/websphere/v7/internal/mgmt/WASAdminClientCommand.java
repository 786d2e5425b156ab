/*
 * Defines the command contract that SynchronousCommandWrapper drives: it registers a notification
 * listener, calls execute, removes the listener afterwards, and reads the app name and default
 * properties.
 */
package com.ibm.etools.wrd.websphere.v7.internal.mgmt;

import java.util.Hashtable;

import javax.management.NotificationListener;

import org.eclipse.core.runtime.CoreException;

public interface WASAdminClientCommand {
	void execute() throws CoreException;
	Hashtable getDefaultProperties();
	String getCommandSuccessMessage();
	String getCommandFailedMessage();
	void addNotificationListener(NotificationListener listener);
	void removeNotificationListener(NotificationListener listener);
	String getAppName();
	void setJmxSessionId(String id);
}
