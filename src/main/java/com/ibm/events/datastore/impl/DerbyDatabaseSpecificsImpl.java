package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.logging.Level;

/**
 * This class represents the Derby specific behavior of the CEI database.
 */
public final class DerbyDatabaseSpecificsImpl extends DatabaseSpecificsImpl {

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
    private static final String CLASS_NAME = DerbyDatabaseSpecificsImpl.class.getName();

    /**
     * The SQL state which indicates a primary key constraint violation.
     */
    private static final String PRIMARY_KEY_CONSTRAINT_SQL_STATE = "23505";

    /**
     * The first older SQL state which indicates a primary key constraint violation.
     */
    private static final String PRIMARY_KEY_CONSTRAINT_SQL_STATE_OLD1 = "23500";

    /**
     * The second older SQL state which indicates a primary key constraint violation.
     */
    private static final String PRIMARY_KEY_CONSTRAINT_SQL_STATE_OLD2 = "23L01";

    /**
     * Constructor.
     * 
     * @param schema the schema
     * @param metaData the database metadata
     * @param dataStoreProfile the data store profile
     * @throws DataStoreException
     */
    public DerbyDatabaseSpecificsImpl(final String schema, 
                                      final DatabaseMetaData metaData, 
                                      final DataStoreProfile dataStoreProfile) 
            throws DataStoreException {
        // super must run first. The capability flags below are set after it so they override
        // whatever the base constructor set: blob streams off, batch updates on.
        super(schema, metaData, dataStoreProfile);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "DerbyDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)", new Object [] {schema, metaData, dataStoreProfile});
        }

        // Derby does not have stream support
        setSupportsBlobStreams(false);

        // Derby does have batch update support
        setSupportsBatchUpdates(true);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "DerbyDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
        return;
    }

    /**
     * Returns whether an SQL exception was caused by a primary key constraint violation.
     * 
     * @param sqlException the SQL exception.
     * @return true if the SQL exception was caused by a primary key constraint violation.
     */
    @Override
    public boolean isPrimaryKeyViolation(final SQLException sqlException) {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "isPrimaryKeyViolation(SQLException)", sqlException);
        }

        // A null exception yields false rather than throwing.
        boolean result = false;

        // Determine if there was a primary key constraint violation
        if (sqlException != null) {
            final String sqlstate = sqlException.getSQLState();

            // Three SQL states count as a primary key violation: the current one and two older
            // ones. A null SQL state gives false, because the constants are on the left of equals.
            result = (PRIMARY_KEY_CONSTRAINT_SQL_STATE.equals(sqlstate) ||
                      PRIMARY_KEY_CONSTRAINT_SQL_STATE_OLD1.equals(sqlstate) ||
                      PRIMARY_KEY_CONSTRAINT_SQL_STATE_OLD2.equals(sqlstate));
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "isPrimaryKeyViolation(SQLException)", Boolean.toString(result));
        }
        return result;
    }

}
