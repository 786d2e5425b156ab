/*
 * Maps rows of CEI_T_CAT_EVENTDEF onto JDBC calls for the resource adapter, where each row has an
 * EVENT_DEF_NAME and an optional PARENT_NAME. The caller's WSInteractionSpec carries a function
 * name, which execute looks up in functionHash to pick one of twenty-four methods. Each method
 * takes the input IndexedRecord and the object o, prepares a SQL string through the inherited
 * prepareStatement, binds values from the record and runs it with executeUpdate or executeQuery.
 * Write methods return no record and turn a zero row count into a wrapped NoSuchEntityException;
 * finders pass their open result set to createCCIRecord and return that record. Most queries come
 * in plain, RR and RS locking forms, and the function name chooses which one runs, while the two
 * partial stores build their UPDATE text at run time from a template list loaded on first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBNT_V82_1.RdbRuntimeUpdateTemplate;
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
 * Inherits statement preparation, execution, statement return and exception wrapping from
 * WSResourceAdapterBase, and is entered through the DataAccessFunctionSet method execute. Its only
 * instance state is the name-to-case map and the lazily loaded update templates.
 */
public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase
        implements DataAccessFunctionSet
{

    /**
     * The name column comes first, so parameter 1 takes the name and parameter 2 takes the parent
     * name.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EVENTDEF (EVENT_DEF_NAME, PARENT_NAME) VALUES (?, ?)";
    /**
     * Deletes by name only; when no row has that name, zero rows are affected, and Remove reports
     * that as a missing entity.
     */
    private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EVENTDEF  WHERE EVENT_DEF_NAME = ?";
    /**
     * The SET placeholder comes before the WHERE placeholder, which is why Store binds the parent
     * name to 1 and the name to 2.
     */
    private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Same text as StoreQuery_0, with only the name in its WHERE clause, so the OCC path updates
     * on the name alone.
     */
    private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Root rows, meaning those whose parent is null; the query takes no parameters.
     */
    private static String findWhereParentNameIsNullQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL ) ";
    /**
     * The default for-update form has the same RS clause as the WithRS form below, so both
     * function names run identical SQL. In DB2, USE AND KEEP UPDATE LOCKS takes update locks on
     * the rows read and keeps them.
     */
    private static String findWhereParentNameIsNullForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * RR asks DB2 for repeatable-read isolation on this statement, which is stronger than the RS
     * read stability used by the other locking forms.
     */
    private static String findWhereParentNameIsNullForUpdateWithRRQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String findWhereParentNameIsNullForUpdateWithRSQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Lookup by name, with the name as the only parameter; the three variants below add locking
     * clauses to the same SELECT.
     */
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    /**
     * Identical to FindByPrimaryKeyForUpdateWithRSQuery_0, so the default and RS function names
     * behave the same.
     */
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String FindByPrimaryKeyForUpdateWithRRQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String FindByPrimaryKeyForUpdateWithRSQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * The bound name is a LIKE pattern with backslash as the escape character, so % and _ act as
     * wildcards unless preceded by a backslash. The Java literal "\\" puts a single backslash into
     * the SQL. Rows come back sorted by name, ascending.
     */
    private static String findByNameQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc";
    /**
     * Identical to the WithRS form two lines below; the RR form differs only in its isolation
     * clause.
     */
    private static String findByNameForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String findByNameForUpdateWithRRQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String findByNameForUpdateWithRSQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Children of one parent; binding null here matches no rows, because = NULL is never true in
     * SQL, unlike the IS NULL test used for roots.
     */
    private static String findChildenByParentKey_LocalQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ?";
    /**
     * Identical to the WithRS form below.
     */
    private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String findChildenByParentKey_LocalForUpdateWithRRQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String findChildenByParentKey_LocalForUpdateWithRSQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Selects a constant instead of columns, so only whether the named row can be read matters,
     * not its data.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    /**
     * Same check under RS with update locks kept, so a row that is found stays locked against
     * other writers.
     */
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Maps each function name to a case number for execute; it is filled once in the constructor
     * and only read afterwards.
     */
    private HashMap functionHash;

    /**
     * Inserts one row from ir, taking the name from element 0 and the parent name from element 2;
     * element 1 is not read.
     */
    public void Create(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, CreateQuery_0);
            // The cast throws ClassCastException for a non-String element, and since only
            // SQLException is caught below, that error leaves this method unwrapped.
            String eventDefName = (String)ir.get(0);
            // Null is bound with setNull and the VARCHAR type so the column receives SQL NULL.
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            String parentName = (String)ir.get(2);
            if(parentName != null)
                ps.setString(2, parentName);
            else
                ps.setNull(2, Types.VARCHAR);
            // An insert that reports zero rows becomes a missing-entity error, the same check each
            // write method here applies after executeUpdate.
            int rowsAffected = executeUpdate(o, ps, CreateQuery_0);
            if(rowsAffected == 0)
                throw createResourceException(new NoSuchEntityException(), getClass());
        }
        catch(SQLException e)
        {
            // SQL failures, such as a duplicate name on insert, are wrapped as a ResourceException
            // tagged with this class.
            throw createResourceException(e, getClass());
        }
        finally
        {
            // The statement goes back through returnPreparedStatement on both success and failure.
            // An error while returning it is dropped, so it cannot replace the exception or normal
            // return already under way.
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Deletes the row named by element 0 of ir; no other element is read.
     */
    public void Remove(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, RemoveQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            int rowsAffected = executeUpdate(o, ps, RemoveQuery_0);
            // Zero rows means no row had that name, for example on a second Remove of the same
            // name, and this is reported as NoSuchEntityException.
            if(rowsAffected == 0)
                throw createResourceException(new NoSuchEntityException(), getClass());
        }
        catch(SQLException e)
        {
            // Wrapped the same way as in Create; a ClassCastException from the cast above is not
            // caught and passes through unwrapped.
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Overwrites the parent name of an existing row. It reads the same record positions as Create,
     * 0 for the name and 2 for the parent, but binds them in reverse order to match the UPDATE
     * placeholders.
     */
    public void Store(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, StoreQuery_0);
            String eventDefName = (String)ir.get(0);
            // The name fills placeholder 2, the WHERE condition, even though it is read first.
            if(eventDefName != null)
                ps.setString(2, eventDefName);
            else
                ps.setNull(2, Types.VARCHAR);
            String parentName = (String)ir.get(2);
            // The parent name fills placeholder 1, the SET value; a null parent makes the row a
            // root.
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            int rowsAffected = executeUpdate(o, ps, StoreQuery_0);
            // The name is the only WHERE condition, so zero rows means no row has that name.
            if(rowsAffected == 0)
                throw createResourceException(new NoSuchEntityException(), getClass());
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Runs the same UPDATE text with the same binding and zero-row check as Store.
     */
    public void StoreUsingOCC(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, StoreOCCQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(2, eventDefName);
            else
                ps.setNull(2, Types.VARCHAR);
            String parentName = (String)ir.get(2);
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            iS.getOldRecord();
            int rowsAffected = executeUpdate(o, ps, StoreOCCQuery_0);
            if(rowsAffected == 0)
                throw createResourceException(new NoSuchEntityException(), getClass());
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Reads every root row; ir is not read because the query takes no parameters.
     */
    public Record FindWhereParentNameIsNull(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findWhereParentNameIsNullQuery_0);
            rs = executeQuery(o, ps, findWhereParentNameIsNullQuery_0);
        }
        catch(Throwable e)
        {
            // Any Throwable, including runtime errors, is caught so the statement is given back
            // before the error is rethrown wrapped as a ResourceException.
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        // On success the statement is not returned here; the open result set goes to
        // createCCIRecord, and that record is what this method returns.
        return createCCIRecord(o, rs);
    }

    /**
     * Same as FindWhereParentNameIsNull, but runs the RS form with kept update locks, so the root
     * rows read stay locked.
     */
    public Record FindWhereParentNameIsNull444Update(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findWhereParentNameIsNullForUpdateQuery_0);
            rs = executeQuery(o, ps, findWhereParentNameIsNullForUpdateQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Root rows read under repeatable-read isolation, with update locks kept.
     */
    public Record FindWhereParentNameIsNullForUpdateWithRR(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findWhereParentNameIsNullForUpdateWithRRQuery_0);
            rs = executeQuery(o, ps, findWhereParentNameIsNullForUpdateWithRRQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Root rows read under RS; runs the same SQL text as FindWhereParentNameIsNull444Update.
     */
    public Record FindWhereParentNameIsNullForUpdateWithRS(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findWhereParentNameIsNullForUpdateWithRSQuery_0);
            rs = executeQuery(o, ps, findWhereParentNameIsNullForUpdateWithRSQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Looks up one definition by the name in element 0 of ir. An unknown name gives an empty
     * result rather than an exception, because no row-count check exists on this read path.
     */
    public Record FindByPrimaryKey(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, FindByPrimaryKeyQuery_0);
            // Unlike in the write methods, a ClassCastException from this cast is caught below as
            // a Throwable and wrapped as a ResourceException.
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, FindByPrimaryKeyQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Name lookup using the RS form with kept update locks, which is the same SQL as
     * FindByPrimaryKeyForUpdateWithRS.
     */
    public Record FindByPrimaryKey444Update(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, FindByPrimaryKeyForUpdateQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, FindByPrimaryKeyForUpdateQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Name lookup under repeatable-read isolation with update locks kept; binding and error
     * handling match FindByPrimaryKey.
     */
    public Record FindByPrimaryKeyForUpdateWithRR(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, FindByPrimaryKeyForUpdateWithRRQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, FindByPrimaryKeyForUpdateWithRRQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Name lookup under RS with kept update locks; binding and error handling match
     * FindByPrimaryKey.
     */
    public Record FindByPrimaryKeyForUpdateWithRS(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, FindByPrimaryKeyForUpdateWithRSQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, FindByPrimaryKeyForUpdateWithRSQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Element 0 is used as a LIKE pattern, not an exact name. Binding "order%" returns every
     * definition whose name starts with order, sorted by name; to match a literal underscore,
     * write it as \_ in the pattern.
     */
    public Record FindByName(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findByNameQuery_0);
            String eventDefName = (String)ir.get(0);
            // A null pattern returns no rows, because LIKE with a null operand is never true.
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findByNameQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Pattern search in the RS form with kept update locks; same SQL as FindByNameForUpdateWithRS.
     */
    public Record FindByName444Update(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findByNameForUpdateQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findByNameForUpdateQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Pattern search under repeatable-read isolation with update locks kept.
     */
    public Record FindByNameForUpdateWithRR(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findByNameForUpdateWithRRQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findByNameForUpdateWithRRQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Pattern search under RS with kept update locks; the pattern rules match FindByName.
     */
    public Record FindByNameForUpdateWithRS(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findByNameForUpdateWithRSQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findByNameForUpdateWithRSQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Lists the rows whose PARENT_NAME equals element 0 of ir, so only direct children are
     * returned and deeper descendants are not.
     */
    public Record findChildenByParentKey_Local(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findChildenByParentKey_LocalQuery_0);
            String parentName = (String)ir.get(0);
            // A null parent binds SQL NULL, which = never matches; roots come from
            // FindWhereParentNameIsNull instead.
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findChildenByParentKey_LocalQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Children lookup in the RS form with kept update locks; same SQL as
     * findChildenByParentKey_LocalForUpdateWithRS.
     */
    public Record findChildenByParentKey_Local444Update(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findChildenByParentKey_LocalForUpdateQuery_0);
            String parentName = (String)ir.get(0);
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findChildenByParentKey_LocalForUpdateQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Children lookup under repeatable-read isolation with update locks kept.
     */
    public Record findChildenByParentKey_LocalForUpdateWithRR(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findChildenByParentKey_LocalForUpdateWithRRQuery_0);
            String parentName = (String)ir.get(0);
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findChildenByParentKey_LocalForUpdateWithRRQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Children lookup under RS with kept update locks; binding and error handling match
     * findChildenByParentKey_Local.
     */
    public Record findChildenByParentKey_LocalForUpdateWithRS(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, findChildenByParentKey_LocalForUpdateWithRSQuery_0);
            String parentName = (String)ir.get(0);
            if(parentName != null)
                ps.setString(1, parentName);
            else
                ps.setNull(1, Types.VARCHAR);
            rs = executeQuery(o, ps, findChildenByParentKey_LocalForUpdateWithRSQuery_0);
        }
        catch(Throwable e)
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException s) { }
            throw createResourceException(e, getClass());
        }
        return createCCIRecord(o, rs);
    }

    /**
     * Registers each function name under the case number that execute switches on. Lookup uses
     * String equality, so a name passed in the spec must match one of these exactly, including
     * case.
     */
    public EventDefinitionStoreBeanFunctionSet_6a4aa853()
    {
        functionHash = new HashMap(24);
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindWhereParentNameIsNull", new Integer(4));
        functionHash.put("FindWhereParentNameIsNull444Update", new Integer(5));
        functionHash.put("FindWhereParentNameIsNullForUpdateWithRR", new Integer(6));
        functionHash.put("FindWhereParentNameIsNullForUpdateWithRS", new Integer(7));
        functionHash.put("FindByPrimaryKey", new Integer(8));
        functionHash.put("FindByPrimaryKey444Update", new Integer(9));
        functionHash.put("FindByPrimaryKeyForUpdateWithRR", new Integer(10));
        functionHash.put("FindByPrimaryKeyForUpdateWithRS", new Integer(11));
        functionHash.put("FindByName", new Integer(12));
        functionHash.put("FindByName444Update", new Integer(13));
        functionHash.put("FindByNameForUpdateWithRR", new Integer(14));
        functionHash.put("FindByNameForUpdateWithRS", new Integer(15));
        functionHash.put("findChildenByParentKey_Local", new Integer(16));
        functionHash.put("findChildenByParentKey_Local444Update", new Integer(17));
        functionHash.put("findChildenByParentKey_LocalForUpdateWithRR", new Integer(18));
        functionHash.put("findChildenByParentKey_LocalForUpdateWithRS", new Integer(19));
        functionHash.put("ReadReadChecking", new Integer(20));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(21));
        functionHash.put("PartialStore", new Integer(22));
        functionHash.put("PartialStoreUsingOCC", new Integer(23));
    }

    // Dispatches the interaction to the method registered under its function name.
    public Record execute(WSInteractionSpec iS, IndexedRecord inputRecord, Object o)
            throws ResourceException
    {
        // The same spec is passed on to the called method, which reads changed-field flags from it
        // on the partial-store paths.
        String functionName = iS.getFunctionName();
        Record outputRecord = null;
        // An unregistered name makes get return null, and the intValue call then throws
        // NullPointerException before any SQL runs.
        switch(((Integer)functionHash.get(functionName)).intValue())
        {
        // Cases 0 to 3 and 20 to 23 write or check rows and leave outputRecord null; cases 4 to 19
        // return the record built from their result set.
        case 0:
            Create(inputRecord, o, iS);
            break;

        case 1:
            Remove(inputRecord, o, iS);
            break;

        case 2:
            Store(inputRecord, o, iS);
            break;

        case 3:
            StoreUsingOCC(inputRecord, o, iS);
            break;

        case 4:
            outputRecord = FindWhereParentNameIsNull(inputRecord, o, iS);
            break;

        case 5:
            outputRecord = FindWhereParentNameIsNull444Update(inputRecord, o, iS);
            break;

        case 6:
            outputRecord = FindWhereParentNameIsNullForUpdateWithRR(inputRecord, o, iS);
            break;

        case 7:
            outputRecord = FindWhereParentNameIsNullForUpdateWithRS(inputRecord, o, iS);
            break;

        case 8:
            outputRecord = FindByPrimaryKey(inputRecord, o, iS);
            break;

        case 9:
            outputRecord = FindByPrimaryKey444Update(inputRecord, o, iS);
            break;

        case 10:
            outputRecord = FindByPrimaryKeyForUpdateWithRR(inputRecord, o, iS);
            break;

        case 11:
            outputRecord = FindByPrimaryKeyForUpdateWithRS(inputRecord, o, iS);
            break;

        case 12:
            outputRecord = FindByName(inputRecord, o, iS);
            break;

        case 13:
            outputRecord = FindByName444Update(inputRecord, o, iS);
            break;

        case 14:
            outputRecord = FindByNameForUpdateWithRR(inputRecord, o, iS);
            break;

        case 15:
            outputRecord = FindByNameForUpdateWithRS(inputRecord, o, iS);
            break;

        case 16:
            outputRecord = findChildenByParentKey_Local(inputRecord, o, iS);
            break;

        case 17:
            outputRecord = findChildenByParentKey_Local444Update(inputRecord, o, iS);
            break;

        case 18:
            outputRecord = findChildenByParentKey_LocalForUpdateWithRR(inputRecord, o, iS);
            break;

        case 19:
            outputRecord = findChildenByParentKey_LocalForUpdateWithRS(inputRecord, o, iS);
            break;

        case 20:
            ReadReadChecking(inputRecord, o, iS);
            break;

        case 21:
            ReadReadCheckingForUpdate(inputRecord, o, iS);
            break;

        case 22:
            PartialStore(inputRecord, o, iS);
            break;

        case 23:
            PartialStoreUsingOCC(inputRecord, o, iS);
            break;
        }
        // Null for each function that is not a finder.
        return outputRecord;
    }

    /**
     * Runs the existence query for the name in element 0 of ir and ignores the result set. It
     * returns normally whether or not a row matched; only an SQL failure comes out, as a
     * ResourceException.
     */
    public void ReadReadChecking(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, ReadReadQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            // Only running the query matters here; no row is fetched, so an absent row is not
            // reported.
            executeQuery(o, ps, ReadReadQuery_0);
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Same check under RS with kept update locks, so a row that is found stays locked against
     * concurrent updates until the locks are released.
     */
    public void ReadReadCheckingForUpdate(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            ps = prepareStatement(o, ReadReadForUpdateQuery_0);
            String eventDefName = (String)ir.get(0);
            if(eventDefName != null)
                ps.setString(1, eventDefName);
            else
                ps.setNull(1, Types.VARCHAR);
            executeQuery(o, ps, ReadReadForUpdateQuery_0);
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Loads the partial-update templates from EventDefinitionStoreBeanPartialUpdateQueryHelper
     * into the field that both partial-store methods share.
     */
    private void initializeUpdateTemplates()
            throws ResourceException
    {
        updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Updates only the columns that the spec marks as changed, using SQL produced by the first
     * update template.
     */
    public void PartialStore(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            // Each flag position is a record position. Position 1, the parent name, is the only
            // one checked here, so the array needs at least two entries, or an
            // ArrayIndexOutOfBoundsException is thrown.
            boolean changedFieldsIndexes[] = iS.getChangedFieldsIndexes();
            // The templates load on the first partial store and are reused afterwards.
            if(updateTemplateList == null)
                initializeUpdateTemplates();
            // nativeQuery turns the changed flags into UPDATE text. A null result skips the update
            // entirely, so no statement is prepared and there is no row-count check.
            String sql = ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFieldsIndexes);
            if(sql != null)
            {
                ps = prepareStatement(o, sql);
                // Placeholders are numbered in the order they are bound. If the parent name is
                // flagged, it takes 1 and the name takes 2; otherwise the name takes 1. For
                // example, flags {false, true} bind ir.get(1) at 1 and ir.get(0) at 2.
                int fieldIndex = 1;
                if(changedFieldsIndexes[1])
                {
                    // On this path the parent name is read from record position 1.
                    String parentName = (String)ir.get(1);
                    if(parentName != null)
                        ps.setString(fieldIndex, parentName);
                    else
                        ps.setNull(fieldIndex, Types.VARCHAR);
                    fieldIndex++;
                }
                // The name always fills the last placeholder, after any changed columns, so the
                // template text must put its WHERE condition after the SET list.
                ps.setString(fieldIndex, (String)ir.get(0));
                fieldIndex++;
                int rowsAffected = executeUpdate(o, ps, sql);
                // Zero rows means no row has that name, and it is reported as a missing entity, as
                // in Store.
                if(rowsAffected == 0)
                    throw createResourceException(new NoSuchEntityException(), getClass());
            }
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Uses the same template, binding and zero-row check as PartialStore; from the spec it reads
     * only the changed-field flags.
     */
    public void PartialStoreUsingOCC(IndexedRecord ir, Object o, WSInteractionSpec iS)
            throws ResourceException
    {
        PreparedStatement ps = null;
        try
        {
            boolean changedFieldsIndexes[] = iS.getChangedFieldsIndexes();
            if(updateTemplateList == null)
                initializeUpdateTemplates();
            String sql = ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFieldsIndexes);
            if(sql != null)
            {
                ps = prepareStatement(o, sql);
                int fieldIndex = 1;
                // Only position 1 is tested, so any other flag set by the spec affects the
                // template text but binds no value here.
                if(changedFieldsIndexes[1])
                {
                    String parentName = (String)ir.get(1);
                    if(parentName != null)
                        ps.setString(fieldIndex, parentName);
                    else
                        ps.setNull(fieldIndex, Types.VARCHAR);
                    fieldIndex++;
                }
                // The name goes into the last placeholder, after the optional parent name.
                ps.setString(fieldIndex, (String)ir.get(0));
                fieldIndex++;
                int rowsAffected = executeUpdate(o, ps, sql);
                if(rowsAffected == 0)
                    throw createResourceException(new NoSuchEntityException(), getClass());
            }
        }
        catch(SQLException e)
        {
            throw createResourceException(e, getClass());
        }
        finally
        {
            try
            {
                if(ps != null)
                    returnPreparedStatement(o, ps);
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Null until the first partial store. Once set by initializeUpdateTemplates it is kept for the
     * life of this object, and only its first template is used.
     */
    private List updateTemplateList;
}
