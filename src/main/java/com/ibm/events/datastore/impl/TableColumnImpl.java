package com.ibm.events.datastore.impl;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents the column within a database table.
 */
public final class TableColumnImpl implements TableColumn
{
	private static final String COPYRIGHT = "\n" +
			"IBM Confidential OCO Source Material" + "\n" +
			"5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005" + "\n" +
			"The source code for this program is not published or otherwise divested" + "\n" +
			"of its trade secrets, irrespective of what has been deposited with the" + "\n" +
			"U.S. Copyright Office" + "\n";


	// The common base event path (or paths) that maps to the column
	private java.util.List _cbeElementPathList = null;
	
	private String _columnName = null;
	private int _ordinalPosition = 0;
	private int _dataType = 0;
	private boolean _isNullable = false;
	private String _sqlTypeName;
	private Table _table;

	// This class's fully qualified name
	private static final String CLASS_NAME = TableColumnImpl.class.getName();

	// This class's logger
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	
	// This class's message logger
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");
	

	/**
	 * Constructor with values of all fields.
	 * The list of common base event paths must not be null or empty.
	 */
	public TableColumnImpl(List cbeElementPathList,
						   String columnName,
						   int ordinalPosition,
						   int dataType,
						   boolean isNullable,
						   String sqlTypeName,
						   Table table)
		throws IllegalArgumentException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "TableColumnImpl(List, String, int, int, boolean, String, Table)",
							   new Object[] {cbeElementPathList,
							   				 columnName,
							   				 new Integer(ordinalPosition),
							   				 new Integer(dataType),
							   				 Boolean.valueOf(isNullable),
							   				 sqlTypeName});
		}
		
		// Every column must map to at least one common base event path. A null or empty list fails
		// here with IllegalArgumentException before any field is set, and toString reads the
		// list's size without a null check.
		if (cbeElementPathList == null || cbeElementPathList.size() == 0)
		{
			java.lang.String message = "cbeElementPathList must be specified";
			if (trcLogger.isLoggable(Level.FINE))
			{
				trcLogger.logp(Level.FINE,
							   CLASS_NAME,
							   "TableColumnImpl(List, String, int, int, boolean, String, Table)",
							   message);
			} 
			throw new IllegalArgumentException(message);
		} 

		// The caller's list is stored, not copied, so later changes to it show through
		// getCbeElementPathList and toString. The table reference is not checked here and may be
		// null.
		_cbeElementPathList = cbeElementPathList;
		_columnName = columnName;
		_ordinalPosition = ordinalPosition;
		_dataType = dataType;
		_isNullable = isNullable;
		_sqlTypeName = sqlTypeName;
		_table = table;

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "TableColumnImpl(List, String, int, int, boolean, String, Table)");
		}
	} 


	/**
	 * Get the list of common base event paths that map to this column.
	 * 
	 * @return The list of common base event path.
	 */
	public java.util.List getCbeElementPathList()
	{
		return _cbeElementPathList;
	} 
	
	
	/**
	 * Get this column's name.
	 * 
	 * @return The the column's name.
	 */
	public String getColumnName()
	{
		return _columnName;
	} 
	
	
	/**
	 * Get this column's ordinal position within the table.
	 * 
	 * @return The columns ordinal position within the table.
	 */
	public int getOrdinalPosition()
	{
		return _ordinalPosition;
	} 
	
	
	/**
	 * Get this column's data type.  
	 * The data types are defined as in <code>Types</code> in the 
	 * JDBC API.
	 * 
	 * @return The columns data type.
	 */
	public int getDataType()
	{
		return _dataType;
	} 
	
	
	/**
	 * Gets this column's nullable status (if it can be null or not).
	 * 
	 * @return The columns nullable status.
	 */
	public boolean isNullable()
	{
		return _isNullable;
	} 
	
	
	/**
	 * Get this column's SQL type name.  The type name
	 * is DBMS specific.
	 * 
	 * @return The columns SQL type name.
	 */
	public String getSqlTypeName()
	{
		return _sqlTypeName;
	} 


	/**
	 * Get the table in which this column is part.
	 * 
	 * @return The table in which this column is part.
	 */
	public Table getTable()
	{
		return _table;
	}	


	/**
	 * Get the long form of this column.  The long column has the same
	 * name as this column with _long appended.  This method will
	 * return null if no such column exists.
	 * 
	 * @return The long column that is associated with this column (or null
	 *         if no long column exists)
	 */
	public TableColumn getLongColumn()
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "getLongColumn()");
		}

		// This relies on the table being set. The name match is exact and case sensitive, so a
		// column named "msg" finds only "msg_long", not "MSG_LONG". Null comes back when the table
		// has no such column.
		TableColumn longColumn = getTable().getTableColumnByName(getColumnName() + "_long");
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "getLongColumn()",
							  longColumn);
		}
		
		return longColumn;							      
	}


	@Override
	public String toString()
	{
		// The output starts from Object.toString, so it opens with the class name and hash code.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" Column Name: ");
		result.append(getColumnName());
		
		result.append(" Ordinal Position: ");
		result.append(getOrdinalPosition());
		
		result.append(" Data Type: ");
		result.append(getDataType());
		
		result.append(" SQL Type Name: ");
		result.append(getSqlTypeName());
		
		result.append(" Is Nullable: ");
		result.append(isNullable());
		
		List pathList = getCbeElementPathList();
		int numberMappings = pathList.size();
		result.append(" CBE Mappings: ("); 
		for (int i = 0; i < numberMappings; i++)
		{
			if (i > 0)
			{
				result.append(",");
			} 
			// Each path must be a String or this cast throws ClassCastException. Two paths print
			// as "(p1,p2)", with no space after the comma.
			result.append((String)pathList.get(i));
		} 
		
		result.append(")"); 
		result.append(" Table: ");
		result.append(getTable());
		
		return result.toString();
	} 
}
