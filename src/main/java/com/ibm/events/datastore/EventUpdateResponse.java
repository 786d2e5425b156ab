package com.ibm.events.datastore;

import java.io.Serializable;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * The result of an update request: the event as it was stored and as it is after the changes.
 */
public class EventUpdateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private CommonBaseEvent originalEvent;
    private CommonBaseEvent updatedEvent;

    /** The event as it was stored before the changes. */
    public CommonBaseEvent getOriginalEvent() {
        return originalEvent;
    }

    public void setOriginalEvent(CommonBaseEvent originalEvent) {
        this.originalEvent = originalEvent;
    }

    /** The event as it is stored after the changes. */
    public CommonBaseEvent getUpdatedEvent() {
        return updatedEvent;
    }

    public void setUpdatedEvent(CommonBaseEvent updatedEvent) {
        this.updatedEvent = updatedEvent;
    }
}
