package com.ibm.events.datastore;

/**
 * The parent location path of an extended data element update does not select the event or
 * extended data elements of the event.
 */
public class ExtendedDataElementUpdateException extends DataStoreException {

    private static final long serialVersionUID = 1L;

    /**
     * @param globalInstanceId the global instance id of the event.
     * @param parentLocationPath the parent location path of the update.
     */
    public ExtendedDataElementUpdateException(String globalInstanceId, String parentLocationPath, String messageKey,
            String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
