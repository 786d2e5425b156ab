/*
 * A data store error with no cause: its text comes only from a message key in a resource bundle
 * and its parameters.
 */
package com.ibm.events.datastore;

/**
 * The connected database product is not supported.
 */
public class RdbmsNotSupportedException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public RdbmsNotSupportedException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
