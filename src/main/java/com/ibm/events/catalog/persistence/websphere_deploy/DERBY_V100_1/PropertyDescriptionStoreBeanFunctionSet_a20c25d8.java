/*
 * Runs the SQL for the PropertyDescriptionStore bean against CEI.CEI_T_CAT_PROPDESC. execute looks
 * up the interaction spec's function name in functionHash and calls one of five methods: insert,
 * delete and update by GUID, or one of two SELECTs. Every method reads the input record by fixed
 * index (0 GUID, 1 name, 2 path, 3 default value, 4 required, 5 min, 6 max, 7 event definition
 * name) and binds SQL NULL of the column's type when a field is null. Write methods return their
 * statement in a finally block, while read methods return it only on failure and leave the open
 * result set to createCCIRecord.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Set of functions (methods) used to access a relational database for entity PropertyDescriptionStore_a20c25d8
 */
public class PropertyDescriptionStoreBeanFunctionSet_a20c25d8 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
    /**
    * Map of method names to integer values
    */
    private java.util.HashMap functionHash;

    /**
     * The INSERT and SELECT column order matches record indexes 0 to 7 and the extractor's data
     * columns 1 to 8.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI.CEI_T_CAT_PROPDESC (GUID, NAME, PATH, DEFAULT_VALUE, REQUIRED, MIN_VALUE, MAX_VALUE, EVENT_DEF_NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM CEI.CEI_T_CAT_PROPDESC  WHERE GUID = ?";
    /**
     * GUID is the last parameter (8), after the seven SET columns, so Store binds record indexes
     * to different parameter numbers than Create does.
     */
    private static String StoreQuery_0 = "UPDATE CEI.CEI_T_CAT_PROPDESC  SET NAME = ?, PATH = ?, DEFAULT_VALUE = ?, REQUIRED = ?, MIN_VALUE = ?, MAX_VALUE = ?, EVENT_DEF_NAME = ? WHERE GUID = ?";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.GUID, T1.NAME, T1.PATH, T1.DEFAULT_VALUE, T1.REQUIRED, T1.MIN_VALUE, T1.MAX_VALUE, T1.EVENT_DEF_NAME FROM CEI.CEI_T_CAT_PROPDESC  T1 WHERE T1.GUID = ?";
    /**
     * Selects by the owning event definition's name; ordering by GUID gives callers a stable row
     * order.
     */
    private static String findPropertyDescriptionsByEventDefinitionKey_LocalQuery_0 = " SELECT T1.GUID, T1.NAME, T1.PATH, T1.DEFAULT_VALUE, T1.REQUIRED, T1.MIN_VALUE, T1.MAX_VALUE, T1.EVENT_DEF_NAME FROM CEI.CEI_T_CAT_PROPDESC  T1 WHERE T1.EVENT_DEF_NAME = ? ORDER BY T1.GUID";

    /**
    * Runs the Create method
    */
    public void Create(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        // Stays null if prepareStatement throws, so the finally block skips returning a statement
        // that was never obtained.
        PreparedStatement createPStmt = null;

        try
        {
        createPStmt = prepareStatement(pConnection, CreateQuery_0);

        // Record index 0 is the GUID, bound to the first INSERT parameter.
        String guid = (String)pRecord.get(0);
        if(guid != null)
            createPStmt.setString(1,guid);
        else
            createPStmt.setNull(1, java.sql.Types.VARCHAR);
        
        String name = (String)pRecord.get(1);
        if(name != null)
            createPStmt.setString(2,name);
        else
            createPStmt.setNull(2, java.sql.Types.VARCHAR);
        
        String path = (String)pRecord.get(2);
        if(path != null)
            createPStmt.setString(3,path);
        else
            createPStmt.setNull(3, java.sql.Types.VARCHAR);
        
        String defaultValue = (String)pRecord.get(3);
        if(defaultValue != null)
            createPStmt.setString(4,defaultValue);
        else
            createPStmt.setNull(4, java.sql.Types.VARCHAR);
        
        // REQUIRED is stored as SMALLINT: true binds 1, false binds 0, and null binds SQL NULL of
        // type SMALLINT.
        Boolean required = (Boolean)pRecord.get(4);
        if(required != null)
            createPStmt.setShort(5,(short) (required.booleanValue() ? 1 : 0));
        else
            createPStmt.setNull(5, java.sql.Types.SMALLINT);
        
        String minValue = (String)pRecord.get(5);
        if(minValue != null)
            createPStmt.setString(6,minValue);
        else
            createPStmt.setNull(6, java.sql.Types.VARCHAR);
        
        String maxValue = (String)pRecord.get(6);
        if(maxValue != null)
            createPStmt.setString(7,maxValue);
        else
            createPStmt.setNull(7, java.sql.Types.VARCHAR);
        
        String eventDefinition = (String)pRecord.get(7);
        if(eventDefinition != null)
            createPStmt.setString(8,eventDefinition);
        else
            createPStmt.setNull(8, java.sql.Types.VARCHAR);
        

        // An insert that affects no row is reported as a ResourceException wrapping
        // NoSuchEntityException; that exception is not an SQLException, so it passes the catch
        // below unchanged.
        if ( executeUpdate(pConnection, createPStmt, CreateQuery_0) == 0 )
            throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());

        }
        catch (SQLException ex)
        {
            // A JDBC failure from preparing, binding or executing is wrapped as a
            // ResourceException tagged with this class.
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            // Runs on success and failure alike; an error while returning the statement is
            // swallowed so that it cannot replace the exception already being thrown.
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

        String guid = (String)pRecord.get(0);
        if(guid != null)
            removePStmt.setString(1,guid);
        else
            removePStmt.setNull(1, java.sql.Types.VARCHAR);
        

        // Zero deleted rows means no row had this GUID, which is reported the same way as a failed
        // insert.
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

        // GUID goes to the WHERE parameter 8; the other fields shift down by one, so record index
        // i binds parameter i for i from 1 to 7.
        String guid = (String)pRecord.get(0);
        if(guid != null)
            storePStmt.setString(8,guid);
        else
            storePStmt.setNull(8, java.sql.Types.VARCHAR);
        
        String name = (String)pRecord.get(1);
        if(name != null)
            storePStmt.setString(1,name);
        else
            storePStmt.setNull(1, java.sql.Types.VARCHAR);
        
        String path = (String)pRecord.get(2);
        if(path != null)
            storePStmt.setString(2,path);
        else
            storePStmt.setNull(2, java.sql.Types.VARCHAR);
        
        String defaultValue = (String)pRecord.get(3);
        if(defaultValue != null)
            storePStmt.setString(3,defaultValue);
        else
            storePStmt.setNull(3, java.sql.Types.VARCHAR);
        
        Boolean required = (Boolean)pRecord.get(4);
        if(required != null)
            storePStmt.setShort(4,(short) (required.booleanValue() ? 1 : 0));
        else
            storePStmt.setNull(4, java.sql.Types.SMALLINT);
        
        String minValue = (String)pRecord.get(5);
        if(minValue != null)
            storePStmt.setString(5,minValue);
        else
            storePStmt.setNull(5, java.sql.Types.VARCHAR);
        
        String maxValue = (String)pRecord.get(6);
        if(maxValue != null)
            storePStmt.setString(6,maxValue);
        else
            storePStmt.setNull(6, java.sql.Types.VARCHAR);
        
        String eventDefinition = (String)pRecord.get(7);
        if(eventDefinition != null)
            storePStmt.setString(7,eventDefinition);
        else
            storePStmt.setNull(7, java.sql.Types.VARCHAR);
        

        // Zero updated rows means no row matched the GUID, so the missing entity is reported
        // instead of silently ignored.
        if ( executeUpdate(pConnection, storePStmt, StoreQuery_0) == 0 )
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
    * Runs the findByPrimaryKey method
    */
    public Record FindByPrimaryKey(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        // There is no finally block here: on success the statement must stay open, because
        // createCCIRecord still reads from its result set.
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, FindByPrimaryKeyQuery_0);

            String guid = (String)pRecord.get(0);
            if(guid != null)
                lStmt.setString(1,guid);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, FindByPrimaryKeyQuery_0);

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
    * Runs the findPropertyDescriptionsByEventDefinitionKey_Local member of the query-list element.
    */
    public Record findPropertyDescriptionsByEventDefinitionKey_Local(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, findPropertyDescriptionsByEventDefinitionKey_LocalQuery_0);

            // Record index 0 holds the event definition's name, compared against EVENT_DEF_NAME;
            // it is not this bean's own NAME column.
            String name = (String)pRecord.get(0);
            if(name != null)
                lStmt.setString(1,name);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, findPropertyDescriptionsByEventDefinitionKey_LocalQuery_0);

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
     * The numbers 0 to 4 are the case labels in execute; the keys must equal the function names
     * set in the adapter binding's interaction specs.
     */
    public PropertyDescriptionStoreBeanFunctionSet_a20c25d8()
    {
        functionHash = new java.util.HashMap(5);
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("FindByPrimaryKey", new Integer(3));
        functionHash.put("findPropertyDescriptionsByEventDefinitionKey_Local", new Integer(4));
    }

    /**
     * A name missing from the map makes get return null, so unboxing throws a NullPointerException
     * before any SQL runs.
     */
    public Record execute(WSInteractionSpec spec, IndexedRecord pRecord, java.lang.Object pConnection) throws ResourceException
    {
        String functionName = spec.getFunctionName();
        // Only the two finders set this, so Create, Remove and Store return null to the caller.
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
                returnRecord = FindByPrimaryKey(pRecord, pConnection, spec);
               break;

            case 4 :
                returnRecord = findPropertyDescriptionsByEventDefinitionKey_Local(pRecord, pConnection, spec);
               break;

        }
        return (returnRecord);
    }
}
