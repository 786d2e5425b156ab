/*
 * Maps persistence operations for the extension-to-category table CEI_T_CAT_EXCAT onto prepared
 * SQL statements. execute reads the function name carried by the interaction spec, looks it up in
 * functionHash and calls the matching method, passing the same indexed record, connection and spec
 * through. Write operations bind record fields, run an update and turn a zero row count into a
 * wrapped NoSuchEntityException. Finders bind their arguments, run a query and pass the open
 * result set to createCCIRecord, while the two read checks run a query and return nothing.
 * Statements come from the inherited prepareStatement and go back through returnPreparedStatement,
 * except that a finder that succeeds leaves its statement open behind the result set. The two
 * partial stores share a template list that is loaded on first use.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBOS390_V8_1.RdbRuntimeUpdateTemplate;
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
 * A bean record holds three String fields in a fixed order: index 0 is CBE_EXTENSION_NAME, index 1
 * is EVENT_SOURCE_CAT and index 2 is GUID, the key. Create, Remove, Store, StoreUsingOCC and the
 * partial stores read that layout. Finders and read checks read their own arguments from index 0
 * upward. String parameters are bound with setString, or with setNull as VARCHAR when the field is
 * null. The one exception is the key in the partial stores, which is always bound through
 * setString.
 */
public class ExtensionToCategoryMapBeanFunctionSet_fcfef6bc
  extends WSResourceAdapterBase
  implements DataAccessFunctionSet
{
  //------------------------------------------------------------------------
  // ExtensionToCategoryMapBeanFunctionSet_fcfef6bc class instance variables.
  //------------------------------------------------------------------------

       private HashMap     functionHash;

  //------------------------------------------------------------------------------
  // SQL statements for creates, removes, stores and finders, including the
  // locking variants of the finders.
  //------------------------------------------------------------------------------

       private static String       CreateQuery_0  = 
        			"INSERT INTO CEI_T_CAT_EXCAT (GUID, CBE_EXTENSION_NAME, " +
        			"EVENT_SOURCE_CAT) VALUES (?, ?, ?)";

       /**
        * Deletes by key alone. Remove binds the single marker from record index 2, so it must be
        * given a full bean record and not a record holding only the key.
        */
       private static String       RemoveQuery_0  = 
        			"DELETE FROM CEI_T_CAT_EXCAT  "
        			+ "WHERE GUID = ?";

       /**
        * The markers run name, category, then GUID, which matches record indexes 0, 1 and 2, so
        * Store can bind with one running counter. Both non-key columns are always rewritten;
        * PartialStore writes only the columns flagged as changed.
        */
       private static String       StoreQuery_0  = 
        			"UPDATE CEI_T_CAT_EXCAT  "
        			+ "SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? "
        			+ "WHERE GUID = ?";

          /**
           * Has the same text as StoreQuery_0, and StoreUsingOCC binds it with the same three
           * markers in the same order.
           */
          private static String       StoreOCCQuery_0  = 
        			"UPDATE CEI_T_CAT_EXCAT  "
        			+ "SET CBE_EXTENSION_NAME = ?, EVENT_SOURCE_CAT = ? "
        			+ "WHERE GUID = ?";

       /**
        * Matches the extension name exactly and sorts by category ascending. The columns are
        * quoted identifiers under alias q1. They come back in name, category, GUID order, which is
        * also the order of the bean record fields.
        */
       private static String       findByCbeExtensionNameQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc";

       /**
        * The plain exact-name select with the RS clause appended. Rows are read through a
        * read-only cursor, but the database is asked to take update locks on them and keep those
        * locks.
        */
       private static String       findByCbeExtensionNameForUpdateQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Differs from findByCbeExtensionNameForUpdateQuery_0 only in using the RR clause in place
        * of RS.
        */
       private static String       findByCbeExtensionNameForUpdateWithRRQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc " +
        			"FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";

       /**
        * Character for character the same as findByCbeExtensionNameForUpdateQuery_0, so dispatch
        * entries 5 and 7 send identical SQL. Editing one of the two strings without the other
        * makes those entries behave differently.
        */
       private static String       findByCbeExtensionNameForUpdateWithRSQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Both markers are LIKE patterns whose escape character is a single backslash (the Java
        * literal doubles it). To match a literal % or _ the caller puts a backslash before it: the
        * pattern ab\_% matches ab_x but not abcx, while ab_% matches both. Results are sorted by
        * category, then extension name.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc,  " +
        			"q1.\"CBE_EXTENSION_NAME\" asc";

       /**
        * The pattern select with the RS locking clause placed after the two-key ORDER BY. The
        * marker order stays name pattern first, then category pattern.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc,  " +
        			"q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * The pattern select under the RR clause. Apart from that clause it matches
        * findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc,  " +
        			"q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";

       /**
        * Identical to findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0, so
        * dispatch entries 9 and 11 run the same statement.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" LIKE ? ESCAPE '\\')  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" LIKE ? ESCAPE '\\')  " +
        			"order by  q1.\"EVENT_SOURCE_CAT\" asc,  " +
        			"q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Key lookup written with unquoted upper-case names and alias T1. It still selects name,
        * category and GUID in the same order as every other finder here.
        */
       private static String       FindByPrimaryKeyQuery_0  = 
        			" SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ?";

       /**
        * Key lookup with the RS locking clause, so the row found for the GUID stays under update
        * locks.
        */
       private static String       FindByPrimaryKeyForUpdateQuery_0  = 
        			" SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Key lookup with the RR clause. The rest of the text matches FindByPrimaryKeyQuery_0.
        */
       private static String       FindByPrimaryKeyForUpdateWithRRQuery_0  = 
        			" SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ? FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";

       /**
        * Same text as FindByPrimaryKeyForUpdateQuery_0, so dispatch entries 13 and 15 issue
        * identical SQL.
        */
       private static String       FindByPrimaryKeyForUpdateWithRSQuery_0  = 
        			" SELECT T1.CBE_EXTENSION_NAME, T1.EVENT_SOURCE_CAT, T1.GUID FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Exact match on both columns with no ORDER BY. When several rows share both values, the
        * order they come back in is left to the database.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" = ?) ";

       /**
        * Two-column exact select with the RS clause. The first marker is the extension name and
        * the second is the category.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Two-column exact select under the RR clause.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";

       /**
        * Same text as findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0.
        */
       private static String       findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"CBE_EXTENSION_NAME\" = ?)  " +
        			"and  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Matches the category exactly and sorts by extension name ascending, the reverse of the
        * sort key used by the name finder.
        */
       private static String       findByEventSourceCategoryQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"order by  q1.\"CBE_EXTENSION_NAME\" asc";

       /**
        * Category select with the RS clause after its ORDER BY.
        */
       private static String       findByEventSourceCategoryForUpdateQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"order by  q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Category select under the RR clause.
        */
       private static String       findByEventSourceCategoryForUpdateWithRRQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"order by  q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RR USE AND KEEP UPDATE LOCKS";

       /**
        * Same text as findByEventSourceCategoryForUpdateQuery_0, so dispatch entries 21 and 23
        * reach identical SQL.
        */
       private static String       findByEventSourceCategoryForUpdateWithRSQuery_0  = 
        			" select  q1.\"CBE_EXTENSION_NAME\",  " +
        			"q1.\"EVENT_SOURCE_CAT\",  " +
        			"q1.\"GUID\" " +
        			"from CEI_T_CAT_EXCAT q1 " +
        			"where  ( q1.\"EVENT_SOURCE_CAT\" = ?)  " +
        			"order by  q1.\"CBE_EXTENSION_NAME\" asc " +
        			"FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

       /**
        * Selects the constant 1 rather than any column, because only whether a row with the GUID
        * exists can matter. ReadReadChecking never reads it.
        */
       private static String       ReadReadQuery_0  = 
        			" SELECT 1 FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ?";

       /**
        * The existence check with the RS locking clause. No RR form of this check is defined.
        */
       private static String       ReadReadForUpdateQuery_0  = 
        			" SELECT 1 FROM CEI_T_CAT_EXCAT " +
        			" T1 WHERE T1.GUID = ? FOR READ ONLY WITH RS USE AND KEEP UPDATE LOCKS";

	/**
	 * Set by initializeUpdateTemplates on the first partial store and kept for the life of this
	 * instance. Only element 0 is read, and it must be an RdbRuntimeUpdateTemplate or the cast in
	 * the partial stores fails with ClassCastException.
	 */
	private java.util.List updateTemplateList = null;

  /**
   * Inserts one row from a full bean record. Fields are read in record order with a running
   * arrayIndex but bound by explicit marker numbers, because the INSERT column order differs. For
   * a record (X, C, K), marker 1 gets K, marker 2 gets X and marker 3 gets C. A database error
   * arrives as SQLException and leaves as ResourceException.
   */
  public void Create(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    // Stays null if prepareStatement throws, which is why the finally block tests it before giving
    // the statement back.
    PreparedStatement  prepStmt   = null;

    int                arrayIndex = 0;

    try
    {
      // The statement is keyed by its SQL text, and executeUpdate below receives that same text
      // again.
      prepStmt = prepareStatement(inputConnection, CreateQuery_0);

      // GUID is the first INSERT column but the last record field.
      //-----------------------------------------------------------

      String cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      // A null extension name is written as SQL NULL of type VARCHAR instead of being passed to
      // setString.
      if (cbeExtensionName_1 != null)
      {
        prepStmt.setString(2, cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(2, Types.VARCHAR);
      }

      String eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (eventSourceCat_2 != null)
      {
        prepStmt.setString(3, eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(3, Types.VARCHAR);
      }

      // The third field read, index 2, is bound to marker 1.
      String guid_3 = (String) ir.get(arrayIndex++);
      if (guid_3 != null)
      {
        prepStmt.setString(1, guid_3);
      }
      else
      {
        prepStmt.setNull(1, Types.VARCHAR);
      }

      // Execute the INSERT statement.
      //------------------------------

      int rowCount = executeUpdate(inputConnection, prepStmt, CreateQuery_0);

      // An insert that reports no rows written is reported with the same NoSuchEntityException the
      // other writes use for "no row affected".
      if (rowCount == 0)
      {
        throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException e)
    {
      // The inherited createResourceException wraps the SQLException together with this class, so
      // callers only ever see ResourceException.
      throw createResourceException(e, getClass());
    }
    finally
    {
      // Errors while returning the statement are swallowed. This keeps them from replacing an
      // exception already leaving the try block, or from turning a successful insert into a
      // failure.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Deletes the row whose key is at index 2 of a full bean record. A null key binds as NULL, and
   * GUID = NULL matches no row in SQL, so the row count is 0 and NoSuchEntityException follows.
   */
  public void Remove(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    PreparedStatement  prepStmt   = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // Prepared before any field is read, so a failure here leaves prepStmt null and the finally
      // block skips returning it.
      prepStmt = prepareStatement(inputConnection, RemoveQuery_0);

      // Skips the name at index 0 and the category at index 1, which the DELETE does not use.
      arrayIndex = 2;

      // A field that is not a String throws ClassCastException here. That exception is not a
      // SQLException, so it leaves the method unwrapped after the finally block runs.
      String guid_1 = (String) ir.get(arrayIndex++);
      if (guid_1 != null)
      {
        prepStmt.setString(++sqlIndex, guid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the DELETE statement.
      //------------------------------

      int rowCount = executeUpdate(inputConnection, prepStmt, RemoveQuery_0);

      // Zero rows deleted means no row carried that GUID, for example because it was already
      // removed.
      if (rowCount == 0)
      {
        throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException e)
    {
      throw createResourceException(e, getClass());
    }
    finally
    {
      // Runs on success and on failure alike, so the statement is handed back exactly once per
      // call.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Rewrites both non-key columns of the row identified by index 2. The running sqlIndex keeps
   * marker numbers in step with record indexes: field 0 goes to marker 1, field 1 to marker 2 and
   * field 2 to marker 3.
   */
  public void Store(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    PreparedStatement  prepStmt   = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The UPDATE has three markers, and all three must be bound before executeUpdate or the
      // driver reports a missing parameter as SQLException.
      prepStmt = prepareStatement(inputConnection, StoreQuery_0);

      // Reading from index 0 upward relies on the bean record layout, not on a key-only argument
      // record.
      String cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // The key comes last here because it fills the WHERE marker, which follows the two SET
      // markers.
      String guid_3 = (String) ir.get(arrayIndex++);
      if (guid_3 != null)
      {
        prepStmt.setString(++sqlIndex, guid_3);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the UPDATE statement.
      //------------------------------

      int rowCount = executeUpdate(inputConnection, prepStmt, StoreQuery_0);

      // No matching GUID, including a null key, gives zero rows updated and NoSuchEntityException.
      if (rowCount == 0)
      {
        throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException e)
    {
      throw createResourceException(e, getClass());
    }
    finally
    {
      // Statement return failures are ignored so that the update's outcome, or its exception, is
      // what the caller sees.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Binds and runs StoreOCCQuery_0 the same way Store binds StoreQuery_0, with the same
   * field-to-marker mapping and the same zero-row rule. The one added step reads the spec's old
   * record.
   */
  public void StoreUsingOCC(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    PreparedStatement  prepStmt   = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // Uses the OCC query string both here and in executeUpdate, so the two calls refer to the
      // same prepared text.
      prepStmt = prepareStatement(inputConnection, StoreOCCQuery_0);

      String cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String guid_3 = (String) ir.get(arrayIndex++);
      if (guid_3 != null)
      {
        prepStmt.setString(++sqlIndex, guid_3);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // The old record is fetched, but no OCC columns are bound.
      //---------------------------------------------------------
	  inputInteractionSpec.getOldRecord();


      // Execute the UPDATE statement.
      //------------------------------

      int rowCount = executeUpdate(inputConnection, prepStmt, StoreOCCQuery_0);

      // As in Store, a key that matches nothing leads to NoSuchEntityException.
      if (rowCount == 0)
      {
        throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException e)
    {
      throw createResourceException(e, getClass());
    }
    finally
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Runs the exact-name finder with the name from argument index 0 and returns the matches sorted
   * by category. A null name binds NULL, which equals nothing, so the record holds no rows. An
   * empty result is not an error here, because finders check no row count.
   */
  public Record FindByCbeExtensionName(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    // Assigned only when executeQuery succeeds. If any step before it fails, the catch block
    // throws and rowSet is never used.
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // If preparing fails, prepStmt stays null and the catch block has no statement to return.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameQuery_0);

      // The finder's argument record is read from index 0, independent of the bean layout.
      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameQuery_0);
    }
    catch (Throwable e)
    {
      // Catches Throwable, not only SQLException. A ClassCastException from a non-String argument,
      // or a runtime error from the driver, therefore also gives the statement back and reaches
      // the caller as ResourceException.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      // Throwable is wrapped the same way as SQLException, so callers only see ResourceException
      // from a finder.
      throw createResourceException(e, getClass());
    }

    // The statement is only returned on failure; the open result set becomes the record.
    //-----------------------------------------------------------------------------------

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Same binding as FindByCbeExtensionName but runs the RS locking query, so the matched rows are
   * read while update locks on them are held.
   */
  public Record FindByCbeExtensionName444Update(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // Any change to this query string should keep it identical to
      // findByCbeExtensionNameForUpdateWithRSQuery_0 if entries 5 and 7 are to stay equivalent.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameForUpdateQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameForUpdateQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      // The statement has already been handed back above. Only the wrapped exception leaves the
      // method.
      throw createResourceException(e, getClass());
    }

    // From here the result set and the statement behind it belong to the record that is returned;
    // nothing in this method closes them.
    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Exact-name finder under the RR clause. Argument binding and error handling match
   * FindByCbeExtensionName.
   */
  public Record FindByCbeExtensionNameForUpdateWithRR(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // Only the SQL text differs from the other exact-name finders.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameForUpdateWithRRQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameForUpdateWithRRQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Issues exactly the same SQL as FindByCbeExtensionName444Update. The two methods are separate
   * dispatch entries, 7 and 5, that lead to the same query.
   */
  public Record FindByCbeExtensionNameForUpdateWithRS(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The statement is keyed by the RS query text, which is the same string value as the plain
      // for-update query.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameForUpdateWithRSQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameForUpdateWithRSQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    // The returned record carries the rows sorted by category, as set by the query's ORDER BY.
    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Binds two LIKE patterns from argument indexes 0 and 1, the name pattern first and then the
   * category pattern. For example, the pair ("%", "db%") returns every row whose category starts
   * with db, sorted by category and then name. A null for either pattern binds NULL, LIKE NULL is
   * never true, and no rows come back.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The query's backslash escape governs how the bound patterns are read.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);

      // The value is bound unchanged: wildcards or escapes are not added here, so the caller
      // supplies the complete pattern.
      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // The second argument fills the category LIKE marker, which comes after the name marker in
      // the WHERE clause.
      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        // Binding NULL here makes the whole AND condition false for every row, whatever the first
        // pattern is.
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Pattern finder with the RS locking clause. Every row matched by the two patterns is read while
   * update locks are held, so broad patterns such as "%" lock every row they return.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The statement text includes ORDER BY before the locking clause, so the rows are still
      // sorted by category and then name.
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Pattern finder under the RR clause, with the same two-pattern binding and result ordering.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRRQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Pattern finder with the RS clause. It runs the same SQL as
   * FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRSQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    // Ownership of the open result set and its statement passes to the record built here.
    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Looks a row up by GUID, read from argument index 0, unlike the write methods, which take the
   * key from index 2 of a full bean record. An absent key gives an empty record and no exception,
   * because no row count is checked.
   */
  public Record FindByPrimaryKey(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, FindByPrimaryKeyQuery_0);

      // The argument record for this finder starts with the key, so index 0 holds the GUID.
      String guid_1 = (String) ir.get(arrayIndex++);
      if (guid_1 != null)
      {
        prepStmt.setString(++sqlIndex, guid_1);
      }
      else
      {
        // A null key binds NULL and matches nothing, which gives an empty result.
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, FindByPrimaryKeyQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    // The record carries at most the rows whose GUID equals the argument, in name, category, GUID
    // column order.
    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Key lookup with the RS locking clause, so the found row is read while update locks are held on
   * it.
   */
  public Record FindByPrimaryKey444Update(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, FindByPrimaryKeyForUpdateQuery_0);

      String guid_1 = (String) ir.get(arrayIndex++);
      if (guid_1 != null)
      {
        prepStmt.setString(++sqlIndex, guid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, FindByPrimaryKeyForUpdateQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Key lookup under the RR clause. Binding and error handling are those of FindByPrimaryKey.
   */
  public Record FindByPrimaryKeyForUpdateWithRR(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, FindByPrimaryKeyForUpdateWithRRQuery_0);

      String guid_1 = (String) ir.get(arrayIndex++);
      if (guid_1 != null)
      {
        prepStmt.setString(++sqlIndex, guid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, FindByPrimaryKeyForUpdateWithRRQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Key lookup with the RS clause. It runs the same SQL as FindByPrimaryKey444Update.
   */
  public Record FindByPrimaryKeyForUpdateWithRS(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, FindByPrimaryKeyForUpdateWithRSQuery_0);

      String guid_1 = (String) ir.get(arrayIndex++);
      if (guid_1 != null)
      {
        prepStmt.setString(++sqlIndex, guid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, FindByPrimaryKeyForUpdateWithRSQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Exact match on both columns, with the name from argument index 0 bound to marker 1 and the
   * category from index 1 bound to marker 2. For example, (X, C) returns only rows whose name is X
   * and whose category is C, in no guaranteed order because the query has no ORDER BY.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategory(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // The second argument is only ever compared for equality. Unlike the pattern finder, % and _
      // here are ordinary characters.
      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Two-column exact finder with the RS locking clause on the matched rows.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategory444Update(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryForUpdateQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Two-column exact finder under the RR clause.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRRQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Two-column exact finder with the RS clause. Its SQL equals that of
   * FindByCbeExtensionNameAndEventSourceCategory444Update.
   */
  public Record FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0);

      String p_cbeExtensionName_1 = (String) ir.get(arrayIndex++);
      if (p_cbeExtensionName_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_cbeExtensionName_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      String p_eventSourceCat_2 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_2 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_2);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByCbeExtensionNameAndEventSourceCategoryForUpdateWithRSQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Finds rows whose category equals argument index 0 and returns them sorted by extension name. A
   * null category binds NULL and gives no rows.
   */
  public Record FindByEventSourceCategory(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByEventSourceCategoryQuery_0);

      // The single argument is the category, not the name, even though it sits at index 0 like the
      // name in the name finders.
      String p_eventSourceCat_1 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByEventSourceCategoryQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Category finder with the RS locking clause on every row in that category.
   */
  public Record FindByEventSourceCategory444Update(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByEventSourceCategoryForUpdateQuery_0);

      String p_eventSourceCat_1 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByEventSourceCategoryForUpdateQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Category finder under the RR clause.
   */
  public Record FindByEventSourceCategoryForUpdateWithRR(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByEventSourceCategoryForUpdateWithRRQuery_0);

      String p_eventSourceCat_1 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByEventSourceCategoryForUpdateWithRRQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Category finder with the RS clause. It runs the same SQL as
   * FindByEventSourceCategory444Update.
   */
  public Record FindByEventSourceCategoryForUpdateWithRS(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    ResultSet          rowSet           = null;
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      prepStmt = prepareStatement(inputConnection, findByEventSourceCategoryForUpdateWithRSQuery_0);

      String p_eventSourceCat_1 = (String) ir.get(arrayIndex++);
      if (p_eventSourceCat_1 != null)
      {
        prepStmt.setString(++sqlIndex, p_eventSourceCat_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Execute the query.
      //-------------------

      rowSet = executeQuery(inputConnection, prepStmt, findByEventSourceCategoryForUpdateWithRSQuery_0);
    }
    catch (Throwable e)
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e1)
      {
        // ignored
      }
      throw createResourceException(e, getClass());
    }

    return createCCIRecord(inputConnection, rowSet);
  }

  /**
   * Registers each of the 28 function names under a distinct index from 0 to 27. execute switches
   * on these numbers, so a new name needs an entry here, a case there and a method. Renumbering
   * one side without the other sends calls to the wrong operation.
   */
  public ExtensionToCategoryMapBeanFunctionSet_fcfef6bc()
  {
    // String names map to Integer indexes. The map is filled only in this constructor and
    // afterwards only read by execute.
    functionHash    = new HashMap(28);

    functionHash.put("Create", new Integer(0));
    functionHash.put("Remove", new Integer(1));
    functionHash.put("Store", new Integer(2));
    functionHash.put("StoreUsingOCC", new Integer(3));
    functionHash.put("FindByCbeExtensionName", new Integer(4));
    functionHash.put("FindByCbeExtensionName444Update", new Integer(5));
    functionHash.put("FindByCbeExtensionNameForUpdateWithRR", new Integer(6));
    functionHash.put("FindByCbeExtensionNameForUpdateWithRS", new Integer(7));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns", new Integer(8));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update", new Integer(9));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR", new Integer(10));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS", new Integer(11));
    functionHash.put("FindByPrimaryKey", new Integer(12));
    functionHash.put("FindByPrimaryKey444Update", new Integer(13));
    functionHash.put("FindByPrimaryKeyForUpdateWithRR", new Integer(14));
    functionHash.put("FindByPrimaryKeyForUpdateWithRS", new Integer(15));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategory", new Integer(16));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategory444Update", new Integer(17));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR", new Integer(18));
    functionHash.put("FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS", new Integer(19));
    functionHash.put("FindByEventSourceCategory", new Integer(20));
    functionHash.put("FindByEventSourceCategory444Update", new Integer(21));
    functionHash.put("FindByEventSourceCategoryForUpdateWithRR", new Integer(22));
    functionHash.put("FindByEventSourceCategoryForUpdateWithRS", new Integer(23));
    // Entries 24 to 27 cover the read checks and partial stores, none of which produce a record.
    functionHash.put("ReadReadChecking", new Integer(24));
    functionHash.put("ReadReadCheckingForUpdate", new Integer(25));
    functionHash.put("PartialStore", new Integer(26));
    functionHash.put("PartialStoreUsingOCC", new Integer(27));

  }

  /**
   * The dispatch entry point. Finder cases set returnRecord. Write and check cases leave it null,
   * so callers get null back for them and learn of failure only through ResourceException.
   */
  public Record execute(WSInteractionSpec inputInteractionSpec, IndexedRecord ir, Object inputConnection)
    throws ResourceException
  {
    // The spec's function name is the only input that decides which operation runs.
    String functionName = inputInteractionSpec.getFunctionName();
    Record returnRecord = null;

    // A name not registered in the constructor makes get return null, and unboxing it throws
    // NullPointerException before the switch. The default branch could only be reached by an index
    // outside 0 to 27, and the constructor stores none.
    int functionIndex = ((Integer) functionHash.get(functionName)).intValue();

    switch (functionIndex)
    {

    // Cases 0 to 3 are the full-record writes, which return no record.
    case 0:
      Create(ir, inputConnection, inputInteractionSpec);
	  break;
    case 1:
      Remove(ir, inputConnection, inputInteractionSpec);
	  break;
    case 2:
      Store(ir, inputConnection, inputInteractionSpec);
	  break;
    case 3:
      StoreUsingOCC(ir, inputConnection, inputInteractionSpec);
	  break;
    // Cases 4 to 23 are finders in groups of four: plain, RS for-update, RR and RS.
    case 4:
      returnRecord = FindByCbeExtensionName(ir, inputConnection, inputInteractionSpec);
	  break;
    case 5:
      returnRecord = FindByCbeExtensionName444Update(ir, inputConnection, inputInteractionSpec);
	  break;
    case 6:
      returnRecord = FindByCbeExtensionNameForUpdateWithRR(ir, inputConnection, inputInteractionSpec);
	  break;
    case 7:
      returnRecord = FindByCbeExtensionNameForUpdateWithRS(ir, inputConnection, inputInteractionSpec);
	  break;
    case 8:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryPatterns(ir, inputConnection, inputInteractionSpec);
	  break;
    case 9:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryPatterns444Update(ir, inputConnection, inputInteractionSpec);
	  break;
    case 10:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRR(ir, inputConnection, inputInteractionSpec);
	  break;
    case 11:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryPatternsForUpdateWithRS(ir, inputConnection, inputInteractionSpec);
	  break;
    case 12:
      returnRecord = FindByPrimaryKey(ir, inputConnection, inputInteractionSpec);
	  break;
    case 13:
      returnRecord = FindByPrimaryKey444Update(ir, inputConnection, inputInteractionSpec);
	  break;
    case 14:
      returnRecord = FindByPrimaryKeyForUpdateWithRR(ir, inputConnection, inputInteractionSpec);
	  break;
    case 15:
      returnRecord = FindByPrimaryKeyForUpdateWithRS(ir, inputConnection, inputInteractionSpec);
	  break;
    case 16:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategory(ir, inputConnection, inputInteractionSpec);
	  break;
    case 17:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategory444Update(ir, inputConnection, inputInteractionSpec);
	  break;
    case 18:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRR(ir, inputConnection, inputInteractionSpec);
	  break;
    case 19:
      returnRecord = FindByCbeExtensionNameAndEventSourceCategoryForUpdateWithRS(ir, inputConnection, inputInteractionSpec);
	  break;
    case 20:
      returnRecord = FindByEventSourceCategory(ir, inputConnection, inputInteractionSpec);
	  break;
    case 21:
      returnRecord = FindByEventSourceCategory444Update(ir, inputConnection, inputInteractionSpec);
	  break;
    case 22:
      returnRecord = FindByEventSourceCategoryForUpdateWithRR(ir, inputConnection, inputInteractionSpec);
	  break;
    case 23:
      returnRecord = FindByEventSourceCategoryForUpdateWithRS(ir, inputConnection, inputInteractionSpec);
	  break;
    // The existence checks signal only through exceptions. A missing row does not change
    // returnRecord.
    case 24:
      ReadReadChecking(ir, inputConnection, inputInteractionSpec);
	  break;
    case 25:
      ReadReadCheckingForUpdate(ir, inputConnection, inputInteractionSpec);
	  break;
    case 26:
      PartialStore(ir, inputConnection, inputInteractionSpec);
	  break;
    case 27:
      PartialStoreUsingOCC(ir, inputConnection, inputInteractionSpec);
	  break;

    default:
      break;
    }

    // Null for every write and check case, and the record from createCCIRecord for every finder
    // case.
    return returnRecord;
  }

  /**
   * Runs the existence query for the GUID at argument index 0 and returns nothing. A missing row
   * yields an empty result and no exception, so this reports only failures of the query itself.
   * Only SQLException is converted here, whereas the finders convert any Throwable.
   */
  public void ReadReadChecking(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec) 
  throws ResourceException
  {
    PreparedStatement  prepStmt         = null;

    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The existence query is prepared first, so a failure to prepare leaves prepStmt null for
      // the finally block.
      prepStmt = prepareStatement(inputConnection, ReadReadQuery_0);
      String keyGuid_1 = (String) ir.get(arrayIndex++);
      if (keyGuid_1 != null)
      {
        prepStmt.setString(++sqlIndex, keyGuid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Run the check query; its result set is not read.
      //----------------------------------------------------

      executeQuery(inputConnection, prepStmt, ReadReadQuery_0);
    }
    catch (SQLException e)
    {
      // Query failures become ResourceException in the same way as in the write methods.
      throw createResourceException(e, getClass());
    }
    finally
    {
      // The statement is always returned here, because no result set is handed on to a caller.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Same as ReadReadChecking but with the RS locking query, so the checked row, if present, is
   * read while update locks are held.
   */
  public void ReadReadCheckingForUpdate(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec) 
  throws ResourceException
  {
    PreparedStatement  prepStmt         = null;
    int                arrayIndex = 0;
    int                sqlIndex   = 0;

    try
    {
      // The key is read from argument index 0, as in ReadReadChecking.
      prepStmt = prepareStatement(inputConnection, ReadReadForUpdateQuery_0);
      String keyGuid_1 = (String) ir.get(arrayIndex++);
      if (keyGuid_1 != null)
      {
        prepStmt.setString(++sqlIndex, keyGuid_1);
      }
      else
      {
        prepStmt.setNull(++sqlIndex, Types.VARCHAR);
      }

      // Run the check query; its result set is not read.
      //----------------------------------------------------

      executeQuery(inputConnection, prepStmt, ReadReadForUpdateQuery_0);
    }
    catch (SQLException e)
    {
      throw createResourceException(e, getClass());
    }
    finally
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Fetches the template list from the helper's static getUpdateTemplates. The partial stores call
   * this only while updateTemplateList is still null.
   */
  private void initializeUpdateTemplates() throws ResourceException {
	  // A ResourceException from the helper passes straight out to the partial store that
	  // triggered the load.
	  updateTemplateList = ExtensionToCategoryMapBeanPartialUpdateQueryHelper.getUpdateTemplates();
  }

  /**
   * Updates only the columns flagged in the spec's changed-field array, using SQL produced by the
   * first update template for that array. Markers are numbered over the changed fields in field
   * order, then the key. With flags [false, true] the category goes to marker 1 and the GUID from
   * index 2 to marker 2; with [true, true] the name is 1, the category 2 and the GUID 3. The
   * template's SQL must place its markers in this same order.
   */
  public void PartialStore(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    // Stays null when the template returns no SQL, in which case the finally block has nothing to
    // give back.
    PreparedStatement  prepStmt   			= null;

	// Advanced only for bound markers, so its final value is the number of changed columns plus
	// one.
	int                sqlIndex   			= 0;
	// Only entries 0 and 1 are consulted below, so the array must hold at least two elements. Any
	// entry for the key at index 2 is ignored.
	boolean[]		   changedFieldsIndexes = inputInteractionSpec.getChangedFieldsIndexes();
	String 			   nativeQueryString	= null;

    try
    {
	  // Prepare the update statement.
	  //------------------------------
       if (updateTemplateList == null) {
            // Later calls on this instance reuse the cached list.
            initializeUpdateTemplates();
       }
	  // Only the first template is asked for SQL. A null answer means there is nothing to write
	  // for these flags, and the method returns without preparing a statement or checking a row
	  // count.
	  nativeQueryString = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(changedFieldsIndexes);

      	// Execute the UPDATE statement, only if the template produced a query.
        //----------------------------------------------

      	if (nativeQueryString != null) {
         	// The generated text is used both to prepare the statement and in executeUpdate, so
         	// both refer to the same statement.
         	prepStmt = prepareStatement(inputConnection, nativeQueryString);
		// The name is bound only when flagged. An unflagged name takes no marker, which shifts the
		// category and key down by one.
		if(changedFieldsIndexes[0])
		{
          // Indexes are fixed here rather than counted, because skipped fields must not consume a
          // record slot.
          String cbeExtensionName_1 = (String) ir.get(0);
          if (cbeExtensionName_1 != null)
          {
            prepStmt.setString(++sqlIndex, cbeExtensionName_1);
          }
          else
          {
            prepStmt.setNull(++sqlIndex, Types.VARCHAR);
          }
		}
		// The category marker follows the name marker only when both are flagged.
		if(changedFieldsIndexes[1])
		{
          String eventSourceCat_2 = (String) ir.get(1);
          if (eventSourceCat_2 != null)
          {
            prepStmt.setString(++sqlIndex, eventSourceCat_2);
          }
          else
          {
            prepStmt.setNull(++sqlIndex, Types.VARCHAR);
          }
		}


         	// Specify which instance to update
         	//---------------------------------

         	prepStmt.setString( ++sqlIndex, (String) ir.get(2) );




        	// Runs the generated UPDATE with the changed columns and the key already bound.
        	int rowCount = executeUpdate(inputConnection, prepStmt, nativeQueryString);

        	// Zero rows updated, for example when no row has that GUID, gives
        	// NoSuchEntityException. This check is never reached when the template returned null.
        	if (rowCount == 0)
        	{
        	  throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
        	}
      	}
    }
    catch (SQLException e)
    {
      // A SQLException from binding or executing becomes ResourceException. Exceptions from the
      // template call are not SQLException and leave unwrapped.
      throw createResourceException(e, getClass());
    }
    finally
    {
      // Returns the statement only when one was prepared, that is, only when the template produced
      // SQL.
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

  /**
   * Same steps and binding order as PartialStore, using the same first template and no extra
   * markers. The spec's old record is not read.
   */
  public void PartialStoreUsingOCC(IndexedRecord ir, Object inputConnection, WSInteractionSpec inputInteractionSpec)
    throws ResourceException
  {
    PreparedStatement  prepStmt     		= null;

	int                sqlIndex   			= 0;
	// Must cover at least indexes 0 and 1, as in PartialStore.
	boolean[]		   changedFieldsIndexes = inputInteractionSpec.getChangedFieldsIndexes();
	String 			   nativeQueryString	= null;


    try
    {
      // Prepare the update statement.
      //------------------------------
      if (updateTemplateList == null) {
            // Shares the lazily loaded list with PartialStore, so whichever partial store runs
            // first loads it for both.
            initializeUpdateTemplates();
       }
      // A null result skips the whole update, including the zero-row check.
      nativeQueryString = ((RdbRuntimeUpdateTemplate) updateTemplateList.get(0)).nativeQuery(changedFieldsIndexes);

		// Execute the UPDATE statement, only if the template produced a query.
        //----------------------------------------------

      	if (nativeQueryString != null) {
            // Prepared only for a non-null generated query.
            prepStmt = prepareStatement(inputConnection, nativeQueryString);


			// Marker numbering depends on these flags exactly as in PartialStore, so the generated
			// SQL must list changed columns in field order before the key.
			if(changedFieldsIndexes[0])
			{
				String cbeExtensionName_1 = (String) ir.get(0);
				if (cbeExtensionName_1 != null)
				{
					prepStmt.setString(++sqlIndex, cbeExtensionName_1);
				}
				else
				{
					prepStmt.setNull(++sqlIndex, Types.VARCHAR);
				}
			}
			// When only this flag is set, the category is marker 1 and the key marker 2.
			if(changedFieldsIndexes[1])
			{
				String eventSourceCat_2 = (String) ir.get(1);
				if (eventSourceCat_2 != null)
				{
					prepStmt.setString(++sqlIndex, eventSourceCat_2);
				}
				else
				{
					prepStmt.setNull(++sqlIndex, Types.VARCHAR);
				}
			}



            // Specify which instance to update
            //---------------------------------

            prepStmt.setString( ++sqlIndex, (String) ir.get(2) );




            // Runs the generated UPDATE after the key marker has been bound last.
            int rowCount = executeUpdate(inputConnection, prepStmt, nativeQueryString);

            // A GUID that matches no row is reported as NoSuchEntityException, like every other
            // write here.
            if (rowCount == 0) {
                throw createResourceException(new javax.ejb.NoSuchEntityException(), getClass());
            }
        }
     
    }
    catch (SQLException e)
    {
      // Wraps binding and execution errors with this class, as the other methods do.
      throw createResourceException(e, getClass());
    }
    finally
    {
      try
      {
        if (prepStmt != null)
        {
          returnPreparedStatement(inputConnection, prepStmt);
        }
      }
      catch (SQLException e)
      {
        // ignored
      }
    }
  }

}
