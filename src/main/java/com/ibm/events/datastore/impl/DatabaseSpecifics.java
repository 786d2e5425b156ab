/*
 * Defines the database-dependent operations the data store calls: table names, SQL text builders,
 * statement preparation and row insertion, capabilities, bucket and property handling, and error
 * classification. Most SQL getters take a table name suffix, which getTableNameSuffix turns a
 * bucket number into, so SQL aimed at one bucket's tables needs its bucket first. insertRow takes
 * a prepared statement array and a Table, the same shape prepareWriteStatements returns for a
 * table and suffix.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.AttributeNotFoundException;
import com.ibm.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * What the data store needs to know of the connected database: its tables (by base name, each
 * bucketed table has one copy per bucket, named with the bucket's suffix), the SQL statements on
 * them, its buckets and properties, and how its errors are handled.
 */
public interface DatabaseSpecifics {

    // The tables, by base name.

    Map getTableMap();

    String getBaseEventTableName();

    String getMessageTokenTableName();

    String getEventRelationTableName();

    String getAssociationEngineTableName();

    String getComponentIdTableName();

    String getContextTableName();

    String getAnyElementTableName();

    String getExtendedDataElementTableName();

    String getDatetimeEdeTableName();

    String getIntegerEdeTableName();

    String getBlobEdeTableName();

    String getStringEdeTableName();

    String getFloatEdeTableName();

    // The SQL statements.

    String getSQLForInsert(String tableName, String tableNameSuffix);

    /**
     * Unlike getSQLForInsert, this and the other query builders declare DataStoreException, so a
     * caller must handle a failure to build the text.
     */
    String getSQLForEventDataQuery(String tableName, String tableNameSuffix) throws DataStoreException;

    String getSQLForExtendedDataElementQuery(String tableNameSuffix) throws DataStoreException;

    String getSQLForAnyElementQuery(String tableNameSuffix) throws DataStoreException;

    String getSQLForAssociationEngineStatusQuery() throws DataStoreException;

    String getSQLForAssociationEngineQuery() throws DataStoreException;

    String getSQLForAssociationEngineUpdate() throws DataStoreException;

    /**
     * numberParameters is passed on every call, so the returned text depends on how many global
     * ids one deletion handles.
     */
    String getSQLForEventDeletionByGlobalId(int numberParameters, String tableNameSuffix) throws DataStoreException;

    /**
     * Takes a complete SELECT statement rather than a table name, and returns a String to run in
     * its place.
     */
    String getDirtyReadExpression(String sqlSelectStatement);

    String getSQLForEventAssociationQuery(String eventTableNameSuffix, int searchBucket) throws DataStoreException;

    /**
     * Like getSQLForEventAssociationQuery, this takes a bucket number (searchBucket) instead of a
     * table name suffix.
     */
    String getSQLForEventSelectorExpression(String eventSelectorExpression, short selectType, boolean sortAscending,
            int maximumRowsToFetch, int searchBucket) throws DataStoreException;

    /**
     * Declares only AttributeNotFoundException, a DataStoreException subclass, so a handler for
     * DataStoreException also covers it.
     */
    String getSqlForEventLock(String tableNameSuffix) throws AttributeNotFoundException;

    String getSqlForEventAttributesUpdate(String tableNameSuffix) throws DataStoreException;

    String getSqlForRowDeletionByPrimaryKey(String tableName, String tableNameSuffix) throws DataStoreException;

    String getSqlForExtendedDataElementUpdate(String tableNameSuffix) throws DataStoreException;

    PreparedStatement[] prepareWriteStatements(Connection connection, Table table, String tableNameSuffix)
            throws DataStoreException;

    void insertRow(CommonBaseEvent event, PreparedStatement[] statements, Table table, Object[] data)
            throws DataStoreException;

    // The capabilities of the database and driver.

    boolean getSupportsBatchUpdates();

    boolean getSupportsBlobStreams();

    int getStatementFetchSize();

    int getPurgeQueryChunkSize();

    // The buckets and properties.

    String getTableNameSuffix(int bucketNumber);

    int getNumberOfBuckets();

    int getPreviousBucketNumber(int bucketNumber);

    int getNextBucketNumber(int bucketNumber);

    void setBucketInformation(int bucketNumber, long lastCheckTime);

    /**
     * Needs a live connection and may throw DataStoreException; forceReset is passed through to
     * the implementation.
     */
    int getBucketNumber(Connection connection, boolean forceReset) throws DataStoreException;

    int getBucketCheckInterval();

    void updatePropertyValue(Connection connection, String propertyName, String newValue) throws DataStoreException;

    /**
     * With each read the caller passes a default value and a minimum and maximum, alongside the
     * property name.
     */
    int readIntegerPropertyFromDatabase(Connection connection, String propertyName, int defaultValue, int minValue,
            int maxValue) throws DataStoreException;

    // The errors.

    void setDataSourceJndiName(String dataSourceJndiName);

    /**
     * readString in SybaseDatabaseSpecificsImpl calls this from its catch block; if it returns
     * without throwing, readString goes on to return the value it read, which may still be null.
     */
    void defaultSqlExceptionHandler(SQLException sqlException, String methodSignature) throws DataStoreException;

    /**
     * These two only test an exception and declare nothing thrown, so a caller can check them
     * before falling back to defaultSqlExceptionHandler.
     */
    boolean isPrimaryKeyViolation(SQLException sqlException);

    boolean isFastPurgeException(SQLException sqlException);
}
