/*
 * Maps persistence operations on RAWTICKERCONFIG rows to JDBC statements. execute looks up the
 * interaction's function name in functionHash and calls the matching method with the input record
 * and connection. Each record is indexed in column order: ID, TICKER, STARTPRICE, TICKPERIOD,
 * PRICEDELTABYTICK, TICKERDECISIONRANGE, TICKERDOWNTICKRANGE, TICKERUPTICKRANGE. Each method
 * copies the slots it needs into a prepared statement built from one of the static SQL strings,
 * or, for partial stores, from a template chosen by the changed-field flags. Write methods turn a
 * zero row count into a wrapped NoSuchEntityException, and find methods pass their result set to
 * createCCIRecord.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.JPriceGeneratorEJB.DERBY_V100_1.RdbRuntimeUpdateTemplate;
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
 * Inherits statement preparation, execution, release and exception wrapping from
 * WSResourceAdapterBase. The only state kept between calls is the name table and the lazily loaded
 * update templates.
 */
public class RawTickerConfigBeanFunctionSet_91d6b152 extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Maps each function name to its case number in execute. It is filled once in the constructor
     * with twelve entries and is only read afterwards.
     */
    private HashMap functionHash;

    /**
     * Placeholders follow record slot order, so slot i binds to parameter i+1. For example,
     * TICKPERIOD in slot 3 goes to parameter 4.
     */
    private static String CreateQuery_0 = "INSERT INTO RAWTICKERCONFIG (ID, TICKER, STARTPRICE, TICKPERIOD, PRICEDELTABYTICK, TICKERDECISIONRANGE, TICKERDOWNTICKRANGE, TICKERUPTICKRANGE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * The single placeholder is bound from record slot 0.
     */
    private static String RemoveQuery_0 = "DELETE FROM RAWTICKERCONFIG  WHERE ID = ?";

    /**
     * The seven value columns take parameters 1 to 7 and the key takes parameter 8. Store
     * therefore binds slot 0 last and every other slot n to parameter n.
     */
    private static String StoreQuery_0 = "UPDATE RAWTICKERCONFIG  SET TICKER = ?, STARTPRICE = ?, TICKPERIOD = ?, PRICEDELTABYTICK = ?, TICKERDECISIONRANGE = ?, TICKERDOWNTICKRANGE = ?, TICKERUPTICKRANGE = ? WHERE ID = ?";

    /**
     * Same text and parameter layout as StoreQuery_0, and StoreUsingOCC binds it the same way
     * Store binds StoreQuery_0.
     */
    private static String StoreOCCQuery_0 = "UPDATE RAWTICKERCONFIG  SET TICKER = ?, STARTPRICE = ?, TICKPERIOD = ?, PRICEDELTABYTICK = ?, TICKERDECISIONRANGE = ?, TICKERDOWNTICKRANGE = ?, TICKERUPTICKRANGE = ? WHERE ID = ?";

    /**
     * Has no placeholders and returns every row, with columns in record slot order.
     */
    private static String findAllTickersQuery_0 = " select  q1.\"ID\",  q1.\"TICKER\",  q1.\"STARTPRICE\",  q1.\"TICKPERIOD\",  q1.\"PRICEDELTABYTICK\",  q1.\"TICKERDECISIONRANGE\",  q1.\"TICKERDOWNTICKRANGE\",  q1.\"TICKERUPTICKRANGE\" from RAWTICKERCONFIG q1";

    /**
     * Standard SELECT ... FOR UPDATE OF semantics: the rows read are locked against other updates
     * until the transaction ends.
     */
    private static String findAllTickersForUpdateQuery_0 = " select  q1.\"ID\",  q1.\"TICKER\",  q1.\"STARTPRICE\",  q1.\"TICKPERIOD\",  q1.\"PRICEDELTABYTICK\",  q1.\"TICKERDECISIONRANGE\",  q1.\"TICKERDOWNTICKRANGE\",  q1.\"TICKERUPTICKRANGE\" from RAWTICKERCONFIG q1 for update of \"TICKER\"";

    /**
     * One placeholder for ID, so at most one row comes back when ID is unique.
     */
    private static String FindByPrimaryKeyQuery_0 = " SELECT T1.ID, T1.TICKER, T1.STARTPRICE, T1.TICKPERIOD, T1.PRICEDELTABYTICK, T1.TICKERDECISIONRANGE, T1.TICKERDOWNTICKRANGE, T1.TICKERUPTICKRANGE FROM RAWTICKERCONFIG  T1 WHERE T1.ID = ?";

    /**
     * Reads the same row as FindByPrimaryKeyQuery_0 but locks it for update.
     */
    private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.ID, T1.TICKER, T1.STARTPRICE, T1.TICKPERIOD, T1.PRICEDELTABYTICK, T1.TICKERDECISIONRANGE, T1.TICKERDOWNTICKRANGE, T1.TICKERUPTICKRANGE FROM RAWTICKERCONFIG  T1 WHERE T1.ID = ? FOR UPDATE ";

    /**
     * Selects a constant, so only whether a matching row exists matters, not its column values.
     */
    private static String ReadReadQuery_0 = " SELECT 1 FROM RAWTICKERCONFIG  T1 WHERE T1.ID = ?";

    /**
     * Existence probe that also takes an update lock on the matching row.
     */
    private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM RAWTICKERCONFIG  T1 WHERE T1.ID = ? FOR UPDATE ";

    /**
     * Inserts one row from all eight record slots. Each slot is cast to its column's boxed type,
     * so a slot holding another type throws ClassCastException; that is not an SQLException, so it
     * leaves this method unwrapped.
     */
    public void Create(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            pstmt = prepareStatement(connection, CreateQuery_0);

            // Null slots are bound with setNull and the column's SQL type rather than skipped, so
            // every placeholder is always set. For example, a null STARTPRICE becomes parameter 3
            // as a NULL DOUBLE.
            Long field_0 = (Long) instance.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }
            String field_1 = (String) instance.get(1);
            if (field_1 != null) {
                pstmt.setString(2, field_1);
            } else {
                pstmt.setNull(2, java.sql.Types.VARCHAR);
            }
            Double field_2 = (Double) instance.get(2);
            if (field_2 != null) {
                pstmt.setDouble(3, field_2);
            } else {
                pstmt.setNull(3, java.sql.Types.DOUBLE);
            }
            Long field_3 = (Long) instance.get(3);
            if (field_3 != null) {
                pstmt.setLong(4, field_3);
            } else {
                pstmt.setNull(4, java.sql.Types.BIGINT);
            }
            Double field_4 = (Double) instance.get(4);
            if (field_4 != null) {
                pstmt.setDouble(5, field_4);
            } else {
                pstmt.setNull(5, java.sql.Types.DOUBLE);
            }
            // The three range columns are INTEGER and bound through setInt, whereas TICKPERIOD in
            // slot 3 is BIGINT and bound through setLong.
            Integer field_5 = (Integer) instance.get(5);
            if (field_5 != null) {
                pstmt.setInt(6, field_5);
            } else {
                pstmt.setNull(6, java.sql.Types.INTEGER);
            }
            Integer field_6 = (Integer) instance.get(6);
            if (field_6 != null) {
                pstmt.setInt(7, field_6);
            } else {
                pstmt.setNull(7, java.sql.Types.INTEGER);
            }
            Integer field_7 = (Integer) instance.get(7);
            if (field_7 != null) {
                pstmt.setInt(8, field_7);
            } else {
                pstmt.setNull(8, java.sql.Types.INTEGER);
            }

            // An insert that reports zero affected rows is surfaced the same way as a missing
            // entity.
            if (executeUpdate(connection, pstmt, CreateQuery_0) == 0) {
                throw createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sex) {
            // Any SQLException from preparing, binding or executing is wrapped together with this
            // class before reaching the caller.
            throw createResourceException(sex, this.getClass());
        }
        finally {
            // Errors while handing the statement back are swallowed, so they never replace the
            // main block's exception or normal completion.
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Deletes the row whose ID is in slot 0; all other slots are ignored.
     */
    public void Remove(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {

            pstmt = prepareStatement(connection, RemoveQuery_0);

            Long field_0 = (Long) instance.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }

            // Zero deleted rows means no row had that ID, which is reported as a wrapped
            // NoSuchEntityException.
            if (executeUpdate(connection, pstmt, RemoveQuery_0) == 0) {
                throw createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sex) {
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Rewrites all seven value columns of the row identified by slot 0, regardless of which of
     * them changed.
     */
    public void Store(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            pstmt = prepareStatement(connection, StoreQuery_0);

            // Slot 0 fills parameter 8 because the key placeholder comes last in the UPDATE; each
            // remaining slot n fills parameter n, one lower than in Create.
            Long field_0 = (Long) instance.get(0);
            if (field_0 != null) {
                pstmt.setLong(8, field_0);
            } else {
                pstmt.setNull(8, java.sql.Types.BIGINT);
            }
            String field_1 = (String) instance.get(1);
            if (field_1 != null) {
                pstmt.setString(1, field_1);
            } else {
                pstmt.setNull(1, java.sql.Types.VARCHAR);
            }
            Double field_2 = (Double) instance.get(2);
            if (field_2 != null) {
                pstmt.setDouble(2, field_2);
            } else {
                pstmt.setNull(2, java.sql.Types.DOUBLE);
            }
            Long field_3 = (Long) instance.get(3);
            if (field_3 != null) {
                pstmt.setLong(3, field_3);
            } else {
                pstmt.setNull(3, java.sql.Types.BIGINT);
            }
            Double field_4 = (Double) instance.get(4);
            if (field_4 != null) {
                pstmt.setDouble(4, field_4);
            } else {
                pstmt.setNull(4, java.sql.Types.DOUBLE);
            }
            Integer field_5 = (Integer) instance.get(5);
            if (field_5 != null) {
                pstmt.setInt(5, field_5);
            } else {
                pstmt.setNull(5, java.sql.Types.INTEGER);
            }
            Integer field_6 = (Integer) instance.get(6);
            if (field_6 != null) {
                pstmt.setInt(6, field_6);
            } else {
                pstmt.setNull(6, java.sql.Types.INTEGER);
            }
            Integer field_7 = (Integer) instance.get(7);
            if (field_7 != null) {
                pstmt.setInt(7, field_7);
            } else {
                pstmt.setNull(7, java.sql.Types.INTEGER);
            }

            // Zero updated rows means the key matched no row.
            if (executeUpdate(connection, pstmt, StoreQuery_0) == 0) {
                throw createResourceException(new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sex) {
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Binds exactly as Store does, against StoreOCCQuery_0, and reports a zero row count the same
     * way.
     */
    public void StoreUsingOCC(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            pstmt = prepareStatement(connection, StoreOCCQuery_0);

            Long field_0 = (Long) instance.get(0);
            if (field_0 != null) {
                pstmt.setLong(8, field_0);
            } else {
                pstmt.setNull(8, java.sql.Types.BIGINT);
            }
            String field_1 = (String) instance.get(1);
            if (field_1 != null) {
                pstmt.setString(1, field_1);
            } else {
                pstmt.setNull(1, java.sql.Types.VARCHAR);
            }
            Double field_2 = (Double) instance.get(2);
            if (field_2 != null) {
                pstmt.setDouble(2, field_2);
            } else {
                pstmt.setNull(2, java.sql.Types.DOUBLE);
            }
            Long field_3 = (Long) instance.get(3);
            if (field_3 != null) {
                pstmt.setLong(3, field_3);
            } else {
                pstmt.setNull(3, java.sql.Types.BIGINT);
            }
            Double field_4 = (Double) instance.get(4);
            if (field_4 != null) {
                pstmt.setDouble(4, field_4);
            } else {
                pstmt.setNull(4, java.sql.Types.DOUBLE);
            }
            Integer field_5 = (Integer) instance.get(5);
            if (field_5 != null) {
                pstmt.setInt(5, field_5);
            } else {
                pstmt.setNull(5, java.sql.Types.INTEGER);
            }
            Integer field_6 = (Integer) instance.get(6);
            if (field_6 != null) {
                pstmt.setInt(6, field_6);
            } else {
                pstmt.setNull(6, java.sql.Types.INTEGER);
            }
            Integer field_7 = (Integer) instance.get(7);
            if (field_7 != null) {
                pstmt.setInt(7, field_7);
            } else {
                pstmt.setNull(7, java.sql.Types.INTEGER);
            }

            spec.getOldRecord();

            if (executeUpdate(connection, pstmt, StoreOCCQuery_0) == 0) {
                throw createResourceException(new NoSuchEntityException(), this.getClass());
            }

        } catch (SQLException sex) {
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Runs the unparameterised select of all rows; the input record is never read.
     */
    public Record FindAllTickers(IndexedRecord inputRecord, Object connection, WSInteractionSpec ispec) throws ResourceException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = prepareStatement(connection, findAllTickersQuery_0);

            // Any parameters are set in the above operation
            rs = executeQuery(connection, pstmt, findAllTickersQuery_0);
        } catch (Throwable ex) {
            // The statement is handed back here only on failure. On success it stays open behind
            // the result set passed to createCCIRecord.
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
            // Because Throwable is caught, runtime errors such as a failed cast also reach the
            // caller as ResourceException, unlike in the write methods.
            throw createResourceException(ex, this.getClass());
        }
        // Builds the returned record from the still-open result set and the connection.
        return createCCIRecord(connection, rs);
    }

    /**
     * Same flow as FindAllTickers but with the locking query, so the rows read stay locked for the
     * current transaction.
     */
    public Record FindAllTickers444Update(IndexedRecord inputRecord, Object connection, WSInteractionSpec ispec) throws ResourceException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = prepareStatement(connection, findAllTickersForUpdateQuery_0);

            // Any parameters are set in the above operation
            rs = executeQuery(connection, pstmt, findAllTickersForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Looks up rows by the ID in slot 0 of the input record. This method raises nothing itself
     * when no row matches.
     */
    public Record FindByPrimaryKey(IndexedRecord inputRecord, Object connection, WSInteractionSpec ispec) throws ResourceException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = prepareStatement(connection, FindByPrimaryKeyQuery_0);

            // A null ID binds SQL NULL, and because ID = NULL is never true in SQL, no row
            // matches.
            Long field_0 = (Long) inputRecord.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }

            // Any parameters are set in the above operation
            rs = executeQuery(connection, pstmt, FindByPrimaryKeyQuery_0);
        } catch (Throwable ex) {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Key lookup that also locks the matched row, with the same binding and error handling as
     * FindByPrimaryKey.
     */
    public Record FindByPrimaryKey444Update(IndexedRecord inputRecord, Object connection, WSInteractionSpec ispec) throws ResourceException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = prepareStatement(connection, FindByPrimaryKeyForUpdateQuery_0);

            Long field_0 = (Long) inputRecord.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }

            // Any parameters are set in the above operation
            rs = executeQuery(connection, pstmt, FindByPrimaryKeyForUpdateQuery_0);
        } catch (Throwable ex) {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
            throw createResourceException(ex, this.getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Numbers 0 to 11 are the case labels in execute, so a new operation needs both an entry here
     * and a matching case.
     */
    public RawTickerConfigBeanFunctionSet_91d6b152() {
        // An initial capacity of 12 matches the twelve entries put below.
        functionHash = new HashMap(12);
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAllTickers", new Integer(4));
        functionHash.put("FindAllTickers444Update", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKey444Update", new Integer(7));
        functionHash.put("ReadReadChecking", new Integer(8));
        functionHash.put("ReadReadCheckingForUpdate", new Integer(9));
        functionHash.put("PartialStore", new Integer(10));
        functionHash.put("PartialStoreUsingOCC", new Integer(11));
    }

    /**
     * Dispatches on the interaction's function name. Only the four find operations set ccir, so
     * writes and read checks return null.
     */
    public Record execute(WSInteractionSpec spec, IndexedRecord inputRecord, Object connection) throws ResourceException {
        String function = spec.getFunctionName();

        Record ccir = null;
        // The function name must equal one of the constructor's keys exactly, including letter
        // case.
        switch (((Integer) functionHash.get(function)).intValue()) {
            case 0:
                this.Create(inputRecord, connection, spec);
                break;
            case 1:
                this.Remove(inputRecord, connection, spec);
                break;
            case 2:
                this.Store(inputRecord, connection, spec);
                break;
            case 3:
                this.StoreUsingOCC(inputRecord, connection, spec);
                break;
            case 4:
                ccir = this.FindAllTickers(inputRecord, connection, spec);
                break;
            case 5:
                ccir = this.FindAllTickers444Update(inputRecord, connection, spec);
                break;
            case 6:
                ccir = this.FindByPrimaryKey(inputRecord, connection, spec);
                break;
            case 7:
                ccir = this.FindByPrimaryKey444Update(inputRecord, connection, spec);
                break;
            case 8:
                this.ReadReadChecking(inputRecord, connection, spec);
                break;
            case 9:
                this.ReadReadCheckingForUpdate(inputRecord, connection, spec);
                break;
            case 10:
                this.PartialStore(inputRecord, connection, spec);
                break;
            case 11:
                this.PartialStoreUsingOCC(inputRecord, connection, spec);
                break;
        }

        return ccir;
    }

    /**
     * Binds the ID from slot 0 and runs the existence query. The result set is not read, so the
     * method's only effect is executing the query.
     */
    public void ReadReadChecking(IndexedRecord inputRecord, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            pstmt = prepareStatement(connection, ReadReadQuery_0);

            Long field_0 = (Long) inputRecord.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }

            // Any parameters are set in the above operation
            executeQuery(connection, pstmt, ReadReadQuery_0);
        } catch (SQLException sex) {
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Same as ReadReadChecking but with the FOR UPDATE query, so the matched row is locked for the
     * current transaction.
     */
    public void ReadReadCheckingForUpdate(IndexedRecord inputRecord, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            pstmt = prepareStatement(connection, ReadReadForUpdateQuery_0);

            Long field_0 = (Long) inputRecord.get(0);
            if (field_0 != null) {
                pstmt.setLong(1, field_0);
            } else {
                pstmt.setNull(1, java.sql.Types.BIGINT);
            }

            // Any parameters are set in the above operation
            executeQuery(connection, pstmt, ReadReadForUpdateQuery_0);
        } catch (SQLException sex) {
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Loaded on the first partial store and reused by later calls on this instance; both partial
     * store methods read only index 0.
     */
    private List updateTemplateList = null;

    // Initialize the runtime value
    private void initializeUpdateTemplates() throws ResourceException {
        // Replaces the field with whatever list the helper returns.
        updateTemplateList = RawTickerConfigBeanPartialUpdateQueryHelper.getUpdateTemplates();
    }

    /**
     * Updates only the columns whose changed flag is set. The statement text comes from the
     * template, so the binding order below must match the placeholder order the template produces.
     */
    public void PartialStore(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            // Indexed like the record: index 0 is ID and is never checked, while indexes 1 to 7
            // are the value columns.
            boolean[] changedFields = spec.getChangedFieldsIndexes();

            // Get the template since we have a set of changedFields now
            if (updateTemplateList == null) {
                // The lazy load happens here, after the changed flags are read and before the
                // template is first needed.
                initializeUpdateTemplates();
            }

            // Only the first template in the list is used.
            RdbRuntimeUpdateTemplate runtimeTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);

            // The template builds the statement text from the changed flags alone.
            String templateQuery = runtimeTemplate.nativeQuery(changedFields);

            // A null query means no statement is produced for these flags; nothing is then
            // executed and no exception is raised.
            if (templateQuery != null) {
                pstmt = prepareStatement(connection, templateQuery);

                // paramNumber advances only for set flags, so placeholders stay dense. For
                // example, flags set at 1 and 4 bind TICKER to 1, PRICEDELTABYTICK to 2 and ID to
                // 3.
                int paramNumber = 1;// param numbers start at 1

                // The seven blocks run in column order, which must match the template's SET order.
                if (changedFields[1]) // field TICKER
                {
                    String field_1 = (String) instance.get(1);
                    if (field_1 != null) {
                        pstmt.setString(paramNumber, field_1);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.VARCHAR);
                    }
                    paramNumber++;
                }

                if (changedFields[2]) // field STARTPRICE
                {
                    Double field_2 = (Double) instance.get(2);
                    if (field_2 != null) {
                        pstmt.setDouble(paramNumber, field_2);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.DOUBLE);
                    }
                    paramNumber++;
                }

                if (changedFields[3]) // field TICKPERIOD
                {
                    Long field_3 = (Long) instance.get(3);
                    if (field_3 != null) {
                        pstmt.setLong(paramNumber, field_3);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.BIGINT);
                    }
                    paramNumber++;
                }

                if (changedFields[4]) // field PRICEDELTABYTICK
                {
                    Double field_4 = (Double) instance.get(4);
                    if (field_4 != null) {
                        pstmt.setDouble(paramNumber, field_4);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.DOUBLE);
                    }
                    paramNumber++;
                }

                if (changedFields[5]) // field TICKERDECISIONRANGE
                {
                    Integer field_5 = (Integer) instance.get(5);
                    if (field_5 != null) {
                        pstmt.setInt(paramNumber, field_5);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                if (changedFields[6]) // field TICKERDOWNTICKRANGE
                {
                    Integer field_6 = (Integer) instance.get(6);
                    if (field_6 != null) {
                        pstmt.setInt(paramNumber, field_6);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                if (changedFields[7]) // field TICKERUPTICKRANGE
                {
                    Integer field_7 = (Integer) instance.get(7);
                    if (field_7 != null) {
                        pstmt.setInt(paramNumber, field_7);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                // The key is bound last, after every changed column, to the WHERE placeholder, and
                // is unboxed directly with no setNull branch.
                pstmt.setLong(paramNumber++, (Long) instance.get(0));

                // Any parameters are set in the above operation
                if (executeUpdate(connection, pstmt, templateQuery) == 0) {
                    // Zero updated rows is reported as a missing entity, as in Store.
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }

        } catch (SQLException sex) {
            // SQLExceptions from preparing, binding or executing the template query are wrapped
            // for the caller.
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

    /**
     * Uses the same template lookup, binding order and error handling as PartialStore; the two
     * methods share updateTemplateList.
     */
    public void PartialStoreUsingOCC(IndexedRecord instance, Object connection, WSInteractionSpec spec) throws ResourceException {
        PreparedStatement pstmt = null;

        try {
            boolean[] changedFields = spec.getChangedFieldsIndexes();

            // Get the template since we have a set of changedFields now
            if (updateTemplateList == null) {
                initializeUpdateTemplates();
            }

            RdbRuntimeUpdateTemplate runtimeTemplate = (RdbRuntimeUpdateTemplate) updateTemplateList.get(0);

            // The template text depends only on the changed flags, as in PartialStore.
            String templateQuery = runtimeTemplate.nativeQuery(changedFields);

            if (templateQuery != null) {
                pstmt = prepareStatement(connection, templateQuery);

                int paramNumber = 1;// param numbers start at 1

                // Bound the same way as in PartialStore: each set flag consumes the next parameter
                // number.
                if (changedFields[1]) // field TICKER
                {
                    String field_1 = (String) instance.get(1);
                    if (field_1 != null) {
                        pstmt.setString(paramNumber, field_1);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.VARCHAR);
                    }
                    paramNumber++;
                }

                if (changedFields[2]) // field STARTPRICE
                {
                    Double field_2 = (Double) instance.get(2);
                    if (field_2 != null) {
                        pstmt.setDouble(paramNumber, field_2);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.DOUBLE);
                    }
                    paramNumber++;
                }

                if (changedFields[3]) // field TICKPERIOD
                {
                    Long field_3 = (Long) instance.get(3);
                    if (field_3 != null) {
                        pstmt.setLong(paramNumber, field_3);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.BIGINT);
                    }
                    paramNumber++;
                }

                if (changedFields[4]) // field PRICEDELTABYTICK
                {
                    Double field_4 = (Double) instance.get(4);
                    if (field_4 != null) {
                        pstmt.setDouble(paramNumber, field_4);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.DOUBLE);
                    }
                    paramNumber++;
                }

                if (changedFields[5]) // field TICKERDECISIONRANGE
                {
                    Integer field_5 = (Integer) instance.get(5);
                    if (field_5 != null) {
                        pstmt.setInt(paramNumber, field_5);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                if (changedFields[6]) // field TICKERDOWNTICKRANGE
                {
                    Integer field_6 = (Integer) instance.get(6);
                    if (field_6 != null) {
                        pstmt.setInt(paramNumber, field_6);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                if (changedFields[7]) // field TICKERUPTICKRANGE
                {
                    Integer field_7 = (Integer) instance.get(7);
                    if (field_7 != null) {
                        pstmt.setInt(paramNumber, field_7);
                    } else {
                        pstmt.setNull(paramNumber, java.sql.Types.INTEGER);
                    }
                    paramNumber++;
                }

                // The key goes into the last placeholder, numbered one more than the count of set
                // flags; with no flags set it becomes parameter 1.
                pstmt.setLong(paramNumber++, (Long) instance.get(0));

                // Any parameters are set in the above operation
                if (executeUpdate(connection, pstmt, templateQuery) == 0) {
                    throw createResourceException(new NoSuchEntityException(), this.getClass());
                }
            }

        } catch (SQLException sex) {
            // Wrapped with this class the same way as in the other write methods.
            throw createResourceException(sex, this.getClass());
        }
        finally {
            try {
                if (pstmt != null) {
                    returnPreparedStatement(connection, pstmt);
                }
            } catch (SQLException sqlx) {
            }
        }
    }

}
