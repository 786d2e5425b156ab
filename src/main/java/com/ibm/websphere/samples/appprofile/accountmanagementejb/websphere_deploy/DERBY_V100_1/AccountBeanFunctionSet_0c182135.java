/*
 * Maps named data-access functions for the ACCOUNT table (ACCOUNTID, TYPE, BALANCE, APR) onto JDBC
 * statements, for callers that pass a WSInteractionSpec, an IndexedRecord and a connection. A call
 * to execute looks up the function name in a table built by the constructor and runs the matching
 * method. Each method prepares its fixed SQL or a template-built SQL through the inherited
 * prepareStatement, binds record fields by position, runs it and hands the statement back through
 * returnPreparedStatement. Write methods treat zero affected rows as a missing entity, and finders
 * wrap the open result set with createCCIRecord. The only mutable state is the lazily loaded list
 * of partial-update templates.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.JAccountManagementEJB.DERBY_V100_1.RdbRuntimeUpdateTemplate;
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
 * Subclasses WSResourceAdapterBase for its statement, execution and exception helpers, and
 * implements DataAccessFunctionSet through the single execute entry point.
 */
public class AccountBeanFunctionSet_0c182135 extends WSResourceAdapterBase
		implements DataAccessFunctionSet
{

	/**
	 * Function name to switch index in execute; filled once in the constructor and only read
	 * afterward.
	 */
	private HashMap functionHash;
	
	/**
	 * Fixed SQL texts; each is passed both to prepareStatement and as the third argument of
	 * executeUpdate or executeQuery for the same call. Record positions 0 to 3 are ACCOUNTID,
	 * TYPE, BALANCE and APR in every method.
	 */
	private static String CreateQuery_0 =
		"INSERT INTO ACCOUNT (ACCOUNTID, TYPE, BALANCE, APR) VALUES (?, ?, ?, ?)";
	private static String RemoveQuery_0 =
		"DELETE FROM ACCOUNT  WHERE ACCOUNTID = ?";
	private static String StoreQuery_0 =
		"UPDATE ACCOUNT  SET TYPE = ?, BALANCE = ?, APR = ? WHERE ACCOUNTID = ?";
	private static String StoreOCCQuery_0 =
		"UPDATE ACCOUNT  SET TYPE = ?, BALANCE = ?, APR = ? WHERE ACCOUNTID = ? AND TYPE = ? AND BALANCE = ? AND APR = ?";
	private static String findByAccountIdQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1 where  ( q1.\"ACCOUNTID\" = ?) ";
	/**
	 * Each ForUpdate variant differs from its plain query only by a FOR UPDATE clause, so the
	 * database locks the rows it returns.
	 */
	private static String findByAccountIdForUpdateQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1 where  ( q1.\"ACCOUNTID\" = ?)  for update of \"TYPE\"";
	private static String findLargeAccountsQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1 where  ( q1.\"BALANCE\" >= ?) ";
	private static String findLargeAccountsForUpdateQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1 where  ( q1.\"BALANCE\" >= ?)  for update of \"TYPE\"";
	private static String FindByPrimaryKeyQuery_0 =
		" SELECT T1.ACCOUNTID, T1.TYPE, T1.BALANCE, T1.APR FROM ACCOUNT  T1 WHERE T1.ACCOUNTID = ?";
	private static String FindByPrimaryKeyForUpdateQuery_0 =
		" SELECT T1.ACCOUNTID, T1.TYPE, T1.BALANCE, T1.APR FROM ACCOUNT  T1 WHERE T1.ACCOUNTID = ? FOR UPDATE ";
	private static String findAllAccountsQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1";
	private static String findAllAccountsForUpdateQuery_0 =
		" select  q1.\"ACCOUNTID\",  q1.\"TYPE\",  q1.\"BALANCE\",  q1.\"APR\" from ACCOUNT q1 for update of \"TYPE\"";
	/**
	 * These checks select the constant 1 and match every column, so they find a row only if it
	 * still holds exactly the values in the record.
	 */
	private static String ReadReadQuery_0 =
		" SELECT 1 FROM ACCOUNT  T1 WHERE T1.ACCOUNTID = ? AND T1.TYPE = ? AND T1.BALANCE = ? AND T1.APR = ?";
	private static String ReadReadForUpdateQuery_0 =
		" SELECT 1 FROM ACCOUNT  T1 WHERE T1.ACCOUNTID = ? AND T1.TYPE = ? AND T1.BALANCE = ? AND T1.APR = ? FOR UPDATE ";

	/**
	 * Stays null until the first PartialStore or PartialStoreUsingOCC call loads it; both methods
	 * then use element 0.
	 */
	private List updateTemplateList = null;

/**
 * Loads the update template list from the helper class; both partial-store methods call it when
 * the field is still null.
 */
private void initializeUpdateTemplates() throws ResourceException {
	updateTemplateList = AccountBeanPartialUpdateQueryHelper.getUpdateTemplates();
}
	/**
	 * Inserts one row, binding record positions 0 to 3 to the four markers in column order, with
	 * setNull under the column's SQL type for any null field.
	 */
	public void Create (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, CreateQuery_0);
			// The casts fix the record's types: String key, Integer TYPE, Double BALANCE and APR;
			// a field of another type fails with ClassCastException, which the SQLException
			// handler does not catch.
			String temp_0 = (String) indexedRecord.get(0);
			if (temp_0 != null)
			{
				pstmt.setString(1, temp_0);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			Integer temp_1 = (Integer) indexedRecord.get(1);
			if (temp_1 != null)
			{
				pstmt.setInt(2, temp_1.intValue());
			}
			else
			{
				pstmt.setNull(2, Types.INTEGER);
			}
			Double temp_2 = (Double) indexedRecord.get(2);
			if (temp_2 != null)
			{
				pstmt.setDouble(3, temp_2.doubleValue());
			}
			else
			{
				pstmt.setNull(3, Types.DOUBLE);
			}
			Double temp_3 = (Double) indexedRecord.get(3);
			if (temp_3 != null)
			{
				pstmt.setDouble(4, temp_3.doubleValue());
			}
			else
			{
				pstmt.setNull(4, Types.DOUBLE);
			}
			// Zero affected rows is reported as a NoSuchEntityException wrapped in a
			// ResourceException, the same rule every write method here uses.
			int rowCount_5 = executeUpdate(conn, pstmt, CreateQuery_0);
			if (rowCount_5 == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass()); }
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			// Runs on success and on failure, so the statement goes back through
			// returnPreparedStatement either way; an SQLException from that return is dropped so
			// it cannot hide the original exception.
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}

	/**
	 * Deletes by key only, so the record needs just position 0; a key that matches no row gives
	 * zero rows and so a NoSuchEntityException.
	 */
	public void Remove (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, RemoveQuery_0);
			String temp_6 = (String) indexedRecord.get(0);
			if (temp_6 != null)
			{
				pstmt.setString(1, temp_6);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			int rowCount_7 = executeUpdate(conn, pstmt, RemoveQuery_0);
			if (rowCount_7 == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass()); }
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}

	/**
	 * Full update of the three non-key columns. The key is bound last because it sits in the WHERE
	 * clause: record 0 goes to marker 4, and record 1 to 3 go to markers 1 to 3.
	 */
	public void Store (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, StoreQuery_0);
			// For example, a record (A1, 2, 500.0, 1.5) binds TYPE=2, BALANCE=500.0, APR=1.5 to
			// markers 1 to 3 and A1 to marker 4.
			String temp_8 = (String) indexedRecord.get(0);
			if (temp_8 != null)
			{
				pstmt.setString(4, temp_8);
			}
			else
			{
				pstmt.setNull(4, Types.VARCHAR);
			}
			Integer temp_9 = (Integer) indexedRecord.get(1);
			if (temp_9 != null)
			{
				pstmt.setInt(1, temp_9.intValue());
			}
			else
			{
				pstmt.setNull(1, Types.INTEGER);
			}
			Double temp_10 = (Double) indexedRecord.get(2);
			if (temp_10 != null)
			{
				pstmt.setDouble(2, temp_10.doubleValue());
			}
			else
			{
				pstmt.setNull(2, Types.DOUBLE);
			}
			Double temp_11 = (Double) indexedRecord.get(3);
			if (temp_11 != null)
			{
				pstmt.setDouble(3, temp_11.doubleValue());
			}
			else
			{
				pstmt.setNull(3, Types.DOUBLE);
			}
			int rowCount_12 = executeUpdate(conn, pstmt, StoreQuery_0);
			if (rowCount_12 == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass()); }
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}

	/**
	 * Optimistic update: markers 1 to 4 are bound as in Store, and markers 5 to 7 carry the TYPE,
	 * BALANCE and APR values that were read earlier, so the row changes only if nobody has changed
	 * it since.
	 */
	public void StoreUsingOCC (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, StoreOCCQuery_0);
			String temp_13 = (String) indexedRecord.get(0);
			if (temp_13 != null)
			{
				pstmt.setString(4, temp_13);
			}
			else
			{
				pstmt.setNull(4, Types.VARCHAR);
			}
			Integer temp_14 = (Integer) indexedRecord.get(1);
			if (temp_14 != null)
			{
				pstmt.setInt(1, temp_14.intValue());
			}
			else
			{
				pstmt.setNull(1, Types.INTEGER);
			}
			Double temp_15 = (Double) indexedRecord.get(2);
			if (temp_15 != null)
			{
				pstmt.setDouble(2, temp_15.doubleValue());
			}
			else
			{
				pstmt.setNull(2, Types.DOUBLE);
			}
			Double temp_16 = (Double) indexedRecord.get(3);
			if (temp_16 != null)
			{
				pstmt.setDouble(3, temp_16.doubleValue());
			}
			else
			{
				pstmt.setNull(3, Types.DOUBLE);
			}
			// The interaction spec supplies the earlier values; its position 0 is not used because
			// the key is already bound at marker 4.
			IndexedRecord old_record = interaction.getOldRecord();
			{
				// A null old value is bound with setNull, so under SQL equality that comparison
				// never matches and the update affects no row.
				Integer temp_18 = (Integer) old_record.get(1);
				if (temp_18 != null)
				{
					pstmt.setInt(5, temp_18.intValue());
				}
				else
				{
					pstmt.setNull(5, Types.INTEGER);
				}
				Double temp_19 = (Double) old_record.get(2);
				if (temp_19 != null)
				{
					pstmt.setDouble(6, temp_19.doubleValue());
				}
				else
				{
					pstmt.setNull(6, Types.DOUBLE);
				}
				Double temp_20 = (Double) old_record.get(3);
				if (temp_20 != null)
				{
					pstmt.setDouble(7, temp_20.doubleValue());
				}
				else
				{
					pstmt.setNull(7, Types.DOUBLE);
				}
			}
			// Zero rows means either the key is gone or another writer changed a compared column;
			// both cases raise the same NoSuchEntityException.
			int rowCount_21 = executeUpdate(conn, pstmt, StoreOCCQuery_0);
			if (rowCount_21 == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass()); }
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}

	/**
	 * Finds by account id. Unlike the write methods there is no finally block: on success the
	 * statement is not handed back here, because the result set built from it is passed to
	 * createCCIRecord.
	 */
	public Record FindByAccountId (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findByAccountIdQuery_0);
			String temp_22 = (String) indexedRecord.get(0);
			if (temp_22 != null)
			{
				pstmt.setString(1, temp_22);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}

			// Any Throwable up to this point, not just SQLException, hands back the statement and
			// is rethrown wrapped by createResourceException.
			rs = executeQuery(conn, pstmt, findByAccountIdQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		// Runs outside the try, so a failure in createCCIRecord propagates without this method
		// handing the statement back.
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Same binding and error path as FindByAccountId, but it runs the FOR UPDATE query so the
	 * matched row is locked.
	 */
	public Record FindByAccountId444Update (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findByAccountIdForUpdateQuery_0);
			String temp_22 = (String) indexedRecord.get(0);
			if (temp_22 != null)
			{
				pstmt.setString(1, temp_22);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}

			rs = executeQuery(conn, pstmt, findByAccountIdForUpdateQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Returns the accounts whose BALANCE is at least the Double at record position 0; a null
	 * threshold is bound with setNull, and under SQL comparison rules that matches no rows.
	 */
	public Record FindLargeAccounts (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findLargeAccountsQuery_0);
			// Position 0 here is the balance threshold, not the key as in the other finders.
			Double temp_24 = (Double) indexedRecord.get(0);
			if (temp_24 != null)
			{
				pstmt.setDouble(1, temp_24.doubleValue());
			}
			else
			{
				pstmt.setNull(1, Types.DOUBLE);
			}

			rs = executeQuery(conn, pstmt, findLargeAccountsQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Locking variant of FindLargeAccounts with the same threshold binding.
	 */
	public Record FindLargeAccounts444Update (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findLargeAccountsForUpdateQuery_0);
			Double temp_24 = (Double) indexedRecord.get(0);
			if (temp_24 != null)
			{
				pstmt.setDouble(1, temp_24.doubleValue());
			}
			else
			{
				pstmt.setNull(1, Types.DOUBLE);
			}

			rs = executeQuery(conn, pstmt, findLargeAccountsForUpdateQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Looks up one row by key using the uppercase T1 query; binding and error handling match
	 * FindByAccountId.
	 */
	public Record FindByPrimaryKey (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, FindByPrimaryKeyQuery_0);
			String temp_25 = (String) indexedRecord.get(0);
			if (temp_25 != null)
			{
				pstmt.setString(1, temp_25);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}

			rs = executeQuery(conn, pstmt, FindByPrimaryKeyQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Locking variant of FindByPrimaryKey with the same key binding.
	 */
	public Record FindByPrimaryKey444Update (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, FindByPrimaryKeyForUpdateQuery_0);
			String temp_25 = (String) indexedRecord.get(0);
			if (temp_25 != null)
			{
				pstmt.setString(1, temp_25);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}

			rs = executeQuery(conn, pstmt, FindByPrimaryKeyForUpdateQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Reads every row; the query has no markers, so the input record is ignored.
	 */
	public Record FindAllAccounts (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findAllAccountsQuery_0);

			rs = executeQuery(conn, pstmt, findAllAccountsQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	/**
	 * Locking variant of FindAllAccounts; it also ignores the input record.
	 */
	public Record FindAllAccounts444Update (IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		Record result = null;
		ResultSet rs = null;
		try
		{
			pstmt = prepareStatement(conn, findAllAccountsForUpdateQuery_0);

			rs = executeQuery(conn, pstmt, findAllAccountsForUpdateQuery_0);
		}
		catch (Throwable ex)
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
			throw createResourceException(ex, this.getClass());
		}
		result = createCCIRecord(conn, rs);
		return result;
	}
	
	/**
	 * Registers the sixteen function names that execute can dispatch, each with the index of its
	 * case.
	 */
	public AccountBeanFunctionSet_0c182135()
	{
		// Sixteen entries in a map of initial capacity 16 exceed the default 0.75 load factor, so
		// the map resizes once during construction; lookups are unaffected.
		functionHash = new HashMap(16);
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByAccountId", new Integer(4));
		functionHash.put("FindByAccountId444Update", new Integer(5));
		functionHash.put("FindLargeAccounts", new Integer(6));
		functionHash.put("FindLargeAccounts444Update", new Integer(7));
		functionHash.put("FindByPrimaryKey", new Integer(8));
		functionHash.put("FindByPrimaryKey444Update", new Integer(9));
		functionHash.put("FindAllAccounts", new Integer(10));
		functionHash.put("FindAllAccounts444Update", new Integer(11));
		functionHash.put("ReadReadChecking", new Integer(12));
		functionHash.put("ReadReadCheckingForUpdate", new Integer(13));
		functionHash.put("PartialStore", new Integer(14));
		functionHash.put("PartialStoreUsingOCC", new Integer(15));

	}

	/**
	 * Single dispatch point: the function name from the interaction spec selects one method, and
	 * the same record, connection and spec are passed through unchanged.
	 */
	public Record execute(WSInteractionSpec interaction, IndexedRecord indexedRecord, Object connection)
	throws ResourceException
	{        
		String functionName = interaction.getFunctionName();
        // The name must be one of the keys added in the constructor, because the looked-up Integer
        // is unboxed directly by the switch.
        Integer temp = (Integer) functionHash.get(functionName);
        Record rSet = null;
        // Case numbers must match the constructor's values; for example, the name
        // FindLargeAccounts maps to 6 and reaches FindLargeAccounts.
        switch (temp.intValue())
        {
             case (0) : // Create
                 Create(indexedRecord, connection, interaction);
                 break;
             case (1) : // Remove
                 Remove(indexedRecord, connection, interaction);
                 break;
             case (2) : // Store
                 Store(indexedRecord, connection, interaction);
                 break;
             case (3) : // StoreUsingOCC
                 StoreUsingOCC(indexedRecord, connection, interaction);
                 break;
             case (4) : // FindByAccountId
                 rSet = FindByAccountId(indexedRecord, connection, interaction);
                 break;
             case (5) : // FindByAccountId444Update
                 rSet = FindByAccountId444Update(indexedRecord, connection, interaction);
                 break;
             case (6) : // FindLargeAccounts
                 rSet = FindLargeAccounts(indexedRecord, connection, interaction);
                 break;
             case (7) : // FindLargeAccounts444Update
                 rSet = FindLargeAccounts444Update(indexedRecord, connection, interaction);
                 break;
             case (8) : // FindByPrimaryKey
                 rSet = FindByPrimaryKey(indexedRecord, connection, interaction);
                 break;
             case (9) : // FindByPrimaryKey444Update
                 rSet = FindByPrimaryKey444Update(indexedRecord, connection, interaction);
                 break;
             case (10) : // FindAllAccounts
                 rSet = FindAllAccounts(indexedRecord, connection, interaction);
                 break;
             case (11) : // FindAllAccounts444Update
                 rSet = FindAllAccounts444Update(indexedRecord, connection, interaction);
                 break;
             case (12) : // ReadReadChecking
                 ReadReadChecking(indexedRecord, connection, interaction);
                 break;
             case (13) : // ReadReadCheckingForUpdate
                 ReadReadCheckingForUpdate(indexedRecord, connection, interaction);
                 break;
             case (14) : // PartialStore
                 PartialStore(indexedRecord, connection, interaction);
                 break;
             case (15) : // PartialStoreUsingOCC
                 PartialStoreUsingOCC(indexedRecord, connection, interaction);
                 break;
        }
        // Only the find cases set rSet; creates, removes, stores and read checks return null.
        return rSet;
	}
	/**
	 * Runs the all-columns match query for the record's four values; no result is returned to the
	 * caller.
	 */
	public void ReadReadChecking(IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, ReadReadQuery_0);
			String temp_26 = (String) indexedRecord.get(0);
			if (temp_26 != null)
			{
				pstmt.setString(1, temp_26);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			Integer temp_27 = (Integer) indexedRecord.get(1);
			if (temp_27 != null)
			{
				pstmt.setInt(2, temp_27.intValue());
			}
			else
			{
				pstmt.setNull(2, Types.INTEGER);
			}
			Double temp_28 = (Double) indexedRecord.get(2);
			if (temp_28 != null)
			{
				pstmt.setDouble(3, temp_28.doubleValue());
			}
			else
			{
				pstmt.setNull(3, Types.DOUBLE);
			}
			Double temp_29 = (Double) indexedRecord.get(3);
			if (temp_29 != null)
			{
				pstmt.setDouble(4, temp_29.doubleValue());
			}
			else
			{
				pstmt.setNull(4, Types.DOUBLE);
			}

			// The result set is not read, so the effect of the call is that the query runs and any
			// SQLException it raises is wrapped and rethrown.
			executeQuery(conn, pstmt, ReadReadQuery_0);
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}

	/**
	 * Same binding as ReadReadChecking, but runs the FOR UPDATE query so a matching row is also
	 * locked.
	 */
	public void ReadReadCheckingForUpdate(IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, ReadReadForUpdateQuery_0);
			String temp_26 = (String) indexedRecord.get(0);
			if (temp_26 != null)
			{
				pstmt.setString(1, temp_26);
			}
			else
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			Integer temp_27 = (Integer) indexedRecord.get(1);
			if (temp_27 != null)
			{
				pstmt.setInt(2, temp_27.intValue());
			}
			else
			{
				pstmt.setNull(2, Types.INTEGER);
			}
			Double temp_28 = (Double) indexedRecord.get(2);
			if (temp_28 != null)
			{
				pstmt.setDouble(3, temp_28.doubleValue());
			}
			else
			{
				pstmt.setNull(3, Types.DOUBLE);
			}
			Double temp_29 = (Double) indexedRecord.get(3);
			if (temp_29 != null)
			{
				pstmt.setDouble(4, temp_29.doubleValue());
			}
			else
			{
				pstmt.setNull(4, Types.DOUBLE);
			}

			// As in ReadReadChecking, the result set is discarded.
			executeQuery(conn, pstmt, ReadReadForUpdateQuery_0);
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}


/**
 * Updates only the columns flagged as changed, using SQL text that update template 0 builds from
 * the flag array. The markers are bound in the order TYPE, BALANCE, APR, then the key, so the
 * template's SQL must place its markers in that order.
 */
public void PartialStore(IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			// Flag positions match record positions; flag 0, the key, is never checked because the
			// key is always bound in the WHERE clause.
			boolean changedCMPFields[] = interaction.getChangedFieldsIndexes();
			int counter = 1; 

			// The template list is loaded on first use and kept for later calls.
			if(this.updateTemplateList == null)
				initializeUpdateTemplates();

			RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
			// If the template returns null, for example when no field changed, nothing is prepared
			// or run and the method returns normally.
			String query = updateTemplate.nativeQuery(changedCMPFields);
			if (query != null) {
				pstmt = prepareStatement(conn, query);
				 
				// The counter advances only for changed columns. For flags (-, false, true, true),
				// BALANCE binds at 1, APR at 2 and the key at 3.
				if (changedCMPFields[1]){
					Integer temp_2 = (Integer) indexedRecord.get(1);
					if (temp_2 != null)
					{
						pstmt.setInt(counter, temp_2.intValue());
					}
					else
					{
						pstmt.setNull(counter, Types.INTEGER);				
					}
					counter++;
				}	 
				 
				if (changedCMPFields[2]){
					Double temp_3 = (Double) indexedRecord.get(2);
					if (temp_3 != null)
					{
						pstmt.setDouble(counter, temp_3.doubleValue());
					}
					else
					{
						pstmt.setNull(counter, Types.DOUBLE);				
					}
					counter++;
				}	 
				 
				if (changedCMPFields[3]){
					Double temp_4 = (Double) indexedRecord.get(3);
					if (temp_4 != null)
					{
						pstmt.setDouble(counter, temp_4.doubleValue());
					}
					else
					{
						pstmt.setNull(counter, Types.DOUBLE);				
					}
					counter++;
				}	 
 
				// The key is bound with setString without the null check used for the other
				// columns.
				pstmt.setString(counter, (String) indexedRecord.get(0));
				counter++;
				 
				// The generated SQL is passed to executeUpdate as the query text, in the same way
				// as the fixed queries elsewhere.
				int rowCount_1 = executeUpdate(conn, pstmt, query);
				if (rowCount_1 == 0) {
					throw createResourceException(new NoSuchEntityException(), this.getClass()); }
			}
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}
				/**
				 * Partial update with an optimistic check: the changed columns and the key are
				 * bound as in PartialStore, then the earlier TYPE, BALANCE and APR values are
				 * appended as comparison markers.
				 */
				public void PartialStoreUsingOCC(IndexedRecord indexedRecord, Object conn, WSInteractionSpec interaction)
	throws ResourceException
	{
		PreparedStatement pstmt = null;
		try
		{
			boolean changedCMPFields[] = interaction.getChangedFieldsIndexes();
			int counter = 1; 

			if(this.updateTemplateList == null)
				initializeUpdateTemplates();

			RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
			// The earlier values from positions 1 to 3 are given to the template, so the SQL it
			// builds can depend on them, including on which of them are null.
			IndexedRecord concurrencyRecord = interaction.getOldRecord();
			Object[] params = new Object[3]; 				
			params[0] = concurrencyRecord.get(1);
			params[1] = concurrencyRecord.get(2);
			params[2] = concurrencyRecord.get(3);
			
			// A null result skips the update, as in PartialStore.
			String query = updateTemplate.nativeOptimisticQuery(changedCMPFields, params);
			if (query != null) {
				pstmt = prepareStatement(conn, query);
				 
				if (changedCMPFields[1]){
					Integer temp_2 = (Integer) indexedRecord.get(1);
					if (temp_2 != null)
					{
						pstmt.setInt(counter, temp_2.intValue());
					}
					else
					{
						pstmt.setNull(counter, Types.INTEGER);				
					}
					counter++;
				}	 
				 
				if (changedCMPFields[2]){
					Double temp_3 = (Double) indexedRecord.get(2);
					if (temp_3 != null)
					{
						pstmt.setDouble(counter, temp_3.doubleValue());
					}
					else
					{
						pstmt.setNull(counter, Types.DOUBLE);				
					}
					counter++;
				}	 
				 
				if (changedCMPFields[3]){
					Double temp_4 = (Double) indexedRecord.get(3);
					if (temp_4 != null)
					{
						pstmt.setDouble(counter, temp_4.doubleValue());
					}
					else
					{
						pstmt.setNull(counter, Types.DOUBLE);				
					}
					counter++;
				}	 
 
				// After the key, the counter points at the first comparison marker.
				pstmt.setString(counter, (String) indexedRecord.get(0));
				counter++;

				// A null earlier value binds nothing and does not advance the counter, so the SQL
				// built from params must have no marker for that column. For example, changed
				// BALANCE only with earlier values (null, 100.0, 2.5) binds the new BALANCE at 1,
				// the key at 2, 100.0 at 3 and 2.5 at 4.
				Integer temp_5 = (Integer) params[0];
				if (temp_5 != null)
				{
					pstmt.setInt(counter, temp_5.intValue());
					counter++;
				}
				 

				Double temp_6 = (Double) params[1];
				if (temp_6 != null)
				{
					pstmt.setDouble(counter, temp_6.doubleValue());
					counter++;
				}
				 

				Double temp_7 = (Double) params[2];
				if (temp_7 != null)
				{
					pstmt.setDouble(counter, temp_7.doubleValue());
					counter++;
				}
				 
				// Zero rows means the key is missing or an earlier value no longer matches; both
				// raise NoSuchEntityException.
				int rowCount_1 = executeUpdate(conn, pstmt, query);
				if (rowCount_1 == 0) {
					throw createResourceException(new NoSuchEntityException(), this.getClass()); }
			}
		}
		catch (SQLException sqlex)
		{
			throw createResourceException(sqlex, this.getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					returnPreparedStatement(conn, pstmt);
				}
			}
			catch (SQLException sqlEx) {}
			pstmt = null;
		}
	}
				}
