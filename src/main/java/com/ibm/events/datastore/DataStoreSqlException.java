/*
 * Wraps a database failure of the data store, keeping the underlying exception as its cause and
 * taking its text from a bundle message key.
 */
package com.ibm.events.datastore;

/**
 * A database error of the data store.
 */
public class DataStoreSqlException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public DataStoreSqlException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
