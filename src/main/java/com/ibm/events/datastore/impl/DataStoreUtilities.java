package com.ibm.events.datastore.impl;

import com.ibm.events.EventsException;
import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.BadConnectionException;
import com.ibm.events.datastore.ConnectionTimeoutException;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreNamingException;
import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.server.EventBusFactory;
import com.ibm.websphere.ce.cm.ConnectionWaitTimeoutException;
import com.ibm.websphere.ce.cm.StaleConnectionException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * This is a collection of common utility methods used when interacting with
 * the CEI data store datasource.
 */
public abstract class DataStoreUtilities {

	private static final String COPYRIGHT = "\nIBM Confidential OCO Source Material\n"
			+ "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\n"
			+ "The source code for this program is not published or otherwise divested\n"
			+ "of its trade secrets, irrespective of what has been deposited with the\n"
			+ "U.S. Copyright Office\n";

	/**
	 * trcLogger carries plain trace text, while msgLogger resolves keys such as CEIDS0008 through
	 * the data store message bundle.
	 */
	private static final String CLASS_NAME = DataStoreUtilities.class.getName();
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME,
			"com.ibm.events.messages.CeiDataStoreMessages");

	/**
	 * Given an environment variable name and a default value, this method
	 * looks up the variable in the JNDI namespace and if found, returns the
	 * associated integer value. If not found, the default value is returned.
	 * 
	 * @param variableName -
	 *            Name of variable in JNDI to locate.
	 * @param defaultValue -
	 *            The INTEGER default to return if the variable is not found.
	 * @return Value in JNDI for given variable if found, else default value.
	 */
	public static int readIntegerEnvironmentVariable(String variableName,
			int defaultValue) {

		final String METHOD_NAME = "readIntegerEnvironmentVariable(String, int)";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {
					variableName, new Integer(defaultValue) });

		int result = defaultValue;
		// A variable named "maxRetries" is looked up as "java:comp/env/maxRetries". The bound
		// value must be an Integer; a value of another type raises ClassCastException instead of
		// returning the default.
		String jndiName = "java:comp/env/" + variableName;

		try {
			// Check the JNDI namespace for a value associated with the variable.
			Context ctx = new InitialContext();
			result = ((Integer) ctx.lookup(jndiName)).intValue();
		} // end try
		catch (NamingException namingException) {
			// The variable was not found in the JNDI namespace, so use the
			// supplied default value.
			if (trcLogger.isLoggable(Level.FINE))
				trcLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
						"NamingException when looking up environment variable named "
								+ jndiName, namingException);

			msgLogger.throwing(CLASS_NAME, METHOD_NAME, namingException);
		} // end catch

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME, METHOD_NAME, new Integer(result));

		return result;

	} // end readIntegerEnvironmentVariable

	/**
	 * Gets a JDBC Connection from the data source. Stale connection and
	 * connection wait timeout exceptions are retried up to the maximum number
	 * of connection retries configured in the data store profile.
	 * 
	 * @param dataSource -
	 *            This is the data source managed class to retrieve the
	 *            connection from.
	 * @param dataStoreProfile -
	 *            Profile providing the maximum number of connection retries.
	 * @return This is an active JDBC connection that is ready to accept SQL
	 *         statements. <br>
	 *         It should not be closed until the client is done with the SQL
	 *         statements.
	 * @exception DataStoreSqlException
	 *                This is thrown for any SQL problems that cannot be handled
	 *                in one of the following more specific exceptions.
	 * @exception BadConnectionException
	 *                This is thrown when the connection is still stale after
	 *                the last retry.
	 * @exception ConnectionTimeoutException
	 *                This is thrown when waiting for a connection still times
	 *                out after the last retry.
	 * @exception DataStoreNamingException -
	 *                Exception if referenced data source is not found in the naming
	 *                context.
	 * @see DataStoreProfile
	 */
	public static Connection getConnection(DataSource dataSource,
			DataStoreProfile dataStoreProfile) throws DataStoreSqlException,
			BadConnectionException, ConnectionTimeoutException,
			DataStoreNamingException {

		final String METHOD_NAME = "getConnection()";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME);

		Connection connection = null;

		// Configured max number of connections retries.
		int maxRetries = dataStoreProfile.getMaxConnectionRetries();

		// The loop makes up to maxRetries + 1 attempts, so a profile value of 2 allows 3 calls to
		// getConnection. A negative value skips the loop and returns null. The loop ends as soon
		// as a connection is held.
		for (int i = 0; connection == null && i <= maxRetries; i++) {
			try {
				// If a stale or timeout on connection exception is thrown,
				// retries will be attempted up to max retries or until a
				// connection is retrieved.
				connection = dataSource.getConnection();

				// The isolation lookup runs only when FINEST tracing is on, so it adds no database
				// call otherwise.
				if (trcLogger.isLoggable(Level.FINEST)) {
					String isolationLevel = null;

					switch (connection.getTransactionIsolation()) {
					case Connection.TRANSACTION_NONE:
						isolationLevel = "NONE";
						break;
					case Connection.TRANSACTION_READ_UNCOMMITTED:
						isolationLevel = "READ UNCOMMITTED";
						break;
					case Connection.TRANSACTION_READ_COMMITTED:
						isolationLevel = "READ COMMITTED";
						break;
					case Connection.TRANSACTION_REPEATABLE_READ:
						isolationLevel = "REPEATABLE READ";
						break;
					case Connection.TRANSACTION_SERIALIZABLE:
						isolationLevel = "SERIALIZABLE";
						break;
					// For an unrecognised value isolationLevel stays null and the trace line below
					// prints "null".
					default:
						if (trcLogger.isLoggable(Level.FINEST))
							trcLogger
									.logp(Level.FINEST,
											CLASS_NAME,
											METHOD_NAME,
											"Unknown transaction isolation value: "
													+ connection
															.getTransactionIsolation());
					}

					trcLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
							"Transaction isolation level: " + isolationLevel);
				}
			}
			// Stale connection caught.
			// Retry getting a connection.
			catch (StaleConnectionException staleConnectionException) {
				// On last iteration give up and throw excpetion.
				if (i == maxRetries) {
					// Messages always name this reference, whatever data source was actually
					// passed in.
					Object[] parms = { "java:comp/env/EventDataSourceReference" };

					if (trcLogger.isLoggable(Level.FINE))
						trcLogger.throwing(CLASS_NAME, METHOD_NAME,
								staleConnectionException);

					msgLogger
							.logp(
									Level.SEVERE,
									CLASS_NAME,
									METHOD_NAME,
									"CEIDS0008",
									parms);

					throw new BadConnectionException(
							"CEIDS0008",
							"com.ibm.events.messages.CeiDataStoreMessages", parms,
							staleConnectionException);
				} // end last iteration
				else
					// Retry as connection null.
					connection = null;
			} // end catch stale
			// Timeout on connection caught.
			// Retry getting a connection.
			catch (ConnectionWaitTimeoutException timeoutException) {
				// On last iteration give up and throw excpetion.
				if (i == maxRetries) {
					// Unlike CEIDS0008, this message also reports the retry count, for example 3
					// for a profile of 3.
					Object[] parms = { new Integer(maxRetries),
							"java:comp/env/EventDataSourceReference" };

					if (trcLogger.isLoggable(Level.FINE))
						trcLogger.throwing(CLASS_NAME, METHOD_NAME,
								timeoutException);

					msgLogger
							.logp(
									Level.SEVERE,
									CLASS_NAME,
									METHOD_NAME,
									"CEIDS0009",
									parms);

					throw new ConnectionTimeoutException(
							"CEIDS0009",
							"com.ibm.events.messages.CeiDataStoreMessages", parms,
							timeoutException);
				} // end last iteration
			} // end catch timeout
			// Any other SQL error.
			catch (SQLException sqlException) {
				Utilities.defaultSqlExceptionHandler(
						"java:comp/env/EventDataSourceReference", sqlException,
						METHOD_NAME);
			} // end catch
		} // end for maxRetries

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME, METHOD_NAME, connection);

		return connection;

	} // end getConnection

	/**
	 * Queries the Event Bus for the current data store profile set into the
	 * bus.
	 * 
	 * @return The data store profile of the event bus.
	 */
	public static DataStoreProfile getDataStoreProfile()
			throws DataStoreException {

		final String METHOD_NAME = "getDataStoreProfile()";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME);

		DataStoreProfile dataStoreProfile = null;

		// The event bus is looked up under a fixed EJB reference on every call, and no profile is
		// cached.
		try {
			dataStoreProfile = EventBusFactory
					.getEventBusLocal("java:comp/env/ejb/com/ibm/events/bus/EventBus")
					.getDataStoreProfile();
		} catch (EventsException eventsException) {
			if (trcLogger.isLoggable(Level.FINE))
				trcLogger
						.logp(
								Level.FINE,
								CLASS_NAME,
								METHOD_NAME,
								"EventsException when retreiving data store profile from the event bus",
								eventsException);

			Object[] parms = { DataStoreProfile.class.getName(),
					eventsException.getLocalizedMessage() };

			msgLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
					"CEIES0053", parms);

			throw new DataStoreNamingException(
					"CEIES0053",
					"com.ibm.events.messages.CeiEventServerMessages", parms,
					eventsException);

		} // end catch EventsException

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME, METHOD_NAME, dataStoreProfile);

		return dataStoreProfile;

	} // end getDataStoreProfile

	/**
	 * Looks up the data source with the given JNDI name.
	 * 
	 * @param jndiName -
	 *            JNDI name of the data source.
	 * @return Data store datasource to persist events to.
	 */

	public static DataSource getDataSource(String jndiName)
			throws DataStoreNamingException {

		final String METHOD_NAME = "getDataSource(String)";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME, jndiName);

		DataSource ceiDataSource = null;

		try {
			InitialContext initCtx = new InitialContext();
			Object objref = initCtx.lookup(jndiName);
			// narrow lets the bound object be a remote-capable reference. It raises
			// ClassCastException, not a naming error, when the object is not a DataSource.
			ceiDataSource = (DataSource) PortableRemoteObject.narrow(objref,
					DataSource.class);

		} catch (NamingException namingException) {
			Object[] parms = { jndiName };

			if (trcLogger.isLoggable(Level.FINE))
				trcLogger.throwing(CLASS_NAME, METHOD_NAME, namingException);

			msgLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
					"CEIDS0011", parms);

			throw new DataStoreNamingException(
					"CEIDS0011",
					"com.ibm.events.messages.CeiDataStoreMessages", parms,
					namingException);
		} // end catch NamingException

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME, METHOD_NAME, ceiDataSource);

		return ceiDataSource;

	} // end getDataSource

	/**
	 * This uses the meta data to check whether the given table exists in the
	 * data store.
	 * 
	 * @param metaData -
	 *            An instance of the data base meta data to allow checking for
	 *            existing tables in the data store.
	 * @param schemaName -
	 *            The schema that the tables are deployed under. This can be
	 *            null.
	 * @param tableName -
	 *            Name of table to check for.
	 * @return True/false whether the table exists or not.
	 * @throws DataStoreSqlException -
	 *             Exceptions on checking for table are thrown.
	 */
	protected static boolean tableExists(DatabaseMetaData metaData,
			String schemaName, String tableName) throws DataStoreSqlException {

		final String METHOD_NAME = "tableExists(DatabaseMetaData,String,String)";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {
					metaData, schemaName, tableName });

		boolean result = false;

		ResultSet rs = null;

		try {
			boolean upperCaseIdentifiers = metaData.storesUpperCaseIdentifiers();
			String schema = schemaName;
			String table = tableName;

			// Match the case in which the database stores identifiers.
			if (upperCaseIdentifiers) {
				if (schema != null) {
					schema = schemaName.toUpperCase();
				}
				table = tableName.toUpperCase();
			}

			try {
				// Return all tables, procedures views etc.
				// Filter on schema and table name. Types is null, could
				// filter on just tables.
				rs = metaData.getTables(null, schema, table, null);
				// True as soon as at least one row matches, without reading further rows.
				result = rs.next();
			} finally {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} // end finally
		} // end try
		catch (SQLException sqlException) {
			Utilities.defaultSqlExceptionHandler(
					"java:comp/env/EventDataSourceReference", sqlException,
					"tableExists(DatabaseMetaData, String, String)");

		} // end catch SQLException

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME,
					"tableExists(DatabaseMetaData, String, String)",
					Boolean.valueOf(result));

		return result;

	} // end tableExists

	/**
	 * This queries the total number of rows for the given table name.
	 * 
	 * @param metaData -
	 *            An instance of the data base meta data to allow checking for
	 *            existing tables in the data store.
	 * @param schemaName -
	 *            The schema that the tables are deployed under. This can be
	 *            null.
	 * @param tableName -
	 *            Name of table to count the rows of.
	 * @return The row count for the given table.
	 * @throws DataStoreSqlException -
	 *             Exceptions on querying the table are thrown.
	 */
	protected static int getTableRowCount(DatabaseMetaData metaData,
			String schemaName, String tableName) throws DataStoreSqlException {

		final String METHOD_NAME = "getTableRowCount(DatabaseMetaData,String,String)";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {
					metaData, schemaName, tableName });

		int result = 0;
		String sql = null;

		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			String schema = schemaName;
			String table = tableName;
			boolean upperCaseIdentifiers = metaData.storesUpperCaseIdentifiers();

			// Match the case in which the database stores identifiers.
			if (upperCaseIdentifiers) {
				if (schema != null) {
					schema = schemaName.toUpperCase();
				}
				table = tableName.toUpperCase();
			}

			// With schema "cei" on an upper-case database this builds " SELECT  COUNT (*) FROM
			// CEI.CEI_T_CBE_MAP". A null schema leaves the table unqualified.
			sql = " SELECT  COUNT (*) FROM ";

			if (schema != null)
				sql += schema + ".";

			sql += table;

			if (trcLogger.isLoggable(Level.FINEST))
				trcLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME
						+ ")", "SQL: " + sql);

			// The connection belongs to the caller and is not closed here; only the statement and
			// result set are.
			stmt = metaData.getConnection().prepareStatement(sql);

			try {
				rs = stmt.executeQuery();

				// A COUNT query returns one row; result stays 0 only if no row comes back.
				if (rs.next()) {
					result = rs.getInt(1);
				}
			} finally {
				// The result set is closed before its statement, and both are closed even when the
				// query fails.
				if (rs != null) {
					rs.close();
					rs = null;
				}

				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
			} // end finally

		} // end try
		catch (SQLException sqlException) {
			Utilities.defaultSqlExceptionHandler(
					"java:comp/env/EventDataSourceReference", sqlException,
					"getTableRowCount(DatabaseMetaData, String, String)");

		} // end catch SQLException

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME,
					"getTableRowCount(DatabaseMetaData, String, String)",
					new Integer(result));

		return result;

	} // end getTableRowCount

	/**
	 * Checks if the data store is deployed, throws an exception if not.
	 * 
	 * @param connection -
	 *            DB connection to the data store.
	 * @param schema -
	 *            Schema of the data store tables; may be null.
	 * @param dataSourceJndiName -
	 *            Actual JNDI name of DB data source for better more explicit
	 *            log messages.
	 * @throws DataStoreException -
	 *             If the data store tables are not found or the data store
	 *             configuration table is empty.
	 */
	protected static void checkDatabase(Connection connection, String schema,
			String dataSourceJndiName) throws DataStoreException {

		final String METHOD_NAME = "checkDatabase(Connection,String,String)";
		final Level METHOD_TRC_LVL = Level.FINER;

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {
					connection, schema, dataSourceJndiName });

		DatabaseMetaData metaData = null;
		String propertyTableName = "cei_t_properties";
		String cbeMapTableName = "cei_t_cbe_map";

		try {
			metaData = connection.getMetaData();
		} catch (SQLException sqlException) {
			Utilities.defaultSqlExceptionHandler(
					"java:comp/env/EventDataSourceReference", sqlException,
					"checkDatabase(Connection, String, String)");
		}

		// Verify the data store tables exist.
		String[] tableNames = new String[] { propertyTableName, cbeMapTableName };
		// Both tables must exist before the row count runs, because counting a missing table would
		// fail with an SQL error instead of the message that says the tables are not deployed.
		for (int i = 0; i < tableNames.length; i++) {
			if (!tableExists(metaData, schema, tableNames[i])) {
				// Tell user that data source exists but DB not deployed to it.
				if (schema != null) {
					Object[] parms = { tableNames[i], schema, dataSourceJndiName};

					msgLogger
							.logp(
									Level.SEVERE,
									CLASS_NAME,
									METHOD_NAME,
									"CEIDS0058",
									parms);

					throw new DataStoreException(
							"CEIDS0058",
							"com.ibm.events.messages.CeiDataStoreMessages", parms);
				} // end if schema not null
				else {
 					Object[] parms = { tableNames[i], dataSourceJndiName };

					msgLogger
							.logp(
									Level.SEVERE,
									CLASS_NAME,
									METHOD_NAME,
									"CEIDS0059",
									parms);

					throw new DataStoreException(
							"CEIDS0059",
							"com.ibm.events.messages.CeiDataStoreMessages", parms);
				} // end else schema null
			} // tables does not exist
		} // end for data store tables

		// Only the map table must hold data. The properties table is checked for existence alone.
		int rowCount = getTableRowCount(metaData, schema, cbeMapTableName);

		if (rowCount == 0) {
			// Tables exists, all data store tables are deployed, but no data
			// in the data store.
			if (schema != null) {
				// The schema comes first in this message, unlike CEIDS0058, where the table name
				// leads.
				Object[] parms = { schema, cbeMapTableName, dataSourceJndiName };

				msgLogger
						.logp(
								Level.SEVERE,
								CLASS_NAME,
								METHOD_NAME,
								"CEIDS0060",
								parms);

				throw new DataStoreException(
						"CEIDS0060",
						"com.ibm.events.messages.CeiDataStoreMessages", parms);
			} else // end if schema not null
			{
				Object[] parms = { cbeMapTableName, dataSourceJndiName };

				msgLogger
						.logp(
								Level.SEVERE,
								CLASS_NAME,
								METHOD_NAME,
								"CEIDS0061",
								parms);

				throw new DataStoreException(
						"CEIDS0061",
						"com.ibm.events.messages.CeiDataStoreMessages", parms);
			} // end else schema null
		} // end if user data not deployed

		if (trcLogger.isLoggable(METHOD_TRC_LVL))
			trcLogger.exiting(CLASS_NAME,
					"checkDatabase(Connection, String, String)");
		return;

	} // end checkDatabase

} // end DataStoreUtilities
