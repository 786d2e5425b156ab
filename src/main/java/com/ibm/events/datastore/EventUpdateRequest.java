package com.ibm.events.datastore;

import com.ibm.events.access.EventChangeRequest;

import java.io.Serializable;

/**
 * A request to change one stored event: the changes, applied in their order.
 */
public class EventUpdateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String globalInstanceId;
    private final EventChangeRequest[] eventChangeRequests;

    /**
     * @param globalInstanceId the global instance id of the event.
     * @param eventChangeRequests the changes of the event.
     */
    public EventUpdateRequest(String globalInstanceId, EventChangeRequest[] eventChangeRequests) {
        this.globalInstanceId = globalInstanceId;
        this.eventChangeRequests = eventChangeRequests;
    }

    public String getGlobalInstanceId() {
        return globalInstanceId;
    }

    public EventChangeRequest[] getEventChangeRequests() {
        return eventChangeRequests;
    }
}
