/*
 * Stand-in of WebSphere's EJB container for CMP 2.x entity beans (not the product's code). The binding
 *   <name> entity <db> <EJSCMP home bean class> <Concrete bean class> <local home interface>
 * of bindings.txt binds a local home whose methods m(args) call the generated home bean's m_Local(args)
 * (the EJSLocal*Home wrappers of the product are not in the project). The home bean is deployed on its
 * first call (com.ibm.ejs.container.EJSHome.deploy): Derby database <db> (its DDL applied on first use),
 * the Concrete class, and the AdaptorBinding of the websphere_deploy/<backend id> folder beside the
 * Concrete class. The backend id is the system property standin.backendId (default DERBY_V100_1), as
 * WebSphere's backend id setting of the module picks the deploy code.
 */
package standin;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;

import com.ibm.ejs.container.EJSHome;

public class CmpContainer {

    public static final String BACKEND_ID = "standin.backendId";

    /** The backend id that picks the deploy code's folder: system property standin.backendId, default DERBY_V100_1. */
    static String backendId() {
        return System.getProperty(BACKEND_ID, "DERBY_V100_1");
    }

    private static final Map<String, EJSHome> HOMES = new HashMap<>();

    /** The local home of an entity binding (kind and arguments). */
    static Object localHome(String[] binding) throws ClassNotFoundException {
        Class<?> localHomeInterface = Class.forName(binding[4]);
        return Proxy.newProxyInstance(localHomeInterface.getClassLoader(), new Class<?>[] { localHomeInterface }, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return Container.objectMethod(proxy, method, args, "local home " + binding[4]);
            }
            try {
                EJSHome home = home(binding[2]);
                return Container.call(home, home.getClass().getMethod(method.getName() + "_Local", method.getParameterTypes()), args);
            } catch (Exception e) {
                for (Class<?> declared : method.getExceptionTypes()) {
                    if (declared.isInstance(e)) {
                        throw e;
                    }
                }
                throw e instanceof EJBException ? e : new EJBException(e);
            }
        });
    }

    /** The home bean of that class, deployed on first use as its entity binding in bindings.txt says. */
    public static synchronized EJSHome home(String homeBeanClass) throws Exception {
        EJSHome home = HOMES.get(homeBeanClass);
        if (home == null) {
            for (String[] binding : Naming.declaredBindings().values()) {
                if (binding[0].equals("entity") && binding[2].equals(homeBeanClass)) {
                    Container.dataSource(binding[1]);
                    home = (EJSHome) Class.forName(homeBeanClass).getConstructor().newInstance();
                    home.deploy(binding[1], Class.forName(binding[3]), backendId());
                    HOMES.put(homeBeanClass, home);
                }
            }
            if (home == null) {
                throw new IllegalArgumentException("No entity binding in bindings.txt deploys " + homeBeanClass);
            }
        }
        return home;
    }
}
