/*
 * Stores and loads the associations of Common Base Events. Each association engine gets a row
 * holding its id, type and name, and each resolved event id gets a row in a relation table keyed
 * by the event's global id, the engine id and the id's position in the list. The constructor reads
 * column positions from table metadata once. The JDBC statements are built lazily by the prepare
 * methods on the caller's connection and released by the matching close methods, so a prepare call
 * must come before any write, read or update call. Writes and updates pass each engine through
 * writeAssociationEngine, which asks the database whether the engine row exists and holds data,
 * then inserts it, updates it or leaves it alone. Reads rebuild AssociatedEvent objects from
 * relation rows grouped by engine, and updates merge extra resolved ids into an event, storing
 * only the ids that were added.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.access.UpdateEventAssociation;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * WorkRequestProcessor implementation for Event association.
 */
public final class EventAssociationProcessor extends WorkRequestProcessor 
{


    private final static String COPYRIGHT = "\nSample Vendor Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Sample Vendor Ltd. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";
    /**
     * Fully qualified class name, used both as the name of the two loggers and as the source class
     * in every entering, exiting and logp trace record.
     */
    private static final String CLASS_NAME = 
        EventAssociationProcessor.class.getName();

    /**
     * Trace logger. Every trace call below is guarded by isLoggable, so argument arrays and
     * concatenated strings are only built when the matching level is enabled.
     */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);    
    /**
     * Logger bound to the data store message resource bundle, so message keys logged through it
     * resolve to localized text rather than raw keys.
     */
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME,
    "com.ibm.events.messages.CeiDataStoreMessages");
    
    /**
     * One-based column positions read from table metadata in the constructor. The generated
     * relation and engine inserts use them as JDBC parameter indexes, and the engine reads use
     * them as result set column indexes, so those statements must list their columns in table
     * order.
     */
    private final int globalIdIndex;
    private final int resolvedEventIdIndex;
    private final int resolvedEventArrayIndex;
    private final int resolvedEventsEngineIdIndex;
    private final int engineIdIndex;
    private final int engineTypeIndex;
    private final int engineNameIndex;
    
    /**
     * Parameter positions in the engine update statement: type is bound first, name second and the
     * engine id third. The SQL returned by getSQLForAssociationEngineUpdate must use this order,
     * because these positions are fixed rather than taken from table metadata.
     */
    protected static final int ENGINE_UPDATE_ENGINE_ID_INDEX = 3;
    protected static final int ENGINE_UPDATE_ENGINE_TYPE_INDEX = 1;
    protected static final int ENGINE_UPDATE_ENGINE_NAME_INDEX = 2;

    /**
     * Column positions in each row of the engine status query: the first column is the flag number
     * and the second is its value, as decoded by writeAssociationEngine.
     */
    protected static final int ENGINE_STATUS_FLAG_NUMBER_INDEX = 1;
    protected static final int ENGINE_STATUS_FLAG_VALUE_INDEX = 2;
    /**
     * Position of the single parameter in the relation select, which receives the event's global
     * instance id.
     */
    protected static final int ASSOCIATED_EVENT_QUERY_GLOBAL_ID_INDEX = 1;

    
    /**
     * Write-side statements: the status query, the engine insert, the engine update and the
     * relation insert. They stay null until prepareWriteStatements runs and are set back to null
     * by closeWriteStatements. A null value tells the next prepare call to build the statements
     * again, and it tells writeData and updateData that nothing is prepared.
     */
    private PreparedStatement associationEngineStatusQuery = null;
    private PreparedStatement associationEngineInsertStatement = null;
    private PreparedStatement associationEngineUpdateStatement = null;
    private PreparedStatement associatedEventInsertStatement = null;
    /**
     * Read-side statements, managed by prepareReadStatements and closeReadStatements under the
     * same null rule as the write set.
     */
    private PreparedStatement associatedEventSelectStatement = null;
    private PreparedStatement associationEngineSelectStatement = null;

    
    /**
     * Constructor
     * @param databaseSpecifics the object to use in order to obtain
     * database-specific behaviors.
     */
    public EventAssociationProcessor(DatabaseSpecifics databaseSpecifics)
        throws DataStoreException
    {
        // The superclass keeps the database specifics, which supply the table map, the table names
        // and the SQL text, and which handle SQL exceptions.
        super(databaseSpecifics);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,
                "EventAssociationProcessor(DatabaseSpecifics)",
                 databaseSpecifics);
        }

        // The engine table is found in the table map under the name the specifics give for it. The
        // map must hold that entry, because the lookups below call getTableColumn on it straight
        // away.
        Table associationEngineTable = 
            (Table) this.getDatabaseSpecifics().getTableMap().
                get(this.getDatabaseSpecifics().getAssociationEngineTableName());

        // Columns are keyed by paths into the event model, so each resolved index links one event
        // attribute to the position of its stored column. These positions are cached in final
        // fields so that binding a row never consults the metadata again.
        this.engineIdIndex =
            associationEngineTable.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").getOrdinalPosition();
        
        
        this.engineTypeIndex =
            associationEngineTable.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getOrdinalPosition();
        
        
        this.engineNameIndex =
            associationEngineTable.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngineInfo/@name").getOrdinalPosition();
     
        
        // The relation table holds one row per resolved event id, and its column positions are
        // resolved the same way as the engine table's.
        Table eventAssociationTable = 
            (Table) this.getDatabaseSpecifics().getTableMap().
                get(this.getDatabaseSpecifics().getEventRelationTableName());

        this.globalIdIndex =
            eventAssociationTable.getTableColumn(
                "CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
        
        this.resolvedEventIdIndex =
            eventAssociationTable.getTableColumn(
                "CommonBaseEvent/associatedEvents/@resolvedEvents").
                    getOrdinalPosition();
        
        this.resolvedEventsEngineIdIndex =
            eventAssociationTable.getTableColumn(
                "CommonBaseEvent/associatedEvents/associationEngine").
                    getOrdinalPosition();
                            
        // The arrayIndex column records where each id sat in its engine's resolved events array.
        // readData uses it to put the ids back in the same slots.
        this.resolvedEventArrayIndex =
            eventAssociationTable.getTableColumn(
                "arrayIndex").getOrdinalPosition();


        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME, "EventAssociationProcessor(DatabaseSpecifics)");
        }
    }

    /**
     * Close PreparedStatements
     * @exception DataStoreException
     */
    protected void closeWriteStatements()
        throws DataStoreException
    {
        // Closes the four write statements and sets each one to null, so the next
        // prepareWriteStatements call builds fresh ones. Statements that are already null are
        // skipped, so calling this twice in a row does nothing the second time.
        if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.entering(
               CLASS_NAME,
               "closeWriteStatements()");
        }

        try {
            if (this.associationEngineInsertStatement != null) {
                this.associationEngineInsertStatement.close();
                this.associationEngineInsertStatement = null;
            } 
            
            if (this.associatedEventInsertStatement != null) {
                this.associatedEventInsertStatement.close();
                this.associatedEventInsertStatement = null;
            }
            
            if (this.associationEngineStatusQuery != null) {
                this.associationEngineStatusQuery.close();
                this.associationEngineStatusQuery = null;
            }
            
            if (this.associationEngineUpdateStatement != null) {
                this.associationEngineUpdateStatement.close();
                this.associationEngineUpdateStatement = null;
            }
        }
        catch (SQLException sqlException) {
            // The close failure is passed to the specifics' default handler, as every SQLException
            // in this class is, rather than being thrown directly.
            this.getDatabaseSpecifics().
                 defaultSqlExceptionHandler(
                     sqlException, 
                     "closeWriteStatements()");
        }
                
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "closeWriteStatements()");
        }
    }


    /** 
     * Prepare data read operation
     * @param conn the database connection to use.
     * @param uniqueHashValue the hash value to use for the table name suffix.
     */     
    protected void prepareReadStatements(
        Connection conn,
        String uniqueHashValue)
        throws DataStoreException
    {
        
        // Entry trace for the read prepare, with the connection and the hash value as its
        // parameters.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "prepareReadStatements(Connection, String)",
                new Object[] {conn, uniqueHashValue});
        }
    
        // If either select is missing, both are built again. Once both exist the method returns
        // without preparing anything, so a different connection or uniqueHashValue has no effect
        // until closeReadStatements has reset them.
        if ((this.associatedEventSelectStatement == null) || 
                this.associationEngineSelectStatement == null) {
        
            // The relation query is built from the relation table name plus the caller's hash
            // value, and it must take the global instance id as its first parameter.
            String associatedEventQuery =
                getDatabaseSpecifics().getSQLForEventDataQuery(
                getDatabaseSpecifics().getEventRelationTableName(),
                    uniqueHashValue);
        
            String associationEngineQuery = 
                getDatabaseSpecifics().getSQLForAssociationEngineQuery();
        
            try {
                this.associatedEventSelectStatement = 
                    conn.prepareStatement(associatedEventQuery);
                
                // The fetch size from the specifics is only a hint to the driver about how many
                // relation rows to pull per round trip. It matters because one event can have many
                // resolved ids.
                this.associatedEventSelectStatement.setFetchSize(
                    getDatabaseSpecifics().getStatementFetchSize());
                
                // The engine query is built without the hash value, in the same way the engine
                // insert below is.
                this.associationEngineSelectStatement = 
                    conn.prepareStatement(associationEngineQuery);
            
            } catch (SQLException sqlException) {
                // A failure while preparing can leave the first statement built and the second
                // still null. The null check above then rebuilds both on the next call.
                getDatabaseSpecifics().
                    defaultSqlExceptionHandler(
                        sqlException,
                        "prepareReadStatements(Connection, String)");
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "prepareReadStatements(Connection,String)");
        }
    }
    
    
    /**
     * Close read statements.
     */
    protected void closeReadStatements()
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "closeReadStatements()");
        }

        try {
            // Setting each select back to null after closing it is what lets prepareReadStatements
            // build a new pair later.
            if (this.associatedEventSelectStatement != null) { 
                this.associatedEventSelectStatement.close();
                this.associatedEventSelectStatement = null;
            } 
            
            if (this.associationEngineSelectStatement != null) { 
                this.associationEngineSelectStatement.close();
                this.associationEngineSelectStatement = null;
            } 
            
        }
        catch (SQLException sqlException) {
            getDatabaseSpecifics().
             defaultSqlExceptionHandler(
                 sqlException, 
                 "closeReadStatements()");
        }
                
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "closeReadStatements()");
        }
    }
 
    
    /**
     * Create PreparedStatement for Event Association insertion or update.
     * @exception DataStoreException
     */
    protected void prepareWriteStatements(
        Connection conn,
        String uniqueHashValue)
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.entering(
               CLASS_NAME,
               "prepareWriteStatements(Connection, String)",
                new Object[] {conn, uniqueHashValue});
        }
        
        // Same lazy rule as the read side: if any of the four statements is missing, all four are
        // rebuilt. The uniqueHashValue of the first prepare after a close stays in effect until
        // the next close.
        if ((this.associationEngineInsertStatement == null) ||
                this.associatedEventInsertStatement == null || 
                this.associationEngineStatusQuery == null ||
                this.associationEngineUpdateStatement == null) {
   
            // The engine insert passes null where the relation insert passes the caller's hash
            // value.
            String associationEngineInsertSQL =
                this.getDatabaseSpecifics().getSQLForInsert(
                    this.getDatabaseSpecifics().getAssociationEngineTableName(), 
                        null);
        
            String associatedEventInsertSQL =
                this.getDatabaseSpecifics().getSQLForInsert(
                    this.getDatabaseSpecifics().
                        getEventRelationTableName(), uniqueHashValue);
        
            // The status query returns flag rows (flag number, flag value) that
            // writeAssociationEngine turns into its insert, update or skip decision.
            String associationEngineStatusSelectSQL = this.
                getDatabaseSpecifics().getSQLForAssociationEngineStatusQuery();
        
            String associationEngineUpdateSQL = 
                this.getDatabaseSpecifics().getSQLForAssociationEngineUpdate();
                 
            try {
            
                // All four statements are prepared on the caller's connection, so they run in
                // whatever transaction that connection is in.
                this.associationEngineInsertStatement =
                    conn.prepareStatement(associationEngineInsertSQL);
        
                this.associatedEventInsertStatement =
                    conn.prepareStatement(associatedEventInsertSQL);
              
                this.associationEngineStatusQuery = 
                    conn.prepareStatement(associationEngineStatusSelectSQL);
                
                this.associationEngineUpdateStatement = 
                    conn.prepareStatement(associationEngineUpdateSQL);
            }
            catch (SQLException sqlException) {
                this.getDatabaseSpecifics().
                    defaultSqlExceptionHandler(
                        sqlException,
                        "prepareWriteStatements(Connection, String)");
            }
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "prepareWriteStatements(Connection, String)");
        }
    }

        /** 
         * Prepare data update operation
         * @param conn the database connection to use.
         * @param uniqueHashValue the hash value to use for the table name suffix.
         */     
        protected void prepareUpdateStatements(
            Connection conn,
            String uniqueHashValue)
            throws DataStoreException
        {
            
            // Entry trace for the update prepare.
            if (trcLogger.isLoggable(Level.FINER)) {
                trcLogger.entering(
                    CLASS_NAME,
                    "prepareUpdateStatements(Connection, String)",
                    new Object[] {conn, uniqueHashValue});
            }
            
            // Updates run the same engine check and relation insert as writes do, so they share
            // the write statements instead of having a set of their own.
            this.prepareWriteStatements(conn, uniqueHashValue);
        
            if (trcLogger.isLoggable(Level.FINER)) {
                trcLogger.exiting(
                    CLASS_NAME,
                    "prepareUpdateStatements(Connection, String)");
            }
            
        }

        /**
         * Close update statements.
         */
        protected void closeUpdateStatements()
            throws DataStoreException
        {
            // Entry trace for closing the update statements.
            if (trcLogger.isLoggable(Level.FINER)) {
                trcLogger.entering(
                    CLASS_NAME,
                    "closeUpdateStatements()");
            }

            // Closes the write set, because prepareUpdateStatements built nothing else.
            this.closeWriteStatements();
            
            if (trcLogger.isLoggable(Level.FINER)) {
                trcLogger.exiting(
                    CLASS_NAME,
                    "closeUpdateStatements()");
            }
        }
                
    /**
     * Update the supplied association engine information
     * in the database.
     * @param ae the new association engine information.
     * @exception DataStoreException
     */
    protected void updateAssociationEngine(
        AssociationEngine ae)
        throws DataStoreException
    {
        // Entry trace with the engine that is about to be updated.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "updateAssociationEngine(AssociationEngine)",
                ae);
        }
        

        // The row is updated only when both name and type are known. An engine carrying just an
        // id, such as the one writeData builds from a bare id string, falls through and nothing is
        // written.
        if ((ae.getName() != null) && (ae.getType() != null)) {
        
            try {
                           
                // Values are bound at the fixed positions declared above (type, name, then id as
                // the key), not at table ordinals.
                this.associationEngineUpdateStatement.
                    setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_TYPE_INDEX, 
                              ae.getType());
                
                this.associationEngineUpdateStatement.
                    setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_NAME_INDEX, 
                              ae.getName());
                
                this.associationEngineUpdateStatement.
                    setString(EventAssociationProcessor.ENGINE_UPDATE_ENGINE_ID_INDEX, 
                              ae.getId());
                                                    
                // The row count is only traced. Zero rows updated is not treated as an error.
                int returnValue = this.associationEngineUpdateStatement.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "updateAssociationEngine(AssociationEngine)",
                        "Number of rows updated: " + returnValue);    
                }
            }
            catch (SQLException sqlException) {
                // SQL failures go to the default handler with this method's signature as context.
                this.getDatabaseSpecifics().
                    defaultSqlExceptionHandler(
                        sqlException,
                        "updateAssociationEngine(AssociationEngine)");
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "updateAssociationEngine(AssociationEngine)");
        }
    }

    /**
     * Insert the supplied association engine information
     * into the database.
     * @param ae the new association engine information.
     * @exception DataStoreException
     */
    protected void insertAssociationEngine(
        AssociationEngine ae)
        throws DataStoreException
    {
        // Entry trace with the engine that is about to be inserted.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "insertAssociationEngine(AssociationEngine)",
                ae);
        }
        
        try {
        
            // Binds id, type and name at their table ordinal positions, which differs from the
            // fixed positions used by the update. Type and name may be null here when the engine
            // was built from a bare id.
            this.associationEngineInsertStatement.
                setString(this.engineIdIndex, ae.getId());
                
            this.associationEngineInsertStatement.
                setString(this.engineTypeIndex, ae.getType());

            this.associationEngineInsertStatement.
                setString(this.engineNameIndex, ae.getName());

            // Inserts a single engine row. The count is traced only at FINEST.
            int returnValue = this.associationEngineInsertStatement.
                executeUpdate();
        
            if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                    Level.FINEST,
                    CLASS_NAME,
                    "insertAssociationEngine(AssociationEngine)",
                    "Number of association engine rows inserted: " + returnValue);    
            }
        } 
        catch (DuplicateKeyException duplicateKeyException) {
            // This might not actually be a problem
            if (trcLogger.isLoggable(Level.FINE)) {
                // A duplicate key means a row with this engine id is already stored. The exception
                // is traced and then swallowed, and the method returns normally so the caller
                // carries on as if the insert had succeeded.
                trcLogger.throwing(
                    CLASS_NAME,
                    "insertAssociationEngine(AssociationEngine)",
                    duplicateKeyException);
            }
    
            if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.logp(
                    Level.FINE,
                    CLASS_NAME,
                    "insertAssociationEngine(AssociationEngine)",
                    "Association engine with id " + ae.getId() +
                    " already exists in the database. " +
                    "Association engine insertion canceled.");
            }
        
        }
        catch (SQLException sqlException) {
            // Any other SQL failure during the insert goes to the default handler.
            this.getDatabaseSpecifics().
                defaultSqlExceptionHandler(
                    sqlException,
                    "insertAssociationEngine(AssociationEngine)");
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "insertAssociationEngine(AssociationEngine)");
        }
    } 

    /**
     * Write the association engine so that the CommonBaseEvent
     * database can be updated accordingly. This might involve
     * inserting a new association engine row into the database,
     * updating an existing engine row with data or not writing
     * the data at all.
     * @param ae the association engine to write.
     * @exception DataStoreException
     */
    protected void writeAssociationEngine(
        AssociationEngine ae)
        throws DataStoreException
    {
        // Entry trace with the engine whose stored state is about to be checked.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "writeAssociationEngine(AssociationEngine)",
                ae);
        }
        // Declared outside the try so that the finally block can close the result set when an
        // exception leaves it open.
        ResultSet associationEngineStatus = null;        
        // Both flags start false, so a status query that returns no rows leads to an insert.
        boolean engineExists = false;
        boolean engineDataSet = false;
        
        try {
        
            // The engine id is bound to both parameters of the status query.
            this.associationEngineStatusQuery.setString(1, ae.getId());
            this.associationEngineStatusQuery.setString(2, ae.getId());               
        
            // Executes the status query, whose rows are read as (flag number, flag value) pairs.
            associationEngineStatus = this.associationEngineStatusQuery.
                executeQuery();
        
            // Each row sets one flag, and a later row with the same flag number overwrites the
            // earlier value. Example: rows (0, 1) and (1, 0) give engineExists true and
            // engineDataSet false, which leads to an update. A single row (0, 0) leads to an
            // insert.
            while (associationEngineStatus.next()) 
            {
                int flagNumber = associationEngineStatus.
                    getInt(EventAssociationProcessor.ENGINE_STATUS_FLAG_NUMBER_INDEX);
            
            
                int flagValue = associationEngineStatus.
                    getInt(EventAssociationProcessor.ENGINE_STATUS_FLAG_VALUE_INDEX);

                // Flag 0 says whether the engine row exists and flag 1 says whether its data is
                // already set. Any positive value counts as true.
                switch(flagNumber) 
                {
                    case 0: // Engine exists property
                        engineExists = flagValue > 0;
                        break; 
                    
                    case 1: // Engine data set property
                        engineDataSet = flagValue > 0;
                        break; 
                        
                    default:
                        // An unknown flag number throws a RuntimeException that is not routed
                        // through the SQL handler, so it escapes this method. The finally block
                        // still closes the result set.
                        throw new RuntimeException(
                            "Flag value " + flagNumber + " is not valid.");
                }
            }
            
            // The result set is closed and set to null before the insert or update runs. This
            // keeps the cursor from staying open while other statements execute, and it stops the
            // finally block from closing it a second time.
            associationEngineStatus.close();
            associationEngineStatus = null;
        
            // Based on those two values perform and insert, update, or
            // nothing.
        
            if (!engineExists) { 
                // Perform an insert...
                this.insertAssociationEngine(ae);           
            }
            else {
                // An engine that exists and already has its data is left alone, so a name and type
                // stored earlier are never overwritten by later events.
                if (!engineDataSet) {
                    // Perform an update...
                    this.updateAssociationEngine(ae);             
                }
            }
            
        } catch (SQLException sqlException) {
            // Failures of the status query or of the insert or update it triggers go to the
            // default handler.
            this.getDatabaseSpecifics().
                 defaultSqlExceptionHandler(
                     sqlException,
                     "writeAssociationEngine(AssociationEngine)");
        }
        finally {
            // Reached on every path. It only closes the result set when an exception left it open,
            // and a failure while closing is passed to the handler as well.
            try {
                if (associationEngineStatus != null) {
                    associationEngineStatus.close();
                    associationEngineStatus = null;
                }
            } 
            catch (SQLException sqlException) {
                this.getDatabaseSpecifics().
                    defaultSqlExceptionHandler(
                        sqlException,
                        "writeAssociationEngine(AssociationEngine)");                
            }
        }
        
        // Exit trace for writeAssociationEngine.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "writeAssociationEngine(AssociationEngine)");
        }

    }
        
 
    /**
     * Write the Event Association data to the repository relative
     * to this Event.
     * @param event the Event to insert.
     * @exception DataStoreException
     */
    protected void writeData(CommonBaseEvent event)
        throws DataStoreException
    {
        // Entry trace with the event whose associations are being written.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "writeData(CommonBaseEvent)",
                event);
        }

        // Nothing is written unless the write statements have been prepared, with the engine
        // insert checked as a marker for the whole set, and the event has associations.
        if ((this.associationEngineInsertStatement != null) &&
            Utilities.hasEventAssociations(event)) {   
            // Obtain the AssociatedEvents
            List associatedEvents = event.getAssociatedEvents();
            // Every relation row written for this event carries its global instance id.
            String globalId = event.getGlobalInstanceId();
            // Whether the specifics support batching decides whether each relation row is queued
            // or executed on its own.
            boolean supportsBatchUpdates =
                getDatabaseSpecifics().getSupportsBatchUpdates();
        
            // One entry per AssociatedEvent. Each one names a single engine and its resolved ids.
            int numberAssociationEngines = associatedEvents.size();   
        
            for (int i=0; i < numberAssociationEngines; ++i) 
            {
                // Handles one association at a time: first the engine row, then that engine's
                // relation rows.
                AssociatedEvent ae = (AssociatedEvent) associatedEvents.get(i);
                AssociationEngine associationEngine = 
                    ae.getAssociationEngineInfo();
                
                // An association may carry only an engine id string. In that case an engine object
                // holding just the id is built so a row can still be recorded. Its null name and
                // type mean a later update for it writes nothing.
                if (associationEngine == null) {  
                    associationEngine = EventFactory.eINSTANCE.
                        createAssociationEngine();
                    associationEngine.setId(ae.getAssociationEngine());
                }
                
                // Insert a new record is required or update the Association 
                // Engine with name and type information.
                this.writeAssociationEngine(associationEngine);
                // Taken from the engine object, so it covers both the full-info case and the
                // bare-id case.
                String engineId = associationEngine.getId();
            
                // When the array is null, no relation rows are written for this engine, but its
                // engine row has already been handled above.
                String[] resolvedEvents = ae.getResolvedEventsAsArray();
            
                if (resolvedEvents != null) {
                    try {   
                        // Each id is stored with its position j. Example: resolved ids {x, y} for
                        // engine E on event G give rows (G, E, 0, x) and (G, E, 1, y).
                        for (int j=0; j < resolvedEvents.length; ++j) 
                        {

                            // All four parameters are set again for each row, because every
                            // addBatch or executeUpdate call uses the complete set of bound
                            // values.
                            this.associatedEventInsertStatement.setString(
                                this.globalIdIndex, globalId);
            
                            this.associatedEventInsertStatement.setString(
                                this.resolvedEventsEngineIdIndex, engineId);

                            this.associatedEventInsertStatement.setInt(
                                this.resolvedEventArrayIndex, j);
                        
                            this.associatedEventInsertStatement.setString(
                            this.resolvedEventIdIndex, resolvedEvents[j]);

                            // With batching, the rows are queued and sent together after the inner
                            // loop, once per association. Without batching, each row executes
                            // immediately.
                            if (supportsBatchUpdates) {
                                this.associatedEventInsertStatement.addBatch(); 
                            }
                            else {
                                int returnValue = 
                                    this.associatedEventInsertStatement.
                                        executeUpdate();
                                if (trcLogger.isLoggable(Level.FINEST)) {
                                    trcLogger.logp(
                                        Level.FINEST,
                                        CLASS_NAME,
                                        "writeData(CommonBaseEvent)",
                                        "executeUpdate() return value: " +
                                    returnValue);
                                }
                            }
                        }                       
                        // The batch is flushed once per association, so the queued rows for one
                        // engine are sent before the next engine's row is checked.
                        if (supportsBatchUpdates) {
                        
                            int[] batchUpdateValues =
                                this.associatedEventInsertStatement.
                                        executeBatch();
                        
                            if (trcLogger.isLoggable(Level.FINEST)) {
                                trcLogger.logp(
                                    Level.FINEST,
                                    CLASS_NAME,
                                    "writeData(CommonBaseEvent)",
                                    Utilities.traceIntArray(batchUpdateValues));
                            }
                        }
                                                
                    } catch (SQLException sqlException) {
                        // A failure stops the remaining rows for this engine only. If the handler
                        // returns without throwing, the outer loop moves on to the next
                        // association.
                        this.getDatabaseSpecifics().
                            defaultSqlExceptionHandler(
                                sqlException,
                                "writeData(CommonBaseEvent)");
                    } 
                }
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "writeData(CommonBaseEvent)");
        }

    }

    /**
     * Read the Association Engine information for the supplied
     * engine ID.
     * @param engineId the String id of the engine to obtain.
     * return and AssociationEngine EObject instance populated
     * with information from the database.
     * @exception DataStoreException
     */
    protected AssociationEngine readAssociationEngine(String engineId) 
        throws DataStoreException
    {
        // Entry trace with the engine id being read.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "readAssociationEngine(String)",
                engineId);
        }
    
        // The returned engine always carries the requested id. Its name and type stay null when no
        // row is found or no read statement is prepared, and readData treats that as an id-only
        // engine.
        AssociationEngine returnEngine =
            EventFactory.eINSTANCE.createAssociationEngine();
    
        returnEngine.setId(engineId);
    
        // When the read statements are not prepared, no query runs and the id-only engine is
        // returned.
        if (this.associationEngineSelectStatement != null) { 
        
            ResultSet resultSet = null;
            
            try { 
            
                // The engine query takes the engine id as its only parameter.
                this.associationEngineSelectStatement.setString(1, engineId);
            
                resultSet = this.associationEngineSelectStatement.executeQuery();

                // Only the first row is used. When there are no rows, name and type are left
                // unset.
                if (resultSet.next()) {
                    // Name and type are read at their table ordinal positions, so the engine
                    // select must return the table's columns in table order.
                    String name = resultSet.getString(this.engineNameIndex);
                    String type = resultSet.getString(this.engineTypeIndex);
                    returnEngine.setName(name);
                    returnEngine.setType(type);
                }
            
            }
            catch (SQLException sqlException) {
                // A query failure goes to the handler. If the handler returns, the engine comes
                // back with whatever fields were set before the failure.
                getDatabaseSpecifics().
                     defaultSqlExceptionHandler(
                         sqlException, 
                         "readAssociationEngine(String)");
            }
            finally {
                // Closes the result set on every path, success or failure.
                try {
                    if (resultSet != null) {
                        resultSet.close();
                        resultSet = null;
                    }
                }
                catch (SQLException sqlException) {
                    getDatabaseSpecifics().
                     defaultSqlExceptionHandler(
                         sqlException, 
                         "readAssociationEngine(String)");
                } 
            }
        }

        // Exit trace that includes the engine being returned.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "readAssociationEngine(String)",
                returnEngine);
        }
    
        return returnEngine;
    }

    /**
     * Read the Event Association data for the supplied Event.
     * @param event the Event for which to obtain Associated Events.
     * @exception DataStoreException
     */
    public void readData(CommonBaseEvent event) 
        throws DataStoreException
    {
        // Entry trace with the event whose associations are being loaded.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "readData(CommonBaseEvent)",
                event);
        }

        // When read statements are not prepared, the method does nothing and the event's
        // associations are left as they were.
        if (this.associatedEventSelectStatement != null) {

            ResultSet resultSet = null;
            
            try { 
            
                // The event's global instance id selects all of its relation rows.
                this.associatedEventSelectStatement.setString(EventAssociationProcessor.ASSOCIATED_EVENT_QUERY_GLOBAL_ID_INDEX, event.getGlobalInstanceId()); 
            
                resultSet = this.associatedEventSelectStatement.executeQuery();

                // Holds the engine id of the previous row. A change of engine starts a new array,
                // and the first row always starts one because no string equals null.
                String previousAEId = null;
                String[] resolvedEvents = null;
                
                // Store the resolved event IDs in a HashMap keyed on the Association Engine ID.
                // Create the association engines as needed.
           
                Map resolvedEventsMap = new HashMap();
                
                // Rows are grouped into one array per engine id, and each id is placed at its
                // stored arrayIndex.
                while (resultSet.next()) {
                    String associationEngineId = 
                        resultSet.getString(this.resolvedEventsEngineIdIndex);
                    
                    String resolvedEventId = 
                        resultSet.getString(this.resolvedEventIdIndex);
                    int arrayIndex = 
                        resultSet.getInt(this.resolvedEventArrayIndex);
            
                    // Each array is sized from the first row of its group, so rows for one engine
                    // must arrive together and the first must carry the highest index. Example:
                    // rows for E with indexes 2, 1, 0 build a 3-slot array filled at slots 2, 1
                    // and 0. A later group with the same engine id replaces the map entry.
                    if (!associationEngineId.equals(previousAEId)) {
                        resolvedEvents = new String[arrayIndex + 1];
                        resolvedEventsMap.put(associationEngineId, resolvedEvents);
                    }
                    
                    // Slots with no matching row stay null in the array.
                    resolvedEvents[arrayIndex] = resolvedEventId;
                    previousAEId = associationEngineId;
                }
                
                // For each Association Engine Id fetch the data and
                // create the AssociatedEvent instance.
                Set engineIdSet = resolvedEventsMap.keySet();
                // HashMap iteration order is not defined, so associations are appended in no fixed
                // order relative to the stored rows.
                Iterator engineIdIter = engineIdSet.iterator();
                
                // Results are added to the list the event already holds. That list is not cleared
                // first.
                List associatedEvents = event.getAssociatedEvents();
                
                String engineId = null;
                
                while (engineIdIter.hasNext()) {
                
                    // A new AssociatedEvent is created for each engine id found in the rows.
                    AssociatedEvent ae = 
                        EventFactory.eINSTANCE.createAssociatedEvent();
                
                    // Looks up the grouped resolved ids for this engine.
                    engineId = (String) engineIdIter.next();
                    resolvedEvents =
                        (String[]) resolvedEventsMap.get(engineId);
                    
                        // Now read the Association Engine info and 
                        // set it or the ID as is appropriate based on whether or not
                        // the name and type are set.
                
                    AssociationEngine ae2 = this.readAssociationEngine(engineId);
                    
                    // Full engine info is attached only when both name and type are stored.
                    // Otherwise only the id string is set, which mirrors the id-only engines that
                    // writeData stores.
                    if ((ae2.getName() != null) &&
                        (ae2.getType() != null)) {
                        ae.setAssociationEngineInfo(ae2);
                        
                    } else {
                        // Fall back to the engine ID only.
                        ae.setAssociationEngine(engineId);
                    }
                
                    // Arrays built above have arrayIndex + 1 slots, so for a non-negative stored
                    // index this test holds and the ids are always set.
                    if (resolvedEvents.length > 0) {
                        ae.setResolvedEventsAsArray(resolvedEvents);
                    }
                  
                    // The rebuilt association is added to the event passed in, which serves as the
                    // method's output.
                    associatedEvents.add(ae);
                }
                
            }
            catch (SQLException sqlException) {
                // Query and grouping failures go to the handler. Associations already added to the
                // event stay there.
                getDatabaseSpecifics().
                     defaultSqlExceptionHandler(
                         sqlException, 
                         "readData(CommonBaseEvent)");
            }
            finally {
                // Closes the relation result set on every path.
                try {
                    if (resultSet != null) {
                        resultSet.close();
                        resultSet = null;
                    }
                }
                catch (SQLException sqlException) {
                    getDatabaseSpecifics().
                     defaultSqlExceptionHandler(
                         sqlException, 
                         "readData(CommonBaseEvent)");
                }
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "readData(CommonBaseEvent)");
        }
    }

    /**
     * Update the Event Association data for the supplied Event,
     * Response and EventAssociationUpdateRequest.
     * @param conn the Connection.
     * @param eventUpdateResponse the EventUpdateResponse EObject instance.
     * @param eventChangeRequest the UpdateEventAssociationRequest EObject instance.
     * @exception DataStoreException
     */ 
    protected void updateData(
        Connection conn,
        EventUpdateResponse eventUpdateResponse,
        EventChangeRequest eventChangeRequest)
        throws DataStoreException
    {
        // Entry trace with the connection, the response and the change request.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "updateData(Connection, EventUpdateResponse," +
                    "EventUpdateRequest)",
                new Object[] {conn,
                              eventUpdateResponse,
                              eventChangeRequest});
        }

        // Read once here and used for every row inserted below.
        boolean supportsBatchUpdates = 
            this.getDatabaseSpecifics().getSupportsBatchUpdates();        
        // Both stay null until set. foundAssociatedEvent later decides between merging into an
        // existing association and adding a new one.
        CommonBaseEvent updatedEvent = null;
        AssociatedEvent foundAssociatedEvent = null;
        
        // A null response leaves updatedEvent null, and that turns the whole update into a no-op.
        if (eventUpdateResponse != null) {
            updatedEvent = eventUpdateResponse.getUpdatedEvent();
        }
        
        // Runs only when the write statements are prepared, there is an updated event and there is
        // a request.
        if ((this.associationEngineInsertStatement != null) &&
            (updatedEvent != null) &&
            (eventChangeRequest != null)) 
        {
            // The request must be an UpdateEventAssociation. Any other request type causes a
            // ClassCastException here.
            UpdateEventAssociation ueas = (UpdateEventAssociation) eventChangeRequest; 
            AssociationEngine associationEngine = ueas.getAssociationEngine();
            // When no additional ids are supplied, nothing is written, not even the engine row.
            String[] newResolvedEvents = ueas.getAdditionalResolvedEvents();
            // Stays 0 unless an association for the requested engine is found. It then becomes the
            // first arrayIndex used for new rows.
            int startingResolvedEventArrayIndex = 0;
            
            // The updated event's associations are searched for the requested engine and changed
            // in place.
            List associatedEvents = updatedEvent.getAssociatedEvents();
            
            int numberAssociationEngines = associatedEvents.size();   
        
            if (newResolvedEvents != null) {
            
                // resolvedEventsLength and newEventIds are set by the merge below and used by the
                // insert loop that follows it.
                int resolvedEventsLength = 0;
                String[] newEventIds = null;
                
                try {   
                    
                    // Finds the first association whose engine id matches the request's engine id.
                    // Only that one is merged, and the loop stops after it.
                    for (int i=0; i < numberAssociationEngines; ++i) 
                    {
                        AssociatedEvent ae = (AssociatedEvent) associatedEvents.get(i);
                        
                        String engineId = null;
                        
                        AssociationEngine associatedEventsAssociationEngine = 
                            ae.getAssociationEngineInfo();
                            
                        // The id comes either from a bare id string or from the engine object,
                        // whichever the association carries.
                        if (associatedEventsAssociationEngine == null) {
                            
                            engineId = ae.getAssociationEngine();
                        }
                        else {
                            
                            engineId = associatedEventsAssociationEngine.getId();                            
                        }
                
                        // Associations that belong to other engines are skipped without any
                        // change.
                        if (!engineId.equals(associationEngine.getId())) {
                            continue;
                        }                    
                        
                        // Records the match, which later selects the append path for the insert
                        // loop.
                        foundAssociatedEvent = ae;
                        
                        // Replace a bare engine ID with the full engine information.
                        if (associatedEventsAssociationEngine == null) {
                        
                            // A bare id is replaced by the request's full engine object and the id
                            // string is cleared, so the association ends up holding only the info
                            // form.
                            foundAssociatedEvent.setAssociationEngineInfo(associationEngine);
                            foundAssociatedEvent.setAssociationEngine(null);
                        }
                                                
                        // The ids this association already holds. New ones are compared against
                        // these.
                        String[] resolvedEvents = foundAssociatedEvent.getResolvedEventsAsArray();
                
                        // Verify that each Resolved Event ID does not already
                        // exist in the intersection.
                        boolean[] eventIdNotExist = new boolean[newResolvedEvents.length];
                        // Starts as the count of all requested ids and drops by one for each id
                        // already present.
                        resolvedEventsLength = newResolvedEvents.length;
                            
                        // Every requested id is checked against the existing ones. A match flags
                        // it false so it is neither stored nor added again.
                        for (int j=0; j < newResolvedEvents.length; ++j) {                            
                            eventIdNotExist[j] = true;
                                    
                            for (int k=0; k < resolvedEvents.length; ++k) {            
                                if (newResolvedEvents[j].equals(resolvedEvents[k])) {
                                    // Decrement the resolved events length and
                                    // set the flag eventIdNotExist to false
                                    // so that the new array can be properly
                                    // set up.
                                    if (trcLogger.isLoggable(Level.FINEST)) {
                                        trcLogger.logp(
                                            Level.FINEST,
                                            CLASS_NAME,
                                            "updateData(Connection, EventUpdateResponse," +
                                                "EventUpdateRequest)",
                                            "Duplicate Event ID found: " +
                                                newResolvedEvents[j]);
                                    }
                                    --resolvedEventsLength;
                                    eventIdNotExist[j] = false;
                                    break;
                                }
                            }
                        }
                
                        // Example: existing {a, b} and request {b, c, d}. Here b is a duplicate,
                        // so the count is 2 and the new array has 4 slots: {a, b, c, d}.
                        newEventIds = 
                            new String[resolvedEvents.length + resolvedEventsLength];
                        
                        // The number of existing ids is also the next free position, so the new
                        // rows continue the stored numbering. In the example above, they start at
                        // 2.
                        startingResolvedEventArrayIndex = resolvedEvents.length;      
                        
                        // Now that we know what events to add, create the new event
                        // ID array that we will create Statements for...
                
                        System.arraycopy(
                            resolvedEvents,
                            0,
                            newEventIds,
                            0,
                            resolvedEvents.length);
                        
                        // l walks through the request while m counts the ids that were kept,
                        // packing them in order right after the existing entries.
                        for (int l=0, m=0; l < newResolvedEvents.length; ++l) {
                            if (eventIdNotExist[l]) {
                                newEventIds[m + resolvedEvents.length] = 
                                    newResolvedEvents[l];
                                ++m;
                            }
                        }
                        // The association now holds the merged array, so the response reflects the
                        // ids that will be stored.
                        foundAssociatedEvent.setResolvedEventsAsArray(newEventIds);
                        // Stops after the first matching association.
                        break;
                    }          
                
                    // Write the engine data to the engine table...                    
                    this.writeAssociationEngine(associationEngine);
                                        
                    // The engine row has already been written through writeAssociationEngine,
                    // whether or not a match was found. These three values now decide which ids
                    // the insert loop writes and where it starts.
                    int arrayLength = 0;
                    int arrayIndex = 0;
                    String[] resolvedEventsArray = null;
                    
                    // On a match, only the non-duplicate new ids are inserted, starting after the
                    // existing ones. In the example, arrayLength is 2 and arrayIndex is 2, so c is
                    // stored at 2 and d at 3.
                    if (foundAssociatedEvent != null) {
                        arrayLength = resolvedEventsLength;
                        resolvedEventsArray = newEventIds;
                        arrayIndex = startingResolvedEventArrayIndex;
                        if (trcLogger.isLoggable(Level.FINEST)) {
                            trcLogger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                "updateData(Connection, EventUpdateResponse," +
                                    "EventUpdateRequest)",
                                "Adding resolved events to existing list. " +
                                    "arrayLength is: " + arrayLength + 
                                    "; startingIndex is:" + arrayIndex);
                        }
                    }
                    else {
                        // With no match, every requested id is inserted from position 0.
                        // Duplicates within the request are not filtered on this path.
                        arrayLength = newResolvedEvents.length;
                        resolvedEventsArray = newResolvedEvents;
                        arrayIndex = 0;
                        if (trcLogger.isLoggable(Level.FINEST)) {
                            trcLogger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                "updateData(Connection, EventUpdateResponse," +
                                    "EventUpdateRequest)",
                                "Adding new resolved events. " +
                                    "arrayLength is: " + arrayLength + 
                                    "; startingIndex is:" + arrayIndex);
                        }
                    }
                    
                    // j + arrayIndex serves both as the stored position and as the index into the
                    // array, so each row's position equals the id's slot in the in-memory array.
                    for (int j=0; j < arrayLength; ++j) 
                    {
                        // The global id comes from the request rather than from the updated event.
                        this.associatedEventInsertStatement.setString(
                            this.globalIdIndex, ueas.getGlobalInstanceId());
                
                        this.associatedEventInsertStatement.setString(
                            this.resolvedEventsEngineIdIndex,
                            associationEngine.getId());

                        // Only the newly added resolved events are inserted,
                        // starting after the existing ones.
                        this.associatedEventInsertStatement.setInt(
                            this.resolvedEventArrayIndex, j + arrayIndex);
                        
                        this.associatedEventInsertStatement.setString(
                        this.resolvedEventIdIndex, 
                        resolvedEventsArray[j + arrayIndex]);

                        // Same batching choice as writeData: rows are either queued or executed
                        // one at a time.
                        if (supportsBatchUpdates) {
                            this.associatedEventInsertStatement.addBatch(); 
                        }
                        else {
                            int returnValue = 
                                this.associatedEventInsertStatement.
                                    executeUpdate();
                            
                            if (trcLogger.isLoggable(Level.FINEST)) {
                                trcLogger.logp(
                                    Level.FINEST,
                                    CLASS_NAME,
                                    "updateData(Connection, EventUpdateResponse," +
                                        "EventUpdateRequest)",
                                    "executeUpdate() return value: " + returnValue);
                            }                               
                        }
                    }         
                    
                    // With batching, every queued row is sent in a single executeBatch call after
                    // the loop, and the result counts are traced.
                    if (supportsBatchUpdates) {
                        int[] batchUpdateValues =
                            this.associatedEventInsertStatement.
                                executeBatch();
                        
                        if (trcLogger.isLoggable(Level.FINEST)) {
                            trcLogger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                "updateData(Connection, EventUpdateResponse," +
                                    "EventUpdateRequest)",
                                Utilities.traceIntArray(batchUpdateValues)); 
                        }                
                    }
                    
                    // When the event had no association for this engine, a new one is built with
                    // the request's full engine info and added, so the response shows the rows
                    // that were just stored. An empty request array leaves its resolved ids unset.
                    if (foundAssociatedEvent == null) {
                        // There was no Associated Events data for the Association Engine
                        // ID of this event change request.
                        AssociatedEvent ae = 
                            EventFactory.eINSTANCE.createAssociatedEvent();
                            
                        ae.setAssociationEngineInfo(associationEngine);
                        
                        if (newResolvedEvents.length > 0) {
                            ae.setResolvedEventsAsArray(newResolvedEvents);
                        }
                        associatedEvents.add(ae);
                    }           
                } catch (SQLException sqlException) {
                    // The in-memory association is changed before any insert runs, so a failure
                    // here leaves the event holding the merged ids even though they were not
                    // stored.
                    this.getDatabaseSpecifics().
                        defaultSqlExceptionHandler(
                            sqlException,
                            "updateData(Connection, EventUpdateResponse," +
                                "EventUpdateRequest)");
                } 
            }
        }
        // Exit trace for updateData.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "updateData(Connection, EventUpdateResponse," +
                    "EventUpdateRequest)");
        }

    }
    
    
}
