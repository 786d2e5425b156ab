/*
 * Runs the insert, delete, update, finder and row-check SQL for the cei_t_cat_ext2catmap table on
 * SQL Server, taking parameters from a CCI IndexedRecord. A caller invokes execute with an
 * interaction spec whose function name is looked up in functionHash and dispatched to one method
 * of the same name. Each method prepares a statement through the inherited adapter helpers, binds
 * strings (or typed VARCHAR nulls), runs it and hands the statement back. Write methods turn a
 * zero row count into a wrapped NoSuchEntityException, and finders return a Record built from the
 * ResultSet. The two partial-store methods share a template list that is loaded on first use and
 * then kept for every later call.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V7_1.RdbRuntimeUpdateTemplate;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Inherits prepareStatement, executeUpdate, executeQuery, returnPreparedStatement, createCCIRecord
 * and createResourceException from the adapter base, so every SQL call and error wrap goes through
 * that class.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc extends WSResourceAdapterBase implements DataAccessFunctionSet {

	
	/**
	 * Maps each function name to the case number used by the switch in execute; it is filled once
	 * in the constructor and only read afterwards, so a name added here also needs a matching case
	 * and method.
	 */
	private HashMap functionHash;
	
	
	/**
	 * Columns are listed guid first, while the record holds guid at index 2, so Create binds
	 * record fields out of order.
	 */
	private static String CreateQuery_0 = "INSERT INTO cei_t_cat_ext2catmap (guid, cbe_extension_name, event_source_cat) VALUES (?, ?, ?)";
	private static String RemoveQuery_0 = "DELETE FROM cei_t_cat_ext2catmap  WHERE guid = ?";
	private static String StoreQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
	/**
	 * Same text as StoreQuery_0, which is why StoreUsingOCC binds its parameters exactly as Store
	 * does.
	 */
	private static String StoreOCCQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
	private static String findByCbeExtensionNameQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  order by  q1.event_source_cat asc";
	/**
	 * The Java literal '\\' reaches SQL as a single backslash, so callers can escape % and _ in
	 * the two LIKE patterns with a backslash.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name LIKE ? ESCAPE '\\')  and  ( q1.event_source_cat LIKE ? ESCAPE '\\')  order by  q1.event_source_cat asc,  q1.cbe_extension_name asc";
	private static String FindByPrimaryKeyQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
	/**
	 * UPDLOCK with ROWLOCK makes SQL Server take an update lock on just the matched row, held
	 * until the enclosing transaction ends.
	 */
	private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.guid = ?";
	private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) ";
	private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 WITH (UPDLOCK,ROWLOCK) where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) ";
	private static String findByEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.event_source_cat = ?)  order by  q1.cbe_extension_name asc";
	/**
	 * Selects only a constant, so running it tells whether the guid row can be read without
	 * fetching any column data.
	 */
	private static String ReadReadQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
	private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.guid = ?";


	
	/**
	 * Stays null until the first PartialStore or PartialStoreUsingOCC call fills it; both methods
	 * then reuse the same list.
	 */
	private List	updateTemplateList = null;

	/**
	 * Inserts one row, reading the record as index 0 extension name, index 1 event source category
	 * and index 2 guid; a null field is stored as SQL NULL.
	 */
	public void Create (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, CreateQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				// Record index 0 (extension name) fills the second placeholder because the INSERT
				// column list starts with guid.
				ps.setString(2, o0);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(3, o1);
			}
			else {
				ps.setNull(3, Types.VARCHAR);
			}
			

			
			String o2 = (String) inputRecord.get(2);
			if (o2 != null) {
			
				// The guid at record index 2 goes into placeholder 1, the first column of the
				// INSERT.
				ps.setString(1, o2);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			int rows = executeUpdate(conn, ps, CreateQuery_0);
			// An insert that reports zero affected rows is treated like a missing entity and
			// surfaces as a ResourceException wrapping NoSuchEntityException.
			if (rows == 0) 
				throw createResourceException(new NoSuchEntityException(), this.getClass());
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			// A failure while handing back the statement is dropped so that it cannot replace the
			// exception already leaving the try block.
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Deletes by guid, which it takes from record index 2 even though that is the only parameter,
 * matching the bean record layout used by Create and Store.
 */
public void Remove (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, RemoveQuery_0);
			String o0 = (String) inputRecord.get(2);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			// Deleting a guid that does not exist affects zero rows and therefore raises the
			// wrapped NoSuchEntityException.
			int rows = executeUpdate(conn, ps, RemoveQuery_0);
			if (rows == 0) 
				throw createResourceException(new NoSuchEntityException(), this.getClass());
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Updates the name and category of the row whose guid is at record index 2; here record order and
 * placeholder order agree, so index i binds placeholder i+1.
 */
public void Store (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, StoreQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(2, o1);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			

			
			String o2 = (String) inputRecord.get(2);
			if (o2 != null) {
			
				ps.setString(3, o2);
			}
			else {
				ps.setNull(3, Types.VARCHAR);
			}
			

			int rows = executeUpdate(conn, ps, StoreQuery_0);
			if (rows == 0) 
				throw createResourceException(new NoSuchEntityException(), this.getClass());
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Runs the same UPDATE and binding as Store, and likewise fails with the wrapped
 * NoSuchEntityException when the guid matches no row.
 */
public void StoreUsingOCC (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, StoreOCCQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(2, o1);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			

			
			String o2 = (String) inputRecord.get(2);
			if (o2 != null) {
			
				ps.setString(3, o2);
			}
			else {
				ps.setNull(3, Types.VARCHAR);
			}
			

			iSpec.getOldRecord();
			
			int rows = executeUpdate(conn, ps, StoreOCCQuery_0);
			if (rows == 0) 
				throw createResourceException(new NoSuchEntityException(), this.getClass());
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Finds every row with the extension name at record index 0, ordered by event source category; the
 * input record here holds query parameters, not the bean layout.
 */
public Record FindByCbeExtensionName (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, findByCbeExtensionNameQuery_0);
		}
		catch (Throwable x) {
			
			// The statement is handed back only on failure; on success it stays open with its
			// ResultSet, which is passed on to createCCIRecord.
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			// Catching Throwable means even runtime errors such as a failed cast of a record field
			// leave as a ResourceException after the statement is handed back.
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Record index 0 and 1 are LIKE patterns for extension name and category, so % and _ act as
 * wildcards unless escaped with a backslash; results sort by category, then name.
 */
public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(2, o1);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Looks up one row by guid, which for finders sits at record index 0, not at index 2 as in the
 * write methods.
 */
public Record FindByPrimaryKey (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, FindByPrimaryKeyQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, FindByPrimaryKeyQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Reads the same row as FindByPrimaryKey but through the locking query, so the row stays
 * update-locked for the rest of the transaction.
 */
public Record FindByPrimaryKey444Update (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, FindByPrimaryKeyForUpdateQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, FindByPrimaryKeyForUpdateQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Exact match on both extension name (index 0) and category (index 1); the query has no ORDER BY,
 * so row order is left to the database.
 */
public Record FindByCbeExtensionNameAndEventSourceCategory (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(2, o1);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Same exact match as FindByCbeExtensionNameAndEventSourceCategory, but every matching row is
 * update-locked until the transaction ends.
 */
public Record FindByCbeExtensionNameAndEventSourceCategory444Update (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			
			String o1 = (String) inputRecord.get(1);
			if (o1 != null) {
			
				ps.setString(2, o1);
			}
			else {
				ps.setNull(2, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}
/**
 * Finds rows by event source category taken from record index 0, ordered by extension name.
 */
public Record FindByEventSourceCategory (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		ResultSet results = null;
		try {
			ps = prepareStatement(conn, findByEventSourceCategoryQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			results = executeQuery(conn, ps, findByEventSourceCategoryQuery_0);
		}
		catch (Throwable x) {
			
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
			throw createResourceException (x, this.getClass());
		}
		return createCCIRecord(conn, results);
		
	}

	/**
	 * Registers the fifteen function names with case numbers 0 to 14, the same numbers the switch
	 * in execute uses.
	 */
	public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc() {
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
functionHash.put("PartialStore", new Integer(13));
functionHash.put("PartialStoreUsingOCC", new Integer(14));


	}
	
	/**
	 * Dispatches on the spec's function name; the write and row-check methods leave result null,
	 * so only finders return a Record.
	 */
	public Record execute(WSInteractionSpec iSpec, IndexedRecord inputRecord, Object conn)
			throws ResourceException {

		Record result = null;

		String name = iSpec.getFunctionName();
		// The name must be one of the keys registered in the constructor, since the looked-up
		// Integer is unboxed directly.
		int index = ((Integer) functionHash.get(name)).intValue();

		switch (index) {
			case 0:
{ Create(inputRecord, conn, iSpec); } break;
case 1:
{ Remove(inputRecord, conn, iSpec); } break;
case 2:
{ Store(inputRecord, conn, iSpec); } break;
case 3:
{ StoreUsingOCC(inputRecord, conn, iSpec); } break;
case 4:
{ result = FindByCbeExtensionName(inputRecord, conn, iSpec); } break;
case 5:
{ result = FindByCbeExtensionNameAndEventSourceCategoryPatterns(inputRecord, conn, iSpec); } break;
case 6:
{ result = FindByPrimaryKey(inputRecord, conn, iSpec); } break;
case 7:
{ result = FindByPrimaryKey444Update(inputRecord, conn, iSpec); } break;
case 8:
{ result = FindByCbeExtensionNameAndEventSourceCategory(inputRecord, conn, iSpec); } break;
case 9:
{ result = FindByCbeExtensionNameAndEventSourceCategory444Update(inputRecord, conn, iSpec); } break;
case 10:
{ result = FindByEventSourceCategory(inputRecord, conn, iSpec); } break;
case 11:
{ ReadReadChecking(inputRecord, conn, iSpec); } break;
case 12:
{ ReadReadCheckingForUpdate(inputRecord, conn, iSpec); } break;
case 13:
{ PartialStore(inputRecord, conn, iSpec); } break;
case 14:
{ PartialStoreUsingOCC(inputRecord, conn, iSpec); } break;


			// Reached only for a registered number with no case, which currently cannot happen; it
			// falls through to return null.
			default:
				break;
		}

		return result;
	}
/**
 * Checks the guid at record index 0 by executing the existence query; it reports problems only
 * through a thrown SQLException.
 */
public void ReadReadChecking (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, ReadReadQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			// The ResultSet is not inspected, so an absent row does not raise anything here.
			executeQuery(conn, ps, ReadReadQuery_0);
			
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null)
					returnPreparedStatement(conn, ps);
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Same existence check as ReadReadChecking, but the locking query also holds an update lock on the
 * row until the transaction ends.
 */
public void ReadReadCheckingForUpdate (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, ReadReadForUpdateQuery_0);
			String o0 = (String) inputRecord.get(0);
			if (o0 != null) {
			
				ps.setString(1, o0);
			}
			else {
				ps.setNull(1, Types.VARCHAR);
			}
			

			executeQuery(conn, ps, ReadReadForUpdateQuery_0);
			
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null)
					returnPreparedStatement(conn, ps);
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Fetches the update templates from the partial-update helper and keeps them in updateTemplateList
 * for all later partial stores.
 */
private void initializeUpdateTemplates () throws ResourceException {
		updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
	}
/**
 * Updates only the fields flagged in the spec's changed-field array, where index 0 is extension
 * name and index 1 is category; the array needs at least two entries.
 */
public void PartialStore (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			
			boolean[] whichFieldChanged = iSpec.getChangedFieldsIndexes();
			
			// Templates are loaded lazily, so the first partial store pays the lookup cost and
			// later calls reuse the list.
			if (updateTemplateList == null)
				initializeUpdateTemplates();
			
			// Only the first template in the list is ever used.
			int whichTemplate = 0;

			RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(whichTemplate);
			// The template builds the UPDATE text from the changed-field flags, so its SET clause
			// must list fields in the same order they are bound below.
			String nQuery = template.nativeQuery(whichFieldChanged);
			// When the template yields no query, nothing is prepared or executed and the method
			// returns without error.
			if (nQuery != null) {
			
				ps = prepareStatement(conn, nQuery);
				
				// Placeholders are numbered in bind order: if only category changed it binds at 1
				// and guid at 2; if both changed, name is 1, category 2 and guid 3.
				int ndx = 1;
				if (whichFieldChanged[0]) {

					
					String o0 = (String) inputRecord.get(0);
					
					if (o0 != null) {
					
						ps.setString(ndx, o0);
					}
					else {
						ps.setNull(ndx, Types.VARCHAR);
					}
					 
					ndx++;
				}
				if (whichFieldChanged[1]) {

					
					String o1 = (String) inputRecord.get(1);
					
					if (o1 != null) {
					
						ps.setString(ndx, o1);
					}
					else {
						ps.setNull(ndx, Types.VARCHAR);
					}
					 
					ndx++;
				}
				


				// WHERE clause
				
				
				String o2 = (String) inputRecord.get(2);
				
				
				// The guid from record index 2 always fills the last placeholder, the one in the
				// WHERE clause, and is bound with setString without a null branch.
				ps.setString(ndx, o2);
				 
				ndx++;
				
				
				// A zero row count means no row has that guid and is raised as the wrapped
				// NoSuchEntityException.
				int rows = executeUpdate(conn, ps, nQuery);
				if (rows == 0) 
					throw createResourceException(new NoSuchEntityException(), this.getClass());
			
			}
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
/**
 * Follows PartialStore step for step, with the same template, field order and guid-last binding,
 * and shares the same lazily loaded template list.
 */
public void PartialStoreUsingOCC (IndexedRecord inputRecord, Object conn, WSInteractionSpec iSpec) throws ResourceException {
		PreparedStatement ps = null;
		try {
			
			boolean[] whichFieldChanged = iSpec.getChangedFieldsIndexes();
			
			if (updateTemplateList == null)
				initializeUpdateTemplates();
			
			int whichTemplate = 0;

			RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(whichTemplate);
			String nQuery = template.nativeQuery(whichFieldChanged);
			// As in PartialStore, a null query from the template skips the update entirely and
			// returns normally.
			if (nQuery != null) {
			
				ps = prepareStatement(conn, nQuery);
				
				int ndx = 1;
				if (whichFieldChanged[0]) {

					
					String o0 = (String) inputRecord.get(0);
					
					if (o0 != null) {
					
						ps.setString(ndx, o0);
					}
					else {
						ps.setNull(ndx, Types.VARCHAR);
					}
					 
					ndx++;
				}
				if (whichFieldChanged[1]) {

					
					String o1 = (String) inputRecord.get(1);
					
					if (o1 != null) {
					
						ps.setString(ndx, o1);
					}
					else {
						ps.setNull(ndx, Types.VARCHAR);
					}
					 
					ndx++;
				}
				


				// WHERE clause
				
				
				String o2 = (String) inputRecord.get(2);
				
				
				// The guid again takes the placeholder after the changed fields, so with one
				// changed field it is bound at 2.
				ps.setString(ndx, o2);
				 
				ndx++;
				
				
				int rows = executeUpdate(conn, ps, nQuery);
				if (rows == 0) 
					throw createResourceException(new NoSuchEntityException(), this.getClass());
			
			}
						
		}
		catch (SQLException x) {
			throw createResourceException (x, this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn, ps);
				}
			}
			catch (SQLException swallow) {
				
			}
		}
	}
}
