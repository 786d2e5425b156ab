/*
 * Stand-in of the WebSphere admin console's IBMErrorMessage (not the product's code): one message
 * of a page, with its severity.
 */
package com.ibm.ws.console.core.error;

public class IBMErrorMessage {

    public static final String ERROR = "error";
    public static final String WARNING = "warning";
    public static final String INFO = "info";

    private final String severity;
    private final String message;

    public IBMErrorMessage(String severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    /** ERROR, WARNING or INFO. */
    public String getSeverity() {
        return severity;
    }

    /** The text of the message (may hold HTML, such as the link to the tasks page). */
    public String getMessage() {
        return message;
    }
}
