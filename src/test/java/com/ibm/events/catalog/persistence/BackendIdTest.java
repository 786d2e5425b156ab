/*
 * Checks that each backend id picks its own deployed binding classes for the event definition
 * store and the extension-to-category map beans. Both tests walk the same BACKENDS table. The
 * first test deploys the two homes for a backend and then looks up each concrete bean's adapter
 * binding. It checks that every data access spec names a function set in the binding's own package
 * that holds the named function. The second test feeds fixed rows to each binding's extractor and
 * expects the same key and data whatever the backend's column order.
 */
package com.ibm.events.catalog.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import com.ibm.ejs.container.EJSHome;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;

/** Each backend id selects its websphere_deploy folder for the catalog's event definition and extension-to-category beans. */
public class BackendIdTest {

    /** The backend ids, with the order in which their function sets select the extension-to-category columns. */
    private static final String[][] BACKENDS = { { "DB2UDBAS400_V53_1", "guid", "cbe", "esc" }, { "DB2UDBNT_V82_1", "cbe", "esc", "guid" },
            { "DB2UDBOS390_V8_1", "cbe", "esc", "guid" }, { "DERBY_V100_1", "guid", "esc", "cbe" }, { "INFORMIX_V94_1", "cbe", "esc", "guid" },
            { "MSSQLSERVER_V2005_1", "cbe", "esc", "guid" }, { "MSSQLSERVER_V7_1", "cbe", "esc", "guid" },
            { "ORACLE_V10_1", "cbe", "esc", "guid" }, { "SYBASE_V125_1", "cbe", "esc", "guid" } };

    /**
     * For each backend, every interaction the binding creates must resolve to a function in a
     * function set living beside that binding.
     */
    @Test
    public void containerDeploysTheFoldersBindingWhoseFunctionsItsFunctionSetsHold() throws Exception {
        for (String[] backend : BACKENDS) {
            // Both homes are deployed under "catalog" for this backend id before its bindings are
            // looked up below.
            new EJSCMPEventDefinitionStoreHomeBean_6a4aa853().deploy("catalog", ConcreteEventDefinitionStore_6a4aa853.class, backend[0]);
            new EJSCMPExtensionToCategoryMapHomeBean_fcfef6bc().deploy("catalog", ConcreteExtensionToCategoryMap_fcfef6bc.class, backend[0]);
            for (Class<?> concrete : new Class<?>[] { ConcreteEventDefinitionStore_6a4aa853.class, ConcreteExtensionToCategoryMap_fcfef6bc.class }) {
                EJBAdapterBinding binding = EJSHome.adapterBinding(concrete, backend[0]);
                // The binding's package name must end in "." plus the backend id, so a binding
                // from another backend's package fails here.
                assertTrue(binding.getClass().getName(), binding.getClass().getPackage().getName().endsWith("." + backend[0]));
                for (Object spec : binding.createDataAccessSpecs()) {
                    WSInteractionSpecImpl interaction = (WSInteractionSpecImpl) ((EJBDataAccessSpec) spec).getInteractionSpec();
                    // The function set is built by class name through its public no-argument
                    // constructor.
                    Object functionSet = Class.forName(interaction.getFunctionSetName()).getConstructor().newInstance();
                    assertEquals(binding.getClass().getPackage(), functionSet.getClass().getPackage());
                    // The function table is read reflectively, and setAccessible lets the test
                    // read it even if it is not public.
                    Field functions = functionSet.getClass().getDeclaredField("functionHash");
                    functions.setAccessible(true);
                    assertTrue(backend[0] + " " + interaction.getFunctionName(),
                            ((Map<?, ?>) functions.get(functionSet)).containsKey(interaction.getFunctionName()));
                }
            }
        }
    }

    @Test
    public void extractorsGiveTheConcreteBeansRecordFromEachFoldersColumnOrder() throws Exception {
        for (String[] backend : BACKENDS) {
            EJBExtractor definitions = EJSHome.adapterBinding(ConcreteEventDefinitionStore_6a4aa853.class, backend[0]).getExtractor();
            assertEquals(new EventDefinitionStoreKey("child"), definitions.extractPrimaryKey(new Object[] { "child", "parent" }));
            assertEquals(Arrays.asList("child", "parent", "parent"), definitions.extractData(new Object[] { "child", "parent" }));
            EJBExtractor bindings = EJSHome.adapterBinding(ConcreteExtensionToCategoryMap_fcfef6bc.class, backend[0]).getExtractor();
            // The row holds the three column values in this backend's order, for example guid,
            // cbe, esc for the AS400 id. Its extractor must still pick guid as the key and return
            // guid, esc, cbe, so it reads indexes 0, 2 and 1.
            Object[] row = Arrays.copyOfRange(backend, 1, 4);
            assertEquals(backend[0], new ExtensionToCategoryMapKey("guid"), bindings.extractPrimaryKey(row));
            assertEquals(backend[0], Arrays.asList("guid", "esc", "cbe"), bindings.extractData(row));
        }
    }
}
