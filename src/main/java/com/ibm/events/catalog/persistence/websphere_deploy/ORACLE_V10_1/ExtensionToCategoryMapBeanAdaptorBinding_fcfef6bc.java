/*
 * Describes how one entity is persisted as a three-column table row. It supplies the persistence
 * runtime with an extractor that reads result rows, an injector that fills outgoing records, a
 * relational adapter, query catalog metadata and the full list of data access specs. Every spec
 * points at the same function set class and picks a function by name. Specs that share a spec name
 * and input record name are variants of one operation, told apart by function name and flags. The
 * extractor's column indexes, the view's select order and the table column definitions must stay
 * in step. The properties map is the only instance state.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1;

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
 * The class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc encapsulates the
 * data access and injection of data to and from the entity Java bean class and
 * the database.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements
        EJBAdapterBinding {

    /**
     * Only mutable state of the binding. The constructor adds VERSION and each getProperties call
     * adds two more flags. The map itself is handed out by getProperties, so callers share it
     * rather than getting a copy.
     */
    private HashMap properties = new HashMap();

    /*
     * Returns the extractor that reads the bean's columns from a result row.
     * Column 3 holds the primary key; columns 1 to 3 hold the bean data.
     */
    public EJBExtractor getExtractor() {
        // A new extractor is built on every call. Each finder spec in createDataAccessSpecs calls
        // this method again, so every finder wraps its own extractor instance.
        AbstractEJBExtractor extractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
        // Index 3 is the GUID column, because the view's select lists CBE_EXTENSION_NAME,
        // EVENT_SOURCE_CAT and GUID in that order. GUID is also the key declared on the table type
        // in getMetadata. Reordering the select without changing this index would make the
        // extractor read the wrong column as the key.
        extractor.setPrimaryKeyColumns(new int[] { 3 });
        // Columns 1, 2 and 3 cover every column the view selects, including the key column, so the
        // key value is also read as bean data. Adding a column to the select requires extending
        // this array and the column definitions in getMetadata together.
        extractor.setDataColumns(new int[] { 1, 2, 3 });
        return extractor;
    }

    /*
     * Returns the injector that moves the bean's property values into the
     * records sent to the database.
     */
    public EJBInjector getInjector() {
        // A fresh injector is returned per call; nothing in this class keeps a reference to it, so
        // it holds no shared state with the extractor or the specs.
        return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
    }

    /*
     * This method returns an instance of the RA adapter for this bean
     */
    public EJBToRAAdapter getAdapter() {
        // The adapter comes straight from the relational adapter factory and is not cached in a
        // field here, so each call goes back to the factory.
        return WSRelationalRAAdapter.createAdapter();
    }

    /*
     * This method returns the query catalog entries: the table alias, the
     * table type, the bean type, the view mapping the bean onto the table and
     * the application options.
     */
    public Object[] getMetadata() {
        // Five catalog entries, in order: table alias, table type, bean type, view, application
        // options. All four named entries pass "ExtensionToCategoryMap" as their first argument,
        // the same name used as query scope by every spec. Cross references take the form of that
        // name, an underscore and an entry name. The alias refers to the table type as
        // ExtensionToCategoryMap_ExtensionToCategoryMap1_Table, and the view refers to the alias
        // as ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias. Renaming an entry therefore
        // means updating every qualified reference to it. Only the bean type carries a class name;
        // the table type passes null there. Both types list three columns in the same order and
        // declare one key, GUID or guid.
        return new OSQLExternalCatalogEntry[] {
                new OSQLExternalCatalogRDBAlias(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap1_Alias",
                        "ORACLE",
                        "CEI_T_CAT_EXT2CATMAP",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table",
                        10, 0, 0),
                new OSQLExternalCatalogType(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap1_Table",
                        null,
                        new OSQLExternalColumnDef[] {
                                new OSQLExternalColumnDef("CBE_EXTENSION_NAME",
                                        new String(), 0, new String(), 0, true,
                                        25, 192, 500, false, 0, -1, 0, false),
                                new OSQLExternalColumnDef(
                                        "EVENT_SOURCE_CAT", new String(), 0,
                                        new String(), 0, true, 25, 252, 500,
                                        false, 0, -1, 0, false),
                                new OSQLExternalColumnDef("GUID",
                                        new String(), 0, new String(),
                                        0, true, 25, 250, 500,
                                        true, 0, -1, 0, false) }, new String[] {
                                "GUID" }),
                new OSQLExternalCatalogType(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap_BO",
                        "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean",
                        new OSQLExternalColumnDef[] {
                                new OSQLExternalColumnDef(
                                        "cbeExtensionName", new String(),
                                        0, new String(), 0, true, 25, 0, 500,
                                        false, 0, -1, 0, false),
                                new OSQLExternalColumnDef(
                                        "eventSourceCategory", new String(),
                                        0, new String(), 0, true, 25, 0, 500,
                                        false, 0, -1, 0, false),
                                new OSQLExternalColumnDef("guid",
                                        new String(), 0, new String(),
                                        0, true, 25, 0, 500, false, 0, -1,
                                        0, false) }, new String[] { "guid" }),
                new OSQLExternalCatalogView(
                        "ExtensionToCategoryMap",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap_BO",
                        "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias",
                        (String[]) null,
                        (String[]) null,
                        "select t1.CBE_EXTENSION_NAME,t1.EVENT_SOURCE_CAT,t1.GUID from _this t1",
                        null, (String[]) null, 0, null),
                new OSQLExternalSysApplOptions(13, true) };
    }

    /*
     * This method creates the collection of EJBDataAccessSpec objects used to
     * access the database: create, remove, store, the finders (each with a
     * read and an update variant), read-read checking and partial store.
     */
    public Collection createDataAccessSpecs() throws ResourceException {

        // The initial capacity of 18 matches the number of specs added below. That is 2
        // create/remove, 2 store, 10 finders (five finders with two variants each), 2 read-read
        // checks and 2 partial stores. At that count the list needs no growth.
        Collection dataAccessSpecList = new ArrayList(18);

        // create method
        EJBDataAccessSpec specCreate = DataAccessSpecFactory
                .getDataAccessSpec();
        // Each spec gets its own interaction spec object. The function set name string is
        // identical for all 18 specs, and only the function name chooses which function of that
        // set runs.
        WSInteractionSpecImpl createInteractionSpec = new WSInteractionSpecImpl();
        createInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // For the plain Create spec the function name, spec name and input record name are all
        // "Create"; the variant specs further down break that pattern.
        createInteractionSpec.setFunctionName("Create");
        specCreate.setInteractionSpec(createInteractionSpec);
        specCreate.setSpecName("Create");
        specCreate.setInputRecordName("Create");
        // Create is not optimistic. Only StoreUsingOCC, ReadReadChecking and PartialStoreUsingOCC
        // set this flag to true.
        specCreate.setOptimistic(false);
        // Each operation kind has its own type code, and paired variants share theirs. Both store
        // specs use 2, every collection or name finder pair uses 4, the primary key pair uses 8,
        // the read-read checks use 10 and the partial stores use 0.
        specCreate.setType(1);
        // The scope names the catalog used by every entry in getMetadata; each spec in this method
        // passes the same single-element array.
        specCreate.setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specCreate);

        // remove method
        EJBDataAccessSpec specRemove = DataAccessSpecFactory.getDataAccessSpec();
        // Remove follows the same pattern as Create, with its own function, spec and record name
        // and type code 3.
        WSInteractionSpecImpl removeInteractionSpec = new WSInteractionSpecImpl();
        removeInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        removeInteractionSpec.setFunctionName("Remove");
        specRemove.setInteractionSpec(removeInteractionSpec);
        specRemove.setSpecName("Remove");
        specRemove.setInputRecordName("Remove");
        specRemove.setOptimistic(false);
        specRemove.setType(3);
        specRemove.setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specRemove);
        // store method
        EJBDataAccessSpec specStore = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl storeInteractionSpec = new WSInteractionSpecImpl();
        storeInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Plain Store uses the "Store" function with the optimistic flag off; its OCC twin below
        // reuses the spec and record name.
        storeInteractionSpec.setFunctionName("Store");
        specStore.setInteractionSpec(storeInteractionSpec);
        specStore.setSpecName("Store");
        specStore.setInputRecordName("Store");
        specStore.setOptimistic(false);
        specStore.setType(2);
        specStore.setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specStore);
        // store method with OCC
        EJBDataAccessSpec specStoreUsingOCC = DataAccessSpecFactory
                .getDataAccessSpec();
        // StoreUsingOCC shares spec name and input record name "Store" with the plain Store spec
        // and with both partial store specs. That makes four specs that take the same Store input
        // record.
        WSInteractionSpecImpl storeUsingOCCInteractionSpec = new WSInteractionSpecImpl();
        storeUsingOCCInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        storeUsingOCCInteractionSpec.setFunctionName("StoreUsingOCC");
        specStoreUsingOCC.setInteractionSpec(storeUsingOCCInteractionSpec);
        specStoreUsingOCC.setSpecName("Store");
        specStoreUsingOCC.setInputRecordName("Store");
        // This flag and the function name are the only settings that differ from the plain Store
        // spec just above; the type code 2 and scope are the same.
        specStoreUsingOCC.setOptimistic(true);
        specStoreUsingOCC.setType(2);
        specStoreUsingOCC.setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specStoreUsingOCC);

        // finder by extension name, returning a collection
        EJBDataAccessSpec specFindByCbeExtensionName = DataAccessSpecFactory
                .getDataAccessSpec();
        // The finder by extension name returns a collection. Duplicates are allowed and expected,
        // and single result is off, so zero, one or many rows can come back.
        WSInteractionSpecImpl findByCbeExtensionNameInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionNameInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionNameInteractionSpec
                .setFunctionName("FindByCbeExtensionName");
        specFindByCbeExtensionName
                .setInteractionSpec(findByCbeExtensionNameInteractionSpec);
        specFindByCbeExtensionName.setSpecName("FindByCbeExtensionName");
        specFindByCbeExtensionName.setInputRecordName("FindByCbeExtensionName");
        specFindByCbeExtensionName.setOptimistic(false);
        specFindByCbeExtensionName
                .setType(4);
        specFindByCbeExtensionName
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read access true marks this as the read variant; its 444Update twin below sets it to
        // false.
        specFindByCbeExtensionName.setReadAccess(true);
        specFindByCbeExtensionName.setAllowDuplicates(true);
        specFindByCbeExtensionName.setContainsDuplicates(true);
        specFindByCbeExtensionName.setSingleResult(false);
        // The whole-row extractor wraps a fresh extractor from getExtractor, so rows are read with
        // key column 3 and data columns 1 to 3.
        specFindByCbeExtensionName.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionName);
        // The 444Update variant keeps the spec name and input record name of the read finder, so
        // both accept the same input record. Only the function name and the read access flag set
        // to false set it apart.
        EJBDataAccessSpec specFindByCbeExtensionName444Update = DataAccessSpecFactory
                .getDataAccessSpec();
        WSInteractionSpecImpl findByCbeExtensionName444UpdateInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionName444UpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionName444UpdateInteractionSpec
                .setFunctionName("FindByCbeExtensionName444Update");
        specFindByCbeExtensionName444Update
                .setInteractionSpec(findByCbeExtensionName444UpdateInteractionSpec);
        specFindByCbeExtensionName444Update.setSpecName("FindByCbeExtensionName");
        specFindByCbeExtensionName444Update.setInputRecordName("FindByCbeExtensionName");
        specFindByCbeExtensionName444Update.setOptimistic(false);
        specFindByCbeExtensionName444Update
                .setType(4);
        specFindByCbeExtensionName444Update
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Every other setting matches the read variant: optimistic off, type 4, duplicates allowed
        // and contained, collection result. Changes to one finder should be made to both.
        specFindByCbeExtensionName444Update.setReadAccess(false);
        specFindByCbeExtensionName444Update.setAllowDuplicates(true);
        specFindByCbeExtensionName444Update.setContainsDuplicates(true);
        specFindByCbeExtensionName444Update.setSingleResult(false);
        specFindByCbeExtensionName444Update.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionName444Update);
        EJBDataAccessSpec specFindByCbeExtensionNameAndEventSourceCategoryPatterns = DataAccessSpecFactory
                .getDataAccessSpec();
        // The patterns finder also returns a collection with duplicates, unlike the similarly
        // named single-result finder further down.
        WSInteractionSpecImpl findByCbeExtensionNameAndEventSourceCategoryPatternsInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionNameAndEventSourceCategoryPatternsInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionNameAndEventSourceCategoryPatternsInteractionSpec
                .setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setInteractionSpec(findByCbeExtensionNameAndEventSourceCategoryPatternsInteractionSpec);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns.setOptimistic(false);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setType(4);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read variant of the patterns finder; its twin below differs only in function name and
        // this flag.
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns.setReadAccess(true);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns.setAllowDuplicates(true);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setContainsDuplicates(true);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns.setSingleResult(false);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns
                .setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionNameAndEventSourceCategoryPatterns);
        EJBDataAccessSpec specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update = DataAccessSpecFactory
                .getDataAccessSpec();
        // Update variant of the patterns finder. It reuses the same spec and input record names,
        // so callers pass identical input to both.
        WSInteractionSpecImpl findByCbeExtensionNameAndEventSourceCategoryPatterns444UpdateInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionNameAndEventSourceCategoryPatterns444UpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionNameAndEventSourceCategoryPatterns444UpdateInteractionSpec
                .setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setInteractionSpec(findByCbeExtensionNameAndEventSourceCategoryPatterns444UpdateInteractionSpec);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update.setOptimistic(false);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setType(4);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // False here is the only flag that distinguishes this spec from the read patterns finder.
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update.setReadAccess(false);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update.setAllowDuplicates(true);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setContainsDuplicates(true);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update.setSingleResult(false);
        specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update
                .setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionNameAndEventSourceCategoryPatterns444Update);
        // finder by primary key
        EJBDataAccessSpec specFindByPrimaryKey = DataAccessSpecFactory
                .getDataAccessSpec();
        // The primary key finder is the only pair with type code 8.
        WSInteractionSpecImpl findByPrimaryKeyInteractionSpec = new WSInteractionSpecImpl();
        findByPrimaryKeyInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByPrimaryKeyInteractionSpec.setFunctionName("FindByPrimaryKey");
        specFindByPrimaryKey.setInteractionSpec(findByPrimaryKeyInteractionSpec);
        specFindByPrimaryKey.setSpecName("FindByPrimaryKey");
        specFindByPrimaryKey.setInputRecordName("FindByPrimaryKey");
        specFindByPrimaryKey.setOptimistic(false);
        specFindByPrimaryKey
                .setType(8);
        specFindByPrimaryKey
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read variant of the primary key finder.
        specFindByPrimaryKey.setReadAccess(true);
        // No duplicates and a single result, consistent with GUID being the one key column
        // declared in getMetadata.
        specFindByPrimaryKey.setAllowDuplicates(false);
        specFindByPrimaryKey.setContainsDuplicates(false);
        specFindByPrimaryKey.setSingleResult(true);
        specFindByPrimaryKey.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByPrimaryKey);
        EJBDataAccessSpec specFindByPrimaryKey444Update = DataAccessSpecFactory
                .getDataAccessSpec();
        // The update variant of the primary key finder keeps the same spec and record names, so it
        // takes the same key input as the read variant.
        WSInteractionSpecImpl findByPrimaryKey444UpdateInteractionSpec = new WSInteractionSpecImpl();
        findByPrimaryKey444UpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByPrimaryKey444UpdateInteractionSpec.setFunctionName("FindByPrimaryKey444Update");
        specFindByPrimaryKey444Update.setInteractionSpec(findByPrimaryKey444UpdateInteractionSpec);
        specFindByPrimaryKey444Update.setSpecName("FindByPrimaryKey");
        specFindByPrimaryKey444Update.setInputRecordName("FindByPrimaryKey");
        specFindByPrimaryKey444Update.setOptimistic(false);
        specFindByPrimaryKey444Update
                .setType(8);
        specFindByPrimaryKey444Update
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // False marks the update variant; duplicates and single result are set the same as in the
        // read variant.
        specFindByPrimaryKey444Update.setReadAccess(false);
        specFindByPrimaryKey444Update.setAllowDuplicates(false);
        specFindByPrimaryKey444Update.setContainsDuplicates(false);
        specFindByPrimaryKey444Update.setSingleResult(true);
        specFindByPrimaryKey444Update.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByPrimaryKey444Update);
        // finder by extension name and event source category, returning a
        // single result
        EJBDataAccessSpec specFindByCbeExtensionNameAndEventSourceCategory = DataAccessSpecFactory
                .getDataAccessSpec();
        // This finder shares type code 4 with the collection finders, but it forbids duplicates
        // and returns a single result. The patterns finder with a similar name returns a
        // collection instead.
        WSInteractionSpecImpl findByCbeExtensionNameAndEventSourceCategoryInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionNameAndEventSourceCategoryInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionNameAndEventSourceCategoryInteractionSpec
                .setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
        specFindByCbeExtensionNameAndEventSourceCategory
                .setInteractionSpec(findByCbeExtensionNameAndEventSourceCategoryInteractionSpec);
        specFindByCbeExtensionNameAndEventSourceCategory
                .setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        specFindByCbeExtensionNameAndEventSourceCategory
                .setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        specFindByCbeExtensionNameAndEventSourceCategory.setOptimistic(false);
        specFindByCbeExtensionNameAndEventSourceCategory
                .setType(4);
        specFindByCbeExtensionNameAndEventSourceCategory
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read variant; the flags below are the ones that differ from the patterns finder.
        specFindByCbeExtensionNameAndEventSourceCategory.setReadAccess(true);
        // Both duplicate flags are off here, while the patterns finder sets both on; this pair and
        // the primary key pair are the only finders with them off.
        specFindByCbeExtensionNameAndEventSourceCategory.setAllowDuplicates(false);
        specFindByCbeExtensionNameAndEventSourceCategory.setContainsDuplicates(false);
        specFindByCbeExtensionNameAndEventSourceCategory.setSingleResult(true);
        specFindByCbeExtensionNameAndEventSourceCategory
                .setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionNameAndEventSourceCategory);
        EJBDataAccessSpec specFindByCbeExtensionNameAndEventSourceCategory444Update = DataAccessSpecFactory
                .getDataAccessSpec();
        // Update variant of the single-result finder, with the same spec and input record names.
        WSInteractionSpecImpl findByCbeExtensionNameAndEventSourceCategory444UpdateInteractionSpec = new WSInteractionSpecImpl();
        findByCbeExtensionNameAndEventSourceCategory444UpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByCbeExtensionNameAndEventSourceCategory444UpdateInteractionSpec
                .setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setInteractionSpec(findByCbeExtensionNameAndEventSourceCategory444UpdateInteractionSpec);
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        specFindByCbeExtensionNameAndEventSourceCategory444Update.setOptimistic(false);
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setType(4);
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read access false; the duplicate and single-result flags match the read variant exactly.
        specFindByCbeExtensionNameAndEventSourceCategory444Update.setReadAccess(false);
        specFindByCbeExtensionNameAndEventSourceCategory444Update.setAllowDuplicates(false);
        specFindByCbeExtensionNameAndEventSourceCategory444Update.setContainsDuplicates(false);
        specFindByCbeExtensionNameAndEventSourceCategory444Update.setSingleResult(true);
        specFindByCbeExtensionNameAndEventSourceCategory444Update
                .setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecList.add(specFindByCbeExtensionNameAndEventSourceCategory444Update);
        // finder by event source category, returning a collection
        EJBDataAccessSpec specFindByEventSourceCategory = DataAccessSpecFactory
                .getDataAccessSpec();
        // The finder by event source category returns a collection with duplicates, configured
        // like the finder by extension name.
        WSInteractionSpecImpl findByEventSourceCategoryInteractionSpec = new WSInteractionSpecImpl();
        findByEventSourceCategoryInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByEventSourceCategoryInteractionSpec
                .setFunctionName("FindByEventSourceCategory");
        specFindByEventSourceCategory
                .setInteractionSpec(findByEventSourceCategoryInteractionSpec);
        specFindByEventSourceCategory.setSpecName("FindByEventSourceCategory");
        specFindByEventSourceCategory.setInputRecordName("FindByEventSourceCategory");
        specFindByEventSourceCategory.setOptimistic(false);
        specFindByEventSourceCategory
                .setType(4);
        specFindByEventSourceCategory
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read variant of the event source category finder.
        specFindByEventSourceCategory.setReadAccess(true);
        specFindByEventSourceCategory.setAllowDuplicates(true);
        specFindByEventSourceCategory.setContainsDuplicates(true);
        specFindByEventSourceCategory.setSingleResult(false);
        specFindByEventSourceCategory.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByEventSourceCategory);
        EJBDataAccessSpec specFindByEventSourceCategory444Update = DataAccessSpecFactory
                .getDataAccessSpec();
        // Update variant; same spec name and input record name as the read finder above.
        WSInteractionSpecImpl findByEventSourceCategory444UpdateInteractionSpec = new WSInteractionSpecImpl();
        findByEventSourceCategory444UpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        findByEventSourceCategory444UpdateInteractionSpec.setFunctionName("FindByEventSourceCategory444Update");
        specFindByEventSourceCategory444Update.setInteractionSpec(findByEventSourceCategory444UpdateInteractionSpec);
        specFindByEventSourceCategory444Update.setSpecName("FindByEventSourceCategory");
        specFindByEventSourceCategory444Update.setInputRecordName("FindByEventSourceCategory");
        specFindByEventSourceCategory444Update.setOptimistic(false);
        specFindByEventSourceCategory444Update
                .setType(4);
        specFindByEventSourceCategory444Update
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        // Read access false is again the only flag that differs from the read variant.
        specFindByEventSourceCategory444Update.setReadAccess(false);
        specFindByEventSourceCategory444Update.setAllowDuplicates(true);
        specFindByEventSourceCategory444Update.setContainsDuplicates(true);
        specFindByEventSourceCategory444Update.setSingleResult(false);
        specFindByEventSourceCategory444Update.setExtractor(new WholeRowExtractor(
                getExtractor()));
        dataAccessSpecList.add(specFindByEventSourceCategory444Update);
        // read-read conflict checking
        EJBDataAccessSpec specReadReadChecking = DataAccessSpecFactory
                .getDataAccessSpec();
        // The read-read checks set no extractor, read access, duplicate or single-result settings,
        // since they return no rows for the bean.
        WSInteractionSpecImpl readReadCheckingInteractionSpec = new WSInteractionSpecImpl();
        readReadCheckingInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        readReadCheckingInteractionSpec.setFunctionName("ReadReadChecking");
        specReadReadChecking.setInteractionSpec(readReadCheckingInteractionSpec);
        specReadReadChecking.setSpecName("ReadReadChecking");
        specReadReadChecking.setInputRecordName("ReadReadChecking");
        // The plain ReadReadChecking spec is optimistic. Its ForUpdate twin below shares spec
        // name, record name and type code 10 but turns this flag off.
        specReadReadChecking.setOptimistic(true);
        specReadReadChecking
                .setType(10);
        specReadReadChecking
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specReadReadChecking);
        
        EJBDataAccessSpec specReadReadCheckingForUpdate = DataAccessSpecFactory
                .getDataAccessSpec();
        // The ForUpdate variant differs from the spec above in function name and the optimistic
        // flag only.
        WSInteractionSpecImpl readReadCheckingForUpdateInteractionSpec = new WSInteractionSpecImpl();
        readReadCheckingForUpdateInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        readReadCheckingForUpdateInteractionSpec.setFunctionName("ReadReadCheckingForUpdate");
        specReadReadCheckingForUpdate.setInteractionSpec(readReadCheckingForUpdateInteractionSpec);
        specReadReadCheckingForUpdate.setSpecName("ReadReadChecking");
        specReadReadCheckingForUpdate.setInputRecordName("ReadReadChecking");
        specReadReadCheckingForUpdate.setOptimistic(false);
        specReadReadCheckingForUpdate
                .setType(10);
        specReadReadCheckingForUpdate
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specReadReadCheckingForUpdate);
        

        // partial store, updating only changed fields
        EJBDataAccessSpec specPartialStore = DataAccessSpecFactory
                .getDataAccessSpec();
        // Partial stores share spec name and input record name "Store" with the two full store
        // specs, but use type code 0.
        WSInteractionSpecImpl partialStoreInteractionSpec = new WSInteractionSpecImpl();
        partialStoreInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        partialStoreInteractionSpec.setFunctionName("PartialStore");
        specPartialStore.setInteractionSpec(partialStoreInteractionSpec);
        specPartialStore.setSpecName("Store");
        specPartialStore.setInputRecordName("Store");
        specPartialStore.setOptimistic(false);
        specPartialStore.setType(0);
        // The IS_PARTIAL_UPDATE property set to TRUE is what marks both partial store specs.
        // Neither full store spec sets it.
        specPartialStore.setProperty("IS_PARTIAL_UPDATE",
                Boolean.TRUE);
        specPartialStore
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specPartialStore);
        EJBDataAccessSpec specPartialStoreUsingOCC = DataAccessSpecFactory
                .getDataAccessSpec();
        // The optimistic partial store pairs with the plain partial store as StoreUsingOCC pairs
        // with Store.
        WSInteractionSpecImpl partialStoreUsingOCCInteractionSpec = new WSInteractionSpecImpl();
        partialStoreUsingOCCInteractionSpec
                .setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        partialStoreUsingOCCInteractionSpec.setFunctionName("PartialStoreUsingOCC");
        specPartialStoreUsingOCC.setInteractionSpec(partialStoreUsingOCCInteractionSpec);
        specPartialStoreUsingOCC.setSpecName("Store");
        specPartialStoreUsingOCC.setInputRecordName("Store");
        // Optimistic on, matching StoreUsingOCC. With this spec, three of the 18 specs are
        // optimistic.
        specPartialStoreUsingOCC.setOptimistic(true);
        specPartialStoreUsingOCC.setType(0);
        specPartialStoreUsingOCC.setProperty("IS_PARTIAL_UPDATE",
                Boolean.TRUE);
        specPartialStoreUsingOCC
                .setQueryScope(new String[] { "ExtensionToCategoryMap" });
        dataAccessSpecList.add(specPartialStoreUsingOCC);

        // The list holds all 18 specs in the order they were added above.
        return dataAccessSpecList;
    }

    /**
     * Additional persistence properties
     */
    public HashMap getProperties() {
        // Each call puts the same two keys again, so repeated calls overwrite rather than grow the
        // map. After the first call it holds three entries, VERSION and these two.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION",
                Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

        // The field itself is returned. A caller that changes the map changes what later calls
        // return, though these two keys are reset to FALSE each time.
        return properties;
    }

    /**
     * This constructor records the generator version in the properties.
     */
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc() {
        // VERSION is put once at construction, so it is present before getProperties runs. Later
        // calls never overwrite it.
        properties.put("VERSION", "7.0.0.0");
    }

}
