package com.ibm.events.datastore.impl;

import com.ibm.events.access.AddContextDataElement;
import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.EventUpdateResponse;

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

/**
 * The event context processor is responsible for reading and writing the event row in
 * an event repository that contains the contextDataElements.
 * 
 */
public class EventContextProcessor extends WorkRequestProcessor {
    private static final String COPYRIGHT = "\nAcme Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Software Group 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";
    
    /**
     * The CLASS_NAME decl. The CLASS_NAME declaration simply identifies the fully qualified class name
     */
    private static final String CLASS_NAME = EventContextProcessor.class.getName();

    /**
     * The trace Logger decl. The java.util.logging Logger used to write trace points.
     */
    private static final Logger trcLogger     = Logger.getLogger(CLASS_NAME);

    /**
     * The message Logger decl. The java.util.logging Logger used to write message logs.
     */
    private static final Logger msgLogger     = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

    /**
     * Parameter index of the global instance id in the context query.
     */
    private static final int CONTEXT_QUERY_GLOBAL_ID_INDEX = 1;

    /**
     * Shared by the write and update paths. While it is null, writeData and updateData return
     * without writing anything and without raising an error.
     */
    private PreparedStatement _contextInsertStatement = null;

    /**
     * Prepared once and reused by every readData call until closeReadStatements runs. While it is
     * null, readData reads nothing.
     */
    private PreparedStatement contextSelectStatement = null;
    /*
     * Data store column indices for contexts.
     */
    protected final int globalIdIndex;
    /**
     * Each ordinal is used both as the insert parameter index and as the result-set column index.
     * Both generated statements must therefore list the context columns in the table's ordinal
     * order.
     */
    protected final int contextIdIndex;
    protected final int contextNameIndex;
    protected final int contextPositionIndex;
    protected final int contextTypeIndex;
    protected final int contextValueIndex;

    /**
     * Creates a new event context processor object.
     * @param databaseSpecifics The database specifics providing the context table metadata.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public EventContextProcessor(DatabaseSpecifics databaseSpecifics)
    throws DataStoreException {

        super(databaseSpecifics);

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "EventContextProcessor(DatabaseSpecifics)", databaseSpecifics);

        // If the map has no entry for the context table name, the lookups below throw
        // NullPointerException rather than DataStoreException.
        Table contextTable = (Table) getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getContextTableName());

        globalIdIndex = contextTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
        contextIdIndex = contextTable.getTableColumn("CommonBaseEvent/contextDataElements/contextId").getOrdinalPosition();
        contextNameIndex = contextTable.getTableColumn("CommonBaseEvent/contextDataElements/@name").getOrdinalPosition();
        // "position" is not an event path. It stores the element's index in the event's
        // contextDataElements list.
        contextPositionIndex = contextTable.getTableColumn("position").getOrdinalPosition();
        contextTypeIndex = contextTable.getTableColumn("CommonBaseEvent/contextDataElements/@type").getOrdinalPosition();
        contextValueIndex = contextTable.getTableColumn("CommonBaseEvent/contextDataElements/contextValue").getOrdinalPosition();

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "EventContextProcessor(DatabaseSpecifics)");
    }





    /***************
     * Write methods
     ***************/

    /**
     * Get the Context Insert Statement.
     * @return PreparedStatement The db preparedStatement object for the insert of the context rows
     */
    protected PreparedStatement getContextInsertStatement() {
        return _contextInsertStatement;
    }

    /**
     * The Context Insert Statement setter
     * @param contextInsertStatement The db preparedStatement object for the insert of the context rows
     */
    protected void setContextInsertStatement(PreparedStatement contextInsertStatement) {
        _contextInsertStatement=contextInsertStatement;
    }




    /**
     * Closes the write statement objects/connections which were opened by this processor. This makes
     * the assumption that if the write statement exists, then the database connection is active and
     * has not yet been released.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public void closeWriteStatements() throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()");

        try {
            PreparedStatement contextInsertStatement = getContextInsertStatement();
            if (contextInsertStatement != null) {
                contextInsertStatement.close();
                // Resetting to null lets the next prepareWriteStatements call prepare a fresh
                // statement.
                setContextInsertStatement(null);
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
    }

    /**
     * Prepares the read statement objects for this processor.
     * @param connection The connection to use when preparing the read statement objects for this processor.
     * @param tableNameSuffix The table name suffix (that is, "_0123") to use when preparing the read statement objects for this processor
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public void prepareReadStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[]{connection, tableNameSuffix});

        // The statement is prepared only on the first call. A later call with a different
        // tableNameSuffix keeps the old statement until closeReadStatements resets the field.
        if(contextSelectStatement==null) {
            String sql = getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getContextTableName(), tableNameSuffix);
            try {
                contextSelectStatement = connection.prepareStatement(sql);
                // The fetch size applies to every query later run on this reused statement.
                contextSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareReadStatements(Connection, String)");
            }
        }    	

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
    }

    /**
     * Closes the read statement objects/connections which were opened by this processor. This makes
     * the assumption that if the read statement exists, then the database connection is active and
     * has not yet been released.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public void closeReadStatements() throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "closeReadStatements()");

        try {
            if(contextSelectStatement!=null) {
                contextSelectStatement.close();
                contextSelectStatement = null;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
    } // closeReadStatements

    /**
     * Prepares the write statement objects for this processor.
     * @param connection The connection to use when preparing the write statement objects for this processor.
     * @param tableNameSuffix The table name suffix (that is, "_0123") to use when preparing the write statement objects for this processor
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public void prepareWriteStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[]{connection, tableNameSuffix} );

        PreparedStatement contextInsertStatement = getContextInsertStatement();
        // As with reads, an existing statement is kept and the suffix of a later call is ignored
        // until closeWriteStatements runs.
        if(contextInsertStatement==null) {
            String sql = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getContextTableName(), tableNameSuffix);
            try {
                contextInsertStatement = connection.prepareStatement(sql);
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, String)");
            }
            // If preparing failed and the handler returned instead of throwing, null is stored
            // here, so later writes are skipped.
            setContextInsertStatement(contextInsertStatement);
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
    }

    /**
    * Open the database resources required to perform the Context updates.
    * @param connection The database connection (still owned by the EventUpdateProcessor).
    * @param tableNameSuffix The suffix used for the table names (for example, "_20080711")
    * @throws DataStoreException The exception thrown by any errors preparing to write the update.
    */
    public void prepareUpdateStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        // Update and write share the single insert statement, so closeWriteStatements also
        // releases what this method prepares.
        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String)", new Object[] { connection, tableNameSuffix } );

        /*
        * The write and update processor actions on this object actually do the same thing.
        */
        prepareWriteStatements(connection, tableNameSuffix);

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)");
    } // prepareUpdateStatements


    /**
    * Closes the open database resources required for update.
    * @throws DataStoreException Exception thrown by any errors closing the database resources.
    */
    public void closeUpdateStatements() throws DataStoreException {
        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");
    
        /*
        * The write and update processor actions on this object actually do the same thing.
        */
        closeWriteStatements();
    
        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
    } // closeUpdateStatements

    /**
     * Writes the context data elements to the database.
     * @param event The event containing the contexts to be written to the database.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    protected void writeData(CommonBaseEvent event) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);

        PreparedStatement contextInsertStatement = getContextInsertStatement();

        // If write statements were never prepared, the event's contexts are silently not stored.
        if (contextInsertStatement!=null) {

            //---------------------------------------------------------------------
            // Write the context data elements.
            //---------------------------------------------------------------------

            List eventContexts = event.getContextDataElements();
            int numberEventContexts = eventContexts.size();
            boolean supportsBatchUpdates = getDatabaseSpecifics().getSupportsBatchUpdates();

            try {
                if(supportsBatchUpdates) {
                        // Drops rows an earlier call may have queued before failing, so they are
                        // not sent again with this event's rows.
                        contextInsertStatement.clearBatch();
                }

                String globalInstanceId = event.getGlobalInstanceId();
                int returnValue;
                int[] returnValues;
                ContextDataElement context;

                // An empty context list inserts no rows. With batching, an empty batch is still
                // executed.
                for (int contextPosition=0; contextPosition<numberEventContexts; contextPosition++) {

                    context = (ContextDataElement) eventContexts.get(contextPosition);

                    contextInsertStatement.setString(globalIdIndex, globalInstanceId);
                    contextInsertStatement.setString(contextIdIndex, context.getContextId());
                    contextInsertStatement.setString(contextNameIndex, context.getName());
                    // The 0-based list index is stored, so three contexts get positions 0, 1 and
                    // 2.
                    contextInsertStatement.setInt(contextPositionIndex, contextPosition);
                    contextInsertStatement.setString(contextTypeIndex, context.getType());
                    contextInsertStatement.setString(contextValueIndex, context.getContextValue());

                    if(supportsBatchUpdates) {
                        contextInsertStatement.addBatch();
                    } else {
                        // Without batch support, each context costs one round trip.
                        returnValue = contextInsertStatement.executeUpdate();
                        if(trcLogger.isLoggable(Level.FINEST))
                            trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)", "executeUpdate() return value: "+returnValue);
                    }
                }

                // This must agree with the value read before the loop. Otherwise queued rows are
                // never executed, or an empty batch is run.
                if(getDatabaseSpecifics().getSupportsBatchUpdates()) {
                    // With batching, all rows for the event go to the database in one call.
                    returnValues = contextInsertStatement.executeBatch();
                        if(trcLogger.isLoggable(Level.FINEST))
                            trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)", "executeBatch() return values: "+Utilities.traceIntArray(returnValues));
                }
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(CommonBaseEvent)");
            }
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
    }




    /**************
     * Read methods
     **************/

    /**
     * Reads a context data element.
     * @param rs The result set containing the context data element to be read.
     * @return ContextDataElement The context data element that was read from the database.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    protected ContextDataElement readContext (ResultSet rs) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "readContext(ResultSet)", rs);

        // A new element is created for every row, so no element is shared between events.
        ContextDataElement context = EventFactory.eINSTANCE.createContextDataElement();

        try {
            // Name and type are set even when the column is null.
            context.setName(rs.getString (contextNameIndex));
            context.setType(rs.getString (contextTypeIndex));

            // Id and value are set only when non-null. A null column leaves the factory default on
            // the element.
            String contextId = rs.getString (contextIdIndex);
            if (contextId!=null) context.setContextId(contextId);

            String contextValue = rs.getString (contextValueIndex);
            if (contextValue!=null) context.setContextValue(contextValue);

        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readContext(ResultSet)");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "readContext(ResultSet)", context);

        return context;
    }

    /**
     *
     * Read the event context data for the event passed into the data processor.
     *
     * @param event The commonBaseEvent object (with other extensions and data
     *              processors already populated) which should have context
     *              attributes added.
     * @throws DataStoreException for any database exceptions or errors reading values.
     */
    public void readData(CommonBaseEvent event) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event);

        // A null event, or read statements that were never prepared, leaves the event unchanged
        // and raises no error.
        if ((event!=null) && (contextSelectStatement!=null)) {
            ResultSet contextRs       = null;
            ContextDataElement context         = null;
            String globalInstanceId = event.getGlobalInstanceId();
            try {
                // The context query's only parameter is the global instance id.
                contextSelectStatement.setString(CONTEXT_QUERY_GLOBAL_ID_INDEX, globalInstanceId);
                contextRs = contextSelectStatement.executeQuery();
                    List contextList = event.getContextDataElements();
                while (contextRs.next()) {
                    context = readContext(contextRs);
                    // Rows are appended to the event's existing list. Reading the same event twice
                    // duplicates its contexts.
                    contextList.add(context);
                }
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
            } finally {
                try {
                    // Only the result set is closed here. The statement stays open for the next
                    // readData call.
                    if (contextRs!=null) { contextRs.close(); contextRs=null; }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
                }
            }
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
    }




    /**
     *
     * updateData() inserts a context when a data update comes across.
     *
     * @param connection The JDBC connection created by the working thread.
     * @param eventUpdateResponse The EventUpdateResponse from which to read data element attributes.
     * @param eventChangeRequest The change request carrying the context data element to add.
     * @throws DataStoreException for any database exceptions or errors reading values.
     */
    protected void updateData(Connection connection, EventUpdateResponse eventUpdateResponse, EventChangeRequest eventChangeRequest) throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "updateData(Connection, EventUpdateResponse,EventChangeRequest)", new Object[]{connection, eventUpdateResponse, eventChangeRequest});

        CommonBaseEvent updatedEvent = null;
        // A null response means there is no event to update, and nothing is written.
        if(eventUpdateResponse!=null) updatedEvent = eventUpdateResponse.getUpdatedEvent();

        PreparedStatement contextInsertStatement = getContextInsertStatement();
        if ((contextInsertStatement!=null) && (updatedEvent!=null) && (eventChangeRequest!=null)) {

            // Only AddContextDataElement requests are handled. Any other request type throws
            // ClassCastException.
            AddContextDataElement addContextDataElement = (AddContextDataElement) eventChangeRequest;
            ContextDataElement newContext = addContextDataElement.getContextDataElement();

            if (newContext!=null) {

                int returnValue;
                List eventContexts = updatedEvent.getContextDataElements();
                // The size is taken before the append, so the stored position equals the new
                // element's index. For example, with two existing contexts the new one gets
                // position 2.
                int nextEventContextsNumber = eventContexts.size();

                try {
                    // The element is added to the in-memory event before the insert runs. If the
                    // insert fails, the event still holds the element.
                    eventContexts.add(newContext);

                    String globalInstanceId = updatedEvent.getGlobalInstanceId();

                    contextInsertStatement.setString(globalIdIndex, globalInstanceId);
                    contextInsertStatement.setString(contextIdIndex, newContext.getContextId());
                    contextInsertStatement.setString(contextNameIndex, newContext.getName());
                    contextInsertStatement.setInt(contextPositionIndex, nextEventContextsNumber);
                    contextInsertStatement.setString(contextTypeIndex, newContext.getType());
                    contextInsertStatement.setString(contextValueIndex, newContext.getContextValue());

                    // A single row is executed directly, even when batch updates are supported.
                    returnValue = contextInsertStatement.executeUpdate();
                    if(trcLogger.isLoggable(Level.FINEST))
                        trcLogger.logp(Level.FINEST, CLASS_NAME, "updateData(Connection, EventUpdateResponse,EventChangeRequest)", "executeUpdate() return value: "+returnValue);
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "updateData(Connection, EventUpdateResponse,EventChangeRequest)");
                }
            }
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "updateData(Connection, EventUpdateResponse,EventChangeRequest)");
    } // updateData
}
