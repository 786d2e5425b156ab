/*
 * Describes to the EJB persistence runtime how one bean is stored in the cei_t_cat_ext2catmap
 * table and how it is created, removed, stored, found and read-checked; the binding holds no row
 * data itself. getMetadata builds the catalog entries (a table alias, the table type, the bean
 * type, the view joining them and an options entry). createDataAccessSpecs builds fifteen specs
 * that all name functions in the same function set and share the query scope
 * "ExtensionToCategoryMap". The seven finder specs wrap extractors from getExtractor, whose column
 * positions follow the select list in the view entry. The only state is the properties map, seeded
 * by the constructor and added to by getProperties.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1;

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
 * Implements EJBAdapterBinding, so the runtime reaches the extractor, injector, adapter, metadata,
 * data access specs and properties through the methods below.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements EJBAdapterBinding {
	
	/**
	 * Shared map returned by getProperties; it starts with the VERSION entry put in by the
	 * constructor and gains two flags each time getProperties runs.
	 */
	private HashMap properties = new HashMap();
	
	/**
	 * Returns an EJBExtractor instance which extracts the data from a DataRow
	 * into a Bean Object.
	 *
	 * @return the EJBExtractor instance.
	 */
	public EJBExtractor getExtractor() {
		// A new extractor is built on each call, so every finder spec below holds its own instance
		// rather than sharing one.
		AbstractEJBExtractor myExtractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
		// Positions count from 1 in the view's select list: t1.cbe_extension_name is 1,
		// t1.event_source_cat is 2 and t1.guid is 3, so key column 3 is guid, the key named in
		// keys0 and keys1.
		myExtractor.setPrimaryKeyColumns(new int[] { 3 });
		// All three selected columns are data columns, including the key; reordering the select in
		// entries[3] would need both arrays changed to match.
		myExtractor.setDataColumns(new int[] { 1, 2, 3 });
		return myExtractor;
	}

	/**
	 * Returns an EJBInjector instance which injects attribute values into
	 * a Bean Object.
	 *
	 * @return the EJBInjector instance.
	 */
	public EJBInjector getInjector() {
		return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
	}

	/**
	 * Delegates to WSRelationalRAAdapter.createAdapter() on every call and keeps no reference to
	 * the result.
	 */
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Builds the catalog entries describing the table, the bean type and the
	 * view mapping one onto the other.
	 */
	public Object[] getMetadata() {
		// Five slots, filled in order: alias, table type, bean type, view and options, each an
		// OSQLExternalCatalogEntry.
		OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[5];

		// Ties the logical alias to the physical table name; the table type it names is written as
		// the catalog name, an underscore, then the name given to entries[1], and the view in
		// entries[3] refers to this alias the same way.
		entries[0] = new OSQLExternalCatalogRDBAlias(
			"ExtensionToCategoryMap",
			"ExtensionToCategoryMap1_Alias",
			"SQLSERVER",
			"cei_t_cat_ext2catmap",
			"ExtensionToCategoryMap_ExtensionToCategoryMap1_Table",
			0, 0, 0);

			// Physical table columns, in the same order as the view's select list; the three
			// definitions differ only in name and in the numeric argument after 25, and their
			// arguments are passed through as shown.
			OSQLExternalColumnDef[] columns0 = new OSQLExternalColumnDef[3];
			columns0[0] = new OSQLExternalColumnDef("cbe_extension_name",
				new String(), 0,
				new String(), 0, true,
				25,
				192,
				500,
				true,
				0, -1, 0, false);
			columns0[1] = new OSQLExternalColumnDef("event_source_cat",
				new String(), 0,
				new String(), 0, true,
				25,
				252,
				500,
				true,
				0, -1, 0, false);
			columns0[2] = new OSQLExternalColumnDef("guid",
				new String(), 0,
				new String(), 0, true,
				25,
				32,
				500,
				true,
				0, -1, 0, false);
			// Single-column key; the name must match one of the column names in columns0.
			String[] keys0 = new String[1];
			keys0[0] = "guid";
		// The table type passes null where the bean type in entries[2] passes a Java class name,
		// since it describes rows rather than a class.
		entries[1] = new OSQLExternalCatalogType(
			"ExtensionToCategoryMap",
			"ExtensionToCategoryMap1_Table",
			null,
			columns0,
			keys0
		);

			// Bean attributes, listed in the same order as columns0 and the select list; they
			// differ from the table columns in name, in a 0 for the numeric argument after 25, and
			// in the boolean after 500 being false instead of true.
			OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[3];
			columns1[0] = new OSQLExternalColumnDef("cbeExtensionName",
				new String(), 0,
				new String(), 0, true,
				25,
				0,
				500,
				false,
				0, -1, 0, false);
			columns1[1] = new OSQLExternalColumnDef("eventSourceCategory",
				new String(), 0,
				new String(), 0, true,
				25,
				0,
				500,
				false,
				0, -1, 0, false);
			columns1[2] = new OSQLExternalColumnDef("guid",
				new String(), 0,
				new String(), 0, true,
				25,
				0,
				500,
				false,
				0, -1, 0, false);
			// The bean's key is the attribute guid, matching the table key in keys0.
			String[] keys1 = new String[1];
			keys1[0] = "guid";
		// Only this type names the bean class, which ties the catalog to
		// com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean.
		entries[2] = new OSQLExternalCatalogType(
			"ExtensionToCategoryMap",
			"ExtensionToCategoryMap_BO",
			"com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean",
			columns1,
			keys1
		);

			// The view takes these three key arrays as null, along with the other null arguments
			// below.
			String[] keys2 = null;
		String[] keys3 = null;
		String[] keys4 = null;
		// Maps the bean type onto the alias; the select lists the three columns in the order that
		// getExtractor's positions 1 to 3 assume.
		entries[3] = new OSQLExternalCatalogView(
			"ExtensionToCategoryMap",
			"ExtensionToCategoryMap_ExtensionToCategoryMap_BO",
			"ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias",
			keys2,
			keys3,
			"select t1.cbe_extension_name,t1.event_source_cat,t1.guid from _this t1",
			null,
			keys4,
			0,
			null
		);

		// Options entry, passed the values shown.
		entries[4] = new OSQLExternalSysApplOptions(
			13,
			true
		);

		// Returned as Object[] so that the interface's return type is met; the order of entries is
		// the one filled above.
		return entries;
	}

	/**
	 * Returns a Collection of EJBDataAccessSpec objects for this bean.
	 *
	 * @return the collection of EJBDataAccessSpec objects.
	 *
	 * @throws ResourceException if the data access layer reports an error.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		// The initial capacity equals the fifteen specs added below, so the list does not grow
		// while being filled.
		Collection theDataAccessSpecs = new ArrayList(15);
		EJBDataAccessSpec theEJBDataAccessSpec;

		// Each block follows one pattern: a fresh spec from the factory, an interaction spec
		// naming the shared function set and one function, then the spec name, input record name
		// and flags, and finally adding it to the list.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is0 = new WSInteractionSpecImpl();
		is0.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is0.setFunctionName("Create");
		theEJBDataAccessSpec.setInteractionSpec(is0); 
		theEJBDataAccessSpec.setSpecName("Create");
		theEJBDataAccessSpec.setInputRecordName("Create");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(1);
		// Every spec gets the same single-name scope, the catalog name used in all metadata
		// entries.
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Remove spec; like Create it sets no read flags and no extractor.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is1 = new WSInteractionSpecImpl();
		is1.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is1.setFunctionName("Remove");
		theEJBDataAccessSpec.setInteractionSpec(is1); 
		theEJBDataAccessSpec.setSpecName("Remove");
		theEJBDataAccessSpec.setInputRecordName("Remove");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(3);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Plain Store spec, non-optimistic; three more specs below reuse the spec and input record
		// name "Store".
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is2 = new WSInteractionSpecImpl();
		is2.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is2.setFunctionName("Store");
		theEJBDataAccessSpec.setInteractionSpec(is2); 
		theEJBDataAccessSpec.setSpecName("Store");
		theEJBDataAccessSpec.setInputRecordName("Store");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(2);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Differs from the previous spec only in its function name and in the optimistic flag set
		// to true.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is3 = new WSInteractionSpecImpl();
		is3.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is3.setFunctionName("StoreUsingOCC");
		theEJBDataAccessSpec.setInteractionSpec(is3); 
		theEJBDataAccessSpec.setSpecName("Store");
		theEJBDataAccessSpec.setInputRecordName("Store");
		theEJBDataAccessSpec.setOptimistic(true);
		theEJBDataAccessSpec.setType(2);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Multi-row finder: duplicates allowed and present, not single result, with rows turned
		// into beans by a WholeRowExtractor.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is4 = new WSInteractionSpecImpl();
		is4.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is4.setFunctionName("FindByCbeExtensionName");
		theEJBDataAccessSpec.setInteractionSpec(is4); 
		theEJBDataAccessSpec.setSpecName("FindByCbeExtensionName");
		theEJBDataAccessSpec.setInputRecordName("FindByCbeExtensionName");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(4);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(true);
		theEJBDataAccessSpec.setAllowDuplicates(true);
		theEJBDataAccessSpec.setContainsDuplicates(true);
		theEJBDataAccessSpec.setSingleResult(false);
		// WholeRowExtractor wraps a new extractor from getExtractor, so the key and data positions
		// 3 and 1, 2, 3 apply to each row returned.
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Same multi-row finder settings as the previous spec, with the pattern-matching function
		// name.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is5 = new WSInteractionSpecImpl();
		is5.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is5.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		theEJBDataAccessSpec.setInteractionSpec(is5); 
		theEJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		theEJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(4);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(true);
		theEJBDataAccessSpec.setAllowDuplicates(true);
		theEJBDataAccessSpec.setContainsDuplicates(true);
		theEJBDataAccessSpec.setSingleResult(false);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Single-row lookup by key: duplicates neither allowed nor expected and single result set,
		// with a type value distinct from the other finders.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is6 = new WSInteractionSpecImpl();
		is6.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is6.setFunctionName("FindByPrimaryKey");
		theEJBDataAccessSpec.setInteractionSpec(is6); 
		theEJBDataAccessSpec.setSpecName("FindByPrimaryKey");
		theEJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(8);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(true);
		theEJBDataAccessSpec.setAllowDuplicates(false);
		theEJBDataAccessSpec.setContainsDuplicates(false);
		theEJBDataAccessSpec.setSingleResult(true);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Shares spec and input record name "FindByPrimaryKey" with the previous spec but calls
		// the 444Update function and sets read access to false.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is7 = new WSInteractionSpecImpl();
		is7.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is7.setFunctionName("FindByPrimaryKey444Update");
		theEJBDataAccessSpec.setInteractionSpec(is7); 
		theEJBDataAccessSpec.setSpecName("FindByPrimaryKey");
		theEJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(8);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(false);
		theEJBDataAccessSpec.setAllowDuplicates(false);
		theEJBDataAccessSpec.setContainsDuplicates(false);
		theEJBDataAccessSpec.setSingleResult(true);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Although its type value matches the multi-row finders, this finder is set to single
		// result without duplicates.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is8 = new WSInteractionSpecImpl();
		is8.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is8.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
		theEJBDataAccessSpec.setInteractionSpec(is8); 
		theEJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		theEJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(4);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(true);
		theEJBDataAccessSpec.setAllowDuplicates(false);
		theEJBDataAccessSpec.setContainsDuplicates(false);
		theEJBDataAccessSpec.setSingleResult(true);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Update counterpart of the previous finder: same spec and input record name, read access
		// false.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is9 = new WSInteractionSpecImpl();
		is9.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is9.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
		theEJBDataAccessSpec.setInteractionSpec(is9); 
		theEJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		theEJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(4);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(false);
		theEJBDataAccessSpec.setAllowDuplicates(false);
		theEJBDataAccessSpec.setContainsDuplicates(false);
		theEJBDataAccessSpec.setSingleResult(true);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Multi-row finder on event source category, with the same duplicate and result settings
		// as FindByCbeExtensionName.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is10 = new WSInteractionSpecImpl();
		is10.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is10.setFunctionName("FindByEventSourceCategory");
		theEJBDataAccessSpec.setInteractionSpec(is10); 
		theEJBDataAccessSpec.setSpecName("FindByEventSourceCategory");
		theEJBDataAccessSpec.setInputRecordName("FindByEventSourceCategory");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(4);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
		theEJBDataAccessSpec.setReadAccess(true);
		theEJBDataAccessSpec.setAllowDuplicates(true);
		theEJBDataAccessSpec.setContainsDuplicates(true);
		theEJBDataAccessSpec.setSingleResult(false);
		theEJBDataAccessSpec.setExtractor(new WholeRowExtractor( getExtractor() ));

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// ReadReadChecking pair: this spec is optimistic, the next one is not and calls the
		// ForUpdate function; neither sets read flags or an extractor.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is11 = new WSInteractionSpecImpl();
		is11.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is11.setFunctionName("ReadReadChecking");
		theEJBDataAccessSpec.setInteractionSpec(is11); 
		theEJBDataAccessSpec.setSpecName("ReadReadChecking");
		theEJBDataAccessSpec.setInputRecordName("ReadReadChecking");
		theEJBDataAccessSpec.setOptimistic(true);
		theEJBDataAccessSpec.setType(10);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is12 = new WSInteractionSpecImpl();
		is12.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is12.setFunctionName("ReadReadCheckingForUpdate");
		theEJBDataAccessSpec.setInteractionSpec(is12); 
		theEJBDataAccessSpec.setSpecName("ReadReadChecking");
		theEJBDataAccessSpec.setInputRecordName("ReadReadChecking");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(10);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Also named "Store", but marked by the IS_PARTIAL_UPDATE property and a type value of 0
		// instead of 2.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is13 = new WSInteractionSpecImpl();
		is13.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is13.setFunctionName("PartialStore");
		theEJBDataAccessSpec.setInteractionSpec(is13); 
		theEJBDataAccessSpec.setSpecName("Store");
		theEJBDataAccessSpec.setInputRecordName("Store");
		theEJBDataAccessSpec.setOptimistic(false);
		theEJBDataAccessSpec.setType(0);
		theEJBDataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Optimistic counterpart of PartialStore, carrying the same IS_PARTIAL_UPDATE property.
		theEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl is14 = new WSInteractionSpecImpl();
		is14.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		is14.setFunctionName("PartialStoreUsingOCC");
		theEJBDataAccessSpec.setInteractionSpec(is14); 
		theEJBDataAccessSpec.setSpecName("Store");
		theEJBDataAccessSpec.setInputRecordName("Store");
		theEJBDataAccessSpec.setOptimistic(true);
		theEJBDataAccessSpec.setType(0);
		theEJBDataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		theEJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });

		theDataAccessSpecs.add(theEJBDataAccessSpec);

		// Holds fifteen specs; four share the spec name "Store" and are told apart by function
		// name, optimistic flag, type and the partial-update property.
		return theDataAccessSpecs;
	}

	/**
	 * Returns the field itself, not a copy, so entries a caller adds stay in this binding.
	 */
	public HashMap getProperties() {
		// Put on every call; repeated calls overwrite the two keys with the same values, so the
		// map stays at three entries unless a caller adds more.
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;
	}
	
	
	/**
	 * Seeds the shared map so that the VERSION entry is present before getProperties is first
	 * called.
	 */
	public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc() {
		properties.put("VERSION", "7.0.0.0");
	}

}
