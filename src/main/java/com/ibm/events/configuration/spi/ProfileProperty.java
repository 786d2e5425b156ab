package com.ibm.events.configuration.spi;

import java.io.Serializable;

/**
 * A custom property of a profile: its name and its value (an Integer for numbers).
 */
public class ProfileProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Object value;

    public ProfileProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
