/*
 * Stand-in of WebSphere's EJB container (not the product's code): session beans behind generic
 * proxy homes, one JDBC transaction per business call (setRollbackOnly rolls it back), and the
 * embedded Derby data sources, each made from its DDL (src/main/resources/ddl/<db>.sql) when it is
 * first used. The bindings file bindings.txt says what the naming stand-in binds where:
 *   <name> session <home interface> <bean class>   a session bean behind its home
 *   <name> session <bean class>                    a session bean without home: a NoInterfaceView
 *   <name> datasource <db>                          the Derby data source of database <db>
 *   <name> object <class>                           an instance of the class (public no-arg constructor)
 *   <name> entity <db> <home bean> <Concrete bean> <local home interface>   a CMP entity bean's local home (CmpContainer)
 */
package standin;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.AccessController;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.security.auth.Subject;
import javax.sql.DataSource;

public class Container {

    /** Wraps each business call of a session bean (e.g. to carry a context from caller to bean). */
    public interface Interceptor {
        Object around(Callable<Object> call) throws Exception;
    }

    public static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private static final ClassLoader LOADER = Container.class.getClassLoader();

    /** Makes the object of a binding of bindings.txt: its kind, then its arguments. */
    static Object create(String[] binding) throws Exception {
        switch (binding[0]) {
        case "session":
            if (binding.length == 2) {
                return new NoInterfaceView(Class.forName(binding[1]));
            }
            return sessionHome(Class.forName(binding[1]), Class.forName(binding[2]));
        case "datasource":
            return dataSource(binding[1]);
        case "object":
            return Class.forName(binding[1]).getConstructor().newInstance();
        case "entity":
            return CmpContainer.localHome(binding);
        default:
            throw new IllegalArgumentException("Unknown binding kind " + binding[0]);
        }
    }

    // ---------------------------------------------------------------- transactions

    private static class Transaction {
        final Map<String, Connection> connections = new HashMap<>();
        boolean rollbackOnly;
    }

    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();

    /** Begins a transaction on this thread. */
    public static void begin() {
        if (CURRENT.get() != null) {
            throw new IllegalStateException("A transaction is already active");
        }
        CURRENT.set(new Transaction());
    }

    /** Ends this thread's transaction: commits unless told not to or marked rollback-only. */
    public static void end(boolean commit) throws SQLException {
        Transaction tx = CURRENT.get();
        if (tx == null) {
            throw new IllegalStateException("No transaction is active");
        }
        CURRENT.remove();
        SQLException failure = null;
        for (Connection connection : tx.connections.values()) {
            try {
                if (commit && !tx.rollbackOnly) {
                    connection.commit();
                } else {
                    connection.rollback();
                }
                connection.close();
            } catch (SQLException e) {
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    public static boolean inTransaction() {
        return CURRENT.get() != null;
    }

    public static void setRollbackOnly() {
        if (CURRENT.get() == null) {
            throw new IllegalStateException("No transaction is active");
        }
        CURRENT.get().rollbackOnly = true;
    }

    public static boolean getRollbackOnly() {
        return CURRENT.get() != null && CURRENT.get().rollbackOnly;
    }

    /**
     * Runs the work in the caller's transaction, or in a new one that ends with it: committed when
     * the work returns or throws a checked exception, rolled back on an unchecked one.
     */
    public static Object required(Callable<Object> work) throws Exception {
        if (CURRENT.get() != null) {
            return work.call();
        }
        begin();
        boolean commit = false;
        try {
            Object result = work.call();
            commit = true;
            return result;
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            commit = true;
            throw e;
        } finally {
            end(commit);
        }
    }

    // ---------------------------------------------------------------- data sources

    private static final Map<String, DataSource> DATA_SOURCES = new HashMap<>();

    /** The data source of the Derby database, made from its DDL on first use. */
    public static synchronized DataSource dataSource(String db) throws Exception {
        DataSource dataSource = DATA_SOURCES.get(db);
        if (dataSource == null) {
            try (Connection connection = DriverManager.getConnection("jdbc:derby:memory:" + db + ";create=true")) {
                applyDdl(connection, db);
            }
            dataSource = (DataSource) Proxy.newProxyInstance(LOADER, new Class<?>[] { DataSource.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getConnection":
                    return getConnection(db);
                case "toString":
                    return "DataSource(" + db + ")";
                case "hashCode":
                    return db.hashCode();
                case "equals":
                    return proxy == args[0];
                case "getLoginTimeout":
                    return 0;
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
            DATA_SOURCES.put(db, dataSource);
        }
        return dataSource;
    }

    private static void applyDdl(Connection connection, String db) throws Exception {
        try (InputStream in = Container.class.getResourceAsStream("/ddl/" + db + ".sql")) {
            if (in == null) {
                return;
            }
            String ddl = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*--.*$", "");
            try (Statement statement = connection.createStatement()) {
                for (String sql : ddl.split(";\\s*(\\r?\\n|$)")) {
                    if (!sql.isBlank()) {
                        statement.execute(sql.trim());
                    }
                }
            }
        }
    }

    /**
     * A connection to the Derby database: in a transaction, the transaction's own connection
     * (closing it does nothing); outside one, a new auto-commit connection.
     */
    public static Connection getConnection(String db) throws SQLException {
        Transaction tx = CURRENT.get();
        if (tx == null) {
            return DriverManager.getConnection("jdbc:derby:memory:" + db);
        }
        Connection connection = tx.connections.get(db);
        if (connection == null) {
            connection = DriverManager.getConnection("jdbc:derby:memory:" + db);
            connection.setAutoCommit(false);
            tx.connections.put(db, connection);
        }
        Connection target = connection;
        return (Connection) Proxy.newProxyInstance(LOADER, new Class<?>[] { Connection.class }, (proxy, method, args) -> {
            if (method.getName().equals("close")) {
                return null;
            }
            if (method.getName().equals("isClosed")) {
                return target.isClosed();
            }
            return call(target, method, args);
        });
    }

    // ---------------------------------------------------------------- session beans

    /** A home of the session bean: each create method makes a bean and returns its component proxy. */
    static Object sessionHome(Class<?> homeInterface, Class<?> beanClass) {
        boolean remote = EJBHome.class.isAssignableFrom(homeInterface);
        Class<?>[] types = remote ? new Class<?>[] { homeInterface, org.omg.CORBA.Object.class } : new Class<?>[] { homeInterface };
        return Proxy.newProxyInstance(LOADER, types, (home, method, args) -> {
            if (method.getName().startsWith("create")) {
                return newBean(home, beanClass, method, args, remote);
            }
            return objectMethod(home, method, args, "home of " + beanClass.getName());
        });
    }

    private static Object newBean(Object home, Class<?> beanClass, Method create, Object[] args, boolean remote) throws Exception {
        Object bean = beanClass.getConstructor().newInstance();
        Object[] component = new Object[1];
        InvocationHandler handler = (proxy, method, margs) -> {
            switch (method.getName()) {
            case "remove":
                if (method.getParameterCount() == 0) {
                    businessCall(bean, beanClass.getMethod("ejbRemove"), null, remote);
                    return null;
                }
                break;
            case "isIdentical":
                return proxy == margs[0];
            case "getEJBHome":
            case "getEJBLocalHome":
                return home;
            default:
                if (method.getDeclaringClass() != Object.class) {
                    return businessCall(bean, beanClass.getMethod(method.getName(), method.getParameterTypes()), margs, remote);
                }
            }
            return objectMethod(proxy, method, margs, beanClass.getName());
        };
        component[0] = Proxy.newProxyInstance(LOADER, new Class<?>[] { create.getReturnType() }, handler);
        if (bean instanceof SessionBean) {
            ((SessionBean) bean).setSessionContext(sessionContext(component));
        }
        String ejbCreate = "ejbC" + create.getName().substring(1);
        call(bean, beanClass.getMethod(ejbCreate, create.getParameterTypes()), args);
        return component[0];
    }

    /** Runs a business method of the bean through the interceptors, in a transaction. */
    static Object businessCall(Object bean, Method method, Object[] args, boolean remote) throws Exception {
        Callable<Object> call = () -> call(bean, method, args);
        for (Interceptor interceptor : INTERCEPTORS) {
            Callable<Object> inner = call;
            call = () -> interceptor.around(inner);
        }
        try {
            return required(call);
        } catch (RuntimeException e) {
            if (remote) {
                throw new RemoteException(e.toString(), e);
            }
            throw e instanceof EJBException ? e : new EJBException(e);
        }
    }

    /** The session context of a bean: rollback-only marking, its component and its caller. */
    private static SessionContext sessionContext(Object[] component) {
        return (SessionContext) Proxy.newProxyInstance(LOADER, new Class<?>[] { SessionContext.class }, (proxy, method, args) -> {
            switch (method.getName()) {
            case "setRollbackOnly":
                setRollbackOnly();
                return null;
            case "getRollbackOnly":
                return getRollbackOnly();
            case "getEJBObject":
            case "getEJBLocalObject":
                return component[0];
            case "getCallerPrincipal":
                return callerPrincipal();
            case "isCallerInRole":
                return false;
            default:
                return objectMethod(proxy, method, args, "SessionContext");
            }
        });
    }

    /** The first principal of the caller's subject (WSSubject.doAs), or UNAUTHENTICATED. */
    @SuppressWarnings("removal")
    static Principal callerPrincipal() {
        Subject subject = Subject.getSubject(AccessController.getContext());
        if (subject != null && !subject.getPrincipals().isEmpty()) {
            return subject.getPrincipals().iterator().next();
        }
        return () -> "UNAUTHENTICATED";
    }

    /**
     * The view of a session bean that has no home or component interface in the project (its
     * client is absent): its business methods called by name, each in a transaction.
     */
    public static class NoInterfaceView {
        private final Object bean;

        NoInterfaceView(Class<?> beanClass) throws Exception {
            bean = beanClass.getConstructor().newInstance();
            if (bean instanceof SessionBean) {
                ((SessionBean) bean).setSessionContext(sessionContext(new Object[] { this }));
            }
            call(bean, beanClass.getMethod("ejbCreate"), null);
        }

        /** Calls the public business method of that name whose parameters take the arguments. */
        public Object invoke(String name, Object... args) throws Exception {
            for (Method method : bean.getClass().getMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return businessCall(bean, method, args, false);
                }
            }
            throw new NoSuchMethodException(bean.getClass().getName() + "." + name);
        }

        private static boolean accepts(Class<?>[] types, Object[] args) {
            if (types.length != args.length) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                Class<?> type = types[i].isPrimitive()
                        ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
                if (args[i] != null ? !type.isInstance(args[i]) : types[i].isPrimitive()) {
                    return false;
                }
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- reflection

    /** Invokes the method, throwing what it throws. */
    public static Object call(Object target, Method method, Object[] args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    /** The Object methods of a proxy; any other method is not supported. */
    static Object objectMethod(Object proxy, Method method, Object[] args, String description) {
        switch (method.getName()) {
        case "toString":
            return description;
        case "hashCode":
            return System.identityHashCode(proxy);
        case "equals":
            return proxy == args[0];
        default:
            throw new UnsupportedOperationException(method.getName() + " on " + description);
        }
    }
}
