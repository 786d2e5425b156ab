package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.datastore.EventUpdateRequest;
import com.ibm.events.util.xpath.ExtendedDataElementSelectorFilter;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Helpers of the data store: SQL error handling, what an event holds, the element tree of an
 * event's extended data elements, byte arrays and traces.
 */
public abstract class Utilities {

    private static final String CLASS_NAME = Utilities.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /**
     * This logger resolves message keys such as CEIDS0036 through the CeiDataStoreMessages bundle.
     * trcLogger has no bundle and is used only for traces.
     */
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

    /**
     * Logs the SQL error (CEIDS0036) and throws it as a DataStoreSqlException.
     */
    public static void defaultSqlExceptionHandler(String dataSourceJndiName, SQLException sqlException,
            String methodSignature) throws DataStoreSqlException {
        if (trcLogger.isLoggable(Level.FINE)) {
            trcLogger.throwing(CLASS_NAME, methodSignature, sqlException);
        }
        // The same six parameters go to the log and into the exception, so both report the same
        // values. The second and third are left empty.
        Object[] parms = { dataSourceJndiName, "", "", sqlException.getSQLState(),
            Integer.valueOf(sqlException.getErrorCode()), sqlException.getLocalizedMessage() };
        msgLogger.logp(Level.SEVERE, CLASS_NAME, methodSignature, "CEIDS0036", parms);
        // This method never returns normally; every call ends in this exception.
        throw new DataStoreSqlException("CEIDS0036", "com.ibm.events.messages.CeiDataStoreMessages", parms, sqlException);
    }

    public static boolean hasContext(CommonBaseEvent event) {
        return !event.getContextDataElements().isEmpty();
    }

    public static boolean hasExtendedDataElements(CommonBaseEvent event) {
        return !event.getExtendedDataElements().isEmpty();
    }

    public static boolean hasAnyElements(CommonBaseEvent event) {
        return !event.getAny().isEmpty();
    }

    public static boolean hasMessageTokens(CommonBaseEvent event) {
        // A missing message data element counts as no tokens instead of failing.
        return event.getMsgDataElement() != null && !event.getMsgDataElement().getMsgCatalogTokens().isEmpty();
    }

    public static boolean hasEventAssociations(CommonBaseEvent event) {
        return !event.getAssociatedEvents().isEmpty();
    }

    public static boolean hasSituation(CommonBaseEvent event) {
        // A situation without a situation type counts as no situation.
        return event.getSituation() != null && event.getSituation().getSituationType() != null;
    }

    /** The values of the array, for a trace. */
    public static String traceIntArray(int[] values) {
        return Arrays.toString(values);
    }

    /** The first length bytes of the array. */
    public static byte[] resizeByteArray(byte[] bytes, int length) {
        // If length exceeds the array, the copy is padded with zero bytes. A negative length
        // throws.
        return Arrays.copyOf(bytes, length);
    }

    /** The byte arrays of the list, one after the other. */
    public static byte[] combineByteArrays(List chunks) {
        // The first pass sizes the result so it is allocated once. Every element must be a byte[],
        // and an empty list gives a zero-length array.
        int length = 0;
        for (Iterator it = chunks.iterator(); it.hasNext();) {
            length += ((byte[]) it.next()).length;
        }
        byte[] combined = new byte[length];
        int at = 0;
        for (Iterator it = chunks.iterator(); it.hasNext();) {
            byte[] chunk = (byte[]) it.next();
            System.arraycopy(chunk, 0, combined, at, chunk.length);
            at += chunk.length;
        }
        return combined;
    }

    /** Gives the target the values of the source (both of the same type). */
    public static void copyEdeValues(ExtendedDataElement source, ExtendedDataElement target) {
        // The target's old values are cleared first, so afterwards it holds only the source's
        // values.
        target.getValues().clear();
        target.getValues().addAll(source.getValues());
        // A hexBinary value is also copied through the byte array accessors, in addition to the
        // values list.
        if (source.getTypeAsInt() == 19) { // hexBinary
            target.setHexValueAsByteArray(source.getHexValueAsByteArray());
        }
    }

    /**
     * The extended data elements of the event by element key (Integer): the keys are given in
     * depth-first pre-order from 0, as the elements are inserted.
     */
    public static Map getEdeMap(CommonBaseEvent event) {
        final String METHOD_NAME = "getEdeMap(CommonBaseEvent)";
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, METHOD_NAME, event);
        }
        Map edeMap = new HashMap();
        // Top-level elements have no parent and level 0.
        addEdeMapEntries(edeMap, event.getExtendedDataElements(), null, 0);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, METHOD_NAME, edeMap);
        }
        return edeMap;
    }

    private static void addEdeMapEntries(Map edeMap, List elements, ExtendedDataElementMapEntry parent, int level) {
        for (int position = 0; position < elements.size(); position++) {
            ExtendedDataElement element = (ExtendedDataElement) elements.get(position);
            // The key passed is the map size before the put. Each put adds one entry before the
            // children are visited, so keys run 0, 1, 2 and so on in pre-order. For example, A
            // with children B and C, followed by D, gives A 0, B 1, C 2 and D 3.
            ExtendedDataElementMapEntry entry = new ExtendedDataElementMapEntry(element, parent, level, position,
                    edeMap.size());
            edeMap.put(Integer.valueOf(entry.getElementKey()), entry);
            // The recursion runs after the put, so a parent's key is always lower than its
            // children's.
            addEdeMapEntries(edeMap, element.getChildren(), entry, level + 1);
        }
    }

    /** The entry of this very element in the map, or null. */
    public static ExtendedDataElementMapEntry getEdeMapEntry(Map edeMap, ExtendedDataElement element) {
        // Elements are matched by identity, not equals, so an equal but distinct element gives
        // null. The scan is linear in the map size.
        for (Iterator it = edeMap.values().iterator(); it.hasNext();) {
            ExtendedDataElementMapEntry entry = (ExtendedDataElementMapEntry) it.next();
            if (entry.getExtendedDataElement() == element) {
                return entry;
            }
        }
        return null;
    }

    /** The filter of the location path; the path is checked when the filter is used. */
    public static ExtendedDataElementSelectorFilter getEdeSelectorFilter(String locationPath) {
        return new ExtendedDataElementSelectorFilter(locationPath);
    }

    /**
     * Fills order with the indexes of the requests, sorted by global instance id (null requests
     * last), and returns their number.
     */
    public static int sortRequestByGuid(EventUpdateRequest[] requests, int[] order) {
        // Sorting boxed indexes gives the order without moving the requests themselves.
        Integer[] indexes = new Integer[requests.length];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = Integer.valueOf(i);
        }
        // Null requests sort last, and requests with a null global instance id sort after the
        // others. The object sort is stable, so ties keep their input order. For example, ids "b",
        // null, "a" give the order 2, 0, 1.
        Arrays.sort(indexes, Comparator.comparing((Integer i) -> requests[i], Comparator.nullsLast(
                Comparator.comparing(EventUpdateRequest::getGlobalInstanceId, Comparator.nullsLast(Comparator.naturalOrder())))));
        // order must be at least as long as requests, and entries past that length are left
        // unchanged.
        for (int i = 0; i < indexes.length; i++) {
            order[i] = indexes[i].intValue();
        }
        // The count includes null requests.
        return requests.length;
    }
}
