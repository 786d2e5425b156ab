/*
 * Stores the context data elements of an event through the base class's context insert statement
 * and rebuilds one element from a result row, for the Sybase data store. writeData inserts all of
 * an event's elements with their list positions. updateData appends one element taken from an add
 * request. readContext rebuilds a single element. All three pass the context id and context value
 * through SybaseDatabaseSpecificsImpl.writeString or readString with a short and a long index,
 * while name, type, position and global id use plain JDBC calls. The constructor sets each long
 * index to its short index plus one.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.access.AddContextDataElement;
import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.impl.DatabaseSpecifics;
import com.ibm.events.datastore.impl.EventContextProcessor;
import com.ibm.events.datastore.impl.Utilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

final class SybaseEventContextProcessor extends EventContextProcessor {
	private static final String CLASS_NAME = SybaseEventContextProcessor.class.getName();
	
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");
	
	/*
	 * Companion "long" columns, located right after their short columns.
	 */
	private final int contextIdLongIndex;
	
	protected final int contextValueLongIndex;
	
	SybaseEventContextProcessor(final DatabaseSpecifics databaseSpecifics) throws DataStoreException {
		super(databaseSpecifics);
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "SybaseEventContextProcessor(DatabaseSpecifics)", databaseSpecifics);
		
		// For example, a contextValueIndex of 6 gives 7. This value is used both as an insert
		// parameter and as a result column, so the SQL must list each long column directly after
		// its short one.
		contextValueLongIndex = contextValueIndex + 1;
		contextIdLongIndex = contextIdIndex + 1;
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "SybaseEventContextProcessor(DatabaseSpecifics)");
	}

	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.EventContextProcessor#writeData(org.eclipse.hyades.logging.events.cbe.CommonBaseEvent)
	 */
	@Override
	protected void writeData(final CommonBaseEvent event) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);
		
		// When the base class supplies no insert statement, the method writes nothing.
		final PreparedStatement contextInsertStatement = getContextInsertStatement();
		
		if (contextInsertStatement != null) {
			final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
			final List eventContexts = event.getContextDataElements();
			final int numberEventContexts = eventContexts.size();
			// The database specifics decide the write mode. With batch support, each element's
			// binds are queued by addBatch and sent in one executeBatch after the loop. Without
			// it, each row is inserted at once by executeUpdate.
			final boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();
			
			try {
				// Clearing first drops any commands still queued on the statement from an earlier
				// use, so the batch holds only this event's rows.
				if (supportsBatchUpdates)
					contextInsertStatement.clearBatch();
				
				// Every row of the event carries the same global instance id, so it is read once
				// outside the loop.
				final String globalInstanceId = event.getGlobalInstanceId();
					
				// The loop index is stored as the context position; for example, the third element
				// of the list is written with position 2. An empty list binds no rows, and in
				// batch mode executeBatch then runs with nothing queued.
				for (int contextPosition = 0; contextPosition < numberEventContexts; contextPosition++) {
					final ContextDataElement context = (ContextDataElement) eventContexts.get(contextPosition);
					
					contextInsertStatement.setString(globalIdIndex, globalInstanceId);
					sybaseDatabaseSpecifics.writeString(contextInsertStatement, contextIdIndex, contextIdLongIndex, 
														context.getContextId(), "UTF-8");
					contextInsertStatement.setString(contextNameIndex, context.getName());
					contextInsertStatement.setInt(contextPositionIndex, contextPosition);
					contextInsertStatement.setString(contextTypeIndex, context.getType());
					sybaseDatabaseSpecifics.writeString(contextInsertStatement, contextValueIndex, contextValueLongIndex, 
														context.getContextValue(), "UTF-8");
					
					if (supportsBatchUpdates)
						contextInsertStatement.addBatch();
					else {
						int insertCount = contextInsertStatement.executeUpdate();
						
						if (trcLogger.isLoggable(Level.FINEST))
							trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)",
								"executeUpdate() return value: " + insertCount);
					}
				}
				
				if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
					final int[] returnValues = contextInsertStatement.executeBatch();
					
					if (trcLogger.isLoggable(Level.FINEST))
						trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)", 
							"executeBatch() return values: " + Utilities.traceIntArray(returnValues));
				}
			} catch (SQLException sqlException) {
				// Failures from binding or executing any row go to defaultSqlExceptionHandler with
				// this method's signature string.
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(CommonBaseEvent)");
			}
		}
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.EventContextProcessor#updateData(java.sql.Connection, com.ibm.events.datastore.EventUpdateResponse, com.ibm.events.access.EventChangeRequest)
	 */
	@Override
	protected void updateData(final Connection connection, 
								final EventUpdateResponse eventUpdateResponse, 
								final EventChangeRequest eventChangeRequest) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "updateData(Connection, EventUpdateResponse," +
															"EventChangeRequest)", 
				new Object[] { connection, eventUpdateResponse, eventChangeRequest });
				
		CommonBaseEvent updatedEvent = null;
		
		if (null != eventUpdateResponse)
			updatedEvent = eventUpdateResponse.getUpdatedEvent();
					
		final PreparedStatement contextInsertStatement = getContextInsertStatement();
		
		// Nothing is written unless the insert statement, the updated event from the response and
		// the change request are all present.
		if ((null != contextInsertStatement) && (null != updatedEvent) && (null != eventChangeRequest)) {
			final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics(); 
			// The request is cast to AddContextDataElement, so this method handles only that
			// request type; any other type fails the cast.
			final AddContextDataElement addContextDataElement = (AddContextDataElement) eventChangeRequest;
			final ContextDataElement newContext = addContextDataElement.getContextDataElement();
			
			if (null != newContext) {
				final List eventContexts = updatedEvent.getContextDataElements();
				// The size is taken before the add, so the stored position equals the new
				// element's index in the list. For example, with contexts at positions 0 and 1,
				// the new one is written with position 2.
				final int nextEventContextsNumber = eventContexts.size();
				
				try {
					// The new element is appended to the updated event's in-memory list before its
					// row is bound and inserted.
					eventContexts.add(newContext);
					
					final String globalInstanceId = updatedEvent.getGlobalInstanceId();
									
					contextInsertStatement.setString(globalIdIndex, globalInstanceId);
					sybaseDatabaseSpecifics.writeString(contextInsertStatement, contextIdIndex, contextIdLongIndex, 
														newContext.getContextId(), "UTF-8");
					contextInsertStatement.setString(contextNameIndex, newContext.getName());
					contextInsertStatement.setInt(contextPositionIndex, nextEventContextsNumber);
					contextInsertStatement.setString(contextTypeIndex, newContext.getType());
					sybaseDatabaseSpecifics.writeString(contextInsertStatement, contextValueIndex, contextValueLongIndex, 
														newContext.getContextValue(), "UTF-8");
					
					// A single row is inserted directly with executeUpdate, whatever
					// getSupportsBatchUpdates reports.
					final int insertCount = contextInsertStatement.executeUpdate();
					
					if (trcLogger.isLoggable(Level.FINEST))
						trcLogger.logp(Level.FINEST, CLASS_NAME, "updateData(Connection, EventUpdateResponse," +
																		"EventChangeRequest)",
							"executeUpdate() return value: " + insertCount);
				} catch (SQLException sqlException) {
					getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "updateData(Connection, EventUpdateResponse," +
																			"EventChangeRequest)");
				}
			}
		}
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "updateData(Connection, EventUpdateResponse,EventChangeRequest)");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.EventContextProcessor#readContext(java.sql.ResultSet)
	 */
	@Override
	protected ContextDataElement readContext(final ResultSet rs) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "readContext(ResultSet)", rs);
		
		// A new element is filled from the current row. The result set is not advanced here, so
		// the caller must already have moved it to the wanted row.
		final ContextDataElement context = EventFactory.eINSTANCE.createContextDataElement();
		final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
		
		try {
			context.setName(rs.getString(contextNameIndex));
			context.setType(rs.getString(contextTypeIndex));
			
			// Context id and value are set only when readString returns non-null, so a null column
			// leaves the element's initial value in place instead of overwriting it with null.
			final String contextId = sybaseDatabaseSpecifics.readString(rs, contextIdIndex, contextIdLongIndex);
				
			if (contextId != null)
				context.setContextId(contextId);

			final String contextValue = sybaseDatabaseSpecifics.readString(rs, contextValueIndex, contextValueLongIndex);
				
			if (contextValue != null)
				context.setContextValue(contextValue);			
		} catch (SQLException sqlException) {
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readContext(ResultSet)");
		}
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "readContext(ResultSet)", context);
		return context;
	}
}
