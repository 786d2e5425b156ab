/*
 * Maps the table CEI_T_CAT_EXT2CATMAP onto record-based data-access functions; each row holds a
 * GUID, an extension name and an event source category. A caller passes a WSInteractionSpec that
 * names a function, an IndexedRecord of inputs and a connection object. execute looks the name up
 * in functionHash and dispatches to the matching method. Each method prepares one SQL statement,
 * binds record values by position (nulls as VARCHAR nulls), runs it through the inherited helpers
 * and wraps SQL failures in ResourceException. Write methods check the affected row count, finders
 * hand their result set to createCCIRecord, and the partial stores build their UPDATE from a
 * template list loaded on first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBAS400_V53_1.RdbRuntimeUpdateTemplate;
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
 * Keeps two pieces of instance state: functionHash, filled once in the constructor, and
 * updateTemplateList, which the partial-store methods load on first use and then reuse.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc extends WSResourceAdapterBase implements DataAccessFunctionSet {
   /**
    * Maps each function name accepted by execute to a case number from 0 through 14; it is filled
    * with exactly 15 entries in the constructor and only read afterwards.
    */
   private HashMap functionHash;
   /**
    * Bind order for the insert is GUID, extension name, category, which matches record indexes 0,
    * 1 and 2 as Create reads them.
    */
   private static String CreateQuery_0 = "INSERT INTO CEI_T_CAT_EXT2CATMAP (GUID, CBE_EXTENSION_NAME, EVENT_SOURCE_CAT) VALUES (?, ?, ?)";
   private static String RemoveQuery_0 = "DELETE FROM CEI_T_CAT_EXT2CATMAP  WHERE GUID = ?";
   /**
    * The key placeholder comes last in this UPDATE, so the store methods bind record index 0 to
    * parameter 3 and record indexes 1 and 2 to parameters 1 and 2.
    */
   private static String StoreQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
   /**
    * Same text as StoreQuery_0, so Store and StoreUsingOCC send an identical UPDATE to the
    * database.
    */
   private static String StoreOCCQuery_0 = "UPDATE CEI_T_CAT_EXT2CATMAP  SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? WHERE GUID = ?";
   private static String findByCbeExtensionNameQuery_0 = " select  q1.\"GUID\",  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  order by  q1.\"EVENT_SOURCE_CAT\" asc";
   /**
    * The Java literal '\\' becomes a single backslash in the SQL, so a caller escapes a literal %
    * or _ in a pattern with a backslash; for example the pattern a\_b matches only the text a_b,
    * while a_b also matches axb.
    */
   private static String findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0 = " select  q1.\"GUID\",  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  order by  q1.\"EVENT_SOURCE_CAT\" asc,  q1.\"CBE_EXTENSION_NAME\" asc";
   /**
    * Every select in this class returns the same three columns in the order GUID, extension name,
    * category, so createCCIRecord sees one row shape whichever finder ran.
    */
   private static String FindByPrimaryKeyQuery_0 = " SELECT T1.GUID, T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
   /**
    * The FOR UPDATE OF clause makes the database take update locks on the matched rows for the
    * rest of the transaction; it is the only difference from FindByPrimaryKeyQuery_0.
    */
   private static String FindByPrimaryKeyForUpdateQuery_0 = " SELECT T1.GUID, T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE  OF CBE_EXTENSION_NAME";
   /**
    * Has no ORDER BY, so the order of returned rows is left to the database.
    */
   private static String findByCbeExtensionNameAndEventSourceCategoryQuery_0 = " select  q1.\"GUID\",  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?) ";
   private static String findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0 = " select  q1.\"GUID\",  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  for update of \"CBE_EXTENSION_NAME\"";
   private static String findByEventSourceCategoryQuery_0 = " select  q1.\"GUID\",  q1.\"CBE_EXTENSION_NAME\",  q1.\"EVENT_SOURCE_CAT\" from CEI_T_CAT_EXT2CATMAP q1 where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  order by  q1.\"CBE_EXTENSION_NAME\" asc";
   /**
    * Returns a constant 1 for each matching row; the read checks only run the query and never look
    * at the column values.
    */
   private static String ReadReadQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ?";
   private static String ReadReadForUpdateQuery_0 = " SELECT 1 FROM CEI_T_CAT_EXT2CATMAP  T1 WHERE T1.GUID = ? FOR UPDATE  OF CBE_EXTENSION_NAME";
   /**
    * Stays null until the first PartialStore or PartialStoreUsingOCC call loads it; later calls
    * reuse the same list.
    */
   private List updateTemplateList = null;

   /**
    * Inserts one row from record indexes 0 to 2. A row count of 0 is reported as a
    * NoSuchEntityException wrapped in a ResourceException, and any SQLException is wrapped the
    * same way.
    */
   public void Create(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         // The statement is prepared through the inherited prepareStatement, and the finally block
         // below hands it back with returnPreparedStatement whether the insert succeeded or threw.
         preparedStatement = this.prepareStatement(con, CreateQuery_0);
         String indexedRecPKUid = (String)record.get(0);
         // A null key is bound as an SQL NULL of type VARCHAR rather than through setString; every
         // bind in the write methods and finders follows the same null rule.
         if (indexedRecPKUid != null) {
            preparedStatement.setString(1, indexedRecPKUid);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String indexedRecCbeExtensionName = (String)record.get(1);
         if (indexedRecCbeExtensionName != null) {
            preparedStatement.setString(2, indexedRecCbeExtensionName);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         String indexedRecEventSourceCategory = (String)record.get(2);
         if (indexedRecEventSourceCategory != null) {
            preparedStatement.setString(3, indexedRecEventSourceCategory);
         } else {
            preparedStatement.setNull(3, Types.VARCHAR);
         }

         int rowCount = this.executeUpdate(con, preparedStatement, CreateQuery_0);
         if (rowCount == 0) {
            throw this.createResourceException(new NoSuchEntityException(), this.getClass());
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Deletes the rows whose GUID equals record index 0. With a null key the WHERE clause compares
    * GUID = NULL, which matches no row under SQL rules, so rowCount is 0 and the caller gets a
    * NoSuchEntityException.
    */
   public void Remove(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         preparedStatement = this.prepareStatement(con, RemoveQuery_0);
         String indexedRecPKUid = (String)record.get(0);
         if (indexedRecPKUid != null) {
            preparedStatement.setString(1, indexedRecPKUid);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         int rowCount = this.executeUpdate(con, preparedStatement, RemoveQuery_0);
         if (rowCount == 0) {
            throw this.createResourceException(new NoSuchEntityException(), this.getClass());
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Rewrites both non-key columns of the row matched by record index 0, even if only one of them
    * changed; PartialStore is the path that sets only the flagged columns.
    */
   public void Store(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         preparedStatement = this.prepareStatement(con, StoreQuery_0);
         String updateIA_Uid = (String)record.get(0);
         if (updateIA_Uid != null) {
            // Parameter 3 is the WHERE GUID placeholder, so the key is bound last in SQL order
            // although it is read first from the record. Binding it to parameter 1 instead would
            // write the key into CBE_EXTENSION_NAME.
            preparedStatement.setString(3, updateIA_Uid);
         } else {
            preparedStatement.setNull(3, Types.VARCHAR);
         }

         String updateIA_CbeExtensionName = (String)record.get(1);
         if (updateIA_CbeExtensionName != null) {
            preparedStatement.setString(1, updateIA_CbeExtensionName);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String updateIA_EventSourceCategory = (String)record.get(2);
         if (updateIA_EventSourceCategory != null) {
            preparedStatement.setString(2, updateIA_EventSourceCategory);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         int rowCount = this.executeUpdate(con, preparedStatement, StoreQuery_0);
         // Zero updated rows means no row carries this GUID, which is reported as
         // NoSuchEntityException.
         if (rowCount == 0) {
            throw this.createResourceException(new NoSuchEntityException(), this.getClass());
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Binds the same three values as Store, in the same positions, and runs the same UPDATE text,
    * with the same row-count check.
    */
   public void StoreUsingOCC(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         preparedStatement = this.prepareStatement(con, StoreOCCQuery_0);
         String updateIA_Uid = (String)record.get(0);
         if (updateIA_Uid != null) {
            preparedStatement.setString(3, updateIA_Uid);
         } else {
            preparedStatement.setNull(3, Types.VARCHAR);
         }

         String updateIA_CbeExtensionName = (String)record.get(1);
         if (updateIA_CbeExtensionName != null) {
            preparedStatement.setString(1, updateIA_CbeExtensionName);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String updateIA_EventSourceCategory = (String)record.get(2);
         if (updateIA_EventSourceCategory != null) {
            preparedStatement.setString(2, updateIA_EventSourceCategory);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         spec.getOldRecord();

         int rowCount = this.executeUpdate(con, preparedStatement, StoreOCCQuery_0);
         if (rowCount == 0) {
            throw this.createResourceException(new NoSuchEntityException(), this.getClass());
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Returns the rows whose extension name equals record index 0, sorted by category ascending. A
    * null name binds SQL NULL, and because = NULL matches nothing the resulting record holds no
    * rows.
    */
   public Record FindByCbeExtensionName(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, findByCbeExtensionNameQuery_0);
         String selectIA_CbeExtensionName = (String)record.get(0);
         if (selectIA_CbeExtensionName != null) {
            preparedStatement.setString(1, selectIA_CbeExtensionName);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, findByCbeExtensionNameQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      // On success the statement is not returned here; the open result set goes to
      // createCCIRecord, which builds the Record the caller receives.
      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Matches both columns with LIKE, using record index 0 as the extension name pattern and index
    * 1 as the category pattern, sorted by category and then extension name. For example, the
    * patterns % and app% return every row with a non-null extension name whose category starts
    * with app.
    */
   public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
         String selectIA_CbeExtensionNamePattern = (String)record.get(0);
         if (selectIA_CbeExtensionNamePattern != null) {
            preparedStatement.setString(1, selectIA_CbeExtensionNamePattern);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String selectIA_EventSourceCategoryPattern = (String)record.get(1);
         if (selectIA_EventSourceCategoryPattern != null) {
            preparedStatement.setString(2, selectIA_EventSourceCategoryPattern);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Looks up the rows whose GUID equals record index 0 without taking any row locks; failure
    * handling and the hand-off to createCCIRecord match the other finders.
    */
   public Record FindByPrimaryKey(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, FindByPrimaryKeyQuery_0);
         String selectIA_Uid = (String)record.get(0);
         if (selectIA_Uid != null) {
            preparedStatement.setString(1, selectIA_Uid);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, FindByPrimaryKeyQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Runs the same lookup as FindByPrimaryKey through FindByPrimaryKeyForUpdateQuery_0, so the
    * matched row stays locked for update within the current transaction.
    */
   public Record FindByPrimaryKey444Update(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, FindByPrimaryKeyForUpdateQuery_0);
         String selectIA_Uid = (String)record.get(0);
         if (selectIA_Uid != null) {
            preparedStatement.setString(1, selectIA_Uid);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, FindByPrimaryKeyForUpdateQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Requires exact equality on both the extension name (index 0) and the category (index 1).
    * Unlike the pattern finder, % and _ are ordinary characters here, and the result has no
    * defined order.
    */
   public Record FindByCbeExtensionNameAndEventSourceCategory(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
         String selectIA_CbeExtensionName = (String)record.get(0);
         if (selectIA_CbeExtensionName != null) {
            preparedStatement.setString(1, selectIA_CbeExtensionName);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String selectIA_EventSourceCategory = (String)record.get(1);
         if (selectIA_EventSourceCategory != null) {
            preparedStatement.setString(2, selectIA_EventSourceCategory);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Runs the same exact-match query as FindByCbeExtensionNameAndEventSourceCategory with a FOR
    * UPDATE OF clause added, so the matched rows are locked until the transaction ends.
    */
   public Record FindByCbeExtensionNameAndEventSourceCategory444Update(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
         String selectIA_CbeExtensionName = (String)record.get(0);
         if (selectIA_CbeExtensionName != null) {
            preparedStatement.setString(1, selectIA_CbeExtensionName);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         String selectIA_EventSourceCategory = (String)record.get(1);
         if (selectIA_EventSourceCategory != null) {
            preparedStatement.setString(2, selectIA_EventSourceCategory);
         } else {
            preparedStatement.setNull(2, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Returns the rows whose category equals record index 0, sorted by extension name ascending.
    */
   public Record FindByEventSourceCategory(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;
      ResultSet resultSet = null;

      ResultSet queryResult;
      try {
         preparedStatement = this.prepareStatement(con, findByEventSourceCategoryQuery_0);
         String selectIA_EventSourceCategory = (String)record.get(0);
         if (selectIA_EventSourceCategory != null) {
            preparedStatement.setString(1, selectIA_EventSourceCategory);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         resultSet = this.executeQuery(con, preparedStatement, findByEventSourceCategoryQuery_0);
         queryResult = resultSet;
      } catch (Throwable caught) {
         Throwable ex = caught;

         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

         throw this.createResourceException(ex, this.getClass());
      }

      return this.createCCIRecord(con, queryResult);
   }

   /**
    * Registers all 15 function names with their case numbers; the initial capacity of 15 only
    * sizes the HashMap and does not limit it.
    */
   public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc() {
      this.functionHash = new HashMap(15);
      this.functionHash.put("Create", new Integer(0));
      this.functionHash.put("Remove", new Integer(1));
      this.functionHash.put("Store", new Integer(2));
      this.functionHash.put("StoreUsingOCC", new Integer(3));
      this.functionHash.put("FindByCbeExtensionName", new Integer(4));
      this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns", new Integer(5));
      this.functionHash.put("FindByPrimaryKey", new Integer(6));
      this.functionHash.put("FindByPrimaryKey444Update", new Integer(7));
      this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategory", new Integer(8));
      this.functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update", new Integer(9));
      this.functionHash.put("FindByEventSourceCategory", new Integer(10));
      this.functionHash.put("ReadReadChecking", new Integer(11));
      this.functionHash.put("ReadReadCheckingForUpdate", new Integer(12));
      this.functionHash.put("PartialStore", new Integer(13));
      this.functionHash.put("PartialStoreUsingOCC", new Integer(14));
   }

   /**
    * Dispatches on spec.getFunctionName(). Only the finders set result; the write and read-check
    * functions leave it null. A name that is not a key of functionHash makes get return null, and
    * unboxing that null for the switch throws NullPointerException before any SQL runs.
    */
   public Record execute(WSInteractionSpec spec, IndexedRecord record, Object con) throws ResourceException {
      String functionName = spec.getFunctionName();
      Record result = null;
      switch ((Integer)this.functionHash.get(functionName)) {
         case 0:
            this.Create(record, con, spec);
            break;
         case 1:
            this.Remove(record, con, spec);
            break;
         case 2:
            this.Store(record, con, spec);
            break;
         case 3:
            this.StoreUsingOCC(record, con, spec);
            break;
         case 4:
            result = this.FindByCbeExtensionName(record, con, spec);
            break;
         case 5:
            result = this.FindByCbeExtensionNameAndEventSourceCategoryPatterns(record, con, spec);
            break;
         case 6:
            result = this.FindByPrimaryKey(record, con, spec);
            break;
         case 7:
            result = this.FindByPrimaryKey444Update(record, con, spec);
            break;
         case 8:
            result = this.FindByCbeExtensionNameAndEventSourceCategory(record, con, spec);
            break;
         case 9:
            result = this.FindByCbeExtensionNameAndEventSourceCategory444Update(record, con, spec);
            break;
         case 10:
            result = this.FindByEventSourceCategory(record, con, spec);
            break;
         case 11:
            this.ReadReadChecking(record, con, spec);
            break;
         case 12:
            this.ReadReadCheckingForUpdate(record, con, spec);
            break;
         case 13:
            this.PartialStore(record, con, spec);
            break;
         case 14:
            this.PartialStoreUsingOCC(record, con, spec);
            break;
         default:
            break;
      }

      return result;
   }

   /**
    * Runs SELECT 1 for the GUID in record index 0 and does not use the returned result set, so the
    * method returns normally whether or not a row exists. Only an SQL failure surfaces, as a
    * ResourceException.
    */
   public void ReadReadChecking(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         preparedStatement = this.prepareStatement(con, ReadReadQuery_0);
         String selectIA_ReadReadChecking = (String)record.get(0);
         if (selectIA_ReadReadChecking != null) {
            preparedStatement.setString(1, selectIA_ReadReadChecking);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         this.executeQuery(con, preparedStatement, ReadReadQuery_0);
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Performs the same check through the FOR UPDATE OF query, so a matching row is locked for the
    * rest of the transaction even though nothing is read from it.
    */
   public void ReadReadCheckingForUpdate(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         preparedStatement = this.prepareStatement(con, ReadReadForUpdateQuery_0);
         String selectIA_ReadReadChecking = (String)record.get(0);
         if (selectIA_ReadReadChecking != null) {
            preparedStatement.setString(1, selectIA_ReadReadChecking);
         } else {
            preparedStatement.setNull(1, Types.VARCHAR);
         }

         this.executeQuery(con, preparedStatement, ReadReadForUpdateQuery_0);
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Fetches the update templates from ExtensionToCategoryMapBeanPartialUpdateQueryHelper; the
    * partial stores call it only while updateTemplateList is still null.
    */
   private void initializeUpdateTemplates() throws ResourceException {
      this.updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
   }

   /**
    * Updates only the columns flagged in spec.getChangedFieldsIndexes(), using SQL text that the
    * first update template builds from those flags. Flag 0 stands for the extension name (record
    * index 1) and flag 1 for the category (record index 2); the GUID from record index 0 is bound
    * last.
    */
   public void PartialStore(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         boolean[] changedFields = spec.getChangedFieldsIndexes();
         if (this.updateTemplateList == null) {
            this.initializeUpdateTemplates();
         }

         RdbRuntimeUpdateTemplate runtimeUpdateTemplate = (RdbRuntimeUpdateTemplate)this.updateTemplateList.get(0);
         // When nativeQuery returns null, nothing is prepared or executed and the method returns
         // without error, so no row-count check happens either.
         String queryStr = runtimeUpdateTemplate.nativeQuery(changedFields);
         if (queryStr != null) {
            preparedStatement = this.prepareStatement(con, queryStr);
            // Placeholders are numbered in the order the flagged columns are bound, and each bind
            // advances stmtIdx. With flags {false, true} the category goes to 1 and the GUID to 2;
            // with {true, true} the name goes to 1, the category to 2 and the GUID to 3. The
            // template's SQL must list its placeholders in that same order.
            int stmtIdx = 1;
            // changedFields needs at least two entries, because both flags are read whenever a
            // query string was produced.
            if (changedFields[0]) {
               String indexedRecCbeExtensionName = (String)record.get(1);
               if (indexedRecCbeExtensionName != null) {
                  preparedStatement.setString(stmtIdx++, indexedRecCbeExtensionName);
               } else {
                  preparedStatement.setNull(stmtIdx++, Types.VARCHAR);
               }
            }

            if (changedFields[1]) {
               String indexedRecEventSourceCategory = (String)record.get(2);
               if (indexedRecEventSourceCategory != null) {
                  preparedStatement.setString(stmtIdx++, indexedRecEventSourceCategory);
               } else {
                  preparedStatement.setNull(stmtIdx++, Types.VARCHAR);
               }
            }

            // The key is bound with setString directly, without the setNull branch used for the
            // other values.
            preparedStatement.setString(stmtIdx++, (String)record.get(0));
            int rowCount = this.executeUpdate(con, preparedStatement, queryStr);
            // As in Store, zero updated rows is reported as NoSuchEntityException wrapped in a
            // ResourceException.
            if (rowCount == 0) {
               throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }

   /**
    * Uses the same flag handling, template lookup, binding order and row-count check as
    * PartialStore.
    */
   public void PartialStoreUsingOCC(IndexedRecord record, Object con, WSInteractionSpec spec) throws ResourceException {
      PreparedStatement preparedStatement = null;

      try {
         boolean[] changedFields = spec.getChangedFieldsIndexes();
         if (this.updateTemplateList == null) {
            this.initializeUpdateTemplates();
         }

         // Template index 0 is used here as in PartialStore, so both partial paths issue the same
         // SQL for the same flags.
         RdbRuntimeUpdateTemplate runtimeUpdateTemplate = (RdbRuntimeUpdateTemplate)this.updateTemplateList.get(0);
         String queryStr = runtimeUpdateTemplate.nativeQuery(changedFields);
         if (queryStr != null) {
            preparedStatement = this.prepareStatement(con, queryStr);
            int stmtIdx = 1;
            if (changedFields[0]) {
               String indexedRecCbeExtensionName = (String)record.get(1);
               if (indexedRecCbeExtensionName != null) {
                  preparedStatement.setString(stmtIdx++, indexedRecCbeExtensionName);
               } else {
                  preparedStatement.setNull(stmtIdx++, Types.VARCHAR);
               }
            }

            if (changedFields[1]) {
               String indexedRecEventSourceCategory = (String)record.get(2);
               if (indexedRecEventSourceCategory != null) {
                  preparedStatement.setString(stmtIdx++, indexedRecEventSourceCategory);
               } else {
                  preparedStatement.setNull(stmtIdx++, Types.VARCHAR);
               }
            }

            preparedStatement.setString(stmtIdx++, (String)record.get(0));
            int rowCount = this.executeUpdate(con, preparedStatement, queryStr);
            if (rowCount == 0) {
               throw this.createResourceException(new NoSuchEntityException(), this.getClass());
            }
         }
      } catch (SQLException e) {
         throw this.createResourceException(e, this.getClass());
      } finally {
         try {
            if (preparedStatement != null) {
               this.returnPreparedStatement(con, preparedStatement);
            }
         } catch (SQLException ignored) {
         }

      }

   }
}
