package com.ibm.events.catalog.util;

import com.ibm.events.catalog.CatalogException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checks of the names and name patterns the event catalog is called with.
 */
public final class Utilities {

    private static final String CLASS_NAME = Utilities.class.getName();
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
    private static final String BUNDLE = "com.ibm.events.messages.CeiCatalogMessages";

    /** The longest event definition name (EVENT_DEF_NAME). */
    private static final int MAX_EVENT_DEFINITION_NAME = 192;

    /** The longest source category or event extension name (EVENT_SOURCE_CAT). */
    private static final int MAX_SOURCE_CATEGORY_NAME = 252;

    private Utilities() {
    }

    /**
     * Checks a name or LIKE pattern (% and _ are plain characters here): it must not be null, empty
     * or longer than the catalog stores.
     *
     * @param kind "EventDefinition" or "SourceCategory".
     * @param value the name or pattern.
     * @param parmName the name of the parameter it was passed as.
     * @throws CatalogException if the name is not valid.
     */
    public static void validateName(String kind, String value, String parmName) throws CatalogException {
        int max = "EventDefinition".equals(kind) ? MAX_EVENT_DEFINITION_NAME : MAX_SOURCE_CATEGORY_NAME;
        if (value == null || value.length() == 0 || value.length() > max) {
            if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.logp(Level.FINE, CLASS_NAME, "validateName", "Invalid " + kind + " " + parmName + ": " + value);
            }
            throw new CatalogException("CEICA0044", BUNDLE, new Object[] { parmName, value, Integer.valueOf(max) });
        }
    }
}
