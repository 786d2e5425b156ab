/*
 * Stand-in of WebSphere's LoggerHelper (not the product's code): WebSphere groups loggers for its
 * trace settings; java.util.logging has no groups, so a logger stays as it is.
 */
package com.ibm.ws.logging;

import java.util.logging.Logger;

public class LoggerHelper {

    /** Puts the logger into the trace group named; here the logger keeps its own level. */
    public static void addLoggerToGroup(Logger logger, String group) {
    }
}
