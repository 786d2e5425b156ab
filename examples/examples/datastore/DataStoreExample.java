/*
 * Example of the CEI data store, whose caller (the CEI event server) is absent from the project: plays
 * the event server against the data store beans in the stand-in EJB container, on Derby. Reads the
 * events and changes of the input file (default examples/examples/datastore/events.txt), stores the
 * events in one batch, reads each back by its global instance id, stores the first one again (refused),
 * sends each change as an update request, queries the events each association names, runs the
 * selector jobs (queries, exists, purges, copies of the last event), and shows the meta data, the
 * bucket status and two changes of the active bucket (the second refused).
 */
package examples.datastore;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

import javax.naming.InitialContext;

import com.ibm.events.access.AddContextDataElement;
import com.ibm.events.access.AddExtendedDataElement;
import com.ibm.events.access.EventChangeRequest;
import com.ibm.events.access.UpdateEventAssociation;
import com.ibm.events.access.UpdateEventAttribute;
import com.ibm.events.access.UpdateExtendedDataElementValues;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreMetaData;
import com.ibm.events.datastore.EventCreationRequest;
import com.ibm.events.datastore.EventUpdateRequest;
import com.ibm.events.datastore.EventUpdateResponse;
import com.ibm.events.datastore.impl.DataStoreHelperLocal;
import com.ibm.events.datastore.impl.DataStoreHelperLocalHome;
import com.ibm.events.util.CbeClone;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;

import standin.Container.NoInterfaceView;

/**
 * Plays the event server in one pass: read fills the three input lists, then main takes the data
 * store bean through each stage in a fixed order. Later stages rely on the events stored earlier:
 * reading them back, association queries, copies of the last event and purges.
 */
public class DataStoreExample {

    /**
     * The single factory every Common Base Event object of the input is built with, including the
     * situation types reached by the reflective create call.
     */
    private static final EventFactory FACTORY = EventFactory.eINSTANCE;

    /** The extended data element types, by type code. */
    private static final List<String> TYPES = Arrays.asList("noValue", "byte", "short", "int", "long", "float", "double",
            "string", "dateTime", "boolean", "byteArray", "shortArray", "intArray", "longArray", "floatArray",
            "doubleArray", "stringArray", "dateTimeArray", "booleanArray", "hexBinary");

    /**
     * Events in input order; while reading, every detail line applies to the last one, and the
     * copies jobs clone the last one.
     */
    private final List<CommonBaseEvent> events = new ArrayList<>();
    /**
     * Change requests in input order; each is later sent in its own update request and its own
     * attempt, so a refusal affects only that change.
     */
    private final List<EventChangeRequest> changes = new ArrayList<>();
    /**
     * Selector jobs kept as their split fields, with the job word at index 0; only copies, query,
     * exists and purge lines are added here.
     */
    private final List<String[]> jobs = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        DataStoreExample input = new DataStoreExample();
        input.read(args.length > 0 ? args[0] : "examples/examples/datastore/events.txt");
        InitialContext context = new InitialContext();
        // Every data store call goes by method name through this view's invoke, with the method's
        // arguments following as varargs.
        NoInterfaceView store = (NoInterfaceView) context.lookup("java:comp/env/ejb/DataStore");

        DataStoreMetaData metaData = (DataStoreMetaData) store.invoke("getMetaData");
        System.out.println(metaData.getComponentName() + " data store " + metaData.getVersion() + ", Common Base Event "
                + metaData.getCbeVersion() + ", batch insert " + metaData.isBatchInsertSupported() + ", event update "
                + metaData.isEventUpdateSupported() + ", purge version " + metaData.getPurgeVersion());

        EventCreationRequest[] requests = new EventCreationRequest[input.events.size()];
        for (int i = 0; i < requests.length; i++) {
            requests[i] = new EventCreationRequest(input.events.get(i));
        }
        // The array is cast to Object so invoke receives the whole batch as one argument instead
        // of spreading its elements as separate arguments; the updateEvents and copies calls below
        // do the same.
        store.invoke("createEvents", (Object) requests);
        System.out.println("Stored " + requests.length + " events");
        for (CommonBaseEvent event : input.events) {
            // Each event is looked up by the global instance id it was stored under, and the
            // result is compared with the input event by equals.
            CommonBaseEvent read = (CommonBaseEvent) store.invoke("queryEventByGlobalInstanceId", event.getGlobalInstanceId());
            System.out.println("Read back, " + (event.equals(read) ? "equal to" : "NOT equal to") + " the stored event:");
            print(read);
        }
        // Stores the first input event a second time under the same global instance id; a
        // DataStoreException from this call is printed by attempt and the run goes on.
        attempt("Store " + input.events.get(0).getGlobalInstanceId() + " again", () -> store.invoke("createEvent", input.events.get(0)));

        for (EventChangeRequest change : input.changes) {
            // The title is taken from CHANGE_REQUEST_STRINGS, indexed by the change's type code.
            attempt(EventChangeRequest.CHANGE_REQUEST_STRINGS[change.getChangeRequestType()] + " of " + change.getGlobalInstanceId(), () -> {
                // One update request for the event the change names, holding only that change, so
                // index 0 of the responses is its result.
                EventUpdateResponse[] responses = (EventUpdateResponse[]) store.invoke("updateEvents", (Object) new EventUpdateRequest[] {
                    new EventUpdateRequest(change.getGlobalInstanceId(), new EventChangeRequest[] {change})});
                print(responses[0].getUpdatedEvent());
            });
        }

        for (CommonBaseEvent event : input.events) {
            // Only events read with association lines have entries here; the engine's type and the
            // event's id select the associated events.
            for (AssociatedEvent association : event.getAssociatedEvents()) {
                String type = association.getAssociationEngineInfo().getType();
                CommonBaseEvent[] associated = (CommonBaseEvent[]) store.invoke("queryEventsByAssociation", type, event.getGlobalInstanceId());
                System.out.print("Events associated with " + event.getGlobalInstanceId() + " by " + type + ":");
                for (CommonBaseEvent other : associated) {
                    System.out.print(" " + other.getGlobalInstanceId());
                }
                System.out.println();
            }
        }

        for (String[] job : input.jobs) {
            switch (job[0]) {
            case "copies":
                // Copies are cloned from the last input event, so the input needs at least one
                // event line; with none, get(-1) throws.
                CommonBaseEvent last = input.events.get(input.events.size() - 1);
                // Fields: copies|COUNT|MESSAGE, where COUNT must parse as an int.
                EventCreationRequest[] copies = new EventCreationRequest[Integer.parseInt(job[1])];
                for (int i = 0; i < copies.length; i++) {
                    CommonBaseEvent copy = CbeClone.clone(last);
                    // Each copy gets the last event's id plus a dash and its index, e.g. 3 copies
                    // of E5 become E5-0, E5-1 and E5-2, so no copy reuses the id already stored.
                    copy.setGlobalInstanceId(last.getGlobalInstanceId() + "-" + i);
                    copy.setMsg(job[2]);
                    copies[i] = new EventCreationRequest(copy);
                }
                store.invoke("createEvents", (Object) copies);
                System.out.println("Stored " + copies.length + " copies of " + last.getGlobalInstanceId() + ": " + job[2]);
                break;
            case "query":
                // Fields: query|ORDER|LIMIT|SELECTOR; only the word ascending gives true, and any
                // other word gives false.
                boolean ascending = job[1].equals("ascending");
                attempt("Query " + job[3] + ", " + job[1] + (job[2].equals("-") ? "" : ", at most " + job[2]), () -> {
                    // A LIMIT of "-" calls the two-argument queryEvents. Any other LIMIT is parsed
                    // as an Integer third argument, and a non-number throws NumberFormatException,
                    // which attempt does not catch.
                    CommonBaseEvent[] found = (CommonBaseEvent[]) (job[2].equals("-") ? store.invoke("queryEvents", job[3], ascending)
                            : store.invoke("queryEvents", job[3], ascending, Integer.valueOf(job[2])));
                    for (CommonBaseEvent event : found) {
                        System.out.println("  " + event.getGlobalInstanceId() + " created " + event.getCreationTime() + ": " + event.getMsg());
                    }
                    System.out.println("  " + found.length + " events");
                });
                break;
            case "exists":
                // Fields: exists|GLOBAL_INSTANCE_ID; the bean's answer is printed as returned.
                attempt("Exists " + job[1], () -> System.out.println("  " + store.invoke("eventExists", job[1])));
                break;
            default:
                // Only purge lines reach this case, as fields purge|TRANSACTION_SIZE|SELECTOR;
                // job[1] is parsed as the Integer second argument and job[2] is the selector.
                attempt("Purge " + job[2] + " in transactions of " + job[1], () -> System.out.println("  deleted "
                        + store.invoke("purgeEvents", job[2], Integer.valueOf(job[1])) + " events"));
            }
        }

        // The helper bean is created through its local home, not reached through a no-interface
        // view like the data store.
        DataStoreHelperLocal helper = ((DataStoreHelperLocalHome) context.lookup("java:comp/env/ejb/DataStoreHelperEJB")).create();
        String[] status = helper.getBucketStatus();
        // Reads the first three entries of status: the buckets, the active bucket and the check
        // interval in seconds.
        System.out.println("Buckets: " + status[0] + ", active bucket " + status[1] + ", checked every " + status[2] + " s");
        // Asks for the change twice; each attempt prints its own outcome, and a refusal of either
        // is printed instead of ending the run.
        for (int i = 0; i < 2; i++) {
            attempt("Change the active bucket", () -> {
                String[] change = helper.changeActiveBucket();
                System.out.println("  active bucket changed from " + change[0] + " to " + change[1]);
            });
        }
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions, so the lambdas can call invoke
     * directly.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step; a refusal of the data store is printed. */
    private static void attempt(String title, Step step) throws Exception {
        System.out.println(title + ":");
        try {
            // Only DataStoreException is caught; any other exception leaves attempt and ends main.
            step.run();
        } catch (DataStoreException e) {
            System.out.println("  refused: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- the input

    private void read(String file) throws Exception {
        // Holds the last element read at each nesting level, 0 to 9. A level n line above 0 is
        // added as a child of lastOfLevel[n - 1], so it must follow a level n - 1 line in the
        // file. A level above 9 throws ArrayIndexOutOfBoundsException.
        ExtendedDataElement[] lastOfLevel = new ExtendedDataElement[10];
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // The pipe is escaped because split takes a regular expression, and split drops
            // trailing empty fields, so "message|M1|" yields two fields.
            String[] f = line.split("\\|");
            // Every line but an event line applies to the latest event read; such a line before
            // the first event line leaves event null and throws NullPointerException.
            CommonBaseEvent event = events.isEmpty() ? null : events.get(events.size() - 1);
            switch (f[0]) {
            case "event":
                event = FACTORY.createCommonBaseEvent();
                event.setGlobalInstanceId(f[1]);
                event.setVersion("1.0.1");
                event.setCreationTime(f[2]);
                event.setMsg(f[3]);
                events.add(event);
                break;
            case "severity":
                event.setSeverity(Short.parseShort(f[1]));
                break;
            case "priority":
                event.setPriority(Short.parseShort(f[1]));
                break;
            case "source":
                ComponentIdentification source = FACTORY.createComponentIdentification();
                // Fields from index 1 on are name=value pairs, each set through the component's
                // String setter of that name.
                setAttributes(source, f, 1);
                event.setSourceComponentId(source);
                break;
            case "situation":
                Situation situation = FACTORY.createSituation();
                situation.setCategoryName(f[1]);
                // The category name in f[1] picks the factory method by name, e.g. StartSituation
                // calls createStartSituation; fields from index 2 set that situation type's
                // attributes.
                situation.setSituationType((SituationType) EventFactory.class.getMethod("create" + f[1]).invoke(FACTORY));
                setAttributes(situation.getSituationType(), f, 2);
                event.setSituation(situation);
                break;
            case "message":
                MsgDataElement message = FACTORY.createMsgDataElement();
                message.setMsgId(f[1]);
                // Every field after the message id becomes a catalog token, in order; with none,
                // the token array is empty.
                message.setMsgCatalogTokensAsStrings(Arrays.copyOfRange(f, 2, f.length));
                event.setMsgDataElement(message);
                break;
            case "context":
                event.getContextDataElements().add(context(f, 1));
                break;
            case "ede":
                int level = Integer.parseInt(f[1]);
                // Fields: ede|LEVEL|NAME|TYPE|VALUES...; level 0 goes to the event itself, and
                // deeper levels go under the last element of the level above.
                lastOfLevel[level] = ede(f, 2);
                (level == 0 ? event.getExtendedDataElements() : lastOfLevel[level - 1].getChildren()).add(lastOfLevel[level]);
                break;
            case "association":
                AssociatedEvent association = FACTORY.createAssociatedEvent();
                association.setAssociationEngineInfo(engine(f, 1));
                // Fields 1 to 3 give the engine's id, name and type; the remaining fields are the
                // global ids of the resolved events.
                association.setResolvedEventsAsArray(Arrays.copyOfRange(f, 4, f.length));
                event.getAssociatedEvents().add(association);
                break;
            case "set":
                UpdateEventAttribute attributes = new UpdateEventAttribute(f[1]);
                // Fields: set|GLOBAL_INSTANCE_ID|ATTRIBUTE|VALUE, and the attribute picks a setter
                // taking a short. For example, set|E1|severity|50 calls setSeverity(50).
                UpdateEventAttribute.class.getMethod("set" + capitalized(f[2]), short.class).invoke(attributes, Short.valueOf(f[3]));
                changes.add(attributes);
                break;
            case "setvalues":
                // The change's element is built from field 3 on, laid out like an ede line without
                // its level.
                changes.add(new UpdateExtendedDataElementValues(f[1], f[2], ede(f, 3)));
                break;
            case "addede":
                changes.add(new AddExtendedDataElement(f[1], f[2], ede(f, 3)));
                break;
            case "associate":
                // Fields 2 to 4 describe the engine and the rest name the resolved events, one
                // field later than in an association line.
                changes.add(new UpdateEventAssociation(f[1], engine(f, 2), Arrays.copyOfRange(f, 5, f.length)));
                break;
            case "addcontext":
                changes.add(new AddContextDataElement(f[1], context(f, 2)));
                break;
            case "copies":
            case "query":
            case "exists":
            case "purge":
                jobs.add(f);
                break;
            default:
                // Any other first field stops reading, with the whole line in the message.
                throw new IllegalArgumentException("Unknown line: " + line);
            }
        }
    }

    /** Sets the attributes given as name=value from field from on. */
    private static void setAttributes(Object target, String[] f, int from) throws Exception {
        // Each field is split at its first =, so a value may itself contain =, e.g. name=a=b sets
        // "a=b"; a field without = makes nameValue[1] throw ArrayIndexOutOfBoundsException.
        for (String attribute : Arrays.copyOfRange(f, from, f.length)) {
            String[] nameValue = attribute.split("=", 2);
            // getMethod finds only a public setter with one String parameter; an attribute without
            // one throws NoSuchMethodException.
            Method setter = target.getClass().getMethod("set" + capitalized(nameValue[0]), String.class);
            setter.invoke(target, nameValue[1]);
        }
    }

    private static String capitalized(String name) {
        // Only the first character is upper-cased, e.g. severity becomes Severity; an empty name
        // throws StringIndexOutOfBoundsException.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static ContextDataElement context(String[] f, int from) throws Exception {
        ContextDataElement context = FACTORY.createContextDataElement();
        setAttributes(context, f, from);
        return context;
    }

    /** The extended data element of the fields name, type, values... */
    private static ExtendedDataElement ede(String[] f, int from) {
        ExtendedDataElement ede = FACTORY.createExtendedDataElement();
        ede.setName(f[from]);
        // The type code is the type name's index in TYPES, e.g. int gives 3 and hexBinary gives
        // 19; a name missing from the list gives -1.
        ede.setTypeAsInt(TYPES.indexOf(f[from + 1]));
        if (f[from + 1].equals("hexBinary")) {
            // A hexBinary element takes its value from the one field after the type, two hex
            // digits per byte, e.g. 0aff gives the bytes 0x0a and 0xff; HexFormat rejects an odd
            // number of digits.
            ede.setHexValueAsByteArray(HexFormat.of().parseHex(f[from + 2]));
        } else {
            // Any other type keeps every following field as a value string; with none, the value
            // list stays empty.
            ede.getValues().addAll(Arrays.asList(f).subList(from + 2, f.length));
        }
        return ede;
    }

    private static AssociationEngine engine(String[] f, int from) {
        AssociationEngine engine = FACTORY.createAssociationEngine();
        engine.setId(f[from]);
        engine.setName(f[from + 1]);
        engine.setType(f[from + 2]);
        return engine;
    }

    // ---------------------------------------------------------------- the output

    private static void print(CommonBaseEvent event) {
        // Severity and priority are printed only when they are set on the event.
        System.out.println("  event " + event.getGlobalInstanceId() + " created " + event.getCreationTime()
                + (event.isSetSeverity() ? ", severity " + event.getSeverity() : "")
                + (event.isSetPriority() ? ", priority " + event.getPriority() : "") + ": " + event.getMsg());
        System.out.println("    source " + event.getSourceComponentId());
        System.out.println("    situation " + event.getSituation());
        if (event.getMsgDataElement() != null) {
            System.out.println("    message " + event.getMsgDataElement());
        }
        for (ContextDataElement context : event.getContextDataElements()) {
            System.out.println("    context " + context);
        }
        print(event.getExtendedDataElements(), "    ");
        for (AssociatedEvent association : event.getAssociatedEvents()) {
            System.out.println("    associated by " + association.getAssociationEngineInfo() + ": "
                    + Arrays.toString(association.getResolvedEventsAsArray()));
        }
    }

    private static void print(List<ExtendedDataElement> edes, String indent) {
        for (ExtendedDataElement ede : edes) {
            System.out.println(indent + "ede " + ede.getName() + " (" + ede.getType() + ")"
                    + (ede.getTypeAsInt() == 19 ? " " + HexFormat.of().formatHex(ede.getHexValueAsByteArray())
                            : ede.getTypeAsInt() == 0 ? "" : " " + ede.getValues()));
            // Children print two spaces deeper per level, and the recursion stops at elements
            // without children.
            print(ede.getChildren(), indent + "  ");
        }
    }
}
