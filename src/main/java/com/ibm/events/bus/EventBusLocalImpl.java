/*
 * Builds a data store profile from a properties resource on every call, since nothing is cached.
 * The four limits are parsed as integers. Each key that starts with "property." becomes a custom
 * profile property, named without that prefix.
 */
package com.ibm.events.bus;

import com.ibm.events.EventsException;
import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.configuration.spi.ProfileProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The event bus of the event server, bound under java:comp/env/ejb/com/ibm/events/bus/EventBus:
 * its data store profile is read from the settings datastoreprofile.properties (the limits, and
 * the custom properties as property.&lt;name&gt;, integers as Integer).
 */
public class EventBusLocalImpl implements EventBusLocal {

    private static final String CLASS_NAME = EventBusLocalImpl.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    public DataStoreProfile getDataStoreProfile() throws EventsException {
        final String METHOD_NAME = "getDataStoreProfile()";
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, METHOD_NAME);
        }
        Properties settings = new Properties();
        // The leading slash makes the lookup start at the root of the class path.
        // Try-with-resources closes the stream even when load fails, and an IOException is
        // rethrown wrapped in an EventsException.
        try (InputStream in = EventBusLocalImpl.class.getResourceAsStream("/datastoreprofile.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new EventsException(e);
        }
        List<ProfileProperty> properties = new ArrayList<>();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("property.")) {
                String value = settings.getProperty(name).trim();
                // The value is trimmed before the test, so " 7 " and "-12" become the Integers 7
                // and -12, while "7.5" or "fast" stay strings. The list follows the order of the
                // key set, not the file.
                properties.add(new ProfileProperty(name.substring("property.".length()),
                        value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value));
            }
        }
        DataStoreProfile profile = new DataStoreProfile(integer(settings, "maxConnectionRetries"),
                integer(settings, "maxPurgeTransactionSize"), integer(settings, "queryThreshold"),
                integer(settings, "sqlCacheSize"), properties);
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, METHOD_NAME, profile);
        }
        return profile;
    }

    /**
     * Trims before parsing, so a value of "3 " yields 3; a value that is not an integer throws
     * NumberFormatException.
     */
    private static int integer(Properties settings, String name) {
        return Integer.parseInt(settings.getProperty(name).trim());
    }
}
