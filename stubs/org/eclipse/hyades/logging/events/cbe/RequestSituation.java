/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's RequestSituation (not the product's code):
 * the situation type of a request.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface RequestSituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);

    String getSituationQualifier();

    void setSituationQualifier(String value);
}
