/*
 * Runs the SQL behind the EventDefinitionStore entity's persistence functions against table
 * cei_t_cat_eventdef on SQL Server. Callers enter through execute, which maps the interaction
 * spec's function name to a number via functionHash and dispatches to the matching method with the
 * input record and connection. Each method binds values from fixed record slots into a prepared
 * statement obtained from the inherited adapter methods, runs it, and converts SQLExceptions into
 * ResourceExceptions. Write functions return their statement before finishing, finders pass their
 * result set to createCCIRecord, and the partial stores build their SQL from update templates
 * loaded once and then reused.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V2005_1.RdbRuntimeUpdateTemplate;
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
 * Data access function set for enterprise bean (EventDefinitionStoreBean).
 */
public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase  implements DataAccessFunctionSet
{
  /**
   * Maps function names to the case numbers of execute's switch; filled in the constructor and
   * only read afterwards.
   */
  private HashMap functionHash;
  private static String CreateQuery_0 = "INSERT INTO cei_t_cat_eventdef (event_def_name, parent_name) VALUES (?, ?)"; 
  private static String RemoveQuery_0 = "DELETE FROM cei_t_cat_eventdef  WHERE event_def_name = ?"; 
  /**
   * Parent name is placeholder 1 and the key is placeholder 2, so Store binds its record slots in
   * the reverse of record order.
   */
  private static String StoreQuery_0 = "UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?"; 
  private static String StoreOCCQuery_0 = "UPDATE cei_t_cat_eventdef  SET parent_name = ? WHERE event_def_name = ?"; 
  private static String findWhereParentNameIsNullQuery_0 = " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.parent_name IS NULL ) "; 
  /**
   * SQL Server's UPDLOCK and ROWLOCK hints take row-level update locks on the rows read, held to
   * the end of the transaction; each ForUpdate query differs from its plain counterpart only by
   * this hint.
   */
  private static String findWhereParentNameIsNullForUpdateQuery_0 = " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 WITH (UPDLOCK,ROWLOCK) where  ( q1.parent_name IS NULL ) ";
  private static String FindByPrimaryKeyQuery_0 = " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?"; 
  private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.event_def_name = ?";
  /**
   * The bound name is a LIKE pattern with a single backslash as escape character: "cat.%" matches
   * every name starting with "cat.", "a\_b" matches only the literal "a_b"; rows come back sorted
   * by name ascending.
   */
  private static String findByNameQuery_0 = " select  q1.event_def_name,  q1.parent_name from cei_t_cat_eventdef q1 where  ( q1.event_def_name LIKE ? ESCAPE '\\')  order by  q1.event_def_name asc"; 
  /**
   * Comparing with a bound NULL by = matches no row under SQL null rules, so definitions without a
   * parent are not returned here; the IS NULL query covers them.
   */
  private static String findChildenByParentKey_LocalQuery_0 = " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WHERE T1.parent_name = ?"; 
  private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT T1.event_def_name, T1.parent_name FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.parent_name = ?";
  /**
   * Selects a constant instead of columns; the callers below discard the result set.
   */
  private static String ReadReadQuery_0 = " SELECT 1 FROM cei_t_cat_eventdef  T1 WHERE T1.event_def_name = ?"; 
  private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM cei_t_cat_eventdef  T1 WITH (UPDLOCK,ROWLOCK)  WHERE T1.event_def_name = ?";

  // Create CCI Function – Input Record Signature (name, parentName, parentKey_name)
  public void Create(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, CreateQuery_0);
      // name
      String name = (String) pKey.get(0);
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      // parentName
      String parentName = (String) pKey.get(2);
      // parent_name is filled from slot 2, the parent key's name in the injector's layout, not
      // from slot 1; null stores NULL, making the row one that FindWhereParentNameIsNull returns.
      if(parentName != null)
        stmt.setString(2, parentName); 
      else
        stmt.setNull(2, java.sql.Types.VARCHAR);
      int count = executeUpdate(con, stmt, CreateQuery_0);
      
      // An insert reporting zero rows is surfaced as a wrapped NoSuchEntityException, the same
      // signal the update and delete functions give for a missing row.
      if(count == 0)
        throw createResourceException (new NoSuchEntityException(), this.getClass());
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       // The statement is handed back on every path; an SQLException raised while returning it is
       // swallowed so the method's own result or exception stands.
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  // Remove CCI Function – Input Record Signature (name)
  public void Remove(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, RemoveQuery_0);
      // name
      String name = (String) pKey.get(0);
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      int count = executeUpdate(con, stmt, RemoveQuery_0);
      
      // Zero deleted rows means no row had this name, reported as a wrapped NoSuchEntityException.
      if(count == 0)
        throw createResourceException (new NoSuchEntityException(), this.getClass());
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  // Store CCI Function – Input Record Signature (name, parentName, parentKey_name)
  public void Store(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, StoreQuery_0);
      // name
      String name = (String) pKey.get(0);
      // Binding follows the SQL's placeholder order rather than the record's: the name goes to the
      // WHERE placeholder 2, and the parent name from slot 2 to the SET placeholder 1.
      if(name != null)
        stmt.setString(2, name); 
      else
        stmt.setNull(2, java.sql.Types.VARCHAR);
      // parentName
      String parentName = (String) pKey.get(2);
      if(parentName != null)
        stmt.setString(1, parentName); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      int count = executeUpdate(con, stmt, StoreQuery_0);
      
      if(count == 0)
        throw createResourceException (new NoSuchEntityException(), this.getClass());
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  // StoreUsingOCC CCI Function – Input Record Signature (name, parentName, parentKey_name)
  public void StoreUsingOCC(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, StoreOCCQuery_0);
      // name
      String name = (String) pKey.get(0);
      // Binds exactly as Store does and runs the same UPDATE text, so the WHERE clause matches on
      // the name alone.
      if(name != null)
        stmt.setString(2, name); 
      else
        stmt.setNull(2, java.sql.Types.VARCHAR);
      // parentName
      String parentName = (String) pKey.get(2);
      if(parentName != null)
        stmt.setString(1, parentName); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      spec.getOldRecord();
      int count = executeUpdate(con, stmt, StoreOCCQuery_0);
      
      if(count == 0)
        throw createResourceException (new NoSuchEntityException(), this.getClass());
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  // FindWhereParentNameIsNull CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record FindWhereParentNameIsNull(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      // The query takes no parameters, so the input record is not read; every row with a NULL
      // parent_name is returned.
      stmt = prepareStatement(con, findWhereParentNameIsNullQuery_0);
      rs = executeQuery(con, stmt, findWhereParentNameIsNullQuery_0);
      
    } catch (Throwable e){ 
       // the statement stays open on success for the returned record
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      // Catching Throwable means runtime errors also release the statement before being wrapped as
      // a ResourceException.
      throw createResourceException (e, this.getClass());
    }
    // Reached only when the query ran; the result set is converted into the returned record.
    return createCCIRecord(con, rs);
    
  }

  // FindWhereParentNameIsNull444Update CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record FindWhereParentNameIsNull444Update(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, findWhereParentNameIsNullForUpdateQuery_0);
      // Same rows as FindWhereParentNameIsNull, but each row read is update-locked by the query's
      // hints.
      rs = executeQuery(con, stmt, findWhereParentNameIsNullForUpdateQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  // FindByPrimaryKey CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record FindByPrimaryKey(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, FindByPrimaryKeyQuery_0);
      // name
      String name = (String) pKey.get(0);
      // Slot 0 holds the key name; a null binds NULL, which the = comparison never matches, giving
      // an empty result.
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      rs = executeQuery(con, stmt, FindByPrimaryKeyQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  // FindByPrimaryKey444Update CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record FindByPrimaryKey444Update(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, FindByPrimaryKeyForUpdateQuery_0);
      // name
      String name = (String) pKey.get(0);
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      rs = executeQuery(con, stmt, FindByPrimaryKeyForUpdateQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  // FindByName CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record FindByName(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, findByNameQuery_0);
      // name
      String name = (String) pKey.get(0);
      // The name is bound unchanged, so any % or _ it contains acts as a wildcard unless preceded
      // by a backslash.
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      rs = executeQuery(con, stmt, findByNameQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  // findChildenByParentKey_Local CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record findChildenByParentKey_Local(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, findChildenByParentKey_LocalQuery_0);
      // parentName
      String parentName = (String) pKey.get(0);
      // Slot 0 here carries the parent's name, set by the injector from the parent key, not the
      // definition's own name.
      if(parentName != null)
        stmt.setString(1, parentName); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      rs = executeQuery(con, stmt, findChildenByParentKey_LocalQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  // findChildenByParentKey_Local444Update CCI Function –  Input and Output Record Signature (name, parentName, parentKey_name)
  public Record findChildenByParentKey_Local444Update(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{
      stmt = prepareStatement(con, findChildenByParentKey_LocalForUpdateQuery_0);
      // parentName
      String parentName = (String) pKey.get(0);
      if(parentName != null)
        stmt.setString(1, parentName); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      // Same as findChildenByParentKey_Local, with every child row read update-locked until the
      // transaction ends.
      rs = executeQuery(con, stmt, findChildenByParentKey_LocalForUpdateQuery_0);
      
    } catch (Throwable e){ 
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e1){}
      throw createResourceException (e, this.getClass());
    }
    return createCCIRecord(con, rs);
    
  }

  /**
   * Constructor intializes hashmap of function names for fast execution
   */
  public EventDefinitionStoreBeanFunctionSet_6a4aa853(){
    // Numbers 0 to 14 must match the case labels in execute; a new function needs an entry here
    // and a case there.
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

  /**
   * execute method for accesor interfaces per entity bean
   */
  public Record execute(WSInteractionSpec spec, IndexedRecord record, Object con) throws ResourceException{
    String functionName = spec.getFunctionName();
    Record outputRecord = null;
    // A function name missing from the map makes get return null, and intValue then throws
    // NullPointerException instead of a ResourceException.
    switch(((Integer)functionHash.get(functionName)).intValue())
    {
      // Write and check functions leave outputRecord null, so their callers get null back.
      case 0: Create(record, con, spec);//func
    	break;
    	
      case 1: Remove(record, con, spec);//func
    	break;
    	
      case 2: Store(record, con, spec);//func
    	break;
    	
      case 3: StoreUsingOCC(record, con, spec);//func
    	break;
    	
      case 4: outputRecord = FindWhereParentNameIsNull(record, con, spec);//func
    	break;
    	
      case 5: outputRecord = FindWhereParentNameIsNull444Update(record, con, spec);//func
    	break;
    	
      case 6: outputRecord = FindByPrimaryKey(record, con, spec);//func
    	break;
    	
      case 7: outputRecord = FindByPrimaryKey444Update(record, con, spec);//func
    	break;
    	
      case 8: outputRecord = FindByName(record, con, spec);//func
    	break;
    	
      case 9: outputRecord = findChildenByParentKey_Local(record, con, spec);//func
    	break;
    	
      case 10: outputRecord = findChildenByParentKey_Local444Update(record, con, spec);//func
    	break;
    	
      case 11: ReadReadChecking(record, con, spec);
            // No output
    	break;
    	
      case 12: ReadReadCheckingForUpdate(record, con, spec);
            // No output
    	break;
		case 13:
    		PartialStore(record, con, spec);
    		break;
    		
		case 14: PartialStoreUsingOCC(record, con, spec);
		break;
    	
    	default:
    }
    return outputRecord;
  }

  /**
   * Runs SELECT 1 on the key's row and discards the result set, so an absent row raises nothing;
   * only SQL failures surface as ResourceExceptions.
   */
  public void ReadReadChecking(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, ReadReadQuery_0);
      // name
      String name = (String) pKey.get(0);
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      executeQuery(con, stmt, ReadReadQuery_0);
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  /**
   * Same check with update locks; those last until the transaction ends, regardless of the
   * statement being returned in finally.
   */
  public void ReadReadCheckingForUpdate(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException{
    
    
    PreparedStatement stmt = null;
    try{
      stmt = prepareStatement(con, ReadReadForUpdateQuery_0);
      // name
      String name = (String) pKey.get(0);
      if(name != null)
        stmt.setString(1, name); 
      else
        stmt.setNull(1, java.sql.Types.VARCHAR);
      executeQuery(con, stmt, ReadReadForUpdateQuery_0);
      
    } catch (SQLException e){ 
      throw createResourceException (e, this.getClass());
    }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }
  //UpdateTemplates
  private List updateTemplateList = null;
  
  /**
   * Called on the first partial store and kept for the instance's lifetime; only element 0 of the
   * list is used below.
   */
  private void initializeUpdateTemplates() throws ResourceException{
  	updateTemplateList = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
  }

  /**
   * Update only the changed fields of the bean instance's row.
   */
  public void PartialStore(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException {
    

    PreparedStatement stmt = null;
    try {
    	// One flag per bean field; index 1 is read below as the parentName flag.
    	boolean[] changedFieldsIndexes = spec.getChangedFieldsIndexes();
		if (updateTemplateList == null){
			initializeUpdateTemplates();
		}
		RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate)updateTemplateList.get(0);
		// The template builds an UPDATE covering just the flagged fields; a null result means
		// nothing to write, and the method returns without touching the database.
		String sqlString = template.nativeQuery(changedFieldsIndexes);
		if (sqlString != null){
			stmt = prepareStatement(con, sqlString);
			int parameterIndex = 1;
			// Placeholders are numbered as they appear: with parentName changed, parent name is 1
			// and the key 2; otherwise the key is 1. Unlike Store, the parent value comes from
			// slot 1.
			if (changedFieldsIndexes[1]){
			  Object obj = pKey.get(1);
			  if(obj != null)
			    stmt.setString(parameterIndex++, (String)obj);
			  else 
			    stmt.setNull(parameterIndex++, java.sql.Types.VARCHAR);
			}
			// The name is bound last, as the WHERE value.
			stmt.setString(parameterIndex++, (String)pKey.get(0));
			int count = executeUpdate(con, stmt, sqlString);
			// Zero updated rows means the key's row is gone, reported as a wrapped
			// NoSuchEntityException.
			if(count == 0)
			   throw createResourceException (new NoSuchEntityException(), this.getClass());
		}
     } catch (SQLException e){ 
		   throw createResourceException (e, this.getClass());
     }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }

  /**
   * Update only the changed fields of the bean instance's row
   * (optimistic concurrency entry point).
   */
  public void PartialStoreUsingOCC(IndexedRecord pKey, Object con, WSInteractionSpec spec) throws ResourceException {
    


    PreparedStatement stmt = null;
    try {
		// Mirrors PartialStore step for step, including the shared template list and the
		// placeholder order.
		boolean[] changedFieldsIndexes = spec.getChangedFieldsIndexes();
		if (updateTemplateList == null){
			initializeUpdateTemplates();
		}
		RdbRuntimeUpdateTemplate template = (RdbRuntimeUpdateTemplate)updateTemplateList.get(0);
		String sqlString = template.nativeQuery(changedFieldsIndexes);
		if (sqlString != null){
			stmt = prepareStatement(con, sqlString);
			int parameterIndex = 1;
			if (changedFieldsIndexes[1]){
			  Object obj = pKey.get(1);
			  if(obj != null)
				stmt.setString(parameterIndex++, (String)obj);
			  else
				stmt.setNull(parameterIndex++, java.sql.Types.VARCHAR);
			}
			stmt.setString(parameterIndex++, (String)pKey.get(0));
			int count = executeUpdate(con, stmt, sqlString);
			if(count == 0)
			  throw createResourceException (new NoSuchEntityException(), this.getClass());
		}
     } catch (SQLException e){ 
       throw createResourceException (e, this.getClass());
     }finally {
       try {
         if(stmt != null)
           returnPreparedStatement(con, stmt);
       } catch(SQLException e){}
     }
     
    
  }
}
