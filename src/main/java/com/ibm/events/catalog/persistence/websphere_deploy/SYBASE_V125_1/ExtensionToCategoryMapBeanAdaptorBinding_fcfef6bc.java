/*
 * Tells the persistence runtime how one entity bean maps onto a single three-column table, by
 * supplying the extractor, injector, adapter, query metadata, data access specs and properties
 * that the binding interface asks for. getExtractor builds the row reader, and
 * createDataAccessSpecs wraps a fresh copy of it for each finder. getMetadata describes the table,
 * the bean shape and the view that links them, and the entries refer to each other by shared name
 * strings. The only state is the properties map, seeded in the constructor and extended on each
 * getProperties call.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.Collection;
import java.util.HashMap;

/**
 * getExtractor, getInjector, getMetadata and createDataAccessSpecs build new objects on each call,
 * while getProperties hands back the one map held in properties, so a caller's changes to it
 * persist.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding
{

    /**
     * Each call creates a new extractor, so the finder specs below never share one instance. The
     * indexes are 1-based row positions, as the list {1, 2, 3} over three columns shows.
     */
    public EJBExtractor getExtractor()
    {
	com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanExtractor_fcfef6bc();

	// Position 3 is guid, which is third in both the table columns and the view's select list and
	// is the single key column named in getMetadata. Moving guid in either list means changing
	// this index.
	int keyColumns[] = {3};
	extractor.setPrimaryKeyColumns(keyColumns);
	// All three columns, the key included, are read as data, in select-list order.
	int dataColumns[] = {1, 2, 3};
	extractor.setDataColumns(dataColumns);

	return extractor;
    }

    public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector()
    { 
	return new com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
    }

    public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter()
    {
	return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns five entries in a fixed order: table alias, table type, bean type, the view joining
     * bean to alias, and application options. Entries refer to each other by the group name, an
     * underscore and a local name. For example, ExtensionToCategoryMap plus
     * ExtensionToCategoryMap1_Table gives the name the alias at index 0 points to, so renaming one
     * entry means renaming every reference to it.
     */
    public Object[] getMetadata()
    {
	OSQLExternalCatalogEntry catalogs[] = new OSQLExternalCatalogEntry[5];
	// Binds the alias to the physical table cei_t_cat_ext2catmap and to the qualified name of the
	// table type built at index 1.
	catalogs[0] = new OSQLExternalCatalogRDBAlias("ExtensionToCategoryMap", "ExtensionToCategoryMap1_Alias", "SYBASE", "cei_t_cat_ext2catmap", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table", 
0, 0, 0);
	// Table-side columns carry the database names, in the order the view selects them and the
	// extractor indexes them.
	OSQLExternalColumnDef columnDefs[] = new OSQLExternalColumnDef[3];
	columnDefs[0]= new OSQLExternalColumnDef("cbe_extension_name", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false);
	columnDefs[1]= new OSQLExternalColumnDef("event_source_cat", new String(), 0, new String(), 0, true, 25, 252, 500, true, 0, -1, 0, false);
	columnDefs[2]= new OSQLExternalColumnDef("guid", new String(), 0, new String(), 0, true, 25, 32, 500, true, 0, -1, 0, false);
	// guid is the sole key column, matching keyColumns {3} in getExtractor.
	String keyColumnNames[] = {"guid"};
	catalogs[1] = new OSQLExternalCatalogType("ExtensionToCategoryMap", "ExtensionToCategoryMap1_Table", null, columnDefs, keyColumnNames);
	// Bean-side columns list the bean's field names in the same order as the table columns, so
	// each field shares a position with its column.
	OSQLExternalColumnDef columnDefs1[] = new OSQLExternalColumnDef[3];
	columnDefs1[0]= new OSQLExternalColumnDef("cbeExtensionName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
	columnDefs1[1]= new OSQLExternalColumnDef("eventSourceCategory", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
	columnDefs1[2]= new OSQLExternalColumnDef("guid", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
	String keyColumnNames1[] = {"guid"};
	// Unlike the table type, this entry names the bean class, which ties the bean-side shape to
	// the entity implementation.
	catalogs[2] = new OSQLExternalCatalogType("ExtensionToCategoryMap", "ExtensionToCategoryMap_BO", "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean", columnDefs1, keyColumnNames1);
	String sourceSchemaNames1[] = null;
	String filterSchemaNames1[] = null;
	String sortSchemaNames1[] = null;
	// The view's name joins the group with the bean type's name, and its select over _this reads
	// the three table columns in the order the bean type lists its fields.
	catalogs[3] = new OSQLExternalCatalogView("ExtensionToCategoryMap", "ExtensionToCategoryMap_ExtensionToCategoryMap_BO", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias", sourceSchemaNames1, filterSchemaNames1, "select t1.cbe_extension_name,t1.event_source_cat,t1.guid from _this t1", 
null, sortSchemaNames1, 0, null);
	catalogs[4] = new OSQLExternalSysApplOptions(13, true);
	return catalogs;
    }

    /**
     * Builds fifteen specs, one per function name in the function set class, so the initial
     * capacity of 15 fits exactly. Each spec sets an interaction spec, a spec name, an input
     * record name, an optimistic flag, a type code and a query scope holding only the group
     * ExtensionToCategoryMap. Several specs share a spec name and type and differ only in their
     * optimistic, read-access or partial-update settings.
     */
    public Collection createDataAccessSpecs() throws javax.resource.ResourceException
    {
	Collection dataAccessSpecs = new java.util.ArrayList(15);
	EJBDataAccessSpec eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("Create");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Create");
	eJBDataAccessSpec.setInputRecordName("Create");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(1);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	// Both locals get new objects before each entry; reusing the old ones would leave every list
	// element pointing at one spec with the last settings.
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("Remove");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Remove");
	eJBDataAccessSpec.setInputRecordName("Remove");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(3);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("Store");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Store");
	eJBDataAccessSpec.setInputRecordName("Store");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(2);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// Uses the same spec name, input record and type as Store; only this function name and
	// optimistic true tell the two apart.
	dasInteractionSpec.setFunctionName("StoreUsingOCC");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Store");
	eJBDataAccessSpec.setInputRecordName("Store");
	eJBDataAccessSpec.setOptimistic(true);
	eJBDataAccessSpec.setType(2);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("FindByCbeExtensionName");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByCbeExtensionName");
	eJBDataAccessSpec.setInputRecordName("FindByCbeExtensionName");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(4);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	// The multi-row finders read with duplicates allowed and present and many results allowed, and
	// each gets a whole-row extractor over its own getExtractor instance.
	eJBDataAccessSpec.setReadAccess(true);
	eJBDataAccessSpec.setAllowDuplicates(true);
	eJBDataAccessSpec.setContainsDuplicates(true);
	eJBDataAccessSpec.setSingleResult(false);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
	eJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(4);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(true);
	eJBDataAccessSpec.setAllowDuplicates(true);
	eJBDataAccessSpec.setContainsDuplicates(true);
	eJBDataAccessSpec.setSingleResult(false);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("FindByPrimaryKey");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByPrimaryKey");
	eJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
	eJBDataAccessSpec.setOptimistic(false);
	// The single-row finders turn duplicates off and set singleResult true, the opposite of the
	// multi-row finders above.
	eJBDataAccessSpec.setType(8);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(true);
	eJBDataAccessSpec.setAllowDuplicates(false);
	eJBDataAccessSpec.setContainsDuplicates(false);
	eJBDataAccessSpec.setSingleResult(true);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// Shares spec name, input record, type and every other flag with FindByPrimaryKey except
	// setReadAccess(false) below.
	dasInteractionSpec.setFunctionName("FindByPrimaryKey444Update");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByPrimaryKey");
	eJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(8);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(false);
	eJBDataAccessSpec.setAllowDuplicates(false);
	eJBDataAccessSpec.setContainsDuplicates(false);
	eJBDataAccessSpec.setSingleResult(true);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// Uses type code 4 like the multi-row finders, yet is marked as returning one row without
	// duplicates.
	dasInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
	eJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(4);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(true);
	eJBDataAccessSpec.setAllowDuplicates(false);
	eJBDataAccessSpec.setContainsDuplicates(false);
	eJBDataAccessSpec.setSingleResult(true);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// Pairs with the entry above under the same spec name and differs from it only in readAccess
	// being false.
	dasInteractionSpec.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
	eJBDataAccessSpec.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(4);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(false);
	eJBDataAccessSpec.setAllowDuplicates(false);
	eJBDataAccessSpec.setContainsDuplicates(false);
	eJBDataAccessSpec.setSingleResult(true);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("FindByEventSourceCategory");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("FindByEventSourceCategory");
	eJBDataAccessSpec.setInputRecordName("FindByEventSourceCategory");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(4);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	eJBDataAccessSpec.setReadAccess(true);
	eJBDataAccessSpec.setAllowDuplicates(true);
	eJBDataAccessSpec.setContainsDuplicates(true);
	eJBDataAccessSpec.setSingleResult(false);
	eJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// The read-checking pair sets no extractor or finder flags; both entries use spec name
	// ReadReadChecking and type 10. Here optimistic is true, while the ForUpdate entry below sets
	// it false.
	dasInteractionSpec.setFunctionName("ReadReadChecking");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("ReadReadChecking");
	eJBDataAccessSpec.setInputRecordName("ReadReadChecking");
	eJBDataAccessSpec.setOptimistic(true);
	eJBDataAccessSpec.setType(10);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("ReadReadCheckingForUpdate");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("ReadReadChecking");
	eJBDataAccessSpec.setInputRecordName("ReadReadChecking");
	eJBDataAccessSpec.setOptimistic(false);
	eJBDataAccessSpec.setType(10);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	dasInteractionSpec.setFunctionName("PartialStore");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Store");
	eJBDataAccessSpec.setInputRecordName("Store");
	eJBDataAccessSpec.setOptimistic(false);
	// The partial stores keep spec name Store but use type 0 and add the IS_PARTIAL_UPDATE
	// property, which neither full Store entry sets.
	eJBDataAccessSpec.setType(0);
	eJBDataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);
	eJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
	dasInteractionSpec = new WSInteractionSpecImpl();
	dasInteractionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
	// The partial counterpart of StoreUsingOCC: optimistic true, type 0, and the partial-update
	// property set.
	dasInteractionSpec.setFunctionName("PartialStoreUsingOCC");
	eJBDataAccessSpec.setInteractionSpec(dasInteractionSpec);
	eJBDataAccessSpec.setSpecName("Store");
	eJBDataAccessSpec.setInputRecordName("Store");
	eJBDataAccessSpec.setOptimistic(true);
	eJBDataAccessSpec.setType(0);
	eJBDataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
	eJBDataAccessSpec.setQueryScope(new String[] { "ExtensionToCategoryMap" });
	dataAccessSpecs.add(eJBDataAccessSpec);

	// Each call builds a new list, so a caller can keep or modify it without affecting later
	// calls.
	return dataAccessSpecs;
    }

    /**
     * Puts both flags on every call, overwriting the same keys, and returns the shared map itself.
     * The result therefore also holds VERSION and anything a caller has added.
     */
    public HashMap getProperties()
    {
	properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
	properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

	return properties;
    }

    /**
     * Initialized at its declaration, which Java runs before the constructor body, so the
     * constructor can put entries into it even though the field appears after the methods.
     */
    private HashMap properties = new HashMap();

    /**
     * Seeds only VERSION; the two flags appear once getProperties has run.
     */
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc()
    {
	properties.put("VERSION", "7.0.0.0");
    }
}
