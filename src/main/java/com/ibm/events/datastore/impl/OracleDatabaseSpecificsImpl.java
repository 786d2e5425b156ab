package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreIoException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * <p>
 * Class that encapsulates methods for managing database-specific
 * SQL statements and column data types.
 *
 * </p>
 *
 */
public final class OracleDatabaseSpecificsImpl extends DatabaseSpecificsImpl
{

    /**
     * Copyright if the source code for this file.
     */
    private static final String COPYRIGHT = "\nExample Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Systems Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

    /**
     * Name of this class.
     */
    private static final String CLASS_NAME = OracleDatabaseSpecificsImpl.class.getName();

    /**
     * Code value of <code>SQLException.getErrorCode()</code> that indicates that
     * a row with a matching primary key already exists in the table.
     */
    private static final int PRIMARY_KEY_CONSTRAINT_ERROR_CODE = 1;

    /**
     * Value of <code>SQLException.getSQLState()</code> that indicates that
     * a row with a matching primary key already exists in the table.
     */
    private static final String PRIMARY_KEY_CONSTRAINT_SQLSTATE = "23000";

    /**
     * Special column definition placeholder for new CLOB column values.
     */
    private static final String NEW_CLOB_COLUMN = "EMPTY_CLOB()";

    /**
     * Special column definition placeholder for new BLOB column values.
     */
    private static final String NEW_BLOB_COLUMN = "EMPTY_BLOB()";

    /**
     * Special word to designate the numbered position of a row in a result set.
     * In Oracle, this is referred to as "rownum".
     */
    private static final String SQL_ROWNUM = " rownum ";

    /**
     * Constructor.
     *
     * <p>
     * Note that for data manipulation methods, the database schema user name is needed
     * in order to check to see if a table exists prior to creating it.
     * </p>
     *
     * @param schema The name of the database schema user name.
     * @param metaData Data store meta data object.
     * @param dataStoreProfile The physical data store profile configuration to use to obtain
     *     data store configuration settings.
     *
     * @throws DataStoreException If there is an error constructing the table map.
     */
    public OracleDatabaseSpecificsImpl(String schema, DatabaseMetaData metaData, DataStoreProfile dataStoreProfile)
            throws DataStoreException
    {
        super(schema, metaData, dataStoreProfile);
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME,
                    "OracleDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)",
                    new Object[]
                    {
                        schema, metaData, dataStoreProfile
                    });
        }

        // Disable batch statement processing for the Oracle database.
        setSupportsBatchUpdates(false);

        // Obtain BLOBs as streams.
        setSupportsBlobStreams(true);

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "OracleDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
    }

    /**
     * Returns a "SELECT" statement expression for Oracle that limits the result
     * set to only return the first <code>selectSize</code> number of rows.
     *
     * @param sqlSelectStatement "SELECT" statement to modify.
     * @param selectSize Number of rows to return starting with the first row in the
     *     result set.  Specifying -1 will return the entire result set.
     *
     * @return A "SELECT" statement expression that returns at most <code>selectSize</code>
     *     number of rows.
     */
    @Override
    public String getSelectSizeExpression(String sqlSelectStatement, int selectSize)
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "getSelectSizeExpression(String,int)",
                    new Object[]
                    {
                        sqlSelectStatement, new Integer(selectSize)
                    });
        }

        String result = sqlSelectStatement;

        // A null statement, or any size of zero or less (-1 included), comes back unchanged with
        // no row limit.
        if ((sqlSelectStatement != null) &&
                (selectSize != -1) &&
                (selectSize > 0))
        {
            StringBuffer buf = new StringBuffer(512);

            buf.append(" SELECT ");
            buf.append("*");
            buf.append(" FROM ");
            // The statement is wrapped as a subquery because Oracle numbers rows with rownum
            // before applying ORDER BY. Filtering outside keeps the limit on the rows in their
            // final order.
            buf.append("(");
            buf.append(sqlSelectStatement.trim());
            buf.append(")");
            buf.append(" WHERE ");
            buf.append(SQL_ROWNUM.trim());
            buf.append(" < ");
            // rownum starts at 1, so "< selectSize + 1" keeps rows 1 to selectSize. For "SELECT a
            // FROM t ORDER BY a" with a size of 10, the result is "SELECT * FROM (SELECT a FROM t
            // ORDER BY a) WHERE rownum < 11".
            buf.append(selectSize + 1);

            // Return the SQL statement.
            result = buf.toString().trim();

        } // End of SELECT statement string construction.

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "getSelectSizeExpression(String,int)",
                    result);
        }

        return result;
    }

    /**
     * Prepares all of the SQL statements necessary to process this table.
     * There is one SQL statement to create a new row and, if the table has
     * LOB columns, one SQL statement to lock the new row and one SQL
     * statement to update its LOB columns.
     *
     * <p>The SQL statement to create a new row is listed first in the array
     * and the SQL statement used to lock an existing row is listed second
     * in the array.</p>
     *
     * <p>Database-specific implementations may override this method
     * to prepare a different set of SQL statements.</p>
     *
     * @param connection Database connection to use.
     * @param table Table to insert into.
     * @param tableNameSuffix Table name suffix to use or <code>null</code>
     *      for none.
     *
     * @return Array of prepared SQL statements used to create / lock row /
     *      update, or <code>null</code> if the table is <code>null</code>.
     */
    @Override
    public PreparedStatement [] prepareWriteStatements(Connection connection,
                                                       Table table,
                                                       String tableNameSuffix)
            throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "prepareWriteStatements(Connection, Table, String)",
                    new Object[]
                    {
                        connection, table, tableNameSuffix
                    });
        }

        // A null table yields null, not an empty array.
        PreparedStatement [] insertStatements = null;
        if (table != null)
        {
            List columns = table.getColumns();
            int numberColumns = columns.size();
            // lobColumns keeps the LOB columns in table column order. That order fixes the column
            // positions of the locking SELECT and the "?" positions of the UPDATE. insertRow
            // rebuilds the same list in the same order to match them.
            List lobColumns = new ArrayList(numberColumns);

            StringBuffer sqlBuffer = new StringBuffer(512);

            // Construct the SQL used to create a new table row.
            sqlBuffer.append(" INSERT ".trim());
            sqlBuffer.append(" INTO ");    // INTO
            sqlBuffer.append(table.getFullyQualifiedTableName());
            // The suffix is appended to the table name with no separator. The same suffix goes on
            // all three statements, so they address the same table.
            if (tableNameSuffix != null)
            {
                sqlBuffer.append(tableNameSuffix);
            }
            sqlBuffer.append("(");  // (
            sqlBuffer.append(table.getTableColumnListString());
            sqlBuffer.append(")");    // )
            sqlBuffer.append(" VALUES ");   // VALUES
            sqlBuffer.append("(");    // (

            for (int i = 0; i < numberColumns; i++)
            {
                if (i > 0)
                {
                    sqlBuffer.append(",");
                    sqlBuffer.append(" ");
                }

                TableColumn column = (TableColumn) columns.get(i);
                // LOB columns get EMPTY_CLOB() or EMPTY_BLOB() instead of a parameter. The insert
                // therefore creates empty LOBs, whose locators insertRow then selects and writes
                // through streams. It also means the INSERT has one "?" per non-LOB column only,
                // and insertRow relies on that when it computes its parameter indexes.
                switch (column.getDataType())
                {
                    case Types.CLOB:
                        sqlBuffer.append(NEW_CLOB_COLUMN);
                        lobColumns.add(column);
                        break;
                    case Types.BLOB:
                        sqlBuffer.append(NEW_BLOB_COLUMN);
                        lobColumns.add(column);
                        break;
                    default:
                        sqlBuffer.append("?");
                } // end switch

            } // End of for loop to construct column/value list.

            sqlBuffer.append(")");    // )

            // Get the SQL statement as a string value.
            String sqlNewRow = sqlBuffer.toString().trim();

            // Construct the SQL used to lock the LOB columns in
            // order to set them with data.
            int numberLobColumns = lobColumns.size();
            if (numberLobColumns > 0)
            {
                // With LOB columns the array holds the insert, lock and update statements at 0, 1
                // and 2; without them it holds only the insert. insertRow reads 1 and 2 only when
                // the table has LOB columns, so both methods must classify columns the same way.
                insertStatements = new PreparedStatement[3];
            }
            else
            {
                insertStatements = new PreparedStatement[1];
            }

            try
            {
                // Construct a prepared SQL statement to create
                // a new row in the table.
                insertStatements[0] = connection.prepareStatement(sqlNewRow);

                if (numberLobColumns > 0)
                {
                    sqlBuffer = new StringBuffer(512);
                    // The lock SELECT lists only the LOB columns, in lobColumns order, so result
                    // column i + 1 is the i-th LOB column. It has no other parameters, so its
                    // primary key parameters start at index 1.
                    sqlBuffer.append(" SELECT ");
                    for (int i = 0; i < numberLobColumns; i++)
                    {
                        if (i > 0)
                        {
                            sqlBuffer.append(",");
                            sqlBuffer.append(" ");
                        }

                        TableColumn column = (TableColumn) lobColumns.get(i);
                        sqlBuffer.append(column.getColumnName());

                    } // End of for loop to construct column list.

                    sqlBuffer.append(" FROM ");
                    sqlBuffer.append(table.getFullyQualifiedTableName());
                    if (tableNameSuffix != null)
                    {
                        sqlBuffer.append(tableNameSuffix);
                    }

                    //  WHERE <primary-key> = <value>
                    addPrimaryKeyColumns(sqlBuffer, table.getPrimaryKeyColumns());

                    // Append the "FOR UPDATE" clause.
                    sqlBuffer.append(" FOR UPDATE ");

                    // Get the SQL statement as a string value and
                    // construct a prepared SQL statement to lock the
                    // LOB column of the new row in the table for subsequent
                    // modification.
                    String sqlLockRow = sqlBuffer.toString().trim();
                    // Oracle lets a LOB locator be written only while its row is locked, so
                    // insertRow selects the row FOR UPDATE before opening any stream. The lock
                    // lasts until the transaction ends, not until the result set is closed.
                    insertStatements[1] = connection.prepareStatement(sqlLockRow);


                    // Construct the SQL used to update the LOB columns.
                    sqlBuffer = new StringBuffer(512);
                    sqlBuffer.append(" UPDATE ");   // UPDATE
                    sqlBuffer.append(table.getFullyQualifiedTableName());
                    if (tableNameSuffix != null)
                    {
                        sqlBuffer.append(tableNameSuffix);
                    }

                    // SET lists the LOB columns in lobColumns order with one "?" each. The primary
                    // key parameters of the WHERE clause therefore start at numberLobColumns + 1,
                    // which is where insertRow binds them.
                    for (int i = 0; i < numberLobColumns; i++)
                    {
                        TableColumn column = (TableColumn) lobColumns.get(i);
                        if (i == 0)
                        {
                            sqlBuffer.append(" SET "); // SET
                        }
                        else
                        {
                            sqlBuffer.append(",");
                            sqlBuffer.append(" ");
                        }
                        sqlBuffer.append(column.getColumnName()); // column
                        sqlBuffer.append("="); // =
                        sqlBuffer.append("?"); // ?

                    } // End of for loop to construct column/value list.

                    // Construct the WHERE clause using only the primary key columns.
                    addPrimaryKeyColumns(sqlBuffer, table.getPrimaryKeyColumns());

                    // Get the SQL statement as a string value.
                    String sqlSetBlob = sqlBuffer.toString().trim();

                    // Construct a prepared SQL statement to update the
                    // LOB column values.
                    insertStatements[2] = connection.prepareStatement(sqlSetBlob);

                }

            }

            catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, Table, String)");
            }

        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, Table, String)");
        }
        return insertStatements;
    }

    /**
     * Updates a BLOB column with the specified value.
     *
     * <p>
     * Note that the database connection associated to the owner
     * of the BLOB must not throw a <I>connection closed</I> exception.
     * </p>
     *
     * @param event Event with BLOB data being updated.
     * @param blob BLOB to update.
     * @param value Bytes that are to be written to the BLOB column.
     *
     * @throws DataStoreException If there is an error writing the
     *     BLOB value to the specified column.
     */
    protected void updateBlob(CommonBaseEvent event, BLOB blob, byte [] value)
            throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "updateBlob(CommonBaseEvent, BLOB, String)",
                    new Object[]
                    {
                        event, blob, value
                    });
        }

        // A null BLOB or a null value writes nothing and raises no error. An empty array opens and
        // closes the stream without writing.
        if ((blob != null) && (value != null))
        {
            // Write the value to the BLOB column.
            if (trcLogger.isLoggable(Level.FINEST))
            {
                trcLogger.logp(Level.FINEST, 
                        CLASS_NAME, 
                        "updateBlob(CommonBaseEvent, BLOB, String)",
                        "Writing " + value.length + " bytes to the BLOB column.");
            }
            try
            {
                OutputStream out = blob.getBinaryOutputStream();
                ByteArrayInputStream in = new ByteArrayInputStream(value);
                try
                {
                    // Copy the value using the driver's BLOB buffer size.
                    int idealSize = blob.getBufferSize();
                    byte[] buffer = new byte[idealSize];
                    int length = -1;
                    while ((length = in.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, length);
                    }
                }
                finally
                {
                    if (in != null)
                    {
                        in.close();
                        in = null;
                    }
                    // Closing the output stream ends the write, and insertRow binds the BLOB to
                    // the UPDATE only after this method returns.
                    if (out != null)
                    {
                        out.close();
                        out = null;
                    }
                }
            }
            catch (IOException ioException)
            {
                // The event is the only message parameter. An IOException is logged under
                // CEIDS0029 and rethrown as DataStoreIoException, while an SQLException goes to
                // defaultSqlExceptionHandler.
                Object[] params =
                {
                    event
                };
                if (trcLogger.isLoggable(Level.FINE))
                {
                    trcLogger.throwing(CLASS_NAME, 
                            "updateBlob(CommonBaseEvent, BLOB, String)", 
                            ioException);
                }
                msgLogger.throwing(CLASS_NAME, 
                        "updateBlob(CommonBaseEvent, BLOB, String)", 
                        ioException);
                msgLogger.logp(Level.SEVERE, 
                        CLASS_NAME, 
                        "updateBlob(CommonBaseEvent, BLOB, String)", 
                        "CEIDS0029", 
                        params);
                throw new DataStoreIoException("CEIDS0029", 
                        "com.ibm.events.messages.CeiDataStoreMessages", 
                        params, 
                        ioException);
            }
            catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, "updateBlob(CommonBaseEvent, BLOB, String)");
            }
            // end of try/catch/finally block to write BLOB column value.
        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, "updateBlob(CommonBaseEvent, BLOB, String)");
        }
    }

    /**
     * Updates a CLOB column with the specified value.
     *
     * <p>
     * Note that the database connection associated to the owner
     * of the CLOB must not throw a <I>connection closed</I> exception.
     * </p>
     *
     * @param event Event with CLOB data being updated.
     * @param clob CLOB to update.
     * @param value String value that is to be written to the CLOB column.
     *
     * @throws DataStoreException If there is an error writing the
     *     CLOB value to the specified column.
     */
    protected void updateClob(CommonBaseEvent event, CLOB clob, String value)
            throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "updateClob(CommonBaseEvent, CLOB, String)",
                    new Object[]
                    {
                        event, clob, value
                    });
        }

        // A null CLOB or a null value writes nothing and raises no error. Otherwise the whole
        // string is written in one call.
        if ((clob != null) && (value != null))
        {
            if (trcLogger.isLoggable(Level.FINEST))
            {
                trcLogger.logp(Level.FINEST, 
                        CLASS_NAME, 
                        "updateClob(CommonBaseEvent, CLOB, String)",
                        "There are " + value.length() + " characters in the CLOB.");
            }
            // Write the String value to the CLOB column.
            try
            {
                Writer writer = clob.getCharacterOutputStream();
                try
                {
                    writer.write(value);
                }
                finally
                {
                    // The writer is closed even when the write fails, and insertRow binds the CLOB
                    // only after this returns.
                    if (writer != null)
                    {
                        writer.close();
                        writer = null;
                    }
                }
            }
            catch (IOException ioException)
            {
                // This follows the same rules as the BLOB case, with message CEIDS0027.
                Object[] params =
                {
                    event
                };
                if (trcLogger.isLoggable(Level.FINE))
                {
                    trcLogger.throwing(CLASS_NAME, 
                            "updateClob(CommonBaseEvent, CLOB, String)", 
                            ioException);
                }
                msgLogger.throwing(CLASS_NAME, 
                        "updateClob(CommonBaseEvent, CLOB, String)", 
                        ioException);
                msgLogger.logp(Level.SEVERE, 
                        CLASS_NAME, 
                        "updateClob(CommonBaseEvent, CLOB, String)", 
                        "CEIDS0027", 
                        params);

                throw new DataStoreIoException("CEIDS0027", 
                        "com.ibm.events.messages.CeiDataStoreMessages", 
                        params, 
                        ioException);
            }
            catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, 
                        "updateClob(CommonBaseEvent, CLOB, String)");
            }
            // end of try/catch/finally block to write CLOB column value.
        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, "updateClob(CommonBaseEvent, CLOB, String)");
        }
    }

    /**
     * Inserts a row into the table with the data values in the specified object
     * array.
     *
     * <p>
     * Database-specific implementations may override this method
     * to insert a row into the table.
     * </p>
     *
     * <p>
     * Note that the database connection associated to the owner
     * of the CLOB must not throw a <I>connection closed</I> exception.
     * </p>
     *
     * @param event Event used to perform the insert.
     * @param statements Array of prepared SQL statements used to insert / modify
     *     the row in the table.
     * @param table Table to insert into.
     * @param data Object array containing the data values in table column order.
     *
     * @throws DataStoreException If there is an error inserting the row into
     *     the table.
     */
    @Override
    public void insertRow(CommonBaseEvent event,
                          PreparedStatement [] statements,
                          Table table,
                          Object [] data)
            throws DataStoreException
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
                    new Object[]
                    {
                        statements, table, data
                    });
        }

        // Null or empty statements, a null table or null data make this a no-op with no error.
        if ((statements != null) && (statements.length > 0) && (table != null) && (data != null))
        {
            List columns = table.getColumns();
            int numberColumns = columns.size();
            List lobColumns = new ArrayList(numberColumns);

            // Obtain the event BLOB and CLOB values using streams.
            try
            {
                // Set the non-LOB column values of the new row.
                for (int i = 0; i < numberColumns; i++)
                {
                    TableColumn column = (TableColumn) columns.get(i);
                    switch (column.getDataType())
                    {
                        case Types.BLOB:
                        case Types.CLOB:
                            lobColumns.add(column);
                            break;
                        default:
                            // The INSERT has a "?" only for non-LOB columns, so the parameter
                            // index is the column position minus the LOB columns already passed.
                            // With columns ID, DOC (CLOB), NAME, the NAME value at i = 2 binds to
                            // 2 + 1 - 1 = 2. data must be in table column order, with one entry
                            // for every column, LOB columns included.
                            statements[0].setObject(i + 1 - lobColumns.size(), 
                                                    data[i], 
                                                    column.getDataType());
                    } // end switch
                }
                // end of for loop to set the non-LOB column values.

                // Update the BLOB / CLOB column values.
                int numberLobColumns = lobColumns.size();
                if (trcLogger.isLoggable(Level.FINEST))
                {
                    trcLogger.logp(Level.FINEST,
                            CLASS_NAME,
                            "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",   
                            "Inserting new row into the table " + table.getFullyQualifiedTableName() + 
                            ". There are " + numberLobColumns + " LOB columns in the table " + 
                            table.getFullyQualifiedTableName() + ".");          
                }

                // Create the row in the table.  The LOB columns will be initialized
                // with no value.  They can be subsequently updated.
                int insertCount = statements[0].executeUpdate();
                if (trcLogger.isLoggable(Level.FINEST))
                {
                    trcLogger.logp(Level.FINEST, 
                            CLASS_NAME, 
                            "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", 
                            "executeUpdate() return value: " + insertCount);
                }

                // statements[1] and [2] are used only here, matching the 3-element array that
                // prepareWriteStatements builds for tables with LOB columns.
                if (numberLobColumns > 0)
                {
                    // Lock the row using a SELECT with FOR UPDATE clause
                    // using the primary key.
                    if (trcLogger.isLoggable(Level.FINEST))
                    {
                        trcLogger.logp(Level.FINEST, 
                                CLASS_NAME, 
                                "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", 
                                "Locking row in " + table.getFullyQualifiedTableName() + ".");
                    }
                    // The lock statement's only parameters are the primary key columns, so binding
                    // starts at 1. The whole data array is passed in so the key values can be
                    // picked by column.
                    setPrimaryKeyColumnValues(statements[1], 
                                              1, 
                                              table.getPrimaryKeyColumns(), 
                                              data);
                    ResultSet rs = null;
                    try
                    {
                        rs = statements[1].executeQuery();

                        // If the lock query returns no row, the LOB values are not written and no
                        // exception is raised.
                        if (rs.next()) // Row was created and is now locked.
                        {
                            if (trcLogger.isLoggable(Level.FINEST))
                            {
                                trcLogger.logp(Level.FINEST,
                                        CLASS_NAME,
                                        "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
                                        "Writing data to the LOB column.");
                            }

                            // Set the CLOB, and BLOB columns with event property
                            // data.
                            for (int i = 0; i < numberLobColumns; i++)
                            {
                                TableColumn column = (TableColumn) lobColumns.get(i);
                                switch (column.getDataType())
                                {
                                    case Types.BLOB:
                                        // Result column i + 1 is the i-th LOB column because the
                                        // lock SELECT lists them in lobColumns order. The value is
                                        // taken from data by the 1-based ordinal position rather
                                        // than by i, and it must be a byte array.
                                        BLOB blobValue = (BLOB) rs.getBlob(i + 1);
                                        updateBlob(event, 
                                                blobValue, 
                                                (byte []) data[column.getOrdinalPosition() - 1]);
                                        // The written locator is bound to the i-th "?" of the
                                        // UPDATE, which lists the LOB columns in the same order.
                                        statements[2].setBlob(i + 1, blobValue);
                                        break;
                                    case Types.CLOB:
                                        // The value for a CLOB column must be a String.
                                        CLOB clobValue = (CLOB) rs.getClob(i + 1);
                                        updateClob(event, 
                                                clobValue, 
                                                (String) data[column.getOrdinalPosition() - 1]);
                                        statements[2].setClob(i + 1, clobValue);
                                        break;
                                    default:
                                        // lobColumns holds only BLOB and CLOB columns. If this is
                                        // reached, the RuntimeException is not caught by the
                                        // SQLException handler below.
                                        throw new RuntimeException("Column data type " + 
                                                column.getDataType() + " is not valid.");
                                } // end switch

                            } // End of for loop to write data to the LOB columns / characters.

                            // Set the primary key column values.
                            setPrimaryKeyColumnValues(statements[2], 
                                    numberLobColumns + 1, 
                                    table.getPrimaryKeyColumns(), 
                                    data);

                            // Update the LOB column with the written BLOB stream
                            // or CLOB character stream data.
                            if (trcLogger.isLoggable(Level.FINEST))
                            {
                                trcLogger.logp(Level.FINEST, 
                                        CLASS_NAME, 
                                        "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", 
                                        "Updating LOB column");
                            }
                            // The primary key parameters of the UPDATE follow the LOB ones. With 2
                            // LOB columns they start at index 3.
                            int updateCount = statements[2].executeUpdate();
                            if (trcLogger.isLoggable(Level.FINEST))
                            {
                                trcLogger.logp(Level.FINEST, 
                                        CLASS_NAME, 
                                        "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])", 
                                        "executeUpdate() return value: " + updateCount);
                            }
                        }
                    }
                    finally
                    {
                        if (rs != null)
                        {
                            // Closing the result set does not release the FOR UPDATE lock, which
                            // lasts until the transaction ends.
                            rs.close();
                            rs = null;
                        }
                    }
                    // end of try/finally for the ResultSet.

                }
                // end of check for LOB column processing.

            }
            catch (SQLException sqlException)
            {
                defaultSqlExceptionHandler(sqlException, 
                        "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
            }

        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
        }
    }

    /**
     * Determines whether the data store exception is a result of a primary key
     * constraint error. This occurs when an attempt is made to insert a row
     * into a table and the primary key for the new row matches an existing
     * primary key value in the table.
     *
     * @param sqlException
     *     SQL exception to check to see if the exception was caused by a primary key
     *     constraint error.
     *
     * @return <b>true</b> if the exception is the result of a primary key constraint
     *     error; <b>false</b> if not or if the exception is <code>null</code>.
     */
    @Override
    public boolean isPrimaryKeyViolation(SQLException sqlException)
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "isPrimaryKeyViolation(SQLException)",
                    sqlException);
        }

        boolean result = false;

        if (sqlException != null)
        {
            // Either test is enough. A null SQLState fails only the second test, because equals is
            // called on the constant. A null exception leaves the result false.
            result =
                    (sqlException.getErrorCode() == PRIMARY_KEY_CONSTRAINT_ERROR_CODE) ||
                    (PRIMARY_KEY_CONSTRAINT_SQLSTATE.equals(sqlException.getSQLState()));
        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "isPrimaryKeyViolation(SQLException)",
                    Boolean.toString(result));
        }

        return result;
    }

}
