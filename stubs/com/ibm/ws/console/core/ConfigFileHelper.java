/*
 * Stand-in of the WebSphere admin console's ConfigFileHelper (not the product's code): the session
 * checks of the console and the sorting and paging of collection rows.
 */
package com.ibm.ws.console.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;

public class ConfigFileHelper {

    /** The global forward of the page shown when the session is gone. */
    public static final String SESSION_INVALID = "sessionInvalid";

    /** A session is valid while it exists (the stand-in console has no login). */
    public static boolean isSessionValid(HttpServletRequest request) {
        return request.getSession(false) != null;
    }

    public static String getSessionInvalidMappingName() {
        return SESSION_INVALID;
    }

    /** The session attribute naming the form beans the console put into the session. */
    private static final String FORM_BEAN_KEYS = "standin.formBeanKeys";

    /** Registers a form bean the console put into the session, to be dropped by the navigation. */
    public static void addFormBeanKey(HttpSession session, String key) {
        formBeanKeys(session).add(key);
    }

    /** Unregisters a form bean of the session. */
    public static void removeFormBeanKey(HttpSession session, String key) {
        formBeanKeys(session).remove(key);
    }

    /** Drops the registered form beans from the session, as the console's navigation does. */
    public static void removeFormBeans(HttpSession session) {
        for (String key : formBeanKeys(session)) {
            session.removeAttribute(key);
        }
        session.removeAttribute(FORM_BEAN_KEYS);
    }

    private static Set<String> formBeanKeys(HttpSession session) {
        Set<String> keys = (Set<String>) session.getAttribute(FORM_BEAN_KEYS);
        if (keys == null) {
            keys = new HashSet<String>();
            session.setAttribute(FORM_BEAN_KEYS, keys);
        }
        return keys;
    }

    /**
     * The rows sorted by the bean property column, "DESC" or "DSC" order descending, else
     * ascending. Numbers (also when padded with &amp;nbsp;) compare as numbers, texts without
     * case; a row without the property sorts as empty.
     */
    public static List sort(List rows, final String column, String order) {
        List sorted = new ArrayList(rows);
        Comparator comparator = new Comparator() {
            public int compare(Object a, Object b) {
                return compareValues(value(a, column), value(b, column));
            }
        };
        if ("DESC".equals(order) || "DSC".equals(order)) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(sorted, comparator);
        return sorted;
    }

    private static Object value(Object row, String column) {
        try {
            return PropertyUtils.getProperty(row, column);
        } catch (Exception e) {
            return null;
        }
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String x = a.toString().replace("&nbsp;", "").trim();
        String y = b.toString().replace("&nbsp;", "").trim();
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            int c = x.compareToIgnoreCase(y);
            return c != 0 ? c : x.compareTo(y);
        }
    }

    /** Rows low..high (1-based, both included) of the rows; past the end, as many as there are. */
    public static List filter(List rows, int low, int high) {
        int from = Math.max(low, 1) - 1;
        int to = Math.min(high, rows.size());
        return from >= to ? new ArrayList() : new ArrayList(rows.subList(from, to));
    }
}
