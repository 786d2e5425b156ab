/*
 * Wraps one event to store in a serializable request; the constructor keeps the reference it is
 * given, with no null check and no copy.
 */
package com.ibm.events.datastore;

import java.io.Serializable;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * A request to store one event.
 */
public class EventCreationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final CommonBaseEvent event;

    public EventCreationRequest(CommonBaseEvent event) {
        this.event = event;
    }

    public CommonBaseEvent getEvent() {
        return event;
    }
}
