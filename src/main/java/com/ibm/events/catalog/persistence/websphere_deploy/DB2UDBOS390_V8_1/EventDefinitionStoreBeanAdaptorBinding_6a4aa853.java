/*
 * Describes to a persistence runtime how one entity bean is read from and written to a relational
 * table. It does this through five things: an extractor that picks key and data columns out of
 * result rows, an injector, a relational resource adapter, query catalog metadata, and 24 data
 * access specs. The metadata links a physical table, the bean's logical type and a view query that
 * joins the two. Each spec names one function in EventDefinitionStoreBeanFunctionSet_6a4aa853 and
 * files it under a logical spec name. Several functions share one spec name and differ in their
 * optimistic, read-access or lock settings. The properties map is shared between the constructor,
 * which puts VERSION, and getProperties, which adds three flags on every call.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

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
 * <p>Adapter specific EJBAdapterBinding.
 * Provides bean specific operations to the adapter.</p>
 */

public class EventDefinitionStoreBeanAdaptorBinding_6a4aa853 implements EJBAdapterBinding {

    /**
     * Shared between the constructor and getProperties. getProperties hands out this same map
     * instance, so a caller's changes to it remain visible on later calls. Its three flag keys are
     * put again on every call.
     */
    private HashMap properties = new HashMap ();

    /**
     * Return an instance of EJBExtractor.
     */

    public EJBExtractor getExtractor () {
        // A new extractor is built on every call. Each finder spec in createDataAccessSpecs calls
        // this method, so no two specs share an extractor instance or its column settings.
        AbstractEJBExtractor ext = new EventDefinitionStoreBeanExtractor_6a4aa853 ();
        {
            // A single primary key position, 1. In the view query built by getMetadata, the first
            // selected item is t1.EVENT_DEF_NAME, which is also the only key column of the table
            // entry.
            int[] primaryKeyColumns = new int[1];
            primaryKeyColumns[0] = 1;
            ext.setPrimaryKeyColumns (primaryKeyColumns);
        }
        {
            // Three data positions are given, in the order 1, 2, 2. Positions 1 and 2 match the
            // first two items of the view query's select list, EVENT_DEF_NAME and PARENT_NAME. The
            // array length and order are what the extractor receives, so edit them together with
            // the extractor class.
            int[] dataColumns = new int[3];
            dataColumns[0] = 1;
            dataColumns[1] = 2;
            dataColumns[2] = 2;
            ext.setDataColumns (dataColumns);
        }
        // Returned through the EJBExtractor interface. The finder specs wrap it in a
        // WholeRowExtractor rather than using it directly.
        return ext;
    }

    /**
     * Return an instance of EJBInjector.
     */

    public EJBInjector getInjector () {
        // Returns a fresh injector per call, with no state kept in this binding.
        return new EventDefinitionStoreBeanInjectorImpl_6a4aa853 ();
    }

    /**
     * Return an instance of EJBToRAAdapter.
     */

    public EJBToRAAdapter getAdapter () {
        // Delegates to the static factory of the relational resource adapter, so this binding
        // holds no adapter reference of its own.
        return WSRelationalRAAdapter.createAdapter ();
    }

	 /**
	  * return metadata for runtime initialization. It has OQ catalog entries that require external metadata.
	  */
    public Object[] getMetadata () {
        // Sized for exactly the five entries appended below: alias, table type, bean type, view
        // and options. Adding an entry without growing this array makes the next result[__i++]
        // throw ArrayIndexOutOfBoundsException.
        OSQLExternalCatalogEntry[] result = new OSQLExternalCatalogEntry[5];

        {

			// Next free slot in result. Each block stores its entry at __i and then advances it,
			// so the entries keep the order in which the blocks run, and __i ends at 5.
			int __i = 0;

            {
				// Cataloging RDB Alias
				OSQLExternalCatalogRDBAlias entry = new OSQLExternalCatalogRDBAlias("EventDefinitionStore","EventDefinitionStore1_Alias","DB2MVS","CEI_T_CAT_EVDEF","EventDefinitionStore_EventDefinitionStore1_Table",8,0,2);
				// Connects the alias name to the physical table CEI_T_CAT_EVDEF. The fifth
				// argument follows the pattern qualifier, underscore, type name, and so points at
				// the table type registered in the next block. The view query refers to this alias
				// the same way, as EventDefinitionStore_EventDefinitionStore1_Alias.
				result[__i++] = entry;
            }

            {

				// Cataloging an external RDB table
				OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[2];

				// The two column definitions are alike except for the column name and the tenth
				// argument. That argument is true here for EVENT_DEF_NAME and false for
				// PARENT_NAME; EVENT_DEF_NAME is also the key column set just below.
				columns[0] = new OSQLExternalColumnDef("EVENT_DEF_NAME", new String(), 0, new String(), 0,true,25,192,500,true,0,-1,0,false);
				columns[1] = new OSQLExternalColumnDef("PARENT_NAME", new String(), 0, new String(), 0,true,25,192,500,false,0,-1,0,false);
				// Key names must match a name given in the columns array above. A name that is not
				// there would leave the table entry with a key that has no column definition.
				String[] keyColumns = new String[1];
				keyColumns[0] = "EVENT_DEF_NAME";

				// The class-name argument is null for the table entry, while the bean entry below
				// passes the bean class. The physical table type has no Java class of its own.
				OSQLExternalCatalogType entry = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore1_Table", null, columns, keyColumns);
				result[__i++] = entry;

            }

            {
				// Six attributes of the bean's logical shape. The first two are plain values. The
				// last four each name a target type and an inverse attribute on that type.
				OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[6];

				// name and parentName mirror the two table columns EVENT_DEF_NAME and PARENT_NAME.
				// The view query fills them from those columns, in this same order.
				columns[0] = new OSQLExternalColumnDef("name", new String(), 0, new String(), 0,true,25,0,500,false,0,-1,0,false);
				columns[1] = new OSQLExternalColumnDef("parentName", new String(), 0, new String(), 0,true,25,0,500,false,0,-1,0,false);
				// parent points back to EventDefinitionStore with inverse attribute "childen". The
				// childen entry at the end of this array points the other way, with inverse
				// "parent", and its two numbers (third and fifth arguments) are swapped: 2 and 1
				// there against 1 and 2 here. Keep both sides consistent when changing either.
				columns[2] = new OSQLExternalColumnDef("parent", "EventDefinitionStore", 1, "childen", 2,true,144,0,500,false,0,-1,131,false);
				// Links to ExtendedDataElementDescriptionStore through the inverse attribute
				// eventDefinition. The view fills this attribute with a nest subquery that matches
				// t2.EVENT_DEF_NAME to this row's EVENT_DEF_NAME.
				columns[3] = new OSQLExternalColumnDef("extendedDataElementDescriptions", "ExtendedDataElementDescriptionStore", 2, "eventDefinition", 1,true,144,0,82,false,0,-1,131,false);
				columns[4] = new OSQLExternalColumnDef("propertyDescriptions", "PropertyDescriptionStore", 2, "eventDefinition", 1,true,144,0,82,false,0,-1,131,false);
				// Children of this definition: rows of the same type whose PARENT_NAME equals this
				// row's EVENT_DEF_NAME, as the last subquery of the view shows.
				columns[5] = new OSQLExternalColumnDef("childen", "EventDefinitionStore", 2, "parent", 1,true,144,0,82,false,0,-1,131,false);
				// The logical key "name" corresponds to the physical key EVENT_DEF_NAME, since the
				// view maps that column to the first attribute.
				String[] keyColumns = new String[1];
				keyColumns[0] = "name";

				// Unlike the table entry, this entry carries the bean class name, which ties the
				// logical type to the bean implementation.
				OSQLExternalCatalogType entry = new OSQLExternalCatalogType("EventDefinitionStore", "EventDefinitionStore_BO", "com.ibm.events.catalog.persistence.EventDefinitionStoreBean", columns, keyColumns);
				result[__i++] = entry;
            }

            {
				// Maps the alias onto the bean type. The query selects six items in the same order
				// as the six attributes above: the two columns for name and parentName; a
				// correlated subquery for parent, where x1.EVENT_DEF_NAME = t1.PARENT_NAME; and
				// three nest subqueries for extended data elements, property descriptions and
				// children. Reordering either the attributes or the select list without the other
				// would pair values with the wrong attributes.
				OSQLExternalCatalogView entry = new OSQLExternalCatalogView("EventDefinitionStore", "EventDefinitionStore_EventDefinitionStore_BO","EventDefinitionStore_EventDefinitionStore1_Alias",(String[]) null,(String[]) null,"select t1.EVENT_DEF_NAME,t1.PARENT_NAME,(select x1 from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.EVENT_DEF_NAME = t1.PARENT_NAME),(select  nest  (t2) from ExtendedDataElementDescriptionStore_ExtendedDataElementDescriptionStore1_Alias t2 where t2.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (t3) from PropertyDescriptionStore_PropertyDescriptionStore1_Alias t3 where t3.EVENT_DEF_NAME = t1.EVENT_DEF_NAME),(select  nest  (x1) from EventDefinitionStore_EventDefinitionStore1_Alias x1 where x1.PARENT_NAME = t1.EVENT_DEF_NAME) from _this t1",null,(String[]) null,0,null);
				result[__i++] = entry;
			}

			// Fills the last of the five slots, so __i reaches 5, the array length.
			OSQLExternalSysApplOptions entry25 = new OSQLExternalSysApplOptions (13, true);
			result[__i++] = entry25;
		}
		// Returned as Object[] to match the interface. The runtime receives the catalog entries in
		// the order in which they were stored.
		return result;
	}

     /**
     * Return Collection of EJBDataAccessSpecs to register with RA.
     */

    public Collection createDataAccessSpecs () throws ResourceException {
        {
            // Initial capacity 24 equals the number of specs added below: Create, Remove, two
            // Store, four each for FindWhereParentNameIsNull, FindByPrimaryKey, FindByName and
            // findChildenByParentKey_Local, two ReadReadChecking and two partial stores. The list
            // therefore never has to grow.
            Collection result = new ArrayList (24);
            {
                // Every block follows one pattern. It gets a fresh spec from the factory, builds
                // an interaction spec that names the function set class and one function in it,
                // sets the logical name and flags, and appends the spec. The cast assumes the
                // factory returns an EJBDataAccessSpec; otherwise a ClassCastException ends the
                // whole method.
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                // The same function set class name appears in all 24 blocks. Renaming or moving
                // that class means changing every copy of this string.
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // The function name selects the function inside the function set. The spec name
                // and input record name below are the logical operation, and several functions can
                // share one spec name.
                interactionSpec.setFunctionName ("Create");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Create");
                spec.setInputRecordName ("Create");
                // Type codes differ by operation and are given as they stand: Create 1, Store 2,
                // Remove 3, the multi-row finders 4, FindByPrimaryKey 8, ReadReadChecking 10, and
                // the partial stores 0.
                spec.setOptimistic (false);
                spec.setType (1);
                {
                    // Every spec gets a one-element scope holding "EventDefinitionStore", the same
                    // qualifier used by all catalog entries in getMetadata.
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                // Create, Remove and the store specs get no extractor and no read or result flags;
                // only the finder specs set those.
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Remove shares the fixed scope and pessimistic setting of Create; only its
                // function name, spec name and type code differ.
                interactionSpec.setFunctionName ("Remove");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Remove");
                spec.setInputRecordName ("Remove");
                spec.setOptimistic (false);
                spec.setType (3);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Full store without optimistic checking. The next block registers the same spec
                // name "Store" and input record, backed by StoreUsingOCC.
                interactionSpec.setFunctionName ("Store");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Store");
                spec.setInputRecordName ("Store");
                spec.setOptimistic (false);
                spec.setType (2);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            // The two Store specs differ only in function name and the optimistic flag. They share
            // spec name, input record and type 2.
            if (true) {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Named with the OCC suffix and marked optimistic, unlike the plain Store function
                // above.
                interactionSpec.setFunctionName ("StoreUsingOCC");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Store");
                spec.setInputRecordName ("Store");
                spec.setOptimistic (true);
                spec.setType (2);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // First of four FindWhereParentNameIsNull specs. This one reads with read access
                // true and no lock type. The next three share its spec name and point at update
                // variants.
                interactionSpec.setFunctionName ("FindWhereParentNameIsNull");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindWhereParentNameIsNull");
                spec.setInputRecordName ("FindWhereParentNameIsNull");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                // A finder that can return many rows and may contain duplicates, as opposed to the
                // single-result primary key finder further down.
                spec.setReadAccess (true);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                // Each finder calls getExtractor again, so every spec owns its own extractor,
                // wrapped in a WholeRowExtractor before it is attached.
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // The first update variant: read access false and no lock type set. The RR and RS
                // variants that follow add lock types 4 and 3.
                interactionSpec.setFunctionName ("FindWhereParentNameIsNull444Update");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindWhereParentNameIsNull");
                spec.setInputRecordName ("FindWhereParentNameIsNull");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Same spec name as the plain finder. The RR function name comes with lock type 4,
                // set below.
                interactionSpec.setFunctionName ("FindWhereParentNameIsNullForUpdateWithRR");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindWhereParentNameIsNull");
                spec.setInputRecordName ("FindWhereParentNameIsNull");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                // Lock type 4 goes with the RR functions, and 3 with the RS functions, in every
                // finder group in this method.
                spec.setLockType (4);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RS variant of the same finder. It differs from the RR block only in function
                // name and lock type 3.
                interactionSpec.setFunctionName ("FindWhereParentNameIsNullForUpdateWithRS");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindWhereParentNameIsNull");
                spec.setInputRecordName ("FindWhereParentNameIsNull");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                spec.setLockType (3);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Key lookup group. Its four specs repeat the plain, 444Update, RR and RS pattern
                // of the finder above, but with type 8 and other result flags.
                interactionSpec.setFunctionName ("FindByPrimaryKey");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByPrimaryKey");
                spec.setInputRecordName ("FindByPrimaryKey");
                spec.setOptimistic (false);
                // Unlike the multi-row finders, these specs allow no duplicates and expect a
                // single result.
                spec.setType (8);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (true);
                spec.setAllowDuplicates (false);
                spec.setContainsDuplicates (false);
                spec.setSingleResult (true);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Update variant of the key lookup, with read access false and no lock type set.
                interactionSpec.setFunctionName ("FindByPrimaryKey444Update");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByPrimaryKey");
                spec.setInputRecordName ("FindByPrimaryKey");
                spec.setOptimistic (false);
                spec.setType (8);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (false);
                spec.setContainsDuplicates (false);
                spec.setSingleResult (true);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RR update variant of the key lookup, with lock type 4.
                interactionSpec.setFunctionName ("FindByPrimaryKeyForUpdateWithRR");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByPrimaryKey");
                spec.setInputRecordName ("FindByPrimaryKey");
                spec.setOptimistic (false);
                spec.setType (8);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (false);
                spec.setContainsDuplicates (false);
                spec.setSingleResult (true);
                spec.setLockType (4);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RS update variant of the key lookup, with lock type 3.
                interactionSpec.setFunctionName ("FindByPrimaryKeyForUpdateWithRS");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByPrimaryKey");
                spec.setInputRecordName ("FindByPrimaryKey");
                spec.setOptimistic (false);
                spec.setType (8);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (false);
                spec.setContainsDuplicates (false);
                spec.setSingleResult (true);
                spec.setLockType (3);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // FindByName group. Its flags are the same as those of FindWhereParentNameIsNull:
                // type 4, many results, duplicates allowed.
                interactionSpec.setFunctionName ("FindByName");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByName");
                spec.setInputRecordName ("FindByName");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                // Read-only variant. The three specs that follow switch read access off for their
                // update functions.
                spec.setReadAccess (true);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Update variant of FindByName, with no lock type set.
                interactionSpec.setFunctionName ("FindByName444Update");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByName");
                spec.setInputRecordName ("FindByName");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RR variant of FindByName, with lock type 4.
                interactionSpec.setFunctionName ("FindByNameForUpdateWithRR");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByName");
                spec.setInputRecordName ("FindByName");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                spec.setLockType (4);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RS variant of FindByName, with lock type 3.
                interactionSpec.setFunctionName ("FindByNameForUpdateWithRS");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("FindByName");
                spec.setInputRecordName ("FindByName");
                spec.setOptimistic (false);
                spec.setType (4);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                spec.setLockType (3);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // findChildenByParentKey_Local group. These are the only specs that carry a
                // complete association list, naming the single relationship path "parent".
                interactionSpec.setFunctionName ("findChildenByParentKey_Local");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("findChildenByParentKey_Local");
                spec.setInputRecordName ("findChildenByParentKey_Local");
                spec.setOptimistic (false);
                spec.setType (4);
                {
					// Capacity 1 with exactly one path added. Each add takes one String[] path,
					// here just the "parent" attribute declared in getMetadata.
					CompleteAssociationList __associationList = new CompleteAssociationList (1);
					__associationList.add(new String[] {"parent"});
					spec.setCompleteAssociationList (__associationList);
                }
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (true);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Update variant. It repeats the association list, since each spec holds its own
                // CompleteAssociationList instance.
                interactionSpec.setFunctionName ("findChildenByParentKey_Local444Update");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("findChildenByParentKey_Local");
                spec.setInputRecordName ("findChildenByParentKey_Local");
                spec.setOptimistic (false);
                spec.setType (4);
                {
					CompleteAssociationList __associationList = new CompleteAssociationList (1);
					__associationList.add(new String[] {"parent"});
					spec.setCompleteAssociationList (__associationList);
                }
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RR variant of the children finder, with lock type 4 and the same association
                // list.
                interactionSpec.setFunctionName ("findChildenByParentKey_LocalForUpdateWithRR");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("findChildenByParentKey_Local");
                spec.setInputRecordName ("findChildenByParentKey_Local");
                spec.setOptimistic (false);
                spec.setType (4);
                {
					CompleteAssociationList __associationList = new CompleteAssociationList (1);
					__associationList.add(new String[] {"parent"});
					spec.setCompleteAssociationList (__associationList);
                }
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                spec.setLockType (4);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // RS variant of the children finder, with lock type 3.
                interactionSpec.setFunctionName ("findChildenByParentKey_LocalForUpdateWithRS");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("findChildenByParentKey_Local");
                spec.setInputRecordName ("findChildenByParentKey_Local");
                spec.setOptimistic (false);
                spec.setType (4);
                {
					CompleteAssociationList __associationList = new CompleteAssociationList (1);
					__associationList.add(new String[] {"parent"});
					spec.setCompleteAssociationList (__associationList);
                }
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                spec.setReadAccess (false);
                spec.setAllowDuplicates (true);
                spec.setContainsDuplicates (true);
                spec.setSingleResult (false);
                spec.setLockType (3);
                EJBExtractor theExtractor = this.getExtractor();
                WholeRowExtractor wrappingExtractor = new WholeRowExtractor(theExtractor);
                spec.setExtractor (wrappingExtractor);
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Two ReadReadChecking specs share type 10 and the spec name. They set no
                // extractor, result flags or lock type, only the optimistic flag, which differs
                // between them.
                interactionSpec.setFunctionName ("ReadReadChecking");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("ReadReadChecking");
                spec.setInputRecordName ("ReadReadChecking");
                // Optimistic here, while the ForUpdate variant below sets optimistic to false.
                spec.setOptimistic (true);
                spec.setType (10);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Pessimistic counterpart of ReadReadChecking; only the function name and
                // optimistic flag differ.
                interactionSpec.setFunctionName ("ReadReadCheckingForUpdate");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("ReadReadChecking");
                spec.setInputRecordName ("ReadReadChecking");
                spec.setOptimistic (false);
                spec.setType (10);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            if (true) {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Partial store registered under the same spec name "Store" as the full stores,
                // but with type 0 and the IS_PARTIAL_UPDATE property.
                interactionSpec.setFunctionName ("PartialStore");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Store");
                spec.setInputRecordName ("Store");
                spec.setOptimistic (false);
                spec.setType (0);
                // A per-spec property rather than a field setter. Only the two partial store specs
                // set it.
                spec.setProperty ("IS_PARTIAL_UPDATE", Boolean.TRUE);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            if (true) {
                EJBDataAccessSpec spec = (EJBDataAccessSpec) DataAccessSpecFactory.getDataAccessSpec ();
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl ();
                interactionSpec.setFunctionSetName (
                    "com.ibm.events.catalog.persistence.websphere_deploy." +
                    "DB2UDBOS390_V8_1.EventDefinitionStoreBeanFunctionSet_6a4aa853");
                // Optimistic version of the partial store. It differs from PartialStore only in
                // function name and the optimistic flag.
                interactionSpec.setFunctionName ("PartialStoreUsingOCC");
                spec.setInteractionSpec (interactionSpec 
		);
                spec.setSpecName ("Store");
                spec.setInputRecordName ("Store");
                spec.setOptimistic (true);
                spec.setType (0);
                spec.setProperty ("IS_PARTIAL_UPDATE", Boolean.TRUE);
                {
                    String[] queryScope = new String[1];
                    queryScope[0] = "EventDefinitionStore";
                    spec.setQueryScope (queryScope);
                }
                result.add (spec);
            }
            // Returns all 24 specs in the order they were built. Any exception thrown by the
            // factory or a setter stops the method before this point, and no list is returned.
            return result;
        }
    }

	/**
	 * Return HashMap containing custom properties. 
	 */
	public HashMap getProperties () {
        // These three keys are put on every call, so a caller's changes to them are reset each
        // time. Keys a caller adds, and the VERSION key, stay untouched.
        properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
        properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
        // TRUE here, and createDataAccessSpecs does register several update variants for each
        // finder spec name.
        properties.put("MULTIPLE_FOR_UPDATE_METHODS", Boolean.TRUE);
		// The live field is returned, not a copy. After the first call it holds four entries,
		// unless a caller adds more.
		return properties;
	}
 
	/**
	 * Constructor. Sets the version property.
	 */
	public EventDefinitionStoreBeanAdaptorBinding_6a4aa853 () {
        // VERSION is put only here, so it is in the map before getProperties first runs, and
        // getProperties never overwrites it.
        properties.put("VERSION", "7.0.0.0");
	}

}
