/*
 * Runs the SQL behind the ExtendedDataElementDescriptionDefaultValue entity on Derby. execute
 * looks up the interaction spec's function name in functionHash and dispatches to one of five
 * methods, each preparing one fixed statement against CEI.CEI_T_CAT_EDDEFVAL. Input records hold
 * fields in the order guid, value, arrayIndex, owning description GUID, the same order the SELECTs
 * return columns. Write methods report zero affected rows as a NoSuchEntityException wrapped in a
 * ResourceException. Find methods pass their result set to createCCIRecord and return that record.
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
 * Set of functions (methods) used to access a relational database for entity ExtendedDataElementDescriptionDefaultValue_b19d2ebf
 */
public class ExtendedDataElementDescriptionDefaultValueBeanFunctionSet_b19d2ebf extends WSResourceAdapterBase implements DataAccessFunctionSet
{
    /**
    * Map of method names to integer values
    */
    private java.util.HashMap functionHash;

    /**
     * Insert columns follow the record's field order, so record field n binds parameter n+1.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI.CEI_T_CAT_EDDEFVAL (GUID, VALUE, ARRAY_INDEX, EDDESC_GUID) VALUES (?, ?, ?, ?)";
    /**
     * Deletes by GUID alone, the entity's key.
     */
    private static String RemoveQuery_0 = "DELETE FROM CEI.CEI_T_CAT_EDDEFVAL  WHERE GUID = ?";
    /**
     * The key is the last parameter here, so Store binds record fields to different positions than
     * Create does.
     */
    private static String StoreQuery_0 = "UPDATE CEI.CEI_T_CAT_EDDEFVAL  SET VALUE = ?, ARRAY_INDEX = ?, EDDESC_GUID = ? WHERE GUID = ?";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.GUID, T1.VALUE, T1.ARRAY_INDEX, T1.EDDESC_GUID FROM CEI.CEI_T_CAT_EDDEFVAL  T1 WHERE T1.GUID = ?";
    /**
     * ORDER BY ARRAY_INDEX returns an element's default values in index order: rows stored with
     * indexes 2, 0, 1 come back as 0, 1, 2.
     */
    private static String findDefaultValuesByExtendedDataElementKey_LocalQuery_0 = " SELECT T1.GUID, T1.VALUE, T1.ARRAY_INDEX, T1.EDDESC_GUID FROM CEI.CEI_T_CAT_EDDEFVAL  T1 WHERE T1.EDDESC_GUID = ? ORDER BY T1.ARRAY_INDEX";

    /**
    * Runs the Create method
    */
    public void Create(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement createPStmt = null;

        try
        {
        createPStmt = prepareStatement(pConnection, CreateQuery_0);

        String guid = (String)pRecord.get(0);
        // A null field is bound as SQL NULL through setNull with the column's JDBC type; the other
        // fields are handled the same way.
        if(guid != null)
            createPStmt.setString(1,guid);
        else
            createPStmt.setNull(1, java.sql.Types.VARCHAR);
        
        String value = (String)pRecord.get(1);
        if(value != null)
            createPStmt.setString(2,value);
        else
            createPStmt.setNull(2, java.sql.Types.VARCHAR);
        
        // The record must hold an Integer here; any other type raises a ClassCastException, which
        // escapes unwrapped because only SQLException is caught below.
        Integer arrayIndex = (Integer)pRecord.get(2);
        if(arrayIndex != null)
            createPStmt.setInt(3,arrayIndex.intValue());
        else
            createPStmt.setNull(3, java.sql.Types.INTEGER);
        
        String extendedDataElement = (String)pRecord.get(3);
        if(extendedDataElement != null)
            createPStmt.setString(4,extendedDataElement);
        else
            createPStmt.setNull(4, java.sql.Types.VARCHAR);
        

        // If the insert affects no row, this is reported as a missing entity.
        if ( executeUpdate(pConnection, createPStmt, CreateQuery_0) == 0 )
            throw createResourceException(new javax.ejb.NoSuchEntityException(), this.getClass());

        }
        catch (SQLException ex)
        {
            throw createResourceException(ex, this.getClass());
        }
        finally
        {
            // Returning the statement in finally releases it whether the insert succeeded or
            // failed. A failure while returning it is dropped, so it cannot replace the exception
            // already thrown or fail a completed insert.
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
        

        // Zero deleted rows means no row had this GUID, which is reported as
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

        // Record order is the same as in Create, but the GUID goes to parameter 4, the WHERE
        // clause, while value, arrayIndex and owner go to parameters 1, 2 and 3.
        String guid = (String)pRecord.get(0);
        if(guid != null)
            storePStmt.setString(4,guid);
        else
            storePStmt.setNull(4, java.sql.Types.VARCHAR);
        
        String value = (String)pRecord.get(1);
        if(value != null)
            storePStmt.setString(1,value);
        else
            storePStmt.setNull(1, java.sql.Types.VARCHAR);
        
        Integer arrayIndex = (Integer)pRecord.get(2);
        if(arrayIndex != null)
            storePStmt.setInt(2,arrayIndex.intValue());
        else
            storePStmt.setNull(2, java.sql.Types.INTEGER);
        
        String extendedDataElement = (String)pRecord.get(3);
        if(extendedDataElement != null)
            storePStmt.setString(3,extendedDataElement);
        else
            storePStmt.setNull(3, java.sql.Types.VARCHAR);
        

        // Zero updated rows means no row with this GUID remains, so the caller sees a
        // NoSuchEntityException.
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
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, FindByPrimaryKeyQuery_0);

            // The key record carries only the GUID, at field 0.
            String guid = (String)pRecord.get(0);
            if(guid != null)
                lStmt.setString(1,guid);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, FindByPrimaryKeyQuery_0);

        }
        catch(java.lang.Throwable ex)
        {
            // The statement is returned only on failure. On success it stays open, because
            // createCCIRecord still reads its result set and closing a JDBC statement closes that
            // result set.
            try
            {
               if (lStmt != null) {
                    returnPreparedStatement(pConnection, lStmt);
               }
            }
            catch (SQLException ignore)
            {

            }
            // Because Throwable is caught, even a ClassCastException on the key field reaches the
            // caller as a ResourceException.
            throw createResourceException(ex, this.getClass());
        }

        // Zero, one or more rows are all wrapped as they come; no row count is checked here.
        return(createCCIRecord(pConnection, collResultSet));
    }

    /**
    * Runs the findDefaultValuesByExtendedDataElementKey_Local member of the query-list element.
    */
    public Record findDefaultValuesByExtendedDataElementKey_Local(IndexedRecord pRecord, java.lang.Object pConnection, WSInteractionSpec spec) throws ResourceException
    {
        PreparedStatement lStmt = null;
        ResultSet collResultSet = null;
        try
        {

            lStmt = prepareStatement(pConnection, findDefaultValuesByExtendedDataElementKey_LocalQuery_0);

            // Field 0 holds the owning extended data element's GUID, which is matched against
            // EDDESC_GUID.
            String guid = (String)pRecord.get(0);
            if(guid != null)
                lStmt.setString(1,guid);
            else
                lStmt.setNull(1, java.sql.Types.VARCHAR);
            

            collResultSet = executeQuery(pConnection, lStmt, findDefaultValuesByExtendedDataElementKey_LocalQuery_0);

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
     * Registers the five function names with the case numbers that execute switches on; a new
     * function needs an entry here and a matching case there.
     */
    public ExtendedDataElementDescriptionDefaultValueBeanFunctionSet_b19d2ebf()
    {
        functionHash = new java.util.HashMap(5);
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("FindByPrimaryKey", new Integer(3));
        functionHash.put("findDefaultValuesByExtendedDataElementKey_Local", new Integer(4));
    }

    public Record execute(WSInteractionSpec spec, IndexedRecord pRecord, java.lang.Object pConnection) throws ResourceException
    {
        String functionName = spec.getFunctionName();
        Record returnRecord = null;
        // Only the five registered names have a case.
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
                returnRecord = findDefaultValuesByExtendedDataElementKey_Local(pRecord, pConnection, spec);
               break;

        }
        // Write functions leave returnRecord null, so only the two finders return a record.
        return (returnRecord);
    }
}
