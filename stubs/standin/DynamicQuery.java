/*
 * Stand-in of WebSphere's dynamic query service (not the product's code): the session bean behind
 * com/ibm/websphere/ejbquery/Query (remote) and java:comp/env/ejb/LocalQuery (local) in bindings.txt.
 * It translates an EJB query into SQL on the Derby database of the CMP beans the query names, reading
 * the query metadata of their deploy code (the AdaptorBinding's getMetadata: the table, the bean's
 * fields, and the view that maps each field, relationships included, to columns). The subset read:
 *   SELECT [DISTINCT] item [AS name], ... FROM Schema [AS] x | IN(x.path) [AS] y, ...
 *   [WHERE condition] [GROUP BY ...] [HAVING condition] [ORDER BY ...]
 * An item is OBJECT(x), x, a path to a single-valued relationship (each gives the bean's EJB object,
 * remote or local as the service), a path to a field, or an expression (aggregates included). Paths
 * navigate single-valued relationships (inner joins); ?n is parameter n (parameters[n-1]); other
 * words, operators and literals go to Derby as written.
 */
package standin;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ejs.container.EJSHome;
import com.ibm.websphere.ejbquery.IQueryTuple;
import com.ibm.websphere.ejbquery.QueryException;
import com.ibm.websphere.ejbquery.QueryIterator;
import com.ibm.websphere.ejbquery.QueryLocalIterator;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;

public class DynamicQuery {

    public void ejbCreate() {
    }

    /** The remote service: the rows after the first skipRows, at most maxRows, with remote EJB objects. */
    public QueryIterator executeQuery(String query, Object[] parameters, Properties properties, int skipRows, int maxRows) throws QueryException {
        return run(query, parameters, true, skipRows, maxRows);
    }

    /** The local service: all rows, with local EJB objects. */
    public QueryLocalIterator executeQuery(String query, Object[] parameters, Properties properties) throws QueryException {
        return run(query, parameters, false, 0, Integer.MAX_VALUE);
    }

    /** The plan: the SQL the query runs, as Derby prepares it. */
    public String prepareQuery(String query, Object[] parameters, Properties properties) throws QueryException {
        Translation translation = new Translation(query);
        try (Connection connection = connection(translation.db)) {
            connection.prepareStatement(translation.sql).close();
        } catch (SQLException e) {
            throw new QueryException(e.getMessage(), e);
        }
        return translation.sql;
    }

    private static Result run(String query, Object[] parameters, boolean remote, int skipRows, int maxRows) throws QueryException {
        Translation translation = new Translation(query);
        Result result = new Result(translation.names);
        try (Connection connection = connection(translation.db);
                PreparedStatement statement = connection.prepareStatement(translation.sql)) {
            for (int i = 0; i < translation.parameters.size(); i++) {
                int n = translation.parameters.get(i);
                if (parameters == null || n < 1 || n > parameters.length) {
                    throw new QueryException("No value is given for parameter ?" + n);
                }
                Object value = parameters[n - 1];
                if (value instanceof Calendar) {
                    value = new Timestamp(((Calendar) value).getTimeInMillis());
                } else if (value instanceof Character) {
                    value = value.toString();
                }
                statement.setObject(i + 1, value);
            }
            try (ResultSet rows = statement.executeQuery()) {
                for (int row = 0; result.rows.size() < maxRows && rows.next(); row++) {
                    if (row >= skipRows) {
                        result.rows.add(translation.tuple(rows, remote));
                    }
                }
            }
        } catch (SQLException e) {
            throw new QueryException(e.getMessage(), e);
        }
        return result;
    }

    /** A connection to the database (in the caller's transaction if there is one), made on first use. */
    private static Connection connection(String db) throws QueryException, SQLException {
        try {
            return Container.dataSource(db).getConnection();
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new QueryException(e.toString(), e);
        }
    }

    /** The rows of a query, each an IQueryTuple. */
    static class Result implements QueryIterator, QueryLocalIterator {
        private static final long serialVersionUID = 1L;

        private final List<String> names;
        private final List<Object[]> rows = new ArrayList<>();
        private int next;

        Result(List<String> names) {
            this.names = names;
        }

        public int getFieldsCount() {
            return names.size();
        }

        public String getFieldName(int i) {
            return names.get(i - 1);
        }

        public boolean hasNext() {
            return next < rows.size();
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object[] row = rows.get(next++);
            return (IQueryTuple) i -> row[i - 1];
        }
    }

    // ---------------------------------------------------------------- the beans' query metadata

    /** An abstract schema: one CMP bean, its table, its fields' columns and its relationships. */
    static class Schema {
        String name, db, homeBeanClass, table;
        String[] keyColumns;
        final Map<String, String> columns = new HashMap<>();
        final Map<String, Relation> relations = new HashMap<>();

        /** The schema of the deploy code's metadata; its aliases go into the alias -> schema map. */
        Schema(String db, String homeBeanClass, Object[] metadata, Map<String, String> aliasSchemas) {
            this.db = db;
            this.homeBeanClass = homeBeanClass;
            OSQLExternalCatalogType bean = null;
            String view = null;
            for (Object entry : metadata) {
                if (entry instanceof OSQLExternalCatalogRDBAlias) {
                    OSQLExternalCatalogRDBAlias alias = (OSQLExternalCatalogRDBAlias) entry;
                    table = alias.table;
                    aliasSchemas.put(alias.schema + "_" + alias.alias, alias.schema);
                } else if (entry instanceof OSQLExternalCatalogType) {
                    OSQLExternalCatalogType type = (OSQLExternalCatalogType) entry;
                    if (type.beanClass == null) {
                        keyColumns = type.keys;
                    } else {
                        bean = type;
                    }
                } else if (entry instanceof OSQLExternalCatalogView) {
                    view = ((OSQLExternalCatalogView) entry).query;
                }
            }
            if (bean == null || view == null) {
                return; // deploy code without query metadata: no abstract schema to query
            }
            name = bean.schema;
            // the view selects one item per field of the bean: t1.COLUMN or a relationship's subselect
            List<String> items = split(view.substring(view.indexOf(' ') + 1, view.lastIndexOf(" from _this")));
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i).trim();
                if (item.startsWith("(")) {
                    relations.put(bean.columns[i].name, new Relation(item));
                } else {
                    columns.put(bean.columns[i].name, item.substring(item.indexOf('.') + 1));
                }
            }
        }

        String keyColumn() throws QueryException {
            // Throwing here makes OBJECT(x), object-valued paths and object comparisons fail in
            // this stub for any bean whose key spans more than one column, whereas EJB QL itself
            // lets beans with compound keys be selected and compared.
            if (keyColumns.length != 1) {
                throw new QueryException("The abstract schema " + name + " has a compound key, which this query service does not compare");
            }
            return keyColumns[0];
        }
    }

    private static final Pattern SUBSELECT = Pattern.compile("(?is)\\(select\\s+(nest\\s*\\()?.*?\\s+from\\s+(\\w+)\\s+\\w+\\s+where\\s+(.*)\\)");
    private static final Pattern CONDITION = Pattern.compile("\\w+\\.(\\w+)\\s*=\\s*t1\\.(\\w+)");

    /** A relationship: its target's alias, its cardinality, and its (target column, own column) pairs. */
    static class Relation {
        final String targetAlias;
        final boolean many;
        final List<String[]> pairs = new ArrayList<>();

        Relation(String subselect) {
            Matcher matcher = SUBSELECT.matcher(subselect);
            matcher.matches();
            many = matcher.group(1) != null;
            targetAlias = matcher.group(2);
            for (Matcher condition = CONDITION.matcher(matcher.group(3)); condition.find();) {
                pairs.add(new String[] { condition.group(1), condition.group(2) });
            }
        }

        Schema target() throws QueryException {
            return schema(aliasSchemas.get(targetAlias));
        }
    }

    private static Map<String, Schema> schemas;
    private static final Map<String, String> aliasSchemas = new HashMap<>();

    /** The schema of that name among the entity bindings of bindings.txt whose deploy code is built. */
    static synchronized Schema schema(String name) throws QueryException {
        if (schemas == null) {
            Map<String, Schema> found = new HashMap<>();
            try {
                for (String[] binding : Naming.declaredBindings().values()) {
                    if (binding[0].equals("entity")) {
                        EJBAdapterBinding adapterBinding;
                        try {
                            adapterBinding = EJSHome.adapterBinding(Class.forName(binding[3]), CmpContainer.backendId());
                        } catch (ReflectiveOperationException | LinkageError e) {
                            continue; // a bean whose deploy code is not in the build
                        }
                        Schema schema = new Schema(binding[1], binding[2], adapterBinding.getMetadata(), aliasSchemas);
                        if (schema.name != null) {
                            found.put(schema.name, schema);
                        }
                    }
                }
            } catch (NamingException e) {
                throw new QueryException(e.toString(), e);
            }
            schemas = found;
        }
        Schema schema = schemas.get(name);
        if (schema == null) {
            throw new QueryException("Unknown abstract schema name " + name);
        }
        return schema;
    }

    /** The parts of a list separated by commas outside parentheses. */
    private static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) {
                parts.add(list.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(list.substring(start));
        return parts;
    }

    // ---------------------------------------------------------------- EJB query -> SQL

    private static final Pattern TOKEN = Pattern.compile("\\s*(?:('(?:[^']|'')*')|(\\?\\d+)|([A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)*)"
            + "|(\\d+(?:\\.\\d*)?(?:[eE][+-]?\\d+)?)|(<>|<=|>=|[=<>+\\-*/(),]))");

    private static class Token {
        final String text;
        final int start, end;
        final boolean parameter, identifier;

        Token(Matcher matcher) {
            text = matcher.group().trim();
            end = matcher.end();
            start = end - text.length();
            parameter = matcher.group(2) != null;
            identifier = matcher.group(3) != null;
        }

        boolean is(String word) {
            return text.equalsIgnoreCase(word);
        }
    }

    /** An identification variable (or a navigation): its schema and its table's alias in the SQL. */
    private static class Var {
        final Schema schema;
        final String alias;

        Var(Schema schema, String alias) {
            this.schema = schema;
            this.alias = alias;
        }
    }

    /** An object-valued path: the schema of the object and the SQL of its key. */
    private static class Ref {
        final Schema schema;
        final String key;

        Ref(Schema schema, String key) {
            this.schema = schema;
            this.key = key;
        }
    }

    /** One query translated: its SQL, the parameter numbers of its ?s in order, its fields. */
    static class Translation {
        String db, sql;
        final List<Integer> parameters = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        private final List<Schema> fieldSchemas = new ArrayList<>();
        private final String query;
        private final Map<String, Var> vars = new HashMap<>();
        private final Map<String, Var> navigations = new HashMap<>();
        private final List<String> from = new ArrayList<>();
        private final List<String> joins = new ArrayList<>();

        Translation(String query) throws QueryException {
            this.query = query;
            List<Token> tokens = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(query);
            for (int at = 0; !query.substring(at).isBlank(); at = matcher.end()) {
                if (!matcher.region(at, query.length()).lookingAt()) {
                    int position = at + query.substring(at).length() - query.substring(at).stripLeading().length();
                    throw new QueryException("Unexpected character '" + query.charAt(position) + "' at position " + (position + 1));
                }
                tokens.add(new Token(matcher));
            }
            if (tokens.isEmpty() || !tokens.get(0).is("SELECT")) {
                throw new QueryException("An EJB query begins with SELECT");
            }
            // the clauses: SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY (keyword -> its tokens)
            Map<String, List<Token>> clauses = new HashMap<>();
            String clause = "SELECT";
            int depth = 0, start = 1;
            for (int i = 1; i <= tokens.size(); i++) {
                Token token = i < tokens.size() ? tokens.get(i) : null;
                String word = token == null ? "" : token.text.toUpperCase();
                depth += token == null ? 0 : token.is("(") ? 1 : token.is(")") ? -1 : 0;
                if (token == null || depth == 0 && List.of("FROM", "WHERE", "GROUP", "HAVING", "ORDER").contains(word)) {
                    if (clauses.put(clause, tokens.subList(start, i)) != null) {
                        throw new QueryException("The query has two " + clause + " clauses");
                    }
                    boolean by = token != null && (word.equals("GROUP") || word.equals("ORDER"));
                    if (by && (i + 1 >= tokens.size() || !tokens.get(i + 1).is("BY"))) {
                        throw new QueryException(word + " must be followed by BY");
                    }
                    clause = by ? word + " BY" : word;
                    start = by ? i + 2 : i + 1;
                    i = by ? i + 1 : i;
                }
            }
            if (clauses.get("FROM") == null) {
                throw new QueryException("An EJB query needs a FROM clause");
            }
            for (List<Token> declaration : split(clauses.get("FROM"))) {
                declare(declaration);
            }
            String select = select(clauses.get("SELECT"));
            StringBuilder sql = new StringBuilder(select);
            String where = clauses.containsKey("WHERE") ? expression(clauses.get("WHERE")) : null;
            List<String> tail = new ArrayList<>();
            for (String part : new String[] { "GROUP BY", "HAVING", "ORDER BY" }) {
                if (clauses.containsKey(part)) {
                    tail.add(" " + part + " " + expression(clauses.get(part)));
                }
            }
            sql.append(" FROM ").append(String.join(", ", from));
            List<String> conditions = new ArrayList<>(joins);
            if (where != null) {
                conditions.add("(" + where + ")");
            }
            if (!conditions.isEmpty()) {
                sql.append(" WHERE ").append(String.join(" AND ", conditions));
            }
            this.sql = sql.append(String.join("", tail)).toString();
        }

        /** The value of each field of the current row: a column's value, or the EJB object of a key. */
        Object[] tuple(ResultSet rows, boolean remote) throws SQLException, QueryException {
            Object[] tuple = new Object[names.size()];
            for (int i = 0; i < tuple.length; i++) {
                tuple[i] = rows.getObject(i + 1);
                Schema schema = fieldSchemas.get(i);
                if (schema != null && tuple[i] != null) {
                    try {
                        EJSHome home = CmpContainer.home(schema.homeBeanClass);
                        Method keyFromFields = null;
                        for (Method method : home.getClass().getMethods()) {
                            if (method.getName().equals("keyFromFields") && method.getParameterCount() == 1) {
                                keyFromFields = method;
                            }
                        }
                        Object key = keyFromFields.invoke(home, tuple[i]);
                        tuple[i] = remote ? home.activateBean(key) : home.activateBean_Local(key);
                    } catch (Exception e) {
                        throw new QueryException("Cannot activate the " + schema.name + " of key " + tuple[i] + ": " + e, e);
                    }
                }
            }
            return tuple;
        }

        /** Declares Schema [AS] x, or IN(x.path) [AS] y. */
        private void declare(List<Token> declaration) throws QueryException {
            int size = declaration.size();
            Token variable = declaration.get(size - 1);
            boolean as = size > 2 && declaration.get(size - 2).is("AS");
            Var var;
            if (size == (as ? 3 : 2) && declaration.get(0).identifier) {
                var = newVar(schema(declaration.get(0).text));
            } else if (size == (as ? 6 : 5) && declaration.get(0).is("IN") && declaration.get(1).is("(") && declaration.get(3).is(")")) {
                String[] path = declaration.get(2).text.split("\\.");
                var = variable(path[0]);
                for (int i = 1; i < path.length; i++) {
                    var = navigate(var, path[i], i == path.length - 1);
                }
            } else {
                throw new QueryException("Cannot read the declaration " + text(declaration));
            }
            if (!variable.identifier || variable.text.contains(".") || vars.put(variable.text.toLowerCase(), var) != null) {
                throw new QueryException("Not a new identification variable: " + variable.text);
            }
        }

        /** The SELECT list; each item a field of the result. */
        private String select(List<Token> items) throws QueryException {
            boolean distinct = !items.isEmpty() && items.get(0).is("DISTINCT");
            List<String> columns = new ArrayList<>();
            for (List<Token> item : split(items.subList(distinct ? 1 : 0, items.size()))) {
                int size = item.size();
                String name = text(item);
                if (size > 2 && item.get(size - 2).is("AS")) {
                    name = item.get(size - 1).text;
                    item = item.subList(0, size - 2);
                }
                Object value = null;
                if (item.size() == 4 && item.get(0).is("OBJECT") && item.get(1).is("(") && item.get(3).is(")")) {
                    Var var = variable(item.get(2).text);
                    value = new Ref(var.schema, var.alias + "." + var.schema.keyColumn());
                } else if (item.size() == 1 && item.get(0).identifier && isPath(item.get(0).text)) {
                    value = resolve(item.get(0).text);
                }
                names.add(name);
                fieldSchemas.add(value instanceof Ref ? ((Ref) value).schema : null);
                columns.add(value instanceof Ref ? ((Ref) value).key : value != null ? (String) value : expression(item));
            }
            return "SELECT " + (distinct ? "DISTINCT " : "") + String.join(", ", columns);
        }

        /** An expression in SQL: paths as columns (objects as their keys), ?n as ?, the rest as written. */
        private String expression(List<Token> tokens) throws QueryException {
            List<String> sql = new ArrayList<>();
            for (Token token : tokens) {
                if (token.parameter) {
                    parameters.add(Integer.valueOf(token.text.substring(1)));
                    sql.add("?");
                } else if (token.identifier && isPath(token.text)) {
                    Object value = resolve(token.text);
                    sql.add(value instanceof Ref ? ((Ref) value).key : (String) value);
                } else {
                    sql.add(token.text);
                }
            }
            return String.join(" ", sql);
        }

        private boolean isPath(String word) {
            return word.contains(".") || vars.containsKey(word.toLowerCase());
        }

        /** A path: the SQL of a field's column, or a Ref for an object. */
        private Object resolve(String path) throws QueryException {
            String[] parts = path.split("\\.");
            Var var = variable(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String column = var.schema.columns.get(parts[i]);
                if (column != null) {
                    if (i < parts.length - 1) {
                        throw new QueryException("The field " + parts[i] + " of " + var.schema.name + " is not a relationship: " + path);
                    }
                    return var.alias + "." + column;
                }
                Relation relation = var.schema.relations.get(parts[i]);
                if (i == parts.length - 1 && relation != null && !relation.many && relation.pairs.size() == 1
                        && relation.pairs.get(0)[0].equals(relation.target().keyColumn())) {
                    // the object's key is this bean's foreign key column: no join
                    return new Ref(relation.target(), var.alias + "." + relation.pairs.get(0)[1]);
                }
                var = navigate(var, parts[i], false);
            }
            return new Ref(var.schema, var.alias + "." + var.schema.keyColumn());
        }

        private Var variable(String name) throws QueryException {
            Var var = vars.get(name.toLowerCase());
            if (var == null) {
                throw new QueryException("Unknown identification variable " + name);
            }
            return var;
        }

        /** The relationship of the variable, joined (single-valued ones once each). */
        private Var navigate(Var var, String field, boolean many) throws QueryException {
            Relation relation = var.schema.relations.get(field);
            if (relation == null) {
                throw new QueryException("The abstract schema " + var.schema.name + " has no field " + field);
            }
            if (relation.many != many) {
                throw new QueryException("The relationship " + field + " of " + var.schema.name
                        + (many ? " is single-valued; IN(...) declares the members of a collection" : " is a collection: declare its members with IN(...)"));
            }
            Var target = navigations.get(var.alias + "." + field);
            if (target == null || many) {
                target = newVar(relation.target());
                for (String[] pair : relation.pairs) {
                    joins.add(target.alias + "." + pair[0] + " = " + var.alias + "." + pair[1]);
                }
                navigations.put(var.alias + "." + field, target);
            }
            return target;
        }

        private Var newVar(Schema schema) throws QueryException {
            if (db != null && !db.equals(schema.db)) {
                throw new QueryException("The abstract schema " + schema.name + " is in another database than the query's other beans");
            }
            db = schema.db;
            Var var = new Var(schema, "t" + (from.size() + 1));
            from.add(schema.table + " " + var.alias);
            return var;
        }

        /** The parts of a token list separated by commas outside parentheses. */
        private static List<List<Token>> split(List<Token> tokens) throws QueryException {
            List<List<Token>> parts = new ArrayList<>();
            int depth = 0, start = 0;
            for (int i = 0; i <= tokens.size(); i++) {
                Token token = i < tokens.size() ? tokens.get(i) : null;
                depth += token == null ? 0 : token.is("(") ? 1 : token.is(")") ? -1 : 0;
                if (token == null || depth == 0 && token.is(",")) {
                    if (i == start) {
                        throw new QueryException("Something is missing before a comma or at the end of a clause");
                    }
                    parts.add(tokens.subList(start, i));
                    start = i + 1;
                }
            }
            return parts;
        }

        /** The text of the tokens in the query. */
        private String text(List<Token> tokens) {
            return query.substring(tokens.get(0).start, tokens.get(tokens.size() - 1).end);
        }
    }
}
