package com.ibm.events.datastore;

/**
 * Waiting for a connection of the data source timed out on each retry.
 */
public class ConnectionTimeoutException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public ConnectionTimeoutException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
