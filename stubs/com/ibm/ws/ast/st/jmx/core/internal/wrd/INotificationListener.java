/*
 * Stand-in of RAD's INotificationListener (not the product's code): told the outcome of an
 * application management task.
 */
package com.ibm.ws.ast.st.jmx.core.internal.wrd;

import org.eclipse.core.runtime.IStatus;

public interface INotificationListener {

    void notificationRecieved(IStatus status);
}
