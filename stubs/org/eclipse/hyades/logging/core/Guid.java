/* Stand-in of Eclipse TPTP's Guid (not TPTP's code): a new globally unique id, 32 hexadecimal characters. */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public class Guid {
    private final String value = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    public String toString() {
        return value;
    }
}
