/*
 * Describes to the EJB persistence runtime how EventDefinitionStoreBean data maps onto the Oracle
 * table CEI_T_CAT_EVENTDEF and which operations can run against it. getMetadata builds a
 * five-entry query catalog: a table alias, a table type, a bean type and a view whose query joins
 * each row to its parent, its children and two description stores. createDataAccessSpecs lists
 * sixteen operations, each bound by function name to one function set. Every finder spec wraps its
 * own extractor obtained from getExtractor. A single properties map per instance is seeded by the
 * constructor and topped up on each getProperties call.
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
 * Every method except getProperties builds and returns new objects on each call, so nothing but
 * the properties map is shared between callers.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding {

	/**
	 * Holds one entry, VERSION, from construction on, plus two flags added by getProperties; the
	 * same map object is handed to every caller, so entries a caller adds stay visible to later
	 * callers.
	 */
	private HashMap properties = new HashMap();

	/**
	 * Builds a fresh extractor on every call, so each spec that wraps one never shares extractor
	 * state with another spec; createDataAccessSpecs calls this once per finder.
	 */
	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
		// The key and data column positions are fixed here and are identical for every extractor
		// this method returns.
		extractor.setPrimaryKeyColumns(new int[] { 1 });
		extractor.setDataColumns(new int[] { 1, 2, 2 });
		return extractor;
	}

	/**
	 * A new injector instance is returned on each call; the binding keeps no reference to it.
	 */
	public EJBInjector getInjector() {
		return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
	}

	/**
	 * The adapter comes from WSRelationalRAAdapter.createAdapter on each call; nothing is stored
	 * in this binding.
	 */
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Rebuilds the whole catalog on each call and fills all five slots in order: alias, table
	 * type, bean type, view, then application options.
	 */
	public Object[] getMetadata() {
		// Although declared as Object[], the array's runtime element type is
		// OSQLExternalCatalogEntry, so every value stored in it must be such an entry or the store
		// throws ArrayStoreException.
		Object[] metadata = new OSQLExternalCatalogEntry[5];
		{
			// Maps the alias to the Oracle table CEI_T_CAT_EVENTDEF and names its table type by
			// the composed string "EventDefinitionStore_EventDefinitionStore1_Table", which is the
			// group name, an underscore and the table type name given in metadata[1]; renaming
			// either side means renaming the other.
			metadata[0] = new OSQLExternalCatalogRDBAlias(
					"EventDefinitionStore", "EventDefinitionStore1_Alias",
					"ORACLE",
					"CEI_T_CAT_EVENTDEF",
					"EventDefinitionStore_EventDefinitionStore1_Table",
					10,
					0,
					0);
		}
		{
			// Physical columns of the table; the two definitions differ only in name and in the
			// tenth argument, which is true just for EVENT_DEF_NAME, the key column.
			OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[2];
			columns[0] = new OSQLExternalColumnDef(
					"EVENT_DEF_NAME",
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
			columns[1] = new OSQLExternalColumnDef(
					"PARENT_NAME",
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

			// EVENT_DEF_NAME alone forms the table key, so a name identifies at most one row.
			String[] primaryKeyCols = new String[1];
			primaryKeyCols[0] = "EVENT_DEF_NAME";

			// The table type passes null where the bean type at metadata[2] passes the bean class
			// name.
			metadata[1] = new OSQLExternalCatalogType(
					"EventDefinitionStore",
					"EventDefinitionStore1_Table",
					null,
					columns, primaryKeyCols);
		}
		{
			// Bean attributes: name and parentName are plain values that correspond to
			// EVENT_DEF_NAME and PARENT_NAME, while the remaining four each name a target type and
			// the reverse attribute on that type.
			OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[6];
			columns[0] = new OSQLExternalColumnDef(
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
			columns[1] = new OSQLExternalColumnDef(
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
			// parent and childen (index 5) name each other as reverse and both target
			// EventDefinitionStore itself, so the type relates to its own rows; the view query
			// resolves parent through PARENT_NAME.
			columns[2] = new OSQLExternalColumnDef(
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
			// Both description stores name eventDefinition as their reverse attribute, and the
			// view query matches their rows on EVENT_DEF_NAME.
			columns[3] = new OSQLExternalColumnDef(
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
			columns[4] = new OSQLExternalColumnDef(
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
			columns[5] = new OSQLExternalColumnDef(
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

			// The bean key is the name attribute, the counterpart of the EVENT_DEF_NAME table key.
			String[] primaryKeyCols = new String[1];
			primaryKeyCols[0] = "name";

			metadata[2] = new OSQLExternalCatalogType(
					"EventDefinitionStore",
					"EventDefinitionStore_BO",
					"com.ibm.events.catalog.persistence.EventDefinitionStoreBean",
					columns, primaryKeyCols);
		}
		{
			// The view passes null for fetch tables, fetch views and select column names, leaving
			// the query string below as its only source of columns.
			String[] fetchTableNames = null;
			String[] fetchViewNames = null;
			String[] selectColumnNames = null;

			// The six select items follow the order of the six bean attributes: EVENT_DEF_NAME,
			// PARENT_NAME, the single parent row whose EVENT_DEF_NAME equals this PARENT_NAME,
			// nested description rows sharing this EVENT_DEF_NAME, and nested child rows whose
			// PARENT_NAME equals this EVENT_DEF_NAME. For example, a row named B with PARENT_NAME
			// A yields parent A and every row whose PARENT_NAME is B as children.
			metadata[3] = new OSQLExternalCatalogView(
					"EventDefinitionStore",
					"EventDefinitionStore_EventDefinitionStore_BO",
					"EventDefinitionStore_EventDefinitionStore1_Alias",
					fetchTableNames,
					fetchViewNames,
					"select t1.EVENT_DEF_NAME,t1.PARENT_NAME,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.EVENT_DEF_NAME = t1.PARENT_NAME),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.PARENT_NAME = t1.EVENT_DEF_NAME) from _this t1", // query
					null,
					selectColumnNames,
					0, null);
		}
		// Filling this last slot means no null element reaches the caller of getMetadata.
		metadata[4] = new OSQLExternalSysApplOptions(
				13,
				true);

		return metadata;

	}

	/**
	 * Builds sixteen specs, matching the initial capacity; each call creates new spec and
	 * interaction objects, and every spec names the same function set and query scope, with the
	 * function name picking the operation.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		Collection specs = new ArrayList(16);
		EJBDataAccessSpec spec;
		WSInteractionSpecImpl interactionSpec;
		// The write and remove specs set no extractor, read-access flag or duplicate settings;
		// only the finder specs further down do.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("Create");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Create");
		spec.setInputRecordName("Create");
		spec.setOptimistic(false);
		spec.setType(1);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("Remove");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Remove");
		spec.setInputRecordName("Remove");
		spec.setOptimistic(false);
		spec.setType(3);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("Store");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Store");
		spec.setInputRecordName("Store");
		spec.setOptimistic(false);
		spec.setType(2);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		specs.add(spec);
		// Shares the spec name and input record name Store with the previous spec and differs only
		// by function name and the optimistic flag being true.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("StoreUsingOCC");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Store");
		spec.setInputRecordName("Store");
		spec.setOptimistic(true);
		spec.setType(2);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		specs.add(spec);
		// Finder returning many rows: read access on, duplicates allowed, and results pass through
		// a WholeRowExtractor built around a new extractor from getExtractor.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindWhereParentNameIsNull");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindWhereParentNameIsNull");
		spec.setInputRecordName("FindWhereParentNameIsNull");
		spec.setOptimistic(false);
		spec.setType(4);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(true);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		// Each 444Update finder repeats its plain counterpart's spec name, record name and
		// settings, changing only the function name and setting read access to false.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindWhereParentNameIsNull444Update");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindWhereParentNameIsNull");
		spec.setInputRecordName("FindWhereParentNameIsNull");
		spec.setOptimistic(false);
		spec.setType(4);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(false);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		// Key lookup: unlike the other finders, it has type 8, expects a single result and
		// disallows duplicates.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindByPrimaryKey");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindByPrimaryKey");
		spec.setInputRecordName("FindByPrimaryKey");
		spec.setOptimistic(false);
		spec.setType(8);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(true);
		spec.setAllowDuplicates(false);
		spec.setContainsDuplicates(false);
		spec.setSingleResult(true);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindByPrimaryKey444Update");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindByPrimaryKey");
		spec.setInputRecordName("FindByPrimaryKey");
		spec.setOptimistic(false);
		spec.setType(8);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(false);
		spec.setAllowDuplicates(false);
		spec.setContainsDuplicates(false);
		spec.setSingleResult(true);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindByName");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindByName");
		spec.setInputRecordName("FindByName");
		spec.setOptimistic(false);
		spec.setType(4);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(true);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("FindByName444Update");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("FindByName");
		spec.setInputRecordName("FindByName");
		spec.setOptimistic(false);
		spec.setType(4);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(false);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		// Child lookup carries a complete association list holding one path, the parent attribute,
		// which the view query resolves through PARENT_NAME.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("findChildenByParentKey_Local");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("findChildenByParentKey_Local");
		spec.setInputRecordName("findChildenByParentKey_Local");
		spec.setOptimistic(false);
		spec.setType(4);
		// A new list is built for each of the two child specs, so neither spec shares its
		// association list with the other.
		CompleteAssociationList associations = new CompleteAssociationList(1);
		associations.add(new String[] {"parent"});
		spec.setCompleteAssociationList(associations);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(true);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("findChildenByParentKey_Local444Update");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("findChildenByParentKey_Local");
		spec.setInputRecordName("findChildenByParentKey_Local");
		spec.setOptimistic(false);
		spec.setType(4);
		associations = new CompleteAssociationList(1);
		associations.add(new String[] {"parent"});
		spec.setCompleteAssociationList(associations);
		spec.setQueryScope(new String[] { "EventDefinitionStore" });
		spec.setReadAccess(false);
		spec.setAllowDuplicates(true);
		spec.setContainsDuplicates(true);
		spec.setSingleResult(false);
		spec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(spec);
		// Both read-checking specs reuse the name ReadReadChecking and set no extractor; the plain
		// one is optimistic and the ForUpdate one is not.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("ReadReadChecking");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("ReadReadChecking");
		spec.setInputRecordName("ReadReadChecking");
		spec.setOptimistic(true);
		spec.setType(10);
		spec.setQueryScope(new String[]{"EventDefinitionStore"});
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("ReadReadChecking");
		spec.setInputRecordName("ReadReadChecking");
		spec.setOptimistic(false);
		spec.setType(10);
		spec.setQueryScope(new String[]{"EventDefinitionStore"});
		specs.add(spec);
		// The partial store specs also use the spec name Store, so four specs now share it; they
		// differ from the full store specs by type 0 and the IS_PARTIAL_UPDATE property set to
		// TRUE, and from each other by function name and the optimistic flag.
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("PartialStore");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Store");
		spec.setInputRecordName("Store");
		spec.setOptimistic(false);
		spec.setType(0);
		spec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		spec.setQueryScope(new String[]{"EventDefinitionStore"});
		specs.add(spec);
		spec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
		interactionSpec.setFunctionName("PartialStoreUsingOCC");
		spec.setInteractionSpec(interactionSpec);
		spec.setSpecName("Store");
		spec.setInputRecordName("Store");
		spec.setOptimistic(true);
		spec.setType(0);
		spec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		spec.setQueryScope(new String[]{"EventDefinitionStore"});
		specs.add(spec);

		return specs;
	}

	/**
	 * Writes both flags on every call before returning the shared map, so they read FALSE even if
	 * a caller changed them earlier; other entries a caller added survive.
	 */
	public HashMap getProperties() {
		properties.put(
			"USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put(
			"NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;
	}

	/**
	 * Seeds the map with its VERSION entry at construction, before any getProperties call adds the
	 * two flags.
	 */
	public EventDefinitionStoreBeanAdaptorBinding_6a4aa853() {
		properties.put("VERSION", "7.0.0.0");
	}
}
