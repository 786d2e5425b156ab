/*
 * Tells the WebSphere CMP persistence runtime how the ExtendedDataElementDescriptionStore bean is
 * stored in Derby. It names the extractor and injector that move data between rows and the bean,
 * the resource adapter, the table the bean maps to, and one data access spec per persistence
 * function. Each spec names ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf and one of
 * its functions, so those strings must match the names that class dispatches on. getExtractor
 * builds a fresh extractor on each call, and createDataAccessSpecs calls it once per read spec.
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
 * EJBAdapterBinding implementation for the ExtendedDataElementDescriptionStore bean
 * on DERBY_V100_1.
 */
public class ExtendedDataElementDescriptionStoreBeanAdaptorBinding_5eba6fdf implements EJBAdapterBinding {
  /**
   * Shared map returned by getProperties; the constructor seeds VERSION, and getProperties adds
   * two flags on each call.
   */
  private HashMap properties = new HashMap();

  public ExtendedDataElementDescriptionStoreBeanAdaptorBinding_5eba6fdf() {
    properties.put("VERSION", "7.0.0.0");
  }

  public EJBExtractor getExtractor() {
    // A new extractor is configured on every call, so callers never share one.
    AbstractEJBExtractor eJBExtractor = new ExtendedDataElementDescriptionStoreBeanExtractor_5eba6fdf();
    eJBExtractor.setPrimaryKeyColumns(new int[] {1});
    // Column 1 is both the key column and the first of eight data columns.
    eJBExtractor.setDataColumns(new int[] {1, 2, 3, 4, 5, 6, 7, 8});
    return eJBExtractor;
  }

  public EJBInjector getInjector() {
    return new ExtendedDataElementDescriptionStoreBeanInjectorImpl_5eba6fdf();
  }

  public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() {
    // Each call asks WSRelationalRAAdapter for an adapter.
    return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
  }

  public Object[] getMetadata() {
    // Two entries: an alias binding the bean name to table CEI.CEI_T_CAT_EDDESC under database
    // type CLOUDSCAPE, and an application options entry.
    OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[2];
    metadata[0] = new OSQLExternalCatalogRDBAlias("ExtendedDataElementDescriptionStore", "ExtendedDataElementDescriptionStore1_Alias", "CLOUDSCAPE", "CEI.CEI_T_CAT_EDDESC", "ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Table", 0, 0, 0);
    metadata[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions(13, true);
    return metadata;
  }

  public Collection createDataAccessSpecs() throws javax.resource.ResourceException {
    // Sized for the six specs added below: Create, Remove, Store, FindByPrimaryKey and the two
    // relationship finders.
    Collection dataAccessSpecList = new ArrayList(6);
    EJBDataAccessSpec dataAccessSpec = null;
    WSInteractionSpecImpl interactionSpec = null;
    com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor dbExtractor = null;
    // Each spec pairs a new interaction spec naming the function set class and function with a
    // spec name and input record name equal to that function name.
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    interactionSpec.setFunctionName("Create");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Create");
    dataAccessSpec.setInputRecordName("Create");
    // None of the six specs is optimistic.
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(1);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    interactionSpec.setFunctionName("Remove");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Remove");
    dataAccessSpec.setInputRecordName("Remove");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(3);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    interactionSpec.setFunctionName("Store");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("Store");
    dataAccessSpec.setInputRecordName("Store");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(2);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("FindByPrimaryKey");
    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(8);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    // The primary key read expects a single row and no duplicates.
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(false);
    dataAccessSpec.setContainsDuplicates(false);
    dataAccessSpec.setSingleResult(true);
    // Each read spec wraps its own fresh extractor in a WholeRowExtractor, so the specs share no
    // extractor state.
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor0 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor0);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    // Loads the descriptions owned by one event definition; the CompleteAssociationList names
    // eventDefinition as the association that this query fills in.
    interactionSpec.setFunctionName("findExtendedDataElementDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findExtendedDataElementDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setInputRecordName("findExtendedDataElementDescriptionsByEventDefinitionKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList1 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
    completeAssociationList1.add(new String[]{"eventDefinition"});
    dataAccessSpec.setCompleteAssociationList(completeAssociationList1);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    dataAccessSpec.setReadAccess(true);
    // Multi-row result in which duplicates are allowed and expected, unlike the primary key read.
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor1 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor1);
    dataAccessSpecList.add(dataAccessSpec);
    dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtendedDataElementDescriptionStoreBeanFunctionSet_5eba6fdf");
    // Same shape as the previous spec, for the child descriptions of one parent, completing the
    // parentExtendedDataElement association.
    interactionSpec.setFunctionName("findChildExtendedDataElementsByParentExtendedDataElementKey_Local");
    dataAccessSpec.setInteractionSpec(interactionSpec);
    dataAccessSpec.setSpecName("findChildExtendedDataElementsByParentExtendedDataElementKey_Local");
    dataAccessSpec.setInputRecordName("findChildExtendedDataElementsByParentExtendedDataElementKey_Local");
    dataAccessSpec.setOptimistic(false);
    dataAccessSpec.setType(4);
    com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList2 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
    completeAssociationList2.add(new String[]{"parentExtendedDataElement"});
    dataAccessSpec.setCompleteAssociationList(completeAssociationList2);
    dataAccessSpec.setQueryScope(new String[] {"ExtendedDataElementDescriptionStore"});
    dataAccessSpec.setReadAccess(true);
    dataAccessSpec.setAllowDuplicates(true);
    dataAccessSpec.setContainsDuplicates(true);
    dataAccessSpec.setSingleResult(false);
    dbExtractor = this.getExtractor();
    com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor extractor2 = new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(dbExtractor);
    dataAccessSpec.setExtractor(extractor2);
    dataAccessSpecList.add(dataAccessSpec);
    return dataAccessSpecList;
  }

  public HashMap getProperties() {
    // Both flags are reset to false on every call, and the live map is returned, so any change a
    // caller makes to it stays in this binding.
    properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
    properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
    return properties;
  }
}
