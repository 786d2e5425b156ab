package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * InformixDatabaseSpecificsImpl class is a concrete subclass of DataBaseSpecificsImpl.
 */
public final class InformixDatabaseSpecificsImpl extends DatabaseSpecificsImpl {
    private static final String COPYRIGHT = "\nAcme Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Software Group 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

    /**
     * Class Name of this class.
     */ 
    private static final String CLASS_NAME = InformixDatabaseSpecificsImpl.class.getName();

    /**
     * The Informix table altered exception.
     */
    private static final int TABLE_ALTERED = -710;
    
    /**
     * The constructor for the Informix data store details implementation.
     * @param schema The schema name used to resolve unqualified database object references.
     * @param metaData The JDBC metadata.
     * @param dataStoreProfile The data store profile.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    public InformixDatabaseSpecificsImpl(String schema, DatabaseMetaData metaData, DataStoreProfile dataStoreProfile)

    throws DataStoreException {

        super(schema, metaData, dataStoreProfile);

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "InformixDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)", new Object[]{schema, metaData, dataStoreProfile});

        // With batch updates enabled, EventContextProcessor queues context rows and runs
        // executeBatch instead of one executeUpdate per row.
        setSupportsBlobStreams(false);
        setSupportsBatchUpdates(true);

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "InformixDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
    }

    /**
     * Writes a CLOB to the database.
     * @param insertStatement The insert statement for the cell.
     * @param columnIndex The column index of the cell.
     * @param clobValue the CLOB (stored as a String).
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    protected void writeClob(PreparedStatement insertStatement, int columnIndex, String clobValue)

    throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "writeClob(PreparedStatement,int,String)", new Object[]{insertStatement, new Integer(columnIndex), clobValue});

        // The reader is not closed here. The driver may read the stream only when the statement
        // executes.
        StringReader in = null;

        // Write the value as a character stream.
        try {
            in = new StringReader(clobValue);
            // The length is a count of UTF-16 chars. clobValue must be non-null; insertRow routes
            // null values through setNull instead.
            insertStatement.setCharacterStream(columnIndex, in, clobValue.length());
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(sqlException, "writeClob(PreparedStatement,int,String)");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "writeClob(PreparedStatement,int,String)");
    }

    /**
     * Writes a BLOB to the database.
     * @param insertStatement The insert statement for the cell.
     * @param columnIndex The column index of the cell.
     * @param blobValue the BLOB value.
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    protected void writeBlob(PreparedStatement insertStatement, int columnIndex, byte[] blobValue)

    throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "writeBlob(PreparedStatement,int,byte[])", new Object[]{insertStatement, new Integer(columnIndex), blobValue});

        InputStream in  = null;

        // Write the value as a binary stream.
        try {
            in = new ByteArrayInputStream(blobValue);
            // The length is in bytes, and the stream is left open for the driver to read at
            // execution time.
            insertStatement.setBinaryStream(columnIndex, in, blobValue.length);
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(sqlException, "writeBlob(PreparedStatement,int,byte[])");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "writeBlob(PreparedStatement,int,byte[])");
    }

    /**
     * Insert a new row in the specified table.
     * @param event The common base event.
     * @param statements The array of prepared SQL statements.
     * @param table The table metadata.
     * @param data The data array (values as objects).
     * @throws DataStoreException The exception thrown in the event of an error.
     */
    @Override
    public void insertRow (CommonBaseEvent event, PreparedStatement[] statements, Table table, Object[] data)

    throws DataStoreException {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", new Object[]{event, statements, table, data});

        try {

            List columns = table.getColumns();

            TableColumn column;
            // data[ii] pairs with columns.get(ii) and with the 1-based JDBC parameter ii+1, so
            // data[0] binds parameter 1. data must not be longer than the column list, and only
            // statements[0] is used.
            for (int ii=0; ii<data.length; ii++) {
                column = (TableColumn) columns.get(ii);
                if (data[ii]==null) {
                    // The column's declared type is passed to setNull, which also covers null CLOB
                    // and BLOB cells.
                    statements[0].setNull(ii + 1, column.getDataType());
                } else {
                    switch(column.getDataType()) {
                        case Types.CLOB:
                            // CLOB cells must hold a String and BLOB cells a byte[]. Any other
                            // type throws ClassCastException.
                            writeClob(statements[0], ii + 1, (String) data[ii]);
                        break;
                        case Types.BLOB:
                            writeBlob(statements[0], ii + 1, (byte[]) data[ii]);
                        break;
                        default:
                            // All other types are left to the driver's setObject conversion.
                            statements[0].setObject(ii + 1, data[ii]);
                        break;
                    }
                }
            }

            // One row per call, with no batching here.
            int returnValue = statements[0].executeUpdate();
            if(trcLogger.isLoggable(Level.FINEST))
                trcLogger.logp(Level.FINEST, CLASS_NAME, "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", "executeUpdate() return value: "+returnValue);
        } catch (SQLException sqlException) {
            defaultSqlExceptionHandler(sqlException, "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
    }

    //-------------------------------------------------------------------------
    // Evaluate if an exception from prepare is a fast purge exception.
    //-------------------------------------------------------------------------
    /**
     * checks for an Informix TABLE_ALTERED exception.
     * @param sqlException The SQL exception which resulted from preparing statements.
     * @return boolean True if the exception is a Informix TABLE_ALTERED exception.
     */
    @Override
    public boolean isFastPurgeException (SQLException sqlException) {

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.entering(CLASS_NAME, "isFastPurgeException(SQLException)", sqlException);

        boolean result = false;
        
        // A null exception is never treated as a fast purge exception.
        if (sqlException != null) {
            result = (sqlException.getErrorCode() == TABLE_ALTERED);
        }

        if(trcLogger.isLoggable(Level.FINER))
            trcLogger.exiting(CLASS_NAME, "isFastPurgeException(SQLException)", Boolean.valueOf(result));

        return result;
    }
}
