/*
 * Maps named CCI interactions onto JDBC statements against the CEI.CEI_T_CAT_EXT2CATMAP table,
 * whose rows tie a GUID key to an event source category and an extension name. execute looks up
 * the interaction's function name in functionHash and dispatches to one handler, passing the
 * caller data on as the managed connection. Every handler prepares its SQL through the inherited
 * adapter base, binds positional values from the IndexedRecord, and runs it. Non-finder handlers
 * give the statement back in a finally block, while finders hand their still-open result set to
 * createCCIRecord. The two partial-store handlers share a lazily loaded update template list that
 * builds SQL for only the changed columns.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DERBY_V100_1.RdbRuntimeUpdateTemplate;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Holds no per-call state; its only fields are functionHash, filled once in the constructor, and
 * updateTemplateList, filled on the first partial store.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc
extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase
implements DataAccessFunctionSet {

	/**
	 * Maps each function name to a dispatch number. execute switches on that number, so each key
	 * here must match a case label there and a name callers put in the interaction spec.
	 */
	private java.util.HashMap functionHash;

	/**
	 * The column order here fixes the record layout for the row operations: record index 0 is the
	 * GUID, 1 the category and 2 the extension name.
	 */
	private static String CreateQuery_0 = "INSERT INTO CEI.CEI_T_CAT_EXT2CATMAP (GUID, EVENT_SOURCE_CAT, CBE_EXTENSION_NAME) VALUES (?, ?, ?)";

	/**
	 * Remove treats zero deleted rows as a missing entity.
	 */
	private static String RemoveQuery_0 = "DELETE FROM CEI.CEI_T_CAT_EXT2CATMAP  WHERE GUID = ?";

	/**
	 * The key is the third placeholder, after the two SET columns, which is why Store binds record
	 * index 0 to parameter 3.
	 */
	private static String StoreQuery_0 = "UPDATE CEI.CEI_T_CAT_EXT2CATMAP  SET EVENT_SOURCE_CAT = ?, CBE_EXTENSION_NAME = ? WHERE GUID = ?";

	/**
	 * Same text as StoreQuery_0, so the OCC variant also matches on GUID alone.
	 */
	private static String StoreOCCQuery_0 = "UPDATE CEI.CEI_T_CAT_EXT2CATMAP  SET EVENT_SOURCE_CAT = ?, CBE_EXTENSION_NAME = ? WHERE GUID = ?";

	/**
	 * Exact match on extension name, with rows sorted by category.
	 */
	private static String findByCbeExtensionNameQuery_0 = " select  q1.\"GUID\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"CBE_EXTENSION_NAME\" from CEI.CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc";

	/**
	 * Both filters use LIKE with backslash as the escape character; the doubled backslash in the
	 * Java literal becomes a single one in SQL. A caller must therefore prefix a literal percent
	 * or underscore with a backslash. The first placeholder is the extension-name pattern and the
	 * second the category pattern.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.\"GUID\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"CBE_EXTENSION_NAME\" from CEI.CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc";

	private static String FindByPrimaryKeyQuery_0 = " SELECT T1.GUID, T1.EVENT_SOURCE_CAT, T1.CBE_EXTENSION_NAME FROM CEI.CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";

	/**
	 * FOR UPDATE asks the database to lock the matched row until the transaction ends.
	 */
	private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.GUID, T1.EVENT_SOURCE_CAT, T1.CBE_EXTENSION_NAME FROM CEI.CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE ";

	/**
	 * Matches one category and one extension name exactly, with no ORDER BY, so row order is left
	 * to the database.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.\"GUID\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"CBE_EXTENSION_NAME\" from CEI.CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?) ";

	/**
	 * The lock clause names EVENT_SOURCE_CAT as the column to be updated.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.\"GUID\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"CBE_EXTENSION_NAME\" from CEI.CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  for update of \"EVENT_SOURCE_CAT\"";

	private static String findByEventSourceCategoryQuery_0 = " select  q1.\"GUID\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"CBE_EXTENSION_NAME\" from CEI.CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc";

	/**
	 * Selects a constant, so the result can only tell whether a row with this GUID exists.
	 */
	private static String ReadReadQuery_0 = " SELECT 1 FROM CEI.CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";

	private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI.CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE ";

	/**
	 * Inserts one row from the three record values. A null value is bound as SQL NULL of type
	 * VARCHAR instead of being passed to setString. An insert that reports zero rows is turned
	 * into a wrapped NoSuchEntityException.
	 */
	public void Create(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, CreateQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(2, I_1);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			String I_2 = (String) idxREC.get(2);
			if (I_2 != null) {
				stmt.setString(3, I_2);
			} else {
				stmt.setNull(3, Types.VARCHAR);
			}

			int count = executeUpdate(managedConnection, stmt, CreateQuery_0);
			if (count == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (java.sql.SQLException e) {
			// Only SQLException is wrapped here. A ClassCastException from a record value that is
			// not a String, or any other runtime exception, leaves the method unwrapped.
			throw createResourceException(e, this.getClass());
		}
		finally {
			// Runs on success and on failure, so the statement always goes back to the adapter. An
			// SQLException raised while returning it is swallowed so it cannot replace the
			// exception already in flight.
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Deletes by the GUID in record index 0. A null key is bound as NULL, and under SQL equality
	 * that matches no row, so the zero count raises NoSuchEntityException.
	 */
	public void Remove(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, RemoveQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			int count = executeUpdate(managedConnection, stmt, RemoveQuery_0);
			if (count == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Rewrites both non-key columns of the row keyed by record index 0. Binding follows the
	 * placeholder order of StoreQuery_0, not record order: index 1 goes to parameter 1, index 2 to
	 * parameter 2 and index 0 to parameter 3. Zero updated rows raise NoSuchEntityException.
	 */
	public void Store(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, StoreQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(3, I_0);
			} else {
				stmt.setNull(3, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(1, I_1);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_2 = (String) idxREC.get(2);
			if (I_2 != null) {
				stmt.setString(2, I_2);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			int count = executeUpdate(managedConnection, stmt, StoreQuery_0);
			if (count == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Binds and runs exactly as Store does, using StoreOCCQuery_0.
	 */
	public void StoreUsingOCC(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, StoreOCCQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(3, I_0);
			} else {
				stmt.setNull(3, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(1, I_1);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_2 = (String) idxREC.get(2);
			if (I_2 != null) {
				stmt.setString(2, I_2);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			// The old record is fetched, but its OCC data is not used in the update.
			wsinteractionspec.getOldRecord();

			int count = executeUpdate(managedConnection, stmt, StoreOCCQuery_0);
			if (count == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Here record index 0 holds the extension name, not the GUID. The statement goes back to the
	 * adapter only when something fails. On success it stays open because queryResult still reads
	 * from it.
	 */
	public javax.resource.cci.Record FindByCbeExtensionName(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, findByCbeExtensionNameQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, findByCbeExtensionNameQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		// Sits outside the try, so an exception while building the record does not trigger the
		// statement return above.
		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Binds record index 0 as the extension-name pattern and index 1 as the category pattern. A
	 * null pattern becomes NULL, and LIKE against NULL matches no row, so the result is empty
	 * rather than an error.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(2, I_1);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Looks up a row by the GUID in record index 0. An absent key is not reported here as an
	 * error; the empty result set is passed on as it is.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, FindByPrimaryKeyQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, FindByPrimaryKeyQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Same binding and cleanup as FindByPrimaryKey, but it runs the FOR UPDATE query, so the
	 * matched row is locked for the caller's transaction.
	 */
	public javax.resource.cci.Record FindByPrimaryKey444Update(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, FindByPrimaryKeyForUpdateQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, FindByPrimaryKeyForUpdateQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Index 0 is the extension name and index 1 the category, matching the two placeholders in
	 * that order.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(2, I_1);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Takes the same inputs as FindByCbeExtensionNameAndEventSourceCategory, but the for update
	 * clause locks the matched rows.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory444Update(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			String I_1 = (String) idxREC.get(1);
			if (I_1 != null) {
				stmt.setString(2, I_1);
			} else {
				stmt.setNull(2, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/**
	 * Record index 0 is the category, and matches come back ordered by extension name.
	 */
	public javax.resource.cci.Record FindByEventSourceCategory(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {
		PreparedStatement stmt = null;
		java.sql.ResultSet queryResult = null;

		try {
			stmt = prepareStatement(managedConnection, findByEventSourceCategoryQuery_0);
			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			queryResult = executeQuery(managedConnection, stmt, findByEventSourceCategoryQuery_0);
		} catch (Throwable e) {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}

			/*
			 * Make sure that original exception isn't lost and that, if the 
			 * exception gets translated, it's done so to a ResourceException or
			 * its subclass.
			 */ 
			throw createResourceException(e,this.getClass());       
		}

		return createCCIRecord(managedConnection, queryResult);

	}




	/*
	 * Method to initialize the hashmap with the index of the function.
	 */

	public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc() {
		// Fifteen names map to 0 through 14, one for each case in execute. The constructor
		// argument is only an initial capacity.
		functionHash = new HashMap(15);
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByCbeExtensionName", new Integer(4));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKey444Update", new Integer(7));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategory", new Integer(8));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update", new Integer(9));
		functionHash.put("FindByEventSourceCategory", new Integer(10));
		functionHash.put("ReadReadChecking", new Integer(11));
		functionHash.put("ReadReadCheckingForUpdate", new Integer(12));
		// The two partial-store names are dispatched like the rest, but their handlers build SQL
		// at run time from the update template.
		functionHash.put("PartialStore", new Integer(13));
		functionHash.put("PartialStoreUsingOCC", new Integer(14));
	}

	/*
	 * Method to execute the function and to invoke the correct operation
	 */

	public Record execute(WSInteractionSpec wsinteractionspec, IndexedRecord idxREC,
			Object callerData) throws ResourceException {
		String function = wsinteractionspec.getFunctionName();
		// Stays null for every write and read-check handler; only cases 4 to 10 assign it.
		Record result = null;

		// For an unmapped function name, get returns null and the unboxing throws
		// NullPointerException before any handler runs. The default branch is therefore reached
		// only for a number no case names, and the constructor never stores one.
		switch (((Integer)functionHash.get(function)).intValue()){

		case 0:
			// callerData is passed to each handler as its managed connection argument.
			Create(idxREC, callerData, wsinteractionspec);
			break;

		case 1:
			Remove(idxREC, callerData, wsinteractionspec);
			break;

		case 2:
			Store(idxREC, callerData, wsinteractionspec);
			break;

		case 3:
			StoreUsingOCC(idxREC, callerData, wsinteractionspec);
			break;

		case 4:
			result = FindByCbeExtensionName(idxREC, callerData, wsinteractionspec);
			break;

		case 5:
			result = FindByCbeExtensionNameAndEventSourceCategoryPatterns(idxREC, callerData, wsinteractionspec);
			break;

		case 6:
			result = FindByPrimaryKey(idxREC, callerData, wsinteractionspec);
			break;

		case 7:
			result = FindByPrimaryKey444Update(idxREC, callerData, wsinteractionspec);
			break;

		case 8:
			result = FindByCbeExtensionNameAndEventSourceCategory(idxREC, callerData, wsinteractionspec);
			break;

		case 9:
			result = FindByCbeExtensionNameAndEventSourceCategory444Update(idxREC, callerData, wsinteractionspec);
			break;

		case 10:
			result = FindByEventSourceCategory(idxREC, callerData, wsinteractionspec);
			break;

		case 11:
			ReadReadChecking(idxREC, callerData, wsinteractionspec);
			break;

		case 12:
			ReadReadCheckingForUpdate(idxREC, callerData, wsinteractionspec);
			break;

		case 13:
			PartialStore(idxREC, callerData, wsinteractionspec);
			break;

		case 14:
			PartialStoreUsingOCC(idxREC, callerData, wsinteractionspec);
			break;
			
		default:
			break;     
		}

		return result;
	}


	/**
	 * Runs the existence query for the GUID in record index 0 but never reads the result set.
	 * Success means only that no SQLException occurred, so a missing row does not fail this
	 * method.
	 */
	public void ReadReadChecking(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, ReadReadQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			executeQuery(managedConnection, stmt, ReadReadQuery_0);
		}catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{
				if(stmt != null){
					returnPreparedStatement(managedConnection, stmt);   
				}	
			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Same check as ReadReadChecking, but with FOR UPDATE, so a matching row is locked for the
	 * caller's transaction. The statement itself is still returned in finally.
	 */
	public void ReadReadCheckingForUpdate(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			stmt = prepareStatement(managedConnection, ReadReadForUpdateQuery_0);

			String I_0 = (String) idxREC.get(0);
			if (I_0 != null) {
				stmt.setString(1, I_0);
			} else {
				stmt.setNull(1, Types.VARCHAR);
			}

			executeQuery(managedConnection, stmt, ReadReadForUpdateQuery_0);
		}catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{
				if(stmt != null){
					returnPreparedStatement(managedConnection, stmt);   
				}	
			} catch (SQLException sqle) { 
			}
		}			

	}	

	/**
	 * Loaded on first use by either partial-store handler and kept for the object's lifetime. Both
	 * handlers read only element 0.
	 */
	private java.util.List updateTemplateList = null;

	/**
	 * Replaces the list with whatever the helper's static getUpdateTemplates returns. It is called
	 * only while the list is still null.
	 */
	private void initializeUpdateTemplates() throws javax.resource.ResourceException {
		updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
	}

	/**
	 * Updates only the columns flagged in the spec's changed-field array. When the template yields
	 * a null query, the method returns without touching the database, and the finally block sees a
	 * null statement.
	 */
	public void PartialStore(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			boolean[] changedFieldsIndexes = wsinteractionspec.getChangedFieldsIndexes();
			if(updateTemplateList == null){
				initializeUpdateTemplates();
			}

			RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate)updateTemplateList.get(0);
			// The template decides from the flags which SET clauses appear. The binding below must
			// place values in the same order the template emits them.
			String nativeQuery = updateTemplate.nativeQuery(changedFieldsIndexes);

			if(nativeQuery != null){
				stmt = prepareStatement(managedConnection, nativeQuery);

				// Placeholders are numbered with a running index because their positions shift
				// with the number of changed columns.
				int index = 1;

				// Flag 1 pairs with record index 1 and is bound first; flag 0 pairs with record
				// index 2 and comes next. Example: with only flag 0 set, index 2 goes to parameter
				// 1 and the GUID to parameter 2. With both flags set, the GUID lands at parameter
				// 3.
				if(changedFieldsIndexes[1]) {
					String I_1 = (String) idxREC.get(1);
					if (I_1 != null) {
						stmt.setString(index, I_1);
					} else {
						stmt.setNull(index, Types.VARCHAR);
					}
					index++;
				} 

				if(changedFieldsIndexes[0]) {
					String I_2 = (String) idxREC.get(2);
					if (I_2 != null) {
						stmt.setString(index, I_2);
					} else {
						stmt.setNull(index, Types.VARCHAR);
					}
					index++;
				} 

				// The GUID is bound last as the WHERE key, at whatever position the changed
				// columns left.
				String I_3 = (String) idxREC.get(0);
				stmt.setString(index, I_3);
				index++;

				// As in Store, zero updated rows raise NoSuchEntityException.
				int count = executeUpdate(managedConnection, stmt, nativeQuery);
				if (count == 0)
					throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}



	/**
	 * Identical in every step to PartialStore, including the shared template list, element 0 and
	 * the binding order. Nothing is read from the spec except the changed-field array.
	 */
	public void PartialStoreUsingOCC(IndexedRecord idxREC, Object managedConnection, WSInteractionSpec wsinteractionspec)
	throws ResourceException {

		PreparedStatement stmt = null;
		try {

			boolean[] changedFieldsIndexes = wsinteractionspec.getChangedFieldsIndexes();
			if(updateTemplateList == null){
				initializeUpdateTemplates();
			}

			RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate)updateTemplateList.get(0);
			String nativeQuery = updateTemplate.nativeQuery(changedFieldsIndexes);

			if(nativeQuery != null){
				stmt = prepareStatement(managedConnection, nativeQuery);

				int index = 1;

				// The flag-to-record pairing matches PartialStore: flag 1 with index 1, then flag
				// 0 with index 2.
				if(changedFieldsIndexes[1]) {
					String I_1 = (String) idxREC.get(1);
					if (I_1 != null) {
						stmt.setString(index, I_1);
					} else {
						stmt.setNull(index, Types.VARCHAR);
					}
					index++;
				} 

				if(changedFieldsIndexes[0]) {
					String I_2 = (String) idxREC.get(2);
					if (I_2 != null) {
						stmt.setString(index, I_2);
					} else {
						stmt.setNull(index, Types.VARCHAR);
					}
					index++;
				} 

				// The key is bound after the optional columns, exactly as in PartialStore, so its
				// parameter number again depends on how many flags were set.
				String I_3 = (String) idxREC.get(0);
				stmt.setString(index, I_3);
				index++;

				// The query text passed here is the one the template built, the same string that
				// was prepared above.
				int count = executeUpdate(managedConnection, stmt, nativeQuery);
				if (count == 0)
					throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (java.sql.SQLException e) {
			throw createResourceException(e, this.getClass());
		}
		finally {
			try{

				if(stmt != null)
				{
					returnPreparedStatement(managedConnection, stmt);   
				}	

			} catch (SQLException sqle) { 
			}
		}			

	}


}
