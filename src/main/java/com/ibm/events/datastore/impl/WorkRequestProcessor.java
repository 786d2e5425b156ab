package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.sql.PreparedStatement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base class for processors that store data in the database
 * using prepared statements.  All work request processors must extend
 * this class.
 */
abstract class WorkRequestProcessor
{
	private static final String COPYRIGHT = "\n" +
			"IBM Confidential OCO Source Material" + "\n" +
			"5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005" + "\n" +
			"The source code for this program is not published or otherwise divested" + "\n" +
			"of its trade secrets, irrespective of what has been deposited with the" + "\n" +
			"U.S. Copyright Office" + "\n";


	private DatabaseSpecifics _databaseSpecifics;
		
	// This class's fully qualified name
	private static final String CLASS_NAME = WorkRequestProcessor.class.getName();
			
	// This class's logger
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
		
	// This class's message logger
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

	
	/**
	 * Creates a work request processor that uses the given <code>DatabaseSpecifics</code>.
	 * 
	 * @param databaseSpecifics The database specific information for handling the table.
	 */
	WorkRequestProcessor(DatabaseSpecifics databaseSpecifics)
	{
		_databaseSpecifics = databaseSpecifics;
	} // WorkRequestProcessor


	/**
	 * Get the database specific information for this work request processor.
	 * @return The database specific information
	 */
	protected DatabaseSpecifics getDatabaseSpecifics()
	{
		return _databaseSpecifics;
	} // getDatabaseSpecifics
	
	
	/**
	 * Set the initial values to null (if the column is nullable).
	 * 
	 * @param stmt The statement to initialize to null
	 * @param columnList The list of table columns
	 */
	protected void intializeValuesToNull(PreparedStatement stmt,
										 java.util.List columnList)
		throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASS_NAME,
							   "intializeValuesToNull(PreparedStatement, List)",
							   new Object[] {stmt, columnList});
		}

		// A null statement or column list leaves the statement untouched.
		if (stmt != null && columnList != null)
		{
			int numberColumns = columnList.size();

			// Set all of the nullable columns to null.  Parameter indexes
			// start at 1.
			for (int ii=0; ii<numberColumns; ii++)
			{
        		// Parameter ii+1 is bound from column ii, so the statement's parameters must be in
        		// the same order as columnList.
        		TableColumn column = (TableColumn)columnList.get(ii);
        		// Non-nullable columns are left unbound here and must be set by the caller before
        		// the statement runs.
        		if (column.isNullable())
        		{
					try
					{
						// setNull takes the column's JDBC type code, so types such as BLOB and
						// CLOB fixed up in TableImpl reach the driver here.
						stmt.setNull(ii+1, column.getDataType());
					} 
					catch(java.sql.SQLException sqlException)
					{
						// The handler decides what a failure means; the loop goes on to the next
						// column only if it returns normally.
						getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
														   "intializeValuesToNull(PreparedStatement, List)");
					}
				}
			}
		}
		
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASS_NAME,
							  "intializeValuesToNull(PreparedStatement, List)");
		}
	}
} // WorkRequestProcessor
