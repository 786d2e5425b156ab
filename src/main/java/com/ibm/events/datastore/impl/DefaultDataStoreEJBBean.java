package com.ibm.events.datastore.impl;

import com.ibm.events.ComponentMetaData;
import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreMetaData;
import com.ibm.events.datastore.DataStoreNamingException;
import com.ibm.events.datastore.EventCreationRequest;
import com.ibm.events.datastore.EventUpdateRequest;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.impl.sybase.SybaseCommonBaseEventProcessor;
import com.ibm.events.datastore.impl.sybase.SybaseDatabaseSpecificsImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Stateless-style session bean that hands every operation to a CommonBaseEventProcessor. Each
 * business method opens its own connection and always closes it in a finally block. A
 * DataStoreException or a close failure marks the container transaction rollback-only. All
 * business methods depend on fields set by initializeDataStore() during ejbCreate().
 */
public class DefaultDataStoreEJBBean implements SessionBean {

    private static final String COPYRIGHT = 
        "\nExample Confidential OCO Source Material\n" + 
        "5724-I63, 5724-H88, 5655-N02, " +
        "5733-W70 (C) COPYRIGHT Example Corp. 2003, 2004, 2005\n" + 
        "The source code for this program is not published or otherwise divested\n" + 
        "of its trade secrets, irrespective of what has been " + 
        "deposited with the\n" + 
        "U.S. Copyright Office\n";

    /**
     * The name of the class (used for tracing/logging)
     */
    private static final String CLASS_NAME = DefaultDataStoreEJBBean.class.getName();

    /**
     * The trace logger
     */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /**
     * The message logger
     */
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME,
                                                             "com.ibm.events.messages.CeiDataStoreMessages");

    /**
     * The version
     */
    private static final long serialVersionUID = -3368682874883278507L;

    /**
     * The implementation version of this data store.
     */
    private static final DataStoreMetaData datastoreMetaData = new DataStoreMetaData(
            "Common Event Infrastructure", 6, 1, 0, 1, 0, 1);
    
    static {
        // The static block runs once per class load, so all bean instances share these flags.
        // getMetaData() returns this same object.
        datastoreMetaData.setBatchInsertSupported(true);
        datastoreMetaData.setEventUpdateSupported(true);
        
        // Purge version 1 describes purgeEvents(String,int). The purge by global instance ids is
        // unsupported and always throws.
        datastoreMetaData.setPurgeVersion(1);
    }

    /**
     * The common base event processor. 
     * To be initialized in the initializeDataStore() method.
     */
    private CommonBaseEventProcessor commonBaseEventProcessor = null;

    /**
     * The data source for this data store. 
     * To be initialized in the initializeDataStore() method.
     */
    private DataSource ceiDataSource = null;

    /**
     * The data store profile. 
     * To be initialized in the initializeDataStore() method.
     */
    private DataStoreProfile dataStoreProfile = null;

    /**
     * The database specifics for this data store. 
     * To be initialized in the initializeDataStore() method.
     */
    private DatabaseSpecifics databaseSpecifics;

    /**
     * The session context.
     */
    private SessionContext mySessionCtx;

    /**
     * The data store helper
     */ 
    private DataStoreHelperLocalHome _dataStoreHelperLocalHome;

    /**
     * Constructor.
     */
    public DefaultDataStoreEJBBean() {
        super();

        // Nothing to do

        return;
    }

      /**
     * Returns the session context.
     *
     * @return The session context.
     */
     public SessionContext getSessionContext() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getSessionContext()");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getSessionContext()", mySessionCtx);
        }
        return mySessionCtx;
     }

    /**
     * Sets the session context.
     *
     * @param ctx The session context.
     */
    public void setSessionContext(final SessionContext ctx) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "setSessionContext(SessionContext)", ctx);
        }

        mySessionCtx = ctx;
                
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "setSessionContext(SessionContext)");
        }
        return;
    }

    /**
     * Creates an EJB.
     */
    public void ejbCreate() throws CreateException, DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "ejbCreate()");
        }

        // Creation fails with the DataStoreException from initialization, so no instance exists
        // without its processor, data source and profile.
        initializeDataStore();

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "ejbCreate()");
        }
    }

    /**
     * Called when the bean is activated.
     */
    public void ejbActivate() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "ejbActivate()");
        }

        // Nothing to do

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "ejbActivate()");
        }
        return;
    }
 
    /**
     *  Called before the bean is passivated.
     */
    public void ejbPassivate() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "ejbPassivate()");
        }

        // Nothing to do

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "ejbPassivate()");
        }
        return;
   }

    /**
     * Removes this bean.
     */
    public void ejbRemove() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "ejbRemove()");
        }

        // Nullify private instance variables
        commonBaseEventProcessor = null;
        // After removal the business methods would fail with NullPointerException, because every
        // one of them dereferences these fields.
        ceiDataSource = null;
        dataStoreProfile = null;
        databaseSpecifics = null;

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "ejbRemove()");
        }
        return;
    }

    /**
     * Initialize this data store.
     * 
     * @throws DataStoreNamingException
     * @throws DataStoreException
     */
    protected void initializeDataStore() throws DataStoreException 
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "initializeDataStore()");
        }

        try {
            InitialContext initCtx = new InitialContext();
            // The data store helper local home is resolved once per bean instance and reused by
            // purgeEvents(String,int). That method creates and removes one helper per call.
            Object objref = initCtx.lookup("java:comp/env/ejb/DataStoreHelperEJB");
            _dataStoreHelperLocalHome = (DataStoreHelperLocalHome)
                  PortableRemoteObject.narrow(objref,DataStoreHelperLocalHome.class);
        }       
        catch (NamingException namingException) {
            // Could not find the data store helper, so throw an exception

            // message parms
            Object[] parms = {"java:comp/env/ejb/DataStoreHelperEJB"};

            // RAS
            if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.throwing(CLASS_NAME, "initializeDataStore()", namingException);
            }
            // The SEVERE message and the thrown exception both carry the JNDI name as their only
            // parameter. This makes ejbCreate fail with DataStoreNamingException.
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "initializeDataStore()", "CEIDS0011", parms);
            throw new DataStoreNamingException("CEIDS0011", 
                                               "com.ibm.events.messages.CeiDataStoreMessages", 
                                               parms, namingException);
        }

        // The profile must be loaded first, because getConnection below takes it. The data source
        // comes from the same JNDI reference that is passed to the factory.
        dataStoreProfile = DataStoreUtilities.getDataStoreProfile();
        ceiDataSource = DataStoreUtilities.getDataSource("java:comp/env/EventDataSourceReference");

        Connection connection = null;
        try {
            // Initialize the database specifics.
            connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
            // This connection is used only to choose the database specifics and the processor. It
            // is closed in the finally block below, whether or not the choice succeeded.
            databaseSpecifics = DatabaseSpecificsFactory.getDatabaseSpecifics("java:comp/env/EventDataSourceReference",
                                                                              connection, 
                                                                              dataStoreProfile);
            // Initialize the common base event processor.
            if (databaseSpecifics instanceof SybaseDatabaseSpecificsImpl) {
                // Use Sybase-specific common base event processor for a Sybase ASE database. 
                commonBaseEventProcessor = new SybaseCommonBaseEventProcessor(databaseSpecifics);
            }
            else {
                // Any database other than Sybase uses the generic processor, so new dialects need
                // no branch here unless they need their own processor.
                commonBaseEventProcessor = new CommonBaseEventProcessor(databaseSpecifics);
            }

        }
        finally {
            // The close failure goes to the static Utilities handler rather than
            // databaseSpecifics. If the factory call threw, databaseSpecifics has not been
            // assigned by this call.
            try {
                if (connection != null) {
                    connection.close();
                    connection = null;
                }
            }
            catch (SQLException sqlException) {
                Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference",
                                                     sqlException, 
                                                     "initializeDataStore()");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "initializeDataStore()");
        }
        return;
    }

    /**
     * Returns the meta data for this data store.
     * 
     * @return The meta data for this data store.
     * @throws DataStoreException
     */
    public ComponentMetaData getMetaData() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getMetaData()");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getMetaData()", datastoreMetaData);
        }
        // The shared static instance is returned, not a copy. Changes made by a caller are seen by
        // every bean instance.
        return datastoreMetaData;
    }

    /**
     * Persist the provided <code>CommonBaseEvent</code>.
     * 
     * @param event
     *    the event to be persisted.
     *  
     * @throws DataStoreException
     *    if specified event cannot be persisted
     */
    public void createEvent(final CommonBaseEvent event)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "createEvent(CommonBaseEvent)", event);
        }

        // A null event is ignored without error, and no connection is opened.
        if (event != null) {
            // A single event goes through the batch path, so it follows the same connection and
            // rollback handling.
            createEvents(new EventCreationRequest [] {new EventCreationRequest(event)});
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "createEvent(CommonBaseEvent)");
        }
    }

    /**
     * Persist the provided <code>CommonBaseEvent</code>s.
     * 
     * @param creationRequests
     *    the batch of events with required information as to how to process the events.
     * 
     * @throws DataStoreException
     */
    public void createEvents(final EventCreationRequest [] creationRequests)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "createEvents(EventCreationRequest[])", (creationRequests != null) ? Arrays.asList(creationRequests) : null);
        }

        // A null array is ignored. An empty array still opens a connection and passes a
        // zero-length batch to the processor.
        if (creationRequests != null) {
            // Prepare an array of CommonBaseEvents by parsing out CommonBaseEvents from each incoming CEI request.
            final int creationRequestSize = creationRequests.length;
            final CommonBaseEvent [] events = new CommonBaseEvent[creationRequestSize];
            for (int i = 0; i < creationRequestSize; i++) {
                // Request order is kept in the event array. A null element makes this line throw
                // NullPointerException, which is not turned into a rollback here.
                events[i] = creationRequests[i].getEvent();
            } 

            Connection connection = null;
            try {
                // Get a connection.
                connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
    
                // Create a batch of events.
                commonBaseEventProcessor.createEvents(connection, events);
            }
            catch (final DataStoreException dataStoreException) {
                // Rollback
                getSessionContext().setRollbackOnly();
                // Marking rollback-only before rethrowing keeps the container from committing part
                // of the batch.
                throw dataStoreException;
            }
            finally {
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (SQLException sqlException) {
                    // Rollback
                    getSessionContext().setRollbackOnly();
                    // A close failure also marks rollback-only, even after the batch itself
                    // succeeded.
                    databaseSpecifics.defaultSqlExceptionHandler(sqlException, "createEvents(EventCreationRequest [])");
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "createEvents(EventCreationRequest[])");
        }
        return;
    }

    /**
     * Determine whether an event that meet given selection criteria already exists in this data store.
     * 
     * @param eventSelector
     *    the event selection criteria
     * @return true if and only if an event that satisfies the specified selection criteria already exists. false otherwise.
     * 
     * @throws DataStoreException
     *    if this data store is unavailable.
     */
    public boolean eventExists(final String eventSelector)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "eventExists(String)", eventSelector);
        }

        Connection connection = null;
        // false is returned only when the processor call completes; any DataStoreException is
        // rethrown instead.
        boolean eventExists = false;
        try {
            // Get a connection.
            connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
    
            // Determine whether an event that meet given selection criteria already exists in this data store.
            eventExists = commonBaseEventProcessor.eventExists(connection, eventSelector);
        }
        catch (final DataStoreException dataStoreException) {
            // Rollback
            getSessionContext().setRollbackOnly();
            throw dataStoreException;
        }
        finally {
            try {
                if (connection != null) {
                    connection.close();
                    connection = null;
                }
            }
            catch (SQLException sqlException) {
                // Rollback
                getSessionContext().setRollbackOnly();
                databaseSpecifics.defaultSqlExceptionHandler(sqlException, "eventExists(String)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "eventExists(String)", Boolean.toString(eventExists));
        }
        return eventExists;
    }

    /**
     * Purges all CommonBaseEvents from this data store that meet the given selection criteria.
     * 
     * @param eventSelector 
     *               the event selection criteria.
     * @param transactionSize 
     *               the number of events to purge per transaction, capped by the
     *               maximum purge transaction size of the data store profile.
     * 
     * @return the events count actually deleted
     * 
     * @throws DataStoreException
     *    if this event repository is unavailable.
    */
    public int purgeEvents(final String eventSelector, final int transactionSize) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "purgeEvents(String,int)", new Object[] {eventSelector, new Integer(transactionSize)});
        }

        int numberDeleted = 0;
        // A null selector returns 0 without creating a helper or touching the database.
        if (eventSelector != null) {            
            // Get a data store helper 
            DataStoreHelperLocal dataStoreHelperLocal = null;
            DataStoreException exception = null;
            try {
                // The helper is created per call and removed in the finally block below.
                dataStoreHelperLocal = _dataStoreHelperLocalHome.create();
            }
            catch (CreateException createException) {
                // Set rollback
                getSessionContext().setRollbackOnly();
                if (trcLogger.isLoggable(Level.FINE)) {
                    trcLogger.logp(Level.FINE, CLASS_NAME, "purgeEvents(String,int)", "Unable to create data store helper EJB, which has a JNDI name of java:comp/env/ejb/DataStoreHelperEJB.");
                }
                // A CreateException is wrapped and rethrown after marking rollback-only; no purge
                // is attempted.
                throw new DataStoreException(createException);
            }
            
            try {
                // The caller's size is capped by the profile threshold. For example, a request of
                // 5000 with a threshold of 1000 purges in transactions of 1000. Values at or below
                // the threshold pass unchanged, including zero or negative values.
                final int purgeThreshold = dataStoreProfile.getMaxPurgeTransactionSize();
                int purgeTransactionSize = transactionSize;
                if ( purgeTransactionSize > purgeThreshold ) {
                   purgeTransactionSize = purgeThreshold;
                }        
                // purge events that meet the given selection criteria.
                numberDeleted = commonBaseEventProcessor.purgeEvents(eventSelector,purgeTransactionSize,dataStoreHelperLocal);
            }
            catch (final DataStoreException dataStoreException) {
                // Set rollback
                getSessionContext().setRollbackOnly();
                throw dataStoreException;
            }
            finally {                
                try {
                    if (dataStoreHelperLocal != null) {
                        dataStoreHelperLocal.remove();
                        dataStoreHelperLocal = null;
                    }
                }
                catch (RemoveException removeException) {
                    // Set rollback
                    getSessionContext().setRollbackOnly();
                    if (trcLogger.isLoggable(Level.FINE)) {
                        trcLogger.logp(Level.FINE, CLASS_NAME, "purgeEvents(String,int)", "Unable to remove the data store helper EJB, which has a JNDI name of java:comp/env/ejb/DataStoreHelperEJB.");
                    }
                    // A remove failure is stored here rather than thrown from the finally block.
                    // If the purge itself threw, that exception propagates and this one is
                    // dropped. If the purge succeeded, this exception is thrown afterwards and the
                    // deleted count is not returned.
                    exception = new DataStoreException(removeException);
                }
            }
            // Throw the exception, if any.
            if (exception != null) {
                throw exception;
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "purgeEvents(String,int)", new Integer(numberDeleted));
        }
        return numberDeleted;
    }

    /**
     * Remove the <code>CommonBaseEvent</code>s identified by the
     * provided global instance IDs from this data store.
     * 
     * @param globalInstanceIds 
     *    Global instance IDs of the CommonBaseEvents to be purged.
     * @throws DataStoreException
     */
    public void purgeEvents(final String[] globalInstanceIds)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "purgeEvents(String[])", (globalInstanceIds != null) ? Arrays.asList(globalInstanceIds) : null);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "purgeEvents(String[])");
        }

        // This always throws. The exit trace is written first, so traces show a normal exit before
        // the exception.
        throw new UnsupportedOperationException(
                "The purgeEvents(String []) method is not supported");
    }

    /**
     * Retrieves from this data store GLOBALINSTANCEIDs of all 
     * CommonBaseEvents that meet the specified criteria. At most
     * <code>maximumNumber</code> of GLOBALINSTANCEIDs should be returned.
     * 
     * @param eventSelector
     *    event selection criteria
     * @param maximumNumber
     *    max number of the GLOBALINSTANCEIDs to be returned
     * 
     * @return an array of GLOBALINSTANCEIDs of all CommonBaseEvents satisfying
     *         the specified criteria
     * @throws DataStoreException
     */
    public String[] queryGlobalInstanceIds(final String eventSelector,
            final int maximumNumber) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "queryGlobalInstanceIds(String,int)", new Object[] {eventSelector, new Integer(maximumNumber)});
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "queryGlobalInstanceIds(String,int)");
        }

        // This always throws, after writing the exit trace.
        throw new UnsupportedOperationException(
                "The queryGlobalInstanceIds(String,int) method is not supported");
    }

    /**
     * Queries associated (associationType) events by globalInstanceId.
     * 
     * @param associationType
     *               Type of the association. 
     * @param globalInstanceId 
     *               Global instance id of the CommonBaseEvent.
     *               
     * @return an array of associated events
     * @throws DataStoreException
     */
    public CommonBaseEvent[] queryEventsByAssociation(String associationType, String globalInstanceId) 
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "queryEventsByAssociation(String, String)", new Object[] {associationType,globalInstanceId});
        }

        // An empty array, not null, is returned for a null id or an id longer than 64 characters.
        CommonBaseEvent [] events = new CommonBaseEvent [] {};
        if (globalInstanceId != null) {
            // The GUID must be at most 64 characters long
            if (globalInstanceId.length() > 64) {
                // Ids over 64 characters are rejected before any connection is opened. Only a FINE
                // trace records the rejection; the caller just receives no events.
                if (trcLogger.isLoggable(Level.FINE)) {
                    trcLogger.logp(Level.FINE, CLASS_NAME, "queryEventsByAssociation(String, String)", "GUID too long. Length: " + globalInstanceId.length());
                }
            }
            else {
                Connection connection = null;
                try {
                    // Get a connection.
                    connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
        
                    // Find the events associated with the global instance id, up to the query threshold.
                    int numberEvents = dataStoreProfile.getQueryThreshold();
                    events = commonBaseEventProcessor.queryByAssociation(connection, globalInstanceId, associationType, numberEvents);
                }
                catch (final DataStoreException dataStoreException) {
                    // Rollback
                    getSessionContext().setRollbackOnly();
                    throw dataStoreException;
                }
                finally {
                    try {
                        if (connection != null) {
                            connection.close();
                            connection = null;
                        }
                    }
                    catch (SQLException sqlException) {
                        // Rollback
                        getSessionContext().setRollbackOnly();
                        databaseSpecifics.defaultSqlExceptionHandler(sqlException, "queryEventsByAssociation(String, String)");
                    }
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "queryEventsByAssociation(String, String)", (events != null) ? Arrays.asList(events) : null);
        }
        return events;
    }

    /**
     * Retrieves the <code>CommonBaseEvent</code> identified by the 
     * provided global instance ID.
     * 
     * @param globalInstanceId 
     *               Global instance id of the CommonBaseEvent to 
     *               be retrieved.
     * @return the retrieved event
     * @throws DataStoreException
     */
    public CommonBaseEvent queryEventByGlobalInstanceId(
            final String globalInstanceId) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "queryEventByGlobalInstanceId(String)", globalInstanceId);
        }

        // null is returned for a null id or an id longer than 64 characters, with no database
        // access.
        CommonBaseEvent event = null;
        if (globalInstanceId != null) {
            // The GUID must be at most 64 characters long
            if (globalInstanceId.length() > 64) {
                if (trcLogger.isLoggable(Level.FINE)) {
                    trcLogger.logp(Level.FINE, CLASS_NAME, "queryEventByGlobalInstanceId(String)", "GUID too long. Length: " + globalInstanceId.length());
                }
            }
            else {
                Connection connection = null;
                try {
                    // Get a connection.
                    connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);
        
                    // Find the event matching the global instance id.
                    final EventQueryResult queryResult = commonBaseEventProcessor.queryByGlobalInstanceId(connection, globalInstanceId);
                    // The processor's result object is dereferenced directly. The event it holds
                    // is what this method returns.
                    event = queryResult.getEvent();
                }
                catch (final DataStoreException dataStoreException) {
                    // Rollback
                    getSessionContext().setRollbackOnly();
                    throw dataStoreException;
                }
                finally {
                    try {
                        if (connection != null) {
                            connection.close();
                            connection = null;
                        }
                    }
                    catch (SQLException sqlException) {
                        // Rollback
                        getSessionContext().setRollbackOnly();
                        databaseSpecifics.defaultSqlExceptionHandler(sqlException, "queryEventByGlobalInstanceId(String)");
                    }
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "queryEventByGlobalInstanceId(String)", event);
        }
        return event;
    }

    /**
     * Retrieves all <code>CommonBaseEvent</code> events from this event
     * repository that meet the given selection criteria. The maximum size
     * of the resultant set is the query threshold of the data store profile.
     * 
     * @param eventSelector
     *               the event selection criteria.
     * @param ascendingOrder
     *               If it is set, the events are returned 
     *               in ascending order, 
     *               else in descending order.
     * 
     * @return an array of the CommonBaseEvents that satisfy the specified selection criteria
     * @throws DataStoreException
     */
    public CommonBaseEvent[] queryEvents(final String eventSelector,
            final boolean ascendingOrder) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "queryEvents(String, boolean)", new Object[] {eventSelector, ascendingOrder ? Boolean.TRUE : Boolean.FALSE});
        }

        // Get query threshold from the repository profile.
        int numberEvents = dataStoreProfile.getQueryThreshold();

        // The profile threshold is passed as the maximum, so the processor receives the same value
        // as both the limit and the threshold.
        final CommonBaseEvent[] events = queryEvents(eventSelector, 
                                                     ascendingOrder, 
                                                     numberEvents);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "queryEvents(String, boolean)", (events != null) ? Arrays.asList(events) : null);
        }
        return events;
    }

    /**
     * Retrieves up to a specified <code>maximumNumber</code> of <code>CommonBaseEvent</code>s from this data store that 
     * meet the given selection criteria.
     * 
     * @param eventSelector
     *               the event selection criteria.
     * @param ascendingOrder
     *               If it is set, the events are returned 
     *               in ascending order, 
     *               else in descending order.
     * @param maximumNumber
     *               Maximum number of events to be retrieved.
     * @return an array of the CommonBaseEvents that satisfy the specified criteria.
     * @throws DataStoreException
     */
    public CommonBaseEvent[] queryEvents(String eventSelector,
            boolean ascendingOrder, int maximumNumber) 
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, 
                               "queryEvents(String, boolean, int)", 
                               new Object[] {eventSelector, ascendingOrder ? Boolean.TRUE : Boolean.FALSE, new Integer(maximumNumber)});
        }
        
        CommonBaseEvent [] events = null;
        Connection connection = null;
        try {
            // Get a connection.
            connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);

            // Both the caller's maximum and the profile threshold are passed on. Any
            // reconciliation between the two is left to the processor.
            events = commonBaseEventProcessor.queryEvents(connection, eventSelector, ascendingOrder, maximumNumber, dataStoreProfile.getQueryThreshold());
        }
        catch (final DataStoreException dataStoreException) {
            // Rollback
            getSessionContext().setRollbackOnly();
            throw dataStoreException;
        }
        finally {
            try {
                if (connection != null) {
                    connection.close();
                    connection = null;
                }
            }
            catch (SQLException sqlException) {
                // Rollback
                getSessionContext().setRollbackOnly();
                databaseSpecifics.defaultSqlExceptionHandler(sqlException, "queryEvents(String, boolean, int)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "queryEvents(String, boolean, int)", (events != null) ? Arrays.asList(events) : null);
        }
        return events;
    }

     
   /**
    * Update a list of CommonBaseEvents with given event IDs.
    * 
    * @param eventUpdateRequests the update requests
    * @return the update responses, or null if no requests were given.
    * @throws DataStoreException
    */
    public EventUpdateResponse[] updateEvents(
            final EventUpdateRequest[] eventUpdateRequests)
            throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "updateEvents(EventUpdateRequest[])", (eventUpdateRequests != null) ? Arrays.asList(eventUpdateRequests) : null);
        }

        EventUpdateResponse[] responses = null;
        // A null or empty request array returns null rather than an empty array, and no connection
        // is opened.
        if (eventUpdateRequests != null && eventUpdateRequests.length > 0) {
            Connection connection = null;
            try {
                // Get a connection.
                connection = DataStoreUtilities.getConnection(ceiDataSource, dataStoreProfile);

                // Responses come back from the processor as returned; no per-request checks are
                // made here.
                responses = commonBaseEventProcessor.updateEvents(connection, eventUpdateRequests);

            }
            catch (final DataStoreException dataStoreException) {
                // Rollback
                getSessionContext().setRollbackOnly();
                throw dataStoreException;
            }
            finally {
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (SQLException sqlException) {
                    // Rollback
                    getSessionContext().setRollbackOnly();
                    databaseSpecifics.defaultSqlExceptionHandler(sqlException, "updateEvents(EventUpdateRequest[])");
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "updateEvents(EventUpdateRequest[])", (responses != null) ? Arrays.asList(responses) : null);
        }
        return responses;
    }

}
