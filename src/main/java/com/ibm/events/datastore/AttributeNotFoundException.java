package com.ibm.events.datastore;

/**
 * A common base event path that no column of a table is mapped to.
 */
public class AttributeNotFoundException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    public AttributeNotFoundException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
