/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's StopSituation (not the product's code): the
 * situation type of a component stopping.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface StopSituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);

    String getSituationQualifier();

    void setSituationQualifier(String value);
}
