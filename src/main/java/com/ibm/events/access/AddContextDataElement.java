/*
 * A change request that adds a context data element to the event with the given global instance
 * id. Type 6 is the index of "AddContextDataElement" in CHANGE_REQUEST_STRINGS.
 */
package com.ibm.events.access;

import org.eclipse.hyades.logging.events.cbe.ContextDataElement;

/**
 * Adds a context to an event.
 */
public class AddContextDataElement extends EventChangeRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given and never replaced after construction.
     */
    private final ContextDataElement contextDataElement;

    public AddContextDataElement(String globalInstanceId, ContextDataElement contextDataElement) {
        super(globalInstanceId);
        this.contextDataElement = contextDataElement;
    }

    public int getChangeRequestType() {
        return 6;
    }

    public ContextDataElement getContextDataElement() {
        return contextDataElement;
    }
}
