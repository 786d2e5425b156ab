/*
 * Stand-in of WebSphere's admin command framework CommandResult (not the product's code): what a
 * command returned, the failure it ended with (not thrown) and the messages it gave.
 */
package com.ibm.websphere.management.cmdframework;

import java.util.ArrayList;
import java.util.Collection;

public class CommandResult {

    private final Object result;
    private final Throwable exception;
    private final Collection messages;

    CommandResult(Object result, Throwable exception, Collection messages) {
        this.result = result;
        this.exception = exception;
        this.messages = new ArrayList(messages);
    }

    public Object getResult() {
        return result;
    }

    /** The failure of the command, or null when it succeeded. */
    public Throwable getException() {
        return exception;
    }

    /** The messages (Strings) of the command; never null. */
    public Collection getMessages() {
        return messages;
    }
}
