/*
 * Stand-in of Eclipse TPTP's Guid (not TPTP's code): a new globally unique id, 32 hexadecimal characters.
 * The first 16 are the time of creation, made larger than that of the process's previous id, the last
 * 16 are random; so the ids of a process sort in the order they were made (the catalog's descriptions
 * are read back in that order).
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Guid {
    private static final AtomicLong LAST = new AtomicLong();

    private final String value = String.format("%016X%016X",
            LAST.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() << 16)),
            UUID.randomUUID().getLeastSignificantBits());

    public String toString() {
        return value;
    }
}
