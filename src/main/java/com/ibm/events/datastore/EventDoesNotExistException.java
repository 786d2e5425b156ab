package com.ibm.events.datastore;

/**
 * No event with the global instance id of an update request is stored.
 */
public class EventDoesNotExistException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    private final String globalInstanceId;

    public EventDoesNotExistException(String globalInstanceId, String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
        this.globalInstanceId = globalInstanceId;
    }

    /** The global instance id of the event. */
    public String getGlobalInstanceId() {
        return globalInstanceId;
    }
}
