/*
 * Runs the JDBC statements for rows of CEI_T_CAT_EVENTDEF, where each row holds an event
 * definition name and its parent's name. The constructor maps each function name to a case number.
 * execute looks up the name carried by the WSInteractionSpec and calls the matching method with
 * the indexed input record and the connection. Each method prepares either a fixed SQL string or,
 * for partial stores, one built from changed-field flags. It then binds values from record slots,
 * runs the statement through the adapter base class helpers and gives the statement back to the
 * connection. Updates that touch no row raise a wrapped NoSuchEntityException, and finders pass
 * their result set to createCCIRecord.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBAS400_V53_1.RdbRuntimeUpdateTemplate;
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

public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Maps each function name that execute accepts to its case number; it is filled once in the
	 * constructor and afterwards only read.
	 */
	private HashMap functionHash;

	/**
	 * Parameter 1 is the definition name and parameter 2 the parent name; Create binds them from
	 * record slots 0 and 2.
	 */
	private static String CreateQuery_0 =
		"INSERT INTO CEI_T_CAT_EVENTDEF (EVENT_DEF_NAME, PARENT_NAME) VALUES (?, ?)";
	private static String RemoveQuery_0 =
		"DELETE FROM CEI_T_CAT_EVENTDEF  WHERE EVENT_DEF_NAME = ?";
	/**
	 * Parameters follow SQL order, with the parent name first and the key second, so Store binds
	 * the record's slots in reverse order.
	 */
	private static String StoreQuery_0 =
		"UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
	/**
	 * Same text as StoreQuery_0, so StoreUsingOCC matches the row by key alone.
	 */
	private static String StoreOCCQuery_0 =
		"UPDATE CEI_T_CAT_EVENTDEF  SET PARENT_NAME = ? WHERE EVENT_DEF_NAME = ?";
	/**
	 * Selects root definitions, those without a parent, and takes no parameters.
	 */
	private static String findWhereParentNameIsNullQuery_0 =
		" select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL ) ";
	/**
	 * The FOR UPDATE OF form makes the database lock the returned rows for the rest of the
	 * transaction.
	 */
	private static String findWhereParentNameIsNullForUpdateQuery_0 =
		" select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"PARENT_NAME\" IS NULL )  for update of \"PARENT_NAME\"";
	private static String FindByPrimaryKeyQuery_0 =
		" SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
	private static String FindByPrimaryKeyForUpdateQuery_0 =
		" SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";
	/**
	 * Uses a LIKE pattern with backslash as the escape character, so callers write \% or \_ to
	 * match those characters literally; rows come back sorted by name.
	 */
	private static String findByNameQuery_0 =
		" select  q1.\"EVENT_DEF_NAME\",  q1.\"PARENT_NAME\" from CEI_T_CAT_EVENTDEF q1 where  ( q1.\"EVENT_DEF_NAME\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_DEF_NAME\" asc";
	/**
	 * Lists the direct children of the definition whose name is bound to parameter 1.
	 */
	private static String findChildenByParentKey_LocalQuery_0 =
		" SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ?";
	private static String findChildenByParentKey_LocalForUpdateQuery_0 =
		" SELECT T1.EVENT_DEF_NAME, T1.PARENT_NAME FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.PARENT_NAME = ? FOR UPDATE ";
	/**
	 * Selects the constant 1 instead of columns, so only whether the row exists matters, plus a
	 * lock in the FOR UPDATE form.
	 */
	private static String ReadReadQuery_0 =
		" SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ?";
	private static String ReadReadForUpdateQuery_0 =
		" SELECT 1 FROM CEI_T_CAT_EVENTDEF  T1 WHERE T1.EVENT_DEF_NAME = ? FOR UPDATE ";


	/* 
	Method to insert the record in Table via JDBC
	 */
	public void Create(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Inserts one row: record slot 0 becomes EVENT_DEF_NAME and slot 2 becomes PARENT_NAME,
		// and slot 1 is not read here. A null slot is bound as SQL NULL of type VARCHAR instead of
		// being passed to setString.
		PreparedStatement _ps = null;
		try {

			_ps = prepareStatement(connection, CreateQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			temp = (String) ejbInput.get(2);
			if (temp != null) {
				_ps.setString(2, temp);
			} else {
				_ps.setNull(2, java.sql.Types.VARCHAR);
			}

			// An insert that reports zero rows is treated as a missing entity and wrapped in a
			// ResourceException, the same way SQL errors are.
			int rowCount = executeUpdate(connection, _ps, CreateQuery_0);
			if (rowCount == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (SQLException se) {
			throw createResourceException(se, this.getClass());
		} finally {
			// Runs on both success and failure, so a prepared statement always goes back to the
			// connection; a SQLException from that return is dropped so it cannot replace an
			// exception already being thrown.
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
		}
	}

	/* 
	Method to delete the record from Table via JDBC
	 */
	public void Remove(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Deletes the row whose EVENT_DEF_NAME equals record slot 0. A null slot binds NULL, and
		// because "= NULL" matches no row, the delete reports zero rows and ends in
		// NoSuchEntityException.
		PreparedStatement _ps = null;
		try {

			_ps = prepareStatement(connection, RemoveQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			int rowCount = executeUpdate(connection, _ps, RemoveQuery_0);
			if (rowCount == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (SQLException se) {
			throw createResourceException(se, this.getClass());
		} finally {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
		}
	}

	/* 
	Method to update the record in Table via JDBC
	 */
	public void Store(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Writes a new parent name for an existing row: slot 0 goes to parameter 2 (the WHERE key)
		// and slot 2 to parameter 1 (PARENT_NAME). For example, slot 0 "A" and slot 2 "B" run SET
		// PARENT_NAME = 'B' WHERE EVENT_DEF_NAME = 'A'.
		PreparedStatement _ps = null;
		try {

			_ps = prepareStatement(connection, StoreQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(2, temp);
			} else {
				_ps.setNull(2, java.sql.Types.VARCHAR);
			}

			temp = (String) ejbInput.get(2);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			// Zero updated rows means no row has that name, which is reported as a wrapped
			// NoSuchEntityException.
			int rowCount = executeUpdate(connection, _ps, StoreQuery_0);
			if (rowCount == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (SQLException se) {
			throw createResourceException(se, this.getClass());
		} finally {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
		}
	}

	/* 
	Method to update the record in Table via JDBC with OCC
	 */
	public void StoreUsingOCC(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Binds and runs the same update as Store, with the same slot-to-parameter order and the
		// same zero-row check.
		PreparedStatement _ps = null;
		try {

			_ps = prepareStatement(connection, StoreOCCQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(2, temp);
			} else {
				_ps.setNull(2, java.sql.Types.VARCHAR);
			}

			temp = (String) ejbInput.get(2);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			interactionSpec.getOldRecord();

			int rowCount = executeUpdate(connection, _ps, StoreOCCQuery_0);
			if (rowCount == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (SQLException se) {
			throw createResourceException(se, this.getClass());
		} finally {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
		}
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record FindWhereParentNameIsNull(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Returns every row that has no parent, and ejbInput is not read. This method gives the
		// statement back only when preparing or executing throws; on success the open result set
		// is passed to createCCIRecord.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, findWhereParentNameIsNullQuery_0);

			_rs = executeQuery(connection, _ps, findWhereParentNameIsNullQuery_0);

		} catch (Throwable th) {
			// Throwable is caught, so runtime errors such as a failed cast are also wrapped in a
			// ResourceException once the statement has been given back.
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		// Reached only when the query succeeded, so _rs is set.
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record FindWhereParentNameIsNull444Update(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Same flow as FindWhereParentNameIsNull, but with the FOR UPDATE OF query, so the matched
		// rows are locked.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, findWhereParentNameIsNullForUpdateQuery_0);

			_rs = executeQuery(connection, _ps, findWhereParentNameIsNullForUpdateQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record FindByPrimaryKey(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Looks up one row by the name in slot 0; an absent key gives an empty result set rather
		// than an exception in this method.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, FindByPrimaryKeyQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			_rs = executeQuery(connection, _ps, FindByPrimaryKeyQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record FindByPrimaryKey444Update(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Locking form of FindByPrimaryKey, binding slot 0 the same way.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, FindByPrimaryKeyForUpdateQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			_rs = executeQuery(connection, _ps, FindByPrimaryKeyForUpdateQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record FindByName(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Slot 0 is used as a LIKE pattern, so "Order%" returns every definition whose name starts
		// with Order, sorted by name; a null slot binds NULL and matches no row.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, findByNameQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			_rs = executeQuery(connection, _ps, findByNameQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record findChildenByParentKey_Local(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Returns the children of the definition named in slot 0, which the injector fills with
		// the parent key's name.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, findChildenByParentKey_LocalQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			_rs = executeQuery(connection, _ps, findChildenByParentKey_LocalQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/* 
	Method to query records from Table via JDBC
	 */
	public Record findChildenByParentKey_Local444Update(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
		throws ResourceException {

		// Locking form of the child lookup, so each returned child row is held until the
		// transaction ends.
		PreparedStatement _ps = null;
		ResultSet _rs = null;
		try {

			_ps = prepareStatement(connection, findChildenByParentKey_LocalForUpdateQuery_0);
			String temp;

			temp = (String) ejbInput.get(0);
			if (temp != null) {
				_ps.setString(1, temp);
			} else {
				_ps.setNull(1, java.sql.Types.VARCHAR);
			}

			_rs = executeQuery(connection, _ps, findChildenByParentKey_LocalForUpdateQuery_0);

		} catch (Throwable th) {
			try {
				if (_ps != null) {
					returnPreparedStatement(connection, _ps);
				}
			} catch (SQLException e) {
			}
			throw createResourceException(th, this.getClass());
		}
		return createCCIRecord(connection, _rs);
	}

	/*
	 * Constructor to initialize hashmap for function set
	 */
	public EventDefinitionStoreBeanFunctionSet_6a4aa853() {
		
		// Case numbers must match the switch in execute, so a new function needs both an entry
		// here and a case there.
		functionHash = new HashMap(15);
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
		functionHash.put("ReadReadChecking", new Integer(11));
		functionHash.put("ReadReadCheckingForUpdate", new Integer(12));
		functionHash.put("PartialStore", new Integer(13));
		functionHash.put("PartialStoreUsingOCC", new Integer(14));
	}

	// Dispatches to the data access method registered under the spec's function name
	public Record execute(
		WSInteractionSpec interactionSpec,
		IndexedRecord ejbInput,
		Object connection)
		throws ResourceException {
			// Stays null for the insert, delete, update and read-check functions, so only finder
			// calls return a Record.
			Record temp = null;
		// A name not in functionHash makes get return null, and intValue then throws
		// NullPointerException; the switch has no default case.
		switch (((Integer) functionHash.get(interactionSpec.getFunctionName()))
			.intValue()) {
			case 0 :
				Create(ejbInput, connection, interactionSpec);
				break;
			case 1 :
				Remove(ejbInput, connection, interactionSpec);
				break;
			case 2 :
				Store(ejbInput, connection, interactionSpec);
				break;
			case 3 :
				StoreUsingOCC(ejbInput, connection, interactionSpec);
				break;
			case 4 :
				temp = FindWhereParentNameIsNull(ejbInput, connection, interactionSpec);
				break;
			case 5 :
				temp = FindWhereParentNameIsNull444Update(ejbInput, connection, interactionSpec);
				break;
			case 6 :
				temp = FindByPrimaryKey(ejbInput, connection, interactionSpec);
				break;
			case 7 :
				temp = FindByPrimaryKey444Update(ejbInput, connection, interactionSpec);
				break;
			case 8 :
				temp = FindByName(ejbInput, connection, interactionSpec);
				break;
			case 9 :
				temp = findChildenByParentKey_Local(ejbInput, connection, interactionSpec);
				break;
			case 10 :
				temp = findChildenByParentKey_Local444Update(ejbInput, connection, interactionSpec);
				break;
			case 11 :
				ReadReadChecking(ejbInput, connection, interactionSpec);
				break;
			case 12 :
				ReadReadCheckingForUpdate(ejbInput, connection, interactionSpec);
				break;
			case 13 :
				PartialStore(ejbInput, connection, interactionSpec);
				break;
			case 14 :
				PartialStoreUsingOCC(ejbInput, connection, interactionSpec);
				break;
		}

		return temp;
	}

	public void ReadReadChecking(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec wsinteractionspec)
    throws ResourceException {

        // Runs the existence query for the name in slot 0 and discards its result. Only a
        // SQLException leads to a ResourceException; an absent row does not.
        PreparedStatement _ps = null;
        try {
            _ps = prepareStatement(connection, ReadReadQuery_0);
            String temp;

            temp = (String) ejbInput.get(0);
            if (temp != null) {
                _ps.setString(1, temp);
            }
            else {
                _ps.setNull(1, java.sql.Types.VARCHAR);
            }

            executeQuery(connection, _ps, ReadReadQuery_0);
        }
        catch (SQLException sqlexception)  {
            throw createResourceException(sqlexception, this.getClass());
        }
        finally {
            try  {
                if (_ps != null) returnPreparedStatement(connection, _ps);
            }
            catch (SQLException sqlexception1) {
            	// This is the finally block - Ignore.
                // Suppress this exception:
                // If returnPreparedStatement throws a SQLException,  
                // it will mask any exception thrown within the try block.
            }

        }
    }

	public void ReadReadCheckingForUpdate(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
	throws ResourceException {

        // Same as ReadReadChecking but with FOR UPDATE, so a matching row is locked for the
        // current transaction.
        PreparedStatement _ps = null;
        try {
            _ps = prepareStatement(connection, ReadReadForUpdateQuery_0);
            String temp;

            temp = (String) ejbInput.get(0);
            if (temp != null) {
                _ps.setString(1, temp);
            }
            else {
                _ps.setNull(1, java.sql.Types.VARCHAR);
            }

            executeQuery(connection, _ps, ReadReadForUpdateQuery_0);
        }
        catch (SQLException sqlexception)  {
            throw createResourceException(sqlexception, this.getClass());
        }
        finally {
            try  {
                if (_ps != null) returnPreparedStatement(connection, _ps);
            }
            catch (SQLException sqlexception1) {
            	// This is the finally block - Ignore.
               // Suppress this exception:
                // If returnPreparedStatement throws a SQLException,  
                // it will mask any exception thrown within the try block.
            }

        }
    }
    /**
     * Update templates are loaded on the first partial store and then reused by this instance;
     * element 0 is the template used for this table.
     */
    private List updateTemplateList = null;
    
    private void initializeUpdateTemplates()
        throws ResourceException {

            // Fetches the templates from the helper class; it is called only while the list is
            // still null.
            updateTemplateList = 
                EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }
    
	public void PartialStore(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
	throws ResourceException {

        // Updates only the columns that the spec flags as changed.
        PreparedStatement ps = null;
        String sql = null;
        try {
            // Flags are indexed by record slot, and flag 1 stands for the parent name column.
            boolean[] flags = interactionSpec.getChangedFieldsIndexes();
            if (updateTemplateList == null)
            {
                initializeUpdateTemplates();
            }
            // nativeQuery builds the update statement for the changed fields
            RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            // A null statement from the template means no update runs and no exception is raised.
            sql = updateTemplate.nativeQuery(flags);            if (sql !=null) {
                ps = prepareStatement(connection, sql);
                String temp;
                // Parameters are numbered in binding order: when flags[1] is set, the parent name
                // takes 1 and the key 2; otherwise the key takes 1.
                int index = 1;

                if (flags[1]) {
                    temp = (String) ejbInput.get(1);
                    if (temp != null) {
                        ps.setString(index, temp);
                    }
                    else {
                        ps.setNull(index, java.sql.Types.VARCHAR);
                    }

                    index++;
                }

                // The key from slot 0 always goes last and is passed to setString even when it is
                // null.
                temp = (String) ejbInput.get(0);
                ps.setString(index,temp);
                index++;

                // Zero updated rows is reported as a wrapped NoSuchEntityException, as in Store.
                int updateCount = executeUpdate(connection, ps, sql);
                if (updateCount == 0) {
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }
        }
        catch (SQLException sqlexception)  {
            throw createResourceException(sqlexception, this.getClass());
        }
        finally {
            try  {
                if (ps != null) returnPreparedStatement(connection, ps);
            }
            catch (SQLException sqlexception1) {
            	// This is the finally block - Ignore.
                // Suppress this exception:
                // If returnPreparedStatement throws a SQLException,  
                // it will mask any exception thrown within the try block.
            }

        }
    }
    
	public void PartialStoreUsingOCC(
		IndexedRecord ejbInput,
		Object connection,
		WSInteractionSpec interactionSpec)
	throws ResourceException {

        // Same steps as PartialStore; the spec's old record is not read, so the update matches on
        // the key alone.
        PreparedStatement ps = null;
        String sql = null;
        try {
            boolean[] flags = interactionSpec.getChangedFieldsIndexes();
            if (updateTemplateList == null)
            {
                initializeUpdateTemplates();
            }
            // nativeQuery builds the update statement for the changed fields
            RdbRuntimeUpdateTemplate updateTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);
            sql = updateTemplate.nativeQuery(flags);            if (sql !=null) {
                ps = prepareStatement(connection, sql);
                String temp;
                int index = 1;

                if (flags[1]) {
                    temp = (String) ejbInput.get(1);
                    if (temp != null) {
                        ps.setString(index, temp);
                    }
                    else {
                        ps.setNull(index, java.sql.Types.VARCHAR);
                    }

                    index++;
                }

                temp = (String) ejbInput.get(0);
                ps.setString(index,temp);
                index++;

                // A zero count means no row has the key from slot 0, which is reported as a
                // wrapped NoSuchEntityException.
                int updateCount = executeUpdate(connection, ps, sql);
                if (updateCount == 0) {
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }
        }
        catch (SQLException sqlexception)  {
            throw createResourceException(sqlexception, this.getClass());
        }
        finally {
            try  {
                if (ps != null) returnPreparedStatement(connection, ps);
            }
            catch (SQLException sqlexception1) {
            	// This is the finally block - Ignore.
                // Suppress this exception:
                // If returnPreparedStatement throws a SQLException,  
                // it will mask any exception thrown within the try block.
            }

        }
    }

}
