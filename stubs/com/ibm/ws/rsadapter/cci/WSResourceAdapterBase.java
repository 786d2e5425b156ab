/*
 * Stand-in of WebSphere's WSResourceAdapterBase (not the product's code): the superclass of the
 * deploy code's function sets, a plain pass-through to JDBC. The connection is the java.sql.Connection
 * the stand-in persistence manager hands to the function set (the business call's own).
 */
package com.ibm.ws.rsadapter.cci;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.resource.ResourceException;
import javax.resource.cci.Record;

import standin.IndexedRecordImpl;

public class WSResourceAdapterBase {

    public PreparedStatement prepareStatement(Object connection, String sql) throws SQLException {
        return ((Connection) connection).prepareStatement(sql);
    }

    public void returnPreparedStatement(Object connection, PreparedStatement statement) throws SQLException {
        statement.close();
    }

    public ResultSet executeQuery(Object connection, PreparedStatement statement, String sql) throws SQLException {
        return statement.executeQuery();
    }

    public int executeUpdate(Object connection, PreparedStatement statement, String sql) throws SQLException {
        return statement.executeUpdate();
    }

    /** Reads all rows of the result (each an Object[], column n at index n-1) and closes its statement. */
    public Record createCCIRecord(Object connection, ResultSet resultSet) throws ResourceException {
        try {
            IndexedRecordImpl rows = new IndexedRecordImpl();
            int columns = resultSet.getMetaData().getColumnCount();
            while (resultSet.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = resultSet.getObject(i + 1);
                }
                rows.add(row);
            }
            resultSet.getStatement().close();
            return rows;
        } catch (SQLException e) {
            throw createResourceException(e, getClass());
        }
    }

    public static ResourceException createResourceException(Throwable cause, Class<?> source) {
        return new ResourceException(source.getName() + ": " + cause, cause);
    }
}
