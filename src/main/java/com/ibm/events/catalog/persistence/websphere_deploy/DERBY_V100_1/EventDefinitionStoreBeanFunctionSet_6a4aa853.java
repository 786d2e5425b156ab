/*
 * Carries out the database work for event definitions kept in table CEI.CEI_T_CAT_EVENTDEF, where
 * EVENT_DEF_NAME is the key and PARENT_NAME links a definition to its parent. A caller passes
 * execute a WSInteractionSpec, and execute looks up the spec's function name in functionHash to
 * pick one of fifteen methods. Each method reads its bind values from slots of the IndexedRecord,
 * prepares one SQL string through the base-class helpers and runs it. Writes return nothing and
 * raise a ResourceException when no row is touched, while finders hand their result set to
 * createCCIRecord. The two partial stores build their SQL at run time from update templates that
 * are loaded on first use and then kept in updateTemplateList.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DERBY_V100_1.RdbRuntimeUpdateTemplate;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Set of functions (methods) used to access a relational database for entity EventDefinitionStore_6a4aa853
 */
public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
    /**
    * Map of method names to integer values
    */
    private java.util.HashMap functionHash;

    /**
     * Parameter 1 is the definition name and parameter 2 the parent name, and Create binds them in
     * that order.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI.CEI_T_CAT_EVENTDEF (EVENT_DEF_NAME, PARENT_NAME) VALUES (?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM CEI.CEI_T_CAT_EVENTDEF  WHERE EVENT_DEF_NAME = ?";
    /**
     * The SET value comes before the WHERE key, so Store binds the parent name to parameter 1 and
     * the name to parameter 2.
     */
    private static String StoreQuery_0 = "UPDATE CEI.CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Same text as StoreQuery_0, and StoreUsingOCC binds it the same way.
     */
    private static String StoreOCCQuery_0 = "UPDATE CEI.CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Takes no parameters and returns the root definitions, those whose parent column is NULL.
     */
    private static String findWhereParentNameIsNullQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI.CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL ) ";
    /**
     * The for-update form names PARENT_NAME as the column to be updated, so the database locks the
     * rows it reads for the rest of the transaction.
     */
    private static String findWhereParentNameIsNullForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI.CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  for update of \"PARENT_NAME\"";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";
    /**
     * The bound name is a LIKE pattern in which % and _ are wildcards and a backslash escapes
     * them; the doubled backslash in the Java literal puts a single backslash into the SQL. Rows
     * come back sorted by name.
     */
    private static String findByNameQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI.CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc";
    /**
     * Returns the children of one definition, meaning the rows whose PARENT_NAME equals the bound
     * name.
     */
    private static String findChildenByParentKey_LocalQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ?";
    private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR UPDATE ";
    /**
     * Selects only the constant 1, so running it reaches the row without fetching its columns.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI.CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";

    /**
     * Filled from EventDefinitionStoreBeanPartialUpdateQueryHelper on the first PartialStore or
     * PartialStoreUsingOCC call, then reused for the life of this instance.
     */
    private java.util.List updateTemplateList = null;
    /**
    * Runs the Create method
    */
    public void Create(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        // Starts as null so the finally block can tell whether prepareStatement got as far as
        // returning a statement.
        PreparedStatement createPStmt = null;

        try
        {

        createPStmt = prepareStatement(pConnection, CreateQuery_0);

        // Record slot 0 holds the definition name; a null name is bound as SQL NULL of type
        // VARCHAR rather than raising an error.
        String name = (String)pRecord.get(0);
        if(name != null)
            createPStmt.setString(1,name);
        else
            createPStmt.setNull(1, java.sql.Types.VARCHAR);
        
        // Here slot 2, not slot 1, feeds PARENT_NAME; the injector fills slot 2 with the parent
        // key's name, or null when there is no parent.
        String parentName = (String)pRecord.get(2);
        if(parentName != null)
            createPStmt.setString(2,parentName);
        else
            createPStmt.setNull(2, java.sql.Types.VARCHAR);
        
 
            // An update count of zero means no row was inserted, and that is reported as a
            // NoSuchEntityException wrapped in a ResourceException.
            if ( executeUpdate(pConnection, createPStmt, CreateQuery_0) == 0 )
                throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());

        }
        catch (SQLException ex)
        {
            // SQL errors from preparing, binding or running leave as a ResourceException, and the
            // finally block still runs.
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            // The statement goes back through returnPreparedStatement whether or not the insert
            // worked; an SQLException raised there is swallowed so it cannot replace the first
            // error.
            try
            {
                if (createPStmt != null) {
                    returnPreparedStatement(pConnection, createPStmt);
                }
            }
            catch (SQLException ignore)
            {

            }
        }

    }

    /**
    * Runs the Remove method
    */
    public void Remove(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement removePStmt = null;

        try
        {
        removePStmt = prepareStatement(pConnection, RemoveQuery_0);

        // The name in slot 0 is the only value the DELETE needs.
        String name = (String)pRecord.get(0);
        if(name != null)
            removePStmt.setString(1,name);
        else
            removePStmt.setNull(1, java.sql.Types.VARCHAR);
        


        // Zero rows deleted means no row had this name, which is reported as
        // NoSuchEntityException.
        if ( executeUpdate(pConnection, removePStmt, RemoveQuery_0) == 0 )
            throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (removePStmt != null) {
                    returnPreparedStatement(pConnection, removePStmt);
                }
            }
            catch (SQLException ignore)
            {

            }
        }

    }

    /**
    * Runs the Store method when OCC is not used
    */
    public void Store(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement storePStmt = null;

        try
        {
        storePStmt = prepareStatement(pConnection, StoreQuery_0);

        // The name goes to parameter 2 because it sits in the WHERE clause, after the SET value.
        String name = (String)pRecord.get(0);
        if(name != null)
            storePStmt.setString(2,name);
        else
            storePStmt.setNull(2, java.sql.Types.VARCHAR);
        
        // The parent name comes from record slot 2 and fills SET parameter 1.
        String parentName = (String)pRecord.get(2);
        if(parentName != null)
            storePStmt.setString(1,parentName);
        else
            storePStmt.setNull(1, java.sql.Types.VARCHAR);
        

        // Zero rows updated means no row has this name.
        if ( executeUpdate(pConnection, storePStmt, StoreQuery_0) == 0 )
        {
            throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());
        }

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (storePStmt != null) {
                    returnPreparedStatement(pConnection, storePStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }

    /**
    * Runs the Store method when OCC is used
    */
    public void StoreUsingOCC(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement storePStmt = null;

        try
        {

        // StoreOCCQuery_0 has the same text as StoreQuery_0, so the bindings below match those in
        // Store.
        storePStmt = prepareStatement(pConnection, StoreOCCQuery_0);

        String name = (String)pRecord.get(0);
        if(name != null)
            storePStmt.setString(2,name);
        else
            storePStmt.setNull(2, java.sql.Types.VARCHAR);
        
        String parentName = (String)pRecord.get(2);
        if(parentName != null)
            storePStmt.setString(1,parentName);
        else
            storePStmt.setNull(1, java.sql.Types.VARCHAR);
        
        spec.getOldRecord();

        if ( executeUpdate(pConnection, storePStmt, StoreOCCQuery_0) == 0 )
        {
            throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());
        }

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (storePStmt != null) {
                    returnPreparedStatement(pConnection, storePStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }

    /** 
     * Runs the findWhereParentNameIsNull member of the query-list element.
     */
    public Record FindWhereParentNameIsNull(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {
            // The query has no parameters, so pRecord is not read.
            lStmt = prepareStatement(pConnection, findWhereParentNameIsNullQuery_0);
            collResultSet = executeQuery(pConnection, lStmt, findWhereParentNameIsNullQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            // The statement is handed back here only on failure; on success the open result set,
            // which still belongs to it, goes on to createCCIRecord.
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            // Any Throwable, not just SQLException, is wrapped as a ResourceException.
            throw createResourceException(ex, this.getClass());
        }

        // createCCIRecord turns the result set into the Record that execute passes back to its
        // caller.
        return(createCCIRecord(pConnection, collResultSet));
    }

    /** 
     * Runs the findWhereParentNameIsNull member of the query-list element.
     */
    public Record FindWhereParentNameIsNull444Update(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {
            // Same steps as FindWhereParentNameIsNull but with the for-update query, so the rows
            // read are locked.
            lStmt = prepareStatement(pConnection, findWhereParentNameIsNullForUpdateQuery_0);
            collResultSet = executeQuery(pConnection, lStmt, findWhereParentNameIsNullForUpdateQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, collResultSet));
    }

    /**
    * Runs the findByPrimaryKey method
    */
    public  Record FindByPrimaryKey(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement finderPStmt = null;
        ResultSet finderRSet = null;
        try
        {

        finderPStmt = prepareStatement(pConnection, FindByPrimaryKeyQuery_0);

        // The key is the name in slot 0. A null name binds SQL NULL, and because = NULL matches no
        // row the result is empty.
        String name = (String)pRecord.get(0);
        if(name != null)
            finderPStmt.setString(1,name);
        else
            finderPStmt.setNull(1, java.sql.Types.VARCHAR);
        

            finderRSet = executeQuery(pConnection, finderPStmt, FindByPrimaryKeyQuery_0);

        }
        catch (java.lang.Throwable ex)
        {
            // Any Throwable, including a ClassCastException from the slot cast, returns the
            // statement and is rethrown as a ResourceException.
            try
            {
                if (finderPStmt != null) {
                    returnPreparedStatement(pConnection, finderPStmt);
                }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, finderRSet));
    }

    /**
    * Runs the findByPrimaryKey method
    */
    public  Record FindByPrimaryKey444Update(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement finderPStmt = null;
        ResultSet finderRSet = null;
        try
        {

        // Same lookup as FindByPrimaryKey with FOR UPDATE, so the matched row stays locked.
        finderPStmt = prepareStatement(pConnection, FindByPrimaryKeyForUpdateQuery_0);

        String name = (String)pRecord.get(0);
        if(name != null)
            finderPStmt.setString(1,name);
        else
            finderPStmt.setNull(1, java.sql.Types.VARCHAR);
        

            finderRSet = executeQuery(pConnection, finderPStmt, FindByPrimaryKeyForUpdateQuery_0);

        }
        catch (java.lang.Throwable ex)
        {
            try
            {
                if (finderPStmt != null) {
                    returnPreparedStatement(pConnection, finderPStmt);
                }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, finderRSet));
    }

    /** 
     * Runs the findByName member of the query-list element.
     */
    public Record FindByName(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, findByNameQuery_0);

            // Slot 0 holds the pattern. For example, "Order%" matches every name starting with
            // Order, while a\_b matches only the literal name a_b.
            String name = (String)pRecord.get(0);
            if(name != null)
                lStmt.setString(1,name);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, findByNameQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, collResultSet));
    }

    /** 
     * Runs the findChildenByParentKey_Local member of the query-list element.
     */
    public Record findChildenByParentKey_Local(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, findChildenByParentKey_LocalQuery_0);

            // Slot 0 holds the parent's name; the injector puts the parent key's name there.
            String name = (String)pRecord.get(0);
            if(name != null)
                lStmt.setString(1,name);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, findChildenByParentKey_LocalQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, collResultSet));
    }

    /** 
     * Runs the findChildenByParentKey_Local member of the query-list element.
     */
    public Record findChildenByParentKey_Local444Update(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            // Same as findChildenByParentKey_Local, except that FOR UPDATE locks the child rows it
            // returns.
            lStmt = prepareStatement(pConnection, findChildenByParentKey_LocalForUpdateQuery_0);

            String name = (String)pRecord.get(0);
            if(name != null)
                lStmt.setString(1,name);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, findChildenByParentKey_LocalForUpdateQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            throw createResourceException(ex, this.getClass());
        }

        return(createCCIRecord(pConnection, collResultSet));
    }


    public EventDefinitionStoreBeanFunctionSet_6a4aa853()
    {
        // Each function name maps to the case number that execute switches on, so the numbers 0 to
        // 14 must stay in step with the cases there.
        functionHash = new java.util.HashMap(15);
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

        // Entries 11 to 14 lead to the methods defined after execute.
        functionHash.put("ReadReadChecking", new Integer(11));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(12));
        functionHash.put("PartialStore", new Integer(13));
        functionHash.put("PartialStoreUsingOCC", new Integer(14));

    }

    public Record execute(WSInteractionSpec spec, IndexedRecord pRecord, java.lang.Object pConnection) throws ResourceException
    {
        // The spec's function name selects the method. A name missing from functionHash gives
        // null, and unboxing that null throws NullPointerException before any SQL runs.
        String functionName = spec.getFunctionName();
        // Stays null for writes and read checks; only the finder cases assign it.
        Record returnRecord = null;
        switch ( ((Integer) functionHash.get(functionName)).intValue() )
        {
            case 0 :
                Create(pRecord, pConnection, spec);
               break;

            case 1 :
                Remove(pRecord, pConnection, spec);
               break;

            case 2 :
                Store(pRecord, pConnection, spec);
               break;

            case 3 :
                StoreUsingOCC(pRecord, pConnection, spec);
               break;

            case 4 :
                returnRecord = FindWhereParentNameIsNull(pRecord, pConnection, spec);
               break;

            case 5 :
                returnRecord = FindWhereParentNameIsNull444Update(pRecord, pConnection, spec);
               break;

            case 6 :
                returnRecord = FindByPrimaryKey(pRecord, pConnection, spec);
               break;

            case 7 :
                returnRecord = FindByPrimaryKey444Update(pRecord, pConnection, spec);
               break;

            case 8 :
                returnRecord = FindByName(pRecord, pConnection, spec);
               break;

            case 9 :
                returnRecord = findChildenByParentKey_Local(pRecord, pConnection, spec);
               break;

            case 10 :
                returnRecord = findChildenByParentKey_Local444Update(pRecord, pConnection, spec);
               break;

            case 11 :
               ReadReadChecking(pRecord, pConnection, spec);
               break;
            case 12 :
               ReadReadCheckingForUpdate(pRecord, pConnection, spec);
               break;

            case 13 :
                PartialStore(pRecord, pConnection, spec);
               break;

            case 14 :
                PartialStoreUsingOCC(pRecord, pConnection, spec);
               break;

        }
        return (returnRecord);
    }


    /**
    * Runs the ReadReadChecking method
    */
    public void ReadReadChecking(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement ReadReadPStmt = null;

        try
        {
        // Binds the name from slot 0 in the same way as FindByPrimaryKey.
        ReadReadPStmt = prepareStatement(pConnection, ReadReadQuery_0);

        String name = (String)pRecord.get(0);
        if(name != null)
            ReadReadPStmt.setString(1,name);
        else
            ReadReadPStmt.setNull(1, java.sql.Types.VARCHAR);
        


        // The result set is not kept. The call only runs the query, so an SQLException from it is
        // the one outcome that reaches the caller, as a ResourceException.
        executeQuery(pConnection, ReadReadPStmt, ReadReadQuery_0);

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (ReadReadPStmt != null) {
                    returnPreparedStatement(pConnection, ReadReadPStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }

    /**
    * Runs the ReadReadCheckingForUpdate method
    */
    public void ReadReadCheckingForUpdate(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement ReadReadPStmt = null;

        try
        {
        // With FOR UPDATE, the row being checked is also locked.
        ReadReadPStmt = prepareStatement(pConnection, ReadReadForUpdateQuery_0);

        String name = (String)pRecord.get(0);
        if(name != null)
            ReadReadPStmt.setString(1,name);
        else
            ReadReadPStmt.setNull(1, java.sql.Types.VARCHAR);
        


        executeQuery(pConnection, ReadReadPStmt, ReadReadForUpdateQuery_0);

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (ReadReadPStmt != null) {
                    returnPreparedStatement(pConnection, ReadReadPStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }

    private void initializeUpdateTemplates() throws ResourceException
    {
        // Only the first element of this list is used below, cast to RdbRuntimeUpdateTemplate.
        updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
    * Runs the PartialStore method
    */
    public void PartialStore(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement storePStmt = null;
        try
        {
            // One flag per record slot; a true flag marks a field that changed and belongs in the
            // SET clause.
            boolean [] changedFields = spec.getChangedFieldsIndexes();

            // Loads the templates once per instance, and later calls reuse updateTemplateList.
            if(updateTemplateList == null) {
                initializeUpdateTemplates();
            }
            //This part processes non-OCC Strategy
            String dynamicQuery = (((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery( changedFields ));

            // nativeQuery builds the SQL for the changed fields. When it returns null, nothing is
            // prepared or run and the method returns without error.
            if ( dynamicQuery != null )
            {
                // Parameter numbers depend on which fields changed, so nextIndex holds the next
                // free one.
                int nextIndex = 1;
                storePStmt = prepareStatement(pConnection, dynamicQuery);

            // Only slot 1 can appear in the SET clause. With changedFields[1] true, the parent
            // name binds to 1 and the name to 2; otherwise the name binds to 1.
            if(changedFields[1]) { 
                String parentName = (String)pRecord.get(1);
                if(parentName != null)
                    storePStmt.setString(nextIndex,parentName);
                else
                    storePStmt.setNull(nextIndex, java.sql.Types.VARCHAR); 
                nextIndex++; 


            }

                // The name for the WHERE clause is always bound last, and it is set with setString
                // without a null check.
                storePStmt.setString(nextIndex++, (String)pRecord.get(0)); 


                // Zero rows updated is reported as NoSuchEntityException.
                if ( executeUpdate(pConnection, storePStmt, dynamicQuery) == 0 )
                {
                    throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());
                }

            }

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (storePStmt != null) {
                    returnPreparedStatement(pConnection, storePStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }
    
    
    
    /**
    * Runs the PartialStoreUsingOCC method
    */
    public void PartialStoreUsingOCC(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement storePStmt = null;
        try
        {
            // The same changed-field flags as in PartialStore drive both the SQL and the bindings.
            boolean [] changedFields = spec.getChangedFieldsIndexes();

            if(updateTemplateList == null) {
                initializeUpdateTemplates();
            }

            //This part processes OCC Strategy
            String dynamicQuery = (((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery( changedFields ));

            if ( dynamicQuery != null )
            {
                int nextIndex = 1;
                storePStmt = prepareStatement(pConnection, dynamicQuery);


            // With changedFields[1] true, the parent name takes parameter 1 and the name parameter
            // 2; otherwise the name alone takes parameter 1.
            if(changedFields[1]) { 
                String parentName = (String)pRecord.get(1);
                if(parentName != null)
                    storePStmt.setString(nextIndex,parentName);
                else
                    storePStmt.setNull(nextIndex, java.sql.Types.VARCHAR); 
                nextIndex++; 


            }

                // The WHERE name comes last, whatever fields changed.
                storePStmt.setString(nextIndex++, (String)pRecord.get(0)); 


                // A zero update count raises NoSuchEntityException, as in PartialStore.
                if ( executeUpdate(pConnection, storePStmt, dynamicQuery) == 0 )
                {
                    throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());
                }

            }

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            try
            {
                if (storePStmt != null) {
                    returnPreparedStatement(pConnection, storePStmt);
                }
            }
            catch (SQLException ignore)
            {

            }

        }
    }


}
