package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.configuration.spi.ProfileProperty;
import com.ibm.events.datastore.AttributeNotFoundException;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.datastore.FastPurgeInProgressException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * The implementation of the DatabaseSpecifics class. This class provides 
 * database-specific SQL generation and other capabilities.
 */
public class DatabaseSpecificsImpl implements DatabaseSpecifics {

    private static final String COPYRIGHT =
        "\n" +
        "Sample Confidential OCO Source Material\n" +
        "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Sample Systems Ltd. 2003, 2004, 2005\n" +
        "The source code for this program is not published or otherwise divested\n" +
        "of its trade secrets, irrespective of what has been deposited with the\n" +
        "U.S. Copyright Office\n";

    /** 
     * The <code>Logger</code> that is to be used for trace.  The protected
     * access allows for this variable to be easily accessed by subclasses.
     */      
    protected final static Logger trcLogger;
    
    /** 
     * The <code>Logger</code> that is to be used for messages.  The protected
     * access allows for this variable to be easily accessed by subclasses.
     */      
    protected final static Logger msgLogger;

    private static final String CLASS_NAME = DatabaseSpecificsImpl.class.getName();
    
    /**
     * This is the last bucket number read from cei_t_properties; CEIDS0047 also reports it.
     */
    private int _bucketNumber = 0;
    /**
     * The constructor replaces this with the NumberOfBuckets property, range 1..2.
     */
    private int _numberOfBuckets = 2;
    /**
     * An absolute time in System.currentTimeMillis terms. The initial 0 forces a database read on
     * the first check.
     */
    private long _nextBucketCheckTime = 0;    
    /**
     * Held in milliseconds, although the profile supplies seconds.
     */
    private int _bucketCheckInterval = 300000;     // defaults to 5 minutes
    /**
     * Rows per purge query. A profile value must be at least 1000.
     */
    private int _purgeQueryChunkSize = 100000; // defaults to 100,000 
    private DataStoreProfile _dataStoreProfile;             // The data store profile
    private String _schema;    // The database schema name
    
    /** The base event table. */
    private String baseEventTableName              = null; 
    /** The message token table. */
    private String messageTokenTableName           = null; 
    /** The event relation table. */
    private String eventRelationTableName          = null; 
    /** The association engine table. */
    private String associationEngineTableName      = null; 
    /** The component identifier table. */
    private String componentIdTableName            = null;
    /** The context table. */
    private String contextTableName                = null; 
    /** The any element table. */
    private String anyElementTableName             = null; 
    /** The event extended data element table. */
    private String extendedDataElementTableName    = null; 
    /** The date/time EDE table. */
    private String datetimeEdeTableName            = null;
    /** The integer EDE table. */
    private String integerEdeTableName             = null; 
    /** The BLOB EDE table. */
    private String blobEdeTableName                = null; 
    /** The string EDE table. */
    private String stringEdeTableName              = null; 
    /** The floating point EDE table. */
    private String floatEdeTableName               = null; 
    /** The relationship engine view. */
    private String relationshipEngineViewName      = null;
    /** The map of tables */
    private Map    tableMap                  = null;
    /** The map of insert-statements. */
    private Map    _insertSqlMap             = null;
    /** The map of select-statements. */
    private Map    selectSqlMap              = null;
    /** The extended map. */
    private Map    selectExtendedMap         = null;
    /** The any-elements map. */
    private Map    _selectAnyElementsMap     = null;
    /** The update ede map. */
    private Map    updateEdeMap              = null;
    private boolean _supportsBatchUpdates    = false;           
    private boolean _supportsBlobStreams     = false;           
    private String  databaseProduct;                             
    private String  databaseVersion;                                
    private String _dataSourceJndiName;                        
    
    /** SQL query for retrieving a custom property from the cei_t_properties table */
    private String  propertyValueQuery       = null;
    
    /** SQL statement for updating a custom property in the cei_t_properties table */
    private String  propertyUpdateSql        = null;
    
    /** SQL statement for inserting a custom property into the cei_t_properties table */
    private String  propertyInsertSql        = null;
    
    private String getEventBucketQuery      = null;
    
    /** Map of SQL statements for locking CBE event rows */
    protected Map   eventLockSqlMap          = null;
    
    /** The <code>XPathToSQLConverter</code> for the current implementation */
    private XPathToSQLConverter _xpathToSQLConverter = null;

    static {
        // msgLogger carries a resource bundle, so ids such as CEIDS0045 are looked up as keys.
        // Trace text is logged as written.
        trcLogger = Logger.getLogger(CLASS_NAME);
        msgLogger = Logger.getLogger(
                CLASS_NAME,
                "com.ibm.events.messages.CeiDataStoreMessages");
    }

    /**
     * The constructor for the DatabaseSpecifics implementation. 
     * @param schema The database schema name.
     * @param metaData The DatabaseMetaData for this data source.
     * @param dataStoreProfile The data store profile.
     * @throws DataStoreException
     */
    public DatabaseSpecificsImpl(
        String                  schema,
        DatabaseMetaData        metaData, 
        DataStoreProfile        dataStoreProfile) 
        throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)",
                new Object[] { schema, metaData, dataStoreProfile });
        }
        
        // The schema must be stored before readIntegerPropertyFromDatabase runs below, because the
        // property query it builds qualifies cei_t_properties with _schema.
        _schema = schema;
        
        // Save the reference to the DataStoreProfile
        _dataStoreProfile   = dataStoreProfile;
        
        // This runs first so the bucket check interval and purge chunk size hold profile values
        // before anything uses them. Properties missing from the profile keep the field defaults.
        setCustomProperties( dataStoreProfile);        
            
        tableMap                  = new HashMap();
        _insertSqlMap               = new HashMap();
        selectSqlMap              = new HashMap();
        selectExtendedMap         = new HashMap();
        _selectAnyElementsMap     = new HashMap();
        eventLockSqlMap           = new HashMap();
        updateEdeMap              = new HashMap();
        // The mapping query is built once and reused for every table. Its placeholders are the CBE
        // version and the table name, in that order.
        String mappingSql         = getSQLForCBEMappingQuery(schema);
        Connection connection     = null;
  
        try {
            // Product name and version are kept for the CEIDS0036 message parameters in
            // defaultSqlExceptionHandler.
            databaseProduct        = metaData.getDatabaseProductName();
            databaseVersion        = metaData.getDatabaseProductVersion();
            // The connection obtained from the metadata serves the property read and the mapping
            // queries. It is not closed here.
            connection = metaData.getConnection();
            setSupportsBatchUpdates(metaData.supportsBatchUpdates());
        }
        catch (SQLException sqlException) {
            // _dataSourceJndiName has not been set at this point, so a fixed JNDI name is passed
            // to the handler.
            Utilities.defaultSqlExceptionHandler(
                "java:comp/env/EventDataSourceReference",
                sqlException,
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
        // This class never writes byte-array EDEs through blob input streams. The public setter
        // allows that to change.
        setSupportsBlobStreams(false);
        // The default is 2 and the allowed range is 1..2. A stored value outside the range, or one
        // that is not an integer, falls back to 2 rather than to the nearest bound: 0 gives 2 and
        // 3 gives 2.
        _numberOfBuckets = readIntegerPropertyFromDatabase(
            connection,
            "NumberOfBuckets", 
            2, 
            1, 
            2);
        // The names must be assigned before the array below is built, because the array captures
        // the values the fields hold at that moment.
        baseEventTableName           = "cei_t_event";
        messageTokenTableName        = "cei_t_msg_token";
        eventRelationTableName       = "cei_t_event_reln";
        associationEngineTableName   = "cei_t_assoc_eng";
        relationshipEngineViewName   = "cei_v_reln_eng";
        componentIdTableName         = "cei_t_compid";
        contextTableName             = "cei_t_context";
        anyElementTableName          = "cei_t_anyelmnt";
        extendedDataElementTableName = "cei_t_ext_elem";
        datetimeEdeTableName         = "cei_t_ext_date";
        integerEdeTableName          = "cei_t_ext_int";
        blobEdeTableName             = "cei_t_ext_blob";
        floatEdeTableName            = "cei_t_ext_float";
        stringEdeTableName           = "cei_t_ext_string";
        
        // Every table in this list is registered with suffix "00", which is getTableNameSuffix(0).
        // The association engine table is handled separately, without a suffix.
        String[] eventTableNames = 
        { 
            baseEventTableName, 
            messageTokenTableName, 
            eventRelationTableName, 
            relationshipEngineViewName,
            componentIdTableName,
            contextTableName,
            anyElementTableName,
            extendedDataElementTableName,
            datetimeEdeTableName,
            integerEdeTableName,
            blobEdeTableName,
            stringEdeTableName,
            floatEdeTableName
        };
        
        // Tables are keyed by base name without suffix. Every later lookup through getTableMap
        // uses that base name and appends the bucket suffix to the SQL text only.
        try {
            for (int ii = 0; ii < eventTableNames.length; ii++) {
                // Mappings are read for CBE version "1.0.1". A table with no mapping rows gets an
                // empty column map.
                Map tableColumnMap = getColumnMap(
                    mappingSql, 
                    "1.0.1", 
                    eventTableNames[ii], 
                    connection);
                // Create the table instance
                tableMap.put(
                    eventTableNames[ii],
                    getTableInstance(
                        schema,
                        eventTableNames[ii], 
                        "00",
                        metaData,
                        tableColumnMap));
            }

            // Create the Association Engine table instance
            Map tableColumnMap = getColumnMap(
                mappingSql,
                "1.0.1", 
                associationEngineTableName, 
                connection);

            // Create the table instance
            tableMap.put(
                associationEngineTableName,
                getTableInstance(
                    schema,
                    associationEngineTableName,
                    null,
                    metaData,
                    tableColumnMap));
        }
        catch (SQLException sqlException) {
            // Log the appropriate message ids and throw the corresponding datastore exception
            defaultSqlExceptionHandler(
                sqlException, 
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }            
    }
    
    /**
     * Gets a table instance.
     * 
     * @param schema The name of the target schema.
     * @param tableName The base name of the table.
     * @param tableNameSuffix The table name suffix.
     * @param metaData The database meta data.
     * @param tableColumnMap The map of table columns.
     * @return Table A new table instance.
     * @throws DataStoreSqlException
     * @throws SQLException
     */
    protected Table getTableInstance(
        String schema,
        String tableName, 
        String tableNameSuffix,
        DatabaseMetaData metaData,
        Map tableColumnMap)
        throws DataStoreSqlException, SQLException
    {
        return new TableImpl(
            schema,
            tableName,
            tableNameSuffix,
            metaData,
            tableColumnMap);
    }    
    
    /**
     * Sets the values for the custom properties defined in this DataStoreProfile
     * Default values will be used for any properties that are not defined.
     * Invalid values will be replaced with their default values.
     */
    protected void setCustomProperties( DataStoreProfile dataStoreProfile )
    {
        if ( trcLogger.isLoggable(Level.FINER) ) {
            trcLogger.entering(
                CLASS_NAME,
                "setCustomProperties(DataStoreProfile)",
                dataStoreProfile);
        }
        
        // Every profile property is visited. Names are trimmed and matched case-insensitively, and
        // unknown names are logged at FINE and ignored. A later occurrence of a name overwrites an
        // earlier one, and an invalid later occurrence resets the field to its default.
        List customProperties = dataStoreProfile.getProperties();
        ListIterator listItr = customProperties.listIterator();
        while( listItr.hasNext() ){
    
            ProfileProperty profileProperty = 
                (ProfileProperty)listItr.next(); 
            String propertyName = 
                profileProperty.getName().trim();
    
            // BucketCheckInterval property will be handled here...
            if( propertyName.equalsIgnoreCase( "BucketCheckInterval" ))
            {
                // The property is expressed in seconds; 300 seconds matches the 300000 ms default
                int propertyValue = 300;
                // The interval must be strictly above zero seconds. Zero or a negative value is
                // rejected.
                int minValue = 0;
                int newTimeInMilliseconds = 0;
                try{
                    // A value that is not an Integer raises ClassCastException. The value then
                    // stays at 300 seconds, which becomes 300000 ms.
                    propertyValue = ((Integer)profileProperty.getValue()).intValue();
                }catch (ClassCastException classCastException){
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.throwing(
                			 CLASS_NAME,
                			 "setCustomProperties(DataStoreProfile)",
                			 classCastException);
                    }
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                                       "setCustomProperties(DataStoreProfile)",
                                       "The custom property " + propertyName + 
                                       " is not defined as an Integer. " +
                                       "The default value of "+ 
                                        300000 + 
                                        " will be used.");                    
                    }
            
                }
                // An accepted value is converted from seconds to milliseconds: 45 seconds becomes
                // 45000 ms.
                if (propertyValue > minValue){
                    // The property is expressed in seconds so milliseconds
                    // will need to be calculated
                    newTimeInMilliseconds = propertyValue * 1000;
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                                       "setCustomProperties(DataStoreProfile)",
                                       "Setting property " + propertyName +
                                       " value to " + propertyValue + " (seconds).");
                    }        
                    _bucketCheckInterval = newTimeInMilliseconds;
                }else{
                    // The order value, name, minimum, default fills the CEIDS0045 placeholders.
                    // The purge size check and readIntegerPropertyFromDatabase use the same order.
                    Object parms[] = new Object[4];
                    parms[0] = new Integer(propertyValue);
                    parms[1] = propertyName;
                    parms[2] = new Integer(minValue);
                    parms[3] = new Integer(300000);
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                            "setCustomProperties(DataStoreProfile)",
                            "The value" + propertyValue + 
                            " for the property " + propertyName + 
                            " is less than the minimum allowed value of " +
                             minValue + ". The default value of "+ 
                             300000 + 
                             " will be used.");
                    }
                    msgLogger.logp(
                        Level.SEVERE, 
                        CLASS_NAME,
                        "setCustomProperties(DataStoreProfile)", 
                        "CEIDS0045", 
                        parms);
                    // A rejected value resets the interval to 300000 ms, even if an earlier
                    // occurrence had set a valid one.
                    _bucketCheckInterval = 
                        300000;
                }
            }
            else
            // PurgeGlobalInstanceIdArraySize property will be handled here...
            if( propertyName.equalsIgnoreCase( "PurgeGlobalInstanceIdArraySize" ))
            {
                int propertyValue = 100000;
                // The minimum is inclusive: 1000 is accepted, and 999 is replaced by the default
                // 100000.
                int minValue = 1000;
                try{
                    // A value that is not an Integer leaves the size at 100000.
                    propertyValue = ((Integer)profileProperty.getValue()).intValue();
                }catch (ClassCastException classCastException){
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.throwing(
                            CLASS_NAME,
                            "setCustomProperties(DataStoreProfile)",
                            classCastException);
                    }
                    
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                                       "setCustomProperties(DataStoreProfile)",
                                       "The custom property " + propertyName + 
                                       " is not defined as an Integer. " +
                                       "The default value of "+
                                        100000 +
                                        " will be used.");
                    }
                }
                if (propertyValue >= minValue){
                    _purgeQueryChunkSize= propertyValue;
                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                                       "setCustomProperties(DataStoreProfile)",
                                       "Setting property " + propertyName + 
                                       " value to " + propertyValue + ".");
                    }        
                }else{
                    Object parms[] = new Object[4];
                    parms[0] = new Integer(propertyValue);
                    parms[1] = propertyName;
                    parms[2] = new Integer(minValue);
                    parms[3] = new Integer(100000);

                    if (trcLogger.isLoggable(Level.FINE)){
                        trcLogger.logp(Level.FINE, CLASS_NAME,
                                "setCustomProperties(DataStoreProfile)",
                                "The value" + propertyValue + 
                                " for the property " + propertyName + 
                                " is less than the minimum allowed value of " +
                                minValue + ". The default value of "+ 
                                100000 + 
                                " will be used.");
                    }
                    msgLogger.logp(
                        Level.SEVERE, 
                        CLASS_NAME,
                        "setCustomProperties(DataStoreProfile)", 
                        "CEIDS0045", 
                        parms);
                   _purgeQueryChunkSize = 100000;
                }
            }else{
                if (trcLogger.isLoggable(Level.FINE)){
                    trcLogger.logp(Level.FINE, CLASS_NAME,
                              "setCustomProperties(DataStoreProfile)",
                              "The property " + propertyName + " has been ignored.");
                }        
            }            
        }  
        if (trcLogger.isLoggable(Level.FINER)){
            trcLogger.exiting(
                CLASS_NAME,
                "setCustomProperties(DataStoreProfile)");
        }        
    }
    
  /**
   * Gets the flag indicating whether the implementation supports batch updates. 
   * @return boolean
   */
   public boolean getSupportsBatchUpdates() { 
        return _supportsBatchUpdates; 
   }
   
   /**
    * Sets the flag indicating whether this database implementation supports batch udpates.
    * @param supportsBatchUpdates
    */
   public void setSupportsBatchUpdates(boolean supportsBatchUpdates) {
     _supportsBatchUpdates = supportsBatchUpdates; 
   }
    
    /**
     * Gets the flag indicating whether we use Blob input streams or not in writing
     * Extended Data Elements of type byte array. 
     * @return boolean
     */
    public boolean getSupportsBlobStreams() { 
        return _supportsBlobStreams; 
    }
   
    /**
    * Sets the flag indicating whether this database implementation writes
    * Extended Data Elements of type byte array using Blob input streams or not.
    * @param supportsBlobStreams
    */
    public void setSupportsBlobStreams(boolean supportsBlobStreams) {
        _supportsBlobStreams = supportsBlobStreams; 
    }
  
  /** 
   * Keyed by Table Name (String) with Table as the value. 
   * @return Map of <code>Table</code> objects.
   */
  public Map getTableMap() {
    // This is the live map, keyed by base table name without suffix, and callers share it.
    return tableMap;
  }
  
  /**
   * Gets the name of the base event table.
   * @return String The name of the base event table.
   */
  public String getBaseEventTableName() {return baseEventTableName;}
  
  /**
   * Gets the name of the message token table.
   * @return String The name of message token table.
   */
  public String getMessageTokenTableName() {return messageTokenTableName;}

  /**
   * Gets the name of the event relation table.
   * @return String The name of the event relation table.
   */
  public String getEventRelationTableName() {return eventRelationTableName;}

  /**
   * Gets the name of the association engine table.
   * @return String The name of the association engine table.
   */
  public String getAssociationEngineTableName() {return associationEngineTableName;}

   /**
    * Gets the name of the component id table. 
    * @return String The name of the component id table.
    */
  public String getComponentIdTableName() {return componentIdTableName;}
 
   /**
    * Gets the name of the context table. 
    * @return String The name of the context table.
    */
  public String getContextTableName() {return contextTableName;}

   /**
    * Gets the name of the any element table. 
    * @return String The name of the any element table.
    */
  public String getAnyElementTableName() {return anyElementTableName;}

   /**
    * Gets the name of the base EDE table. 
    * @return String The name of the base EDE table.
    */
  public String getExtendedDataElementTableName() {return extendedDataElementTableName;}

  /**
   * Gets the name of the Date/Time EDE table. 
   * @return String The name of the Date/Time EDE table.
   */
  public String getDatetimeEdeTableName() {
      return datetimeEdeTableName;
  }

  /**
   * Gets the name of the Integer EDE table. 
   * @return String The name of the Integer EDE table.
   */
  public String getIntegerEdeTableName() {
      return integerEdeTableName;
  }

  /**
   * Gets the name of the Object (BLOB) EDE table. 
   * @return String The name of the Object (BLOB) EDE table.
   */
  public String getBlobEdeTableName() {
      return blobEdeTableName;
  }

  /**
   * Gets the name of the String EDE table. 
   * @return String The name of the String EDE table.
   */
  public String getStringEdeTableName() {
      return stringEdeTableName;
  }

  /**
   * Gets the name of the Float EDE table. 
   * @return String the name of the Float EDE table.
   */
  public String getFloatEdeTableName() {
      return floatEdeTableName;
  }

  /**
   * Gets the name of the relationship engine view. 
   * @return String the name of the relationship engine view.
   */
  public String getRelationshipEngineViewName() { return relationshipEngineViewName; }   

  /**
   * Gets the statement that is used to insert a row in the indicated table.
   * @param tableName
   * @param tableNameSuffix
   * @return String
   */
  public String getSQLForInsert(
    String  tableName, 
    String  tableNameSuffix) 
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getSQLForInsert(String, String)", 
              new Object[] { tableName, tableNameSuffix });
      }
      String insertSQL = null;
      // A null or blank table name returns null, and nothing is cached.
      if( (tableName != null) && (tableName.trim().length() > 0) ) {
              // The cache key is the table name followed by the suffix: "cei_t_event" with "00"
              // gives "cei_t_event00". A null suffix keys by the name alone.
              String key = tableName;
              if( tableNameSuffix != null )
                      key = tableName + tableNameSuffix;
              insertSQL = (String) _insertSqlMap.get(key);
              if( insertSQL == null )
              {
                      // The lookup uses the base name. An unknown table returns null without
                      // caching, so the build is attempted again on the next call.
                      Table table = (Table) getTableMap().get(tableName);

                      if( table != null )
                      {
                              StringBuffer buf = new StringBuffer(512);
                              // trim drops the leading blank so the statement starts with INSERT.
                              buf.append(" INSERT ".trim());
                              buf.append(" INTO ");
                              buf.append(table.getFullyQualifiedTableName());
                              // The suffix is appended directly after the qualified name, with no
                              // separator, to address the bucket table.
                              if( tableNameSuffix != null )
                                      buf.append(tableNameSuffix);
                              buf.append("(");
                              // The column list and the parameter list come from the same Table,
                              // so placeholders line up with columns in the order insertRow binds
                              // them.
                              buf.append(table.getTableColumnListString());
                              buf.append(")");
                              buf.append(" VALUES ");
                              buf.append("(");
                              buf.append(table.getParameterList());
                              buf.append(")");

                              insertSQL = buf.toString().trim();
                              _insertSqlMap.put(key, insertSQL);
                      }
              }
      }
      if( trcLogger.isLoggable( Level.FINER )) {
         trcLogger.exiting( CLASS_NAME, "getSQLForInsert(String, String)", insertSQL );
      }
      return insertSQL;
   }
   
  /**
   * Adds an ORDER BY clause to a query that retrieves rows from the indicated table.
   * @param buf
   * @param table
   */
  protected void addOrderByClause(
      StringBuffer buf,
      Table table)
  {
      if (trcLogger.isLoggable(Level.FINER))
	       trcLogger.entering(
              CLASS_NAME,
              "addOrderByClause(StringBuffer, Table)",
              new Object[] {buf, table });
      // A key of zero or one column appends no ORDER BY, and row order is left to the database.
      int numberKeyColumns = table.getPrimaryKeyColumns().size();
      if (numberKeyColumns > 1)
      {
          buf.append(" ORDER BY ");
          
          // Get the primary key column list
          List primaryKeyColumnList = table.getPrimaryKeyColumns();
          for (int i = 0; i < numberKeyColumns; i++)
          {
              TableColumn primaryKeyColumn = 
                  (TableColumn)primaryKeyColumnList.get(i);
              // A comma separator is placed before every column except the first.
              if (i > 0)
              {
                  buf.append(",");
                  buf.append(" ");
              }
              buf.append(primaryKeyColumn.getColumnName());
              // Array index columns are sorted in descending order
              if (primaryKeyColumn.getCbeElementPathList().contains("arrayIndex"))
              {
                  // Array index key columns sort descending. The other key columns keep the
                  // ascending default.
                  buf.append(" DESC ");
              }
          }
      }
      if( trcLogger.isLoggable( Level.FINER )) {
         trcLogger.exiting( CLASS_NAME, "addOrderByClause(StringBuffer, Table)" , buf);
      }
  }

  /**
   * Gets the SQL statement for an event row query.
   * @param tableName
   * @param tableNameSuffix
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForEventDataQuery(
      String  tableName, 
      String  tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getSQLForEventDataQuery(String, String)", 
              new Object[] { tableName, tableNameSuffix });
      }
      String selectSql = null;

      if( (tableName != null) && (tableName.trim().length() > 0) ) 
      {
          String key = tableName;
          if( tableNameSuffix != null )
              key = tableName + tableNameSuffix;
          selectSql = (String) selectSqlMap.get(key);
          
          if( selectSql == null )
          {
              Table table = (Table) getTableMap().get(tableName);

              if( table != null )
              {
                  StringBuffer buf = new StringBuffer(512);
                  buf.append(" SELECT ");
                  buf.append(table.getTableColumnListString());
                  buf.append(" FROM ");
                  buf.append(table.getFullyQualifiedTableName());
                  if( tableNameSuffix != null )
                      buf.append(tableNameSuffix);
                  buf.append(" WHERE ");
                  // The table must map CommonBaseEvent/@globalInstanceId. The single placeholder
                  // takes the event's global instance id.
                  buf.append(table.getTableColumn(
                      "CommonBaseEvent/@globalInstanceId").
                      getColumnName());
                  buf.append("=");
                  buf.append("?");
                  
                  // Add the ORDER BY clause
                  addOrderByClause(buf, table);
                  // This text is not trimmed, so it begins with a blank, unlike most statements
                  // here.
                  selectSql = buf.toString();
                  selectSqlMap.put(key, selectSql);
              }
          }
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForEventDataQuery(String, String)",
              selectSql);
      }
      return selectSql;
  }

  /**
  * Gets the SQL statement for an Extended Data Element row query.
  * @param tableNameSuffix
  * @return String
  * @throws DataStoreException
  */
  public String getSQLForExtendedDataElementQuery(
      String  tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSQLForExtendedDataElementQuery(String)",
              tableNameSuffix);
      }
      String selectExtendedDataElements = null;

      // The cache is keyed by suffix alone because the table is fixed. A null suffix is a valid
      // HashMap key and means the unsuffixed table.
      selectExtendedDataElements = (String) selectExtendedMap.get(tableNameSuffix);
      if( selectExtendedDataElements == null )
      {
          Table table = (Table) getTableMap().get(getExtendedDataElementTableName());

          if( table != null )
          {
              StringBuffer buf = new StringBuffer(512);
              buf.append(" SELECT ");
              buf.append(table.getTableColumnListString());
              buf.append(" FROM ");
              buf.append(table.getFullyQualifiedTableName());
              if( tableNameSuffix != null )
                  buf.append(tableNameSuffix);
              buf.append(" WHERE ");
              buf.append(table.getTableColumn(
                      "CommonBaseEvent/@globalInstanceId").
                      getColumnName());
              buf.append("=");
              buf.append("?");
              // Ordering by level, then parentElementKey, then position returns every element of
              // one nesting level before deeper ones, and returns children of one parent in
              // position order.
              buf.append(" ORDER BY ");
              buf.append(table.getTableColumn("level").getColumnName());
              buf.append(",");
              buf.append(" ");
              buf.append(table.getTableColumn("parentElementKey").getColumnName());
              buf.append(",");
              buf.append(" ");                              
              buf.append(table.getTableColumn("position").getColumnName());
              selectExtendedDataElements = buf.toString().trim();
              selectExtendedMap.put(tableNameSuffix, selectExtendedDataElements);
          }
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForExtendedDataElementQuery(String)",
              selectExtendedDataElements);
      }
      return selectExtendedDataElements;
  }

  /**
   * Gets the SQL statement for an Any Element row query. 
   * @param tableNameSuffix
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForAnyElementQuery(
      String  tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, "getSQLForAnyElementQuery(String)", tableNameSuffix);
      }
      String selectAnyElements = null;

      selectAnyElements = (String) _selectAnyElementsMap.get(tableNameSuffix);
      if( selectAnyElements == null )
      {
          Table table = (Table) getTableMap().get(getAnyElementTableName());

          if( table != null )
          {
              StringBuffer buf = new StringBuffer(512);
              buf.append(" SELECT ");
              buf.append(table.getTableColumnListString());
              buf.append(" FROM ");
              buf.append(table.getFullyQualifiedTableName());
              if( tableNameSuffix != null )
                  buf.append(tableNameSuffix);
              buf.append(" WHERE ");
              buf.append(table.getTableColumn(
                      "CommonBaseEvent/@globalInstanceId").
                      getColumnName());
              buf.append("=");
              buf.append("?");
              // There are two placeholders: the global instance id first, then the element type.
              buf.append(" AND ");
              buf.append(table.getTableColumn("elementType").getColumnName());
              buf.append("=");
              buf.append("?");
              buf.append(" ORDER BY ");
              // Array index descending, then chunkNumber ascending, keeps the chunks of each
              // element together and in chunk order.
              buf.append(table.getTableColumn("arrayIndex").getColumnName());
              buf.append(" DESC ");
              buf.append(",");
              buf.append(" ");
              buf.append(table.getTableColumn("chunkNumber").getColumnName());
              buf.append(" ASC ");
              selectAnyElements = buf.toString().trim();
              _selectAnyElementsMap.put(tableNameSuffix, selectAnyElements);
          }
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForAnyElementQuery(String)",
              selectAnyElements);
      }
      return selectAnyElements;
  }
  
   /**
   * Gets the statement that determines the status of the nominated association engine.
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForAssociationEngineStatusQuery() throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(CLASS_NAME, "getSQLForAssociationEngineStatusQuery()");
      }
      // The flag literals tag the two result rows. ORDER BY 1 puts the row flagged 0 first.
      String FIRST_FLAG = "0";
      String SECOND_FLAG = "1";

      // The statement is rebuilt on every call and not cached.
      Table table = (Table) getTableMap().get(getAssociationEngineTableName());
      StringBuffer buf = new StringBuffer(512);
      // Both branches bind the same engine id, as parameters 1 and 2. Flag 0 counts all rows for
      // the id; flag 1 counts only rows whose name and type are set. The flag column differs, so
      // UNION never merges the rows and two rows always come back. An engine stored without name
      // or type gives (0,1) and (1,0).
      buf.append(" SELECT ");
      buf.append(FIRST_FLAG);
      buf.append(",");
      buf.append(" ");
      buf.append(" COUNT ");
      buf.append("(");
      buf.append("*");
      buf.append(")");
      buf.append(" FROM ");
      buf.append(table.getFullyQualifiedTableName());
      buf.append(" WHERE ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").
              getColumnName()); 
      buf.append("=");
      buf.append("?"); // engine Id
      buf.append(" UNION ");
      buf.append(" SELECT ");
      buf.append(SECOND_FLAG);
      buf.append(",");
      buf.append(" ");
      buf.append(" COUNT ");
      buf.append("(");
      buf.append("*");
      buf.append(")");
      buf.append(" FROM ");
      buf.append(table.getFullyQualifiedTableName());
      buf.append(" WHERE ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").
              getColumnName()); 
      buf.append("=");
      buf.append("?"); // engine ID
      buf.append(" AND ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@name").
              getColumnName()); 
      buf.append(" IS NOT NULL ");
      buf.append(" AND ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").getColumnName()); 
      buf.append(" IS NOT NULL ");
      buf.append(" ORDER BY ");
      buf.append("1");
      
      String associationEngineStatusQuerySql = buf.toString().trim();
      
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForAssociationEngineStatusQuery()",
              associationEngineStatusQuerySql);
      }
      return associationEngineStatusQuerySql;
  }
  
   
  /**
   * Gets the statement that is used to query an association engine by its id.
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForAssociationEngineQuery() throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(CLASS_NAME, "getSQLForAssociationEngineQuery()");
      }
      // The single placeholder takes the engine id. The statement is rebuilt on every call.
      Table table = (Table) getTableMap().get(getAssociationEngineTableName());
      StringBuffer buf = new StringBuffer(512);
      buf.append(" SELECT ");
      buf.append(table.getTableColumnListString());
      buf.append(" FROM ");
      buf.append(table.getFullyQualifiedTableName());
      buf.append(" WHERE ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").
              getColumnName());
      buf.append("=");
      buf.append("?");
      
      String associationEngineQuerySql = buf.toString().trim();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForAssociationEngineQuery()",
              associationEngineQuerySql);
      }
      return associationEngineQuerySql;
  }
  
  /**
   * Gets the statement that is used to update the status of an association engine.
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForAssociationEngineUpdate() throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(CLASS_NAME, "getSQLForAssociationEngineUpdate()");
      }
      StringBuffer buf = new StringBuffer(512);
      
      Table table = (Table) getTableMap().get(getAssociationEngineTableName());
  
      // Parameters are bound in the order type, name, engine id.
      buf.append(" UPDATE ");
      buf.append(table.getFullyQualifiedTableName());
      buf.append(" SET ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@type").
              getColumnName());
      buf.append("=");
      buf.append("?");
      buf.append(",");
      buf.append(" ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@name").
              getColumnName());
      buf.append("=");
      buf.append("?");
      buf.append(" WHERE ");
      buf.append(table.getTableColumn(
              "CommonBaseEvent/associatedEvents/associationEngineInfo/@id").
              getColumnName());
      buf.append("=");
      buf.append("?");
      String associationEngineUpdateSql = buf.toString().trim();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForAssociationEngineUpdate()",
              associationEngineUpdateSql);
      }
      return associationEngineUpdateSql;
  }
  
  /**
   * Gets the statement that is used to delete an event by its global id from the indicated bucket.
   * @param numberParameters
   * @param tableNameSuffix
   * @return String
   * @throws DataStoreException
   */
  public String getSQLForEventDeletionByGlobalId(
      int     numberParameters, 
      String  tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSQLForEventDeletionByGlobalId(int,String)",
              new Object[] { new Integer(numberParameters), tableNameSuffix });
      }
      StringBuffer buf = new StringBuffer(512);
      
      Table table = (Table) getTableMap().get(getBaseEventTableName());
  
      // trim drops the leading blank so the statement starts with DELETE.
      buf.append(" DELETE ".trim());
      buf.append(" FROM ");
      buf.append(table.getFullyQualifiedTableName());
      if( tableNameSuffix != null )
          buf.append(tableNameSuffix);
      buf.append(" WHERE ");
      buf.append(table.getTableColumn(
      "CommonBaseEvent/@globalInstanceId").
      getColumnName());
      // Zero or one parameter gives "=?". Three give "IN (?, ?, ?)". The caller binds n ids when n
      // > 1 and one id otherwise.
      if( numberParameters > 1 )
      {
          buf.append(" IN ");
          buf.append("(");
          buf.append("?");
          for( int ii = 1; ii < numberParameters; ii++ )
          {
              buf.append(",");
              buf.append(" ");
              buf.append("?");
          }
          buf.append(")");
      }
      else
      {
          buf.append("=");
          buf.append("?");
      }
      
      String deleteSql = buf.toString().trim();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForEventDeletionByGlobalId(int, String)",
              deleteSql);
      }
      return deleteSql;
  }
  
  /**
   * Gets the query statement that is used against the cei_t_cbe_map table.
   * @param schema
   * @return String
   */
  public static String getSQLForCBEMappingQuery(
      String schema) 
  {
      // The method is static so the constructor can build the mapping query before the table maps
      // exist. A null or blank schema leaves cei_t_cbe_map unqualified.
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getSQLForCBEMappingQuery(String)", 
              schema);
      }
      StringBuffer sb = new StringBuffer(512);
      sb.append(" SELECT ");
      sb.append("column_name");
      sb.append(",");
      sb.append(" ");
      sb.append("element_xpath");
      sb.append(" FROM ");
      if( (schema != null) && (schema.trim().length() > 0) ) {
              sb.append(schema);
              sb.append(".");
      }
      sb.append("cei_t_");
      sb.append("cbe_map");
      sb.append(" WHERE ");
      sb.append("cbe_version");
      sb.append("=");
      sb.append("?");
      sb.append(" AND ");
      sb.append("table_name");
      sb.append("=");
      sb.append("?");

      String cbeMappingQuerySql = sb.toString().trim();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForCBEMappingQuery(String)",
              cbeMappingQuerySql);
      }
      return cbeMappingQuerySql;
  }
  
  /**
   * Reads the column to element path mappings of the indicated table.
   * @param querySql
   * @param cbeVersion
   * @param tableName
   * @param connection
   * @return Map
   * @throws DataStoreException
   */
  public static Map getColumnMap(
    String      querySql, 
    String      cbeVersion, 
    String      tableName, 
    Connection  connection) throws DataStoreException 
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getColumnMap(String,String,String,Connection)",
              new Object[] {
                  querySql, 
                  cbeVersion,
                  tableName });
      }
      // The map is keyed by column name, with a list of element paths as the value. A query with
      // no rows yields an empty map.
      Map columnMap = new HashMap();
      PreparedStatement queryStatement = null;
      ResultSet rs = null;
      try {
          // Parameter 1 is the CBE version and parameter 2 is the table name, matching the
          // placeholder order of getSQLForCBEMappingQuery.
          queryStatement = connection.prepareStatement(querySql);
          queryStatement.setString(1, cbeVersion);
          queryStatement.setString(2, tableName);
          rs = queryStatement.executeQuery();
          while (rs.next()) {

              // element_xpath holds paths separated by semicolons: "a;b" gives [a, b].
              // StringTokenizer skips empty tokens, so "a;;b" also gives two paths.
              String elementPathList = rs.getString(
                  "element_xpath").trim();
              String columnName = rs.getString(
                  "column_name").trim();
              StringTokenizer tokenizer = new StringTokenizer(
                      elementPathList, 
                      ";");
              List mapList = new ArrayList(5);
              while (tokenizer.hasMoreTokens()) {
                  String elementPath = tokenizer.nextToken();
                  if (trcLogger.isLoggable(Level.FINEST)) {
                      trcLogger.logp(
                          Level.FINEST,
                          CLASS_NAME,
                          "getColumnMap(String,String,String,Connection)",
                          "Adding mapping \"" + elementPath +
                          "\" to column \"" + columnName + "\"");
                  }
                  mapList.add(elementPath);
              }
              // If a column name appears in more than one row, the later row replaces the earlier
              // one.
              columnMap.put(columnName, mapList);                             
          }
      } catch (SQLException sqlException) {
          Utilities.defaultSqlExceptionHandler(
              "java:comp/env/EventDataSourceReference",
              sqlException,
              "getColumnMap(String,String,String,Connection)");
      } finally {
          // The result set is closed before its statement. The connection stays open because it
          // belongs to the caller.
          try {
              if (rs != null) {
                  rs.close();
                  rs = null;
              }
              if (queryStatement != null) {
                  queryStatement.close();
                  queryStatement = null;
              }                               
          }
          catch (SQLException sqlException) {
              Utilities.defaultSqlExceptionHandler(
                  "java:comp/env/EventDataSourceReference",
                  sqlException,
                  "getColumnMap(String,String,String,Connection)");
          }
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getColumnMap(String,String,String,Connection)",
              columnMap);
      }
      return columnMap;
  }
  
  /**
   * Returns the SQL fragment corresponding to the length function.
   * @return the length function name.
   */
  public String getLengthFunction()
  {
    // The leading blank lets this be appended straight after a preceding token.
    return " LENGTH";
  }

  /**
   * Returns the default statement fetch size as a positive integer.
   * @return The fetch size.
   */
  public int getStatementFetchSize() {
    return 50;
  }

  /**
   * Appends an appropriate expression to the SQL select statement for limiting the number
   * of rows returned.
   * @param sqlSelectStatement The select statement to manipulate.
   * @param selectSize The number of rows that is to be returned, or 0 if unbounded.
   * @return The SQL select statement, perhaps intact.
   */
  public String getSelectSizeExpression(
      String sqlSelectStatement,
      int selectSize) 
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSelectSizeExpression(String,int)",
              new Object[] {sqlSelectStatement, new Integer(selectSize)});
      }
      /* Currently a No Op */
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSelectSizeExpression(String,int)",
              sqlSelectStatement);
      }
      // The statement comes back unchanged in this class, so selectSize has no effect here.
      return sqlSelectStatement;
  }
  
  /**
   * Returns a dirty read expression for the given SQL select statement if supported.
   * @param sqlSelectStatement The select statement to manipulate.
   * @return The SQL select statement, perhaps intact.
   */
  public String getDirtyReadExpression(String sqlSelectStatement) {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getDirtyReadExpression(String)", 
              new Object[] { sqlSelectStatement });
      }
      /* Currently a No Op */
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getDirtyReadExpression(String)",
              sqlSelectStatement);
      }
      // The statement comes back unchanged in this class.
      return sqlSelectStatement;
  }
 
 /**
  * Gets the SQL query statement for finding events correlated to an event.
  * @param eventTableNameSuffix
  * @param searchBucket
  * @return String
  * @throws DataStoreException
  */
  public String getSQLForEventAssociationQuery(
      String eventTableNameSuffix, 
      int searchBucket) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSQLForEventAssociationQuery(String, int)",
              new Object[] { eventTableNameSuffix, new Integer(searchBucket) });
      }
      String result = null;
      Table baseEventTable =
          (Table) getTableMap().get(getBaseEventTableName());
      Table engineTable =
          (Table) getTableMap().get(getAssociationEngineTableName());
      Table eventRelationshipTable =
          (Table) getTableMap().get(getEventRelationTableName());
      // Construct the select expression
      StringBuffer buf =
          new StringBuffer(512);
      // This builds one SELECT per bucket, 0 through n-1, joined by UNION. Each branch has two
      // placeholders, the global instance id and then the engine type. With 2 buckets the caller
      // binds 4 values in the order id, type, id, type.
      int startBucket = 0;
      int endBucket = getNumberOfBuckets() - 1;
      for (int bucket = 0; bucket <= endBucket; bucket++) {
          String tableNameSuffix = getTableNameSuffix(bucket);
          if (bucket > 0) {
              buf.append(" UNION ");
          }
          buf.append(" SELECT ".trim());
          buf.append(" ");
          // The DISTINCT clause is only used when there is a single bucket
          if (getNumberOfBuckets() == 1) {
              buf.append(" DISTINCT ".trim());
              buf.append(" ");
          }
          buf.append(
              getSelectColumnList(
                  baseEventTable,
                  "event"));
          buf.append(",");
          buf.append(" ");
          // The literal bucket number is returned as bucket_num so the caller knows which bucket
          // table a row came from. It also keeps rows from different buckets apart under UNION.
          buf.append(bucket);
          buf.append(" AS ");
          buf.append("bucket_num");
          buf.append(" FROM ");
          buf.append(baseEventTable.getFullyQualifiedTableName());
          // The event table takes each bucket's own suffix. The relation table uses the caller's
          // eventTableNameSuffix in every branch, and the engine table has no suffix.
          buf.append(tableNameSuffix);
          buf.append(" ");
          buf.append("event");
          buf.append(",");
          buf.append(" ");
          buf.append(eventRelationshipTable.getFullyQualifiedTableName());
          buf.append(eventTableNameSuffix);
          buf.append(" ");
          buf.append("evtrel");
          buf.append(",");
          buf.append(" ");
          buf.append(engineTable.getFullyQualifiedTableName());
          buf.append(" ");
          buf.append("engine");
          buf.append(" WHERE ");
          buf.append("event");
          buf.append(".");
          buf.append(
              baseEventTable.getTableColumn(
                  "CommonBaseEvent/@globalInstanceId").getColumnName());
          buf.append("=");
          buf.append("evtrel");
          buf.append(".");
          buf.append(
              eventRelationshipTable
                  .getTableColumn(
                      "CommonBaseEvent/associatedEvents/@resolvedEvents")
                  .getColumnName());
          buf.append(" AND ");
          buf.append("evtrel");
          buf.append(".");
          buf.append(
              eventRelationshipTable.getTableColumn(
                  "CommonBaseEvent/@globalInstanceId").getColumnName());
          buf.append("=");
          buf.append("?");
          buf.append(" AND ");
          buf.append("evtrel");
          buf.append(".");
          buf.append(
              eventRelationshipTable.getTableColumn(
                  "CommonBaseEvent/associatedEvents/associationEngine")
                  .getColumnName());
          buf.append("=");
          buf.append("engine");
          buf.append(".");
          buf.append(
              engineTable.getTableColumn(
                  "CommonBaseEvent/associatedEvents/" + "associationEngineInfo/@id").getColumnName());
          buf.append(" AND ");
          buf.append("engine");
          buf.append(".");
          buf.append(
              engineTable.getTableColumn(
                  "CommonBaseEvent/associatedEvents/" + "associationEngineInfo/@type").getColumnName());
          buf.append("=".trim());
          buf.append("?");
      }
      // The ORDER BY follows the last branch, so it sorts the whole union. The column is named
      // without the event alias because ORDER BY on a UNION refers to result columns.
      buf.append(" ORDER BY ");
      buf.append(
          baseEventTable.getTableColumn(
              "dateTimeAsLong").getColumnName());
      buf.append(" ASC ");
      result = buf.toString().trim();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSQLForEventAssociationQuery(String, int)",
              result);
      }
      return result;
  }
  
  /**
   * Gets the prepare statements for inserting new rows into the indicated table.
   * @param connection
   * @param table
   * @param tableNameSuffix
   * @return PreparedStatement[]
   * @throws DataStoreException
   */
  public PreparedStatement[] prepareWriteStatements(
      Connection  connection, 
      Table       table, 
      String      tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "prepareWriteStatements(Connection, Table, String)",
              new Object[] { connection, table, tableNameSuffix });
      }
      // This is a single-element array, and insertRow uses only element 0. The caller owns the
      // statement and closes it.
      PreparedStatement insertStatements[] = new PreparedStatement[1];

      String insertSql =
          getSQLForInsert(table.getTableName(), tableNameSuffix);
      
      try {
          insertStatements[0] = connection.prepareStatement(insertSql);
      } 
      catch (SQLException sqlException) {
          defaultSqlExceptionHandler(
              sqlException,
              "prepareWriteStatements(Connection, Table, String)");
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "prepareWriteStatements(Connection, Table, String)",
              insertStatements);
      }
      return insertStatements;
  }
  
  /**
   * Inserts a row into the indicated table.
   * @param event
   * @param statements
   * @param table
   * @param data
   * @throws DataStoreException
   */
  public void insertRow(
      CommonBaseEvent     event, 
      PreparedStatement[] statements, 
      Table               table, 
      Object[]            data) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
              new Object[] { table, data });
      }
      try {
          List columns = table.getColumns();
          // data[ii] binds parameter ii+1 using the type of the ii-th column. data must follow the
          // order of getColumns, which the insert statement's column list also follows. It needs
          // one entry per placeholder.
          for (int ii = 0; ii < data.length; ii++) {
              TableColumn column = (TableColumn) columns.get(ii);
              if (data[ii] == null) {
                  // A null is bound with setNull and the column's declared type, because a bare
                  // null carries no type.
                  statements[0].setNull(ii + 1, column.getDataType());
              } else {
                  statements[0].setObject(ii + 1, data[ii]);
              }
          }
          // The returned row count is only traced and is not checked.
          int insertCount = statements[0].executeUpdate();
          if (trcLogger.isLoggable(Level.FINEST)) {
              trcLogger.logp(
                  Level.FINEST,
                  CLASS_NAME,
                  "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",				    
                  "executeUpdate() return value: " + insertCount);
          }
      }
      catch (SQLException sqlException) {
          defaultSqlExceptionHandler(
              sqlException,
              "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
      }
  }

   /**
    * Adds the primary key columns to a where clause in the provided buffer. 
    * @param sqlBuffer StringBuffer to hold the where clause.
    * @param keyColumnList List of primary key columns.
    */
   public void addPrimaryKeyColumns(StringBuffer sqlBuffer, List keyColumnList) {
       if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.entering(
               CLASS_NAME,
               "addPrimaryKeyColumns(StringBuffer, List)",
               new Object[] { sqlBuffer, keyColumnList });
      }
      // A null buffer or a null list appends nothing. An empty list appends no WHERE at all. Two
      // key columns a and b give " WHERE a=? AND b=?".
      if ((sqlBuffer != null) && (keyColumnList != null)) {
          int numberKeyColumns = keyColumnList.size();
          for (int ii = 0; ii < numberKeyColumns; ii++)
          {
              if (ii == 0)
                  sqlBuffer.append(" WHERE ");
              else
                  sqlBuffer.append(" AND ");
              TableColumn keyColumn = (TableColumn)keyColumnList.get(ii);
              sqlBuffer.append(keyColumn.getColumnName());
              sqlBuffer.append("=");
              sqlBuffer.append("?");
          }
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "addPrimaryKeyColumns(StringBuffer, List)",
              sqlBuffer);
      }
  }
  
   /**
    * Sets the primary key column values for a prepared statement using a row
    * of event data.
    * @param statement The prepared statement.
    * @param parameterIndex The index of the first parameter to be set.
    * @param primaryKeyColumns The list of primary key columns.
    * @param data The event data row.
    * @throws DataStoreException
    */
  public void setPrimaryKeyColumnValues(
      PreparedStatement statement,
      int parameterIndex,
      List primaryKeyColumns,
      Object data[]) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])",
              new Object[] {
                  statement, 
                  new Integer(parameterIndex),
                  primaryKeyColumns,
                  data });
      }
      if ((statement != null) && (primaryKeyColumns != null) && (data != null))
      {
          Iterator keyIterator = primaryKeyColumns.iterator();
          try {
              while (keyIterator.hasNext()) {
                  TableColumn keyColumn = (TableColumn) keyIterator.next();
                  // The ordinal position is 1-based, hence the -1 when indexing data. Starting at
                  // parameter 5 with two key columns binds parameters 5 and 6. The caller's own
                  // index is not advanced.
                  statement.setObject(
                      parameterIndex,
                      data[keyColumn.getOrdinalPosition() - 1],
                      keyColumn.getDataType());
                  ++parameterIndex;
              }
          }
          catch (SQLException sqlException) {
              defaultSqlExceptionHandler(
                  sqlException,
                  "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])");
          }
       }
       if (trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(
               CLASS_NAME,
               "setPrimaryKeyColumnValues(PreparedStatement,int,List,Object[])");
      }
  }
   
   /**
    * Gets a SQL statement corresponding to the indicated event selector expression.
    * @param eventSelectorExpression
    * @param selectType
    * @param sortAscending
    * @param maximumRowsToFetch
    * @param searchBucket
    * @return String
    * @throws DataStoreException
    */
   public String getSQLForEventSelectorExpression(
      String eventSelectorExpression,
      short  selectType,
      boolean sortAscending,
      int maximumRowsToFetch,
      int searchBucket) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSQLForEventSelectorExpression(String, short, boolean, int, int)",
              new Object[] {
                  eventSelectorExpression, 
                  new Short(selectType),
                  Boolean.valueOf(sortAscending),
                  new Integer(maximumRowsToFetch), 
                  new Integer(searchBucket) });
      }

      String sqlExpression = 
          getXPathToSQLConverter().getSQLForEventSelectorExpression(
              eventSelectorExpression,
              selectType,
              sortAscending,
              maximumRowsToFetch,
              searchBucket);

      if (trcLogger.isLoggable(Level.FINER)) {
              trcLogger.exiting(
                  CLASS_NAME,
                  "getSQLForEventSelectorExpression(String, short, boolean, int, int)",
                  sqlExpression);
      }
      return sqlExpression;
  }
   
  /** Returns the database product name. */
  public String getDatabaseProduct() { return databaseProduct; }
  
  /** Returns the database version. */
  public String getDatabaseVersion() { return databaseVersion; }
  
  /** Returns the data source JNDI name. */
  public String getDataSourceJndiName() { return _dataSourceJndiName; }
  
  /** Sets the data source JNDI name. */
  public void setDataSourceJndiName(String dataSourceJndiName)
  {
    _dataSourceJndiName = dataSourceJndiName;
  }
  
  /** Handles SQL-based exceptions for a database implementation by logging them
   * and throwing the corresponding data store exception.
   * @param sqlException
   * @param methodSignature
   * @throws DataStoreException
   */
  public void defaultSqlExceptionHandler(
      SQLException sqlException,
      String methodSignature) 
        throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "defaultSqlExceptionHandler(SQLException, String)",
              new Object[] { sqlException, methodSignature });
      }
      // Create the data store exception
      if (isFastPurgeException(sqlException) == true) {
          // The bucket number reported is the last cached value; it is not re-read here.
          Object[] parms = { new Integer(_bucketNumber)};      
          FastPurgeInProgressException exception =
              new FastPurgeInProgressException(
                  "CEIDS0047",
                  "com.ibm.events.messages.CeiDataStoreMessages",
                  parms);

          if (trcLogger.isLoggable(Level.FINER)) {
              trcLogger.exiting(
                  CLASS_NAME,
                  "defaultSqlExceptionHandler(SQLException, String)");
          }
          throw exception;
      }
      // The parameter order is JNDI name, product, version, SQLState, vendor error code and
      // localized message. It fills the CEIDS0036 placeholders, and the same array goes into the
      // thrown exception with the SQLException as its cause.
      Object[] parms = new Object[6];
      parms[0] = getDataSourceJndiName();
      parms[1] = getDatabaseProduct();
      parms[2] = getDatabaseVersion();
      parms[3] = sqlException.getSQLState();
      parms[4] = new Integer(sqlException.getErrorCode());
      parms[5] = sqlException.getLocalizedMessage();
      if (trcLogger.isLoggable(Level.FINE)) {
          trcLogger.throwing(
              CLASS_NAME,
              methodSignature,
              sqlException);
      }
      // The exception always goes to the message logger. The trace logger receives it only at
      // FINE.
      msgLogger.throwing(
              CLASS_NAME,
              methodSignature,
              sqlException);
      msgLogger.logp(
          Level.SEVERE,
          CLASS_NAME,
          methodSignature,
          "CEIDS0036",
          parms);

      DataStoreSqlException exception =
          new DataStoreSqlException(
              "CEIDS0036",
              "com.ibm.events.messages.CeiDataStoreMessages",
              parms,
              sqlException);
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "defaultSqlExceptionHandler(SQLException, String)");
      }
      throw exception;
  }
  
  /** Determines whether the SQL exception is a primary key violation; currently always false. */
  public boolean isPrimaryKeyViolation(SQLException sqlException)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "isPrimaryKeyViolation(SQLException)",
              sqlException);
      }
      // This class always returns false.
      boolean result = false;
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "isPrimaryKeyViolation(SQLException)",
              String.valueOf(result));
      }
      return false;
  }

   /**
    * Gets a SQL string comparison expression corresponding to either a equality or
    * inequality test between two strings.
    * @param isEqualOperator If true, then the test is for equality.
    * @param firstOperandSubTree
    * @param secondOperandSubTree
    * @return String
    */
  public String getStringComparisonExpression(
      boolean isEqualOperator,
      ExpressionSubTree firstOperandSubTree,
      ExpressionSubTree secondOperandSubTree)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getStringComparisonExpression(boolean, ExpressionSubTree, ExpressionSubTree)",
              new Object[] {
                  Boolean.valueOf(isEqualOperator),
                  firstOperandSubTree,
                  secondOperandSubTree });
      }
      // The result is "a = b" or "a <> b", with the subtree SQL inserted as given.
      StringBuffer expression = new StringBuffer(512);
      expression.append(firstOperandSubTree.getSqlExpression());
      expression.append(" ");
      if (isEqualOperator == true) {
	      expression.append("=");
      }
      else {
	      expression.append("<>");
      }
      expression.append(" ");
      expression.append(secondOperandSubTree.getSqlExpression());

      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getStringComparisonExpression(boolean, ExpressionSubTree, ExpressionSubTree)",
              expression.toString());
      }
      return expression.toString();
  }
  
  /**
   * Returns the SQL statement used to query for a particular property
   * @return A fragment of the SQL corresponding to the function.
   */
  public String getSqlForPropertyQuery() {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSqlForPropertyQuery()");
      }

    // The statement is built once and cached. _schema does not change after construction, so the
    // cached text stays valid. A blank schema leaves the table unqualified.
    if( propertyValueQuery == null )
    {
      StringBuffer buf = new StringBuffer(512);
      buf.append(" SELECT ");
      buf.append("property_value");
      buf.append(" FROM ");
    if( (_schema != null) && (_schema.trim().length() > 0) ) 
    {
      buf.append(_schema);
      buf.append(".");
    }
      buf.append("cei_t_");
      buf.append("properties");
      buf.append(" WHERE ");
      buf.append("property_name");
      buf.append("=");
      buf.append("?");
      propertyValueQuery = buf.toString().trim();
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(
          CLASS_NAME,
          "getSqlForPropertyQuery()", 
          propertyValueQuery);
    }  
    return propertyValueQuery;
  }

  /**
   * Returns the SQL statement used to update a particular property value
   * @return A fragment of the SQL corresponding to the function.
   */
  public String getSqlForPropertyUpdate() {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(
          CLASS_NAME,
          "getSqlForPropertyUpdate()");
    }
    // The statement is built once and cached. Parameter 1 is the value and parameter 2 the name.
    if( propertyUpdateSql == null ) {
        StringBuffer buf = new StringBuffer(512);
        buf.append(" UPDATE "); 
        if( (_schema != null) && (_schema.trim().length() > 0) ) {
          buf.append(_schema);
          buf.append("."); 
        } 
        buf.append("cei_t_");
        buf.append("properties");
        buf.append(" SET ");
        buf.append("property_value");
        buf.append("=");
        buf.append("?");
        buf.append(" WHERE ");
        buf.append("property_name");
        buf.append("=");
        buf.append("?");
        propertyUpdateSql = buf.toString().trim();
    }
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "getSqlForPropertyUpdate()",
            propertyUpdateSql);
    }
    return propertyUpdateSql;
  }
  
  /**
   * Returns the SQL statement used to insert a property record into the
   * cei_t_properties table
   * @return A fragment of the SQL corresponding to the function.
   */
  public String getSqlForPropertyInsert() {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(
          CLASS_NAME,
          "getSqlForPropertyInsert()");
    }    
    // The statement is built once and cached. Parameter 1 is the name and parameter 2 the value.
    if( propertyInsertSql == null )
    {
        StringBuffer buf = new StringBuffer(512);
        buf.append(" INSERT ".trim());
        buf.append(" INTO ");
    if( (_schema != null) && (_schema.trim().length() > 0) ) 
    {
      buf.append(_schema);
      buf.append(".");
    }
        buf.append("cei_t_");
        buf.append("properties");
        buf.append(" ");
        buf.append("(");
        buf.append("property_name");
        buf.append(",");
        buf.append(" ");                                      
        buf.append("property_value");
        buf.append(")");
        buf.append(" VALUES ");
        buf.append("(");
        buf.append("?");
        buf.append(",");
        buf.append(" ");                                      
        buf.append("?");
        buf.append(")");
      propertyInsertSql = buf.toString().trim();
    }
    
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(
          CLASS_NAME,
          "getSqlForPropertyInsert()",
          propertyInsertSql);
    }    
    return propertyInsertSql;
  }


  /**
   * Makes a property query and returns the value
   * @param  connection The connection against which the query will be run
   * @param  propertyName The name of the property queried (key value)
   * @param  defaultValue The value to be returned if not found
   * @throws DataStoreException
   * @return String  the default value is returned if not found
   */
  public String getPropertyValue(
    Connection  connection, 
    String      propertyName, 
    String      defaultValue) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getPropertyValue(Connection, String, String)",
              new Object[] {connection, propertyName, defaultValue});
      }
        String result = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
                stmt = connection.prepareStatement( getSqlForPropertyQuery());
                stmt.setString(1, propertyName);
                rs = stmt.executeQuery();
                // Only the first row is read. Further rows with the same name are ignored.
                if (rs.next())
                {
                        // A row holding SQL NULL returns null, not the default. The default
                        // applies only when no row exists.
                        result = rs.getString(1);
                } else
                {
                        result = defaultValue;
                        
                        Object[] parms = new Object[] { propertyName, defaultValue};
                        if (trcLogger.isLoggable(Level.FINEST)) {
                                trcLogger.logp(
                                        Level.FINEST,
                                        CLASS_NAME, 
                                        "getPropertyValue(Connection, String)",
                                        "Property  " + propertyName + 
                                        " not found. The default value of " + defaultValue +
                                        " will be used.");
                        }
                        // A missing property is reported at INFO with CEIDS0046.
                        msgLogger.logp(
                            Level.INFO, 
                            CLASS_NAME,
                            "getPropertyValue(Connection, String)", 
                            "CEIDS0046", 
                            parms);
                }
        } catch (SQLException sqlException)
        {
            // The handler always throws, so no result is returned after an SQL failure.
            defaultSqlExceptionHandler(sqlException, "getPropertyValue(Connection, String)"); 
        } finally
        {
            try
            {
                if (rs != null)
                {
                        rs.close();
                        rs = null;
                }
                if (stmt != null)
                {
                        stmt.close();
                        stmt = null;
                }
            } catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, "getPropertyValue(Connection, String)");
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getPropertyValue(Connection, String)",
                result);
        }
        return result;
   }

   /**
    * Updates the value of the indicated property in the indicated data store,
    * inserting it if it does not exist yet.
    * @param connection
    * @param propertyName
    * @param newValue
    * @throws DataStoreException
    */
   public void updatePropertyValue(
      Connection connection, 
      String propertyName, 
      String newValue) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "updatePropertyValue(Connection,String,String)",
              new Object[] {connection, propertyName, newValue});
      }

        String updateSql = getSqlForPropertyUpdate();
        PreparedStatement updateStmt = null;
        PreparedStatement insertStmt = null;
        try
        {
                updateStmt = connection.prepareStatement(updateSql);
                updateStmt.setString(1, newValue);
                updateStmt.setString(2, propertyName);
                // The update runs first. Zero updated rows means no row has this name, and an
                // insert follows. The update binds value then name, while the insert binds name
                // then value.
                int rowsUpdated = updateStmt.executeUpdate();
                if (trcLogger.isLoggable(Level.FINEST)) {  
                    trcLogger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "updatePropertyValue(Connection,String,String)",
			            rowsUpdated + " rows were updated for property " + propertyName + ".");
                }
                if (rowsUpdated == 0)
                {
                        // The property must not have previously existed, so create it
                        String insertSql = getSqlForPropertyInsert();
                        insertStmt = connection.prepareStatement(insertSql);
                        insertStmt.setString(1, propertyName);
                        insertStmt.setString(2, newValue);
                        int rowsInserted = insertStmt.executeUpdate();
                        if (trcLogger.isLoggable(Level.FINEST)) {  
                            trcLogger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                "updatePropertyValue(Connection,String,String)",
                                rowsInserted + " rows were inserted for property " + propertyName + ".");
                        }
                }
        } catch (SQLException sqlException)
        {
            defaultSqlExceptionHandler(sqlException, "updatePropertyValue(Connection,String,String)");
        } finally
        {
            // Both statements are closed. The connection stays open, and no commit is issued here.
            try
            {
                if (updateStmt  != null)
                {
                        updateStmt.close();
                        updateStmt = null;
                }
                if (insertStmt != null)
                {
                        insertStmt.close();
                        insertStmt = null;
                }
            } catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, "updatePropertyValue(Connection,String,String)");
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "updatePropertyValue(Connection,String,String)");
        }
  }
  
   /**
    * Reads an integer property value from the database
    * @param  connection The database connection to be used
    * @param  propertyName The name of the property being read
    * @param  defaultValue The default value of the property
    * @param  minValue The minimum allowed value of the property
    * @param  maxValue The maximum allowed value of the property
    * @return The value of the property in the database or the default
    * @throws DataStoreException
    */
   public int readIntegerPropertyFromDatabase(
      Connection connection, 
      String propertyName, 
      int defaultValue, 
      int minValue, 
      int maxValue) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
              new Object[] {connection, propertyName, new Integer(defaultValue), new Integer(minValue), new Integer(maxValue)});
      }
      // The default is passed as a string so that a missing row parses back to the same default.
      String stringValue = 
          getPropertyValue(
              connection,
              propertyName,
              Integer.toString(defaultValue));
      int result = defaultValue;
        try
        {
                // Integer.valueOf does not trim, and it throws NumberFormatException for null. A
                // stored "5 " with a trailing blank, or SQL NULL, falls back to the default.
                int newValue = Integer.valueOf(stringValue).intValue();
                // An out-of-range value yields the default, not the bound. With min 1, max 2 and
                // default 2, a stored 0 gives 2.
                if (newValue > maxValue)
                {
                        Object[] parms = new Object[] { new Integer(newValue), propertyName, new Integer(maxValue), new Integer(defaultValue)};
                        if (trcLogger.isLoggable(Level.FINE)) {
                                trcLogger.logp(
                                        Level.FINE, 
                                        CLASS_NAME,
                                        "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                                        "The value" + newValue + " for the property " + propertyName + 
                                        " is larger than the maximum allowed value of " + maxValue + ". The default value of "+ defaultValue + " will be used.");
                        }
                        msgLogger.logp(
                            Level.SEVERE, 
                            CLASS_NAME,
                            "readIntegerPropertyFromDatabase(Connection, String, int, int, int)", 
                            "CEIDS0044", 
                            parms);
                } else if (newValue < minValue)
                {
                        Object[] parms = new Object[] { new Integer(newValue), propertyName, new Integer(minValue), new Integer(defaultValue)};
                        if (trcLogger.isLoggable(Level.FINE)) {
                                trcLogger.logp(
                                        Level.FINE, 
                                        CLASS_NAME,
                                        "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                                        "The value" + newValue + " for the property " + propertyName + 
                                        " is less than the minimum allowed value of " + minValue + ". The default value of "+ defaultValue + " will be used.");
                        }
                        msgLogger.logp(
                            Level.SEVERE, 
                            CLASS_NAME,
                            "readIntegerPropertyFromDatabase(Connection, String, int, int, int)", 
                            "CEIDS0045", 
                            parms);
                } else
                {
                        result = newValue;
                }
        } catch (NumberFormatException numberFormatException)
        {
        msgLogger.throwing(
            CLASS_NAME,
            "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
            numberFormatException);
        Object[] parms = new Object[] { stringValue, propertyName, new Integer(defaultValue)};
                if (trcLogger.isLoggable(Level.FINE)) {
                        trcLogger.logp(
                                Level.FINE, 
                                CLASS_NAME,
                                "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                                "The value" + stringValue + " for the property " + propertyName + 
                                " cannot be converted to an integer. The default value of "+ defaultValue + " will be used.");
                }
        msgLogger.logp(
            Level.SEVERE, 
            CLASS_NAME,
            "readIntegerPropertyFromDatabase(Connection, String, int, int, int)", 
            "CEIDS0043", 
            parms);
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "readIntegerPropertyFromDatabase(Connection, String, int, int, int)",
                new Integer(result));
        }
        return result;
   }

   /**
    * Gets the suffix value for the target table.
    * @param bucketNumber 
    * @return String
    */
   public String getTableNameSuffix(int bucketNumber) {
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(CLASS_NAME, "getTableNameSuffix(int)", new Integer(bucketNumber));
    }
    
    String result = "";
    // Bucket numbers 0..255 give two lowercase hex digits: 0 gives "00", 10 gives "0a", 16 gives
    // "10", 255 gives "ff". 256 gives "100". A negative number gives "".
    if( bucketNumber >= 0 )
    {
      if( bucketNumber < 16 ) 
        result = "0" + Integer.toHexString(bucketNumber);
      else
        result = Integer.toHexString(bucketNumber);
    }
    if (trcLogger.isLoggable(Level.FINER)) {
       trcLogger.exiting(CLASS_NAME, "getTableNameSuffix(int)", result);
    }
    return result;
  }
  
  /**
   * Gets the current number of buckets.
   * @return int
   */
  public int getNumberOfBuckets()
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(CLASS_NAME, "getNumberOfBuckets()");
      }      
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getNumberOfBuckets()",
              new Integer(_numberOfBuckets));
      }
      // The value is fixed by the constructor, within 1..2.
      return _numberOfBuckets;
  }
  
  /**
   * Finds the previous bucket number relative to the indicated bucket number.
   * If the number of buckets is 1, then the previous bucket number is -1.
   * @param bucketNumber
   * @return int
   */
  public int getPreviousBucketNumber(int bucketNumber)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getPreviousBucketNumber(int)", 
              new Integer(bucketNumber));
      }      
      int result = -1;
      // Numbering wraps: with 4 buckets, 0 gives 3 and 2 gives 1. A single bucket or an
      // out-of-range input gives -1.
      if ((bucketNumber >= 0) && (bucketNumber < getNumberOfBuckets()) &&
              (getNumberOfBuckets() > 1))
      {
          if (bucketNumber == 0)
              result = getNumberOfBuckets() - 1;
          else
              result = bucketNumber - 1;
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME, 
              "getPreviousBucketNumber(int)", 
              new Integer(result));
      }
      return result;
  }
  
  /**
   * Finds the next bucket number relative to the indicated bucket number.
   * If the number of buckets is 1, then the next bucket number is -1.
   * @param bucketNumber
   * @return int
   */
  public int getNextBucketNumber(int bucketNumber)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getNextBucketNumber(int)", 
              new Integer(bucketNumber));
      }      
      int result = -1;
      // Numbering wraps: with 4 buckets, 3 gives 0. A single bucket or an out-of-range input gives
      // -1.
      if ((getNumberOfBuckets() > 1) && (bucketNumber >= 0) &&
              (bucketNumber < getNumberOfBuckets()))
      {
          if (bucketNumber == getNumberOfBuckets() - 1)
              result = 0;
          else
              result = bucketNumber + 1;
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME, 
              "getNextBucketNumber(int)", 
              new Integer(result));
      }
      return result;
  }

  /** sets the bucket information
   * @param bucketNumber
   * @param lastCheckTime
   */
  public void setBucketInformation(int bucketNumber, long lastCheckTime)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "setBucketInformation(int, long)", 
              new Object[] { new Integer(bucketNumber), new Long(lastCheckTime) });
      }      
      _bucketNumber = bucketNumber;
      // The next check falls one interval after the given time: 1,000,000 plus 300,000 gives
      // 1,300,000 ms.
      _nextBucketCheckTime = lastCheckTime + _bucketCheckInterval;
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME, 
              "setBucketInformation(int, long)");
      }
  }
  
  protected int getBucketNumber()
  {
      return _bucketNumber;
  }
  
  protected Map getInsertSqlMap()
  {
      return _insertSqlMap;
  }
  
  protected Map getSelectAnyElementsMap()
  {
      return _selectAnyElementsMap;
  }
  
  /**
   * Gets the current bucket number, reading it from the database when the
   * bucket check interval has elapsed or a reset is forced.
   * 
   * @param connection
   * @param forceReset
   * @return int
   * @throws DataStoreException
   */
  public int getBucketNumber(
      Connection connection,
      boolean forceReset) throws DataStoreException
  {
      // The database is consulted only when more than one bucket is configured. With a single
      // bucket, _bucketNumber is returned as it stands, with no read and no timer update.
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getBucketNumber(Connection, boolean)", 
              new Object[] { connection, Boolean.valueOf(forceReset) });
      }
      // Make sure multiple buckets is enabled before getting the 
      // bucket  number...
      if (getNumberOfBuckets() > 1) 
      {
          long currentTime = System.currentTimeMillis();
          // Inside the check interval the cached bucket is kept. Passing the deadline minus the
          // interval makes setBucketInformation add the interval back, so the deadline does not
          // move. With a deadline of 1,000,000 ms and an interval of 300,000 ms it passes 700,000
          // and the deadline stays at 1,000,000.
          if ((forceReset == false) && (currentTime < _nextBucketCheckTime)){
              setBucketInformation(_bucketNumber, _nextBucketCheckTime - _bucketCheckInterval); 
          } else {
              // The stored value must lie in 0..numberOfBuckets-1. A value outside that range, or
              // one that does not parse, yields the default 0 rather than the nearest bound. With
              // 2 buckets a stored "5" gives 0.
              int newBucketNumber = readIntegerPropertyFromDatabase(
                  connection,
                  "CurrentBucketNumber",
                  0,
                  0,
                  getNumberOfBuckets() - 1);
              // Detect if a change occurred
              if( _bucketNumber != newBucketNumber ){
                 Object[] parms = 
                 new Object[] { new Integer(_bucketNumber), new Integer(newBucketNumber)};
                 msgLogger.logp(
                     Level.INFO,
                     CLASS_NAME,
                     "getBucketNumber(Connection, boolean)",
                     "CEIDS0042",
                     parms);
              }
              // The next check becomes currentTime plus the interval. _nextBucketCheckTime starts
              // at 0, so the first call on a fresh instance always reads the database.
              setBucketInformation(newBucketNumber, currentTime);
          } 
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME, 
              "getBucketNumber(Connection, boolean)", 
              new Integer(_bucketNumber));
      }
      return _bucketNumber;
  }
  
  /**
   * Returns true if the exception is a fast purge in progress message and false if
   * it is not.
   * @param sqlException
   * @return boolean
   */
  public boolean isFastPurgeException(SQLException sqlException)
  {
    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(
            CLASS_NAME,
            "isFastPurgeException(SQLException)",
            sqlException);
    }
    // This class always returns false, so defaultSqlExceptionHandler always throws
    // DataStoreSqlException unless this is overridden.
    boolean result = false;

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "isFastPurgeException(SQLException)",
            Boolean.toString(result));
    }
    return result; 
  }
 
  /**
   * Gets a fully formed query SQL statement that is used to lock an event row.
   * @param tableNameSuffix The suffix portion of the target table name.
   * @return The fully formed SQL statement.
   * @throws AttributeNotFoundException
   */
  public String getSqlForEventLock(String tableNameSuffix) 
    throws AttributeNotFoundException 
  {
    if (trcLogger.isLoggable(Level.FINER)) {
    	trcLogger.entering(
             CLASS_NAME, 
            "getSqlForEventLock(String)",
            tableNameSuffix);
    }
    // The statement is cached per suffix, including null for the unsuffixed table.
    String eventLockSql = (String) eventLockSqlMap.get(tableNameSuffix);
    if( eventLockSql == null ) {
      StringBuffer buf = new StringBuffer(512);
      Table table = (Table) getTableMap().get(getBaseEventTableName());
      buf.append(" SELECT ");
      buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
      buf.append(" FROM ");
      buf.append(table.getFullyQualifiedTableName());
      if( tableNameSuffix != null ) {
        buf.append(tableNameSuffix);
      }
      buf.append(" WHERE ");
      buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
      buf.append("=");
      buf.append("?");
      // Where the database supports FOR UPDATE, the selected row stays locked until the
      // transaction ends.
      buf.append(" FOR UPDATE ");
      eventLockSql = buf.toString().trim();
      eventLockSqlMap.put(tableNameSuffix, eventLockSql);
    }
    if (trcLogger.isLoggable(Level.FINER)) {
    	trcLogger.exiting(
            CLASS_NAME, 
            "getSqlForEventLock(String)",
            eventLockSql);
    }
    return eventLockSql;
  }
              
  /**
   * Gets a fully formed SQL statement that is used to update the attributes of an event row.
   * @param tableNameSuffix The suffix portion of the target table name.
   * @return The fully formed SQL statement.
   * @throws DataStoreException
   */
  public String getSqlForEventAttributesUpdate(String tableNameSuffix) 
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
    	trcLogger.entering(
            CLASS_NAME, 
            "getSQLForEventAttributesUpdate(String)", 
            tableNameSuffix);
    }
    String eventAttributesUpdateSql = null;
    StringBuffer buf = new StringBuffer(512);
    Table table = (Table) getTableMap().get(getBaseEventTableName());
    // The statement has eight placeholders: severity, priority, repeat count, elapsed time, the
    // three boolean flags for context data, extended data and associated events, then the global
    // instance id. It is not cached.
    buf.append(" UPDATE ");
    buf.append(table.getFullyQualifiedTableName());
    if( tableNameSuffix != null ) {
      buf.append(tableNameSuffix); 
    }
    buf.append(" SET ");
    buf.append(table.getTableColumn(
        "CommonBaseEvent/@severity").getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "CommonBaseEvent/@priority").getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "CommonBaseEvent/@repeatCount").getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "CommonBaseEvent/@elapsedTime").getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "boolean(CommonBaseEvent/contextDataElements)"
            ).getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "boolean(CommonBaseEvent/extendedDataElements)"
            ).getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(",");
    buf.append(" ");                                          
    buf.append(table.getTableColumn(
        "boolean(CommonBaseEvent/associatedEvents)"
            ).getColumnName());
    buf.append("=");
    buf.append("?");
    buf.append(" WHERE ");
    buf.append(table.getTableColumn(
        "CommonBaseEvent/@globalInstanceId").getColumnName());
    buf.append("=");
    buf.append("?");
    eventAttributesUpdateSql = buf.toString().trim();
    if (trcLogger.isLoggable(Level.FINER)) {
    	trcLogger.exiting(
            CLASS_NAME, 
            "getSQLForEventAttributesUpdate(String)", 
            eventAttributesUpdateSql);
    }
    return eventAttributesUpdateSql;
  }

  /**
   * Returns an SQL statement used to delete a row from the indicated table, 
   * using its table-specific primary key.
   * @param tableName The name of the table, without the bucket suffix.
   * @param tableNameSuffix
   * @return A fragment of the SQL statement as described above.
   * @throws DataStoreException
   */
  public String getSqlForRowDeletionByPrimaryKey(
    String tableName, 
    String tableNameSuffix) throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getSqlForRowDeletionByPrimaryKey(String,String)", 
              new Object[] { tableName, tableNameSuffix });
      }
      StringBuffer buf = new StringBuffer(512);
      // An unknown table returns an empty string.
      Table table = (Table) getTableMap().get(tableName);
      if( table != null )
      {
          buf.append(" DELETE ".trim());
          buf.append(" FROM ");
          buf.append(table.getFullyQualifiedTableName());
          if( tableNameSuffix != null )
                  buf.append(tableNameSuffix);
          List primaryKeys = table.getPrimaryKeyColumns();
          int numberKeyColumns = primaryKeys.size();
          // A table without key columns gets no WHERE clause.
          if( numberKeyColumns > 0 )
          {
              buf.append(" WHERE ");
              for( int ii = 0; ii < numberKeyColumns; ii++ )
              {
                      if( ii != 0 )
                      {
                              buf.append(" AND ");
                      }
                      TableColumn column = (TableColumn) primaryKeys.get(ii);
                      buf.append(column.getColumnName());
                      buf.append("=");
                      buf.append("?");
              }
          }
      }
      // This text is not trimmed and begins with "DELETE" only because of the trim above.
      String deleteSql = buf.toString();
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSqlForRowDeletionByPrimaryKey(String,String)", 
              deleteSql);
      }
      return deleteSql;
  }

  /**
   * Returns the SQL statement used to update a row in the Extended Data Element table.
   * @param tableNameSuffix
   * @return A fragment of the SQL statement corresponding to the EDE value
   * @throws DataStoreException
   */
  public String getSqlForExtendedDataElementUpdate(String tableNameSuffix) 
    throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME, 
              "getSqlForExtendedDataElementUpdate(String)", 
              tableNameSuffix);
      }
      // The statement is cached per suffix. If the table is missing, an empty string is cached and
      // returned for that suffix from then on.
      String updateSql = (String) updateEdeMap.get(tableNameSuffix);
      if( updateSql == null )
      {
          StringBuffer buf = new StringBuffer(512);
          Table table =
              (Table) getTableMap().get(getExtendedDataElementTableName());
          if( table != null ) 
          {
              buf.append(" UPDATE ");
              buf.append(table.getFullyQualifiedTableName());
              if( tableNameSuffix != null )
                      buf.append(tableNameSuffix);
              buf.append(" SET ");
              // The value column names are fixed here, not taken from the column map. There are
              // five placeholders: string, long, float, global instance id, element key.
              buf.append("string_value");
              buf.append("=");
              buf.append("?");
              buf.append(",");
              buf.append(" ");                                                 
              buf.append("long_value");
              buf.append("=");
              buf.append("?");
              buf.append(",");
              buf.append(" ");                                                 
              buf.append("float_value");
              buf.append("=");
              buf.append("?");                                                
          
              buf.append(" WHERE ");
              buf.append(table
                      .getTableColumn(
                              "CommonBaseEvent/@globalInstanceId")
                      .getColumnName());
              buf.append("=");
              buf.append("?");
      						
              buf.append(" AND ");
              buf.append(table
                      .getTableColumn(
                              "elementKey")
                      .getColumnName());
              buf.append("=");
              buf.append("?");
          }
          updateSql = buf.toString();
          updateEdeMap.put(tableNameSuffix, updateSql);
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME, 
              "getSqlForExtendedDataElementUpdate(String)", 
              updateSql);
      }
      return updateSql;
  }
 
   /**
    * Returns a fragment of a SQL DML statement corresponding to a modulus
    * expression.
    * @param sqlOperator The operator to apply to the modulus expression. 
    * @param operand1 The first operand.
    * @param operand2 The second operand.
    * @return A fragment of the SQL string corresponding to the function.
    */
  public String getModExpression(
      String sqlOperator,
      String operand1,
      String operand2)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getModExpression(String,String,String)",
              new Object[] { sqlOperator, operand1, operand2 });
      }
      // Operator "MOD" with operands "x" and "4" gives "(MOD(x, 4))".
      StringBuffer buf = new StringBuffer(512);
      buf.append("(");
      buf.append(sqlOperator);
      buf.append("(");
      buf.append(operand1);
      buf.append(",");
      buf.append(" ");
      buf.append(operand2);
      buf.append(")");
      buf.append(")");
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getModExpression(String,String,String)",
              buf.toString());
      }
      return buf.toString();
  }

   /**
    * Gets the number of rows to be returned by the purge query
    * during each purge cycle. This value is set by a custom property
    * of the data store profile and defaults to 100,000 rows per query.
    * @return int The purge query chunk size for this database.
    */
   public int getPurgeQueryChunkSize(){
      return _purgeQueryChunkSize;
   }
   
   /**
    * Gets the bucket check interval for this database...
    * @return int The bucket check interval
    */
   public int getBucketCheckInterval(){
      return _bucketCheckInterval;
   }

  /**
   * Gets a comma delimited list of columns from the indicated table.
   * @param table
   * @param tableAliasName
   * @return The fully formed list of columns.
   */
  public String getSelectColumnList(
      Table table,
      String tableAliasName)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getSelectColumnList(Table,String)",
              new Object[] { table, tableAliasName });
      }
      // A null table gives an empty list.
      String result = "";
      if( table != null )
              result = table.getTableColumnListString(tableAliasName);
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getSelectColumnList(Table,String)",
              result);
      }
      return result;
  }
   
  /**
   * Method that creates an an IS NULL or IS NOT NULL expression based on the indicated column name
   * @param tableAlias The alias for the table of interest
   * @param tableColumn The column reference
   * @param isNotNullExpression The null test value - if TRUE, then an IS NOT NULL expression is created
   *        otherwise an IS NULL expression is created.
   * @return The expression
   */
  public String getIsNullExpression(
      String tableAlias, 
      TableColumn tableColumn, 
      boolean isNotNullExpression)
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(
              CLASS_NAME,
              "getIsNullExpression(String, TableColumn)",
              new Object[] { tableAlias, tableColumn, Boolean.valueOf(isNotNullExpression) });
      }

      StringBuffer buf = new StringBuffer(512);
      // A null alias omits the qualifier. Alias "event" with column c gives "event.c IS NOT NULL
      // ", with the trailing blank kept.
      if( tableAlias != null ) {
        buf.append(tableAlias);
      	buf.append(".");
      }
      buf.append(tableColumn.getColumnName());
      if (isNotNullExpression == true) {
      	buf.append(" IS NOT NULL ");
      }
      else {
        buf.append(" IS NULL ");
      }
      
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getIsNullExpression(String, TableColumn, boolean)",
              buf.toString());
      }
      return buf.toString();
  }    
  
  /**
   * Gets the <code>XPathToSQLConverter</code> for the current implementation. 
   * 
   * @return The <code>XPathToSQLConverter</code> for the current implementation.
   * @throws DataStoreException
   */
  protected XPathToSQLConverter getXPathToSQLConverter()
      throws DataStoreException
  {
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.entering(CLASS_NAME, "getXPathToSQLConverter()");
      }
      // The converter is created on first use, once per instance, with the profile's SQL cache
      // size. It receives this object so it builds SQL through these methods.
      if (_xpathToSQLConverter == null) {
          _xpathToSQLConverter =
              new XPathToSQLConverter(
                  this,
                  _dataStoreProfile.getSqlCacheSize());
      }
      if (trcLogger.isLoggable(Level.FINER)) {
          trcLogger.exiting(
              CLASS_NAME,
              "getXPathToSQLConverter()",
              _xpathToSQLConverter);
      }
      return _xpathToSQLConverter;
  }
}
