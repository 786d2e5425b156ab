/*
 * Stand-in of WebSphere's admin command framework CommandMgr (not the product's code): creates
 * the admin task commands of the one command provider of this server, the DataPower appliance
 * manager stand-in.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.ConnectorException;

import standin.datapower.ApplianceManager;

public class CommandMgr {

    private static final CommandMgr COMMAND_MGR = new CommandMgr();

    public static CommandMgr getCommandMgr() {
        return COMMAND_MGR;
    }

    /** A new command of the name given; CommandException when no provider has it. */
    public AdminCommand createCommand(String name) throws CommandException, ConnectorException {
        if (!ApplianceManager.getInstance().hasCommand(name)) {
            throw new CommandException("Command not found: " + name);
        }
        return new AdminCommand(name);
    }
}
