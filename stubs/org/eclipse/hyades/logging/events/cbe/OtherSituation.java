/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's OtherSituation (not the product's code): a
 * situation type of another category, given as XML text.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface OtherSituation extends SituationType {

    String getAny();

    void setAny(String value);
}
