/*
 * Runs the data store bean end to end: create, batch create, read by global instance id, updates,
 * association queries, selector queries, existence checks, purges and bucket switching. The store
 * is a no-interface view called by method name with its arguments, looked up once with the helper
 * home before any test. Every test shares that one store and never clears it, so each builder
 * draws a fresh id from one static counter. Queries filter on a per-test extension name so events
 * from other tests do not show up. Stored events are compared with the ones read back using
 * equals.
 */
package com.ibm.events.datastore.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.events.access.AddContextDataElement;
import com.ibm.events.access.AddExtendedDataElement;
import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.access.UpdateEventAssociation;
import com.ibm.events.access.UpdateEventAttribute;
import com.ibm.events.access.UpdateExtendedDataElementValues;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreMetaData;
import com.ibm.events.datastore.DuplicateGlobalInstanceIdException;
import com.ibm.events.datastore.EventCreationRequest;
import com.ibm.events.datastore.EventDoesNotExistException;
import com.ibm.events.datastore.EventUpdateRequest;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.QueryThresholdExceededException;
import com.ibm.events.datastore.SeverityAlreadySetException;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.naming.InitialContext;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Container.NoInterfaceView;

/** The CEI data store beans as the container deploys them, on Derby. */
public class DataStoreTest {

    private static final EventFactory FACTORY = EventFactory.eINSTANCE;
    /**
     * The counter is only ever incremented, so no two events built in this run share a global
     * instance id and creates in later tests never trip the duplicate check.
     */
    private static final AtomicInteger IDS = new AtomicInteger();

    /**
     * Calls go through invoke with the bean method's name, so a renamed bean method only fails at
     * run time.
     */
    private static NoInterfaceView store;
    private static DataStoreHelperLocalHome helperHome;

    @BeforeClass
    public static void lookUp() throws Exception {
        InitialContext context = new InitialContext();
        store = (NoInterfaceView) context.lookup("java:comp/env/ejb/DataStore");
        helperHome = (DataStoreHelperLocalHome) context.lookup("java:comp/env/ejb/DataStoreHelperEJB");
    }

    /** An event with component ids, situation, message tokens, context, nested extended data and an association. */
    private static CommonBaseEvent event(String... associated) {
        CommonBaseEvent event = FACTORY.createCommonBaseEvent();
        int id = IDS.incrementAndGet();
        // The id is padded to 25 digits after the 7-letter prefix, giving 32 characters; id 7
        // becomes the prefix, 24 zeros and 7.
        event.setGlobalInstanceId(String.format("CEITEST%025d", id));
        event.setVersion("1.0.1");
        // Minutes and seconds come from the id, so id 75 gives 01:15.
        event.setCreationTime(String.format("2024-05-01T10:%02d:%02d.250+02:00", id / 60, id % 60));
        event.setPriority((short) 50);
        event.setMsg("Disk usage above threshold");
        event.setSourceComponentId(component("diskmon"));
        Situation situation = FACTORY.createSituation();
        ReportSituation report = FACTORY.createReportSituation();
        report.setReasoningScope("EXTERNAL");
        report.setReportCategory("PERFORMANCE");
        situation.setCategoryName("ReportSituation");
        situation.setSituationType(report);
        event.setSituation(situation);
        MsgDataElement message = FACTORY.createMsgDataElement();
        message.setMsgId("DSK0001");
        message.setMsgCatalogTokensAsStrings(new String[] {"92%", "/var"});
        event.setMsgDataElement(message);
        event.getContextDataElements().add(context("trace", "4711"));
        event.getExtendedDataElements().add(ede("usage", e -> e.setValuesAsInt(92)));
        event.getExtendedDataElements().add(ede("mounts", e -> e.setValuesAsStringArray(new String[] {"/var", "/home"})));
        // This element gets a type but no values; the not(values) selector row relies on that.
        ExtendedDataElement sample = ede("sample", e -> e.setTypeAsInt(0));
        sample.getChildren().add(ede("taken", e -> e.setValuesAsDate("2024-05-01T10:00:00.000Z")));
        sample.getChildren().add(ede("load", e -> e.setValuesAsDoubleArray(new double[] {0.5, 0.75})));
        sample.getChildren().add(ede("raw", e -> e.setHexValueAsByteArray(new byte[] {1, 2, (byte) 0xFE})));
        // Index 1 is "load", so "ok" sits two levels down, under sample/load.
        sample.getChildren().get(1).getChildren().add(ede("ok", e -> e.setValuesAsBoolean(true)));
        event.getExtendedDataElements().add(sample);
        // An association is added only when ids are passed; event() with no arguments has none.
        if (associated.length > 0) {
            AssociatedEvent association = FACTORY.createAssociatedEvent();
            association.setAssociationEngineInfo(engine());
            association.setResolvedEventsAsArray(associated);
            event.getAssociatedEvents().add(association);
        }
        return event;
    }

    /**
     * The consumer sets the element's type and values after its name is set.
     */
    private static ExtendedDataElement ede(String name, java.util.function.Consumer<ExtendedDataElement> values) {
        ExtendedDataElement ede = FACTORY.createExtendedDataElement();
        ede.setName(name);
        values.accept(ede);
        return ede;
    }

    private static ContextDataElement context(String name, String value) {
        ContextDataElement context = FACTORY.createContextDataElement();
        context.setName(name);
        context.setType("ECSID");
        context.setContextValue(value);
        return context;
    }

    private static AssociationEngine engine() {
        AssociationEngine engine = FACTORY.createAssociationEngine();
        engine.setId("CEITESTENGINE0000000000000000001");
        engine.setName("Correlator");
        engine.setType("causality");
        return engine;
    }

    private static CommonBaseEvent stored(CommonBaseEvent event) throws Exception {
        // Returns the same instance it stored, so callers compare it with what read gives back.
        store.invoke("createEvent", event);
        return event;
    }

    private static CommonBaseEvent read(String globalInstanceId) throws Exception {
        // Gives null for an unknown id, as the first test checks.
        return (CommonBaseEvent) store.invoke("queryEventByGlobalInstanceId", globalInstanceId);
    }

    /** Applies the change to the stored event; checks that the response holds the event before and after. */
    private static CommonBaseEvent update(EventChangeRequest change) throws Exception {
        // The event is read before the change so the response's original event can be compared
        // with it; for an unknown id this read is null and the update call below throws.
        CommonBaseEvent original = read(change.getGlobalInstanceId());
        // The cast passes the request array as one argument instead of spreading it as the varargs
        // list.
        EventUpdateResponse[] responses = (EventUpdateResponse[]) store.invoke("updateEvents", (Object) new EventUpdateRequest[] {
            new EventUpdateRequest(change.getGlobalInstanceId(), new EventChangeRequest[] {change})});
        CommonBaseEvent updated = read(change.getGlobalInstanceId());
        // responses[0] answers the single request sent.
        assertEquals(original, responses[0].getOriginalEvent());
        assertEquals(updated, responses[0].getUpdatedEvent());
        return updated;
    }

    @Test
    public void storesAnEventAndReadsItBackWhole() throws Exception {
        CommonBaseEvent event = stored(event());
        assertEquals(event, read(event.getGlobalInstanceId()));
        assertNull(read("CEITESTUNKNOWN"));
    }

    @Test
    public void storesAnEventWhoseSituationHasNoCategory() throws Exception {
        CommonBaseEvent event = event();
        event.getSituation().setCategoryName(null);
        stored(event);
        assertNull(read(event.getGlobalInstanceId()).getSituation().getCategoryName());
    }

    @Test
    public void storesABatchAndRefusesADuplicateGlobalInstanceId() throws Exception {
        CommonBaseEvent first = event();
        // The second event is associated with the first, so the batch holds a reference inside
        // itself.
        CommonBaseEvent second = event(first.getGlobalInstanceId());
        store.invoke("createEvents", (Object) new EventCreationRequest[] {new EventCreationRequest(first), new EventCreationRequest(second)});
        assertEquals(first, read(first.getGlobalInstanceId()));
        assertEquals(second, read(second.getGlobalInstanceId()));

        CommonBaseEvent third = event();
        try {
            // The third request repeats an id already stored. The exception must name that id, and
            // the first two requests of this batch must not remain.
            store.invoke("createEvents", (Object) new EventCreationRequest[] {new EventCreationRequest(third), new EventCreationRequest(event())
                , new EventCreationRequest(first)});
            fail();
        } catch (DuplicateGlobalInstanceIdException e) {
            assertEquals(first.getGlobalInstanceId(), e.getGlobalInstanceId());
        }
        assertNull("the batch is rolled back", read(third.getGlobalInstanceId()));
    }

    @Test
    public void updatesAttributes() throws Exception {
        CommonBaseEvent event = stored(event());
        UpdateEventAttribute change = new UpdateEventAttribute(event.getGlobalInstanceId());
        change.setSeverity((short) 30);
        change.setRepeatCount((short) 3);
        change.setElapsedTime(1500);
        CommonBaseEvent updated = update(change);
        assertEquals(30, updated.getSeverity());
        assertEquals(3, updated.getRepeatCount());
        assertEquals(1500, updated.getElapsedTime());
        // Priority 50 comes from event() and must survive an update that does not set it.
        assertEquals(50, updated.getPriority());
    }

    @Test
    public void refusesToSetASeverityAlreadySet() throws Exception {
        CommonBaseEvent event = event();
        // With severity already 10, setting 30 is refused and the stored event stays exactly as it
        // was.
        event.setSeverity((short) 10);
        stored(event);
        UpdateEventAttribute change = new UpdateEventAttribute(event.getGlobalInstanceId());
        change.setSeverity((short) 30);
        try {
            update(change);
            fail();
        } catch (SeverityAlreadySetException e) {
            assertEquals(event.getGlobalInstanceId(), e.getGlobalInstanceId());
        }
        assertEquals(event, read(event.getGlobalInstanceId()));
    }

    @Test
    public void refusesToUpdateAnUnknownEvent() throws Exception {
        try {
            update(new AddContextDataElement("CEITESTUNKNOWN", context("trace", "1")));
            fail();
        } catch (EventDoesNotExistException e) {
            assertEquals("CEITESTUNKNOWN", e.getGlobalInstanceId());
        }
    }

    @Test
    public void updatesExtendedDataElementValues() throws Exception {
        CommonBaseEvent event = stored(event());
        // The path selects the top-level "sample" element. The replacement is matched by name
        // among its children, so "load" at sample's child index 1 gets the new values. Top-level
        // index 2 is sample, after usage and mounts.
        CommonBaseEvent updated = update(new UpdateExtendedDataElementValues(event.getGlobalInstanceId(),
                "CommonBaseEvent/extendedDataElements[@name='sample']", ede("load", e -> e.setValuesAsDoubleArray(new double[] {0.9}))));
        assertArrayEquals(new double[] {0.9}, updated.getExtendedDataElements().get(2).getChildren().get(1).getValuesAsDoubleArray(), 0);
        // With just "CommonBaseEvent" as the path, the top-level "usage" at index 0 is replaced.
        updated = update(new UpdateExtendedDataElementValues(event.getGlobalInstanceId(), "CommonBaseEvent", ede("usage", e -> e.setValuesAsInt(95))));
        assertEquals(95, updated.getExtendedDataElements().get(0).getValuesAsInt());
    }

    @Test
    public void addsAnExtendedDataElement() throws Exception {
        CommonBaseEvent event = stored(event());
        CommonBaseEvent updated = update(new AddExtendedDataElement(event.getGlobalInstanceId(),
                "CommonBaseEvent/extendedDataElements[@name='sample']/children[@name='load']", ede("peak", e -> e.setValuesAsLong(7L))));
        assertEquals(7L, updated.getExtendedDataElements().get(2).getChildren().get(1).getChildren().get(1).getValuesAsLong());
    }

    @Test
    public void addsAContext() throws Exception {
        CommonBaseEvent event = stored(event());
        CommonBaseEvent updated = update(new AddContextDataElement(event.getGlobalInstanceId(), context("session", "s1")));
        // The new context follows "trace", so it sits at index 1. It is compared with a freshly
        // built equal element.
        assertEquals(context("session", "s1"), updated.getContextDataElements().get(1));
    }

    @Test
    public void updatesAnAssociationAndQueriesByIt() throws Exception {
        CommonBaseEvent cause = stored(event());
        CommonBaseEvent effect = stored(event());
        CommonBaseEvent event = stored(event(cause.getGlobalInstanceId()));
        // The event already resolves to cause through this engine. Updating with effect appends
        // it, giving cause then effect.
        CommonBaseEvent updated = update(new UpdateEventAssociation(event.getGlobalInstanceId(), engine(), new String[] {effect.getGlobalInstanceId()}));
        assertArrayEquals(new String[] {cause.getGlobalInstanceId(), effect.getGlobalInstanceId()},
                updated.getAssociatedEvents().get(0).getResolvedEventsAsArray());
        // Querying by the "causality" type returns both resolved events in that same order.
        CommonBaseEvent[] associated = (CommonBaseEvent[]) store.invoke("queryEventsByAssociation", "causality", event.getGlobalInstanceId());
        assertEquals(2, associated.length);
        assertEquals(cause, associated[0]);
        assertEquals(effect, associated[1]);
    }

    @Test
    public void givesItsMetaData() throws Exception {
        DataStoreMetaData metaData = (DataStoreMetaData) store.invoke("getMetaData");
        assertEquals("Common Event Infrastructure", metaData.getComponentName());
        assertEquals("6.1.0", metaData.getVersion());
        assertEquals("1.0.1", metaData.getCbeVersion());
        assertTrue(metaData.isBatchInsertSupported() && metaData.isEventUpdateSupported());
        assertEquals(1, metaData.getPurgeVersion());
    }

    @Test
    public void changesTheActiveBucketWhenTheOtherIsEmpty() throws Exception {
        DataStoreHelperLocal helper = helperHome.create();
        // Index 1 holds the active bucket as "0" or "1"; the other bucket is the remaining one of
        // the two.
        String[] status = helper.getBucketStatus();
        assertEquals("2", status[0]);
        assertEquals("300", status[2]);
        String current = status[1];
        String other = current.equals("0") ? "1" : "0";
        CommonBaseEvent event = stored(event());
        // The first switch returns the old and new active bucket.
        assertArrayEquals(new String[] {current, other}, helper.changeActiveBucket());
        assertEquals(other, helper.getBucketStatus()[1]);
        try {
            // The event stored above is now in the inactive bucket, so a second switch is refused.
            helper.changeActiveBucket();
            fail();
        } catch (DataStoreException e) {
            assertEquals("CEIDS0052", e.getMessageKey());
        }
        // The event stays readable after the switch.
        assertEquals(event, read(event.getGlobalInstanceId()));
    }

    /** An event of the given extension name and message, with a source component and a situation. */
    private static CommonBaseEvent namedEvent(String extensionName, String msg, String component, SituationType type) {
        CommonBaseEvent event = FACTORY.createCommonBaseEvent();
        int id = IDS.incrementAndGet();
        event.setGlobalInstanceId(String.format("CEITEST%025d", id));
        event.setVersion("1.0.1");
        event.setExtensionName(extensionName);
        // Hours, minutes and seconds come from the id, so id 3725 gives 01:02:05 and later events
        // get later times.
        event.setCreationTime(String.format("2024-05-02T%02d:%02d:%02d.000Z", id / 3600, id / 60 % 60, id % 60));
        event.setMsg(msg);
        event.setSourceComponentId(component(component));
        Situation situation = FACTORY.createSituation();
        // The category is the simple name of the first interface the situation type's class
        // implements, so a report situation yields its interface's name.
        situation.setCategoryName(type.getClass().getInterfaces()[0].getSimpleName());
        situation.setSituationType(type);
        event.setSituation(situation);
        return event;
    }

    private static CommonBaseEvent namedEvent(String extensionName, String msg) {
        return namedEvent(extensionName, msg, "diskmon", FACTORY.createReportSituation());
    }

    private static ComponentIdentification component(String name) {
        ComponentIdentification component = FACTORY.createComponentIdentification();
        component.setComponent(name);
        component.setSubComponent("disk");
        component.setComponentType("com.example.DiskMonitor");
        component.setComponentIdType("Application");
        component.setLocation("host1.example.com");
        component.setLocationType("FQHostname");
        return component;
    }

    private static void storeAll(CommonBaseEvent... events) throws Exception {
        // All events go in one createEvents batch of one request each.
        store.invoke("createEvents", (Object) Arrays.stream(events).map(EventCreationRequest::new).toArray(EventCreationRequest[]::new));
    }

    /** The messages of the events the selector selects, in the order given. */
    private static String query(String selector, Object... ascendingAndMaximum) throws Exception {
        // The selector is followed by the optional ascending flag and maximum, spread as separate
        // arguments, so query(s, true, 3) calls queryEvents(s, true, 3).
        CommonBaseEvent[] events = (CommonBaseEvent[]) store.invoke("queryEvents", Stream.concat(Stream.of(selector),
                Arrays.stream(ascendingAndMaximum)).toArray());
        // Messages are joined with spaces; an empty result gives "".
        return Arrays.stream(events).map(CommonBaseEvent::getMsg).collect(Collectors.joining(" "));
    }

    private static boolean exists(String selector) throws Exception {
        return (Boolean) store.invoke("eventExists", selector);
    }

    @Test
    public void queriesEventsBySelectorAscendingDescendingAndUpToAMaximum() throws Exception {
        CommonBaseEvent[] events = {namedEvent("query", "one", "x", FACTORY.createReportSituation()), namedEvent("query", "two"),
            namedEvent("query", "three", "x", FACTORY.createReportSituation()), namedEvent("query", "four", "x", FACTORY.createReportSituation())};
        for (CommonBaseEvent event : events) {
            // Only "three" gets severity 10, and "two" comes from component diskmon, so the
            // selector below matches only "one" and "four".
            event.setSeverity((short) (event == events[2] ? 10 : 30));
            event.getExtendedDataElements().add(ede("a", e -> e.setValuesAsInt(5)));
        }
        storeAll(events);
        String selector = "CommonBaseEvent[@severity > 20 and sourceComponentId/@component = 'x' and extendedDataElements[@name='a' and values = '5']]";
        assertEquals("one four", query(selector, true));
        assertEquals("four one", query(selector, false));
        // Four events match the extension name, and the maximum of 3 cuts the ascending list after
        // "three".
        assertEquals("one two three", query("CommonBaseEvent[@extensionName = 'query']", true, 3));
        assertEquals(events[0], ((CommonBaseEvent[]) store.invoke("queryEvents", selector, true))[0]);
    }

    @Test
    public void refusesAQueryOverTheThreshold() throws Exception {
        // With 1001 matching events, asking for up to 2000 raises the threshold error. A query
        // without a maximum returns 1000 of them.
        CommonBaseEvent[] events = new CommonBaseEvent[1001];
        for (int i = 0; i < events.length; i++) {
            events[i] = namedEvent("threshold", "many");
        }
        storeAll(events);
        try {
            query("CommonBaseEvent[@extensionName = 'threshold']", true, 2000);
            fail();
        } catch (QueryThresholdExceededException e) {
            assertEquals("CEIDS0006", e.getMessageKey());
        }
        assertEquals(1000, query("CommonBaseEvent[@extensionName = 'threshold']", true).split(" ").length);
    }

    @Test
    public void tellsWhetherAnEventExists() throws Exception {
        CommonBaseEvent event = namedEvent("exists", "here");
        event.getContextDataElements().add(context("session", "exists-1"));
        storeAll(event);
        assertTrue(exists("CommonBaseEvent[contextDataElements[@name = 'session' and contextValue = 'exists-1']]"));
        assertFalse(exists("CommonBaseEvent[contextDataElements[@name = 'session' and contextValue = 'exists-2']]"));
    }

    @Test
    public void purgesTheEventsOfASelectorInChunks() throws Exception {
        storeAll(namedEvent("purge", "gone"), namedEvent("purge", "gone"), namedEvent("purge", "gone"), namedEvent("purge", "gone"),
                namedEvent("purge", "gone"), namedEvent("purge-not", "kept"));
        // Five events match, purged in chunks of 2 (2, 2, 1), and the count 5 is returned.
        // "purge-not" is not equal to "purge", so it is kept.
        assertEquals(5, store.invoke("purgeEvents", "CommonBaseEvent[@extensionName = 'purge']", 2));
        assertFalse(exists("CommonBaseEvent[@extensionName = 'purge']"));
        assertEquals("kept", query("CommonBaseEvent[@extensionName = 'purge-not']", true));
    }

    @Test
    public void refusesAnInvalidSelector() throws Exception {
        // Each selector here must be refused with CEIDS0002, whether from bad syntax, a wrong
        // root, a wrongly typed compare or an unsupported function.
        for (String selector : new String[] {"CommonBaseEvent[@severity >]", "Event", "CommonBaseEvent[@severity > 'high']",
            "CommonBaseEvent[@creationTime > 'yesterday']", "CommonBaseEvent[extendedDataElements[@type = 'integer']]",
            "CommonBaseEvent[extendedDataElements[values mod 2 = 1]]"}) {
            try {
                exists(selector);
                fail(selector);
            } catch (DataStoreException e) {
                assertEquals(selector, "CEIDS0002", e.getMessageKey());
            }
        }
        try {
            // This purge selector is refused with a different key, CEIDS0003.
            store.invoke("purgeEvents", "CommonBaseEvent[situation/@category = 'x']", 10);
            fail();
        } catch (DataStoreException e) {
            assertEquals("CEIDS0003", e.getMessageKey());
        }
    }

    /** Selectors of each operator and path kind, and the messages of the events they select, ascending. */
    private static final String[][] BRANCHES = {
        {"@severity > 20", "beta"},
        {"@severity >= 10 and @severity < 30", "alpha"},
        {"@severity <= 10", "alpha"},
        {"@severity = 30", "beta"},
        {"@severity != 30", "alpha"},
        {"not(@severity)", "gamma"},
        {"not(@severity > 20)", "alpha gamma"},
        {"@priority", "alpha"},
        {"@sequenceNumber mod 2 = 0", "alpha"},
        {"@severity + 5 = 15 or @severity * 2 = 60", "alpha beta"},
        {"-@severity < -20", "beta"},
        {"string-length(@msg) = 4", "beta"},
        {"@msg = 'alpha' or @msg = \"gamma\"", "alpha gamma"},
        {"@creationTime > '2024-05-03T10:00:00Z'", "beta"},
        {"sourceComponentId/@component = 'diskmon'", "alpha gamma"},
        {"sourceComponentId[@component = 'diskmon' and @location = 'host1.example.com']", "alpha gamma"},
        {"reporterComponentId", "alpha"},
        {"reporterComponentId/@component = 'diskmon'", ""},
        {"situation/@categoryName = 'StartSituation'", "alpha"},
        {"situation/situationType/@reasoningScope = 'INTERNAL'", "alpha"},
        {"msgDataElement", "alpha"},
        {"msgDataElement/msgId = 'DSK0001'", "alpha"},
        {"msgDataElement/msgCatalogTokens/@value = '/var'", "alpha"},
        {"contextDataElements[@name = 'session' and contextValue = 's1']", "gamma"},
        {"contextDataElements/@name = 'trace'", "alpha"},
        {"extendedDataElements[@name = 'usage' and values = '5']", "beta"},
        {"extendedDataElements[@name = 'usage' and values > 50]", "alpha"},
        {"extendedDataElements[@name = 'mounts' and values = '/home']", "alpha"},
        {"extendedDataElements[@type = 'intArray' and values = 2]", "beta"},
        {"extendedDataElements[@name = 'sample']/children[@name = 'load']/children[@name = 'ok' and values = 'true']", "alpha"},
        {"extendedDataElements[@name = 'flag' and values = 'false']", "gamma"},
        {"extendedDataElements[values = 0.5]", "gamma"},
        {"extendedDataElements[@name = 'sample' and not(values)]", "alpha"},
    };

    @Test
    public void convertsEachOperatorAndPathKindOfSelectors() throws Exception {
        StartSituation start = FACTORY.createStartSituation();
        start.setReasoningScope("INTERNAL");
        CommonBaseEvent alpha = namedEvent("branches", "alpha", "diskmon", start);
        CommonBaseEvent gamma = namedEvent("branches", "gamma");
        // Beta is the only event not from component diskmon, so the diskmon rows give alpha and
        // gamma.
        CommonBaseEvent beta = namedEvent("branches", "beta", "diskcleaner", FACTORY.createReportSituation());
        CommonBaseEvent model = event();
        alpha.setSeverity((short) 10);
        alpha.setPriority((short) 50);
        alpha.setSequenceNumber(4);
        alpha.setCreationTime("2024-05-03T09:00:00Z");
        // Only alpha has a reporter component, and it is named reporter1, so the reporter row with
        // diskmon expects "".
        alpha.setReporterComponentId(component("reporter1"));
        // Alpha takes the model event's message data, contexts and extended data, which the
        // msgDataElement, trace and nested sample rows select.
        alpha.setMsgDataElement(model.getMsgDataElement());
        alpha.getContextDataElements().addAll(model.getContextDataElements());
        alpha.getExtendedDataElements().addAll(model.getExtendedDataElements());
        // 11:30 at +02:00 is 09:30Z, before the 10:00Z bound, so the creationTime row gives only
        // beta at 11:00Z; alpha is at 09:00Z.
        gamma.setCreationTime("2024-05-03T11:30:00+02:00");
        gamma.getContextDataElements().add(context("session", "s1"));
        gamma.getExtendedDataElements().add(ede("flag", e -> e.setValuesAsBoolean(false)));
        // The 0.5 in alpha's nested "load" element sits under children, so the top-level values =
        // 0.5 row expects only gamma.
        gamma.getExtendedDataElements().add(ede("ratio", e -> e.setValuesAsDouble(0.5)));
        beta.setSeverity((short) 30);
        beta.setSequenceNumber(5);
        beta.setCreationTime("2024-05-03T11:00:00Z");
        // Beta's usage of 5 matches values = '5', while alpha's 92 matches values > 50.
        beta.getExtendedDataElements().add(ede("usage", e -> e.setValuesAsLong(5)));
        beta.getExtendedDataElements().add(ede("files", e -> e.setValuesAsIntArray(new int[] {1, 2})));
        storeAll(alpha, gamma, beta);
        for (String[] branch : BRANCHES) {
            // Each row is ANDed with the extension name, so only these three events count.
            // Ascending results for them come out as alpha, gamma, beta.
            assertEquals(branch[0], branch[1], query("CommonBaseEvent[@extensionName = 'branches'][" + branch[0] + "]", true));
        }
    }
}
