/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's MsgCatalogToken (not the product's code):
 * one substitution value of a message.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface MsgCatalogToken {

    String getValue();
}
