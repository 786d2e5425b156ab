/*
 * Describes to the EJB persistence runtime how the ExtensionToCategoryMap bean maps onto the
 * CEI_T_CAT_EXT2CATMAP table. It supplies a row extractor, an injector, a relational adapter and
 * query catalog metadata. It also builds the named data-access specs, each of which ties a spec
 * name to a function in the companion function set class and carries flags such as optimistic,
 * read access, duplicates and single result. Finder specs wrap a fresh extractor from getExtractor
 * in a WholeRowExtractor, so every query result is read with the same column layout. The
 * properties map is the only state that persists between calls: the constructor seeds it and
 * getProperties adds to it and returns it.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1;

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
 * Every getter except getProperties returns a newly built object on each call, so callers never
 * share extractors, injectors, metadata arrays or spec lists through this binding.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements EJBAdapterBinding {
    /**
     * Holds one map per binding instance. getProperties returns this map itself, not a copy, so a
     * caller that changes it changes what every later caller of getProperties sees.
     */
    private HashMap properties = new HashMap();
    
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc() {
        super();
        // Seeded at construction, so VERSION is in the map before getProperties is ever called and
        // stays there across all later calls.
        properties.put("VERSION", "7.0.0.0");
    }
    
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
        // The key column position 1 and the data positions 1, 2 and 3 line up, in order, with the
        // three columns GUID, CBE_EXTENSION_NAME and EVENT_SOURCE_CAT in the view's select list in
        // getMetadata. GUID is also the single key column declared there. Reordering that select
        // list without changing these arrays would put values into the wrong bean fields.
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1, 2, 3});
        
        return extractor;
    }
    
    public EJBInjector getInjector() {
        // Returns a new instance on each call and holds no reference to it.
        return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
    }
    
    public EJBToRAAdapter getAdapter() {
        // Obtained from the static factory on each call. The binding keeps no adapter of its own.
        return (WSRelationalRAAdapter.createAdapter());
    }
    
    public Object[] getMetadata() {
        // Fills a five-entry array: the alias to the physical table, the table type, the bean
        // type, the view joining the bean type to the alias, and application options. Entries
        // refer to each other by a qualified name formed as first argument, underscore, entry
        // name. For example, the table entry "ExtensionToCategoryMap1_Table" is referenced by the
        // alias as "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table". Renaming any entry
        // means updating every string that references it.
        OSQLExternalCatalogEntry tmpArray[] = new OSQLExternalCatalogEntry[5];
        // Binds the catalog name to the physical table CEI_T_CAT_EXT2CATMAP and to the table entry
        // built at index 1. A change of table name belongs here only.
        tmpArray[0] = new OSQLExternalCatalogRDBAlias("ExtensionToCategoryMap", "ExtensionToCategoryMap1_Alias", "DB2NT", "CEI_T_CAT_EXT2CATMAP", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table", 5, 3, 3);
        OSQLExternalColumnDef extColumnArray_1[] = new OSQLExternalColumnDef[3];
        // Column names here must match the physical table exactly. The three definitions differ
        // only in name and in their eighth argument; every other argument is the same.
        extColumnArray_1[0] = new OSQLExternalColumnDef("GUID",new String(),0,new String(),0,true,25,32,500,true,0,-1,0,false);
        extColumnArray_1[1] = new OSQLExternalColumnDef("CBE_EXTENSION_NAME",new String(),0,new String(),0,true,25,192,500,true,0,-1,0,false);
        extColumnArray_1[2] = new OSQLExternalColumnDef("EVENT_SOURCE_CAT",new String(),0,new String(),0,true,25,252,500,true,0,-1,0,false);
        // Lists GUID as the table's sole key column, matching the extractor's primary key position
        // 1.
        String sysColumnArray_1[] = new String[1];
        sysColumnArray_1[0] = "GUID";
        tmpArray[1] = new OSQLExternalCatalogType("ExtensionToCategoryMap", "ExtensionToCategoryMap1_Table", null, extColumnArray_1, sysColumnArray_1);
        OSQLExternalColumnDef extColumnArray_2[] = new OSQLExternalColumnDef[3];
        // Bean-side attributes, in the same order as the table columns above: guid pairs with
        // GUID, cbeExtensionName with CBE_EXTENSION_NAME, and eventSourceCategory with
        // EVENT_SOURCE_CAT.
        extColumnArray_2[0] = new OSQLExternalColumnDef("guid",new String(),0,new String(),0,true,25,0,500,false,0,-1,0,false);
        extColumnArray_2[1] = new OSQLExternalColumnDef("cbeExtensionName",new String(),0,new String(),0,true,25,0,500,false,0,-1,0,false);
        extColumnArray_2[2] = new OSQLExternalColumnDef("eventSourceCategory",new String(),0,new String(),0,true,25,0,500,false,0,-1,0,false);
        String sysColumnArray_2[] = new String[1];
        // The bean type keys on guid, mirroring the GUID key of the table type.
        sysColumnArray_2[0] = "guid";
        // The third argument is the bean class name as a plain string, so renaming or moving the
        // bean class requires changing it here.
        tmpArray[2] = new OSQLExternalCatalogType("ExtensionToCategoryMap", "ExtensionToCategoryMap_BO", "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean", extColumnArray_2, sysColumnArray_2);
        String viewSubstringTablesArray_3[] = null;
        String viewSubstituteTablesArray_3[] = null;
        String viewSubstringFunctionsArray_3[] = null;
        // Maps the bean type onto the alias entry through a select of all three columns from
        // _this. The column order in this select is the order the extractor's positions 1 to 3
        // rely on.
        tmpArray[3] = new OSQLExternalCatalogView("ExtensionToCategoryMap", "ExtensionToCategoryMap_ExtensionToCategoryMap_BO", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias", viewSubstringTablesArray_3, viewSubstituteTablesArray_3, "select t1.GUID,t1.CBE_EXTENSION_NAME,t1.EVENT_SOURCE_CAT from _this t1", null, viewSubstringFunctionsArray_3, 0, null);
        tmpArray[4] = new OSQLExternalSysApplOptions(13, true);
        return tmpArray;
    }
    
    public Collection createDataAccessSpecs() throws ResourceException {
        // The capacity of 15 equals the number of specs added below. Four specs share the spec
        // name Store, two share FindByPrimaryKey, two share
        // FindByCbeExtensionNameAndEventSourceCategory, and two share ReadReadChecking. Specs that
        // share a name differ in function name and in the optimistic or read-access flag.
        ArrayList dataAccessSpecs = new ArrayList(15);
        EJBDataAccessSpec tmpSpec;
        WSInteractionSpecImpl tmpInteractionSpec;
        // Create
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        // Every spec names the same function set class by its full string name. Moving or renaming
        // that class breaks all fifteen entries unless each string is updated.
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("Create");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Create");
        tmpSpec.setInputRecordName("Create");
        tmpSpec.setOptimistic(false);
        // Create is the only spec with type 1. Like every spec that is not an OCC variant, it is
        // marked non-optimistic.
        tmpSpec.setType(1);		
        // Every spec gets its own new one-element scope array naming the catalog
        // "ExtensionToCategoryMap", the same first argument used by all entries in getMetadata.
        String tmpQueryScope[] = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // Remove
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("Remove");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Remove");
        tmpSpec.setInputRecordName("Remove");
        tmpSpec.setOptimistic(false);
        // Remove is the only spec with type 3, and it sets no extractor because it reads no rows.
        tmpSpec.setType(3);		
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // Store
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("Store");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Store");
        tmpSpec.setInputRecordName("Store");
        tmpSpec.setOptimistic(false);
        // Type 2 is shared only by Store and StoreUsingOCC.
        tmpSpec.setType(2);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // Store using OCC
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Identical to the Store spec above except for the function name and the optimistic flag
        // set to true.
        tmpInteractionSpec.setFunctionName("StoreUsingOCC");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Store");
        tmpSpec.setInputRecordName("Store");
        tmpSpec.setOptimistic(true);
        tmpSpec.setType(2);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // FindByCbeExtensionName
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("FindByCbeExtensionName");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByCbeExtensionName");
        tmpSpec.setInputRecordName("FindByCbeExtensionName");
        tmpSpec.setOptimistic(false);
        // A multi-row finder: type 4, duplicates allowed and present, and singleResult false, so
        // several mappings may come back for one extension name.
        tmpSpec.setType(4);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(true);
        tmpSpec.setAllowDuplicates(true);
        tmpSpec.setContainsDuplicates(true);
        tmpSpec.setSingleResult(false);
        // Each finder builds its own extractor through getExtractor, so the key and data column
        // positions come from that one method.
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // FindByCbeExtensionNameAndEventSourceCategoryPatterns
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Configured exactly like FindByCbeExtensionName apart from its names, so it is also
        // multi-row with duplicates allowed.
        tmpInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        tmpSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
        tmpSpec.setOptimistic(false);
        tmpSpec.setType(4);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(true);
        tmpSpec.setAllowDuplicates(true);
        tmpSpec.setContainsDuplicates(true);
        tmpSpec.setSingleResult(false);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // FindByPrimaryKey
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("FindByPrimaryKey");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByPrimaryKey");
        tmpSpec.setInputRecordName("FindByPrimaryKey");
        tmpSpec.setOptimistic(false);
        // Type 8 is used only by the two primary key finders. No duplicates are allowed and
        // singleResult is true because GUID is the sole key column.
        tmpSpec.setType(8);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(true);
        tmpSpec.setAllowDuplicates(false);
        tmpSpec.setContainsDuplicates(false);
        tmpSpec.setSingleResult(true);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        //FindByPrimaryKey Update
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Shares the spec and input record name FindByPrimaryKey with the previous spec. Apart
        // from the function name, the only difference is readAccess false at the line below.
        tmpInteractionSpec.setFunctionName("FindByPrimaryKey444Update");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByPrimaryKey");
        tmpSpec.setInputRecordName("FindByPrimaryKey");
        tmpSpec.setOptimistic(false);
        tmpSpec.setType(8);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(false);
        tmpSpec.setAllowDuplicates(false);
        tmpSpec.setContainsDuplicates(false);
        tmpSpec.setSingleResult(true);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // FindByCbeExtensionNameAndEventSourceCategory
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        tmpSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        tmpSpec.setOptimistic(false);
        // Also type 4 like the other finders, but single-result with no duplicates allowed, unlike
        // FindByCbeExtensionName and FindByEventSourceCategory.
        tmpSpec.setType(4);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(true);
        tmpSpec.setAllowDuplicates(false);
        tmpSpec.setContainsDuplicates(false);
        tmpSpec.setSingleResult(true);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // FindByCbeExtensionNameAndEventSourceCategory Update
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // The update counterpart of the previous spec: same spec name and flags, but readAccess
        // false and a different function.
        tmpInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
        tmpSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
        tmpSpec.setOptimistic(false);
        tmpSpec.setType(4);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(false);
        tmpSpec.setAllowDuplicates(false);
        tmpSpec.setContainsDuplicates(false);
        tmpSpec.setSingleResult(true);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // FindByEventSourceCategory
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        tmpInteractionSpec.setFunctionName("FindByEventSourceCategory");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("FindByEventSourceCategory");
        tmpSpec.setInputRecordName("FindByEventSourceCategory");
        tmpSpec.setOptimistic(false);
        // Multi-row like FindByCbeExtensionName: type 4, duplicates allowed, singleResult false.
        tmpSpec.setType(4);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        tmpSpec.setReadAccess(true);
        tmpSpec.setAllowDuplicates(true);
        tmpSpec.setContainsDuplicates(true);
        tmpSpec.setSingleResult(false);
        tmpSpec.setExtractor((new WholeRowExtractor(getExtractor())));
        dataAccessSpecs.add(tmpSpec);
        // ReadReadChecking
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Type 10 is used only by the two ReadReadChecking specs. Neither sets an extractor or
        // read-access and duplicate flags. This one is optimistic.
        tmpInteractionSpec.setFunctionName("ReadReadChecking");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("ReadReadChecking");
        tmpSpec.setInputRecordName("ReadReadChecking");
        tmpSpec.setOptimistic(true);
        tmpSpec.setType(10);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // ReadReadChecking for Update
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Same spec name and type as ReadReadChecking but non-optimistic, and it calls a separate
        // function.
        tmpInteractionSpec.setFunctionName("ReadReadCheckingForUpdate");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("ReadReadChecking");
        tmpSpec.setInputRecordName("ReadReadChecking");
        tmpSpec.setOptimistic(false);
        tmpSpec.setType(10);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // PartialStore
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Type 0 is used only by the two partial-store specs. Both reuse the Store spec and input
        // record names and are distinguished from the full Store specs by the IS_PARTIAL_UPDATE
        // property set just below.
        tmpInteractionSpec.setFunctionName("PartialStore");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Store");
        tmpSpec.setInputRecordName("Store");
        tmpSpec.setOptimistic(false);
        tmpSpec.setType(0);
        tmpSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // PartialStore using OCC
        tmpSpec = DataAccessSpecFactory.getDataAccessSpec();
        tmpInteractionSpec = new WSInteractionSpecImpl();
        tmpInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
        // Matches PartialStore except for the function name and the optimistic flag set to true,
        // mirroring how StoreUsingOCC relates to Store.
        tmpInteractionSpec.setFunctionName("PartialStoreUsingOCC");
        tmpSpec.setInteractionSpec(tmpInteractionSpec);
        tmpSpec.setSpecName("Store");
        tmpSpec.setInputRecordName("Store");
        tmpSpec.setOptimistic(true);
        tmpSpec.setType(0);
        tmpSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        tmpQueryScope = new String[1];
        tmpQueryScope[0] = "ExtensionToCategoryMap";
        tmpSpec.setQueryScope(tmpQueryScope);
        dataAccessSpecs.add(tmpSpec);
        // The list keeps insertion order: create, remove, the two full stores, the finders, the
        // read checks, and then the two partial stores.
        return dataAccessSpecs;
    }
    
    public HashMap getProperties() {
        // Both flags are written on every call, overwriting any value a caller stored under these
        // keys. The same map is then returned with VERSION still present from the constructor.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
        return properties;
    }
}
