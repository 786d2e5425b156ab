package com.ibm.events.datastore;

/**
 * A JNDI name the data store needs could not be looked up.
 */
public class DataStoreNamingException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public DataStoreNamingException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
