/*
 * Runs the SQL for one table, cei_t_cat_eventdef, whose rows hold an event_def_name and a
 * parent_name, on behalf of a resource-adapter interaction. execute looks up the interaction's
 * function name in functionHash, built once in the constructor, and calls the matching method with
 * the input IndexedRecord and connection. Each method prepares a statement with prepareStatement
 * and binds values from fixed record slots. Writes must change at least one row or fail with a
 * wrapped NoSuchEntityException. Finders hand their ResultSet to createCCIRecord to build the
 * returned Record. The two partial-store methods also share updateTemplateList, which is loaded on
 * first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.INFORMIX_V94_1.RdbRuntimeUpdateTemplate;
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

public class EventDefinitionStoreBeanFunctionSet_6a4aa853 extends WSResourceAdapterBase implements DataAccessFunctionSet{

  /**
   * Maps each function name accepted by execute to the case number of its switch; only the
   * constructor writes it and only execute reads it.
   */
  private HashMap functionHash;


  /**
   * Parameter 1 takes the name from record slot 0 and parameter 2 takes the parent name from slot
   * 2.
   */
  private static String CreateQuery_0 = "INSERT INTO " +
 "cei_t_cat_eventdef (event_def_name, parent_name) " +
 "VALUES (?, ?)";
  /* create */
  public void Create (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;

    try {        
      // Prepared inside the try so the finally block can hand the statement back even when binding
      // or execution fails; s stays null if preparation itself throws, and then nothing is
      // returned.
      s = prepareStatement(con, CreateQuery_0);
      
          String rdbValue
                      = (String)ixRec.get(0);
          // A null name is bound as SQL NULL of type VARCHAR rather than passed to setString;
          // every single-value bind in this class uses the same null branch.
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

    // Slot 2, not slot 1, supplies parent_name here; the injector fills slot 2 from the parent
    // key's name, or with null when the bean has no parent.
    rdbValue
                      = (String)ixRec.get(2);
          if(rdbValue != null) {
      s.setString(2,  rdbValue);
    } else {
      s.setNull(2, java.sql.Types.VARCHAR);
    }


              
        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int insertCount = executeUpdate(con, s, CreateQuery_0);
        if (insertCount == 0)
            throw createResourceException(new NoSuchEntityException(),
                                                           getClass());
    } catch (SQLException ex) {
      // SQL failures are wrapped in a ResourceException tagged with this class, so callers see one
      // exception type.
      throw createResourceException(ex, getClass());
    } finally {       
      // An error while returning the statement is swallowed so it cannot replace the exception
      // already leaving the try block.
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  private static String RemoveQuery_0 = "DELETE FROM " +
 "cei_t_cat_eventdef  " +
 "WHERE event_def_name = ?";
  /* remove */
  public void Remove (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;

    try {        
      // Only slot 0 is read; the injector's ejbRemove fills nothing else.
      s = prepareStatement(con, RemoveQuery_0);
      
          String rdbValue
                      = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

              
        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int insertCount = executeUpdate(con, s, RemoveQuery_0);
        if (insertCount == 0)
            throw createResourceException(new NoSuchEntityException(),
                                                           getClass());
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {       
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  /**
   * SET comes before WHERE, so Store binds the key from slot 0 to parameter 2 and the parent name
   * from slot 2 to parameter 1; for example slot 0 "Child" and slot 2 "Base" give SET parent_name
   * = 'Base' WHERE event_def_name = 'Child'.
   */
  private static String StoreQuery_0 = "UPDATE " +
 "cei_t_cat_eventdef  " +
 "SET parent_name = ? WHERE event_def_name = ?";
  /* store */
  public void Store (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;

    try {        
      s = prepareStatement(con, StoreQuery_0);
      
          String rdbValue;
    rdbValue = (String)ixRec.get(0);
    if(rdbValue != null) {
      s.setString(2,  rdbValue);
    } else {
      s.setNull(2, java.sql.Types.VARCHAR);
    }

    rdbValue = (String)ixRec.get(2);
    if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

              
        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int insertCount = executeUpdate(con, s, StoreQuery_0);
        if (insertCount == 0)
            throw createResourceException(new NoSuchEntityException(),
                                                           getClass());
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {       
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  /**
   * Same text as StoreQuery_0; the WHERE clause matches on the key alone, so no earlier column
   * values take part in the match.
   */
  private static String StoreOCCQuery_0 = "UPDATE " +
 "cei_t_cat_eventdef  " +
 "SET parent_name = ? WHERE event_def_name = ?";
  /* store using OCC*/
  public void StoreUsingOCC (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;

    try {        
      s = prepareStatement(con, StoreOCCQuery_0);
      
          String rdbValue;
    // Bound in the same crossed order as Store: slot 0 goes to the WHERE parameter and slot 2 to
    // the SET parameter.
    rdbValue = (String)ixRec.get(0);
    if(rdbValue != null) {
      s.setString(2,  rdbValue);
    } else {
      s.setNull(2, java.sql.Types.VARCHAR);
    }

    rdbValue = (String)ixRec.get(2);
    if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

              
        /*
         * The old record is fetched but not bound into the statement.
         */
        interactionSpec.getOldRecord();
        
        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int insertCount = executeUpdate(con, s, StoreOCCQuery_0);
        if (insertCount == 0)
            throw createResourceException(new NoSuchEntityException(),
                                                           getClass());
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {       
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  /**
   * Selects the definitions that have no parent; the query has no parameters, so the input record
   * is never read.
   */
  private static String findWhereParentNameIsNullQuery_0 = " select " +
 " q1.event_def_name, " +
 " q1.parent_name " +
 "from cei_t_cat_eventdef q1 " +
 "where " +
 " ( q1.parent_name IS NULL ) ";
  /* entity findWhereParentNameIsNull */
  public Record FindWhereParentNameIsNull (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    // Preparation and execution share one try that catches Throwable, so any failure, checked or
    // runtime, returns the statement before it is wrapped and rethrown.
    try {        
      s = prepareStatement(con, findWhereParentNameIsNullQuery_0);
      
        rs = executeQuery(con, s, findWhereParentNameIsNullQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    // On success the statement is not returned here; the open result set, which is read through
    // that statement, goes to createCCIRecord to build the output Record.
    return createCCIRecord(con, rs);
  }

  /**
   * Same selection as findWhereParentNameIsNullQuery_0 plus FOR UPDATE, which asks the database to
   * lock the selected rows for the current transaction.
   */
  private static String findWhereParentNameIsNullForUpdateQuery_0 = " select " +
 " q1.event_def_name, " +
 " q1.parent_name " +
 "from cei_t_cat_eventdef q1 " +
 "where " +
 " ( q1.parent_name IS NULL )  for update ";
  /* entity findWhereParentNameIsNull for Update */
  public Record FindWhereParentNameIsNull444Update (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, findWhereParentNameIsNullForUpdateQuery_0);
      
        rs = executeQuery(con, s, findWhereParentNameIsNullForUpdateQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /**
   * A null key is bound as NULL, and an = comparison with NULL matches no row, so that lookup
   * yields an empty result set rather than an error.
   */
  private static String FindByPrimaryKeyQuery_0 = " SELECT " +
 "T1.event_def_name, T1.parent_name " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.event_def_name = ?";
  /* entity findByPrimaryKey */
  public Record FindByPrimaryKey (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, FindByPrimaryKeyQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        rs = executeQuery(con, s, FindByPrimaryKeyQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /**
   * FOR UPDATE variant of FindByPrimaryKeyQuery_0, locking the matched row for as long as the
   * transaction lasts.
   */
  private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT " +
 "T1.event_def_name, T1.parent_name " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.event_def_name = ? FOR UPDATE ";
  /* entity findByPrimaryKey for Update */
  public Record FindByPrimaryKey444Update (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, FindByPrimaryKeyForUpdateQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        rs = executeQuery(con, s, FindByPrimaryKeyForUpdateQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /**
   * LIKE takes a pattern in which % and _ are wildcards, and the ESCAPE clause makes a backslash
   * (written \\ in the Java literal) turn the next wildcard into a literal character; "Base%"
   * matches "BaseEvent" and "BaseAlert", while "a\_b" matches only "a_b". Rows come back sorted by
   * name in ascending order.
   */
  private static String findByNameQuery_0 = " select " +
 " q1.event_def_name, " +
 " q1.parent_name " +
 "from cei_t_cat_eventdef q1 " +
 "where " +
 " ( q1.event_def_name LIKE ? ESCAPE '\\') " +
 " order by " +
 " q1.event_def_name asc";
  /* entity findByName */
  public Record FindByName (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, findByNameQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          // The pattern is bound unchanged, so a name without wildcards works as an exact match.
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        rs = executeQuery(con, s, findByNameQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /**
   * Lists the direct children of the definition named in slot 0. A null parent name binds NULL,
   * and parent_name = NULL matches no row, so definitions without a parent are reached only
   * through FindWhereParentNameIsNull.
   */
  private static String findChildenByParentKey_LocalQuery_0 = " SELECT " +
 "T1.event_def_name, T1.parent_name " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.parent_name = ?";
  /* find children by parent key */
  public Record findChildenByParentKey_Local (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, findChildenByParentKey_LocalQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        rs = executeQuery(con, s, findChildenByParentKey_LocalQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /**
   * Locking variant of the child lookup; it selects the same rows and adds FOR UPDATE.
   */
  private static String findChildenByParentKey_LocalForUpdateQuery_0 = " SELECT " +
 "T1.event_def_name, T1.parent_name " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.parent_name = ? FOR UPDATE ";
  /* find children by parent key for Update */
  public Record findChildenByParentKey_Local444Update (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    ResultSet rs = null;
    try {        
      s = prepareStatement(con, findChildenByParentKey_LocalForUpdateQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        rs = executeQuery(con, s, findChildenByParentKey_LocalForUpdateQuery_0);
    } catch (Throwable ex) {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex0) {
      }
      throw createResourceException(ex, getClass());
    }

    return createCCIRecord(con, rs);
  }

  /*  constructor  */
  public EventDefinitionStoreBeanFunctionSet_6a4aa853 () {
    // Each Integer must equal a case label in execute. A name added here needs a matching case
    // there, and names, including the 444Update suffix, must equal what getFunctionName returns
    // exactly.
    functionHash = new HashMap(15);
    Integer i0 = new Integer(0);
    Integer i1 = new Integer(1);
    Integer i2 = new Integer(2);
    Integer i3 = new Integer(3);
    Integer i4 = new Integer(4);
    Integer i5 = new Integer(5);
    Integer i6 = new Integer(6);
    Integer i7 = new Integer(7);
    Integer i8 = new Integer(8);
    Integer i9 = new Integer(9);
    Integer i10 = new Integer(10);
    Integer i11 = new Integer(11);
    Integer i12 = new Integer(12);
    Integer i13 = new Integer(13);
    Integer i14 = new Integer(14);
    functionHash.put("Create",i0);
    functionHash.put("Remove",i1);
    functionHash.put("Store",i2);
    functionHash.put("StoreUsingOCC",i3);
    functionHash.put("FindWhereParentNameIsNull",i4);
    functionHash.put("FindWhereParentNameIsNull444Update",i5);
    functionHash.put("FindByPrimaryKey",i6);
    functionHash.put("FindByPrimaryKey444Update",i7);
    functionHash.put("FindByName",i8);
    functionHash.put("findChildenByParentKey_Local",i9);
    functionHash.put("findChildenByParentKey_Local444Update",i10);
    functionHash.put("ReadReadChecking",i11);
    functionHash.put("ReadReadCheckingForUpdate",i12);
    functionHash.put("PartialStore",i13);
    functionHash.put("PartialStoreUsingOCC",i14);
  }
  
  /*  methodControl method for finding the "command"  */
  public Record execute(WSInteractionSpec interactionSpec, IndexedRecord ixRec, Object con)
          throws ResourceException
  {
    // Stays null for the write and check functions (cases 0 to 3 and 11 to 14); only the finder
    // cases 4 to 10 assign a Record.
    Record outputRec = null;

    // The name must be one of the fifteen keys registered in the constructor, because the
    // looked-up Integer is unboxed without a null check.
    String function = interactionSpec.getFunctionName();
    
    switch (((Integer)functionHash.get(function)).intValue()) {
    case 0:
      Create(ixRec,con,interactionSpec);
      break;
    case 1:
      Remove(ixRec,con,interactionSpec);
      break;
    case 2:
      Store(ixRec,con,interactionSpec);
      break;
    case 3:
      StoreUsingOCC(ixRec,con,interactionSpec);
      break;
    case 4:
      outputRec = FindWhereParentNameIsNull(ixRec,con,interactionSpec);
      break;
    case 5:
      outputRec = FindWhereParentNameIsNull444Update(ixRec,con,interactionSpec);
      break;
    case 6:
      outputRec =  FindByPrimaryKey(ixRec,con,interactionSpec);
      break;
    case 7:
      outputRec =  FindByPrimaryKey444Update(ixRec,con,interactionSpec);
      break;
    case 8:
      outputRec =  FindByName(ixRec,con,interactionSpec);
      break;
    case 9:
      outputRec =  findChildenByParentKey_Local(ixRec,con,interactionSpec);
      break;
    case 10:
      outputRec =  findChildenByParentKey_Local444Update(ixRec,con,interactionSpec);
      break;
    case 11:
      ReadReadChecking(ixRec,con,interactionSpec);
      break;
    case 12:
      ReadReadCheckingForUpdate(ixRec,con,interactionSpec);
      break;
    case 13:
      PartialStore(ixRec,con,interactionSpec);
      break;
    case 14:
      PartialStoreUsingOCC(ixRec,con,interactionSpec);
      break;
    }
    // Write operations report failures only by throwing ResourceException; the null returned for
    // them carries no status.
    return outputRec;
  }


  /**
   * Selects a constant 1 instead of any column, since nothing is read from the result.
   */
  private static String ReadReadQuery_0 = " SELECT " +
 "1 " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.event_def_name = ?";
  /* read checking */
  public void ReadReadChecking (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    try {        
      s = prepareStatement(con, ReadReadQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        // The result set is ignored, so a key with no row raises nothing here; only an
        // SQLException is reported. This method catches SQLException alone, unlike the finders,
        // which catch Throwable.
        executeQuery(con, s, ReadReadQuery_0);
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {       
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  /**
   * FOR UPDATE makes this check also lock the matched row for the current transaction.
   */
  private static String ReadReadForUpdateQuery_0 = " SELECT " +
 "1 " +
 "FROM cei_t_cat_eventdef  T1 " +
 "WHERE T1.event_def_name = ? FOR UPDATE ";
  /* read checking for update */
  public void ReadReadCheckingForUpdate (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException
  {
    PreparedStatement s = null;
    try {        
      s = prepareStatement(con, ReadReadForUpdateQuery_0);
      
          String rdbValue
                = (String)ixRec.get(0);
          if(rdbValue != null) {
      s.setString(1,  rdbValue);
    } else {
      s.setNull(1, java.sql.Types.VARCHAR);
    }

        executeQuery(con, s, ReadReadForUpdateQuery_0);
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {       
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  // holds updatable template list for the current pregenerated ejb.
  private List updateTemplateList = null;

  /**
   * Method to create the update templates for the ejb.
   */
  private void initializeUpdateTemplates() throws ResourceException {
    // get a list of RdbRuntimeUpdateTemplate objects.
    updateTemplateList  = EventDefinitionStoreBeanPartialUpdateQueryHelper.getUpdateTemplates();
  }

  /* partial store */
  public void PartialStore (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException {
    PreparedStatement s = null;
    try {
      // Get the dirty fields 
      boolean[] fields = interactionSpec.getChangedFieldsIndexes();
      // create the template list on first use.
      if (updateTemplateList == null) {
        // The template list is loaded once from the helper and shared with PartialStoreUsingOCC;
        // both use only the template at index 0, whose nativeQuery builds SQL for the changed
        // fields.
        initializeUpdateTemplates();
      }
      // get a partial update template
      final String updateTemplate = ( (RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(fields);
      // if not null, there was something dirty
      if (updateTemplate != null) {
        // get a prepared statement.
        s = prepareStatement(con, updateTemplate);
        // index into prepared statement.
        int pscounter = 1; 

            // Binding follows the generated template: parent_name first when it changed, then the
            // key last. pscounter advances only for values actually bound; with fields[1] true,
            // parent_name takes parameter 1 and event_def_name parameter 2.
            String rdbValue;
      // bind parent_name only if it changed
      if( fields[ 1 ] )
      {
        // Partial stores read parent_name from slot 1, which ejbPartialStore sets when the bean's
        // field 1 is dirty, whereas Create and Store read slot 2.
        rdbValue = (String)ixRec.get(1);
        if(rdbValue != null) {
          s.setString(pscounter,  rdbValue);
        } else {
          s.setNull(pscounter,java.sql.Types.VARCHAR);
        }
        pscounter++;
      }

  rdbValue = (String)ixRec.get(0);
      // The key from slot 0 always closes the parameter list and is bound with setString, with no
      // null branch.
      s.setString(pscounter,  rdbValue );
      pscounter++;
        
         
        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int updateCount=executeUpdate(con, s, updateTemplate);
        // Reached only when a template was produced; when nothing is dirty no SQL runs, s stays
        // null and the method returns normally.
        if (updateCount == 0)
            throw createResourceException(new NoSuchEntityException(), getClass());

      } // if (updateTemplate != null)  (i.e., any non key attribute changed)        
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }

  /* partial store using OCC */
  public void PartialStoreUsingOCC (IndexedRecord ixRec, Object con, WSInteractionSpec interactionSpec)
          throws ResourceException {
    // Uses the same template, binding order and zero-row rule as PartialStore; nothing from the
    // interaction spec besides the changed-field array is used.
    PreparedStatement s = null;
    try {
      // Get the dirty fields 
      boolean[] fields = interactionSpec.getChangedFieldsIndexes();
      // create the template list on first use.
      if (updateTemplateList == null) {
        initializeUpdateTemplates();
      }
       // get a partial update template
       final String updateTemplate = ( (RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(fields);
      // if not null, there was something dirty
      if (updateTemplate != null) {
        // get a prepared statement.
        s = prepareStatement(con, updateTemplate);
        // index into prepared statement.
        int pscounter = 1; 

            String rdbValue;
      // bind parent_name only if it changed
      if( fields[ 1 ] )
      {
        // Slot 1 again supplies parent_name, bound only when field 1 is marked changed.
        rdbValue = (String)ixRec.get(1);
        if(rdbValue != null) {
          s.setString(pscounter,  rdbValue);
        } else {
          s.setNull(pscounter,java.sql.Types.VARCHAR);
        }
        pscounter++;
      }

  // The key is the last parameter, whether or not parent_name was bound before it.
  rdbValue = (String)ixRec.get(0);
      s.setString(pscounter,  rdbValue);
      pscounter++;
        

        /*
         * Uses the "executeUpdate" method, and throws a NoSuchEntityException for 0 rows updated  
         */
        int updateCount=executeUpdate(con, s, updateTemplate);
        if (updateCount == 0)
            throw createResourceException(new NoSuchEntityException(), getClass());

      } // if (updateTemplate != null)  (i.e., any non key attribute changed)        
    } catch (SQLException ex) {
      throw createResourceException(ex, getClass());
    } finally {
      try {
        if (s != null) {
          returnPreparedStatement(con, s);
        }
      } catch (SQLException ex) {
      }
    }
  }
}
