/*
 * Stand-in of WebSphere's admin command framework CommandResult (not the product's code): what a
 * command returned, the failure it ended with (not thrown) and its messages (the stand-in's
 * commands give none).
 */
package com.ibm.websphere.management.cmdframework;

import java.util.ArrayList;
import java.util.Collection;

public class CommandResult {

    private final Object result;
    private final Throwable exception;

    CommandResult(Object result, Throwable exception) {
        this.result = result;
        this.exception = exception;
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
        return new ArrayList();
    }
}
