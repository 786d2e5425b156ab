/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's FeatureSituation (not the product's code):
 * the situation type of a feature becoming available or not.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface FeatureSituation extends SituationType {

    String getFeatureDisposition();

    void setFeatureDisposition(String value);
}
