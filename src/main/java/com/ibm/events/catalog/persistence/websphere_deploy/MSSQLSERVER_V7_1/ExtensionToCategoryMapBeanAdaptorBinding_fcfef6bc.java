/*
 * Describes to a relational persistence runtime how the ExtensionToCategoryMap bean maps onto one
 * SQL Server table, and supplies the objects that move rows in and out. getMetadata builds the
 * table, bean and view catalog entries. createDataAccessSpecs registers one access spec per named
 * function of the companion function set. Each finder spec reuses getExtractor to turn result rows
 * into bean data. The catalog name "ExtensionToCategoryMap" ties these together: it names the
 * metadata entries and is the query scope of every spec.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1;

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
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.resource.ResourceException;

/**
 * Holds no per-call state except the properties map, so each getter below builds a fresh object
 * every time it is called.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements
		EJBAdapterBinding {
	/**
	 * Filled once by the constructor and again on every getProperties call; the same map instance
	 * is handed to every caller.
	 */
	private HashMap properties = new HashMap();

	/**
	 * Returns a new extractor on each call, so the finder specs below never share one extractor
	 * instance.
	 */
	public EJBExtractor getExtractor() {
		AbstractEJBExtractor ext = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
		// Position 3 is the third column of the select list in getMetadata, guid, which is also
		// the declared primary key in both catalog types.
		ext.setPrimaryKeyColumns(new int[] { 3 });
		// All three selected columns are data columns, in select-list order: cbe_extension_name,
		// event_source_cat, guid. Reordering the select or the column arrays without updating
		// these positions would misplace values.
		ext.setDataColumns(new int[] { 1, 2, 3 });
		return ext;
	}

	/**
	 * A fresh injector per call, the counterpart of getExtractor for writing bean values into
	 * records.
	 */
	public EJBInjector getInjector() {
		return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();

	}

	/**
	 * Delegates entirely to the relational adapter factory; nothing here is specific to this bean.
	 */
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Returns exactly five catalog entries whose string names refer to one another, so renaming
	 * any entry means updating every reference to it.
	 */
	public Object[] getMetadata() {
		// Declared as Object[] to match the return type, but every slot holds an
		// OSQLExternalCatalogEntry subtype.
		Object[] catalog = new OSQLExternalCatalogEntry[5];
		// The alias binds the physical table cei_t_cat_ext2catmap. Its fifth argument is the
		// catalog name joined by an underscore to the name of the table type in slot 1,
		// "ExtensionToCategoryMap1_Table".
		catalog[0] = new OSQLExternalCatalogRDBAlias(
				"ExtensionToCategoryMap",
				"ExtensionToCategoryMap1_Alias",
				"SQLSERVER",
				"cei_t_cat_ext2catmap",
				"ExtensionToCategoryMap_ExtensionToCategoryMap1_Table",
				0,
				0,
				0);
		// Physical column definitions for the table. They differ from the bean-side definitions
		// further down only in the eighth and tenth arguments, and those values are kept exactly
		// as given.
		OSQLExternalColumnDef[] cols = new OSQLExternalColumnDef[3];
		cols[0] = new OSQLExternalColumnDef("cbe_extension_name", new String(),
				0, new String(), 0, true,
				25, 192, 500, true, 0, -1, 0,
				false);
		cols[1] = new OSQLExternalColumnDef("event_source_cat", new String(),
				0, new String(), 0, true,
				25, 252, 500, true, 0, -1, 0,
				false);
		cols[2] = new OSQLExternalColumnDef("guid", new String(), 0,
				new String(), 0, true, 25, 32,
				500, true, 0, -1, 0, false);
		// The table's key is the single column guid, matching extractor key position 3.
		String[] primaryKeys = new String[1];
		primaryKeys[0] = "guid";
		// Table type with no Java class, the null third argument. The alias in slot 0 refers to it
		// by its qualified name.
		catalog[1] = new OSQLExternalCatalogType("ExtensionToCategoryMap",
				"ExtensionToCategoryMap1_Table", null, cols, primaryKeys);
		// Bean-side columns use the Java property names (cbeExtensionName, eventSourceCategory,
		// guid) in the same order as the table columns above, so position i on one side maps to
		// position i on the other.
		OSQLExternalColumnDef[] cols2 = new OSQLExternalColumnDef[3];
		cols2[0] = new OSQLExternalColumnDef("cbeExtensionName",
				new String(), 0, new String(), 0, true,
				25, 0, 500, false, 0, -1, 0,
				false);
		cols2[1] = new OSQLExternalColumnDef("eventSourceCategory",
				new String(), 0, new String(), 0, true,
				25, 0, 500, false, 0, -1, 0,
				false);
		cols2[2] = new OSQLExternalColumnDef("guid", new String(), 0,
				new String(), 0, true, 25, 0,
				500, false, 0, -1, 0, false);
		String[] primaryKeys2 = new String[1];
		primaryKeys2[0] = "guid";
		// Bean type naming the entity class
		// com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean; its key is also guid.
		catalog[2] = new OSQLExternalCatalogType("ExtensionToCategoryMap",
				"ExtensionToCategoryMap_BO",
				"com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean",
				cols2, primaryKeys2);
		// These three arrays stay null and are passed straight into the view constructor below.
		String[] qt = null;
		String[] sqt = null;
		String[] jt = null;
		// The view links the bean type (qualified name of slot 2) to the alias (qualified name of
		// slot 0). Its select reads the three table columns in the order the extractor positions
		// expect; _this with correlation t1 stands for the aliased table.
		catalog[3] = new OSQLExternalCatalogView(
				"ExtensionToCategoryMap",
				"ExtensionToCategoryMap_ExtensionToCategoryMap_BO",
				"ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias",
				qt,
				sqt,
				"select t1.cbe_extension_name,t1.event_source_cat,t1.guid from _this t1",
				null, jt, 0, null);
		// Application options entry; its arguments are passed as is.
		catalog[4] = new OSQLExternalSysApplOptions(13, true);
		return catalog;
	}

	/**
	 * Builds fifteen specs, which is the ArrayList's initial capacity. Each spec pairs a fresh
	 * WSInteractionSpecImpl, naming one function in the same function set class, with a spec name
	 * that the runtime uses to choose the spec. Several function names share one spec name and
	 * differ only in flags: Store has four variants, and FindByPrimaryKey,
	 * FindByCbeExtensionNameAndEventSourceCategory and ReadReadChecking have two each.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		Collection dasList = new ArrayList(15);
		EJBDataAccessSpec das = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		// The function set is identified by a fully qualified class name held in a string, so
		// moving or renaming that class must be mirrored in all fifteen copies of this string.
		WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
		interactionSpec
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec.setFunctionName("Create");
		das.setInteractionSpec(interactionSpec);
		das.setSpecName("Create");
		das.setInputRecordName("Create");
		// Create, Remove and Store are plain non-optimistic writes; their numeric types 1, 3 and 2
		// are passed to the spec unchanged.
		das.setOptimistic(false);
		das.setType(1);
		String[] scope1 = new String[1];
		scope1[0] = "ExtensionToCategoryMap";
		das.setQueryScope(scope1);
		dasList.add(das);
		EJBDataAccessSpec das1 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec1 = new WSInteractionSpecImpl();
		interactionSpec1
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec1.setFunctionName("Remove");
		das1.setInteractionSpec(interactionSpec1);
		das1.setSpecName("Remove");
		das1.setInputRecordName("Remove");
		das1.setOptimistic(false);
		das1.setType(3);
		String[] scope11 = new String[1];
		scope11[0] = "ExtensionToCategoryMap";
		das1.setQueryScope(scope11);
		dasList.add(das1);
		EJBDataAccessSpec das2 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec2 = new WSInteractionSpecImpl();
		interactionSpec2
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec2.setFunctionName("Store");
		das2.setInteractionSpec(interactionSpec2);
		das2.setSpecName("Store");
		das2.setInputRecordName("Store");
		das2.setOptimistic(false);
		das2.setType(2);
		String[] scope12 = new String[1];
		scope12[0] = "ExtensionToCategoryMap";
		das2.setQueryScope(scope12);
		dasList.add(das2);
		EJBDataAccessSpec das3 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec3 = new WSInteractionSpecImpl();
		interactionSpec3
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec3.setFunctionName("StoreUsingOCC");
		das3.setInteractionSpec(interactionSpec3);
		// Same spec name and input record as the plain Store, so both share one input record. Only
		// the optimistic flag on the next line tells the two apart.
		das3.setSpecName("Store");
		das3.setInputRecordName("Store");
		// Marks the optimistic-concurrency variant of Store.
		das3.setOptimistic(true);
		das3.setType(2);
		String[] scope13 = new String[1];
		scope13[0] = "ExtensionToCategoryMap";
		das3.setQueryScope(scope13);
		dasList.add(das3);
		EJBDataAccessSpec das4 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec4 = new WSInteractionSpecImpl();
		interactionSpec4
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec4.setFunctionName("FindByCbeExtensionName");
		das4.setInteractionSpec(interactionSpec4);
		das4.setSpecName("FindByCbeExtensionName");
		das4.setInputRecordName("FindByCbeExtensionName");
		das4.setOptimistic(false);
		// Finders that return collections use type 4 with duplicates allowed and singleResult
		// false; FindByEventSourceCategory and
		// FindByCbeExtensionNameAndEventSourceCategoryPatterns below follow the same pattern.
		das4.setType(4);
		String[] scope14 = new String[1];
		scope14[0] = "ExtensionToCategoryMap";
		das4.setQueryScope(scope14);
		das4.setReadAccess(true);
		das4.setAllowDuplicates(true);
		das4.setContainsDuplicates(true);
		das4.setSingleResult(false);
		// Wraps a freshly built extractor, so rows come back through the column positions set in
		// getExtractor.
		das4
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das4);
		EJBDataAccessSpec das5 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec5 = new WSInteractionSpecImpl();
		interactionSpec5
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec5
				.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		das5.setInteractionSpec(interactionSpec5);
		das5.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		das5.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		das5.setOptimistic(false);
		das5.setType(4);
		String[] scope15 = new String[1];
		scope15[0] = "ExtensionToCategoryMap";
		das5.setQueryScope(scope15);
		das5.setReadAccess(true);
		das5.setAllowDuplicates(true);
		das5.setContainsDuplicates(true);
		das5.setSingleResult(false);
		das5
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das5);
		EJBDataAccessSpec das6 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec6 = new WSInteractionSpecImpl();
		interactionSpec6
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec6.setFunctionName("FindByPrimaryKey");
		das6.setInteractionSpec(interactionSpec6);
		das6.setSpecName("FindByPrimaryKey");
		das6.setInputRecordName("FindByPrimaryKey");
		das6.setOptimistic(false);
		// The primary-key finder returns at most one row, so duplicates are disallowed and
		// singleResult is true.
		das6.setType(8);
		String[] scope16 = new String[1];
		scope16[0] = "ExtensionToCategoryMap";
		das6.setQueryScope(scope16);
		das6.setReadAccess(true);
		das6.setAllowDuplicates(false);
		das6.setContainsDuplicates(false);
		das6.setSingleResult(true);
		das6
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das6);
		EJBDataAccessSpec das7 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec7 = new WSInteractionSpecImpl();
		interactionSpec7
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		// Update variant of the primary-key finder. It reuses the spec name FindByPrimaryKey, and
		// readAccess is false two settings below, which is the only flag separating it from das6.
		interactionSpec7.setFunctionName("FindByPrimaryKey444Update");
		das7.setInteractionSpec(interactionSpec7);
		das7.setSpecName("FindByPrimaryKey");
		das7.setInputRecordName("FindByPrimaryKey");
		das7.setOptimistic(false);
		das7.setType(8);
		String[] scope17 = new String[1];
		scope17[0] = "ExtensionToCategoryMap";
		das7.setQueryScope(scope17);
		das7.setReadAccess(false);
		das7.setAllowDuplicates(false);
		das7.setContainsDuplicates(false);
		das7.setSingleResult(true);
		das7
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das7);
		EJBDataAccessSpec das8 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec8 = new WSInteractionSpecImpl();
		interactionSpec8
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec8
				.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
		das8.setInteractionSpec(interactionSpec8);
		das8.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		das8.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		das8.setOptimistic(false);
		das8.setType(4);
		String[] scope18 = new String[1];
		scope18[0] = "ExtensionToCategoryMap";
		das8.setQueryScope(scope18);
		das8.setReadAccess(true);
		das8.setAllowDuplicates(false);
		das8.setContainsDuplicates(false);
		// Unlike the other type-4 finders, this one expects a single row. The extension name and
		// category pair is treated as unique, though the table key is still guid.
		das8.setSingleResult(true);
		das8
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das8);
		EJBDataAccessSpec das9 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec9 = new WSInteractionSpecImpl();
		interactionSpec9
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		// Update counterpart of das8, told apart from it only by readAccess false.
		interactionSpec9
				.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
		das9.setInteractionSpec(interactionSpec9);
		das9.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		das9.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		das9.setOptimistic(false);
		das9.setType(4);
		String[] scope19 = new String[1];
		scope19[0] = "ExtensionToCategoryMap";
		das9.setQueryScope(scope19);
		das9.setReadAccess(false);
		das9.setAllowDuplicates(false);
		das9.setContainsDuplicates(false);
		das9.setSingleResult(true);
		das9
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das9);
		EJBDataAccessSpec das10 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec10 = new WSInteractionSpecImpl();
		interactionSpec10
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec10.setFunctionName("FindByEventSourceCategory");
		das10.setInteractionSpec(interactionSpec10);
		das10.setSpecName("FindByEventSourceCategory");
		das10.setInputRecordName("FindByEventSourceCategory");
		das10.setOptimistic(false);
		das10.setType(4);
		String[] scope110 = new String[1];
		scope110[0] = "ExtensionToCategoryMap";
		das10.setQueryScope(scope110);
		das10.setReadAccess(true);
		das10.setAllowDuplicates(true);
		das10.setContainsDuplicates(true);
		das10.setSingleResult(false);
		das10
				.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(
						getExtractor()));
		dasList.add(das10);
		EJBDataAccessSpec das11 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec11 = new WSInteractionSpecImpl();
		interactionSpec11
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		// No extractor is set for ReadReadChecking or its update variant.
		interactionSpec11.setFunctionName("ReadReadChecking");
		das11.setInteractionSpec(interactionSpec11);
		das11.setSpecName("ReadReadChecking");
		das11.setInputRecordName("ReadReadChecking");
		// The read-check pair is split by the optimistic flag: true here, false for the ForUpdate
		// function.
		das11.setOptimistic(true);
		das11.setType(10);
		String[] scope111 = new String[1];
		scope111[0] = "ExtensionToCategoryMap";
		das11.setQueryScope(scope111);
		dasList.add(das11);
		EJBDataAccessSpec das12 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec12 = new WSInteractionSpecImpl();
		interactionSpec12
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec12.setFunctionName("ReadReadCheckingForUpdate");
		das12.setInteractionSpec(interactionSpec12);
		das12.setSpecName("ReadReadChecking");
		das12.setInputRecordName("ReadReadChecking");
		das12.setOptimistic(false);
		das12.setType(10);
		String[] scope112 = new String[1];
		scope112[0] = "ExtensionToCategoryMap";
		das12.setQueryScope(scope112);
		dasList.add(das12);
		EJBDataAccessSpec das13 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec13 = new WSInteractionSpecImpl();
		interactionSpec13
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		// The two partial stores reuse the Store spec name and input record but use type 0 and
		// carry the IS_PARTIAL_UPDATE property set to TRUE.
		interactionSpec13.setFunctionName("PartialStore");
		das13.setInteractionSpec(interactionSpec13);
		das13.setSpecName("Store");
		das13.setInputRecordName("Store");
		das13.setOptimistic(false);
		das13.setType(0);
		das13.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		String[] scope113 = new String[1];
		scope113[0] = "ExtensionToCategoryMap";
		das13.setQueryScope(scope113);
		dasList.add(das13);
		EJBDataAccessSpec das14 = (EJBDataAccessSpec) DataAccessSpecFactory
				.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec14 = new WSInteractionSpecImpl();
		interactionSpec14
				.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		// Optimistic counterpart of PartialStore, mirroring how StoreUsingOCC relates to Store.
		interactionSpec14.setFunctionName("PartialStoreUsingOCC");
		das14.setInteractionSpec(interactionSpec14);
		das14.setSpecName("Store");
		das14.setInputRecordName("Store");
		das14.setOptimistic(true);
		das14.setType(0);
		das14.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		String[] scope114 = new String[1];
		scope114[0] = "ExtensionToCategoryMap";
		das14.setQueryScope(scope114);
		dasList.add(das14);
		// Specs are returned in creation order.
		return dasList;
	}

	/**
	 * Writes two FALSE flags into the shared map on every call before returning it. Repeated calls
	 * overwrite the same keys, so the map keeps three entries together with VERSION.
	 */
	public HashMap getProperties() {
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;

	}

	/**
	 * The constructor seeds the VERSION entry, so getProperties always returns it alongside the
	 * two flags.
	 */
	public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc() {
		properties.put("VERSION", "7.0.0.0");
	}
}
