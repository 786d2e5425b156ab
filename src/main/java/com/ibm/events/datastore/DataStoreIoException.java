package com.ibm.events.datastore;

/**
 * An I/O error while reading or writing a large value of an event.
 */
public class DataStoreIoException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public DataStoreIoException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
