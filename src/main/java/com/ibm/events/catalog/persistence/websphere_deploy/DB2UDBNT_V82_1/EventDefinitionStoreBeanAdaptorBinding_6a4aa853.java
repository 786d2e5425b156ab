/*
 * Describes how the EventDefinitionStore entity bean maps onto a relational table for the EJB
 * persistence layer, handing it an extractor, an injector, a relational adapter, a query catalog
 * and a set of data access specs. getMetadata links four named pieces: a database alias for table
 * CEI_T_CAT_EVENTDEF, a two-column row type, a six-attribute bean type, and a view whose select
 * turns each table row into those six attributes. createDataAccessSpecs returns 24 specs, each
 * naming a function in the EventDefinitionStoreBeanFunctionSet_6a4aa853 class by string. The
 * finder specs each wrap a fresh extractor from getExtractor. The single field, properties, is
 * filled partly by the constructor and partly by getProperties, which returns that same map.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.HashMap;

/* EventDefinitionStoreAdaptorBinding will supply the WebSphere EJB Container with all
 * the information it needs to use the relational requestor on the DB2UDBNT domain.
 */

public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding {

    // Private variables.
    private HashMap properties = new HashMap();

    /**
     * This method will provide the extractors and in the corresponding generated Java class.
     *
     * @return The extractors object
     */
    public EJBExtractor getExtractor() {

        // Each call builds a new extractor, so every finder spec in createDataAccessSpecs gets its
        // own instance rather than sharing one.
        AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
        // Key column 1 lines up with EVENT_DEF_NAME, which is the first item of the view's select
        // in getMetadata and the sole key column of the row type. These positions are therefore
        // tied to that select's column order.
        extractor.setPrimaryKeyColumns(new int[]{1});
        // The data column positions refer to the same select: 1 is EVENT_DEF_NAME and 2 is
        // PARENT_NAME. The array has three entries, with 2 appearing twice.
        extractor.setDataColumns(new int[]{1, 2 ,2});
        return extractor; 
    }

    /**
     * This method will provide the injector in the corresponding generated Java class.
     *
     * @return The injector object
     */
    public EJBInjector getInjector() {

        // A new injector is created on every call; this class caches nothing.
        return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();      
    }

    /**
     * This method will provide the EJB to Adapter adapter.
     *
     * @return The adapter object
     */
    public EJBToRAAdapter getAdapter() {

        // The adapter comes from the relational resource adapter's factory method rather than
        // being built here, so this binding holds no connection state of its own.
        return WSRelationalRAAdapter.createAdapter();        
    }

    /**
     * This method will provide the metaData array in the corresponding generated Java class.
     *
     * @return The metadata object
     */
    public Object[] getMetadata() {

        // Five catalog entries are built in this order: alias, row type, bean type, view, then
        // application options. Names link them by prefix: the group "EventDefinitionStore" plus
        // "_" plus "EventDefinitionStore1_Alias" gives
        // "EventDefinitionStore_EventDefinitionStore1_Alias", the exact string the view and its
        // subqueries use. Renaming one side without the other breaks the link.
        OSQLExternalCatalogEntry[] entrys = new OSQLExternalCatalogEntry[5];
        // The alias binds the DB2NT table CEI_T_CAT_EVENTDEF to the row type name
        // EventDefinitionStore_EventDefinitionStore1_Table. That name is the group name joined by
        // an underscore to the row type's own name in entries[1].
        entrys[0] = new OSQLExternalCatalogRDBAlias("EventDefinitionStore", "EventDefinitionStore1_Alias", "DB2NT", "CEI_T_CAT_EVENTDEF", "EventDefinitionStore_EventDefinitionStore1_Table", 8, 2, 1);

        // The row type's columns mirror the table's two columns, EVENT_DEF_NAME and PARENT_NAME.
        OSQLExternalColumnDef[] defs = new OSQLExternalColumnDef[2];
        // Both columns take the same numeric arguments and differ only in the flag after 500,
        // which is true for EVENT_DEF_NAME alone.
        defs[0] = new OSQLExternalColumnDef("EVENT_DEF_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false);
        defs[1] = new OSQLExternalColumnDef("PARENT_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, false, 0, -1, 0, false);
        String[] ss = new String[1];
        // EVENT_DEF_NAME is the sole key of the row type, matching primary key column 1 in
        // getExtractor.
        ss[0] = "EVENT_DEF_NAME";
        entrys[1] = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore1_Table", null, defs, ss);

        // The bean type lists six attributes in the same order as the six items the view's select
        // produces: two plain fields, then four relationship attributes that each name another
        // catalog type.
        OSQLExternalColumnDef[] defs1 = new OSQLExternalColumnDef[6];
        // name and parentName take the same arguments as their table columns, except for the value
        // after 25, which is 0 here and 192 in the row type.
        defs1[0] = new OSQLExternalColumnDef("name", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
        defs1[1] = new OSQLExternalColumnDef("parentName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
        // parent and childen name each other as their opposite attribute, forming a
        // self-relationship on EventDefinitionStore. parent is filled from the single row whose
        // EVENT_DEF_NAME equals this row's PARENT_NAME.
        defs1[2] = new OSQLExternalColumnDef("parent", "EventDefinitionStore", 1, "childen", 2, true, 144, 0, 500, false, 0, -1, 131, false);
        // Both description collections name eventDefinition as the opposite attribute on their own
        // types. Each is filled by nesting rows from that type's alias that share this row's
        // EVENT_DEF_NAME.
        defs1[3] = new OSQLExternalColumnDef("extendedDataElementDescriptions", "ExtendedDataElementDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);
        defs1[4] = new OSQLExternalColumnDef("propertyDescriptions", "PropertyDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);        
        // childen is the reverse of parent: for a row named A, it gathers every row whose
        // PARENT_NAME is A. Because SQL equality never matches null, a row whose PARENT_NAME is
        // null appears in no childen list, and its parent subquery finds nothing.
        defs1[5] = new OSQLExternalColumnDef("childen", "EventDefinitionStore", 2, "parent", 1, true, 144, 0, 82, false, 0, -1, 131, false);
        String[] ss1 = new String[1];
        // The bean key is name, the attribute filled from EVENT_DEF_NAME, the first select item.
        ss1[0] = "name";
        // The fully qualified bean class name ties this catalog type to the entity bean class. It
        // is the only type entry here that names a Java class; the row type passes null there.
        entrys[2] = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore_BO", "com.ibm.events.catalog.persistence.EventDefinitionStoreBean", defs1, ss1);

        // The view receives null for these string arrays and for its other optional arguments.
        String[] ss2 = null;
        String[] ss3 = null;
        String[] ss4 = null;
        // The view maps alias rows to bean attributes through this select, with t1 as the current
        // row. Items one and two copy EVENT_DEF_NAME and PARENT_NAME, the third looks up the
        // parent row, the fourth and fifth nest description rows keyed by EVENT_DEF_NAME, and the
        // sixth nests the rows whose PARENT_NAME equals it. For example, for a row named A whose
        // parent is B, the third item returns the row named B and the sixth returns all rows whose
        // PARENT_NAME is A.
        entrys[3] = new OSQLExternalCatalogView("EventDefinitionStore", "EventDefinitionStore_EventDefinitionStore_BO", "EventDefinitionStore_EventDefinitionStore1_Alias", ss2, ss3, "select t1.EVENT_DEF_NAME,t1.PARENT_NAME,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.EVENT_DEF_NAME = t1.PARENT_NAME),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.PARENT_NAME = t1.EVENT_DEF_NAME) from _this t1", null, ss4, 0, null);

        // Application options close the array; the number and flag pass straight into the
        // constructor.
        entrys[4] = new OSQLExternalSysApplOptions(13, true);

        // The entries are returned through the interface's Object[] signature, in the order they
        // were built above.
        return entrys;
    }

    /**
     * This method will provide a collection of data access specs.
     *
     * @exception ResourceException If a problem occurs creating a data access spec.
     * @return The collection of the data access specs
     */
    public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException {
        // Capacity 24 equals the number of specs added below. That is four for create, remove and
        // store; four for each of four finders; two for ReadReadChecking; and two for partial
        // store, so 4 + 16 + 2 + 2 = 24.
        java.util.Collection collection = new java.util.ArrayList(24);
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec;
        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec;
        // Every spec follows the same pattern: a fresh spec from the factory, a fresh interaction
        // spec naming the function set class and one function, then the flags. The two variables
        // are reassigned each time, so no spec object is shared between entries.
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        // The function set is named by a class name string, so renaming that class is not caught
        // by the compiler and must be matched by hand in all 24 places.
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("Create");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Create");
        dataAccessSpec.setInputRecordName("Create");
        // Create is not optimistic. Like Remove, the Store variants and ReadReadChecking, it sets
        // no extractor, read access or result shape; only finder specs set those.
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(1);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("Remove");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Remove");
        dataAccessSpec.setInputRecordName("Remove");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(3);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("Store");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(2);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // StoreUsingOCC reuses spec name and input record name Store. It differs from the plain
        // Store spec only in its function name and in the optimistic flag, which is true here.
        interactionSpec.setFunctionName("StoreUsingOCC");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(true);
        dataAccessSpec.setType(2);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // This is the first of four FindWhereParentNameIsNull variants. All four share spec name,
        // input record, type 4 and result shape, and differ only in function name, read access and
        // lock type.
        interactionSpec.setFunctionName("FindWhereParentNameIsNull");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
        dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        // Only this variant of the group has read access true; the 444Update and ForUpdateWith
        // variants set it false.
        dataAccessSpec.setReadAccess(true);
        // The finder can return many rows, so duplicates are allowed and contained, and single
        // result is false.
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        // Wraps a new extractor from getExtractor, so rows this finder returns are read using the
        // key and data column positions set there.
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // Same as the variant above except that read access is false; no lock type is set.
        interactionSpec.setFunctionName("FindWhereParentNameIsNull444Update");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
        dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindWhereParentNameIsNullForUpdateWithRR");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
        dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        // Lock type 4 here versus 3 in the next variant is the only difference between the two
        // ForUpdateWith variants of each finder.
        dataAccessSpec.setLockType(4);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindWhereParentNameIsNullForUpdateWithRS");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
        dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setLockType(3);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // FindByPrimaryKey uses type 8 and expects one row: duplicates are neither allowed nor
        // contained, and single result is true. The other finders use type 4 and return many rows.
        interactionSpec.setFunctionName("FindByPrimaryKey");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByPrimaryKey444Update");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        // The spec name stays FindByPrimaryKey across all four key variants, so they share one
        // input record name with the read variant.
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdateWithRR");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);
        dataAccessSpec.setLockType(4);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdateWithRS");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);
        dataAccessSpec.setLockType(3);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // FindByName is configured like FindWhereParentNameIsNull, with type 4, duplicates and
        // many results, across the same four variants and flag differences.
        interactionSpec.setFunctionName("FindByName");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByName");
        dataAccessSpec.setInputRecordName("FindByName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByName444Update");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByName");
        dataAccessSpec.setInputRecordName("FindByName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByNameForUpdateWithRR");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByName");
        dataAccessSpec.setInputRecordName("FindByName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setLockType(4);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("FindByNameForUpdateWithRS");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("FindByName");
        dataAccessSpec.setInputRecordName("FindByName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setLockType(3);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // The four findChildenByParentKey_Local variants are the only specs that attach a complete
        // association list.
        interactionSpec.setFunctionName("findChildenByParentKey_Local");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("findChildenByParentKey_Local");
        dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        // Each variant builds its own one-element list naming parent, the opposite attribute of
        // childen in the bean type, instead of sharing one list instance across specs.
        CompleteAssociationList list = new CompleteAssociationList(1);
        list.add(new String[]{"parent"});
        dataAccessSpec.setCompleteAssociationList(list);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("findChildenByParentKey_Local444Update");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("findChildenByParentKey_Local");
        dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        // A separate list again, holding the same single parent entry.
        CompleteAssociationList list1 = new CompleteAssociationList(1);
        list1.add(new String[]{"parent"});
        dataAccessSpec.setCompleteAssociationList(list1);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("findChildenByParentKey_LocalForUpdateWithRR");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("findChildenByParentKey_Local");
        dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        CompleteAssociationList list2 = new CompleteAssociationList(1);
        list2.add(new String[]{"parent"});
        dataAccessSpec.setCompleteAssociationList(list2);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setLockType(4);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        interactionSpec.setFunctionName("findChildenByParentKey_LocalForUpdateWithRS");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("findChildenByParentKey_Local");
        dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        CompleteAssociationList list3 = new CompleteAssociationList(1);
        list3.add(new String[]{"parent"});
        dataAccessSpec.setCompleteAssociationList(list3);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);
        dataAccessSpec.setLockType(3);
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // ReadReadChecking is type 10 and sets no extractor or result shape; this first variant is
        // optimistic.
        interactionSpec.setFunctionName("ReadReadChecking");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("ReadReadChecking");
        dataAccessSpec.setInputRecordName("ReadReadChecking");
        dataAccessSpec.setOptimistic(true);
        dataAccessSpec.setType(10);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // The ForUpdate variant shares the spec name and differs only in function name and a false
        // optimistic flag.
        interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("ReadReadChecking");
        dataAccessSpec.setInputRecordName("ReadReadChecking");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(10);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // PartialStore reuses spec name Store but uses type 0 and carries the IS_PARTIAL_UPDATE
        // property, which the full Store specs lack.
        interactionSpec.setFunctionName("PartialStore");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(0);
        dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        dataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
        // Optimistic partial store; it pairs with PartialStore the way StoreUsingOCC pairs with
        // Store.
        interactionSpec.setFunctionName("PartialStoreUsingOCC");
        dataAccessSpec.setInteractionSpec(interactionSpec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(true);
        dataAccessSpec.setType(0);
        dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
        dataAccessSpec.setQueryScope(new String[]{"EventDefinitionStore"});
        collection.add(dataAccessSpec);
        // The collection and every spec in it are created anew on each call.
        return collection;
    }

    /**
     * This method will setup a map of properties and / or flags used with EJB.
     *
     * @return The properties map
     */
    public java.util.HashMap getProperties() {

        // Each call puts the same three flags into the map again, so calls after the first leave
        // it unchanged.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
        properties.put("MULTIPLE_FOR_UPDATE_METHODS", Boolean.TRUE);
        // Returns the field itself, so a caller that changes the map also changes what later calls
        // return, including VERSION.
        return properties;
    }

    // Constructor - records the binding version.
     public EventDefinitionStoreBeanAdaptorBinding_6a4aa853() {
        // VERSION is put at construction, so it is in the map before getProperties first adds its
        // three flags.
        properties.put("VERSION", "7.0.0.0");
    }
}
