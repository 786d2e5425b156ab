package com.ibm.events.util.xpath;

import com.ibm.events.EventsException;

/**
 * An event selector that is not valid, or does not select what it must select.
 */
public class InvalidEventSelectorException extends EventsException {

    private static final long serialVersionUID = 1L;

    public InvalidEventSelectorException(String messageKey, String resourceBundleName, Object[] parameters) {
        super(messageKey, resourceBundleName, parameters);
    }
}
