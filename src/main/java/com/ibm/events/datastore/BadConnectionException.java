package com.ibm.events.datastore;

/**
 * The data source gave a stale connection on each retry.
 */
public class BadConnectionException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public BadConnectionException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
