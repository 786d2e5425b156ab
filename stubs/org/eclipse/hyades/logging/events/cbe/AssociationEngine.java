/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's AssociationEngine (not the product's code):
 * the description of an association engine: its id, name and type.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface AssociationEngine {

    String getId();

    void setId(String value);

    String getName();

    void setName(String value);

    String getType();

    void setType(String value);
}
