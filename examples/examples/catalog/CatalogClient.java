package examples.catalog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;

import com.ibm.events.catalog.EventDefinition;
import com.ibm.events.catalog.ExtendedDataElementDescription;
import com.ibm.events.catalog.PropertyDescription;

import standin.Container.NoInterfaceView;

/**
 * Plays the absent client of the CEI event catalog: looks up the catalog session bean
 * (java:comp/env/ejb/EventCatalog) through JNDI and runs jobs, one a line, printing each result.
 * An argument naming a file is read line by line (# starts a comment); any other argument is one job.
 * In a file, the indented lines under an add or replace job describe the definition's extended data
 * elements (an element indented under another is its child) and properties:
 *
 * <pre>
 *   element NAME [type=N] [min=N] [max=N] [hex=HEX] [default=VALUE,...]
 *   property NAME [path=PATH] [default=VALUE] [required] [min=VALUE] [max=VALUE] [permitted=VALUE,...]
 * </pre>
 *
 * <pre>
 * add NAME [PARENT]    replace NAME [PARENT]    get NAME [properties]    search PATTERN    remove NAME
 * root    parent NAME    children NAME    ancestors NAME    descendants NAME
 * bind EXTENSION CATEGORY    unbind EXTENSION CATEGORY
 * extensions CATEGORY    categories EXTENSION    bindings EXTENSION_PATTERN CATEGORY_PATTERN
 * </pre>
 */
public class CatalogClient {

    public static void main(String[] args) throws Exception {
        NoInterfaceView catalog = (NoInterfaceView) new InitialContext().lookup("java:comp/env/ejb/EventCatalog");
        for (String arg : args) {
            List<String> jobs = Files.isRegularFile(Path.of(arg)) ? Files.readAllLines(Path.of(arg)) : List.of(arg);
            for (int i = 0; i < jobs.size(); i++) {
                String job = jobs.get(i);
                if (!job.isBlank() && !job.startsWith("#")) {
                    System.out.println("> " + job.trim());
                    List<String> descriptions = new ArrayList<>();
                    while (i + 1 < jobs.size() && jobs.get(i + 1).matches("\\s+\\S.*")) {
                        descriptions.add(jobs.get(++i));
                        System.out.println(">" + jobs.get(i));
                    }
                    System.out.println(run(catalog, job.trim().split("\\s+"), descriptions));
                }
            }
        }
    }

    /** Runs one job on the catalog bean: its result, "ok", or the error. */
    static String run(NoInterfaceView catalog, String[] job, List<String> descriptions) {
        try {
            switch (job[0]) {
            case "add":
            case "replace":
                EventDefinition definition = new EventDefinition(job[1], job.length > 2 ? job[2] : null);
                describe(definition, descriptions);
                catalog.invoke("addEventDefinition", definition, job[0].equals("replace"));
                return "ok";
            case "get":
                return String.valueOf(catalog.invoke("getEventDefinition", job[1], job.length > 2 && job[2].equals("properties")));
            case "search":
                return Arrays.toString((Object[]) catalog.invoke("getEventDefinitions", job[1], false));
            case "remove":
                catalog.invoke("removeEventDefinition", job[1]);
                return "ok";
            case "root":
                return String.valueOf(catalog.invoke("getRoot"));
            case "parent":
                return String.valueOf(catalog.invoke("getParent", job[1], false));
            case "children":
            case "ancestors":
            case "descendants":
                String method = "get" + Character.toUpperCase(job[0].charAt(0)) + job[0].substring(1);
                return Arrays.toString((Object[]) catalog.invoke(method, job[1], false));
            case "bind":
                catalog.invoke("bindEventExtensionToSourceCategory", job[1], job[2]);
                return "ok";
            case "unbind":
                catalog.invoke("unbindEventExtensionFromSourceCategory", job[1], job[2]);
                return "ok";
            case "extensions":
                return Arrays.toString((String[]) catalog.invoke("getEventExtensionNamesForSourceCategory", job[1]));
            case "categories":
                return Arrays.toString((String[]) catalog.invoke("getSourceCategoriesForEventExtension", job[1]));
            case "bindings":
                StringBuilder bindings = new StringBuilder();
                for (Object binding : (Collection<?>) catalog.invoke("getEventExtensionToSourceCategoryBindings", job[1], job[2])) {
                    bindings.append(bindings.length() == 0 ? "" : ", ").append(String.join(" -> ", (String[]) binding));
                }
                return "[" + bindings + "]";
            default:
                return "unknown job: " + job[0];
            }
        } catch (Exception e) {
            return "error: " + e.getMessage();
        }
    }

    /** Gives the definition the extended data element descriptions and property descriptions of the lines. */
    static void describe(EventDefinition definition, List<String> lines) {
        List<ExtendedDataElementDescription> elements = new ArrayList<>();
        List<PropertyDescription> properties = new ArrayList<>();
        Map<ExtendedDataElementDescription, List<ExtendedDataElementDescription>> children = new IdentityHashMap<>();
        Deque<ExtendedDataElementDescription> open = new ArrayDeque<>();
        Deque<Integer> indents = new ArrayDeque<>();
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            Map<String, String> options = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] option = words[i].split("=", 2);
                options.put(option[0], option.length > 1 ? option[1] : "");
            }
            String valueList = options.get(words[0].equals("element") ? "default" : "permitted");
            String[] values = valueList == null ? null : valueList.split(",");
            if (words[0].equals("property")) {
                PropertyDescription property = new PropertyDescription();
                property.setName(words[1]);
                property.setPath(options.get("path"));
                property.setDefaultValue(options.get("default"));
                property.setRequired(options.containsKey("required"));
                property.setMinValue(options.get("min"));
                property.setMaxValue(options.get("max"));
                property.setPermittedValues(values);
                properties.add(property);
                continue;
            }
            ExtendedDataElementDescription element = new ExtendedDataElementDescription();
            element.setName(words[1]);
            element.setType(Integer.parseInt(options.getOrDefault("type", "0")));
            element.setMinOccurs(Integer.parseInt(options.getOrDefault("min", "0")));
            element.setMaxOccurs(Integer.parseInt(options.getOrDefault("max", "1")));
            element.setDefaultHexValue(options.containsKey("hex") ? HexFormat.of().parseHex(options.get("hex")) : null);
            element.setDefaultValues(values);
            int indent = line.length() - line.stripLeading().length();
            while (!indents.isEmpty() && indents.peek() >= indent) {
                indents.pop();
                open.pop();
            }
            (open.isEmpty() ? elements : children.get(open.peek())).add(element);
            children.put(element, new ArrayList<>());
            open.push(element);
            indents.push(indent);
        }
        children.forEach((element, list) -> element.setChildren(list.toArray(new ExtendedDataElementDescription[0])));
        definition.setExtendedDataElementDescriptions(elements.toArray(new ExtendedDataElementDescription[0]));
        definition.setPropertyDescriptions(properties.toArray(new PropertyDescription[0]));
    }
}
