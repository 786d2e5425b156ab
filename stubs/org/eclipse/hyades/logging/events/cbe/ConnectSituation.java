/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ConnectSituation (not the product's code):
 * the situation type of a connection.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ConnectSituation extends SituationType {

    String getSuccessDisposition();

    void setSuccessDisposition(String value);

    String getSituationDisposition();

    void setSituationDisposition(String value);
}
