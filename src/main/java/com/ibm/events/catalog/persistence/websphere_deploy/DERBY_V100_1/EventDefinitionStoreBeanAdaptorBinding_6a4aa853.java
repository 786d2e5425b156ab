/*
 * Binds one container-managed entity stored in table CEI.CEI_T_CAT_EVENTDEF to the persistence
 * runtime. On request it supplies a row extractor, an injector, a relational adapter,
 * query-catalog metadata, a list of data access specs and a property map. getMetadata describes
 * the table, the bean's attributes and a view query that maps each row to those attributes,
 * including the parent, childen and two description collections. createDataAccessSpecs names one
 * function per persistence operation, all in the same function set, and gives every finder spec a
 * fresh extractor from getExtractor wrapped in a WholeRowExtractor. The only state is the
 * properties map, filled in the constructor and extended by getProperties.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * EJBAdapterBinding implementation for the EventDefinitionStore bean
 * on DERBY_V100_1.
 */
public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding {
  /**
   * Shared across calls: the constructor stores VERSION and getProperties adds two flags to this
   * same instance, so callers of getProperties receive the map itself rather than a separate
   * snapshot.
   */
  private HashMap properties = new HashMap();

  /**
   * Seeds the map so VERSION is present even before getProperties is first called.
   */
  public EventDefinitionStoreBeanAdaptorBinding_6a4aa853() {
    properties.put("VERSION", "7.0.0.0");
  }

  /**
   * Returns a new extractor on every call, so each spec built in createDataAccessSpecs holds its
   * own instance instead of sharing one.
   */
  public EJBExtractor getExtractor() {
    AbstractEJBExtractor eJBExtractor = new EventDefinitionStoreBeanExtractor_6a4aa853();
    // A single key position; the table and bean types in getMetadata likewise each declare exactly
    // one key column, EVENT_DEF_NAME and name respectively.
    eJBExtractor.setPrimaryKeyColumns(new int[] {1});
    // Three data positions are listed, with the second and third both set to 2, so changing the
    // table's columns means revisiting this array as well as the column definitions in
    // getMetadata.
    eJBExtractor.setDataColumns(new int[] {1, 2, 2});
    return eJBExtractor;
  }

  /**
   * A new injector per call; nothing is cached in this binding apart from the properties map.
   */
  public EJBInjector getInjector() {
    return new EventDefinitionStoreBeanInjectorImpl_6a4aa853();
  }

  /**
   * Delegates to the relational adapter factory each time it is asked, without keeping the result.
   */
  public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() {
    return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
  }

  /**
   * Builds five catalog entries in a fixed order: table alias, table type, bean type, the view
   * linking them, then application options; the array is sized exactly for these five.
   */
  public Object[] getMetadata() {
    OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[5];
    // Maps the alias EventDefinitionStore1_Alias to the physical table CEI.CEI_T_CAT_EVENTDEF
    // under the CLOUDSCAPE vendor string; the view and its subqueries below refer to the table by
    // the qualified form EventDefinitionStore_EventDefinitionStore1_Alias.
    metadata[0] = new OSQLExternalCatalogRDBAlias("EventDefinitionStore", "EventDefinitionStore1_Alias", "CLOUDSCAPE", "CEI.CEI_T_CAT_EVENTDEF", "EventDefinitionStore_EventDefinitionStore1_Table", 0, 0, 0);
    OSQLExternalColumnDef[] colDefEventDefinitionStore1 = new OSQLExternalColumnDef[2];
    // The two physical column definitions differ only in their tenth argument, true here and false
    // for PARENT_NAME; EVENT_DEF_NAME is also the sole key listed just below.
    colDefEventDefinitionStore1[0] = new OSQLExternalColumnDef("EVENT_DEF_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false);
    colDefEventDefinitionStore1[1] = new OSQLExternalColumnDef("PARENT_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, false, 0, -1, 0, false);
    // One key column for the table type; the view's subqueries match rows against this column or
    // against PARENT_NAME.
    String[] colNamesEventDefinitionStore1 = new String[1];
    colNamesEventDefinitionStore1[0] = "EVENT_DEF_NAME";
    // The table type names no bean class and pairs the two column definitions with the key list.
    metadata[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore1_Table", null, colDefEventDefinitionStore1, colNamesEventDefinitionStore1);

    // Six bean attributes: the first two are plain values filled from the table columns, while the
    // last four each refer to another type by name and to an attribute in it, such as
    // eventDefinition.
    OSQLExternalColumnDef[] colDefEventDefinitionStore_BO = new OSQLExternalColumnDef[6];
    colDefEventDefinitionStore_BO[0] = new OSQLExternalColumnDef("name", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
    colDefEventDefinitionStore_BO[1] = new OSQLExternalColumnDef("parentName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
    // parent and childen name each other on the same type EventDefinitionStore, forming a
    // self-referencing tree of event definitions.
    colDefEventDefinitionStore_BO[2] = new OSQLExternalColumnDef("parent", "EventDefinitionStore", 1, "childen", 2, true, 144, 0, 500, false, 0, -1, 131, false);
    colDefEventDefinitionStore_BO[3] = new OSQLExternalColumnDef("extendedDataElementDescriptions", "ExtendedDataElementDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);
    colDefEventDefinitionStore_BO[4] = new OSQLExternalColumnDef("propertyDescriptions", "PropertyDescriptionStore", 2, "eventDefinition", 1, true, 144, 0, 82, false, 0, -1, 131, false);
    colDefEventDefinitionStore_BO[5] = new OSQLExternalColumnDef("childen", "EventDefinitionStore", 2, "parent", 1, true, 144, 0, 82, false, 0, -1, 131, false);
    // The bean type's key is the attribute name, which the view fills from EVENT_DEF_NAME.
    String[] colNamesEventDefinitionStore_BO = new String[1];
    colNamesEventDefinitionStore_BO[0] = "name";
    // Unlike the table type, this entry names the bean class EventDefinitionStoreBean alongside
    // the attribute list and key.
    metadata[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore_BO", "com.ibm.events.catalog.persistence.EventDefinitionStoreBean", colDefEventDefinitionStore_BO, colNamesEventDefinitionStore_BO);

    // No column aliases, definitions or ordering are supplied, so the view relies on its query
    // text alone.
    String[] colAliasesEventDefinitionStore_BO = null;
    String[] colDefsEventDefinitionStore_BO = null;
    String[] colOrderEventDefinitionStore_BO = null;
    // The select list has six items that correspond in order to the six bean attributes:
    // EVENT_DEF_NAME and PARENT_NAME directly, the row whose EVENT_DEF_NAME equals this
    // PARENT_NAME, nested extended data element and property descriptions sharing this
    // EVENT_DEF_NAME, and nested rows whose PARENT_NAME equals this EVENT_DEF_NAME. For a row
    // named A with PARENT_NAME B, parent resolves to row B and childen holds every row whose
    // PARENT_NAME is A.
    metadata[3] = new OSQLExternalCatalogView("EventDefinitionStore", "EventDefinitionStore_EventDefinitionStore_BO", "EventDefinitionStore_EventDefinitionStore1_Alias", colAliasesEventDefinitionStore_BO, colDefsEventDefinitionStore_BO, "select t1.EVENT_DEF_NAME,t1.PARENT_NAME,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.EVENT_DEF_NAME = t1.PARENT_NAME),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.PARENT_NAME = t1.EVENT_DEF_NAME) from _this t1", null, colOrderEventDefinitionStore_BO, 0, null);

    // Fills the fifth slot, so no element of the returned array is left null.
    metadata[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions(13, true);
    return metadata;
  }

  /**
   * Builds fifteen specs, matching the initial capacity, all with query scope
   * EventDefinitionStore. Specs come in groups that share a spec name and input record but differ
   * in function name and in the optimistic or read-access flag; Store has four such variants. A
   * ResourceException from any step propagates and no list is returned.
   */
  public Collection createDataAccessSpecs() throws javax.resource.ResourceException {
    Collection dataAccessSpecList = new ArrayList(15);
    // The two local variables are reused for each spec; every spec is added to the list before the
    // variable is reassigned to a new factory result.
    EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    // Every spec points at the same function set class, so only the function name distinguishes
    // which operation runs.
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("Create");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Create");
    dataAccessSpec.setInputRecordName("Create");
    dataAccessSpec.setOptimistic(false);
    // Each operation gets a type code: 1 here, 3 for Remove, 2 for full stores, 4 for multi-row
    // finders, 8 for the primary-key finder, 10 for read checking and 0 for partial stores.
    dataAccessSpec.setType(1);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // Write specs such as this one set no read-access, duplicate or result flags and no extractor.
    interactionSpec.setFunctionName("Remove");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Remove");
    dataAccessSpec.setInputRecordName("Remove");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(3);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("Store");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // Same spec name and record as the plain Store, but flagged optimistic and bound to its own
    // function.
    interactionSpec.setFunctionName("StoreUsingOCC");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindWhereParentNameIsNull");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    // Finder specs also set read access, duplicate handling and result cardinality; this one may
    // return many rows and allows duplicates.
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    // This finder gets a fresh extractor from getExtractor wrapped in a WholeRowExtractor; the
    // same wrap is repeated for all seven finder specs in this method.
    com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor0 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor0);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // The 444Update variant repeats the finder above under the same spec name and record,
    // differing only in its function name and in read access being false.
    interactionSpec.setFunctionName("FindWhereParentNameIsNull444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindWhereParentNameIsNull");
    dataAccessSpec.setInputRecordName("FindWhereParentNameIsNull");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor1 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor1);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    // The primary-key lookup is the only finder set to a single result with duplicates disallowed,
    // and it too has a 444Update counterpart.
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor2 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor2);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("FindByPrimaryKey444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor3 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor3);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // FindByName is configured as a multi-row finder like FindWhereParentNameIsNull, but has no
    // 444Update counterpart.
    interactionSpec.setFunctionName("FindByName");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByName");
    dataAccessSpec.setInputRecordName("FindByName");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor4 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor4);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("findChildenByParentKey_Local");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findChildenByParentKey_Local");
    dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    // Only the two children finders carry a complete association list, each holding the single
    // role parent, sized 1 for that one entry.
    com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList0 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
    completeAssociationList0.add(new String[]{"parent"});
    dataAccessSpec.setCompleteAssociationList(completeAssociationList0);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor5 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor5);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // Paired with the spec above like the other 444Update variants, with its own association list
    // rather than a shared one.
    interactionSpec.setFunctionName("findChildenByParentKey_Local444Update");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findChildenByParentKey_Local");
    dataAccessSpec.setInputRecordName("findChildenByParentKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList1 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
    completeAssociationList1.add(new String[]{"parent"});
    dataAccessSpec.setCompleteAssociationList(completeAssociationList1);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpec.setReadAccess(false);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor6 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor6);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // ReadReadChecking is the optimistic variant; ReadReadCheckingForUpdate below shares its spec
    // name with optimistic false, and neither sets an extractor.
    interactionSpec.setFunctionName("ReadReadChecking");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("ReadReadChecking");
    dataAccessSpec.setInputRecordName("ReadReadChecking");
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(10);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("ReadReadChecking");
    dataAccessSpec.setInputRecordName("ReadReadChecking");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(10);
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    // Partial stores reuse the Store spec name and record but use type 0 and set
    // IS_PARTIAL_UPDATE; PartialStoreUsingOCC below differs only in being optimistic.
    interactionSpec.setFunctionName("PartialStore");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(0);
    dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE );
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
    interactionSpec.setFunctionName("PartialStoreUsingOCC");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(true);
    dataAccessSpec.setType(0);
    dataAccessSpec.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE );
    dataAccessSpec.setQueryScope(new String[] {"EventDefinitionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    return dataAccessSpecList;
  }

  /**
   * Writes both flags on every call before returning, so the map holds VERSION plus these two
   * false values; later calls overwrite the same keys and leave three entries unless a caller has
   * added others to the shared map.
   */
  public HashMap getProperties() {
    properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
    properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
    return properties;
  }
}
