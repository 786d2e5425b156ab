package com.ibm.etools.wrd.websphere.v7.internal.mgmt;

import com.ibm.etools.wrd.websphere.v7.internal.commands.LocalEARRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.LooseAppRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.commands.RemoteEARRedeployCommand;
import com.ibm.etools.wrd.websphere.v7.internal.util.Logger;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;
import com.ibm.ws.ast.st.jmx.core.internal.wrd.INotificationListener;
import com.ibm.ws.ast.st.jmx.core.internal.wrd.WASNotificationMediator;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

/**
 * Class to wrap the {@link WASAdminClientCommand}. Allows listening to
 * notifications about asynchronous commands completion and reports the command
 * status back by implementing the method
 * {@link INotificationListener#notificationRecieved(IStatus)}.
 */
public class SynchronousCommandWrapper implements INotificationListener {

	/**
	 * The {@link WASAdminClientCommand} to be notified upon.
	 */
	private WASAdminClientCommand command;

	/**
	 * A monitor to report command progress. Usually this is READ ONLY for all
	 * purposes except cancel.
	 */
	IProgressMonitor monitor = new NullProgressMonitor();

	/**
	 * The id of the server upon which the command will run.
	 */
	private String serverID;

	/**
	 * The status of the command completion as reported by the
	 * NotificationMediator.
	 */
	private IStatus status = null;

	/**
	 * The JMX Connection instance.
	 */
	IWebSphereGenericJmxConnection connection = null;

	/**
	 * A check to force wait sync.
	 */
	boolean publishInProgress = false;

	/**
	 * An object lock used for the timed waits while polling
	 */
	Object publishLock = new Object();

	/**
	 * Basic constructor that can be used when the JMX connection instance is
	 * unavailable.
	 * 
	 * @param command
	 *            ->The {@link WASAdminClientCommand} to be executed
	 * @param serverID
	 *            -> The testing server id
	 * @param monitor
	 *            -> A progress monitor to track command
	 */
	public SynchronousCommandWrapper(WASAdminClientCommand command,
			String serverID, IProgressMonitor monitor) {
		this.command = command;
		this.serverID = serverID;
		if (monitor != null) {
			this.monitor = monitor;
		}
	}

	/**
	 * Constructor to use when JMX connection is already available
	 * 
	 * @param command
	 *            ->The {@link WASAdminClientCommand} to be executed
	 * @param connection
	 *            -> The {@link IWebSphereGenericJmxConnection} instance to be
	 *            used to send the command to server
	 * @param monitor
	 *            -> A progress monitor to track command
	 */
	public SynchronousCommandWrapper(WASAdminClientCommand command,
			IWebSphereGenericJmxConnection connection, IProgressMonitor monitor) {
		this.command = command;
		this.connection = connection;
		if (monitor != null) {
			this.monitor = monitor;
		}
	}

	/**
	 * Executes a command synchronously. Actually executes the {@link WASAdminClientCommand} and
	 * waits for the status to be supplied by the NotificationMediator or the
	 * JMX connection gets closed or timed-out or cancelled.
	 * 
	 * @return the status reported by the NotificationMediator
	 * @throws CoreException
	 */
	public synchronized IStatus execute() throws CoreException {
		//Configure sets up the connection and the command properties
		configure();
		
		//Create and associate the notification mediator to the command
		WASNotificationMediator mediator = null;
		
		// configure() has assigned the connection by now, so it is not null here. For a cluster
		// the mediator is also given the number of nodes in the cluster.
		if (connection.isCluster()) {
			mediator = new WASNotificationMediator(this, connection
					.getNodesInCluster().size(), connection.isCluster(),
					command.getAppName());
		} else {
			mediator = new WASNotificationMediator(this, command.getAppName());
		}
		// Set before the listener is added and the command runs. A notification that arrives
		// during command.execute() then clears the flag, and the loop below never starts. Setting
		// it after execute() would overwrite that notification and wait until the timeout.
		publishInProgress = true;
		try {
			command.addNotificationListener(mediator);
			if (command instanceof RemoteEARRedeployCommand
					|| command instanceof LocalEARRedeployCommand
					|| command instanceof LooseAppRedeployCommand) {
				mediator.isRedeployCommand();
			}
			// Taken before execute(), so the publish timeout also counts the time spent inside the
			// JMX call.
			long startTime = System.currentTimeMillis();
			Logger.println(Logger.INFO,"Executing Command: "+command.getClass().getName());
			command.execute();
			long elapsedSecs = (System.currentTimeMillis() - startTime) / 1000;
			Logger.println(Logger.INFO,"JMX call returned after "+elapsedSecs+" seconds.");
			// A value of zero or less means no timeout. The loop then ends only on a notification,
			// a dead connection, cancellation or an interrupt.
			long publishTimeout = connection.getPublishTimeOut();
			int loop = 0;
			while (publishInProgress) {
				if ((publishTimeout > 0)
						&& ((System.currentTimeMillis() - startTime) > publishTimeout)) {
					break;
				} else {
					// loop is incremented after each 200 ms wait, so the connection is checked
					// every 51 waits, about every 10 seconds.
					if (loop > 50) {
						loop = 0;
						if (!connection.isConnectionAlive())
							break;
					}
					if (monitor.isCanceled())
						throw new OperationCanceledException();
					// The wait is on publishLock, not on this. That is why notificationRecieved
					// must stay unsynchronized: execute() holds this for the whole wait, and a
					// synchronized callback would block until the wait ended.
					synchronized (publishLock) {
						publishLock.wait(200L);
						loop++;
					}
				}
			}
		} catch (InterruptedException ie) {
		} finally {
			// Runs on cancellation and on any exception too, so the mediator never stays attached
			// to the command.
			command.removeNotificationListener(mediator);
			publishInProgress = false;
		}
		// A null status means no notification arrived. A timeout, a dead connection and an
		// interrupt all end up reported as "Operation Timed Out".
		if (status == null)
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.wrd.websphere.v7", -1, "Operation Timed Out.", null));
		else
			return status;
	}
	
	/**
	 * Executes the command asynchronously. 
	 * No notifications or status.
	 * 
	 * @throws CoreException
	 */
	public void asyncExec() throws CoreException
	{
		// No mediator is attached and nothing waits, so completion and failure notifications are
		// not observed.
		configure();
		command.execute();
	}
	
	/**
	 * Configuration steps
	 */
	private void configure()
	{
		// A lookup by serverID happens only when no connection was given. The connection
		// constructor leaves serverID null, so it relies on this branch being skipped.
		if (connection == null) {
			connection = WebSphereJmxConnectionFactory.getInstance().get(
					serverID);
		}

		// Only AbstractAdminClientCommand instances receive the connection and properties. Other
		// commands run unconfigured.
		if (command instanceof AbstractAdminClientCommand) {
			((AbstractAdminClientCommand) command).setConfiguration(connection);
			setProperties();
		}
	}

	/**
	 * Makes sure the command has properties set, falling back to the
	 * command's default properties or an empty table.
	 */
	private void setProperties() {
		// Fallback order: properties already set, then the command's defaults, then an empty
		// table. The command never ends up with null properties.
		Hashtable properties = null;
		properties = ((AbstractAdminClientCommand) command).getProperties();
		if (properties == null) {
			properties = command.getDefaultProperties();
			if (properties == null) {
				properties = new Hashtable();
			}
		}
		((AbstractAdminClientCommand) command).setProperties(properties);
	}

	/**
	 * Notification Handler. Is called by the NotificationMediator.
	 */
	public void notificationRecieved(IStatus status) {
		// Called on the mediator's thread. The status is stored before the flag is cleared, so the
		// loop never exits with the status still unset.
		this.status = status;
		publishInProgress = false;
	}

	/**
	 * Accessor to the progress monitor
	 * @return IProgressMonitor
	 */
	public IProgressMonitor getMonitor() {
		return monitor;
	}

}
