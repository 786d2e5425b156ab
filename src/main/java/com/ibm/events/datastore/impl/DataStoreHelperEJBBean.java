package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.util.NumberFormatCache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.sql.DataSource;

/**
 * Stateless session bean with helper operations on the event database buckets and events.
 */
public class DataStoreHelperEJBBean implements SessionBean
{
	private static final String COPYRIGHT = "\n" + "IBM Confidential OCO Source Material" + "\n" + "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005"
			+ "\n" + "The source code for this program is not published or otherwise divested" + "\n" + "of its trade secrets, irrespective of what has been deposited with the" + "\n" + "U.S. Copyright Office"
			+ "\n";

	/**
	 * <p>
	 * A constant that represents the name of this class. 
	 */
	private static final String CLASS_NAME = com.ibm.events.datastore.impl.DataStoreHelperEJBBean.class.getName();

	/**
	 * <p>
	 * A constant that represents the trace logger for this class. 
	 */
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

	/**
	 * <p>
	 * A constant that represents the message logger for this class. 
	 */
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

	/**
	 * <p>
	 * Define an instance field to hold the SessionContext (see EJB Spec) 
	 */
	private SessionContext mySessionCtx;

	/**
	 * <p>
	 * The DataSource object used to obtain a database connection. 
	 */
	private DataSource ceiDataSource = null;

	/**
	 * <p>
	 * The data store profile. 
	 */
	private DataStoreProfile dataStoreProfile = null;

	/**
	 * <p>
	 * The number of event ids bound to a single delete statement.
	 * This value is used for the number of batch updates or repetitions to delete events.
	 */
	protected static final int DELETE_BATCH_SIZE = 25;

	/**
	 * <p>
	 * The event selector for all events
	 */
	private static final String ALL_EVENTS = "CommonBaseEvent[@globalInstanceId]";

	/**
	 * <p>
	 * All Serializable objects should have a serialVersionUID.
	 */
	private static final long serialVersionUID = -5333444495323209161L;

	/**
	 * <p>
	 * Getter method for the SessionContext object. 
	 */
	public SessionContext getSessionContext()
	{
		return mySessionCtx; // return current value
	}

	/**
	 * <p>
	 * Implements method in javax.ejb.SessionBean interface.
	 */
	public void setSessionContext(SessionContext ctx)
	{
		// assign the EJBContext object (containers call-back)
		mySessionCtx = ctx;
	}

	/**
	 * <p>
	 * Initializes the data store profile and the data source. 
	 */
	public void ejbCreate() throws CreateException, DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "ejbCreate()");
		}

		// Initialize the data source
		dataStoreProfile = DataStoreUtilities.getDataStoreProfile();
		// The data source is looked up under the same JNDI name that every error handler in this
		// class reports.
		ceiDataSource = DataStoreUtilities.getDataSource("java:comp/env/EventDataSourceReference");
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "ejbCreate()");
		}
	}

	/**
	 * <p>
	 * Implements method in javax.ejb.SessionBean interface.
	 */
	public void ejbActivate() { }

	/**
	 * <p>
	 * Implements method in javax.ejb.SessionBean interface.
	 */

	public void ejbPassivate() { }

	/**
	 * <p>
	 * Implements method in javax.ejb.SessionBean interface.
	 */

	public void ejbRemove() { }

	/**
	 * <p>
	 * This method checks whether a bucket is empty.
	 * A fast purge in progress on the bucket is treated as an empty bucket.
	 */
	protected boolean isBucketEmpty(Connection connection, DatabaseSpecifics databaseSpecifics, int bucketNumber) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "isBucketEmpty(Connection,DatabaseSpecifics,int)",
					new Object[] { connection, databaseSpecifics, new Integer(bucketNumber) });
		}
		// Initialize the method return value.
		boolean result = true;

		// Initialize processing objects
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// Obtain the event selector expression and determine if any rows exist.
		String querySql = databaseSpecifics.getSQLForEventSelectorExpression(ALL_EVENTS, // Select all events
				(short) 1,
				true,
				1, // Restricting the number of rows being fetched
				bucketNumber);
		try {
			stmt = connection.prepareStatement(querySql);
			rs = stmt.executeQuery();

			// Determine if any rows were fetched.
			result = !rs.next();
		} catch (SQLException sqlException) {
			// Processing the exception will always result in a rollback
			getSessionContext().setRollbackOnly();

			// A purge in progress means that the bucket is empty because its being cleared out.
			if (!databaseSpecifics.isFastPurgeException(sqlException)) {
				databaseSpecifics.defaultSqlExceptionHandler(sqlException, "isBucketEmpty(Connection,DatabaseSpecifics,int)");
			}
			else
			{
				// The fast purge is in progress so the bucket is empty.
				if (trcLogger.isLoggable(Level.FINEST)) {
					trcLogger.logp(Level.FINEST, CLASS_NAME, "isBucketEmpty(Connection,DatabaseSpecifics,int)",
							"The fast purge is in progress on bucket " + bucketNumber + ". The bucket will be empty.");
				}
			}
		}

		// Release database resources
		try {
			// Close the result set
			if (rs != null) {
				rs.close();
				rs = null;
			}

			// Close the statement
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		} catch (SQLException sqlException) {
			Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException,
					"isBucketEmpty(Connection,DatabaseSpecifics,int)");
		}

		// Return the result
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "isBucketEmpty(Connection,DatabaseSpecifics,int)", Boolean.valueOf(result));
		}
		return result;
	}

	/**
	 * <p>
	 * This method gets the bucket status of the Common Events database.
	 * The bucket status includes the number of buckets in the Common Events Database,
	 * the current active bucket in the database, and the interval (in seconds) for
	 * polling buckets for a change in the current active bucket.
	 */
	public String[] getBucketStatus() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "getBucketStatus()");
		}
		// Initialize the return value for this method
		String[] result = new String[3];

		// Obtain a non-localized number format
		Connection connection = null;
		// The non-localized format keeps the returned numbers independent of the server locale, so
		// callers can parse them back.
		NumberFormat numberFormat = NumberFormatCache.getNonLocalizedNumberFormat();

		try
		{
			// Initialize connection and database specifics object
			connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
			DatabaseSpecifics databaseSpecifics = DatabaseSpecificsFactory.getDatabaseSpecifics("java:comp/env/EventDataSourceReference", connection, dataStoreProfile);

			// Obtain the number of buckets in the database
			int numberOfBuckets = databaseSpecifics.readIntegerPropertyFromDatabase(connection,
					"NumberOfBuckets", 2, 1, 2);
			result[0] = numberFormat.format(numberOfBuckets);

			// Obtain the current active bucket in the database
			int currentBucket = databaseSpecifics.getBucketNumber(connection, true);
			result[1] = numberFormat.format(currentBucket);

			// Obtain the period for polling buckets for a change in current active bucket
			// The constant is in milliseconds and needs to be converted to seconds.
			result[2] = numberFormat.format(databaseSpecifics.getBucketCheckInterval() / 1000);
		} finally
		{
			// Close the database connection
			try
			{
				// Closing the connection in finally releases it even when a DataStoreException is
				// thrown above.
				if (connection != null)
				{
					connection.close();
					connection = null;
				}
			} catch (SQLException sqlException)
			{
				// A failure while closing still marks the transaction for rollback, even though
				// the status was already read.
				getSessionContext().setRollbackOnly();
				Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException, "getBucketStatus()");
			}
		}

		// Return the bucket status to the calling facade
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "getBucketStatus()", result);
		}
		return result;
	}

	/**
	 * <p>
	 * This method changes the active Bucket of the Common Events database.
	 * I.) Determine the number of buckets in the database
	 * II.) Determine the current active bucket and calculate the new active bucket
	 * III.) Verify that the new active bucket is empty
	 * IV.) If the validations are successful, assign the new active bucket to the database
	 */
	public String[] changeActiveBucket() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME, "changeActiveBucket()");
		}
		// Initialize the return value for this method
		String[] result = null;

		// Obtain a non-localized number format
		Connection connection = null;
		// The same non-localized format is used for the stored CurrentBucketNumber value and for
		// the returned strings.
		NumberFormat numberFormat = NumberFormatCache.getNonLocalizedNumberFormat();

		try
		{
			// Initialize connection and database specifics object
			connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
			DatabaseSpecifics databaseSpecifics = DatabaseSpecificsFactory.getDatabaseSpecifics("java:comp/env/EventDataSourceReference", connection, dataStoreProfile);

			// I.) Determine the number of buckets in the database
			int numberOfBuckets = databaseSpecifics.readIntegerPropertyFromDatabase(connection,
					"NumberOfBuckets", 2, 1, 2);

			// Don't process this method if there is only one event bucket in the database
			if (numberOfBuckets <= 1) {
				// The number of event buckets in the database is one or less. Raise an Exception.
				Object[] parms = new Object[0];

				// Trace that the calling facade attempted to change the current bucket in a database with one bucket.
				if (trcLogger.isLoggable(Level.FINE)) {
					trcLogger.logp(Level.FINE, CLASS_NAME, "changeActiveBucket()",
							"The event database is configured to only use one bucket. The current active bucket cannot be changed.");
				}
				msgLogger.logp(Level.SEVERE, CLASS_NAME, "changeActiveBucket()", "CEIDS0053");
				throw new DataStoreException("CEIDS0053", "com.ibm.events.messages.CeiDataStoreMessages", parms);
			}

			// II.) Initialize the bucket related fields
			int currentBucket = databaseSpecifics.getBucketNumber(connection, true);
			// The new bucket must be checked empty before the property is updated. Switching into
			// a bucket that still holds events would mix old events with new ones.
			int newBucket = databaseSpecifics.getNextBucketNumber(currentBucket);

			// III.) Verify that the new active bucket is empty
			if (!isBucketEmpty(connection, databaseSpecifics, newBucket)) {
				// The new bucket is not empty. Raise an exception to stop the change.
				Object[] parms = { 
						new Integer(currentBucket), 
						new Integer(newBucket), 
						new Integer(newBucket)
				};

				// Trace that the calling facade attempted to change the current bucket while events still exist in the new bucket.
				if (trcLogger.isLoggable(Level.FINE)) {
					trcLogger.logp(Level.FINE, CLASS_NAME, "changeActiveBucket()",
							"The current active bucket cannot be changed from bucket " +
							currentBucket + " to bucket " + newBucket + "because bucket  " +
							newBucket + " still contains event data.");
				}
				msgLogger.logp(Level.SEVERE, CLASS_NAME, "changeActiveBucket()", "CEIDS0052", parms);
				throw new DataStoreException("CEIDS0052", "com.ibm.events.messages.CeiDataStoreMessages", parms);
			}

			// IV.) If the validations are successful, assign the new active bucket to the database
			databaseSpecifics.updatePropertyValue(connection, 
					"CurrentBucketNumber", 
					numberFormat.format(newBucket));

			// Save the bucket change, date, and time for fast bucket checking of the bucket change
			databaseSpecifics.setBucketInformation(newBucket, System.currentTimeMillis());

			// Now that the active bucket has changed in the database, return the bucket change information
			// to the calling facade.
			result = new String[2];
			result[0] = numberFormat.format(currentBucket);
			result[1] = numberFormat.format(newBucket);

			// Trace the change of the active bucket in the database
			Object[] parms = { 
					new Integer(currentBucket), 
					new Integer(newBucket)
			};
			if (trcLogger.isLoggable(Level.FINEST)) {
				trcLogger.logp(Level.FINEST, CLASS_NAME, "changeActiveBucket()",
						"The current bucket is being changed from bucket " +
						currentBucket + " to bucket " + newBucket + ".");
			}
			msgLogger.logp(Level.INFO, CLASS_NAME, "changeActiveBucket()", "CEIDS0042", parms);

		} finally
		{
			// Close the database connection
			try
			{
				if (connection != null)
				{
					connection.close();
					connection = null;
				}
			} catch (SQLException sqlException)
			{
				// Closing happens after the property update, so a close failure here rolls back
				// the bucket change.
				getSessionContext().setRollbackOnly();
				Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException, "changeActiveBucket()");
			}
		}

		// Return the bucket change to the calling facade
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME, "changeActiveBucket()", result);
		}
		return result;
	}

	/**
	 * <p>
	 * This method deletes events from the event database given a list of global instance IDs.
	 * Returns the number of event ids processed.
	 */
	public int deleteEvents(DatabaseSpecifics databaseSpecifics, List eventIds, String tableNameSuffix) throws DataStoreException
	{
		// Trace the input parameters
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "deleteEvents(DatabaseSpecifics,List,String)",
					new Object[] { databaseSpecifics, eventIds, tableNameSuffix });
		}

		// Initialize the return value for this method
		int eventCount = 0;  // Asume that no events are deleted

		// A null or empty list opens no connection and returns 0.
		if (eventIds != null && eventIds.size() > 0){

			// Obtain the size of the event Ids list and initialize database resources
			int size = eventIds.size();
			boolean supportsBatchUpdates = databaseSpecifics.getSupportsBatchUpdates();
			Connection connection = null;
			PreparedStatement deleteStatement = null;

			try
			{
				// Obtain the processing database connection
				connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);

				// Initialize the processing statement
				String deleteSql = databaseSpecifics.getSQLForEventDeletionByGlobalId(DELETE_BATCH_SIZE, tableNameSuffix);
				deleteStatement = connection.prepareStatement(deleteSql);

				// Regardless of batch updates or repetitive deletes, fill up the global instance IDs
				// up to the maximum number of parameters.
				int parameterNumber = 0;
				String id = null;
				int rowsDeleted = 0;
				for (int ii = 0; ii < size; ii++){

					// Retrieve and track the event Id
					id = (String)eventIds.get(ii);
					// The count goes up for every id bound, so the method returns the number of
					// ids processed. This is not the number of rows deleted, which shows up only
					// in the trace.
					eventCount++;

					// Set the value of the parameter index to the event's Id
					parameterNumber++;
					deleteStatement.setString(parameterNumber, id);

					// Once all parameters are bound, add the batch or execute the delete
					if (parameterNumber >= DELETE_BATCH_SIZE){
						if (supportsBatchUpdates){
							deleteStatement.addBatch();
						}else{
							rowsDeleted = deleteStatement.executeUpdate();
							if (trcLogger.isLoggable(Level.FINER) ) {
								trcLogger.logp(Level.FINER, CLASS_NAME,
										"deleteEvents(DatabaseSpecifics,List,String)",
										"executeUpdate() return value: " + rowsDeleted);
							}
						}

						parameterNumber = 0;
					}
				}

				// The size of the list is rarely a multiple of the maximum number of parameters.
				// Fill up now the current deleteStatement object parameters for the accumulated list of eventIds
				if (parameterNumber > 0){
					// Fill the rest of the available parameters with the last global instance ID.

					if (trcLogger.isLoggable(Level.FINEST)){
						trcLogger.logp(Level.FINEST, CLASS_NAME,
								"deleteEvents(DatabaseSpecifics,List,String)",
								"Filling in the last "  + (DELETE_BATCH_SIZE -  parameterNumber)
								+ " positions with the id " + id + ".");
					}
					// The delete statement always has DELETE_BATCH_SIZE placeholders, so every
					// remaining position must be bound. The last id is repeated so that no event
					// outside the list is named. Example: 60 ids give two full groups of 25, then
					// 10 ids, so positions 11 to 25 get the 60th id.
					for (int ii = parameterNumber + 1; ii <= DELETE_BATCH_SIZE; ii++){
						deleteStatement.setString(ii, id);
					}

					// For batch updates, add the batch of eventIds to the batch of eventIds already
					// accumulated
					if (supportsBatchUpdates){
						deleteStatement.addBatch();
					}else{
						rowsDeleted = deleteStatement.executeUpdate();
						if (trcLogger.isLoggable(Level.FINEST) ) {
							trcLogger.logp(Level.FINEST, CLASS_NAME,
									"deleteEvents(DatabaseSpecifics,List,String)",
									"executeUpdate() return value: " + rowsDeleted);
						}
					}

					parameterNumber = 0;
				}

				// Execute the batch of updates if batch updates are supported. The results
				// are written to the trace when FINEST tracing is enabled.
				if (eventCount > 0 && supportsBatchUpdates){

					// Now delete all accumulated global instance IDs
					if (trcLogger.isLoggable(Level.FINEST)){
						trcLogger.logp(Level.FINEST, CLASS_NAME,
								"deleteEvents(DatabaseSpecifics,List,String)",
								"Preparing to delete " + eventCount +
								" events using batch updates.");
					}
					// Batch entries are only queued above, so no delete happens in batch mode
					// until this call. An exception here rolls back the whole list.
					int[] results = deleteStatement.executeBatch();
					if (trcLogger.isLoggable(Level.FINEST) ) {
						trcLogger.logp(Level.FINEST, CLASS_NAME,
								"deleteEvents(DatabaseSpecifics,List,String)",
								"Delete results: " + Utilities.traceIntArray(results));
					}
				}
			} catch(SQLException sqlException){
				// Processing the exception will always result in a rollback
				getSessionContext().setRollbackOnly();
				databaseSpecifics.defaultSqlExceptionHandler(sqlException, "deleteEvents(DatabaseSpecifics,List,String)");
			} finally{

				// Release database resources
				try {
					// Close the statement
					if (deleteStatement != null){
						deleteStatement.close();
						deleteStatement = null;
					}

					// Close the event database connection
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (SQLException sqlException) {
					getSessionContext().setRollbackOnly();
					Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException, "deleteEvents(DatabaseSpecifics,List,String)");
				}
			}
		}

		// Return the resulting event count to the calling client
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASS_NAME, "deleteEvents(DatabaseSpecifics,List,String)", new Integer(eventCount));
		}
		return eventCount;
	}

	/**
	 * <p>
	 * This method fetches up to maxNumberOfValues event Ids using the given query.
	 */
	public List getEventIds(DatabaseSpecifics databaseSpecifics, String querySql, int maxNumberOfValues) throws DataStoreException
	{
		// Trace the parameter values
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASS_NAME, "getEventIds(DatabaseSpecifics,String,int)",
					new Object[] { databaseSpecifics, querySql, new Integer(maxNumberOfValues) });
		}

		// Initialize the event id list
		List idList = new ArrayList(maxNumberOfValues);

		// Initialize database resources
		Connection connection = null;
		PreparedStatement queryStatement = null;
		ResultSet rs = null;

		try{
			// Open the processing connection
			connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);

			// Initialize the SQL statement for obtaining matching event data rows
			queryStatement = connection.prepareStatement(querySql);

			int numberIds = 0;
			String id = null;
			rs = queryStatement.executeQuery();
			// rs.next() is tested before the limit, so one extra row is fetched once the limit is
			// reached, but it is never added. A maxNumberOfValues of 0 still calls rs.next() once
			// and returns an empty list.
			while(rs.next() && numberIds < maxNumberOfValues){
				numberIds++;
				id = rs.getString(1);
				idList.add(id);
			}

		}catch (SQLException sqlException) {
			// Processing the exception will always result in a rollback
			getSessionContext().setRollbackOnly();
			databaseSpecifics.defaultSqlExceptionHandler(sqlException, "getEventIds(DatabaseSpecifics,String,int");
		}finally{
			// Release database resources
			try {
				// Close the result set
				if (rs != null){
					rs.close();
					rs = null;
				}

				// Close the statement
				if (queryStatement != null){
					queryStatement.close();
					queryStatement = null;
				}

				// Close the processing connection
				if (connection != null){
					connection.close();
					connection = null;
				}
			} catch (SQLException sqlException) {
				getSessionContext().setRollbackOnly();
				Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException, "getEventIds(DatabaseSpecifics,String,int)");
			}
		}

		// Return the result to the calling client
		if(trcLogger.isLoggable(Level.FINER) ){
			trcLogger.exiting(CLASS_NAME, "getEventIds(DatabaseSpecifics,String,int)", "Number of items in the returned list: " + idList.size());
		}
		return idList;
	}
}
