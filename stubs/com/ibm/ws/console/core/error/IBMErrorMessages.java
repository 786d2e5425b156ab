/*
 * Stand-in of the WebSphere admin console's IBMErrorMessages (not the product's code): collects
 * the messages of a page, their texts taken from the Struts message resources.
 */
package com.ibm.ws.console.core.error;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.util.MessageResources;

public class IBMErrorMessages {

    private final List<IBMErrorMessage> messages = new ArrayList<IBMErrorMessage>();

    public void clear() {
        messages.clear();
    }

    public void addErrorMessage(Locale locale, MessageResources resources, String key, String[] args) {
        add(IBMErrorMessage.ERROR, locale, resources, key, args);
    }

    public void addWarningMessage(Locale locale, MessageResources resources, String key, String[] args) {
        add(IBMErrorMessage.WARNING, locale, resources, key, args);
    }

    public void addInfoMessage(Locale locale, MessageResources resources, String key, String[] args) {
        add(IBMErrorMessage.INFO, locale, resources, key, args);
    }

    private void add(String severity, Locale locale, MessageResources resources, String key, String[] args) {
        messages.add(new IBMErrorMessage(severity, resources.getMessage(locale, key, args)));
    }

    /** The messages collected so far, in order. */
    public IBMErrorMessage[] getValidationErrors() {
        return messages.toArray(new IBMErrorMessage[0]);
    }
}
