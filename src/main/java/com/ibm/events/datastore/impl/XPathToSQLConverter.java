package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Converts event selectors (XPath expressions on the Common Base Event) to queries on the event
 * tables: select type 0 selects all columns of the base event table, then the bucket number;
 * select type 1 the global instance id (and the creation time the rows are ordered by). One bucket
 * is searched, or all (bucket -1); the rows are ordered by creation time; a row limit other than
 * -1 goes through the database's select size expression.
 *
 * An event selector is CommonBaseEvent, optionally with predicates: CommonBaseEvent[...]. A
 * predicate is built of or, and, not(...), the comparisons =, !=, &lt;, &lt;=, &gt;, &gt;=, the
 * arithmetic +, -, *, mod, string-length(...), string literals, numbers and location paths. A
 * location path on its own tests that what it selects exists. Its steps are the attributes and
 * elements of the event mapped to columns (cei_t_cbe_map), e.g. @severity, msgDataElement/msgId,
 * situation/situationType/@reasoningScope; sourceComponentId, reporterComponentId,
 * contextDataElements, msgDataElement/msgCatalogTokens (@value) and extendedDataElements (@name,
 * @type, values, children) go to the rows of their tables, each step with optional predicates.
 * A comparison with a creation time compares the times in UTC; the values of extended data
 * elements are compared with constants, as the elements' types store them. An invalid selector is
 * refused with CEIDS0002, a path mapped to no column with CEIDS0003.
 */
class XPathToSQLConverter {

    private static final String CLASS_NAME = XPathToSQLConverter.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

    /**
     * Leading whitespace is skipped. A name may hold letters, digits, _, . and -, so string-length
     * is one token and x-1 is a name: subtraction after a name needs a space. Quoted literals have
     * no escapes.
     */
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*('[^']*'|\"[^\"]*\"|\\d+(?:\\.\\d*)?|\\.\\d+|[A-Za-z_][\\w.-]*|!=|<=|>=|[\\[\\]()/@=<>+*-])");

    private static final String EVENT = "CommonBaseEvent";
    private static final String GLOBAL_ID = EVENT + "/@globalInstanceId";
    private static final String EDE = EVENT + "/extendedDataElements";
    private static final String EDE_TYPE = EDE + "/@type";
    private static final String EDE_VALUES = EDE + "/values";

    /** The operator of a comparison with its operands swapped. */
    private static final Map<String, String> SWAPPED = Map.of("=", "=", "!=", "!=", "<", ">", "<=", ">=", ">", "<", ">=", "<=");

    private final DatabaseSpecificsImpl databaseSpecifics;

    /** The SQL statements made, by selector and select parameters; the least recently used go first. */
    private final Map<String, String> sqlCache;

    /**
     * Where the values of extended data elements are: the type codes, the value table (null: the
     * element's row), the column's path, and how constants compare with it (string, number, boolean).
     */
    private final String[][] edeValueSources;

    XPathToSQLConverter(DatabaseSpecificsImpl databaseSpecifics, final int sqlCacheSize) {
        this.databaseSpecifics = databaseSpecifics;
        // Access order makes this an LRU cache: get moves an entry to the end, and after a put the
        // least recently used is dropped once there are more than sqlCacheSize entries; with a
        // size of 0 nothing is kept.
        this.sqlCache = new LinkedHashMap<String, String>(16, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                return size() > sqlCacheSize;
            }
        };
        this.edeValueSources = new String[][] {
            {"7, 8", null, EDE_VALUES, "string"},
            {"1, 2, 3, 4", null, "extendedDataElements/longValue", "number"},
            {"5, 6", null, "extendedDataElements/floatValue", "number"},
            {"9", null, "extendedDataElements/longValue", "boolean"},
            {"16", databaseSpecifics.getStringEdeTableName(), EDE_VALUES, "string"},
            {"17", databaseSpecifics.getDatetimeEdeTableName(), EDE_VALUES, "string"},
            {"10, 11, 12, 13", databaseSpecifics.getIntegerEdeTableName(), EDE_VALUES, "number"},
            {"18", databaseSpecifics.getIntegerEdeTableName(), EDE_VALUES, "boolean"},
            {"14, 15", databaseSpecifics.getFloatEdeTableName(), EDE_VALUES, "number"}};
    }

    String getSQLForEventSelectorExpression(String eventSelector, short selectType, boolean sortAscending,
            int maximumRowsToFetch, int searchBucket) throws DataStoreException {
        final String METHOD_NAME = "getSQLForEventSelectorExpression(String, short, boolean, int, int)";
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {eventSelector, Short.valueOf(selectType),
                Boolean.valueOf(sortAscending), Integer.valueOf(maximumRowsToFetch), Integer.valueOf(searchBucket)});
        }
        // No parameter after the selector holds a newline, so the last four lines of a key are
        // always the parameters and different calls never share a key.
        String key = eventSelector + "\n" + selectType + "\n" + sortAscending + "\n" + maximumRowsToFetch + "\n" + searchBucket;
        String sql;
        // A get reorders an access-ordered map, so reads lock too. Two threads may build the same
        // statement at once; the later put only replaces it with an equal string.
        synchronized (sqlCache) {
            sql = sqlCache.get(key);
        }
        if (sql == null) {
            try {
                // Parse and conversion errors become CEIDS0002; a DataStoreException from the
                // column lookups passes through and nothing is cached.
                sql = getSql(new Parser(eventSelector).selector(), selectType, sortAscending, maximumRowsToFetch, searchBucket);
            } catch (IllegalArgumentException invalid) {
                Object[] parms = {eventSelector, invalid.getMessage()};
                msgLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "CEIDS0002", parms);
                throw new DataStoreException("CEIDS0002", "com.ibm.events.messages.CeiDataStoreMessages", parms);
            }
            synchronized (sqlCache) {
                sqlCache.put(key, sql);
            }
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, METHOD_NAME, sql);
        }
        return sql;
    }

    /** The query of the events for which the predicate (null: all events) holds. */
    private String getSql(Node predicate, short selectType, boolean sortAscending, int maximumRowsToFetch,
            int searchBucket) throws DataStoreException {
        Table table = table(databaseSpecifics.getBaseEventTableName());
        String creationTime = table.getTableColumn("dateTimeAsLong").getColumnName();
        // Bucket -1 searches buckets 0 to getNumberOfBuckets() - 1, one SELECT per bucket joined
        // by UNION ALL; ORDER BY and the row limit apply to the whole union.
        int firstBucket = searchBucket == -1 ? 0 : searchBucket;
        int lastBucket = searchBucket == -1 ? databaseSpecifics.getNumberOfBuckets() - 1 : searchBucket;
        StringBuffer buf = new StringBuffer(512);
        for (int bucket = firstBucket; bucket <= lastBucket; bucket++) {
            if (bucket > firstBucket) {
                buf.append(" UNION ALL ");
            }
            buf.append("SELECT ");
            // Any select type other than 0 selects the id and creation time.
            if (selectType == 0) {
                buf.append(databaseSpecifics.getSelectColumnList(table, "event"));
                buf.append(", ").append(bucket).append(" AS bucket_num");
            } else {
                buf.append("event.").append(table.getTableColumn(GLOBAL_ID).getColumnName());
                buf.append(", event.").append(creationTime);
            }
            String suffix = databaseSpecifics.getTableNameSuffix(bucket);
            buf.append(" FROM ").append(table.getFullyQualifiedTableName()).append(suffix).append(" event");
            if (predicate != null) {
                // A new Condition per bucket, so subqueries read the child tables of the same
                // bucket and alias numbering starts again.
                buf.append(" WHERE ").append(new Condition(suffix).test(predicate, new Place(table, "event", EVENT, EVENT)));
            }
        }
        // Unqualified, as it orders the result of the union rather than one aliased table.
        buf.append(" ORDER BY ").append(creationTime).append(sortAscending ? " ASC" : " DESC");
        String sql = buf.toString();
        if (maximumRowsToFetch != -1) {
            sql = databaseSpecifics.getSelectSizeExpression(sql, maximumRowsToFetch);
        }
        return sql;
    }

    private Table table(String name) {
        return (Table) databaseSpecifics.getTableMap().get(name);
    }

    /** The column of the table a path is mapped to, or null. */
    private static TableColumn find(Table table, String path) {
        for (Object column : table.getColumns()) {
            if (((TableColumn) column).getCbeElementPathList().contains(path)) {
                return (TableColumn) column;
            }
        }
        return null;
    }

    private static boolean isNumeric(TableColumn column) {
        int type = column.getDataType();
        return type == Types.TINYINT || type == Types.SMALLINT || type == Types.INTEGER || type == Types.BIGINT
                || type == Types.REAL || type == Types.FLOAT || type == Types.DOUBLE || type == Types.NUMERIC
                || type == Types.DECIMAL;
    }

    private static ExpressionSubTree string(String text) {
        // Single quotes are doubled for SQL: it's becomes 'it''s'.
        return new ExpressionSubTree("'" + text.replace("'", "''") + "'", true, text, false, null);
    }

    private static ExpressionSubTree number(String text) {
        try {
            // BigDecimal normalizes the number: 007 gives 7 and .5 gives 0.5. A string that is no
            // number, e.g. one compared with a numeric column, is refused as an invalid selector.
            return new ExpressionSubTree(new BigDecimal(text.trim()).toPlainString(), true, text, true, null);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("'" + text + "' is not a number");
        }
    }

    private static boolean isNumber(String text) {
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Both conditions, either of which may be null. */
    private static String and(String first, String second) {
        return first == null ? second : second == null ? first : first + " AND " + second;
    }

    /** Where a step of a location path is: the rows of a table under an alias, and the path within the event. */
    private static final class Place {
        final Table table;
        final String alias;
        final String path;
        /** The path of the element of the rows. */
        final String base;

        Place(Table table, String alias, String path, String base) {
            this.table = table;
            this.alias = alias;
            this.path = path;
            this.base = base;
        }

        /** The path of the column the place is mapped to; a message token is its value. */
        String key() {
            // A message token's @value has no column of its own; it maps to the msgCatalogTokens
            // column.
            return base.endsWith("/msgCatalogTokens") && path.equals(base + "/@value") ? base : path;
        }
    }

    /** The condition of a predicate on the tables of one bucket. */
    private final class Condition {

        private final String suffix;
        /**
         * Numbers the aliases t1, t2, ... of one bucket's query, so nested subqueries never reuse
         * one.
         */
        private int aliases;

        Condition(String suffix) {
            this.suffix = suffix;
        }

        /** The condition that the expression holds at the place. */
        String test(Node node, Place place) throws DataStoreException {
            switch (node.operator) {
            case "or":
            case "and":
                return "(" + test(node.operands[0], place) + " " + node.operator.toUpperCase() + " "
                        + test(node.operands[1], place) + ")";
            case "not":
                return "NOT (" + test(node.operands[0], place) + ")";
            case "path":
                return walk(node.steps, 0, place, null, null);
            case "=":
            case "!=":
            case "<":
            case "<=":
            case ">":
            case ">=":
                Node left = node.operands[0];
                Node right = node.operands[1];
                // The location path (the one going to other rows, if either does) goes to the left.
                if (right.steps != null && (left.steps == null || child(left.steps, place) == null && child(right.steps, place) != null)) {
                    return walk(right.steps, 0, place, SWAPPED.get(node.operator), value(left, place));
                }
                if (left.steps != null) {
                    return walk(left.steps, 0, place, node.operator, value(right, place));
                }
                return compare(node.operator, value(left, place), value(right, place));
            default:
                throw new IllegalArgumentException("the " + node.operator + " expression is not a condition");
            }
        }

        /** The first step of the path that goes to the rows of another table, or null. */
        private String child(List<Step> steps, Place place) {
            String path = place.path;
            for (Step step : steps) {
                if (childTable(place.table, path, step.name) != null) {
                    return step.name;
                }
                path = path + "/" + step.name;
            }
            return null;
        }

        /**
         * The table of the rows a step from the path goes to (the component ids, context, message
         * token and extended data element tables), or null when it stays in the row.
         */
        private Table childTable(Table table, String path, String name) {
            String child = null;
            if (table == table(databaseSpecifics.getBaseEventTableName())) {
                if (name.equals("sourceComponentId") || name.equals("reporterComponentId")) {
                    child = databaseSpecifics.getComponentIdTableName();
                } else if (name.equals("contextDataElements")) {
                    child = databaseSpecifics.getContextTableName();
                } else if (name.equals("extendedDataElements")) {
                    child = databaseSpecifics.getExtendedDataElementTableName();
                } else if (name.equals("msgCatalogTokens") && path.equals(EVENT + "/msgDataElement")) {
                    child = databaseSpecifics.getMessageTokenTableName();
                }
            } else if (name.equals("children") && table == table(databaseSpecifics.getExtendedDataElementTableName())) {
                child = databaseSpecifics.getExtendedDataElementTableName();
            }
            return child == null ? null : table(child);
        }

        private String column(Place place, String path) throws DataStoreException {
            return place.alias + "." + place.table.getTableColumn(path).getColumnName();
        }

        /**
         * The condition that the location path from step i on selects something at the place or,
         * with an operator, a value that compares so with the other operand.
         */
        private String walk(List<Step> steps, int i, Place place, String operator, ExpressionSubTree other)
                throws DataStoreException {
            // At the end of the path: without an operator the existence test, with one the
            // comparison.
            if (i == steps.size()) {
                return operator == null ? exists(place) : compare(place, operator, other);
            }
            Step step = steps.get(i);
            Table child = childTable(place.table, place.path, step.name);
            // A children step starts the path again at extendedDataElements, so nested elements
            // map to the same columns as top-level ones.
            String path = step.name.equals("children") ? EDE : place.path + "/" + step.name;
            Place next = child == null ? new Place(place.table, place.alias, path, place.base)
                    : new Place(child, "t" + ++aliases, path, path);
            // The join, the step's predicates and the rest of the path are ANDed inside one
            // EXISTS, so they all hold for the same child row:
            // extendedDataElements[@name='a']/values='x' needs one element with both that name and
            // that value.
            String condition = child == null ? null : join(place, next, step.name);
            for (Node predicate : step.predicates) {
                condition = and(condition, test(predicate, next));
            }
            condition = and(condition, walk(steps, i + 1, next, operator, other));
            if (child != null) {
                return "EXISTS (SELECT 1 FROM " + child.getFullyQualifiedTableName() + suffix + " " + next.alias
                        + " WHERE " + condition + ")";
            }
            // Null when the steps stay in the row and test nothing, as for a path ending at the
            // row itself.
            return condition == null ? null : "(" + condition + ")";
        }

        /** The condition that joins the rows of the inner place to the row of the outer one. */
        private String join(Place outer, Place inner, String name) throws DataStoreException {
            // Child rows are joined to their event by global instance id. Component ids are told
            // apart by relation type, top-level extended data elements by a null parent key, and
            // children by a parent key equal to the outer element key.
            String join = column(inner, GLOBAL_ID) + " = " + column(outer, GLOBAL_ID);
            if (name.endsWith("ComponentId")) {
                join += " AND " + column(inner, "relationType") + " = " + (name.startsWith("source")
                        ? ComponentIdProcessor.SOURCE_RELATIONSHIP_TYPE : ComponentIdProcessor.REPORTER_RELATIONSHIP_TYPE);
            } else if (name.equals("extendedDataElements")) {
                join += " AND " + databaseSpecifics.getIsNullExpression(inner.alias,
                        inner.table.getTableColumn("parentElementKey"), false).trim();
            } else if (name.equals("children")) {
                join += " AND " + column(inner, "parentElementKey") + " = " + column(outer, "elementKey");
            }
            return join;
        }

        /** The condition that the element or attribute of the place exists (null: it does, being a row). */
        private String exists(Place place) throws DataStoreException {
            // The place is the row itself, which exists.
            if (place.path.equals(place.base)) {
                return null;
            }
            if (place.path.equals(EDE_VALUES)) {
                // Type codes 0 and 19 count as having no values.
                return column(place, EDE_TYPE) + " NOT IN (0, 19)";
            }
            TableColumn column = find(place.table, place.key());
            List<String> tests = new ArrayList<>();
            // An element with no column of its own exists when any column mapped below its path
            // has a value; one test per column, however many of its paths match.
            for (Object each : column != null ? Arrays.asList(column) : place.table.getColumns()) {
                for (Object path : ((TableColumn) each).getCbeElementPathList()) {
                    if (each == column || ((String) path).startsWith(place.path + "/")) {
                        tests.add(databaseSpecifics.getIsNullExpression(place.alias, (TableColumn) each, true).trim());
                        break;
                    }
                }
            }
            if (tests.isEmpty()) {
                // Looked up only so a path mapped to no column, nor below one, is refused as
                // getTableColumn refuses it, instead of making an empty condition.
                place.table.getTableColumn(place.path);
            }
            return tests.size() == 1 ? tests.get(0) : "(" + String.join(" OR ", tests) + ")";
        }

        /** The condition that the value of the place compares so with the other operand. */
        private String compare(Place place, String operator, ExpressionSubTree other) throws DataStoreException {
            if (place.path.equals(EDE_VALUES)) {
                return compareValues(place, operator, other);
            }
            TableColumn column = place.table.getTableColumn(place.key());
            // A creation time compared with a string goes through the millisecond column, the
            // string read as an xsd:dateTime in UTC; a numeric constant is compared with the
            // creationTime column as it is.
            if (other.isExpressionConstant() && !other.isNumeric() && place.path.equals(EVENT + "/@creationTime")) {
                column = place.table.getTableColumn("dateTimeAsLong");
                other = number(String.valueOf(creationTimeAsLong(other.getLiteral())));
            } else if (other.isExpressionConstant() && place.path.equals(EDE_TYPE)) {
                other = number(String.valueOf(typeCode(other.getLiteral())));
            }
            return compare(operator, operand(place.alias, column), other);
        }

        /**
         * The condition that a value of the extended data element of the place compares so with the
         * constant: each value column of the types it can be compared with.
         */
        private String compareValues(Place place, String operator, ExpressionSubTree constant) throws DataStoreException {
            if (!constant.isExpressionConstant()) {
                throw new IllegalArgumentException("the values of extended data elements are compared with constants only");
            }
            String text = constant.getLiteral();
            boolean equality = operator.equals("=") || operator.equals("!=");
            String alternatives = null;
            // A constant can match several value sources, each guarded by the element's type codes
            // and ORed. A string literal '5' is compared with the string columns and, being a
            // number too, with the number columns; true and false also go to the boolean columns
            // as 1 and 0, but only with = and !=.
            for (String[] source : edeValueSources) {
                ExpressionSubTree value = null;
                if (source[3].equals("string") && !constant.isNumeric()) {
                    value = constant;
                } else if (source[3].equals("number") && isNumber(text)) {
                    value = number(text);
                } else if (source[3].equals("boolean") && equality && (text.equals("true") || text.equals("false"))) {
                    value = number(text.equals("true") ? "1" : "0");
                }
                if (value == null) {
                    continue;
                }
                String test;
                if (source[1] == null) {
                    test = compare(operator, operand(place.alias, place.table.getTableColumn(source[2])), value);
                } else {
                    Place values = new Place(table(source[1]), "t" + ++aliases, EDE, EDE);
                    test = "EXISTS (SELECT 1 FROM " + values.table.getFullyQualifiedTableName() + suffix + " " + values.alias
                            + " WHERE " + column(values, GLOBAL_ID) + " = " + column(place, GLOBAL_ID) + " AND "
                            + column(values, "elementKey") + " = " + column(place, "elementKey") + " AND "
                            + compare(operator, operand(values.alias, values.table.getTableColumn(source[2])), value) + ")";
                }
                alternatives = (alternatives == null ? "" : alternatives + " OR ")
                        + "(" + column(place, EDE_TYPE) + " IN (" + source[0] + ") AND " + test + ")";
            }
            // No source can take the constant, so the condition never holds.
            return alternatives == null ? "1 = 0" : "(" + alternatives + ")";
        }

        private ExpressionSubTree operand(String alias, TableColumn column) {
            // A nullable column carries its not-null test as the value condition, which compare()
            // ANDs before the comparison, so a row without the value fails the comparison and
            // not(...) of it holds, rather than the SQL result being unknown.
            return new ExpressionSubTree(alias + "." + column.getColumnName(), false, null, isNumeric(column),
                    column.isNullable() ? databaseSpecifics.getIsNullExpression(alias, column, true).trim() : null);
        }

        /**
         * The comparison of two values that have values; a constant compared with a number is a
         * number, compared with a string a string.
         */
        private String compare(String operator, ExpressionSubTree left, ExpressionSubTree right) {
            // A constant takes the type of the other operand: @severity = '50' compares with the
            // number 50 when the column is numeric. The right operand is matched against the
            // already converted left, so two constants compare as the right one's type.
            left = converted(left, right.isNumeric());
            right = converted(right, left.isNumeric());
            String comparison;
            // Only string equality goes through the database's string comparison; ordering and
            // numeric tests use the operator itself, with != written <>.
            if (!left.isNumeric() && !right.isNumeric() && (operator.equals("=") || operator.equals("!="))) {
                comparison = databaseSpecifics.getStringComparisonExpression(operator.equals("="), left, right);
            } else {
                comparison = left.getSqlExpression() + " " + (operator.equals("!=") ? "<>" : operator) + " "
                        + right.getSqlExpression();
            }
            // The value conditions come first, so a missing value makes the comparison false.
            return "(" + and(and(left.getValueCondition(), right.getValueCondition()), comparison) + ")";
        }

        private ExpressionSubTree converted(ExpressionSubTree operand, boolean numeric) {
            if (!operand.isExpressionConstant() || operand.isNumeric() == numeric) {
                return operand;
            }
            return numeric ? number(operand.getLiteral()) : string(operand.getLiteral());
        }

        /** The SQL value of an expression at the place: a constant, a column of the row, or arithmetic on them. */
        private ExpressionSubTree value(Node node, Place place) throws DataStoreException {
            switch (node.operator) {
            case "literal":
                return string(node.text);
            case "number":
                return number(node.text);
            case "path":
                Place at = place;
                for (Step step : node.steps) {
                    // A value operand must be one column of the current row: no predicates, no
                    // step to other rows.
                    if (!step.predicates.isEmpty() || childTable(at.table, at.path, step.name) != null) {
                        throw new IllegalArgumentException("the value " + step.name + " is not one value of the row");
                    }
                    at = new Place(at.table, at.alias, at.path + "/" + step.name, at.base);
                }
                // These values may lie in other tables under several types, so they are only
                // walked, never read as one value.
                if (at.path.equals(EDE_VALUES)) {
                    throw new IllegalArgumentException("the values of extended data elements are compared with constants only");
                }
                return operand(at.alias, at.table.getTableColumn(at.key()));
            case "string-length":
                ExpressionSubTree string = value(node.operands[0], place);
                // The length is a number that has a value when its string does.
                return new ExpressionSubTree(databaseSpecifics.getLengthFunction().trim() + "(" + string.getSqlExpression() + ")",
                        false, null, true, string.getValueCondition());
            case "negate":
                ExpressionSubTree negated = numeric(value(node.operands[0], place));
                return new ExpressionSubTree("-" + negated.getSqlExpression(), false, null, true, negated.getValueCondition());
            case "+":
            case "-":
            case "*":
            case "mod":
                ExpressionSubTree left = numeric(value(node.operands[0], place));
                ExpressionSubTree right = numeric(value(node.operands[1], place));
                // mod goes through the database's expression; the others are parenthesized so
                // nesting keeps its order.
                String sql = node.operator.equals("mod")
                        ? databaseSpecifics.getModExpression("MOD", left.getSqlExpression(), right.getSqlExpression())
                        : "(" + left.getSqlExpression() + " " + node.operator + " " + right.getSqlExpression() + ")";
                return new ExpressionSubTree(sql, false, null, true, and(left.getValueCondition(), right.getValueCondition()));
            default:
                throw new IllegalArgumentException("the " + node.operator + " expression is not a value");
            }
        }

        private ExpressionSubTree numeric(ExpressionSubTree operand) {
            // A constant is turned into a number, a non-numeric literal being refused; a column
            // must already be numeric.
            if (operand.isExpressionConstant()) {
                return converted(operand, true);
            }
            if (!operand.isNumeric()) {
                throw new IllegalArgumentException(operand.getSqlExpression() + " is not a number");
            }
            return operand;
        }
    }

    /** The UTC milliseconds of an xsd:dateTime, as the event model reads a creation time. */
    private static long creationTimeAsLong(String dateTime) {
        // A time the event model cannot read becomes an invalid selector.
        CommonBaseEvent event = EventFactory.eINSTANCE.createCommonBaseEvent();
        event.setCreationTime(dateTime);
        try {
            return event.getCreationTimeAsLong();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + dateTime + "' is not a date and time");
        }
    }

    /** The code of the extended data element type of that name, as the event model codes it. */
    private static int typeCode(String name) {
        ExtendedDataElement element = EventFactory.eINSTANCE.createExtendedDataElement();
        // Tries every code from 0 to 19 and keeps the first whose name matches.
        for (int code = 0; code <= 19; code++) {
            element.setTypeAsInt(code);
            if (element.getType().equals(name)) {
                return code;
            }
        }
        throw new IllegalArgumentException("'" + name + "' is not an extended data element type");
    }

    /** A parsed expression: an operator and its operands, a literal, a number or a location path. */
    private static final class Node {
        final String operator;
        final Node[] operands;
        final String text;
        final List<Step> steps;

        Node(String operator, String text, List<Step> steps, Node... operands) {
            this.operator = operator;
            this.text = text;
            this.steps = steps;
            this.operands = operands;
        }
    }

    /** A step of a location path: an element name or @attribute, and its predicates. */
    private static final class Step {
        final String name;
        final List<Node> predicates = new ArrayList<>();

        Step(String name) {
            this.name = name;
        }
    }

    /** Parses an event selector (recursive descent over the XPath 1.0 expression grammar). */
    private static final class Parser {

        private final List<String> tokens = new ArrayList<>();
        private int at;

        Parser(String selector) {
            if (selector == null) {
                throw new IllegalArgumentException("there is no event selector");
            }
            Matcher token = TOKEN.matcher(selector);
            int end = 0;
            // Tokens must follow one another with only whitespace between; at the first character
            // no token starts with, the rest is refused below.
            while (token.find(end) && token.start() == end) {
                tokens.add(token.group(1));
                end = token.end();
            }
            if (selector.substring(end).trim().length() > 0) {
                throw new IllegalArgumentException("unexpected text at " + selector.substring(end).trim());
            }
        }

        /** The predicate of the selector, or null when it selects all events. */
        Node selector() {
            // A leading / is optional; several predicates on CommonBaseEvent are ANDed, and any
            // text after them is refused.
            accept("/");
            expect(EVENT);
            Node predicate = null;
            while (accept("[")) {
                Node next = or();
                expect("]");
                predicate = predicate == null ? next : new Node("and", null, null, predicate, next);
            }
            if (at < tokens.size()) {
                throw unexpected();
            }
            return predicate;
        }

        private Node or() {
            Node node = and();
            while (accept("or")) {
                node = new Node("or", null, null, node, and());
            }
            return node;
        }

        private Node and() {
            Node node = binary(0);
            while (accept("and")) {
                node = new Node("and", null, null, node, binary(0));
            }
            return node;
        }

        /** The operators by precedence: equality, relational, additive, multiplicative. */
        private static final List<List<String>> OPERATORS = List.of(List.of("=", "!="), List.of("<", "<=", ">", ">="),
                List.of("+", "-"), List.of("*", "mod"));

        /**
         * Each level parses the tighter one beneath it and builds left-associative nodes: a - b -
         * c is (a - b) - c.
         */
        private Node binary(int level) {
            if (level == OPERATORS.size()) {
                return unary();
            }
            Node node = binary(level + 1);
            while (at < tokens.size() && OPERATORS.get(level).contains(tokens.get(at))) {
                node = new Node(tokens.get(at++), null, null, node, binary(level + 1));
            }
            return node;
        }

        private Node unary() {
            // Unary minus binds tighter than every binary operator and may repeat.
            if (accept("-")) {
                return new Node("negate", null, null, unary());
            }
            String token = next();
            if (token.equals("(")) {
                Node node = or();
                expect(")");
                return node;
            }
            if (token.startsWith("'") || token.startsWith("\"")) {
                return new Node("literal", token.substring(1, token.length() - 1), null);
            }
            // Numbers may start with a dot, as .5.
            if (Character.isDigit(token.charAt(0)) || token.startsWith(".")) {
                return new Node("number", token, null);
            }
            // not and string-length are functions only when followed by (; otherwise the token is
            // read again as a step name.
            if ((token.equals("not") || token.equals("string-length")) && accept("(")) {
                Node node = new Node(token, null, null, or());
                expect(")");
                return node;
            }
            at--;
            List<Step> steps = new ArrayList<>();
            do {
                Step step = new Step(accept("@") ? "@" + name() : name());
                while (accept("[")) {
                    step.predicates.add(or());
                    expect("]");
                }
                steps.add(step);
            } while (accept("/"));
            return new Node("path", null, steps);
        }

        private String name() {
            String token = next();
            // Refuses numbers, literals and symbols where a step name is due.
            if (!Character.isLetter(token.charAt(0)) && token.charAt(0) != '_') {
                throw new IllegalArgumentException("a name is expected at " + token);
            }
            return token;
        }

        private String next() {
            if (at == tokens.size()) {
                throw new IllegalArgumentException("the event selector ends early");
            }
            return tokens.get(at++);
        }

        private boolean accept(String token) {
            if (at < tokens.size() && tokens.get(at).equals(token)) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(String token) {
            if (!accept(token)) {
                throw at < tokens.size() ? unexpected() : new IllegalArgumentException("the event selector ends early");
            }
        }

        private IllegalArgumentException unexpected() {
            return new IllegalArgumentException("unexpected " + tokens.get(at));
        }
    }
}
