/*
 * Holds one catalog event definition as a serializable bean with no behaviour beyond its accessors
 * and toString. Both description arrays start empty, and their setters replace null with an empty
 * array, so neither getter ever returns null.
 */
package com.ibm.events.catalog;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An event definition of the event catalog: its name, the name of its parent definition (null for
 * the root), its extended data element descriptions and its property descriptions.
 */
public class EventDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String parent;
    private ExtendedDataElementDescription[] extendedDataElementDescriptions = new ExtendedDataElementDescription[0];
    private PropertyDescription[] propertyDescriptions = new PropertyDescription[0];

    /**
     * Leaves name and parent null until the setters are called.
     */
    public EventDefinition() {
    }

    public EventDefinition(String name, String parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** @return the name of the parent event definition, or null. */
    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * The held array itself is returned, so a caller that changes an element changes this
     * definition; the same holds for the property descriptions.
     */
    public ExtendedDataElementDescription[] getExtendedDataElementDescriptions() {
        return extendedDataElementDescriptions;
    }

    public void setExtendedDataElementDescriptions(ExtendedDataElementDescription[] descriptions) {
        this.extendedDataElementDescriptions = descriptions == null ? new ExtendedDataElementDescription[0] : descriptions;
    }

    public PropertyDescription[] getPropertyDescriptions() {
        return propertyDescriptions;
    }

    public void setPropertyDescriptions(PropertyDescription[] descriptions) {
        this.propertyDescriptions = descriptions == null ? new PropertyDescription[0] : descriptions;
    }

    /**
     * Empty description arrays are left out, so a definition named "a" with no parent and no
     * descriptions prints as EventDefinition[name=a, parent=null].
     */
    public String toString() {
        return "EventDefinition[name=" + name + ", parent=" + parent
                + (extendedDataElementDescriptions.length == 0 ? "" : ", extendedDataElementDescriptions=" + Arrays.toString(extendedDataElementDescriptions))
                + (propertyDescriptions.length == 0 ? "" : ", propertyDescriptions=" + Arrays.toString(propertyDescriptions)) + "]";
    }
}
