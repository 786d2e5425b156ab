/*
 * Maps a catalog entity that links an extension name to an event source category onto the
 * CEI_T_CAT_EXT2CATMAP table by turning named functions into JDBC statements. A caller passes
 * execute a WSInteractionSpec whose function name is looked up in functionHash. A switch then
 * hands the call to one insert, delete, update, finder, existence-check or partial-update method.
 * Entity records carry the extension name at index 0, the category at index 1 and the GUID at
 * index 2, and finder results list their columns in that same order. Statements are borrowed and
 * handed back through the inherited prepareStatement and returnPreparedStatement helpers, and SQL
 * errors leave as ResourceException. The two partial-update methods share a template list that is
 * loaded lazily and kept on the instance.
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
 * This class implements the DataAccessFunctionSet interface
 */


public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc 
   extends WSResourceAdapterBase
   implements DataAccessFunctionSet
{
    /**
     * Maps function names to switch ids. It is filled once in the constructor and read by execute.
     * The numbers stored here and the case labels in execute must stay in step, because a
     * renumbered entry would send a call to a different statement without any error.
     */
    private HashMap functionHash;

// Query strings

private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EXT2CATMAP (GUID, CBE_EXTENSION_NAME, EVENT_SOURCE_CAT) VALUES (?, ?, ?)";
/**
 * Deletes the row whose GUID equals the single parameter. Remove takes that value from index 2 of
 * the full entity record.
 */
private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EXT2CATMAP  WHERE GUID = ?";
/**
 * The SET parameters come before the key, so the record layout maps straight across: index 0 to
 * parameter 1, index 1 to parameter 2, and the GUID at index 2 to parameter 3.
 */
private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
/**
 * The text is identical to StoreQuery_0, and StoreUsingOCC binds it the same way, so both update
 * paths send the same statement to the database.
 */
private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
/**
 * Results are ordered by category. Binding NULL to the equality test matches no row, because an
 * SQL comparison with NULL is never true.
 */
private static String findByCbeExtensionNameQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc";
/**
 * The isolation clause reads at read stability and keeps update locks on the returned rows until
 * the transaction ends, so other writers to those rows must wait. FindByCbeExtensionName444Update
 * runs this text, which matches the WithRS string below character for character.
 */
private static String findByCbeExtensionNameForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Repeatable read also locks the rows the scan qualifies, so a concurrent insert of a new matching
 * extension name waits as well, at the price of wider locking.
 */
private static String findByCbeExtensionNameForUpdateWithRRQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
private static String findByCbeExtensionNameForUpdateWithRSQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Both predicates are LIKE patterns with backslash as the escape character, so % and _ act as
 * wildcards unless a backslash precedes them. For example, the pattern ext\_1% matches ext_1a but
 * not extX1a. Results sort by category and then by extension name.
 */
private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc";
private static String findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
private static String findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
private static String findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Looks up one row by GUID, the column that Remove, Store and StoreUsingOCC use to pick their
 * target row. The select list matches the entity record layout: extension name, category, GUID.
 */
private static String FindByPrimaryKeyQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
private static String FindByPrimaryKeyForUpdateWithRRQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
private static String FindByPrimaryKeyForUpdateWithRSQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Both columns must match exactly, and there is no ORDER BY, so the database decides the order of
 * any rows that come back.
 */
private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?) ";
private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Selects every mapping for one category, sorted by extension name. This is the reverse of the
 * extension-name finder, which sorts by category.
 */
private static String findByEventSourceCategoryQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc";
private static String findByEventSourceCategoryForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
private static String findByEventSourceCategoryForUpdateWithRRQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
private static String findByEventSourceCategoryForUpdateWithRSQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
/**
 * Existence probe. It selects a constant instead of columns, so the only thing it tells the caller
 * is whether a row with the given GUID is there.
 */
private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
/**
 * The same probe at read stability with update locks kept, so a row it finds stays locked against
 * other writers for the rest of the transaction.
 */
private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

    /**
     * Partial-update templates. The field is null until the first PartialStore or
     * PartialStoreUsingOCC call loads it through initializeUpdateTemplates, and later calls on the
     * same instance reuse the loaded list.
     */
    private List updateTemplateList = null;
    
//
// Insert methods
//
//
// Create Method
// 
    public void Create(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        // Declared outside the try so that the finally block can hand the statement back even when
        // binding or execution fails.
        PreparedStatement 
           statement = null;
        try{
            

            // From here on, the finally block is responsible for returning this statement to the
            // inherited helper.
            statement = prepareStatement(managedConnection, CreateQuery_0);
            // Record elements are cast to String. A non-String element raises ClassCastException,
            // which the SQLException handler does not catch, so it leaves the method unwrapped
            // while the finally block still returns the statement.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                // Index 0, the extension name, goes to parameter 2, its position in the INSERT
                // column list.
                statement.setString(2, arg0);
            } else {
                // Null is bound with an explicit VARCHAR type so the driver knows the column type
                // of the parameter.
                statement.setNull(2, Types.VARCHAR);
            }


            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                // Index 1, the category, goes to parameter 3, the last column of the INSERT.
                statement.setString(3, arg1);
            } else {
                statement.setNull(3, Types.VARCHAR);
            }


            String arg2 = (String)record.get(2);
            
            if ( arg2 != null) {
                // Index 2, the GUID, goes to parameter 1 because the GUID leads the column list.
                statement.setString(1, arg2);
            } else {
                statement.setNull(1, Types.VARCHAR);
            }



            // The query text is passed along with the statement to the inherited executeUpdate
            // helper, whose return value is the number of affected rows.
            int rowCount = executeUpdate(managedConnection,statement,CreateQuery_0);

            // An insert that reports zero affected rows is treated as a missing entity and
            // reported as NoSuchEntityException inside a ResourceException.
            if (rowCount == 0) {
               throw 
                  createResourceException(new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e) {
            // Database failures, such as a rejected insert, are wrapped together with this class
            // so callers see a single ResourceException type.
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            // Errors while returning the statement are swallowed so they cannot replace an
            // exception that is already leaving the try block.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch (SQLException exe) {

            }
        }

     }    

//
// Remove methods
//
    public void  Remove(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        // Declared before the try for the same reason as in Create: the finally block needs the
        // reference.
        PreparedStatement 
           statement = null;
        try{
            

            // Borrows a statement for the single-parameter DELETE.
            statement = prepareStatement(managedConnection, RemoveQuery_0);
            // The key comes from index 2 of the full entity record. The finder methods below, by
            // contrast, read their first argument from index 0 of a separate input record.
            String arg0 = (String)record.get(2);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                // A null GUID is bound as SQL NULL, and the equality test then matches nothing, so
                // the row check below raises NoSuchEntityException.
                statement.setNull(1, Types.VARCHAR); 
            }



            // Returns the number of rows deleted. Normally this is 0 or 1, since the WHERE tests a
            // single GUID.
            int rowCount = executeUpdate(managedConnection,statement,RemoveQuery_0);

            // Zero deleted rows means no row had that GUID, so the caller gets
            // NoSuchEntityException wrapped in a ResourceException.
            if (rowCount == 0) {
               throw  
                  createResourceException(new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e) {
            // Wraps SQL errors from preparing, binding or executing the delete.
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            // Returns the statement whether the delete succeeded or failed; an error from this
            // cleanup step is dropped.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
         }

     }    

//
// Update methods
//
    public void Store(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        // Declared before the try so that cleanup in the finally block can reach it.
        PreparedStatement 
           statement = null;
        try{
            

            // Borrows the full-row UPDATE, which rewrites both data columns of the row picked by
            // GUID.
            statement = prepareStatement(managedConnection, StoreQuery_0);
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                // Index 0, the extension name, goes to parameter 1, the first SET column.
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                // Index 1, the category, goes to parameter 2, the second SET column.
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }

            String arg2 = (String)record.get(2);
            
            if ( arg2 != null) {
                // The GUID goes to parameter 3 in the WHERE clause. It selects the row and is not
                // itself changed by this update.
                statement.setString(3, arg2);
            } else {
                statement.setNull(3, Types.VARCHAR); 
            }



            // Returns the number of rows updated. For one GUID this is normally 0 or 1.
            int rowCount = executeUpdate(managedConnection,statement,StoreQuery_0);

            // Zero updated rows means no row held that GUID, for example because it was deleted
            // earlier. This is reported as NoSuchEntityException.
            if (rowCount == 0) {
                throw
                  createResourceException(new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e) {
            // Wraps SQL errors from the update into a ResourceException tagged with this class.
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            // Returns the statement on both the normal and the exceptional path.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
         }

     }    

    public void  StoreUsingOCC(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        // Declared before the try so that the finally block can return it.
        PreparedStatement 
           statement = null;
        try{

            // Uses StoreOCCQuery_0, whose text and parameter order match StoreQuery_0, so the
            // binding below repeats the Store method's binding.
            statement = prepareStatement(managedConnection, StoreOCCQuery_0);
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                // Parameter 1 receives the extension name from index 0, or a typed NULL.
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                // Parameter 2 receives the category from index 1, or a typed NULL.
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }

            String arg2 = (String)record.get(2);
            
            if ( arg2 != null) {
                // Parameter 3 receives the GUID that selects the row.
                statement.setString(3, arg2);
            } else {
                statement.setNull(3, Types.VARCHAR); 
            }


            spec.getOldRecord();

                
            // Runs the update and returns the number of rows changed.
            int rowCount = executeUpdate(managedConnection,statement,StoreOCCQuery_0);

            // As in Store, zero changed rows is reported as NoSuchEntityException wrapped in a
            // ResourceException.
            if (rowCount == 0) {
                throw
                  createResourceException(new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e) {
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            // Gives the statement back. A failure while doing so is ignored so that it does not
            // mask an earlier error.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
         }

     }    

//
// Finder methods
//

//
// findByCbeExtensionName methods
//
// FindByCbeExtensionName Method

    public Record FindByCbeExtensionName(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        // Declared outside the try because the result set is used after the try block ends, by
        // createCCIRecord.
        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // The finder statement is not returned on success, because the result set read later
            // by createCCIRecord depends on it. Under JDBC, closing a statement also closes its
            // result set.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameQuery_0);


            // For finders, the input record holds the search value at index 0, here the extension
            // name. This differs from entity records, where index 0 holds the stored extension
            // name.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                // A null extension name is bound as SQL NULL, and the equality test then yields an
                // empty result rather than an error.
                statement.setNull(1, Types.VARCHAR); 
            }






            // executeQuery returns an open result set whose rows are ordered by category.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameQuery_0);


        }

        catch(Throwable e){
            // Catches Throwable, so runtime errors such as a failed cast are also wrapped. The
            // statement is returned only on this failure path.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            // Every failure in this finder leaves as a ResourceException built from the caught
            // throwable.
            throw 
               createResourceException(e, this.getClass());
        }

        // Converts the open result set into the CCI Record returned through execute. Reading the
        // rows happens there, after this method has set everything up.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionName444Update Method

    public Record FindByCbeExtensionName444Update(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Runs the read-stability variant, which keeps update locks on every row it returns
            // until the transaction ends.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameForUpdateQuery_0);


            // The search value again comes from index 0 of the input record.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the locking select. Matching rows stay locked against other writers once they
            // have been read.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameForUpdateQuery_0);


        }

        catch(Throwable e){
            // The statement is released here only on failure. On success it stays with the result
            // set.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            // Wraps the failure, including lock timeouts reported as SQLException.
            throw 
               createResourceException(e, this.getClass());
        }

        // The locked rows are turned into the returned Record. Their locks are held beyond this
        // call, until the transaction ends.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameForUpdateWithRR Method

    public Record FindByCbeExtensionNameForUpdateWithRR(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Repeatable-read variant. It locks the rows the scan qualifies, not only the rows it
            // returns.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameForUpdateWithRRQuery_0);


            // Index 0 holds the extension name being searched for.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Returns an open result set that createCCIRecord reads below.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameForUpdateWithRRQuery_0);


        }

        catch(Throwable e){
            // Failure-path cleanup. The statement is returned before the wrapped exception is
            // thrown.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Hands the result set over to build the returned Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameForUpdateWithRS Method

    public Record FindByCbeExtensionNameForUpdateWithRS(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Read-stability variant. Its text matches the 444Update query, so the two methods
            // differ only in the name they are called by.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameForUpdateWithRSQuery_0);


            // The extension name to match is taken from index 0.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the locking query, ordered by category.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameForUpdateWithRSQuery_0);


        }

        catch(Throwable e){
            // On any throwable the statement is returned first, so a failed finder does not keep
            // it.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Builds the returned Record from the still-open result set.
        return createCCIRecord(managedConnection, rs);
    }

//
// findByCbeExtensionNameAndEventSourceCategoryPatterns methods
//
// FindByCbeExtensionNameAndEventSourceCategoryPatterns Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Runs the LIKE-based finder. Callers pass patterns rather than plain values, so a
            // literal % or _ must be escaped with a backslash.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);


            // Index 0 holds the extension-name pattern. For example, % matches every extension
            // name that is not null.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category pattern, bound to the second LIKE predicate.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                // A NULL pattern makes its LIKE test unknown for every row, so the result comes
                // back empty.
                statement.setNull(2, Types.VARCHAR); 
            }






            // Rows come back sorted by category and then by extension name.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);


        }

        catch(Throwable e){
            // Failure-only cleanup, as in the other finders.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // The sorted rows become the returned Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Pattern finder at read stability with update locks kept on every row the patterns
            // match.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);


            // Index 0 holds the extension-name pattern.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category pattern.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // A broad pattern such as % here can lock many rows at once.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);


        }

        catch(Throwable e){
            // The statement is released only when the query fails.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the matched and locked rows as a Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Pattern finder at repeatable read, which also holds locks on the rows its scan
            // qualifies.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0);


            // Index 0 holds the extension-name pattern.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category pattern.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Executes the RR query, sorted by category and then by extension name.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0);


        }

        catch(Throwable e){
            // Cleanup on error before the exception is wrapped.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Builds the Record from the open result set.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Read-stability pattern finder. Its text matches the 444Update pattern query.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0);


            // Index 0 holds the extension-name pattern.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category pattern.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Executes the query and leaves the result set open for the conversion below.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0);


        }

        catch(Throwable e){
            // Returns the statement only on failure.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the converted rows.
        return createCCIRecord(managedConnection, rs);
    }

//
// findByPrimaryKey methods
//
// FindByPrimaryKey Method

    public Record FindByPrimaryKey(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Plain primary-key finder with no lock clause.
            statement =prepareStatement(managedConnection, FindByPrimaryKeyQuery_0);


            // The GUID to find is read from index 0 of the finder input, not from index 2 as in
            // Remove and Store.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                // A null GUID is bound as NULL and matches no row, giving an empty result.
                statement.setNull(1, Types.VARCHAR); 
            }






            // The result holds zero or more rows with the GUID; the caller reads them from the
            // returned Record.
            rs = executeQuery(managedConnection,statement, FindByPrimaryKeyQuery_0);


        }

        catch(Throwable e){
            // Failure path: the statement is released before wrapping.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Wraps the result set as the returned Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByPrimaryKey444Update Method

    public Record FindByPrimaryKey444Update(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Key lookup at read stability that keeps an update lock on the found row until the
            // transaction ends.
            statement =prepareStatement(managedConnection, FindByPrimaryKeyForUpdateQuery_0);


            // The GUID comes from index 0.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the locking key lookup.
            rs = executeQuery(managedConnection,statement, FindByPrimaryKeyForUpdateQuery_0);


        }

        catch(Throwable e){
            // The statement is released only when the lookup throws.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the locked row, if one was found.
        return createCCIRecord(managedConnection, rs);
    }

// FindByPrimaryKeyForUpdateWithRR Method

    public Record FindByPrimaryKeyForUpdateWithRR(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Key lookup at repeatable read.
            statement =prepareStatement(managedConnection, FindByPrimaryKeyForUpdateWithRRQuery_0);


            // The GUID comes from index 0.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the RR key lookup.
            rs = executeQuery(managedConnection,statement, FindByPrimaryKeyForUpdateWithRRQuery_0);


        }

        catch(Throwable e){
            // Error-path cleanup before the wrapped exception is thrown.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Builds the result Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByPrimaryKeyForUpdateWithRS Method

    public Record FindByPrimaryKeyForUpdateWithRS(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Key lookup at read stability. Its text matches FindByPrimaryKeyForUpdateQuery_0.
            statement =prepareStatement(managedConnection, FindByPrimaryKeyForUpdateWithRSQuery_0);


            // The GUID comes from index 0.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Executes the query and keeps the result set open.
            rs = executeQuery(managedConnection,statement, FindByPrimaryKeyForUpdateWithRSQuery_0);


        }

        catch(Throwable e){
            // Returns the statement on failure only.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Hands the result set to createCCIRecord.
        return createCCIRecord(managedConnection, rs);
    }

//
// findByCbeExtensionNameAndEventSourceCategory methods
//
// FindByCbeExtensionNameAndEventSourceCategory Method

    public Record FindByCbeExtensionNameAndEventSourceCategory(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Exact-match finder on both columns. It has no ORDER BY, so callers should not rely
            // on row order.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);


            // Index 0 holds the extension name, compared with = rather than LIKE, so % and _ have
            // no special meaning here.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category. A null in either position yields an empty result.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Runs the two-column equality query.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryQuery_0);


        }

        catch(Throwable e){
            // Failure-only cleanup.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the matching rows.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategory444Update Method

    public Record FindByCbeExtensionNameAndEventSourceCategory444Update(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Two-column exact match at read stability with update locks kept.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);


            // Index 0 holds the extension name.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Runs the locking query.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);


        }

        catch(Throwable e){
            // The statement is released when the query throws.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the locked rows.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Two-column exact match at repeatable read.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0);


            // Index 0 holds the extension name.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Executes the RR variant.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0);


        }

        catch(Throwable e){
            // Error-path cleanup.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Builds the returned Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS Method

    public Record FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Two-column exact match at read stability. Its text matches the 444Update variant.
            statement =prepareStatement(managedConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0);


            // Index 0 holds the extension name.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }

            // Index 1 holds the category.
            String arg1 = (String)record.get(1);
            
            if ( arg1 != null) {
                statement.setString(2, arg1);
            } else {
                statement.setNull(2, Types.VARCHAR); 
            }






            // Executes the query; the rows are read later through the Record.
            rs = executeQuery(managedConnection,statement, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0);


        }

        catch(Throwable e){
            // The statement is returned only on failure.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the converted rows.
        return createCCIRecord(managedConnection, rs);
    }

//
// findByEventSourceCategory methods
//
// FindByEventSourceCategory Method

    public Record FindByEventSourceCategory(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Category finder with results sorted by extension name.
            statement =prepareStatement(managedConnection, findByEventSourceCategoryQuery_0);


            // Index 0 of the finder input holds the category. In entity records that index holds
            // the extension name instead.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                // A null category binds NULL and returns no rows.
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the unlocked category query.
            rs = executeQuery(managedConnection,statement, findByEventSourceCategoryQuery_0);


        }

        catch(Throwable e){
            // Failure-only cleanup.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the rows as a Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByEventSourceCategory444Update Method

    public Record FindByEventSourceCategory444Update(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Category finder at read stability that keeps update locks on the rows it returns.
            statement =prepareStatement(managedConnection, findByEventSourceCategoryForUpdateQuery_0);


            // Index 0 holds the category.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Runs the locking category query.
            rs = executeQuery(managedConnection,statement, findByEventSourceCategoryForUpdateQuery_0);


        }

        catch(Throwable e){
            // Cleanup before the exception is rethrown.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the locked rows.
        return createCCIRecord(managedConnection, rs);
    }

// FindByEventSourceCategoryForUpdateWithRR Method

    public Record FindByEventSourceCategoryForUpdateWithRR(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Category finder at repeatable read.
            statement =prepareStatement(managedConnection, findByEventSourceCategoryForUpdateWithRRQuery_0);


            // Index 0 holds the category.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Executes the RR category query.
            rs = executeQuery(managedConnection,statement, findByEventSourceCategoryForUpdateWithRRQuery_0);


        }

        catch(Throwable e){
            // The statement is released on error only.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Builds the returned Record.
        return createCCIRecord(managedConnection, rs);
    }

// FindByEventSourceCategoryForUpdateWithRS Method

    public Record FindByEventSourceCategoryForUpdateWithRS(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        Object result =  null;


        try
        {
            
            // Category finder at read stability. Its text matches the 444Update category query.
            statement =prepareStatement(managedConnection, findByEventSourceCategoryForUpdateWithRSQuery_0);


            // Index 0 holds the category.
            String arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }






            // Executes the query and keeps the result set open.
            rs = executeQuery(managedConnection,statement, findByEventSourceCategoryForUpdateWithRSQuery_0);


        }

        catch(Throwable e){
            // Failure-path cleanup.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
            throw 
               createResourceException(e, this.getClass());
        }

        // Returns the converted rows. This is the last finder reachable from execute.
        return createCCIRecord(managedConnection, rs);
    }

    /**
     * Registers the 28 function names that execute can dispatch.
     */
    public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc()
    {

        // An initial capacity of 28 rounds up to 32 buckets with a threshold of 24 at the default
        // load factor of 0.75, so the 28 insertions below cause one resize, to 64 buckets.
        functionHash = new HashMap(28);
        // Ids 0 to 3 are the whole-row writes: insert, delete and the two full updates.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));

        // Ids 4 to 23 are finders in groups of four per query: plain, 444Update, RR, then RS.
        functionHash.put("FindByCbeExtensionName", new Integer(4));
        functionHash.put("FindByCbeExtensionName444Update", new Integer(5));
        functionHash.put("FindByCbeExtensionNameForUpdateWithRR", new Integer(6));
        functionHash.put("FindByCbeExtensionNameForUpdateWithRS", new Integer(7));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns", new Integer(8));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update", new Integer(9));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR", new Integer(10));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS", new Integer(11));
        functionHash.put("FindByPrimaryKey", new Integer(12));
        functionHash.put("FindByPrimaryKey444Update", new Integer(13));
        functionHash.put("FindByPrimaryKeyForUpdateWithRR", new Integer(14));
        functionHash.put("FindByPrimaryKeyForUpdateWithRS", new Integer(15));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategory", new Integer(16));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update", new Integer(17));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR", new Integer(18));
        functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS", new Integer(19));
        functionHash.put("FindByEventSourceCategory", new Integer(20));
        functionHash.put("FindByEventSourceCategory444Update", new Integer(21));
        functionHash.put("FindByEventSourceCategoryForUpdateWithRR", new Integer(22));
        functionHash.put("FindByEventSourceCategoryForUpdateWithRS", new Integer(23));
        // Ids 24 and 25 are the existence probes; 26 and 27 are the template-driven partial
        // updates.
        functionHash.put("ReadReadChecking", new Integer(24));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(25));
        functionHash.put("PartialStore", new Integer(26));
        functionHash.put("PartialStoreUsingOCC", new Integer(27));
    }

    public Record execute(WSInteractionSpec spec, IndexedRecord record,
                          Object                 managedConnection)
                   throws ResourceException
    {
        // Stays null for writes and existence checks, so execute returns null for ids 0 to 3 and
        // 24 to 27.
        Record rec = null;
        String functionName = spec.getFunctionName();
        int   id = -1;
        // The function name must be one of the registered keys. For any other name, get returns
        // null and the unboxing throws NullPointerException before any SQL runs.
        id = ((Integer)functionHash.get(functionName)).intValue();

        // Each case calls the method of the same name with the record, connection and spec passed
        // through unchanged.
        switch(id) {
            case 0:  Create(record, managedConnection, spec);
                     break;
            case 1:  Remove(record, managedConnection, spec);
                     break;
            case 2:  Store(record, managedConnection, spec);
                     break;
            case 3:  StoreUsingOCC(record, managedConnection, spec);
                     break;

            // Finder cases store their Record in rec so that execute can return it.
            case 4:  rec = FindByCbeExtensionName(record, managedConnection, spec);
                    break;   
            case 5:  rec = FindByCbeExtensionName444Update(record, managedConnection, spec);
                     break;
            case 6:  rec = FindByCbeExtensionNameForUpdateWithRR(record, managedConnection, spec);
                     break;
            case 7:  rec = FindByCbeExtensionNameForUpdateWithRS(record, managedConnection, spec);
                     break;
            case 8:  rec = FindByCbeExtensionNameAndEventSourceCategoryPatterns(record, managedConnection, spec);
                     break;
            case 9:  rec = FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(record, managedConnection, spec);
                     break;
            case 10:  rec = FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR(record, managedConnection, spec);
                     break;
            case 11:  rec = FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS(record, managedConnection, spec);
                     break;
            case 12:  rec = FindByPrimaryKey(record, managedConnection, spec);
                    break;   
            case 13:  rec = FindByPrimaryKey444Update(record, managedConnection, spec);
                     break;
            case 14:  rec = FindByPrimaryKeyForUpdateWithRR(record, managedConnection, spec);
                     break;
            case 15:  rec = FindByPrimaryKeyForUpdateWithRS(record, managedConnection, spec);
                     break;
            case 16:  rec = FindByCbeExtensionNameAndEventSourceCategory(record, managedConnection, spec);
                    break;   
            case 17:  rec = FindByCbeExtensionNameAndEventSourceCategory444Update(record, managedConnection, spec);
                     break;
            case 18:  rec = FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR(record, managedConnection, spec);
                     break;
            case 19:  rec = FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS(record, managedConnection, spec);
                     break;
            case 20:  rec = FindByEventSourceCategory(record, managedConnection, spec);
                    break;   
            case 21:  rec = FindByEventSourceCategory444Update(record, managedConnection, spec);
                     break;
            case 22:  rec = FindByEventSourceCategoryForUpdateWithRR(record, managedConnection, spec);
                     break;
            case 23:  rec = FindByEventSourceCategoryForUpdateWithRS(record, managedConnection, spec);
                     break;
            // Existence checks report problems only through exceptions; nothing is returned to the
            // caller.
            case 24:  ReadReadChecking(record, managedConnection, spec);
                     break;
            case 25:  ReadReadCheckingForUpdate(record, managedConnection, spec);
                     break;
            // Partial stores build their SQL at call time from the spec's changed-field flags.
            case 26:  PartialStore(record, managedConnection, spec);
                     break;
            case 27:  PartialStoreUsingOCC(record, managedConnection, spec);
                     break;
                }

        // Returns the finder result, or null for the other operations.
        return rec;
    }

 /**
  * Existence check by GUID, without locks.
  */
 public void ReadReadChecking(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        try
        {
            

            // Borrows the SELECT 1 probe statement.
            statement = prepareStatement(managedConnection, ReadReadQuery_0);
            String arg0 = null;
            
            // The GUID comes from index 0 of the input record.
            arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }





            // Executes the probe. Unlike the finders, this method returns the statement in its
            // finally block on every path.
            rs = executeQuery(managedConnection, statement, ReadReadQuery_0);
       }
       catch (SQLException e) {
            // Only SQLException is wrapped here; runtime errors pass through unwrapped.
            throw 
               createResourceException(e, this.getClass());

       }
       finally {
            // Statement cleanup runs on success as well as on failure.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch (SQLException exe) {

            }
       }

     }    

 /**
  * Existence check by GUID that keeps an update lock on the found row.
  */
 public void ReadReadCheckingForUpdate(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {

        ResultSet rs = null;

        PreparedStatement 
           statement = null;

        try
        {
            

            // Borrows the locking probe statement.
            statement = prepareStatement(managedConnection, ReadReadForUpdateQuery_0);
            String arg0 = null;
            
            // The GUID comes from index 0.
            arg0 = (String)record.get(0);
            
            if ( arg0 != null) {
                statement.setString(1, arg0);
            } else {
                statement.setNull(1, Types.VARCHAR); 
            }





            // Runs the locking probe. The lock belongs to the transaction, not to this statement.
            rs = executeQuery(managedConnection, statement, ReadReadForUpdateQuery_0);
       }
       catch (SQLException e) {
            // Wraps SQL errors such as lock timeouts.
            throw 
               createResourceException(e, this.getClass());

       }
       finally {
            // Returns the statement on every path.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch (SQLException exe) {

            }
       }

     }

 /**
  * Loads the partial-update templates from the query helper into the instance field.
  */
 private void initializeUpdateTemplates() throws ResourceException {
     // The helper's list becomes shared state for both partial-store methods.
     updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
     
 }


 /**
  * Updates only the fields the spec marks as changed, using SQL built from a template.
  */
 public void PartialStore(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        PreparedStatement 
           statement = null;
        // Stays null when no statement text is produced, and then the method does nothing.
        String query = null;
        // JDBC parameter positions start at 1. This counter goes up by one for each value bound,
        // so positions depend on which fields changed.
        int                      index                = 1;
        try {
            
            // Flag 0 marks the extension name as changed and flag 1 the category. The array must
            // have at least two entries, because both are read below.
            boolean[] changedFieldsIndexes = spec.getChangedFieldsIndexes();
            

            // Lazy load: the first call on an instance fills updateTemplateList, and later calls
            // reuse it.
            if (updateTemplateList == null) {
            
                initializeUpdateTemplates();
            }

            // Only the first template in the list is used.
            RdbRuntimeUpdateTemplate selectedTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);

            // nativeQuery turns the changed flags into statement text. Values are bound in the
            // order field 0, field 1, then key, so that text must place its parameters in the same
            // order.
            query = selectedTemplate.nativeQuery(changedFieldsIndexes);
            
            // When nativeQuery gives null, no statement is prepared and no update runs; the method
            // returns normally without a row check.
            if(query != null) {
                statement =prepareStatement(managedConnection, query);
                
                
                // With flags {true, false}, the extension name binds at position 1 and the GUID at
                // position 2.
                if (changedFieldsIndexes[0]) {
                     String arg0 = (String)record.get(0);
                     
                     if ( arg0 != null) {
                        statement.setString(index, arg0);
                     } else {
                        statement.setNull(index, Types.VARCHAR);
                     }
                     // Moving the counter only for changed fields keeps the later parameters
                     // packed with no gaps.
                     index ++;
                 }


                 // With flags {false, true}, the category binds at position 1, because index is
                 // still 1 here.
                 if (changedFieldsIndexes[1]) {
                     String arg1 = (String)record.get(1);
                     
                     if ( arg1 != null) {
                        statement.setString(index, arg1);
                     } else {
                        statement.setNull(index, Types.VARCHAR);
                     }
                     index ++;
                 }


                 {
                    // The key is bound last whatever the flags say. With both flags true, it lands
                    // at position 3.
                    String arg2 = (String)record.get(2);
                 
                    statement.setString(index, arg2);
                    index++;
                }


                // Runs the statement built from the template, passing its text for the helper's
                // use.
                int rowCount = executeUpdate(managedConnection,statement, query);

                // Zero updated rows means no row matched the GUID, which is reported as
                // NoSuchEntityException.
                if (rowCount == 0) {
                   throw  createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }
        }
        catch (SQLException e) {
            // Wraps SQL errors from preparing, binding or executing the partial update.
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            // Returns the statement only if one was prepared; it stays null when the query was
            // null.
            try{
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
         }

     }

/**
 * Same flow as PartialStore: the same first template, the same bind order and the same row check.
 */
public void PartialStoreUsingOCC(IndexedRecord record, Object managedConnection  ,WSInteractionSpec spec)
        throws ResourceException
    {
        PreparedStatement 
           statement = null;
           String query = null;
           // Position counter for this method, starting at 1 and advancing once per bound value.
           int                      index                = 1;
           
            try {
              // Changed-field flags; entries 0 and 1 are read below.
              boolean[] changedFieldsIndexes = spec.getChangedFieldsIndexes();
            

                // Shares the same lazily loaded template list with PartialStore.
                if (updateTemplateList == null) {
                
                    initializeUpdateTemplates();
                }

                // Picks the first template, as PartialStore does.
                RdbRuntimeUpdateTemplate selectedTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);

                // A null result here skips execution altogether.
                query = selectedTemplate.nativeQuery(changedFieldsIndexes);
            
            if(query != null) {
                statement =prepareStatement(managedConnection, query);
                
                
                // A changed extension name takes the next position.
                if (changedFieldsIndexes[0]) {
                     String arg0 = (String)record.get(0);
                     
                     if ( arg0 != null) {
                        statement.setString(index, arg0);
                     } else {
                        statement.setNull(index, Types.VARCHAR);
                     }
                     index ++;
                 }


                 // A changed category follows, at position 1 or 2 depending on flag 0.
                 if (changedFieldsIndexes[1]) {
                     String arg1 = (String)record.get(1);
                     
                     if ( arg1 != null) {
                        statement.setString(index, arg1);
                     } else {
                        statement.setNull(index, Types.VARCHAR);
                     }
                     index ++;
                 }


                 {
                    // The GUID is bound after the changed fields, at position 1, 2 or 3.
                    String arg2 = (String)record.get(2);
                 
                    statement.setString(index, arg2);
                    index++;
                }


                // Executes the generated update.
                int rowCount = executeUpdate(managedConnection,statement, query);

                // A zero row count becomes NoSuchEntityException.
                if (rowCount == 0) {
                   throw  createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }
        }
        catch (SQLException e) {
            throw 
               createResourceException(e, this.getClass());

        }
        finally {
            try{
                // Returns the prepared statement, if any, ignoring errors from the return itself.
                if(statement != null) {
                    returnPreparedStatement(managedConnection,statement);
                }
            } catch(SQLException exe) {

            }
         }

     }

}
