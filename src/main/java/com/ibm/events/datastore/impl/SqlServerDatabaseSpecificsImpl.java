package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.AttributeNotFoundException;
import com.ibm.events.datastore.DataStoreException;

import java.sql.DatabaseMetaData;
import java.util.logging.Level;

/**
 * <p>
 * Class that encapsulates methods for handling database-specific
 * SQL statements and column data types.
 *
 * </p>
 *
 */
public final class SqlServerDatabaseSpecificsImpl extends DatabaseSpecificsImpl
{

    /**
     * Copyright if the source code for this file.
     */
    private static final String COPYRIGHT = "\nExample Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Systems Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

    /**
     * Name of this class.
     */
    private static final String CLASS_NAME = SqlServerDatabaseSpecificsImpl.class.getName();

    /**
     * Constructor.
     *
     * @param schema The name of the database schema user name.
     * @param metaData Data store meta data object.
     * @param dataStoreProfile The physical data store profile configuration to use to obtain
     *     data store configuration settings.
     *
     * @throws DataStoreException If there is an error constructing the table map.
     */
    public SqlServerDatabaseSpecificsImpl(String schema, DatabaseMetaData metaData, DataStoreProfile dataStoreProfile)
            throws DataStoreException
    {
        super(schema, metaData, dataStoreProfile);
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "SqlServerDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)",
                    new Object[]
                    {
                        schema, metaData, dataStoreProfile
                    });
        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "SqlServerDatabaseSpecificsImpl(String, DatabaseMetaData, DataStoreProfile)");
        }
    }

    /**
     * Returns a mod expression.
     *
     * @param sqlOperator SQL operator to use.
     * @param operand1 Operand 1.
     * @param operand2 Operand 2.
     *
     * @return Mod expression.
     */
    @Override
    public String getModExpression(String sqlOperator,
                                   String operand1,
                                   String operand2)
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "getModExpression(String, String, String)",
                    new Object[]
                    {
                        sqlOperator, operand1, operand2
                    });
        }

        StringBuffer buf = new StringBuffer(512);

        // This uses the T-SQL % modulo operator. For "col" and "4" the result is "(col % 4)".
        buf.append("(");
        buf.append(operand1);
        buf.append(" ");
        buf.append("%");
        buf.append(" ");
        buf.append(operand2);
        buf.append(")");

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "getModExpression(String, String, String)",
                    buf.toString());
        }

        return buf.toString();
    }

    /**
     * Returns the "SELECT" statement used to lock an event for updating. The first
     * "parameter index" value is set to the global instance id column value of the row
     * that is to be locked.
     *
     * @param tableNameSuffix Table name suffix to use or <code>null</code>
     *      for none.
     *
     * @return The "SELECT" statement to use for locking an event.
     *
     * @throws AttributeNotFoundException If the global instance id column
     *          cannot be found in the base event table.
     */
    @Override
    public String getSqlForEventLock(String tableNameSuffix) throws AttributeNotFoundException
    {
        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.entering(CLASS_NAME, 
                    "getSqlForEventLock(String)",
                    tableNameSuffix);
        }

        // The statement is built once per suffix value and then reused from eventLockSqlMap.
        String eventLockSql = (String) eventLockSqlMap.get(tableNameSuffix);
        if (eventLockSql == null)
        {
            StringBuffer buf = new StringBuffer(512);

            // The global instance id column of the base event table is both the selected column
            // and the single "?" that the caller sets.
            Table table = (Table) getTableMap().get(getBaseEventTableName());
            buf.append(" SELECT ");
            buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
            buf.append(" FROM ");
            buf.append(table.getFullyQualifiedTableName());
            if (tableNameSuffix != null)
            {
                buf.append(tableNameSuffix);
            }
            // The UPDLOCK hint must directly follow the table reference, ahead of WHERE. It takes
            // update locks on the row read and holds them until the transaction ends, so a second
            // caller locking the same event waits. The result looks like "SELECT <id> FROM <table>
            // WITH (UPDLOCK) WHERE <id>=?".
            buf.append(" WITH (UPDLOCK) ");
            buf.append(" WHERE ");
            buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
            buf.append("=");
            buf.append("?");

            eventLockSql = buf.toString().trim();
            eventLockSqlMap.put(tableNameSuffix, eventLockSql);
        }

        if (trcLogger.isLoggable(Level.FINER))
        {
            trcLogger.exiting(CLASS_NAME, 
                    "getSqlForEventLock(String)",
                    eventLockSql);
        }

        return eventLockSql;
    }

}
