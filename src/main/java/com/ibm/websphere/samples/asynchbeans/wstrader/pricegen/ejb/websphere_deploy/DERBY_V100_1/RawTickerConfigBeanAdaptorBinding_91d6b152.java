/*
 * Describes how RawTickerConfig beans persist to a relational store. It supplies an adapter, an
 * extractor that maps result columns to bean data, and an injector. It also supplies twelve
 * data-access specs, each pointing at one named function in the
 * RawTickerConfigBeanFunctionSet_91d6b152 class. A property map and catalog metadata tie the
 * table's columns to the bean's fields through an alias, two types and a view. Apart from the
 * shared properties map, every method builds fresh objects on each call.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1;

public class RawTickerConfigBeanAdaptorBinding_91d6b152
    implements com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding
{
  /**
   * Returns what the relational adapter factory creates on this call; no adapter is cached here.
   */
  public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter()
  {
    return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
  }
  /**
   * Builds a new extractor on each call. createDataAccessSpecs calls this once per finder spec, so
   * each finder's WholeRowExtractor wraps its own instance.
   */
  public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor()
  {
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ex =
      new com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanExtractor_91d6b152 ();
    ex.setPrimaryKeyColumns(new int[]{1});
    // The key column, position 1, is also listed as data. The eight data positions match the eight
    // columns in the view query in getMetadata.
    ex.setDataColumns(new int[]{1, 2, 3, 4, 5, 6, 7, 8});
    return ex;
  }
  public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector()
  {
    return new RawTickerConfigBeanInjectorImpl_91d6b152();
  }
  /**
   * The specs come in named groups. Several functions share one spec name and input record name
   * and differ only by the optimistic flag, the read-access flag or the partial-update property.
   * For example, "Store" is used by Store, StoreUsingOCC, PartialStore and PartialStoreUsingOCC.
   * The setType codes are passed through as given.
   */
  public java.util.Collection createDataAccessSpecs()
    throws javax.resource.ResourceException
  {
    // Twelve is exactly the number of specs added below, so the list never needs to grow.
    java.util.Collection result = new java.util.ArrayList(12);
    com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec base;
    com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec;

    // Each block fetches a fresh spec and a fresh interaction spec, so no two list entries share
    // an object even though the variables are reused.
    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    // The function set name and function name together pick the function this spec runs. Every
    // spec here uses the same set and only the function name changes.
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("Create");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Create");
    base.setInputRecordName("Create");
    base.setOptimistic(false);
    base.setType(1);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("Remove");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Remove");
    base.setInputRecordName("Remove");
    base.setOptimistic(false);
    base.setType(3);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("Store");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Store");
    base.setInputRecordName("Store");
    base.setOptimistic(false);
    base.setType(2);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    // Same spec name and record as the previous block but optimistic; this pair is told apart only
    // by that flag and the function it names.
    interactionSpec.setFunctionName("StoreUsingOCC");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Store");
    base.setInputRecordName("Store");
    base.setOptimistic(true);
    base.setType(2);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("FindAllTickers");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("FindAllTickers");
    base.setInputRecordName("FindAllTickers");
    base.setOptimistic(false);
    // A multi-row finder: read-only, duplicates allowed and expected, with each row read whole
    // through a wrapped extractor.
    base.setType(4);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    base.setReadAccess(true);
    base.setAllowDuplicates(true);
    base.setContainsDuplicates(true);
    base.setSingleResult(false);
    base.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    // Pairs with the FindAllTickers spec above under the same spec name, but with read access
    // false and the 444Update function. All other finder settings are identical.
    interactionSpec.setFunctionName("FindAllTickers444Update");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("FindAllTickers");
    base.setInputRecordName("FindAllTickers");
    base.setOptimistic(false);
    base.setType(4);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    base.setReadAccess(false);
    base.setAllowDuplicates(true);
    base.setContainsDuplicates(true);
    base.setSingleResult(false);
    base.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("FindByPrimaryKey");
    base.setInputRecordName("FindByPrimaryKey");
    base.setOptimistic(false);
    // A key lookup: at most one row is expected, so duplicates are neither allowed nor expected.
    base.setType(8);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    base.setReadAccess(true);
    base.setAllowDuplicates(false);
    base.setContainsDuplicates(false);
    base.setSingleResult(true);
    base.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    // The non-read-access twin of the key lookup, sharing its spec name and record name.
    interactionSpec.setFunctionName("FindByPrimaryKey444Update");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("FindByPrimaryKey");
    base.setInputRecordName("FindByPrimaryKey");
    base.setOptimistic(false);
    base.setType(8);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    base.setReadAccess(false);
    base.setAllowDuplicates(false);
    base.setContainsDuplicates(false);
    base.setSingleResult(true);
    base.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("ReadReadChecking");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("ReadReadChecking");
    base.setInputRecordName("ReadReadChecking");
    // ReadReadChecking comes in two forms: this optimistic one and the non-optimistic ForUpdate
    // one that follows. Neither sets read access, duplicates or an extractor.
    base.setOptimistic(true);
    base.setType(10);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("ReadReadCheckingForUpdate");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("ReadReadChecking");
    base.setInputRecordName("ReadReadChecking");
    base.setOptimistic(false);
    base.setType(10);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("PartialStore");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Store");
    base.setInputRecordName("Store");
    base.setOptimistic(false);
    // Both partial-store specs use type 0 rather than the full store's 2. They carry
    // IS_PARTIAL_UPDATE set to TRUE, so they can be told apart from the full "Store" specs of the
    // same name.
    base.setType(0);
    base.setProperty("IS_PARTIAL_UPDATE", java.lang .Boolean.TRUE);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    base = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1.RawTickerConfigBeanFunctionSet_91d6b152");
    interactionSpec.setFunctionName("PartialStoreUsingOCC");
    base.setInteractionSpec(interactionSpec);
    base.setSpecName("Store");
    base.setInputRecordName("Store");
    base.setOptimistic(true);
    base.setType(0);
    base.setProperty("IS_PARTIAL_UPDATE", java.lang .Boolean.TRUE);
    base.setQueryScope(new java.lang.String[]{"RawTickerConfig"});
    result.add(base);

    return result;
  }
  
  /**
   * One map per binding: the constructor seeds it, and getProperties adds to it and returns this
   * same object, not a copy.
   */
  private java.util.HashMap properties
    = new java.util.HashMap();

  /**
   * Each call puts both flags again, overwriting any value a caller stored under those keys
   * through the returned map. The VERSION entry set in the constructor stays as it is.
   */
  public java.util.HashMap getProperties() {
    properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", java.lang .Boolean.FALSE);
    properties.put("NEED_REFRESH_AFTER_PERSISTENCE", java.lang .Boolean.FALSE);
    return properties;
  }

  public RawTickerConfigBeanAdaptorBinding_91d6b152()
  {
    super();
    // Put once at construction, so VERSION is present before getProperties is first called.
    properties.put("VERSION", "7.0.0.0");
  }

  /**
   * Returns five catalog entries in a fixed order: index 0 is the table alias, 1 the table type, 2
   * the bean type, 3 the view joining them, and 4 the options. The array's runtime type is
   * OSQLExternalCatalogEntry[], so storing any other kind of object in it throws
   * ArrayStoreException.
   */
  public java.lang.Object[] getMetadata()
  {
    java.lang.Object[] result = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[5];
    com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] cols;
    java.lang.String[] pk;

    // Names the alias and the table name "RAWTICKERCONFIG", and links the alias to the table type
    // through the string "RawTickerConfig_RawTickerConfig1_Table". That string is the table type's
    // name below with a "RawTickerConfig_" prefix.
    result[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias(
      "RawTickerConfig",
      "RawTickerConfig1_Alias",
      "CLOUDSCAPE",
      "RAWTICKERCONFIG",
      "RawTickerConfig_RawTickerConfig1_Table",
      0, 0, 0);

    // Table columns in upper case. ID is the only one with the flag after 500 set to true, and it
    // is also named as the primary key below.
    cols = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[8];
    cols[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "ID", new String(), 0, new String(), 0,
      true, 14, 0, 500, true, 0, -1, 0, false);
    cols[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "TICKER", new String(), 0, new String(), 0,
      true, 25, 250, 500, false, 0, -1, 0, false);
    cols[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "STARTPRICE", new String(), 0, new String(), 0,
      true, 51, -1, 500, false, -1, -1, 0, false);
    cols[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "TICKPERIOD", new String(), 0, new String(), 0,
      true, 14, 0, 500, false, 0, -1, 0, false);
    cols[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "PRICEDELTABYTICK", new String(), 0, new String(), 0,
      true, 51, -1, 500, false, -1, -1, 0, false);
    cols[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "TICKERDECISIONRANGE", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    cols[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "TICKERDOWNTICKRANGE", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    cols[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "TICKERUPTICKRANGE", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    // The key is named by column string, so it must match cols[0] exactly, including case.
    pk = new java.lang.String[1];
    pk[0] = "ID";
    // The table type passes null where the bean type passes a class name. Only the bean side is
    // bound to a Java class.
    result[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
      "RawTickerConfig",
      "RawTickerConfig1_Table",
      null, cols, pk);

    // The bean-side field names, index for index in the same order as the table columns above,
    // with matching type codes in each position.
    cols = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[8];
    cols[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "id", new String(), 0, new String(), 0,
      true, 14, 0, 500, false, 0, -1, 0, false);
    cols[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "ticker", new String(), 0, new String(), 0,
      true, 25, 0, 500, false, 0, -1, 0, false);
    cols[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "startPrice", new String(), 0, new String(), 0,
      true, 51, 0, 500, false, 0, -1, 0, false);
    cols[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "tickPeriod", new String(), 0, new String(), 0,
      true, 14, 0, 500, false, 0, -1, 0, false);
    cols[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "priceDeltaByTick", new String(), 0, new String(), 0,
      true, 51, 0, 500, false, 0, -1, 0, false);
    cols[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "tickerDecisionRange", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    cols[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "tickerDownTickRange", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    cols[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
      "tickerUpTickRange", new String(), 0, new String(), 0,
      true, 71, 0, 500, false, 0, -1, 0, false);
    pk = new java.lang.String[1];
    pk[0] = "id";
    // Binds the field list to RawTickerConfigBean by its fully qualified class name as a string,
    // so a rename of that class is not checked at compile time.
    result[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
      "RawTickerConfig",
      "RawTickerConfig_BO",
      "com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.RawTickerConfigBean",
      cols, pk);

    java.lang.String[] viewPKs1 = null;
    java.lang.String[] viewPKs2 = null;
    java.lang.String[] dependencies = null;
    // The view links the alias and the bean type by the "RawTickerConfig_"-prefixed forms of their
    // names. Its query selects the eight table columns in the same order as both column lists,
    // reading from the _this alias t1. The view's key arrays and dependency list are left null.
    result[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView(
      "RawTickerConfig",
      "RawTickerConfig_RawTickerConfig_BO",
      "RawTickerConfig_RawTickerConfig1_Alias",
      viewPKs1, viewPKs2,
      "select t1.ID,t1.TICKER,t1.STARTPRICE,t1.TICKPERIOD,t1.PRICEDELTABYTICK,t1.TICKERDECISIONRANGE," +
      "t1.TICKERDOWNTICKRANGE,t1.TICKERUPTICKRANGE from _this t1",
      null,
      dependencies, 0,
      null);

    // The last entry holds application-wide options, passed as given.
    result[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions(
      14, false );

    return result;
  }
}
