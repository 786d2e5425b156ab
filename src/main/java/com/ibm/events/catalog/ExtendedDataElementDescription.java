/*
 * Carries one extended data element description as a serializable bean whose children are
 * descriptions of the same type, so the children array nests a tree of elements. defaultValues and
 * children start empty, and their setters turn null into an empty array. defaultHexValue may stay
 * null.
 */
package com.ibm.events.catalog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HexFormat;

/**
 * The description of an extended data element that events of an event definition carry: its name,
 * type, default value (hexadecimal or values), occurrences and child elements.
 */
public class ExtendedDataElementDescription implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int type;
    private byte[] defaultHexValue;
    /**
     * minOccurs and maxOccurs default to 0, and nothing here checks one against the other.
     */
    private int minOccurs;
    private int maxOccurs;
    private String[] defaultValues = new String[0];
    private ExtendedDataElementDescription[] children = new ExtendedDataElementDescription[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the held array, not a copy, as the other array getters do.
     */
    public byte[] getDefaultHexValue() {
        return defaultHexValue;
    }

    public void setDefaultHexValue(byte[] defaultHexValue) {
        this.defaultHexValue = defaultHexValue;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public String[] getDefaultValues() {
        return defaultValues;
    }

    public void setDefaultValues(String[] defaultValues) {
        this.defaultValues = defaultValues == null ? new String[0] : defaultValues;
    }

    public ExtendedDataElementDescription[] getChildren() {
        return children;
    }

    public void setChildren(ExtendedDataElementDescription[] children) {
        this.children = children == null ? new ExtendedDataElementDescription[0] : children;
    }

    /**
     * The hex value prints as lowercase hex pairs, so the bytes 0x0A and 0xFF print as 0aff, or as
     * null when unset. Children print through their own toString, so the whole subtree appears.
     */
    public String toString() {
        return "ExtendedDataElementDescription[name=" + name + ", type=" + type + ", defaultHexValue="
                + (defaultHexValue == null ? null : HexFormat.of().formatHex(defaultHexValue)) + ", minOccurs=" + minOccurs
                + ", maxOccurs=" + maxOccurs + ", defaultValues=" + Arrays.toString(defaultValues) + ", children="
                + Arrays.toString(children) + "]";
    }
}
