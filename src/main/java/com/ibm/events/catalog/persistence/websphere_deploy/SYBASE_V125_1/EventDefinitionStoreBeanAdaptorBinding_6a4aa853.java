/*
 * Describes how the EventDefinitionStore bean is kept in one relational table. It covers which
 * columns feed which attributes, how a row links to its parent row, its child rows and its
 * description rows, and which named database operations exist. getMetadata builds the query
 * catalog for the table cei_t_cat_eventdef and the bean's six attributes. createDataAccessSpecs
 * lists fifteen operation specs, each pointing into one function set class by function name.
 * getExtractor and getInjector supply the extractor and injector objects, and each finder spec
 * wraps a fresh extractor. Settings live in a single properties map that the constructor seeds and
 * getProperties extends and returns.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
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
 * Implements the adapter binding contract; the container reads what it needs through the getters
 * below, and the only state held is the properties map.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding
{

    /**
     * Constructor
     * Initialize properties
     */
    public EventDefinitionStoreBeanAdaptorBinding_6a4aa853()
    {
	/**
	 * Provide the deploy compiler version
	 */
	properties.put("VERSION", "7.0.0.0");
    }

    /**
     * @return an implementation of EJBExtractor
     */
    public EJBExtractor getExtractor()
    {
	// A new extractor is built on every call, so each finder spec created below gets its own
	// instance rather than a shared one.
	AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
	// Positions are 1-based result columns: position 1 is event_def_name, the table key named in
	// keyCols0 in getMetadata, so changing the key column means changing both places.
	extractor.setPrimaryKeyColumns(new int[] {1});
	// Three data positions cover two columns: the last entry repeats column 2, so parent_name
	// feeds two positions, just as the view query in getMetadata uses t1.parent_name both as a
	// value and to look up the parent row.
	extractor.setDataColumns(new int[] {
      1 /* event_def_name */, 
      2 /* parent_name */
					   ,2} );
	return extractor;
    }

    /**
     * @return an implementation of EJBInjector
     */
    public EJBInjector getInjector() 
    {
	// Returns a new injector on each call; nothing about it is kept in this class.
	return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
    }
    
    /**
     * @return the EJBToRAAdapter
     */
    public EJBToRAAdapter getAdapter()
    {
	// Delegates to the relational resource adapter factory; this class caches nothing from it.
	return WSRelationalRAAdapter.createAdapter();
    }
    
    /**
     * Builds five catalog entries in a fixed order: the alias tying a logical name to the physical
     * table, the table type, the bean type, the view joining them, and the system options. Entries
     * refer to each other by string, and qualified names are the EventDefinitionStore_ prefix plus
     * the entry name, as the view's EventDefinitionStore_EventDefinitionStore1_Alias shows, so
     * renaming one entry without the others breaks the lookup.
     */
    public Object[] getMetadata()
    {
      // The array is typed to the catalog entry base class, so each of the five slots must hold
      // one of its subclasses, the options object in the last slot included.
      Object[] metadata = new OSQLExternalCatalogEntry[5];
	// Maps the qualified alias to the physical table cei_t_cat_eventdef and names the table type
	// built in slot 1, in its qualified form, as that table's shape.
	metadata[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias(
	    "EventDefinitionStore", 
	    "EventDefinitionStore1_Alias",
	    "SYBASE",
	    "cei_t_cat_eventdef",
	    "EventDefinitionStore_EventDefinitionStore1_Table" 
	    ,0,0,0);

      // Physical table columns in result order: index 0 is result column 1 and index 1 is column
      // 2, matching the positions set in getExtractor.
      com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] col0 = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[2];
      // The two table columns share their settings except for one numeric code and the flag right
      // after the 500 value, which is true only for the key column event_def_name; all values are
      // passed as given.
      col0[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"event_def_name",
	new String(),
	0,
	new String(),
	0, 
	true,
	25, 
	292,
	500
	,true,0
	,-1
	,0
	,false);
      col0[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"parent_name",
	new String(),
	0,
	new String(),
	0, 
	true,
	25, 
	192,
	500
	,false,0
	,-1
	,0
	,false);

      // Must name an entry of col0 and agree with primary key position 1 in getExtractor.
      String[] keyCols0 = {"event_def_name"};

      // The third argument is null for this table type, whereas the bean type below names the bean
      // class in that place.
      metadata[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
        "EventDefinitionStore",
        "EventDefinitionStore1_Table",
        null,
        col0,
        keyCols0
        );

      // Bean attributes in the same order as the six items of the view's select list: two plain
      // values, one single-valued link and three collection links.
      com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] col1 = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[6];
      col1[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"name",
	new String(),
	0,
	new String(),
	0, 
	true,
	25, 
	0,
	500
	,false,0
	,-1
	,0
	,false);
      col1[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"parentName",
	new String(),
	0,
	new String(),
	0, 
	true,
	25, 
	0,
	500
	,false,0
	,-1
	,0
	,false);
      // parent refers to another EventDefinitionStore and names childen as its opposite role,
      // while childen names parent in turn, so the pair must be renamed together; their two small
      // integer arguments are swapped between them (1 and 2 here, 2 and 1 on childen).
      col1[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"parent",
  "EventDefinitionStore",
  1,
	"childen",
	2, 
	true,
	144, 
	0,
	500
	,false,0
	,-1
	,131
	,false);
      // Both description collections point at their own stores with the same opposite role,
      // eventDefinition, and use 82 where the plain attributes use 500.
      col1[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"extendedDataElementDescriptions",
  "ExtendedDataElementDescriptionStore",
  2,
	"eventDefinition",
	1, 
	true,
	144, 
	0,
	82
	,false,0
	,-1
	,131
	,false);
      col1[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"propertyDescriptions",
  "PropertyDescriptionStore",
  2,
	"eventDefinition",
	1, 
	true,
	144, 
	0,
	82
	,false,0
	,-1
	,131
	,false);
      col1[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
	"childen",
  "EventDefinitionStore",
  2,
	"parent",
	1, 
	true,
	144, 
	0,
	82
	,false,0
	,-1
	,131
	,false);

      // The bean key is the name attribute, which the view fills from t1.event_def_name, the table
      // key, so bean and table keys stay aligned.
      String[] keyCols1 = {"name"};

      // Only this entry names the bean class, binding the attribute list in col1 to the bean.
      metadata[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
        "EventDefinitionStore",
        "EventDefinitionStore_BO",
        "com.ibm.events.catalog.persistence.EventDefinitionStoreBean",
        col1,
        keyCols1
        );

      // The view declares no column, key or order lists of its own; its rows come from the query
      // text passed below.
      String[] cols2 = null;
      String[] keyCols2 = null;
      String[] orderCols2 = null;
	// Each table row t1 yields one bean. For a row with event_def_name A and parent_name B, the
	// third item is the row whose event_def_name is B, the fourth and fifth nest every description
	// row whose event_def_name is A, and the last nests every row whose parent_name is A. Under
	// SQL comparison rules, a null parent_name matches no parent row.
	metadata[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView(
	    "EventDefinitionStore",
	    "EventDefinitionStore_EventDefinitionStore_BO",
	    "EventDefinitionStore_EventDefinitionStore1_Alias",
			cols2,
			keyCols2,
			  "select t1.event_def_name,t1.parent_name,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.event_def_name = t1.parent_name),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.event_def_name = t1.event_def_name),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.event_def_name = t1.event_def_name),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.parent_name = t1.event_def_name) from _this t1",
			null,
    orderCols2,
		 	0,
			null);

      com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions sysApplOptions = new com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions( 
        13,
        true);
      // Fills the fifth and last slot, so adding another entry needs a larger array.
      metadata[4] = sysApplOptions;

      return metadata;
    }
    
    /**
     * Creates a collection of EJBDataAccessSpec objects.
     * @return an implementation of Collection
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
	/* Make a collection of the necessary length */
	Collection result = new ArrayList(15);
	/* Get a new adapter spec */
	EJBDataAccessSpec createSpec = DataAccessSpecFactory.getDataAccessSpec();
	// Each spec gets its own interaction naming the same function set class plus a function name;
	// the function name picks the operation, while the spec name groups variants of one operation.
	WSInteractionSpecImpl createInteraction = 
	    new WSInteractionSpecImpl();
	// This class name string is repeated in all fifteen specs, so a rename must change every copy.
	createInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	createInteraction.setFunctionName("Create");
	/* Set it in the adapter spec (done for all specs) */
	createSpec.setInteractionSpec(createInteraction);
	/* Set the spec name */
	createSpec.setSpecName(
        "Create");
	// In every spec here the input record name equals the spec name, and variants of one operation
	// share both.
	createSpec.setInputRecordName("Create");
	createSpec.setOptimistic(false);
	// Type codes are passed as given: 1 here, 3 for Remove, 2 for the full stores, 4 for the
	// multi-row finders, 8 for the key finders, 10 for read checking and 0 for partial stores.
	createSpec.setType(1);
	/* Set the query scope */
	String[] createScope = { "EventDefinitionStore" };
	createSpec.setQueryScope(createScope);
	// Specs are added one after another; fifteen are added in all, which exactly fills the initial
	// capacity of 15.
	result.add(createSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec removeSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl removeInteraction = new WSInteractionSpecImpl();
	removeInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	removeInteraction.setFunctionName("Remove");
	removeSpec.setInteractionSpec(removeInteraction);
	removeSpec.setSpecName("Remove");
	removeSpec.setInputRecordName("Remove");
	removeSpec.setOptimistic(false);
	removeSpec.setType(3);
	String[] removeScope = { "EventDefinitionStore" };
	removeSpec.setQueryScope(removeScope);
	result.add(removeSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec storeSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl storeInteraction = new WSInteractionSpecImpl();
	storeInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	storeInteraction.setFunctionName("Store");
	storeSpec.setInteractionSpec(storeInteraction);
	storeSpec.setSpecName("Store");
	storeSpec.setInputRecordName("Store");
	storeSpec.setOptimistic(false);
	storeSpec.setType(2);
	String[] storeScope = { "EventDefinitionStore" };
	storeSpec.setQueryScope(storeScope);
	result.add(storeSpec);

	/* Make a new adapter spec, as above, using optimistic concurrency control */
	EJBDataAccessSpec storeOccSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl storeOccInteraction = new WSInteractionSpecImpl();
	storeOccInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	storeOccInteraction.setFunctionName("StoreUsingOCC");
	storeOccSpec.setInteractionSpec(storeOccInteraction);
	// Shares spec and record name Store with the plain store; only the function name and the
	// optimistic flag tell the two apart.
	storeOccSpec.setSpecName("Store");
	storeOccSpec.setInputRecordName("Store");
	storeOccSpec.setOptimistic(true);
	storeOccSpec.setType(2);
	String[] storeOccScope = { "EventDefinitionStore" };
	storeOccSpec.setQueryScope(storeOccScope);
	result.add(storeOccSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findParentNullSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findParentNullInteraction = new WSInteractionSpecImpl();
	findParentNullInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	findParentNullInteraction.setFunctionName("FindWhereParentNameIsNull");
	findParentNullSpec.setInteractionSpec(findParentNullInteraction);
	findParentNullSpec.setSpecName(
        "FindWhereParentNameIsNull");
	findParentNullSpec.setInputRecordName("FindWhereParentNameIsNull");
	findParentNullSpec.setOptimistic(false);
	findParentNullSpec.setType(4);
	String[] findParentNullScope = { "EventDefinitionStore" };
	findParentNullSpec.setQueryScope(findParentNullScope);
	// design time properties of the finder methods:
	findParentNullSpec.setReadAccess(true);
	// A multi-row finder: duplicates are allowed and expected, and the result is not a single row.
	findParentNullSpec.setAllowDuplicates(true);
	findParentNullSpec.setContainsDuplicates(true);
	findParentNullSpec.setSingleResult(false);
	// extractor for the finder methods:
	findParentNullSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findParentNullSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findParentNullUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findParentNullUpdateInteraction = new WSInteractionSpecImpl();
	findParentNullUpdateInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	// The update variant keeps the read variant's spec and record names but calls the 444Update
	// function and turns read access off below.
	findParentNullUpdateInteraction.setFunctionName("FindWhereParentNameIsNull444Update");
	findParentNullUpdateSpec.setInteractionSpec(findParentNullUpdateInteraction);
	findParentNullUpdateSpec.setSpecName(
        "FindWhereParentNameIsNull");
	findParentNullUpdateSpec.setInputRecordName("FindWhereParentNameIsNull");
	findParentNullUpdateSpec.setOptimistic(false);
	findParentNullUpdateSpec.setType(4);
	String[] findParentNullUpdateScope = { "EventDefinitionStore" };
	findParentNullUpdateSpec.setQueryScope(findParentNullUpdateScope);
	// design time properties of the finder methods:
	findParentNullUpdateSpec.setReadAccess(false);
	findParentNullUpdateSpec.setAllowDuplicates(true);
	findParentNullUpdateSpec.setContainsDuplicates(true);
	findParentNullUpdateSpec.setSingleResult(false);
	// extractor for the finder methods:
	findParentNullUpdateSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findParentNullUpdateSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findPkSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findPkInteraction = new WSInteractionSpecImpl();
	findPkInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	findPkInteraction.setFunctionName("FindByPrimaryKey");
	findPkSpec.setInteractionSpec(findPkInteraction);
	findPkSpec.setSpecName(
        "FindByPrimaryKey");
	findPkSpec.setInputRecordName("FindByPrimaryKey");
	findPkSpec.setOptimistic(false);
	findPkSpec.setType(8);
	String[] findPkScope = { "EventDefinitionStore" };
	findPkSpec.setQueryScope(findPkScope);
	// design time properties of the finder methods:
	findPkSpec.setReadAccess(true);
	// Key lookup: it expects one row, so duplicates are neither allowed nor expected and a single
	// result is set.
	findPkSpec.setAllowDuplicates(false);
	findPkSpec.setContainsDuplicates(false);
	findPkSpec.setSingleResult(true);
	// extractor for the finder methods:
	findPkSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findPkSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findPkUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findPkUpdateInteraction = new WSInteractionSpecImpl();
	findPkUpdateInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	findPkUpdateInteraction.setFunctionName("FindByPrimaryKey444Update");
	findPkUpdateSpec.setInteractionSpec(findPkUpdateInteraction);
	findPkUpdateSpec.setSpecName(
        "FindByPrimaryKey");
	findPkUpdateSpec.setInputRecordName("FindByPrimaryKey");
	findPkUpdateSpec.setOptimistic(false);
	findPkUpdateSpec.setType(8);
	String[] findPkUpdateScope = { "EventDefinitionStore" };
	findPkUpdateSpec.setQueryScope(findPkUpdateScope);
	// design time properties of the finder methods:
	findPkUpdateSpec.setReadAccess(false);
	findPkUpdateSpec.setAllowDuplicates(false);
	findPkUpdateSpec.setContainsDuplicates(false);
	findPkUpdateSpec.setSingleResult(true);
	// extractor for the finder methods:
	findPkUpdateSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findPkUpdateSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findByNameSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findByNameInteraction = new WSInteractionSpecImpl();
	findByNameInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	// FindByName is configured like the other multi-row finders, not like the key lookup, even
	// though name is the bean key.
	findByNameInteraction.setFunctionName("FindByName");
	findByNameSpec.setInteractionSpec(findByNameInteraction);
	findByNameSpec.setSpecName("FindByName");
	findByNameSpec.setInputRecordName("FindByName");
	findByNameSpec.setOptimistic(false);
	findByNameSpec.setType(4);
	String[] findByNameScope = { "EventDefinitionStore" };
	findByNameSpec.setQueryScope(findByNameScope);
	// design time properties of the finder methods:
	findByNameSpec.setReadAccess(true);
	findByNameSpec.setAllowDuplicates(true);
	findByNameSpec.setContainsDuplicates(true);
	findByNameSpec.setSingleResult(false);
	// extractor for the finder methods:
	findByNameSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findByNameSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findChildrenSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findChildrenInteraction = new WSInteractionSpecImpl();
	findChildrenInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	// Function and spec names keep the childen spelling used for the attribute in getMetadata, so
	// they must match that form as written.
	findChildrenInteraction.setFunctionName("findChildenByParentKey_Local");
	findChildrenSpec.setInteractionSpec(findChildrenInteraction);
	findChildrenSpec.setSpecName(
        "findChildenByParentKey_Local");
	findChildrenSpec.setInputRecordName("findChildenByParentKey_Local");
	findChildrenSpec.setOptimistic(false);
	findChildrenSpec.setType(4);
	CompleteAssociationList childrenAssociations = 
		new CompleteAssociationList(1);
	// Names the parent attribute of the bean type built in getMetadata; the list is sized for
	// exactly this one entry.
	childrenAssociations.add(new String[] {  "parent" });
	findChildrenSpec.setCompleteAssociationList(childrenAssociations);
	String[] findChildrenScope = { "EventDefinitionStore" };
	findChildrenSpec.setQueryScope(findChildrenScope);
	// design time properties of the finder methods:
	findChildrenSpec.setReadAccess(true);
	findChildrenSpec.setAllowDuplicates(true);
	findChildrenSpec.setContainsDuplicates(true);
	findChildrenSpec.setSingleResult(false);
	// extractor for the finder methods:
	findChildrenSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findChildrenSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec findChildrenUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl findChildrenUpdateInteraction = new WSInteractionSpecImpl();
	findChildrenUpdateInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	findChildrenUpdateInteraction.setFunctionName("findChildenByParentKey_Local444Update");
	findChildrenUpdateSpec.setInteractionSpec(findChildrenUpdateInteraction);
	findChildrenUpdateSpec.setSpecName(
        "findChildenByParentKey_Local");
	findChildrenUpdateSpec.setInputRecordName("findChildenByParentKey_Local");
	findChildrenUpdateSpec.setOptimistic(false);
	findChildrenUpdateSpec.setType(4);
	CompleteAssociationList childrenUpdateAssociations = 
		new CompleteAssociationList(1);
	// Same single parent entry as the read variant; the two child finders differ only in function
	// name and read access.
	childrenUpdateAssociations.add(new String[] {  "parent" });
	findChildrenUpdateSpec.setCompleteAssociationList(childrenUpdateAssociations);
	String[] findChildrenUpdateScope = { "EventDefinitionStore" };
	findChildrenUpdateSpec.setQueryScope(findChildrenUpdateScope);
	// design time properties of the finder methods:
	findChildrenUpdateSpec.setReadAccess(false);
	findChildrenUpdateSpec.setAllowDuplicates(true);
	findChildrenUpdateSpec.setContainsDuplicates(true);
	findChildrenUpdateSpec.setSingleResult(false);
	// extractor for the finder methods:
	findChildrenUpdateSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	result.add(findChildrenUpdateSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec readCheckingSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl readCheckingInteraction = new WSInteractionSpecImpl();
	readCheckingInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	readCheckingInteraction.setFunctionName("ReadReadChecking");
	readCheckingSpec.setInteractionSpec(readCheckingInteraction);
	readCheckingSpec.setSpecName(
        "ReadReadChecking");
	readCheckingSpec.setInputRecordName("ReadReadChecking");
	// Unlike the store pairs, the plain read-checking spec is the optimistic one and its ForUpdate
	// variant is not.
	readCheckingSpec.setOptimistic(true);
	readCheckingSpec.setType(10);
	String[] readCheckingScope = { "EventDefinitionStore" };
	readCheckingSpec.setQueryScope(readCheckingScope);
	result.add(readCheckingSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec readCheckingUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl readCheckingUpdateInteraction = new WSInteractionSpecImpl();
	readCheckingUpdateInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	readCheckingUpdateInteraction.setFunctionName("ReadReadCheckingForUpdate");
	readCheckingUpdateSpec.setInteractionSpec(readCheckingUpdateInteraction);
	readCheckingUpdateSpec.setSpecName(
        "ReadReadChecking");
	readCheckingUpdateSpec.setInputRecordName("ReadReadChecking");
	readCheckingUpdateSpec.setOptimistic(false);
	readCheckingUpdateSpec.setType(10);
	String[] readCheckingUpdateScope = { "EventDefinitionStore" };
	readCheckingUpdateSpec.setQueryScope(readCheckingUpdateScope);
	result.add(readCheckingUpdateSpec);

	/* Make a new adapter spec, as above */
	EJBDataAccessSpec partialStoreSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl partialStoreInteraction = new WSInteractionSpecImpl();
	partialStoreInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	partialStoreInteraction.setFunctionName("PartialStore");
	partialStoreSpec.setInteractionSpec(partialStoreInteraction);
	partialStoreSpec.setSpecName("Store");
	partialStoreSpec.setInputRecordName("Store");
	partialStoreSpec.setOptimistic(false);
	partialStoreSpec.setType(0);
	// Besides the function name, type 0 and this IS_PARTIAL_UPDATE property are what set the
	// partial stores apart from the two full Store specs of the same spec name.
	partialStoreSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
	String[] partialStoreScope = { "EventDefinitionStore" };
	partialStoreSpec.setQueryScope(partialStoreScope);
	result.add(partialStoreSpec);

	/* Make a new adapter spec, as above, using optimistic concurrency control */
	EJBDataAccessSpec partialStoreOccSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl partialStoreOccInteraction = new WSInteractionSpecImpl();
	partialStoreOccInteraction.setFunctionSetName(
        "com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
	partialStoreOccInteraction.setFunctionName("PartialStoreUsingOCC");
	partialStoreOccSpec.setInteractionSpec(partialStoreOccInteraction);
	partialStoreOccSpec.setSpecName("Store");
	partialStoreOccSpec.setInputRecordName("Store");
	// Fourth spec named Store: optimistic like StoreUsingOCC, and partial like the spec above.
	partialStoreOccSpec.setOptimistic(true);
	partialStoreOccSpec.setType(0);
	partialStoreOccSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
	String[] partialStoreOccScope = { "EventDefinitionStore" };
	partialStoreOccSpec.setQueryScope(partialStoreOccScope);
	result.add(partialStoreOccSpec);

	// Fifteen specs in all: create, remove, two full stores, seven finders, two read checks and
	// two partial stores.
	return result;
    }
    
    /**
     * Puts two flags into the shared map on each call and returns the map itself, so a caller's
     * changes persist and later calls see them; repeated calls overwrite the same keys, so the
     * entry count stays at three.
     */
    public java.util.HashMap getProperties()
    { 

    	properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
    	properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

        return properties;
    }

    /**
     * Instance initializers run before the constructor body, so although declared last this map
     * already exists when the constructor puts VERSION into it.
     */
    private HashMap properties = new HashMap();

}
