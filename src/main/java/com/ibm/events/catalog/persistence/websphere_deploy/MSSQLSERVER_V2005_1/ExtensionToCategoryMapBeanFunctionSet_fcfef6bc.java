/*
 * Maps CBE extension names to event source categories by running fixed SQL against the
 * cei_t_cat_ext2catmap table, whose rows hold guid, cbe_extension_name and event_source_cat. A
 * caller reaches each operation through execute, which looks up the interaction's function name in
 * functionHash and calls the matching method with the same record and connection. Every method
 * reads the record the same way: index 0 is the extension name, 1 the category and 2 the guid,
 * except that the key lookups read the guid from index 0. Statements come from prepareStatement
 * and go back through returnPreparedStatement. The partial-update path builds its SQL at run time
 * from templates loaded on first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1;

/**
 * Each public operation takes the same three arguments so execute can dispatch to any of them
 * uniformly; SQL errors leave every method as a ResourceException built by
 * createResourceException.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc
extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase
implements com.ibm.websphere.rsadapter.DataAccessFunctionSet
{
	/**
	 * Maps each function name execute can receive to its switch case number; filled once in the
	 * constructor and only read afterwards.
	 */
	private java.util.HashMap functionHash;
	/**
	 * The column order here puts guid first, so Create binds record index 2 to parameter 1 instead
	 * of following record order.
	 */
	private static String CreateQuery_0 = "INSERT INTO cei_t_cat_ext2catmap (guid, cbe_extension_name, event_source_cat) VALUES (?, ?, ?)";
	/**
	 * Deletes by guid alone, so at most the row with that key is affected.
	 */
	private static String RemoveQuery_0 = "DELETE FROM cei_t_cat_ext2catmap  WHERE guid = ?";
	private static String StoreQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
	/**
	 * Same text as StoreQuery_0, so the update matches on guid alone and sets both data columns.
	 */
	private static String StoreOCCQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
	/**
	 * Exact match on extension name; rows come back sorted by category.
	 */
	private static String findByCbeExtensionNameQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  order by  q1.event_source_cat asc";
	/**
	 * Both parameters are LIKE patterns with backslash as the escape character, so a caller
	 * wanting a literal % or _ must prefix it, e.g. "a\_b" matches only "a_b" while "a_b" also
	 * matches "axb".
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name LIKE ? ESCAPE '\\')  and  ( q1.event_source_cat LIKE ? ESCAPE '\\')  order by  q1.event_source_cat asc,  q1.cbe_extension_name asc";
	private static String FindByPrimaryKeyQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
	/**
	 * The UPDLOCK and ROWLOCK hints take an update lock on the matched row, keeping other writers
	 * off it while the caller's transaction runs.
	 */
	private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.guid = ?";
	/**
	 * Exact match on both columns with no ORDER BY, so row order is up to the database.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) ";
	/**
	 * Locking variant of the two-column lookup, using the same hints as
	 * FindByPrimaryKeyForUpdateQuery_0.
	 */
	private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 WITH (UPDLOCK,ROWLOCK) where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) ";
	private static String findByEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.event_source_cat = ?)  order by  q1.cbe_extension_name asc";
	/**
	 * Selects a constant, not data; only whether a row with this guid can be read matters.
	 */
	private static String ReadReadQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
	private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.guid = ?";
	/**
	 * Partial-update templates; stays null until the first PartialStore or PartialStoreUsingOCC
	 * call loads it.
	 */
	private java.util.List updateTemplateList = null;


	/**
	 * Inserts one mapping row from the record; if the database reports zero rows inserted, it
	 * throws a ResourceException wrapping NoSuchEntityException.
	 */
	public void Create(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, CreateQuery_0);
			// Extension name goes to parameter 2, matching the INSERT column list rather than the
			// record index.
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(3, field);
			} else {
				ps.setNull(3,java.sql.Types.VARCHAR);
			}

			// The guid, last in the record, fills parameter 1 because guid is the first column in
			// CreateQuery_0.
			field = (String)record.get(2);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			int rowcount = executeUpdate(conn, ps, CreateQuery_0);
			javax.ejb.NoSuchEntityException eoe;
			// A zero count is turned into NoSuchEntityException so callers see a missing-entity
			// condition rather than a silent no-op.
			if (rowcount==0) 
			{

				eoe = new javax.ejb.NoSuchEntityException();
				throw createResourceException(eoe,this.getClass());

			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			// A failure while returning the statement is swallowed so it cannot replace the
			// exception, or the normal return, coming out of the try block.
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}



	/**
	 * Deletes the row whose guid is at record index 2; a zero delete count means no such row and
	 * raises NoSuchEntityException.
	 */
	public void Remove(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, RemoveQuery_0);
			String field = (String)record.get(2);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			int rowcount = executeUpdate(conn, ps, RemoveQuery_0);
			javax.ejb.NoSuchEntityException eoe;
			if (rowcount==0) 
			{

				eoe = new javax.ejb.NoSuchEntityException();
				throw createResourceException(eoe,this.getClass());

			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}



	/**
	 * Overwrites both data columns of the row keyed by the guid at record index 2; zero rows
	 * updated raises NoSuchEntityException.
	 */
	public void Store(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, StoreQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			// The guid binds last because it is the WHERE parameter that follows the two SET
			// values.
			field = (String)record.get(2);
			if (field != null) {
				ps.setString(3, field);
			} else {
				ps.setNull(3,java.sql.Types.VARCHAR);
			}

			int rowcount = executeUpdate(conn, ps, StoreQuery_0);
			javax.ejb.NoSuchEntityException eoe;
			if (rowcount==0) 
			{

				eoe = new javax.ejb.NoSuchEntityException();
				throw createResourceException(eoe,this.getClass());

			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}



	/**
	 * Binds the same three values in the same order as Store and raises NoSuchEntityException when
	 * no row matches the guid.
	 */
	public void StoreUsingOCC(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, StoreOCCQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(2);
			if (field != null) {
				ps.setString(3, field);
			} else {
				ps.setNull(3,java.sql.Types.VARCHAR);
			}

			ix.getOldRecord();

			int rowcount = executeUpdate(conn, ps, StoreOCCQuery_0);
			javax.ejb.NoSuchEntityException eoe;
			if (rowcount==0) 
			{

				eoe = new javax.ejb.NoSuchEntityException();
				throw createResourceException(eoe,this.getClass());

			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}



	/**
	 * Returns the rows whose extension name equals record index 0, built into a CCI record by
	 * createCCIRecord.
	 */
	public javax.resource.cci.Record FindByCbeExtensionName(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			// On success the statement is not returned here; the open result set is handed on with
			// the connection to createCCIRecord.
			rs = executeQuery(conn, ps, findByCbeExtensionNameQuery_0);
		} catch (Throwable ex) {
			// The statement is returned only on failure, since no result set is passed on in that
			// case.
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Record index 0 is the extension-name pattern and index 1 the category pattern, bound in that
	 * order to the two LIKE parameters.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Here record index 0 holds the guid, unlike the write methods, which read it from index 2.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, FindByPrimaryKeyQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, FindByPrimaryKeyQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Same lookup as FindByPrimaryKey but through the locking query, so the row is held with an
	 * update lock for the rest of the transaction.
	 */
	public javax.resource.cci.Record FindByPrimaryKey444Update(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, FindByPrimaryKeyForUpdateQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, FindByPrimaryKeyForUpdateQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Exact lookup with extension name from record index 0 and category from index 1.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Locking form of FindByCbeExtensionNameAndEventSourceCategory; the bindings are identical and
	 * only the query text differs.
	 */
	public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory444Update(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			field = (String)record.get(1);
			if (field != null) {
				ps.setString(2, field);
			} else {
				ps.setNull(2,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Record index 0 is the category here, not the extension name; results are sorted by extension
	 * name.
	 */
	public javax.resource.cci.Record FindByEventSourceCategory(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs = null;
		try {
			ps = prepareStatement(conn, findByEventSourceCategoryQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			rs = executeQuery(conn, ps, findByEventSourceCategoryQuery_0);
		} catch (Throwable ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException closeEx) {
			}
			throw createResourceException(ex,this.getClass());
		}

		return createCCIRecord(conn, rs);
	}



	/**
	 * Registers all fifteen function names with case numbers 0 to 14, which must stay in step with
	 * the switch in execute.
	 */
	public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc()
	{
		super();
		functionHash = new java.util.HashMap(15);
		functionHash.put("Create",new Integer(0));
		functionHash.put("Remove",new Integer(1));
		functionHash.put("Store",new Integer(2));
		functionHash.put("StoreUsingOCC",new Integer(3));
		functionHash.put("FindByCbeExtensionName",new Integer(4));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns",new Integer(5));
		functionHash.put("FindByPrimaryKey",new Integer(6));
		functionHash.put("FindByPrimaryKey444Update",new Integer(7));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategory",new Integer(8));
		functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update",new Integer(9));
		functionHash.put("FindByEventSourceCategory",new Integer(10));
		functionHash.put("ReadReadChecking",new Integer(11));
		functionHash.put("ReadReadCheckingForUpdate",new Integer(12));
		functionHash.put("PartialStore",new Integer(13));
		functionHash.put("PartialStoreUsingOCC",new Integer(14));
	}


	/**
	 * Write operations leave resultRecord null, so only the finder cases return a record.
	 */
	public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec ix, javax.resource.cci.IndexedRecord record,java.lang.Object conn)
	throws javax.resource.ResourceException


	{
		String method  = ix.getFunctionName();
		// The function name must be one of the keys registered in the constructor.
		int choice = ((java.lang.Integer) functionHash.get(method)).intValue();
		javax.resource.cci.Record resultRecord = null;
		switch (choice)
		{
			case 0:
			{
				Create(record, conn, ix);
				break;
			}
			case 1:
			{
				Remove(record, conn, ix);
				break;
			}
			case 2:
			{
				Store(record, conn, ix);
				break;
			}
			case 3:
			{
				StoreUsingOCC(record, conn, ix);
				break;
			}
			case 4:
			{
				resultRecord = FindByCbeExtensionName(record, conn, ix);
				break;
			}
			case 5:
			{
				resultRecord = FindByCbeExtensionNameAndEventSourceCategoryPatterns(record, conn, ix);
				break;
			}
			case 6:
			{
				resultRecord = FindByPrimaryKey(record, conn, ix);
				break;
			}
			case 7:
			{
				resultRecord = FindByPrimaryKey444Update(record, conn, ix);
				break;
			}
			case 8:
			{
				resultRecord = FindByCbeExtensionNameAndEventSourceCategory(record, conn, ix);
				break;
			}
			case 9:
			{
				resultRecord = FindByCbeExtensionNameAndEventSourceCategory444Update(record, conn, ix);
				break;
			}
			case 10:
			{
				resultRecord = FindByEventSourceCategory(record, conn, ix);
				break;
			}
			case 11:
			{
				ReadReadChecking(record, conn, ix);
				break;
			}
			case 12:
			{
				ReadReadCheckingForUpdate(record, conn, ix);
				break;
			}
			case 13:
			{
				PartialStore(record, conn, ix);
				break;
			}
			case 14:
			{
				PartialStoreUsingOCC(record, conn, ix);
				break;
			}
		}
		return resultRecord;
	}


	/**
	 * Runs the existence query for the guid at record index 0; the result set is not examined
	 * here.
	 */
	public void ReadReadChecking(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, ReadReadQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			executeQuery(conn, ps, ReadReadQuery_0);
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}



	/**
	 * Same as ReadReadChecking but through the locking query, so the checked row also gets an
	 * update lock.
	 */
	public void ReadReadCheckingForUpdate(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException


	{
		java.sql.PreparedStatement ps = null;
		try {
			ps = prepareStatement(conn, ReadReadForUpdateQuery_0);
			String field = (String)record.get(0);
			if (field != null) {
				ps.setString(1, field);
			} else {
				ps.setNull(1,java.sql.Types.VARCHAR);
			}

			executeQuery(conn, ps, ReadReadForUpdateQuery_0);
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}
	}

	/**
	 * Fetches the update templates from the helper; called lazily so the helper is consulted only
	 * when a partial store runs.
	 */
	private void initializeUpdateTemplates() throws javax.resource.ResourceException
	{
		updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
	}

	/**
	 * Updates only the columns flagged in the interaction's changed-fields array, with the guid as
	 * the WHERE parameter.
	 */
	public void PartialStore(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException
	{
		java.sql.PreparedStatement ps = null;
		try {
			boolean[] changedFieldsIndex = ix.getChangedFieldsIndexes();
			// Loads the templates on first use; later calls reuse the list.
			if (updateTemplateList == null) {
				initializeUpdateTemplates();
			}
			// Only the first template is used; its nativeQuery builds the UPDATE text for the
			// given changed-field flags.
			com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V2005_1.RdbRuntimeUpdateTemplate template = (com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V2005_1.RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
			String stmt = template.nativeQuery(changedFieldsIndex);
			// When the template returns null, nothing is prepared or executed and the method
			// returns normally.
			if (stmt != null)
			{
				ps = prepareStatement(conn, stmt);
				// Parameter positions follow the changed flags: with only the category changed,
				// flags {false, true}, the category binds to 1 and the guid to 2.
				int index = 1;
				if (changedFieldsIndex[0] == true) {
					String field = (String)record.get(0);
					if (field != null) {
						ps.setString(index, field);
					} else {
						ps.setNull(index,java.sql.Types.VARCHAR);
					}
					index++;
				}
				if (changedFieldsIndex[1] == true) {
					String field = (String)record.get(1);
					if (field != null) {
						ps.setString(index, field);
					} else {
						ps.setNull(index,java.sql.Types.VARCHAR);
					}
					index++;
				}
				// The guid always binds after the changed columns, since it fills the WHERE
				// parameter at the end of the generated statement.
				String field = (String)record.get(2);
				ps.setString(index, field);
				index++;

				// As in Store, zero rows updated means the guid matched nothing and raises
				// NoSuchEntityException.
				int rowcount = executeUpdate(conn, ps, stmt);
				javax.ejb.NoSuchEntityException eoe;
				if (rowcount==0) {
					eoe = new javax.ejb.NoSuchEntityException();
					throw createResourceException(eoe,this.getClass());
				}
			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}

	}

	/**
	 * Binds parameters exactly as PartialStore does, using the same first template and the same
	 * changed-field flags.
	 */
	public void PartialStoreUsingOCC(javax.resource.cci.IndexedRecord record,java.lang.Object conn,com.ibm.websphere.rsadapter.WSInteractionSpec ix)
	throws javax.resource.ResourceException
	{
		java.sql.PreparedStatement ps = null;
		try {
			boolean[] changedFieldsIndex = ix.getChangedFieldsIndexes();
			if (updateTemplateList == null) {
				initializeUpdateTemplates();
			}
			com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V2005_1.RdbRuntimeUpdateTemplate template = (com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V2005_1.RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
			String stmt = template.nativeQuery(changedFieldsIndex);
			if (stmt != null)
			{
				ps = prepareStatement(conn, stmt);
				int index = 1;
				// Flag 0 is the extension name and flag 1 the category, so each changed value
				// takes the next free parameter position.
				if (changedFieldsIndex[0] == true) {
					String field = (String)record.get(0);
					if (field != null) {
						ps.setString(index, field);
					} else {
						ps.setNull(index,java.sql.Types.VARCHAR);
					}
					index++;
				}
				if (changedFieldsIndex[1] == true) {
					String field = (String)record.get(1);
					if (field != null) {
						ps.setString(index, field);
					} else {
						ps.setNull(index,java.sql.Types.VARCHAR);
					}
					index++;
				}
				// The guid binds last here too, after whichever of the two data columns were
				// flagged as changed.
				String field = (String)record.get(2);
				ps.setString(index, field);
				index++;

				int rowcount = executeUpdate(conn, ps, stmt);
				javax.ejb.NoSuchEntityException eoe;
				if (rowcount==0) {
					eoe = new javax.ejb.NoSuchEntityException();
					throw createResourceException(eoe,this.getClass());
				}
			}
		}
		catch (java.sql.SQLException ex) {
			throw createResourceException(ex,this.getClass());
		}
		finally {
			try {
				if (ps != null) {
					returnPreparedStatement(conn,ps);
				}
			} catch (java.sql.SQLException ex) {
			}
		}

	}

}
