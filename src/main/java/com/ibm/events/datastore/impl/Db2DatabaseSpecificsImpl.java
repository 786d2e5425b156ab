package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.logging.Level;

/**
 * The factory picks this class for DB2 product names that match neither the AS/400 branch nor a
 * Universal driver.
 */
public class Db2DatabaseSpecificsImpl extends DatabaseSpecificsImpl {

  private static final String COPYRIGHT =
  "\nAcme Ltd. Confidential OCO Source Material" +
    "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Ltd. 2003, 2004, 2005" +
    "\nThe source code for this program is not published or otherwise divested" +
    "\nof its trade secrets, irrespective of what has been deposited with the" +
    "\nU.S. Copyright Office\n";

  private static final String CLASS_NAME = Db2DatabaseSpecificsImpl.class.getName();

  // Db2 sqlstates:
  private static final String PRIMARY_KEY_CONSTRAINT_SQL_STATE = "23505";
  /**
   * Both SQL states are compared exactly against getSQLState() of the given exception only;
   * chained exceptions are not examined.
   */
  private static final String CHECK_PENDING_SQL_STATE = "57016";


  public Db2DatabaseSpecificsImpl(
    String schema, DatabaseMetaData metaData,
    DataStoreProfile dataStoreProfile
  ) throws DataStoreException {

    // The superclass constructor runs first, so the entry trace below follows the base class
    // setup.
    super(schema, metaData, dataStoreProfile);

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "Db2DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)", new Object[]{schema, metaData, dataStoreProfile});

    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "Db2DatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
  }


  /** Returns a SELECT statement with an expression representing the
   *   selection size.
   *
   *  For Db2, this means appending FETCH FIRST n ROWS ONLY to the SELECT
   *   statement.
   */
  @Override
  public String getSelectSizeExpression(String sqlSelectStatement, int selectSize) {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "getSelectSizeExpression(String,int)", new Object[]{sqlSelectStatement, new Integer(selectSize)});

    // A null statement, or a size of -1, is returned unchanged. Any other size, including 0, is
    // appended as given.
    String result = sqlSelectStatement;

    // A select size of -1 means no limit.
    if ((sqlSelectStatement != null) && (selectSize != -1)) {

      StringBuffer buf = new StringBuffer(512);

      buf.append(sqlSelectStatement);

      // Now use the special Db2 syntax for select size.
      buf.append(" FETCH FIRST ");
      buf.append(selectSize);
      buf.append(" ROWS ONLY ");

      // For example, "SELECT * FROM T" with 10 gives "SELECT * FROM T FETCH FIRST 10 ROWS ONLY ",
      // with a trailing space.
      result = buf.toString();

    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "getSelectSizeExpression(String,int)", result);
    return result;
  }


  /** Indicates whether the supplied SQLException was caused by a
   *   primary key violation.
   */
  @Override
  public boolean isPrimaryKeyViolation(SQLException sqlException) {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "isPrimaryKeyViolation(SQLException)", sqlException);

    boolean result = false;
    if (sqlException != null) {
      // 23505 is the standard state for any unique-key violation, so unique index violations also
      // return true.
      result = PRIMARY_KEY_CONSTRAINT_SQL_STATE.equals(sqlException.getSQLState());
    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "isPrimaryKeyViolation(SQLException)", Boolean.toString(result));
    return result;
  }


  /** Indicates whether the supplied SQLException was caused by a
   *   check pending condition resulting from an unsuccessful
   *   fast purge attempt.
   */
  @Override
  public boolean isFastPurgeException(SQLException sqlException) {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "isFastPurgeException(SQLException)", sqlException);

    boolean result = false;
    if (sqlException != null) {
      result = CHECK_PENDING_SQL_STATE.equals(sqlException.getSQLState());
    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "isFastPurgeException(SQLException)", Boolean.toString(result));
    return result;
  }


  /** Return a SQL select statement with an expression representing
   *   dirty read option strategy.
   *  This expression is used to form a query that produces the results
   *   as fast as possible by implementing a dirty reads.
   *  For Db2, this means appending WITH UR to the SELECT statement.
   */
  @Override
  public String getDirtyReadExpression(String sqlSelectStatement) {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "getDirtyReadExpression(String)", new Object[]{sqlSelectStatement});

    // A null statement yields null.
    String result = null;
    // Trimming drops the trailing space left by getSelectSizeExpression. Applied after it, the
    // result ends "...FETCH FIRST 10 ROWS ONLY WITH UR".
    if (sqlSelectStatement != null) {
      // Db2 syntax for an uncommitted read.
      result = sqlSelectStatement.trim() + " WITH UR";
    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "getDirtyReadExpression(String)", result);
    return result;
  }
}
