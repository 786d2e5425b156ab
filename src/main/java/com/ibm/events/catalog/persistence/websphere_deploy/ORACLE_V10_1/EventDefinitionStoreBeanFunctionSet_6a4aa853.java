/*
 * Maps named persistence operations on the CEI_T_CAT_EVENTDEF table onto JDBC statements; rows are
 * keyed by EVENT_DEF_NAME and carry a PARENT_NAME column. The constructor registers each operation
 * name with an integer code, and execute looks up the spec's function name and dispatches to the
 * matching method, passing the input record and the connection object through. Write methods bind
 * record fields, run an update and report a zero row count as a missing entity. Finder methods
 * bind a key or pattern, run a query and pass the result set to createCCIRecord. Partial stores
 * build their statement from an update template list that is fetched on first use and kept per
 * instance.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.ORACLE_V10_1.RdbRuntimeUpdateTemplate;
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

public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase
		implements DataAccessFunctionSet {

	/**
	 * Maps each operation name to its dispatch code. It is filled once in the constructor and only
	 * read afterwards by execute, so keys must match the spec's function name exactly, including
	 * case.
	 */
	private HashMap functionHash;

    /**
     * Each operation has fixed SQL text. The ForUpdate variants differ only by a trailing FOR
     * UPDATE clause, which makes the database lock the selected rows until the transaction ends.
     */
    private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EVENTDEF (EVENT_DEF_NAME, PARENT_NAME) VALUES (?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EVENTDEF  WHERE EVENT_DEF_NAME = ?";
    private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    /**
     * Same text as StoreQuery_0, so the OCC path runs an identical UPDATE.
     */
    private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
    private static String findWhereParentNameIsNullQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL ) ";
    private static String findWhereParentNameIsNullForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  for update ";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";
    /**
     * The doubled backslash in Java yields a single backslash in SQL. Within the bound pattern, a
     * backslash therefore escapes % or _ so they match literally. Rows come back sorted by name.
     */
    private static String findByNameQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc";
    private static String findByNameForUpdateQuery_0 = " select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc for update ";
    private static String findChildenByParentKey_LocalQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ?";
    private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR UPDATE ";
    /**
     * Selects a constant per matching row, so these queries test only that the key has a row (and,
     * with FOR UPDATE, lock it) without reading column data.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";

    /**
     * Null until the first partial store. It then holds the helper's templates and is reused for
     * every later partial store on this instance.
     */
    private  List updateTemplateList = null;

    /**
     * Inserts one row: record index 0 becomes EVENT_DEF_NAME and index 2 becomes PARENT_NAME,
     * while index 1 is not read. Null fields are bound explicitly as VARCHAR NULL.
     */
    public void Create ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, CreateQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            String param_2 = (String ) arg0. get ( 2  );
            if ( param_2 != null ) ps. setString ( 2, param_2); else ps. setNull ( 2, java.sql. Types. VARCHAR);
            int rc = executeUpdate ( arg1, ps, CreateQuery_0);
            // An insert that reports zero rows is turned into a NoSuchEntityException wrapped in a
            // ResourceException.
            if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());
        } catch (SQLException ex) {
            // SQL failures are rewrapped as ResourceException, so callers see a single exception
            // type from every operation.
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                // The statement goes back through the base class on every path. An error while
                // returning it is dropped, so it cannot replace the exception or the normal
                // completion of the update.
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }

    /**
     * Deletes the row whose EVENT_DEF_NAME equals record index 0. Deleting a key that has no row
     * affects zero rows and therefore raises NoSuchEntityException.
     */
    public void Remove ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, RemoveQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            int rc = executeUpdate ( arg1, ps, RemoveQuery_0);
            if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());
        } catch (SQLException ex) {
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }

    /**
     * The UPDATE has the SET value first and the key second, so fields are bound crosswise: record
     * index 2 (parent name) goes to position 1 and index 0 (key) to position 2. For example, a
     * record of {"A", x, "B"} runs SET PARENT_NAME = 'B' WHERE EVENT_DEF_NAME = 'A'.
     */
    public void Store ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, StoreQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 2, param_0); else ps. setNull ( 2, java.sql. Types. VARCHAR);
            String param_2 = (String ) arg0. get ( 2  );
            if ( param_2 != null ) ps. setString ( 1, param_2); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            int rc = executeUpdate ( arg1, ps, StoreQuery_0);
            // Zero rows updated means no row has that key, and this is reported as
            // NoSuchEntityException.
            if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());
        } catch (SQLException ex) {
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }

    /**
     * Binds and executes exactly as Store does, with the same UPDATE text. The WHERE clause
     * compares only the key.
     */
    public void StoreUsingOCC(IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, StoreOCCQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 2, param_0); else ps. setNull ( 2, java.sql. Types. VARCHAR);
            String param_2 = (String ) arg0. get ( 2  );
            if ( param_2 != null ) ps. setString ( 1, param_2); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            arg2. getOldRecord();
            int rc = executeUpdate ( arg1, ps, StoreOCCQuery_0);
            if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());
        } catch (SQLException ex) {
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }

    /**
     * Returns the rows that have no parent. The input record is not read because the query has no
     * parameters.
     */
    public Record FindWhereParentNameIsNull ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findWhereParentNameIsNullQuery_0);
            // On success this method does not return the statement; the result set is handed to
            // createCCIRecord together with the connection object.
            rs = executeQuery ( arg1, ps, findWhereParentNameIsNullQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Same as FindWhereParentNameIsNull, but the query ends in FOR UPDATE, so the returned
     * parentless rows stay locked for the rest of the transaction.
     */
    public Record FindWhereParentNameIsNull444Update(IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findWhereParentNameIsNullForUpdateQuery_0);
            rs = executeQuery ( arg1, ps, findWhereParentNameIsNullForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Looks up one row by EVENT_DEF_NAME, taken from record index 0. A null key is bound as NULL,
     * which an SQL equality test never matches, so no row is selected.
     */
    public Record FindByPrimaryKey ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, FindByPrimaryKeyQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, FindByPrimaryKeyQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        // No exception is raised here for a key without a row. The write methods differ: their
        // zero-row check turns absence into NoSuchEntityException.
        return createCCIRecord (arg1, rs);
    }

    /**
     * Locking variant of FindByPrimaryKey, with the same binding and FOR UPDATE on the select.
     */
    public Record FindByPrimaryKey444Update(IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, FindByPrimaryKeyForUpdateQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, FindByPrimaryKeyForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Record index 0 is a LIKE pattern, not a literal name. Ev% matches every name starting with
     * Ev, while Ev\_1 matches only the name Ev_1, because of the ESCAPE clause.
     */
    public Record FindByName ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findByNameQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, findByNameQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Locking variant of FindByName, with the same pattern binding and sorted rows, all locked by
     * FOR UPDATE.
     */
    public Record FindByName444Update(IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findByNameForUpdateQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, findByNameForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Returns the direct children of a definition, that is, the rows whose PARENT_NAME equals
     * record index 0. Passing null binds NULL, which matches nothing; parentless rows come from
     * FindWhereParentNameIsNull instead.
     */
    public Record findChildenByParentKey_Local ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findChildenByParentKey_LocalQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, findChildenByParentKey_LocalQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Locking variant of findChildenByParentKey_Local; the child rows it selects stay locked for
     * the transaction.
     */
    public Record findChildenByParentKey_Local444Update(IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement ( arg1, findChildenByParentKey_LocalForUpdateQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            rs = executeQuery ( arg1, ps, findChildenByParentKey_LocalForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
            throw createResourceException (ex, this.getClass ());
        }
        return createCCIRecord (arg1, rs);
    }

    /**
     * Codes 0 to 15 here must agree with the case labels in execute. A name mapped to a code that
     * has no case would make execute skip the switch and return null without doing anything.
     */
    public EventDefinitionStoreBeanFunctionSet_6a4aa853 ()
    {
        functionHash = new HashMap(16);
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindWhereParentNameIsNull", new Integer(4));
        functionHash.put("FindWhereParentNameIsNull444Update", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKey444Update", new Integer(7));
        functionHash.put("FindByName", new Integer(8));
        functionHash.put("FindByName444Update", new Integer(9));
        functionHash.put("findChildenByParentKey_Local", new Integer(10));
        functionHash.put("findChildenByParentKey_Local444Update", new Integer(11));
        functionHash.put("ReadReadChecking", new Integer(12));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(13));
		functionHash.put("PartialStore", new Integer(14));
		functionHash.put("PartialStoreUsingOCC", new Integer(15));
    }

    /**
     * Argument order differs from the operation methods: execute takes (spec, record, connection),
     * but each method takes (record, connection, spec), so every call reorders them. Write and
     * read-check operations leave retObj null, and only the finders return a record.
     */
    public Record execute (WSInteractionSpec arg0, IndexedRecord arg1, Object arg2)
	    throws ResourceException {
	String name = arg0.getFunctionName ();
	Record retObj = null;
	int nType;
	// The spec's function name must be a registered key, because get returns null for any other
	// name and intValue needs an Integer.
	nType = ((Integer) functionHash.get (name)).intValue ();
	  switch (nType)
	  {
	    case 0 : Create (arg1, arg2, arg0);
		     break;
	    case 1 : Remove (arg1, arg2, arg0);
		     break;
	    case 2 : Store (arg1, arg2, arg0);
		     break;
	    case 3 : StoreUsingOCC (arg1, arg2, arg0);
		     break;
	    case 4 : // FindWhereParentNameIsNull
		     retObj = FindWhereParentNameIsNull( arg1, arg2, arg0);
		     break;
	    case 5 : // FindWhereParentNameIsNull444Update
		     retObj = FindWhereParentNameIsNull444Update( arg1, arg2, arg0);
		     break;
	    case 6 : // FindByPrimaryKey
		     retObj = FindByPrimaryKey( arg1, arg2, arg0);
		     break;
	    case 7 : // FindByPrimaryKey444Update
		     retObj = FindByPrimaryKey444Update( arg1, arg2, arg0);
		     break;
	    case 8 : // FindByName
		     retObj = FindByName( arg1, arg2, arg0);
		     break;
	    case 9 : // FindByName444Update
		     retObj = FindByName444Update( arg1, arg2, arg0);
		     break;
	    case 10 : // findChildenByParentKey_Local
		     retObj = findChildenByParentKey_Local( arg1, arg2, arg0);
		     break;
	    case 11 : // findChildenByParentKey_Local444Update
		     retObj = findChildenByParentKey_Local444Update( arg1, arg2, arg0);
		     break;
	    case 12 : ReadReadChecking (arg1, arg2, arg0);
		     break;
	    case 13 : ReadReadCheckingForUpdate (arg1, arg2, arg0);
		     break;
		case 14 : PartialStore (arg1, arg2, arg0);
				  break;
		case 15 : PartialStoreUsingOCC (arg1, arg2, arg0);
				  break;
	  }
	return retObj;
     }

    /**
     * Runs the existence query for the key at record index 0 and returns nothing. The result set
     * is not read, so the caller sees either normal completion or a ResourceException.
     */
    public void ReadReadChecking ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, ReadReadQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            executeQuery ( arg1, ps, ReadReadQuery_0);
        } catch (SQLException ex) {
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }

    /**
     * Locking variant of ReadReadChecking: FOR UPDATE makes the database lock the key's row, if
     * present, for the current transaction.
     */
    public void ReadReadCheckingForUpdate ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement ( arg1, ReadReadForUpdateQuery_0);
            String param_0 = (String ) arg0. get ( 0  );
            if ( param_0 != null ) ps. setString ( 1, param_0); else ps. setNull ( 1, java.sql. Types. VARCHAR);
            executeQuery ( arg1, ps, ReadReadForUpdateQuery_0);
        } catch (SQLException ex) {
            throw createResourceException (ex, this.getClass ());
        } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps);
                }
            } catch (SQLException ignore2) {
            }
        }
    }
	
	/**
	 * Fetches the templates from the helper class. Both partial-store methods call it only while
	 * the list is still null.
	 */
	private void initializeUpdateTemplates() throws  ResourceException   {	
		updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
	}
	
	/**
	 * Updates only the columns the spec marks as changed. dirtyIndexes holds one flag per record
	 * field, and the first template turns those flags into the UPDATE text. The binding below
	 * fills that text's placeholders with the changed values in order, followed by the key.
	 */
	public void PartialStore ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            // The flag array needs at least two entries, because index 1 is tested below.
            boolean[] dirtyIndexes = arg2.getChangedFieldsIndexes();			
			if (updateTemplateList == null) {
				initializeUpdateTemplates();
			}

			int output_param_idx = 1;
			
			// Only the first template in the list is used.
			String query = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(dirtyIndexes);
           
			// A null query means the template produced no statement for these flags. The method
			// then returns without touching the database or raising an error.
			if ( query != null ) {
                ps = prepareStatement ( arg1, query);
				// Field 1 is the only field checked as a SET value. With flags {false, true}, its
				// value goes to position 1 and output_param_idx becomes 2, so the key lands at
				// position 2; with flags {false, false}, the key lands at position 1.
				if ( dirtyIndexes[1] ) {
                         String param_1 = (String ) arg0. get ( 1  );
                        
						if ( param_1 != null ) 
                             ps. setString ( output_param_idx, param_1);
                        else
						     ps. setNull ( output_param_idx, java.sql. Types. VARCHAR);
						
						output_param_idx++;
					         
				}  
				
              // Setting where clause param for primary key
				
		  {   
			 // The key is bound after all SET values, so its position is one past the last changed
			 // column. Here it goes through setString even when null, rather than the setNull
			 // branch used elsewhere.
			 String primkeyParam_0 = (String ) arg0. get ( 0  ); 
			 ps. setString ( output_param_idx, primkeyParam_0);
			output_param_idx++;
		  }
				
				int rc = executeUpdate ( arg1, ps, query);
				// As in Store, zero rows updated is reported as NoSuchEntityException.
				if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());			   
			}
		} catch (SQLException ex) {
         throw createResourceException (ex, this.getClass ());
         } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps); 
                }
            } catch (SQLException ignore2) {
            }
        }
    }

	
	/**
	 * Follows PartialStore step for step: same template, same binding order and same zero-row
	 * check. The statement receives only the changed field and the key.
	 */
	public void PartialStoreUsingOCC ( IndexedRecord arg0, Object arg1, WSInteractionSpec arg2)
            throws ResourceException {
        PreparedStatement ps = null;
        try {
            boolean[] dirtyIndexes = arg2.getChangedFieldsIndexes();			
			if (updateTemplateList == null) {
				initializeUpdateTemplates();
			}

			int output_param_idx = 1;
			
			// Shares updateTemplateList with PartialStore, so whichever of the two runs first
			// loads the list for both.
			String query = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(dirtyIndexes);
           
			if ( query != null ) {
                ps = prepareStatement ( arg1, query);
				if ( dirtyIndexes[1] ) {
                         String param_1 = (String ) arg0. get ( 1  );
                        
						if ( param_1 != null ) 
                             ps. setString ( output_param_idx, param_1);
                        else
						     ps. setNull ( output_param_idx, java.sql. Types. VARCHAR);
						
						output_param_idx++;
					         
				}  
				
              // Setting where clause param for primary key
				
		  {   
			 String primkeyParam_0 = (String ) arg0. get ( 0  ); 
			 ps. setString ( output_param_idx, primkeyParam_0);
			output_param_idx++;
		  }
				
				int rc = executeUpdate ( arg1, ps, query);
				if (rc == 0  ) throw createResourceException (new NoSuchEntityException (), this.getClass ());			   
			}
		} catch (SQLException ex) {
         throw createResourceException (ex, this.getClass ());
         } finally {
            try {
                if ( ps != null ) { 
                    returnPreparedStatement (arg1, ps); 
                }
            } catch (SQLException ignore2) {
            }
        }
    }
}
