package com.ibm.events.datastore;

/**
 * A fast purge of a bucket is in progress: the bucket cannot be read or written now.
 */
public class FastPurgeInProgressException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public FastPurgeInProgressException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
