/*
 * Evaluates a small location-path language against one event. The path is consumed step by step
 * with two regular expressions while the current matches are narrowed, starting from the event and
 * moving to its extended data elements and then to their children. Each step's bracketed
 * predicates become name/value pairs that every candidate element must satisfy. Any text the
 * grammar does not cover, from the root name to a stray predicate, raises the same
 * invalid-selector exception.
 */
package com.ibm.events.util.xpath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Selects the event itself or extended data elements of an event by a location path:
 * CommonBaseEvent, or CommonBaseEvent/extendedDataElements followed by /children steps, each step
 * with optional predicates [@name='...'] and [@type='...'], e.g.
 * CommonBaseEvent/extendedDataElements[@name='a']/children[@name='b'].
 */
public class ExtendedDataElementSelectorFilter {

    private static final String CLASS_NAME = ExtendedDataElementSelectorFilter.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /**
     * Group 1 is the step name. Group 2 is every bracketed block after it, which PREDICATE checks
     * later.
     */
    private static final Pattern STEP = Pattern.compile("/(extendedDataElements|children)((?:\\[[^\\]]*\\])*)");

    private static final Pattern PREDICATE = Pattern.compile("\\[\\s*@(name|type)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\")\\s*\\]");

    private final String locationPath;

    public ExtendedDataElementSelectorFilter(String locationPath) {
        this.locationPath = locationPath;
    }

    /**
     * The objects of the event the location path selects: the event itself, or its extended data
     * elements in document order.
     */
    public List getMatchingObjects(CommonBaseEvent event) throws InvalidEventSelectorException {
        final String METHOD_NAME = "getMatchingObjects(CommonBaseEvent)";
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {locationPath, event});
        }
        // A null path becomes empty, fails the root check and is rejected. A leading slash and
        // surrounding blanks are tolerated.
        String path = locationPath == null ? "" : locationPath.trim();
        path = path.startsWith("/") ? path.substring(1) : path;
        if (!path.startsWith("CommonBaseEvent")) {
            throw invalid(event);
        }
        path = path.substring("CommonBaseEvent".length());
        // With no steps left, as for plain CommonBaseEvent, the loop is skipped and this immutable
        // one-element list holding the event is returned.
        List<Object> matches = Collections.singletonList(event);
        Matcher step = STEP.matcher(path);
        // Each step must start exactly where the previous one ended, so a gap or stray text such
        // as CommonBaseEventX fails. For
        // CommonBaseEvent/extendedDataElements[@name='a']/children[@name='b'], the first pass
        // keeps the event's elements named a and the second keeps their children named b.
        for (int at = 0; at < path.length(); at = step.end()) {
            // The first step goes to the event's elements, the next ones to their children.
            if (!step.find(at) || step.start() != at || step.group(1).equals("children") == (at == 0)) {
                throw invalid(event);
            }
            List<String[]> predicates = predicates(step.group(2), event);
            List<Object> next = new ArrayList<>();
            for (Object match : matches) {
                List<ExtendedDataElement> elements = match instanceof CommonBaseEvent
                        ? ((CommonBaseEvent) match).getExtendedDataElements() : ((ExtendedDataElement) match).getChildren();
                for (ExtendedDataElement element : elements) {
                    if (matches(element, predicates)) {
                        next.add(element);
                    }
                }
            }
            // An empty result still lets later steps parse and be validated, and the method then
            // returns an empty list.
            matches = next;
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, METHOD_NAME, matches);
        }
        return matches;
    }

    /** The predicates of a step: attribute name and value. */
    private List<String[]> predicates(String text, CommonBaseEvent event) throws InvalidEventSelectorException {
        List<String[]> predicates = new ArrayList<>();
        Matcher predicate = PREDICATE.matcher(text);
        // Predicates must follow one another with nothing between them, so an unsupported one such
        // as [@id='x'] is rejected rather than ignored.
        for (int at = 0; at < text.length(); at = predicate.end()) {
            if (!predicate.find(at) || predicate.start() != at) {
                throw invalid(event);
            }
            // The value comes from whichever of the single-quoted or double-quoted groups matched.
            // An empty quoted value is allowed.
            predicates.add(new String[] {predicate.group(1), predicate.group(2) != null ? predicate.group(2) : predicate.group(3)});
        }
        return predicates;
    }

    private static boolean matches(ExtendedDataElement element, List<String[]> predicates) {
        for (String[] predicate : predicates) {
            // All predicates must hold. An element whose name or type is null never matches one,
            // since String.equals(null) is false.
            if (!predicate[1].equals(predicate[0].equals("name") ? element.getName() : element.getType())) {
                return false;
            }
        }
        return true;
    }

    private InvalidEventSelectorException invalid(CommonBaseEvent event) {
        return new InvalidEventSelectorException("CEIDS0057", "com.ibm.events.messages.CeiDataStoreMessages",
                new Object[] {locationPath, event.getGlobalInstanceId()});
    }
}
