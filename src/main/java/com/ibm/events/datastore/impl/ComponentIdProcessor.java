/*
 * Stores and restores the source and reporter component identifications of a CommonBaseEvent in
 * the component id table, one row per component, with the relation column set to 0 for source and
 * 1 for reporter. The constructor resolves each column's ordinal position once, and those same
 * indexes drive both the insert parameters and the result-set reads, so the write and read paths
 * share one column layout. Writing takes three steps in order: prepareWriteStatements creates the
 * insert statement, writeData fills it through populateInsertStatement per component, and
 * closeWriteStatements releases it. Reading follows the same pattern with prepareReadStatements,
 * readData (which dispatches each row by relation type) and closeReadStatements, and every
 * SQLException goes to the database specifics' default handler.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * This class writes each CommonBaseEvent's component id entries to the
 * component id table. Depending on the database vendor, the writes will
 * be done as batch statements or one at a time. Each component is written
 * as a separate row in the table.
 */
public class ComponentIdProcessor extends WorkRequestProcessor {

  private static final String COPYRIGHT =
    "\nIBM Confidential OCO Source Material" +
    "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International " +
      "Business Machines Corp. 2003, 2004, 2005" +
    "\nThe source code for this program is not published or otherwise divested" +
    "\nof its trade secrets, irrespective of what has been deposited with the" +
    "\nU.S. Copyright Office" +
    "\n";
    
  /**
   * Passed as the source class name to every entering, exiting and logp trace call in this class.
   */
  private static final String CLASS_NAME =
      ComponentIdProcessor.class.getName();
  /**
   * Trace output is only built inside isLoggable guards, so the FINER entry and exit records and
   * the FINEST update counts cost nothing when tracing is off.
   */
  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
  /**
   * Created with a resource bundle name, so messages logged through it are looked up by key in
   * that bundle.
   */
  private static final Logger msgLogger =
      Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

  /**
   * The per-event query is bound only at parameter 1, so the SQL from getSQLForEventDataQuery must
   * take the global instance id as its first and only placeholder.
   */
  private static final int QUERY_COMPONENTS_GLOBAL_ID_INDEX = 1;

  /**
   * Written to the relation column by writeData and mapped back by readData, where a source row
   * goes to setSourceComponentId; any stored value other than these two makes readData throw.
   */
  public static final int SOURCE_RELATIONSHIP_TYPE = 0;
  /**
   * Marks the row built from the event's reporter component; readData passes such rows to
   * setReporterComponentId.
   */
  public static final int REPORTER_RELATIONSHIP_TYPE = 1;

  /**
   * A null value means no insert statement is prepared: writeData then does nothing, and
   * prepareWriteStatements creates one. The protected accessors are the only way the shown code
   * reads or replaces this field.
   */
  private PreparedStatement _componentIdInsertStatement = null;
  protected PreparedStatement getComponentIdInsertStatement()
  {
    return _componentIdInsertStatement;
  }
  protected void setComponentIdInsertStatement(
      PreparedStatement componentIdInsertStatement)
  {
    _componentIdInsertStatement = componentIdInsertStatement;
  }
  
  /**
   * Follows the same null-means-unprepared rule as the insert statement, but is used only by the
   * read path and has no accessors.
   */
  private PreparedStatement componentIdSelectStatement = null;
  
  /**
   * These ordinal positions are used both as JDBC parameter indexes for the insert and as column
   * indexes for the query result. The code therefore relies on both the insert placeholders and
   * the selected columns following the table's ordinal order.
   */
  protected final int globalIdIndex;
  protected final int componentTypeIndex;
  protected final int componentIndex;
  protected final int subComponentIndex;
  protected final int componentIdTypeIndex;
  protected final int instanceIdIndex;
  protected final int applicationIndex;
  protected final int environmentIndex;
  protected final int locationIndex;
  protected final int locationTypeIndex;
  protected final int processIdIndex;
  protected final int threadIdIndex;
  protected final int relationshipTypeIndex;

  /**
   * Creates a new {@link ComponentIdProcessor} for the specified
   * {@link DatabaseSpecifics}, and sets up the table column indexes
   * to be used when populating the prepared insert statements.
   * 
   * @param databaseSpecifics the {@link DatabaseSpecifics}
   *            instance that this {@link ComponentIdProcessor}
   *            will be associated with
   * 
   * @throws DataStoreException if the component id table columns
   *             cannot be looked up
   */
  public ComponentIdProcessor(DatabaseSpecifics databaseSpecifics)
      throws DataStoreException
  {
    super(databaseSpecifics);
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "ComponentIdProcessor(DatabaseSpecifics)",
          databaseSpecifics);
    }
    // The table is found by its configured name and cast to Table. Each column below is then
    // looked up by a path-style key, and only its ordinal position is kept.
    Table componentIdTable = (Table) getDatabaseSpecifics().getTableMap()
        .get(getDatabaseSpecifics().getComponentIdTableName());
    globalIdIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/@globalInstanceId")
        .getOrdinalPosition();
    componentTypeIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@componentType")
        .getOrdinalPosition();
    componentIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@component").getOrdinalPosition();
    subComponentIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@subComponent")
        .getOrdinalPosition();
    componentIdTypeIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@componentIdType")
        .getOrdinalPosition();
    instanceIdIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@instanceId")
        .getOrdinalPosition();
    applicationIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@application")
        .getOrdinalPosition();
    environmentIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@executionEnvironment").getOrdinalPosition();
    locationIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@location").getOrdinalPosition();
    locationTypeIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@locationType")
        .getOrdinalPosition();
    processIdIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@processId")
        .getOrdinalPosition();
    threadIdIndex = componentIdTable.getTableColumn(
        "CommonBaseEvent/reporterComponentId/@threadId")
        .getOrdinalPosition();
    // Unlike the other columns, the relation column is keyed by a plain name; it stores the SOURCE
    // or REPORTER constant, not an event attribute.
    relationshipTypeIndex = componentIdTable.getTableColumn(
        "relationType").getOrdinalPosition();
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "ComponentIdProcessor(DatabaseSpecifics)");
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.events.datastore.impl.WorkRequestProcessor#closeWriteStatements()
   */
  public void closeWriteStatements() throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
    }
    // Reads the statement through the getter so that a subclass overriding the accessors is
    // respected.
    final PreparedStatement componentIdInsertStatement =
        getComponentIdInsertStatement();
    try {
      // The null check turns a repeated close into a no-op. Nulling the field afterwards lets the
      // next prepareWriteStatements build a fresh statement, perhaps on a new connection.
      if (componentIdInsertStatement != null) {
        componentIdInsertStatement.close();
        setComponentIdInsertStatement(null);
      }
    } catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(
          sqlException, "closeWriteStatements()");
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.events.datastore.impl.WorkRequestProcessor#prepareReadStatements(Connection, String)
   */
  public void prepareReadStatements(Connection dbConnection,
      String tableNameSuffix)
      throws DataStoreException
  {
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)",
          dbConnection);
    }
    // Only prepares when none is held, so a second call with a different connection or suffix
    // keeps the existing statement until closeReadStatements clears it.
    if (componentIdSelectStatement == null) {
      String sql = getDatabaseSpecifics().getSQLForEventDataQuery(
          getDatabaseSpecifics().getComponentIdTableName(), tableNameSuffix);
      try {
        componentIdSelectStatement = dbConnection.prepareStatement(sql);
        // The fetch size from the database specifics hints how many rows the driver pulls per
        // round trip when readData iterates the result.
        componentIdSelectStatement.setFetchSize(
            getDatabaseSpecifics().getStatementFetchSize());
      } catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(
            sqlException, "prepareReadStatements(Connection, String)");
      }
    }
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.events.datastore.impl.WorkRequestProcessor#closeReadStatements()
   */
  public void closeReadStatements() throws DataStoreException
  {
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "closeReadStatements()");
    }
    try {
      // Same close-then-null pattern as the write side, so closing twice is harmless and a later
      // prepare starts fresh.
      if (componentIdSelectStatement != null) {
        componentIdSelectStatement.close();
        componentIdSelectStatement = null;
      }
    } catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(
          sqlException, "closeReadStatements()");
    }
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
    }
  }

  /**
   * Creates the prepared statements necessary for inserting rows into
   * the component id table. The connection passed will be used to
   * generate the prepared statements, which may need to be closed prior
   * to the closing of the connection.
   * 
   * @param dbConnection the {@link Connection} to associate with the
   *             prepared statements created
   * @param tableNameSuffix the table name suffix to be appended to
   *             the insert statement SQL
   * 
   * @throws DataStoreException if a SQL exception occurs while trying
   *             to create the prepared statement
   */
  public void prepareWriteStatements(Connection dbConnection,
      String tableNameSuffix) throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)",
          new Object[] { dbConnection, tableNameSuffix });
    }
    PreparedStatement componentIdInsertStatement =
        getComponentIdInsertStatement();
    // Lazy creation: an already prepared statement is reused regardless of the connection or
    // suffix passed now. The insert SQL is built for the component id table name plus the given
    // suffix.
    if (componentIdInsertStatement == null) {
      String sql = getDatabaseSpecifics().getSQLForInsert(
          getDatabaseSpecifics().getComponentIdTableName(), tableNameSuffix);
      try {
        componentIdInsertStatement = dbConnection.prepareStatement(sql);
      } catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(
            sqlException, "prepareWriteStatements(Connection, String)");
      }
      // Stored after the try block, so the field holds whatever prepareStatement produced, or
      // stays null if it never returned.
      setComponentIdInsertStatement(componentIdInsertStatement);
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
    }
  }

  /**
   * Binds every column of one component row. The componentType argument is written to the relation
   * column, not the component-type column, and callers pass SOURCE_RELATIONSHIP_TYPE or
   * REPORTER_RELATIONSHIP_TYPE. A null statement skips all binding, but a non-null statement needs
   * a non-null componentId, or the getter calls throw NullPointerException.
   */
  protected void populateInsertStatement(
      PreparedStatement componentIdInsertStatement,
      String globalInstanceId,
      int componentType,
      ComponentIdentification componentId)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "populateInsertStatement("
            + "PreparedStatement, String, int, ComponentIdentification)",
        new Object[] { componentIdInsertStatement,
            globalInstanceId, new Integer(componentType), componentId });
    }
    if (componentIdInsertStatement != null) {
      try {
        // Each parameter is set by ordinal position. A getter returning null is passed straight to
        // setString, leaving what goes into the column up to the driver.
        componentIdInsertStatement.setString(globalIdIndex,
            globalInstanceId);
        // An event's source and reporter rows share the same global instance id and differ in this
        // relation value, which is how readData tells them apart.
        componentIdInsertStatement.setInt(relationshipTypeIndex,
                        componentType);
        componentIdInsertStatement.setString(componentTypeIndex,
                        componentId.getComponentType());
        componentIdInsertStatement.setString(componentIndex,
                        componentId.getComponent());
        componentIdInsertStatement.setString(subComponentIndex,
                        componentId.getSubComponent());
        componentIdInsertStatement.setString(componentIdTypeIndex,
                        componentId.getComponentIdType());
        componentIdInsertStatement.setString(instanceIdIndex,
                        componentId.getInstanceId());
        componentIdInsertStatement.setString(applicationIndex,
                        componentId.getApplication());
        componentIdInsertStatement.setString(environmentIndex,
                        componentId.getExecutionEnvironment());
        componentIdInsertStatement.setString(locationIndex,
                        componentId.getLocation());
        componentIdInsertStatement.setString(locationTypeIndex,
                        componentId.getLocationType());
        componentIdInsertStatement.setString(processIdIndex,
                        componentId.getProcessId());
        componentIdInsertStatement.setString(threadIdIndex,
                        componentId.getThreadId());
      } catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
            "populateInsertStatement("
                + "PreparedStatement, String, int, ComponentIdentification)");
      }
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "populateInsertStatement("
            + "PreparedStatement, String, int, ComponentIdentification)");
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.events.datastore.impl.WorkRequestProcessor#writeData(CommonBaseEvent)
   */
  public void writeData(CommonBaseEvent event) throws DataStoreException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);
    }
    PreparedStatement componentIdInsertStatement =
        getComponentIdInsertStatement();
    // Does nothing until prepareWriteStatements has run, so calls made before it, or after
    // closeWriteStatements, write no rows.
    if (componentIdInsertStatement != null) {
      ComponentIdentification sourceComponentId =
          event.getSourceComponentId();
      ComponentIdentification reporterComponentId =
          event.getReporterComponentId();
      final String globalInstanceId = event.getGlobalInstanceId();

      // Holds the batch update counts only so they can be traced at FINEST.
      int[] returnValues = null;
      try {
        // The source row is bound first, then the reporter row. Each row is either queued with
        // addBatch or executed at once, depending on whether the database supports batch updates.
        if (sourceComponentId != null) {
          populateInsertStatement(componentIdInsertStatement, globalInstanceId,
              SOURCE_RELATIONSHIP_TYPE, sourceComponentId);
          if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
            componentIdInsertStatement.addBatch();
          } else {
            int insertCount = componentIdInsertStatement.executeUpdate();
            if (trcLogger.isLoggable(Level.FINEST)) {
              trcLogger.logp(Level.FINEST, CLASS_NAME,
                "writeData(CommonBaseEvent)", "executeUpdate() return value: "
                + insertCount);
            }
          }
        }

        // Rebinds all parameters of the same statement. With batching, the source row is already
        // queued, so overwriting the parameters does not change it.
        if (reporterComponentId != null) {
          populateInsertStatement(componentIdInsertStatement, globalInstanceId,
              REPORTER_RELATIONSHIP_TYPE, reporterComponentId);
          if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
            componentIdInsertStatement.addBatch();
          } else {
            int insertCount = componentIdInsertStatement.executeUpdate();
            if (trcLogger.isLoggable(Level.FINEST)) {
              trcLogger.logp(Level.FINEST, CLASS_NAME,
                  "writeData(CommonBaseEvent)", "executeUpdate() return value: "
                  + insertCount);
            }
          }
        }

        // The batch is run only if at least one row was added, so an event with neither component
        // runs nothing. For example, an event with both components executes one batch of two rows,
        // and one with only a reporter executes a batch of one.
        if (getDatabaseSpecifics().getSupportsBatchUpdates()
                   && (sourceComponentId != null
                       || reporterComponentId != null)) {
          returnValues = componentIdInsertStatement.executeBatch();
          if (trcLogger.isLoggable(Level.FINEST)) {
            trcLogger.logp(Level.FINEST, CLASS_NAME,
              "writeData(CommonBaseEvent)", "executeBatch() return values: "
              + Utilities.traceIntArray(returnValues));
          }
        }
      } catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(
            sqlException, "writeData(CommonBaseEvent)");
      }
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
    }
  }

  /**
   * Creates an instance of {@link ComponentIdentification} based on the
   * component information contained within the current row of the
   * specified {@link ResultSet}
   * 
   * @param rs the {@link ResultSet} that contains the component
   *             representation within its current row
   * 
   * @return an instance of {@link ComponentIdentification} representing
   *             either the source or reporter of the component
   *             information, depending on the content of the
   *             {@link ResultSet}'s current row
   * 
   * @throws DataStoreException if the component information cannot be
   *             read from the specified {@link ResultSet}
   */
  public ComponentIdentification readComponent(ResultSet rs)
    throws DataStoreException
  {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "readComponent(ResultSet)", rs);
    }
    // Builds a new ComponentIdentification through the CBE EventFactory singleton and fills it
    // from the current row.
    ComponentIdentification componentId =
      EventFactory.eINSTANCE.createComponentIdentification();
    try {
      // Reads the same ordinals that populateInsertStatement writes, so every stored attribute is
      // restored. The relation column is left to the caller, which decides where the component
      // goes.
      componentId.setApplication(rs.getString(applicationIndex));
      componentId.setComponent(rs.getString(componentIndex));
      componentId.setComponentIdType(rs.getString(componentIdTypeIndex));
      componentId.setExecutionEnvironment(rs.getString(environmentIndex));
      componentId.setInstanceId(rs.getString(instanceIdIndex));
      componentId.setLocation(rs.getString(locationIndex));
      componentId.setLocationType(rs.getString(locationTypeIndex));
      componentId.setProcessId(rs.getString(processIdIndex));
      componentId.setSubComponent(rs.getString(subComponentIndex));
      componentId.setThreadId(rs.getString(threadIdIndex));
      componentId.setComponentType(rs.getString(componentTypeIndex));
    } catch (SQLException sqlException) {
      getDatabaseSpecifics().defaultSqlExceptionHandler(
          sqlException, "readComponent(ResultSet)");
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "readComponent(ResultSet)", componentId);
    }
    return componentId;
  }

  /* (non-Javadoc)
   * @see com.ibm.events.datastore.impl.WorkRequestProcessor#readData(CommonBaseEvent)
   */
  public void readData(CommonBaseEvent event) throws DataStoreException
  {
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", event);
    }
    // A no-op until prepareReadStatements has prepared the query, leaving the event's component
    // ids untouched.
    if (componentIdSelectStatement != null) {
      ResultSet compIdResultSet = null;
      try {
        // Selects every stored component row for this event by its global instance id.
        componentIdSelectStatement.setString(
            QUERY_COMPONENTS_GLOBAL_ID_INDEX, event.getGlobalInstanceId());
        compIdResultSet = componentIdSelectStatement.executeQuery();
        // Each row overwrites the matching component on the event. If two rows share a relation
        // type, the last one returned wins, and an event with no rows keeps whatever components it
        // already had.
        while (compIdResultSet.next()) {
          ComponentIdentification componentId = readComponent(compIdResultSet);
          int relType = compIdResultSet.getInt(relationshipTypeIndex);
          switch (relType) {
            case SOURCE_RELATIONSHIP_TYPE:
              event.setSourceComponentId(componentId);
              break;

            case REPORTER_RELATIONSHIP_TYPE:
              event.setReporterComponentId(componentId);
              break;

            // An unknown relation value throws an unchecked exception that the SQLException
            // handler does not catch. It propagates to the caller after the finally block closes
            // the result set.
            default:
              throw new RuntimeException("Component relationship type "
                  + relType + " is not valid.");
          }
        }
      } catch (SQLException sqlException) {
        getDatabaseSpecifics().defaultSqlExceptionHandler(
            sqlException, "readData(CommonBaseEvent)");
      } finally {
        // Runs on normal exit, on a SQL failure and on the unchecked exception above, so the
        // result set is always closed; a failed close is passed to the same handler.
        try {
          if (compIdResultSet != null) {
            compIdResultSet.close();
            compIdResultSet = null;
          }
        } catch(SQLException sqlException) {
          getDatabaseSpecifics().defaultSqlExceptionHandler(
              sqlException, "readData(CommonBaseEvent)");
        }
      }
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
    }
  }
}
