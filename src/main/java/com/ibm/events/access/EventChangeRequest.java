package com.ibm.events.access;

import java.io.Serializable;

/**
 * A change of one stored event. Its type is the index of its name in CHANGE_REQUEST_STRINGS.
 */
public abstract class EventChangeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The names of the change request types, by type; 0 and 4 name no change. */
    public static final String[] CHANGE_REQUEST_STRINGS = { null, "UpdateEventAttribute",
        "UpdateExtendedDataElementValues", "AddExtendedDataElement", null, "UpdateEventAssociation",
        "AddContextDataElement" };

    private final String globalInstanceId;

    protected EventChangeRequest(String globalInstanceId) {
        this.globalInstanceId = globalInstanceId;
    }

    /** The global instance id of the event to change. */
    public String getGlobalInstanceId() {
        return globalInstanceId;
    }

    public abstract int getChangeRequestType();
}
