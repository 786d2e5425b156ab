/*
 * Supplies the persistence runtime with everything needed to map the Account entity bean onto one
 * relational table. It provides an extractor that turns result rows into bean data, an injector
 * and a relational resource adapter. It also builds catalog metadata describing the table, the
 * bean's attributes and the query view between them. Finally it creates twelve data access specs
 * that name the functions to run for create, remove, store, find and read checks. Every spec names
 * the same function-set class and scopes itself to the "Account" table, so renaming either means
 * editing each string.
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

public class AccountBeanAdaptorBinding_c0786fc0 implements EJBAdapterBinding
{
	/**
	 * Holds the binding options returned by getProperties. It starts with only the VERSION entry
	 * put by the constructor and gains two boolean flags the first time getProperties runs.
	 */
	private HashMap<String, Object> properties;
	/**
	 * Builds a new extractor on each call rather than sharing one, so each finder spec below gets
	 * its own instance. The positions follow the order of the view's select list: position 1 is
	 * ACCOUNTNUMBER, so it serves as the key, and positions 1 through 4 are ACCOUNTNUMBER,
	 * BALANCE, DESCRIPTION and OWNERNAME. Reordering the select string breaks this mapping.
	 */
	public EJBExtractor getExtractor()
	{
	   	AbstractEJBExtractor e = new AccountBeanExtractor_c0786fc0();
   	   	int[] primaryKeyColumns = new int[1];
   	   	primaryKeyColumns[0] = 1;

	   	// The data columns include the key position 1 as well, so all four selected columns are
	   	// passed through as bean data.
	   	int[] remaindColumns = new int[4];
   	   	remaindColumns[0] = 1;
	   	remaindColumns[1] = 2;
	   	remaindColumns[2] = 3;
	   	remaindColumns[3] = 4;

   	   	e.setPrimaryKeyColumns(primaryKeyColumns);
   	   	e.setDataColumns(remaindColumns);
	   	return e;
	}
   	/**
   	 * Returns a fresh injector on each call; no instance is cached in this binding.
   	 */
   	public EJBInjector getInjector()
   	{
   		return new AccountBeanInjectorImpl_c0786fc0();    	
	}
    /**
     * Delegates to the relational resource adapter's factory method and passes no configuration
     * from this binding.
     */
    public EJBToRAAdapter getAdapter()
	{
		return WSRelationalRAAdapter.createAdapter();    	
	}
   	/**
   	 * Returns a five-slot array whose entries refer to each other only through name strings, so
   	 * those names must stay consistent. Each name is qualified by the "Account" group: "Account"
   	 * plus "Account1_Table" gives "Account_Account1_Table", the type the alias in slot 0 points
   	 * to. Likewise "Account" plus "Account1_Alias" gives "Account_Account1_Alias", the alias the
   	 * view in slot 3 reads through.
   	 */
   	public Object[] getMetadata()
   	{
   		// The length is fixed at five, so adding a catalog entry means enlarging this allocation
   		// as well.
   		OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[5];
         
	   	/******* RDB ALIAS ******/
   	   	metadata[0] = new OSQLExternalCatalogRDBAlias("Account", "Account1_Alias", "CLOUDSCAPE", "ACCOUNT", "Account_Account1_Table", 0, 0, 0);
         
	   	/****** REL TYPE*******/
   	   	OSQLExternalColumnDef[] tmpColumnDefs = new OSQLExternalColumnDef[4];
   	   	// Column definitions for the database table. The numeric arguments are passed to the
   	   	// catalog library as they stand. ACCOUNTNUMBER is the only entry with the tenth argument
   	   	// set to true, in line with its role as the sole key column.
   	   	tmpColumnDefs[0] = new OSQLExternalColumnDef("ACCOUNTNUMBER", new String(), 0, new String(), 0, true, 71, 0, 500, true, 0, -1, 0, false);
   	   	tmpColumnDefs[1] = new OSQLExternalColumnDef("BALANCE", new String(), 0, new String(), 0, true, 51, -1, 500, false, -1, -1, 0, false);
   	   	tmpColumnDefs[2] = new OSQLExternalColumnDef("DESCRIPTION", new String(), 0, new String(), 0, true, 25, 250, 500, false, 0, -1, 0, false);
   	   	tmpColumnDefs[3] = new OSQLExternalColumnDef("OWNERNAME", new String(), 0, new String(), 0, true, 25, 250, 500, false, 0, -1, 0, false);
         
   	   	// Must name a column defined just above; ACCOUNTNUMBER is the single key, matching primary
   	   	// key position 1 in getExtractor.
   	   	String[] keyColumnNames = new String[1];
   	   	keyColumnNames[0] = "ACCOUNTNUMBER";
         
   	   	// The null third argument leaves this table type without a bean class, unlike the bean
   	   	// type in slot 2.
   	   	metadata[1] = new OSQLExternalCatalogType("Account", "Account1_Table", null, tmpColumnDefs, keyColumnNames);
         
	   	/******* BO TYPE ********/
   	   	OSQLExternalColumnDef[] tmpColumnDefs1 = new OSQLExternalColumnDef[4];
   	   	// Bean attributes are listed in the same order as the table columns above, each with the
   	   	// same leading numeric code as its column (71, 51, 25, 25). Unlike the table entry,
   	   	// accountNumber does not have the tenth argument set.
   	   	tmpColumnDefs1[0] = new OSQLExternalColumnDef("accountNumber", new String(), 0, new String(), 0, true, 71, 0, 500, false, 0, -1, 0, false);
		tmpColumnDefs1[1] = new OSQLExternalColumnDef("balance", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		tmpColumnDefs1[2] = new OSQLExternalColumnDef("description", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
		tmpColumnDefs1[3] = new OSQLExternalColumnDef("ownerName", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);

   		String[] keyColumnNames1 = new String[1];
		// Names the bean attribute, not the column, so it must match the lower-case spelling used
		// in tmpColumnDefs1.
		keyColumnNames1[0] = "accountNumber";
		
		// Carries the fully qualified bean class name, which ties this attribute type to the
		// entity bean implementation; renaming that class requires changing this string.
		metadata[2] = new OSQLExternalCatalogType("Account", "Account_BO", "com.ibm.websphere.samples.scheduler.accountreportejb.AccountBean", tmpColumnDefs1, keyColumnNames1);
		
		/******* VIEW *********/
   	   	String tmpSelectVariables[] = null;
   	   	String tmpFromVariables[] = null;
   	   	String tmpWhereInputConditions[] = null;
   	   	// The view "Account_Account_BO" reads through the alias "Account_Account1_Alias" and
   	   	// selects the four columns in the order getExtractor expects. The select, from and where
   	   	// arrays are passed as null alongside the full query string.
   	   	metadata[3] = new OSQLExternalCatalogView("Account", "Account_Account_BO", "Account_Account1_Alias", tmpSelectVariables, tmpFromVariables, "select t1.ACCOUNTNUMBER,t1.BALANCE,t1.DESCRIPTION,t1.OWNERNAME from _this t1", null, tmpWhereInputConditions, 0, null);
   	   	metadata[4] = new OSQLExternalSysApplOptions(13, true);
   		return metadata;
   	}
   	/**
   	 * Builds the specs in a fixed order and returns them in one list. Each spec pairs an
   	 * interaction spec, which names a function in the function set, with a spec name and an input
   	 * record name. Several specs share a spec name and differ in function name and flags. Four use
   	 * "Store", and two each use "FindByPrimaryKey", "FindAllAccounts" and "ReadReadChecking".
   	 */
   	public Collection createDataAccessSpecs() throws ResourceException
	{
	   	// Exactly twelve specs are added below, so the list never has to grow. Adding a thirteenth
	   	// still works, but it resizes the list.
	   	int initialSize = 12;
		Collection dataAccessSpecs = new ArrayList(initialSize);
		
		/************* create ***************/
		EJBDataAccessSpec ejbDataAccessSpec1 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec1 = new WSInteractionSpecImpl();
		interactionSpec1.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec1.setFunctionName("Create");
		ejbDataAccessSpec1.setInteractionSpec(interactionSpec1);
		ejbDataAccessSpec1.setSpecName("Create");
		ejbDataAccessSpec1.setInputRecordName("Create");
		
		ejbDataAccessSpec1.setOptimistic(false);
		
		// The setType codes used below are 1 for create, 3 for remove, 2 for store, 8 for find by
		// key, 4 for find all, 10 for read checking and 0 for partial store. They are passed to
		// the runtime as they stand.
		ejbDataAccessSpec1.setType(1);
		String[] tableNames1 = new String[1];
		tableNames1[0] = "Account";
		// Each spec gets its own new single-element array naming the "Account" table.
		ejbDataAccessSpec1.setQueryScope(tableNames1);
		dataAccessSpecs.add(ejbDataAccessSpec1);
		
		/******************** delete ********************/
		EJBDataAccessSpec ejbDataAccessSpec2 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec2 = new WSInteractionSpecImpl();
		interactionSpec2.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec2.setFunctionName("Remove");
		ejbDataAccessSpec2.setInteractionSpec(interactionSpec2);
		ejbDataAccessSpec2.setSpecName("Remove");
		ejbDataAccessSpec2.setInputRecordName("Remove");
		ejbDataAccessSpec2.setOptimistic(false);
		
		// Remove has no extractor or read flags, since it returns no rows to map.
		ejbDataAccessSpec2.setType(3);
		String[] tableNames2 = new String[1];
		tableNames2[0] = "Account";
		ejbDataAccessSpec2.setQueryScope(tableNames2);
		dataAccessSpecs.add(ejbDataAccessSpec2);
		
		/*************** update ******************/
		EJBDataAccessSpec ejbDataAccessSpec3 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec3 = new WSInteractionSpecImpl();
		interactionSpec3.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec3.setFunctionName("Store");
		ejbDataAccessSpec3.setInteractionSpec(interactionSpec3);
		ejbDataAccessSpec3.setSpecName("Store");
		ejbDataAccessSpec3.setInputRecordName("Store");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec3.setOptimistic(false);
		
		ejbDataAccessSpec3.setType(2);
		String[] tableNames3 = new String[1];
		tableNames3[0] = "Account";
		ejbDataAccessSpec3.setQueryScope(tableNames3);
		dataAccessSpecs.add(ejbDataAccessSpec3);
		
		/*************** update using OCC *****************/
		EJBDataAccessSpec ejbDataAccessSpec3a = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec3a = new WSInteractionSpecImpl();
		interactionSpec3a.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec3a.setFunctionName("StoreUsingOCC");
		ejbDataAccessSpec3a.setInteractionSpec(interactionSpec3a);
		ejbDataAccessSpec3a.setSpecName("Store");
		ejbDataAccessSpec3a.setInputRecordName("Store");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec3a.setOptimistic(true);
		
		ejbDataAccessSpec3a.setType(2);
		String[] tableNames3a = new String[1];
		tableNames3a[0] = "Account";
		ejbDataAccessSpec3a.setQueryScope(tableNames3a);
		dataAccessSpecs.add(ejbDataAccessSpec3a);
		
		/**************** find by pk ********************/
		EJBDataAccessSpec ejbDataAccessSpec4 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec4 = new WSInteractionSpecImpl();
		interactionSpec4.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec4.setFunctionName("FindByPrimaryKey");
		ejbDataAccessSpec4.setInteractionSpec(interactionSpec4);
		ejbDataAccessSpec4.setSpecName("FindByPrimaryKey");
		ejbDataAccessSpec4.setInputRecordName("FindByPrimaryKey");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec4.setOptimistic(false);
		
		ejbDataAccessSpec4.setType(8);
		String[] tableNames4 = new String[1];
		tableNames4[0] = "Account";
		ejbDataAccessSpec4.setQueryScope(tableNames4);
		// Read access true marks the plain finder. The next spec repeats it with read access false
		// and the FindByPrimaryKey444Update function.
		ejbDataAccessSpec4.setReadAccess(true);
		
		// A primary key lookup expects one row, so it is marked as a single result with no
		// duplicates, unlike the find-all specs below.
		ejbDataAccessSpec4.setAllowDuplicates(false);
		ejbDataAccessSpec4.setContainsDuplicates(false);
		ejbDataAccessSpec4.setSingleResult(true);
		// Wraps a new extractor from getExtractor, so this finder takes the key from position 1
		// and bean data from positions 1 to 4 of each row.
		ejbDataAccessSpec4.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(ejbDataAccessSpec4);
		
		/************* find by pk update ****************/
		EJBDataAccessSpec ejbDataAccessSpec4a = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec4a = new WSInteractionSpecImpl();
		interactionSpec4a.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec4a.setFunctionName("FindByPrimaryKey444Update");
		ejbDataAccessSpec4a.setInteractionSpec(interactionSpec4a);
		ejbDataAccessSpec4a.setSpecName("FindByPrimaryKey");
		ejbDataAccessSpec4a.setInputRecordName("FindByPrimaryKey");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec4a.setOptimistic(false);
		
		ejbDataAccessSpec4a.setType(8);
		String[] tableNames4a = new String[1];
		tableNames4a[0] = "Account";
		ejbDataAccessSpec4a.setQueryScope(tableNames4a);
		ejbDataAccessSpec4a.setReadAccess(false);
		
		ejbDataAccessSpec4a.setAllowDuplicates(false);
		ejbDataAccessSpec4a.setContainsDuplicates(false);
		ejbDataAccessSpec4a.setSingleResult(true);
		ejbDataAccessSpec4a.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(ejbDataAccessSpec4a);
		
		/***************** find all ****************/
		EJBDataAccessSpec ejbDataAccessSpec5 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec5 = new WSInteractionSpecImpl();
		interactionSpec5.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec5.setFunctionName("FindAllAccounts");
		ejbDataAccessSpec5.setInteractionSpec(interactionSpec5);
		ejbDataAccessSpec5.setSpecName("FindAllAccounts");
		ejbDataAccessSpec5.setInputRecordName("FindAllAccounts");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec5.setOptimistic(false);
		
		// Find all returns a collection: single result is false, and duplicates are both allowed
		// and expected.
		ejbDataAccessSpec5.setType(4);
		String[] tableNames5 = new String[1];
		tableNames5[0] = "Account";
		ejbDataAccessSpec5.setQueryScope(tableNames5);
		ejbDataAccessSpec5.setReadAccess(true);
		
		ejbDataAccessSpec5.setAllowDuplicates(true);
		ejbDataAccessSpec5.setContainsDuplicates(true);
		ejbDataAccessSpec5.setSingleResult(false);
		ejbDataAccessSpec5.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(ejbDataAccessSpec5);
		
		/***************** find all update ****************/
		EJBDataAccessSpec ejbDataAccessSpec5a = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec5a = new WSInteractionSpecImpl();
		interactionSpec5a.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec5a.setFunctionName("FindAllAccounts444Update");
		ejbDataAccessSpec5a.setInteractionSpec(interactionSpec5a);
		ejbDataAccessSpec5a.setSpecName("FindAllAccounts");
		ejbDataAccessSpec5a.setInputRecordName("FindAllAccounts");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec5a.setOptimistic(false);
		
		ejbDataAccessSpec5a.setType(4);
		String[] tableNames5a = new String[1];
		tableNames5a[0] = "Account";
		ejbDataAccessSpec5a.setQueryScope(tableNames5a);
		// Identical to the FindAllAccounts spec above except for the function name and read access
		// false.
		ejbDataAccessSpec5a.setReadAccess(false);
		
		ejbDataAccessSpec5a.setAllowDuplicates(true);
		ejbDataAccessSpec5a.setContainsDuplicates(true);
		ejbDataAccessSpec5a.setSingleResult(false);
		ejbDataAccessSpec5a.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(ejbDataAccessSpec5a);
		
		/******************* read checking ******************/
		EJBDataAccessSpec ejbDataAccessSpec6 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec6 = new WSInteractionSpecImpl();
		interactionSpec6.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec6.setFunctionName("ReadReadChecking");
		ejbDataAccessSpec6.setInteractionSpec(interactionSpec6);
		ejbDataAccessSpec6.setSpecName("ReadReadChecking");
	    ejbDataAccessSpec6.setInputRecordName("ReadReadChecking");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec6.setOptimistic(true);
		
		ejbDataAccessSpec6.setType(10);
		String[] tableNames6 = new String[1];
		tableNames6[0] = "Account";
		ejbDataAccessSpec6.setQueryScope(tableNames6);
		dataAccessSpecs.add(ejbDataAccessSpec6);
		
		/*************** read checking with FOR UPDATE ********************/
		EJBDataAccessSpec ejbDataAccessSpec6a = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec6a = new WSInteractionSpecImpl();
		interactionSpec6a.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec6a.setFunctionName("ReadReadCheckingForUpdate");
		ejbDataAccessSpec6a.setInteractionSpec(interactionSpec6a);
		ejbDataAccessSpec6a.setSpecName("ReadReadChecking");
	    ejbDataAccessSpec6a.setInputRecordName("ReadReadChecking");
	    
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec6a.setOptimistic(false);
		
		ejbDataAccessSpec6a.setType(10);
		String[] tableNames6a = new String[1];
		tableNames6a[0] = "Account";
		ejbDataAccessSpec6a.setQueryScope(tableNames6a);
		dataAccessSpecs.add(ejbDataAccessSpec6a);
		
		/***************** partial store ******************/
		EJBDataAccessSpec ejbDataAccessSpec7 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec7 = new WSInteractionSpecImpl();
		interactionSpec7.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec7.setFunctionName("PartialStore");
		ejbDataAccessSpec7.setInteractionSpec(interactionSpec7);
		
		// "PartialStore" uses the same spec name and input record as "Store".
		ejbDataAccessSpec7.setSpecName("Store");
		ejbDataAccessSpec7.setInputRecordName("Store");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec7.setOptimistic(false);
		
		ejbDataAccessSpec7.setType(0);
		// The IS_PARTIAL_UPDATE property and type 0 instead of 2 are what set this spec apart from
		// the full store spec of the same name.
		ejbDataAccessSpec7.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		String[] tableNames7 = new String[1];
		tableNames7[0] = "Account";
		ejbDataAccessSpec7.setQueryScope(tableNames7);
		dataAccessSpecs.add(ejbDataAccessSpec7);
		
		/**************** partial store using OCC *************/
		EJBDataAccessSpec ejbDataAccessSpec7a = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec7a = new WSInteractionSpecImpl();
		interactionSpec7a.setFunctionSetName("com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1.AccountBeanFunctionSet_c0786fc0");
		interactionSpec7a.setFunctionName("PartialStoreUsingOCC");
		ejbDataAccessSpec7a.setInteractionSpec(interactionSpec7a);
		
		// "PartialStoreUsingOCC" uses the same spec name and input record as "Store".
		ejbDataAccessSpec7a.setSpecName("Store");
		ejbDataAccessSpec7a.setInputRecordName("Store");
		
		//false:pessimistic, true:optimistic
		ejbDataAccessSpec7a.setOptimistic(true);
		
		ejbDataAccessSpec7a.setType(0);
		ejbDataAccessSpec7a.setProperty("IS_PARTIAL_UPDATE", Boolean.TRUE);
		String[] tableNames7a = new String[1];
		tableNames7a[0] = "Account";
		ejbDataAccessSpec7a.setQueryScope(tableNames7a);
		dataAccessSpecs.add(ejbDataAccessSpec7a);
		
		return dataAccessSpecs;
	}
	/**
	 * Puts the same two flags on every call, so after the first call repeated calls leave the map
	 * unchanged. It returns the field itself, not a copy. Entries a caller adds under other keys
	 * stay in this binding, while these two keys are reset to false on each call.
	 */
	public HashMap getProperties()
	{
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;
	}
	/**
	 * The map must exist before getProperties runs, since that method calls put on the field
	 * directly and would throw a NullPointerException on a null map.
	 */
	public AccountBeanAdaptorBinding_c0786fc0()
	{
		properties = new HashMap<String, Object>();
		properties.put("VERSION", "7.0.0.0");
	}
	
}
