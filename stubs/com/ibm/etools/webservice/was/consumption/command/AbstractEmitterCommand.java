/*
 * Stand-in of RAD's AbstractEmitterCommand (not the product's code): base of the web-service
 * emitter commands of the workbench.
 */
package com.ibm.etools.webservice.was.consumption.command;

public abstract class AbstractEmitterCommand {
}
