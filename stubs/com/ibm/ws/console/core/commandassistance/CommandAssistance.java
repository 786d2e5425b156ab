/*
 * Stand-in of the WebSphere admin console's CommandAssistance (not the product's code): the console
 * shows the scripting command of the last admin command run; the stand-in console has no such panel.
 */
package com.ibm.ws.console.core.commandassistance;

import com.ibm.websphere.management.cmdframework.AdminCommand;

public class CommandAssistance {

    /** Records the command for the command assistance panel, which the stand-in does not show. */
    public static void setCommand(AdminCommand command) {
    }
}
