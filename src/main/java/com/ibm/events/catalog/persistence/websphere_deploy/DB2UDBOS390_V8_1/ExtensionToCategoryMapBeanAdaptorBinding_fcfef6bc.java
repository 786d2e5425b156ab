/*
 * Describes to the EJB persistence runtime how the ExtensionToCategoryMap bean is stored: one
 * three-column table keyed by GUID, plus the data-access operations that exist for it. getMetadata
 * supplies catalog entries that link the table, the bean's fields and a select view, and the view
 * returns the columns in the order that getExtractor's positions follow. createDataAccessSpecs
 * lists 28 operations, each naming a function in one shared function-set class, and gives every
 * finder a whole-row wrapper around a fresh extractor. getInjector and getAdapter supply the other
 * runtime pieces, while the constructor and getProperties fill the single property map this
 * binding keeps.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;

import java.util.Collection;
import java.util.HashMap;

import javax.resource.ResourceException;

/**
 * A Dynamic EJBAdapterBinding for EJB.
 */

public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc implements 
        com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding 
{

    /**
     * One map shared by two members: the constructor adds the VERSION entry and getProperties adds
     * three flags. getProperties returns this same instance, not a copy, so anything a caller puts
     * into the result stays in the binding and shows up on later calls.
     */
    private HashMap properties = new HashMap();   

    /**
     * Creates the bean extractor and sets its primary key and data columns.
     */
    public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor() 
    {
        // Each call builds a new extractor instance. createDataAccessSpecs calls this method once
        // per finder spec, so the 20 finder specs each get their own instance rather than sharing
        // one.
        com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanExtractor_fcfef6bc();
        // Position 3 is the key because the view query in getMetadata selects t1.GUID third, and
        // GUID is the table's only key column. Moving GUID within that select, or making another
        // column the key, means this array has to change to match.
        extractor.setPrimaryKeyColumns( new int[]{ 3 } );
        // Positions 1, 2 and 3 follow the select order CBE_EXTENSION_NAME, EVENT_SOURCE_CAT, GUID.
        // The key position 3 also appears here, so GUID sits in both the key array and the data
        // array.
        extractor.setDataColumns( new int[]{ 1, 2, 3 } );
        return extractor;
    }

    /**
     * Creates the bean injector.
     */
    public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector() 
    {
        // Returns a new injector object on every call; this class keeps no reference to it and
        // shares it with nothing.
        return new com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
    }

    /**
     * Returns whatever the relational resource adapter's createAdapter factory yields on each
     * call; the binding stores no adapter and adds no settings of its own.
     */
    public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() 
    {
        return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
    }


    /** 
     *  getMetadata method gets the OSQLCatalogEntry(s) for metadata 
     */
    public Object[] getMetadata() 
    {
        // Holds five catalog entries in this order: the alias tying the physical table name to the
        // table type, the table type with database column names, the bean type with field names,
        // the view mapping the bean type onto the alias, and an options entry. The entries refer
        // to one another by name strings, so renaming one entry means updating every string that
        // points to it.
        OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[5];
        // Uses schema "ExtensionToCategoryMap" and alias name "ExtensionToCategoryMap1_Alias". The
        // fifth argument is the schema-prefixed name of the table type built in entries[1]. The
        // view in entries[3] refers back to this alias by its prefixed form
        // "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias".
        entries[0] = new OSQLExternalCatalogRDBAlias( "ExtensionToCategoryMap", "ExtensionToCategoryMap1_Alias", "DB2MVS", "CEI_T_CAT_EXCAT", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table", 8, 0, 2 );
        // Defines one column of the physical table per slot, in the same order as the select in
        // entries[3] and the extractor positions 1 to 3.
        OSQLExternalColumnDef[] tableDefs = new OSQLExternalColumnDef[3];
        tableDefs[0] = new OSQLExternalColumnDef( "CBE_EXTENSION_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, false, 0, -1, 0, false );
        tableDefs[1] = new OSQLExternalColumnDef( "EVENT_SOURCE_CAT", new String(), 0, new String(), 0, true, 25, 252, 500, false, 0, -1, 0, false );
        // GUID differs from the other two table definitions in its tenth argument, which is true
        // here and false for them. It is also the column named as the table key just below.
        tableDefs[2] = new OSQLExternalColumnDef( "GUID", new String(), 0, new String(), 0, true, 25, 32, 500, true, 0, -1, 0, false );
        // A one-element array, so the table key is GUID alone; this is why the extractor's primary
        // key array holds the single position 3.
        String[] tableKeyColumns = new String[1];
        tableKeyColumns[0] = "GUID";
        // Passes null as the class name for table type "ExtensionToCategoryMap1_Table", unlike the
        // bean type in entries[2]. The alias in entries[0] points to this type through the
        // prefixed name "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table".
        entries[1] = new OSQLExternalCatalogType( "ExtensionToCategoryMap", "ExtensionToCategoryMap1_Table", null, tableDefs, tableKeyColumns );
        // The bean-side definitions mirror the table ones slot for slot: cbeExtensionName pairs
        // with CBE_EXTENSION_NAME, eventSourceCategory with EVENT_SOURCE_CAT, and guid with GUID.
        // The eighth argument is 0 in all three here, while the table definitions carry a
        // different value per column.
        OSQLExternalColumnDef[] typeDefs = new OSQLExternalColumnDef[3];
        typeDefs[0] = new OSQLExternalColumnDef( "cbeExtensionName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false );
        typeDefs[1] = new OSQLExternalColumnDef( "eventSourceCategory", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false );
        typeDefs[2] = new OSQLExternalColumnDef( "guid", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false );
        // The bean key is the field guid, the counterpart of the table key GUID, so both key
        // arrays name the third column of their own type.
        String[] typeKeyColumns = new String[1];
        typeKeyColumns[0] = "guid";
        // Ties bean type "ExtensionToCategoryMap_BO" to the bean class by its fully qualified
        // name. The view in entries[3] is named after this type with the schema prefix added.
        entries[2] = new OSQLExternalCatalogType( "ExtensionToCategoryMap", "ExtensionToCategoryMap_BO", "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean", typeDefs, typeKeyColumns );
        // The view passes null for its column names, types and details; these three locals only
        // label those arguments at the call.
        String[] vColumnNames = null;
        String[] vColumnTypes = null;
        String[] vColumnDetails = null;

        // Maps the bean type onto the alias through a query that selects the three columns from
        // _this, aliased t1, in the order CBE_EXTENSION_NAME, EVENT_SOURCE_CAT, GUID.
        // getExtractor's positions 1 to 3 match this order, so reordering the select without
        // changing the extractor would misalign which value goes where.
        entries[3] = new OSQLExternalCatalogView( "ExtensionToCategoryMap", "ExtensionToCategoryMap_ExtensionToCategoryMap_BO", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias", vColumnNames, vColumnTypes, "select t1.CBE_EXTENSION_NAME,t1.EVENT_SOURCE_CAT,t1.GUID from _this t1", null, vColumnDetails, 0, null );

        // Closes the array with an options entry built from the literal pair shown; nothing else
        // in this class reads or changes it.
        entries[4] = new OSQLExternalSysApplOptions( 13, true );
        // Returned through the Object[] signature, although built as a catalog entry array, so
        // callers receive the five entries in the order set above.
        return entries;
    }

    /**
     *  Dynamically generate specs.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {

        // Capacity 28 equals the number of specs added below (indices 0 to 27), so the list does
        // not need to grow while it is filled. Adding or removing a spec changes that count.
        Collection dataAccessSpecs = new java.util.ArrayList(28);

        // Every spec follows the same steps: take a spec from the factory, then build an
        // interaction spec naming the shared function set class and one function in it. Next set
        // the spec name, input record name, optimistic flag, type code and query scope, and
        // finally add the spec to the list. The function name is what tells apart specs that share
        // a spec name.
        EJBDataAccessSpec dataAccessSpec0 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec0 = new WSInteractionSpecImpl();
        interactionSpec0.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec0.setFunctionName( "Create" );
        dataAccessSpec0.setInteractionSpec( interactionSpec0 );
        // The spec name and input record name are the same string in every spec. The interaction
        // spec's function name equals them only for the base form of each operation, such as
        // Create or FindByPrimaryKey.
        dataAccessSpec0.setSpecName( "Create" );
        dataAccessSpec0.setInputRecordName( "Create" );
        // Only three specs set optimistic to true: StoreUsingOCC, ReadReadChecking and
        // PartialStoreUsingOCC. Every other spec, this one included, sets it false.
        dataAccessSpec0.setOptimistic( false );
        // Type codes are passed to the runtime as given. Create uses 1, Remove 3, both full Store
        // specs 2, most finders 4, the primary key finders 8, the ReadReadChecking pair 10 and the
        // two partial stores 0.
        dataAccessSpec0.setType( 1 );
        // All 28 specs use the scope {"ExtensionToCategoryMap"}, the same name as the schema
        // argument of the first four metadata entries.
        dataAccessSpec0.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec0 );

        // Remove sets no extractor, readAccess or result flags. Create, the two full Store specs,
        // the ReadReadChecking pair and the partial stores leave them out too; only the finder
        // specs set them.
        EJBDataAccessSpec dataAccessSpec1 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec1 = new WSInteractionSpecImpl();
        interactionSpec1.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec1.setFunctionName( "Remove" );
        dataAccessSpec1.setInteractionSpec( interactionSpec1 );
        dataAccessSpec1.setSpecName( "Remove" );
        dataAccessSpec1.setInputRecordName( "Remove" );
        dataAccessSpec1.setOptimistic( false );
        dataAccessSpec1.setType( 3 );
        dataAccessSpec1.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec1 );

        EJBDataAccessSpec dataAccessSpec2 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec2 = new WSInteractionSpecImpl();
        interactionSpec2.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec2.setFunctionName( "Store" );
        dataAccessSpec2.setInteractionSpec( interactionSpec2 );
        dataAccessSpec2.setSpecName( "Store" );
        dataAccessSpec2.setInputRecordName( "Store" );
        dataAccessSpec2.setOptimistic( false );
        dataAccessSpec2.setType( 2 );
        dataAccessSpec2.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec2 );

        // StoreUsingOCC reuses the Store spec name and input record. It differs from the spec
        // above only in its function name and in setting optimistic to true, so the runtime gets a
        // non-optimistic and an optimistic form of the same full store.
        EJBDataAccessSpec dataAccessSpec3 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec3 = new WSInteractionSpecImpl();
        interactionSpec3.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec3.setFunctionName( "StoreUsingOCC" );
        dataAccessSpec3.setInteractionSpec( interactionSpec3 );
        dataAccessSpec3.setSpecName( "Store" );
        dataAccessSpec3.setInputRecordName( "Store" );
        dataAccessSpec3.setOptimistic( true );
        dataAccessSpec3.setType( 2 );
        dataAccessSpec3.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec3 );

        // Specs 4 to 23 are five finders with four variants each. The plain read sets readAccess
        // true; the "444Update", "ForUpdateWithRR" and "ForUpdateWithRS" forms set it false, and
        // the last two add lock types 4 and 3. All four variants share the spec and input record
        // name, so the function name picks the variant.
        EJBDataAccessSpec dataAccessSpec4 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec4 = new WSInteractionSpecImpl();
        interactionSpec4.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec4.setFunctionName( "FindByCbeExtensionName" );
        dataAccessSpec4.setInteractionSpec( interactionSpec4 );
        dataAccessSpec4.setSpecName( "FindByCbeExtensionName" );
        dataAccessSpec4.setInputRecordName( "FindByCbeExtensionName" );
        dataAccessSpec4.setOptimistic( false );
        dataAccessSpec4.setType( 4 );
        dataAccessSpec4.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        // This finder may return several rows and may contain duplicates: allowDuplicates and
        // containsDuplicates are true and singleResult is false. Its three other variants keep
        // these same flags.
        dataAccessSpec4.setReadAccess( true );
        dataAccessSpec4.setAllowDuplicates( true );
        dataAccessSpec4.setContainsDuplicates( true );
        dataAccessSpec4.setSingleResult( false );
        // Wraps a new extractor from getExtractor in WholeRowExtractor, so this finder reads rows
        // using key position 3 and data positions 1 to 3. Every finder spec repeats this call, so
        // a change in getExtractor reaches all twenty.
        dataAccessSpec4.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec4 );

        EJBDataAccessSpec dataAccessSpec5 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec5 = new WSInteractionSpecImpl();
        interactionSpec5.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // The 444Update form sets readAccess false but, unlike the two forms after it, sets no
        // lock type.
        interactionSpec5.setFunctionName( "FindByCbeExtensionName444Update" );
        dataAccessSpec5.setInteractionSpec( interactionSpec5 );
        dataAccessSpec5.setSpecName( "FindByCbeExtensionName" );
        dataAccessSpec5.setInputRecordName( "FindByCbeExtensionName" );
        dataAccessSpec5.setOptimistic( false );
        dataAccessSpec5.setType( 4 );
        dataAccessSpec5.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec5.setReadAccess( false );
        dataAccessSpec5.setAllowDuplicates( true );
        dataAccessSpec5.setContainsDuplicates( true );
        dataAccessSpec5.setSingleResult( false );
        dataAccessSpec5.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec5 );

        EJBDataAccessSpec dataAccessSpec6 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec6 = new WSInteractionSpecImpl();
        interactionSpec6.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec6.setFunctionName( "FindByCbeExtensionNameForUpdateWithRR" );
        dataAccessSpec6.setInteractionSpec( interactionSpec6 );
        dataAccessSpec6.setSpecName( "FindByCbeExtensionName" );
        dataAccessSpec6.setInputRecordName( "FindByCbeExtensionName" );
        dataAccessSpec6.setOptimistic( false );
        dataAccessSpec6.setType( 4 );
        dataAccessSpec6.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec6.setReadAccess( false );
        dataAccessSpec6.setAllowDuplicates( true );
        dataAccessSpec6.setContainsDuplicates( true );
        dataAccessSpec6.setSingleResult( false );
        // Lock type 4 goes with the RR form of each finder and 3 with the RS form; the same
        // pairing repeats for all five finders.
        dataAccessSpec6.setLockType( 4 );
        dataAccessSpec6.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec6 );

        EJBDataAccessSpec dataAccessSpec7 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec7 = new WSInteractionSpecImpl();
        interactionSpec7.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec7.setFunctionName( "FindByCbeExtensionNameForUpdateWithRS" );
        dataAccessSpec7.setInteractionSpec( interactionSpec7 );
        dataAccessSpec7.setSpecName( "FindByCbeExtensionName" );
        dataAccessSpec7.setInputRecordName( "FindByCbeExtensionName" );
        dataAccessSpec7.setOptimistic( false );
        dataAccessSpec7.setType( 4 );
        dataAccessSpec7.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec7.setReadAccess( false );
        dataAccessSpec7.setAllowDuplicates( true );
        dataAccessSpec7.setContainsDuplicates( true );
        dataAccessSpec7.setSingleResult( false );
        dataAccessSpec7.setLockType( 3 );
        dataAccessSpec7.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec7 );

        EJBDataAccessSpec dataAccessSpec8 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec8 = new WSInteractionSpecImpl();
        interactionSpec8.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // The pattern finder returns several matches with duplicates allowed. The exact
        // FindByCbeExtensionNameAndEventSourceCategory finder further down is set up for a single
        // row instead.
        interactionSpec8.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec8.setInteractionSpec( interactionSpec8 );
        dataAccessSpec8.setSpecName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec8.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec8.setOptimistic( false );
        dataAccessSpec8.setType( 4 );
        dataAccessSpec8.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec8.setReadAccess( true );
        dataAccessSpec8.setAllowDuplicates( true );
        dataAccessSpec8.setContainsDuplicates( true );
        dataAccessSpec8.setSingleResult( false );
        dataAccessSpec8.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec8 );

        EJBDataAccessSpec dataAccessSpec9 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec9 = new WSInteractionSpecImpl();
        interactionSpec9.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec9.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update" );
        dataAccessSpec9.setInteractionSpec( interactionSpec9 );
        dataAccessSpec9.setSpecName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec9.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec9.setOptimistic( false );
        dataAccessSpec9.setType( 4 );
        dataAccessSpec9.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec9.setReadAccess( false );
        dataAccessSpec9.setAllowDuplicates( true );
        dataAccessSpec9.setContainsDuplicates( true );
        dataAccessSpec9.setSingleResult( false );
        dataAccessSpec9.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec9 );

        EJBDataAccessSpec dataAccessSpec10 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec10 = new WSInteractionSpecImpl();
        interactionSpec10.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec10.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR" );
        dataAccessSpec10.setInteractionSpec( interactionSpec10 );
        dataAccessSpec10.setSpecName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec10.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec10.setOptimistic( false );
        dataAccessSpec10.setType( 4 );
        dataAccessSpec10.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec10.setReadAccess( false );
        dataAccessSpec10.setAllowDuplicates( true );
        dataAccessSpec10.setContainsDuplicates( true );
        dataAccessSpec10.setSingleResult( false );
        dataAccessSpec10.setLockType( 4 );
        dataAccessSpec10.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec10 );

        EJBDataAccessSpec dataAccessSpec11 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec11 = new WSInteractionSpecImpl();
        interactionSpec11.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec11.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS" );
        dataAccessSpec11.setInteractionSpec( interactionSpec11 );
        dataAccessSpec11.setSpecName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec11.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategoryPatterns" );
        dataAccessSpec11.setOptimistic( false );
        dataAccessSpec11.setType( 4 );
        dataAccessSpec11.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec11.setReadAccess( false );
        dataAccessSpec11.setAllowDuplicates( true );
        dataAccessSpec11.setContainsDuplicates( true );
        dataAccessSpec11.setSingleResult( false );
        dataAccessSpec11.setLockType( 3 );
        dataAccessSpec11.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec11 );

        EJBDataAccessSpec dataAccessSpec12 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec12 = new WSInteractionSpecImpl();
        interactionSpec12.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec12.setFunctionName( "FindByPrimaryKey" );
        dataAccessSpec12.setInteractionSpec( interactionSpec12 );
        dataAccessSpec12.setSpecName( "FindByPrimaryKey" );
        dataAccessSpec12.setInputRecordName( "FindByPrimaryKey" );
        dataAccessSpec12.setOptimistic( false );
        // The primary key finders are the only ones using type 8; the other four finders use 4.
        dataAccessSpec12.setType( 8 );
        dataAccessSpec12.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec12.setReadAccess( true );
        dataAccessSpec12.setAllowDuplicates( false );
        dataAccessSpec12.setContainsDuplicates( false );
        // singleResult is true and both duplicate flags are false. Besides the primary key
        // finders, only the exact pair finder below uses these settings.
        dataAccessSpec12.setSingleResult( true );
        dataAccessSpec12.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec12 );

        EJBDataAccessSpec dataAccessSpec13 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec13 = new WSInteractionSpecImpl();
        interactionSpec13.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // Follows the other 444Update forms: readAccess off and no lock type, while keeping the
        // single-row settings of the plain primary key finder.
        interactionSpec13.setFunctionName( "FindByPrimaryKey444Update" );
        dataAccessSpec13.setInteractionSpec( interactionSpec13 );
        dataAccessSpec13.setSpecName( "FindByPrimaryKey" );
        dataAccessSpec13.setInputRecordName( "FindByPrimaryKey" );
        dataAccessSpec13.setOptimistic( false );
        dataAccessSpec13.setType( 8 );
        dataAccessSpec13.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec13.setReadAccess( false );
        dataAccessSpec13.setAllowDuplicates( false );
        dataAccessSpec13.setContainsDuplicates( false );
        dataAccessSpec13.setSingleResult( true );
        dataAccessSpec13.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec13 );

        EJBDataAccessSpec dataAccessSpec14 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec14 = new WSInteractionSpecImpl();
        interactionSpec14.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec14.setFunctionName( "FindByPrimaryKeyForUpdateWithRR" );
        dataAccessSpec14.setInteractionSpec( interactionSpec14 );
        dataAccessSpec14.setSpecName( "FindByPrimaryKey" );
        dataAccessSpec14.setInputRecordName( "FindByPrimaryKey" );
        dataAccessSpec14.setOptimistic( false );
        dataAccessSpec14.setType( 8 );
        dataAccessSpec14.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec14.setReadAccess( false );
        dataAccessSpec14.setAllowDuplicates( false );
        dataAccessSpec14.setContainsDuplicates( false );
        dataAccessSpec14.setSingleResult( true );
        dataAccessSpec14.setLockType( 4 );
        dataAccessSpec14.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec14 );

        EJBDataAccessSpec dataAccessSpec15 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec15 = new WSInteractionSpecImpl();
        interactionSpec15.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec15.setFunctionName( "FindByPrimaryKeyForUpdateWithRS" );
        dataAccessSpec15.setInteractionSpec( interactionSpec15 );
        dataAccessSpec15.setSpecName( "FindByPrimaryKey" );
        dataAccessSpec15.setInputRecordName( "FindByPrimaryKey" );
        dataAccessSpec15.setOptimistic( false );
        dataAccessSpec15.setType( 8 );
        dataAccessSpec15.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec15.setReadAccess( false );
        dataAccessSpec15.setAllowDuplicates( false );
        dataAccessSpec15.setContainsDuplicates( false );
        dataAccessSpec15.setSingleResult( true );
        dataAccessSpec15.setLockType( 3 );
        dataAccessSpec15.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec15 );

        EJBDataAccessSpec dataAccessSpec16 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec16 = new WSInteractionSpecImpl();
        interactionSpec16.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // Matches the extension name and category exactly. It uses the same type code 4 as the
        // multi-row finders, yet sets singleResult true and both duplicate flags false, so it is
        // set up for one row per pair.
        interactionSpec16.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec16.setInteractionSpec( interactionSpec16 );
        dataAccessSpec16.setSpecName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec16.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec16.setOptimistic( false );
        dataAccessSpec16.setType( 4 );
        dataAccessSpec16.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec16.setReadAccess( true );
        dataAccessSpec16.setAllowDuplicates( false );
        dataAccessSpec16.setContainsDuplicates( false );
        dataAccessSpec16.setSingleResult( true );
        dataAccessSpec16.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec16 );

        EJBDataAccessSpec dataAccessSpec17 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec17 = new WSInteractionSpecImpl();
        interactionSpec17.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // This 444Update form keeps the single-row, no-duplicate settings of its plain form; the
        // two forms after it add lock types 4 and 3.
        interactionSpec17.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategory444Update" );
        dataAccessSpec17.setInteractionSpec( interactionSpec17 );
        dataAccessSpec17.setSpecName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec17.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec17.setOptimistic( false );
        dataAccessSpec17.setType( 4 );
        dataAccessSpec17.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec17.setReadAccess( false );
        dataAccessSpec17.setAllowDuplicates( false );
        dataAccessSpec17.setContainsDuplicates( false );
        dataAccessSpec17.setSingleResult( true );
        dataAccessSpec17.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec17 );

        EJBDataAccessSpec dataAccessSpec18 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec18 = new WSInteractionSpecImpl();
        interactionSpec18.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec18.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR" );
        dataAccessSpec18.setInteractionSpec( interactionSpec18 );
        dataAccessSpec18.setSpecName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec18.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec18.setOptimistic( false );
        dataAccessSpec18.setType( 4 );
        dataAccessSpec18.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec18.setReadAccess( false );
        dataAccessSpec18.setAllowDuplicates( false );
        dataAccessSpec18.setContainsDuplicates( false );
        dataAccessSpec18.setSingleResult( true );
        dataAccessSpec18.setLockType( 4 );
        dataAccessSpec18.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec18 );

        EJBDataAccessSpec dataAccessSpec19 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec19 = new WSInteractionSpecImpl();
        interactionSpec19.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec19.setFunctionName( "FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS" );
        dataAccessSpec19.setInteractionSpec( interactionSpec19 );
        dataAccessSpec19.setSpecName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec19.setInputRecordName( "FindByCbeExtensionNameAndEventSourceCategory" );
        dataAccessSpec19.setOptimistic( false );
        dataAccessSpec19.setType( 4 );
        dataAccessSpec19.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec19.setReadAccess( false );
        dataAccessSpec19.setAllowDuplicates( false );
        dataAccessSpec19.setContainsDuplicates( false );
        dataAccessSpec19.setSingleResult( true );
        dataAccessSpec19.setLockType( 3 );
        dataAccessSpec19.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec19 );

        EJBDataAccessSpec dataAccessSpec20 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec20 = new WSInteractionSpecImpl();
        interactionSpec20.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // The finder by category alone returns many rows with duplicates, using the same flags as
        // FindByCbeExtensionName and the pattern finder.
        interactionSpec20.setFunctionName( "FindByEventSourceCategory" );
        dataAccessSpec20.setInteractionSpec( interactionSpec20 );
        dataAccessSpec20.setSpecName( "FindByEventSourceCategory" );
        dataAccessSpec20.setInputRecordName( "FindByEventSourceCategory" );
        dataAccessSpec20.setOptimistic( false );
        dataAccessSpec20.setType( 4 );
        dataAccessSpec20.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec20.setReadAccess( true );
        dataAccessSpec20.setAllowDuplicates( true );
        dataAccessSpec20.setContainsDuplicates( true );
        dataAccessSpec20.setSingleResult( false );
        dataAccessSpec20.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec20 );

        EJBDataAccessSpec dataAccessSpec21 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec21 = new WSInteractionSpecImpl();
        interactionSpec21.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec21.setFunctionName( "FindByEventSourceCategory444Update" );
        dataAccessSpec21.setInteractionSpec( interactionSpec21 );
        dataAccessSpec21.setSpecName( "FindByEventSourceCategory" );
        dataAccessSpec21.setInputRecordName( "FindByEventSourceCategory" );
        dataAccessSpec21.setOptimistic( false );
        dataAccessSpec21.setType( 4 );
        dataAccessSpec21.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec21.setReadAccess( false );
        dataAccessSpec21.setAllowDuplicates( true );
        dataAccessSpec21.setContainsDuplicates( true );
        dataAccessSpec21.setSingleResult( false );
        dataAccessSpec21.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec21 );

        EJBDataAccessSpec dataAccessSpec22 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec22 = new WSInteractionSpecImpl();
        interactionSpec22.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec22.setFunctionName( "FindByEventSourceCategoryForUpdateWithRR" );
        dataAccessSpec22.setInteractionSpec( interactionSpec22 );
        dataAccessSpec22.setSpecName( "FindByEventSourceCategory" );
        dataAccessSpec22.setInputRecordName( "FindByEventSourceCategory" );
        dataAccessSpec22.setOptimistic( false );
        dataAccessSpec22.setType( 4 );
        dataAccessSpec22.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec22.setReadAccess( false );
        dataAccessSpec22.setAllowDuplicates( true );
        dataAccessSpec22.setContainsDuplicates( true );
        dataAccessSpec22.setSingleResult( false );
        dataAccessSpec22.setLockType( 4 );
        dataAccessSpec22.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec22 );

        EJBDataAccessSpec dataAccessSpec23 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec23 = new WSInteractionSpecImpl();
        interactionSpec23.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec23.setFunctionName( "FindByEventSourceCategoryForUpdateWithRS" );
        dataAccessSpec23.setInteractionSpec( interactionSpec23 );
        dataAccessSpec23.setSpecName( "FindByEventSourceCategory" );
        dataAccessSpec23.setInputRecordName( "FindByEventSourceCategory" );
        dataAccessSpec23.setOptimistic( false );
        dataAccessSpec23.setType( 4 );
        dataAccessSpec23.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpec23.setReadAccess( false );
        dataAccessSpec23.setAllowDuplicates( true );
        dataAccessSpec23.setContainsDuplicates( true );
        dataAccessSpec23.setSingleResult( false );
        dataAccessSpec23.setLockType( 3 );
        dataAccessSpec23.setExtractor( new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor( getExtractor() ) );
        dataAccessSpecs.add( dataAccessSpec23 );

        EJBDataAccessSpec dataAccessSpec24 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec24 = new WSInteractionSpecImpl();
        interactionSpec24.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // ReadReadChecking is optimistic and sets no extractor or read flags. Its ForUpdate twin
        // below shares the spec name and input record and sets optimistic false. This is the
        // reverse of the Store pair, where the plain function name is the non-optimistic one.
        interactionSpec24.setFunctionName( "ReadReadChecking" );
        dataAccessSpec24.setInteractionSpec( interactionSpec24 );
        dataAccessSpec24.setSpecName( "ReadReadChecking" );
        dataAccessSpec24.setInputRecordName( "ReadReadChecking" );
        dataAccessSpec24.setOptimistic( true );
        dataAccessSpec24.setType( 10 );
        dataAccessSpec24.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec24 );

        EJBDataAccessSpec dataAccessSpec25 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec25 = new WSInteractionSpecImpl();
        interactionSpec25.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec25.setFunctionName( "ReadReadCheckingForUpdate" );
        dataAccessSpec25.setInteractionSpec( interactionSpec25 );
        dataAccessSpec25.setSpecName( "ReadReadChecking" );
        dataAccessSpec25.setInputRecordName( "ReadReadChecking" );
        dataAccessSpec25.setOptimistic( false );
        dataAccessSpec25.setType( 10 );
        dataAccessSpec25.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec25 );

        EJBDataAccessSpec dataAccessSpec26 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec26 = new WSInteractionSpecImpl();
        interactionSpec26.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        // PartialStore and PartialStoreUsingOCC register under the Store spec name and input
        // record, like specs 2 and 3. They differ in using type 0 and setting IS_PARTIAL_UPDATE to
        // TRUE, and the optimistic flag again splits the plain form from the OCC form.
        interactionSpec26.setFunctionName( "PartialStore" );
        dataAccessSpec26.setInteractionSpec( interactionSpec26 );
        dataAccessSpec26.setSpecName( "Store" );
        dataAccessSpec26.setInputRecordName( "Store" );
        dataAccessSpec26.setOptimistic( false );
        dataAccessSpec26.setType( 0 );
        dataAccessSpec26.setProperty( "IS_PARTIAL_UPDATE", Boolean.TRUE );
        dataAccessSpec26.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec26 );

        EJBDataAccessSpec dataAccessSpec27 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec27 = new WSInteractionSpecImpl();
        interactionSpec27.setFunctionSetName( "com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc" );
        interactionSpec27.setFunctionName( "PartialStoreUsingOCC" );
        dataAccessSpec27.setInteractionSpec( interactionSpec27 );
        dataAccessSpec27.setSpecName( "Store" );
        dataAccessSpec27.setInputRecordName( "Store" );
        dataAccessSpec27.setOptimistic( true );
        dataAccessSpec27.setType( 0 );
        // The two partial stores are the only specs that call setProperty; no other spec sets
        // IS_PARTIAL_UPDATE or any other property.
        dataAccessSpec27.setProperty( "IS_PARTIAL_UPDATE", Boolean.TRUE );
        dataAccessSpec27.setQueryScope( new String[]{ "ExtensionToCategoryMap" });
        dataAccessSpecs.add( dataAccessSpec27 );


        // The list holds the 28 specs in the order they were added. Several share a spec name:
        // Store has four entries, each finder four and ReadReadChecking two. A lookup by spec name
        // alone therefore finds more than one entry.
        return dataAccessSpecs;
    }

    /**
     * Adds three flags on every call and returns the shared map. Because put replaces an existing
     * key, repeated calls leave the same four entries (VERSION included), unless a caller has put
     * in others.
     */
    public java.util.HashMap getProperties()
    {
	// USING_DB_AUTO_OCC_COLLISION_DETECTION and NEED_REFRESH_AFTER_PERSISTENCE are set FALSE and
	// MULTIPLE_FOR_UPDATE_METHODS TRUE. The spec list does contain three non-read variants for
	// each of the five finders.
	properties.put( "USING_DB_AUTO_OCC_COLLISION_DETECTION" , Boolean.FALSE);
	properties.put( "NEED_REFRESH_AFTER_PERSISTENCE" , Boolean.FALSE) ;
	properties.put( "MULTIPLE_FOR_UPDATE_METHODS"     , Boolean.TRUE );
	return properties;
    }

    /**
     * Puts VERSION into the map once, so it is present before any getProperties call;
     * getProperties never sets it again.
     */
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc()
    {	
	properties.put( "VERSION", "7.0.0.0" );
    }
}
