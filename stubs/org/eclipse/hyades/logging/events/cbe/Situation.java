/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's Situation (not the product's code): the
 * situation an event reports: its category and its situation type.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface Situation {

    /** The category, e.g. StartSituation; it names the type of the situation type. */
    String getCategoryName();

    void setCategoryName(String value);

    SituationType getSituationType();

    void setSituationType(SituationType value);
}
