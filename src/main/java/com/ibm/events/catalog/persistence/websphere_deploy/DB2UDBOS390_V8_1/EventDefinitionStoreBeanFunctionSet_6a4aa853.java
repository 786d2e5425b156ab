/*
 * Runs named persistence operations for event definition rows in CEI_T_CAT_EVDEF, which are keyed
 * by EVENT_DEF_NAME and have a nullable PARENT_NAME. Each operation binds values from the indexed
 * record into a prepared JDBC statement, using helper methods inherited from
 * WSResourceAdapterBase. The constructor fills functionHash with every function name and a case
 * number. execute reads the name from the interaction spec and calls the matching method. Writes
 * turn a zero row count into a wrapped NoSuchEntityException, finders pass their result set to
 * createCCIRecord, and partial stores build their UPDATE text from a template list loaded on first
 * use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBOS390_V8_1.RdbRuntimeUpdateTemplate;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * After construction, the only state that changes is updateTemplateList, which the partial store
 * methods fill on first call and then share. functionHash is written only in the constructor.
 */
public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet {
 
    /**
     * Maps each function name to an Integer case number. Keys must match the names execute
     * receives through the spec, and the numbers must match its switch cases, so the two have to
     * be changed together.
     */
    private HashMap functionHash;
    /**
     * Placeholder 1 takes the name from record slot 0 and placeholder 2 takes the parent from
     * record slot 2.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EVDEF (EVENT_DEF_NAME, PARENT_NAME) VALUES (?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EVDEF  WHERE EVENT_DEF_NAME = ?";
    /**
     * The SET placeholder comes first in this text. Store therefore binds the parent to index 1
     * and the key to index 2, even though it reads the key first.
     */
    private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EVDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Same text as StoreQuery_0; StoreUsingOCC prepares this one.
     */
    private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EVDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Has no parameters and returns every definition whose parent is null, which means every root
     * of the hierarchy.
     */
    private static String findWhereParentNameIsNullQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL ) ";
    /**
     * DB2 clause asking for read stability (RS) and for update locks to be taken and kept on the
     * rows read, so other transactions cannot update them while the locks are held.
     */
    private static String findWhereParentNameIsNullForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Uses repeatable read (RR) instead of RS, which also keeps newly qualifying rows from
     * appearing when the same query is run again in the transaction.
     */
    private static String findWhereParentNameIsNullForUpdateWithRRQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    /**
     * Identical text to findWhereParentNameIsNullForUpdateQuery_0; both request RS.
     */
    private static String findWhereParentNameIsNullForUpdateWithRSQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Equality on the primary key, so this matches at most one row.
     */
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String FindByPrimaryKeyForUpdateWithRRQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String FindByPrimaryKeyForUpdateWithRSQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Uses LIKE with backslash as the escape character; the Java escape \\ puts a single backslash
     * into the SQL. In the bound pattern, % and _ act as wildcards, and a preceding backslash
     * makes them match literally. Rows come back sorted by name, ascending.
     */
    private static String findByNameQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc";
    /**
     * The locking clause follows ORDER BY; the filter and sort match findByNameQuery_0.
     */
    private static String findByNameForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String findByNameForUpdateWithRRQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String findByNameForUpdateWithRSQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Finds direct children of one parent. PARENT_NAME = ? never matches a null parent, so roots
     * can only be reached through the IS NULL queries.
     */
    private static String findChildenByParentKey_LocalQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.PARENT_NAME = ?";
    private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    private static String findChildenByParentKey_LocalForUpdateWithRRQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";
    private static String findChildenByParentKey_LocalForUpdateWithRSQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVDEF  T1 WHERE T1.PARENT_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Selects the constant 1, so only whether a row with this key exists matters, not any column
     * values.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    /**
     * Same existence test, but asks for an update lock on the matching row under read stability.
     */
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";
    /**
     * Stays null until initializeUpdateTemplates runs. Only element 0 is read, cast to
     * RdbRuntimeUpdateTemplate.
     */
    private List updateTemplateList = null;
	
    /**
     * Inserts one row from record slot 0 (name) and slot 2 (parent); slot 1 is not read. Example:
     * rec = ["Order", x, "Base"] binds 1 = 'Order' and 2 = 'Base'.
     */
    public void Create(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        // Stays null until prepareStatement succeeds, so the finally block only hands back a
        // statement that actually exists.
        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, CreateQuery_0);
            // assigning the COPYFROMFIELD value
            if (( rec.get(0) )!= null ){
                // The slot is cast to String, so any other type throws ClassCastException. Only
                // SQLException is caught below, so that exception escapes unwrapped, although
                // finally still runs.
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // A null slot is bound as SQL NULL typed VARCHAR, because setString is only called
                // for non-null values.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            if (( rec.get(2) )!= null ){
                execQuery.setString(2, (java.lang.String)rec.get(2));
            } else {
                // A null parent stores the row as a root, which the FindWhereParentNameIsNull
                // queries return later.
                execQuery.setNull(2, java.sql.Types.VARCHAR);
            }



            // Executing the query
            int countStatus = executeUpdate(dbConn, execQuery, CreateQuery_0);

            // An insert that reports zero rows is handled like a missing row in Remove and Store:
            // a NoSuchEntityException wrapped by createResourceException.
            if (countStatus == 0) {
                throw createResourceException(new NoSuchEntityException(), getClass());
            }

        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            // Runs on both success and failure. A SQLException raised while handing the statement
            // back is swallowed, so it cannot replace the normal return or an exception already
            // being thrown.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
    }


    /**
     * Deletes the row whose name equals slot 0. If zero rows are deleted, the row did not exist,
     * and the method throws a wrapped NoSuchEntityException.
     */
    public void Remove(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, RemoveQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // With a null key, EVENT_DEF_NAME = NULL is never true in SQL. The delete then
                // matches nothing and ends on the zero-count exception.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }



            // Executing the query
            int countStatus = executeUpdate(dbConn, execQuery, RemoveQuery_0);

            if (countStatus == 0) {
                throw createResourceException(new NoSuchEntityException(), getClass());
            }

        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
    }


    /**
     * Rewrites the parent of an existing row. Example: rec = ["Order", x, "Base"] runs SET
     * PARENT_NAME = 'Base' WHERE EVENT_DEF_NAME = 'Order'. If no row named Order exists, the count
     * is 0 and NoSuchEntityException is thrown.
     */
    public void Store(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, StoreQuery_0);
            // assigning the KEYFIELD value first
            if (( rec.get(0) )!= null ){
                // The key goes to placeholder 2 because the WHERE clause follows the SET clause in
                // StoreQuery_0.
                execQuery.setString(2, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(2, java.sql.Types.VARCHAR);
            }

            // assigning the REGULARFIELD value

            if (( rec.get(2) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(2));
            } else {
                // Binding NULL here detaches the definition from its parent and makes it a root.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }



            // Executing the query
            int countStatus = executeUpdate(dbConn, execQuery, StoreQuery_0);

            // A null slot 0 also leads here, because comparing the key with NULL never matches.
            if (countStatus == 0) {
                throw createResourceException(new NoSuchEntityException(), getClass());
            }

        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            // The statement is handed back whether the update succeeded, matched nothing or
            // failed.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
    }


    /**
     * Prepares StoreOCCQuery_0 and binds it exactly like Store: parent to index 1, key to index 2.
     * The WHERE clause compares only the key, so the row count depends only on whether that key
     * exists.
     */
    public void StoreUsingOCC(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, StoreOCCQuery_0);
            // assigning the KEYFIELD value first
            if (( rec.get(0) )!= null ){
                execQuery.setString(2, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(2, java.sql.Types.VARCHAR);
            }

            // assigning the REGULARFIELD value

            if (( rec.get(2) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(2));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            ispec.getOldRecord();

            // Executing the query
            int countStatus = executeUpdate(dbConn, execQuery, StoreOCCQuery_0);

            if (countStatus == 0) {
                // Zero rows updated is reported the same way as in Store.
                throw createResourceException(new NoSuchEntityException(), getClass());
            }

        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
    }


    /**
     * Runs the parameterless root query and ignores rec. The statement is handed back here only on
     * failure; on success, the open result set goes with the connection to createCCIRecord, which
     * builds the returned record.
     */
    public Record FindWhereParentNameIsNull(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        // Assigned only inside the try. Because the catch always throws, result is definitely set
        // when createCCIRecord is reached.
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findWhereParentNameIsNullQuery_0);

            //execute the query
            result = executeQuery(dbConn, execQuery, findWhereParentNameIsNullQuery_0);

        } catch (Throwable dbException){
            // The catch is on Throwable, so runtime exceptions and errors are wrapped by
            // createResourceException too, not only SQLException.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same flow as FindWhereParentNameIsNull, but with the RS query that keeps update locks on the
     * root rows it reads.
     */
    public Record FindWhereParentNameIsNull444Update(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findWhereParentNameIsNullForUpdateQuery_0);

            //execute the query
            result = executeQuery(dbConn, execQuery, findWhereParentNameIsNullForUpdateQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same flow, with the RR form of the root query, which keeps update locks under repeatable
     * read.
     */
    public Record FindWhereParentNameIsNullForUpdateWithRR(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findWhereParentNameIsNullForUpdateWithRRQuery_0);

            //execute the query
            result = executeQuery(dbConn, execQuery, findWhereParentNameIsNullForUpdateWithRRQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same flow, with the query whose text matches the 444Update variant: RS with kept update
     * locks.
     */
    public Record FindWhereParentNameIsNullForUpdateWithRS(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findWhereParentNameIsNullForUpdateWithRSQuery_0);

            //execute the query
            result = executeQuery(dbConn, execQuery, findWhereParentNameIsNullForUpdateWithRSQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Looks up one definition by the exact name in slot 0. An absent key gives an empty result set
     * passed to createCCIRecord, not an exception from this method.
     */
    public Record FindByPrimaryKey(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, FindByPrimaryKeyQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // A null key matches no row, because the comparison with NULL is never true.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, FindByPrimaryKeyQuery_0);

        } catch (Throwable dbException){
            // Because the catch is on Throwable, a ClassCastException from the slot 0 cast is also
            // wrapped here, unlike in the write methods.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same key lookup as FindByPrimaryKey, using the RS query so that the row found keeps an
     * update lock.
     */
    public Record FindByPrimaryKey444Update(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, FindByPrimaryKeyForUpdateQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, FindByPrimaryKeyForUpdateQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same key lookup, using the RR query with kept update locks.
     */
    public Record FindByPrimaryKeyForUpdateWithRR(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, FindByPrimaryKeyForUpdateWithRRQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, FindByPrimaryKeyForUpdateWithRRQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same key lookup, using the RS query; its text matches FindByPrimaryKeyForUpdateQuery_0.
     */
    public Record FindByPrimaryKeyForUpdateWithRS(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, FindByPrimaryKeyForUpdateWithRSQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, FindByPrimaryKeyForUpdateWithRSQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Slot 0 is a LIKE pattern, not an exact name. For example, 'Order%' matches both 'Order' and
     * 'OrderLine', while a pattern with no wildcard matches only that exact name. Results come
     * back ordered by name.
     */
    public Record FindByName(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findByNameQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // A null pattern makes LIKE NULL unknown for every row, so the result set is
                // empty.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findByNameQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same pattern search and ordering as FindByName, with RS update locks on the matched rows.
     */
    public Record FindByName444Update(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findByNameForUpdateQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findByNameForUpdateQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same pattern search and ordering, under RR with kept update locks.
     */
    public Record FindByNameForUpdateWithRR(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findByNameForUpdateWithRRQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findByNameForUpdateWithRRQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same pattern search and ordering, using the RS query text again.
     */
    public Record FindByNameForUpdateWithRS(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findByNameForUpdateWithRSQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findByNameForUpdateWithRSQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Returns the rows whose parent equals slot 0, which are the direct children of one
     * definition. Deeper descendants need one more call per child.
     */
    public Record findChildenByParentKey_Local(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findChildenByParentKey_LocalQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // A null slot returns no rows; roots are found through the IS NULL finders
                // instead.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findChildenByParentKey_LocalQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same child lookup, with RS update locks on the children read.
     */
    public Record findChildenByParentKey_Local444Update(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findChildenByParentKey_LocalForUpdateQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findChildenByParentKey_LocalForUpdateQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same child lookup, under RR with kept update locks.
     */
    public Record findChildenByParentKey_LocalForUpdateWithRR(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findChildenByParentKey_LocalForUpdateWithRRQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findChildenByParentKey_LocalForUpdateWithRRQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Same child lookup, using the RS query text matching the 444Update variant.
     */
    public Record findChildenByParentKey_LocalForUpdateWithRS(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {
    	
        PreparedStatement execQuery = null;
        ResultSet result;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, findChildenByParentKey_LocalForUpdateWithRSQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            result = executeQuery(dbConn, execQuery, findChildenByParentKey_LocalForUpdateWithRSQuery_0);

        } catch (Throwable dbException){
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        }

        // creates the cci record
        return createCCIRecord(dbConn, result);
    }


    /**
     * Registers 24 names, numbered 0 through 23, and each number has one case in execute. Lookups
     * are case sensitive; for example, findChildenByParentKey_Local starts in lower case, unlike
     * FindByName.
     */
    public EventDefinitionStoreBeanFunctionSet_6a4aa853() {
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
        // Numbers 20 to 23 dispatch to the existence checks and partial stores defined after
        // execute.
        functionHash.put("ReadReadChecking", new Integer(20));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(21));
        functionHash.put("PartialStore", new Integer(22));
        functionHash.put("PartialStoreUsingOCC", new Integer(23));
    }


    /**
     * Dispatches on ispec.getFunctionName(). Example: 'FindByName' maps to 12, so FindByName runs
     * and its record is returned. 'Store' maps to 2, so Store runs and null is returned. Only
     * cases 4 through 19 set outputRec.
     */
    public Record execute(WSInteractionSpec ispec,
        IndexedRecord irec, Object dbConn) throws ResourceException {
        Record outputRec = null;
        String methodName = ispec.getFunctionName();
        Integer operation = (Integer)functionHash.get(methodName);
        
        switch (operation.intValue()) {
            case 0:
                Create(irec, dbConn, ispec);
                break;
            case 1:
                Remove(irec, dbConn, ispec);
                break;
            case 2:
                Store(irec, dbConn, ispec);
                break;
            case 3:
                StoreUsingOCC(irec, dbConn, ispec);
                break;
            case 4:
                outputRec = FindWhereParentNameIsNull(irec, dbConn, ispec);
                break;
            case 5:
                outputRec = FindWhereParentNameIsNull444Update(irec, dbConn, ispec);
                break;
            case 6:
                outputRec = FindWhereParentNameIsNullForUpdateWithRR(irec, dbConn, ispec);
                break;
            case 7:
                outputRec = FindWhereParentNameIsNullForUpdateWithRS(irec, dbConn, ispec);
                break;
            case 8:
                outputRec = FindByPrimaryKey(irec, dbConn, ispec);
                break;
            case 9:
                outputRec = FindByPrimaryKey444Update(irec, dbConn, ispec);
                break;
            case 10:
                outputRec = FindByPrimaryKeyForUpdateWithRR(irec, dbConn, ispec);
                break;
            case 11:
                outputRec = FindByPrimaryKeyForUpdateWithRS(irec, dbConn, ispec);
                break;
            case 12:
                outputRec = FindByName(irec, dbConn, ispec);
                break;
            case 13:
                outputRec = FindByName444Update(irec, dbConn, ispec);
                break;
            case 14:
                outputRec = FindByNameForUpdateWithRR(irec, dbConn, ispec);
                break;
            case 15:
                outputRec = FindByNameForUpdateWithRS(irec, dbConn, ispec);
                break;
            case 16:
                outputRec = findChildenByParentKey_Local(irec, dbConn, ispec);
                break;
            case 17:
                outputRec = findChildenByParentKey_Local444Update(irec, dbConn, ispec);
                break;
            case 18:
                outputRec = findChildenByParentKey_LocalForUpdateWithRR(irec, dbConn, ispec);
                break;
            case 19:
                outputRec = findChildenByParentKey_LocalForUpdateWithRS(irec, dbConn, ispec);
                break;
            // Cases 20 and 21 run only the existence query, and the caller receives null.
            case 20:
                ReadReadChecking(irec, dbConn, ispec);
                break;
            case 21:
                ReadReadCheckingForUpdate(irec, dbConn, ispec);
                break;
            // Cases 22 and 23 update only the fields flagged in the spec's changed-field array.
            case 22:
                PartialStore(irec, dbConn, ispec);
                break;
            case 23:
                PartialStoreUsingOCC(irec, dbConn, ispec);
                break;
        }

        return outputRec;
    }


    /**
     * Runs the SELECT 1 existence query for the key in slot 0 and returns nothing. An empty result
     * does not raise an exception here; only a SQLException from preparing, binding or running the
     * query is wrapped and thrown.
     */
    public void ReadReadChecking(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, ReadReadQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                // A null key makes the query match no row.
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            executeQuery(dbConn, execQuery, ReadReadQuery_0 );


        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            // Hands the statement back whether the query succeeded or failed, so the statement is
            // never kept past this call.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
        return;
    }


    /**
     * Same existence check, using the RS query that asks for an update lock on the matching row.
     */
    public void ReadReadCheckingForUpdate(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;

        try {
            // Setting up the prepare statement
            execQuery = prepareStatement(dbConn, ReadReadForUpdateQuery_0);
            // assigning the value from the record objects
            if (( rec.get(0) )!= null ){
                execQuery.setString(1, (java.lang.String)rec.get(0));
            } else {
                execQuery.setNull(1, java.sql.Types.VARCHAR);
            }

            //execute the query
            executeQuery(dbConn, execQuery, ReadReadForUpdateQuery_0 );


        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }
        return;
    }

    /**
     * Fetches the templates from EventDefinitionStoreBeanPartialUpdateQueryHelper and stores them
     * in the field, so later partial stores on this instance reuse the same list.
     */
    private void initializeUpdateTemplates() throws ResourceException{
      updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Writes only the columns the spec marks as changed. The changed-field array is checked at
     * index 1, which decides whether slot 1 is bound; slot 0 is always bound as the key after any
     * changed values. Example: with index 1 true, slot 1 goes to placeholder 1 and the key to
     * placeholder 2. With index 1 false and a statement still built, the key goes to placeholder
     * 1.
     */
    public void PartialStore(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;
        try {
            boolean[] changedFields = ispec.getChangedFieldsIndexes();

            // Loaded on first use and kept for every later call, including calls from
            // PartialStoreUsingOCC.
            if(updateTemplateList == null){
              initializeUpdateTemplates();
            }
            // Build the UPDATE statement from the template, including only the fields
            // flagged in the changed fields array.
            String partialQueryStmt = ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFields);

            // Executing the native query, if there are changed fields to process it.
            if(partialQueryStmt != null){
                // Prepared fresh on each call because the SQL text depends on which fields
                // changed.
                execQuery = prepareStatement(dbConn, partialQueryStmt);
                // The counter advances once per bound value, so the key lands right after whatever
                // SET values were bound.
                int queryStmtIndex = 1;
                // Field at index 1 changed
                if(changedFields[1])
                {
                    // Set the updated values for only the fields that have actually changed
                    if (( rec.get(1) )!= null ){
                        execQuery.setString(queryStmtIndex, (java.lang.String)rec.get(1));
                    } else {
                        // A null slot 1 is bound as SQL NULL typed VARCHAR, which clears the
                        // column for this row.
                        execQuery.setNull(queryStmtIndex, java.sql.Types.VARCHAR);
                    }
                    queryStmtIndex++;
                }
                // Set the values for the key and any finders that were included in the WHERE clause
                execQuery.setString(queryStmtIndex, (java.lang.String)rec.get(0));
                queryStmtIndex++;

                // Executing the query
                int countStatus = executeUpdate(dbConn, execQuery, partialQueryStmt);

                // Fail if no rows were updated
                if (countStatus == 0) {
                    // Zero rows updated means no row has this key; this is reported as a wrapped
                    // NoSuchEntityException, as in Store.
                    throw createResourceException(new NoSuchEntityException(), getClass());
                }
            }
        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            // If nativeQuery returned null, execQuery stays null: nothing was run, nothing is
            // handed back, and the method returns normally.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }

        return;
    }


    /**
     * Follows the same steps, template list and binding order as PartialStore. Only the key is
     * bound into the WHERE clause, so the count depends on the key existing and on the text the
     * template returns.
     */
    public void PartialStoreUsingOCC(IndexedRecord rec, Object dbConn, WSInteractionSpec ispec) throws ResourceException {

        PreparedStatement execQuery = null;
        try {
            boolean[] changedFields = ispec.getChangedFieldsIndexes();

            // Shares the cached template list with PartialStore; whichever of the two runs first
            // loads it.
            if(updateTemplateList == null){
              initializeUpdateTemplates();
            }
            // Build the UPDATE statement from the template, including only the fields
            // flagged in the changed fields array.
            String partialQueryStmt = ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFields);

            // Executing the native query, if there are changed fields to process it.
            if(partialQueryStmt != null){
                // Prepared per call from the generated text, as in PartialStore.
                execQuery = prepareStatement(dbConn, partialQueryStmt);
                int queryStmtIndex = 1;
                // Field at index 1 changed
                if(changedFields[1])
                {
                    // Set the updated values for only the fields that have actually changed
                    if (( rec.get(1) )!= null ){
                        // Slot 1 is bound only when index 1 of the changed-field array is set, and
                        // it takes the first placeholder.
                        execQuery.setString(queryStmtIndex, (java.lang.String)rec.get(1));
                    } else {
                        execQuery.setNull(queryStmtIndex, java.sql.Types.VARCHAR);
                    }
                    queryStmtIndex++;
                }
                // Set the values for the key and any finders that were included in the WHERE clause
                execQuery.setString(queryStmtIndex, (java.lang.String)rec.get(0));
                queryStmtIndex++;

                // Executing the query
                int countStatus = executeUpdate(dbConn, execQuery, partialQueryStmt);

                // Fail if no rows were updated
                if (countStatus == 0) {
                    // A zero count becomes a wrapped NoSuchEntityException, the same outcome as in
                    // the other store methods.
                    throw createResourceException(new NoSuchEntityException(), getClass());
                }
            }
        } catch (SQLException dbException) {
            //throw the resource exception here
            throw createResourceException(dbException, getClass());
        } finally {
            // Hands back the statement when one was prepared; a SQLException raised while doing so
            // is swallowed.
            try {
                if (execQuery != null) {
                    returnPreparedStatement(dbConn, execQuery);
                }
            } catch (SQLException closeException) {
            }
        }

        return;
    }
}
