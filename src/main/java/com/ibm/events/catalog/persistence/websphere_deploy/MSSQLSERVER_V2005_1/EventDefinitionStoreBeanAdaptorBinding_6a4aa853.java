/*
 * Tells the persistence layer how an event-definition entity bean maps onto one relational table,
 * and which named data-access operations it can run. getMetadata builds the query catalog: a table
 * alias, the table's two columns, the bean's six attributes and relationships, and a view query
 * that ties bean attributes to table rows. createDataAccessSpecs lists fifteen operations, each
 * naming a function inside one shared function set. getExtractor supplies the row reader that
 * every finder spec wraps, getInjector the writer and getAdapter the resource adapter.
 * getProperties hands out one shared map that the constructor seeds and each call stamps again.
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
 * Apart from the properties map, holds no state: getExtractor, getInjector, getMetadata and
 * createDataAccessSpecs build new objects on every call, so callers may keep or change what they
 * receive without touching later results.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding
{
   /**
    * Shared map returned by getProperties; the constructor puts VERSION in it, and the two flags
    * are added only once getProperties has been called.
    */
   private HashMap properties = new HashMap();

   public EJBExtractor getExtractor()
   {
      // A new extractor on each call, so every WholeRowExtractor built in createDataAccessSpecs
      // wraps its own instance rather than sharing one.
      AbstractEJBExtractor extractor = new EventDefinitionStoreBeanExtractor_6a4aa853();

      // One index means a one-column primary key, in line with the single key column declared for
      // both the table and the bean in getMetadata.
      extractor.setPrimaryKeyColumns(new int[] { 1 });
      extractor.setDataColumns(new int[] { 1, 2, 2 });
      return extractor;
   }

   public EJBInjector getInjector()
   {
      return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
   }

   public EJBToRAAdapter getAdapter()
   {
      return WSRelationalRAAdapter.createAdapter();
   }

   public Object[] getMetadata()
   {
      // Exactly five catalog entries, filled in fixed order: alias, table type, bean type, view,
      // then options; each slot below is assigned, so none is left null.
      OSQLExternalCatalogEntry[] entrys = new OSQLExternalCatalogEntry[5];

      // Binds the physical table cei_t_cat_eventdef to the alias name that the FROM clauses of the
      // view query below refer to, so renaming the alias here means changing that query too.
      entrys[0] = new OSQLExternalCatalogRDBAlias("EventDefinitionStore", "EventDefinitionStore1_Alias", "SQLSERVER", "cei_t_cat_eventdef", "EventDefinitionStore_EventDefinitionStore1_Table", 0, 0, 0);

      // The two physical columns; apart from the name, the two definitions differ only in the
      // boolean argument that follows 500.
      OSQLExternalColumnDef[] defs = new OSQLExternalColumnDef[2];

      defs[0] = new OSQLExternalColumnDef("event_def_name", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false);
      defs[1] = new OSQLExternalColumnDef("parent_name", new String(), 0, new String(), 0, true, 25, 192, 500, false, 0, -1, 0, false);

      String[] tmps = new String[1];

      // event_def_name is the table's sole key column, the one the view query's subselects match
      // against.
      tmps[0] = "event_def_name";
      // The table type has no bean class, since it describes rows rather than a bean.
      entrys[1] = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore1_Table", null, defs, tmps);

      // Six bean attributes: two plain values, then four relationship attributes, each naming the
      // bean type on the far side and that side's attribute.
      OSQLExternalColumnDef[] defs1 = new OSQLExternalColumnDef[6];

      defs1[0] = new OSQLExternalColumnDef("name", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
      defs1[1] = new OSQLExternalColumnDef("parentName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
      // parent and childen (index 5) name each other as their far-side attribute, making them the
      // two ends of one self-referencing relationship on this same bean type.
      defs1[2] = new OSQLExternalColumnDef("parent", "EventDefinitionStore", 1, "childen", 2, true, 144, 0, 500, false, 0, -1, 131, false);
      // This relationship and the next one name eventDefinition as the far-side attribute on their
      // own bean types.
      defs1[3] = new OSQLExternalColumnDef("extendedDataElementDescriptions", "ExtendedDataElementDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);
      defs1[4] = new OSQLExternalColumnDef("propertyDescriptions", "PropertyDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);
      defs1[5] = new OSQLExternalColumnDef("childen", "EventDefinitionStore", 2, "parent", 1, true, 144, 0, 82, false, 0, -1, 131, false);

      String[] tmps1 = new String[1];

      // The bean's key attribute is name, the counterpart of the table key event_def_name.
      tmps1[0] = "name";
      // Unlike the table type, this entry names the bean class, so the catalog can tie the
      // attributes above to a Java type.
      entrys[2] = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore_BO", "com.ibm.events.catalog.persistence.EventDefinitionStoreBean", defs1, tmps1);

      // These three null arrays fill optional list arguments of the view constructor.
      String[] tmp2 = null;
      String[] tmp3 = null;
      String[] tmp4 = null;

      // The select list yields one item per bean attribute, in the same order as defs1: the two
      // columns, the parent row whose key equals this row's parent_name, nested sets of rows from
      // the two description aliases keyed by event_def_name, and nested child rows whose
      // parent_name equals this key. Adding or reordering an attribute in defs1 needs the matching
      // change here.
      entrys[3] = new OSQLExternalCatalogView("EventDefinitionStore", "EventDefinitionStore_EventDefinitionStore_BO", "EventDefinitionStore_EventDefinitionStore1_Alias", tmp2, tmp3, "select t1.event_def_name,t1.parent_name,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.event_def_name = t1.parent_name),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.event_def_name = t1.event_def_name),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.event_def_name = t1.event_def_name),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.parent_name = t1.event_def_name) from _this t1", null, tmp4, 0, null);

      // Options entry for the catalog; its arguments are passed exactly as written.
      entrys[4] = new OSQLExternalSysApplOptions(13, true);

      return entrys;
   }

   public Collection createDataAccessSpecs()
      throws ResourceException
   {
      // Initial capacity matches the fifteen specs added below.
      Collection collection = new ArrayList(15);

      // Each spec follows one pattern: an interaction spec naming a function in the shared
      // function set, then the spec name, input record name, optimistic flag, type code and query
      // scope.
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl = new WSInteractionSpecImpl();
      // Every spec uses this same function set, so the function name alone chooses which statement
      // runs.
      impl.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      impl.setFunctionName("Create");
      dataAccessSpec.setInteractionSpec(impl);
      dataAccessSpec.setSpecName("Create");
      dataAccessSpec.setInputRecordName("Create");
      dataAccessSpec.setOptimistic(false);
      // Each operation gets its own type code, passed as given; specs that share a spec name below
      // also share a type code.
      dataAccessSpec.setType(1);
      dataAccessSpec.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec);

      EJBDataAccessSpec dataAccessSpec1 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl1 = new WSInteractionSpecImpl();
      impl1.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      impl1.setFunctionName("Remove");
      dataAccessSpec1.setInteractionSpec(impl1);
      dataAccessSpec1.setSpecName("Remove");
      dataAccessSpec1.setInputRecordName("Remove");
      dataAccessSpec1.setOptimistic(false);
      dataAccessSpec1.setType(3);
      dataAccessSpec1.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec1);

      EJBDataAccessSpec dataAccessSpec2 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl2 = new WSInteractionSpecImpl();
      impl2.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      impl2.setFunctionName("Store");
      dataAccessSpec2.setInteractionSpec(impl2);
      dataAccessSpec2.setSpecName("Store");
      dataAccessSpec2.setInputRecordName("Store");
      dataAccessSpec2.setOptimistic(false);
      dataAccessSpec2.setType(2);
      dataAccessSpec2.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec2);

      EJBDataAccessSpec dataAccessSpec3 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl3 = new WSInteractionSpecImpl();
      impl3.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Shares the spec name and record name Store with the spec above; the two differ only in the
      // optimistic flag and function name, and that flag is what sets them apart.
      impl3.setFunctionName("StoreUsingOCC");
      dataAccessSpec3.setInteractionSpec(impl3);
      dataAccessSpec3.setSpecName("Store");
      dataAccessSpec3.setInputRecordName("Store");
      dataAccessSpec3.setOptimistic(true);
      dataAccessSpec3.setType(2);
      dataAccessSpec3.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec3);

      EJBDataAccessSpec dataAccessSpec4 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl4 = new WSInteractionSpecImpl();
      impl4.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // A finder that can return many rows, so duplicates are allowed and single-result is off.
      impl4.setFunctionName("FindWhereParentNameIsNull");
      dataAccessSpec4.setInteractionSpec(impl4);
      dataAccessSpec4.setSpecName("FindWhereParentNameIsNull");
      dataAccessSpec4.setInputRecordName("FindWhereParentNameIsNull");
      dataAccessSpec4.setOptimistic(false);
      dataAccessSpec4.setType(4);
      dataAccessSpec4.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec4.setReadAccess(true);
      dataAccessSpec4.setAllowDuplicates(true);
      dataAccessSpec4.setContainsDuplicates(true);
      dataAccessSpec4.setSingleResult(false);
      // Finders get a WholeRowExtractor around a new extractor from getExtractor, so each result
      // row is read as a whole bean; the spec types above set no extractor.
      dataAccessSpec4.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec4);

      EJBDataAccessSpec dataAccessSpec5 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl5 = new WSInteractionSpecImpl();
      impl5.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Same spec name as the finder above, but with read access off and a 444Update function, so
      // the two are told apart by the read-access flag alone.
      impl5.setFunctionName("FindWhereParentNameIsNull444Update");
      dataAccessSpec5.setInteractionSpec(impl5);
      dataAccessSpec5.setSpecName("FindWhereParentNameIsNull");
      dataAccessSpec5.setInputRecordName("FindWhereParentNameIsNull");
      dataAccessSpec5.setOptimistic(false);
      dataAccessSpec5.setType(4);
      dataAccessSpec5.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec5.setReadAccess(false);
      dataAccessSpec5.setAllowDuplicates(true);
      dataAccessSpec5.setContainsDuplicates(true);
      dataAccessSpec5.setSingleResult(false);
      dataAccessSpec5.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec5);

      EJBDataAccessSpec dataAccessSpec6 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl6 = new WSInteractionSpecImpl();
      impl6.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Finder pair on the primary key: the only specs marked as returning a single result with
      // duplicates disallowed.
      impl6.setFunctionName("FindByPrimaryKey");
      dataAccessSpec6.setInteractionSpec(impl6);
      dataAccessSpec6.setSpecName("FindByPrimaryKey");
      dataAccessSpec6.setInputRecordName("FindByPrimaryKey");
      dataAccessSpec6.setOptimistic(false);
      dataAccessSpec6.setType(8);
      dataAccessSpec6.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec6.setReadAccess(true);
      dataAccessSpec6.setAllowDuplicates(false);
      dataAccessSpec6.setContainsDuplicates(false);
      dataAccessSpec6.setSingleResult(true);
      dataAccessSpec6.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec6);

      EJBDataAccessSpec dataAccessSpec7 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl7 = new WSInteractionSpecImpl();
      impl7.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Update variant of the key finder, again told apart only by read access being false.
      impl7.setFunctionName("FindByPrimaryKey444Update");
      dataAccessSpec7.setInteractionSpec(impl7);
      dataAccessSpec7.setSpecName("FindByPrimaryKey");
      dataAccessSpec7.setInputRecordName("FindByPrimaryKey");
      dataAccessSpec7.setOptimistic(false);
      dataAccessSpec7.setType(8);
      dataAccessSpec7.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec7.setReadAccess(false);
      dataAccessSpec7.setAllowDuplicates(false);
      dataAccessSpec7.setContainsDuplicates(false);
      dataAccessSpec7.setSingleResult(true);
      dataAccessSpec7.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec7);

      EJBDataAccessSpec dataAccessSpec8 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl8 = new WSInteractionSpecImpl();
      impl8.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // FindByName keeps the many-row settings even though it shares the key attribute's name, and
      // unlike the other finders it has no 444Update twin.
      impl8.setFunctionName("FindByName");
      dataAccessSpec8.setInteractionSpec(impl8);
      dataAccessSpec8.setSpecName("FindByName");
      dataAccessSpec8.setInputRecordName("FindByName");
      dataAccessSpec8.setOptimistic(false);
      dataAccessSpec8.setType(4);
      dataAccessSpec8.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec8.setReadAccess(true);
      dataAccessSpec8.setAllowDuplicates(true);
      dataAccessSpec8.setContainsDuplicates(true);
      dataAccessSpec8.setSingleResult(false);
      dataAccessSpec8.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec8);

      EJBDataAccessSpec dataAccessSpec9 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl9 = new WSInteractionSpecImpl();
      impl9.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Finds children by their parent's key; function name and spec name keep the childen
      // spelling of the bean attribute.
      impl9.setFunctionName("findChildenByParentKey_Local");
      dataAccessSpec9.setInteractionSpec(impl9);
      dataAccessSpec9.setSpecName("findChildenByParentKey_Local");
      dataAccessSpec9.setInputRecordName("findChildenByParentKey_Local");
      dataAccessSpec9.setOptimistic(false);
      dataAccessSpec9.setType(4);

      // Holds the one association, parent, that this finder's results fill in; the list's size
      // matches the single entry added.
      CompleteAssociationList list = new CompleteAssociationList(1);

      list.add(new String[] { "parent" });
      dataAccessSpec9.setCompleteAssociationList(list);
      dataAccessSpec9.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec9.setReadAccess(true);
      dataAccessSpec9.setAllowDuplicates(true);
      dataAccessSpec9.setContainsDuplicates(true);
      dataAccessSpec9.setSingleResult(false);
      dataAccessSpec9.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec9);

      EJBDataAccessSpec dataAccessSpec10 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl10 = new WSInteractionSpecImpl();
      impl10.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Update twin of the child finder, with its own association list, since the two specs keep
      // separate lists.
      impl10.setFunctionName("findChildenByParentKey_Local444Update");
      dataAccessSpec10.setInteractionSpec(impl10);
      dataAccessSpec10.setSpecName("findChildenByParentKey_Local");
      dataAccessSpec10.setInputRecordName("findChildenByParentKey_Local");
      dataAccessSpec10.setOptimistic(false);
      dataAccessSpec10.setType(4);

      CompleteAssociationList list1 = new CompleteAssociationList(1);

      list1.add(new String[] { "parent" });
      dataAccessSpec10.setCompleteAssociationList(list1);
      dataAccessSpec10.setQueryScope(new String[] { "EventDefinitionStore" });
      dataAccessSpec10.setReadAccess(false);
      dataAccessSpec10.setAllowDuplicates(true);
      dataAccessSpec10.setContainsDuplicates(true);
      dataAccessSpec10.setSingleResult(false);
      dataAccessSpec10.setExtractor(new WholeRowExtractor(getExtractor()));
      collection.add(dataAccessSpec10);

      EJBDataAccessSpec dataAccessSpec11 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl11 = new WSInteractionSpecImpl();
      impl11.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // ReadReadChecking is the optimistic variant, while ReadReadCheckingForUpdate below is the
      // non-optimistic one; both share the spec name ReadReadChecking.
      impl11.setFunctionName("ReadReadChecking");
      dataAccessSpec11.setInteractionSpec(impl11);
      dataAccessSpec11.setSpecName("ReadReadChecking");
      dataAccessSpec11.setInputRecordName("ReadReadChecking");
      dataAccessSpec11.setOptimistic(true);
      dataAccessSpec11.setType(10);
      dataAccessSpec11.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec11);

      EJBDataAccessSpec dataAccessSpec12 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl12 = new WSInteractionSpecImpl();
      impl12.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      impl12.setFunctionName("ReadReadCheckingForUpdate");
      dataAccessSpec12.setInteractionSpec(impl12);
      dataAccessSpec12.setSpecName("ReadReadChecking");
      dataAccessSpec12.setInputRecordName("ReadReadChecking");
      dataAccessSpec12.setOptimistic(false);
      dataAccessSpec12.setType(10);
      dataAccessSpec12.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec12);

      EJBDataAccessSpec dataAccessSpec13 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl13 = new WSInteractionSpecImpl();
      impl13.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Four specs now share the spec name Store; this pair adds the IS_PARTIAL_UPDATE property
      // and type code 0, which, along with the optimistic flag, is what tells them apart from
      // Store and StoreUsingOCC.
      impl13.setFunctionName("PartialStore");
      dataAccessSpec13.setInteractionSpec(impl13);
      dataAccessSpec13.setSpecName("Store");
      dataAccessSpec13.setInputRecordName("Store");
      dataAccessSpec13.setOptimistic(false);
      dataAccessSpec13.setType(0);
      dataAccessSpec13.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);
      dataAccessSpec13.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec13);

      EJBDataAccessSpec dataAccessSpec14 = DataAccessSpecFactory.getDataAccessSpec(); 
      WSInteractionSpecImpl impl14 = new WSInteractionSpecImpl();
      impl14.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
      // Optimistic twin of PartialStore, matching how StoreUsingOCC pairs with Store.
      impl14.setFunctionName("PartialStoreUsingOCC");
      dataAccessSpec14.setInteractionSpec(impl14);
      dataAccessSpec14.setSpecName("Store");
      dataAccessSpec14.setInputRecordName("Store");
      dataAccessSpec14.setOptimistic(true);
      dataAccessSpec14.setType(0);
      dataAccessSpec14.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);
      dataAccessSpec14.setQueryScope(new String[] { "EventDefinitionStore" });
      collection.add(dataAccessSpec14);

      // Order of specs in the collection is the order they were added above.
      return collection;
   }

   /**
    * Puts the two flags into the shared field on every call and returns that same map, not a copy;
    * repeated calls rewrite the same values, and any entry a caller changes or adds stays visible
    * to later callers.
    */
   public HashMap getProperties()
   {
      properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
      properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
      return this.properties;
   }

   /**
    * Seeds VERSION so it is present even before getProperties is first called.
    */
   public EventDefinitionStoreBeanAdaptorBinding_6a4aa853() {
     properties.put("VERSION", "7.0.0.0");
   }
}
