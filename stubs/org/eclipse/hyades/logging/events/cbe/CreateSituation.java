/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's CreateSituation (not the product's code):
 * the situation type of something created.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface CreateSituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);
}
