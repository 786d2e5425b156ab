/*
 * Stores the extended data elements of a common base event in a main element table plus separate
 * value tables, and rebuilds them when the event is read. Writing walks the element tree
 * depth-first and gives each element a key from a per-event counter. Scalar values go into the
 * element row; array and binary values go into string, date-time, integer, float or blob tables.
 * With batch support, rows are queued and flushed table by table at the end. Reading queries the
 * element rows first, rebuilds the tree through a key-to-entry map, then queries only the value
 * tables the element types call for. Updates either rewrite a matched element's value columns or
 * delete and reinsert its row, and new elements take their key from the map size.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.access.AddExtendedDataElement;
import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.access.UpdateExtendedDataElementValues;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreIoException;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.ExtendedDataElementUpdateException;
import com.ibm.events.util.CbeClone;
import com.ibm.events.util.xpath.ExtendedDataElementSelectorFilter;
import com.ibm.events.util.xpath.InvalidEventSelectorException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Reads, writes and updates the extended data elements of events in the
 * data store.
 */
public class ExtendedDataElementProcessor extends WorkRequestProcessor {
  
  private static final String COPYRIGHT = 
    "\nIBM Confidential OCO Source Material\n" +
    "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\n" +
    "The source code for this program is not published or otherwise divested\n" +
    "of its trade secrets, irrespective of what has been deposited with the\n" +
    "U.S. Copyright Office\n";

  /**
   * Fully qualified class name, used both as the name of the two loggers and as the source class
   * in every trace entry, exit and message record.
   */
  private static final String CLASS_NAME = 
    ExtendedDataElementProcessor.class.getName();

  /**
   * Trace logger. Each call site checks isLoggable first, so the argument arrays and concatenated
   * strings are only built when tracing at that level is on.
   */
  private static final Logger trcLogger = 
    Logger.getLogger(CLASS_NAME);

  /**
   * Message logger bound to the data store resource bundle, so the message keys passed to logp
   * resolve to text through that bundle.
   */
  private static final Logger msgLogger = 
    Logger.getLogger(CLASS_NAME, 
                     "com.ibm.events.messages.CeiDataStoreMessages");

  //
  // Indices within the query result set.
  //
  
  /**
   * The index of the global instance identifier within the extended data
   * element query.
   */
  public static final int EDE_QUERY_GLOBAL_ID_INDEX = 1;

  /**
   * Fixed positions of the string, long and float value columns in the main element table.
   * insertExtendedDataElement binds all three for every row, putting NULL in those a type does not
   * use, and readData reads them back by the same positions.
   */
  private static final int EDE_STRING_VALUE_INDEX = 8;

  private static final int EDE_LONG_VALUE_INDEX = 9;

  private static final int EDE_FLOAT_VALUE_INDEX = 10;
  
  /**
   * A constant to identify the parent of a root-level extended data element.
   */
  public static final int NO_PARENT_ELEMENT = -1;
  
  /**
   * A constant to indicate the element key value has not been set.
   */
  public static final int ELEMENT_KEY_NOT_SET = -1;

  //
  // Constants for reading hexadecimal data from the database.
  // 
  
  private static final int BINARY_BUFFER_CHUNK_SIZE = 4096;

  //
  // Column indices.
  //
  
  /**
   * The index of the global instance identifier column.
   */
  protected final int globalIdIndex;
  
  /**
   * The index of the "elementKey" column.
   */
  protected final int elementKeyIndex;
  
  /**
   * The index of the "parentElementKey" column.
   */
  protected final int parentKeyIndex;
  
  /**
   * The index of the name column.
   */
  protected final int nameIndex;
  
  /**
   * The index of the "level" column. 
   */
  protected final int levelIndex;
  
  /**
   * The index of the "position" column.
   */
  protected final int positionIndex;
  
  /**
   * The index of the data type column.
   */
  protected final int dataTypeIndex;
  
  /**
   * The index of the column holding the date-time value as a long.
   */
  protected final int utcValueIndex;
  
  /**
   * The index of the column holding the floating-point value as a string.
   */
  protected final int floatAsStringIndex;
  
  //
  // Bind parameter indices.
  //

  //
  // The following parameters are used for all tables:
  //
  
  /**
   * The index of the global instance identification as a bind parameter. 
   */
  public static final int GLOBAL_ID_PARAMETER = 1;
  
  /**
   * The index of the element key as a bind parameter. 
   */
  public static final int ELEMENT_KEY_PARAMETER = 2;
  
  /**
   * The index of the array index as a bind parameter. 
   */
  public static final int ARRAY_INDEX_PARAMETER = 3;
  
  /**
   * The index of the chunk number as a bind parameter. 
   */
  public static final int CHUNK_NUMBER_PARAMETER = 3;
  
  /**
   * The index of the chunk value to insert as a bind parameter. 
   */
  public static final int CHUNK_VALUE_PARAMETER = 4;
  
  /**
   * The index of the value to insert as a bind parameter. 
   */
  public static final int VALUE_PARAMETER = 4;
  
  //
  // Miscellaneous constants:
  //
  
  /**
   * The value used in batch processing where there is only one parameter set
   * and there are no arrays to process, so the array index is zero. 
   */
  public static final int NON_ARRAY_ARRAY_INDEX_VALUE = 0;
  
  
  //
  // Object variables.
  //

  private PreparedStatement _extendedElementInsertStatement = null;

  /**
   * String array value statements. insertStringValues creates the insert lazily and
   * readStringValues creates the select, each on the connection passed to its first call; they
   * stay open until closeWriteStatements or closeReadStatements releases them.
   */
  private PreparedStatement _stringEdeInsertStatement = null;
  
  private PreparedStatement _stringEdeSelectStatement = null;
  
  /**
   * Date-time array value statements. Like the float, integer and blob statements, they are held
   * only in fields, with no accessors, and are prepared on first use.
   */
  private PreparedStatement dateTimeEdeInsertStatement = null;
  
  private PreparedStatement dateTimeEdeSelectStatement = null;
  
  /**
   * Float and double array value statements, prepared lazily by insertFloatValues and
   * readFloatValues.
   */
  private PreparedStatement floatEdeInsertStatement = null;
  
  private PreparedStatement floatEdeSelectStatement = null;
  
  /**
   * Integer-like array value statements, shared by the byte, short, int, long and boolean array
   * types.
   */
  private PreparedStatement integerEdeInsertStatement = null;
  
  private PreparedStatement integerEdeSelectStatement = null;
  
  /**
   * Blob table insert statements. They come as an array from the database-specific
   * prepareWriteStatements and are handed whole to insertRow; closeWriteStatements closes every
   * entry.
   */
  private PreparedStatement[] hexbinaryEdeInsertStatements = null;
  
  /**
   * Blob select statement. Unlike the other value selects, it is given no fetch size.
   */
  private PreparedStatement hexbinaryEdeSelectStatement = null;

  /**
   * Main element table query. Only prepareReadStatements prepares it, and readData does nothing
   * while it is null.
   */
  private PreparedStatement _extendedDataElementSelectStatement = null;
  
  /**
   * Delete and update statements for a main element row. prepareUpdateStatements prepares them and
   * updateEdeValues passes them to updateEdeInDatabase.
   */
  private PreparedStatement deleteExtendedDataElementStatement = null;
  
  private PreparedStatement updateExtendedDataElementStatement = null;
  
  /**
   * Key counter used while writing one event. writeData resets it to 0, so keys within an event
   * run 0, 1, 2 in the order elements are inserted.
   */
  private int nextExtendedDataElementKey = 0;

  /**
   * The index of the string-valued column in the update statement. 
   */
  public static final int EDE_UPDATE_STRING_VALUE_INDEX = 1;

  /**
   * The index of the long-valued column in the update statement. 
   */
  public static final int EDE_UPDATE_LONG_VALUE_INDEX = 2;

  /**
   * The index of the floating-point-valued column in the update statement. 
   */
  public static final int EDE_UPDATE_FLOAT_VALUE_INDEX = 3;

  /**
   * The index of the global instance identification column in the update
   * statement.
   */
  public static final int EDE_UPDATE_GLOBAL_ID_INDEX=4;

  /**
   * The index of the element key column in the update statement.
   */
  public static final int EDE_UPDATE_ELEMENT_KEY_INDEX=5;

  /**
   * The index of the global instance identification column in the delete
   * statement.
   */
  public static final int EDE_DELETE_GLOBAL_ID_INDEX = 1;

  /**
   * The index of the element key column in the delete statement.
   */
  public static final int EDE_DELETE_ELEMENT_KEY_INDEX = 2;
  
  /**
   * Constructor.
   * 
   * @param databaseSpecifics
   *          The database-specific information for this particular database.
   */
  public ExtendedDataElementProcessor(
    DatabaseSpecifics databaseSpecifics
  )
    throws DataStoreException
    {
    // The superclass keeps the database specifics. Every later lookup of table names, SQL text,
    // fetch size and batch support goes through them.
    super(databaseSpecifics);
    
    // Column ordinal positions are read once here from the table metadata. They later serve as
    // column indexes when reading result sets and as bind indexes for the insert statements. The
    // second use holds only while each generated insert lists the table's columns in ordinal
    // order.
    Table extendedDataElementTable = 
      (Table) getDatabaseSpecifics().getTableMap().get(
        getDatabaseSpecifics().getExtendedDataElementTableName());
    
    //
    // Retrieve the column indices from the table object.
    //

    this.globalIdIndex =
      extendedDataElementTable.getTableColumn(
          "CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
    
    this.nameIndex =
      extendedDataElementTable.getTableColumn(
        "CommonBaseEvent/extendedDataElements/@name").getOrdinalPosition();
    
    // The element key and parent key columns carry the tree structure. Keys are unique only within
    // one event id, so rows are identified by event id and key together.
    this.elementKeyIndex =
      extendedDataElementTable.getTableColumn(
        "elementKey").getOrdinalPosition();

    this.parentKeyIndex = 
      extendedDataElementTable.getTableColumn(
        "parentElementKey").getOrdinalPosition();

    this.levelIndex =
      extendedDataElementTable.getTableColumn(
        "level").getOrdinalPosition();
    this.positionIndex =
      extendedDataElementTable.getTableColumn(
        "position").getOrdinalPosition();
    
    this.dataTypeIndex =
      extendedDataElementTable.getTableColumn(
        "CommonBaseEvent/extendedDataElements/@type").getOrdinalPosition();
    
    // The date-time table holds the date as a long and the float table holds the float as text.
    // Their ordinals are kept so the inserts can bind them by position and readFloatValues can
    // read the text back.
    final Table dateTimeValueTable = 
      (Table) getDatabaseSpecifics().getTableMap().get(
        getDatabaseSpecifics().getDatetimeEdeTableName());
    
    // Ordinal of the date's long form in the date-time table, bound by insertDateTimeValues.
    utcValueIndex =
      dateTimeValueTable.getTableColumn(
        "dateTimeAsLong").getOrdinalPosition();

    final Table floatValueTable = 
      (Table) getDatabaseSpecifics().getTableMap().get(
        getDatabaseSpecifics().getFloatEdeTableName());

    // Ordinal of the float's text form in the float table. insertFloatValues binds it and
    // readFloatValues reads it, so one value serves both purposes.
    floatAsStringIndex =
      floatValueTable.getTableColumn(
        "floatAsString").getOrdinalPosition();

    return;
  }
  
  /**
   * Accessors exist only for the main insert, main select and string insert and select statements.
   * The other statements are reached through their fields.
   */
  protected PreparedStatement getExtendedElementInsertStatement() {
    return _extendedElementInsertStatement;
  }

  protected void setExtendedElementInsertStatement(
    final PreparedStatement extendedElementInsertStatement
  ) {
    _extendedElementInsertStatement = extendedElementInsertStatement;
    return;
  }
  
  protected PreparedStatement getStringEdeInsertStatement() {
    return _stringEdeInsertStatement;
  }

  protected void setStringEdeInsertStatement(
    final PreparedStatement stringEdeInsertStatement
  ) {
    _stringEdeInsertStatement = stringEdeInsertStatement;
    return;
  }
  
  protected PreparedStatement getExtendedDataElementSelectStatement() {
    return _extendedDataElementSelectStatement;
  }

  protected void setExtendedDataElementSelectStatement(
    final PreparedStatement extendedDataElementSelectStatement
  ) {
    _extendedDataElementSelectStatement = extendedDataElementSelectStatement;
    return;
  }
  
  protected PreparedStatement getStringEdeSelectStatement() {
    return _stringEdeSelectStatement;
  }

  protected void setStringEdeSelectStatement(
    final PreparedStatement stringEdeSelectStatement
  ) {
    _stringEdeSelectStatement = stringEdeSelectStatement;
    return;
  }
  
  /**
   * Post-increment: returns the current key, then advances. After a reset the first element gets
   * 0, the next 1, and so on.
   */
  protected int getNextExtendedElementKey() {
    return nextExtendedDataElementKey++;
  }
  
  /**
   * Called at the start of writeData so each event's keys restart at 0. Keys are therefore unique
   * only within one event's global instance id.
   */
  protected void resetNextExtendedElementKey() {
    nextExtendedDataElementKey = 0;
  }
  
  /**
   * Closes every insert statement this class may have prepared and nulls each field, so the next
   * write prepares fresh ones on whatever connection it is given. Fields already null are skipped,
   * so a second call does nothing. If a close fails, the exception goes to the database-specific
   * handler and the closes later in the try block are not reached.
   */
  public void closeWriteStatements() throws DataStoreException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
    }
    
    try {
      PreparedStatement extendedElementInsertStatement =
        getExtendedElementInsertStatement();
      if (extendedElementInsertStatement != null) {
        extendedElementInsertStatement.close();
        setExtendedElementInsertStatement(null);
      }
      
      PreparedStatement stringEdeInsertStatement =
        getStringEdeInsertStatement();
      if (stringEdeInsertStatement != null) {
        stringEdeInsertStatement.close();
        setStringEdeInsertStatement(null);
      }
      
      if (dateTimeEdeInsertStatement != null) {
        dateTimeEdeInsertStatement.close();
        dateTimeEdeInsertStatement = null;
      }
      
      if (floatEdeInsertStatement != null) {
        floatEdeInsertStatement.close();
        floatEdeInsertStatement = null;
      }
      
      if (integerEdeInsertStatement != null) {
        integerEdeInsertStatement.close();
        integerEdeInsertStatement = null;
      }
      
      // Each blob insert statement in the array is closed and cleared before the array itself is
      // dropped.
      if (hexbinaryEdeInsertStatements != null) {
        for (int i=0; i < hexbinaryEdeInsertStatements.length; i++) {
          hexbinaryEdeInsertStatements[i].close();
          hexbinaryEdeInsertStatements[i] = null;
        }
        hexbinaryEdeInsertStatements = null;
      }

    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
                                                        "closeWriteStatements()");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
    }

    return;
  }

  /**
   * Prepares only the main element query, and only if it is not already open. Calling this again
   * with another suffix keeps the first statement. The value-table selects are prepared later, on
   * first need, by the individual read methods.
   */
  public void prepareReadStatements(
    Connection conn, 
    String     suffix 
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "prepareReadStatements(Connection, String)",
                         new Object [] { conn, suffix });
    }
    
    PreparedStatement extendedDataElementSelectStatement = 
      getExtendedDataElementSelectStatement();
    
    // The query SQL is built from the suffix only when a new statement is needed.
    if (extendedDataElementSelectStatement == null) {
      String extendedDataElementQuerySql = 
        getDatabaseSpecifics().getSQLForExtendedDataElementQuery(suffix);
      
      try {
        extendedDataElementSelectStatement = 
          conn.prepareStatement(extendedDataElementQuerySql);
        setExtendedDataElementSelectStatement(
          extendedDataElementSelectStatement);
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler
          (sqlException, "prepareReadStatements(Connection, String)");
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
    }

    return;
  }

  /**
   * Closes the main query and every value-table select, nulling each so the next read prepares
   * them again on the connection it is given.
   */
  public void closeReadStatements() throws DataStoreException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "closeReadStatements()");
    }
    
    try {
      final PreparedStatement extendedDataElementSelectStatement = 
        getExtendedDataElementSelectStatement();
      if (extendedDataElementSelectStatement != null) {
        extendedDataElementSelectStatement.close();
        setExtendedDataElementSelectStatement(null);
      }
      
      final PreparedStatement stringEdeSelectStatement = 
        getStringEdeSelectStatement();
      if (stringEdeSelectStatement != null) {
        stringEdeSelectStatement.close();
        setStringEdeSelectStatement(null);
      }
      
      if (dateTimeEdeSelectStatement != null) {
        dateTimeEdeSelectStatement.close();
        dateTimeEdeSelectStatement = null;
      }
      
      if (integerEdeSelectStatement != null) {
        integerEdeSelectStatement.close();
        integerEdeSelectStatement = null;
      }

      if (floatEdeSelectStatement != null) {
        floatEdeSelectStatement.close();
        floatEdeSelectStatement = null;
      }
      
      if (hexbinaryEdeSelectStatement != null) {
        hexbinaryEdeSelectStatement.close();
        hexbinaryEdeSelectStatement = null;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
                                                        "closeReadStatements()");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
    }
    
    return;
  }

  /**
   * Prepares the delete-by-primary-key and value-update statements on the main element table for
   * the given suffix. Unlike the read and write preparations, it prepares both on every call.
   */
  public void prepareUpdateStatements(
    Connection conn,
    String     suffix 
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(
       CLASS_NAME, 
       "prepareUpdateStatements(Connection, String)",
       new Object [] { conn, suffix });
    }
    
    String deleteExtendedDataElementSql = 
      getDatabaseSpecifics().getSqlForRowDeletionByPrimaryKey(
      getDatabaseSpecifics().getExtendedDataElementTableName(), suffix);
    
    String updateExtendedDataElementSql =
      getDatabaseSpecifics().getSqlForExtendedDataElementUpdate(suffix);
    
    try {
      // Both statements are prepared on this connection with this suffix. updateEdeValues later
      // hands them to updateEdeInDatabase.
      deleteExtendedDataElementStatement = 
        conn.prepareStatement(deleteExtendedDataElementSql);
      
      updateExtendedDataElementStatement =
        conn.prepareStatement(updateExtendedDataElementSql);
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        "prepareUpdateStatements(Connection, String)");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "prepareUpdateStatements(Connection, String)");
    }

    return;
  }

  /**
   * Update work can insert rows, both for added elements and for delete-and-reinsert of array
   * types. Closing the update statements therefore first closes all write statements too.
   */
  public void closeUpdateStatements() throws DataStoreException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "closeUpdateStatements()");
    }
    
    // Runs before the delete and update statements are closed. Because it is called inside this
    // method's own sequence, a failure there stops the rest only if the handler throws.
    closeWriteStatements();
    
    try {
      if (deleteExtendedDataElementStatement != null) {
        deleteExtendedDataElementStatement.close();
        deleteExtendedDataElementStatement = null;
      }
      
      if (updateExtendedDataElementStatement != null) {
        updateExtendedDataElementStatement.close();
        updateExtendedDataElementStatement = null;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
                                                        "closeUpdateStatements()");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "closeUpdateStatements()");
    }

    return;
  }

  /**
   * Prepares the main element insert if it is not already open. insertExtendedDataElement uses
   * that statement without a null check, so this must run before any element insert; that is why
   * the add and update paths call it first.
   */
  public void prepareWriteStatements(
    Connection conn,
    String     suffix 
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "prepareWriteStatements(Connection, String)",
                         new Object [] { conn, suffix });
    }

    PreparedStatement extendedElementInsertStatement = 
      getExtendedElementInsertStatement();
    
    if (extendedElementInsertStatement == null) {
      String extendedDataElementInsertSql = 
        getDatabaseSpecifics().getSQLForInsert(
          getDatabaseSpecifics().getExtendedDataElementTableName(), 
          suffix);
      
      try {
        extendedElementInsertStatement = 
          conn.prepareStatement(extendedDataElementInsertSql);
        
        setExtendedElementInsertStatement(extendedElementInsertStatement);
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
          "prepareWriteStatements(Connection, String)");
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "prepareWriteStatements(Connection, String)");
    }

    return;
  }

  /**
   * Writes one row per string array entry into the string values table, binding event id, element
   * key, array index and value at parameters 1 to 4. With batch support the rows are only queued
   * and reach the database when flushInsertBatches runs; otherwise each row is executed at once.
   */
  protected void insertStringValues(
    Connection connection,
    String     globalInstanceId,
    int        elementKey,
    ExtendedDataElement extendedDataElement,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "insertStringValues(Connection, String, int, ExtendedDataElement, String)",
                         new Object [] { connection, globalInstanceId, new Integer(elementKey), extendedDataElement, suffix });
    }
    
    try {
      PreparedStatement stringEdeInsertStatement = 
        getStringEdeInsertStatement();
      
      // Prepared on the first call, with that call's connection and suffix, and reused afterwards.
      if (stringEdeInsertStatement == null) {
        String stringEdeInsertSql =
          getDatabaseSpecifics().getSQLForInsert(
            getDatabaseSpecifics().getStringEdeTableName(),
            suffix);
        
        stringEdeInsertStatement = 
          connection.prepareStatement(stringEdeInsertSql);
        
        setStringEdeInsertStatement(stringEdeInsertStatement);
      }

      //
      // First, check to see if JDBC driver supports batch updates.
      //
      
      final boolean supportsBatchUpdates =
        getDatabaseSpecifics().getSupportsBatchUpdates();

      // An empty array writes nothing. All four parameters are rebound on every pass because one
      // statement is reused across rows and elements.
      String[] values = extendedDataElement.getValuesAsStringArray();
      
      for (int i=0; i < values.length; i++) {
        stringEdeInsertStatement.setString(
          GLOBAL_ID_PARAMETER,
          globalInstanceId);
        
        stringEdeInsertStatement.setInt(
          ELEMENT_KEY_PARAMETER,
          elementKey);

        // The array index lets readStringValues put each value back at its original position.
        stringEdeInsertStatement.setInt(
          ARRAY_INDEX_PARAMETER,
          i);

        stringEdeInsertStatement.setString(VALUE_PARAMETER,values[i]);
        
        //
        // If batch updates are supported, then add to the batch. Otherwise,
        // go ahead and execute the statement right now.
        //
        
        if (supportsBatchUpdates) {
          // addBatch copies the current parameter set into the batch, so the next pass can
          // overwrite the parameters freely.
          stringEdeInsertStatement.addBatch();
        }
        else {
          int insertCount =
            stringEdeInsertStatement.executeUpdate();
          
          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST,
                           CLASS_NAME,
                           "insertStringValues(Connection, String, int, ExtendedDataElement, String)",
                           "executeUpdate() return value: " + insertCount);
          }
        }
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        "insertStringValues(Connection, String, int, ExtendedDataElement, String)");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "insertStringValues(Connection, String, int, ExtendedDataElement, String)");
    }

    return;
  }

  /**
   * Loads all string array values of one event and hands them to assignArrayValues, which stores
   * them into the elements found in edeMap by key. Rows are gathered per element key. A new key
   * starts a new array whose length is that row's array index plus one, so the query has to return
   * each key's rows together, highest index first.
   */
  protected void readStringValues(
    final Connection connection,
    final String     globalInstanceId,
    final Map        edeMap,
    final String     suffix
  )
    throws DataStoreException 
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "readStringValues(Connection, String, Map, String)",
                         new Object [] { connection, globalInstanceId, edeMap, suffix });
    }

    ResultSet valueRs = null;

    // Maps each element key to its array of values.
    Map    arrayValuesMap    = new HashMap();
    
    try {
      PreparedStatement stringEdeSelectStatement =
        getStringEdeSelectStatement();
      
      // The select is created once, with its fetch size, and reused for later events.
      if (stringEdeSelectStatement == null) {
        String stringEdeSelectSql = 
          getDatabaseSpecifics().getSQLForEventDataQuery(
            getDatabaseSpecifics().getStringEdeTableName(), suffix);
          
          stringEdeSelectStatement = 
            connection.prepareStatement(stringEdeSelectSql);
          
          setStringEdeSelectStatement(stringEdeSelectStatement);
          
          stringEdeSelectStatement.setFetchSize
            (getDatabaseSpecifics().getStatementFetchSize());
      }

      // Only the event id is bound, so one query returns the string value rows of every element of
      // the event at once.
      stringEdeSelectStatement.setString(
        EDE_QUERY_GLOBAL_ID_INDEX,
        globalInstanceId);
      
      //
      // Retrieve the columns of interest.
      //
        
      valueRs = stringEdeSelectStatement.executeQuery();
        
      int    elementKey          = -1;
      int    previousElementKey  = -1;
      int    arrayIndex          = -1;
      String value               = null;
      
      Integer elementKeyAsInteger = null;

      String [] valueArray = null; 
      ExtendedDataElement extendedDataElement = null;

      // Column 2 is the element key, 3 the array index and 4 the value: the same positions the
      // insert binds.
      while (valueRs.next()) {
        elementKey = valueRs.getInt(2);
        arrayIndex = valueRs.getInt(3);
        value = valueRs.getString(4);

		// The element entry is looked up only when the key changes from the previous row.
		if (previousElementKey != elementKey) {
          elementKeyAsInteger = new Integer(elementKey);
          extendedDataElement = ((ExtendedDataElementMapEntry)edeMap.get(elementKeyAsInteger)).getExtendedDataElement();
        }

		if (previousElementKey != elementKey) {
          // Example: rows for key 3 with indexes 2, 1 and 0 create a String[3] on the first row,
          // then fill slots 2, 1 and 0 in turn.
          valueArray        = new String[arrayIndex+1];
          arrayValuesMap.put(elementKeyAsInteger,valueArray);
        }
        
        // valueArray still refers to the array created for the current key, because the key has
        // not changed since that array was made.
        valueArray[arrayIndex] = value;
        
        previousElementKey = elementKey;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics()
        .defaultSqlExceptionHandler(
          sqlException, "readStringValues(Connection, String, Map, String)");
    }
    finally {
      try {
        if (valueRs != null) {
          valueRs.close();
          valueRs = null;
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics()
          .defaultSqlExceptionHandler(
            sqlException, "readStringValues(Connection, String, Map, String)");
      }
    }

    // Runs after the result set is closed. For an event with no string rows the map is empty and
    // nothing is assigned.
    assignArrayValues(edeMap, arrayValuesMap);

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "readStringValues(Connection, String, Map, String)");
    }
    return;
  }

  /**
   * Like insertStringValues, writes one row per entry, but each row also carries the date as a
   * long in the column at utcValueIndex. The string and long arrays are read at the same index, so
   * the element has to return them with matching lengths.
   */
  protected void insertDateTimeValues(
    Connection connection,
    String     globalInstanceId,
    int        elementKey,
    ExtendedDataElement extendedDataElement,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)",
        new Object [] { 
          connection, globalInstanceId, new Integer(elementKey), suffix });
    }
    
    try {
      if (dateTimeEdeInsertStatement == null) {
        String dateTimeEdeInsertSql =
          getDatabaseSpecifics().getSQLForInsert(
            getDatabaseSpecifics().getDatetimeEdeTableName(),
            suffix);
        
        dateTimeEdeInsertStatement = 
          connection.prepareStatement(dateTimeEdeInsertSql);
      }

      //
      // First, check to see if JDBC driver supports batch updates.
      //
      
      final boolean supportsBatchUpdates =
        getDatabaseSpecifics().getSupportsBatchUpdates();

      // The string form goes to the value parameter, and that is what readDateTimeValues restores.
      // The long form is written alongside it.
      String [] dateTimeValues = extendedDataElement.getValuesAsDateArray();
      long [] utcValues = extendedDataElement.getValuesAsDateAsLongArray();

      for (int i=0; i < dateTimeValues.length; i++) {
        dateTimeEdeInsertStatement.setString(
          GLOBAL_ID_PARAMETER, globalInstanceId);
        
        dateTimeEdeInsertStatement.setInt(
          ELEMENT_KEY_PARAMETER, elementKey);

        dateTimeEdeInsertStatement.setInt(
          ARRAY_INDEX_PARAMETER, i);

        dateTimeEdeInsertStatement.setString(
          VALUE_PARAMETER, dateTimeValues[i]);
        
        // utcValueIndex is a table column ordinal, used here as a bind index.
        dateTimeEdeInsertStatement.setLong(
          utcValueIndex, utcValues[i]);
        
        //
        // If batch updates are supported, then add to the batch. Otherwise,
        // go ahead and execute the statement right now.
        //
        
        if (supportsBatchUpdates) {
          dateTimeEdeInsertStatement.addBatch();
        }
        else {
          int insertCount =
            dateTimeEdeInsertStatement.executeUpdate();
          
          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST,
                           CLASS_NAME,
              "insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)",
              "executeUpdate() return value: " + insertCount);
          }
        }
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        "insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertDateTimeValues(Connection, String, int, ExtendedDataElement, String)");
    }

    return;
  }

  /**
   * Same grouping and sizing as readStringValues. It reads the stored date strings from column 4
   * into one String array per element key; the long column is not read back.
   */
  protected void readDateTimeValues(
    Connection connection,
    final String     globalInstanceId,
    final Map        edeMap,
    final String     suffix
  )
    throws DataStoreException 
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "readDateTimeValues(Connection, String, Map, String)",
        new Object [] { connection, globalInstanceId, edeMap, suffix });
    }

    ResultSet valueRs = null;

    // Maps each element key to its array of values.
    Map    arrayValuesMap    = new HashMap();
    
    try {
      // Prepared on the first call, with the configured fetch size, and reused afterwards.
      if (dateTimeEdeSelectStatement == null) {
        String dateTimeEdeSelectSql = 
          getDatabaseSpecifics().getSQLForEventDataQuery(
            getDatabaseSpecifics().getDatetimeEdeTableName(), suffix);
          
          dateTimeEdeSelectStatement = 
            connection.prepareStatement(dateTimeEdeSelectSql);
          
          dateTimeEdeSelectStatement.setFetchSize
            (getDatabaseSpecifics().getStatementFetchSize());
      }

      dateTimeEdeSelectStatement.setString(
        EDE_QUERY_GLOBAL_ID_INDEX,
        globalInstanceId);
      
      //
      // Retrieve the columns of interest.
      //
        
      valueRs = dateTimeEdeSelectStatement.executeQuery();
        
      int    elementKey          = -1;
      int    previousElementKey  = -1;
      int    arrayIndex          = -1;
      String value               = null;
      
      Integer elementKeyAsInteger = null;

      String [] valueArray = null; 
      ExtendedDataElement extendedDataElement = null;

      while (valueRs.next()) {
        elementKey = valueRs.getInt(2);
        arrayIndex = valueRs.getInt(3);
        value = valueRs.getString(4);

		if (previousElementKey != elementKey) {
          elementKeyAsInteger = new Integer(elementKey);
          extendedDataElement = ((ExtendedDataElementMapEntry)edeMap.get(elementKeyAsInteger)).getExtendedDataElement();
        }

		if (previousElementKey != elementKey) {
          valueArray        = new String[arrayIndex+1];
          arrayValuesMap.put(elementKeyAsInteger,valueArray);
        }
        
        valueArray[arrayIndex] = value;
        
        previousElementKey = elementKey;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics()
        .defaultSqlExceptionHandler(
          sqlException, "readDateTimeValues(Connection, String, Map, String)");
    }
    finally {
      try {
        if (valueRs != null) {
          valueRs.close();
          valueRs = null;
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics()
          .defaultSqlExceptionHandler(
            sqlException, "readDateTimeValues(Connection, String, Map, Map, String)");
      }
    }

    assignArrayValues(edeMap, arrayValuesMap);

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "readDateTimeValues(Connection, String, Map, String)");
    }
    return;
  }

  /**
   * Stores a hexBinary element's bytes as a single blob-table row: event id, element key, chunk
   * number 0 and the bytes. Null or zero-length data writes no row, so readHexBinaryValues finds
   * nothing for that element and leaves its value unset.
   */
  protected void insertHexBinaryData(
    Connection connection,
    CommonBaseEvent commonBaseEvent,
    int        elementKey,
    ExtendedDataElement extendedDataElement,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "insertHexBinaryData(Connection, CommonBaseEvent, int, ExtendedDataElement, String)",
        new Object [] { 
          connection, commonBaseEvent, new Integer(elementKey), extendedDataElement, suffix });
    }
    
    // Read before any database work, so an empty value skips the batch flush as well as the
    // insert.
    byte [] blobData = extendedDataElement.getHexValueAsByteArray();
    
    if ((blobData != null) && (blobData.length > 0)) {
      //
      // Flush the pending extended data element rows before the blob row is
      // inserted.
      //
      
      if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
        try {
          PreparedStatement extendedElementInsertStatement =
            getExtendedElementInsertStatement();

          // With batch support, this element's own main-table row is still queued in the main
          // insert batch. Executing that batch first makes the element rows reach the database
          // before the blob row is written through insertRow.
          int [] returnValues = 
            extendedElementInsertStatement.executeBatch();

          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST,
                           CLASS_NAME, 
              "insertHexBinaryData(Connection, CommonBaseEvent, int, ExtendedDataElement, String)",
              "executeBatch() return values: " + 
              Utilities.traceIntArray(returnValues));
          }
        }
        catch (SQLException sqlException) {
          getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
            "insertHexBinaryData(Connection, CommonBaseEvent, int, ExtendedDataElement, String)");
        }
      }

      // The blob table's description is looked up on every call; only the statements derived from
      // it are cached.
      final Table blobTable = 
        (Table) getDatabaseSpecifics().getTableMap().get(
        getDatabaseSpecifics().getBlobEdeTableName());
      
      // The blob statements are prepared once, for the first hexBinary element, through the
      // database-specific helper rather than a single prepareStatement call.
      if (hexbinaryEdeInsertStatements == null) {
        hexbinaryEdeInsertStatements = 
          getDatabaseSpecifics().prepareWriteStatements(
            connection, blobTable, suffix);
      }
      
      //
      // Insert the blob row for this element.
      //
      
      Object [] data = new Object [4];

      // Values in the order event id, element key, chunk number, data; the two numbers are wrapped
      // as BigDecimal.
      data[0] = commonBaseEvent.getGlobalInstanceId();
      data[1] = new BigDecimal(elementKey);
      // Chunk number 0: the whole value is written as one chunk.
      data[2] = new BigDecimal(0);
      data[3] = blobData;

      // insertRow receives the event, the prepared blob statements, the table description and the
      // four values built above.
      getDatabaseSpecifics().insertRow(commonBaseEvent,
                                       hexbinaryEdeInsertStatements, 
                                       blobTable,
                                       data);
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertHexBinaryData(Connection, CommonBaseEvent, int, ExtendedDataElement, String)");
    }
    
    return;
  }

  /**
   * Reads every blob row of the event and sets each element's hex value. When the driver supports
   * blob streams, the value column is read as a stream in 4096-byte chunks and joined; otherwise
   * getBytes returns it in one call. Elements are found in edeMap by the key in column 2.
   */
  protected void readHexBinaryValues(
    final Connection connection,
    final String     globalInstanceId,
    final Map        edeMap,
    final String     suffix
  )
    throws DataStoreException 
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "readHexBinaryValues(Connection, String, Map, String)",
                         new Object [] { connection, globalInstanceId, edeMap, suffix });
    }
    
    ResultSet binaryDataRs = null;
    
    try {
      // Checked once per call and applied to every row.
      final boolean supportsBlobStreams = 
        getDatabaseSpecifics().getSupportsBlobStreams();
      
      if (hexbinaryEdeSelectStatement == null) {
        String binaryDataSelectSql = 
          getDatabaseSpecifics().getSQLForEventDataQuery(
            getDatabaseSpecifics().getBlobEdeTableName(), suffix);

        hexbinaryEdeSelectStatement = 
          connection.prepareStatement(binaryDataSelectSql);
      }
      
      //
      // Retrieve the binary data for this event.
      //
      
      hexbinaryEdeSelectStatement.setString(
        EDE_QUERY_GLOBAL_ID_INDEX, globalInstanceId);
      
      binaryDataRs = hexbinaryEdeSelectStatement.executeQuery();

      int    elementKey;
    
      while (binaryDataRs.next()) {
        // Only the key is read directly here; the data comes from column 4 through
        // CHUNK_VALUE_PARAMETER.
        elementKey = binaryDataRs.getInt(2);

        //
        // If the blob stream ResultSet method is supported, use it:
        //

        byte [] data = null;

        if (supportsBlobStreams) {
          //
          // Read the stream in chunks and combine them into one byte array.
          //
          int totalBytes = 0;
          int numberLastRead = 0;
          
          // An initial capacity of 5 is only a sizing hint; the list grows as chunks are added.
          List chunkList = new ArrayList(5);
          
          InputStream in = null;

          try {
            try {
              //
              // Loop until we have read out all of the data.
              //
              in = binaryDataRs.getBinaryStream(CHUNK_VALUE_PARAMETER);

              // Each pass allocates a fresh buffer because the list keeps a reference to every
              // chunk it adds. read returns -1 at the end of the stream, which ends the loop; a
              // return of 0 adds nothing and reads again.
              do {
                byte [] buffer = new byte [BINARY_BUFFER_CHUNK_SIZE];

                numberLastRead = in.read(buffer);
                
                if (numberLastRead > 0) {
                  totalBytes += numberLastRead;
                  // Trims the buffer to the bytes actually read. For example, a 10000-byte value
                  // yields chunks of 4096, 4096 and 1808 bytes.
                  buffer = Utilities.resizeByteArray(buffer, numberLastRead);
                  chunkList.add(buffer);
                }
              } while (numberLastRead >= 0);
            }
            finally {
              // The stream is closed even when a read throws, before the IOException handler below
              // runs.
              if (in != null) {
                in.close();
                in = null;
              }
            }
          }
          catch (IOException ioException) {
            Object [] params = { globalInstanceId };

            if (trcLogger.isLoggable(Level.FINE)) {
              trcLogger.throwing(CLASS_NAME, 
                                 "readHexBinaryValues(Connection, String, Map, String)",
                                 ioException);
            }                
                
            // The message key and the event id are passed to the message logger, which resolves
            // them through its bundle.
            msgLogger.logp(Level.SEVERE, 
                           CLASS_NAME, 
              "readHexBinaryValues(Connection, String, Map, String)", 
              "CEIDS0030", 
              params);                
                
            // A stream failure is rethrown as a data store I/O exception carrying the event id and
            // the original cause. The outer finally still closes the result set.
            throw new DataStoreIoException("CEIDS0030", 
              "com.ibm.events.messages.CeiDataStoreMessages",
              params, ioException);
          }

          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST, 
                           CLASS_NAME, 
              "readHexBinaryValues(Connection, String, Map, String)", 
              "A total of " + totalBytes + " bytes were read from the stream.");
          }
      
          // Joins the chunks in list order into one array. totalBytes holds the same length and is
          // used only for tracing.
          data = Utilities.combineByteArrays(chunkList);
        }
        else {
          //
          // Just retrieve the data via the binary data accessor method.
          //

          data = 
            binaryDataRs.getBytes(CHUNK_VALUE_PARAMETER);
        }
        
        //
        // Assign the binary data to its extended data element.
        //
        
        if (data != null) {
          // A null result leaves the element's hex value untouched. A key missing from edeMap is
          // not checked here.
          final ExtendedDataElement extendedDataElement = 
            ((ExtendedDataElementMapEntry)edeMap
              .get(new Integer(elementKey))).getExtendedDataElement();
          
          extendedDataElement.setHexValueAsByteArray(data);
        }
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics()
        .defaultSqlExceptionHandler(
          sqlException,
          "readHexBinaryValues(Connection, String, Map, String)");
    }
    finally {
      try {
        if (binaryDataRs != null) {
          binaryDataRs.close();
          binaryDataRs = null;
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics()
          .defaultSqlExceptionHandler(
            sqlException, "readHexBinaryValues(Connection, String, Map, String)");
      }
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
                        "readHexBinaryValues(Connection, String, Map, String)");
    }

    return;
  }

  /**
   * Writes boolean, byte, short, int and long arrays into one integer values table, widening every
   * entry to a long for the value parameter. Each type is read through its own accessor but bound
   * the same way, with booleans stored as 1 or 0. Any other type code throws a RuntimeException
   * rather than a DataStoreException.
   */
  protected void insertIntegerValues(
    Connection connection,
    String     globalInstanceId,
    int        elementKey,
    ExtendedDataElement extendedDataElement,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
                         "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                         new Object [] { connection, globalInstanceId, new Integer(elementKey), extendedDataElement, suffix });
    }
    
    try {
      if (integerEdeInsertStatement == null) {
        String integerEdeInsertSql =
          getDatabaseSpecifics().getSQLForInsert(
            getDatabaseSpecifics().getIntegerEdeTableName(),
            suffix);
        
        integerEdeInsertStatement = 
          connection.prepareStatement(integerEdeInsertSql);
      }

      //
      // First, check to see if JDBC driver supports batch updates.
      //
      
      final boolean supportsBatchUpdates =
        getDatabaseSpecifics().getSupportsBatchUpdates();

      // insertExtendedDataElement routes only types 10 to 13 and 18 here; the type code picks
      // which typed array accessor to call.
      switch (extendedDataElement.getTypeAsInt())
      {
        case 10: // byte array
          byte[] values = extendedDataElement.getValuesAsByteArray();
          
          for (int i=0; i < values.length; i++) {
            integerEdeInsertStatement.setString(
              GLOBAL_ID_PARAMETER,
              globalInstanceId);
            
            integerEdeInsertStatement.setInt(
              ELEMENT_KEY_PARAMETER,
              elementKey);
            
            integerEdeInsertStatement.setInt(
              ARRAY_INDEX_PARAMETER,
              i);
            
            // setLong widens the byte with its sign kept, so a byte of -1 is stored as -1 and
            // reads back as -1 through getByte.
            integerEdeInsertStatement.setLong(
              VALUE_PARAMETER,
              values[i]);
            
            //
            // If batch updates are supported, then add to the batch. Otherwise,
            // go ahead and execute the statement right now.
            //
            
            if (supportsBatchUpdates) {
              integerEdeInsertStatement.addBatch();
            }
            else {
              int insertCount =
                integerEdeInsertStatement.executeUpdate();
              
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(Level.FINEST,
                               CLASS_NAME,
                  "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                  "executeUpdate() return value: " + insertCount);
              }
            }
          }
          break;
  
        case 11: // short array
          short[] shortValues = extendedDataElement.getValuesAsShortArray();
          
          for (int i=0; i < shortValues.length; i++) {
            integerEdeInsertStatement.setString(
              GLOBAL_ID_PARAMETER,
              globalInstanceId);
            
            integerEdeInsertStatement.setInt(
              ELEMENT_KEY_PARAMETER,
              elementKey);
            
            integerEdeInsertStatement.setInt(
              ARRAY_INDEX_PARAMETER,
              i);
            
            integerEdeInsertStatement.setLong(
              VALUE_PARAMETER,
              shortValues[i]);
              
            //
            // If batch updates are supported, then add to the batch. Otherwise,
            // go ahead and execute the statement right now.
            //
            
            if (supportsBatchUpdates) {
              integerEdeInsertStatement.addBatch();
            }
            else {
              int insertCount =
                integerEdeInsertStatement.executeUpdate();
              
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(Level.FINEST,
                               CLASS_NAME,
                  "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                  "executeUpdate() return value: " + insertCount);
              }
            }
          }
          break;
          
        case 12: // int array
          int[] intValues = extendedDataElement.getValuesAsIntArray();
          
          for (int i=0; i < intValues.length; i++) {
            integerEdeInsertStatement.setString(
              GLOBAL_ID_PARAMETER,
              globalInstanceId);
            
            integerEdeInsertStatement.setInt(
              ELEMENT_KEY_PARAMETER,
              elementKey);
            
            integerEdeInsertStatement.setInt(
              ARRAY_INDEX_PARAMETER,
              i);
            
            integerEdeInsertStatement.setLong(
              VALUE_PARAMETER,
              intValues[i]);
              
            //
            // If batch updates are supported, then add to the batch. Otherwise,
            // go ahead and execute the statement right now.
            //
            
            if (supportsBatchUpdates) {
              integerEdeInsertStatement.addBatch();
            }
            else {
              int insertCount =
                integerEdeInsertStatement.executeUpdate();
              
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(Level.FINEST,
                               CLASS_NAME,
                  "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                  "executeUpdate() return value: " + insertCount);
              }
            }
          }
          break;
          
        case 13: // long array
          long[] longValues = extendedDataElement.getValuesAsLongArray();
          
          for (int i=0; i < longValues.length; i++) {
            integerEdeInsertStatement.setString(
              GLOBAL_ID_PARAMETER,
              globalInstanceId);
            
            integerEdeInsertStatement.setInt(
              ELEMENT_KEY_PARAMETER,
              elementKey);
            
            integerEdeInsertStatement.setInt(
              ARRAY_INDEX_PARAMETER,
              i);
            
            integerEdeInsertStatement.setLong(
              VALUE_PARAMETER,
              longValues[i]);
              
            //
            // If batch updates are supported, then add to the batch. Otherwise,
            // go ahead and execute the statement right now.
            //
            
            if (supportsBatchUpdates) {
              integerEdeInsertStatement.addBatch();
            }
            else {
              int insertCount =
                integerEdeInsertStatement.executeUpdate();
              
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(Level.FINEST,
                               CLASS_NAME,
                  "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                  "executeUpdate() return value: " + insertCount);
              }
            }
          }
          break;
          
        case 18: // boolean array
          boolean[] booleanValues = extendedDataElement.getValuesAsBooleanArray();
          
          for (int i=0; i < booleanValues.length; i++) {
            integerEdeInsertStatement.setString(
              GLOBAL_ID_PARAMETER,
              globalInstanceId);
            
            integerEdeInsertStatement.setInt(
              ELEMENT_KEY_PARAMETER,
              elementKey);
            
            integerEdeInsertStatement.setInt(
              ARRAY_INDEX_PARAMETER,
              i);
            
            //
            // VALUES in the database are stored as long values. We'll store
            // boolean database values as integers, where 0 = false and 
            // 1 = true:
            //

            long booleanValue = 0L;

            // Example: {true, false} is stored as rows with values 1 and 0 at array indexes 0 and
            // 1.
            if (booleanValues[i]) {
              booleanValue = 1L;
            }
            
            integerEdeInsertStatement.setLong(
              VALUE_PARAMETER,
              booleanValue);
              
            //
            // If batch updates are supported, then add to the batch. Otherwise,
            // go ahead and execute the statement right now.
            //
            
            if (supportsBatchUpdates) {
              integerEdeInsertStatement.addBatch();
            }
            else {
              int insertCount =
                integerEdeInsertStatement.executeUpdate();
              
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(Level.FINEST,
                               CLASS_NAME,
                  "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)",
                  "executeUpdate() return value: " + insertCount);
              }
            }
          }
          break;
          
        // Reached only if the method is called directly with a type outside the five integer-like
        // arrays.
        default:
          throw new RuntimeException("Extended data element type " + 
            extendedDataElement.getTypeAsInt() + " is not valid.");
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        "insertIntegerValues(Connection, String, int, ExtendedDataElement, String))");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertIntegerValues(Connection, String, int, ExtendedDataElement, String)");
    }

    return;
  }

  /**
   * Reads the integer values table for the event and rebuilds each element's typed array. The
   * element's own type code, taken from edeMap, decides the array type and which getter reads
   * column 4, so the one long column comes back as byte, short, int, long or boolean. The
   * first-row sizing rule from readStringValues applies here too.
   */
  protected void readIntegerValues(
    Connection connection,
    String     globalInstanceId,
    Map        edeMap,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "readIntegerValues(Connection, String, Map, String)",
                         new Object [] { connection, globalInstanceId, edeMap, suffix });
    }
    
    ResultSet valueRs = null;
    
    // Maps each element key to its array of values.
    Map    arrayValuesMap    = new HashMap();

    try {
      if (integerEdeSelectStatement == null) {
        String integerEdeSelectSql = 
          getDatabaseSpecifics().getSQLForEventDataQuery(
            getDatabaseSpecifics().getIntegerEdeTableName(), suffix);
          
          integerEdeSelectStatement = 
            connection.prepareStatement(integerEdeSelectSql);
          
          integerEdeSelectStatement.setFetchSize
            (getDatabaseSpecifics().getStatementFetchSize());
      }

      integerEdeSelectStatement.setString(
        EDE_QUERY_GLOBAL_ID_INDEX,
        globalInstanceId);
      
      //
      // Retrieve the columns of interest.
      //
        
      valueRs = integerEdeSelectStatement.executeQuery();
        
      int  elementKey          = -1;
      int  previousElementKey  = -1;
      int  arrayIndex          = -1;
      
      Integer elementKeyAsInteger = null;

      boolean []  booleanArray = null; 
      byte  []    byteArray = null; 
      short []    shortArray = null; 
      int   []    intArray = null; 
      long  []    longArray = null; 
      ExtendedDataElement extendedDataElement = null;
 
      while (valueRs.next()) {
        elementKey = valueRs.getInt(2);
        arrayIndex = valueRs.getInt(3);
        
		if (previousElementKey != elementKey) {
          elementKeyAsInteger = new Integer(elementKey);
          extendedDataElement = 
            ((ExtendedDataElementMapEntry)edeMap.get(elementKeyAsInteger))
            .getExtendedDataElement();
        }
        
        // The switch runs for every row, but the element and its type change only when the key
        // changes.
        switch (extendedDataElement.getTypeAsInt())
        {
          case 10: // byte array
            // Each case allocates its array when a new key starts; the typed local then keeps
            // referring to it for that key's later rows.
            if (previousElementKey != elementKey) {
              byteArray        = new byte[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger,byteArray);
            }
            
            // getByte and getShort narrow the stored long back to the original width. This works
            // because insertIntegerValues widened the values from that same type.
            byteArray[arrayIndex] = valueRs.getByte(VALUE_PARAMETER);
            break;
          
          case 11: // short array
            if (previousElementKey != elementKey) {
              shortArray        = new short[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger,shortArray);
            }
            
            shortArray[arrayIndex] = valueRs.getShort(VALUE_PARAMETER);
            break;
          
          case 12: // int array
            if (previousElementKey != elementKey) {
              intArray        = new int[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger,intArray);
            }
            
            intArray[arrayIndex] = valueRs.getInt(VALUE_PARAMETER);
            break;
          
          case 13: // long array
            if (previousElementKey != elementKey) {
              longArray        = new long[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger,longArray);
            }
            
            longArray[arrayIndex] = valueRs.getLong(VALUE_PARAMETER);
            break;
          
          case 18: // boolean array
            if (previousElementKey != elementKey) {
              booleanArray     = new boolean[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger, booleanArray);
            }
            
            // The 1 and 0 written for booleans come back as true and false.
            booleanArray[arrayIndex] = valueRs.getBoolean(VALUE_PARAMETER);
            break;
          
          default:
            throw new RuntimeException("Extended data element type " + 
                extendedDataElement.getTypeAsInt() + " is not valid.");
        }
        
        // Recorded after the row is handled, so the next row with the same key fills the current
        // array instead of starting a new one.
        previousElementKey = elementKey;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics()
        .defaultSqlExceptionHandler(
          sqlException, "readIntegerValues(Connection, String, Map, String)");
    }
    finally {
      try {
        if (valueRs != null) {
          valueRs.close();
          valueRs = null;
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics()
          .defaultSqlExceptionHandler(
            sqlException, 
            "readIntegerValues(Connection, String, Map, String)");
      }
    }

    assignArrayValues(edeMap, arrayValuesMap);

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "readIntegerValues(Connection, String, Map, String)");
    }
    return;
  }

  /**
   * Writes float and double arrays into the float values table. Each entry is stored both as a
   * double in the value parameter and as text, from Float.toString or Double.toString, in the
   * floatAsStringIndex column. A null element writes nothing, and any type other than 14 or 15
   * throws a RuntimeException.
   */
  protected void insertFloatValues(
    final Connection connection,
    final String     globalInstanceId,
    final int        elementKey,
    final ExtendedDataElement extendedDataElement,
    final String     suffix
  ) 
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "insertFloatValues(Connection, String, int, ExtendedDataElement, String)",
        new Object [] { 
          connection, 
          globalInstanceId, 
          new Integer(elementKey), 
          extendedDataElement, 
          suffix });
    }
    
    if (extendedDataElement != null) {
      //
      // First, check to see if JDBC driver supports batch updates.
      //
      
      final boolean supportsBatchUpdates =
        getDatabaseSpecifics().getSupportsBatchUpdates();

      try {
        // Prepared lazily on the first float or double array, like the other value-table inserts.
        if (floatEdeInsertStatement == null) {
          String floatEdeInsertSql =
            getDatabaseSpecifics().getSQLForInsert(
              getDatabaseSpecifics().getFloatEdeTableName(),
                suffix);
          
            floatEdeInsertStatement = 
              connection.prepareStatement(floatEdeInsertSql);
        }

        switch (extendedDataElement.getTypeAsInt())
        {
          case 14: // float array
            float [] floatValues = extendedDataElement.getValuesAsFloatArray();
            
            for (int i=0; i < floatValues.length; i++) {
              floatEdeInsertStatement.setString(
                GLOBAL_ID_PARAMETER,
                globalInstanceId);
              
              floatEdeInsertStatement.setInt(
                ELEMENT_KEY_PARAMETER,
                elementKey);
              
              floatEdeInsertStatement.setInt(
                ARRAY_INDEX_PARAMETER,
                i);
              
              // A float widened to double carries extra binary digits: 0.1f binds as
              // 0.10000000149011612, while Float.toString gives 0.1. readFloatValues parses the
              // text column, so the float it restores equals the one written.
              floatEdeInsertStatement.setDouble(
                VALUE_PARAMETER,
                floatValues[i]);
              
              floatEdeInsertStatement.setString(
                floatAsStringIndex,
                Float.toString(floatValues[i]));
              
              //
              // If batch updates are supported, then add to the batch. Otherwise,
              // go ahead and execute the statement right now.
              //
              
              if (supportsBatchUpdates) {
                floatEdeInsertStatement.addBatch();
              }
              else {
                int insertCount =
                  floatEdeInsertStatement.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                  trcLogger.logp(Level.FINEST,
                                 CLASS_NAME,
                    "insertFloatValues(Connection, String, int, ExtendedDataElement, String)",
                    "executeUpdate() return value: " + insertCount);
                }
              }
            }
            break;
            
          case 15: // double array
            double [] doubleValues = extendedDataElement.getValuesAsDoubleArray();
            
            for (int i=0; i < doubleValues.length; i++) {
              floatEdeInsertStatement.setString(
                GLOBAL_ID_PARAMETER,
                globalInstanceId);
              
              floatEdeInsertStatement.setInt(
                ELEMENT_KEY_PARAMETER,
                elementKey);
              
              floatEdeInsertStatement.setInt(
                ARRAY_INDEX_PARAMETER,
                i);
              
              floatEdeInsertStatement.setDouble(
                VALUE_PARAMETER,
                doubleValues[i]);
              
              floatEdeInsertStatement.setString(
                floatAsStringIndex,
                Double.toString(doubleValues[i]));
              
              //
              // If batch updates are supported, then add to the batch. Otherwise,
              // go ahead and execute the statement right now.
              //
              
              if (supportsBatchUpdates) {
                floatEdeInsertStatement.addBatch();
              }
              else {
                int insertCount =
                  floatEdeInsertStatement.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                  trcLogger.logp(Level.FINEST,
                                 CLASS_NAME,
                    "insertFloatValues(Connection, String, int, ExtendedDataElement, String)",
                    "executeUpdate() return value: " + insertCount);
                }
              }
            }
            break;
            
          default:
            throw new RuntimeException("Extended data element type " + 
              extendedDataElement.getTypeAsInt() + " is not valid.");
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
          "insertFloatValues(Connection, String, int, ExtendedDataElement, String)");
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertFloatValues(Connection, String, int, ExtendedDataElement, String)");
    }

    return;
  }

  /**
   * Rebuilds float and double arrays from the text column, not the double column, so each value
   * parses back exactly as written. Text that does not parse raises a DataStoreException wrapping
   * the NumberFormatException, and an unexpected type code raises a RuntimeException. Grouping and
   * sizing per key follow readStringValues.
   */
  protected void readFloatValues(
    Connection connection,
    String     globalInstanceId,
    Map        edeMap,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "readFloatValues(Connection, String, Map, String)",
                         new Object [] { connection, globalInstanceId, edeMap, suffix });
    }
    
    ResultSet valueRs = null;
    
    // Maps each element key to its array of values.
    Map    arrayValuesMap    = new HashMap();

    try {
      //
      // Prepare the float EDE select statement if it has not already been done:
      //
      
      if (floatEdeSelectStatement == null) {
        //
        // Only retrieve records from the float EDE table for this event.
        //
        
        String floatEdeSelectSql = 
          getDatabaseSpecifics().getSQLForEventDataQuery(
                                                         getDatabaseSpecifics().getFloatEdeTableName(), suffix);
        
        floatEdeSelectStatement = connection.prepareStatement(floatEdeSelectSql);
        
        // The fetch size is applied once, when the statement is created.
        floatEdeSelectStatement.setFetchSize
                (getDatabaseSpecifics().getStatementFetchSize());
      }
      
      floatEdeSelectStatement.setString(
                                        EDE_QUERY_GLOBAL_ID_INDEX,
                                        globalInstanceId);
      
      //
      // Retrieve the float value table columns of interest.
      //
      
      valueRs = floatEdeSelectStatement.executeQuery();
        
      int     elementKey          = -1;
      int     previousElementKey  = -1;
      int     arrayIndex          = -1;
      String  floatValueAsString  = null; 
      
      Integer elementKeyAsInteger = null;

      float   []  floatArray = null; 
      double  []  doubleArray = null; 
      ExtendedDataElement extendedDataElement = null;
 
      while (valueRs.next()) {
        elementKey = valueRs.getInt(2);
        arrayIndex = valueRs.getInt(3);
        // floatAsStringIndex is the table column ordinal, read here as a result set column index.
        floatValueAsString = valueRs.getString(floatAsStringIndex);
        
                if (previousElementKey != elementKey) {
          elementKeyAsInteger = new Integer(elementKey);
          extendedDataElement = 
            ((ExtendedDataElementMapEntry)edeMap.get(elementKeyAsInteger))
            .getExtendedDataElement();
        }
        
        switch (extendedDataElement.getTypeAsInt())
        {
          case 14: // float array
            if (previousElementKey != elementKey) {
              floatArray  = new float[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger, floatArray);
            }
            
                        try {
                          // Float.valueOf on the text written by Float.toString gives back the
                          // same float, for example 0.1 becomes 0.1f.
                          floatArray[arrayIndex] = Float.valueOf(floatValueAsString).floatValue();
                        }
            catch (NumberFormatException numberFormatException) {
                            if (trcLogger.isLoggable(Level.FINE)) {
                              trcLogger.throwing(CLASS_NAME, 
                                                 "readFloatValues(Connection, String, Map, String)", 
                                                 numberFormatException);
                            }
                            
                            throw new DataStoreException(numberFormatException);
                        }
            break;
          
          case 15: // double array
            if (previousElementKey != elementKey) {
              doubleArray = new double[arrayIndex+1];
              arrayValuesMap.put(elementKeyAsInteger, doubleArray);
            }
                        try {
                          doubleArray[arrayIndex] = Double.valueOf(floatValueAsString).doubleValue();
                        }
            catch (NumberFormatException numberFormatException) {
                            if (trcLogger.isLoggable(Level.FINE)) {
                              trcLogger.throwing(CLASS_NAME, 
                                                 "readFloatValues(Connection, String, Map, String)", 
                                                 numberFormatException);
                            }
                            
                            throw new DataStoreException(numberFormatException);
                        }
            break;
          
          default:
            throw new RuntimeException("Extended data element type " + 
                extendedDataElement.getTypeAsInt() + " is not valid.");
        }
        
        previousElementKey = elementKey;
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics()
        .defaultSqlExceptionHandler(
          sqlException, "readFloatValues(Connection, String, Map, String)");
    }
    finally {
      try {
        if (valueRs != null) {
          valueRs.close();
          valueRs = null;
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics()
          .defaultSqlExceptionHandler(
            sqlException, 
            "readFloatValues(Connection, String, Map, String)");
      }
    }

    assignArrayValues(edeMap, arrayValuesMap);

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "readFloatValues(Connection, String, Map, String)");
    }
    
    return;
  }

  /**
   * Binds and inserts one main-table row: event id, element key, parent key or NULL, name, level,
   * position, numeric type and the three value columns. Types 0 to 9 keep their value in the row
   * itself. Every other type gets NULL in all three value columns, and its values are written
   * afterwards by the matching value-table method. With batch support the row is queued, not
   * executed.
   */
  protected void insertExtendedDataElement(
    final Connection connection,
    final CommonBaseEvent commonBaseEvent,
    final ExtendedDataElement extendedDataElement,
    final int         elementKey,
    final int         level,
    final int         position,
    final int         parentElementKey,
    final String      suffix
  ) 
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "insertExtendedDataElement(Connection,CommonBaseEvent,ExtendedDataElement,int,int,int,int,String)",
        new Object [] { 
          connection, commonBaseEvent, extendedDataElement, 
          new Integer(elementKey), new Integer(level), new Integer(position), 
          new Integer(parentElementKey), suffix });
    }
        
    // The type code is read once and drives both the value-column binding and the later choice of
    // value table.
    final int dataType = extendedDataElement.getTypeAsInt();
    
    // Fetched without a null check; prepareWriteStatements must already have created it.
    final PreparedStatement extendedElementInsertStatement =
      getExtendedElementInsertStatement();
    
    try {
      // globalIdIndex and the other ordinals from the constructor are used directly as bind
      // indexes.
      extendedElementInsertStatement.setString(
        globalIdIndex,
        commonBaseEvent.getGlobalInstanceId());
      
      extendedElementInsertStatement.setInt(
        elementKeyIndex,
        elementKey);

      // NO_PARENT_ELEMENT and ELEMENT_KEY_NOT_SET are both -1, so either one marks a root element
      // and stores a NULL parent key.
      if (parentElementKey == NO_PARENT_ELEMENT) {
        extendedElementInsertStatement.setNull(
          parentKeyIndex,
          Types.INTEGER);
      }
      else {
        extendedElementInsertStatement.setInt(
          parentKeyIndex,
          parentElementKey);
      }
      
      //
      // -- The extended data element name.
      //
      
      extendedElementInsertStatement.setString(
        nameIndex,
        extendedDataElement.getName());
      
      //
      // -- The nesting level of this element; top-level elements have a
      //    level of 0.
      //
      
      extendedElementInsertStatement.setInt(
        levelIndex,
        level);
      
      //
      // -- The particular order position of this extended data element
      //    relative to the other extended data elements with the same parent.
      //
      
      extendedElementInsertStatement.setInt(
        positionIndex,
        position);
      
      //
      // -- The data type of this element.
      //
      
      extendedElementInsertStatement.setInt(
        dataTypeIndex,
        dataType);
      
      // Set only in the default branch, for types whose values live in another table.
      boolean valuesStoredInSeparateTable = false;
      
      switch (dataType) 
      {
        case 0: // no value
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setNull(
            EDE_LONG_VALUE_INDEX,
            Types.BIGINT);

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          break;

        // Integer scalars (byte, short, int, long) are all widened into the long column, with the
        // text and float columns NULL.
        case 1: // byte
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            extendedDataElement.getValuesAsByte());

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          break;

        case 2: // short
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            extendedDataElement.getValuesAsShort());

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          break;

        case 3: // int
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            extendedDataElement.getValuesAsInt());

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          break;

        case 4: // long
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            extendedDataElement.getValuesAsLong());

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          break;

        // Floats and doubles fill both the text column and the double column. readData restores
        // them from the text column, so 0.1f comes back as exactly 0.1f rather than from the
        // widened double.
        case 5: // float
          extendedElementInsertStatement.setString(
            EDE_STRING_VALUE_INDEX,
            Float.toString(extendedDataElement.getValuesAsFloat()));
          
          extendedElementInsertStatement.setNull(
            EDE_LONG_VALUE_INDEX,
            Types.BIGINT);

          extendedElementInsertStatement.setDouble(
            EDE_FLOAT_VALUE_INDEX,
            extendedDataElement.getValuesAsFloat());

          break;

        case 6: // double
          extendedElementInsertStatement.setString(
            EDE_STRING_VALUE_INDEX,
            Double.toString(extendedDataElement.getValuesAsDouble()));

          extendedElementInsertStatement.setNull(
            EDE_LONG_VALUE_INDEX,
            Types.BIGINT);

          extendedElementInsertStatement.setDouble(
            EDE_FLOAT_VALUE_INDEX,
            extendedDataElement.getValuesAsDouble());

          break;

        case 7: // string
          extendedElementInsertStatement.setString(
            EDE_STRING_VALUE_INDEX,
            extendedDataElement.getValuesAsString());
          
          extendedElementInsertStatement.setNull(
            EDE_LONG_VALUE_INDEX,
            Types.BIGINT);

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          break;

        // Date-time keeps the string form in the text column and its long form in the long column;
        // readData restores only the string.
        case 8: // date-time
          extendedElementInsertStatement.setString(
            EDE_STRING_VALUE_INDEX,
            extendedDataElement.getValuesAsDate());

          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            extendedDataElement.getValuesAsDateAsLong());

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          break;

        // Booleans share the long column with the integer types, as 1 or 0. readData treats only 1
        // as true.
        case 9: // boolean
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          //
          // VALUES in the database are stored as long values. We'll store
          // boolean database values as integers, where 0 = false and 
          // 1 = true:
          //
          
          long booleanValue = 0L;
          
          if (extendedDataElement.getValuesAsBoolean()) {
            booleanValue = 1L;
          }
          
          extendedElementInsertStatement.setLong(
            EDE_LONG_VALUE_INDEX,
            booleanValue);

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          break;

        // Array and hexBinary types: the row carries no value, and valuesStoredInSeparateTable
        // triggers the second switch below once the row is queued or written.
        default:
          valuesStoredInSeparateTable = true;
          
          extendedElementInsertStatement.setNull(
            EDE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          extendedElementInsertStatement.setNull(
            EDE_LONG_VALUE_INDEX,
            Types.BIGINT);

          extendedElementInsertStatement.setNull(
            EDE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          break;
      }

      //
      // Add the row to the batch if batch updates are supported; otherwise
      // execute the insert right now.
      //
      
      if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
        // Queued rows are executed by flushInsertBatches, or earlier by insertHexBinaryData when a
        // blob is about to be written.
        extendedElementInsertStatement.addBatch();
      }
      else {
        final int insertCount =
          extendedElementInsertStatement.executeUpdate();

        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "insertExtendedDataElement(Connection,CommonBaseEvent,ExtendedDataElement,int,int,int,int,String)",
            "executeUpdate() return value: " + insertCount);
        }
      }
      
      // The element row is queued or written before its values. Without batches it is already
      // executed; with batches flushInsertBatches runs the main table first, so element rows
      // precede value rows either way.
      if (valuesStoredInSeparateTable) {
        //
        // insert extended data element values into the appropriate table.
        //

        switch (dataType) 
        {
          case 16: // string array
            insertStringValues(connection,
              commonBaseEvent.getGlobalInstanceId(),
              elementKey,
              extendedDataElement,
              suffix);
            break;

          case 17: // date-time array
            insertDateTimeValues(connection,
              commonBaseEvent.getGlobalInstanceId(),
              elementKey,
              extendedDataElement,
              suffix);
            break;

          // All five integer-like array types share the integer values table.
          case 18: // boolean array
          case 10: // byte array
          case 11: // short array
          case 12: // int array
          case 13: // long array
            insertIntegerValues(connection,
              commonBaseEvent.getGlobalInstanceId(),
              elementKey,
              extendedDataElement,
              suffix);
            break;

          case 14: // float array
          case 15: // double array
            insertFloatValues(connection,
              commonBaseEvent.getGlobalInstanceId(),
              elementKey,
              extendedDataElement,
              suffix);
            break;

          // hexBinary passes the whole event rather than its id, because insertHexBinaryData hands
          // the event to insertRow.
          case 19: // hexBinary
            insertHexBinaryData(connection, 
              commonBaseEvent, 
              elementKey,
              extendedDataElement,
              suffix);
            break;

          // A type code outside 0 to 19 ends up here, after its element row has already been
          // queued or written, and raises a RuntimeException.
          default:
            throw new RuntimeException(
              "Extended data element type " + dataType + " is not valid.");
        }
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
        "insertExtendedDataElement(Connection,CommonBaseEvent,ExtendedDataElement,int,int,int,int,String)");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertExtendedDataElement(Connection,CommonBaseEvent,ExtendedDataElement,int,int,int,int,String,boolean)");
    }

    return;
  }

  /**
   * Inserts one sibling list depth-first. Each element takes the next key and is inserted with its
   * list index as position; its children are then inserted recursively one level deeper, with its
   * key as parent, so keys follow pre-order. Example: roots A (children A1, A2) and B give A=0,
   * A1=1, A2=2, B=3, with A1 and A2 at level 1, positions 0 and 1, parent 0. A null or empty list
   * does nothing.
   */
  protected void insertExtendedDataElementLevel(
    final Connection connection,
    final CommonBaseEvent commonBaseEvent,
    final List        extendedDataElementList,
    final int         level,
    final int         parentElementKey,
    final String      suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "insertExtendedDataElementLevel(Connection, CommonBaseEvent, List, int, int, String)",
        new Object [] { 
          connection, commonBaseEvent, extendedDataElementList, 
          new Integer(level), new Integer(parentElementKey) });
    }
    
    if (extendedDataElementList != null && extendedDataElementList.size() > 0) {
      int numberExtendedDataElements = extendedDataElementList.size();

      for (int i = 0; i < numberExtendedDataElements; i++) {
        final ExtendedDataElement extendedDataElement = 
          (ExtendedDataElement)extendedDataElementList.get(i);
        
        // Taken before recursing, so a parent always has a lower key than all of its descendants.
        final int elementKey = getNextExtendedElementKey();
        
        insertExtendedDataElement(connection,
          commonBaseEvent,
          extendedDataElement,
          elementKey,
          level,
          i,
          parentElementKey,
          suffix);
        
        final List children = extendedDataElement.getChildren();
        if (children != null && children.size() > 0) {
          // Recursion depth equals the nesting depth of the element tree.
          insertExtendedDataElementLevel(connection,
            commonBaseEvent,
            children,
            level + 1,
            elementKey,
            suffix);
        }
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "insertExtendedDataElementLevel(Connection, CommonBaseEvent, List, int, int, String)");
    }
    
    return;
  }

  /**
   * Executes the pending batches of the main insert, then of the string, date-time, float and
   * integer value inserts, in that order, so element rows reach the database before their values.
   * Only statements prepared so far are executed. Blob rows are not batched here;
   * insertHexBinaryData writes them directly. writeData and updateData call this only when batch
   * updates are supported.
   */
  protected void flushInsertBatches()
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(CLASS_NAME,
         "flushInsertBatches()");
    }
    
    try {
      PreparedStatement extendedElementInsertStatement =
        getExtendedElementInsertStatement();
      
      //
      // If the insert statement exists, then we have rows to flush to the
      // database.
      //
      
      if (extendedElementInsertStatement != null) {
        //
        // executeBatch() returns one update count per batched insert.
        //
        
        int [] returnValues = extendedElementInsertStatement.executeBatch();

        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "flushInsertBatches()",
            "executeBatch() return values: " +
            Utilities.traceIntArray(returnValues));
        }
      }
    
      //
      // Flush string extended data elements
      //
    
      PreparedStatement stringEdeInsertStatement =
        getStringEdeInsertStatement();

      // A value-table statement exists only once a value of that kind has been written since the
      // last closeWriteStatements.
      if (stringEdeInsertStatement != null) {
        int [] returnValues = stringEdeInsertStatement.executeBatch();
        
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "flushInsertBatches()",
            "executeBatch() return values: " + 
            Utilities.traceIntArray(returnValues));
        }
      }

      //
      // Flush date time extended data elements
      //
    
      if (dateTimeEdeInsertStatement != null) {
        int [] returnValues = dateTimeEdeInsertStatement.executeBatch();
        
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "flushInsertBatches()",
            "executeBatch() return values: " + 
            Utilities.traceIntArray(returnValues));
        }
      }

      //
      // Flush float extended data elements
      //
    
      if (floatEdeInsertStatement != null) {
        int [] returnValues = floatEdeInsertStatement.executeBatch();
        
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "flushInsertBatches()",
            "executeBatch() return values: " + 
            Utilities.traceIntArray(returnValues));
        }
      }

      //
      // Flush integer extended data elements
      //
    
      if (integerEdeInsertStatement != null) {
        // Integer values are flushed last; every value-table batch runs after the main table batch
        // at the top.
        int [] returnValues = integerEdeInsertStatement.executeBatch();
        
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME, 
            "flushInsertBatches()",
            "executeBatch() return values: " + 
            Utilities.traceIntArray(returnValues));
        }
      }

    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
                                                        "flushInsertBatches()");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "flushInsertBatches()");
    }

    return;
  }

  /**
   * Writes one event's element tree: resets the key counter, inserts all root elements and their
   * descendants from level 0 with no parent, then flushes the batches when batch updates are
   * supported. prepareWriteStatements must have been called on this connection beforehand.
   */
  protected void writeData(
    Connection connection,
    CommonBaseEvent commonBaseEvent,
    String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "writeData(Connection,CommonBaseEvent,String)",
                         new Object [] { connection, commonBaseEvent, suffix });
    }
    
    //
    // Reset the key that identifies individual extended data elements.
    //
    
    resetNextExtendedElementKey();
    
    //
    // Insert all extended data elements.
    //
    
    List extendedDataElements = commonBaseEvent.getExtendedDataElements();
    
    insertExtendedDataElementLevel(connection,
                                   commonBaseEvent,
                                   extendedDataElements,
                                   0,
                                   NO_PARENT_ELEMENT,
                                   suffix);
    
    //
    // If the JDBC driver supports batch updates, then execute the batches that
    // contain all EDEs and their associated values.
    //
    
    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
      // Without batch support every row was already executed during the tree walk, so there is
      // nothing to flush.
      flushInsertBatches();
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "writeData(Connection, CommonBaseEvent,String)");
    }

    return;
  }
  
  /**
   * Stores each gathered array into its element, choosing the cast and setter from the element's
   * type code. It does nothing unless both maps are non-null. The read methods put arrays only
   * under keys they looked up in edeMap, so each key found here has an entry there. Types with no
   * case here, including hexBinary, raise a RuntimeException.
   */
  protected void assignArrayValues(
    final Map edeMap, 
    final Map arrayValuesMap)
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "assignArrayValues(Map, Map)",
                         new Object [] { edeMap, arrayValuesMap });
    }
    
    ExtendedDataElement extendedDataElement = null;

    if (edeMap != null && arrayValuesMap != null) {
      final Set elementKeySet = arrayValuesMap.keySet();
      final Iterator elementKeyIterator = elementKeySet.iterator();

      while (elementKeyIterator.hasNext()) {
        final Integer elementKey = (Integer)elementKeyIterator.next();

        extendedDataElement =
          ((ExtendedDataElementMapEntry)edeMap.get(elementKey))
              .getExtendedDataElement();

        if (extendedDataElement != null) {
          // The read method that built each array used this same type code, so the cast matches
          // the array it created.
          switch (extendedDataElement.getTypeAsInt()) 
          {
          case 10: // byte array
            {
              byte[] byteArray = (byte[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsByteArray(byteArray);
            }
            break;

          case 11: // short array
            {
              short[] shortArray = (short[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsShortArray(shortArray);
            }
            break;

          case 12: // int array
            {
              int[] intArray = (int[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsIntArray(intArray);
            }
            break;

          case 13: // long array
            {
              long[] longArray = (long[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsLongArray(longArray);
            }
            break;

          case 14: // float array
            {
              float[] floatArray = (float[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsFloatArray(floatArray);
            }
            break;

          case 15: // double array
            {
              double[] doubleArray = (double[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsDoubleArray(doubleArray);
            }
            break;

          case 18: // boolean array
            {
              boolean[] booleanArray = (boolean[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsBooleanArray(booleanArray);
            }
            break;

          case 16: // string array
            {
              // String and date-time arrays are both String arrays, but they go through different
              // setters.
              String[] stringArray = (String[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsStringArray(stringArray);
            }
            break;

          case 17: // date-time array
            {
              String[] dateTimeStringArray = (String[])arrayValuesMap.get(elementKey);
              extendedDataElement.setValuesAsDateArray(dateTimeStringArray);
            }
            break;

          default:
            throw new RuntimeException("Extended data element type " 
              + extendedDataElement.getTypeAsInt() + " is not valid.");
          }
        }
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "assignArrayValues(Map, Map)");
    }

    return;
  }


  /**
   * Rebuilds the event's extended data element tree from the main table and attaches it to the
   * event's list. Each row creates an element with its type and name, attaches it at the root or
   * to its parent, and records it in a key-to-entry map. Scalar values are set from the row. Array
   * and hexBinary types only raise a flag; after the result set closes, only the flagged value
   * tables are read, each using the map to find elements by key. Without a prepared main query
   * nothing happens.
   */
  public void readData(
    final Connection connection,
    final CommonBaseEvent commonBaseEvent,
    final String     suffix
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)",
                         new Object [] { connection, commonBaseEvent, suffix });
    }
    
    //
    // This map holds information on the position of each EDE within the
    // extended data element hierarchy, keyed by element key.
    //
    
    Map elementMap = new HashMap();
    
    PreparedStatement extendedDataElementSelectStatement =
      getExtendedDataElementSelectStatement();
    
    if (extendedDataElementSelectStatement != null) {
      ResultSet extendedElements = null;
      
      String globalInstanceId        = commonBaseEvent.getGlobalInstanceId();
      List   extendedDataElements    = commonBaseEvent.getExtendedDataElements();
    
      boolean hasStringArrayValues   = false;
      boolean hasDateTimeArrayValues = false;
      boolean hasIntegerArrayValues   = false;
      boolean hasFloatArrayValues    = false;
      boolean hasHexBinaryValues     = false;
    
      try {
        // The query is bound to one event id and returns all of that event's element rows.
        extendedDataElementSelectStatement.setString(
          EDE_QUERY_GLOBAL_ID_INDEX,
          globalInstanceId);

        extendedElements = extendedDataElementSelectStatement.executeQuery();
        
        String elementName;
        Integer elementKey;
        int parentElementKey;
        int level;
        int position;

        while (extendedElements.next()) {
          //
          // Extract data from the extended data element
          //
          
          elementName = extendedElements.getString(nameIndex);
          // Keys are boxed so they can serve as map keys; later lookups box the same int again and
          // match by value.
          elementKey = new Integer(extendedElements.getInt(elementKeyIndex));
          parentElementKey = extendedElements.getInt(parentKeyIndex);
          level = extendedElements.getInt(levelIndex);

          int numericDataType = extendedElements.getInt(dataTypeIndex);
          position = extendedElements.getInt(positionIndex);
          
          // Each element is created fresh from the library's factory; its value is set below
          // according to its type.
          ExtendedDataElement extendedDataElement = 
            EventFactory.eINSTANCE.createExtendedDataElement();
          
          extendedDataElement.setTypeAsInt(numericDataType);
          extendedDataElement.setName(elementName);
          
          ExtendedDataElementMapEntry parent = null;
          
          //
          // Add this extended data element as a child of its parent, if
          // the parent is defined; otherwise, it is the event's extended data
          // element hierarchy level 0:
          //
          
          if (level == 0) {
            // Level, not the parent key, decides root membership: getInt reads a NULL parent key
            // as 0, which is also a valid element key.
            extendedDataElements.add(extendedDataElement);
          }
          else {
            // A child is attached only if its parent's row came earlier in the result. Otherwise
            // the child is still mapped but not placed in the tree, so parents have to come
            // earlier in the query's row order.
            parent = 
              (ExtendedDataElementMapEntry)
              elementMap.get(new Integer(parentElementKey));
            
            if (parent != null) {
              parent.getExtendedDataElement().getChildren().add(extendedDataElement);
            }
          }
          
          // The entry records the parent entry, level, position and key, which the update methods
          // later use to rewrite or reinsert the row.
          ExtendedDataElementMapEntry edeMapEntry = 
            new ExtendedDataElementMapEntry(
                                            extendedDataElement, 
                                            parent, 
                                            level,
                                            position,
                                            elementKey);
            
          // Mapped before the next row is read, so any later child row can find this element as
          // its parent.
          elementMap.put(elementKey, edeMapEntry);

          switch (numericDataType) 
          {
            case 0: // no value
              break;

            case 1: // byte
              byte byteValue = extendedElements.getByte(EDE_LONG_VALUE_INDEX);
              extendedDataElement.setValuesAsByte(byteValue);
              break;

            case 2: // short
              short shortValue = extendedElements.getShort(EDE_LONG_VALUE_INDEX);
              extendedDataElement.setValuesAsShort(shortValue);
              break;

            case 3: // int
              int intValue = extendedElements.getInt(EDE_LONG_VALUE_INDEX);
              extendedDataElement.setValuesAsInt(intValue);
              break;

            case 4: // long
              extendedDataElement.setValuesAsLong(
                extendedElements.getLong(EDE_LONG_VALUE_INDEX));
              break;

            case 5: // float
              // Float and double are parsed from the text column. A malformed string raises a
              // DataStoreException wrapping the parse error.
              final String floatString = 
                extendedElements.getString(EDE_STRING_VALUE_INDEX);
              
              try {
                float floatValue = Float.valueOf(floatString).floatValue();
                
                extendedDataElement.setValuesAsFloat(floatValue);
              }
              catch (NumberFormatException numberFormatException) {
                if (trcLogger.isLoggable(Level.FINE)) {
                  trcLogger.throwing(CLASS_NAME, 
                                     "readData(Connection, CommonBaseEvent, String)", 
                                     numberFormatException);
                }
                                
                throw new DataStoreException(numberFormatException);
              }
              break;

            case 6: // double
              final String doubleString = 
                extendedElements.getString(EDE_STRING_VALUE_INDEX);
              
              try {
                double doubleValue = Double.valueOf(doubleString).doubleValue();
                
                extendedDataElement.setValuesAsDouble(doubleValue);
              }
              catch (NumberFormatException numberFormatException) {
                if (trcLogger.isLoggable(Level.FINE)) {
                  trcLogger.throwing(CLASS_NAME, 
                                     "readData(Connection, CommonBaseEvent, String)", 
                                     numberFormatException);
                }
                                
                throw new DataStoreException(numberFormatException);
              }
              break;

            case 7: // string
              // A NULL text column gives a null string value.
              String stringValue = extendedElements.getString(EDE_STRING_VALUE_INDEX);
              extendedDataElement.setValuesAsString(stringValue);
              break;

            case 8: // date-time
              final String dateTimeString = 
                extendedElements.getString(EDE_STRING_VALUE_INDEX);
              
              // Only the string form is restored; the long form stored in the row is not read.
              extendedDataElement.setValuesAsDate(dateTimeString);
              break;

            case 9: // boolean
              long longValue = extendedElements.getLong(EDE_LONG_VALUE_INDEX);
              
              // Only a stored 1 reads as true; 0 or any other value reads as false.
              extendedDataElement.setValuesAsBoolean(
                (longValue == 1L) ? true : false);
              break;

            // Array and hexBinary values are not in this row. The flags record which value tables
            // to query once the loop ends.
            case 10: // byte array
            case 11: // short array
            case 12: // int array
            case 13: // long array
            case 18: // boolean array
              hasIntegerArrayValues = true;
              break;

            case 14: // float array
            case 15: // double array
              hasFloatArrayValues = true;
              break;

            case 16: // string array
              hasStringArrayValues = true;
              break;

            case 17: // date-time array
              hasDateTimeArrayValues = true;
              break;

            case 19: // hexBinary
              hasHexBinaryValues = true;
              break;

            default:
              throw new RuntimeException("Extended data element type " + 
                numericDataType + " is not valid.");
          }
        }
      }
      catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
          "readData(Connection, CommonBaseEvent, String)");
      }
      finally {
        try {
          if (extendedElements != null) {
            extendedElements.close();
            extendedElements = null;
          }
        }
        catch (SQLException sqlException) {
          getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
            "readData(Connection, CommonBaseEvent, String)");
        }
      }

      //
      // For each non-standard type (one that has values stored in one or
      // more other tables), retrieve those values.
      //
      
      if (hasStringArrayValues) {
        // Each value-table read runs at most once per event, no matter how many elements of that
        // kind exist.
        readStringValues(connection, 
                         globalInstanceId,
                         elementMap,
                         suffix);
      }
      
      if (hasDateTimeArrayValues) {
        readDateTimeValues(connection, 
                           globalInstanceId,
                           elementMap,
                           suffix);
      }

      if (hasIntegerArrayValues) {
        readIntegerValues(connection,
                          globalInstanceId,
                          elementMap,
                          suffix);
      }

      if (hasFloatArrayValues) {
        readFloatValues(connection, 
                        globalInstanceId,
                        elementMap,
                        suffix);
      }
      
      // hexBinary is read last and sets its values directly, not through assignArrayValues.
      if (hasHexBinaryValues) {
        readHexBinaryValues(connection,
                            globalInstanceId,
                            elementMap,
                            suffix);
      }
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)");
    }
    
    return;
  }
  
  /**
   * Adds one element to the in-memory event and to the database. Its key is the map's current
   * size, which is the next free key as long as the map holds keys 0 to n-1, as readData builds it
   * from a written event; for example, entries 0, 1, 2 give key 3. Without a parent entry the
   * element becomes a root at level 0, placed after the existing roots; otherwise it goes one
   * level below the parent, after that parent's children.
   */
  protected void addNewEdeToEvent(
    final Connection                    connection,
    final String                        tableNameSuffix,
    final java.util.Map                 elementMap,
    final CommonBaseEvent               event,
    final ExtendedDataElementMapEntry   parentMapEntry,
    final ExtendedDataElement           ede)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, 
        "addNewEdeToEvent(Connection,String,Map,CommonBaseEvent,ExtendedDataElementMapEntry,ExtendedDataElement)",
        new Object [] { connection, tableNameSuffix, elementMap, event, 
                        parentMapEntry, ede });
    }
    int level;
    int parentElementKey;
    int elementKey = elementMap.size();
    int orderNumber;
    List children;
    ExtendedDataElementMapEntry mapEntry;
    
    if (parentMapEntry == null) {
      level = 0;
      parentElementKey = ExtendedDataElementProcessor.NO_PARENT_ELEMENT;
      // Read before the add below, so with three existing roots the new one gets position 3.
      orderNumber = event.getExtendedDataElements().size();
      
      mapEntry = 
        new ExtendedDataElementMapEntry(ede, 
                                        null, 
                                        level, 
                                        orderNumber, 
                                        elementKey);
      
      // The map entry is recorded before the insert; the element joins the event's list only after
      // the insert succeeds.
      elementMap.put(new Integer(elementKey), mapEntry);
      
      //
      // Insert this EDE into the database and add it as a root-level EDE.
      //
      
      insertExtendedDataElement(connection,
                                event,
                                ede,
                                elementKey,
                                level,
                                orderNumber,
                                parentElementKey,
                                tableNameSuffix);
      
      event.getExtendedDataElements().add(ede);
    }
    else {
      // A child sits one level below its parent entry's recorded level.
      level = parentMapEntry.getLevel() + 1;
      
      children = parentMapEntry.getExtendedDataElement().getChildren();
      // Position is the parent's current child count, so the new element follows its existing
      // siblings.
      orderNumber = children.size();
      
      mapEntry = 
        new ExtendedDataElementMapEntry(ede, 
                                        parentMapEntry, 
                                        level, 
                                        orderNumber, 
                                        elementKey);
        
      // The parent's own key comes from its map entry, which addExtendedDataElement and
      // updateEdeValues look up through Utilities.getEdeMapEntry.
      elementMap.put(new Integer(elementKey), mapEntry);
      
      //
      // Insert this EDE into the database.
      //
      
      insertExtendedDataElement(connection,
                                event,
                                ede,
                                elementKey,
                                level,
                                orderNumber,
                                parentMapEntry.getElementKey(),
                                tableNameSuffix);
      
      children.add(ede);
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "addNewEdeToEvent(Connection,String,Map,CommonBaseEvent,ExtendedDataElementMapEntry,ExtendedDataElement)");
    }

    return;
  }
  
  /**
   * Adds a copy of the requested element under every node the parent location path selects in the
   * updated event. A match that is not an element, such as the event itself, gets no map entry and
   * yields a root-level addition. Each parent gets its own clone, so the request's element is
   * never attached directly and no two matches share an instance. A path that cannot select events
   * or elements is reported as an update exception carrying the path and event id.
   */
  protected void addExtendedDataElement(
    Connection connection,
    EventUpdateResponse eventUpdateResponse,
    AddExtendedDataElement addEdeChangeRequest,
    String     tableNameSuffix,
    Map        elementMap
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(CLASS_NAME,
            "addExtendedDataElement(Connection,EventUpdateResponse,AddExtendedDataElement,String,Map)",
            new Object [] { connection, eventUpdateResponse, addEdeChangeRequest, tableNameSuffix, elementMap });
    }
    
    final ExtendedDataElement extendedDataElement = 
      addEdeChangeRequest.getExtendedDataElement();
    
    final CommonBaseEvent updatedEvent =
      eventUpdateResponse.getUpdatedEvent();
    
    ExtendedDataElementSelectorFilter parentFilter =
      Utilities.getEdeSelectorFilter(
        addEdeChangeRequest.getParentLocationPath());
    
    try {
      final java.util.List parentEde = 
        parentFilter.getMatchingObjects(eventUpdateResponse.getUpdatedEvent());
      
      final int numberParents = parentEde.size();
      
      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST,
           CLASS_NAME,
           "addExtendedDataElement(Connection,EventUpdateResponse,AddExtendedDataElement,String,Map)",
           "There are " + numberParents + 
           " parents that match the parent location path " + 
           addEdeChangeRequest.getParentLocationPath() + ". Matching parents: " +
           parentEde);
      }
      
      //
      // Call the preparation method for writing.
      //
      
      prepareWriteStatements(connection, tableNameSuffix);
      
      // Zero matches add nothing and raise no error.
      for (int ii = 0; ii < numberParents; ii++) {
        Object parentObject = parentEde.get(ii);
        
        ExtendedDataElementMapEntry parentMapEntry = null;

        if (parentObject instanceof ExtendedDataElement) {
          parentMapEntry =
            Utilities.getEdeMapEntry(elementMap, (ExtendedDataElement)parentObject);
        }
        
        // A fresh clone for each parent. The map grows by one each time, so successive additions
        // take consecutive keys.
        addNewEdeToEvent(connection,
                         tableNameSuffix,
                         elementMap,
                         updatedEvent,
                         parentMapEntry,
                         CbeClone.clone(extendedDataElement));
      }
    }
    catch (InvalidEventSelectorException invalidEventSelectorException) {
      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.throwing(CLASS_NAME,
                           "addExtendedDataElement(Connection,EventUpdateResponse,AddExtendedDataElement,String,Map)", 
                           invalidEventSelectorException);
      }
      
      // Message parameters: the location path and the event id.
      Object [] params = 
        { addEdeChangeRequest.getParentLocationPath(), 
          eventUpdateResponse.getUpdatedEvent().getGlobalInstanceId() };

      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.logp(Level.FINE, CLASS_NAME, 
          "addExtendedDataElement(Connection,EventUpdateResponse,AddExtendedDataElement,String,Map)", 
          "The event selector " + addEdeChangeRequest.getParentLocationPath() + 
          " does not return the event itself or extended data element instances.");
      }
    
      // The selector error becomes an update exception carrying the event id, path, message key
      // and bundle.
      throw new ExtendedDataElementUpdateException(
        eventUpdateResponse.getUpdatedEvent().getGlobalInstanceId(), 
        addEdeChangeRequest.getParentLocationPath(), 
        "CEIDS0057", 
        "com.ibm.events.messages.CeiDataStoreMessages",
        params); 
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "addExtendedDataElement(Connection,EventUpdateResponse,AddExtendedDataElement,String,Map)");
    }

    return;
  }
  
  /**
   * Writes an already-modified element back to the database. Types 1 to 9 bind their value into
   * the three value columns of the update statement, then the event id and key select the row.
   * Type 0 writes nothing. All other types delete the element's main row by event id and key and
   * reinsert it through insertExtendedDataElement, using the map entry's level, position and
   * parent key; that also writes the values into their value table again.
   */
  protected void updateEdeInDatabase(
    Connection connection,
    PreparedStatement updateStmt,
    PreparedStatement deleteStmt,
    CommonBaseEvent event,
    String tableNameSuffix,
    ExtendedDataElementMapEntry edeMapEntry)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME,
        "updateEdeInDatabase(Connection,PreparedStatement,PreparedStatement,CommonBaseEvent,String,ExtendedDataElementMapEntry)",
        new Object [] { connection, updateStmt, deleteStmt, event, tableNameSuffix, edeMapEntry });
    }
  
    final ExtendedDataElement ede = edeMapEntry.getExtendedDataElement();

    // Set by the in-row types so the shared step below binds the row key and runs the update.
    boolean isUpdate = false;
    
    try {
      switch(ede.getTypeAsInt())
      {
        // isUpdate stays false here, so neither statement runs for type 0.
        case 0: // no value, nothing to update
          break;

        case 1: // byte
          updateStmt.setNull(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          // Integer scalars are widened into the long column, the same way
          // insertExtendedDataElement stores them.
          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            ede.getValuesAsByte());

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 2: // short
          updateStmt.setNull(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            ede.getValuesAsShort());

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 3: // int
          updateStmt.setNull(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            ede.getValuesAsInt());

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 4: // long
          updateStmt.setNull(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            ede.getValuesAsLong());

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);
          
          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 5: // float
          // Float and double fill both the text and double columns, as on insert.
          updateStmt.setString(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Float.toString(ede.getValuesAsFloat()));
          
          updateStmt.setNull(
            EDE_UPDATE_LONG_VALUE_INDEX,
            Types.BIGINT);

          updateStmt.setDouble(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            ede.getValuesAsFloat());

          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 6: // double
          updateStmt.setString(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Double.toString(ede.getValuesAsDouble()));

          updateStmt.setNull(
            EDE_UPDATE_LONG_VALUE_INDEX,
            Types.BIGINT);

          updateStmt.setDouble(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            ede.getValuesAsDouble());

          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 7: // string
          updateStmt.setString(
            EDE_UPDATE_STRING_VALUE_INDEX,
            ede.getValuesAsString());
          
          updateStmt.setNull(
            EDE_UPDATE_LONG_VALUE_INDEX,
            Types.BIGINT);

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 8: // date-time
          // Date-time rewrites both the string form and the long form.
          updateStmt.setString(
            EDE_UPDATE_STRING_VALUE_INDEX,
            ede.getValuesAsDate());

          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            ede.getValuesAsDateAsLong());

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        case 9: // boolean
          updateStmt.setNull(
            EDE_UPDATE_STRING_VALUE_INDEX,
            Types.VARCHAR);
          
          //
          // VALUES in the database are stored as long values. We'll store
          // boolean database values as integers, where 0 = false and 
          // 1 = true:
          //
          
          long booleanValue = 0L;
          
          if (ede.getValuesAsBoolean()) {
            booleanValue = 1L;
          }
          
          updateStmt.setLong(
            EDE_UPDATE_LONG_VALUE_INDEX,
            booleanValue);

          updateStmt.setNull(
            EDE_UPDATE_FLOAT_VALUE_INDEX,
            Types.DOUBLE);

          //
          // Continue with the update statement.
          //
          
          isUpdate = true;
          
          break;

        default:
          //
          // Deleting instead of updating
          //
          
          deleteStmt.setString(
            EDE_DELETE_GLOBAL_ID_INDEX,
            event.getGlobalInstanceId());
          
          // Delete by primary key: the event id and the element's key.
          deleteStmt.setInt(
            EDE_DELETE_ELEMENT_KEY_INDEX,
            edeMapEntry.getElementKey());
          
          int rowsDeleted = deleteStmt.executeUpdate();
          
          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST,
                           CLASS_NAME,
              "updateEdeInDatabase(Connection,PreparedStatement,PreparedStatement,CommonBaseEvent,String,ExtendedDataElementMapEntry)",
              "executeUpdate() return value: " + rowsDeleted);
          }
          
          //
          // Reinsert the row:
          //
          
          int parentKey = ELEMENT_KEY_NOT_SET;
    
          // A root entry has no parent entry, which leaves ELEMENT_KEY_NOT_SET (-1);
          // insertExtendedDataElement treats that like NO_PARENT_ELEMENT and stores NULL.
          ExtendedDataElementMapEntry parentMapEntry = 
            edeMapEntry.getParentExtendedDataElement();
          
          if (parentMapEntry != null) {
            parentKey = parentMapEntry.getElementKey();
          }
          
          //
          // Prepare the write statements before reinserting the row.
          //
      
          prepareWriteStatements(connection, tableNameSuffix);
          
          // The prepareWriteStatements call just above ensures the insert statement exists. With
          // batch support the reinserted row is queued until updateData flushes.
          insertExtendedDataElement(connection,
                                    event,
                                    edeMapEntry.getExtendedDataElement(),
                                    edeMapEntry.getElementKey(),
                                    edeMapEntry.getLevel(),
                                    edeMapEntry.getOrder(),
                                    parentKey,
                                    tableNameSuffix);
          
          break;
      }

      //
      // Execute the update for types whose value is stored in the extended
      // data element row itself.
      //
      
      if (isUpdate) {
        // Parameters 4 and 5 identify the row; parameters 1 to 3 were set by the case above.
        updateStmt.setString(
          EDE_UPDATE_GLOBAL_ID_INDEX,
          event.getGlobalInstanceId());
        
        updateStmt.setInt(
          EDE_UPDATE_ELEMENT_KEY_INDEX,
          edeMapEntry.getElementKey());

        // The returned row count is only traced; zero matching rows is not treated as an error.
        int rowsUpdated = updateStmt.executeUpdate();
        
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST,
                         CLASS_NAME,
            "updateEdeInDatabase(Connection,PreparedStatement,PreparedStatement,CommonBaseEvent,String,ExtendedDataElementMapEntry)",
            "executeUpdate() return value: " + rowsUpdated);
        }
      }
    }
    catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
        "updateEdeInDatabase(Connection,PreparedStatement,PreparedStatement,CommonBaseEvent,String,ExtendedDataElementMapEntry)");
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME,
        "updateEdeInDatabase(Connection,PreparedStatement,PreparedStatement,CommonBaseEvent,String,ExtendedDataElementMapEntry)");
    }

    return;
  }
  
  /**
   * For every node the parent location path selects, copies the new element's values into each
   * child with the same type code and name, then writes those children back. If a node has no such
   * child, a clone of the new element is added under it. Element matches are searched through
   * their children; any other match is searched through the event's root list with no parent
   * entry. prepareUpdateStatements must have run, since the update and delete statements come from
   * the fields.
   */
  protected void updateEdeValues(
    Connection                   connection,
    EventUpdateResponse          eventUpdateResponse,
    UpdateExtendedDataElementValues updateEdeValuesChangeRequest,
    String                       tableNameSuffix,
    Map                          elementMap
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME,
        "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)",
        new Object [] { connection, eventUpdateResponse, updateEdeValuesChangeRequest, tableNameSuffix, elementMap });
    }
    
    // The requested element is only a source of name, type and values. Matching children receive
    // copies of its values, and new additions get a clone.
    final ExtendedDataElement newEde = 
      updateEdeValuesChangeRequest.getExtendedDataElement();
    
    ExtendedDataElementSelectorFilter parentFilter =
      Utilities.getEdeSelectorFilter(
        updateEdeValuesChangeRequest.getParentLocationPath());
    
    try {
      // The selector runs against the in-memory updated event, the same tree the map entries
      // describe.
      final java.util.List parentEdeList = 
        parentFilter.getMatchingObjects(eventUpdateResponse.getUpdatedEvent());
      
      final int numberParents = parentEdeList.size();
      
      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST,
           CLASS_NAME,
           "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)",
           "There are " + numberParents + 
           " parents that match the parent location path " + 
           updateEdeValuesChangeRequest.getParentLocationPath() + ". Matching parents: " +
           parentEdeList);
      }
      
      for (int ii = 0; ii < numberParents; ii++) {
        Object parentObject = parentEdeList.get(ii);
        
        ExtendedDataElementMapEntry parentMapEntry = null;
        
        List children = null;
        
        if (parentObject instanceof ExtendedDataElement) {
          final ExtendedDataElement parent = 
            (ExtendedDataElement)parentObject;
          
          parentMapEntry =
            Utilities.getEdeMapEntry(elementMap, parent);
          
          // An element parent is searched through its own children list.
          children = parent.getChildren();
        }
        else {
          children = 
            eventUpdateResponse.getUpdatedEvent().getExtendedDataElements();
        }
        
        int numberChildren = children.size();
        
        //
        // A flag to indicate if we found a match to the name and type. If not,
        // then create a new extended data element to replace the non-existing
        // one:
        //
        
        boolean matchFound = false;
        
        // The whole child list is scanned, so several children with the same name and type are all
        // updated, not just the first.
        for (int jj = 0; jj < numberChildren; jj++) {
          ExtendedDataElement child = (ExtendedDataElement)children.get(jj);
          
          if (child.getTypeAsInt() == newEde.getTypeAsInt() &&
              child.getName().equals(newEde.getName())) {
            matchFound = true;
            
            //
            // We have a match for this child. Copy the values from the new
            // EDE into the old.
            //
            
            Utilities.copyEdeValues(newEde, child);
            
            // The child's map entry supplies the key, level, position and parent that
            // updateEdeInDatabase needs.
            ExtendedDataElementMapEntry childMapEntry =
              Utilities.getEdeMapEntry(elementMap, child);
            
            updateEdeInDatabase(connection,
              updateExtendedDataElementStatement,
              deleteExtendedDataElementStatement,
              eventUpdateResponse.getUpdatedEvent(),
              tableNameSuffix,
              childMapEntry);
          }
        }
        
        if (!matchFound) {
          //
          // There is no child of the parent located by the parent location
          // path that has a name and type that matches the name and type of
          // the new extended data element. Therefore, add a copy of the new
          // extended data element as a child of the parent.
          //
          
          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST,
               CLASS_NAME,
               "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)",
               "There are no matching children for the extended data element " + 
               parentObject + " that have a name of " + newEde.getName() + 
               " and a type of " + newEde.getType() + ". Creating new child.");
          }
          
          //
          // Call the preparation method for writing.
          //
          
          prepareWriteStatements(connection, tableNameSuffix);
        
          // The clone is added with the same parent entry used in the search, which is null when
          // the event's root list was searched.
          addNewEdeToEvent(connection,
                           tableNameSuffix,
                           elementMap,
                           eventUpdateResponse.getUpdatedEvent(),
                           parentMapEntry,
                           CbeClone.clone(newEde));
        }
      }
    }
    catch (InvalidEventSelectorException invalidEventSelectorException) {
      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.throwing(CLASS_NAME,
                           "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)", 
                           invalidEventSelectorException);
      }
      
      Object [] params = 
        { updateEdeValuesChangeRequest.getParentLocationPath(), 
          eventUpdateResponse.getUpdatedEvent().getGlobalInstanceId() };

      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.logp(Level.FINE,
                       CLASS_NAME,
          "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)",
          "The event selector " + 
          updateEdeValuesChangeRequest.getParentLocationPath() + 
          " does not return the event itself or extended data element instances.");
      }
    
      // Before throwing, this path also logs the error at SEVERE through the message logger.
      msgLogger.logp(Level.SEVERE, 
                     CLASS_NAME, 
          "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)",
          "CEIDS0057", 
          params); 

      // The exception carries the event id, path, message key and bundle back to the caller.
      throw new ExtendedDataElementUpdateException(
        eventUpdateResponse.getUpdatedEvent().getGlobalInstanceId(), 
        updateEdeValuesChangeRequest.getParentLocationPath(), 
        "CEIDS0057", 
        "com.ibm.events.messages.CeiDataStoreMessages",
        params); 
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "updateEdeValues(Connection,EventUpdateResponse,UpdateExtendedDataElementValues,String,Map)");
    }

    return;
  }
  
  /**
   * Dispatches a change request by its type code: 2 for value updates, 3 for additions.
   * Afterwards, when batch updates are supported, it flushes so rows queued by additions or
   * reinserts reach the database before returning. Any other code throws a RuntimeException.
   */
  protected void updateData(
    Connection connection,
    EventUpdateResponse eventUpdateResponse,
    EventChangeRequest eventChangeRequest,
    String     tableNameSuffix,
    Map        elementMap
  )
    throws DataStoreException
    {
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(CLASS_NAME,
            "updateData(Connection,EventUpdateResponse,EventUpdateRequest,String,Map)",
            new Object [] { connection, eventUpdateResponse, eventChangeRequest, tableNameSuffix, elementMap });
    }
    
    switch (eventChangeRequest.getChangeRequestType())
    {
      case 2: // update extended data element values
        updateEdeValues(connection,
          eventUpdateResponse,
          (UpdateExtendedDataElementValues)eventChangeRequest,
          tableNameSuffix,
          elementMap);
        break;
      
      case 3: // add extended data element
        addExtendedDataElement(connection,
          eventUpdateResponse,
          (AddExtendedDataElement)eventChangeRequest,
          tableNameSuffix,
          elementMap);
        break;
      
      default:
        throw new RuntimeException(
          "Change request type " + 
          eventChangeRequest.getChangeRequestType() + " is not valid.");
    }
    
    //
    // Execute any batched inserts.
    //
    
    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
      // Without batch support, every insert made during the change was already executed.
      flushInsertBatches();
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, 
        "updateData(Connection,EventUpdateResponse,EventUpdateRequest,String,Map)");
    }

    return;
  }
}
