/*
 * Binds the extension-to-category map entity to a relational table with three columns, GUID,
 * EVENT_SOURCE_CAT and CBE_EXTENSION_NAME, keyed on GUID. getMetadata describes that table, the
 * matching bean attributes guid, eventSourceCategory and cbeExtensionName, and a view joining the
 * two. createDataAccessSpecs builds one data access spec per persistence operation; each spec
 * names a function in the same function-set class, and each finder spec wraps a fresh extractor
 * from getExtractor. getInjector and getAdapter hand out helper objects. getProperties reports
 * flags from a map that the constructor creates, so nothing here needs a particular call order
 * beyond construction.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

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
 * Holds no per-call state apart from the properties map, so every method except getProperties
 * builds new objects each time it is called.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc
implements EJBAdapterBinding
{
    /**
     * Created in the constructor with a VERSION entry; getProperties adds its two flags to this
     * same map and returns the map itself rather than a copy.
     */
    private HashMap properties;

    /**
     * Builds a row extractor whose column positions follow the select list in the view query built
     * by getMetadata: GUID, EVENT_SOURCE_CAT, CBE_EXTENSION_NAME at positions 1, 2 and 3. A new
     * extractor is built on every call, so each finder spec below gets its own instance.
     */
    public EJBExtractor getExtractor()
    {
        // Declared as the abstract base type so the key and data column setters below can be
        // called on it.
        AbstractEJBExtractor multiTypeExtractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
        // primary keys
        int primaryKeyColumns[] = new int[1];
        //   ExtensionToCategoryMap1 in table GUID
        primaryKeyColumns[0] = 1;  

        // extractor, fields
        int dataColumns[] = new int[3];

        //   ExtensionToCategoryMap1 in table GUID
        dataColumns[0] = 1;  


        //   ExtensionToCategoryMap1 in table EVENT_SOURCE_CAT
        dataColumns[1] = 2;  


        //   ExtensionToCategoryMap1 in table CBE_EXTENSION_NAME
        dataColumns[2] = 3;  


        // The key uses only position 1, GUID, which is also the first data column; if the select
        // order in getMetadata changes, these positions must change with it.
        multiTypeExtractor.setPrimaryKeyColumns( primaryKeyColumns );

        // Three data positions, one per bean attribute; a row read through this extractor fills
        // guid from position 1, eventSourceCategory from 2 and cbeExtensionName from 3.
        multiTypeExtractor.setDataColumns( dataColumns );

        return multiTypeExtractor;
    }


    /**
     * call to get return the new ExtensionToCategoryMapBeanInjectorImpl
     */
    public EJBInjector getInjector()
    {
        // Returns a new injector on every call; nothing is cached in this binding.
        return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc( );
    }

    /**
     * call to create adapter
     */
    public EJBToRAAdapter getAdapter()
    {
        // Delegates to the relational adapter's static factory; this binding keeps no reference to
        // the result.
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * get metadata
     */
    public Object[] getMetadata()
    {
        // Five catalog entries, in this order: table alias, table type, bean type, view, and
        // application options.
        OSQLExternalCatalogEntry[] ret = new OSQLExternalCatalogEntry[5];

        // The last name argument, ExtensionToCategoryMap_ExtensionToCategoryMap1_Table, is the
        // prefix ExtensionToCategoryMap joined by an underscore to the table type name given in
        // entry 1. Renaming either one without the other breaks that match.
        ret[0] = new OSQLExternalCatalogRDBAlias( "ExtensionToCategoryMap", "ExtensionToCategoryMap1_Alias", "CLOUDSCAPE", "CEI.CEI_T_CAT_EXT2CATMAP", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Table", 0, 0, 0);

        // Columns
        OSQLExternalColumnDef[] cols1 = new OSQLExternalColumnDef[3];

        // GUID
        cols1[0] = new OSQLExternalColumnDef( "GUID", new String(), 0, new String(), 0, true, 25, 32, 500, true, 0, -1, 0, false);


        // EVENT_SOURCE_CAT
        cols1[1] = new OSQLExternalColumnDef( "EVENT_SOURCE_CAT", new String(), 0, new String(), 0, true, 25, 252, 500, true, 0, -1, 0, false);


        // CBE_EXTENSION_NAME
        cols1[2] = new OSQLExternalColumnDef( "CBE_EXTENSION_NAME", new String(), 0, new String(), 0, true, 25, 192, 500, true, 0, -1, 0, false);



        // Key column list for the table type; it names only GUID, which agrees with the single
        // primary-key position set in getExtractor.
        String[] columns = new String[1];
        // GUID
        columns[0] = "GUID";




        // The table type has no class name (null); only the bean type in entry 2 names a Java
        // class.
        ret[1] = new OSQLExternalCatalogType( "ExtensionToCategoryMap", "ExtensionToCategoryMap1_Table", null, cols1, columns);
        // Columns
        OSQLExternalColumnDef[] cols2 = new OSQLExternalColumnDef[3];

        // guid
        cols2[0] = new OSQLExternalColumnDef( "guid", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);


        // eventSourceCategory
        cols2[1] = new OSQLExternalColumnDef( "eventSourceCategory", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);


        // cbeExtensionName
        cols2[2] = new OSQLExternalColumnDef( "cbeExtensionName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);



        // The bean-side key is the attribute guid, paired with the table key GUID above.
        String[] columns1 = new String[1];
        // guid
        columns1[0] = "guid";




        // The bean type carries the same three entries as cols1, in the same order, but under the
        // bean attribute names. Its column definitions differ from the table ones in the eighth
        // argument, which is 0 here, and in the tenth, which is false here.
        ret[2] = new OSQLExternalCatalogType( "ExtensionToCategoryMap", "ExtensionToCategoryMap_BO", "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean", cols2, columns1);
        // All three arrays are left null and passed as such to the view below; only the query text
        // and the names define the view.
        String[] colNames1 = null;
        String[] pkColNames1 = null;
        String[] fkNames1 = null;
        // Query
        String queryText1
            = "select t1.GUID,t1.EVENT_SOURCE_CAT,t1.CBE_EXTENSION_NAME from _this t1";

        // The view name is the prefix joined to the bean type name ExtensionToCategoryMap_BO. The
        // alias it refers to is the prefix joined to the alias name from entry 0. Its query
        // selects the three columns in the order that getExtractor relies on.
        ret[3] = new OSQLExternalCatalogView( "ExtensionToCategoryMap", "ExtensionToCategoryMap_ExtensionToCategoryMap_BO", "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias", colNames1, pkColNames1, queryText1, null, fkNames1, 0, null);

        // Application options entry built from the code 13 and true, as given.
        ret[4] = new OSQLExternalSysApplOptions( 13, true);


        return ret;
    }

    /**
     * Create Data Access Specifications
     */
    public Collection createDataAccessSpecs()
    throws ResourceException
    {
        // Capacity 15 matches the fifteen specs added below, in this order: Create, Remove, Store,
        // StoreUsingOCC, three finders, FindByPrimaryKey and its update form,
        // FindByCbeExtensionNameAndEventSourceCategory and its update form,
        // FindByEventSourceCategory, two ReadReadChecking specs, and two partial-store specs.
        final Collection returnedCol = new ArrayList(15);


        // createSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Each block gets a fresh spec from the factory and a fresh interaction spec, so no
            // spec shares mutable state with another.
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName Create
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("Create");

            // The function name on the interaction spec selects the operation inside the
            // function-set class; the spec name set next is what the spec is known by, and it may
            // be shared between blocks.
            returnDaSpec.setInteractionSpec( is );



            // The spec name and input record name are the same in every block.
            returnDaSpec.setSpecName("Create");
            returnDaSpec.setInputRecordName("Create");


            // Create, Remove and Store are all non-optimistic and differ only in the function name
            // and the type code, which is 1, 3 or 2.
            returnDaSpec.setOptimistic(false);
            // create the DataAccessSpec int type
            returnDaSpec.setType(1);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            // The query scope of every spec in this method is the single name
            // ExtensionToCategoryMap, which is the same prefix used by the catalog entries in
            // getMetadata.
            returnedCol.add( returnDaSpec );
        }


        // removeSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName Remove
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("Remove");

            returnDaSpec.setInteractionSpec( is );



            returnDaSpec.setSpecName("Remove");
            returnDaSpec.setInputRecordName("Remove");


            returnDaSpec.setOptimistic(false);
            // create the DataAccessSpec int type
            returnDaSpec.setType(3);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }


        // storeSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName Store
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("Store");

            returnDaSpec.setInteractionSpec( is );



            returnDaSpec.setSpecName("Store");
            returnDaSpec.setInputRecordName("Store");


            // This Store spec and the StoreUsingOCC spec below share spec name, input record and
            // type code 2; only the function name and the optimistic flag separate them.
            returnDaSpec.setOptimistic(false);
            // create the DataAccessSpec int type
            returnDaSpec.setType(2);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }

        // occStoreSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName StoreUsingOCC
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("StoreUsingOCC");

            // Registered under the spec name Store, not StoreUsingOCC, so the optimistic flag set
            // below is the only thing telling it apart from the plain Store spec.
            returnDaSpec.setInteractionSpec( is );


            // this is occ store
            returnDaSpec.setSpecName("Store");
            // this is occ store
            returnDaSpec.setInputRecordName("Store");

            // this is occ store
            returnDaSpec.setOptimistic(true);
            // create the DataAccessSpec int type
            returnDaSpec.setType(2);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }



        // CbeExtensionNameDaSpec for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Multi-row finder with type code 4, read access, duplicates allowed, and no
            // single-result flag; the next finder and FindByEventSourceCategory are set up the
            // same way.
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByCbeExtensionName
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByCbeExtensionName");

            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByCbeExtensionName");
            finderObj.setInputRecordName("FindByCbeExtensionName");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(4);


            // Read access is true for the plain finders; the 444Update twins below set it false.
            finderObj.setReadAccess(true);

            // Allowing and expecting duplicates goes together with setSingleResult(false); the
            // single-result finders further down turn both flags off.
            finderObj.setAllowDuplicates(true);

            finderObj.setContainsDuplicates(true);

            finderObj.setSingleResult(false);

            // getExtractor is called again here, so this WholeRowExtractor wraps its own new
            // extractor rather than sharing one with the other finders.
            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );

            returnedCol.add( finderObj );

        }




        // CbeExtensionNameAndEventSourceCategoryPatternsDaSpec for Enterprise JavaBean
        // ExtensionToCategoryMapBean
        {
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByCbeExtensionNameAndEventSourceCategoryPatterns
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");

            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
            finderObj.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(4);


            finderObj.setReadAccess(true);

            finderObj.setAllowDuplicates(true);

            finderObj.setContainsDuplicates(true);

            finderObj.setSingleResult(false);

            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );

            returnedCol.add( finderObj );

        }




        // findSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Primary-key lookup: the only finders with type code 8, each marked single result
            // with no duplicates.
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByPrimaryKey
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByPrimaryKey");

            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByPrimaryKey");
            finderObj.setInputRecordName("FindByPrimaryKey");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            // Type code 8 appears only on the two primary-key finders; all the other finders use
            // 4.
            finderObj.setType(8);

            finderObj.setReadAccess(true);
            finderObj.setAllowDuplicates(false);
            finderObj.setContainsDuplicates(false);
            // single result
            finderObj.setSingleResult(true);
            // set default extractor
            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );


            returnedCol.add( finderObj );

        }


        // findForUpdateSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Update form of FindByPrimaryKey: it calls its own function,
            // FindByPrimaryKey444Update, but is registered under the same spec name and input
            // record as the plain finder.
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();

            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByPrimaryKey444Update
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByPrimaryKey444Update");

            finderObj.setInteractionSpec( is );
            // this is for findForUpdate
            finderObj.setSpecName("FindByPrimaryKey");
            finderObj.setInputRecordName("FindByPrimaryKey");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(8);

            // Read access false is the only flag separating this spec from the plain
            // FindByPrimaryKey spec.
            finderObj.setReadAccess(false);
            finderObj.setAllowDuplicates(false);
            finderObj.setContainsDuplicates(false);
            // single result
            finderObj.setSingleResult(true);
            // set default extractor
            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );


            returnedCol.add( finderObj );

        }


        // CbeExtensionNameAndEventSourceCategoryDaSpec for Enterprise JavaBean
        // ExtensionToCategoryMapBean
        {
            // Looks up by extension name and event source category; it uses type code 4 like the
            // multi-row finders but is marked single result with no duplicates.
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByCbeExtensionNameAndEventSourceCategory
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByCbeExtensionNameAndEventSourceCategory");

            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
            finderObj.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(4);
            finderObj.setReadAccess(true);
            // Duplicates are turned off here because this finder returns one row, unlike the type
            // 4 finders above that return many.
            finderObj.setAllowDuplicates(false);
            finderObj.setContainsDuplicates(false);
            // single result
            finderObj.setSingleResult(true);
            // create default extractor
            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );


            returnedCol.add( finderObj );

        }


        // CbeExtensionNameAndEventSourceCategory for-update spec for Enterprise JavaBean
        // ExtensionToCategoryMapBean
        {
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByCbeExtensionNameAndEventSourceCategory444Update
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update");

            // Shares spec name and input record with the plain finder above, so readAccess(false)
            // below is what marks it as the for-update form.
            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
            finderObj.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");

            // Same type code and duplicate and result flags as the plain finder; only the function
            // name and the read access flag differ.
            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(4);
            // this is findForUpdate
            finderObj.setReadAccess(false);
            finderObj.setAllowDuplicates(false);
            finderObj.setContainsDuplicates(false);
            // single result
            finderObj.setSingleResult(true);
            // create default extractor
            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );


            returnedCol.add( finderObj );

        }






        // EventSourceCategoryDaSpec for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Multi-row finder on event source category alone, configured with the same flags as
            // FindByCbeExtensionName.
            EJBDataAccessSpec finderObj = DataAccessSpecFactory.getDataAccessSpec();
            // finder spec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // finderSpecName FindByEventSourceCategory
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("FindByEventSourceCategory");

            finderObj.setInteractionSpec( is );
            finderObj.setSpecName("FindByEventSourceCategory");
            finderObj.setInputRecordName("FindByEventSourceCategory");

            finderObj.setOptimistic(false);
            finderObj.setQueryScope( new String[] { "ExtensionToCategoryMap" } );
            finderObj.setType(4);

            finderObj.setReadAccess(true);
            finderObj.setAllowDuplicates(true);

            finderObj.setContainsDuplicates(true);
            finderObj.setSingleResult(false);

            finderObj.setExtractor( new WholeRowExtractor(getExtractor()) );

            returnedCol.add( finderObj );

        }



        // ReadReadCheckingSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // The two ReadReadChecking specs share type code 10, spec name and input record; the
            // optimistic flag, true here and false in the ForUpdate form, and the function name
            // tell them apart.
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName ReadReadChecking
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("ReadReadChecking");

            returnDaSpec.setInteractionSpec( is );



            returnDaSpec.setSpecName("ReadReadChecking");
            returnDaSpec.setInputRecordName("ReadReadChecking");


            // Optimistic for the plain read-checking form; the ForUpdate form below is the
            // non-optimistic one.
            returnDaSpec.setOptimistic(true);
            // create the DataAccessSpec int type
            returnDaSpec.setType(10);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }


        // ReadReadCheckingForUpdateSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Calls the ReadReadCheckingForUpdate function but is registered under the spec name
            // ReadReadChecking.
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName ReadReadCheckingForUpdate
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("ReadReadCheckingForUpdate");

            returnDaSpec.setInteractionSpec( is );



            // Same spec name and input record as the block above.
            returnDaSpec.setSpecName("ReadReadChecking");
            returnDaSpec.setInputRecordName("ReadReadChecking");


            // The reverse of the optimistic setting in the ReadReadChecking block above.
            returnDaSpec.setOptimistic(false);
            // create the DataAccessSpec int type
            returnDaSpec.setType(10);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }

        // partialStoreSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Partial store: registered under the spec name Store like the full stores, but with
            // type code 0 and the IS_PARTIAL_UPDATE property set to true.
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName PartialStore
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("PartialStore");

            returnDaSpec.setInteractionSpec( is );



            // Shares the Store spec name and input record with three other specs; type code, the
            // optimistic flag and the partial-update property are what separate them.
            returnDaSpec.setSpecName("Store");
            returnDaSpec.setInputRecordName("Store");

            returnDaSpec.setOptimistic(false);
            // Type code 0 appears only on the two partial-store specs; the full stores use 2.
            returnDaSpec.setType(0);

            // mark as partial update
            returnDaSpec.setProperty( "IS_PARTIAL_UPDATE", Boolean.TRUE);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }

        // occPartialStoreSpecName for Enterprise JavaBean ExtensionToCategoryMapBean
        {
            // Optimistic counterpart of PartialStore, paired with it the same way StoreUsingOCC is
            // paired with Store.
            EJBDataAccessSpec returnDaSpec = DataAccessSpecFactory.getDataAccessSpec();
            // create a InteractionSpec
            javax.resource.cci.InteractionSpec is = new WSInteractionSpecImpl();

            // specName PartialStoreUsingOCC
            ((WSInteractionSpecImpl)is).setFunctionSetName(
            "com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");


            ((WSInteractionSpecImpl)is).setFunctionName("PartialStoreUsingOCC");

            returnDaSpec.setInteractionSpec( is );



            returnDaSpec.setSpecName("Store");
            returnDaSpec.setInputRecordName("Store");

            // The only differences from the PartialStore block are this flag and the function
            // name.
            returnDaSpec.setOptimistic(true);
            returnDaSpec.setType(0);

            // mark as partial update
            returnDaSpec.setProperty( "IS_PARTIAL_UPDATE", Boolean.TRUE);
            returnDaSpec.setQueryScope( new String[] { "ExtensionToCategoryMap" } );

            returnedCol.add( returnDaSpec );
        }

        // Every call builds a new collection of fifteen new specs; nothing is cached between
        // calls.
        return returnedCol;
    }

    /**
     * Get adapter specific properties
     */
    public HashMap getProperties()
    {
            // Both flags are fixed at FALSE, so repeated calls put the same values and leave the
            // map unchanged after the first call.
            Boolean usingDBAutoOCC = Boolean.FALSE;


        // Written into the map created by the constructor; a caller holding the returned map sees
        // these entries next to VERSION.
        properties.put( "USING_DB_AUTO_OCC_COLLISION_DETECTION", usingDBAutoOCC);



            Boolean refreshAfterPersistence = Boolean.FALSE;


        // Key written next to the collision-detection flag; like it, always FALSE.
        properties.put( "NEED_REFRESH_AFTER_PERSISTENCE", refreshAfterPersistence);

        // Returns the shared field itself, so changes a caller makes to it stay visible to later
        // getProperties calls.
        return properties;
    }

    /**
     * Constructor
     */
    public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc()
    {
        // Must run before getProperties, which writes into this map; the constructor is the only
        // place it is created.
        properties = new HashMap();
        // set version
        properties.put( "VERSION", "7.0.0.0");
    }
}
