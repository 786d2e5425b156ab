/*
 * Stand-in of RAD's WASNotificationMediator (not the product's code): listens to the AppManagement
 * notifications of one application and tells the listener the outcome: an error at the first
 * Failed task, OK once the task completed on every node. A redeploy's uninstall is not its end.
 */
package com.ibm.ws.ast.st.jmx.core.internal.wrd;

import java.util.Properties;

import javax.management.Notification;
import javax.management.NotificationListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WASNotificationMediator implements NotificationListener {

    private static final String PLUGIN_ID = "com.ibm.ws.ast.st.jmx.core";

    private final INotificationListener listener;
    private final int nodes;
    private final String appName;
    private boolean redeploy;
    private int completed;

    public WASNotificationMediator(INotificationListener listener, String appName) {
        this(listener, 1, false, appName);
    }

    public WASNotificationMediator(INotificationListener listener, int nodes, boolean cluster, String appName) {
        this.listener = listener;
        this.nodes = nodes;
        this.appName = appName;
    }

    /** Marks the command a redeploy: its uninstall completion is not the end. */
    public void isRedeployCommand() {
        redeploy = true;
    }

    public void handleNotification(Notification notification, Object handback) {
        if (!(notification.getUserData() instanceof Properties)) {
            return;
        }
        Properties data = (Properties) notification.getUserData();
        if (!appName.equals(data.getProperty("appName"))) {
            return;
        }
        String message = data.getProperty("message");
        if ("Failed".equals(data.getProperty("taskStatus"))) {
            listener.notificationRecieved(new Status(IStatus.ERROR, PLUGIN_ID, message));
        } else if (!(redeploy && "UninstallApplication".equals(data.getProperty("taskName"))) && ++completed >= nodes) {
            listener.notificationRecieved(new Status(IStatus.OK, PLUGIN_ID, message));
        }
    }
}
