/*
 * Reads a table's column and primary-key meta data from the Sybase system catalog with SQL queries
 * and fills the lists and maps that the TableImpl base class exposes. readTableColumnMetaData
 * joins sysobjects, syscolumns and systypes, builds one TableColumnImpl per row, and records it in
 * the column list, in a by-name map, and in a map keyed by each of its CBE mapping entries.
 * readPrimaryKeyColumns then reads syskeys and resolves each key column name through that by-name
 * map, so it needs the column pass to have run first. getSqlType turns catalog type names into
 * java.sql.Types codes.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.datastore.impl.TableColumn;
import com.ibm.events.datastore.impl.TableColumnImpl;
import com.ibm.events.datastore.impl.TableImpl;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
  * Contains the meta data for a user table from Sybase.
  *
  */
public final class SybaseTableImpl extends TableImpl
{

  private static final String COPYRIGHT = "\nIBM Confidential OCO Source Material\n" + "5724-I63, 5724-H88, 5655-N02, 5733-W70 " + "(C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\n" + "The source code for this program is not published or otherwise divested\n" + "of its trade secrets, irrespective of what has been deposited with the\n" + "U.S. Copyright Office\n";

  /**
   * Used both as the logger name and as the source class in every trace call below.
   */
  private static final String CLASS_NAME = SybaseTableImpl.class.getName();

  /** Tracing */
  static private final Logger trcLogger = Logger.getLogger(CLASS_NAME);

  /** Messages */
  static private final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

  /**
    * Query to the Sybase system catalog for user table column meta data info
    */
  private final String CATALOG_COLUMN_QUERY = " SELECT sc.colid,sc.name,st.name,sc.length,sc.status FROM " + "sysobjects so,syscolumns sc,systypes st WHERE so.id=sc.id AND so.name=? AND " + "sc.usertype=st.usertype ORDER BY sc.colid";

  /**
    * Query to the Sybase system catalog for primary key info
    */
  private final String CATALOG_PK_QUERY = " SELECT 1,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key1=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 2,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key2=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 3,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key3=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 4,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key4=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 5,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key5=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 6,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key6=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 7,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key7=sc.colid AND sk.type=1 AND so.name = ? UNION  ALL  " + "SELECT 8,sc.name FROM syskeys sk,sysobjects so,syscolumns sc WHERE " + "sk.id=so.id AND sc.id=so.id AND sk.key8=sc.colid AND sk.type=1 AND so.name = ? " + "ORDER BY 1";

  /**
    * Constructor
    *
    * @param    schema
    * @param    metaData
    */
  public SybaseTableImpl(String schema, String tableName, String tableNameSuffix, DatabaseMetaData metaData, Map columnCbeMap) throws DataStoreSqlException, SQLException
  {
    // All arguments go to the base constructor; this subclass keeps no state of its own, so the
    // rest of the constructor only traces entry and exit.
    super(schema, tableName, tableNameSuffix, metaData, columnCbeMap);

    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.entering(CLASS_NAME, "SybaseTableImpl(String,String,String,DatabaseMetaData,Map)", new Object[]{schema, tableName, tableNameSuffix, metaData, columnCbeMap});
    }

    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.exiting(CLASS_NAME, "SybaseTableImpl(String,String,String,DatabaseMetaData,Map)");
    }

  } //    end of SybaseTableImpl

  /**
    * Get translated SQL Driver type for the 
    * incoming sybase type name
    * 
    * @param    sybaseTypeName - sybase returned data type name
    * @return    short - constant sql type (java.sql.Types)
    */
  protected short getSqlType(String sybaseTypeName)
  {
    // Stays Types.OTHER for a null name or any name not listed below, so "datetime" returns OTHER.
    short result = Types.OTHER;

    if (sybaseTypeName != null)
    {
      // Matching is exact and case-sensitive, so "VARCHAR" in upper case would also fall through
      // to OTHER.
      if(sybaseTypeName.equals("varchar"))
      {
        result = Types.VARCHAR;
      }
      else
      if(sybaseTypeName.equals("char"))
      {
        result = Types.CHAR;
      }
      else
      if(sybaseTypeName.equals("numeric"))
      {
        // A catalog "numeric" column is reported as BIGINT, not as NUMERIC or DECIMAL.
        result = Types.BIGINT;
      }
      else
      if(sybaseTypeName.equals("int"))
      {
        result = Types.INTEGER;
      }
      else
      if(sybaseTypeName.equals("smallint"))
      {
        result = Types.SMALLINT;
      }
      else
      if(sybaseTypeName.equals("tinyint"))
      {
        result = Types.TINYINT;
      }
      else
      if(sybaseTypeName.equals("bit"))
      {
        result = Types.BIT;
      }
      else
      if(sybaseTypeName.equals("float"))
      {
        result = Types.FLOAT;
      }
      else
      if(sybaseTypeName.equals("text"))
      {
        result = Types.LONGVARCHAR;
      }
      else
      if(sybaseTypeName.equals("image"))
      {
        result = Types.LONGVARBINARY;
      }
      else
      if(sybaseTypeName.equals("varbinary"))
      {
        result = Types.VARBINARY;
      }
    }

    return result;
  } //     end of getSqlType

  /**
    * This method reads the DB meta data info about
    * the columns this table has
    *
    * @param    metaData
    * @param    columnCbeMap
    * @param    tableNameSuffix
    * @exception    SQLException
    */
  @Override
  protected void readTableColumnMetaData(DatabaseMetaData metaData, Map columnCbeMap, String tableNameSuffix) throws SQLException
  {
    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.entering(CLASS_NAME, "readTableColumnMetaData(DatabaseMetaData, Map, String)", new Object[]{metaData, columnCbeMap, tableNameSuffix});
    }

    // These collections come from the base class and are changed in place; rows are appended, so
    // entries already present are kept.
    List columnList = getColumns();

    Map columnMap = getColumnMap();

    Map columnNameMap = getColumnNameMap();

    ResultSet rs = null;

    PreparedStatement stmt = null;

    try
    {
      String schema = getSchema();

      String tableName = getTableName();

      // The suffix is appended to the base name, so "events" with suffix "_2" queries "events_2".
      if (tableNameSuffix != null)
      {
        tableName = getTableName() + tableNameSuffix;
      }

      // Names are upper-cased only when the driver reports upper-case identifier storage;
      // "events_2" would then be looked up as "EVENTS_2".
      if (metaData.storesUpperCaseIdentifiers())
      {
        if (schema != null)
        {
          schema = schema.toUpperCase();
        }

        tableName = tableName.toUpperCase();
      }

      // Only the table name is bound, matched against so.name, and rows come back ordered by
      // colid, so columnList follows the table's column order.
      stmt = metaData.getConnection().prepareStatement(CATALOG_COLUMN_QUERY);

      stmt.setString(1, tableName);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        // Column names are lowercased to match the CBE mapping keys
        String columnName = rs.getString(2).toLowerCase();

        String dataTypeName = rs.getString(3);

        short dataType = getSqlType(dataTypeName);

        // colid serves as the ordinal position; the status read next is tested against bit 0x08,
        // so status 24 (0x18) gives 8 and counts as nullable, while status 0 does not.
        int ordinalPosition = rs.getInt(1);

        // Check "allow nulls" Bit mask setting
        boolean isNullable = ((rs.getInt(5) & 0x08) == 8);

        // The lowercased catalog name is the key here, so the CBE map must use lowercase column
        // names to find an entry.
        List cbeMapList = (List) columnCbeMap.get(columnName);

        if (trcLogger.isLoggable(Level.FINEST))
        {
          trcLogger.logp(Level.FINEST, CLASS_NAME, "readTableColumnMetaData(DatabaseMetaData, Map)", "Column Name: " + columnName + " Data Type: " + dataType + " Data Type Name: " + dataTypeName + " Ordinal Position: " + ordinalPosition + " Is Nullable: " + isNullable);
        }

        // Each column keeps a reference back to this table along with its mapping list.
        TableColumn tableColumn = new TableColumnImpl(cbeMapList, columnName, ordinalPosition, dataType, isNullable, dataTypeName, this);

        columnList.add(tableColumn);

        columnNameMap.put(columnName, tableColumn);

        // Every mapping entry in the list is keyed to the same column, so several keys can lead to
        // one column; an entry already in columnMap is overwritten by the later column.
        int numberMappings = cbeMapList.size();

        for (int i = 0; i < numberMappings; i++)
        {
          columnMap.put(cbeMapList.get(i), tableColumn);
        }
      }
    }
    finally
    {
      // Runs on both normal and failing paths so catalog statements are released even when a query
      // or row read throws.
      if (stmt != null)
      {
        stmt.close();
        stmt = null;
      }

      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }

    // Exit is traced only on a normal return; an SQLException propagates past this point.
    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.exiting(CLASS_NAME, "readTableColumnMetaData(DatabaseMetaData, Map, String)");
    }
  } //     end of readTableColumnMetaData

  /**
    * This method reads the database catalog (SYS tables)
    * and retrieves this table's primary key column names
    *
    * @param    metaData
    * @param    tableNameSuffix
    * @exception    SQLException
    */
  @Override
  protected void readPrimaryKeyColumns(DatabaseMetaData metaData, String tableNameSuffix) throws SQLException
  {
    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.entering(CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)", new Object[]{metaData, tableNameSuffix});
    }

    ResultSet rs = null;

    PreparedStatement stmt = null;

    String schema = getSchema();

    String tableName = getTableName();

    Map columnNameMap = getColumnNameMap();

    // Key columns are appended to the base class list, in the order the query returns them.
    List primaryKeyColumns = getPrimaryKeyColumns();

    try
    {
      if (tableNameSuffix != null)
      {
        tableName = getTableName() + tableNameSuffix;
      }

      if (metaData.storesUpperCaseIdentifiers())
      {
        if (schema != null)
        {
          schema = schema.toUpperCase();
        }

        tableName = tableName.toUpperCase();
      }

      // The query checks each of the eight syskeys key slots, ordered by key position
      stmt = metaData.getConnection().prepareStatement(CATALOG_PK_QUERY);
      // The key query is a union of eight branches, one per syskeys slot key1 to key8, each with
      // its own placeholder, so all eight get the same table name.
      for (int ii = 1; ii <= 8 ; ii++)
      {
        stmt.setString(ii, tableName);
      }

      rs = stmt.executeQuery();

      while (rs.next())
      {
        // The sequence is the constant 1 to 8 of the branch that matched; ORDER BY 1 sorts on it,
        // so a key over slots 1 and 2 yields its columns in that order, and here it is only
        // traced.
        int keySequence = rs.getInt(1);

        String columnName = rs.getString(2).toLowerCase();

        if (trcLogger.isLoggable(Level.FINEST))
        {
          trcLogger.logp(Level.FINEST, CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)", "Column Name: " + columnName + " Key Sequence Position: " + keySequence);
        }

        // Both passes lowercase the catalog names, so a key column is found under the same key
        // that readTableColumnMetaData stored.
        TableColumn tableColumn = (TableColumn) columnNameMap.get(columnName);

        primaryKeyColumns.add(tableColumn);
      }
    }
    finally
    {
      // Same cleanup as the column pass: the statement and result set are closed whether or not
      // the query succeeded.
      if (stmt != null)
      {
        stmt.close();
        stmt = null;
      }

      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }

    if (trcLogger.isLoggable(Level.FINER))
    {
      trcLogger.exiting(CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)");
    }
  } //    end of readPrimaryKeyColumns
} //     end of class
