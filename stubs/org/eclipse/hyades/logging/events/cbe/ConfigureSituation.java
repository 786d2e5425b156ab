/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ConfigureSituation (not the product's
 * code): the situation type of a configuration change.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ConfigureSituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);
}
