/*
 * Stand-in of WebSphere's EJSHome (not the product's code): the deployed home of a CMP 2.x entity bean
 * with the persistence manager that runs the bean's deploy code. The generated home beans
 * (EJSCMP*HomeBean) extend it and call its members; standin.CmpContainer deploys them.
 * - State moves through the AdaptorBinding's injector (bean -> input record), the function set's SQL
 *   on the business call's JDBC connection (standin.Container.getConnection) and the extractor of the
 *   function's data access spec (row -> key, data record).
 * - create: the row is inserted after ejbPostCreate, which sets the relationship fields.
 * - A local object is a proxy holding the key: each call reads the row into a new Concrete bean, runs
 *   the method and updates the row if a field changed ("Store"); remove() runs ejbRemove and deletes
 *   the row ("Remove"). A row that is gone raises NoSuchObjectLocalException.
 * - The remote view (postCreate, activateBean, getCMP20Collection) hands out the same objects as
 *   proxies of the remote interface, whose failures are RemoteExceptions.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.resource.cci.IndexedRecord;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;

import standin.CmpContainer;
import standin.Container;
import standin.IndexedRecordImpl;

public abstract class EJSHome {

    private String db;
    private Class<?> concreteClass;
    private Class<?> localInterface;
    private Class<?> remoteInterface;
    private EJBInjector injector;
    private final Map<String, EJBDataAccessSpec> specs = new HashMap<>();
    private final Map<String, DataAccessFunctionSet> functionSets = new HashMap<>();

    /**
     * Deploys the bean on the Derby database db with its Concrete class and the AdaptorBinding of the
     * backend id: websphere_deploy.&lt;backendId&gt;.&lt;abstract bean&gt;AdaptorBinding_&lt;hash&gt; beside the Concrete class,
     * and loads the function sets its data access specs name.
     */
    public void deploy(String db, Class<?> concreteClass, String backendId) throws Exception {
        this.db = db;
        this.concreteClass = concreteClass;
        EJBAdapterBinding binding = adapterBinding(concreteClass, backendId);
        injector = binding.getInjector();
        for (Object spec : binding.createDataAccessSpecs()) {
            EJBDataAccessSpec dataAccessSpec = (EJBDataAccessSpec) spec;
            specs.put(((WSInteractionSpecImpl) dataAccessSpec.getInteractionSpec()).getFunctionName(), dataAccessSpec);
            String functionSetName = ((WSInteractionSpecImpl) dataAccessSpec.getInteractionSpec()).getFunctionSetName();
            if (!functionSets.containsKey(functionSetName)) {
                functionSets.put(functionSetName, (DataAccessFunctionSet) Class.forName(functionSetName).getConstructor().newInstance());
            }
        }
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals("findByPrimaryKey_Local")) {
                localInterface = method.getReturnType();
            }
            if (method.getName().equals("findByPrimaryKey")) {
                remoteInterface = method.getReturnType();
            }
        }
    }

    /** The AdaptorBinding of the Concrete class's bean in the folder of the backend id. */
    public static EJBAdapterBinding adapterBinding(Class<?> concreteClass, String backendId) throws ReflectiveOperationException {
        String concrete = concreteClass.getName();
        String bindingClass = concreteClass.getPackage().getName() + ".websphere_deploy." + backendId + "."
                + concreteClass.getSuperclass().getSimpleName() + "AdaptorBinding" + concrete.substring(concrete.lastIndexOf('_'));
        return (EJBAdapterBinding) Class.forName(bindingClass).getConstructor().newInstance();
    }

    public abstract Object keyFromBean(EntityBean bean);

    // ---------------------------------------------------------------- members the generated homes call

    public BeanO createBeanO() throws RemoteException {
        return new BeanO(newBean());
    }

    public boolean preEjbCreate(BeanO beanO) {
        return true;
    }

    public EJBLocalObject postCreate_Local(BeanO beanO, Object key, boolean supportEJBPostCreateChanges) {
        return localObject(key);
    }

    /** Inserts the new bean's row. */
    public void afterPostCreate(BeanO beanO, Object key) {
        ConcreteBean bean = (ConcreteBean) beanO.getEnterpriseBean();
        IndexedRecord record = new IndexedRecordImpl();
        injector.ejbCreate(bean, record);
        execute("Create", record);
        ((InstanceInfo) bean._WSCB_getInstanceInfo()).dirty.clear();
    }

    public void afterPostCreateCompletion(BeanO beanO) {
    }

    public void createFailure(BeanO beanO) {
    }

    public EntityBeanO getFinderEntityBeanO() {
        return new EntityBeanO(newBean());
    }

    public void releaseFinderEntityBeanO(EntityBeanO beanO) {
    }

    public void discardFinderEntityBeanO(EntityBeanO beanO) {
    }

    /** The local objects of the keys a finder returned. */
    public Collection getCMP20Collection_Local(Collection keys) {
        List<Object> beans = new ArrayList<>();
        for (Object key : keys) {
            beans.add(localObject(key));
        }
        return beans;
    }

    /** The local object of the key (null for no key); ObjectNotFoundException if it has no row. */
    public EJBLocalObject activateBean_Local(Object key) throws FinderException, RemoteException {
        if (key == null) {
            return null;
        }
        if (load(key) == null) {
            throw new ObjectNotFoundException(localInterface.getName() + " " + key);
        }
        return localObject(key);
    }

    public EJBObject postCreate(BeanO beanO, Object key, boolean supportEJBPostCreateChanges) {
        return remoteObject(key);
    }

    /** The remote objects of the keys a finder returned. */
    public Collection getCMP20Collection(Collection keys) {
        List<Object> beans = new ArrayList<>();
        for (Object key : keys) {
            beans.add(remoteObject(key));
        }
        return beans;
    }

    /** The remote object of the key (null for no key); ObjectNotFoundException if it has no row. */
    public EJBObject activateBean(Object key) throws FinderException, RemoteException {
        if (key == null) {
            return null;
        }
        if (load(key) == null) {
            throw new ObjectNotFoundException(remoteInterface.getName() + " " + key);
        }
        return remoteObject(key);
    }

    // ---------------------------------------------------------------- persistence

    private ConcreteBean newBean() {
        try {
            ConcreteBean bean = (ConcreteBean) concreteClass.getConstructor().newInstance();
            bean._WSCB_setInstanceInfo(new InstanceInfo());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new EJBException(e);
        }
    }

    /** Runs a function of the bean's function set on the database: a query's rows, else null. */
    private Object execute(String function, IndexedRecord input) {
        WSInteractionSpecImpl spec = (WSInteractionSpecImpl) specs.get(function).getInteractionSpec();
        try (Connection connection = Container.getConnection(db)) {
            return functionSets.get(spec.getFunctionSetName()).execute(spec, input, connection);
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /** A new Concrete bean holding the row of the key, or null if there is none. */
    private ConcreteBean load(Object key) {
        IndexedRecord input = new IndexedRecordImpl();
        injector.ejbFindByPrimaryKey(key, input);
        List<?> rows = (List<?>) execute("FindByPrimaryKey", input);
        if (rows.isEmpty()) {
            return null;
        }
        ConcreteBean bean = newBean();
        bean._WSCB_hydrate(specs.get("FindByPrimaryKey").getExtractor().extractData((Object[]) rows.get(0)));
        return bean;
    }

    private EJBLocalObject localObject(Object key) {
        return (EJBLocalObject) Proxy.newProxyInstance(localInterface.getClassLoader(), new Class<?>[] { localInterface }, new LocalObject(key, false));
    }

    private EJBObject remoteObject(Object key) {
        return (EJBObject) Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[] { remoteInterface }, new LocalObject(key, true));
    }

    /** The local object of one bean: its key, its row read on each call. */
    private class LocalObject implements InvocationHandler {
        private final Object key;
        private final boolean remote;

        LocalObject(Object key, boolean remote) {
            this.key = key;
            this.remote = remote;
        }

        private EJSHome home() {
            return EJSHome.this;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (remote && method.getDeclaringClass() != Object.class) {
                try {
                    return invokeLocal(proxy, method, args);
                } catch (RuntimeException e) {
                    throw new RemoteException(e.toString(), e);
                }
            }
            return invokeLocal(proxy, method, args);
        }

        private Object invokeLocal(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
            case "getPrimaryKey":
                return key;
            case "isIdentical":
            case "equals":
                Object other = args[0] == null || !Proxy.isProxyClass(args[0].getClass()) ? null : Proxy.getInvocationHandler(args[0]);
                return other instanceof LocalObject && ((LocalObject) other).home() == home() && key.equals(((LocalObject) other).key);
            case "hashCode":
                return key.hashCode();
            case "toString":
                return (remote ? remoteInterface : localInterface).getSimpleName() + "(" + key + ")";
            default:
                break;
            }
            ConcreteBean bean = load(key);
            if (bean == null) {
                throw new NoSuchObjectLocalException(localInterface.getName() + " " + key);
            }
            IndexedRecord record = new IndexedRecordImpl();
            if (method.getName().equals("remove")) {
                bean.ejbRemove();
                injector.ejbRemove(bean, record);
                execute("Remove", record);
                return null;
            }
            bean.ejbLoad();
            Object result;
            try {
                result = Container.call(bean, concreteClass.getMethod(method.getName(), method.getParameterTypes()), args);
            } catch (RuntimeException e) {
                throw e instanceof EJBException ? e : new EJBException(e);
            }
            if (!((InstanceInfo) bean._WSCB_getInstanceInfo()).dirty.isEmpty()) {
                bean.ejbStore();
                injector.ejbStore(bean, record);
                execute("Store", record);
            }
            return result;
        }
    }

    /** What the persistence manager offers one Concrete bean instance. */
    private class InstanceInfo implements ConcreteBeanInstanceExtension {
        private final BitSet dirty = new BitSet();

        public boolean isDirty(int field) {
            return dirty.get(field);
        }

        public void setDirty(int field) {
            dirty.set(field);
        }

        public EJBInjector getInjector() {
            return injector;
        }

        public IndexedRecord createRecord() {
            return new IndexedRecordImpl();
        }

        public Collection find(String function, IndexedRecord input) {
            List<Object> keys = new ArrayList<>();
            for (Object row : (List<?>) execute(function, input)) {
                keys.add(specs.get(function).getExtractor().extractPrimaryKey((Object[]) row));
            }
            return keys;
        }

        public Object findOne(String function, IndexedRecord input) throws FinderException {
            Iterator<?> keys = find(function, input).iterator();
            if (!keys.hasNext()) {
                throw new ObjectNotFoundException(function + ": no " + localInterface.getName());
            }
            return keys.next();
        }

        public Object findRelated(String homeBeanClass, String method, Object key) {
            try {
                EJSHome home = CmpContainer.home(homeBeanClass);
                for (Method candidate : home.getClass().getMethods()) {
                    if (candidate.getName().equals(method) && candidate.getParameterCount() == 1) {
                        return Container.call(home, candidate, new Object[] { key });
                    }
                }
                throw new NoSuchMethodException(homeBeanClass + "." + method);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new EJBException(e);
            }
        }
    }
}
