/*
 * Makes deep copies of events and extended data elements by serializing each into a byte array and
 * reading it straight back, so the copy shares no objects with the source. Both clone methods go
 * through one private helper and cast its result.
 */
package com.ibm.events.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Deep copies of events and extended data elements (by serialization).
 */
public class CbeClone {

    public static CommonBaseEvent clone(CommonBaseEvent event) {
        return (CommonBaseEvent) copy(event);
    }

    public static ExtendedDataElement clone(ExtendedDataElement extendedDataElement) {
        return (ExtendedDataElement) copy(extendedDataElement);
    }

    /**
     * Every object reachable from the argument must be Serializable, or the IOException comes back
     * as an IllegalStateException. A null argument serializes and reads back as null.
     */
    private static Object copy(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy " + object, e);
        }
    }
}
