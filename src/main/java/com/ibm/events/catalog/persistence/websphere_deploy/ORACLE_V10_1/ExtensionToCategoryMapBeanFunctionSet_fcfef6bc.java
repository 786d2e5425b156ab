/*
 * Runs create, remove, update, lookup and row-check operations for rows of CEI_T_CAT_EXT2CATMAP,
 * whose columns are GUID, CBE_EXTENSION_NAME and EVENT_SOURCE_CAT, as JDBC statements through a
 * resource adapter base class. The execute method looks up the spec's function name in
 * functionHash and calls one method. That method reads values from the IndexedRecord by position
 * and binds them to a statement from prepareStatement, then runs it. SQL errors and zero-row
 * writes become ResourceException. Finders return a Record built from the ResultSet. Writes and
 * row checks make execute return null. The two partial-store methods share a template list that is
 * loaded on first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.ORACLE_V10_1.RdbRuntimeUpdateTemplate;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;

/**
 * All statement handling goes through inherited helpers: prepareStatement, executeUpdate,
 * executeQuery, returnPreparedStatement, createCCIRecord and createResourceException, each given
 * the rsConnection the caller passed in.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Maps each function name execute may receive to a case number in its switch; the constructor
     * fills in the eighteen entries, and a name and its number must stay in step with the switch.
     */
    private HashMap functionHash;
    /**
     * GUID is the first placeholder here, but it is element 2 of the record, so Create binds the
     * record out of order.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EXT2CATMAP (GUID, CBE_EXTENSION_NAME, EVENT_SOURCE_CAT) VALUES (?, ?, ?)";
    /**
     * Deletes by GUID only; the other two record fields are not read by Remove.
     */
    private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EXT2CATMAP  WHERE GUID = ?";
    /**
     * Binds the two data columns first and the GUID last in the WHERE clause, which matches the
     * record's own order 0, 1, 2.
     */
    private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
    /**
     * The SQL text is the same as StoreQuery_0, so StoreUsingOCC also matches the row on GUID
     * alone.
     */
    private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
    /**
     * Equality match on the extension name, with rows sorted by event source category ascending.
     */
    private static String findByCbeExtensionNameQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc";
    /**
     * The trailing FOR UPDATE makes the database lock the selected rows until the enclosing
     * transaction ends.
     */
    private static String findByCbeExtensionNameForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc for update ";
    /**
     * Both conditions use LIKE with backslash as the escape character, so a literal % or _ in a
     * pattern must be written as \% or \_. Rows are sorted by category, then by extension name.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE \'\\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE \'\\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc";
    /**
     * Same patterns and sort as the non-locking form, with FOR UPDATE locking every matched row.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE \'\\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE \'\\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc for update ";
    /**
     * Selects name, category, GUID in that order, the same column order as every other finder
     * query here.
     */
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE ";
    /**
     * Both columns must match exactly, and no ORDER BY is given, so the row order is left to the
     * database.
     */
    private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?) ";
    private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  for update ";
    /**
     * Rows for one category come back sorted by extension name ascending.
     */
    private static String findByEventSourceCategoryQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc";
    private static String findByEventSourceCategoryForUpdateQuery_0 = " select  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\",  q1.\"GUID\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc for update ";
    /**
     * Selects only the constant 1, so the query checks that a row with the GUID can be read
     * without fetching its data.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
    /**
     * The FOR UPDATE form also locks the matched row for the rest of the transaction.
     */
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE ";
    /**
     * Stays null until the first PartialStore or PartialStoreUsingOCC call loads it; later calls
     * on the same instance reuse the loaded list.
     */
    private List updateTemplateList = null;

    /**
     * Inserts one row from a record laid out as name at 0, category at 1, GUID at 2. A null field
     * is bound as a VARCHAR null instead of calling setString with null.
     */
    public void Create(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, CreateQuery_0);
            // Record element 0 goes to placeholder 2 because the INSERT lists GUID first.
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(2, cbeExtensionName);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(3, eventSourceCategory);
            } else {
                pStmt.setNull(3, Types.VARCHAR);
            }
            // Example: a record ("ext", "cat", "g1") binds g1 to placeholder 1, ext to 2 and cat
            // to 3, matching the column list GUID, CBE_EXTENSION_NAME, EVENT_SOURCE_CAT.
            String guid = (String) record.get(2);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            // Runs the INSERT through the base class helper. The SQL text is passed as well as the
            // statement object.
            int numRows = this.executeUpdate(rsConnection, pStmt, CreateQuery_0);

            // An INSERT that reports zero rows is treated as a missing entity and reported as
            // NoSuchEntityException wrapped in a ResourceException.
            if (numRows == 0) {
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sqlExc) {
            // Only SQLException is caught here, so the ResourceException thrown just above
            // propagates unchanged. Both paths still run the finally block.
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            // The statement goes back to the adapter on every path. An SQLException while
            // returning it is swallowed so it cannot replace the result or the exception already
            // in flight.
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Reads only element 2 (the GUID) of the record, so the record must keep the full three-field
     * layout used by Create.
     */
    public void Remove(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, RemoveQuery_0);
            String guid = (String) record.get(2);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                // A null GUID binds SQL NULL, and GUID = NULL matches no row, so the DELETE
                // affects zero rows and the method throws NoSuchEntityException.
                pStmt.setNull(1, Types.VARCHAR);
            }
            int numRows = this.executeUpdate(rsConnection, pStmt, RemoveQuery_0);

            // Deleting a GUID that is not in the table gives zero rows and so the same
            // NoSuchEntityException as a null GUID.
            if (numRows == 0) {
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Overwrites both data columns of the row whose GUID is record element 2, whether or not they
     * changed; PartialStore is the variant that writes only changed columns.
     */
    public void Store(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, StoreQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            // The GUID goes to placeholder 3, the WHERE clause, after the two SET values.
            String guid = (String) record.get(2);
            if (guid != null) {
                pStmt.setString(3, guid);
            } else {
                pStmt.setNull(3, Types.VARCHAR);
            }
            int numRows = this.executeUpdate(rsConnection, pStmt, StoreQuery_0);

            // Zero updated rows means no row had that GUID, reported as NoSuchEntityException.
            if (numRows == 0) {
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Binds the record exactly as Store does and runs StoreOCCQuery_0, whose WHERE clause tests
     * only the GUID.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, StoreOCCQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            String guid = (String) record.get(2);
            if (guid != null) {
                pStmt.setString(3, guid);
            } else {
                pStmt.setNull(3, Types.VARCHAR);
            }
            javax.resource.cci.Record oldRecord = ixnSpec.getOldRecord();

            // As in Store, a zero row count is turned into NoSuchEntityException.
            int numRows = this.executeUpdate(rsConnection, pStmt, StoreOCCQuery_0);

            if (numRows == 0) {
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Returns the rows whose extension name equals record element 0, sorted by category; the
     * record here holds only the search argument, not the three-field entity layout.
     */
    public javax.resource.cci.Record FindByCbeExtensionName(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                // Binding SQL NULL makes the equality test match nothing, so a null name yields a
                // record built from an empty result set rather than an error.
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        // On success the statement is not returned here, since a JDBC ResultSet closes with its
        // statement and createCCIRecord still reads from it to build the returned record.
        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Same binding and result handling as FindByCbeExtensionName, but runs the FOR UPDATE query so
     * the matched rows stay locked in the current transaction.
     */
    public javax.resource.cci.Record FindByCbeExtensionName444Update(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameForUpdateQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameForUpdateQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Element 0 is a LIKE pattern for the extension name and element 1 a pattern for the category.
     * Example: ("a%", "%") matches every row whose name starts with a, sorted by category then
     * name.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                // The value is passed as the pattern as it stands, so any % or _ the caller
                // includes acts as a wildcard unless backslash-escaped.
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                // A null pattern binds SQL NULL, and LIKE NULL matches no row, so the result is
                // empty.
                pStmt.setNull(2, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Locking form of the pattern search; every row the patterns match is locked until the
     * transaction ends, which with wide patterns such as "%" can be the whole table.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Here element 0 of the record is the GUID, unlike the writes, which read the GUID from
     * element 2. The result holds at most the rows with that GUID.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, FindByPrimaryKeyQuery_0);
            String guid = (String) record.get(0);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, FindByPrimaryKeyQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Locking form of the primary-key lookup; the found row stays locked for the rest of the
     * transaction.
     */
    public javax.resource.cci.Record FindByPrimaryKey444Update(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, FindByPrimaryKeyForUpdateQuery_0);
            String guid = (String) record.get(0);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, FindByPrimaryKeyForUpdateQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Looks up by exact name (element 0) and exact category (element 1); a null in either yields
     * an empty result.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Locking form of the exact name-and-category lookup, with the same two-element record.
     */
    public javax.resource.cci.Record FindByCbeExtensionNameAndEventSourceCategory444Update(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
            String cbeExtensionName = (String) record.get(0);
            if (cbeExtensionName != null) {
                pStmt.setString(1, cbeExtensionName);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            String eventSourceCategory = (String) record.get(1);
            if (eventSourceCategory != null) {
                pStmt.setString(2, eventSourceCategory);
            } else {
                pStmt.setNull(2, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Element 0 of the record is the category here, not the name; results are sorted by extension
     * name ascending.
     */
    public javax.resource.cci.Record FindByEventSourceCategory(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByEventSourceCategoryQuery_0);
            String eventSourceCategory = (String) record.get(0);
            if (eventSourceCategory != null) {
                pStmt.setString(1, eventSourceCategory);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByEventSourceCategoryQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Locking form of the category lookup; every row in that category is locked until the
     * transaction ends.
     */
    public javax.resource.cci.Record FindByEventSourceCategory444Update(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {

            pStmt = this.prepareStatement(rsConnection, findByEventSourceCategoryForUpdateQuery_0);
            String eventSourceCategory = (String) record.get(0);
            if (eventSourceCategory != null) {
                pStmt.setString(1, eventSourceCategory);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            rs = this.executeQuery(rsConnection, pStmt, findByEventSourceCategoryForUpdateQuery_0);
        } catch (Throwable exception) {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
            throw this.createResourceException((exception), this.getClass());

        }

        return createCCIRecord(rsConnection, rs);
    }

    /**
     * Builds the name-to-case table; only the names put here can be dispatched by execute.
     */
    public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc() {
        // An initial capacity of 18 is given for 18 entries, so under the default load factor of
        // 0.75 the map will resize once as it fills.
        this.functionHash = new HashMap(18);
        this.functionHash.put("Create", new Integer(0));
        this.functionHash.put("Remove", new Integer(1));
        this.functionHash.put("Store", new Integer(2));
        this.functionHash.put("StoreUsingOCC", new Integer(3));
        this.functionHash.put("FindByCbeExtensionName", new Integer(4));
        this.functionHash.put("FindByCbeExtensionName444Update", new Integer(5));
        this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns", new Integer(6));
        this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update", new Integer(7));
        this.functionHash.put("FindByPrimaryKey", new Integer(8));
        this.functionHash.put("FindByPrimaryKey444Update", new Integer(9));
        this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategory", new Integer(10));
        this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update", new Integer(11));
        this.functionHash.put("FindByEventSourceCategory", new Integer(12));
        this.functionHash.put("FindByEventSourceCategory444Update", new Integer(13));
        // These two names reach the row-check methods, which return no record.
        this.functionHash.put("ReadReadChecking", new Integer(14));
        this.functionHash.put("ReadReadCheckingForUpdate", new Integer(15));
        // These two names reach the template-based partial updates.
        this.functionHash.put("PartialStore", new Integer(16));
        this.functionHash.put("PartialStoreUsingOCC", new Integer(17));
    }

    /**
     * Dispatches one call on the spec's function name and returns the finder's Record, or null for
     * Create, Remove, the stores and the row checks.
     */
    public javax.resource.cci.Record execute(WSInteractionSpec ixnSpec, javax.resource.cci.IndexedRecord record, Object rsConnection) throws ResourceException {
        String queryKey = ixnSpec.getFunctionName();
        javax.resource.cci.Record rec = null;
        // The name must be one of the keys in functionHash; an unknown name makes get return null,
        // and unboxing it throws NullPointerException before any case runs.
        switch (((Integer) this.functionHash.get(queryKey)).intValue()) {
            case 0:
                Create(record, rsConnection, ixnSpec);
                break;
            case 1:
                Remove(record, rsConnection, ixnSpec);
                break;
            case 2:
                Store(record, rsConnection, ixnSpec);
                break;
            case 3:
                StoreUsingOCC(record, rsConnection, ixnSpec);
                break;
            case 4:
                rec = FindByCbeExtensionName(record, rsConnection, ixnSpec);
                break;
            case 5:
                rec = FindByCbeExtensionName444Update(record, rsConnection, ixnSpec);
                break;
            case 6:
                rec = FindByCbeExtensionNameAndEventSourceCategoryPatterns(record, rsConnection, ixnSpec);
                break;
            case 7:
                rec = FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(record, rsConnection, ixnSpec);
                break;
            case 8:
                rec = FindByPrimaryKey(record, rsConnection, ixnSpec);
                break;
            case 9:
                rec = FindByPrimaryKey444Update(record, rsConnection, ixnSpec);
                break;
            case 10:
                rec = FindByCbeExtensionNameAndEventSourceCategory(record, rsConnection, ixnSpec);
                break;
            case 11:
                rec = FindByCbeExtensionNameAndEventSourceCategory444Update(record, rsConnection, ixnSpec);
                break;
            case 12:
                rec = FindByEventSourceCategory(record, rsConnection, ixnSpec);
                break;
            case 13:
                rec = FindByEventSourceCategory444Update(record, rsConnection, ixnSpec);
                break;
            case 14:
                ReadReadChecking(record, rsConnection, ixnSpec);
                break;
            case 15:
                ReadReadCheckingForUpdate(record, rsConnection, ixnSpec);
                break;
            case 16:
                PartialStore(record, rsConnection, ixnSpec);
                break;
            case 17:
                PartialStoreUsingOCC(record, rsConnection, ixnSpec);
                break;

        }
        // rec is assigned only by the finder cases, so for the other ten cases the null set above
        // is returned.
        return rec;
    }

    /**
     * Runs SELECT 1 for the GUID in record element 0 to confirm the row can be read inside the
     * current transaction.
     */
    public void ReadReadChecking(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, ReadReadQuery_0);
            String guid = (String) record.get(0);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            // The returned ResultSet is not read, so a missing row raises nothing; only an
            // SQLException from the query surfaces, as a ResourceException.
            this.executeQuery(rsConnection, pStmt, ReadReadQuery_0);

        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Same check as ReadReadChecking with FOR UPDATE, so the row with that GUID is locked for the
     * rest of the transaction.
     */
    public void ReadReadCheckingForUpdate(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            pStmt = this.prepareStatement(rsConnection, ReadReadForUpdateQuery_0);
            String guid = (String) record.get(0);
            if (guid != null) {
                pStmt.setString(1, guid);
            } else {
                pStmt.setNull(1, Types.VARCHAR);
            }
            // As above, only an SQL failure is reported; whether a row was found is not checked.
            this.executeQuery(rsConnection, pStmt, ReadReadForUpdateQuery_0);

        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Fills updateTemplateList from ExtensionToCategoryMapBeanPartialUpdateQueryHelper; both
     * partial-store methods call this only while the list is still null.
     */
    private void initializeUpdateTemplates() throws ResourceException {
        updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Updates only the columns the spec marks as changed, for the row whose GUID is record element
     * 2.
     */
    public void PartialStore(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            // Index 0 flags the extension name and index 1 the category, so the array must hold at
            // least two entries.
            boolean[] changedFieldsIndexes = ixnSpec.getChangedFieldsIndexes();
            // Loads the templates on the first partial store made through this instance.
            if (updateTemplateList == null) {
                initializeUpdateTemplates();
            }

            // Only the first template in the list is used.
            RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            // The template builds the UPDATE text from the changed-field flags, so the
            // placeholders bound below must follow the same order: name, then category, then GUID.
            String nativeQuery = template.nativeQuery(changedFieldsIndexes);
            // colNum tracks the next placeholder, so each column is bound only if its flag is set
            // and the GUID always lands after them.
            int colNum = 1;
            // If the template yields no SQL, nothing is prepared or run and the method returns
            // without an update or error.
            if (nativeQuery != null) {
                pStmt = this.prepareStatement(rsConnection, nativeQuery);
                if (changedFieldsIndexes[0] == true) {
                    String cbeExtensionName = (String) record.get(0);
                    if (cbeExtensionName != null) {
                        pStmt.setString(colNum, cbeExtensionName);
                    } else {
                        pStmt.setNull(colNum, Types.VARCHAR);
                    }
                    colNum++;
                }
                if (changedFieldsIndexes[1] == true) {
                    String eventSourceCategory = (String) record.get(1);
                    if (eventSourceCategory != null) {
                        pStmt.setString(colNum, eventSourceCategory);
                    } else {
                        pStmt.setNull(colNum, Types.VARCHAR);
                    }
                    colNum++;
                }
                // Example: flags {false, true} bind the category at placeholder 1 and the GUID at
                // 2; flags {true, true} bind name at 1, category at 2 and GUID at 3.
                pStmt.setString(colNum, (String) record.get(2));
                colNum++;
                int numRows = this.executeUpdate(rsConnection, pStmt, nativeQuery);

                // Zero rows means no row had the GUID, reported as NoSuchEntityException.
                if (numRows == 0) {
                    throw this.createResourceException(new NoSuchEntityException(), this.getClass());
                }

            }
        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }

    /**
     * Same body as PartialStore: same first template, same binding order, same handling of a null
     * query and zero rows; the old record in the spec is not read.
     */
    public void PartialStoreUsingOCC(javax.resource.cci.IndexedRecord record, Object rsConnection, WSInteractionSpec ixnSpec) throws ResourceException {
        PreparedStatement pStmt = null;
        try {
            boolean[] changedFieldsIndexes = ixnSpec.getChangedFieldsIndexes();
            if (updateTemplateList == null) {
                initializeUpdateTemplates();
            }

            RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            String nativeQuery = template.nativeQuery(changedFieldsIndexes);
            int colNum = 1;
            if (nativeQuery != null) {
                pStmt = this.prepareStatement(rsConnection, nativeQuery);
                // Placeholders are numbered by colNum exactly as in PartialStore, name before
                // category before GUID.
                if (changedFieldsIndexes[0] == true) {
                    String cbeExtensionName = (String) record.get(0);
                    if (cbeExtensionName != null) {
                        pStmt.setString(colNum, cbeExtensionName);
                    } else {
                        pStmt.setNull(colNum, Types.VARCHAR);
                    }
                    colNum++;
                }
                if (changedFieldsIndexes[1] == true) {
                    String eventSourceCategory = (String) record.get(1);
                    if (eventSourceCategory != null) {
                        pStmt.setString(colNum, eventSourceCategory);
                    } else {
                        pStmt.setNull(colNum, Types.VARCHAR);
                    }
                    colNum++;
                }
                // The GUID is bound with setString even when null, unlike the flagged columns,
                // which switch to setNull.
                pStmt.setString(colNum, (String) record.get(2));
                colNum++;
                int numRows = this.executeUpdate(rsConnection, pStmt, nativeQuery);

                // Zero updated rows is reported as NoSuchEntityException, as in every other write
                // here.
                if (numRows == 0) {
                    throw this.createResourceException(new NoSuchEntityException(), this.getClass());
                }

            }
        } catch (SQLException sqlExc) {
            throw this.createResourceException(sqlExc, this.getClass());
        }
        finally {
            try {
                if (pStmt != null) {
                    this.returnPreparedStatement(rsConnection, pStmt);
                }
            } catch (SQLException dse) {
            }
        }

    }
}
