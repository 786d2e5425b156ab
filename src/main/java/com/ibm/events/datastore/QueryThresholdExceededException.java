package com.ibm.events.datastore;

/**
 * A query found more events than the query threshold of the data store profile.
 */
public class QueryThresholdExceededException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public QueryThresholdExceededException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
