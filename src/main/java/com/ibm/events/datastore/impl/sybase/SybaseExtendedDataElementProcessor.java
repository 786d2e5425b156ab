/*
 * Stores and loads the extended data elements of a Common Base Event in Sybase tables, overriding
 * the generic processor's insert, update and read steps. Scalar values, type codes 0 to 9, live in
 * four value columns of the element row: a short string, a long string, a long integer and a
 * float. For codes 10 to 19 the element row carries no value, and the values go to per-type tables
 * through inherited helpers; string arrays are the exception and are handled by this class.
 * readData rebuilds the element tree from the element rows and then loads array values only for
 * the kinds it met. String values pass through the Sybase specifics object's writeString and
 * readString, which receive both string positions.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.DatabaseSpecifics;
import com.ibm.events.datastore.impl.ExtendedDataElementMapEntry;
import com.ibm.events.datastore.impl.ExtendedDataElementProcessor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Processes <tt>ExtendedDataElement</tt>s in the context of inserting or
 * reading an event into or from a Sybase database.
 */
final class SybaseExtendedDataElementProcessor extends
        ExtendedDataElementProcessor {
    
    /**
     * Fully qualified class name. It is the logger name and also the source class passed to every
     * entering, exiting, logp and throwing trace call below.
     */
    private static final String CLASS_NAME = 
            SybaseExtendedDataElementProcessor.class.getName();

    /**
     * Trace logger. Every call on it sits behind an isLoggable check, so the argument arrays,
     * boxed integers and concatenated signature strings are only built when FINER, FINEST or FINE
     * tracing is enabled.
     */
    private static final Logger trcLogger =
            Logger.getLogger(CLASS_NAME);

    /**
     * Logger bound to the data store message bundle, so a message logged through it is looked up
     * by key in that bundle rather than written as literal text.
     */
    private static final Logger msgLogger = 
            Logger.getLogger(CLASS_NAME,
                    "com.ibm.events.messages.CeiDataStoreMessages");
    
    // Parameter locations for UPDATE statement
    
    public static final int EDE_UPDATE_STRING_VALUE_INDEX      = 1;
    /**
     * Positions 1 to 4 are the value columns set by updateEdeInDatabase: short string, long
     * string, long and float. The scalar cases set the positions their type does not use to null,
     * so a value left over from an earlier type of the same element is cleared by the update.
     */
    public static final int EDE_UPDATE_STRING_LONG_VALUE_INDEX = 2;
    public static final int EDE_UPDATE_LONG_VALUE_INDEX        = 3;
    public static final int EDE_UPDATE_FLOAT_VALUE_INDEX       = 4;
    /**
     * Positions 5 and 6 come after the value columns and identify the row: the event's global
     * instance id and the element key. They are bound after the switch, and only when a scalar
     * case has chosen to run the UPDATE.
     */
    public static final int EDE_UPDATE_GLOBAL_ID_INDEX         = 5;
    public static final int EDE_UPDATE_ELEMENT_KEY_INDEX       = 6;
    
    // Parameter locations for insert statement
    
    private static final int EDE_STRING_VALUE_INDEX      = 8;
    /**
     * Insert positions 8 to 11 hold the value columns, next to the seven element fields bound
     * through the inherited index fields. readData uses the same numbers as column positions of
     * the element query, so the insert parameter order and the select column order must stay in
     * step.
     */
    private static final int EDE_STRING_LONG_VALUE_INDEX = 9;
    private static final int EDE_LONG_VALUE_INDEX        = 10;
    private static final int EDE_FLOAT_VALUE_INDEX       = 11;
    
    /**
     * Parameter position of the long string column in the string array insert. When
     * insertStringValues calls writeString, it pairs this with the inherited VALUE_PARAMETER for
     * the short column.
     */
    private static final int VALUE_PARAMETER_LONG  = 5;

    /**
     * Construct a new <tt>SybaseExtendedDataElementProcessor</tt> instance
     * for handling writing or reading of <tt>ExtendedDataElement</tt>s to 
     * or from the Sybase database.
     * 
     * @param dbSpecifics Sybase specifics object
     * @throws DataStoreException error creating internal processors
     */
    SybaseExtendedDataElementProcessor(DatabaseSpecifics dbSpecifics) 
            throws DataStoreException {
        
        // All statement setup is left to the superclass constructor, so any DataStoreException
        // raised while constructing comes from there. This constructor only adds entry and exit
        // tracing around it.
        super(dbSpecifics);
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,
                    "SybaseExtendedDataElementProcessor(DatabaseSpecifics)",
                    dbSpecifics);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,
                    "SybaseExtendedDataElementProcessor(DatabaseSpecifics)");
        }

    }
  
    
    /**
     * This method is called when updating an ExtendedDataElement in the DB.
     * <p>
     * The data type of the new value is checked to determine which
     * parameters of the UPDATE statement receive the value.  Values stored
     * as arrays are rewritten by deleting and re-inserting the element.
     * </p>
     * <p>
     * Sybase uses four data items for each extended data element.
     * </p>
     *
     * @param conn jdbc connection
     * @param updateStmt JDBC prepared statement for update of data item in
     *                   the extended data elements table
     * @param deleteStmt JDBC prepared statement for deleting the array
     *                   values of the extended data element
     * @param event <tt>CommonBaseEvent</tt> containing data items to be 
     *                  written
     * @param dataTypeSuffix suffix appended to the table names
     * @param edeMapEntry information about the extended data element being
     *                  written
     * @throws DataStoreException error writing data items to the database
     */
    @Override
    protected void updateEdeInDatabase(Connection conn,
                                       PreparedStatement updateStmt,
                                       PreparedStatement deleteStmt,
                                       CommonBaseEvent event,
                                       String dataTypeSuffix,
                                       ExtendedDataElementMapEntry edeMapEntry)
                                       throws DataStoreException {
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "updateEdeInDatabase(" +
                    "Connection,PreparedStatement,PreparedStatement," + 
                    "CommonBaseEvent,String,ExtendedDataElementMapEntry)", 
                    new Object[] {conn, updateStmt, deleteStmt, event, 
                    dataTypeSuffix, edeMapEntry});
        }
        
        // Only the scalar cases 1 to 9 set this. It stays false for code 0, which leaves the
        // stored row untouched. It also stays false for the array and hex binary codes, which
        // rewrite through delete and insert instead of the UPDATE.
        boolean isUpdate = false;
        
        ExtendedDataElement ede = edeMapEntry.getExtendedDataElement();
        
        // The cast needs the specifics given at construction to be the Sybase implementation,
        // because writeString, with its separate short and long string positions, is called on
        // that type.
        SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = 
                (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
                
        try {
            
            // Codes 0 to 9 are scalars updated in place through updateStmt. Every other code falls
            // to the default branch, which treats the element's values as rows in a separate table
            // and rewrites them.
            switch (ede.getTypeAsInt())  {
                
                case 0 : // no value
                    
                    break;
                
                case 1 : // byte
                    
                    // Byte, short, int and long all widen into the long column, with both string
                    // positions and the float column null. For example, a byte of -5 is bound as
                    // the long -5.
                    updateStmt.setNull(EDE_UPDATE_STRING_VALUE_INDEX, 
                                       Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                                       Types.VARCHAR);
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       ede.getValuesAsByte());
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                       Types.DOUBLE);
                    
                    isUpdate = true;
                    
                    break;
        
                case 2 : // short
                    
                    updateStmt.setNull(EDE_UPDATE_STRING_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       ede.getValuesAsShort());
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                    		           Types.DOUBLE);
            		
                    isUpdate = true;
        
                    break;
        
                case 3 : // int
                    
                    updateStmt.setNull(EDE_UPDATE_STRING_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       ede.getValuesAsInt());
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                    		           Types.DOUBLE);

                    isUpdate = true;
        
                    break;
        
                case 4 : // long
                    
                    updateStmt.setNull(EDE_UPDATE_STRING_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                            		   Types.VARCHAR);
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       ede.getValuesAsLong());
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                    		           Types.DOUBLE);
            		
                    isUpdate = true;
        
                    break;
        
                case 5 : // float
                    
                    // A float is bound twice. Its Float.toString text goes to the short string
                    // column, and readData parses that text back. The value also goes to the float
                    // column as a double. The text keeps the float exact: 0.1f widened to a double
                    // is 0.10000000149011612, while the text "0.1" parses back to exactly 0.1f.
                    updateStmt.setString(EDE_UPDATE_STRING_VALUE_INDEX, 
                                         Float.toString(ede.getValuesAsFloat()));
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                    		           Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       Types.BIGINT);
                    updateStmt.setDouble(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                         ede.getValuesAsFloat());
        
                    isUpdate = true;
        
                    break;
        
                case 6 : // double
                    
                    // As with float, the Double.toString text goes to the short string position
                    // and the same value goes to the float column; the long column is nulled.
                    updateStmt.setString(EDE_UPDATE_STRING_VALUE_INDEX, 
                                         Double.toString(ede.getValuesAsDouble()));
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                    		           Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       Types.BIGINT);
                    updateStmt.setDouble(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                         ede.getValuesAsDouble());
        
                    isUpdate = true;
        
                    break;
        
                case 7 : // string
                    
                    // The string goes through writeString with both string positions and the UTF-8
                    // encoding name, leaving the Sybase helper to fill the short and long
                    // positions. Only the two numeric positions are nulled here.
                    sybaseDatabaseSpecifics.writeString(updateStmt,
                                           EDE_UPDATE_STRING_VALUE_INDEX,
                                           EDE_UPDATE_STRING_LONG_VALUE_INDEX,
                                           ede.getValuesAsString(),
                                           "UTF-8");
                    updateStmt.setNull(EDE_UPDATE_LONG_VALUE_INDEX, 
                    		           Types.BIGINT);
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                       Types.DOUBLE);
        
                    isUpdate = true;
        
                    break;
        
                case 8 : // date/time
                    
                    // Date/time is kept in two forms. The text from getValuesAsDate goes to the
                    // short string column, and the number from getValuesAsDateAsLong goes to the
                    // long column. readData rebuilds the value from the text only.
                    updateStmt.setString(EDE_UPDATE_STRING_VALUE_INDEX, 
                                         ede.getValuesAsDate());
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                    		           Types.VARCHAR);
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                            ede.getValuesAsDateAsLong());
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                       Types.DOUBLE);
        
                    isUpdate = true;
        
                    break;
                    
                case 9 : { // boolean
                    
                    updateStmt.setNull(EDE_UPDATE_STRING_VALUE_INDEX, 
                                       Types.VARCHAR);
                    updateStmt.setNull(EDE_UPDATE_STRING_LONG_VALUE_INDEX, 
                                       Types.VARCHAR);
                    
                    // Booleans map to 1 for true and 0 for false in the long column. On reading,
                    // only a stored 1 becomes true again.
                    long booleanValue = 0L;
                    if (ede.getValuesAsBoolean()) {
                        booleanValue = 1L;
                    }
                    
                    updateStmt.setLong(EDE_UPDATE_LONG_VALUE_INDEX, 
                                       booleanValue);
                    updateStmt.setNull(EDE_UPDATE_FLOAT_VALUE_INDEX, 
                                       Types.DOUBLE);
                    
                    isUpdate = true;
                    
                    break;
                }
               
                default :
                    
                    // The data values associated with this extended data 
                    // element are stored as arrays and these arrays are 
                    // stored in a different table than the parent extended 
                    // data element.  In order to update the array values,
                    // rows stored in the data element specific table need
                    // to be deleted.  Then the data element row and array
                    // value rows need to be inserted.  In order to perform
                    // the delete, the delete statement that was passed in
                    // is used.
                    
                    deleteStmt.setString(EDE_DELETE_GLOBAL_ID_INDEX, event.getGlobalInstanceId());
                    // The delete targets the value rows of this one element, matched by the
                    // event's global instance id and the element key. Both parameter positions
                    // come from inherited constants.
                    deleteStmt.setInt(EDE_DELETE_ELEMENT_KEY_INDEX, edeMapEntry.getElementKey());
                    
                    // Zero rows deleted is possible, for instance when the element held an empty
                    // array. The count is only written to the trace.
                    int rowsDeleted = deleteStmt.executeUpdate();
                    
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        trcLogger.logp(Level.FINEST, CLASS_NAME,
                                "updateEdeInDatabase(" +
                                "Connection,PreparedStatement," + 
                                "PreparedStatement,CommonBaseEvent," +
                                "String,ExtendedDataElementMapEntry)", 
                                "executeUpdate() return value: " + rowsDeleted);
                    }
                    
                    // Before the elements can be inserted, the parent key is
                    // needed.  Also, the prepared statements need to be
                    // properly initialized before they are reused for
                    // writing the element values.
                    
                    int parentKey = ELEMENT_KEY_NOT_SET;
                    
                    // The parent key comes from the map entry's parent. A root element has no
                    // parent entry, so parentKey keeps ELEMENT_KEY_NOT_SET and that value is
                    // passed on to the insert.
                    ExtendedDataElementMapEntry parentMapEntry = 
                                    edeMapEntry.getParentExtendedDataElement();
                    
                    if (parentMapEntry != null) {
                        parentKey = parentMapEntry.getElementKey();
                    }
                    
                    // insertExtendedDataElement takes its element statement from
                    // getExtendedElementInsertStatement rather than from a parameter. That is why
                    // the write statements are prepared for this dataTypeSuffix before the call.
                    prepareWriteStatements(conn, dataTypeSuffix);
                    
                    // Re-inserts the element row and then its array or hex binary values, reusing
                    // the stored key, level, order and parent so the element keeps its place in
                    // the tree. When batch updates are supported, these inserts are only queued by
                    // this call.
                    insertExtendedDataElement(conn, 
                                              event, 
                                              edeMapEntry.getExtendedDataElement(), 
                                              edeMapEntry.getElementKey(),
                                              edeMapEntry.getLevel(),
                                              edeMapEntry.getOrder(),
                                              parentKey, 
                                              dataTypeSuffix);
        
                    break;
        
            }
            
            if (isUpdate) {
            
                updateStmt.setString(EDE_UPDATE_GLOBAL_ID_INDEX,
                                     event.getGlobalInstanceId());
                updateStmt.setInt(EDE_UPDATE_ELEMENT_KEY_INDEX,
                                  edeMapEntry.getElementKey());
            
                // Runs only for scalar types. An element key with no matching row updates zero
                // rows without any error, and the count is only traced.
                int rowsUpdated = updateStmt.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME,
                            "updateEdeInDatabase(" +
                            "Connection,PreparedStatement," + 
                            "PreparedStatement,CommonBaseEvent," +
                            "String,ExtendedDataElementMapEntry)", 
                            "executeUpdate() return value: " + rowsUpdated);
                }
            
            }
            
        } catch (SQLException sqlException) {
            
            // A SQLException from any bind or execute above, including the delete and re-insert
            // path, goes to the shared handler together with this method's signature text.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, 
                    "updateEdeInDatabase(" +
                    "Connection,PreparedStatement," + 
                    "PreparedStatement,CommonBaseEvent," +
                    "String,ExtendedDataElementMapEntry)");
            
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "updateEdeInDatabase(" +
                    "Connection,PreparedStatement,PreparedStatement," + 
                    "CommonBaseEvent,String,ExtendedDataElementMapEntry)");
        }
        
    }
    
    /**
     * Insert a given <tt>ExtendedDataElement</tt> into the "ede" table.  Insert
     * any array values that may be associated with this <tt>ExtendedDataElement</tt>
     * into the appropriate "ede<data_type>_value" table.
     *
     * @param conn JDBC connection object
     * @param event <tt>CommonBaseEvent</tt> containing this 
     *            <tt>ExtendedDataElement</tt> in a recursive tree structure
     * @param extendedDataElement an occurrence of <tt>ExtendedDataElement</tt> to
     *            be inserted into the "ede" table
     * @param elementKey unique identifier for this extended data element instance
     * @param level this extended data element's level in the tree
     * @param position this data element's position within its subtree
     * @param parentElementKey parent data element's elementKey, or -1
     * @param dataTypeSuffix suffix appended to the table name used for storing
     *               data of different types. 
     * @throws DataStoreException error inserting an extended data element or array value
     *               into the database
     */
    @Override
    protected void insertExtendedDataElement(Connection conn,
                                             CommonBaseEvent event,
                                             ExtendedDataElement extendedDataElement,
                                             int elementKey,
                                             int level,
                                             int position,
                                             int parentElementKey,
                                             String dataTypeSuffix)
                                             throws DataStoreException {
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "insertExtendedDataElement(" +
                    "Connection,CommonBaseEvent,ExtendedDataElement,int," + 
                    "int,int,int,String)", new Object[] {conn, event, 
                    extendedDataElement, new Integer(elementKey), 
                    new Integer(level), new Integer(position), 
                    new Integer(parentElementKey), dataTypeSuffix});
        }
        
        // The type code is stored in the row and drives two switches. The first fills the four
        // value positions. The second runs only for codes outside 0 to 9 and writes the separate
        // value rows.
        int dataType = extendedDataElement.getTypeAsInt();

        // Comes from the inherited accessor and must already be prepared. Every parameter is bound
        // again on each call because the one statement is reused for each element inserted.
        PreparedStatement extendedElementInsertStatement =
            getExtendedElementInsertStatement();          
            
        SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = 
                (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
        
        try {
            
            extendedElementInsertStatement.setString
                (globalIdIndex, event.getGlobalInstanceId());
            extendedElementInsertStatement.setInt(elementKeyIndex, elementKey);
            // A parent key equal to NO_PARENT_ELEMENT marks a root element and is stored as SQL
            // NULL. Any other key is stored as given.
            if (parentElementKey == NO_PARENT_ELEMENT) {
                extendedElementInsertStatement.setNull
                    (parentKeyIndex, java.sql.Types.INTEGER);
            }
            else {
                extendedElementInsertStatement.setInt
                    (parentKeyIndex, parentElementKey);
            }
            extendedElementInsertStatement.setString
                (nameIndex, extendedDataElement.getName());
            extendedElementInsertStatement.setInt(levelIndex, level);
            extendedElementInsertStatement.setInt(positionIndex, position);
            extendedElementInsertStatement.setInt
                (dataTypeIndex, dataType);
            
            boolean valuesStoredInSeparateTable = false;
            
            // Each case binds the string positions through writeString and sets both numeric
            // positions itself. Positions a type does not use get null, so no value from the
            // previously inserted element stays bound.
            switch (dataType) {   

                case 0: // no value
                    
                    // Code 0 has no value: writeString receives null for the string positions, and
                    // both numeric positions are null.
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                            EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    extendedElementInsertStatement.setNull(EDE_LONG_VALUE_INDEX, 
                            Types.BIGINT);
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
                    
                    break;

                case 9: { // boolean
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    // True is stored as 1 and false as 0, matching updateEdeInDatabase. readData
                    // maps only 1 back to true.
                    long booleanValue = 0L;              
                    if (extendedDataElement.getValuesAsBoolean()) {
                        booleanValue = 1L;
                    }

                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                                   booleanValue);
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
                    
                    break;
                }
                    
                case 1: // byte
        
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    // Integral scalars widen into the long column with the float column null. A
                    // short of 300, for instance, is stored as 300L.
                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                                   extendedDataElement.getValuesAsByte());
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);

                    break;
                    
                case 2: // short
                    
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                            extendedDataElement.getValuesAsShort());
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
        
                    break;
                    
                case 3: // int
                    
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                            extendedDataElement.getValuesAsInt());
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
        
                    break;        
                    
                case 4: // long
        
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            null,
                            "UTF-8");
                    
                    // A long value is stored unchanged, so the full 64-bit range fits.
                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                            extendedDataElement.getValuesAsLong());
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
        
                    break;   
                    
                case 5: // float
                    
                    // Here the float text goes through writeString rather than setString, and it
                    // is the form readData parses back. The double copy fills the float column,
                    // and the long column is null.
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            Float.toString(extendedDataElement.getValuesAsFloat()),
                            "UTF-8");
                    
                    extendedElementInsertStatement.setNull(EDE_LONG_VALUE_INDEX,
                                   Types.BIGINT);
                    extendedElementInsertStatement.setDouble(EDE_FLOAT_VALUE_INDEX,
                            extendedDataElement.getValuesAsFloat());
        
                    break;
                    
                case 6: // double
                    
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            Double.toString(extendedDataElement.getValuesAsDouble()),
                            "UTF-8");
                    
                    extendedElementInsertStatement.setNull(EDE_LONG_VALUE_INDEX,
                            Types.BIGINT);
                    extendedElementInsertStatement.setDouble(EDE_FLOAT_VALUE_INDEX,
                            extendedDataElement.getValuesAsDouble());
        
                    break;
                    
                case 7: // string
                    
                    // Only the string type puts element text in the string positions with both
                    // numeric columns null. readData reads it back with readString over the same
                    // two positions.
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            extendedDataElement.getValuesAsString(),
                            "UTF-8");
                    
                    extendedElementInsertStatement.setNull(EDE_LONG_VALUE_INDEX, 
                            Types.BIGINT);
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
        
                    break; 
                    
                case 8: // date/time
                    
                    // The date text is written through writeString and its long form into the long
                    // column. readData restores the element from the text alone.
                    sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement,
                    		EDE_STRING_VALUE_INDEX,
                            EDE_STRING_LONG_VALUE_INDEX,
                            extendedDataElement.getValuesAsDate(),
                            "UTF-8");
                    
                    extendedElementInsertStatement.setLong(EDE_LONG_VALUE_INDEX, 
                            extendedDataElement.getValuesAsDateAsLong());
                    extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                            Types.DOUBLE);
        
                    break;
                    
                default:
                    
                    // Array and hex binary values are stored in their own tables
                    valuesStoredInSeparateTable = true;
                    
                        // For codes outside 0 to 9 the element row holds no value of its own. The
                        // string positions get null through writeString, both numeric positions
                        // are null, and the flag set above sends the values to their table after
                        // the row is written.
                        sybaseDatabaseSpecifics.writeString(extendedElementInsertStatement, 
                    EDE_STRING_VALUE_INDEX,
                    EDE_STRING_LONG_VALUE_INDEX,
                    null,
                    "UTF-8");
            
                extendedElementInsertStatement.setNull(EDE_LONG_VALUE_INDEX, 
                    Types.BIGINT);
                extendedElementInsertStatement.setNull(EDE_FLOAT_VALUE_INDEX, 
                    Types.DOUBLE);
        
                    break;
            }
        
            // And, of course, execute the insert statement.
            
            if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
            
                // With batch support the row is only queued, and this method never executes the
                // batch. Until the batch runs, neither this row nor any value rows queued below
                // have reached the database.
                extendedElementInsertStatement.addBatch();
            
            } else {
                
                // Without batch support the row is inserted immediately, and the affected row
                // count is traced at FINEST.
                int insertCount = extendedElementInsertStatement.executeUpdate();
                
                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME,
                            "insertExtendedDataElement(" +
                        "Connection,CommonBaseEvent,ExtendedDataElement,int," + 
                        "int,int,int,String)", 
                        "executeUpdate() return value: " + insertCount);
                }
            
            }
        
            // Value rows are written after the element row has been inserted or queued. Each
            // helper receives the element key that links its rows to this element row.
            if (valuesStoredInSeparateTable) {
                switch (dataType) {
                
                // Codes 10 to 13 and 18 go to the integer value helper. Codes 14 and 15 go to the
                // float helper, 16 to the string helper below, 17 to the date/time helper and 19
                // to the hex binary helper. The hex binary helper takes the whole event rather
                // than just its global id.
                case 10:
                case 11:
                case 12:
                case 13:
                case 18:
            
                    insertIntegerValues(conn,
                            event.getGlobalInstanceId(),
                            elementKey,
                            extendedDataElement,
                            dataTypeSuffix);
            
                    break;
                
                case 14:
                case 15:
                    
                    insertFloatValues(conn, 
                            event.getGlobalInstanceId(), 
                            elementKey, 
                            extendedDataElement,
                            dataTypeSuffix);
                    
                    break;
                
                case 16:
                    
                    insertStringValues(conn,
                            event.getGlobalInstanceId(),
                            elementKey,
                            extendedDataElement,
                            dataTypeSuffix);
                    
                    break;
                
                case 17:
                    
                    insertDateTimeValues(conn,
                            event.getGlobalInstanceId(),
                            elementKey,
                            extendedDataElement,
                            dataTypeSuffix);
                    
                    break;
                
                case 19:                
                    
                    insertHexBinaryData(conn,
                            event,
                            elementKey,
                            extendedDataElement,
                            dataTypeSuffix);
                
                    break;
                
                default:
                    
                // An unlisted code, such as 20 or a negative number, ends the call with an
                // unchecked exception naming the code, not with a DataStoreException. By this
                // point the element row has already been executed or added to the batch.
                throw new RuntimeException("Extended data element type " +
                                    dataType +
                                    " is not valid.");
            }
        }
        
        } catch (SQLException sqlException) {
            
            // SQL failures while binding, executing or writing value rows are all passed to the
            // shared handler with this method's signature text.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                    "insertExtendedDataElement(" +
                    "Connection,CommonBaseEvent,ExtendedDataElement,int," +
            "int,int,int,String)");
        }   
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "insertExtendedDataElement(" +
                    "Connection,CommonBaseEvent,ExtendedDataElement,int," +
                    "int,int,int,String,boolean)");
        }
        
    }
    
    /**
     * Write a list of <tt>ExtendedDataElement</tt> String values
     * to the database.
     * 
     * @param conn JDBC connection object
     * @param globalInstanceId unique identifier of the <tt>CommonBaseEvent</tt>
     *                                  containing the String values
     * @param elementKey unique identifier for the <tt>ExtendedDataElement</tt> 
     *                                  instance containing the String values
     * @param extendedDataElement the <tt>ExtendedDataElement</tt> instance 
     *                                  containing the String values
     * @param dataTypeSuffix suffix appended to the table names
     * @throws DataStoreException
     */
    @Override
    protected void insertStringValues(Connection conn,
                                      String globalInstanceId,
                                      int elementKey,
                                      ExtendedDataElement extendedDataElement,
                                      String dataTypeSuffix) 
                                      throws DataStoreException {
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "insertStringValues(" +
                    "Connection, String, int, ExtendedDataElement, String)", 
                    new Object[] {conn, globalInstanceId, new Integer(elementKey), 
                    extendedDataElement, dataTypeSuffix});
        }
        
        SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = 
                (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
        
        try {
            
            // The string value insert is prepared on first use from getSQLForInsert for the string
            // table and the suffix. It is then stored through setStringEdeInsertStatement, so
            // later calls reuse the cached statement.
            PreparedStatement stringEdeInsertStatement = 
                        getStringEdeInsertStatement();
            
            if (stringEdeInsertStatement == null) {
            
                String sql = 
                    getDatabaseSpecifics().getSQLForInsert(
                            getDatabaseSpecifics().getStringEdeTableName(), 
                            dataTypeSuffix);
                
                stringEdeInsertStatement = conn.prepareStatement(sql);
                
                setStringEdeInsertStatement(stringEdeInsertStatement);
                
            }  
            
            // Read once before the loop, so every value of one array is either queued or executed
            // in the same way.
            boolean supportsBatchUpdates = getDatabaseSpecifics().
                    getSupportsBatchUpdates();
                    
            // Each array entry becomes one row keyed by global id, element key and array index.
            // For values {"a", "b"} the rows are (id, key, 0, "a") and (id, key, 1, "b"). An empty
            // array writes no rows, though the statement may still have been prepared above.
            String[] values = extendedDataElement.getValuesAsStringArray();
            
            for (int i = 0; i < values.length; i++) {
                
                // All identifying parameters are bound again for each entry, since addBatch and
                // executeUpdate both use the bindings current at that moment.
                stringEdeInsertStatement.setString(GLOBAL_ID_PARAMETER, globalInstanceId);
                stringEdeInsertStatement.setInt(ELEMENT_KEY_PARAMETER, elementKey);
                stringEdeInsertStatement.setInt(ARRAY_INDEX_PARAMETER, i);
                // The value goes to VALUE_PARAMETER and VALUE_PARAMETER_LONG through writeString,
                // the same short and long pairing used for scalar strings in the element row.
                sybaseDatabaseSpecifics.writeString(stringEdeInsertStatement,
                                            VALUE_PARAMETER,
                                            VALUE_PARAMETER_LONG,
                                            values[i],
                                            "UTF-8");
                
                // Queued rows wait for a later batch execution; otherwise each row is inserted at
                // once and its count traced.
                if (supportsBatchUpdates) {
                    
                    stringEdeInsertStatement.addBatch();
                    
                } else {
                    
                    int insertCount = stringEdeInsertStatement.executeUpdate();
                    
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        trcLogger.logp(Level.FINEST, CLASS_NAME,
                                "insertStringValues(" +
                                "Connection, String, int, ExtendedDataElement, String)", 
                                "executeUpdate() return value: " + insertCount);
                    }
                    
                }
                
            }
            
        } catch (SQLException sqlException) {
            
            // Any SQLException from preparing, binding or executing is passed to the shared
            // handler with this method's signature.
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                    "insertStringValues(Connection, String, int, " +
                    "ExtendedDataElement, String)");
            
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "insertStringValues(" +
                    "Connection, String, int, ExtendedDataElement, String)");
        }
        
    }
    
    /**
     * Read <tt>ExtendedDataElement</tt> String values from 
     * the database for an event, placing them properly into the extended 
     * data element map.
     * 
     * @param conn an open JDBC connection
     * @param globalInstanceId unique identifier of the event
     * @param edeMap map of <tt>ExtendedDataElement</tt>s indexed by their
     *                  unique identifiers within the event
     * @param dataTypeSuffix suffix appended to the table names
     * @throws DataStoreException error reading the values from the database
     */
    @Override
    protected void readStringValues(Connection conn,
                                      String globalInstanceId,
                                      Map edeMap,
                                      String dataTypeSuffix)
                                      throws DataStoreException {
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readStringValues(" +
                    "Connection, String, Map, String)", new Object[] {conn, globalInstanceId, 
                    edeMap, dataTypeSuffix});
        }
        
        ResultSet valueRs = null;
        
        // Holds one String array per element key. The arrays are applied to the elements through
        // assignArrayValues only after the result set has been closed.
        Map arrayValuesMap = new HashMap();
        
        SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = 
                (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
        
        try {
            
            // The select is prepared once and cached. Its fetch size is set only at that moment,
            // so a reused statement keeps the size from the first call.
            PreparedStatement stringEdeSelectStatement = 
                    getStringEdeSelectStatement();
            
            if (stringEdeSelectStatement == null) {
                
                String sql = 
                    getDatabaseSpecifics().getSQLForEventDataQuery(
                            getDatabaseSpecifics().getStringEdeTableName(), 
                            dataTypeSuffix);
                
                stringEdeSelectStatement = conn.prepareStatement(sql);
                
                setStringEdeSelectStatement(stringEdeSelectStatement);
                
                stringEdeSelectStatement.setFetchSize
                            (getDatabaseSpecifics().getStatementFetchSize());
                
            }
            
            // Only the global id is bound, so one query returns the string array rows of every
            // element in the event.
            stringEdeSelectStatement.setString(EDE_QUERY_GLOBAL_ID_INDEX, globalInstanceId);
            
            valueRs = stringEdeSelectStatement.executeQuery();
            
            // Starting at -1 makes the first row count as the start of a new element, as long as
            // no stored element key is -1.
            int previousElementKey = -1;
            
            int elementKey = -1;
            
            Integer elementKeyAsInteger = null;
            
            int arrayIndex = -1;
            
            String value;            
            
            String[] valueArray = null;
            
            ExtendedDataElement extendedDataElement = null;
            
            while (valueRs.next()) {
                
                // Columns are read by position: 2 is the element key, 3 the array index, and 4 and
                // 5 are the short and long string columns that readString combines into one value.
                elementKey = valueRs.getInt(2);
                arrayIndex = valueRs.getInt(3);
                value = sybaseDatabaseSpecifics.readString(valueRs, 4, 5);
                
                // A change of key marks the start of the next element's rows, so all rows of one
                // element must arrive next to each other. The element itself is looked up in
                // edeMap under the boxed key.
                if (previousElementKey != elementKey) {
                    
                    elementKeyAsInteger = new Integer(elementKey);
                    extendedDataElement = 
                            ((ExtendedDataElementMapEntry)edeMap.get
                                    (elementKeyAsInteger))
                                    .getExtendedDataElement();
                    
                }
                
                if (previousElementKey != elementKey) {
                    
                    // The array is sized from the first row of each key, so that row must carry
                    // the element's highest index; later rows fill the lower slots. For example,
                    // rows with indexes 2, 1 and 0 in that order give a length of 3 and fill slots
                    // 2, then 1, then 0.
                    valueArray = new String[arrayIndex + 1];
                    arrayValuesMap.put(elementKeyAsInteger, valueArray);
                    
                }
                
                valueArray[arrayIndex] = value;
                
                previousElementKey = elementKey;
                
            }
            
        } catch (SQLException sqlException) {
            
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                    "readStringValues(Connection, String, Map, String)");
            
        } finally {
            
            try {
            
                if (valueRs != null) {

                    // The result set is closed on every path, including after a SQLException
                    // above. A failure while closing goes to the same handler.
                    valueRs.close();
                    valueRs = null;

                }

            } catch (SQLException sqlException) {

                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                        "readStringValues(Connection, String, Map, String)");

            }
            
        }
        
        // Runs after the finally block and binds each collected array to the element with the same
        // key in edeMap.
        assignArrayValues(edeMap, arrayValuesMap);
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readStringValues(" +
                    "Connection, String, Map, String)");
        }
        
    }
    
    /**
     * Read the <code>ExtendedDataElement</code>s for an event from the
     * database and add them to the event.
     * 
     * @param conn open JDBC connection
     * @param event the <code>CommonBaseEvent</code> whose data we want to read
     * @param dataTypeSuffix suffix appended to the table names
     * @throws DataStoreException error reading the data from the database
     */
    @Override
    public void readData(Connection conn,
                         CommonBaseEvent event,
                         String dataTypeSuffix)
                         throws DataStoreException {
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readData(Connection, " +
                    "CommonBaseEvent, String)", new Object[] {conn, event, 
                    dataTypeSuffix});
        }
        
        // Maps each element key, boxed as an Integer, to its map entry. Children use it to find
        // their parents, and the array readers use it to find the elements their rows belong to.
        Map elementMap = new HashMap();
        
        // Get a prepared statement.
        
        PreparedStatement extendedDataElementSelectStatement = 
                    getExtendedDataElementSelectStatement();
        
        // When no element select statement is available, nothing is read at all and the event's
        // element list is left unchanged.
        if (extendedDataElementSelectStatement != null) {
        
            SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = 
                    (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
        
            ResultSet extendedElements = null;
            
            // avoid reevaluating the event's global instance id
            String globalInstanceId = event.getGlobalInstanceId();
            
            // New root elements are added directly to the list returned by the event, so they
            // become part of the event as they are read.
            List extendedDataElements = event.getExtendedDataElements();
            
            // Set some flags to trigger the retrieval of particular data types.
            
            boolean hasStringArrayValues = false;
            
            // Each flag records that at least one element of that array kind was seen. Only the
            // value tables that are needed are then queried after the element rows.
            boolean hasDateTimeArrayValues = false;
            
            boolean hasIntegerArrayValues = false;
            
            boolean hasFloatArrayValues = false;
            
            boolean hasHexBinaryValues = false;
            
            try {
                
                extendedDataElementSelectStatement.setString(EDE_QUERY_GLOBAL_ID_INDEX, globalInstanceId);
                
                extendedElements =
                    extendedDataElementSelectStatement.executeQuery();
                
                // Each row rebuilds one element. A child is attached only if its parent's row came
                // earlier, because the parent lookup searches elements already placed in
                // elementMap.
                while (extendedElements.next()) {
                    
                    String elementName = 
                        extendedElements.getString(nameIndex);
                    
                    Integer elementKey =
                        new Integer(extendedElements.getInt(elementKeyIndex));
            
                    int parentElementKey =
                        extendedElements.getInt(parentKeyIndex);
            
                    int level = 
                            extendedElements.getInt(levelIndex);
                        
                    int numericDataType =
                            extendedElements.getInt(dataTypeIndex);    
                            
                    int position = 
                            extendedElements.getInt(positionIndex);
                    
                    // create new extended data element
            
                    ExtendedDataElement extendedDataElement =
                        EventFactory.eINSTANCE.createExtendedDataElement();
                                        
                    extendedDataElement.setTypeAsInt(numericDataType);
            
                    extendedDataElement.setName(elementName);
            
                    ExtendedDataElementMapEntry parent = null;
            
                    // if root element (level 0) then add to root container in
                    // event 

                    if (level == 0) {
                        // Level 0 marks a root element, and the parent key read from that row is
                        // not consulted.
                        extendedDataElements.add(extendedDataElement);
            
                    } else {
                        // add element to parent element's list of extended data
                        // elements
            
                        parent = (ExtendedDataElementMapEntry) 
                                elementMap.get(new Integer(parentElementKey));
            
                        // If the parent key has not been seen yet, parent stays null. The element
                        // is then attached to neither the event nor another element, but it still
                        // enters the map with an entry that records no parent.
                        if (parent != null) {
                            parent.getExtendedDataElement().getChildren().add
                                    (extendedDataElement);
                        }
                    }
                    
                    ExtendedDataElementMapEntry edeMapEntry = 
                        new ExtendedDataElementMapEntry(extendedDataElement,
                                                        parent,
                                                        level,
                                                        position,
                                                        elementKey);
                    
                    // Entries are stored under the boxed key read from the row. Later lookups with
                    // a new Integer of the same value find them through Integer equality.
                    elementMap.put(elementKey, 
                                   edeMapEntry);
                    
                    // set the value
                    
                    switch (numericDataType) {   
                        
                        case 0: // no value
                            
                            break;
                        
                        case 9: // boolean
                            
                            // Boolean values are stored as longs (1 or 0)
                            
                            long booleanValue = extendedElements.getLong(EDE_LONG_VALUE_INDEX);
                            
                            // Only a stored 1 is read as true; 0 and any other number become
                            // false.
                            extendedDataElement.setValuesAsBoolean((booleanValue == 1));
                            
                            break;
                            
                        case 1: // byte
        
                            // The byte, short and int cases read the long column through the JDBC
                            // getter of the element's own width. The long case reads it whole.
                            byte byteValue = extendedElements.getByte(EDE_LONG_VALUE_INDEX);
                            
                            extendedDataElement.setValuesAsByte(byteValue);
        
                            break;
                            
                        case 2: // short
                            
                            short shortValue = extendedElements.getShort(EDE_LONG_VALUE_INDEX);
                            
                            extendedDataElement.setValuesAsShort(shortValue);
        
                            break;
                            
                        case 3: // int
                            
                            int intValue = extendedElements.getInt(EDE_LONG_VALUE_INDEX);
                            
                            extendedDataElement.setValuesAsInt(intValue);
        
                            break;
        
                        case 4: // long
        
                            extendedDataElement.setValuesAsLong(extendedElements.getLong(EDE_LONG_VALUE_INDEX));
        
                            break;   
                            
                        case 5: // float
                            
                            // Float and double are parsed from the short string column, not taken
                            // from the float column, so they return exactly the text that
                            // Float.toString or Double.toString wrote. Text that does not parse
                            // ends the read with a DataStoreException wrapping the
                            // NumberFormatException, after tracing it at FINE.
                            String floatString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
                            
                            try {
                                
                                float floatValue = Float.valueOf(floatString).floatValue();
                                
                                extendedDataElement.setValuesAsFloat(floatValue);
                                
                            } catch (NumberFormatException e) {
                                
                                if (trcLogger.isLoggable(Level.FINE)) {
                                    trcLogger.throwing(CLASS_NAME, "readData(Connection, " +
                                            "CommonBaseEvent, String)", e);
                                }
                                
                                throw new DataStoreException(e);
                            }
        
                            break;
                            
                        case 6: // double
                            
                            String doubleString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
                            
                            try {
                                
                                double doubleValue = Double.valueOf(doubleString).doubleValue();
                                
                                extendedDataElement.setValuesAsDouble(doubleValue);
                                
                            } catch (NumberFormatException e) {
                                
                                if (trcLogger.isLoggable(Level.FINE)) {
                                    trcLogger.throwing(CLASS_NAME, "readData(Connection, " +
                                            "CommonBaseEvent, String)", e);
                                }
                                
                                throw new DataStoreException(e);
                            }
        
                            break;
                            
                        case 7: // string
                            
                            // Read the String value from the DB. 
                            
                            String stringValue = sybaseDatabaseSpecifics.
                                    readString(extendedElements, EDE_STRING_VALUE_INDEX, EDE_STRING_LONG_VALUE_INDEX);
                            
                            // readString is given both string column positions, mirroring the
                            // writeString call made when the value was inserted.
                            extendedDataElement.setValuesAsString(stringValue);
                            
                            break; 
                            
                        case 8: // date/time
                            
                            // The date/time value is read from the string column.
                            
                            String dateTimeString = extendedElements.getString(EDE_STRING_VALUE_INDEX);
                            
                            // Only the text form is used; the long written next to it is not read
                            // back.
                            extendedDataElement.setValuesAsDate(dateTimeString);
                            
                            break;
                    
                        default:
                            
                            // array and hex binary types
                            switch (numericDataType) {
                                    
                                // Array and hex binary rows carry no value in this table. The
                                // inner switch only raises the flag for the table that holds their
                                // values, and an unknown code stops the read with an unchecked
                                // exception.
                                case 10 :
                                case 11 :
                                case 12 :
                                case 13 :
                                case 18 :
                                    hasIntegerArrayValues = true;
                                    break;
                                 
                                case 14 :
                                case 15 :
                                    hasFloatArrayValues = true;
                                    break;
                                 
                                case 16 :
                                    hasStringArrayValues = true;
                                    break;
                                 
                                case 19 :
                                    hasHexBinaryValues = true;
                                    break;
                                 
                                case 17 :
                                    hasDateTimeArrayValues = true;
                                    break;
                                    
                                default :
                                    
                                    throw new RuntimeException("Extended data element type " +
                                                        numericDataType + " is not valid.");
                            }
                    }
                }
                
            } catch (SQLException sqlException) {
                
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                        "readData(Connection, CommonBaseEvent, String)");
                
            } finally {
                
                try {
                
                    if (extendedElements != null) {
    
                        // Closed on every path, so the result set is released even when the loop
                        // fails part way. A failure while closing goes to the same handler.
                        extendedElements.close();
                        extendedElements = null;
    
                    }
    
                } catch (SQLException sqlException) {
    
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException,
                            "readData(Connection, CommonBaseEvent, String)");
    
                }
                
            }
            
            // Last, but not least, read in the array values for the current 
            // event.
        
            if (hasStringArrayValues) {
        
                // The array readers run only after the element result set is closed and the whole
                // tree is built, because each places its values into elements it finds by key in
                // elementMap.
                readStringValues(conn, 
                                 globalInstanceId,
                                 elementMap,
                                 dataTypeSuffix);
        
            }
        
            if (hasDateTimeArrayValues) {
        
                readDateTimeValues(conn,
                                   globalInstanceId,
                                   elementMap,
                                   dataTypeSuffix);
        
            }
        
            if (hasIntegerArrayValues) {
        
                readIntegerValues(conn, 
                                  globalInstanceId,
                                  elementMap,
                                  dataTypeSuffix);
        
            }
        
            if (hasFloatArrayValues) {
        
                readFloatValues(conn, 
                                globalInstanceId,
                                elementMap,
                                dataTypeSuffix);
        
            }
        
            if (hasHexBinaryValues) {
        
                // Hex binary values are read last, again only when at least one element of code 19
                // was seen in the element rows.
                readHexBinaryValues(conn, 
                                    globalInstanceId, 
                                    elementMap, 
                                    dataTypeSuffix);
        
            }
            
        }
        
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readData(Connection, CommonBaseEvent, String)");
        }
        
    }
    
}
