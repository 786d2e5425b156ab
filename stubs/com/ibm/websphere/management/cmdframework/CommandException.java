/*
 * Stand-in of WebSphere's admin command framework exception CommandException (not the product's
 * code): a command that cannot be created or run.
 */
package com.ibm.websphere.management.cmdframework;

public class CommandException extends Exception {

    public CommandException(String message) {
        super(message);
    }
}
