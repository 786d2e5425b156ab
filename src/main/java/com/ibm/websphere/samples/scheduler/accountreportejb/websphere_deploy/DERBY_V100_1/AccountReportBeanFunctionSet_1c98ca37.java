/*
 * Runs the insert, update, delete, lookup and lock-check statements for the ACCOUNTREPORT table as
 * named functions behind a resource adapter. The constructor maps each function name to a case
 * number, and execute reads the name from the interaction spec and dispatches to the matching
 * method. Input records carry the total balance at index 0 and the report time key at index 1,
 * except the key-only lookups, which read the key from index 0. Write and check methods hand their
 * statement back through returnPreparedStatement when done. Finders instead leave it open behind
 * the Record built from the result set. Partial stores build their SQL at run time from the
 * changed-field flags, using update templates loaded on first use.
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

/**
 * prepareStatement, executeQuery, executeUpdate, returnPreparedStatement, createResourceException
 * and createCCIRecord are called unqualified and are not declared here, so they resolve to the
 * WSResourceAdapterBase parent.
 */
public class AccountReportBeanFunctionSet_1c98ca37 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Maps each function name to the case number that execute switches on. It is filled only in
	 * the constructor, so a new function needs both a new entry here and a matching case.
	 */
	private HashMap functionHash = null;
	/**
	 * Placeholder order is key first, then balance, which is the reverse of the record layout;
	 * Create swaps the indexes to match.
	 */
	private static String CreateQuery_0 = "INSERT INTO ACCOUNTREPORT (TIMEREPORTGENERATED, TOTALBALANCE) VALUES (?, ?)";
	private static String RemoveQuery_0 = "DELETE FROM ACCOUNTREPORT  WHERE TIMEREPORTGENERATED = ?";
	private static String StoreQuery_0 = "UPDATE ACCOUNTREPORT  SET TOTALBALANCE = ? WHERE TIMEREPORTGENERATED = ?";
	/**
	 * Same text as StoreQuery_0, so the optimistic path runs the same key-only update.
	 */
	private static String StoreOCCQuery_0 = "UPDATE ACCOUNTREPORT  SET TOTALBALANCE = ? WHERE TIMEREPORTGENERATED = ?";
	/**
	 * Columns come back balance first, then time, matching the record layout of balance at 0 and
	 * key at 1.
	 */
	private static String findAllReportsQuery_0 = " select  q1.\"TOTALBALANCE\",  q1.\"TIMEREPORTGENERATED\" from ACCOUNTREPORT q1";
	/**
	 * Locks the selected rows' TOTALBALANCE column for the rest of the transaction.
	 */
	private static String findAllReportsForUpdateQuery_0 = " select  q1.\"TOTALBALANCE\",  q1.\"TIMEREPORTGENERATED\" from ACCOUNTREPORT q1 for update of \"TOTALBALANCE\"";
	private static String FindByPrimaryKeyQuery_0 = " SELECT T1.TOTALBALANCE, T1.TIMEREPORTGENERATED FROM ACCOUNTREPORT  T1 WHERE T1.TIMEREPORTGENERATED = ?";
	private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.TOTALBALANCE, T1.TIMEREPORTGENERATED FROM ACCOUNTREPORT  T1 WHERE T1.TIMEREPORTGENERATED = ? FOR UPDATE ";
	/**
	 * Selects a constant, not data, so running it only touches or locks the row with the given
	 * key.
	 */
	private static String ReadReadQuery_0 = " SELECT 1 FROM ACCOUNTREPORT  T1 WHERE T1.TIMEREPORTGENERATED = ?";
	private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM ACCOUNTREPORT  T1 WHERE T1.TIMEREPORTGENERATED = ? FOR UPDATE ";

    /**
     * Stays null until the first partial store calls initializeUpdateTemplates. Both partial
     * methods then reuse element 0 for every later call.
     */
    private List updateTemplateList = null;






	/**
	 * Casts record index 0 to Double and index 1 to Long, so any other type there fails with
	 * ClassCastException. A null field is written as SQL NULL of the column's type.
	 */
	public void Create(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, CreateQuery_0);
		    
		    Double totalBalance1 = (Double)record.get(0);
		    
		    if(totalBalance1 != null) {
		    	// The balance is the second placeholder of the INSERT, so record index 0 binds to
		    	// parameter 2.
		    	preparedStatement.setDouble(2, totalBalance1.doubleValue());
		    } else {
		    	preparedStatement.setNull(2, Types.DOUBLE);
		    }
		    
		    
		    
		    Long timeReportGenerated2 = (Long)record.get(1);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
// An insert that reports zero affected rows becomes a NoSuchEntityException wrapped as a
// ResourceException. SQLExceptions are wrapped the same way. The finally block returns the
// statement on every path and ignores errors from doing so.
if(executeUpdate(conx, preparedStatement, CreateQuery_0) == 0 )
	  	     throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * Reads only the key, but still from record index 1, so the caller passes the full bean layout
	 * rather than a key-only record.
	 */
	public void Remove(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, RemoveQuery_0);
		    
		    Long timeReportGenerated2 = (Long)record.get(1);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
if(executeUpdate(conx, preparedStatement, RemoveQuery_0) == 0 )
	  	     throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * SET comes before WHERE, so here the balance is parameter 1 and the key parameter 2, the
	 * opposite of Create. Zero updated rows means no row has that key and is reported as
	 * NoSuchEntityException.
	 */
	public void Store(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, StoreQuery_0);
		    
		    Double totalBalance1 = (Double)record.get(0);
		    
		    if(totalBalance1 != null) {
		    	preparedStatement.setDouble(1, totalBalance1.doubleValue());
		    } else {
		    	preparedStatement.setNull(1, Types.DOUBLE);
		    }
		    
		    
		    
		    Long timeReportGenerated2 = (Long)record.get(1);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(2, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(2, Types.BIGINT);
		    }
		    
		    
		    
if(executeUpdate(conx, preparedStatement, StoreQuery_0) == 0 )
	  	     throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * Binds exactly as Store does and runs an identical statement, so a missing row is likewise
	 * reported as NoSuchEntityException.
	 */
	public void StoreUsingOCC(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, StoreOCCQuery_0);
		    
		    Double totalBalance1 = (Double)record.get(0);
		    
		    if(totalBalance1 != null) {
		    	preparedStatement.setDouble(1, totalBalance1.doubleValue());
		    } else {
		    	preparedStatement.setNull(1, Types.DOUBLE);
		    }
		    
		    
		    
		    Long timeReportGenerated2 = (Long)record.get(1);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(2, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(2, Types.BIGINT);
		    }
		    
		    
		   spec.getOldRecord();
		    
if(executeUpdate(conx, preparedStatement, StoreOCCQuery_0) == 0 )
	  	     throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * Takes no parameters; the input record and spec are not read. On success the statement is not
	 * returned here because the result set handed to createCCIRecord still depends on it.
	 */
	public Record FindAllReports(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Object iterator = null;
try{		preparedStatement = prepareStatement(conx,findAllReportsQuery_0);
		resultSet = executeQuery(conx, preparedStatement, findAllReportsQuery_0);
}catch(Throwable th){  try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){} throw (ResourceException)createResourceException(th,this.getClass());}
		return (Record) createCCIRecord(conx, resultSet);
	}
	/**
	 * Same flow as FindAllReports, but the FOR UPDATE query locks the rows it reads.
	 */
	public Record FindAllReports444Update(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Object iterator = null;
try{		preparedStatement = prepareStatement(conx,findAllReportsForUpdateQuery_0);
		resultSet = executeQuery(conx, preparedStatement, findAllReportsForUpdateQuery_0);
}catch(Throwable th){  try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){} throw (ResourceException)createResourceException(th,this.getClass());}
		return (Record) createCCIRecord(conx, resultSet);
	}
	/**
	 * The input here is a key-only record, so the key comes from index 0. A null key binds SQL
	 * NULL, and WHERE = NULL matches no row, so the result is empty.
	 */
	public Record FindByPrimaryKey(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Object iterator = null;
try{		preparedStatement = prepareStatement(conx,FindByPrimaryKeyQuery_0);
		  
		    Long timeReportGenerated2 = (Long)record.get(0);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
		resultSet = executeQuery(conx, preparedStatement, FindByPrimaryKeyQuery_0);
}catch(Throwable th){  try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){} throw (ResourceException)createResourceException(th,this.getClass());}
		return (Record) createCCIRecord(conx, resultSet);
	}
	/**
	 * Same flow as FindByPrimaryKey, using the FOR UPDATE query to lock the matched row.
	 */
	public Record FindByPrimaryKey444Update(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Object iterator = null;
try{		preparedStatement = prepareStatement(conx,FindByPrimaryKeyForUpdateQuery_0);
		  
		    Long timeReportGenerated2 = (Long)record.get(0);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
		resultSet = executeQuery(conx, preparedStatement, FindByPrimaryKeyForUpdateQuery_0);
}catch(Throwable th){  try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){} throw (ResourceException)createResourceException(th,this.getClass());}
		return (Record) createCCIRecord(conx, resultSet);
	}

	/**
	 * Case numbers 0 to 11 here must match the case labels in execute one for one. Twelve names
	 * are stored, so the initial capacity is given as 12.
	 */
	public AccountReportBeanFunctionSet_1c98ca37()
	{
		functionHash = new HashMap(12);

		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAllReports", new Integer(4));
		functionHash.put("FindAllReports444Update", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKey444Update", new Integer(7));
		functionHash.put("ReadReadChecking", new Integer(8));
		functionHash.put("ReadReadCheckingForUpdate", new Integer(9));
		functionHash.put("PartialStore", new Integer(10));
		functionHash.put("PartialStoreUsingOCC", new Integer(11));
	}

	/**
	 * Looks up the spec's function name. An unknown name makes get return null, and unboxing it
	 * throws NullPointerException before any SQL runs. Only cases 4 to 7 set outRecord, so every
	 * other function returns null. For example, "FindByPrimaryKey" maps to 6 and returns that
	 * finder's Record.
	 */
	public Record execute(WSInteractionSpec spec, IndexedRecord inputRecord, Object conx) throws ResourceException
	{
		String functionName = spec.getFunctionName();
		Record outRecord = null;
		switch( ( (Integer) functionHash.get(functionName) ).intValue() )
		{

			case 0:

			Create(inputRecord, conx, spec);

			break;

			case 1:

			Remove(inputRecord, conx, spec);

			break;

			case 2:

			Store(inputRecord, conx, spec);

			break;

			case 3:

			StoreUsingOCC(inputRecord, conx, spec);

			break;

			case 4:

			outRecord = FindAllReports(inputRecord, conx, spec);

			break;

			case 5:

			outRecord = FindAllReports444Update(inputRecord, conx, spec);

			break;

			case 6:

			outRecord = FindByPrimaryKey(inputRecord, conx, spec);

			break;

			case 7:

			outRecord = FindByPrimaryKey444Update(inputRecord, conx, spec);

			break;
			// Cases 8 to 11 run for side effects only and leave outRecord null.
			case 8:
			ReadReadChecking(inputRecord, conx, spec);

			break;
			case 9:
			ReadReadCheckingForUpdate(inputRecord, conx, spec);

			break;
			case 10:
			PartialStore(inputRecord, conx, spec);

			break;
			case 11:
			PartialStoreUsingOCC(inputRecord, conx, spec);

			break;

		}
		return outRecord;
	}
	/**
	 * Runs the existence query with the key from index 0, but the result set is never read. A
	 * missing row therefore raises no error here. Only SQLException is wrapped, and the statement
	 * is returned in finally on every path.
	 */
	public void ReadReadChecking(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, ReadReadQuery_0);
		    
		    
		    Long timeReportGenerated2 = (Long)record.get(0);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
executeQuery(conx, preparedStatement, ReadReadQuery_0);
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * Same as ReadReadChecking, but FOR UPDATE also locks the row with that key.
	 */
	public void ReadReadCheckingForUpdate(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{		preparedStatement = prepareStatement(conx, ReadReadForUpdateQuery_0);
		    
		    
		    Long timeReportGenerated2 = (Long)record.get(0);
		    
		    if(timeReportGenerated2 != null) {
		    	preparedStatement.setLong(1, timeReportGenerated2.longValue());
		    } else {
		    	preparedStatement.setNull(1, Types.BIGINT);
		    }
		    
		    
executeQuery(conx, preparedStatement, ReadReadForUpdateQuery_0);
}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}

    /**
     * Fills updateTemplateList from AccountReportBeanPartialUpdateQueryHelper. The partial store
     * methods call this only while the list is still null.
     */
    private void initializeUpdateTemplates() throws ResourceException {
		 updateTemplateList =  AccountReportBeanPartialUpdateQueryHelper.getUpdateTemplates();
		

	}
	/**
	 * Asks template 0 for SQL covering only the flagged fields. When nativeQuery returns null,
	 * nothing is prepared or executed and the method returns quietly.
	 */
	public void PartialStore(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{
		    boolean changedFields[] = spec.getChangedFieldsIndexes();
		    if (updateTemplateList == null) initializeUpdateTemplates();

		    String query =  ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFields);
		    if (query != null) {
			preparedStatement = prepareStatement(conx, query);
			// Placeholders are numbered as fields are bound. With flag 0 set, the balance takes 1
			// and the key takes 2; with it clear, the key takes 1.
			int index = 1;
			    
			// Flag 0 corresponds to the balance, record index 0. The key is never optional, since
			// it is always bound after the changed fields.
			if(changedFields[0]){
		    		
			    Double totalBalance1 = (Double)record.get(0);
			    
			    if(totalBalance1 != null) {
			    	preparedStatement.setDouble(index, totalBalance1.doubleValue());
			    } else {
			    	preparedStatement.setNull(index, Types.DOUBLE);
			    }
			    index++;
			}
			    
			    
			Long timeReportGenerated2 = (Long)record.get(1);
			    
			// The key is bound without a null check. A null key throws NullPointerException, which
			// the SQLException handler does not catch, though finally still returns the statement.
			preparedStatement.setLong(index, timeReportGenerated2.longValue());
			index++;
			    
			    // As in Store, zero affected rows becomes a NoSuchEntityException wrapped as a
			    // ResourceException.
			    if(executeUpdate(conx, preparedStatement, query) == 0 )
		       	        throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
		    }
		}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
	/**
	 * Runs the same steps and uses the same template 0 as PartialStore. The key is bound last, and
	 * no earlier values from the spec are bound.
	 */
	public void PartialStoreUsingOCC(IndexedRecord record, Object conx, WSInteractionSpec spec) throws ResourceException
	{
		 PreparedStatement preparedStatement = null;
try{
		    boolean changedFields[] = spec.getChangedFieldsIndexes();
		    if (updateTemplateList == null) initializeUpdateTemplates();

		    String query =  ((RdbRuntimeUpdateTemplate)updateTemplateList.get(0)).nativeQuery(changedFields);
		    if (query != null) {
			preparedStatement = prepareStatement(conx, query);
			int index = 1;
			    
			// As in PartialStore, flag 0 decides whether the balance takes placeholder 1 and
			// pushes the key to 2.
			if(changedFields[0]){
		    		
			    Double totalBalance1 = (Double)record.get(0);
			    
			    if(totalBalance1 != null) {
			    	preparedStatement.setDouble(index, totalBalance1.doubleValue());
			    } else {
			    	preparedStatement.setNull(index, Types.DOUBLE);
			    }
			    index++;
			}
			    
			    
			Long timeReportGenerated2 = (Long)record.get(1);
			    
			// Same unchecked key binding as in PartialStore: a null key fails with
			// NullPointerException rather than a wrapped ResourceException.
			preparedStatement.setLong(index, timeReportGenerated2.longValue());
			index++;
			    
			    if(executeUpdate(conx, preparedStatement, query) == 0 )
		       	        throw (ResourceException)createResourceException(new NoSuchEntityException(), this.getClass());
		    }
		}catch(SQLException e){ throw (ResourceException)createResourceException(e,this.getClass());}finally{ try{if(preparedStatement != null){ returnPreparedStatement(conx, preparedStatement);}} catch(SQLException e){}}
	}
}
