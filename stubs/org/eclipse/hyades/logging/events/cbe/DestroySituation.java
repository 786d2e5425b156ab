/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's DestroySituation (not the product's code):
 * the situation type of something destroyed.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface DestroySituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);
}
