/*
 * Runs the SQL behind one entity's persistence operations against the cei_t_cat_eventdef table,
 * where each row is an event definition name and its optional parent name. The container calls
 * execute with an interaction spec whose function name selects one of the public methods through
 * functionHash. Each method takes its bind values from fixed positions of the IndexedRecord:
 * position 0 holds the event definition name, position 2 the parent name for full create and
 * store, and position 1 the parent name for partial stores. Writes report a zero row count as
 * NoSuchEntityException inside a ResourceException. Finders return a CCI record built from the
 * open result set.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.SYBASE_V125_1.RdbRuntimeUpdateTemplate;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Maps each function name from the interaction spec to the case number that execute switches
	 * on; it is filled once in the constructor and only read afterwards.
	 */
	private HashMap functionHash;

	/**
	 * Binds the name as parameter 1 and the parent name as parameter 2; both come from the tuple,
	 * and nulls are bound as SQL NULL.
	 */
	private static String CreateQuery_0 =
		"INSERT INTO cei_t_cat_eventdef (event_def_name, parent_name) VALUES (?, ?)";

	private static String RemoveQuery_0 =
		"DELETE FROM cei_t_cat_eventdef  WHERE event_def_name = ?";

	/**
	 * Parameter 1 is the new parent name and parameter 2 the key, so the store methods bind tuple
	 * positions in reverse order to match.
	 */
	private static String StoreQuery_0 =
		"UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?";

	private static String StoreOCCQuery_0 =
		"UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?";

	/**
	 * Finds the root definitions, those with no parent; it takes no parameters, so the tuple
	 * passed to its methods is not read.
	 */
	private static String findWhereParentNameIsNullQuery_0 =
		" select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.parent_name IS NULL ) ";

	private static String findWhereParentNameIsNullForUpdateQuery_0 =
		" select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.parent_name IS NULL )  for update ";

	private static String FindByPrimaryKeyQuery_0 =
		" SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";

	private static String FindByPrimaryKeyForUpdateQuery_0 =
		" SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";

	/**
	 * Matches names with LIKE and a backslash escape, returning rows sorted by name; for example
	 * the pattern "abc%" returns every name starting with abc, and a literal percent or underscore
	 * needs a preceding backslash.
	 */
	private static String findByNameQuery_0 =
		" select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.event_def_name LIKE ? ESCAPE '\\')  order by  q1.event_def_name asc";

	private static String findChildenByParentKey_LocalQuery_0 =
		" SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.parent_name = ?";

	private static String findChildenByParentKey_LocalForUpdateQuery_0 =
		" SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.parent_name = ?";

	/**
	 * Selects only the constant 1 for the keyed row; the read-read checks use it to touch that row
	 * without reading its columns.
	 */
	private static String ReadReadQuery_0 =
		" SELECT 1 FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";

	private static String ReadReadForUpdateQuery_0 =
		" SELECT 1 FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";

	/**
	 * Holds the partial-update templates; it stays null until the first partial store loads it,
	 * and later partial stores reuse it.
	 */
	private java.util.List updateTemplateList = null;

	//BEGIN FN ejbCreate
	public void Create(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		// Inserts one row; tuple position 0 becomes event_def_name and position 2, not position 1,
		// becomes parent_name.
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(dataAccessRequestInfo, CreateQuery_0);

			// set the CMP fields to their SQL Datatype specified
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					// A null string is bound with setNull and the VARCHAR type so the column
					// receives SQL NULL rather than failing on a null argument.
					ps.setNull(1, java.sql.Types.VARCHAR);
				}
				tempData = (String) aTuple.get(2);
				if (tempData != null) {
					ps.setString(2, tempData);
				} else {
					ps.setNull(2, java.sql.Types.VARCHAR);
				}
			}
			int updatecount = executeUpdate(dataAccessRequestInfo, ps, CreateQuery_0);
			// An insert that reports no affected rows is treated like a missing entity so callers
			// see one failure type for all writes.
			if (updatecount == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			// The statement goes back through returnPreparedStatement whether the update succeeded
			// or threw; an SQLException while returning it is dropped so it cannot hide the
			// original exception.
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

	}

	//END FN ejbCreate

	//BEGIN FN ejbRemove
	public void Remove(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		// Deletes the row whose name is tuple position 0; deleting a name that has no row yields
		// zero affected rows and therefore NoSuchEntityException.
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(dataAccessRequestInfo, RemoveQuery_0);

			// set the CMP fields to their SQL Datatype specified
			{

				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}
			}
			int updatecount = executeUpdate(dataAccessRequestInfo, ps, RemoveQuery_0);
			if (updatecount == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

	}

	//END FN ejbRemove

	//BEGIN FN ejbStore
	public void Store(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		// Rewrites parent_name for the row keyed by tuple position 0, taking the new value from
		// position 2.
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(dataAccessRequestInfo, StoreQuery_0);

			// set the CMP fields to their SQL Datatype specified
			{
				String tempData;
				// [Where CMPFields first]
				tempData = (String) aTuple.get(0);
				// The key goes to parameter 2 because it sits in the WHERE clause after the SET
				// placeholder.
				if (tempData != null) {
					ps.setString(2, tempData);
				} else {
					ps.setNull(2, java.sql.Types.VARCHAR);
				}

				tempData = (String) aTuple.get(2);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}
			int updatecount = executeUpdate(dataAccessRequestInfo, ps, StoreQuery_0);
			if (updatecount == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

		
		
	}

	public void StoreUsingOCC(IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		try {
			// Uses the optimistic-concurrency statement, but binds values exactly as Store does:
			// parent name from position 2 as parameter 1, key from position 0 as parameter 2.
			ps = prepareStatement(dataAccessRequestInfo, StoreOCCQuery_0);
			{
				
				{
					String tempData;
					// [Where CMPFields first]
					tempData = (String) aTuple.get(0);
					if (tempData != null) {
						ps.setString(2, tempData);
					} else {
						ps.setNull(2, java.sql.Types.VARCHAR);
					}

					tempData = (String) aTuple.get(2);
					if (tempData != null) {
						ps.setString(1, tempData);
					} else {
						ps.setNull(1, java.sql.Types.VARCHAR);
					}
					spec.getOldRecord();
				}
				int updatecount = executeUpdate(dataAccessRequestInfo, ps, StoreOCCQuery_0);
				if (updatecount == 0)
					throw createResourceException(new NoSuchEntityException(), this.getClass());

			}
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

		
	}
	//END FN ejbStore
	// START FN ejbFindWhereParentNameIsNull 

	public Record FindWhereParentNameIsNull(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		// Finder methods keep the statement open on success because the returned record is built
		// from its live result set; the statement is returned here only on failure.
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		
		try {
			ps = prepareStatement(dataAccessRequestInfo, findWhereParentNameIsNullQuery_0);

			rs = executeQuery(dataAccessRequestInfo, ps, findWhereParentNameIsNullQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	public Record FindWhereParentNameIsNull444Update(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		
		try {
			// Same query as FindWhereParentNameIsNull plus a FOR UPDATE clause, so the selected
			// root rows are locked for the current transaction.
			ps = prepareStatement(dataAccessRequestInfo, findWhereParentNameIsNullForUpdateQuery_0);

			rs = executeQuery(dataAccessRequestInfo, ps, findWhereParentNameIsNullForUpdateQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	//END FN ejbFindWhereParentNameIsNull
	
	//BEGIN FN ejbFindByPrimaryKey 
	public Record FindByPrimaryKey(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		

		try {
			// Looks up a single definition by name from tuple position 0; a name with no row gives
			// a record over an empty result set rather than an exception here.
			ps = prepareStatement(dataAccessRequestInfo, FindByPrimaryKeyQuery_0);

			//START: SET matched CMPFields
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}

			rs = executeQuery(dataAccessRequestInfo, ps, FindByPrimaryKeyQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	public Record FindByPrimaryKey444Update(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		

		try {
			ps = prepareStatement(dataAccessRequestInfo, FindByPrimaryKeyForUpdateQuery_0);

			//START: SET matched CMPFields
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}

			rs = executeQuery(dataAccessRequestInfo, ps, FindByPrimaryKeyForUpdateQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	//END FN ejbFindByPrimaryKey
	
	//BEGIN FN ejbFindByName 
	public Record FindByName(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		

		try {
			// Tuple position 0 carries the LIKE pattern as given; a null pattern is bound as SQL
			// NULL, and LIKE NULL matches no rows.
			ps = prepareStatement(dataAccessRequestInfo, findByNameQuery_0);

			//START: SET matched CMPFields
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}

			rs = executeQuery(dataAccessRequestInfo, ps, findByNameQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	//END FN ejbFindByName
	
	public Record findChildenByParentKey_Local(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		

		try {
			// Returns the direct children of the parent whose name is tuple position 0; a null
			// parent matches nothing under the equals test, so root rows are found only through
			// FindWhereParentNameIsNull.
			ps = prepareStatement(dataAccessRequestInfo, findChildenByParentKey_LocalQuery_0);

			//START: SET matched CMPFields
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}

			rs = executeQuery(dataAccessRequestInfo, ps, findChildenByParentKey_LocalQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}

	

	public Record findChildenByParentKey_Local444Update(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		

		try {
			ps = prepareStatement(dataAccessRequestInfo, findChildenByParentKey_LocalForUpdateQuery_0);

			//START: SET matched CMPFields
			{
				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}

			rs = executeQuery(dataAccessRequestInfo, ps, findChildenByParentKey_LocalForUpdateQuery_0);

		} catch (Throwable ex) {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex1) {}
			throw createResourceException(ex, this.getClass());
		}

		return createCCIRecord(dataAccessRequestInfo, rs);


	}
	
	//BEGIN FN constructor	
	public EventDefinitionStoreBeanFunctionSet_6a4aa853() {

		//create a functionAlias hashmap. 
		functionHash = new HashMap(15);
		// The numbers registered here must stay equal to the case labels in execute; renumbering
		// one side alone routes a function name to a different operation.
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindWhereParentNameIsNull", new Integer(4));
		functionHash.put("FindWhereParentNameIsNull444Update", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKey444Update", new Integer(7));
		functionHash.put("FindByName", new Integer(8));
		functionHash.put("findChildenByParentKey_Local", new Integer(9));
		functionHash.put("findChildenByParentKey_Local444Update", new Integer(10));
		functionHash.put("ReadReadChecking", new Integer(11));
		functionHash.put("ReadReadCheckingForUpdate", new Integer(12));
		functionHash.put("PartialStore", new Integer(13));
		functionHash.put("PartialStoreUsingOCC", new Integer(14));
	}

	//END FN constructor
	public Record execute(
		WSInteractionSpec spec,
		IndexedRecord aTuple,
		Object dataAccessRequestInfo)
		throws ResourceException {
		// The function name must be one of the fifteen keys registered in the constructor, since
		// the switch unboxes the looked-up Integer directly.
		String functionName = spec.getFunctionName();
		Record subTuple = null;

		// Write and check cases leave subTuple null, so only the seven finder cases return a
		// record to the caller.
		switch (((Integer) functionHash.get(functionName)).intValue()) {
			case 0 : // Create(String)
				Create(aTuple, dataAccessRequestInfo, spec);
				break;
			case 1 : // Remove
				Remove(aTuple, dataAccessRequestInfo, spec);
				break;
			case 2 : // Store without OCC
				Store(aTuple, dataAccessRequestInfo, spec);
				break;
			case 3 : // Store using OCC
				StoreUsingOCC(aTuple, dataAccessRequestInfo, spec);
				break;
			case 4 : 
				subTuple = this.FindWhereParentNameIsNull(aTuple, dataAccessRequestInfo, spec);
				break;
			case 5 : 
				subTuple = this.FindWhereParentNameIsNull444Update(aTuple, dataAccessRequestInfo, spec);
				break;
			case 6 : 
				subTuple = this.FindByPrimaryKey(aTuple, dataAccessRequestInfo, spec);
				break;
			case 7 : 
				subTuple = this.FindByPrimaryKey444Update(aTuple, dataAccessRequestInfo, spec);
				break;
			case 8 :
				subTuple = this.FindByName(aTuple, dataAccessRequestInfo, spec);
				break;
			case 9 : 
				subTuple = this.findChildenByParentKey_Local(aTuple, dataAccessRequestInfo, spec);
				break;
			case 10 : 
				subTuple = this.findChildenByParentKey_Local444Update(aTuple, dataAccessRequestInfo, spec);
				break;
			case 11 : // Read - Read Checking By Using Select ... from Intance_Table For Read Only
				this.ReadReadChecking(aTuple, dataAccessRequestInfo, spec);
				break;
			case 12 : // Read - Read Checking By Using Select ... from Intance_Table For Update
				this.ReadReadCheckingForUpdate(aTuple, dataAccessRequestInfo, spec);
				break;
			case 13 : // Partial Store - updates dynamic or NONE fields
				this.PartialStore(aTuple, dataAccessRequestInfo, spec);
				break;
			case 14 : // Partial Store with OCC
				this.PartialStoreUsingOCC(aTuple, dataAccessRequestInfo, spec);
				break;
		}

		return subTuple;
	}

	public void ReadReadChecking(IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		// Runs the keyed SELECT 1 and ignores its result; the only observable outcomes are a
		// normal return or a wrapped SQLException.
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(dataAccessRequestInfo, ReadReadQuery_0);

			//START: SET matched CMPFields
			{

				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}
			// The result set is not kept; the statement is returned in the finally block right
			// after the query runs.
			executeQuery(dataAccessRequestInfo, ps, ReadReadQuery_0);
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

	}

	public void ReadReadCheckingForUpdate(IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		try {
			// Same keyed SELECT 1 as ReadReadChecking, issued through the statement registered for
			// the update variant of the check.
			ps = prepareStatement(dataAccessRequestInfo, ReadReadForUpdateQuery_0);

			//START: SET matched CMPFields
			{

				String tempData;
				tempData = (String) aTuple.get(0);
				if (tempData != null) {
					ps.setString(1, tempData);
				} else {
					ps.setNull(1, java.sql.Types.VARCHAR);
				}

			}
			executeQuery(dataAccessRequestInfo, ps, ReadReadForUpdateQuery_0);
		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}

	}
	
	private void initializeUpdateTemplates()
		throws ResourceException {
		// Takes the template list from the partial-update helper; both partial-store methods read
		// its first entry only.
		updateTemplateList =
			com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1.EventDefinitionStoreBeanPartialUpdateQueryHelper
				.getUpdateTemplates();
	}
	
	
	public void PartialStore(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		
		try {

			// The changed-field flags from the spec choose both the SQL text and which values get
			// bound, so the two must come from the same array.
			boolean[] dirtyFields = spec.getChangedFieldsIndexes();
			
			// load the update templates on first use
			if (updateTemplateList == null)
				initializeUpdateTemplates();

				// The template builds the UPDATE text from the changed-field flags; when it
				// returns null there is nothing to write, and the method returns without touching
				// the database or raising NoSuchEntityException.
				String updateStatement =
					((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(dirtyFields);
			if (updateStatement == null)
				return;
			ps = prepareStatement(dataAccessRequestInfo, updateStatement);

			// Placeholders are numbered as they are bound, so the key's position depends on how
			// many optional columns came first.
			int index = 1;

			// Flag 1 marks the parent name as changed; its value comes from tuple position 1,
			// unlike the full Store, which reads position 2.
			if (dirtyFields[1]) {
				String tempData;
				tempData = (String) aTuple.get(1);
				if (tempData != null) {
					ps.setString(index, tempData);
				} else {
					ps.setNull(index, java.sql.Types.VARCHAR);
				}
				index++;
			}

			{
				// set the key in the where clause
				ps.setString(index, (String) aTuple.get(0));
				// With flag 1 set the parent name is parameter 1 and the key parameter 2; with it
				// clear the key is parameter 1, matching an UPDATE that lists no SET placeholder
				// before the WHERE clause.
				index++;

			}

			int updatecount = executeUpdate(dataAccessRequestInfo, ps, updateStatement);

			// A zero row count means the keyed row was not found, reported the same way as in the
			// full Store.
			if (updatecount == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());

		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}
	}
	public void PartialStoreUsingOCC(javax.resource.cci.IndexedRecord aTuple, Object dataAccessRequestInfo, WSInteractionSpec spec)
		throws ResourceException {
		PreparedStatement ps = null;
		
		try {

			// Follows the same path as PartialStore: lazy template load, early return on a null
			// statement, the optional parent name, then the key.
			boolean[] dirtyFields = spec.getChangedFieldsIndexes();

			// load the update templates on first use
			if (updateTemplateList == null)
				initializeUpdateTemplates();

				String updateStatement =
					((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(dirtyFields);
			if (updateStatement == null)
				return;
			ps = prepareStatement(dataAccessRequestInfo, updateStatement);

			int index = 1;

			// The key is bound with setString directly, so unlike the optional column a null key
			// is not turned into a typed setNull call.
			if (dirtyFields[1]) {
				String tempData;
				tempData = (String) aTuple.get(1);
				if (tempData != null) {
					ps.setString(index, tempData);
				} else {
					ps.setNull(index, java.sql.Types.VARCHAR);
				}
				index++;
			}

			{
				// set the key in the where clause
				ps.setString(index, (String) aTuple.get(0));
				index++;
			}

			int updatecount = executeUpdate(dataAccessRequestInfo, ps, updateStatement);

			if (updatecount == 0)
				throw createResourceException(new NoSuchEntityException(), this.getClass());

		} catch (SQLException ex) {
			throw createResourceException(ex, this.getClass());
		} finally {
			try {
				if (ps != null)
					returnPreparedStatement(dataAccessRequestInfo, ps);
			} catch (SQLException ex) {}
		}
	}
}
