package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.datastore.impl.DatabaseSpecificsImpl;
import com.ibm.events.datastore.impl.Table;

import java.io.UnsupportedEncodingException;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;
import java.util.logging.Level;

/**
 * The Sybase ASE specifics of the event database (created by DatabaseSpecificsFactory): the tables
 * are read from the Sybase catalog (SybaseTableImpl), and each string column that may hold long
 * values has a companion long column right after it, which holds the values that do not fit.
 */
public class SybaseDatabaseSpecificsImpl extends DatabaseSpecificsImpl {

    private static final String CLASS_NAME = SybaseDatabaseSpecificsImpl.class.getName();

    /** The most bytes a short string column holds (a Sybase varchar on 2K pages). */
    private static final int SHORT_COLUMN_BYTES = 255;

    public SybaseDatabaseSpecificsImpl(String schema, DatabaseMetaData metaData, DataStoreProfile dataStoreProfile)
            throws DataStoreException {
        super(schema, metaData, dataStoreProfile);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "SybaseDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)",
                    new Object[] {schema, metaData, dataStoreProfile});
            trcLogger.exiting(CLASS_NAME, "SybaseDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
    }

    @Override
    protected Table getTableInstance(String schema, String tableName, String tableNameSuffix, DatabaseMetaData metaData,
            Map tableColumnMap) throws DataStoreSqlException, SQLException {
        return new SybaseTableImpl(schema, tableName, tableNameSuffix, metaData, tableColumnMap);
    }

    /**
     * Reads a string from its column or, when that is null, from its companion long column.
     */
    public String readString(ResultSet resultSet, int index, int longIndex) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readString(ResultSet, int, int)",
                    new Object[] {resultSet, Integer.valueOf(index), Integer.valueOf(longIndex)});
        }
        String value = null;
        try {
            value = resultSet.getString(index);
            if (value == null) {
                value = resultSet.getString(longIndex);
            }
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(sqlException, "readString(ResultSet, int, int)");
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readString(ResultSet, int, int)", value);
        }
        return value;
    }

    /**
     * Writes a string to its column when it fits there in the given encoding, else to its companion
     * long column; the other column is set to null.
     */
    public void writeString(PreparedStatement statement, int index, int longIndex, String value, String encoding)
            throws SQLException, DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "writeString(PreparedStatement, int, int, String, String)",
                    new Object[] {statement, Integer.valueOf(index), Integer.valueOf(longIndex), value, encoding});
        }
        boolean isLong;
        try {
            isLong = value != null && value.getBytes(encoding).length > SHORT_COLUMN_BYTES;
        } catch (UnsupportedEncodingException encodingException) {
            throw new DataStoreException(encodingException);
        }
        statement.setString(isLong ? longIndex : index, value);
        statement.setNull(isLong ? index : longIndex, isLong ? Types.VARCHAR : Types.LONGVARCHAR);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "writeString(PreparedStatement, int, int, String, String)", Boolean.valueOf(isLong));
        }
    }
}
