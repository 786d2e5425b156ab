package com.ibm.events.catalog;

import com.ibm.events.EventsException;

/**
 * The exception of the event catalog. Its message is the text of a message key in the catalog's
 * message bundle, formatted with the parameters.
 */
public class CatalogException extends EventsException {

    private static final long serialVersionUID = 1L;

    public CatalogException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }

    public CatalogException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, resourceBundleName, parameters, cause);
    }
}
