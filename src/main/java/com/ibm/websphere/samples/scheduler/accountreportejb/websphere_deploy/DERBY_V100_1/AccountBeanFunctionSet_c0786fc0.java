/*
 * Runs named persistence operations for an account row in the ACCOUNT table, one SQL statement per
 * operation, through the prepare, execute and return helpers of the resource adapter base class.
 * execute turns the interaction spec's function name into an integer code and dispatches to one
 * method per operation; write and check operations return no record, while finders hand their open
 * result set to createCCIRecord. Every method reads the indexed record by position: 0 is the
 * account number key, 1 the balance, 2 the description and 3 the owner name, bound to whatever
 * placeholder order its SQL needs. The two partial-store methods share updateTemplateList, which
 * stays null until the first of them runs and is then reused on this instance. SQL failures, and
 * updates that match no row, reach the caller as ResourceException.
 */
package com.ibm.websphere.samples.scheduler.accountreportejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.JAccountReportEJB.DERBY_V100_1.RdbRuntimeUpdateTemplate;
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

public class AccountBeanFunctionSet_c0786fc0 extends WSResourceAdapterBase
                                            implements DataAccessFunctionSet {
    /**
     * Maps each function name to the code that execute switches on; it is filled once in the
     * constructor and only read afterwards.
     */
    private HashMap functionHash;
    /**
     * Placeholders follow record order, so Create binds record index n to parameter n + 1.
     */
    private static String CreateQuery_0 = "INSERT INTO ACCOUNT (ACCOUNTNUMBER, BALANCE, DESCRIPTION, OWNERNAME) VALUES (?, ?, ?, ?)";
    private static String RemoveQuery_0 = "DELETE FROM ACCOUNT  WHERE ACCOUNTNUMBER = ?";
    /**
     * The key is the last placeholder here, so Store binds record index 0 to parameter 4 and the
     * three data fields to parameters 1 to 3.
     */
    private static String StoreQuery_0 = "UPDATE ACCOUNT  SET BALANCE = ?, DESCRIPTION = ?, OWNERNAME = ? WHERE ACCOUNTNUMBER = ?";
    private static String StoreOCCQuery_0 = "UPDATE ACCOUNT  SET BALANCE = ?, DESCRIPTION = ?, OWNERNAME = ? WHERE ACCOUNTNUMBER = ?";
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.ACCOUNTNUMBER, T1.BALANCE, T1.DESCRIPTION, T1.OWNERNAME FROM ACCOUNT  T1 WHERE T1.ACCOUNTNUMBER = ?";
    /**
     * FOR UPDATE asks the database to lock the matched row for the rest of the transaction, unlike
     * the plain finder above.
     */
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.ACCOUNTNUMBER, T1.BALANCE, T1.DESCRIPTION, T1.OWNERNAME FROM ACCOUNT  T1 WHERE T1.ACCOUNTNUMBER = ? FOR UPDATE ";
    private static String findAllAccountsQuery_0 = " select  q1.\"ACCOUNTNUMBER\",  q1.\"BALANCE\",  q1.\"DESCRIPTION\",  q1.\"OWNERNAME\" from ACCOUNT q1";
    /**
     * Locks the selected rows for later update of the BALANCE column.
     */
    private static String findAllAccountsForUpdateQuery_0 = " select  q1.\"ACCOUNTNUMBER\",  q1.\"BALANCE\",  q1.\"DESCRIPTION\",  q1.\"OWNERNAME\" from ACCOUNT q1 for update of \"BALANCE\"";
    /**
     * Selects a constant, so only whether a row matches (and, in the variant below, the lock it
     * takes) matters, not any column value.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM ACCOUNT  T1 WHERE T1.ACCOUNTNUMBER = ?";
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM ACCOUNT  T1 WHERE T1.ACCOUNTNUMBER = ? FOR UPDATE ";
    /**
     * Null until a partial store first needs it, then holds the templates from
     * AccountBeanPartialUpdateQueryHelper; only element 0 is ever read.
     */
    private List updateTemplateList = null;

public AccountBeanFunctionSet_c0786fc0() {
        // The codes 0 to 11 must stay in step with the case labels in execute, and callers must
        // pass these exact key strings, including the 444 spellings.
        functionHash = new HashMap(12); 
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByPrimaryKey", new Integer(4));
        functionHash.put("FindByPrimaryKey444Update", new Integer(5));
        functionHash.put("FindAllAccounts", new Integer(6));
        functionHash.put("FindAllAccounts444Update", new Integer(7));
        functionHash.put("ReadReadChecking", new Integer(8));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(9));
        functionHash.put("PartialStore", new Integer(10));
        functionHash.put("PartialStoreUsingOCC", new Integer(11));

    }

    /**
     * Returns a record only for the finder codes 4 to 7; every other operation leaves rec null.
     * The spec's function name must be one of the twelve keys registered in the constructor.
     */
    public Record execute(WSInteractionSpec ispec, IndexedRecord irec, Object conn)
    throws ResourceException {

        String funcName = ispec.getFunctionName();
        Integer funcCode = (Integer)functionHash.get(funcName);
        Record rec = null;

        // The unboxing here relies on funcCode being non-null, that is, on the name having been
        // found in functionHash.
        switch (funcCode.intValue()) {
            case 0:
                Create(irec, conn, ispec);
                break;
            case 1:
                Remove(irec, conn, ispec);
                break;
            case 2:
                Store(irec, conn, ispec);
                break;
            case 3:
                StoreUsingOCC(irec, conn, ispec);
                break;
            case 4:
                rec = FindByPrimaryKey(irec, conn, ispec);
                break;
            case 5:
                rec = FindByPrimaryKey444Update(irec, conn, ispec);
                break;
            case 6:
                rec = FindAllAccounts(irec, conn, ispec);
                break;
            case 7:
                rec = FindAllAccounts444Update(irec, conn, ispec);
                break;
            case 8:
                ReadReadChecking(irec, conn, ispec);
                break;
            case 9:
                ReadReadCheckingForUpdate(irec, conn, ispec);
                break;
            case 10:
                PartialStore(irec, conn, ispec);
                break;
            case 11:
                PartialStoreUsingOCC(irec, conn, ispec);
                break;
        }

        return rec;
    }

    /**
     * Inserts one row from record fields 0 to 3. A null field is bound as SQL NULL with the
     * column's JDBC type rather than skipped, so each placeholder always has a value. An update
     * count of 0 is reported as a wrapped NoSuchEntityException.
     */
    public void Create(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        int retVal;
        try {
            stmt = prepareStatement(conn, CreateQuery_0);
            // Each record element must have the cast type; a mismatch throws ClassCastException,
            // which the SQLException handler below does not catch.
            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            Double doubleObj = (Double) irec.get(1);
            if (doubleObj != null) {
              stmt.setDouble(2, doubleObj.doubleValue());
            } else {
              stmt.setNull(2, Types.DOUBLE);
            }

            String stringObj = (String) irec.get(2);
            if (stringObj != null) {
              stmt.setString(3, stringObj);
            } else {
              stmt.setNull(3, Types.VARCHAR);
            }

            stringObj = (String) irec.get(3);
            if (stringObj != null) {
              stmt.setString(4, stringObj);
            } else {
              stmt.setNull(4, Types.VARCHAR);
            }

            retVal = this.executeUpdate(conn, stmt, this.CreateQuery_0);
            // No row written is treated as a missing entity, so the caller sees a
            // ResourceException instead of a silent success.
            if (retVal == 0)
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());

        } catch (SQLException ex) {
            // Wraps the JDBC error together with this class into the connector exception that
            // callers declare.
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                // Returning the statement in finally hands it back on success and on failure
                // alike; an error while returning it is swallowed so that it cannot replace the
                // exception already in flight.
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Deletes the row whose key is record field 0; a delete count of 0 means no such account and
     * becomes a wrapped NoSuchEntityException.
     */
    public void Remove(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        int retVal;
        try {
            stmt = prepareStatement(conn, RemoveQuery_0);
            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            retVal = this.executeUpdate(conn, stmt, this.RemoveQuery_0);
            if (retVal == 0)
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());

        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Overwrites all three data columns of the row with the given key. For the record [7, 12.5,
     * "a", "b"], 12.5 goes to parameter 1, "a" to 2, "b" to 3 and key 7 to 4, updating account 7.
     */
    public void Store(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        int retVal;
        try {
            stmt = prepareStatement(conn, StoreQuery_0);
            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(4, intObj.intValue());
            } else {
              stmt.setNull(4, Types.INTEGER);
            }

            Double doubleObj = (Double) irec.get(1);
            if (doubleObj != null) {
              stmt.setDouble(1, doubleObj.doubleValue());
            } else {
              stmt.setNull(1, Types.DOUBLE);
            }

            String stringObj = (String) irec.get(2);
            if (stringObj != null) {
              stmt.setString(2, stringObj);
            } else {
              stmt.setNull(2, Types.VARCHAR);
            }

            stringObj = (String) irec.get(3);
            if (stringObj != null) {
              stmt.setString(3, stringObj);
            } else {
              stmt.setNull(3, Types.VARCHAR);
            }

            retVal = this.executeUpdate(conn, stmt, this.StoreQuery_0);
            if (retVal == 0)
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());

        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Binds the record exactly as Store does: data fields to parameters 1 to 3 and the key to
     * parameter 4, with a zero update count reported as NoSuchEntityException.
     */
    public void StoreUsingOCC(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        int retVal;
        try {
            stmt = prepareStatement(conn, StoreOCCQuery_0);
            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(4, intObj.intValue());
            } else {
              stmt.setNull(4, Types.INTEGER);
            }

            Double doubleObj = (Double) irec.get(1);
            if (doubleObj != null) {
              stmt.setDouble(1, doubleObj.doubleValue());
            } else {
              stmt.setNull(1, Types.DOUBLE);
            }

            String stringObj = (String) irec.get(2);
            if (stringObj != null) {
              stmt.setString(2, stringObj);
            } else {
              stmt.setNull(2, Types.VARCHAR);
            }

            stringObj = (String) irec.get(3);
            if (stringObj != null) {
              stmt.setString(3, stringObj);
            } else {
              stmt.setNull(3, Types.VARCHAR);
            }

            spec.getOldRecord();
            retVal = this.executeUpdate(conn, stmt, this.StoreOCCQuery_0);
            if (retVal == 0)
                throw this.createResourceException(new NoSuchEntityException(), this.getClass());

        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Unlike the write methods there is no finally block: the statement is returned only on
     * failure, and on success it stays open with its result set, which goes to createCCIRecord to
     * build the returned record.
     */
    public Record FindByPrimaryKey(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = prepareStatement(conn, FindByPrimaryKeyQuery_0);

            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            rs = this.executeQuery(conn, stmt, this.FindByPrimaryKeyQuery_0);

        } catch (Throwable ex) {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
            throw this.createResourceException(ex, this.getClass());
        }
        // Runs only when the query succeeded, so rs is non-null here.
        return createCCIRecord(conn, rs);
    }

    /**
     * Same binding and result handling as FindByPrimaryKey, but the FOR UPDATE query also locks
     * the matched row.
     */
    public Record FindByPrimaryKey444Update(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = prepareStatement(conn, FindByPrimaryKeyForUpdateQuery_0);

            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            rs = this.executeQuery(conn, stmt, this.FindByPrimaryKeyForUpdateQuery_0);

        } catch (Throwable ex) {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
            throw this.createResourceException(ex, this.getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Selects every account row; nothing is bound, so the statement runs as prepared.
     */
    public Record FindAllAccounts(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = prepareStatement(conn, findAllAccountsQuery_0);

            rs = this.executeQuery(conn, stmt, this.findAllAccountsQuery_0);

        } catch (Throwable ex) {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
            throw this.createResourceException(ex, this.getClass());
        }
        // The result set may hold any number of rows, including none; building the record from it
        // is left to createCCIRecord.
        return createCCIRecord(conn, rs);
    }

    /**
     * Same flow as FindAllAccounts, using the query that locks the rows for a later balance
     * update.
     */
    public Record FindAllAccounts444Update(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = prepareStatement(conn, findAllAccountsForUpdateQuery_0);

            rs = this.executeQuery(conn, stmt, this.findAllAccountsForUpdateQuery_0);

        } catch (Throwable ex) {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
            throw this.createResourceException(ex, this.getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Runs the existence query for the given key and does not read the result set. Only an
     * SQLException raises an error here; a key that matches no row completes normally.
     */
    public void ReadReadChecking(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        try {
            stmt = prepareStatement(conn, ReadReadQuery_0);

            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            this.executeQuery(conn, stmt, this.ReadReadQuery_0);

        } catch (SQLException ex) {
            // Only SQLException is wrapped; a runtime exception, such as from a bad cast,
            // propagates unchanged after finally returns the statement.
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Same as ReadReadChecking but with the FOR UPDATE query, so a matching row is also locked.
     */
    public void ReadReadCheckingForUpdate(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;
        try {
            stmt = prepareStatement(conn, ReadReadForUpdateQuery_0);

            Integer intObj = (Integer) irec.get(0); // key(0)=Account.accountNumber
            if (intObj != null) {
              stmt.setInt(1, intObj.intValue());
            } else {
              stmt.setNull(1, Types.INTEGER);
            }

            this.executeQuery(conn, stmt, this.ReadReadForUpdateQuery_0);

        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Loads the partial-update templates once; both partial-store methods call this only while the
     * list is still null.
     */
    private void initializeUpdateTemplates()
            throws ResourceException {

        this.updateTemplateList = AccountBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Updates only the columns flagged in the spec's changed-field array, which is indexed like
     * the record (1 balance, 2 description, 3 owner name). The template builds the SQL for that
     * set of flags; a null query means there is nothing to write, and the method returns without
     * touching the database.
     */
    public void PartialStore(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;

        try {
            boolean[] modeBits = spec.getChangedFieldsIndexes();

            // Lazy load: the first partial store on this instance fills the list, and later calls
            // reuse it.
            if (updateTemplateList == null) {
                this.initializeUpdateTemplates();
            }

            // Only the first template is used for every combination of changed fields.
            RdbRuntimeUpdateTemplate temp = (RdbRuntimeUpdateTemplate) this.updateTemplateList.get(0);
            String partialStoreQuery = temp.nativeQuery(modeBits);

            if(partialStoreQuery == null) {
               return;
            } else {
                stmt = this.prepareStatement(conn, partialStoreQuery);

                // Parameters are numbered in the order the changed fields are bound, which must
                // match the column order in the template's SQL. Example: flags {false, true,
                // false, true} bind balance to 1, owner name to 2 and the key to 3.
                int index = 1;

                // Element 0 is never tested; the key is always bound last, after the changed data
                // fields.
                if (modeBits[1] != false) {
                  Double doubleObj = (Double) irec.get(1);
                  if (doubleObj != null) {
                    stmt.setDouble(index, doubleObj.doubleValue());
                  } else {
                    stmt.setNull(index, Types.DOUBLE);
                  }
                  index++;
                }
                if (modeBits[2] != false) {
                  String stringObj = (String) irec.get(2);
                  if (stringObj != null) {
                    stmt.setString(index, stringObj);
                  } else {
                    stmt.setNull(index, Types.VARCHAR);
                  }
                  index++;
                }
                if (modeBits[3] != false) {
                  String stringObj = (String) irec.get(3);
                  if (stringObj != null) {
                    stmt.setString(index, stringObj);
                  } else {
                    stmt.setNull(index, Types.VARCHAR);
                  }
                  index++;
                }

                // The key is bound with no null branch, so it must be present; a null here throws
                // NullPointerException, which the SQLException handler does not catch.
                Integer intObj = (Integer) irec.get(0);
                stmt.setInt(index, intObj.intValue());
                index++;

                int retVal = this.executeUpdate(conn, stmt, partialStoreQuery);
                // As with the full store, a partial update that matches no row is reported as a
                // missing entity.
                if (retVal == 0)
                    throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

    /**
     * Follows the same steps as PartialStore: it uses template 0 with the spec's changed-field
     * flags, returns early when no query is produced, binds the changed fields in order 1 to 3
     * with the key last, and treats a zero update count as NoSuchEntityException.
     */
    public void PartialStoreUsingOCC(IndexedRecord irec, Object conn, WSInteractionSpec spec)
    throws ResourceException {

        PreparedStatement stmt = null;

        try {
            boolean[] modeBits = spec.getChangedFieldsIndexes();

            if (updateTemplateList == null) {
                this.initializeUpdateTemplates();
            }

            // Shares the lazily loaded list with PartialStore, so whichever method runs first
            // fills it for both.
            RdbRuntimeUpdateTemplate temp = (RdbRuntimeUpdateTemplate) this.updateTemplateList.get(0);
            String partialStoreUsingOCCQuery = temp.nativeQuery(modeBits);

            if(partialStoreUsingOCCQuery == null) {
               return;
            } else {
                stmt = this.prepareStatement(conn, partialStoreUsingOCCQuery);

                int index = 1;

                if (modeBits[1] != false) {
                  Double doubleObj = (Double) irec.get(1);
                  if (doubleObj != null) {
                    stmt.setDouble(index, doubleObj.doubleValue());
                  } else {
                    stmt.setNull(index, Types.DOUBLE);
                  }
                  index++;
                }
                if (modeBits[2] != false) {
                  String stringObj = (String) irec.get(2);
                  if (stringObj != null) {
                    stmt.setString(index, stringObj);
                  } else {
                    stmt.setNull(index, Types.VARCHAR);
                  }
                  index++;
                }
                if (modeBits[3] != false) {
                  String stringObj = (String) irec.get(3);
                  if (stringObj != null) {
                    stmt.setString(index, stringObj);
                  } else {
                    stmt.setNull(index, Types.VARCHAR);
                  }
                  index++;
                }

                // As in PartialStore, the key must be non-null because it is unboxed directly into
                // the final parameter.
                Integer intObj = (Integer) irec.get(0);
                stmt.setInt(index, intObj.intValue());
                index++;

                int retVal = this.executeUpdate(conn, stmt, partialStoreUsingOCCQuery);
                if (retVal == 0)
                    throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException ex) {
            throw this.createResourceException(ex, this.getClass());
        } finally {
            try {
                if (stmt != null) this.returnPreparedStatement(conn, stmt);
            } catch (SQLException ex2) {}
        }
    }

}
