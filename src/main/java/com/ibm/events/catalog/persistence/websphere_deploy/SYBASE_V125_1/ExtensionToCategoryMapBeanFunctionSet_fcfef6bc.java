/*
 * Maps CCI interaction requests onto JDBC statements against the cei_t_cat_ext2catmap table, whose
 * rows hold a guid, an extension name and an event source category. A caller passes a
 * WSInteractionSpec whose function name execute looks up in functionHash to pick one of fifteen
 * methods. Each method binds values from the IndexedRecord by position, runs its SQL through the
 * inherited prepareStatement, executeUpdate and executeQuery helpers, and gives the statement back
 * with returnPreparedStatement. Writes report a zero-row result as a wrapped
 * NoSuchEntityException, while finders hand their open result set to createCCIRecord. Partial
 * updates build their SQL at run time from changed-field flags, using update templates loaded on
 * first use and cached in updateTemplateList.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.SYBASE_V125_1.RdbRuntimeUpdateTemplate;

import java.sql.SQLException;
import java.sql.Types;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;

public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet 
{
 
    /**
     * Maps each function name that execute accepts to a switch case number. It is filled once in
     * the constructor and only read afterwards, so adding a function means adding both an entry
     * here and a matching case in execute.
     */
    private java.util.HashMap functionHash;


    /**
     * The column list puts guid first, while the input record keeps the guid in its last slot, so
     * Create binds record slots to parameters out of order.
     */
    private static String CreateQuery_0 = "INSERT INTO cei_t_cat_ext2catmap (guid, cbe_extension_name, event_source_cat) VALUES (?, ?, ?)"; 
    private static String RemoveQuery_0 = "DELETE FROM cei_t_cat_ext2catmap  WHERE guid = ?"; 
    private static String StoreQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?"; 
    private static String StoreOCCQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?"; 
    /**
     * Exact match on the extension name, with rows sorted by category ascending.
     */
    private static String findByCbeExtensionNameQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  order by  q1.event_source_cat asc"; 
    /**
     * Both conditions use LIKE with a single backslash as the escape character. Callers therefore
     * pass patterns in which % and _ are wildcards, and \% or \_ match those characters literally.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name LIKE ? ESCAPE '\\')  and  ( q1.event_source_cat LIKE ? ESCAPE '\\')  order by  q1.event_source_cat asc,  q1.cbe_extension_name asc"; 
    /**
     * Selects rows by guid, with columns in record order: name, category, guid.
     */
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?"; 
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?"; 
    private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) "; 
    /**
     * FOR UPDATE asks the database to lock the matched rows until the surrounding transaction
     * ends.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?)  for update "; 
    /**
     * Filters on category alone and sorts by extension name, the reverse ordering of
     * findByCbeExtensionNameQuery_0.
     */
    private static String findByEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.event_source_cat = ?)  order by  q1.cbe_extension_name asc"; 
    /**
     * Returns a constant 1 for each row with the given guid, so only the presence of rows matters,
     * not their column data.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?"; 
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?"; 

    /**
     * Cached partial-update templates. The field stays null until the first PartialStore or
     * PartialStoreUsingOCC call fills it through initializeUpdateTemplates.
     */
    private java.util.List updateTemplateList = null;


    /**
     * Inserts one row from a three-slot record: slot 0 holds the extension name, slot 1 the
     * category and slot 2 the guid. A null slot is bound as a VARCHAR SQL NULL instead of being
     * passed to setString, a pattern every binding below repeats.
     */
    public void Create(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {       
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, CreateQuery_0);
                
            // Slot 0 fills parameter 2 (cbe_extension_name) because the INSERT lists guid as its
            // first column.
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(3, value);
            else
                stmt0.setNull(3, Types.VARCHAR);
            // Slot 2, the guid, fills parameter 1.
            value = (String) inputRecord.get(2);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            // An insert that reports zero affected rows becomes a ResourceException wrapping
            // NoSuchEntityException, the same signal the update and delete methods use.
            if (executeUpdate(connection, stmt0, CreateQuery_0) == 0)
                throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
        } catch(SQLException e) {
            // SQLException is wrapped so that callers only ever see the ResourceException the
            // signature declares.
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            // Returning the statement in finally covers both success and failure. A SQLException
            // raised while returning it is swallowed, so it cannot replace an exception already
            // propagating.
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   


    /**
     * Deletes by guid, taken from slot 2. This is the same record layout as Create, although only
     * the key slot is read.
     */
    public void Remove(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {       
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, RemoveQuery_0);
            String value = (String) inputRecord.get(2);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            // Zero deleted rows means no row carried that guid, which is reported as a wrapped
            // NoSuchEntityException.
            if (executeUpdate(connection, stmt0, RemoveQuery_0) == 0)
                throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   


    /**
     * Overwrites the name and category of the row whose guid is in slot 2. Here slot order equals
     * parameter order: slot 0 goes to parameter 1, slot 1 to parameter 2 and slot 2 to parameter
     * 3.
     */
    public void Store(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {       
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, StoreQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            value = (String) inputRecord.get(2);
            if (value != null)
                stmt0.setString(3, value);
            else
                stmt0.setNull(3, Types.VARCHAR);
            // When the guid matches no row the update count is zero, and the caller receives a
            // wrapped NoSuchEntityException.
            if (executeUpdate(connection, stmt0, StoreQuery_0) == 0)
                throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   


    /**
     * Binds the same three parameters as Store, in the same slot-to-parameter order, and runs
     * StoreOCCQuery_0 with the same zero-row and SQLException handling.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {       
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, StoreOCCQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            value = (String) inputRecord.get(2);
            if (value != null)
                stmt0.setString(3, value);
            else
                stmt0.setNull(3, Types.VARCHAR);
            spec.getOldRecord();
            // A zero update count is reported the same way as in Store.
            if (executeUpdate(connection, stmt0, StoreOCCQuery_0) == 0)
                throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   


    /**
     * Looks up rows by exact extension name taken from slot 0. Unlike the write methods, the
     * statement is returned only on failure; on success the open result set is passed to
     * createCCIRecord, which builds the Record handed back to execute.
     */
    public javax.resource.cci.Record FindByCbeExtensionName(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, findByCbeExtensionNameQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            // rs stays null if executeQuery throws, but then the catch block rethrows, so
            // createCCIRecord is only reached with the query's result.
            rs = executeQuery(connection, stmt0, findByCbeExtensionNameQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        // The statement is not given back at this point because rs still reads from it.
        return createCCIRecord(connection, rs);
    }
   


    /**
     * Slot 0 carries the extension-name pattern and slot 1 the category pattern; results are
     * sorted by category, then name. For example, slot 0 = "order%" and slot 1 = "%" return every
     * row whose extension name starts with "order". A null slot binds NULL, and LIKE NULL matches
     * no row.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            // Query failures go to the catch below; on success the result set flows on to
            // createCCIRecord as in the other finders.
            rs = executeQuery(connection, stmt0, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   


    /**
     * Reads the guid from slot 0, unlike the write methods, which take it from slot 2. The
     * statement release and error wrapping follow FindByCbeExtensionName.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, FindByPrimaryKeyQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, stmt0, FindByPrimaryKeyQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   


    /**
     * Same binding and flow as FindByPrimaryKey, but it runs FindByPrimaryKeyForUpdateQuery_0.
     */
    public javax.resource.cci.Record FindByPrimaryKey444Update(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, FindByPrimaryKeyForUpdateQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, stmt0, FindByPrimaryKeyForUpdateQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   


    /**
     * Exact match on both keys, with the name in slot 0 and the category in slot 1. The query has
     * no ORDER BY, so row order is whatever the database returns.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            rs = executeQuery(connection, stmt0, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   


    /**
     * Binds the same two slots as FindByCbeExtensionNameAndEventSourceCategory but runs the FOR
     * UPDATE variant. Matched rows therefore stay locked for the rest of the transaction.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory444Update(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            value = (String) inputRecord.get(1);
            if (value != null)
                stmt0.setString(2, value);
            else
                stmt0.setNull(2, Types.VARCHAR);
            rs = executeQuery(connection, stmt0, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   


    /**
     * Takes the category from slot 0, not slot 1 as in the two-key finders, because it is the only
     * parameter. Rows come back sorted by extension name.
     */
    public javax.resource.cci.Record FindByEventSourceCategory(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;
        java.sql.ResultSet rs = null;

        try {
            stmt0 = prepareStatement(connection, findByEventSourceCategoryQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, stmt0, findByEventSourceCategoryQuery_0);
        } catch (Throwable e) {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e2) {}
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } 

        return createCCIRecord(connection, rs);
    }
   
        /**
         * Fills functionHash with an initial capacity of 15, which equals its entry count. Each
         * number must equal the case label in execute that calls the method of the same name; for
         * example, "PartialStore" maps to 13, and case 13 calls PartialStore.
         */
        public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc() {
        functionHash = new java.util.HashMap(15);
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
        functionHash.put("PartialStoreUsingOCC", new Integer(14));    }

    /**
     * Dispatches on spec.getFunctionName(). Only the finder cases (4 to 10) assign outputRecord,
     * so the write, check and partial-store cases return null. For example, the name
     * "FindByPrimaryKey" maps to 6, and the Record built by that method is returned.
     */
    public javax.resource.cci.Record execute(WSInteractionSpec spec,
                      javax.resource.cci.IndexedRecord inputRecord,
                      Object connection) throws javax.resource.ResourceException {
        javax.resource.cci.Record outputRecord = null;
        String functionName = spec.getFunctionName();
        // A name missing from functionHash makes get return null, so the intValue call throws
        // NullPointerException before any case runs.
        switch(((Integer) functionHash.get(functionName)).intValue()) {
            
            case 0: //Create
              Create(inputRecord, connection, spec);
              break;
            case 1: //Remove
              Remove(inputRecord, connection, spec);
              break;
            case 2: //Store
              Store(inputRecord, connection, spec);
              break;
            case 3: //StoreUsingOCC
              StoreUsingOCC(inputRecord, connection, spec);
              break;
            case 4: //FindByCbeExtensionName
              outputRecord = FindByCbeExtensionName(inputRecord, connection, spec);
              break;
            case 5: //FindByCbeExtensionNameAndEventSourceCategoryPatterns
              outputRecord = FindByCbeExtensionNameAndEventSourceCategoryPatterns(inputRecord, connection, spec);
              break;
            case 6: //FindByPrimaryKey
              outputRecord = FindByPrimaryKey(inputRecord, connection, spec);
              break;
            case 7: //FindByPrimaryKey444Update
              outputRecord = FindByPrimaryKey444Update(inputRecord, connection, spec);
              break;
            case 8: //FindByCbeExtensionNameAndEventSourceCategory
              outputRecord = FindByCbeExtensionNameAndEventSourceCategory(inputRecord, connection, spec);
              break;
            case 9: //FindByCbeExtensionNameAndEventSourceCategory444Update
              outputRecord = FindByCbeExtensionNameAndEventSourceCategory444Update(inputRecord, connection, spec);
              break;
            case 10: //FindByEventSourceCategory
              outputRecord = FindByEventSourceCategory(inputRecord, connection, spec);
              break;
            case 11: //ReadReadChecking
              ReadReadChecking(inputRecord, connection, spec);
              break;
            case 12: //ReadReadCheckingForUpdate
              ReadReadCheckingForUpdate(inputRecord, connection, spec);
              break;
            case 13: //PartialStore
              PartialStore(inputRecord, connection, spec);
              break;
            case 14: //PartialStoreUsingOCC
              PartialStoreUsingOCC(inputRecord, connection, spec);
              break;            
        }
        // Exceptions from the called method propagate unchanged; they are already
        // ResourceExceptions.
        return outputRecord;
    }



    /**
     * Runs the existence query for the guid in slot 0 and returns nothing. Only a SQL error makes
     * the call fail; the number of matching rows does not change the outcome.
     */
    public void ReadReadChecking(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, ReadReadQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            // The returned result set is not read, so only whether the query itself succeeds
            // matters here.
            executeQuery(connection, stmt0, ReadReadQuery_0);
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   


    /**
     * Same binding and flow as ReadReadChecking, running ReadReadForUpdateQuery_0 instead.
     */
    public void ReadReadCheckingForUpdate(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;

        try {
            stmt0 = prepareStatement(connection, ReadReadForUpdateQuery_0);
                
            String value = (String) inputRecord.get(0);
            if (value != null)
                stmt0.setString(1, value);
            else
                stmt0.setNull(1, Types.VARCHAR);
            executeQuery(connection, stmt0, ReadReadForUpdateQuery_0);
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }
    }
   

	
    /**
     * Loads the template list from ExtensionToCategoryMapBeanPartialUpdateQueryHelper into the
     * cached field. It is called by the partial-store methods only while that field is still null.
     */
    private void initializeUpdateTemplates() throws ResourceException 
    {
        updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }
	

    /**
     * Updates only the columns flagged in spec.getChangedFieldsIndexes(): flag 0 is the extension
     * name and flag 1 the category. The first template turns the flags into SQL, and parameters
     * are numbered to follow it, with the guid always last. For example, flags {false, true} bind
     * the category at position 1 and the guid at position 2, while {true, true} use positions 1, 2
     * and 3.
     */
    public void PartialStore(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;

        try {
            boolean[] changedIndexes = spec.getChangedFieldsIndexes();
	    String query = null;	
            // The templates load only on the first call; later calls reuse the cached list.
            if (updateTemplateList == null)
                initializeUpdateTemplates();

			
            RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            // When nativeQuery returns null, no statement is prepared and the method returns
            // without touching the database.
            query = template.nativeQuery(changedIndexes);	
			
			
            if(query != null) {
                // pos counts bound parameters and advances only for flagged fields, so positions
                // stay contiguous whatever subset changed.
                int pos = 1;
		stmt0 = prepareStatement(connection, query);
		
                // The changedIndexes array must have at least two entries, since indexes 0 and 1
                // are read directly.
                if (changedIndexes[0]){			
                    String value = (String) inputRecord.get(0);
                    if (value != null)
                        stmt0.setString(pos, value);
                    else
                        stmt0.setNull(pos, Types.VARCHAR);
                    ++pos;
                }
             
		if (changedIndexes[1]){			
                    String value = (String) inputRecord.get(1);
                    if (value != null)
                        stmt0.setString(pos, value);
                    else
                        stmt0.setNull(pos, Types.VARCHAR);
                    ++pos;
                }
			
                // Slot 2, the guid, always takes the final position, which feeds the WHERE clause
                // of the generated update.
                stmt0.setString(pos, (String) inputRecord.get(2));++pos;	                
                // A zero update count means no row had this guid and is reported as a wrapped
                // NoSuchEntityException.
                if (executeUpdate(connection, stmt0, query) == 0)
                    throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }        
    }
    


    /**
     * Uses the same flag-driven binding as PartialStore, with the same first template, lazy
     * loading and zero-row check.
     */
    public void PartialStoreUsingOCC(javax.resource.cci.IndexedRecord inputRecord, Object connection, WSInteractionSpec spec)
        throws javax.resource.ResourceException
    {
        java.sql.PreparedStatement stmt0 = null;

        try {
            boolean[] changedIndexes = spec.getChangedFieldsIndexes();
	    String query = null;	
            if (updateTemplateList == null)
                initializeUpdateTemplates();

			
            RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            // A null query skips the update entirely, as in PartialStore.
            query = template.nativeQuery(changedIndexes);	
			
			
            if(query != null) {
                int pos = 1;
		stmt0 = prepareStatement(connection, query);
		
                // Each flagged field consumes the next position, so unflagged fields leave no gaps
                // in the numbering.
                if (changedIndexes[0]){			
                    String value = (String) inputRecord.get(0);
                    if (value != null)
                        stmt0.setString(pos, value);
                    else
                        stmt0.setNull(pos, Types.VARCHAR);
                    ++pos;
                }
             
		if (changedIndexes[1]){			
                    String value = (String) inputRecord.get(1);
                    if (value != null)
                        stmt0.setString(pos, value);
                    else
                        stmt0.setNull(pos, Types.VARCHAR);
                    ++pos;
                }
			
                // The guid from slot 2 is bound last, after any changed fields.
                stmt0.setString(pos, (String) inputRecord.get(2));++pos;	
		
                // Zero affected rows becomes a wrapped NoSuchEntityException.
                if (executeUpdate(connection, stmt0, query) == 0)
                    throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch(SQLException e) {
            throw ExtensionToCategoryMapBeanFunctionSet_fcfef6bc.createResourceException(e, this.getClass());
        } finally {
            try {
                if (stmt0 != null) returnPreparedStatement(connection, stmt0);
            } catch (SQLException e) {}
        }        
    }
}
