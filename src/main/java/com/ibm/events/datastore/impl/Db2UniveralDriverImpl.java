package com.ibm.events.datastore.impl;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;
import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DataStoreSqlException;
import com.ibm.events.datastore.FastPurgeInProgressException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * This class provides DB2 specifics such as exception handling and SQL used
 * to query the database for common base events for the Universal Driver (the
 * default JCC driver used to connect to the DB2 relational database).
 */
public final class Db2UniveralDriverImpl
    extends Db2DatabaseSpecificsImpl
    implements DatabaseSpecifics
{
/**
 * The copyright information.
 */
private static final String COPYRIGHT =
        "\nAcme Widgets Confidential OCO Source Material\n" +
        "5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme " +
        "Widgets Ltd. 2003, 2004, 2005\n" +
        "The source code for this program is not published or otherwise " +
        "divested\nof its trade secrets, irrespective of what has been " +
        "deposited with the\nU.S. Copyright Office\n";

/**
 * The name of the class to be used for tracing.
 */
private final static String CLASS_NAME =
    Db2UniveralDriverImpl.class.getName();

/**
 * Constructor method.
 *
 * @param schema The schema currently configured for the events sink.
 *
 * @param metaData The database meta data object associated with the
 *                 runtime environment.
 *
 * @param profile The data store profile.
 *
 * @throws DataStoreException If the instance of the class is unable
 *                            to successfully initialize itself.
 */
public Db2UniveralDriverImpl(
    String schema,
    DatabaseMetaData metaData,
    DataStoreProfile profile)
    throws DataStoreException
{
    // The superclass constructor must run first. If it throws DataStoreException, no entry or exit
    // trace is written.
    super(schema, metaData, profile);
    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {schema,metaData,profile};
        trcLogger.entering(
            CLASS_NAME,
            "Db2UniveralDriverImpl(String, DatabaseMetaData, " +
                "DataStoreProfile)",
            parms);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "Db2UniveralDriverImpl(String, DatabaseMetaData, " +
                "DataStoreProfile)");
    }
}

/** ------------------------------------------------------------------------
 * Handles SQLExceptions generated while interacting with the database.  A
 * fast purge in progress is reported as a FastPurgeInProgressException;
 * otherwise the messages of the whole exception chain, including the DB2
 * diagnostics and SQLCA contents, are collected into a DataStoreSqlException
 * which is thrown.
 * ------------------------------------------------------------------------ */

@Override
public void defaultSqlExceptionHandler (SQLException ex,
		String methodSignature) throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {ex, methodSignature};
        trcLogger.entering(
            CLASS_NAME,
            "defaultSqlExceptionHandler(SQLException, String)",
            parms );
    }

	// With a null exception nothing is logged or thrown and the method returns normally, so the
	// caller carries on as if no error occurred.
	if (ex != null) {
        String newLine = System.getProperty("line.separator");

        // Log the error message as an exception.
        msgLogger.throwing(CLASS_NAME, methodSignature, ex);
        if (trcLogger.isLoggable(Level.FINE)) {
            trcLogger.throwing(CLASS_NAME, methodSignature, ex);
        }

        // a fast purge in progress is reported with its own exception
        if (isFastPurgeException(ex)) {

            Object[] parms = {new Integer(getBucketNumber())};

            FastPurgeInProgressException fpex =
                new FastPurgeInProgressException(
                    "CEIDS0047",
                    "com.ibm.events.messages.CeiDataStoreMessages",
                    parms);

            if (trcLogger.isLoggable(Level.FINER)) {
                 trcLogger.exiting(
                     CLASS_NAME,
                     "defaultSqlExceptionHandler(SQLException, String)");
            }
            throw fpex;
        }

		StringBuffer exceptionMessage = new StringBuffer(512);
		SQLException sqle = ex;

        // Loop through all the exceptions (if any) and append all the
        // error codes, SQL states and messages to the new exception
        // to be thrown.
		while (sqle != null) {
			// The first exception's vendor code and SQL state are left out of the text because
			// they are passed separately as exParms[3] and exParms[4]; only chained exceptions get
			// these labels.
			if (sqle != ex) {
				exceptionMessage.append("Vendor Code: ");
				exceptionMessage.append(sqle.getErrorCode());
				exceptionMessage.append(newLine);
				exceptionMessage.append("SQL State: ");
				exceptionMessage.append(sqle.getSQLState());
				exceptionMessage.append(newLine);
				exceptionMessage.append("Message: ");
			}
			// A null message is appended as the text "null".
			exceptionMessage.append(sqle.getLocalizedMessage());
			exceptionMessage.append(newLine);

			// if SQL exception extends DB2Diagnosable then get the
			// stack trace from the Throwable and append to new exception
			if (sqle instanceof DB2Diagnosable) {
				DB2Diagnosable iDiagnosable = (DB2Diagnosable)sqle;
				
				// Get the underlying throwable
				Throwable dbjex = iDiagnosable.getThrowable();
				if (dbjex != null) {
					exceptionMessage.append(dbjex.getMessage());
					exceptionMessage.append(newLine);
					
					ByteArrayOutputStream stackOutput = null;
					PrintWriter output = null;
					
					DataStoreException internalEx = null;
					
					try {
						stackOutput = new ByteArrayOutputStream();
						output = new PrintWriter(stackOutput);
						dbjex.printStackTrace(output);
						// The PrintWriter buffers what it writes, so without this flush the byte
						// array could still lack part of the stack trace when toString is called.
						output.flush();
						exceptionMessage.append(stackOutput.toString());
					} finally {
						
						if (output != null) {
							output.close();
							output = null;
						}
						
						try{ 
							if (stackOutput != null) {                
								stackOutput.close();
            				    stackOutput = null;
							}
            			}catch(IOException ioex){
                            trcLogger.throwing(
                                CLASS_NAME,
                                methodSignature,
                                ioex);

                            internalEx = new DataStoreException(ioex);
                        }
					}

                    // throw the close failure after the finally block
                    if( internalEx != null ) {
                        // This is thrown only after the finally block has closed both streams. It
                        // replaces the DataStoreSqlException that would otherwise describe the SQL
                        // failure.
                        throw internalEx;
                    }
					
				}
					
				// Get the associated SQLCA (Structured Query Language 
				// Communication Area)
				DB2Sqlca sqlca = iDiagnosable.getSqlca();

				if (sqlca != null) {

					// Get the SQLCODE
					int sqlCode = sqlca.getSqlCode();
					
					// Get the SQLERRMC
					String sqlErrmc = sqlca.getSqlErrmc();
					
					// Parse SQLERRMC into tokens and return token array
					String[] sqlErrmcTokens = sqlca.getSqlErrmcTokens();
					
					// Get the SQLERRP
					String sqlErrp = sqlca.getSqlErrp();
					
					// Get the SQLERRD
					int[] sqlErrd = sqlca.getSqlErrd();			
					
					// Get the SQLWARN
					char[] sqlWarn = sqlca.getSqlWarn();	
					
					// Get the SQLSTATE and the text of the error message
					String sqlState = sqlca.getSqlState();
					// This stays null when getMessage fails, and the text "null" is then appended
					// below.
					String errMessage = null;
					try{
						errMessage = sqlca.getMessage();
					}catch(SQLException ignored){
                        // Failure to getMessage from SQLCA is ignored.
                        if (trcLogger.isLoggable(Level.FINE)) {
                            trcLogger.logp(
                                Level.FINE,
                                CLASS_NAME,
                                methodSignature,
                                "Unable to obtain message from SQLCA");
                            trcLogger.throwing(
                                CLASS_NAME,
                                methodSignature,
                                ignored);
                        }
					}
					
					exceptionMessage.append(errMessage);
					exceptionMessage.append(newLine);
					exceptionMessage.append(newLine);
					exceptionMessage.append("--------------- SQLCA ---------------");
					exceptionMessage.append(newLine);
					exceptionMessage.append("Error code: " + sqlCode);
					exceptionMessage.append(newLine);
					exceptionMessage.append("SQLERRMC: " + sqlErrmc);
					exceptionMessage.append(newLine);	
					
					if (sqlErrmcTokens != null) {
						
						for (int i= 0; i < sqlErrmcTokens.length; i++) {
							exceptionMessage.append("  token " + i + ": " +  sqlErrmcTokens[i]); 
							exceptionMessage.append(newLine);
						}
	
					}
					exceptionMessage.append("SQLERRP: " + sqlErrp);
					exceptionMessage.append(newLine);
	
					// Labels are one based, so sqlErrd[0] prints as "SQLERRD(1)". sqlErrd must not
					// be null here.
					for (int i= 0; i < sqlErrd.length; i++) {
						exceptionMessage.append("SQLERRD(");
						exceptionMessage.append(i + 1);
						exceptionMessage.append("): ");
						exceptionMessage.append(sqlErrd[i]);
						exceptionMessage.append(newLine);						
					}
					exceptionMessage.append(newLine);
					
					// sqlWarn must hold at least ten entries. Indexes 0 to 8 print as SQLWARN1 to
					// SQLWARN9 and index 9 as SQLWARNA, so a shorter array throws
					// ArrayIndexOutOfBoundsException.
					for (int i= 0; i < 9; i++) {
						exceptionMessage.append("SQLWARN");
						exceptionMessage.append(i + 1);
						exceptionMessage.append(": ");
						exceptionMessage.append(sqlWarn[i]);
						exceptionMessage.append(newLine);
					}
					
					exceptionMessage.append("SQLWARNA: ");
					exceptionMessage.append(sqlWarn[9]);
					exceptionMessage.append(newLine);
					
					exceptionMessage.append("SQLSTATE: ");
					exceptionMessage.append(sqlState);
					exceptionMessage.append(newLine);
				} 
			}
			sqle = sqle.getNextException();
		}

        // The top-level SQL state and error code come from ex alone, never from chained
        // exceptions, and ex is also kept as the cause.
        Object[] exParms = new Object[6];
        exParms[0] = getDataSourceJndiName();
        exParms[1] = getDatabaseProduct();
        exParms[2] = getDatabaseVersion();
        exParms[3] = ex.getSQLState();
        exParms[4] = new Integer(ex.getErrorCode());
        exParms[5] = exceptionMessage.toString();

		DataStoreSqlException exc =
            new DataStoreSqlException(
                "CEIDS0036",
                "com.ibm.events.messages.CeiDataStoreMessages",
                exParms,
                ex);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "defaultSqlExceptionHandler(SQLException, String)");
        }

        throw exc;
	}
}

/** ------------------------------------------------------------------------
 * Generates the SQL to insert a single row into the specified table.  The
 * prepared statement can be reused as required.  ROWID columns are left
 * out of the statement.
 * <p>
 * @param tableName        the name of the table
 * @param tableNameSuffix  an optional suffix which will be appended to the table name
 *                         or null if no suffix should be added
 * <p>
 * Sample SQL created
 * <pre>
 * "INSERT INTO TABLE(COL1, COL2, COL3, COL4) VALUES (?, ?, ?, ?)";
 * </pre>
 * ------------------------------------------------------------------------ */

@Override
public String getSQLForInsert(
	String tableName,
	String tableNameSuffix) {

    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {tableName,tableNameSuffix};
        trcLogger.entering(
            CLASS_NAME,
            "getSQLForInsert(String, String)",
            parms );
    }

	String insertSQL = null;

	// A null or blank table name returns null and caches nothing.
	if (tableName != null && tableName.trim().length() > 0) {

        // Cached SQL is keyed by name plus suffix, so "EVENT" and "_2" give the key "EVENT_2". The
        // table metadata is looked up by the base name only, so every suffix shares one table's
        // columns.
        String key = tableName;
        if (tableNameSuffix != null) {
            key = tableName + tableNameSuffix;
        }
		insertSQL = (String)getInsertSqlMap().get( key );

		// A table missing from the metadata leaves the result null and caches nothing, so later
		// calls look it up again.
		if (insertSQL == null) {

            TableImpl table = (TableImpl)getTableMap().get(tableName);

            // nothing is generated if the table was not found in the table metadata
            if (table != null) {

            int numColumnsToInsert = 0;
            StringBuffer buf = new StringBuffer(512);

			// The trim below removes any leading and trailing spaces from the finished text.
			buf.append(" INSERT ".trim());
			buf.append(" INTO ");
			buf.append(table.getFullyQualifiedTableName());

            if (tableNameSuffix != null) {
                buf.append(tableNameSuffix);
            }
			buf.append("(");

	        List columnList = table.getColumns();
            int numColumns = columnList.size();

			for (int i = 0; i < numColumns; i++) {
                TableColumn column = (TableColumn)columnList.get(i);

                // ROWID columns are skipped here and in insertRow alike. For columns ID (ROWID),
                // A, B of table S.T this builds "INSERT INTO S.T(A, B) VALUES (?, ?)". With no
                // non-ROWID column the result is "INSERT INTO S.T() VALUES ()".
                if (!column.getSqlTypeName().equals("ROWID")) {
                    if (numColumnsToInsert > 0) {
                        buf.append(",");
				        buf.append(" ");
                    }
				    buf.append(column.getColumnName());
                    numColumnsToInsert++;
                }
			}

			buf.append(")");
			buf.append(" VALUES ");

			buf.append("(");
            if (numColumnsToInsert > 0) {
			    buf.append("?");
            }

			for (int i = 1; i < numColumnsToInsert; i++) {
				buf.append(",");
				buf.append(" ");
				buf.append("?");
			}
			buf.append(")");

			// remove extra spaces
			insertSQL = buf.toString().trim();
            getInsertSqlMap().put(key, insertSQL);
            }
		}
	}

	if (trcLogger.isLoggable(Level.FINER)) {
		trcLogger.exiting(
			CLASS_NAME,
			"getSQLForInsert(String, String)",
			insertSQL);
	}

	return insertSQL;
}

/** ------------------------------------------------------------------------
 Inserts a row into the specified table using the first prepared statement.
 The data[] array provides one entry for each non-ROWID column of the table;
 null entries are bound as SQL NULL of the column's data type.
 * ------------------------------------------------------------------------ */

@Override
public void insertRow(
	CommonBaseEvent event,
	PreparedStatement[] statements,
	Table table,
	Object[] data)
	throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {table,data};
        trcLogger.entering(
            CLASS_NAME,
            "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
            parms);
    }

	try {
        int columnNumber  = 0;
        List columns = table.getColumns();
        int numberColumns = columns.size();

        for (int i = 0; i < numberColumns; i++) {
                TableColumn column = (TableColumn)columns.get(i);

            // skip the ROWID column
            if (!column.getSqlTypeName().equals("ROWID")) {
                // data is indexed by columnNumber, which counts only non-ROWID columns, so data[k]
                // binds to placeholder k+1 of the statement built by getSQLForInsert. Both methods
                // must skip the same columns in the same table order, and data needs at least that
                // many entries or an ArrayIndexOutOfBoundsException is thrown. For columns ID
                // (ROWID), A, B: data[0] goes to A as parameter 1 and data[1] to B as parameter 2.
                if (data[columnNumber] == null) {
                    statements[0].setNull(
                        columnNumber + 1, column.getDataType());
                }
                else {
                    statements[0].setObject(
                        columnNumber + 1, data[columnNumber]);
                }
                columnNumber++;
            }
		}

		// trace the number of rows inserted as returned by executeUpdate
		int insertCount = statements[0].executeUpdate();
		if (trcLogger.isLoggable(Level.FINEST)) {
			trcLogger.logp(
				Level.FINEST,
				CLASS_NAME,
				"insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])",
				"executeUpdate() return value: "+ insertCount);
		}
	}
	catch(SQLException sqlException) {
		// For a non-null exception the handler always throws, so the exit trace below is written
		// only after a successful insert.
		defaultSqlExceptionHandler(sqlException, "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
	}

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "insertRow(CommonBaseEvent,PreparedStatement[],Table,Object[])");
    }
}

/** ------------------------------------------------------------------------
 * Generates the SQL to query for the contents of an ANY element, which
 * for this implementation means the non-ROWID columns of all rows of the
 * any element table with the given globalInstanceId and elementType.
 * ------------------------------------------------------------------------ */

@Override
public String getSQLForAnyElementQuery(String tableNameSuffix)
	throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.entering(
            CLASS_NAME,
            "getSQLForAnyElementQuery(String)");
    }

	String selectAnyElements = null;
    // The cache key is the suffix alone, because this query always reads the any element table.
    selectAnyElements =
        (String)getSelectAnyElementsMap().get(tableNameSuffix);

	if (selectAnyElements == null) {

        TableImpl table =
            (TableImpl)getTableMap().get(getAnyElementTableName());

        // nothing is generated if the table was not found in the table metadata
        if (table != null) {

        StringBuffer buf = new StringBuffer(512);

        buf.append(" SELECT ");

        List columnList = table.getColumns();
        int numColumns = columnList.size();
        int numColumnsToSelect = 0;

        for (int i = 0; i < numColumns; i++) {
            TableColumn column = (TableColumn)columnList.get(i);

            if (!column.getSqlTypeName().equals("ROWID")) {
                if (numColumnsToSelect > 0) {
                    buf.append(",");
                    buf.append(" ");
                }

                buf.append(column.getColumnName());
                numColumnsToSelect++;
            }
        }

        // fully qualified name
		buf.append(" FROM ");
		buf.append(table.getFullyQualifiedTableName());

        if (tableNameSuffix != null) {
            buf.append(tableNameSuffix);
        }

		// bind the globalInstanceId and elementType parameters
		buf.append(" WHERE ");
		// Parameter 1 binds the global instance id and parameter 2 binds the element type.
		buf.append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
		buf.append("=");
		buf.append("?");

        buf.append(" AND ");
		buf.append(table.getTableColumn("elementType").getColumnName());
		buf.append("=");
		buf.append("?");

        // sort by index in DESC order (last chunk first)
        // and then by chunkNumber in ASC order for same index
		buf.append(" ORDER BY ");
		buf.append(table.getTableColumn("arrayIndex").getColumnName());
		buf.append(" DESC ");
		buf.append(",");
		buf.append(" ");
		buf.append(table.getTableColumn("chunkNumber").getColumnName());
		buf.append(" ASC ");

		// remove extra spaces
		selectAnyElements = buf.toString().trim();
        getSelectAnyElementsMap().put(tableNameSuffix,selectAnyElements);
        }
    }

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "getSQLForAnyElementQuery(String)",
            selectAnyElements);
    }

	return selectAnyElements;
}

/**
 * Returns a string which compares the values of two string operands.
 *
 * When the database version contains "DSN" (DB2 on z/OS), a constant first
 * operand is moved to the right hand side, and a right hand operand of 64 or
 * more characters is compared with LIKE (or NOT LIKE) instead of '=' (or '<>').
 *
 * @param isEqualOperator When true, the operation is '=' else it is a '<>'.
 * @param firstOperandSubTree The subtree representing the first operand ex: "YEAR(REC_INS_ON)".
 * @param secondOperandSubTree The subtree representing the second operand ex: "YEAR(REC_DEL_ON)".
 *
 * @return The string representation of comparing two string operands ex:
 *         "YEAR(REC_INS_ON) = YEAR(REC_DEL_ON)"
 */
@Override
public String getStringComparisonExpression(
    boolean isEqualOperator,
    ExpressionSubTree firstOperandSubTree,
    ExpressionSubTree secondOperandSubTree)
{
    if (trcLogger.isLoggable(Level.FINER)) {
        Object[] parms = {
            Boolean.valueOf(isEqualOperator),
            firstOperandSubTree,
            secondOperandSubTree
        };
        trcLogger.entering(
            CLASS_NAME,
            "getStringComparisonExpression(boolean, ExpressionSubTree," +
                " ExpressionSubTree)",
            parms);
    }

	String firstOperand = null;
	String secondOperand = null;
	StringBuffer expression = new StringBuffer(512);

	// getDatabaseVersion must not return null here.
	if (getDatabaseVersion().indexOf("DSN") != -1) {

        // DB2 on z/OS: keep a constant on the right hand side
        if (firstOperandSubTree.isExpressionConstant()
                && !secondOperandSubTree.isExpressionConstant())
        {
            // the constant is on the left hand side, so switch it to secondOperand
            firstOperand = secondOperandSubTree.getSqlExpression();
            secondOperand = firstOperandSubTree.getSqlExpression();
        }
        else {
            firstOperand = firstOperandSubTree.getSqlExpression();
            secondOperand = secondOperandSubTree.getSqlExpression();
        }

        expression.append(firstOperand);
        expression.append(" ");
        if (isEqualOperator) {
            // The limit applies to the length of the operand's SQL text. 63 characters give "=",
            // and 64 or more give LIKE.
            if (secondOperand.length() < 64) {
                expression.append("=");
            }
            else {
                // long operands are compared with LIKE
                expression.append(" LIKE ".trim());
            }
        }
        else {
            if (secondOperand.length() < 64) {
                expression.append("<>");
            }
            else {
                // long operands are compared with NOT LIKE
                expression.append(" NOT ".trim());
                // The trimmed pieces and the space between them yield "NOT LIKE", so the result
                // reads "first NOT LIKE second".
                expression.append(" ");
                expression.append(" LIKE ".trim());
            }
        }
        expression.append(" ");
        expression.append(secondOperand);
    }
    else { // other DB2 platforms
        firstOperand = firstOperandSubTree.getSqlExpression();
        secondOperand = secondOperandSubTree.getSqlExpression();

        expression.append(firstOperand);
        expression.append(" ");
        if (isEqualOperator) {
            expression.append("=");
        }
        else {
            expression.append("<>");
        }
        expression.append(" ");
        expression.append(secondOperand);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
        trcLogger.exiting(
            CLASS_NAME,
            "getStringComparisonExpression(String, ExpressionSubTree," +
                " ExpressionSubTree)",
            expression.toString());
    }

    return expression.toString();
}
}
