package com.ibm.events.datastore;

/**
 * The schema version of the event database is not the one this code supports.
 */
public class IncompatibleSchemaVersionException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public IncompatibleSchemaVersionException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
