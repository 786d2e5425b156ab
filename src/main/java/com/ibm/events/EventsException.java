package com.ibm.events;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The checked exception of the Common Event Infrastructure. Its message is the text of a message
 * key in a resource bundle, formatted with the parameters.
 */
public class EventsException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String messageKey;
    private final String resourceBundleName;
    private final Object[] parameters;

    /**
     * @param messageKey the key of the message in the bundle.
     * @param resourceBundleName the name of the bundle.
     * @param parameters the parameters of the message, or null.
     */
    public EventsException(String messageKey, String resourceBundleName, Object[] parameters) {
        this(messageKey, resourceBundleName, parameters, null);
    }

    /**
     * @param messageKey the key of the message in the bundle.
     * @param resourceBundleName the name of the bundle.
     * @param parameters the parameters of the message, or null.
     * @param cause the exception that caused this one.
     */
    public EventsException(String messageKey, String resourceBundleName, Object[] parameters, Throwable cause) {
        super(messageKey, cause);
        this.messageKey = messageKey;
        this.resourceBundleName = resourceBundleName;
        this.parameters = parameters;
    }

    /**
     * @param cause the exception that caused this one; its message is this one's.
     */
    public EventsException(Throwable cause) {
        super(cause);
        this.messageKey = null;
        this.resourceBundleName = null;
        this.parameters = null;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String getMessage() {
        return format(Locale.ENGLISH);
    }

    public String getLocalizedMessage() {
        return format(Locale.getDefault());
    }

    private String format(Locale locale) {
        if (messageKey == null) {
            return super.getMessage();
        }
        try {
            String text = ResourceBundle.getBundle(resourceBundleName, locale).getString(messageKey);
            return parameters == null ? text : MessageFormat.format(text, parameters);
        } catch (MissingResourceException e) {
            return messageKey;
        }
    }
}
