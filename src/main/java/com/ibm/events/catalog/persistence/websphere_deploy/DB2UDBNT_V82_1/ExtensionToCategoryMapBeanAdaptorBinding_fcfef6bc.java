/*
 * Describes one entity's persistence mapping to an EJB persistence runtime. The binding supplies
 * four things: an extractor that turns three-column result rows into bean data, an injector, a
 * relational adapter, and catalog metadata that ties the bean's three attributes to three table
 * columns through a single select. createDataAccessSpecs builds 28 specs, each naming a function
 * in one function set class, and tags each with a spec name, an optimistic flag, a type code and,
 * for finders, result and lock settings. The only state is the properties map: the constructor
 * seeds it and getProperties adds to it.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.resource.ResourceException;

/**
 * Every method builds new objects on each call. The only exception is getProperties, which returns
 * the one map held by the instance, so separate calls never share extractors, specs or metadata
 * arrays.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements EJBAdapterBinding {

    /**
     * Holds one map per binding instance. The constructor adds the VERSION entry and each
     * getProperties call writes three more keys. Because put replaces the value for an existing
     * key, repeated calls keep the map at four entries unless a caller adds its own keys to the
     * returned map.
     */
    private HashMap properties = new HashMap();

    /**
     * Each call returns a new, separately configured extractor. Every finder spec in
     * createDataAccessSpecs calls this again, so no two finder specs share an extractor instance.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
        // Column positions are read against the view query in getMetadata, which selects
        // CBE_EXTENSION_NAME, EVENT_SOURCE_CAT and GUID in that order. Counting from 1, position 3
        // is GUID, the column the table type lists as its key. If the select order or key column
        // changes, this array must change with it.
        extractor.setPrimaryKeyColumns(new int[]{3});
        // Marks all three selected columns as data, including the key column 3. The key is
        // therefore both part of the row data and the identity. Adding a column to the view's
        // select needs a matching position here, or the extractor will not read it.
        extractor.setDataColumns(new int[]{1,2,3});
        return extractor;
    }

    /**
     * Returns a new injector on every call and keeps no reference to it, so nothing set on the
     * injector affects later calls.
     */
    public EJBInjector getInjector() {
        return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
    }

    /**
     * Delegates to the adapter class's static factory and does no setup of its own.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Builds a new five-entry catalog array on every call. Entry 0 is an alias linking the name
     * "ExtensionToCategoryMap" to the table CEI_T_CAT_EXT2CATMAP. Entry 1 is the table type with
     * three columns, keyed by GUID. Entry 2 is the bean type, which names the bean class and has
     * three attributes keyed by guid. Entry 3 is a view joining the alias to the bean type through
     * a select. Entry 4 holds system options. The entries refer to each other by qualified names,
     * built as the group name, an underscore, and the entry name.
     */
    public Object[] getMetadata() {
        // Worked example of a cross-reference: the alias's table reference is
        // "ExtensionToCategoryMap" + "_" + "ExtensionToCategoryMap1_Table", which is the group and
        // name of entry 1. Likewise, the view's source
        // "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias" is the group plus the alias name
        // of entry 0. Renaming any entry without updating these composed strings breaks the link.
        // The column order in entry 1 (CBE_EXTENSION_NAME, EVENT_SOURCE_CAT, GUID) matches the
        // attribute order in entry 2 (cbeExtensionName, eventSourceCategory, guid) and the select
        // in entry 3, so the pairs line up by position.
        return new OSQLExternalCatalogEntry[]{
                // Object[0]
                new OSQLExternalCatalogRDBAlias(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap1_Alias",
                        "DB2NT",
                        "CEI_T_CAT_EXT2CATMAP",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table",
                        8,
                        2,
                        1
                ),
                // Object[1]
                new OSQLExternalCatalogType(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap1_Table",
                        null,
                        new OSQLExternalColumnDef[]{
                                new OSQLExternalColumnDef(
                                        "CBE_EXTENSION_NAME",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        192,
                                        500,
                                        false,
                                        0,
                                        -1,
                                        0,
                                        false
                                ),
                                new OSQLExternalColumnDef(
                                        "EVENT_SOURCE_CAT",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        252,
                                        500,
                                        false,
                                        0,
                                        -1,
                                        0,
                                        false
                                ),
                                new OSQLExternalColumnDef(
                                        "GUID",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        32,
                                        500,
                                        true,
                                        0,
                                        -1,
                                        0,
                                        false
                                )
                        },
                        new String[]{"GUID"}
                ),
                // Object[2]
                new OSQLExternalCatalogType(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap_BO",
                        "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean",
                        new OSQLExternalColumnDef[]{
                                new OSQLExternalColumnDef(
                                        "cbeExtensionName",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        0,
                                        500,
                                        false,
                                        0,
                                        -1,
                                        0,
                                        false
                                ),
                                new OSQLExternalColumnDef(
                                        "eventSourceCategory",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        0,
                                        500,
                                        false,
                                        0,
                                        -1,
                                        0,
                                        false
                                ),
                                new OSQLExternalColumnDef(
                                        "guid",
                                        new String(),
                                        0,
                                        new String(),
                                        0,
                                        true,
                                        25,
                                        0,
                                        500,
                                        false,
                                        0,
                                        -1,
                                        0,
                                        false
                                )
                        },
                        new String[]{"guid"}
                ),
                // Object[3]
                new OSQLExternalCatalogView(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap_BO",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias",
                        (String[]) null,
                        (String[]) null,
                        "select t1.CBE_EXTENSION_NAME,t1.EVENT_SOURCE_CAT,t1.GUID from _this t1",
                        null,
                        (String[]) null,
                        0,
                        null
                ),
                // Object[4]
                new OSQLExternalSysApplOptions(13, true)
        };
    }

    /**
     * Builds and returns a new collection of 28 specs on every call. Each block follows the same
     * pattern: get a spec from the factory, attach a new interaction spec that names the shared
     * function set class and one function, then set the spec name, input record name, optimistic
     * flag, type code and query scope. Each finder spec also gets read access, duplicate and
     * single-result flags, an extractor and sometimes a lock type. Any ResourceException from the
     * factory or setters propagates, and no partly filled collection is returned.
     */
    public Collection createDataAccessSpecs() throws ResourceException {
        // The initial capacity equals the 28 blocks below, so the list never resizes. Adding or
        // removing a block should update this number to keep that true.
        Collection specs = new ArrayList(28);
        // Both variables are reassigned at the start of every block. Every spec object and
        // interaction spec therefore comes from that block alone, and none is shared between
        // specs.
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl interactionSpec;

        // DataAccessSpec[0]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        // A new interaction spec is needed per block because it carries the function name. Reusing
        // one instance would leave every spec pointing at whichever function name was set last.
        interactionSpec = new WSInteractionSpecImpl();
        // The same fully qualified function set class name is repeated in all 28 blocks. Renaming
        // or moving that class means changing every copy, or the specs still naming the old class
        // will not match it.
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        // The spec name and the input record name are the same string in every block. Several
        // blocks reuse one name: Store covers four functions, and each finder name covers four
        // variants. Spec name alone does not identify a block; the function name and flags tell
        // the variants apart.
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        // Type codes set in this method: 1 for Create, 3 for Remove, 2 for Store and
        // StoreUsingOCC, 4 for the extension-name and category finders, 8 for FindByPrimaryKey, 10
        // for the ReadReadChecking pair, and 0 for the two partial stores.
        spec.setType(1);
        // Every spec uses the same single-element scope, the group name that also heads each
        // catalog entry in getMetadata.
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[1]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Unlike the finders, Remove sets no extractor and no result flags. Create and the store
        // specs also set neither.
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[2]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // This block and the next share the spec name Store and type 2. They differ only in
        // function name and the optimistic flag: false here, true for StoreUsingOCC.
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[3]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        // This block and PartialStoreUsingOCC are the only Store-named specs with optimistic set
        // to true.
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[4]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Each finder appears in four consecutive blocks with the same spec name. The plain
        // function has read access true. The 444Update function has read access false and no lock
        // type. The ForUpdateWithRR function has read access false and lock type 4. The
        // ForUpdateWithRS function has read access false and lock type 3.
        interactionSpec.setFunctionName("FindByCbeExtensionName");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionName");
        spec.setInputRecordName("FindByCbeExtensionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(true);
        // This finder may return several rows with repeated values. Allow and contain duplicates
        // are both true and single result is false, and the same three values repeat in all four
        // of its variants.
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        // Wraps a new extractor from getExtractor. Rows returned by this finder are therefore read
        // with key column 3 and data columns 1 to 3.
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[5]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Differs from the block above only by function name and read access false. It sets no
        // lock type, unlike the two ForUpdateWith variants that follow.
        interactionSpec.setFunctionName("FindByCbeExtensionName444Update");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionName");
        spec.setInputRecordName("FindByCbeExtensionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[6]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Lock type 4 is paired with every function name ending in ForUpdateWithRR in this method.
        interactionSpec.setFunctionName("FindByCbeExtensionNameForUpdateWithRR");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionName");
        spec.setInputRecordName("FindByCbeExtensionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(4);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[7]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Lock type 3 is paired with every function name ending in ForUpdateWithRS in this method.
        interactionSpec.setFunctionName("FindByCbeExtensionNameForUpdateWithRS");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionName");
        spec.setInputRecordName("FindByCbeExtensionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(3);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[8]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Has the same multi-row, duplicates-allowed flags as FindByCbeExtensionName, and the same
        // four-variant layout.
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[9]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[10]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(4);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[11]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(3);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[12]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // The only spec with type 8. With allow and contain duplicates false and single result
        // true, it expects at most one row, matching the single GUID key in the metadata.
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[13]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByPrimaryKey444Update");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[14]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdateWithRR");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setLockType(4);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[15]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdateWithRS");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setLockType(3);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[16]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Although it shares type 4 with the other field finders, this finder and its three
        // variants set single result true and both duplicate flags false. Changing these flags
        // changes how many rows callers are told to expect.
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[17]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[18]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setLockType(4);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[19]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setLockType(3);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[20]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Has the same multi-row, duplicates-allowed flags as FindByCbeExtensionName. Its four
        // variants follow the same read access and lock type layout.
        interactionSpec.setFunctionName("FindByEventSourceCategory");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByEventSourceCategory");
        spec.setInputRecordName("FindByEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[21]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByEventSourceCategory444Update");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByEventSourceCategory");
        spec.setInputRecordName("FindByEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[22]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByEventSourceCategoryForUpdateWithRR");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByEventSourceCategory");
        spec.setInputRecordName("FindByEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(4);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[23]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("FindByEventSourceCategoryForUpdateWithRS");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByEventSourceCategory");
        spec.setInputRecordName("FindByEventSourceCategory");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setLockType(3);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // DataAccessSpec[24]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // The ReadReadChecking pair uses type 10 and sets no extractor, read access, duplicate or
        // single-result flags. The two blocks differ in function name and the optimistic flag,
        // which is true here and false for ReadReadCheckingForUpdate.
        interactionSpec.setFunctionName("ReadReadChecking");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("ReadReadChecking");
        spec.setInputRecordName("ReadReadChecking");
        spec.setOptimistic(true);
        spec.setType(10);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[25]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("ReadReadChecking");
        spec.setInputRecordName("ReadReadChecking");
        // Pairs with the block above under the same spec name, with optimistic false.
        spec.setOptimistic(false);
        spec.setType(10);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[26]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Shares the spec name Store with the full store specs, but uses type 0 and the
        // IS_PARTIAL_UPDATE property set to TRUE. These two blocks are the only ones that set a
        // spec property.
        interactionSpec.setFunctionName("PartialStore");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(0);
        spec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // DataAccessSpec[27]
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        interactionSpec.setFunctionName("PartialStoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        // Mirrors PartialStore except for the function name and optimistic true, the same split as
        // between Store and StoreUsingOCC.
        spec.setOptimistic(true);
        spec.setType(0);
        spec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        spec.setQueryScope(new String[]{"ExtensionToCategoryMap"});
        specs.add(spec);

        // The collection is new on each call and the binding keeps no reference to it, so a caller
        // may change it without affecting later calls.
        return specs;
    }

    /**
     * Writes the same three Boolean flags on every call and returns the instance's own map rather
     * than a copy. Repeated calls only overwrite these three keys. The VERSION entry from the
     * constructor and any entries a caller adds stay in the map across calls.
     */
    public HashMap getProperties() {
        // These three keys reach the map only through this method. Code that reads the map before
        // the first call sees only the VERSION entry.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
        properties.put("MULTIPLE_FOR_UPDATE_METHODS", Boolean.TRUE);
        return properties;
    }

    /**
     * The map already exists here because the field initializer runs before the constructor body.
     */
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc() {
        // This is the only place VERSION is written. A caller that removes it from the returned
        // map will not get it back from later getProperties calls.
        properties.put("VERSION", "7.0.0.0");
    }
}
