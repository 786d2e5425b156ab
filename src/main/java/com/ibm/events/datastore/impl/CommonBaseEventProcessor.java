/*
 * Stores, reads, updates, queries and purges Common Base Events in a JDBC database whose tables
 * are split into numbered buckets, each reached through its own table-name suffix. The base event
 * row is handled here through cached column positions. Component ids, context, message tokens,
 * extended data, any-elements and associations go to lazily created sub-processors. Their
 * statements must be prepared for the same bucket suffix before use and closed afterwards.
 * Statement fields are prepared only when null and reset to null on close, so changing bucket
 * means closing and then preparing. Several operations retry once in a single bucket when a fast
 * purge exception arrives.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.access.UpdateEventAttribute;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DuplicateGlobalInstanceIdException;
import com.ibm.events.datastore.EventDoesNotExistException;
import com.ibm.events.datastore.EventUpdateRequest;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.FastPurgeInProgressException;
import com.ibm.events.datastore.QueryThresholdExceededException;
import com.ibm.events.datastore.SeverityAlreadySetException;
import com.ibm.events.util.CbeClone;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;

/**
 *  CommonBaseEventProcessor
 *
 *  Provides common base event processing used by the JDBC data store.
 */
public class CommonBaseEventProcessor
  extends WorkRequestProcessor
{
  private static final String COPYRIGHT      =
    "\nExample Corp Confidential OCO Source Material\n" +
    "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Corp 2003, 2004, 2005\n" +
    "The source code for this program is not published or otherwise divested\n" +
    "of its trade secrets, irrespective of what has been deposited with the\n" +
    "U.S. Copyright Office\n";

  /**
   * Passed as the source class name to every trace and message log call in this class.
   */
  private static final String CLASS_NAME     = CommonBaseEventProcessor.class.getName();
  /**
   * Trace logger for entry, exit and detail records. Each call is guarded by isLoggable, so
   * argument arrays and string concatenations are built only when that level is enabled.
   */
  private static final Logger trcLogger      = Logger.getLogger(CLASS_NAME);
  /**
   * Bound to the message resource bundle, so the keys given to logp, such as CEIDS0007, are looked
   * up as message templates and filled from the parms array. The same key, bundle name and parms
   * are also passed to the exceptions thrown beside these log calls.
   */
  private static final Logger msgLogger      = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

  /**
   * Starting capacity of the list that readEvents fills; the list grows past it when a query
   * returns more rows.
   */
  private static final int INITIAL_QUERY_LIST_SIZE = 1000;

  /**
   * Sets the length of the preparedFlags array in updateEvents, one slot per entry of
   * CHANGE_REQUEST_STRINGS. A change request type value is used directly as an index into that
   * array, so every type handled below must be smaller than this count.
   */
  private static final int NUMBER_CHANGE_REQUESTS = EventChangeRequest.CHANGE_REQUEST_STRINGS.length;
  /**
   * Positions one to eight of the parameters in the attribute update SQL, in the order updateData
   * binds them: severity, priority, repeat count, elapsed time, three has-flags, then the global
   * instance id. severityUpdateIndex also serves as flag slot 1 in preparedFlags, which marks the
   * base lock and update statements as prepared.
   */
  private static final int    severityUpdateIndex              = 1;
  private static final int    priorityUpdateIndex              = 2;
  private static final int    repeatCountUpdateIndex           = 3;
  private static final int    elapsedTimeUpdateIndex           = 4;
  private static final int    hasContextUpdateIndex            = 5;
  private static final int    hasExtendedElementUpdateIndex    = 6;
  private static final int    hasAssociatedEventsUpdateIndex   = 7;
  private static final int    globalIdUpdateIndex              = 8;

  /**
   * Sub-processors for the child parts of an event. Each stays null until its getter is first
   * called and is then kept, so every method here shares one instance and the statements prepared
   * on it.
   */
  private AnyElementProcessor      _anyElementProcessor;
  private ComponentIdProcessor     _componentIdProcessor;
  private EventAssociationProcessor _eventAssociationProcessor;
  private EventContextProcessor    _eventContextProcessor;
  private ExtendedDataElementProcessor _extendedDataElementProcessor;
  private MessageTokenProcessor _messageTokenProcessor;

  /**
   * Each statement is prepared for one bucket's suffix, and null means not prepared. The prepare
   * methods build a statement only when its field is null, so a statement must be closed and
   * nulled before one can be prepared for another bucket.
   */
  private PreparedStatement _baseEventInsertStatement;
  private PreparedStatement baseEventSelectStatement;
  private PreparedStatement lockEventStatement;
  private PreparedStatement baseEventUpdateStatement;

  // variables for indices into a set of columns,
  // where the order is used in a select statement.
  protected final int    globalIdIndex,
                         versionIndex,
                         extensionIndex,
                         localInstanceIdIndex,
                         creationTimeIndex,
                         creationTimeAsLongIndex,
                         severityIndex,
                         priorityIndex,
                         sequenceNumberIndex,
                         repeatCountIndex,
                         elapsedTimeIndex,
                         messageIndex,
                         messageIdIndex,
                         messageIdTypeIndex,
                         messageCatalogIdIndex,
                         messageCatalogTypeIndex,
                         messageCatalogIndex,
                         messageLocaleIndex,
                         categoryNameIndex,
                         reasoningScopeIndex,
                         sitHasAnyElementIndex,
                         successDispositionIndex,
                         qualifierIndex,
                         dispositionIndex,
                         operationDispositionIndex,
                         availabilityDispositionIndex,
                         processingDispositionIndex,
                         reportCategoryIndex,
                         featureDispositionIndex,
                         dependencyDispositionIndex,
                         hasContextIndex,
                         hasMessageTokensIndex,
                         hasExtendedElementIndex,
                         hasAnyElementIndex,
                         hasAssociatedEventsIndex;

  // base event table columns
  private List  _baseEventColumns;

  /**
   * One past the last base table column. readEvents reads each row's bucket number from this
   * position, so query SQL fed to it must return the bucket number straight after the base
   * columns. For example, a base table of 40 columns puts the bucket number in column 41.
   */
  private final int bucketNumColumn;

  private static final int PURGE_EVENTS_GLOBAL_ID_INDEX = 1;
  /**
   * The only parameter of the base event select, bound to the requested global instance id in
   * queryByGlobalInstanceId.
   */
  private static final int QUERY_BY_ID_GLOBAL_ID_INDEX  = 1;



  /**
   *  Create a common base event processor.
   *
   * @param databaseSpecifics   Database specifics for this JDBC database.
   * @throws DataStoreException
   */
  public CommonBaseEventProcessor(final DatabaseSpecifics databaseSpecifics)
    throws DataStoreException
  {
    super(databaseSpecifics);

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "CommonBaseEventProcessor(DatabaseSpecifics)", databaseSpecifics);

    _anyElementProcessor = null;
    _componentIdProcessor = null;
    _eventAssociationProcessor = null;
    _eventContextProcessor = null;
    _extendedDataElementProcessor = null;
    _messageTokenProcessor = null;

    _baseEventInsertStatement = null;
    baseEventSelectStatement = null;
    lockEventStatement = null;
    baseEventUpdateStatement = null;

    _baseEventColumns = null;

    // Cache the column indexes for the basic event columns.
    final Table baseEventTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getBaseEventTableName());

    // Counted from the same table definition that the ordinal positions below come from, so it
    // stays in step with them.
    bucketNumColumn =   baseEventTable.getColumns().size() + 1;

    // Each index is the ordinal position of the column mapped to the given path. The same number
    // serves as a parameter position in the insert built by writeData and as a column position in
    // the result read by readData. Both SQL texts must therefore list the base columns in ordinal
    // order.
    globalIdIndex =                  baseEventTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
    versionIndex =                   baseEventTable.getTableColumn("CommonBaseEvent/@version").getOrdinalPosition();
    extensionIndex =                 baseEventTable.getTableColumn("CommonBaseEvent/@extensionName").getOrdinalPosition();
    localInstanceIdIndex =           baseEventTable.getTableColumn("CommonBaseEvent/@localInstanceId").getOrdinalPosition();
    creationTimeIndex =              baseEventTable.getTableColumn("CommonBaseEvent/@creationTime").getOrdinalPosition();
    creationTimeAsLongIndex =        baseEventTable.getTableColumn("dateTimeAsLong").getOrdinalPosition();
    severityIndex =                  baseEventTable.getTableColumn("CommonBaseEvent/@severity").getOrdinalPosition();
    priorityIndex =                  baseEventTable.getTableColumn("CommonBaseEvent/@priority").getOrdinalPosition();
    sequenceNumberIndex =            baseEventTable.getTableColumn("CommonBaseEvent/@sequenceNumber").getOrdinalPosition();
    repeatCountIndex =               baseEventTable.getTableColumn("CommonBaseEvent/@repeatCount").getOrdinalPosition();
    elapsedTimeIndex =               baseEventTable.getTableColumn("CommonBaseEvent/@elapsedTime").getOrdinalPosition();
    messageIndex =                   baseEventTable.getTableColumn("CommonBaseEvent/@msg").getOrdinalPosition();
    messageIdIndex =                 baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgId").getOrdinalPosition();
    messageIdTypeIndex =             baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgIdType").getOrdinalPosition();
    messageCatalogIdIndex =          baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogId").getOrdinalPosition();
    messageCatalogTypeIndex =        baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogType").getOrdinalPosition();
    messageCatalogIndex =            baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalog").getOrdinalPosition();
    messageLocaleIndex =             baseEventTable.getTableColumn("CommonBaseEvent/msgDataElement/@msgLocale").getOrdinalPosition();
    categoryNameIndex =              baseEventTable.getTableColumn("CommonBaseEvent/situation/@categoryName").getOrdinalPosition();
    reasoningScopeIndex =            baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@reasoningScope").getOrdinalPosition();
    sitHasAnyElementIndex =          baseEventTable.getTableColumn("sitHasAnyElement").getOrdinalPosition();
    successDispositionIndex =        baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@successDisposition").getOrdinalPosition();
    qualifierIndex =                 baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@situationQualifier").getOrdinalPosition();
    dispositionIndex =               baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@situationDisposition").getOrdinalPosition();
    operationDispositionIndex =      baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@operationDisposition").getOrdinalPosition();
    availabilityDispositionIndex =   baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@availabilityDisposition").getOrdinalPosition();
    processingDispositionIndex =     baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@processingDisposition").getOrdinalPosition();
    reportCategoryIndex =            baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@reportCategory").getOrdinalPosition();
    featureDispositionIndex =        baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@featureDisposition").getOrdinalPosition();
    dependencyDispositionIndex =     baseEventTable.getTableColumn("CommonBaseEvent/situation/situationType/@dependencyDisposition").getOrdinalPosition();
    // These flag columns record whether an event has the matching child rows. readData uses them
    // to skip sub-processor reads for events that lack those parts.
    hasContextIndex =                baseEventTable.getTableColumn("boolean(CommonBaseEvent/contextDataElements)").getOrdinalPosition();
    hasMessageTokensIndex =          baseEventTable.getTableColumn("boolean(CommonBaseEvent/msgDataElement/msgCatalogTokens)").getOrdinalPosition();
    hasExtendedElementIndex =        baseEventTable.getTableColumn("boolean(CommonBaseEvent/extendedDataElements)").getOrdinalPosition();
    hasAnyElementIndex =             baseEventTable.getTableColumn("hasAnyElement").getOrdinalPosition();
    hasAssociatedEventsIndex =       baseEventTable.getTableColumn("boolean(CommonBaseEvent/associatedEvents)").getOrdinalPosition();

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "CommonBaseEventProcessor(DatabaseSpecifics)");
  }

  /**
   *  Get the component identifier processor for use with this
   *  common base event processor.
   *
   * @return the component identifier processor for use with this common base event processor.
   * @throws DataStoreException
   */
  protected ComponentIdProcessor getComponentIdProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getComponentIdProcessor()");

    // Created on the first call and reused afterwards, so statements prepared through it can later
    // be closed through the same getter. If the constructor throws, the field stays null and the
    // next call tries again.
    if (_componentIdProcessor == null)
      _componentIdProcessor = new ComponentIdProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getComponentIdProcessor()", _componentIdProcessor);

    return _componentIdProcessor;
  }

  /**
   *  Get the event context processor for use with this
   *  common base event processor.
   *
   * @return the event context processor for use with this common base event processor.
   * @throws DataStoreException
   */
  protected EventContextProcessor getEventContextProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getEventContextProcessor()");

    // createEvents asks for this processor only when an event carries context, and readData uses
    // it only when the stored context flag is true.
    if (_eventContextProcessor == null)
      _eventContextProcessor = new EventContextProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getEventContextProcessor()", _eventContextProcessor);

    return _eventContextProcessor;
  }

  /**
   *  Get the message token processor for use with this
   *  common base event processor.
   *
   * @return the message token processor for use with this common base event processor.
   * @throws DataStoreException
   */
  protected MessageTokenProcessor getMessageTokenProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getMessageTokenProcessor()");

    // Used for reading only when the message-token flag column is true, and for writing only for
    // events that Utilities reports as having tokens.
    if (_messageTokenProcessor == null)
      _messageTokenProcessor = new MessageTokenProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getMessageTokenProcessor()", _messageTokenProcessor);

    return _messageTokenProcessor;
  }

  /**
   *  Get the extended data element processor for use with this
   *  common base event processor.
   *
   * @return the extended data element processor for use with this common base event processor.
   * @throws DataStoreException
   */
  protected ExtendedDataElementProcessor getExtendedDataElementProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getExtendedDataElementProcessor()");

    // Unlike the other sub-processors, its readData and writeData also take the connection and
    // table suffix.
    if (_extendedDataElementProcessor == null)
      _extendedDataElementProcessor = new ExtendedDataElementProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getExtendedDataElementProcessor()", _extendedDataElementProcessor);

    return _extendedDataElementProcessor;
  }

  /**
   *  Get the event association processor for use with this
   *  common base event processor.
   *
   * @return the event association processor for use with this
   *         common base event processor.
   * @throws DataStoreException
   */
  protected EventAssociationProcessor getEventAssociationProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getEventAssociationProcessor()");

    // Besides reading and writing association rows, it handles change requests of type 5 in
    // updateEvents.
    if (_eventAssociationProcessor == null)
      _eventAssociationProcessor = new EventAssociationProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getEventAssociationProcessor()", _eventAssociationProcessor);

    return _eventAssociationProcessor;
  }

  /**
   *  Get the any element processor for use with this
   *  common base event processor.
   *
   * @return the any element processor for use with this
   *         common base event processor.
   * @throws DataStoreException
   */
  protected AnyElementProcessor getAnyElementProcessor()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "getAnyElementProcessor()");

    // Serves the event-level any elements, stored under COMMON_BASE_EVENT_ELEMENT. OtherSituation
    // content in writeData and readData goes through separate short-lived AnyElementProcessor
    // instances instead.
    if (_anyElementProcessor == null)
      _anyElementProcessor = new AnyElementProcessor(getDatabaseSpecifics());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "getAnyElementProcessor()", _anyElementProcessor);

    return _anyElementProcessor;
  }

  /**
   *  Get the prepared statement for insert of the basic
   *  event information, eg. CommonBaseEvent attributes.
   *
   * @return the insert statement for creating base event information.
   */
  protected PreparedStatement getBaseEventInsertStatement()
  {
    // Returns null until prepareWriteStatements has run and again after closeWriteStatements.
    return _baseEventInsertStatement;
  }

  /**
   *  Set the prepared statement for insert of the basic
   *  event information, eg. CommonBaseEvent attributes.
   *
   * @param baseEventInsertStatement  PreparedStatement for creating base event data.
   */
  protected void setBaseEventInsertStatement(final PreparedStatement baseEventInsertStatement)
  {
    // Called by prepareWriteStatements to store the new statement and by closeWriteStatements with
    // null.
    _baseEventInsertStatement = baseEventInsertStatement;
  }

  /**
   *  Get the columns of the table containing the base
   *  event data.
   *
   * @return the columns of the table containing the base event data.
   */
  protected List getBaseEventColumns()
  {
    // The column list is read from the table map once and cached. writeData passes it to
    // intializeValuesToNull for every event it inserts.
    if (_baseEventColumns == null)
      {
        final Table baseEventTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getBaseEventTableName());

        _baseEventColumns = baseEventTable.getColumns();
      }

    return _baseEventColumns;
  }

  /**
   *  Close all statements used for insertion of
   *  an event, including the statements used by
   *  processors to insert other components of
   *  an event.
   *
   * @throws DataStoreException
   */
  public void closeWriteStatements()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "closeWriteStatements()");

    try
      {
        // Only the base insert statement is closed here; createEvents closes each sub-processor's
        // write statements itself.
        final PreparedStatement baseEventInsertStatement = getBaseEventInsertStatement();

        if (baseEventInsertStatement != null)
          {
            baseEventInsertStatement.close();
            // Resetting the field lets the next prepareWriteStatements build a fresh statement,
            // possibly for another bucket suffix.
            setBaseEventInsertStatement(null);
          }
      }
    catch (final SQLException sqlException)
      {
        // SQL failures go to the shared handler together with the method name for reporting.
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
  }

  /**
   *  Create event read statements which will be used
   *  for multiple events, as in a query.
   *
   * @param connection            JDBC connection for processing.
   * @param tableNameSuffix       Table name suffix to put on SQL table names, if any.
   * @throws DataStoreException
   */
  public void prepareReadStatements(final Connection connection, final String tableNameSuffix)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[] {connection, tableNameSuffix});

    // Prepared only when no statement is held. A second call with a different suffix keeps the old
    // statement, which is why readEvents and queryByGlobalInstanceId call closeReadStatements
    // before switching buckets.
    if (baseEventSelectStatement == null)
      {
        // The SQL targets the base event table with the given bucket suffix and takes the global
        // instance id as its only parameter.
        final String sql = getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getBaseEventTableName(), tableNameSuffix);

        try
          {
            baseEventSelectStatement = connection.prepareStatement(sql);
            // The fetch size from the database specifics tells the driver how many rows to fetch
            // per round trip.
            baseEventSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());

          }
        catch (final SQLException sqlException)
          {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareReadStatements(Connection, String)");
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
  }

  /**
   *  Close all statements used for reads prepared with the
   *  prepareReadStatements method.
   *
   * @throws DataStoreException
   */
  public void closeReadStatements()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "closeReadStatements()");

    try
      {
        if (baseEventSelectStatement != null)
          {
            baseEventSelectStatement.close();
            // Nulling the field is what allows prepareReadStatements to prepare again for the next
            // bucket.
            baseEventSelectStatement = null;
          }
      }
    catch (final SQLException sqlException)
      {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
  }

  /**
   *  Create event write statements which will be used
   *  for multiple events.
   *
   * @param connection            JDBC connection for processing.
   * @param tableNameSuffix       Table name suffix to put on SQL table names, if any.
   * @throws DataStoreException
   */

  public void prepareWriteStatements(final Connection connection, final String tableNameSuffix)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[] {connection, tableNameSuffix});
    PreparedStatement baseEventInsertStatement = getBaseEventInsertStatement();

    if (baseEventInsertStatement == null)
      {
        // The insert SQL targets the base event table of the bucket named by the suffix.
        final String sql = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getBaseEventTableName(), tableNameSuffix);

        try
          {
            baseEventInsertStatement = connection.prepareStatement(sql);
          }
        catch (final SQLException sqlException)
          {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, String)");
          }
        setBaseEventInsertStatement(baseEventInsertStatement);
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
  }

  /**
   *  Create event update statements which will be used
   *  for multiple events.
   *
   * @param connection            JDBC connection for processing.
   * @param tableNameSuffix       Table name suffix to put on SQL table names, if any.
   * @throws DataStoreException
   */
  public void prepareUpdateStatements(final Connection connection, final String tableNameSuffix)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String)", new Object[] {connection, tableNameSuffix});

    try
      {
        // The lock and update statements are prepared independently, each only when null. Both
        // take the suffix, so both act on the same bucket's tables.
        if (lockEventStatement == null)
          {
            final String sql = getDatabaseSpecifics().getSqlForEventLock(tableNameSuffix);

            // lockEvent binds the global instance id as parameter 1 of this statement.
            lockEventStatement = connection.prepareStatement(sql);
          }

        if (baseEventUpdateStatement == null)
          {
            final String sql = getDatabaseSpecifics().getSqlForEventAttributesUpdate(tableNameSuffix);

            // updateData binds the eight parameters named by the update index constants.
            baseEventUpdateStatement = connection.prepareStatement(sql);
          }
      }
    catch (final SQLException sqlException)
      {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareUpdateStatements(Connection, String)");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String)");
  }

  /**
   *  Close all statements used for updates prepared with the
   *  prepareUpdateStatements method.
   *
   * @throws DataStoreException
   */
  public void closeUpdateStatements()
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");

    try
      {
        if (lockEventStatement != null)
          {
            lockEventStatement.close();
            // Both statements are nulled after closing, so the next prepareUpdateStatements builds
            // them again for the bucket it is given.
            lockEventStatement = null;
            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "closeUpdateStatements()", "Close lockEventStatement");
          }

        if (baseEventUpdateStatement != null)
          {
            baseEventUpdateStatement.close();
            baseEventUpdateStatement = null;
            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "closeUpdateStatements()", "Close baseEventUpdateStatement");
          }
      }
    catch (final SQLException sqlException)
      {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeUpdateStatements()");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
  }

  /**
   *  Insert a base event, eg. a CommonBaseEvent, into the database.
   *
   * @param connection              JDBC connection for the database operation.
   * @param event                   The Common Base Event to create in the tables.
   * @param tableNameSuffix         Table name suffix for this bucket, null if none.
   * @param hasContext              Does this event have context?
   * @param hasSituation            Does this event have a situation?
   * @param hasMessageTokens        Does this event have message catalog tokens?
   * @param hasExtendedElements     Does this event have extended elements?
   * @param hasAnyElements          Does this event have generic XML elements?
   * @param hasEventAssociations    Does this event have event associations?
   * @throws DataStoreException
   */
  protected void writeData(final Connection connection,
                           final CommonBaseEvent event,
                           final String tableNameSuffix,
                           final boolean hasContext,
                           final boolean hasSituation,
                           final boolean hasMessageTokens,
                           final boolean hasExtendedElements,
                           final boolean hasAnyElements,
                           final boolean hasEventAssociations)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME,
                         "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)",
                         new Object[] {connection, event, tableNameSuffix, Boolean.valueOf(hasContext), Boolean.valueOf(hasSituation),Boolean.valueOf(hasMessageTokens), Boolean.valueOf(hasExtendedElements), Boolean.valueOf(hasAnyElements), Boolean.valueOf(hasEventAssociations)});

    // The statement must have been prepared by prepareWriteStatements for this event's bucket.
    // While it is null, the whole insert is skipped without an error.
    final PreparedStatement baseEventInsertStatement = getBaseEventInsertStatement();

    if (baseEventInsertStatement != null)
      {
        // Both values are carried out of the situation branch so that the OtherSituation content
        // can be written after the base row insert.
        boolean            otherSituationFlag = false;
        SituationType    situationType = null;

        try
          {
            // PreparedStatement parameters keep their values between executions, so every column
            // is reset to null first. Without this, an optional value such as the severity of the
            // previous event would be written again for an event that leaves it unset.
            intializeValuesToNull(baseEventInsertStatement, getBaseEventColumns());

            baseEventInsertStatement.setString(globalIdIndex, event.getGlobalInstanceId());
            baseEventInsertStatement.setString(versionIndex, event.getVersion());
            baseEventInsertStatement.setString(extensionIndex, event.getExtensionName());
            baseEventInsertStatement.setString(localInstanceIdIndex, event.getLocalInstanceId());
            baseEventInsertStatement.setString(creationTimeIndex, event.getCreationTime());
            baseEventInsertStatement.setLong(creationTimeAsLongIndex, event.getCreationTimeAsLong());

            // Optional numeric attributes are bound only when set. Unset ones keep the null from
            // the reset, and readData later detects that with wasNull and leaves them unset.
            if (event.isSetSeverity())
              baseEventInsertStatement.setShort(severityIndex, event.getSeverity());

            if (event.isSetPriority())
              baseEventInsertStatement.setShort(priorityIndex, event.getPriority());

            if (event.isSetSequenceNumber())
              baseEventInsertStatement.setLong(sequenceNumberIndex, event.getSequenceNumber());

            if (event.isSetRepeatCount())
              baseEventInsertStatement.setShort(repeatCountIndex, event.getRepeatCount());

            if (event.isSetElapsedTime())
              baseEventInsertStatement.setLong(elapsedTimeIndex, event.getElapsedTime());

            baseEventInsertStatement.setString(messageIndex, event.getMsg());

            // The message data element is optional. When it is absent, all six message columns are
            // still bound, each explicitly to null.
            final MsgDataElement messageElement = event.getMsgDataElement();

            String messageId = null;
            String messageIdType = null;
            String messageCatalogId = null;
            String messageCatalogType = null;
            String messageCatalog = null;
            String messageLocale = null;

            if (messageElement != null)
              {
                messageId = messageElement.getMsgId();
                messageIdType = messageElement.getMsgIdType();
                messageCatalogId = messageElement.getMsgCatalogId();
                messageCatalogType = messageElement.getMsgCatalogType();
                messageCatalog = messageElement.getMsgCatalog();
                messageLocale = messageElement.getMsgLocale();
              }

            baseEventInsertStatement.setString(messageIdIndex, messageId);
            baseEventInsertStatement.setString(messageIdTypeIndex, messageIdType);
            baseEventInsertStatement.setString(messageCatalogIdIndex, messageCatalogId);
            baseEventInsertStatement.setString(messageCatalogTypeIndex, messageCatalogType);
            baseEventInsertStatement.setString(messageCatalogIndex, messageCatalog);
            baseEventInsertStatement.setString(messageLocaleIndex, messageLocale);

            // hasSituation comes from the caller. When it is true, the event's situation and its
            // situation type must both be non-null, since both are dereferenced here.
            if (hasSituation)
              {
                final Situation situation = event.getSituation();

                situationType = situation.getSituationType();

                final String category = situation.getCategoryName();

                baseEventInsertStatement.setString(categoryNameIndex, category);
                baseEventInsertStatement.setString(reasoningScopeIndex, situationType.getReasoningScope());

                // Set InsertStatement values based on Type of Situation
                baseEventInsertStatement.setBoolean(sitHasAnyElementIndex, false);
                // The category name picks which type-specific columns are filled, and each branch
                // casts the situation type to the class of that name. The category and the type's
                // class must therefore agree. A category that matches no branch stores only the
                // category name and the reasoning scope.
                if ("StartSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((StartSituation) situationType).getSuccessDisposition());
                    baseEventInsertStatement.setString(qualifierIndex, ((StartSituation) situationType).getSituationQualifier());
                  }
                else if ("StopSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((StopSituation) situationType).getSuccessDisposition());
                    baseEventInsertStatement.setString(qualifierIndex, ((StopSituation) situationType).getSituationQualifier());
                  }
                else if ("ConnectSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((ConnectSituation) situationType).getSuccessDisposition());
                    baseEventInsertStatement.setString(dispositionIndex, ((ConnectSituation) situationType).getSituationDisposition());
                  }
                else if ("RequestSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((RequestSituation) situationType).getSuccessDisposition());
                    baseEventInsertStatement.setString(qualifierIndex, ((RequestSituation) situationType).getSituationQualifier());
                  }
                else if ("ConfigureSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((ConfigureSituation) situationType).getSuccessDisposition());
                  }
                else if ("AvailableSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(availabilityDispositionIndex, ((AvailableSituation) situationType).getAvailabilityDisposition());
                    baseEventInsertStatement.setString(operationDispositionIndex, ((AvailableSituation) situationType).getOperationDisposition());
                    baseEventInsertStatement.setString(processingDispositionIndex, ((AvailableSituation) situationType).getProcessingDisposition());
                  }
                else if ("ReportSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(reportCategoryIndex, ((ReportSituation) situationType).getReportCategory());
                  }
                else if ("CreateSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((CreateSituation) situationType).getSuccessDisposition());
                  }
                else if ("DestroySituation".equals(category))
                  {
                    baseEventInsertStatement.setString(successDispositionIndex, ((DestroySituation) situationType).getSuccessDisposition());
                  }
                else if ("FeatureSituation".equals(category))
                  {
                    baseEventInsertStatement.setString(featureDispositionIndex, ((FeatureSituation) situationType).getFeatureDisposition());
                  }
                else if ("DependencySituation".equals(category))
                  {
                    baseEventInsertStatement.setString(dependencyDispositionIndex, ((DependencySituation) situationType).getDependencyDisposition());
                  }
                else if ("OtherSituation".equals(category))
                  {
                    // Only OtherSituation marks sitHasAnyElement true, because its free-form
                    // content is stored in the any-element table rather than in base columns.
                    baseEventInsertStatement.setBoolean(sitHasAnyElementIndex, true);
                    otherSituationFlag = true;
                  }
              }
            else
              {
                if (trcLogger.isLoggable(Level.FINE))
                  trcLogger.logp(Level.FINE, CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", "No situation data for event with Global Instance ID:" + event.getGlobalInstanceId());

                // No situation: the category column stays null
                baseEventInsertStatement.setString(categoryNameIndex, null);
              }

            // The five flags are computed by the caller; readData reads them back to decide which
            // child tables to query.
            baseEventInsertStatement.setBoolean(hasContextIndex, hasContext);
            baseEventInsertStatement.setBoolean(hasMessageTokensIndex, hasMessageTokens);
            baseEventInsertStatement.setBoolean(hasExtendedElementIndex, hasExtendedElements);
            baseEventInsertStatement.setBoolean(hasAnyElementIndex, hasAnyElements);
            baseEventInsertStatement.setBoolean(hasAssociatedEventsIndex, hasEventAssociations);

            // The insert count is only traced; it is not checked.
            final int insertCount = baseEventInsertStatement.executeUpdate();

            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", insertCount + " rows were inserted.");

            // The OtherSituation content is written only after the base row insert succeeds,
            // through a new AnyElementProcessor whose statements are prepared and closed here.
            // This leaves the shared any-element processor's statements untouched, and the finally
            // block closes them even when the write throws.
            if (otherSituationFlag)
              {
                final AnyElementProcessor otherSituationProcessor = new AnyElementProcessor(getDatabaseSpecifics());

                try
                  {
                    otherSituationProcessor.prepareWriteStatements(connection, tableNameSuffix);
                    otherSituationProcessor.writeData(event, AnyElementProcessor.SITUATION_ELEMENT, ((OtherSituation)situationType).getAny());
                  }
                finally
                  {
                    otherSituationProcessor.closeWriteStatements();
                  }
              }
          }
        catch (final DuplicateKeyException duplicateKeyException)
          {
            // On WebSphere's duplicate key exception, the stored event with the same global id is
            // fetched so both the old and the new event can go into the message.
            // queryByGlobalInstanceId closes this processor's read statements as it finishes.
            final EventQueryResult oldEvent = queryByGlobalInstanceId(connection, event.getGlobalInstanceId());
            final Object[] parms = new Object[]{event.getGlobalInstanceId(), oldEvent.getEvent(), event};

            if (trcLogger.isLoggable(Level.FINE))
              trcLogger.throwing(CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", duplicateKeyException);

            msgLogger.logp(Level.SEVERE, CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", "CEIDS0007", parms);
            throw new DuplicateGlobalInstanceIdException(event.getGlobalInstanceId(), "CEIDS0007", "com.ibm.events.messages.CeiDataStoreMessages", parms);
          }
        catch (final SQLException sqlException)
          {
            // Drivers that do not raise that exception class are checked through
            // isPrimaryKeyViolation and lead to the same DuplicateGlobalInstanceIdException. Any
            // other SQL error goes to the default handler.
            if (getDatabaseSpecifics().isPrimaryKeyViolation(sqlException))
              {
                final EventQueryResult oldEvent = queryByGlobalInstanceId(connection, event.getGlobalInstanceId());
                final Object[] parms = new Object[]{event.getGlobalInstanceId(), oldEvent.getEvent(), event};

                if (trcLogger.isLoggable(Level.FINE))
                  trcLogger.throwing(CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", sqlException);

                msgLogger.logp(Level.SEVERE, CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)", "CEIDS0007", parms);
                throw new DuplicateGlobalInstanceIdException(event.getGlobalInstanceId(), "CEIDS0007", "com.ibm.events.messages.CeiDataStoreMessages", parms);
              }

            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)");
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "writeData(Connection, CommonBaseEvent, String, boolean, boolean, boolean, boolean, boolean, boolean)");
  }

  /**
   *  Should the message catalog element be set?
   *
   * @param messageCatalogId          ID of the message catalog.
   * @param messageCatalogType        Type of message catalog.
   * @param messageCatalog            Message catalog name.
   *
   * @return true if the message catalog needs to be instantiated.
   */
  protected boolean eventHasMessageCatalog(final String messageCatalogId,
                                           final String messageCatalogType,
                                           final String messageCatalog)
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "eventHasMessageCatalog(String,String,String)", new Object[] {messageCatalogId, messageCatalogType, messageCatalog});

    // Any one of the three values being non-null is enough. For example, a catalog type with null
    // id and null catalog still returns true.
    final boolean result = ((messageCatalogId != null) || (messageCatalogType != null) || (messageCatalog != null));

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "eventHasMessageCatalog(String,String,String)", Boolean.valueOf(result));

    return result;
  }

  /**
   *  Process the ResultSet from the event data query.
   *
   * @param connection            JDBC connection for the database operation.
   * @param eventQueryResult      ResultSet from event query.
   * @param event                 CommonBaseEvent instance to populate.
   * @param tableNameSuffix       Suffix for the tables of this bucket.
   * @throws DataStoreException
   */
  protected void readData(final Connection connection,
                          final ResultSet eventQueryResult,
                          final CommonBaseEvent event,
                          final String tableNameSuffix)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "readData(Connection, ResultSet, CommonBaseEvent, String)", new Object[] {connection, eventQueryResult, event, tableNameSuffix});

    try
      {
        // Only the current row is read, so the caller must already have positioned the result set
        // with next(). Columns are read by the same cached ordinal positions used for the insert.
        event.setGlobalInstanceId(eventQueryResult.getString(globalIdIndex));
        event.setVersion(eventQueryResult.getString(versionIndex));
        event.setCreationTime(eventQueryResult.getString(creationTimeIndex));

        final String extensionName = eventQueryResult.getString(extensionIndex);

        // String columns that are NULL in the database leave the attribute unset on the event
        // rather than setting it to null.
        if (extensionName != null)
          event.setExtensionName(extensionName);

        final String localInstanceId = eventQueryResult.getString(localInstanceIdIndex);

        if (localInstanceId != null)
          event.setLocalInstanceId(localInstanceId);

        // getShort and getLong return 0 for SQL NULL, so wasNull must be checked straight after
        // each read. For example, a NULL severity column yields 0 with wasNull true, and the
        // severity stays unset instead of becoming 0.
        final short severity = eventQueryResult.getShort(severityIndex);

        if (!eventQueryResult.wasNull())
          event.setSeverity(severity);

        final short priority = eventQueryResult.getShort(priorityIndex);

        if (!eventQueryResult.wasNull())
          event.setPriority(priority);

        final long sequenceNumber = eventQueryResult.getLong(sequenceNumberIndex);

        if (!eventQueryResult.wasNull())
          event.setSequenceNumber(sequenceNumber);

        final short repeatCount = eventQueryResult.getShort(repeatCountIndex);

        if (!eventQueryResult.wasNull())
          event.setRepeatCount(repeatCount);

        final long elapsedTime = eventQueryResult.getLong(elapsedTimeIndex);

        if (!eventQueryResult.wasNull())
          event.setElapsedTime(elapsedTime);

        final String message = eventQueryResult.getString(messageIndex);

        if (message != null)
          event.setMsg(message);

        final String messageId = eventQueryResult.getString(messageIdIndex);
        final String messageIdType = eventQueryResult.getString(messageIdTypeIndex);
        final String messageCatalogId = eventQueryResult.getString(messageCatalogIdIndex);
        final String messageCatalogType = eventQueryResult.getString(messageCatalogTypeIndex);
        final String messageCatalog = eventQueryResult.getString(messageCatalogIndex);
        final String messageLocale = eventQueryResult.getString(messageLocaleIndex);

        // A MsgDataElement is created only when at least one of the six columns is non-null. For
        // example, a stored locale alone produces an element that holds just the locale.
        if ((messageId != null) ||
            (messageIdType != null) ||
            eventHasMessageCatalog(messageCatalogId, messageCatalogType, messageCatalog) ||
            (messageLocale != null))
          {
            final MsgDataElement msgDataElement = EventFactory.eINSTANCE.createMsgDataElement();

            if (messageId != null)
              msgDataElement.setMsgId(messageId);

            if (messageIdType != null)
              msgDataElement.setMsgIdType(messageIdType);

            if (messageCatalogId != null)
              msgDataElement.setMsgCatalogId(messageCatalogId);

            if (messageCatalogType != null)
              msgDataElement.setMsgCatalogType(messageCatalogType);

            if (messageCatalog != null)
              msgDataElement.setMsgCatalog(messageCatalog);

            if (messageLocale != null)
              msgDataElement.setMsgLocale(messageLocale);

            event.setMsgDataElement(msgDataElement);
          }

        // A Situation is attached to every event read, even when the category column is null; in
        // that case its category is null and no situation type is set. The category chain below
        // mirrors the one in writeData.
        Situation situation = EventFactory.eINSTANCE.createSituation();
        event.setSituation(situation);
        String category = eventQueryResult.getString(categoryNameIndex);
        situation.setCategoryName(category);
        if ("StartSituation".equals(category))
          {
            StartSituation startSituation = EventFactory.eINSTANCE.createStartSituation();
            situation.setSituationType(startSituation);
            startSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            startSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
            startSituation.setSituationQualifier(eventQueryResult.getString(qualifierIndex));
          }
        else if ("StopSituation".equals(category))
          {
            StopSituation stopSituation = EventFactory.eINSTANCE.createStopSituation();
            situation.setSituationType(stopSituation);
            stopSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            stopSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
            stopSituation.setSituationQualifier(eventQueryResult.getString(qualifierIndex));
          }
        else if ("ConnectSituation".equals(category))
          {
            ConnectSituation connectSituation = EventFactory.eINSTANCE.createConnectSituation();
            situation.setSituationType(connectSituation);
            connectSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            connectSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
            connectSituation.setSituationDisposition(eventQueryResult.getString(dispositionIndex));
          }
        else if ("RequestSituation".equals(category))
          {
            RequestSituation requestSituation = EventFactory.eINSTANCE.createRequestSituation();
            situation.setSituationType(requestSituation);
            requestSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            requestSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
            requestSituation.setSituationQualifier(eventQueryResult.getString(qualifierIndex));
          }
        else if ("ConfigureSituation".equals(category))
          {
            ConfigureSituation configureSituation = EventFactory.eINSTANCE.createConfigureSituation();
            situation.setSituationType(configureSituation);
            configureSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            configureSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
          }
        else if ("AvailableSituation".equals(category))
          {
            AvailableSituation availableSituation = EventFactory.eINSTANCE.createAvailableSituation();
            situation.setSituationType(availableSituation);
            availableSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            availableSituation.setOperationDisposition(eventQueryResult.getString(operationDispositionIndex));
            availableSituation.setAvailabilityDisposition(eventQueryResult.getString(availabilityDispositionIndex));
            availableSituation.setProcessingDisposition(eventQueryResult.getString(processingDispositionIndex));
          }
        else if ("ReportSituation".equals(category))
          {
            ReportSituation reportSituation = EventFactory.eINSTANCE.createReportSituation();
            situation.setSituationType(reportSituation);
            reportSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            reportSituation.setReportCategory(eventQueryResult.getString(reportCategoryIndex));
          }
        else if ("CreateSituation".equals(category))
          {
            CreateSituation createSituation = EventFactory.eINSTANCE.createCreateSituation();
            situation.setSituationType(createSituation);
            createSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            createSituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
          }
        else if ("DestroySituation".equals(category))
          {
            DestroySituation destroySituation = EventFactory.eINSTANCE.createDestroySituation();
            situation.setSituationType(destroySituation);
            destroySituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            destroySituation.setSuccessDisposition(eventQueryResult.getString(successDispositionIndex));
          }
        else if ("FeatureSituation".equals(category))
          {
            FeatureSituation featureSituation = EventFactory.eINSTANCE.createFeatureSituation();
            situation.setSituationType(featureSituation);
            featureSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            featureSituation.setFeatureDisposition(eventQueryResult.getString(featureDispositionIndex));
          }
        else if ("DependencySituation".equals(category))
          {
            DependencySituation dependencySituation = EventFactory.eINSTANCE.createDependencySituation();
            situation.setSituationType(dependencySituation);
            dependencySituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            dependencySituation.setDependencyDisposition(eventQueryResult.getString(dependencyDispositionIndex));
          }
        else if ("OtherSituation".equals(category))
          {
            OtherSituation otherSituation = EventFactory.eINSTANCE.createOtherSituation();
            situation.setSituationType(otherSituation);
            otherSituation.setReasoningScope(eventQueryResult.getString(reasoningScopeIndex));
            // OtherSituation content is read through its own processor, prepared for this bucket
            // and closed in the finally block. Only the first stored element is kept.
            final AnyElementProcessor otherSituationProcessor = new AnyElementProcessor(getDatabaseSpecifics());

            try
              {
                otherSituationProcessor.prepareReadStatements(connection, tableNameSuffix);
                final String[] anyElements = otherSituationProcessor.readData(event.getGlobalInstanceId(), AnyElementProcessor.SITUATION_ELEMENT);

                if (anyElements != null)
                  {
                    if (anyElements.length >= 1)
                      otherSituation.setAny(anyElements[0]);
                  }
              }
            finally
              {
                otherSituationProcessor.closeReadStatements();
              }
          }

        // All five flags are read from the row before any sub-processor read starts.
        final boolean hasContext = eventQueryResult.getBoolean(hasContextIndex);
        final boolean hasMessageTokens = eventQueryResult.getBoolean(hasMessageTokensIndex);
        final boolean hasExtendedDataElements = eventQueryResult.getBoolean(hasExtendedElementIndex);
        final boolean hasAnyElement = eventQueryResult.getBoolean(hasAnyElementIndex);
        final boolean hasAssociatedEvents = eventQueryResult.getBoolean(hasAssociatedEventsIndex);

        // Component ids are read for every event, and the other parts only when their flag is set.
        // Each sub-processor's read statements must already be prepared for the same suffix, which
        // queryByGlobalInstanceId and readEvents do before calling here.
        getComponentIdProcessor().readData(event);

        if (hasContext)
          getEventContextProcessor().readData(event);

        if (hasMessageTokens)
          getMessageTokenProcessor().readData(event);

        if (hasExtendedDataElements)
          getExtendedDataElementProcessor().readData(connection, event, tableNameSuffix);

        if (hasAnyElement)
          {
            // Event-level any elements are appended in the order the processor returns them.
            final String[] anyElements = getAnyElementProcessor().readData(event.getGlobalInstanceId(), AnyElementProcessor.COMMON_BASE_EVENT_ELEMENT);

            if (anyElements != null)
              {
                for (int ii = 0; ii < anyElements.length; ii++)
                  event.addAny(anyElements[ii]);
              }
          }

        if (hasAssociatedEvents)
          getEventAssociationProcessor().readData(event);
      }
    catch (final SQLException sqlException)
      {
        // SQL errors while reading columns go to the shared handler, so a partly filled event may
        // remain in the caller's hands if the handler returns.
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(Connection, ResultSet, CommonBaseEvent, String)");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "readData(Connection, ResultSet, CommonBaseEvent, String)", event);
  }

  /**
   *  Query the event with the specified Global Instance ID.
   *
   * @param connection            The JDBC connection for the operation.
   * @param globalId              The requested instance ID of the instance to find.
   * @return the event which matches the selection criteria, if any.
   * @throws DataStoreException
   */
  protected EventQueryResult queryByGlobalInstanceId(final Connection connection, final String globalId)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", new Object[] {connection, globalId});

    // The search starts in the bucket that getBucketNumber reports with its flag set to false.
    int currentBucket = getDatabaseSpecifics().getBucketNumber(connection, false);
    // Start by looking in the current bucket.
    CommonBaseEvent event = null;
    ResultSet         eventResultSet = null;
    EventQueryResult result = null;
    // At most one pass per bucket, stopping as soon as the event is found. For example, with 3
    // buckets and current bucket 2, the passes check 2, then getPreviousBucketNumber(2), then the
    // bucket before that.
    for (int ii = 0; (ii < getDatabaseSpecifics().getNumberOfBuckets()) && (event == null); ii++)
      {

        final String tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(currentBucket);
        try
          {
            // The finally block of the previous pass closed and nulled the statement, so this call
            // prepares it afresh for the new suffix.
            prepareReadStatements(connection, tableNameSuffix);

            baseEventSelectStatement.setString(QUERY_BY_ID_GLOBAL_ID_INDEX, globalId);

            eventResultSet = baseEventSelectStatement.executeQuery();

            if (eventResultSet.next())
              {
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", "Event with id " + globalId + " was found in bucket " + currentBucket + ".");

                // Sub-processor read statements are prepared only after a hit, because readData
                // needs them for the child parts.
                getComponentIdProcessor().prepareReadStatements(connection, tableNameSuffix);
                getAnyElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventContextProcessor().prepareReadStatements(connection, tableNameSuffix);
                getMessageTokenProcessor().prepareReadStatements(connection, tableNameSuffix);
                getExtendedDataElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventAssociationProcessor().prepareReadStatements(connection, tableNameSuffix);

                event = EventFactory.eINSTANCE.createCommonBaseEvent();

                // Only the first matching row is read into the event.
                readData(connection, eventResultSet, event, tableNameSuffix);
                result = new EventQueryResult(event, currentBucket);
              }
            else
              {
                // On a miss, the result set and statement are closed and nulled here, so the close
                // calls in the finally block find nulls and skip them.
                eventResultSet.close();
                eventResultSet = null;
                closeReadStatements();
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", "Event with id " + globalId + " not found in bucket " + currentBucket + ".");
                // With a single bucket the pointer is not moved, and the loop ends after this pass
                // anyway.
                if (getDatabaseSpecifics().getNumberOfBuckets()>1) // if only 1 bucket it was already checked above
                  {
                    currentBucket = getDatabaseSpecifics().getPreviousBucketNumber(currentBucket);
                    if (trcLogger.isLoggable(Level.FINEST))
                      trcLogger.logp(Level.FINEST, CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", "Now searching bucket " + currentBucket + ".");
                  }
              }
          }
        catch (final SQLException sqlException)
          {
            // A fast purge failure is logged at INFO with the id and bucket. The search then moves
            // to the previous bucket and continues instead of failing, while any other SQL error
            // goes to the default handler.
            if (getDatabaseSpecifics().isFastPurgeException(sqlException))
              {
                final Object[] parms = new Object[]{globalId, new Integer(currentBucket)};

                msgLogger.logp(Level.INFO, CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", "CEIDS0048", parms);
                if (getDatabaseSpecifics().getNumberOfBuckets()>1)
                  currentBucket = getDatabaseSpecifics().getPreviousBucketNumber(currentBucket);
                try
                  {
                    if (eventResultSet != null)
                      {
                        eventResultSet.close();
                        eventResultSet = null;
                      }
                  }
                catch (final SQLException closeException)
                  {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "queryByGlobalInstanceId(Connection, String)");
                  }
                closeReadStatements();
                getComponentIdProcessor().closeReadStatements();
                getAnyElementProcessor().closeReadStatements();
                getEventContextProcessor().closeReadStatements();
                getMessageTokenProcessor().closeReadStatements();
                getExtendedDataElementProcessor().closeReadStatements();
                getEventAssociationProcessor().closeReadStatements();
              }
            else
              {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryByGlobalInstanceId(Connection, String)");
              }
          }
        finally
          {
            // Close the result set and statements.
            try
              {
                // The finally block runs on every pass, including after a hit, so all read
                // statements are closed before returning and the next pass always prepares new
                // ones.
                if (eventResultSet != null)
                  {
                    eventResultSet.close();
                    eventResultSet = null;
                  }
              }
            catch (final SQLException sqlException)
              {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryByGlobalInstanceId(Connection, String)");
              }

            closeReadStatements();
            getComponentIdProcessor().closeReadStatements();
            getAnyElementProcessor().closeReadStatements();
            getEventContextProcessor().closeReadStatements();
            getMessageTokenProcessor().closeReadStatements();
            getExtendedDataElementProcessor().closeReadStatements();
            getEventAssociationProcessor().closeReadStatements();

          }

      }

    // When nothing is found, an empty EventQueryResult is returned, so callers test getEvent() for
    // null rather than testing the result itself.
    if (result == null)
      result = new EventQueryResult();

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "queryByGlobalInstanceId(Connection, String)", result);

    return result;
  }

  /**
   *  Read events based on the specified SQL statement.
   *
   * @param connection    The JDBC connection for the operation.
   * @param queryStatement    SQL statement for query.
   * @param maximumNumber     Maximum allowed number to be return from query.
   * @param queryThreshold    Throw a QueryThresholdExceededException if this number is exceeded.
   * @return array of events.
   * @throws DataStoreException (includes a derived QueryThresholdExceededException)
   */
  protected CommonBaseEvent[] readEvents(final Connection connection,
                                         final PreparedStatement queryStatement,
                                         final int maximumNumber,
                                         final int queryThreshold)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)", new Object[] {connection, queryStatement, new Integer(maximumNumber), new Integer(queryThreshold)});

    ResultSet queryRs = null;
    final List       eventList = new ArrayList(INITIAL_QUERY_LIST_SIZE);
    int eventBucket;
    // -1 means no bucket statements are open yet; no real bucket number uses it.
    int bucketNumber = -1;
    String tableNameSuffix = null;
    try
      {
        queryRs = queryStatement.executeQuery();

        // Switch buckets based on the bucket number column of each row.
        for (int eventCount = 0; (queryRs.next()) && (eventCount < maximumNumber); eventCount++)
          {
            // The threshold check runs before a row is read. For example, with threshold 100 and
            // maximum 500, the 101st row arrives with eventCount 100 and the call throws. When the
            // maximum is at or below the threshold, the loop stops first and this check never
            // fires.
            if (eventCount >= queryThreshold)
              {
                final Object[] parms = new Object[]{new Integer(queryThreshold)};

                if (trcLogger.isLoggable(Level.FINE))
                  trcLogger.logp(Level.FINE, CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)", "Query threshold of " + queryThreshold + " has been exceeded.");

                msgLogger.logp(Level.SEVERE, CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)", "CEIDS0006", parms);
                throw new QueryThresholdExceededException("CEIDS0006", "com.ibm.events.messages.CeiDataStoreMessages", parms);
              }

            // Statements are switched only when a row's bucket differs from the previous row's.
            // For example, rows in buckets 0, 0, 1, 0 prepare statements three times, for 0, then
            // 1, then 0 again.
            eventBucket = queryRs.getInt(bucketNumColumn);
            if (eventBucket != bucketNumber)
              {
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)", "Switching from bucket " + bucketNumber + " to " + eventBucket + ".");
                // Switch to a different bucket.
                if (bucketNumber != -1)
                  {
                    // If not the first bucket, close the last bucket statements.
                    closeReadStatements();
                    getComponentIdProcessor().closeReadStatements();
                    getAnyElementProcessor().closeReadStatements();
                    getEventContextProcessor().closeReadStatements();
                    getMessageTokenProcessor().closeReadStatements();
                    getExtendedDataElementProcessor().closeReadStatements();
                    getEventAssociationProcessor().closeReadStatements();
                  }
                bucketNumber = eventBucket;

                // Open the new statements.

                tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(bucketNumber);
                // Closing before preparing is required, because the prepare methods keep any
                // statement already held and would otherwise read from the old bucket.
                prepareReadStatements(connection, tableNameSuffix);
                getComponentIdProcessor().prepareReadStatements(connection, tableNameSuffix);
                getAnyElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventContextProcessor().prepareReadStatements(connection, tableNameSuffix);
                getMessageTokenProcessor().prepareReadStatements(connection, tableNameSuffix);
                getExtendedDataElementProcessor().prepareReadStatements(connection, tableNameSuffix);
                getEventAssociationProcessor().prepareReadStatements(connection, tableNameSuffix);
              }
            final CommonBaseEvent event = EventFactory.eINSTANCE.createCommonBaseEvent();

            // readData reads the rest of the current row plus child data through sub-processors
            // prepared for tableNameSuffix.
            readData(connection, queryRs, event, tableNameSuffix);

            eventList.add(event);
          }
      }
    catch (final SQLException sqlException)
      {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readEvents(Connection, PreparedStatement, int, int)");
      }
    finally
      {
        try
          {
            if (queryRs != null)
              {
                queryRs.close();
                queryRs = null;
              }
          }
        catch (final SQLException sqlException)
          {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readEvents(Connection, PreparedStatement, int, int)");
          }

        // Read statements are closed even when the threshold exception is thrown. The caller's
        // queryStatement is left open for the caller to close.
        closeReadStatements();
        getComponentIdProcessor().closeReadStatements();
        getAnyElementProcessor().closeReadStatements();
        getEventContextProcessor().closeReadStatements();
        getMessageTokenProcessor().closeReadStatements();
        getExtendedDataElementProcessor().closeReadStatements();
        getEventAssociationProcessor().closeReadStatements();
      }

    // Events come back in result-set row order, and an empty array is returned when no rows match.
    CommonBaseEvent[] events = new CommonBaseEvent[eventList.size()];
    events = (CommonBaseEvent[])eventList.toArray(events);

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "readEvents(Connection, PreparedStatement, int, int)");

    return events;
  }

  /**
   *  Query events with the specified selection criteria in an
   *  eventSelector string.
   *
   * @param connection        JDBC connection for the operation.
   * @param eventSelector     Selection criteria for event query.
   * @param ascendingOrder    Should the events be ordered in ascending order, where false indicated descending?
   * @param maximumNumber     Maximum allowed number to be return from query.
   * @param queryThreshold    Throw a QueryThresholdExceededException if this number is exceeded.
   * @return  an array containing the matching events.
   * @throws DataStoreException  (includes a derived QueryThresholdExceededException).
   */
  protected CommonBaseEvent[] queryEvents(final Connection connection,
                                          final String eventSelector,
                                          final boolean ascendingOrder,
                                          final int maximumNumber,
                                          final int queryThreshold)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "queryEvents(Connection, String, boolean, int, int)", new Object[] {connection, eventSelector, Boolean.valueOf(ascendingOrder), new Integer(maximumNumber), new Integer(queryThreshold)});

    // -1 makes the generated SQL span every bucket; the retry path below replaces it with one
    // bucket number.
    int searchBucket = -1;
    String querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 0, ascendingOrder, -1, searchBucket);
    PreparedStatement queryStatement = null;
    CommonBaseEvent[]   events = null;
    boolean          done = false;

    // The loop ends once readEvents succeeds. At most one retry happens, because a second fast
    // purge exception finds searchBucket no longer -1 and is rethrown.
    while (!done)
      {
        try
          {
            queryStatement = connection.prepareStatement(querySql);

            events = readEvents(connection, queryStatement, maximumNumber, queryThreshold);
            done = true;
          }
        catch (FastPurgeInProgressException fastPurgeException)
          {
            // The single-bucket retry is used only when there is more than one bucket and this is
            // the first attempt; otherwise the exception goes to the caller.
            if ((getDatabaseSpecifics().getNumberOfBuckets() > 1) && (searchBucket==-1))
              {
                // The retry bucket comes from getBucketNumber with its flag set to true.
                searchBucket = getDatabaseSpecifics().getBucketNumber(connection, true);

                final Object[] parms = new Object[]{new Integer(searchBucket)};

                msgLogger.logp(Level.INFO, CLASS_NAME, "queryEvents(Connection, String, boolean, int, int)", "CEIDS0047", parms);
                try
                  {
                    if (queryStatement != null)
                      {
                        queryStatement.close();
                        queryStatement = null;
                      }
                  }
                catch (final SQLException closeException)
                  {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "queryEvents(Connection, String, boolean, int, int)");
                  }

                // done stays false, so the loop runs again with SQL rebuilt for just the chosen
                // bucket.
                querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 0, ascendingOrder, -1, searchBucket);
              }
            else
              throw fastPurgeException;
          }
        catch (final SQLException sqlException)
          {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryEvents(Connection, String, boolean, int, int)");
          }
        finally
          {
            try
              {
                // The statement is closed after every pass; after the retry branch it is already
                // null and is skipped here.
                if (queryStatement != null)
                  {
                    queryStatement.close();
                    queryStatement = null;
                  }
              }
            catch (final SQLException sqlException)
              {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryEvents(Connection, String, boolean, int, int)");
              }
          }
        if (trcLogger.isLoggable(Level.FINER))
          trcLogger.exiting(CLASS_NAME, "queryEvents(Connection, String, boolean, int, int)", (events!=null) ? Arrays.asList(events) : null);
      }
    return events;
  }

  /**
   *  Query events associated to the event of the specified Global Instance ID.
   *
   * @param connection    Connection for the operation.
   * @param globalInstanceId       Global instance Id for which to find related events.
   * @param associationType        Type of association for querying, or null for any association.
   * @param maximumNumber          Maximum number to return from the query.
   * @return  an array of the related events.
   * @throws DataStoreException
   */
  protected CommonBaseEvent[] queryByAssociation(final Connection connection,
                                                 final String globalInstanceId,
                                                 final String associationType,
                                                 final int maximumNumber)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "queryByAssociation(Connection, String, String, int, int)", new Object[] {connection, globalInstanceId, associationType, new Integer(maximumNumber)});

    // The anchor event is found first, and its bucket's suffix goes into the association SQL. If
    // the event does not exist, an empty array is returned without running the query.
    final EventQueryResult queryResult = queryByGlobalInstanceId(connection, globalInstanceId);
    CommonBaseEvent[] events = null;

    if (queryResult.getEvent() != null)
      {
        int searchBucket = -1;
        final String tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(queryResult.getBucketNumber());
        String querySql = getDatabaseSpecifics().getSQLForEventAssociationQuery(tableNameSuffix, searchBucket);
        PreparedStatement queryStatement = null;
        boolean          done = false;

        while (!done)
          {
            try
              {
                queryStatement = connection.prepareStatement(querySql);
                int startBucket = 0;
                int endBucket = (getDatabaseSpecifics().getNumberOfBuckets() - 1);

                if (searchBucket != -1)
                  {
                    startBucket = getDatabaseSpecifics().getBucketNumber(connection, false);
                    endBucket = startBucket;
                  }

                // Each bucket takes two parameters, the global id at bucket*2+1 and the
                // association type at bucket*2+2. For example, with 3 buckets the spanning query
                // binds positions 1 to 6, and bucket 2 uses 5 and 6. A null association type is
                // bound as is.
                for (int bucket = startBucket; bucket<=endBucket; bucket++)
                  {
                    queryStatement.setString(bucket*2 + 1, globalInstanceId);
                    queryStatement.setString(bucket*2 + 2, associationType);
                  }

                // maximumNumber is passed as both the maximum and the threshold, so readEvents
                // stops at the maximum before the threshold check can fire.
                events = readEvents(connection, queryStatement, maximumNumber, maximumNumber);
                done = true;
              }
            catch (FastPurgeInProgressException fastPurgeException)
              {
                // Same once-only retry rule as queryEvents: only with several buckets and on the
                // first attempt.
                if ((getDatabaseSpecifics().getNumberOfBuckets() > 1) && (searchBucket==-1))
                  {
                    searchBucket = getDatabaseSpecifics().getBucketNumber(connection, true);

                    final Object[] parms = new Object[]{new Integer(searchBucket)};

                    msgLogger.logp(Level.INFO, CLASS_NAME, "queryByAssociation(Connection, String, String, int, int)", "CEIDS0047", parms);
                    try
                      {
                        if (queryStatement != null)
                          {
                            queryStatement.close();
                            queryStatement = null;
                          }
                      }
                    catch (final SQLException closeException)
                      {
                        getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "queryByAssociation(Connection, String, String, int, int)");
                      }

                    querySql = getDatabaseSpecifics().getSQLForEventAssociationQuery(tableNameSuffix, searchBucket);
                  }
                else
                  throw fastPurgeException;
              }
            catch (final SQLException sqlException)
              {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryByAssociation(Connection, String, String, int, int)");
              }
            finally
              {
                try
                  {
                    if (queryStatement != null)
                      {
                        queryStatement.close();
                        queryStatement = null;
                      }
                  }
                catch (final SQLException sqlException)
                  {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "queryByAssociation(Connection, String, String, int, int)");
                  }
              }
          }
      }
    else
      events = new CommonBaseEvent[0];

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "queryByAssociation(Connection, String, String, int, int)", (events!=null) ? Arrays.asList(events) : null);

    return events;
  }

  /**
   *  Purge events from all tables for this event type which
   *  match the query expression.
   *
   * @param eventSelector         Expression describing events to be deleted.
   * @param transactionSize       Maximum number of events per transaction (commit).
   * @param dataStoreHelperLocal  Reference to the data store session bean for the transaction boundary.
   * @return the number of events deleted.
   * @throws DataStoreException
   */
  protected int purgeEvents(final String eventSelector, final int transactionSize, final DataStoreHelperLocal dataStoreHelperLocal)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", new Object[] {eventSelector, new Integer(transactionSize), dataStoreHelperLocal});

    int totalNumberDeleted = 0;
    // Chunk size caps how many ids each query returns; transactionSize then splits each chunk
    // further.
    final int queryChunkSize = getDatabaseSpecifics().getPurgeQueryChunkSize();
    final int numberOfBuckets = getDatabaseSpecifics().getNumberOfBuckets();
    // Buckets are processed in order from 0 to n-1, each on its own, so a fast purge in one bucket
    // skips only that bucket.
    for (int bucket = 0; bucket<numberOfBuckets; bucket++)
      {
        if (trcLogger.isLoggable(Level.FINEST))
          trcLogger.logp(Level.FINEST, CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", "Deleting events from bucket " + bucket + ".");
        final String tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(bucket);
        // The selector SQL is limited to one chunk for this bucket and then passed through
        // getDirtyReadExpression.
        final String querySql = getDatabaseSpecifics().getDirtyReadExpression(getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 1, true, queryChunkSize, bucket));
        int numberFoundInBucket = 0;
        int numberFoundInChunk;
        int endIndex;
        int chunkNumber = 0;
        List ids = null;
        try
          {
            // The query repeats until it returns no ids, which relies on deleted ids no longer
            // matching. For example, 600 matching events with chunk size 250 give chunks of 250,
            // 250 and 100, then an empty fourth query, with 600 found.
            do
              {
                // Query the ids in chunks and delete them in transactions
                // of at most transactionSize events, looping until no
                // matching events are left.

                chunkNumber++;
                ids = dataStoreHelperLocal.getEventIds(getDatabaseSpecifics(), querySql, queryChunkSize);
                numberFoundInChunk = ids.size();
                numberFoundInBucket += numberFoundInChunk;
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", "There are " + numberFoundInChunk + " ids in chunk number " + chunkNumber + " for bucket " + bucket + ". Beginning the deletion.");

                // Each chunk is cut into sublists of at most transactionSize ids. For example, 250
                // ids with transactionSize 100 become [0,100), [100,200) and [200,250), the last
                // end clamped to the chunk size.
                for (int ii = 0; ii < numberFoundInChunk; ii += transactionSize)
                  {
                    endIndex = ii + transactionSize;
                    if (endIndex > numberFoundInChunk)
                      endIndex = numberFoundInChunk;
                    // Each sublist is handed to deleteEvents in a separate call, with the suffix
                    // naming this bucket's tables.
                    dataStoreHelperLocal.deleteEvents(getDatabaseSpecifics(), ids.subList(ii, endIndex), tableNameSuffix);
                  }

              }
            while (ids.size() > 0);
            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", "A total of  " + numberFoundInBucket + " events were found in bucket " + bucket + ".");
            // The bucket's count is added only after its loop finishes, so when a fast purge
            // exception ends a bucket early, nothing from that bucket is added to the total.
            totalNumberDeleted += numberFoundInBucket;
          }
        catch (FastPurgeInProgressException fastPurgeException)
          {
            // The exception is traced and swallowed so that the remaining buckets are still
            // purged.
            if (trcLogger.isLoggable(Level.FINE))
              trcLogger.throwing(CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", fastPurgeException);
            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", "Fast purge in progress for bucket " + bucket + ". Moving on to the next bucket.");
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "purgeEvents(String,int,DataStoreHelperLocal)", new Integer(totalNumberDeleted));

    return totalNumberDeleted;
  }

  /**
   *  Does the an event exist which matches the selection criteria
   *  in the specified expression.
   *
   * @param connection    JDBC connection for database operation.
   * @param eventSelector Expression describing event selection criteria.
   * @return true if a matching event is found.
   * @throws DataStoreException
   */
  protected boolean eventExists(final Connection connection, final String eventSelector)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "eventExists(Connection, String)", new Object[] {connection, eventSelector});

    boolean eventExists = false;
    int searchBucket = -1;
    // Only whether a first row exists matters; 1 is passed in the position where purgeEvents
    // passes its chunk size.
    String querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 1, true, 1, searchBucket);
    PreparedStatement queryStatement = null;
    ResultSet queryRs = null;
    boolean          done = false;

    while (!done)
      {
        try
          {
            queryStatement = connection.prepareStatement(querySql);
            queryRs = queryStatement.executeQuery();

            // The answer is true when the result has at least one row.
            eventExists = queryRs.next();
            done = true;
          }
        catch (final SQLException sqlException)
          {
            // Unlike queryEvents, the fast purge is detected here directly from the SQLException
            // through isFastPurgeException. It gets the same once-only, multi-bucket retry, and
            // other errors go to the default handler.
            if ((getDatabaseSpecifics().getNumberOfBuckets() > 1) && (searchBucket==-1) && getDatabaseSpecifics().isFastPurgeException(sqlException))
              {
                searchBucket = getDatabaseSpecifics().getBucketNumber(connection, true);

                final Object[] parms = new Object[]{new Integer(searchBucket)};

                msgLogger.logp(Level.INFO, CLASS_NAME, "eventExists(Connection, String)", "CEIDS0047", parms);
                try
                  {
                    if (queryRs != null)
                      {
                        queryRs.close();
                        queryRs = null;
                      }

                    if (queryStatement != null)
                      {
                        queryStatement.close();
                        queryStatement = null;
                      }
                  }
                catch (final SQLException closeException)
                  {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(closeException, "eventExists(Connection, String)");
                  }

                querySql = getDatabaseSpecifics().getSQLForEventSelectorExpression(eventSelector, (short) 1, true, 1, searchBucket);
              }
            else
              getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "eventExists(Connection, String)");
          }
        finally
          {
            try
              {
                // Result set and statement are closed after every pass, so a retry starts from
                // fresh objects.
                if (queryRs != null)
                  {
                    queryRs.close();
                    queryRs = null;
                  }

                if (queryStatement != null)
                  {
                    queryStatement.close();
                    queryStatement = null;
                  }
              }
            catch (final SQLException sqlException)
              {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "eventExists(Connection, String)");
              }
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "eventExists(Connection, String)", Boolean.toString(eventExists));

    return eventExists;
  }

  /**
   *  Create a set of events in the relational database.
   *
   * @param connection              JDBC connection for operation.
   * @param events                  Array of events to create in tables.
   * @throws DataStoreException
   */
  protected void createEvents(final Connection connection, final CommonBaseEvent[] events)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "createEvents(Connection, CommonBaseEvent [])", new Object[] {connection, events});

    // New events go into the bucket that getBucketNumber reports with its flag set to false.
    int                    bucketNumber = getDatabaseSpecifics().getBucketNumber(connection, false);
    boolean                done = false;
    // Allows exactly one retry of the whole batch after a fast purge exception.
    boolean                firstInsertAttempt = true;
    // Fetched up front because every non-null event writes component id rows. The other processors
    // stay null until the first event that needs them.
    ComponentIdProcessor    componentIdProcessor = getComponentIdProcessor();
    AnyElementProcessor      anyElementProcessor = null;
    EventAssociationProcessor eventAssociationProcessor = null;
    EventContextProcessor    eventContextProcessor = null;
    ExtendedDataElementProcessor extendedDataElementProcessor = null;
    MessageTokenProcessor    messageTokenProcessor = null;

    while (!done)
      {
        final String  tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(bucketNumber);

        try
          {
            // Base and component id write statements are prepared on every attempt for the current
            // suffix.
            prepareWriteStatements(connection, tableNameSuffix);
            componentIdProcessor.prepareWriteStatements(connection, tableNameSuffix);

            for (int i = 0; i < events.length; i++)
              {
                // Null entries are skipped and only traced, so the batch continues with the next
                // event.
                if (events[i] != null)
                  {
                    // Each flag is computed once per event. It is passed to writeData for the base
                    // flag columns and also decides which child writes follow.
                    final boolean eventHasContext = Utilities.hasContext(events[i]);
                    final boolean eventHasExtendedElements = Utilities.hasExtendedDataElements(events[i]);
                    final boolean eventHasAnyElements = Utilities.hasAnyElements(events[i]);
                    final boolean eventHasMessageTokens = Utilities.hasMessageTokens(events[i]);
                    final boolean eventHasAssociatedEvents = Utilities.hasEventAssociations(events[i]);
                    final boolean eventHasSituation = Utilities.hasSituation(events[i]);

                    // The base row is written before any child rows of the same event.
                    writeData(connection, events[i], tableNameSuffix, eventHasContext, eventHasSituation, eventHasMessageTokens, eventHasExtendedElements, eventHasAnyElements, eventHasAssociatedEvents);
                    componentIdProcessor.writeData(events[i]);

                    if (eventHasContext)
                      {
                        // A processor is prepared the first time any event in the batch needs it.
                        // For example, in a batch of three where only the second event has
                        // context, context statements are prepared while writing the second event.
                        if (eventContextProcessor == null)
                          {
                            eventContextProcessor = getEventContextProcessor();
                            eventContextProcessor.prepareWriteStatements(connection, tableNameSuffix);
                          }

                        eventContextProcessor.writeData(events[i]);
                      }

                    if (eventHasAnyElements)
                      {
                        if (anyElementProcessor == null)
                          {
                            anyElementProcessor = getAnyElementProcessor();
                            anyElementProcessor.prepareWriteStatements(connection, tableNameSuffix);
                          }

                        anyElementProcessor.writeData(events[i], AnyElementProcessor.COMMON_BASE_EVENT_ELEMENT, events[i].getAny());
                      }

                    if (eventHasAssociatedEvents)
                      {
                        if (eventAssociationProcessor == null)
                          {
                            eventAssociationProcessor = getEventAssociationProcessor();
                            eventAssociationProcessor.prepareWriteStatements(connection, tableNameSuffix);
                          }

                        eventAssociationProcessor.writeData(events[i]);
                      }

                    if (eventHasExtendedElements)
                      {
                        if (extendedDataElementProcessor == null)
                          {
                            extendedDataElementProcessor = getExtendedDataElementProcessor();
                            extendedDataElementProcessor.prepareWriteStatements(connection, tableNameSuffix);
                          }

                        extendedDataElementProcessor.writeData(connection, events[i], tableNameSuffix);
                      }

                    if (eventHasMessageTokens)
                      {
                        if (messageTokenProcessor == null)
                          {
                            messageTokenProcessor = getMessageTokenProcessor();
                            messageTokenProcessor.prepareWriteStatements(connection, tableNameSuffix);
                          }

                        messageTokenProcessor.writeData(events[i]);
                      }
                  }
                else
                  {
                    if (trcLogger.isLoggable(Level.FINE))
                      trcLogger.logp(Level.FINE, CLASS_NAME, "createEvents(Connection, CommonBaseEvent [])", "Event " + i + " is null and is ignored.");
                  }
              }
          }
        catch (final FastPurgeInProgressException fastPurgeException)
          {
            // The bucket may have changed; retry once in the new bucket.

            if (firstInsertAttempt)
              {
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "createEvents(Connection, CommonBaseEvent[])", "This is firstInsertAttempt that caught FastPurgeInProgressException.");
                // A second fast purge exception in the same call is rethrown to the caller.
                firstInsertAttempt = false;
                // The bucket is refreshed with the flag set to true, and the whole batch is
                // retried from the first event into the new suffix.
                bucketNumber = getDatabaseSpecifics().getBucketNumber(connection, true);

                final Object[] parms = new Object[]{new Integer(bucketNumber)};

                msgLogger.logp(Level.INFO, CLASS_NAME, "createEvents(Connection, CommonBaseEvent[])", "CEIDS0047", parms);
              }
            else
              {
                if (trcLogger.isLoggable(Level.FINEST))
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "createEvents(Connection, CommonBaseEvent[])", "This is not the firstInsertAttempt that caught FastPurgeInProgressException.");
                throw fastPurgeException;
              }

            // Close all the write statements
             closeWriteStatements();
             // The lazily prepared processors are closed and their locals nulled, so the retried
             // pass prepares them again for the new suffix. continue skips done = true, but the
             // finally block still runs before the next pass.
             componentIdProcessor.closeWriteStatements();
             if (anyElementProcessor != null)
               {
                 anyElementProcessor.closeWriteStatements();
                 anyElementProcessor = null;
               }
             if (eventAssociationProcessor != null)
               {
                 eventAssociationProcessor.closeWriteStatements();
                 eventAssociationProcessor = null;
               }
             if (eventContextProcessor != null)
               {
                 eventContextProcessor.closeWriteStatements();
                 eventContextProcessor = null;
               }
             if (extendedDataElementProcessor != null)
               {
                 extendedDataElementProcessor.closeWriteStatements();
                 extendedDataElementProcessor = null;
               }
             if (messageTokenProcessor != null)
               {
                 messageTokenProcessor.closeWriteStatements();
                 messageTokenProcessor = null;
               }
             // Need to reattempt the batch.
             continue;
          }
        finally
          {
            // Runs after success, before a retry and on failure. It closes the base and component
            // id statements and every processor this call prepared; the association processor is
            // reached through its getter, which returns the same cached instance.
            closeWriteStatements();
            componentIdProcessor.closeWriteStatements();
            if (anyElementProcessor != null)
              anyElementProcessor.closeWriteStatements();
            if (eventAssociationProcessor != null)
              getEventAssociationProcessor().closeWriteStatements();
            if (eventContextProcessor != null)
              eventContextProcessor.closeWriteStatements();
            if (extendedDataElementProcessor != null)
              extendedDataElementProcessor.closeWriteStatements();
            if (messageTokenProcessor != null)
              messageTokenProcessor.closeWriteStatements();
          }
        // Reached only when the try block completes without the retry path.
        done = true;
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "createEvents(Connection, CommonBaseEvent [])");
  }

  /**
   *  Prepares all the statements that will be necessary during
   *  the update operation for the list of change requests.
   *  Each change request type uses the prepared flag at its own index.
   *
   * @param connection              JDBC connection for database access.
   * @param tableNameSuffix         Table name suffix for working on database buckets.
   * @param eventChangeRequests     Array of change requests
   * @param preparedFlags           Array of flags to indicate which statements have already been prepared.
   * @throws DataStoreException
   */
  public void prepareUpdateStatements(final Connection connection,
                                      final String tableNameSuffix,
                                      final EventChangeRequest[] eventChangeRequests,
                                      final boolean[] preparedFlags)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "prepareUpdateStatements(Connection, String, EventChangeRequest[],boolean[])", new Object[] {connection, tableNameSuffix, eventChangeRequests, preparedFlags});

    // A null request array does nothing and leaves the flags untouched.
    if (eventChangeRequests != null)
      {
        // The base lock and update statements are prepared whenever there is a request array,
        // because lockEvent and updateData run for every event with requests. Flag slot 1 records
        // them.
        prepareUpdateStatements(connection, tableNameSuffix);
        preparedFlags[severityUpdateIndex] = true;

        for (int ii = 0; ii < eventChangeRequests.length; ii++)
          {
            if (eventChangeRequests[ii] != null)
              {
                // The request type doubles as the flag index, so each processor is prepared once
                // until its flag is cleared. Types 2 and 3 both prepare the extended data
                // processor under separate flags. An unknown type throws a RuntimeException, and
                // statements already flagged remain for closing. preparedFlags needs at least
                // seven slots.
                switch(eventChangeRequests[ii].getChangeRequestType())
                  {
                    case 2:
                      if (!preparedFlags[2])
                        {
                          getExtendedDataElementProcessor().prepareUpdateStatements(connection, tableNameSuffix);
                          preparedFlags[2] = true;
                        }
                      break;
                    case 3:
                      if (!preparedFlags[3])
                        {
                          getExtendedDataElementProcessor().prepareUpdateStatements(connection, tableNameSuffix);
                          preparedFlags[3] = true;
                        }
                      break;
                    case 5:
                      if (!preparedFlags[5])
                        {
                          getEventAssociationProcessor().prepareUpdateStatements(connection, tableNameSuffix);
                          preparedFlags[5] = true;
                        }
                      break;
                    case 1:
                      break;
                    case 6:
                      if (!preparedFlags[6])
                        {
                          getEventContextProcessor().prepareUpdateStatements(connection, tableNameSuffix);
                          preparedFlags[6] = true;
                        }
                      break;
                    default:
                      throw new RuntimeException("Change request type " + eventChangeRequests[ii].getChangeRequestType() + " is not valid.");
                  }
              }
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "prepareUpdateStatements(Connection, String, EventChangeRequest[],boolean[])");
  }

  /**
   *  Closes all the update statements. The preparedFlags array indicates
   *  which statements should be closed.
   *
   * @param preparedFlags         Array of flags to indentify which statements were prepared
   * @throws DataStoreException
   */
  public void closeUpdateStatements(final boolean[] preparedFlags)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "closeUpdateStatements(boolean[])", new Object[] {preparedFlags});

    // The base lock and update statements are closed unconditionally, whatever their flag says.
    closeUpdateStatements();
    // Slot 1 is cleared before the loop so the switch never reaches it. Only slots 2, 3, 5 and 6
    // can then be set; any other set slot would reach the default branch and throw.
    preparedFlags[severityUpdateIndex] = false;

    for (int ii = 0; ii < preparedFlags.length; ii++)
      {
        if (preparedFlags[ii])
          {
            switch(ii)
              {
                // Types 2 and 3 share the extended data element processor, so either flag closes
                // it.
                case 2:
                case 3:
                  getExtendedDataElementProcessor().closeUpdateStatements();
                  break;
                case 5:
                  getEventAssociationProcessor().closeUpdateStatements();
                  break;
                case 6:
                  getEventContextProcessor().closeUpdateStatements();
                  break;
                default:
                  throw new RuntimeException("Change request type " + ii + " is not valid.");
              }
            // Cleared flags let the same array be reused when statements are prepared for the next
            // bucket.
            preparedFlags[ii] = false;
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "closeUpdateStatements(boolean[])");
  }

  /**
   *  Apply the updates specified in the update request to the in memory copy
   *  of the event.
   *
   * @param eventUpdateResponse      Response containing the original and updated events.
   * @param eventChangeRequest       The change request to be performed.
   * @throws DataStoreException
   */
  protected void updateDataInMemory(final EventUpdateResponse eventUpdateResponse,
                                    final EventChangeRequest eventChangeRequest)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "updateDataInMemory(EventUpdateResponse,EventChangeRequest)", new Object[] {eventUpdateResponse, eventChangeRequest});

    // Changes go only to the cloned event in the response; the original event stays as it was
    // read.
    final CommonBaseEvent        updatedEvent = eventUpdateResponse.getUpdatedEvent();
    // updateEvents routes only type 1 requests here, and the cast depends on that.
    final UpdateEventAttribute    updateEventAttribute = (UpdateEventAttribute) eventChangeRequest;

    // Elapsed time, priority and repeat count are overwritten whenever the request sets them.
    if (updateEventAttribute.isElapsedTimeSet())
      updatedEvent.setElapsedTime(updateEventAttribute.getElapsedTime());

    if (updateEventAttribute.isPrioritySet())
      updatedEvent.setPriority(updateEventAttribute.getPriority());

    if (updateEventAttribute.isRepeatCountSet())
      updatedEvent.setRepeatCount(updateEventAttribute.getRepeatCount());

    // Severity can be written only once. For example, a stored severity of 30 with a requested 50
    // logs CEIDS0049 and throws SeverityAlreadySetException, while an unset severity with a
    // requested 50 becomes 50.
    if (updatedEvent.isSetSeverity() && updateEventAttribute.isSeveritySet())
      {
        final Object[] parms = new Object[]{eventChangeRequest.getGlobalInstanceId(), new Integer(updateEventAttribute.getSeverity()),new Integer(updatedEvent.getSeverity())};

        if (trcLogger.isLoggable(Level.FINE))
          trcLogger.logp(Level.FINE, CLASS_NAME, "updateDataInMemory(EventUpdateResponse,EventChangeRequest)", "The severity attribute for event with global instance id " + eventChangeRequest.getGlobalInstanceId() + " cannot be set to " + updateEventAttribute.getSeverity() + " because it is already set to " + updatedEvent.getSeverity());
        msgLogger.logp(Level.SEVERE, CLASS_NAME, "updateDataInMemory(EventUpdateResponse,EventChangeRequest)", "CEIDS0049", parms);

        throw new SeverityAlreadySetException(eventChangeRequest.getGlobalInstanceId(), "CEIDS0049", "com.ibm.events.messages.CeiDataStoreMessages", parms);
      }
    else if (!updatedEvent.isSetSeverity() && updateEventAttribute.isSeveritySet())
      updatedEvent.setSeverity(updateEventAttribute.getSeverity());

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "updateDataInMemory(EventUpdateResponse,EventUpdateRequest)");
  }

  /**
   *  Update the base event attribute based on the contents of
   *  the updated event in the event update response.
   *
   * @param connection              JDBC connection for database access.
   * @param eventUpdateResponse     Update response containing the original event and the
   *                                in memory copy of the event which is updated.
   * @throws DataStoreException
   */
  protected void updateData(final Connection connection,
                            final EventUpdateResponse eventUpdateResponse)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "updateData(Connection, EventUpdateResponse)", new Object[] {connection, eventUpdateResponse});

    final CommonBaseEvent  updatedEvent = eventUpdateResponse.getUpdatedEvent();

    // The update statement must have been prepared by prepareUpdateStatements; while it is null,
    // the base row is not touched.
    if (baseEventUpdateStatement != null)
      {
        // Flags are recomputed from the updated event, so context, extended data or associations
        // added or removed by earlier change requests reach the base row. The message-token and
        // any-element flags are not part of this update.
        final boolean hasContext = Utilities.hasContext(updatedEvent);
        final boolean hasExtendedElements = Utilities.hasExtendedDataElements(updatedEvent);
        final boolean hasEventAssociations = Utilities.hasEventAssociations(updatedEvent);

        try
          {
            // The statement is reused across events, so each parameter is either set or explicitly
            // nulled. The short attributes are nulled as TINYINT and elapsed time as BIGINT.
            if (updatedEvent.isSetSeverity())
              baseEventUpdateStatement.setShort(severityUpdateIndex, updatedEvent.getSeverity());
            else
              baseEventUpdateStatement.setNull(severityUpdateIndex, Types.TINYINT);

            if (updatedEvent.isSetPriority())
              baseEventUpdateStatement.setShort(priorityUpdateIndex, updatedEvent.getPriority());
            else
              baseEventUpdateStatement.setNull(priorityUpdateIndex, Types.TINYINT);

            if (updatedEvent.isSetRepeatCount())
              baseEventUpdateStatement.setShort(repeatCountUpdateIndex, updatedEvent.getRepeatCount());
            else
              baseEventUpdateStatement.setNull(repeatCountUpdateIndex, Types.TINYINT);

            if (updatedEvent.isSetElapsedTime())
              baseEventUpdateStatement.setLong(elapsedTimeUpdateIndex, updatedEvent.getElapsedTime());
            else
              baseEventUpdateStatement.setNull(elapsedTimeUpdateIndex, Types.BIGINT);

            baseEventUpdateStatement.setBoolean(hasContextUpdateIndex, hasContext);
            baseEventUpdateStatement.setBoolean(hasExtendedElementUpdateIndex, hasExtendedElements);
            baseEventUpdateStatement.setBoolean(hasAssociatedEventsUpdateIndex, hasEventAssociations);
            // The global instance id is the last parameter and picks the row to update.
            baseEventUpdateStatement.setString(globalIdUpdateIndex, updatedEvent.getGlobalInstanceId());
            // The row count is only traced; zero rows is not treated as an error.
            final int rowsUpdated = baseEventUpdateStatement.executeUpdate();
            if (trcLogger.isLoggable(Level.FINEST))
              trcLogger.logp(Level.FINEST, CLASS_NAME, "updateData(Connection, EventUpdateResponse)", "Number of rows updated (should be 1) : "+ rowsUpdated);
          }
        catch (final SQLException sqlException)
          {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "updateData(Connection, EventUpdateResponse)");
          }
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "updateData(Connection, EventUpdateResponse)");
  }

  /**
   *  Lock the event with the specified Global Instance ID by
   *  performing a select with an update lock.
   *
   * @param globalInstanceId      The requested instance ID to lock.
   * @throws DataStoreException
   *
   * @return result set which was a lock
   */
  protected ResultSet lockEvent(final String globalInstanceId)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "lockEvent(String)", globalInstanceId);

    ResultSet rs = null;

    try
      {
        // lockEventStatement must already be prepared for this event's bucket by
        // prepareUpdateStatements; the id is its only parameter.
        lockEventStatement.setString(1, globalInstanceId);

        rs = lockEventStatement.executeQuery();

        // A missing row raises EventDoesNotExistException; otherwise the result set is left
        // positioned on the row.
        if (!rs.next())
          {
            final Object[] parms = new Object[]{globalInstanceId};

            if (trcLogger.isLoggable(Level.FINE))
              trcLogger.logp(Level.FINE, CLASS_NAME, "lockEvent(String)", "Event with id " + globalInstanceId + " does not exist.");

            msgLogger.logp(Level.SEVERE, CLASS_NAME, "lockEvent(globalInstanceId)", "CEIDS0051", parms);
            throw new EventDoesNotExistException(globalInstanceId, "CEIDS0051", "com.ibm.events.messages.CeiDataStoreMessages", parms);
          }

      }
    catch (final SQLException sqlException)
      {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "lockEvent(String)");
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "lockEvent(String)");

    // The result set is returned open, and the caller closes it. updateEvents does so after all
    // change requests and updateData for that event have run.
    return rs;
  }

  /**
   *  Updates a set of events in the relational database.
   *
   * @param connection              JDBC connection for operation.
   * @param eventUpdateRequests     Array of requests specifying event updates.
   * @throws DataStoreException
   */
  protected EventUpdateResponse[] updateEvents(final Connection connection, final EventUpdateRequest[] eventUpdateRequests)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.entering(CLASS_NAME, "updateEvents(Connection, EventUpdateRequest[])", (eventUpdateRequests!=null) ? Arrays.asList(eventUpdateRequests) : null);

    ResultSet lockRs;
    EventUpdateResponse[] responses = null;
    // Responses have the same length as the requests and use the same positions, so null requests
    // leave null entries.
    responses = new EventUpdateResponse[eventUpdateRequests.length];
    final int[] processOrderIndex = new int[eventUpdateRequests.length];
    int              numberOfEvents = 0;
    EventQueryResult queryResult;
    EventChangeRequest[] eventChangeRequests;
    String           tableNameSuffix;
    int              preparedStatementBucket = -1;
    // Shared across all events in the call, so each processor's update statements are prepared at
    // most once per bucket run.
    final boolean[]  preparedFlags = new boolean[NUMBER_CHANGE_REQUESTS];
    Map elementMap;

    try
      {
        // Process the requests in order of their global instance ids.

        numberOfEvents = Utilities.sortRequestByGuid(eventUpdateRequests, processOrderIndex);
        // sortRequestByGuid fills processOrderIndex and returns how many entries to visit.
        // Requests are visited in that order, but each response is stored at its request's own
        // index. For example, requests with ids C, A, B give order 1, 2, 0, and A's response lands
        // at index 1.
        for (int kk = 0; kk < numberOfEvents; kk++)
          {
            final int ii = processOrderIndex[kk];

            if (eventUpdateRequests[ii] != null)
              {
                // Each event is located first to learn its bucket. A missing id aborts the whole
                // call with EventDoesNotExistException, and the outer finally still closes the
                // update statements.
                queryResult = queryByGlobalInstanceId(connection, eventUpdateRequests[ii].getGlobalInstanceId());

                if (queryResult.getEvent() == null)
                  {
                    final Object[] parms = new Object[]{eventUpdateRequests[ii].getGlobalInstanceId()};

                    if (trcLogger.isLoggable(Level.FINE))
                      trcLogger.logp(Level.FINE, CLASS_NAME, "updateEvents(Connection, EventUpdateRequest[])", "Event with id " + eventUpdateRequests[ii].getGlobalInstanceId() + " does not exist.");

                    msgLogger.logp(Level.SEVERE, CLASS_NAME, "updateEvents(Connection, EventUpdateRequest[])", "CEIDS0051", parms);
                    throw new EventDoesNotExistException(eventUpdateRequests[ii].getGlobalInstanceId(), "CEIDS0051", "com.ibm.events.messages.CeiDataStoreMessages", parms);
                  }
                else
                  {
                    tableNameSuffix = getDatabaseSpecifics().getTableNameSuffix(queryResult.getBucketNumber());

                    responses[ii] = new EventUpdateResponse();
                    // The original is kept exactly as read, while the clone receives the changes,
                    // so both are available to the caller.
                    responses[ii].setOriginalEvent(queryResult.getEvent());
                    // Now construct a modifiable version of the event for our purposes.
                    responses[ii].setUpdatedEvent(CbeClone.clone(queryResult.getEvent()));

                    // Retrieve the ExtendedDataElement map only once for this updated event.
                    elementMap = Utilities.getEdeMap(responses[ii].getUpdatedEvent());
                    // A request with no change requests still gets a response whose original and
                    // clone match, without any lock or database write.
                    eventChangeRequests = eventUpdateRequests[ii].getEventChangeRequests();

                    if (eventChangeRequests != null && eventChangeRequests.length>0)
                      {
                        // Check the bucket for closing and changing of statements.
                        if ((queryResult.getBucketNumber() != preparedStatementBucket) && (preparedStatementBucket != -1))
                          {
                            // Close the current statements
                            closeUpdateStatements(preparedFlags);
                          }

                        // Statements are closed only when the bucket changes from a previous one.
                        // For example, events in buckets 0, 0 and 1 prepare once for bucket 0,
                        // then close and prepare again for bucket 1.
                        preparedStatementBucket = queryResult.getBucketNumber();
                        // Now open any statements for the query
                        prepareUpdateStatements(connection, tableNameSuffix, eventChangeRequests, preparedFlags);

                        // The lock is taken only after the statements are prepared, because
                        // lockEvent uses lockEventStatement.
                        lockRs = lockEvent(eventUpdateRequests[ii].getGlobalInstanceId());

                        try
                          {
                            // Apply each change request while the event is locked.

                            for (int jj = 0; jj < eventChangeRequests.length; jj++)
                              {
                                if (eventChangeRequests[jj] != null)
                                  {
                                    // Dispatch matches prepareUpdateStatements. Type 1 only
                                    // changes the in-memory clone, and the base row is written
                                    // once by updateData after all of this event's requests have
                                    // run.
                                    switch(eventChangeRequests[jj].getChangeRequestType())
                                      {
                                          case 2:
                                          case 3:
                                            getExtendedDataElementProcessor().updateData(connection, responses[ii], eventChangeRequests[jj], tableNameSuffix, elementMap);
                                            break;
                                          case 5:
                                            getEventAssociationProcessor().updateData(connection, responses[ii], eventChangeRequests[jj]);
                                            break;
                                          case 1:
                                            updateDataInMemory(responses[ii], eventChangeRequests[jj]);
                                            break;
                                          case 6:
                                            getEventContextProcessor().updateData(connection, responses[ii], eventChangeRequests[jj]);
                                            break;
                                          default:
                                            throw new RuntimeException("Change request type " + eventChangeRequests[jj].getChangeRequestType() + " is not valid.");
                                      }
                                  }
                              }

                            // Perform any needed updates to the base event table.
                            updateData(connection, responses[ii]);
                          }
                        finally
                          {
                            try
                              {
                                // The lock result set is closed even when a change request or
                                // updateData throws.
                                if (lockRs != null)
                                  {
                                    lockRs.close();
                                    lockRs = null;
                                  }
                              }
                            catch (final SQLException sqlException)
                              {
                                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "updateEvents(Connection, EventUpdateRequest[])");
                              }
                          }
                      }
                  }
              }
          }
      }
    finally
      {
        // Always close the statements
        closeUpdateStatements(preparedFlags);
      }

    if (trcLogger.isLoggable(Level.FINER))
      trcLogger.exiting(CLASS_NAME, "updateEvents(Connection, EventUpdateRequest[])", (responses!=null) ? Arrays.asList(responses) : null);

    return responses;
  }

}
