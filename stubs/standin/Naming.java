/*
 * Stand-in of WebSphere's naming service (not the product's code): one in-memory JNDI name space
 * for the whole process. Names such as java:comp/env/ejb/X are plain strings here. What is bound
 * where is declared in the deployment bindings file bindings.txt (src/main/resources); each
 * binding is made by the container when it is first looked up.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class Naming implements InitialContextFactory {

    /** The bindings made so far. */
    private static final Map<String, Object> BOUND = new ConcurrentHashMap<>();

    /** The bindings declared in bindings.txt: name -> kind and arguments. */
    private static Map<String, String[]> declared;

    public Context getInitialContext(Hashtable<?, ?> environment) {
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
            case "lookup":
                return lookup(args[0].toString());
            case "bind":
            case "rebind":
                bind(args[0].toString(), args[1]);
                return null;
            case "unbind":
                BOUND.remove(args[0].toString());
                return null;
            case "close":
                return null;
            case "getEnvironment":
                return new Hashtable<>(environment);
            case "toString":
                return "standin.Naming context";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                throw new OperationNotSupportedException(method.getName());
            }
        };
        return (Context) Proxy.newProxyInstance(Naming.class.getClassLoader(), new Class<?>[] { Context.class }, handler);
    }

    /** Binds an object under a name, replacing what was there. */
    public static void bind(String name, Object object) {
        BOUND.put(name, object);
    }

    /** The object bound under the name, made from its declared binding on first use. */
    public static synchronized Object lookup(String name) throws NamingException {
        Object bound = BOUND.get(name);
        if (bound == null) {
            String[] binding = declaredBindings().get(name);
            if (binding == null) {
                throw new NameNotFoundException(name);
            }
            try {
                bound = Container.create(binding);
            } catch (Exception e) {
                NamingException ne = new NamingException("Cannot bind " + name + ": " + e);
                ne.setRootCause(e);
                throw ne;
            }
            BOUND.put(name, bound);
        }
        return bound;
    }

    /** The bindings declared in bindings.txt: name -> kind and arguments. */
    static Map<String, String[]> declaredBindings() throws NamingException {
        if (declared == null) {
            Map<String, String[]> bindings = new LinkedHashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Naming.class.getResourceAsStream("/bindings.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null;) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        String[] words = line.split("\\s+");
                        String[] binding = new String[words.length - 1];
                        System.arraycopy(words, 1, binding, 0, binding.length);
                        bindings.put(words[0], binding);
                    }
                }
            } catch (Exception e) {
                NamingException ne = new NamingException("Cannot read bindings.txt");
                ne.setRootCause(e);
                throw ne;
            }
            declared = bindings;
        }
        return declared;
    }
}
