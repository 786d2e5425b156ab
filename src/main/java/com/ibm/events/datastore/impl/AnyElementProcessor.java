package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreIoException;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * This class represents the common-base-event/any element processor class.
 * In the persisted relational database, each common-base-event has zero or
 * more any elements associated with it.
 * 
 * 1. Write any element information for the common-base-event.
 * 2. Read any element information, given a unique identifier.
 */
public final class AnyElementProcessor extends WorkRequestProcessor
{
	private static final String COPYRIGHT =
		"\nIBM Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

	// Define the logger attributes.
	private static final String CLASS_NAME = AnyElementProcessor.class.getName();
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

	/**
	 * The any element type value associated with the CommonBaseEvent instance element.
	 */
	public static short COMMON_BASE_EVENT_ELEMENT = 0;

	/**
	 * The any element type value associated with the Situation instance element.
	 */
	public static short SITUATION_ELEMENT = 1;

	private PreparedStatement[] anyElementInsertStatements = null;
	private PreparedStatement anyElementReadStatement = null;

	/**
	 * These are column ordinal positions from the table definition. readData uses the same numbers
	 * as parameter indexes of the read query and as column indexes of its result set, so both must
	 * follow the table's column order.
	 */
	private final int globalIdIndex;
	private final int elementTypeIndex;
	private final int chunkNumberIndex;
	private final int elementNameIndex;
	private final int elementNameSpaceIndex;
	private final int valueIndex;
	private final int arrayIndex;


	/**
	 * Constructor for the AnyElementProcessor class.<br/>
	 * 
	 * @param databaseSpecifics The DatabaseSpecifics instance to represent the database.
	 */
	public AnyElementProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException
	{
		super(databaseSpecifics);
		// Tracing is guarded by isLoggable so the argument arrays are only built when FINER is
		// enabled.
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "AnyElementProcessor(DatabaseSpecifics)", databaseSpecifics);

		// Get the unique identifier column.
		Table anyElementTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getAnyElementTableName());
		TableColumn tableColumn = anyElementTable.getTableColumn("CommonBaseEvent/@globalInstanceId");
		globalIdIndex = tableColumn.getOrdinalPosition();

		// Get the any element type column.
		tableColumn = anyElementTable.getTableColumn("elementType");
		elementTypeIndex = tableColumn.getOrdinalPosition();

		// Get the array index column.
		tableColumn = anyElementTable.getTableColumn("arrayIndex");
		arrayIndex = tableColumn.getOrdinalPosition();

		// Get the chunk number column.
		tableColumn = anyElementTable.getTableColumn("chunkNumber");
		chunkNumberIndex = tableColumn.getOrdinalPosition();

		// Get any element name column.
		tableColumn = anyElementTable.getTableColumn("elementName");
		elementNameIndex = tableColumn.getOrdinalPosition();

		// Get the name space column.
		tableColumn = anyElementTable.getTableColumn("nameSpace");
		elementNameSpaceIndex = tableColumn.getOrdinalPosition();

		// Get any element value column.
		tableColumn = anyElementTable.getTableColumn("value");
		valueIndex = tableColumn.getOrdinalPosition();

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "AnyElementProcessor(DatabaseSpecifics)");
	}

	/**
	 * Release all write statements associated with the instance.
	 * 
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void closeWriteStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "closeWriteStatements()");

		if (anyElementInsertStatements != null)
		{
			try
			{
				for (int i=0; i<anyElementInsertStatements.length; i++)
				{
					if (anyElementInsertStatements[i] != null)
					{
						anyElementInsertStatements[i].close();
						anyElementInsertStatements[i] = null;
					}
				}
				// Reached only if every close succeeds. If one throws, the array and its remaining
				// statements are left in place.
				anyElementInsertStatements = null;
			}
			catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
			}
		}

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
	}
	
	/**
	 * Prepare any element read statements.<br/><br/>
	 * 
	 * This method prepares the DataStore component to read any element
	 * related data from the persisted relational database.
	 * 
	 * @param conn The Connection instance to use for processing.
	 * @param definitionIdentifier The suffix of the table names to use.
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void prepareReadStatements(Connection conn, String definitionIdentifier) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)",
				new Object[] { conn, definitionIdentifier });

		// Prepared only once. A later call with a different definitionIdentifier keeps the earlier
		// statement until closeReadStatements clears it.
		if (anyElementReadStatement == null)
		{
			// Prepare the any element query.
			String anyElementSQLStmt = getDatabaseSpecifics().getSQLForAnyElementQuery(definitionIdentifier);
			try
			{
				anyElementReadStatement = conn.prepareStatement(anyElementSQLStmt);
			}
			catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareReadStatements(Connection, String)");
			}
		}

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
	}

	/**
	 * Release all read statements associated with the instance.
	 * 
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void closeReadStatements() throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "closeReadStatements()");

		try
		{
			if ( anyElementReadStatement != null )
			{
				anyElementReadStatement.close();
				// Clearing the field lets the next prepareReadStatements call prepare a new
				// statement.
				anyElementReadStatement = null;
			}
		}
		catch (SQLException sqlException)
		{
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
		}

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
	}

	/**
	 * Prepare any element write statements.<br/><br/>
	 * 
	 * This method prepares any element SQL PreparedStatement objects
	 * used to write common-base-event related data to the persistence
	 * table.
	 * 
	 * @param conn The Connection instance to use for processing.
	 * @param definitionIdentifier The suffix of the table names to use.
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void prepareWriteStatements(Connection conn, String definitionIdentifier) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)",
				new Object[] { conn, definitionIdentifier });

		// Prepared only once. A different definitionIdentifier has no effect until
		// closeWriteStatements resets the array to null.
		if (anyElementInsertStatements == null)
		{
			// Get the insert SQL statements for the AnyElement tables.
			Table anyElementTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getAnyElementTableName());
			anyElementInsertStatements = getDatabaseSpecifics().prepareWriteStatements(conn, anyElementTable, definitionIdentifier);
		}

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
	}

	/**
	 * Write any element data related to a common-base-event.
	 * 
	 * This method writes a common-base-event EXTENSION or Situation
	 * Data element value to the persistence table in the form of an
	 * XML string.
	 * 
	 * @param cbe The CommonBaseEvent for which data is to be written.
	 * @param anyElementType The value (COMMON_BASE_EVENT_ELEMENT or SITUATION_ELEMENT) indicating which type of element to write.
	 * @param anyElement The element data to be written.
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void writeData(CommonBaseEvent cbe, short anyElementType, String anyElement) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent, short, String)", new Object[] { cbe, new Short(anyElementType), anyElement });

		// Does nothing, without error, when prepareWriteStatements has not run or the element is
		// null.
		if (anyElementInsertStatements != null && anyElement != null)
 		{
 			Table anyElementTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getAnyElementTableName());
	  		// rowData is filled by fixed position, not by the indexes read in the constructor: 0
	  		// id, 1 element type, 2 array index, 3 chunk number, 4 name, 5 namespace, 6 value.
	  		// This holds only while the table's columns are in that order.
	  		Object[] rowData = new Object[anyElementTable.getColumns().size()];
	  		rowData[0] = cbe.getGlobalInstanceId();
	  		rowData[1] = new BigDecimal(anyElementType);
	  		rowData[2] = new BigDecimal(0);
	  		// A single element is written with array index 0 and chunk number 0, so readData
	  		// returns it as a one-element array.
	  		rowData[3] = new BigDecimal(0);
	  		rowData[4] = null;
	  		rowData[5] = null;
	  		rowData[6] = anyElement;
	
			getDatabaseSpecifics().insertRow(cbe, anyElementInsertStatements, anyElementTable, rowData);
		}
 
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent, short, String)");
	}

	/**
	 * Write any element data related to a common-base-event.
	 * 
	 * This method writes a common-base-event EXTENSION or Situation
	 * Data element value to the persistence table in the form of an
	 * XML string.
	 * 
	 * @param cbe The CommonBaseEvent for which data is to be written.
	 * @param anyElementType The value (COMMON_BASE_EVENT_ELEMENT or SITUATION_ELEMENT) indicating which type of element to write.
	 * @param anyElements The element data strings to be written, one row per element.
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public void writeData(CommonBaseEvent cbe, short anyElementType, List anyElements) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent, short, List)", new Object[] { cbe, new Short(anyElementType), anyElements });

		// A null or empty list writes no rows.
		if (anyElements != null && anyElements.size() > 0)
		{
			if (anyElementInsertStatements != null)
	  		{
	 			Table anyElementTable = (Table)getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getAnyElementTableName());
	 			// One array is reused for every row. Only array index (2) and value (6) change per
	 			// element, and the id, type and chunk columns are set once.
	 			Object[] rowData = new Object[anyElementTable.getColumns().size()];
	  			rowData[0] = cbe.getGlobalInstanceId();
	  			rowData[1] = new BigDecimal(anyElementType);
	  			rowData[3] = new BigDecimal(0);
	  			rowData[4] = null;
	  			rowData[5] = null;
	
	  			int numberAnyElements = anyElements.size();
	   			for(int i=0; i < numberAnyElements; i++)
	   			{
	   				String anyElement = (String)anyElements.get(i);
	   				if (trcLogger.isLoggable(Level.FINEST)) trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent, short, List)", "Any element length: " + anyElement.length());

					// Set the column data: arrayIndex, value.
	  				rowData[2] = new BigDecimal(i);
	  				rowData[6] = anyElement;
	
					getDatabaseSpecifics().insertRow(cbe, anyElementInsertStatements, anyElementTable, rowData);
	   			}
	  		}
		}
 
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent, short, List)");
	}

	/**
	 * Read any element data related to a common-base-event from
	 * the database persistent store.
	 * 
	 * This method reads a common-base-event EXTENSION or Situation
	 * Data element from the persistence table in the form of an
	 * XML string.
	 * 
	 * @param globalInstanceId The unique identifier for which data is to be read.
	 * @param anyElementType The value (COMMON_BASE_EVENT_ELEMENT or SITUATION_ELEMENT) indicating which type of element to read.
	 * @throws DataStoreException Thrown if processing errors are encountered.
	 */
	public String[] readData(String globalInstanceId, short anyElementType) throws DataStoreException
	{
		if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "readData(String, short)", new Object[] { globalInstanceId, new Short(anyElementType) });

		// Stays null when the read statement is not prepared or the query returns no rows, so
		// callers must handle null rather than an empty array.
		String[] returnValues = null;
		boolean streamsSupported = getDatabaseSpecifics().getSupportsBlobStreams();

		// Run the query for any element data.
		if (anyElementReadStatement != null)
		{
			ResultSet anyElementRs = null;
			try
			{
				// Process query results for any elements, setting the values.
				String anyElement = null;
				anyElementReadStatement.setString(globalIdIndex, globalInstanceId);
				anyElementReadStatement.setShort(elementTypeIndex, anyElementType);
				anyElementRs = anyElementReadStatement.executeQuery();
				while (anyElementRs.next())
				{
					int anyIndex = anyElementRs.getInt(arrayIndex);
					
					anyElement = null;
					// When the database supports streams, the value is copied from its character
					// stream rather than read with getString.
					if (streamsSupported)
					{
						// Process the any element into a String as a stream.
						try
						{
							BufferedReader in = null;
							CharArrayWriter out = null;
							try
							{
								in = new BufferedReader(anyElementRs.getCharacterStream(valueIndex));
								out = new CharArrayWriter();
								int achar;
								while ((achar = in.read()) != -1) out.write(achar);
								anyElement = new String(out.toCharArray());
							}
							finally
							{
								if (in != null)
								{
									in.close();
									in = null;
								}
								if ( out != null)
								{
									out.close();
									out = null;
								}
							}
						}
						catch (IOException ioException)
						{
							Object[] msgArgs = new Object[] { globalInstanceId };
							if (trcLogger.isLoggable(Level.FINE)) trcLogger.throwing(CLASS_NAME, "readData(String, short)", ioException);
							msgLogger.logp(Level.SEVERE, CLASS_NAME, "readData(String, short)", "CEIDS0028", msgArgs);
							// IOException is logged as message CEIDS0028 with the instance id,
							// then rethrown wrapped so callers only see DataStoreException types.
							throw new DataStoreIoException("CEIDS0028", "com.ibm.events.messages.CeiDataStoreMessages", msgArgs, ioException);
						}
					}
					else
					{
						anyElement = anyElementRs.getString(valueIndex);
					}
					// The array is sized once, from the first row's arrayIndex, so the query must
					// return the highest index first. For example, rows with indices 2, 1, 0 give
					// a length-3 array, but if index 0 came first the array would have length 1
					// and index 1 would throw ArrayIndexOutOfBoundsException. Any index with no
					// row stays null.
					if (returnValues == null) returnValues = new String[anyIndex + 1];
					returnValues[anyIndex] = anyElement;
				}
			}
			catch (SQLException sqlException)
			{
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(String, short)");
			}
			finally
			{
				try
				{
					if (anyElementRs != null)
					{
						// The result set is closed even after a read failure. The statement stays
						// open and is reused by the next readData call.
						anyElementRs.close();
						anyElementRs = null;
					}
				}
				catch (SQLException sqlException)
				{
					getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(String, short)");
				}
			} // try/catch/finally
		} // (anyElementReadStatement != null)

		if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "readData(String, short)", returnValues==null ? null : Arrays.asList(returnValues));
		return returnValues;
	}
}
