package examples.catalog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.naming.InitialContext;

import com.ibm.events.catalog.EventDefinition;

import standin.Container.NoInterfaceView;

/**
 * Plays the absent client of the CEI event catalog: looks up the catalog session bean
 * (java:comp/env/ejb/EventCatalog) through JNDI and runs jobs, one a line, printing each result.
 * An argument naming a file is read line by line (# starts a comment); any other argument is one job.
 *
 * <pre>
 * add NAME [PARENT]    replace NAME [PARENT]    get NAME    search PATTERN    remove NAME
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
            for (String job : jobs) {
                if (!job.isBlank() && !job.startsWith("#")) {
                    System.out.println("> " + job.trim());
                    System.out.println(run(catalog, job.trim().split("\\s+")));
                }
            }
        }
    }

    /** Runs one job on the catalog bean: its result, "ok", or the error. */
    static String run(NoInterfaceView catalog, String[] job) {
        try {
            switch (job[0]) {
            case "add":
            case "replace":
                EventDefinition definition = new EventDefinition(job[1], job.length > 2 ? job[2] : null);
                catalog.invoke("addEventDefinition", definition, job[0].equals("replace"));
                return "ok";
            case "get":
                return String.valueOf(catalog.invoke("getEventDefinition", job[1], false));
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
}
