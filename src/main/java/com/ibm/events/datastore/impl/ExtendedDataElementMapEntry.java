package com.ibm.events.datastore.impl;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * The place of an extended data element in the element tree of an event: its parent's entry, its
 * level (0 for the event's own elements), its position among its siblings and its element key.
 */
public class ExtendedDataElementMapEntry {

    private final ExtendedDataElement extendedDataElement;
    private final ExtendedDataElementMapEntry parent;
    private final int level;
    private final int order;
    private final int elementKey;

    public ExtendedDataElementMapEntry(ExtendedDataElement extendedDataElement, ExtendedDataElementMapEntry parent,
            int level, int order, int elementKey) {
        this.extendedDataElement = extendedDataElement;
        this.parent = parent;
        this.level = level;
        this.order = order;
        this.elementKey = elementKey;
    }

    public ExtendedDataElement getExtendedDataElement() {
        return extendedDataElement;
    }

    /** The entry of the parent element, or null for an element of the event itself. */
    public ExtendedDataElementMapEntry getParentExtendedDataElement() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public int getOrder() {
        return order;
    }

    public int getElementKey() {
        return elementKey;
    }
}
