/*
 * Describes to the container's EJB persistence layer how one bean type maps onto a single
 * relational table, and which database operations exist for it. getMetadata builds a catalog that
 * ties a table alias, a three-column table type, the matching three-property bean type and a
 * select view together through cross-referenced names. createDataAccessSpecs lists fifteen
 * operations, each naming a function in one function set class, and wraps a fresh getExtractor
 * result for every finder. The only shared state is the properties map, which the constructor
 * seeds and getProperties adds to.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;

/**
 * Every method builds a new result on each call, with two exceptions: getAdapter takes its result
 * from a static factory, and getProperties returns the single map this instance holds.
 */
public class ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc
implements com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding
{

    /**
     * Filled by the constructor and again by getProperties, then handed out by reference, not
     * copied, so any change a caller makes stays here; it is a raw HashMap, so keys and values are
     * untyped.
     */
    private java.util.HashMap properties = new java.util.HashMap();

	  	 
    /**
     * Builds a new extractor on every call, so each finder in createDataAccessSpecs gets its own
     * instance instead of sharing one.
     */
    public EJBExtractor getExtractor(){
		 ExtensionToCategoryMapBeanExtractor_fcfef6bc extractor = new ExtensionToCategoryMapBeanExtractor_fcfef6bc();
		 // column 3 (guid) is the primary key
		 extractor.setPrimaryKeyColumns(new int[]{3});
 		// Indexes 1, 2 and 3 follow the order of the view's select in getMetadata
 		// (cbe_extension_name, event_source_cat, guid), so key index 3 is guid; keep these arrays
 		// in step with that column list.
 		extractor.setDataColumns(new int[]{1, 2, 3});

	    return extractor;
     }
	  	  
    /**
     * A new injector on every call, so callers share no injector state.
     */
    public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector(){
		return new ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc();
	}

 	   
     /**
      * Delegates entirely to the relational adapter's static factory; this binding adds no adapter
      * settings of its own.
      */
     public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter(){
		return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
	}

 	/**
 	 * Builds five entries in a fixed order: alias, table type, bean type, a view joining bean type
 	 * to alias, and application options. Entries point to each other by strings made of the group
 	 * name, an underscore and the target entry's name, so renaming an entry means updating every
 	 * string that refers to it.
 	 */
 	public Object[] getMetadata(){
	OSQLExternalCatalogEntry[] elements = new OSQLExternalCatalogEntry[5];


	// Maps the alias to the physical table cei_t_cat_ext2catmap; its last string equals the group
	// name joined to elements[1]'s name, ExtensionToCategoryMap1_Table, and the three zeros are
	// passed as they stand.
	elements[0] =
	      new OSQLExternalCatalogRDBAlias("ExtensionToCategoryMap",
	"ExtensionToCategoryMap1_Alias",
	"INFORMIX",
	"cei_t_cat_ext2catmap",
	"ExtensionToCategoryMap_ExtensionToCategoryMap1_Table", 
	0, 
	0, 
	0);

	// These definitions use the database column names; VB10 through VG10 are reassigned between
	// calls, so each definition takes whatever values they hold when it is built.
	OSQLExternalColumnDef[] columnDefs = new OSQLExternalColumnDef[3];
	    	int VB10 = 0; 
	    	int VD10 = 0;
	    	boolean VE10 = true; 
	    	int VF10 = 25; 
	    	int VG10 = 192;			
			

			columnDefs[0] = new OSQLExternalColumnDef("cbe_extension_name",new String(),VB10,new String(),VD10, VE10,VF10,VG10,500,false,0,-1,0,false);
			// VF10 is set back to 25, the value it already holds; only VG10 actually changes
			// between columns.
			VF10 = 25; 
			VG10 = 252;
			 		

			columnDefs[1] = new OSQLExternalColumnDef("event_source_cat",new String(),VB10,new String(),VD10, VE10,VF10,VG10,500,false,0,-1,0,false);
			VF10 = 25; 
			VG10 = 32;
			 		

			// The sixth argument here is the literal true, the same value VE10 holds, so guid
			// differs from the other two columns only in name, in VG10 and in the tenth argument,
			// which only guid sets true.
			columnDefs[2] = new OSQLExternalColumnDef("guid",new String(),VB10,new String(),VD10, true,VF10,VG10,500,true,0,-1,0,false);

			// The key-name list holds only guid, the column that getExtractor marks as primary
			// key.
			String[] vtn = new String[1];
			
				 			              	              
			vtn[0] = "guid";


	// This table type is the one the alias in elements[0] points to; unlike elements[2], it passes
	// null where a bean class name would go.
	elements[1]  =
	new OSQLExternalCatalogType("ExtensionToCategoryMap",
	 "ExtensionToCategoryMap1_Table",
	 null,
	 columnDefs,
	 vtn);
	
	// Bean-side definitions use the property names cbeExtensionName, eventSourceCategory and guid,
	// in the same order as the table columns, so position n here pairs with position n in
	// columnDefs; VG20 stays 0 throughout.
	OSQLExternalColumnDef[] columnDefs10 = new OSQLExternalColumnDef[3];
	    	int VB20 = 0; 
	    	int VD20 = 0;
	    	boolean VE20 = true; 
	    	int VF20 = 25; 
	    	int VG20 = 0;			
			

			columnDefs10[0] = new OSQLExternalColumnDef("cbeExtensionName",new String(),VB20,new String(),VD20, VE20,VF20,VG20,500,false,0,-1,0,false);
			VF20 = 25; 
			VG20 = 0;
			 		

			columnDefs10[1] = new OSQLExternalColumnDef("eventSourceCategory",new String(),VB20,new String(),VD20, VE20,VF20,VG20,500,false,0,-1,0,false);
			VF20 = 25; 
			VG20 = 0;
			 		

			// Unlike the table's guid, the bean's guid passes false in the tenth position, while
			// its sixth argument is true, like the other two properties.
			columnDefs10[2] = new OSQLExternalColumnDef("guid",new String(),VB20,new String(),VD20, true,VF20,VG20,500,false,0,-1,0,false);

			String[] vtn10 = new String[1];
			
				 			              	              
			vtn10[0] = "guid";


	// Ties the bean type to the bean class by its fully qualified name; the view in elements[3]
	// refers to it as ExtensionToCategoryMap_ExtensionToCategoryMap_BO.
	elements[2]  =
	new OSQLExternalCatalogType("ExtensionToCategoryMap",
	 "ExtensionToCategoryMap_BO",
	 "com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean",
	 columnDefs10,
	 vtn10);

	 // The view takes no extra attribute names and no parameters, so these are passed as null
	 // rather than empty arrays.
	 String[] atn=null; 
	 String[] ppn=null; 
	 String[] ppv=null; 


	// The select reads the three columns through the placeholder _this, aliased t1, in the same
	// order as both definition arrays; that order is what lines up with data column indexes 1 to
	// 3.
	elements[3]  =
	new OSQLExternalCatalogView("ExtensionToCategoryMap",
	 "ExtensionToCategoryMap_ExtensionToCategoryMap_BO",
	 "ExtensionToCategoryMap_ExtensionToCategoryMap1_Alias",
	 atn,
	 ppn,
	 "select t1.cbe_extension_name,t1.event_source_cat,t1.guid from _this t1",
	 null,
	 ppv,
	 0,
	 null);



	
	// The number and flag in the options entry go to the library unchanged.
	elements[4] =
	 new OSQLExternalSysApplOptions(
	 13, 
	 true); 
	 return elements;
	}

   	 
 	 /**
 	  * Builds fifteen specs, each with its own interaction spec naming a function in the same
 	  * function set class. Write and check specs get no extractor, while every finder wraps a
 	  * fresh getExtractor result in a WholeRowExtractor. Several pairs share a spec name and input
 	  * record name and differ only in function name and in the optimistic flag or read-access
 	  * setting.
 	  */
 	 public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException
	  {

 	 	// A capacity of 15 matches the fifteen specs added below; it is only a sizing hint, so a
 	 	// sixteenth spec would still be added.
 	 	java.util.Collection dataAccessSpecs = new java.util.ArrayList(15);
		
		// Every entry takes a new spec from the factory and a new interaction spec; nothing is
		// reused between entries.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec0 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec0 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		// All fifteen interaction specs carry this same fully qualified function set name.
		interactionSpec0.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec0.setFunctionName("Create"); 

			
			

		dataAccessSpec0.setInteractionSpec(interactionSpec0);
		dataAccessSpec0.setSpecName("Create");
		dataAccessSpec0.setInputRecordName("Create");
		// Create sets optimistic to false and gets no extractor; its query scope, like every other
		// spec's, is just the one group.
		dataAccessSpec0.setOptimistic(false);
		dataAccessSpec0.setType(1);

	     String[] qs0 = {"ExtensionToCategoryMap"};
	    dataAccessSpec0.setQueryScope(qs0);
 	 
		dataAccessSpecs.add(dataAccessSpec0);

		// Remove follows the same pattern as Create, with its own type code and no extractor.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec1 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec1 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec1.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec1.setFunctionName("Remove"); 

			
			

		dataAccessSpec1.setInteractionSpec(interactionSpec1);
		dataAccessSpec1.setSpecName("Remove");
		dataAccessSpec1.setInputRecordName("Remove");
		dataAccessSpec1.setOptimistic(false);
		dataAccessSpec1.setType(3);

	     String[] qs1 = {"ExtensionToCategoryMap"};
	    dataAccessSpec1.setQueryScope(qs1);
 	 
		dataAccessSpecs.add(dataAccessSpec1);

		// Store and the StoreUsingOCC entry after it share spec name, input record and type code;
		// they differ only in function name and optimistic flag, false here and true there.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec2 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec2 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec2.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec2.setFunctionName("Store"); 

			
			

		dataAccessSpec2.setInteractionSpec(interactionSpec2);
		dataAccessSpec2.setSpecName("Store");
		dataAccessSpec2.setInputRecordName("Store");
		dataAccessSpec2.setOptimistic(false);
		dataAccessSpec2.setType(2);

	     String[] qs2 = {"ExtensionToCategoryMap"};
	    dataAccessSpec2.setQueryScope(qs2);
 	 
		dataAccessSpecs.add(dataAccessSpec2);

		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec3 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec3 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec3.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec3.setFunctionName("StoreUsingOCC"); 

			
			

		dataAccessSpec3.setInteractionSpec(interactionSpec3);
		dataAccessSpec3.setSpecName("Store");
		dataAccessSpec3.setInputRecordName("Store");
		dataAccessSpec3.setOptimistic(true);
		dataAccessSpec3.setType(2);

	     String[] qs3 = {"ExtensionToCategoryMap"};
	    dataAccessSpec3.setQueryScope(qs3);
 	 
		dataAccessSpecs.add(dataAccessSpec3);

		// This finder by extension name may return several rows and allows duplicates, so it is
		// marked as not single-result.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec4 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec4 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec4.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec4.setFunctionName("FindByCbeExtensionName"); 

			
			

		dataAccessSpec4.setInteractionSpec(interactionSpec4);
		dataAccessSpec4.setSpecName("FindByCbeExtensionName");
		dataAccessSpec4.setInputRecordName("FindByCbeExtensionName");
		dataAccessSpec4.setOptimistic(false);
		dataAccessSpec4.setType(4);

	     String[] qs4 = {"ExtensionToCategoryMap"};
	    dataAccessSpec4.setQueryScope(qs4);
 	 
		
			// Read access is true here, unlike the 444Update entries further down, which set it to
			// false.
			dataAccessSpec4.setReadAccess(true);
			dataAccessSpec4.setAllowDuplicates(true);
			dataAccessSpec4.setContainsDuplicates(true);
			dataAccessSpec4.setSingleResult(false);

		// Wraps a new extractor so the whole row is read using the column indexes set in
		// getExtractor.
		dataAccessSpec4.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec4);

		// The Patterns finder uses the same multi-row, duplicate-allowing settings as
		// FindByCbeExtensionName.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec5 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec5 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec5.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec5.setFunctionName("FindByCbeExtensionNameAndEventSourceCategoryPatterns"); 

			
			

		dataAccessSpec5.setInteractionSpec(interactionSpec5);
		dataAccessSpec5.setSpecName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		dataAccessSpec5.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategoryPatterns");
		dataAccessSpec5.setOptimistic(false);
		dataAccessSpec5.setType(4);

	     String[] qs5 = {"ExtensionToCategoryMap"};
	    dataAccessSpec5.setQueryScope(qs5);
 	 
		
			dataAccessSpec5.setReadAccess(true);
			dataAccessSpec5.setAllowDuplicates(true);
			dataAccessSpec5.setContainsDuplicates(true);
			dataAccessSpec5.setSingleResult(false);

		dataAccessSpec5.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec5);

		// The primary key lookup is single-result with no duplicates, keyed on guid.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec6 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec6 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec6.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec6.setFunctionName("FindByPrimaryKey"); 

			
			

		dataAccessSpec6.setInteractionSpec(interactionSpec6);
		dataAccessSpec6.setSpecName("FindByPrimaryKey");
		dataAccessSpec6.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec6.setOptimistic(false);
		dataAccessSpec6.setType(8);

	     String[] qs6 = {"ExtensionToCategoryMap"};
	    dataAccessSpec6.setQueryScope(qs6);
 	 
		
			dataAccessSpec6.setReadAccess(true);
			dataAccessSpec6.setAllowDuplicates(false);
			dataAccessSpec6.setContainsDuplicates(false);
			dataAccessSpec6.setSingleResult(true);

		dataAccessSpec6.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec6);

		// Shares spec name, input record and type code with the previous entry; only the function
		// name and read access false tell the two apart.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec7 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec7 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec7.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec7.setFunctionName("FindByPrimaryKey444Update"); 

			
			

		dataAccessSpec7.setInteractionSpec(interactionSpec7);
		dataAccessSpec7.setSpecName("FindByPrimaryKey");
		dataAccessSpec7.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec7.setOptimistic(false);
		dataAccessSpec7.setType(8);

	     String[] qs7 = {"ExtensionToCategoryMap"};
	    dataAccessSpec7.setQueryScope(qs7);
 	 
		
			dataAccessSpec7.setReadAccess(false);
			dataAccessSpec7.setAllowDuplicates(false);
			dataAccessSpec7.setContainsDuplicates(false);
			dataAccessSpec7.setSingleResult(true);

		dataAccessSpec7.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec7);

		// Matching on both extension name and category is set single-result with no duplicates,
		// whereas the Patterns finder may return many rows.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec8 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec8 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec8.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec8.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory"); 

			
			

		dataAccessSpec8.setInteractionSpec(interactionSpec8);
		dataAccessSpec8.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		dataAccessSpec8.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		dataAccessSpec8.setOptimistic(false);
		dataAccessSpec8.setType(4);

	     String[] qs8 = {"ExtensionToCategoryMap"};
	    dataAccessSpec8.setQueryScope(qs8);
 	 
		
			dataAccessSpec8.setReadAccess(true);
			dataAccessSpec8.setAllowDuplicates(false);
			dataAccessSpec8.setContainsDuplicates(false);
			dataAccessSpec8.setSingleResult(true);

		dataAccessSpec8.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec8);

		// The update form of the exact-match finder differs from it only in function name and read
		// access false.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec9 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec9 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec9.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec9.setFunctionName("FindByCbeExtensionNameAndEventSourceCategory444Update"); 

			
			

		dataAccessSpec9.setInteractionSpec(interactionSpec9);
		dataAccessSpec9.setSpecName("FindByCbeExtensionNameAndEventSourceCategory");
		dataAccessSpec9.setInputRecordName("FindByCbeExtensionNameAndEventSourceCategory");
		dataAccessSpec9.setOptimistic(false);
		dataAccessSpec9.setType(4);

	     String[] qs9 = {"ExtensionToCategoryMap"};
	    dataAccessSpec9.setQueryScope(qs9);
 	 
		
			dataAccessSpec9.setReadAccess(false);
			dataAccessSpec9.setAllowDuplicates(false);
			dataAccessSpec9.setContainsDuplicates(false);
			dataAccessSpec9.setSingleResult(true);

		dataAccessSpec9.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec9);

		// The finder by category alone returns many rows and allows duplicates.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec10 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec10 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec10.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec10.setFunctionName("FindByEventSourceCategory"); 

			
			

		dataAccessSpec10.setInteractionSpec(interactionSpec10);
		dataAccessSpec10.setSpecName("FindByEventSourceCategory");
		dataAccessSpec10.setInputRecordName("FindByEventSourceCategory");
		dataAccessSpec10.setOptimistic(false);
		dataAccessSpec10.setType(4);

	     String[] qs10 = {"ExtensionToCategoryMap"};
	    dataAccessSpec10.setQueryScope(qs10);
 	 
		
			dataAccessSpec10.setReadAccess(true);
			dataAccessSpec10.setAllowDuplicates(true);
			dataAccessSpec10.setContainsDuplicates(true);
			dataAccessSpec10.setSingleResult(false);

		dataAccessSpec10.setExtractor( new WholeRowExtractor(getExtractor()) ); 
		dataAccessSpecs.add(dataAccessSpec10);

		// In the ReadReadChecking pair, optimistic is true here and false on the ForUpdate entry
		// after it; both share type code 10, and neither gets an extractor or a read-access
		// setting.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec11 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec11 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec11.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec11.setFunctionName("ReadReadChecking"); 

			
			

		dataAccessSpec11.setInteractionSpec(interactionSpec11);
		dataAccessSpec11.setSpecName("ReadReadChecking");
		dataAccessSpec11.setInputRecordName("ReadReadChecking");
		dataAccessSpec11.setOptimistic(true);
		dataAccessSpec11.setType(10);

	     String[] qs11 = {"ExtensionToCategoryMap"};
	    dataAccessSpec11.setQueryScope(qs11);
 	 
		dataAccessSpecs.add(dataAccessSpec11);

		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec12 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec12 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec12.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec12.setFunctionName("ReadReadCheckingForUpdate"); 

			
			

		dataAccessSpec12.setInteractionSpec(interactionSpec12);
		dataAccessSpec12.setSpecName("ReadReadChecking");
		dataAccessSpec12.setInputRecordName("ReadReadChecking");
		dataAccessSpec12.setOptimistic(false);
		dataAccessSpec12.setType(10);

	     String[] qs12 = {"ExtensionToCategoryMap"};
	    dataAccessSpec12.setQueryScope(qs12);
 	 
		dataAccessSpecs.add(dataAccessSpec12);

		// Both partial stores reuse the Store spec name and input record, use type code 0 and set
		// IS_PARTIAL_UPDATE; they differ only in function name and optimistic flag.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec13 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec13 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec13.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec13.setFunctionName("PartialStore"); 

			
			

		dataAccessSpec13.setInteractionSpec(interactionSpec13);
		dataAccessSpec13.setSpecName("Store");
		dataAccessSpec13.setInputRecordName("Store");
		dataAccessSpec13.setOptimistic(false);
		dataAccessSpec13.setType(0);
		 
	     // The flag is set on this spec's own properties, not on the binding's properties map.
	     dataAccessSpec13.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
 	     String[] qs13 = {"ExtensionToCategoryMap"};
	     dataAccessSpec13.setQueryScope(qs13);
 	 
		dataAccessSpecs.add(dataAccessSpec13);

		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccessSpec14 = DataAccessSpecFactory.getDataAccessSpec();
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec14 = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec14.setFunctionSetName("com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1.ExtensionToCategoryMapBeanFunctionSet_fcfef6bc");
		interactionSpec14.setFunctionName("PartialStoreUsingOCC"); 

			
			

		dataAccessSpec14.setInteractionSpec(interactionSpec14);
		dataAccessSpec14.setSpecName("Store");
		dataAccessSpec14.setInputRecordName("Store");
		dataAccessSpec14.setOptimistic(true);
		dataAccessSpec14.setType(0);
		 
	     dataAccessSpec14.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
 	     String[] qs14 = {"ExtensionToCategoryMap"};
	     dataAccessSpec14.setQueryScope(qs14);
 	 
		dataAccessSpecs.add(dataAccessSpec14);
		
		// The list comes back in the order the specs were added, and this class keeps no reference
		// to it.
		return dataAccessSpecs;
	}

	/**
	 * Writes the same two keys on every call, overwriting earlier values, so repeated calls don't
	 * grow the map; the same instance is returned each time.
	 */
	public java.util.HashMap getProperties()
	{
		
		// Both flags are Boolean.FALSE, so a caller that changed them through the returned map
		// sees them reset on the next call.
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);

		
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);

		
		return properties;
	}

	/**
	 * Seeds the map with VERSION before any getter runs; getProperties later adds to this map
	 * instead of replacing it.
	 */
	public ExtensionToCategoryMapBeanAdaptorBinding_fcfef6bc()
	{
		properties.put("VERSION", "7.0.0.0");
	}
}
