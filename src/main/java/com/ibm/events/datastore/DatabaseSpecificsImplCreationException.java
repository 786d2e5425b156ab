package com.ibm.events.datastore;

/**
 * The database specifics of the connected database could not be created.
 */
public class DatabaseSpecificsImplCreationException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public DatabaseSpecificsImplCreationException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
