/*
 * Describes to a persistence runtime how the AccountReport entity maps onto a relational table,
 * and hands back the objects that runtime uses to read and write it. Catalog metadata and the row
 * extractor agree on a two-column layout: TOTALBALANCE, then TIMEREPORTGENERATED, with
 * TIMEREPORTGENERATED as the only key. Data access specs pair each operation's spec name with a
 * function in one function set class, and the finder specs wrap getExtractor to turn rows into
 * beans. A property map held in the instance is filled partly at construction and partly by
 * getProperties.
 */
package com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1;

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

public class AccountReportBeanAdaptorBinding_1c98ca37 implements EJBAdapterBinding {
    /**
     * Shared by the constructor and getProperties, and handed out as the same instance, so changes
     * a caller makes to it stay in this binding.
     */
    private HashMap properties = new HashMap();

    public EJBExtractor getExtractor() {
        
        // A new extractor is built on each call, so every finder spec in createDataAccessSpecs
        // gets its own instance rather than sharing one.
        AbstractEJBExtractor ejbExtractor = new AccountReportBeanExtractor_1c98ca37();
        // Positions are 1-based into the select list of the view in getMetadata: with two columns,
        // position 2 can only be the second, TIMEREPORTGENERATED, which is the one key column, and
        // {1,2} reads TOTALBALANCE then TIMEREPORTGENERATED. Reordering that select list without
        // changing these arrays would read the wrong columns.
        ejbExtractor.setPrimaryKeyColumns(new int[]{2});
        ejbExtractor.setDataColumns(new int[]{1,2});
        return ejbExtractor;
    }

    public EJBInjector getInjector () {
      return new AccountReportBeanInjectorImpl_1c98ca37();
    }

    public EJBToRAAdapter getAdapter() {
        // A fresh adapter comes from the factory on each call; nothing here keeps a reference to
        // it.
        return WSRelationalRAAdapter.createAdapter();
    }

    public Object[] getMetadata() {
        // Five entries in a fixed slot order: the alias, the table type, the bean type, the view
        // over the alias, and the options entry; the array is sized exactly for these.
        Object[] metadata = new OSQLExternalCatalogEntry[5];
        // The last argument matches the table type built at metadata[1], its qualifier
        // AccountReport joined to its name AccountReport1_Table, so renaming either side means
        // changing the other too.
        metadata[0] = new OSQLExternalCatalogRDBAlias("AccountReport", "AccountReport1_Alias",
            "CLOUDSCAPE",
            "ACCOUNTREPORT",
            "AccountReport_AccountReport1_Table",
            0,
            0,
            0);
        // Table-side columns carry the upper-case database names. The same variable is reassigned
        // below for the bean side, so this array must be built and passed into metadata[1] before
        // that happens.
        OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[2];
        columns[0] = new OSQLExternalColumnDef("TOTALBALANCE",new String(), 0, new String(), 0, true, 51, -1, 500,
            false, -1, -1, 0, false);
        columns[1] = new OSQLExternalColumnDef("TIMEREPORTGENERATED",new String(), 0, new String(), 0, true, 14, 0, 500,
            true, 0, -1, 0, false);
        String[] keys = new String[1];
        // The single table key is TIMEREPORTGENERATED, the same column the extractor treats as the
        // primary key.
        keys [0] = "TIMEREPORTGENERATED";
        // Differs from metadata[2] in its name, its upper-case columns and a null where that entry
        // names the bean class.
        metadata[1] = new OSQLExternalCatalogType("AccountReport",
            "AccountReport1_Table",
            null,
            columns,
            keys);
        // Bean-side columns use the camelCase field names in the same order as the table columns,
        // so position 1 is totalBalance and position 2 is timeReportGenerated.
        columns = new OSQLExternalColumnDef[2];
        columns[0] = new OSQLExternalColumnDef("totalBalance",new String(), 0, new String(), 0, true, 51, 0, 500,
            false, 0, -1, 0, false);
        columns[1] = new OSQLExternalColumnDef("timeReportGenerated",new String(), 0, new String(), 0, true, 14, 0, 500,
            false, 0, -1, 0, false);
        keys = new String[1];
        // The bean key mirrors the table key, so both shapes identify a report by the time it was
        // generated.
        keys [0] = "timeReportGenerated";
        metadata[2] = new OSQLExternalCatalogType("AccountReport",
            "AccountReport_BO",
            "com.ibm.websphere.samples.scheduler.accountreportejb.AccountReportBean",
            columns,
            keys);
        String[] ocolumns = null;
        String[] okeys = null;
    String[] osel = null;
    
        // The view is named by the qualifier plus the bean type name and reads from the alias by
        // its qualifier-prefixed name, AccountReport_AccountReport1_Alias; its select list fixes
        // the column order that the extractor positions rely on.
        metadata[3] = new OSQLExternalCatalogView("AccountReport",
            "AccountReport_AccountReport_BO",
            "AccountReport_AccountReport1_Alias",
            ocolumns,
            okeys,
            "select t1.TOTALBALANCE,t1.TIMEREPORTGENERATED from _this t1",
                        null,
                        osel,
                        0,
                        null);
        metadata[4] = new OSQLExternalSysApplOptions(13, true);
        return metadata;
    }

    public HashMap getProperties() {
        
        // Each call puts the same two flags again, so repeated calls leave the map at three
        // entries, VERSION plus these two; the map returned is the field itself.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
        return properties;
    }
    
    public AccountReportBeanAdaptorBinding_1c98ca37() {
        // VERSION is present from construction, before any call to getProperties adds the other
        // two keys.
        properties.put("VERSION", "7.0.0.0");
    }

    public Collection createDataAccessSpecs() throws ResourceException {
        // Capacity 12 matches the twelve specs added below, and the list keeps the insertion order
        // given in the daSpecs index comments.
        Collection daSpecs = new ArrayList(12);
        EJBDataAccessSpec curSpec;
        WSInteractionSpecImpl is;

        // daSpecs[0]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        // Every spec names the same function set class; the function name picks the entry within
        // it, while the spec name and input record name say which operation the spec serves.
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("Create");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Create");
        curSpec.setInputRecordName("Create");
        curSpec.setOptimistic(false);
        // Each operation passes its own type code: Create 1, Remove 3, Store 2, the all-reports
        // finders 4, the primary key finders 8, read checking 10 and the partial stores 0.
        curSpec.setType(1);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[1]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("Remove");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Remove");
        curSpec.setInputRecordName("Remove");
        curSpec.setOptimistic(false);
        curSpec.setType(3);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[2]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("Store");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Store");
        curSpec.setInputRecordName("Store");
        curSpec.setOptimistic(false);
        curSpec.setType(2);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[3]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        // Shares spec name and input record with daSpecs[2] but names a different function and
        // sets optimistic to true, giving Store a plain and an optimistic version.
        is.setFunctionName("StoreUsingOCC");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Store");
        curSpec.setInputRecordName("Store");
        curSpec.setOptimistic(true);
        curSpec.setType(2);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[4]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("FindAllReports");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("FindAllReports");
        curSpec.setInputRecordName("FindAllReports");
        curSpec.setOptimistic(false);
        curSpec.setType(4);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        // Unlike the write specs above, finder specs set read access, duplicate handling, result
        // count and an extractor, which wraps a fresh getExtractor result in a WholeRowExtractor.
        curSpec.setReadAccess(true);
        curSpec.setAllowDuplicates(true);
        curSpec.setContainsDuplicates(true);
        curSpec.setSingleResult(false);
        curSpec.setExtractor(new WholeRowExtractor(getExtractor()));

        daSpecs.add(curSpec);

        // daSpecs[5]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("FindAllReports444Update");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("FindAllReports");
        curSpec.setInputRecordName("FindAllReports");
        curSpec.setOptimistic(false);
        curSpec.setType(4);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        // Differs from daSpecs[4] only in its function name and in read access being false.
        curSpec.setReadAccess(false);
        curSpec.setAllowDuplicates(true);
        curSpec.setContainsDuplicates(true);
        curSpec.setSingleResult(false);
        curSpec.setExtractor(new WholeRowExtractor(getExtractor()));

        daSpecs.add(curSpec);

        // daSpecs[6]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("FindByPrimaryKey");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("FindByPrimaryKey");
        curSpec.setInputRecordName("FindByPrimaryKey");
        curSpec.setOptimistic(false);
        curSpec.setType(8);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        // FindByPrimaryKey expects at most one row: duplicates are neither allowed nor expected
        // and the result is single.
        curSpec.setReadAccess(true);
        curSpec.setAllowDuplicates(false);
        curSpec.setContainsDuplicates(false);
        curSpec.setSingleResult(true);
        curSpec.setExtractor(new WholeRowExtractor(getExtractor()));

        daSpecs.add(curSpec);

        // daSpecs[7]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("FindByPrimaryKey444Update");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("FindByPrimaryKey");
        curSpec.setInputRecordName("FindByPrimaryKey");
        curSpec.setOptimistic(false);
        curSpec.setType(8);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        // As with the all-reports pair, the 444Update variant changes only the function name and
        // turns read access off.
        curSpec.setReadAccess(false);
        curSpec.setAllowDuplicates(false);
        curSpec.setContainsDuplicates(false);
        curSpec.setSingleResult(true);
        curSpec.setExtractor(new WholeRowExtractor(getExtractor()));

        daSpecs.add(curSpec);

        // daSpecs[8]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("ReadReadChecking");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("ReadReadChecking");
        curSpec.setInputRecordName("ReadReadChecking");
        // ReadReadChecking is optimistic while ReadReadCheckingForUpdate below is not; neither
        // sets an extractor.
        curSpec.setOptimistic(true);
        curSpec.setType(10);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[9]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("ReadReadCheckingForUpdate");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("ReadReadChecking");
        curSpec.setInputRecordName("ReadReadChecking");
        curSpec.setOptimistic(false);
        curSpec.setType(10);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[10]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("PartialStore");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Store");
        curSpec.setInputRecordName("Store");
        curSpec.setOptimistic(false);
        curSpec.setType(0);
        // The IS_PARTIAL_UPDATE property and type 0 are what separate the partial stores from
        // daSpecs[2] and daSpecs[3], which share the spec name Store.
        curSpec.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // daSpecs[11]
        curSpec = DataAccessSpecFactory.getDataAccessSpec();
        is = new WSInteractionSpecImpl();
        is.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountReportBeanFunctionSet_1c98ca37");
        is.setFunctionName("PartialStoreUsingOCC");
        curSpec.setInteractionSpec(is);
        curSpec.setSpecName("Store");
        curSpec.setInputRecordName("Store");
        // Mirrors daSpecs[10] with optimistic set to true, the same pairing as Store and
        // StoreUsingOCC.
        curSpec.setOptimistic(true);
        curSpec.setType(0);
        curSpec.setProperty("IS_PARTIAL_UPDATE",Boolean.TRUE);

        curSpec.setQueryScope(new String[]{"AccountReport"});

        daSpecs.add(curSpec);

        // A new collection is built on every call, so callers each get their own list of specs.
        return daSpecs;
    }

}
