/*
 * Maps create, remove, store, existence-check and finder operations onto JDBC statements against
 * the cei_t_cat_ext2catmap table, whose rows pair a cbe_extension_name with an event_source_cat
 * under a guid key. execute reads the function name from the interaction spec, looks it up in
 * functionHash to get a case number, and switches to the matching method. Each method binds values
 * from the indexed input record into a prepared statement obtained through the inherited
 * prepareStatement. Write methods turn a zero row count into a wrapped NoSuchEntityException, and
 * finders pass their result set to createCCIRecord and return that record. The two partial-store
 * methods share a lazily loaded template list that builds the UPDATE text from a mask of changed
 * fields.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.INFORMIX_V94_1.RdbRuntimeUpdateTemplate;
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
 * Implements DataAccessFunctionSet, so callers reach every operation through execute rather than
 * by calling the public methods directly.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc extends WSResourceAdapterBase implements DataAccessFunctionSet
{
    /**
     * Keys are the function names accepted by execute and values are the case numbers of its
     * switch, so a new operation needs both an entry here and a case there with the same number.
     */
    private HashMap functionHash;

    /**
     * Lists guid first, unlike the record layout used by the write methods, so Create binds record
     * index 2 to parameter 1.
     */
    private static String CreateQuery_0 = "INSERT INTO cei_t_cat_ext2catmap (guid, cbe_extension_name, event_source_cat) VALUES (?, ?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM cei_t_cat_ext2catmap  WHERE guid = ?";
    private static String StoreQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
    /**
     * Same text as StoreQuery_0: the WHERE clause tests only guid.
     */
    private static String StoreOCCQuery_0 = "UPDATE cei_t_cat_ext2catmap  SET cbe_extension_name = ?, event_source_cat = ? WHERE guid = ?";
    private static String findByCbeExtensionNameQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  order by  q1.event_source_cat asc";
    /**
     * The doubled backslash in the Java literal is a single backslash in SQL, the escape character
     * for literal % and _ in both patterns; rows are sorted by category, then by extension name.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name LIKE ? ESCAPE '\\')  and  ( q1.event_source_cat LIKE ? ESCAPE '\\')  order by  q1.event_source_cat asc,  q1.cbe_extension_name asc";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
    /**
     * FOR UPDATE asks the database to lock the selected row until the transaction ends.
     */
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.cbe_extension_name, T1.event_source_cat, T1.guid FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ? FOR UPDATE ";
    private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?) ";
    private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.cbe_extension_name = ?)  and  ( q1.event_source_cat = ?)  for update ";
    private static String findByEventSourceCategoryQuery_0 = " select  q1.cbe_extension_name,  q1.event_source_cat,  q1.guid from cei_t_cat_ext2catmap q1 where  ( q1.event_source_cat = ?)  order by  q1.cbe_extension_name asc";
    /**
     * Selects the constant 1, so the query only tests whether a row with the guid exists.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ?";
    /**
     * Same existence test, but it also locks the matching row.
     */
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM cei_t_cat_ext2catmap  T1 WHERE T1.guid = ? FOR UPDATE ";

    // Partial-update templates, loaded on first use
    private List updateTemplateList = null;

    //--------------------------------------------------------------------------
    public void Create(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        // Kept outside the try so the finally block can hand the statement back whether or not an
        // exception occurs.
        PreparedStatement statement = null;
        try {
            statement = prepareStatement(connection, CreateQuery_0);

            // Record layout for Create, Store and StoreUsingOCC: index 0 is the extension name, 1
            // the category, 2 the guid; a null value is bound as SQL NULL of type VARCHAR instead
            // of going through setString.
            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(2, temp_cbeExtensionName);
            else statement.setNull(2, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            if (temp_eventSourceCategory != null) statement.setString(3, temp_eventSourceCategory);
            else statement.setNull(3, Types.VARCHAR);
            String temp_guid = (String) record.get(2);
            // The guid goes to parameter 1 because the INSERT lists guid first; for the record
            // ["ext","cat","g1"] the bindings are 1="g1", 2="ext", 3="cat".
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            int rowCount = executeUpdate(connection, statement, CreateQuery_0);

            // An INSERT that reports zero affected rows is reported as a NoSuchEntityException
            // wrapped by createResourceException.
            if (rowCount == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
        } catch (SQLException ex) {
            // Any SQLException from preparing, binding or executing is rethrown as a
            // ResourceException tagged with this class.
            throw createResourceException(ex, this.getClass());
        } finally {
            // Runs on success and on every exception, and any SQLException raised while handing
            // the statement back is discarded so that it cannot replace the exception already in
            // flight.
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------
    public void Remove(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        PreparedStatement statement = null;
        try {
            statement = prepareStatement(connection, RemoveQuery_0);

            // Remove binds only the guid but still reads it from index 2, so callers use the same
            // record layout as for Create and Store.
            String temp_guid = (String) record.get(2);
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            int rowCount = executeUpdate(connection, statement, RemoveQuery_0);

            // Zero deleted rows means no row had this guid, which is reported as
            // NoSuchEntityException.
            if (rowCount == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------
    public void Store(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        PreparedStatement statement = null;
        try {
            statement = prepareStatement(connection, StoreQuery_0);

            // Parameters follow the SQL order, SET columns first and then the WHERE key: extension
            // name 1, category 2, guid 3.
            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            if (temp_eventSourceCategory != null) statement.setString(2, temp_eventSourceCategory);
            else statement.setNull(2, Types.VARCHAR);
            String temp_guid = (String) record.get(2);
            if (temp_guid != null) statement.setString(3, temp_guid);
            else statement.setNull(3, Types.VARCHAR);
            int rowCount = executeUpdate(connection, statement, StoreQuery_0);

            // A zero count means no row with this guid exists, so the update changed nothing.
            if (rowCount == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------
    public void StoreUsingOCC(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        PreparedStatement statement = null;
        try {
            // Binds exactly as Store does, with the guid as the only condition in the WHERE
            // clause.
            statement = prepareStatement(connection, StoreOCCQuery_0);

            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            if (temp_eventSourceCategory != null) statement.setString(2, temp_eventSourceCategory);
            else statement.setNull(2, Types.VARCHAR);
            String temp_guid = (String) record.get(2);
            if (temp_guid != null) statement.setString(3, temp_guid);
            else statement.setNull(3, Types.VARCHAR);
            spec.getOldRecord();
            int rowCount = executeUpdate(connection, statement, StoreOCCQuery_0);

            if (rowCount == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------
    public Record FindByCbeExtensionName(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // For this finder the record holds only the extension name, at index 0.
            statement = prepareStatement(connection, findByCbeExtensionNameQuery_0);

            String temp_cbeExtensionName = (String) record.get(0);
            // A null name binds SQL NULL, and "= NULL" is never true in SQL, so the query then
            // returns no rows.
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            // The statement is released in this method only on the failure path; on success the
            // open result set and the connection go to createCCIRecord to build the returned
            // record.
            rs = executeQuery(connection, statement, findByCbeExtensionNameQuery_0);
        } catch (Throwable ex) {

            try {
                // The catch takes any Throwable, so runtime errors such as a failed cast also
                // release the statement before being rethrown wrapped.
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        // Builds the CCI record that execute hands back to its caller.
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);

            // Both values are used as LIKE patterns unchanged, so callers supply % and _ wildcards
            // and escape literal ones with a backslash; for example "ext%" with "%" matches every
            // category of extensions whose names start with "ext".
            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            // A null pattern binds NULL, and LIKE NULL never matches in SQL, so the query returns
            // no rows.
            if (temp_eventSourceCategory != null) statement.setString(2, temp_eventSourceCategory);
            else statement.setNull(2, Types.VARCHAR);
            rs = executeQuery(connection, statement, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByPrimaryKey(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepareStatement(connection, FindByPrimaryKeyQuery_0);

            // The finders read their first key from index 0, so here the guid sits at index 0, not
            // at index 2 as in the write methods.
            String temp_guid = (String) record.get(0);
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, statement, FindByPrimaryKeyQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByPrimaryKey444Update(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Binds like FindByPrimaryKey, but the FOR UPDATE query locks the selected row.
            statement = prepareStatement(connection, FindByPrimaryKeyForUpdateQuery_0);

            String temp_guid = (String) record.get(0);
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, statement, FindByPrimaryKeyForUpdateQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByCbeExtensionNameAndEventSourceCategory(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Exact match on both columns with no ORDER BY, so the row order is whatever the
            // database returns.
            statement = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);

            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            if (temp_eventSourceCategory != null) statement.setString(2, temp_eventSourceCategory);
            else statement.setNull(2, Types.VARCHAR);
            rs = executeQuery(connection, statement, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByCbeExtensionNameAndEventSourceCategory444Update(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Same bindings as the plain pair lookup, with every matching row locked by FOR
            // UPDATE.
            statement = prepareStatement(connection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);

            String temp_cbeExtensionName = (String) record.get(0);
            if (temp_cbeExtensionName != null) statement.setString(1, temp_cbeExtensionName);
            else statement.setNull(1, Types.VARCHAR);
            String temp_eventSourceCategory = (String) record.get(1);
            if (temp_eventSourceCategory != null) statement.setString(2, temp_eventSourceCategory);
            else statement.setNull(2, Types.VARCHAR);
            rs = executeQuery(connection, statement, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------
    public Record FindByEventSourceCategory(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            statement = prepareStatement(connection, findByEventSourceCategoryQuery_0);

            // The category is the only key and sits at index 0; results come back ordered by
            // extension name.
            String temp_eventSourceCategory = (String) record.get(0);
            if (temp_eventSourceCategory != null) statement.setString(1, temp_eventSourceCategory);
            else statement.setNull(1, Types.VARCHAR);
            rs = executeQuery(connection, statement, findByEventSourceCategoryQuery_0);
        } catch (Throwable ex) {

            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex1) {}
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    //--------------------------------------------------------------------------

    public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc()
    {
        super();

        // Holds fifteen entries, one per operation, numbered 0 to 14 to match the cases in
        // execute.
        functionHash = new HashMap(15);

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
        functionHash.put("PartialStoreUsingOCC", new Integer(14));
    }

    //--------------------------------------------------------------------------

    public Record execute(WSInteractionSpec spec, IndexedRecord inputRecord, Object connection)
            throws ResourceException
    {

        // The function name set on the spec chooses which operation runs.
        String functionName = spec.getFunctionName();
        Record result = null;

        // The name must be a key of functionHash; for a missing name get returns null and the
        // intValue call throws NullPointerException.
        switch (((Integer) functionHash.get(functionName)).intValue()) {
            // The write, check and partial-store cases leave result null; only the finder cases 4
            // to 10 assign it.
            case 0:
                Create(inputRecord, connection, spec);
                break;
            case 1:
                Remove(inputRecord, connection, spec);
                break;
            case 2:
                Store(inputRecord, connection, spec);
                break;
            case 3:
                StoreUsingOCC(inputRecord, connection, spec);
                break;
            case 4:
                result = FindByCbeExtensionName(inputRecord, connection, spec);
                break;
            case 5:
                result = FindByCbeExtensionNameAndEventSourceCategoryPatterns(inputRecord, connection, spec);
                break;
            case 6:
                result = FindByPrimaryKey(inputRecord, connection, spec);
                break;
            case 7:
                result = FindByPrimaryKey444Update(inputRecord, connection, spec);
                break;
            case 8:
                result = FindByCbeExtensionNameAndEventSourceCategory(inputRecord, connection, spec);
                break;
            case 9:
                result = FindByCbeExtensionNameAndEventSourceCategory444Update(inputRecord, connection, spec);
                break;
            case 10:
                result = FindByEventSourceCategory(inputRecord, connection, spec);
                break;
            case 11:
                ReadReadChecking(inputRecord, connection, spec);
                break;
            case 12:
                ReadReadCheckingForUpdate(inputRecord, connection, spec);
                break;
            case 13:
                PartialStore(inputRecord, connection, spec);
                break;
            case 14:
                PartialStoreUsingOCC(inputRecord, connection, spec);
                break;
        }
        // The result is null for function numbers 0 to 3 and 11 to 14.
        return result;
    }

    //--------------------------------------------------------------------------

    public void ReadReadChecking(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        try {
            // The guid is read from index 0, as in the finders.
            statement = prepareStatement(connection, ReadReadQuery_0);

            String temp_guid = (String) record.get(0);
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            // The returned result set is not examined, so the call finishes normally whether or
            // not a row matches; only an SQLException produces an error.
            executeQuery(connection, statement, ReadReadQuery_0);

        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------

    public void ReadReadCheckingForUpdate(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {
        PreparedStatement statement = null;
        try {
            // Same binding as ReadReadChecking, but the FOR UPDATE query also locks the matching
            // row.
            statement = prepareStatement(connection, ReadReadForUpdateQuery_0);

            String temp_guid = (String) record.get(0);
            if (temp_guid != null) statement.setString(1, temp_guid);
            else statement.setNull(1, Types.VARCHAR);
            executeQuery(connection, statement, ReadReadForUpdateQuery_0);

        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}

        }
    }

    //--------------------------------------------------------------------------

    private void initializeUpdateTemplates() throws ResourceException
    {

        // Called the first time either partial-store method finds the list null; both methods then
        // use only element 0.
        updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    //--------------------------------------------------------------------------
   /**
    * Updates the ExtensionToCategoryMapBean instance represented by 'record'.
    */
    public void PartialStore(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        PreparedStatement statement = null;

        try {
            // Index 0 of the mask marks the extension name as changed and index 1 the category, so
            // the array needs at least two entries.
            boolean[] tempMaskForAvailableFields = spec.getChangedFieldsIndexes();

            if (updateTemplateList == null) initializeUpdateTemplates();

            // The template builds UPDATE text covering only the fields flagged in the mask.
            String nativeQuery = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(tempMaskForAvailableFields);

            // A null query means there is nothing to update, and the method returns without
            // touching the database.
            if (nativeQuery != null) {
                statement = prepareStatement(connection, nativeQuery);

                // Holds the next parameter position: SET values are bound in mask order and the
                // guid last; with mask {false,true} the category goes to 1 and the guid to 2, and
                // with {true,true} the name goes to 1, the category to 2 and the guid to 3.
                int counter = 1;

                if (tempMaskForAvailableFields[0]) {
                    // Extension field

                    String temp_extension = (String) record.get(0);
                    if (temp_extension != null) statement.setString(counter, temp_extension);
                    else statement.setNull(counter, Types.VARCHAR);
                    counter++;
                }
                if (tempMaskForAvailableFields[1]) {
                    // Category field

                    String temp_category = (String) record.get(1);
                    if (temp_category != null) statement.setString(counter, temp_category);
                    else statement.setNull(counter, Types.VARCHAR);
                    counter++;
                }

                // Now, add the where clause components.

                String temp_guid = (String) record.get(2);
                // The guid comes from index 2 and is bound with setString even when null, unlike
                // the SET fields above.
                statement.setString(counter, temp_guid);
                counter++;

                // Finally, execute the query.

                int rc = executeUpdate(connection, statement, nativeQuery);

                // No updated row means no entity with that guid exists, so a NoSuchEntityException
                // is thrown.
                if (rc == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
            } // update query is not null.
        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                // The statement is handed back even when the mask produced no query, which is why
                // the null check is needed.
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}
        }
    }

    //--------------------------------------------------------------------------
   /**
    * Updates the ExtensionToCategoryMapBean instance represented by 'record'.
    */
    public void PartialStoreUsingOCC(IndexedRecord record, Object connection, WSInteractionSpec spec)
            throws ResourceException
    {

        PreparedStatement statement = null;

        try {
            boolean[] tempMaskForAvailableFields = spec.getChangedFieldsIndexes();

            if (updateTemplateList == null) initializeUpdateTemplates();

            // Uses the same shared template and bindings as PartialStore, so the two produce the
            // same SQL for the same mask.
            String nativeQuery = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(tempMaskForAvailableFields);

            if (nativeQuery != null) {
                statement = prepareStatement(connection, nativeQuery);

                int counter = 1;

                if (tempMaskForAvailableFields[0]) {
                    // Extension field

                    String temp_extension = (String) record.get(0);
                    if (temp_extension != null) statement.setString(counter, temp_extension);
                    else statement.setNull(counter, Types.VARCHAR);
                    counter++;
                }
                if (tempMaskForAvailableFields[1]) {
                    // Category field

                    String temp_category = (String) record.get(1);
                    if (temp_category != null) statement.setString(counter, temp_category);
                    else statement.setNull(counter, Types.VARCHAR);
                    counter++;
                }

                // Now, add the where clause components.

                String temp_guid = (String) record.get(2);
                // As in PartialStore, the guid is the last parameter, right after however many SET
                // values the mask enabled.
                statement.setString(counter, temp_guid);
                counter++;

                // Finally, execute the query.

                int rc = executeUpdate(connection, statement, nativeQuery);

                // A zero count is reported exactly as in PartialStore.
                if (rc == 0) throw createResourceException(new NoSuchEntityException(), this.getClass());
            } // update query is not null.
        } catch (SQLException ex) {
            throw createResourceException(ex, this.getClass());
        } finally {
            try {
                // An error while handing back the statement is discarded so that it cannot hide an
                // exception already thrown.
                if (statement != null) returnPreparedStatement(connection, statement);
            } catch (SQLException ex) {}
        }
    }
}
