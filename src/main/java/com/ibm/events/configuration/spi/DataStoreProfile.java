package com.ibm.events.configuration.spi;

import java.io.Serializable;
import java.util.List;

/**
 * The configuration of an event data store: connection retries, the limits of purges and queries,
 * the size of the SQL cache, and its custom properties.
 */
public class DataStoreProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int maxConnectionRetries;
    private final int maxPurgeTransactionSize;
    private final int queryThreshold;
    private final int sqlCacheSize;
    private final List<ProfileProperty> properties;

    public DataStoreProfile(int maxConnectionRetries, int maxPurgeTransactionSize, int queryThreshold,
            int sqlCacheSize, List<ProfileProperty> properties) {
        this.maxConnectionRetries = maxConnectionRetries;
        this.maxPurgeTransactionSize = maxPurgeTransactionSize;
        this.queryThreshold = queryThreshold;
        this.sqlCacheSize = sqlCacheSize;
        this.properties = properties;
    }

    /** How often a stale or timed-out connection request is retried. */
    public int getMaxConnectionRetries() {
        return maxConnectionRetries;
    }

    /** The most events a purge deletes in one transaction. */
    public int getMaxPurgeTransactionSize() {
        return maxPurgeTransactionSize;
    }

    /** The most events a query returns. */
    public int getQueryThreshold() {
        return queryThreshold;
    }

    /** The number of event selector SQL statements kept. */
    public int getSqlCacheSize() {
        return sqlCacheSize;
    }

    /** The custom properties (ProfileProperty). */
    public List<ProfileProperty> getProperties() {
        return properties;
    }
}
