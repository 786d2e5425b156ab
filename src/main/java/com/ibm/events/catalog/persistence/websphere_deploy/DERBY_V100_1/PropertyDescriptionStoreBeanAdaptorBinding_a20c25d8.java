/*
 * Supplies the persistence runtime with what it needs to map the PropertyDescriptionStore bean
 * onto table CEI.CEI_T_CAT_PROPDESC on Derby: a row extractor, an injector, the relational
 * adapter, query catalog metadata and five data access specs. Each spec names a function of
 * PropertyDescriptionStoreBeanFunctionSet_a20c25d8 through its interaction spec, and that function
 * set dispatches on this name, so the names here must match the keys in its function map. The two
 * read specs wrap a fresh extractor so that result rows are turned into keys and data. The
 * properties map is shared state: the constructor seeds it and getProperties adds to it.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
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
 * EJBAdapterBinding implementation for the PropertyDescriptionStore bean
 * on DERBY_V100_1.
 */
public class PropertyDescriptionStoreBeanAdaptorBinding_a20c25d8 implements EJBAdapterBinding {
  /**
   * One map per binding, returned as-is by getProperties rather than as a copy, so callers see and
   * can change this instance.
   */
  private HashMap properties = new HashMap();

  public PropertyDescriptionStoreBeanAdaptorBinding_a20c25d8() {
    properties.put("VERSION", "7.0.0.0");
  }

  /**
   * Builds a new extractor on every call, so each read spec in createDataAccessSpecs gets its own
   * instance with its own column settings.
   */
  public EJBExtractor getExtractor() {
    AbstractEJBExtractor eJBExtractor = new PropertyDescriptionStoreBeanExtractor_a20c25d8();
    // Column numbers are 1-based: the extractor reads row[1 - 1] = row[0], which is T1.GUID, the
    // first column in both finder SELECT lists.
    eJBExtractor.setPrimaryKeyColumns(new int[] {1});
    // Columns 1 to 8 follow the SELECT order GUID, NAME, PATH, DEFAULT_VALUE, REQUIRED, MIN_VALUE,
    // MAX_VALUE, EVENT_DEF_NAME, so changing those queries needs a matching change here.
    eJBExtractor.setDataColumns(new int[] {1, 2, 3, 4, 5, 6, 7, 8});
    return eJBExtractor;
  }

  public EJBInjector getInjector() {
    return new PropertyDescriptionStoreBeanInjectorImpl_a20c25d8();
  }

  public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() {
    return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
  }

  /**
   * The first entry ties the abstract schema name PropertyDescriptionStore to the physical table
   * CEI.CEI_T_CAT_PROPDESC; the second carries application options for the query engine.
   */
  public Object[] getMetadata() {
    OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[2];
    metadata[0] = new OSQLExternalCatalogRDBAlias("PropertyDescriptionStore", "PropertyDescriptionStore1_Alias", "CLOUDSCAPE", "CEI.CEI_T_CAT_PROPDESC", "PropertyDescriptionStore_PropertyDescriptionStore1_Table", 0, 0, 0);
    metadata[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions(13, true);
    return metadata;
  }

  /**
   * Builds one spec per function in the order Create, Remove, Store, FindByPrimaryKey, then the
   * relationship finder; every spec uses the same function set class and is scoped to
   * PropertyDescriptionStore.
   */
  public Collection createDataAccessSpecs() throws javax.resource.ResourceException {
    // The capacity of 5 matches the five specs added below.
    Collection dataAccessSpecList = new ArrayList(5);
    EJBDataAccessSpec dataAccessSpec = null;
    WSInteractionSpecImpl interactionSpec = null;
    com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor dbExtractor = null;
    // Each spec gets a fresh spec and interaction spec object; the three write specs set no
    // extractor because their functions return no rows.
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.PropertyDescriptionStoreBeanFunctionSet_a20c25d8");
    interactionSpec.setFunctionName("Create");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Create");
    dataAccessSpec.setInputRecordName("Create");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(1);
    dataAccessSpec.setQueryScope(new String[] {"PropertyDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.PropertyDescriptionStoreBeanFunctionSet_a20c25d8");
    interactionSpec.setFunctionName("Remove");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Remove");
    dataAccessSpec.setInputRecordName("Remove");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(3);
    dataAccessSpec.setQueryScope(new String[] {"PropertyDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.PropertyDescriptionStoreBeanFunctionSet_a20c25d8");
    interactionSpec.setFunctionName("Store");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] {"PropertyDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.PropertyDescriptionStoreBeanFunctionSet_a20c25d8");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    // The primary key lookup is a read that returns at most one row and allows no duplicates.
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] {"PropertyDescriptionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    dbExtractor = this.getExtractor();
    // The WholeRowExtractor hands whole result rows to the bean extractor, which takes the key
    // from column 1 and the data from columns 1 to 8.
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor0 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor0);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.PropertyDescriptionStoreBeanFunctionSet_a20c25d8");
    interactionSpec.setFunctionName("findPropertyDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findPropertyDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setInputRecordName("findPropertyDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setOptimistic(false);
    // The relationship finder returns many rows and allows duplicates; its association list names
    // the eventDefinition relationship whose key the finder takes as input.
    dataAccessSpec.setType(4);
    // The capacity of 1 matches the single relationship name added on the next line.
    com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList1 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
    completeAssociationList1.add(new String[]{"eventDefinition"});
    dataAccessSpec.setCompleteAssociationList(completeAssociationList1);
    dataAccessSpec.setQueryScope(new String[] {"PropertyDescriptionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor1 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor1);
    dataAccessSpecList.add(dataAccessSpec);
    return dataAccessSpecList;
  }

  /**
   * Both flags are put on every call; repeated calls just overwrite them with the same values, and
   * VERSION stays from the constructor.
   */
  public HashMap getProperties() {
    properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
    properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
    return properties;
  }
}
