/*
 * Drives the event catalog through a no-interface view looked up in JNDI, naming each method in a
 * string passed to invoke. It covers the definition tree (parents, root, children, ancestors,
 * descendants), name-pattern search, bindings of event extensions to source categories, the
 * message keys of failures, and stored element and property descriptions. Some description checks
 * count rows directly in the database tables. All tests share one catalog and database, and
 * nothing is cleared between tests. Each test therefore uses names with its own prefix, so pattern
 * queries and child lists see only that test's entries.
 */
package com.ibm.events.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Container;
import standin.Container.NoInterfaceView;

/** The event catalog's jobs through the EventCatalogBean the container binds, on Derby. */
public class EventCatalogTest {

    /**
     * Shared by every test; set once in lookUpCatalogWithRoot.
     */
    private static NoInterfaceView catalog;

    @BeforeClass
    public static void lookUpCatalogWithRoot() throws Exception {
        catalog = (NoInterfaceView) new InitialContext().lookup("java:comp/env/ejb/EventCatalog");
        // The root "event" is added only when absent, because the database may already hold it;
        // adding it again without replace would fail as a duplicate.
        if (get("event") == null) {
            add("event", null);
        }
    }

    private static void add(String name, String parent) throws Exception {
        // The false argument adds without replacing, so an existing name makes this fail with
        // CEICA0041.
        catalog.invoke("addEventDefinition", new EventDefinition(name, parent), false);
    }

    private static EventDefinition get(String name) throws Exception {
        // The false argument reads the definition without its property descriptions. A missing
        // name gives null rather than an exception.
        return (EventDefinition) catalog.invoke("getEventDefinition", name, false);
    }

    /**
     * Keeps the order of the returned array, so the order assertions check the catalog's own
     * ordering.
     */
    private static List<String> names(Object definitions) {
        List<String> names = new ArrayList<>();
        for (EventDefinition definition : (EventDefinition[]) definitions) {
            names.add(definition.getName());
        }
        return names;
    }

    /**
     * Each binding is a String[] of extension and category, joined as
     * "bindExtension->bindCategory".
     */
    private static List<String> pairs(Object bindings) {
        List<String> pairs = new ArrayList<>();
        for (Object binding : (Collection<?>) bindings) {
            pairs.add(String.join("->", (String[]) binding));
        }
        return pairs;
    }

    private static void assertFails(String messageKey, String method, Object... args) throws Exception {
        try {
            // The varargs array is passed on as the method's arguments.
            catalog.invoke(method, args);
            // fail throws an AssertionError, which the catch below does not take, so a call that
            // succeeds fails the test.
            fail(method + " should fail with " + messageKey);
        } catch (CatalogException e) {
            assertEquals(messageKey, e.getMessageKey());
        }
    }

    @Test
    public void addEventDefinitionsWithParents() throws Exception {
        // The child is listed after its parent in the same call, and its parent link resolves.
        catalog.invoke("addEventDefinitions", new EventDefinition[] { new EventDefinition("addParent", "event"),
                new EventDefinition("addChild", "addParent") }, false);
        assertEquals("addParent", get("addChild").getParent());
        assertEquals("event", get("addParent").getParent());
    }

    @Test
    public void replaceMovesToNewParent() throws Exception {
        add("replaceOld", "event");
        add("replaceNew", "event");
        add("replaced", "replaceOld");
        // The true argument replaces the existing "replaced" definition, which moves it under
        // replaceNew.
        catalog.invoke("addEventDefinition", new EventDefinition("replaced", "replaceNew"), true);
        assertEquals("replaceNew", get("replaced").getParent());
    }

    @Test
    public void getReturnsDefinitionOrNull() throws Exception {
        add("getMe", "event");
        assertEquals("getMe", get("getMe").getName());
        assertNull(get("getNoSuchDefinition"));
    }

    @Test
    public void searchByNamePattern() throws Exception {
        add("searchOneEvent", "event");
        add("searchTwoEvent", "event");
        add("searchOther", "event");
        // % matches any run of characters, so searchOther is left out because it does not end in
        // "Event".
        assertEquals(Arrays.asList("searchOneEvent", "searchTwoEvent"), names(catalog.invoke("getEventDefinitions", "search%Event", false)));
    }

    @Test
    public void removeDefinition() throws Exception {
        add("removeMe", "event");
        catalog.invoke("removeEventDefinition", "removeMe");
        assertNull(get("removeMe"));
    }

    @Test
    public void rootIsTheDefinitionWithoutParent() throws Exception {
        assertEquals("event", ((EventDefinition) catalog.invoke("getRoot")).getName());
    }

    @Test
    public void parent() throws Exception {
        add("parentOf", "event");
        add("parentChild", "parentOf");
        assertEquals("parentOf", ((EventDefinition) catalog.invoke("getParent", "parentChild", false)).getName());
    }

    @Test
    public void children() throws Exception {
        add("childrenOf", "event");
        add("childrenA", "childrenOf");
        add("childrenB", "childrenOf");
        // The grandchild is not returned; only direct children are.
        add("childrenGrandchild", "childrenA");
        assertEquals(Arrays.asList("childrenA", "childrenB"), names(catalog.invoke("getChildren", "childrenOf", false)));
    }

    @Test
    public void ancestorsNearestFirst() throws Exception {
        add("ancestorsA", "event");
        add("ancestorsB", "ancestorsA");
        add("ancestorsC", "ancestorsB");
        // The list runs from the nearest parent up to and including the root.
        assertEquals(Arrays.asList("ancestorsB", "ancestorsA", "event"), names(catalog.invoke("getAncestors", "ancestorsC", false)));
    }

    @Test
    public void descendantsDepthFirst() throws Exception {
        add("descendantsOf", "event");
        add("descendants1", "descendantsOf");
        add("descendants2", "descendantsOf");
        add("descendants11", "descendants1");
        // descendants11 comes right after its parent, before the sibling descendants2, which shows
        // depth-first order.
        assertEquals(Arrays.asList("descendants1", "descendants11", "descendants2"),
                names(catalog.invoke("getDescendants", "descendantsOf", false)));
    }

    @Test
    public void bindTwiceMakesOneBinding() throws Exception {
        catalog.invoke("bindEventExtensionToSourceCategory", "bindExtension", "bindCategory");
        // Binding the same pair a second time adds no second row.
        catalog.invoke("bindEventExtensionToSourceCategory", "bindExtension", "bindCategory");
        assertEquals(Arrays.asList("bindExtension->bindCategory"),
                pairs(catalog.invoke("getEventExtensionToSourceCategoryBindings", "bindExtension", "%")));
    }

    @Test
    public void unbind() throws Exception {
        catalog.invoke("bindEventExtensionToSourceCategory", "unbindExtension", "unbindCategory");
        catalog.invoke("unbindEventExtensionFromSourceCategory", "unbindExtension", "unbindCategory");
        assertEquals(Arrays.asList(), pairs(catalog.invoke("getEventExtensionToSourceCategoryBindings", "unbindExtension", "%")));
    }

    @Test
    public void extensionNamesForSourceCategory() throws Exception {
        catalog.invoke("bindEventExtensionToSourceCategory", "extensionsB", "extensionsCategory");
        catalog.invoke("bindEventExtensionToSourceCategory", "extensionsA", "extensionsCategory");
        // The extensions were bound B first, yet come back A then B, in name order.
        assertEquals(Arrays.asList("extensionsA", "extensionsB"),
                Arrays.asList((String[]) catalog.invoke("getEventExtensionNamesForSourceCategory", "extensionsCategory")));
    }

    @Test
    public void sourceCategoriesForEventExtension() throws Exception {
        catalog.invoke("bindEventExtensionToSourceCategory", "categoriesExtension", "categoriesB");
        catalog.invoke("bindEventExtensionToSourceCategory", "categoriesExtension", "categoriesA");
        assertEquals(Arrays.asList("categoriesA", "categoriesB"),
                Arrays.asList((String[]) catalog.invoke("getSourceCategoriesForEventExtension", "categoriesExtension")));
    }

    @Test
    public void bindingsByPatterns() throws Exception {
        catalog.invoke("bindEventExtensionToSourceCategory", "patternsExtension1", "patternsCategory");
        catalog.invoke("bindEventExtensionToSourceCategory", "patternsExtension2", "patternsCategory");
        catalog.invoke("bindEventExtensionToSourceCategory", "patternsExtension2", "otherCategory");
        // The _ wildcard matches exactly one character, and otherCategory is filtered out by the
        // category pattern.
        assertEquals(Arrays.asList("patternsExtension1->patternsCategory", "patternsExtension2->patternsCategory"),
                pairs(catalog.invoke("getEventExtensionToSourceCategoryBindings", "patternsExtension_", "patterns%")));
    }

    @Test
    public void duplicateWithoutReplaceFails() throws Exception {
        add("duplicate", "event");
        assertFails("CEICA0041", "addEventDefinition", new EventDefinition("duplicate", "event"), false);
    }

    @Test
    public void removeWithChildrenFails() throws Exception {
        add("removeParent", "event");
        add("removeChild", "removeParent");
        assertFails("CEICA0042", "removeEventDefinition", "removeParent");
        // The failed removal leaves the parent in place.
        assertEquals("removeParent", get("removeParent").getName());
    }

    @Test
    public void invalidNameFails() throws Exception {
        assertFails("CEICA0044", "addEventDefinition", new EventDefinition("", "event"), false);
        // Both an empty name and a 193-character name are rejected with the same key, whether
        // adding or reading.
        assertFails("CEICA0044", "getEventDefinition", "x".repeat(193), false);
    }

    /**
     * minOccurs is always 1, and maxOccurs is one more than the number of default values, so three
     * values give 4 and none gives 1.
     */
    private static ExtendedDataElementDescription element(String name, int type, byte[] hex, String[] values,
            ExtendedDataElementDescription... children) {
        ExtendedDataElementDescription element = new ExtendedDataElementDescription();
        element.setName(name);
        element.setType(type);
        element.setDefaultHexValue(hex);
        element.setMinOccurs(1);
        element.setMaxOccurs(values.length + 1);
        element.setDefaultValues(values);
        element.setChildren(children);
        return element;
    }

    /**
     * The default is the first permitted value, or null when there are none. maxValue is "9" only
     * for required properties, and the path is the name plus "/path".
     */
    private static PropertyDescription property(String name, boolean required, String... permittedValues) {
        PropertyDescription property = new PropertyDescription();
        property.setName(name);
        property.setPath(name + "/path");
        property.setDefaultValue(permittedValues.length > 0 ? permittedValues[0] : null);
        property.setRequired(required);
        property.setMinValue("0");
        property.setMaxValue(required ? "9" : null);
        property.setPermittedValues(permittedValues);
        return property;
    }

    /** A definition under "event" with nested extended data element descriptions and property descriptions. */
    private static EventDefinition described(String name) {
        EventDefinition definition = new EventDefinition(name, "event");
        // "server" nests two child elements. "port" has an empty string among its values, so that
        // an empty value must survive storage. "payload" has a two-byte hex default and no values.
        definition.setExtendedDataElementDescriptions(new ExtendedDataElementDescription[] {
                element("server", 8, null, new String[] { "server1" },
                        element("port", 2, null, new String[] { "9080", "9443", "" }), element("host", 8, null, new String[0])),
                element("payload", 19, new byte[] { (byte) 0xCA, (byte) 0xFE }, new String[0]) });
        // One required property with three permitted values and one optional property with none.
        definition.setPropertyDescriptions(new PropertyDescription[] { property("severity", true, "10", "30", "50"),
                property("msg", false) });
        return definition;
    }

    private static EventDefinition getWithProperties(String name) throws Exception {
        // The true argument also reads the property descriptions.
        return (EventDefinition) catalog.invoke("getEventDefinition", name, true);
    }

    /** The rows of the description tables that belong to the definition. */
    private static int descriptionRows(String name) throws Exception {
        // Sums four counts for the definition: element descriptions, their default values,
        // property descriptions, and property values. The last two tables are joined to their
        // parents by GUID.
        int rows = 0;
        try (Connection connection = Container.getConnection("catalog")) {
            for (String sql : new String[] { "SELECT COUNT(*) FROM CEI.CEI_T_CAT_EDDESC WHERE EVENT_DEF_NAME = ?",
                    "SELECT COUNT(*) FROM CEI.CEI_T_CAT_EDDEFVAL V, CEI.CEI_T_CAT_EDDESC D WHERE V.EDDESC_GUID = D.GUID AND D.EVENT_DEF_NAME = ?",
                    "SELECT COUNT(*) FROM CEI.CEI_T_CAT_PROPDESC WHERE EVENT_DEF_NAME = ?",
                    "SELECT COUNT(*) FROM CEI.CEI_T_CAT_PROPVAL V, CEI.CEI_T_CAT_PROPDESC P WHERE V.PROPDESC_GUID = P.GUID AND P.EVENT_DEF_NAME = ?" }) {
                try (PreparedStatement statement = connection.prepareStatement(sql)) {
                    statement.setString(1, name);
                    try (ResultSet result = statement.executeQuery()) {
                        // COUNT(*) always returns one row, so next() is called without checking
                        // its result.
                        result.next();
                        rows += result.getInt(1);
                    }
                }
            }
        }
        return rows;
    }

    @Test
    public void addWithDescriptionsReadsThemBackWholeInOrder() throws Exception {
        EventDefinition definition = described("describedAdd");
        catalog.invoke("addEventDefinition", definition, false);
        // Comparing the toString text checks the whole nested structure and its order in one
        // assertion.
        assertEquals(definition.toString(), getWithProperties("describedAdd").toString());
    }

    @Test
    public void getWithoutPropertiesLeavesOutPropertyDescriptions() throws Exception {
        EventDefinition definition = described("describedGet");
        catalog.invoke("addEventDefinition", definition, false);
        // The expected definition is changed to have no property descriptions, to match what a
        // read without properties returns.
        definition.setPropertyDescriptions(null);
        assertEquals(definition.toString(), get("describedGet").toString());
    }

    @Test
    public void replaceRemovesOldDescriptions() throws Exception {
        catalog.invoke("addEventDefinition", described("describedReplace"), false);
        EventDefinition replacement = new EventDefinition("describedReplace", "event");
        replacement.setExtendedDataElementDescriptions(new ExtendedDataElementDescription[] { element("other", 8, null, new String[] { "a" }) });
        replacement.setPropertyDescriptions(new PropertyDescription[] { property("priority", false, "1", "2") });
        catalog.invoke("addEventDefinition", replacement, true);
        assertEquals(replacement.toString(), getWithProperties("describedReplace").toString());
        // One element row, one row for its single value "a", one property description row and two
        // property value rows make 5. Any row left over from the first definition would raise the
        // count.
        assertEquals(1 + 1 + 1 + 2, descriptionRows("describedReplace"));
    }

    @Test
    public void removeTakesDescriptionsAlong() throws Exception {
        catalog.invoke("addEventDefinition", described("describedRemove"), false);
        // Checks that rows exist before removal, so that the zero afterwards shows the removal
        // deleted them.
        assertFalse(descriptionRows("describedRemove") == 0);
        catalog.invoke("removeEventDefinition", "describedRemove");
        assertNull(get("describedRemove"));
        assertEquals(0, descriptionRows("describedRemove"));
    }
}
