/*
 * Carries one property description as a serializable bean in which every value, the minimum and
 * maximum included, is held as a string. required defaults to false. permittedValues starts empty
 * and its setter turns null into an empty array, so it is never null.
 */
package com.ibm.events.catalog;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The description of a property of the events of an event definition: its name and path, default
 * value, whether it is required, its value range and its permitted values.
 */
public class PropertyDescription implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private String defaultValue;
    private boolean required;
    /**
     * These are free text; nothing here parses them or checks that the minimum lies below the
     * maximum.
     */
    private String minValue;
    private String maxValue;
    private String[] permittedValues = new String[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Returns the held array, so changes made by the caller show in this description.
     */
    public String[] getPermittedValues() {
        return permittedValues;
    }

    public void setPermittedValues(String[] permittedValues) {
        this.permittedValues = permittedValues == null ? new String[0] : permittedValues;
    }

    /**
     * Every field is printed, a null as "null" and permittedValues through Arrays.toString, for
     * example [a, b].
     */
    public String toString() {
        return "PropertyDescription[name=" + name + ", path=" + path + ", defaultValue=" + defaultValue + ", required="
                + required + ", minValue=" + minValue + ", maxValue=" + maxValue + ", permittedValues="
                + Arrays.toString(permittedValues) + "]";
    }
}
