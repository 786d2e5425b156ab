package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.logging.Level;

/**
 * This class provides implementation specific details for the DB2
 * Universal Database (iSeries).
 */
public final class Db2iSeriesDatabaseSpecificsImpl
    extends DatabaseSpecificsImpl
{
/**
 * The copyright information.
 */
private static final String COPYRIGHT =
    "\nAcme Widgets Confidential OCO Source Material\n" +
    "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme " +
    "Widgets Ltd. 2003, 2004, 2005\n" +
    "The source code for this program is not published or otherwise " +
    "divested\nof its trade secrets, irrespective of what has been " +
    "deposited with the\nU.S. Copyright Office\n";

/**
 * The name of the class to be used for tracing.
 */
private static final String CLASS_NAME =
    Db2iSeriesDatabaseSpecificsImpl.class.getName();
/**
 * SQLSTATE 23505 is the standard code for a duplicate value in a unique index or primary key.
 */
private static final String PRIMARY_KEY_CONSTRAINT_SQL_STATE = "23505";

/**
 * The constructor.
 *
 * @param schema            The schema currently configured for the events sink.
 *
 * @param metaData          The database meta data object associated with the
 *                          runtime environment.
 *
 * @param dataStoreProfile  The data store profile.
 *
 * @throws DataStoreException If the instance of the class is unable
 *                            to successfully initialize itself.
 */
public Db2iSeriesDatabaseSpecificsImpl(
    String schema,
    DatabaseMetaData metaData,
    DataStoreProfile dataStoreProfile)
    throws DataStoreException
{
    // The superclass constructor must come before the entry trace. If it throws, nothing is
    // traced.
    super(schema, metaData, dataStoreProfile);
    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {schema,metaData,dataStoreProfile};
        trcLogger.entering(
            CLASS_NAME,
            "Db2iSeriesDatabaseSpecifcsImpl(String, DatabaseMetaData, " +
                "DataStoreProfile)",
            parms);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "Db2iSeriesDatabaseSpecifcsImpl(String, DatabaseMetaData, " +
                "DataStoreProfile)");
    }
}

/**
 * ------------------------------------------------------------------------
 * The database specific logic for determining whether a primary key
 * constraint violation has occurred on insert into the database.
 *
 * @param sqlexception  Javasql exception.
 *
 * @return boolean Whether a primary key constraint violation has occurred
 *                 on insert into the database.
 * ------------------------------------------------------------------------
*/
@Override
public boolean isPrimaryKeyViolation(SQLException sqlexception) {

    if (trcLogger.isLoggable(Level.FINER)) {
       trcLogger.entering(
           CLASS_NAME,
           "isPrimaryKeyViolation(SQLException)",
           sqlexception);
    }

    boolean result = false;
    // A null exception gives false. Only the top-level SQL state is checked; exceptions chained
    // through getNextException are not examined.
    if (sqlexception != null) {
        result =
            PRIMARY_KEY_CONSTRAINT_SQL_STATE.equals(
                sqlexception.getSQLState());
    }

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "isPrimaryKeyViolation(SQLException)",
            Boolean.toString(result));
    }

    return result;
}
}
