/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's AssociatedEvent (not the product's code):
 * the events an association engine associated with an event.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface AssociatedEvent {

    /** The id of the association engine, when its description is not given. */
    String getAssociationEngine();

    void setAssociationEngine(String value);

    AssociationEngine getAssociationEngineInfo();

    void setAssociationEngineInfo(AssociationEngine value);

    /** The global instance ids of the associated events (an empty array when none). */
    String[] getResolvedEventsAsArray();

    void setResolvedEventsAsArray(String[] values);
}
