/*
 * Supplies the persistence runtime with what it needs to map the event-definition bean onto one
 * relational table. It provides an extractor and an injector, a relational adapter, query catalog
 * metadata, and fifteen data access specs, each naming a function in one function set. getMetadata
 * describes the table, the bean's attributes and a view query that joins each row to its parent,
 * its children and two nested description collections. createDataAccessSpecs builds every spec
 * anew on each call, and each finder spec wraps a fresh extractor from getExtractor. The
 * properties map is the only shared state: the constructor seeds it, and getProperties adds two
 * flags and returns that same instance.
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
 * Binding that the runtime consults for this bean. Every method except getProperties builds new
 * objects on each call, so the properties map is the only thing kept between calls.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853   implements EJBAdapterBinding
{
	/**
	 * Mutable options map. It holds VERSION from construction, gains two more keys on the first
	 * getProperties call, and is handed out by reference rather than copied.
	 */
	private HashMap properties = new HashMap();

	/**
	 * Builds a new extractor on every call, so each finder spec below gets its own instance. All
	 * finders therefore share the same primary key and data column indexes set here.
	 */
	public EJBExtractor getExtractor()
	{
		AbstractEJBExtractor ex = new EventDefinitionStoreBeanExtractor_6a4aa853();
		ex.setPrimaryKeyColumns(new int[]{1});
		ex.setDataColumns(new int[]{1,2,2});
		return ex;
	}
	/**
	 * Returns a new injector instance on each call; nothing is cached.
	 */
	public EJBInjector getInjector()
	{
		return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
	}
	
	/**
	 * The adapter comes from the relational resource adapter factory, so each call returns
	 * whatever that factory creates.
	 */
	public EJBToRAAdapter getAdapter()
	{
		return WSRelationalRAAdapter.createAdapter();
	}
	/**
	 * Returns five catalog entries in a fixed order: table alias, table type, bean type, the view
	 * mapping table to bean, and application options. Entries refer to one another by the catalog
	 * name and the entry name joined with an underscore; for example, the alias points at
	 * EventDefinitionStore_EventDefinitionStore1_Table, which is the table type at index 1.
	 */
	public Object[] getMetadata()
	{
		Object[] mdarray=null;
			mdarray = new OSQLExternalCatalogEntry[5];
			// Binds the logical alias to the physical table CEI_T_CAT_EVENTDEF and to the table
			// type defined next. The view query below reads this table only through the alias
			// name, never through the table name.
			mdarray[0] = new OSQLExternalCatalogRDBAlias("EventDefinitionStore","EventDefinitionStore1_Alias","DB2NT","CEI_T_CAT_EVENTDEF","EventDefinitionStore_EventDefinitionStore1_Table",5,3,3);
			// Physical columns of the table. The two definitions differ only in one boolean
			// argument, which is true for EVENT_DEF_NAME alone, the column that is also listed as
			// the key next.
			OSQLExternalColumnDef[] ecdt1 = new OSQLExternalColumnDef[2];
			ecdt1[0] = new OSQLExternalColumnDef("EVENT_DEF_NAME",new String(),0,new String(),0,true,25,192,500,true,0,-1,0,false);
			ecdt1[1] = new OSQLExternalColumnDef("PARENT_NAME",new String(),0,new String(),0,true,25,192,500,false,0,-1,0,false);
			String[]    keycolst1 = new String[1];
			keycolst1[0] = "EVENT_DEF_NAME";
			// Unlike the bean type at index 2, this table type passes null for the class name.
			mdarray[1] = new OSQLExternalCatalogType("EventDefinitionStore","EventDefinitionStore1_Table",null,ecdt1,keycolst1);
			// Bean attributes, in the same order as the columns the view query returns. Two plain
			// string fields come first, then four relationship attributes, each naming a target
			// type and the opposite role on that type.
			OSQLExternalColumnDef[] ecdt2 = new OSQLExternalColumnDef[6];
			ecdt2[0]= new OSQLExternalColumnDef("name",new String(),0,new String(),0,true,25,0,500,false,0,-1,0,false);
			ecdt2[1]= new OSQLExternalColumnDef("parentName",new String(),0,new String(),0,true,25,0,500,false,0,-1,0,false);
			// parent and childen are the two ends of one self-relationship on this type, and each
			// names the other as its opposite role. The numbers around the role names are swapped
			// between them: 1 and 2 here, 2 and 1 on childen.
			ecdt2[2] = new OSQLExternalColumnDef("parent","EventDefinitionStore",1,"childen",2,true,144,0,500,false,0,-1,131,false);
			// Both description collections point back to a role named eventDefinition on their own
			// store types. Apart from the target, they use the same numeric arguments as childen.
			ecdt2[3]= new OSQLExternalColumnDef("extendedDataElementDescriptions","ExtendedDataElementDescriptionStore",2,"eventDefinition",1,true,144,0,82,false,0,-1,131,false);
			ecdt2[4]= new OSQLExternalColumnDef("propertyDescriptions","PropertyDescriptionStore",2,"eventDefinition",1,true,144,0,82,false,0,-1,131,false);
			ecdt2[5] = new OSQLExternalColumnDef("childen","EventDefinitionStore",2,"parent",1,true,144,0,82,false,0,-1,131,false);
			// The bean key is the name attribute, the counterpart of the EVENT_DEF_NAME table key.
			String[] keycolst = new String[1];
			keycolst[0] = "name";
			// Only this entry carries the bean class name, which ties the attribute list above to
			// EventDefinitionStoreBean.
			mdarray[2] = new OSQLExternalCatalogType("EventDefinitionStore","EventDefinitionStore_BO","com.ibm.events.catalog.persistence.EventDefinitionStoreBean",ecdt2,keycolst);
			String[] colnames = null;
			String[] colocs = null;
			String[] colseq = null;
			// The query reads each row t1 as a bean: its two columns, then the row whose
			// EVENT_DEF_NAME equals t1.PARENT_NAME as parent, then nested sets of extended-data
			// and property description rows sharing t1's EVENT_DEF_NAME, then the rows whose
			// PARENT_NAME is t1's EVENT_DEF_NAME. For example, row A with PARENT_NAME B yields
			// parent B, and every row with PARENT_NAME A becomes one of its childen. The select
			// list must stay in the attribute order above.
			mdarray[3] = new OSQLExternalCatalogView("EventDefinitionStore","EventDefinitionStore_EventDefinitionStore_BO","EventDefinitionStore_EventDefinitionStore1_Alias",colocs,colseq,"select t1.EVENT_DEF_NAME,t1.PARENT_NAME,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.EVENT_DEF_NAME = t1.PARENT_NAME),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.PARENT_NAME = t1.EVENT_DEF_NAME) from _this t1",null,colnames,0,null);
			// Last of the five entries, built from fixed arguments.
			mdarray[4] = new OSQLExternalSysApplOptions(13,true);
		return  mdarray;
	}
	/**
	 * Builds fifteen specs, all scoped to EventDefinitionStore, each pointing its interaction spec
	 * at a named function in the same function set. Several specs share a spec name and input
	 * record name and differ only in function name plus the optimistic or read-access flag.
	 */
	public Collection createDataAccessSpecs() throws ResourceException
	{
		// A capacity of 15 matches the number of specs added below.
		Collection dataAccessSpecs = new ArrayList(15);
		EJBDataAccessSpec dataAccess;
		WSInteractionSpecImpl interactionSpec;
		
			// Create (type 1) and Remove (type 3) are not optimistic. Like the Store, partial
			// store and ReadReadChecking specs, they set no extractor; only the finder specs set
			// one.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("Create");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Create");
			dataAccess.setInputRecordName("Create");
			dataAccess.setOptimistic(false);
			dataAccess.setType(1);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);


			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("Remove");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Remove");
			dataAccess.setInputRecordName("Remove");
			dataAccess.setOptimistic(false);
			dataAccess.setType(3);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);


			// Store and StoreUsingOCC both use the spec and input record name Store with type 2.
			// The OCC variant differs only by its function name and by setting the optimistic
			// flag.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("Store");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Store");
			dataAccess.setInputRecordName("Store");
			dataAccess.setOptimistic(false);
			dataAccess.setType(2);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);

			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("StoreUsingOCC");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Store");
			dataAccess.setInputRecordName("Store");
			dataAccess.setOptimistic(true);
			dataAccess.setType(2);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);


			// Finder of type 4 that returns many rows with duplicates allowed.
			// FindWhereParentNameIsNull, FindByPrimaryKey and findChildenByParentKey_Local each
			// get a twin whose function name ends in 444Update.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("FindWhereParentNameIsNull");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("FindWhereParentNameIsNull");
			dataAccess.setInputRecordName("FindWhereParentNameIsNull");
			dataAccess.setOptimistic(false);
			dataAccess.setType(4);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(true);
			dataAccess.setAllowDuplicates(true);
			dataAccess.setContainsDuplicates(true);
			dataAccess.setSingleResult(false);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);


			// Twin of the spec above. It has the same spec name, input record, type and result
			// flags, but read access is off and the function name differs.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();

			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("FindWhereParentNameIsNull444Update");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("FindWhereParentNameIsNull");
			dataAccess.setInputRecordName("FindWhereParentNameIsNull");
			dataAccess.setOptimistic(false);
			dataAccess.setType(4);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(false);
			dataAccess.setAllowDuplicates(true);
			dataAccess.setContainsDuplicates(true);
			dataAccess.setSingleResult(false);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);

			// Primary key lookup of type 8, the only finder pair set to a single result with
			// duplicates disallowed, since one key value matches at most one row.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("FindByPrimaryKey");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("FindByPrimaryKey");
			dataAccess.setInputRecordName("FindByPrimaryKey");
			dataAccess.setOptimistic(false);
			dataAccess.setType(8);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(true);
			dataAccess.setAllowDuplicates(false);
			dataAccess.setContainsDuplicates(false);
			dataAccess.setSingleResult(true);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);

			// Twin of FindByPrimaryKey that differs only in its function name and in having read
			// access off.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("FindByPrimaryKey444Update");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("FindByPrimaryKey");
			dataAccess.setInputRecordName("FindByPrimaryKey");
			dataAccess.setOptimistic(false);
			dataAccess.setType(8);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(false);
			dataAccess.setAllowDuplicates(false);
			dataAccess.setContainsDuplicates(false);
			dataAccess.setSingleResult(true);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);




			// FindByName has no 444Update twin and is otherwise configured exactly like
			// FindWhereParentNameIsNull.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("FindByName");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("FindByName");
			dataAccess.setInputRecordName("FindByName");
			dataAccess.setOptimistic(false);
			dataAccess.setType(4);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(true);
			dataAccess.setAllowDuplicates(true);
			dataAccess.setContainsDuplicates(true);
			dataAccess.setSingleResult(false);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);


			// Finder for the children of one parent. Unlike the other finders, it carries a
			// complete association list naming the parent role.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("findChildenByParentKey_Local");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("findChildenByParentKey_Local");
			dataAccess.setInputRecordName("findChildenByParentKey_Local");
			dataAccess.setOptimistic(false);
			dataAccess.setType(4);
			// Create a complete association list and add each of the target role names
			CompleteAssociationList findByAssociationList = new CompleteAssociationList(1);
			// Find-by role parent as part of the search results
			findByAssociationList.add(new String[]{"parent"});
			dataAccess.setCompleteAssociationList(findByAssociationList);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(true);
			dataAccess.setAllowDuplicates(true);
			dataAccess.setContainsDuplicates(true);
			dataAccess.setSingleResult(false);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);


			// Update twin of the children finder. It builds its own association list, holding the
			// same single role, rather than sharing the one above.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();

			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("findChildenByParentKey_Local444Update");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("findChildenByParentKey_Local");
			dataAccess.setInputRecordName("findChildenByParentKey_Local");
			dataAccess.setOptimistic(false);
			dataAccess.setType(4);

			// Create a complete association list and add each of the target role names
			CompleteAssociationList findByUpdateAssociationList = new CompleteAssociationList(1);
									
			// Find-by role names as part of the search results
			findByUpdateAssociationList.add(new String[]{"parent"}); 
						
			dataAccess.setCompleteAssociationList(findByUpdateAssociationList);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});

			dataAccess.setReadAccess(false);
			dataAccess.setAllowDuplicates(true);
			dataAccess.setContainsDuplicates(true);
			dataAccess.setSingleResult(false);
			dataAccess.setExtractor(new WholeRowExtractor(getExtractor()));
			dataAccessSpecs.add(dataAccess);



			// ReadReadChecking uses type 10 and is optimistic. Its ReadReadCheckingForUpdate twin
			// below shares the spec and record names but is not optimistic.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("ReadReadChecking");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("ReadReadChecking");
			dataAccess.setInputRecordName("ReadReadChecking");
			dataAccess.setOptimistic(true);
			dataAccess.setType(10);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);


			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("ReadReadChecking");
			dataAccess.setInputRecordName("ReadReadChecking");
			dataAccess.setOptimistic(false);
			dataAccess.setType(10);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);


			// PartialStore and PartialStoreUsingOCC reuse the Store spec and input record names
			// but use type 0 and carry the IS_PARTIAL_UPDATE property. As with Store, only the OCC
			// variant is optimistic.
			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("PartialStore");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Store");
			dataAccess.setInputRecordName("Store");
			dataAccess.setOptimistic(false);
			dataAccess.setType(0);
			dataAccess.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);

			dataAccess = DataAccessSpecFactory.getDataAccessSpec();
			interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
			interactionSpec.setFunctionName("PartialStoreUsingOCC");
			dataAccess.setInteractionSpec(interactionSpec);
			dataAccess.setSpecName("Store");
			dataAccess.setInputRecordName("Store");
			dataAccess.setOptimistic(true);
			dataAccess.setType(0);
			dataAccess.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);
			dataAccess.setQueryScope(new String[]{"EventDefinitionStore"});
			dataAccessSpecs.add(dataAccess);

			// The caller receives the list itself, with specs in the order they were added.
			return dataAccessSpecs;
	}
	/**
	 * Each call puts the same two flags again, so calls after the first leave the map unchanged.
	 * The returned map is the field itself, so a caller's edits persist in this binding.
	 */
	public HashMap getProperties()
	{
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

		return properties;
	}
	/**
	 * Seeds the shared map so VERSION is present even before getProperties is first called.
	 */
	public EventDefinitionStoreBeanAdaptorBinding_6a4aa853()
	{
		properties.put("VERSION", "7.0.0.0");
	}
}
