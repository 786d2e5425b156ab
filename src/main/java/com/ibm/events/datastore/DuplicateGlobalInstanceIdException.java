package com.ibm.events.datastore;

/**
 * An event with the global instance id of a new event is already stored.
 */
public class DuplicateGlobalInstanceIdException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    private final String globalInstanceId;

    public DuplicateGlobalInstanceIdException(String globalInstanceId, String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
        this.globalInstanceId = globalInstanceId;
    }

    /** The global instance id of the event. */
    public String getGlobalInstanceId() {
        return globalInstanceId;
    }
}
