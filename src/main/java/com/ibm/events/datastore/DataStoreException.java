package com.ibm.events.datastore;

import com.ibm.events.EventsException;

/**
 * An error of the event data store. Its message is the text of a message key in a resource
 * bundle, formatted with the parameters.
 */
public class DataStoreException extends EventsException {

    private static final long serialVersionUID = 1L;

    public DataStoreException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }

    public DataStoreException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }

    public DataStoreException(Throwable cause) {
        super(cause);
    }
}
