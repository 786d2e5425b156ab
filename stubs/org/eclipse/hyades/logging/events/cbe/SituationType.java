/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's SituationType (not the product's code): the
 * details of a situation, by category.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface SituationType {

    String getReasoningScope();

    void setReasoningScope(String value);
}
