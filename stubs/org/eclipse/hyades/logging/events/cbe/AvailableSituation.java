/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's AvailableSituation (not the product's
 * code): the situation type of a component's availability.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface AvailableSituation extends SituationType {

    String getOperationDisposition();

    void setOperationDisposition(String value);

    String getAvailabilityDisposition();

    void setAvailabilityDisposition(String value);

    String getProcessingDisposition();

    void setProcessingDisposition(String value);
}
