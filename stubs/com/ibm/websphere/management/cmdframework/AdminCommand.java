/*
 * Stand-in of WebSphere's admin command framework AdminCommand (not the product's code): one
 * admin task command with its parameters, run by the appliance manager stand-in.
 */
package com.ibm.websphere.management.cmdframework;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.datapower.ApplianceManager;

public class AdminCommand {

    private final String name;
    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private CommandResult commandResult;

    AdminCommand(String name) {
        this.name = name;
    }

    public void setParameter(String parameterName, Object value) {
        parameters.put(parameterName, value);
    }

    /** The locale of the command's messages; the stand-in's commands give none. */
    public void setLocale(Locale locale) {
    }

    /** Runs the command; a failure is kept in the command result, not thrown. */
    public void execute() {
        try {
            commandResult = new CommandResult(ApplianceManager.getInstance().execute(name, parameters), null);
        } catch (Exception e) {
            commandResult = new CommandResult(null, e);
        }
    }

    /** The result of the last execute(); a command not run yet has failed. */
    public CommandResult getCommandResult() {
        if (commandResult == null) {
            return new CommandResult(null, new CommandException("Command " + name + " has not been run"));
        }
        return commandResult;
    }
}
