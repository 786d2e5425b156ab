package com.ibm.events.datastore;

/**
 * An update request sets the severity of an event whose severity is already set.
 */
public class SeverityAlreadySetException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    private final String globalInstanceId;

    public SeverityAlreadySetException(String globalInstanceId, String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
        this.globalInstanceId = globalInstanceId;
    }

    /** The global instance id of the event. */
    public String getGlobalInstanceId() {
        return globalInstanceId;
    }
}
