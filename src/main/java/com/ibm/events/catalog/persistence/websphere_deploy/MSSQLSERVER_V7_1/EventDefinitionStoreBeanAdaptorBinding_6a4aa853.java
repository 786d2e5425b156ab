/*
 * Tells a container-managed persistence runtime how to read, write and query EventDefinitionStore
 * beans against the SQL Server table cei_t_cat_eventdef. The runtime gets several things from it:
 * an extractor and an injector for moving bean data to and from rows, and a relational adapter for
 * the connection. It also gets query metadata describing the table, the bean's object layout and a
 * view joining the two, plus a list of data access specs that each name one function in a shared
 * function set class. The properties map carries a version set at construction and two flags
 * written on each read. No call order is required; the finder specs simply reuse getExtractor when
 * they are built.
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
 * The only instance state is the properties map, so separate binding instances share nothing.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding
{
  /**
   * Filled by the constructor and by getProperties; the same map instance is handed to every
   * caller of getProperties.
   */
  private HashMap<String,Object> properties = new HashMap<String,Object>();

  public EventDefinitionStoreBeanAdaptorBinding_6a4aa853()
  {
      // Put once at construction and never rewritten, so it stays unless a caller replaces it
      // through the map returned by getProperties.
      properties.put("VERSION","7.0.0.0");
  }
  /**
   * Builds a fresh extractor on every call, so each finder spec in createDataAccessSpecs wraps its
   * own instance and no extractor state is shared between them.
   */
  public EJBExtractor getExtractor()
  {
    AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
    // The key is read from column position 1 alone, matching the single key column the table
    // declares in getMetadata.
    extractor.setPrimaryKeyColumns(new int[]{1});
    extractor.setDataColumns(new int[]{1,2,2});
    return extractor;
  }
  /**
   * Returns a new injector on each call, with no configuration applied here, unlike getExtractor.
   */
  public EJBInjector getInjector()
  {
    return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
  }
  /**
   * The adapter comes from the relational resource adapter factory, so this binding holds no
   * connection state of its own.
   */
  public EJBToRAAdapter getAdapter()
  {
    return WSRelationalRAAdapter.createAdapter();
  }

  
  /**
   * Builds the query catalog entries afresh on each call: an alias from a logical name to the
   * physical table, the table's column layout, the bean's object layout with its relationships, a
   * view mapping table rows to that object, and application options. The array has exactly five
   * slots and each block below fills one, in that order.
   */
  public Object[] getMetadata()
  {
    final OSQLExternalCatalogEntry[] result = new OSQLExternalCatalogEntry[5];
    //Insert alias object
    {
      final OSQLExternalCatalogRDBAlias alias;
      // Ties a logical alias name to the SQL Server table cei_t_cat_eventdef; the view below
      // selects from an alias named with these same parts, so renaming here must be matched in the
      // view's query text.
      alias = new OSQLExternalCatalogRDBAlias("EventDefinitionStore","EventDefinitionStore1_Alias","SQLSERVER","cei_t_cat_eventdef","EventDefinitionStore_EventDefinitionStore1_Table",0,0,0);
      result[0] = alias;
    }
    //Insert RDB table.
    {
      // The two physical columns are event_def_name and parent_name, with identical settings
      // except for one flag that is true only for event_def_name, the column named as the key
      // below.
      final OSQLExternalColumnDef[] rdbColumns = new OSQLExternalColumnDef[] { 
          new OSQLExternalColumnDef("event_def_name", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false), 
          new OSQLExternalColumnDef("parent_name", new String(), 0, new String(), 0, true, 25, 192, 500, false, 0, -1, 0, false)
      }; 
      final OSQLExternalCatalogType rdbtype;
      // event_def_name is the only key column; the view's subqueries also match rows by it, both
      // to find a row's parent through parent_name and to collect the rows of the two description
      // tables.
      final String[] rdbKeyColumns = new String[] { "event_def_name" };
      rdbtype = new OSQLExternalCatalogType("EventDefinitionStore","EventDefinitionStore1_Table",null,rdbColumns,rdbKeyColumns);
      result[1] = rdbtype;
    }
    //Insert object store type.
    {
      final OSQLExternalCatalogType osctype;
      // Lists six attributes in the same order as the six items the view selects: name and
      // parentName for the two plain columns, then parent, extendedDataElementDescriptions,
      // propertyDescriptions and childen. Each of the last four names its related type and, as the
      // fourth argument, the attribute on that type pointing back. parent and childen on
      // EventDefinitionStore name each other as inverses, so changing one requires changing the
      // other.
      final OSQLExternalColumnDef[] oscColumns = new OSQLExternalColumnDef[] {
        new OSQLExternalColumnDef("name", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false),
        new OSQLExternalColumnDef("parentName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false),
        new OSQLExternalColumnDef("parent", "EventDefinitionStore", 1, "childen", 2, true, 144, 0, 500, false, 0, -1, 131, false),
        new OSQLExternalColumnDef("extendedDataElementDescriptions", "ExtendedDataElementDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false),
        new OSQLExternalColumnDef("propertyDescriptions", "PropertyDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false),
        new OSQLExternalColumnDef("childen", "EventDefinitionStore", 2, "parent", 1, true, 144, 0, 82, false, 0, -1, 131, false)
      };
      // name, which sits first in the layout and so takes the first selected item, event_def_name,
      // is the object key; the type below is bound to the bean class named as its third argument.
      final String[] oscKeyColumns = new String[] { "name" };
      osctype = new OSQLExternalCatalogType("EventDefinitionStore","EventDefinitionStore_BO","com.ibm.events.catalog.persistence.EventDefinitionStoreBean",oscColumns,oscKeyColumns);
      result[2] = osctype;
    }
    //Insert view.
    {
      final OSQLExternalCatalogView view;
      String[] param1 = null;
      String[] param2 = null;
      String[] param3 = null;
      // Each object is built from one row t1 of the alias: the two plain columns, then the row
      // whose event_def_name equals t1.parent_name as the parent, then nested extended data
      // element and property description rows whose event_def_name equals t1.event_def_name, and
      // nested children whose parent_name equals t1.event_def_name. For example, a row named B
      // with parent_name A gets row A as parent and collects every row with parent_name B as
      // children. A row whose parent_name matches no event_def_name gets no parent row from that
      // subquery.
      view = new OSQLExternalCatalogView("EventDefinitionStore","EventDefinitionStore_EventDefinitionStore_BO","EventDefinitionStore_EventDefinitionStore1_Alias",param1,param2,"select t1.event_def_name,t1.parent_name,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.event_def_name = t1.parent_name),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.event_def_name = t1.event_def_name),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.event_def_name = t1.event_def_name),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.parent_name = t1.event_def_name) from _this t1",null,param3,0,null);
      result[3] = view;
    }
    // Fills the last slot, so no entry of the returned array is null.
    result[4] = new OSQLExternalSysApplOptions(13,true);
    return result;
  }

  /**
   * Builds one data access spec per persistence operation and variant. Every spec points at the
   * same function set class and uses EventDefinitionStore as its query scope, and its function
   * name picks the function within that set. Several specs share a spec name and input record name
   * and differ only in function name and flags, giving optimistic, update or partial variants of
   * one logical operation.
   */
  public Collection createDataAccessSpecs() throws ResourceException
  {
    // The capacity of 15 equals the number of specs added below; adding more only makes the list
    // grow.
    ArrayList accessSpecs = new ArrayList(15);
    // Specs that are not finders, from Create through the partial stores and the two read-checking
    // specs, set no extractor and no read, duplicate or single-result flags; only finder specs get
    // a WholeRowExtractor.
    EJBDataAccessSpec dataAccessSpecCreate = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecCreate = new WSInteractionSpecImpl();
    interactionSpecCreate.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecCreate.setFunctionName("Create");
    dataAccessSpecCreate.setInteractionSpec(interactionSpecCreate);
    dataAccessSpecCreate.setSpecName("Create");
    dataAccessSpecCreate.setInputRecordName("Create");
    // Create is not optimistic; only StoreUsingOCC, ReadReadChecking and PartialStoreUsingOCC set
    // optimistic to true.
    dataAccessSpecCreate.setOptimistic(false);
    dataAccessSpecCreate.setType(1);
    dataAccessSpecCreate.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecCreate);
    EJBDataAccessSpec dataAccessSpecRemove = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecRemove = new WSInteractionSpecImpl();
    interactionSpecRemove.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecRemove.setFunctionName("Remove");
    dataAccessSpecRemove.setInteractionSpec(interactionSpecRemove);
    dataAccessSpecRemove.setSpecName("Remove");
    dataAccessSpecRemove.setInputRecordName("Remove");
    dataAccessSpecRemove.setOptimistic(false);
    dataAccessSpecRemove.setType(3);
    dataAccessSpecRemove.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecRemove);
    EJBDataAccessSpec dataAccessSpecStore = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecStore = new WSInteractionSpecImpl();
    interactionSpecStore.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecStore.setFunctionName("Store");
    dataAccessSpecStore.setInteractionSpec(interactionSpecStore);
    dataAccessSpecStore.setSpecName("Store");
    dataAccessSpecStore.setInputRecordName("Store");
    dataAccessSpecStore.setOptimistic(false);
    dataAccessSpecStore.setType(2);
    dataAccessSpecStore.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecStore);
    // StoreUsingOCC reuses the spec and input record name Store, so it takes the same input record
    // as plain Store, and differs only in its function name and in being optimistic.
    EJBDataAccessSpec dataAccessSpecStoreUsingOCC = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecStoreUsingOCC = new WSInteractionSpecImpl();
    interactionSpecStoreUsingOCC.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecStoreUsingOCC.setFunctionName("StoreUsingOCC");
    dataAccessSpecStoreUsingOCC.setInteractionSpec(interactionSpecStoreUsingOCC);
    dataAccessSpecStoreUsingOCC.setSpecName("Store");
    dataAccessSpecStoreUsingOCC.setInputRecordName("Store");
    dataAccessSpecStoreUsingOCC.setOptimistic(true);
    dataAccessSpecStoreUsingOCC.setType(2);
    dataAccessSpecStoreUsingOCC.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecStoreUsingOCC);
    // A multi-row finder: duplicates are both allowed and expected, and no single result is
    // demanded.
    EJBDataAccessSpec dataAccessSpecFindWhereParentNameIsNull = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecFindWhereParentNameIsNull = new WSInteractionSpecImpl();
    interactionSpecFindWhereParentNameIsNull.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecFindWhereParentNameIsNull.setFunctionName("FindWhereParentNameIsNull");
    dataAccessSpecFindWhereParentNameIsNull.setInteractionSpec(interactionSpecFindWhereParentNameIsNull);
    dataAccessSpecFindWhereParentNameIsNull.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpecFindWhereParentNameIsNull.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpecFindWhereParentNameIsNull.setOptimistic(false);
    dataAccessSpecFindWhereParentNameIsNull.setType(4);
    dataAccessSpecFindWhereParentNameIsNull.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecFindWhereParentNameIsNull.setReadAccess(true);
    dataAccessSpecFindWhereParentNameIsNull.setAllowDuplicates(true);
    dataAccessSpecFindWhereParentNameIsNull.setContainsDuplicates(true);
    dataAccessSpecFindWhereParentNameIsNull.setSingleResult(false);
    // Each finder wraps a new extractor from getExtractor in a WholeRowExtractor, so its results
    // are read through the key and data positions set there.
    dataAccessSpecFindWhereParentNameIsNull.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecFindWhereParentNameIsNull);
    // This 444Update variant keeps the spec name, input record name and duplicate and result flags
    // of FindWhereParentNameIsNull, and differs in its function name and in read access being
    // false. The same pairing repeats for FindByPrimaryKey and findChildenByParentKey_Local.
    EJBDataAccessSpec dataAccessSpecFindWhereParentNameIsNull444Update = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecFindWhereParentNameIsNull444Update = new WSInteractionSpecImpl();
    interactionSpecFindWhereParentNameIsNull444Update.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecFindWhereParentNameIsNull444Update.setFunctionName("FindWhereParentNameIsNull444Update");
    dataAccessSpecFindWhereParentNameIsNull444Update.setInteractionSpec(interactionSpecFindWhereParentNameIsNull444Update);
    dataAccessSpecFindWhereParentNameIsNull444Update.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpecFindWhereParentNameIsNull444Update.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpecFindWhereParentNameIsNull444Update.setOptimistic(false);
    dataAccessSpecFindWhereParentNameIsNull444Update.setType(4);
    dataAccessSpecFindWhereParentNameIsNull444Update.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecFindWhereParentNameIsNull444Update.setReadAccess(false);
    dataAccessSpecFindWhereParentNameIsNull444Update.setAllowDuplicates(true);
    dataAccessSpecFindWhereParentNameIsNull444Update.setContainsDuplicates(true);
    dataAccessSpecFindWhereParentNameIsNull444Update.setSingleResult(false);
    dataAccessSpecFindWhereParentNameIsNull444Update.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecFindWhereParentNameIsNull444Update);
    // Unlike the other finders, FindByPrimaryKey neither allows nor contains duplicates and
    // expects a single result, in line with event_def_name being the table's only key column.
    EJBDataAccessSpec dataAccessSpecFindByPrimaryKey = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecFindByPrimaryKey = new WSInteractionSpecImpl();
    interactionSpecFindByPrimaryKey.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecFindByPrimaryKey.setFunctionName("FindByPrimaryKey");
    dataAccessSpecFindByPrimaryKey.setInteractionSpec(interactionSpecFindByPrimaryKey);
    dataAccessSpecFindByPrimaryKey.setSpecName("FindByPrimaryKey");
    dataAccessSpecFindByPrimaryKey.setInputRecordName("FindByPrimaryKey");
    dataAccessSpecFindByPrimaryKey.setOptimistic(false);
    dataAccessSpecFindByPrimaryKey.setType(8);
    dataAccessSpecFindByPrimaryKey.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecFindByPrimaryKey.setReadAccess(true);
    dataAccessSpecFindByPrimaryKey.setAllowDuplicates(false);
    dataAccessSpecFindByPrimaryKey.setContainsDuplicates(false);
    dataAccessSpecFindByPrimaryKey.setSingleResult(true);
    dataAccessSpecFindByPrimaryKey.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecFindByPrimaryKey);
    // Same flags as FindByPrimaryKey apart from read access being false and the function name.
    EJBDataAccessSpec dataAccessSpecFindByPrimaryKey444Update = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecFindByPrimaryKey444Update = new WSInteractionSpecImpl();
    interactionSpecFindByPrimaryKey444Update.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecFindByPrimaryKey444Update.setFunctionName("FindByPrimaryKey444Update");
    dataAccessSpecFindByPrimaryKey444Update.setInteractionSpec(interactionSpecFindByPrimaryKey444Update);
    dataAccessSpecFindByPrimaryKey444Update.setSpecName("FindByPrimaryKey");
    dataAccessSpecFindByPrimaryKey444Update.setInputRecordName("FindByPrimaryKey");
    dataAccessSpecFindByPrimaryKey444Update.setOptimistic(false);
    dataAccessSpecFindByPrimaryKey444Update.setType(8);
    dataAccessSpecFindByPrimaryKey444Update.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecFindByPrimaryKey444Update.setReadAccess(false);
    dataAccessSpecFindByPrimaryKey444Update.setAllowDuplicates(false);
    dataAccessSpecFindByPrimaryKey444Update.setContainsDuplicates(false);
    dataAccessSpecFindByPrimaryKey444Update.setSingleResult(true);
    dataAccessSpecFindByPrimaryKey444Update.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecFindByPrimaryKey444Update);
    // FindByName has no 444Update variant, so only a read-access spec exists for it.
    EJBDataAccessSpec dataAccessSpecFindByName = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecFindByName = new WSInteractionSpecImpl();
    interactionSpecFindByName.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecFindByName.setFunctionName("FindByName");
    dataAccessSpecFindByName.setInteractionSpec(interactionSpecFindByName);
    dataAccessSpecFindByName.setSpecName("FindByName");
    dataAccessSpecFindByName.setInputRecordName("FindByName");
    dataAccessSpecFindByName.setOptimistic(false);
    dataAccessSpecFindByName.setType(4);
    dataAccessSpecFindByName.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecFindByName.setReadAccess(true);
    dataAccessSpecFindByName.setAllowDuplicates(true);
    dataAccessSpecFindByName.setContainsDuplicates(true);
    dataAccessSpecFindByName.setSingleResult(false);
    dataAccessSpecFindByName.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecFindByName);
    // Only the two findChildenByParentKey_Local specs carry a complete association list.
    EJBDataAccessSpec dataAccessSpecfindChildenByParentKey_Local = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecfindChildenByParentKey_Local = new WSInteractionSpecImpl();
    interactionSpecfindChildenByParentKey_Local.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecfindChildenByParentKey_Local.setFunctionName("findChildenByParentKey_Local");
    dataAccessSpecfindChildenByParentKey_Local.setInteractionSpec(interactionSpecfindChildenByParentKey_Local);
    dataAccessSpecfindChildenByParentKey_Local.setSpecName("findChildenByParentKey_Local");
    dataAccessSpecfindChildenByParentKey_Local.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpecfindChildenByParentKey_Local.setOptimistic(false);
    dataAccessSpecfindChildenByParentKey_Local.setType(4);
    // Sized for one entry and holding the single path parent, the object attribute that refers to
    // the parent EventDefinitionStore; the update variant below builds its own identical list
    // rather than sharing this one.
    CompleteAssociationList completeAssociationList_dataAccessSpecfindChildenByParentKey_Local = new CompleteAssociationList(1);
    completeAssociationList_dataAccessSpecfindChildenByParentKey_Local.add(new String[]{"parent"});
    dataAccessSpecfindChildenByParentKey_Local.setCompleteAssociationList(completeAssociationList_dataAccessSpecfindChildenByParentKey_Local);
    dataAccessSpecfindChildenByParentKey_Local.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecfindChildenByParentKey_Local.setReadAccess(true);
    dataAccessSpecfindChildenByParentKey_Local.setAllowDuplicates(true);
    dataAccessSpecfindChildenByParentKey_Local.setContainsDuplicates(true);
    dataAccessSpecfindChildenByParentKey_Local.setSingleResult(false);
    dataAccessSpecfindChildenByParentKey_Local.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecfindChildenByParentKey_Local);
    EJBDataAccessSpec dataAccessSpecfindChildenByParentKey_Local444Update = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecfindChildenByParentKey_Local444Update = new WSInteractionSpecImpl();
    interactionSpecfindChildenByParentKey_Local444Update.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecfindChildenByParentKey_Local444Update.setFunctionName("findChildenByParentKey_Local444Update");
    dataAccessSpecfindChildenByParentKey_Local444Update.setInteractionSpec(interactionSpecfindChildenByParentKey_Local444Update);
    dataAccessSpecfindChildenByParentKey_Local444Update.setSpecName("findChildenByParentKey_Local");
    dataAccessSpecfindChildenByParentKey_Local444Update.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpecfindChildenByParentKey_Local444Update.setOptimistic(false);
    dataAccessSpecfindChildenByParentKey_Local444Update.setType(4);
    CompleteAssociationList completeAssociationList_dataAccessSpecfindChildenByParentKey_Local444Update = new CompleteAssociationList(1);
    completeAssociationList_dataAccessSpecfindChildenByParentKey_Local444Update.add(new String[]{"parent"});
    dataAccessSpecfindChildenByParentKey_Local444Update.setCompleteAssociationList(completeAssociationList_dataAccessSpecfindChildenByParentKey_Local444Update);
    dataAccessSpecfindChildenByParentKey_Local444Update.setQueryScope(new String[]{"EventDefinitionStore"});
    dataAccessSpecfindChildenByParentKey_Local444Update.setReadAccess(false);
    dataAccessSpecfindChildenByParentKey_Local444Update.setAllowDuplicates(true);
    dataAccessSpecfindChildenByParentKey_Local444Update.setContainsDuplicates(true);
    dataAccessSpecfindChildenByParentKey_Local444Update.setSingleResult(false);
    dataAccessSpecfindChildenByParentKey_Local444Update.setExtractor(new WholeRowExtractor(getExtractor()));
    accessSpecs.add(dataAccessSpecfindChildenByParentKey_Local444Update);
    // ReadReadChecking is optimistic and its ForUpdate variant, which keeps the same spec and
    // input record name, is not; both use the same type and set no extractor.
    EJBDataAccessSpec dataAccessSpecReadReadChecking = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecReadReadChecking = new WSInteractionSpecImpl();
    interactionSpecReadReadChecking.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecReadReadChecking.setFunctionName("ReadReadChecking");
    dataAccessSpecReadReadChecking.setInteractionSpec(interactionSpecReadReadChecking);
    dataAccessSpecReadReadChecking.setSpecName("ReadReadChecking");
    dataAccessSpecReadReadChecking.setInputRecordName("ReadReadChecking");
    dataAccessSpecReadReadChecking.setOptimistic(true);
    dataAccessSpecReadReadChecking.setType(10);
    dataAccessSpecReadReadChecking.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecReadReadChecking);
    EJBDataAccessSpec dataAccessSpecReadReadCheckingForUpdate = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecReadReadCheckingForUpdate = new WSInteractionSpecImpl();
    interactionSpecReadReadCheckingForUpdate.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecReadReadCheckingForUpdate.setFunctionName("ReadReadCheckingForUpdate");
    dataAccessSpecReadReadCheckingForUpdate.setInteractionSpec(interactionSpecReadReadCheckingForUpdate);
    dataAccessSpecReadReadCheckingForUpdate.setSpecName("ReadReadChecking");
    dataAccessSpecReadReadCheckingForUpdate.setInputRecordName("ReadReadChecking");
    dataAccessSpecReadReadCheckingForUpdate.setOptimistic(false);
    dataAccessSpecReadReadCheckingForUpdate.setType(10);
    dataAccessSpecReadReadCheckingForUpdate.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecReadReadCheckingForUpdate);
    // PartialStore reuses the Store spec and input record names but uses a different type from
    // Store. It also carries the IS_PARTIAL_UPDATE property set to true, which only the two
    // partial store specs set.
    EJBDataAccessSpec dataAccessSpecPartialStore = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecPartialStore = new WSInteractionSpecImpl();
    interactionSpecPartialStore.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecPartialStore.setFunctionName("PartialStore");
    dataAccessSpecPartialStore.setInteractionSpec(interactionSpecPartialStore);
    dataAccessSpecPartialStore.setSpecName("Store");
    dataAccessSpecPartialStore.setInputRecordName("Store");
    dataAccessSpecPartialStore.setOptimistic(false);
    dataAccessSpecPartialStore.setType(0);
    dataAccessSpecPartialStore.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
    dataAccessSpecPartialStore.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecPartialStore);
    // Differs from PartialStore only in its function name and in being optimistic.
    EJBDataAccessSpec dataAccessSpecPartialStoreUsingOCC = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpecPartialStoreUsingOCC = new WSInteractionSpecImpl();
    interactionSpecPartialStoreUsingOCC.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpecPartialStoreUsingOCC.setFunctionName("PartialStoreUsingOCC");
    dataAccessSpecPartialStoreUsingOCC.setInteractionSpec(interactionSpecPartialStoreUsingOCC);
    dataAccessSpecPartialStoreUsingOCC.setSpecName("Store");
    dataAccessSpecPartialStoreUsingOCC.setInputRecordName("Store");
    dataAccessSpecPartialStoreUsingOCC.setOptimistic(true);
    dataAccessSpecPartialStoreUsingOCC.setType(0);
    dataAccessSpecPartialStoreUsingOCC.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
    dataAccessSpecPartialStoreUsingOCC.setQueryScope(new String[]{"EventDefinitionStore"});
    accessSpecs.add(dataAccessSpecPartialStoreUsingOCC);
    // Rebuilt on each call, so callers get new spec objects every time, in the order they were
    // added above.
    return accessSpecs;
  }


  /**
   * Puts both flags on every call before returning, overwriting any value a caller stored under
   * these keys, and leaves the VERSION entry from the constructor in place.
   */
  public HashMap<String,Object> getProperties(){
      //Collision detection is not left to the database
      properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);

      //Refresh after persistence
      properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

      // Returns the live map rather than a copy, so the caller sees VERSION and both flags, and
      // any change it makes stays in this binding for later calls.
      return properties;
  }
}
