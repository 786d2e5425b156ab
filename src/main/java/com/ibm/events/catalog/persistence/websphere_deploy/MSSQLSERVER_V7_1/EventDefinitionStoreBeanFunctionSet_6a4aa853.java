/*
 * Runs the SQL Server statements that persist event definition rows in cei_t_cat_eventdef, binding
 * each one from positional slots of an IndexedRecord. The constructor fills functionHash with
 * fifteen function names. execute maps the interaction spec's function name through that table to
 * one of fifteen methods. Insert, delete and update methods check the affected row count and
 * release their statement in finally. Finder methods hand an open result set to createCCIRecord.
 * The partial-store methods load update templates into a shared field on first use and build their
 * SQL from the spec's changed-field flags.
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

public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
	/**
	 * Maps each function name to the case number used by the switch in execute; the two must stay
	 * in step or a name will run the wrong method.
	 */
	private HashMap functionHash;
	
	private static String CreateQuery_0 =
	 "INSERT INTO cei_t_cat_eventdef (event_def_name, parent_name) VALUES (?, ?)";
	private static String RemoveQuery_0 =
	 "DELETE FROM cei_t_cat_eventdef  WHERE event_def_name = ?";
	private static String StoreQuery_0 =
	 "UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?";
	private static String StoreOCCQuery_0 =
	 "UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?";
	private static String findWhereParentNameIsNullQuery_0 =
	 " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.parent_name IS NULL ) ";
	/**
	 * The ForUpdate variants add the SQL Server hints UPDLOCK and ROWLOCK, which take row-level
	 * update locks on the rows read instead of shared locks.
	 */
	private static String findWhereParentNameIsNullForUpdateQuery_0 =
	 " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 WITH (UPDLOCK,ROWLOCK) where  ( q1.parent_name IS NULL ) ";
	private static String FindByPrimaryKeyQuery_0 =
	 " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";
	private static String FindByPrimaryKeyForUpdateQuery_0 =
	 " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.event_def_name = ?";
	/**
	 * The Java literal '\\' is one backslash, so the caller's name is a LIKE pattern in which a
	 * backslash escapes % and _; matching rows come back sorted by name.
	 */
	private static String findByNameQuery_0 =
	 " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.event_def_name LIKE ? ESCAPE '\\')  order by  q1.event_def_name asc";
	private static String findChildenByParentKey_LocalQuery_0 =
	 " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.parent_name = ?";
	private static String findChildenByParentKey_LocalForUpdateQuery_0 =
	 " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.parent_name = ?";
	/**
	 * Selects the constant 1 rather than columns, so the query reaches the key row without reading
	 * its values.
	 */
	private static String ReadReadQuery_0 =
	 " SELECT 1 FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?";
	private static String ReadReadForUpdateQuery_0 =
	 " SELECT 1 FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.event_def_name = ?";

    /**
     * Null until the first partial store loads it through initializeUpdateTemplates; later calls
     * on this instance reuse the same list.
     */
    private List updateTemplateList = null;
	
	/**
	 * Inserts one row from slot 0 (event_def_name) and slot 2 (parent_name); slot 1 is not read. A
	 * null slot is bound as SQL NULL of type VARCHAR. SQL errors and a zero insert count are both
	 * rethrown as ResourceException, the latter wrapping NoSuchEntityException.
	 */
	public void Create(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
	
		try
		{
			ps = prepareStatement(con, CreateQuery_0);
			
			// A slot holding a non-String throws ClassCastException here, which the SQLException
			// handler does not catch, so it reaches the caller unwrapped.
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			String p = (String) c.get(2);
			
			if (p != null)
			{
			  ps.setString(2, p);
			}
			else
			{
			  ps.setNull(2, Types.VARCHAR);
			}
			
			int insertCount = executeUpdate(con, ps, CreateQuery_0);
			
			if (insertCount == 0)
			{
			  throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		}
		catch (SQLException e)
		{
			throw createResourceException(e, this.getClass());
		}
		finally
		{
			// Failures while returning the statement are swallowed so they cannot replace an
			// exception already thrown from the try block.
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e) {}
		}
	}
	
	/**
	 * Deletes the row whose event_def_name equals slot 0; a delete count of zero ends in a
	 * NoSuchEntityException wrapped in ResourceException.
	 */
	public void Remove(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
	
		try
		{
			ps = prepareStatement(con, RemoveQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			int deleteCount = executeUpdate(con, ps, RemoveQuery_0);
			
			if (deleteCount == 0)
			{
			  // Nothing deleted. This must be because the row does not exist.
			  throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		}
		catch (SQLException e)
		{
			throw createResourceException(e, this.getClass());
		}
		finally
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e) {}
		}
	}
	
	/**
	 * Rewrites parent_name for the row keyed by slot 0. Parameter positions follow the SQL text,
	 * not the slot order: slot 2 goes to parameter 1 (SET parent_name) and slot 0 to parameter 2
	 * (WHERE event_def_name).
	 */
	public void Store(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
	
		try
		{
			ps = prepareStatement(con, StoreQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(2, name);
			}
			else
			{
			  ps.setNull(2, Types.VARCHAR);
			}
			
			String p = (String) c.get(2);
			
			if (p != null)
			{
			  ps.setString(1, p);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			int updateCount = executeUpdate(con, ps, StoreQuery_0);
			
			if (updateCount == 0)
			{
			  // Nothing updated. This must be because the row does not exist.
			  throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		}
		catch (SQLException e)
		{
			throw createResourceException(e, this.getClass());
		}
		finally
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e) {}
		}
	}

	/**
	 * StoreOCCQuery_0 has the same text as StoreQuery_0, so the row is matched on event_def_name
	 * alone and the binding works exactly as in Store.
	 */
	public void StoreUsingOCC(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
	
		try
		{
			ps = prepareStatement(con, StoreOCCQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(2, name);
			}
			else
			{
			  ps.setNull(2, Types.VARCHAR);
			}
			
			String p = (String) c.get(2);
			
			if (p != null)
			{
			  ps.setString(1, p);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			spec.getOldRecord();
			int updateCount = executeUpdate(con, ps, StoreOCCQuery_0);
			
			if (updateCount == 0)
			{
			  // Nothing updated. This must be because the row does not exist.
			  throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		}
		catch (SQLException e)
		{
			throw createResourceException(e, this.getClass());
		}
		finally
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e) {}
		}
	}
	
	/**
	 * Selects every root row, meaning those whose parent_name is NULL; the query takes no
	 * parameters, so the record c is not read.
	 */
	public Record FindWhereParentNameIsNull(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        // Any Throwable here, including a ClassCastException from a slot cast, releases the
        // statement and is rethrown wrapped in ResourceException.
        try
		{
			ps = prepareStatement(con, findWhereParentNameIsNullQuery_0);
			rs = executeQuery(con, ps, findWhereParentNameIsNullQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}
		// The statement is released only on failure; on success the open result set is passed to
		// createCCIRecord, which builds the returned Record.
		return createCCIRecord(con, rs);
	}
	/**
	 * Runs the same root-row query as FindWhereParentNameIsNull, but with update locks on the rows
	 * it reads.
	 */
	public Record FindWhereParentNameIsNull444Update(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, findWhereParentNameIsNullForUpdateQuery_0);
			rs = executeQuery(con, ps, findWhereParentNameIsNullForUpdateQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	/**
	 * Looks up one row by slot 0 as event_def_name; no exception is raised here when no row
	 * matches.
	 */
	public Record FindByPrimaryKey(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, FindByPrimaryKeyQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			rs = executeQuery(con, ps, FindByPrimaryKeyQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}

		return createCCIRecord(con, rs);
	}

	/**
	 * Locking form of FindByPrimaryKey, reading the same two columns.
	 */
	public Record FindByPrimaryKey444Update(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, FindByPrimaryKeyForUpdateQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			rs = executeQuery(con, ps, FindByPrimaryKeyForUpdateQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}

		return createCCIRecord(con, rs);
	}
	
	/**
	 * Slot 0 is used as the LIKE pattern. A null slot binds SQL NULL, and under SQL comparison
	 * rules LIKE NULL matches no row, so the result is empty.
	 */
	public Record FindByName(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, findByNameQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			rs = executeQuery(con, ps, findByNameQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	/**
	 * Returns the rows whose parent_name equals slot 0, the parent's event_def_name. A null slot
	 * binds SQL NULL, and = NULL matches nothing, so root rows must be fetched with
	 * FindWhereParentNameIsNull instead.
	 */
	public Record findChildenByParentKey_Local(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, findChildenByParentKey_LocalQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			rs = executeQuery(con, ps, findChildenByParentKey_LocalQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}

		return createCCIRecord(con, rs);
	}

	/**
	 * Locking form of findChildenByParentKey_Local.
	 */
	public Record findChildenByParentKey_Local444Update(IndexedRecord c, Object con, WSInteractionSpec spec)
	  throws ResourceException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
	
        try
		{
			ps = prepareStatement(con, findChildenByParentKey_LocalForUpdateQuery_0);
			
			String name = (String) c.get(0);
			
			if (name != null)
			{
			  ps.setString(1, name);
			}
			else
			{
			  ps.setNull(1, Types.VARCHAR);
			}
			
			rs = executeQuery(con, ps, findChildenByParentKey_LocalForUpdateQuery_0);
		}
		catch (Throwable e)
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e1) {}

			throw createResourceException(e, this.getClass());
		}

		return createCCIRecord(con, rs);
	}	

	/**
	 * Builds the name-to-case table for execute; each number from 0 to 14 appears once, matching
	 * the fifteen switch cases.
	 */
	public EventDefinitionStoreBeanFunctionSet_6a4aa853()
	{
		functionHash = new HashMap(15);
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

	/**
	 * Only the finder cases set result; the create, remove, store, read-read and partial-store
	 * cases return null to the caller.
	 */
	public Record execute(WSInteractionSpec spec, IndexedRecord c, Object con)
		throws ResourceException
	{
		Record result = null;
		String func = spec.getFunctionName();
	
		// A name absent from functionHash makes get return null, so the unboxing call throws
		// NullPointerException before any case runs.
		switch (((Integer) functionHash.get(func)).intValue())
		{
			case 0:
				Create(c, con, spec);
				break;
			case 1:
				Remove(c, con, spec);
				break;
			case 2:
				Store(c, con, spec);
				break;
			case 3:
				StoreUsingOCC(c, con, spec);
				break;				
			case 4:
				result = FindWhereParentNameIsNull(c, con, spec);
				break;		
			case 5:
				result = FindWhereParentNameIsNull444Update(c, con, spec);
				break;
			case 6:
				result = FindByPrimaryKey(c, con, spec);
				break;				
			case 7:
				result = FindByPrimaryKey444Update(c, con, spec);
				break;				
			case 8:
				result = FindByName(c, con, spec);
				break;					
			case 9:
				result = findChildenByParentKey_Local(c, con, spec);
				break;
			case 10:
				result = findChildenByParentKey_Local444Update(c, con, spec);
				break;
            case 11:
                ReadReadChecking(c, con, spec);
                break;
            case 12:
                ReadReadCheckingForUpdate(c, con, spec);
                break;
            case 13:
                PartialStore(c, con, spec);
                break;
			case 14:
				PartialStoreUsingOCC(c, con, spec);
				break;				
		}
		
		return result;
	  }

    /**
     * Runs the read-read check query for the given key. The result of the query is not inspected here.
     */
	
    public void ReadReadChecking(IndexedRecord c, Object con, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement ps = null;

        try
        {
            ps = prepareStatement(con, ReadReadQuery_0);

            String key = (String) c.get(0);
            if (key != null)
                ps.setString(1, key);
            else
                ps.setNull(1, Types.VARCHAR);

            executeQuery(con, ps, ReadReadQuery_0);  
        }
        catch (SQLException e)
        {
            throw createResourceException(e, this.getClass());
        }
        finally
        {
            try
            {
                if (ps != null)
                    returnPreparedStatement(con, ps);
            }
            catch (SQLException e) {}
        }
    }

    /**
     * Same check as ReadReadChecking with UPDLOCK and ROWLOCK added, so the key row is locked for
     * update.
     */
    public void ReadReadCheckingForUpdate(IndexedRecord c, Object con, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement ps = null;

        try
        {
            ps = prepareStatement(con, ReadReadForUpdateQuery_0);

            String key = (String) c.get(0);
            if (key != null)
                ps.setString(1, key);
            else
                ps.setNull(1, Types.VARCHAR);

            executeQuery(con, ps, ReadReadForUpdateQuery_0);
        }
        catch (SQLException e)
        {
            throw createResourceException(e, this.getClass());
        }
        finally
        {
            try
            {
                if (ps != null)
                    returnPreparedStatement(con, ps);
            }
            catch (SQLException e) {}
        }
    }

    /**
     * Fetches the template list from EventDefinitionStoreBeanPartialUpdateQueryHelper; the
     * partial-store methods use only its first element.
     */
    private void initializeUpdateTemplates() throws ResourceException
    {
        updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Updates only the columns flagged as changed in the spec. The first template's nativeQuery
     * turns the flags into SQL; when it returns null, no statement is prepared and the method
     * returns without error.
     */
    public void PartialStore(IndexedRecord c, Object con, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement ps = null;

        try
        {
            boolean[] columnFieldsDirty = spec.getChangedFieldsIndexes();

            if (updateTemplateList == null)
                initializeUpdateTemplates();

            String query = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(columnFieldsDirty);
            // Parameters are numbered in the order they are bound. For example, flags {false,
            // true} bind slot 1 as parameter 1 and slot 0 as parameter 2, while flags {false,
            // false} bind slot 0 as parameter 1.
            int parameterIndex = 1;

            if (query != null)
            {
                ps = prepareStatement(con, query);

                // The flag array needs at least two entries here. When flag 1 is set, record slot
                // 1 is bound, whereas the full Store reads slot 2 for parent_name.
                if (columnFieldsDirty[1])
                {
                    String p = (String) c.get(1);

                    if (p != null)
                        ps.setString(parameterIndex++, p);
                    else
                        ps.setNull(parameterIndex++, Types.VARCHAR);
                }

                // The key is bound last because it fills the WHERE parameter that follows any SET
                // parameters.
                String name = (String) c.get(0);

                ps.setString(parameterIndex++, name);

                int updateCount = executeUpdate(con, ps, query);
                if (updateCount == 0)
                {
                    // Nothing updated. This must be because the row does not exist.
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }

            }
        }
        catch (SQLException e)
        {
            throw createResourceException(e, this.getClass());
        }
        finally
        {
            try
            {
                if (ps != null)
                    returnPreparedStatement(con, ps);
            }
            catch (SQLException e)
            {
            }
        }
    }

	/**
	 * Follows PartialStore step for step, with the same first template, the same flags and the
	 * same parameter order.
	 */
	public void PartialStoreUsingOCC(IndexedRecord c, Object con, WSInteractionSpec spec) throws ResourceException
	{
		PreparedStatement ps = null;

		try
		{
            boolean[] columnFieldsDirty = spec.getChangedFieldsIndexes();

            if (updateTemplateList == null)
                initializeUpdateTemplates();

            String query = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(columnFieldsDirty);
            int parameterIndex = 1;

            if (query != null)
            {
                ps = prepareStatement(con, query);

                if (columnFieldsDirty[1])
                {
                    String p = (String) c.get(1);

                    if (p != null)
                        ps.setString(parameterIndex++, p);
                    else
                        ps.setNull(parameterIndex++, Types.VARCHAR);
                }

                String name = (String) c.get(0);

                ps.setString(parameterIndex++, name);

                int updateCount = executeUpdate(con, ps, query);
                if (updateCount == 0)
                {
                    // Nothing updated. This must be because the row does not exist.
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }

            }
		}
		catch (SQLException e)
		{
			throw createResourceException(e, this.getClass());
		}
		finally
		{
			try
			{
			  if (ps != null) 
                          returnPreparedStatement(con, ps);
			}
			catch (SQLException e) {}
		}
	}
}
