package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.AttributeNotFoundException;
import com.ibm.events.datastore.DataStoreSqlException;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a table in a relational data source.  This class implements
 * all of the common interface of the <code>Table</code> interface.  It
 * uses database metadata methods to retrieve the table name and its columns.
 */
public class TableImpl implements Table
{
	private static final String COPYRIGHT = "\n" +
			"IBM Confidential OCO Source Material" + "\n" +
			"5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005" + "\n" +
			"The source code for this program is not published or otherwise divested" + "\n" +
			"of its trade secrets, irrespective of what has been deposited with the" + "\n" +
			"U.S. Copyright Office" + "\n";


	private String _schema = null;
	private String _tableName = null;
	private String _fullyQualifiedTableName = null;
	private java.util.List _columnList = null;
	private java.util.List _primaryKeyColumnList = null;

	// This class's fully qualified name
	private static final String CLASS_NAME = TableImpl.class.getName();

	/**
	 * Maps each common base event path to its column. It is filled by readTableColumnMetaData.
	 */
	private java.util.Map _columnMap = null;

	/**
	 * Maps each lower-case column name to its column.
	 */
	private java.util.Map _columnNameMap = null;

	// This class's logger
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	
	// This class's message logger
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");
	

	/**
	 * Constructs the <code>Table</code>.  Use database metadata methods to determine
	 * the table's columns and the columns in the table's primary/composite key.
	 */
	public TableImpl(String schema,
					 String tableName,
					 String tableNameSuffix,
					 java.sql.DatabaseMetaData metaData,
					 java.util.Map columnCbeMap) throws DataStoreSqlException, java.sql.SQLException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "TableImpl(String,String,String,DatabaseMetaData,Map)",
							   new Object[] {schema,
							   				 tableName,
							   				 tableNameSuffix,
							   				 metaData,
							   				 columnCbeMap});
		}

		_schema = schema;
		_tableName = tableName;
		// A null or blank schema leaves the name unqualified. Schema "s1" with table "t1" gives
		// "s1.t1", while schema "  " gives just "t1". The suffix is never part of either stored
		// name.
		if (_schema == null || 
			_schema.trim().length() == 0)
		{
			_fullyQualifiedTableName = tableName;
		}
		else
		{
			_fullyQualifiedTableName = _schema + "." + tableName;
		}
		_columnMap = new java.util.HashMap();
		_columnNameMap = new java.util.HashMap();
		_columnList = new java.util.ArrayList(10);
		_primaryKeyColumnList = new java.util.ArrayList(2);
		// Columns must be read first. readPrimaryKeyColumns sizes its key array from getColumns
		// and finds key columns through the column name map.
		readTableColumnMetaData(metaData, columnCbeMap, tableNameSuffix);
		readPrimaryKeyColumns(metaData, tableNameSuffix);

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "TableImpl(String,String,String,DatabaseMetaData,Map)");
		}
		
	} 


	/**
	 * Get this table's name.  It should not include a schema qualifier.
	 * 
	 * @return This table's unqualified name.
	 */
	public String getTableName()
	{
		return _tableName;
	} 
	
	
	/**
	 * Get the <code>TableColumn</code> map for this table.
	 *  
	 * @return The column map. The key of the map is a String containing the CBE element path.
	 *         The value is a <code>TableColumn</code>. 
	 */
	public java.util.Map getColumnMap()
	{
		return _columnMap;
	}


	/**
	 * Get the <code>TableColumn</code> map by column name for this table.
	 *  
	 * @return The column name map. The key of the map is a String containing the column name.
	 *         The value is a <code>TableColumn</code>. 
	 */
	public java.util.Map getColumnNameMap()
	{
		return _columnNameMap;
	} 
	
	
	/**
	 * Get the table's schema
	 * 
	 * @return The table's schema
	 */
	public String getSchema()
	{
		return _schema;
	} 
	

	/**
	 * Get the table's columns.  The list is in order of the columns within the table.
	 * 
	 * @return List of TableColumn instances in order of the columns in the table.
	 */
	public java.util.List getColumns()
	{
		return _columnList;
	}
	
	
	/**
	 * Get <code>TableColumn</code> corresponding to the specified
	 * common base event path. If the path is unknown, an exception will be thrown.
	 * @param cbeElementPath The path whose column is to be returned.
	 * @return The column corresponding to the specified common base event path
	 * @exception AttributeNotFoundException If the path is unknown, an exception will be thrown.
	 */
	public TableColumn getTableColumn(String cbeElementPath)
		throws AttributeNotFoundException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
						 	   "getTableColumn(String)",
						 	   cbeElementPath);
		}

		// The keys are event paths, and several paths may point at the same column.
		TableColumn result = (TableColumn)_columnMap.get(cbeElementPath);
		
		if (result == null)
		{
			Object[] parms = new Object[1];
			parms[0] = cbeElementPath;

			if (trcLogger.isLoggable(Level.FINE))
			{
				trcLogger.logp(Level.FINE,
						 	   CLASS_NAME,
						 	   "getTableColumn(String)",
						 	   "CBE element " + cbeElementPath + " not found in the table " + getTableName());
			}

			// An unknown path is logged at SEVERE with the path as the message parameter and then
			// thrown, so the caller never gets null back.
			msgLogger.logp(Level.SEVERE,
						   CLASS_NAME,
						   "getTableColumn(String)",
						   "CEIDS0003",
						   parms);
			
			throw new AttributeNotFoundException("CEIDS0003",
									 			 "com.ibm.events.messages.CeiDataStoreMessages",
									 			 parms);
		} 
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
						 	  "getTableColumn(String)",
						 	  result);
		}

		return result;
	} 
	
	
	/**
	 * Read the columns within the table.  Create the <code>TableColumn</code>
	 * objects.
	 */
	protected void readTableColumnMetaData(java.sql.DatabaseMetaData metaData,
										   java.util.Map columnCbeMap,
										   String tableNameSuffix) throws java.sql.SQLException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "readTableColumnMetaData(DatabaseMetaData, Map, String)",
							   new Object[] {metaData, columnCbeMap, tableNameSuffix});
		}

		java.util.List columnList = getColumns();
		java.util.Map columnMap = getColumnMap();
		java.util.Map columnNameMap = getColumnNameMap();
		
		java.sql.ResultSet rs = null;
		try
		{
			String schema = getSchema();
			String tableName = getTableName();
			// The suffix only changes the name used for the metadata lookup; getTableName still
			// returns the name without it.
			if (tableNameSuffix != null)
			{
				tableName = getTableName() + tableNameSuffix;			
			} 
			
			// Metadata lookups must match the identifier case the database stores, so where it
			// folds to upper case "t1" is looked up as "T1". A null schema is passed on as null,
			// which JDBC reads as not narrowing the search by schema.
			if (metaData.storesUpperCaseIdentifiers())
			{
				if (schema != null)
				{
					schema = schema.toUpperCase();
				} 
				tableName = tableName.toUpperCase();
			}

			final DatabaseMetaData dmd = metaData;
			final String schemaPrivleged = schema;
			final String tableNamePrivileged =  tableName;
			// PrivilegedAction.run cannot throw a checked exception, so a SQLException is returned
			// as the result and rethrown below.
			Object privilegedActionResult = AccessController.doPrivileged(new PrivilegedAction()
			{
				public Object run()
				{
					try
					{
						return dmd.getColumns(null, schemaPrivleged, tableNamePrivileged, null);
					} 
					catch (SQLException sqlException)
					{
						return sqlException;
					} 
				} 

			});
			
			if (!(privilegedActionResult instanceof java.sql.ResultSet))
			{
				throw (SQLException)privilegedActionResult;
			}
			rs = (java.sql.ResultSet)privilegedActionResult;

			// Loop through the metadata for the table.  Add the columns to the data
			// dictionary.
			while (rs.next())
			{
				// Columns 4, 5, 6, 17 and 18 of the JDBC getColumns result are the column name,
				// type code, type name, ordinal position and nullable flag. Names are lowercased
				// so they match the keys of columnCbeMap and the lookups in getTableColumnByName.
				String columnName = rs.getString(4).toLowerCase();
				short dataType = rs.getShort(5);
				String sqlTypeName = rs.getString(6);
				// If the driver reports a LOB as an "other" type, fix the data type
				// based on the SQL type name.
				if (dataType == java.sql.Types.OTHER)
				{
					// The name test is exact, so only these upper-case spellings are remapped. Any
					// other OTHER type keeps its code.
					if (sqlTypeName.equals("BLOB"))
					{
						dataType = java.sql.Types.BLOB;
					} 
					else if (sqlTypeName.equals("CLOB"))
					{
						dataType = java.sql.Types.CLOB;
					} 
				} 
				int ordinalPosition = rs.getInt(17);
				// Only an exact "YES" marks the column nullable; every other value gives false.
				boolean isNullable = rs.getString(18).equals("YES");

				// Every column of the table must have an entry here holding at least one path.
				// Otherwise the TableColumnImpl constructor throws IllegalArgumentException and
				// the table is not built.
				java.util.List cbeMapList = (java.util.List)columnCbeMap.get(columnName);
				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST,
								   CLASS_NAME,
								   "readTableColumnMetaData(DatabaseMetaData, Map)",
								   "Column Name: " + columnName +
								   	" Data Type: " + dataType +
								   	" Data Type Name: " + sqlTypeName +
								   	" Ordinal Position: " + ordinalPosition +
		    	    			  	" Is Nullable: " + isNullable);
				}

				TableColumn tableColumn = new TableColumnImpl(cbeMapList,
															  columnName,
															  ordinalPosition,
															  dataType,
															  isNullable,
															  sqlTypeName,
															  this);
	
				// Columns are added in result set order, which JDBC sorts by ordinal position.
				// That is why getColumns, getTableColumnListString and getParameterList all follow
				// table order.
				columnList.add(tableColumn);
				columnNameMap.put(columnName, tableColumn);
				int numberMappings = cbeMapList.size();
				for (int i=0; i<numberMappings; i++)
				{
					// Add the column to the column mapping using the cbe path as the key
					// and the column as the value
					columnMap.put(cbeMapList.get(i), tableColumn);
				} 
			} 
		}
		finally
		{
			// The result set is closed on every exit from the try, including when a lookup or
			// constructor throws.
			if (rs != null)
			{
				rs.close();
				rs = null;
			} 
		} 
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "readTableColumnMetaData(DatabaseMetaData, Map, String)");
		} 
		
	} 


	/**
	 * Get a comma-separated list of columns in the table.
	 * 
	 * @return A string containing all columns in the table (separated by a comma).
	 */
	public String getTableColumnListString()
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
						 	   "getTableColumnListString()");
		}

		StringBuffer buf = new StringBuffer(512);
		java.util.List columnList = getColumns();
		if (columnList != null && columnList.size() > 0)
		{
			int numberColumns = columnList.size();
			// With columns a, b and c this builds "a, b, c", and an empty column list gives an
			// empty string. The cast holds because readTableColumnMetaData only creates
			// TableColumnImpl objects.
			buf.append(((TableColumnImpl)columnList.get(0)).getColumnName());
			for (int i=1; i<numberColumns; i++)
			{
				buf.append(",");
				buf.append(" ");
				buf.append(((TableColumnImpl)columnList.get(i)).getColumnName());
			} 
		} 
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
						 	  "getTableColumnListString()",
						 	  buf.toString());
		}

		return buf.toString();
	} 


	/**
	 * Get a comma-separated list of columns in the table, each
	 * prefixed with the given qualifier.
	 * 
	 * @param qualifier Add the qualifier to the column name.  If the
	 * 					qualifier is null or blank, then it is ignored.
	 * 
	 * @return A string containing all columns in the table (separated by a comma).
	 */
	public String getTableColumnListString(String qualifier)
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
						 	   "getTableColumnListString(String)",
						 	   qualifier);
		}

		StringBuffer buf = new StringBuffer(512);
		java.util.List columnList = getColumns();
		if (columnList != null && columnList.size() > 0)
		{
			String tableQualifier = "";
			// A blank qualifier is ignored, but a non-blank one is used untrimmed. Qualifier "e"
			// with columns a and b gives "e.a, e.b".
			if (qualifier != null &&
				qualifier.trim().length() > 0)
			{
				tableQualifier = qualifier + ".";
			} 
			int numberColumns = columnList.size();
			buf.append(tableQualifier);
			buf.append(((TableColumnImpl)columnList.get(0)).getColumnName());
			for (int i=1; i<numberColumns; i++)
			{
				buf.append(",");
				buf.append(" ");
				buf.append(tableQualifier);
				buf.append(((TableColumnImpl)columnList.get(i)).getColumnName());
			} 
		} 
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
						 	  "getTableColumnListString(String)",
						 	  buf.toString());
		}

		return buf.toString();
	} 
	
	
	/**
	 * Get a comma-separated list of "?" place holders, one for
	 * each column in the table.
	 * 
	 * @return A string containing one "?" per column (separated by a comma).
	 */
	public String getParameterList()
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
						 	   "getParameterList()");
		}

		StringBuffer buf = new StringBuffer(512);
		if (_columnList != null && _columnList.size() > 0)
		{
			int numberColumns = _columnList.size();
			// There is one placeholder per column in the same order as getTableColumnListString,
			// so three columns give "?, ?, ?" and the two strings line up position by position.
			buf.append("?");
			for (int i=1; i<numberColumns; i++)
			{
				buf.append(",");
				buf.append(" ");
				buf.append("?");
			} 
		} 
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
						 	  "getParameterList()",
						 	  buf.toString());
		}

		return buf.toString();
	}	


	/**
	 * Get the columns within the primary key
	 */
	protected void readPrimaryKeyColumns(java.sql.DatabaseMetaData metaData,
										 String tableNameSuffix) throws java.sql.SQLException
	{

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "readPrimaryKeyColumns(DatabaseMetaData, String)",
							   new Object[] {metaData, tableNameSuffix});
		}

		java.sql.ResultSet rs = null;
		String schema = getSchema();
		String tableName = getTableName();
		java.util.Map columnNameMap = getColumnNameMap();
		java.util.List primaryKeyColumns = getPrimaryKeyColumns();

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

			final DatabaseMetaData dmd = metaData;
			final String schemaPrivleged = schema;
			final String tableNamePrivileged =  tableName;
			Object privilegedActionResult = AccessController.doPrivileged(new PrivilegedAction()
			{
				public Object run()
				{
					try
					{
						// Row columns 4 and 5 are the column name and its 1-based position in the
						// key. JDBC orders these rows by column name, not by position, which is
						// why the array below is indexed by position.
						return dmd.getPrimaryKeys(null, schemaPrivleged, tableNamePrivileged);
					} 
					catch (SQLException sqlException)
					{
						return sqlException;
					} 
			} 

			});
			
			if (!(privilegedActionResult instanceof java.sql.ResultSet))
			{
				throw (SQLException)privilegedActionResult;
			}
			rs = (java.sql.ResultSet)privilegedActionResult;

			// Loop through the primary key metadata for the table.
			int numberKeyColumns = 0;
			TableColumn[] keyColumns = new TableColumn[getColumns().size()]; 
			while (rs.next())
			{
				// Get the column name and the position within the composite key
				String columnName = rs.getString(4).toLowerCase();
				short keySequence = rs.getShort(5);
				if (trcLogger.isLoggable(Level.FINEST))
				{
					trcLogger.logp(Level.FINEST,
								   CLASS_NAME,
								   "readPrimaryKeyColumns(DatabaseMetaData, String)",
								   "Column Name: " + columnName + " Key Sequence Position: " + keySequence);
				} 

				// Get the TableColumn that corresponds to the primary/composite key column.
				TableColumn tableColumn = (TableColumn)columnNameMap.get(columnName);

				// If the column exists, place it in the key columns array being careful to
				// set it into the correct ordinal position (first column is 1 not 0).
				if (tableColumn != null)
				{
					// Key sequence 1 goes to index 0. A key with sequences 1 and 2 therefore fills
					// keyColumns[0] and keyColumns[1], whatever order the rows arrive in.
					keyColumns[keySequence-1] = tableColumn;
				} 
				numberKeyColumns++;
			} 

			// Create the final primary key column list
			for (int i=0; i<numberKeyColumns; i++)
			{
				// This copies the first numberKeyColumns slots, so the list ends up in key
				// sequence order.
				primaryKeyColumns.add(keyColumns[i]);
			} 
		}
		finally
		{
			// Close the result set
			if (rs != null)
			{
				rs.close();
				rs = null;
			} 
		} 

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "readPrimaryKeyColumns(DatabaseMetaData, String)");
		}

	}	
	

	/**
	 * Get the list of columns that are part of the primary key of this table.
	 * 
	 * @return The set of columns that form the primary key.
	 */
	public java.util.List getPrimaryKeyColumns()
	{
		return _primaryKeyColumnList;
	} 
	
	
	/**
	 * Get the fully qualified table name (with schema qualifier).
	 * 
	 * @return The fully qualified table name.
	 */
	public String getFullyQualifiedTableName()
	{
		return _fullyQualifiedTableName;
	} 
	
	
	/**
	 * Get the <code>TableColumn</code> corresponding to the specified
	 * column name. If the column name is unknown, null is returned.
	 * 
	 * @param columnName The column's name (case sensitive, in lower case).
	 * 
	 * @return A <code>TableColumn</code> or <code>null</code>.
	 */
	public TableColumn getTableColumnByName(String columnName)
	{		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "getTableColumnByName(String)",
							   columnName);
		}
		
		TableColumn result = null;
		
		// Search this table for the column with the given column name.
		
		if (columnName != null)
		{		
			java.util.List columns = getColumns();
			int numberColumns = columns.size();
			
			// This is a linear scan in table order that stops at the first match. A null name
			// returns null without scanning.
			for (int index = 0; 
				 result == null && index < numberColumns; 
				 index++)
			{
				 TableColumn column = (TableColumn)columns.get(index);
			
				if (column.getColumnName().equals(columnName))
				{
					// found matching column name!
					result = column;
				}
			}
		}					

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "getTableColumnByName(String)",
							  result);
		}

		return result;
	}	
}
