/*
 * Describes to the persistence runtime how the EventDefinitionStore entity bean maps onto one
 * relational table. It also supplies the helpers that move data between rows and the bean.
 * getMetadata builds the query catalog: a table alias, a row type, a bean type, a view that joins
 * them, and an options entry. createDataAccessSpecs builds one access spec per named function, and
 * each reading finder wraps a fresh extractor from getExtractor. A single properties map is filled
 * partly in the constructor and partly on every getProperties call, and the same instance is
 * returned each time.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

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
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.resource.ResourceException;

/**
 * EJB to Resource Adapter binding for the EventDefinitionStore bean.
 * This configuration contains specifications for each data access
 * operation of the container managed persistent EJB.
 *
 * @see EJBAdapterBinding
 * 
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding
{
    /**
     * Builds a new extractor on every call, so callers never share one. Both column arrays are set
     * on it before it is returned. Each finder spec in createDataAccessSpecs wraps its own
     * extractor from here in a WholeRowExtractor.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
            // The key is read from result column position 1 alone, matching the single key column
            // named in getMetadata.
            extractor.setPrimaryKeyColumns(new int[] {
                1 
            }

    );
        // These are the result positions the extractor reads as bean data; position 2 is listed
        // twice. Keep this array in step with the select list if columns are added.
        extractor.setDataColumns(new int[] {
            1, 2, 2 
        }

    );
    return extractor;
    }


/**
 * This method instantiates and returns a bean injector used to set
 * data in the EJB attributes.
 * 
 **/
public EJBInjector getInjector()
{
	// Returns a new injector instance on each call rather than a cached one.
	return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
}

	/* 
	 * Return the EJBToRAAdapter for this binding.
	 * @return the EJBToRAAdapter
	 */
	public EJBToRAAdapter getAdapter()
	{
		// Delegates adapter creation entirely to the relational resource adapter's factory method.
		return WSRelationalRAAdapter.createAdapter();
	}

/**
 * Return the QEP metadata defined for the schema(s) used by this binding.
 *
 *@return Object[] - the QEP metadata
 *
 **/	
public Object[] getMetadata() {

    // The size must equal the number of entries stored below: alias, table type, bean type, view
    // and options. Adding an entry without growing the array throws
    // ArrayIndexOutOfBoundsException.
    OSQLExternalCatalogEntry[] entrys = new OSQLExternalCatalogEntry[5];
    // Advanced by each post-increment store, so the order of the assignments below fixes each
    // entry's slot, from 0 through 4.
    int entryIndex = 0;

    //Create OSQLExternalCatalogRDBAlias (EventDefinitionStore)
    entrys[entryIndex++] = new OSQLExternalCatalogRDBAlias(
                "EventDefinitionStore",
                "EventDefinitionStore1_Alias",
                "INFORMIX",
                "cei_t_cat_eventdef",
                "EventDefinitionStore_EventDefinitionStore1_Table",
                0,
                0,
                0);

    //Create OSQLExternalCatalogType (EventDefinitionStore)
    OSQLExternalColumnDef[] pkColumnDefs = new OSQLExternalColumnDef[2];

    // Describes the key column of the physical table. Its tenth argument is true, while the
    // otherwise identical parent_name definition below passes false.
    pkColumnDefs[0] = new OSQLExternalColumnDef(
                "event_def_name",
                new String(),
                0,
                new String(),
                0,
                true,
                25,
                192,
                500,
                true,
                0,
                -1,
                0,
                false);

    // Holds the parent's key value and is joined against event_def_name by the view query to
    // resolve the parent and children relationships.
    pkColumnDefs[1] = new OSQLExternalColumnDef(
                "parent_name",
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
                false);



    // Only event_def_name is listed as the table's key, so parent_name takes no part in row
    // identity.
    String[] keyColumnNames = new String[1];

    keyColumnNames[0] = "event_def_name";

        // Passes null where the bean type below passes the bean class name. This entry only
        // describes table rows and is bound to no Java class.
        entrys[entryIndex++] = new OSQLExternalCatalogType(
                "EventDefinitionStore",
                "EventDefinitionStore1_Table",
                null, 
                pkColumnDefs,
                keyColumnNames);


    //Create OSQLExternalCatalogType (EventDefinitionStore_BO)
    OSQLExternalColumnDef[] boColumnDefs = new OSQLExternalColumnDef[6];

    // These six definitions match, in order, the six items of the view's select list: name,
    // parentName, parent, the two description collections, and childen. Reordering either side
    // breaks the mapping.
    boColumnDefs[0] = new OSQLExternalColumnDef(
        "name",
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
        false);

    // Plain value attribute filled from t1.parent_name in the view.
    boColumnDefs[1] = new OSQLExternalColumnDef(
        "parentName",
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
        false);

    // Single-valued self-reference to another EventDefinitionStore. It names childen as its
    // opposite role, and childen below names parent back. The view fills it with the row whose
    // event_def_name equals this row's parent_name.
    boColumnDefs[2] = new OSQLExternalColumnDef(
        "parent",
        "EventDefinitionStore",
        1,
        "childen",
        2,
        true,
        144,
        0,
        500,
        false,
        0,
        -1,
        131,
        false);

    // Collection of ExtendedDataElementDescriptionStore rows whose event_def_name equals this
    // bean's. The view builds it by nesting, and eventDefinition is named as the opposite role.
    boColumnDefs[3] = new OSQLExternalColumnDef(
        "extendedDataElementDescriptions",
        "ExtendedDataElementDescriptionStore",
        2,
        "eventDefinition",
        1,
        true,
        144,
        0,
        82,
        false,
        0,
        -1,
        131,
        false);

    // Built the same way as the previous collection but over PropertyDescriptionStore rows, again
    // matched on event_def_name.
    boColumnDefs[4] = new OSQLExternalColumnDef(
        "propertyDescriptions",
        "PropertyDescriptionStore",
        2,
        "eventDefinition",
        1,
        true,
        144,
        0,
        82,
        false,
        0,
        -1,
        131,
        false);

    // Collection of EventDefinitionStore rows whose parent_name equals this bean's event_def_name.
    // It is the inverse of parent.
    boColumnDefs[5] = new OSQLExternalColumnDef(
        "childen",
        "EventDefinitionStore",
        2,
        "parent",
        1,
        true,
        144,
        0,
        82,
        false,
        0,
        -1,
        131,
        false);

    String[] boKeyNames = new String[1];

    // The bean type is keyed on name, which the view fills from the table's event_def_name column.
    boKeyNames[0] = "name";


        // Unlike the table type, this entry binds the attribute list to the bean class, so query
        // results can be built as bean instances.
        entrys[entryIndex++] = new OSQLExternalCatalogType(
                "EventDefinitionStore",
                "EventDefinitionStore_BO",
                "com.ibm.events.catalog.persistence.EventDefinitionStoreBean", 
                boColumnDefs,
                boKeyNames);


    //Create OSQLExternalCatalogView
    String[] scopeNames1 = null;
    String[] scopeNames2 = null;
    String[] scopeNames3 = null;
	// The view maps table rows to the bean type. Names in it join the schema name and the entry
	// name with an underscore, for example EventDefinitionStore plus EventDefinitionStore1_Alias.
	// The select list reads the two columns directly. Correlated subqueries then fetch the parent
	// row and nest the description and child rows, and _this stands for the row being mapped.
	entrys[entryIndex++] = new OSQLExternalCatalogView("EventDefinitionStore",

    "EventDefinitionStore_EventDefinitionStore_BO",
    "EventDefinitionStore_EventDefinitionStore1_Alias",
    scopeNames1,
    scopeNames2,
    "select t1.event_def_name,t1.parent_name,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.event_def_name = t1.parent_name),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.event_def_name = t1.event_def_name),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.event_def_name = t1.event_def_name),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.parent_name = t1.event_def_name) from _this t1",
    null,
    scopeNames3,
    0,
    null
    );


    //Create OSQLExternalSysApplOptions
    entrys[entryIndex++] = new OSQLExternalSysApplOptions(13, true);

    // The returned array holds all five entries in the order they were created.
    return entrys;
}

/*
 * Create the data access spec for all named queries for this binding.
 */
public Collection createDataAccessSpecs() throws ResourceException {
    // Initial capacity 15 equals the number of specs added below.
    ArrayList dataAccessSpecList = new ArrayList(15);

    /* Create
     * Create a new record that represents the bean data attributes and their values
     */
    {
    // Every block obtains a new spec from the factory. Each spec then carries its own interaction
    // spec, which names the same function set class and a distinct function name.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("Create");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Create");
    dataAccessSpec.setInputRecordName("Create");
    dataAccessSpec.setOptimistic(false);
    // The type codes differ between the blocks: Create 1, Store 2, Remove 3, multi-row finders 4,
    // FindByPrimaryKey 8, read checking 10 and partial stores 0.
    dataAccessSpec.setType(1);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    // The query scope is always the single schema used in getMetadata.
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* Remove
     * Remove an existing record that represents the bean data attributes
     */
    {
    // Remove takes its input from a record of its own name, separate from the Create and Store
    // records.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("Remove");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Remove");
    dataAccessSpec.setInputRecordName("Remove");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(3);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* Store
     * Updates an existing record.
     */
    {
    // Store is the non-optimistic update. StoreUsingOCC below reuses the spec name and input
    // record and differs only in its function name and the optimistic flag.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("Store");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* StoreUsingOCC
     * Updates an existing record using optimistic concurrency control.
     */
    {
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("StoreUsingOCC");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    // Setting optimistic true is the only switch, apart from the function name, that distinguishes
    // this spec from plain Store.
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* FindWhereParentNameIsNull
     * using shared lock
     * Returns 0 to N attribute values for each EJB
     */
    {
    // Finders flag read access and duplicate handling, declare whether one or many rows come back,
    // and attach an extractor to turn rows into bean data.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindWhereParentNameIsNull");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    // True marks this variant as the shared-lock read. The 444Update variant below sets it false,
    // as its own comment says it takes an exclusive lock.
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    // Each finder gets its own extractor from getExtractor, wrapped to read whole rows.
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* FindWhereParentNameIsNull444Update
     * using exclusive lock
     * Returns 0 to N attribute values for each EJB
     */
    {
    // Shares spec name and input record with FindWhereParentNameIsNull. Only the function name and
    // read access differ, so both variants take the same input.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindWhereParentNameIsNull444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* FindByPrimaryKey
     * using shared lock
     * Returns 0 to 1 attribute values for each EJB
     */
    {
    // The primary-key finder is the only single-result pair, with duplicates neither allowed nor
    // contained, so at most one row maps to the bean.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* FindByPrimaryKey444Update
     * using exclusive lock
     * Returns 0 to 1 attribute values for each EJB
     */
    {
    // This is the exclusive-lock twin of FindByPrimaryKey, with identical flags except read
    // access.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindByPrimaryKey444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* FindByName
     * using shared lock
     * Returns 0 to N attribute values for each EJB
     */
    {
    // FindByName has no update variant here; it is configured only for shared-lock reading.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindByName");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByName");
    dataAccessSpec.setInputRecordName("FindByName");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* findChildenByParentKey_Local
     * using shared lock
     * Returns 0 to N attribute values for each EJB
     */
    {
    // Used to load the children of a parent. The association list records the parent role, which
    // is the path from each child back to the key it was matched on.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("findChildenByParentKey_Local");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findChildenByParentKey_Local");
    dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    // Capacity 1 fits the single path added next.
    CompleteAssociationList completeAssociationList0 = new CompleteAssociationList(1);
    String[] assocPath0 = new String[] {"parent"};
    completeAssociationList0.add(assocPath0);
    dataAccessSpec.setCompleteAssociationList(completeAssociationList0);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* findChildenByParentKey_Local444Update
     * using exclusive lock
     * Returns 0 to N attribute values for each EJB
     */
    {
    // Repeats the association setup of the shared-lock variant because each spec needs its own
    // CompleteAssociationList instance.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("findChildenByParentKey_Local444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findChildenByParentKey_Local");
    dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    CompleteAssociationList completeAssociationList0 = new CompleteAssociationList(1);
    String[] assocPath0 = new String[] {"parent"};
    completeAssociationList0.add(assocPath0);
    dataAccessSpec.setCompleteAssociationList(completeAssociationList0);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* ReadReadChecking
     */
    {
    // Read checking carries no finder settings or extractor. The plain variant is marked
    // optimistic.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("ReadReadChecking");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("ReadReadChecking");
    dataAccessSpec.setInputRecordName("ReadReadChecking");
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(10);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* ReadReadCheckingForUpdate
     */
    {
    // The ForUpdate variant shares the ReadReadChecking spec name and input record but is not
    // marked optimistic, the reverse of the usual pairing here.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("ReadReadChecking");
    dataAccessSpec.setInputRecordName("ReadReadChecking");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(10);
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* PartialStore
     * Updates an existing record, flagged as a partial update.
     */
    {
    // Partial stores reuse the Store record but use type 0 and set IS_PARTIAL_UPDATE. That
    // property is the only flag marking them as partial.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("PartialStore");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(0);
    dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.valueOf(true));
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    /* PartialStoreUsingOCC
     * Updates an existing record, flagged as a partial update,
     * using optimistic concurrency control.
     */
    {
    // Combines the partial-update property with optimistic true, mirroring StoreUsingOCC.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("PartialStoreUsingOCC");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(0);
    dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.valueOf(true));
    dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
    dataAccessSpecList.add(dataAccessSpec);
    }

    // The list order matches the blocks above, and nothing in this method reorders or removes
    // entries.
    return dataAccessSpecList;

}

    /**
     * A single map per binding instance, filled first by the constructor and then by
     * getProperties.
     */
    private HashMap properties = new HashMap();
    /*
     * Return a HashMap containing the binding properties for this class
     */
    public HashMap getProperties() {
        // Both flags are written again on every call. Repeated calls overwrite the same keys
        // rather than adding new ones.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.valueOf(false));
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.valueOf(false));


        // Returns the live field itself, so changes a caller makes to it show up on later calls.
        return properties;
    }

/**
 * Seeds the properties map at construction, so VERSION is present even before getProperties first
 * runs.
 */
public EventDefinitionStoreBeanAdaptorBinding_6a4aa853() {
        properties.put("VERSION", "7.0.0.0");
}
}
