/*
 * Stores and restores the message catalog tokens of a Common Base Event in a separate table, one
 * row per token, keyed by the event's global instance id and the token's position in its list. The
 * constructor looks up the column positions once from the table metadata, and both the insert
 * binding and the read loop use them. Writing and reading each use one prepared statement held in
 * a field and built on demand. prepareWriteStatements or prepareReadStatements must run before
 * writeData or readData, which otherwise do nothing, and the close methods release the statements
 * and clear the fields so they can be prepared again. Every SQLException goes to the database
 * specifics' default handler.
 */
package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

public class MessageTokenProcessor extends WorkRequestProcessor {

    private static final String COPYRIGHT = "\nAcme Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Systems Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

    private final static String CLASS_NAME = MessageTokenProcessor.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

    /**
     * The select built in prepareReadStatements takes the global instance id as its first and only
     * bound parameter, unlike the insert, whose parameter numbers come from the column positions.
     */
    protected static final int QUERY_TOKENS_GLOBAL_ID_INDEX = 1;

    /**
     * Only reached through the getter and setter below; null means not yet prepared or already
     * closed.
     */
    private PreparedStatement _messageTokenInsertStatement = null;
    /**
     * Null until prepareReadStatements succeeds and again after closeReadStatements, and readData
     * skips its query while it is null.
     */
    private PreparedStatement messageTokenSelectStatement = null;

    /**
     * These three positions are 1-based column ordinals from the table metadata. They serve both
     * as insert parameter numbers and as result-set column numbers, so the insert and select SQL
     * must list columns in table order.
     */
    protected final int globalIdIndex;
    protected final int arrayIndex;
    protected final int tokenIndex;


    public MessageTokenProcessor(final DatabaseSpecifics databaseSpecs) throws DataStoreException {
        super(databaseSpecs);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "MessageTokenProcessor(DatabaseSpecifics)", databaseSpecs);
        }

        // The cast assumes the table map holds a Table under the message token table name; if it
        // does not, the lookups below fail and construction throws.
        Table msgTokenTable = (Table) getDatabaseSpecifics().getTableMap().get(getDatabaseSpecifics().getMessageTokenTableName());

        // These keys are the column names this table uses for the id, the position and the token
        // text.
        globalIdIndex = msgTokenTable.getTableColumn("CommonBaseEvent/@globalInstanceId").getOrdinalPosition();
        arrayIndex = msgTokenTable.getTableColumn("arrayIndex").getOrdinalPosition();
        tokenIndex = msgTokenTable.getTableColumn("CommonBaseEvent/msgDataElement/msgCatalogTokens").getOrdinalPosition();

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "MessageTokenProcessor(DatabaseSpecifics)");
        }
    }

    protected PreparedStatement getMessageTokenInsertStatement() {
        return this._messageTokenInsertStatement;
    }

    protected void setMessageTokenInsertStatement(PreparedStatement messageTokenInsertStatement) {
        this._messageTokenInsertStatement = messageTokenInsertStatement;
    }

    /**
     * Calling this twice is harmless, because the second call finds the statement already null.
     */
    public void closeWriteStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeWriteStatements()");
        }

        try {
            PreparedStatement messageTokenInsertStatement = this.getMessageTokenInsertStatement();

            if (messageTokenInsertStatement != null) {
                messageTokenInsertStatement.close();
                // Clearing the field after closing lets prepareWriteStatements build a new
                // statement on its next call instead of reusing a closed one.
                this.setMessageTokenInsertStatement(null);
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeWriteStatements()");
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeWriteStatements()");
        }
    }

    /**
     * The statement is prepared only once per open cycle, so a second call with a different
     * connection or suffix keeps the first statement until closeReadStatements runs.
     */
    public void prepareReadStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareReadStatements(Connection, String)", new Object[] {connection, tableNameSuffix});
        }

        // Only the first call after construction or closing prepares the statement; later calls
        // keep the existing one.
        if (messageTokenSelectStatement == null) {
            // Prepare statement to get the message tokens for a given global
            // instance ID
            String sql = getDatabaseSpecifics().getSQLForEventDataQuery(getDatabaseSpecifics().getMessageTokenTableName(),
                                                                        tableNameSuffix);

            // If preparing fails and the handler returns instead of throwing, the field may be
            // left null or hold a statement without the fetch size set.
            try {
                messageTokenSelectStatement = connection.prepareStatement(sql);

                // Set fetch size to default value for the number of rows to
                // fetch
                messageTokenSelectStatement.setFetchSize(getDatabaseSpecifics().getStatementFetchSize());
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareReadStatements(Connection, String)");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareReadStatements(Connection, String)");
        }
    }

    public void closeReadStatements() throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "closeReadStatements()");
        }

        try {
            if (messageTokenSelectStatement != null) {
                messageTokenSelectStatement.close();

                // Clearing the field lets the next prepareReadStatements build a new statement.
                messageTokenSelectStatement = null;
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "closeReadStatements()");
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "closeReadStatements()");
        }
    }

    /**
     * As with reads, an existing insert statement is kept whatever connection or suffix is passed.
     */
    public void prepareWriteStatements(Connection connection, String tableNameSuffix) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "prepareWriteStatements(Connection, String)", new Object[] {connection, tableNameSuffix});
        }

        PreparedStatement messageTokenInsertStatement = this.getMessageTokenInsertStatement();

        if (messageTokenInsertStatement == null) {
            String sql = getDatabaseSpecifics().getSQLForInsert(getDatabaseSpecifics().getMessageTokenTableName(),
                                                                tableNameSuffix);
            try {
                // Prepare statement
                messageTokenInsertStatement = connection.prepareStatement(sql);
            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "prepareWriteStatements(Connection, String)");
            }

            // When preparing failed and the handler returned, this stores null, and writeData then
            // writes nothing.
            setMessageTokenInsertStatement(messageTokenInsertStatement);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "prepareWriteStatements(Connection, String)");
        }
    }

    /**
     * <p>
     * Write all message tokens for the event. Message tokens are optional in a
     * CommonBaseEvent, so nothing is done if no message data element is
     * present. Each token is inserted with its position in the token list,
     * either as a batch or one statement at a time, depending on whether the
     * database supports batch updates.
     * </p>
     * 
     * @param commonBaseEvent the instance of CommonBaseEvent to be written to the
     *            database.
     * 
     * @throws DataStoreException if a JDBC SQLException occurs when accessing
     *         the database server.
     */

    protected void writeData(CommonBaseEvent commonBaseEvent) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", commonBaseEvent);
        }

        // With no prepared insert statement, or no message data element, the event's tokens are
        // skipped without an error.
        PreparedStatement messageTokenInsertStatement = this.getMessageTokenInsertStatement();
        if (messageTokenInsertStatement != null) {
            MsgDataElement messageDataElement = commonBaseEvent.getMsgDataElement();
            if (messageDataElement != null) {
                List messageTokens = messageDataElement.getMsgCatalogTokens();
                // An empty token list still clears and runs an empty batch when batching is
                // supported, and inserts no rows.
                int numberTokens = messageTokens.size();

                try {
                    // Clearing first drops rows left over from an earlier batch that was never
                    // executed, so they are not sent with this event.
                    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                        messageTokenInsertStatement.clearBatch();
                    }

                    String globalInstanceId = commonBaseEvent.getGlobalInstanceId();

                    // Positions are 0-based, so tokens "a", "b", "c" become rows (id, 0, "a"),
                    // (id, 1, "b") and (id, 2, "c").
                    for (int messageTokenIndex = 0; messageTokenIndex < numberTokens; messageTokenIndex++) {
                        MsgCatalogToken messageToken = (MsgCatalogToken) messageTokens.get(messageTokenIndex);

                        messageTokenInsertStatement.setString(globalIdIndex, globalInstanceId);
                        messageTokenInsertStatement.setInt(arrayIndex, messageTokenIndex);
                        messageTokenInsertStatement.setString(tokenIndex, messageToken.getValue());

                        // With batching, rows wait until executeBatch below. Without it, each
                        // token is inserted at once, so a failure part way leaves the earlier rows
                        // written.
                        if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                            messageTokenInsertStatement.addBatch();
                        } else {
                            int insertCount = messageTokenInsertStatement.executeUpdate();
                            if (trcLogger.isLoggable(Level.FINEST)) {
                                trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)",
                                               "executeUpdate() return value: " + insertCount);
                            }
                        }
                    }

                    // One executeBatch per event sends all its token rows together, one update
                    // count per row.
                    if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
                        int[] returnValues = messageTokenInsertStatement.executeBatch();
                        if (trcLogger.isLoggable(Level.FINEST)) {
                            trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)",
                                           "executeBatch() return values: " + Utilities.traceIntArray(returnValues));
                        }
                    }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(CommonBaseEvent)");
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
        }
    }

    /**
     * Builds the token array from the stored positions and returns an empty array when there are
     * no rows. The array is sized from the first row's position, so rows must arrive highest
     * position first: a first row with position 2 gives length 3, and rows 1 and 0 then fill the
     * other slots.
     */
    protected String[] readMesageTokens(final ResultSet rs) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readMessageTokens(ResultSet)", rs);
        }

        String[] tokens = null;

        try {
            while (rs.next()) {
                // A position with no row stays null in the array.
                int index = rs.getInt(arrayIndex);
                if (tokens == null) {
                    // Only the first row sets the size, and each row writes its token into the
                    // slot at its own position.
                    tokens = new String[index + 1];
                }
                tokens[index] = rs.getString(tokenIndex);
            }
        } catch (SQLException sqlException) {
            getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readMessageTokens(ResultSet)");
        }

        // No rows, or a failure before the first row, yields an empty array rather than null.
        if (tokens == null) {
            tokens = new String[0];
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readMessageTokens(ResultSet)", Arrays.asList(tokens));
        }

        return tokens;
    }

    /**
     * Replaces the event's token list with the stored tokens, matched by its global instance id.
     */
    public void readData(CommonBaseEvent commonBaseEvent) throws DataStoreException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readData(CommonBaseEvent)", commonBaseEvent);
        }

        // Without a prepared select statement the event is returned unchanged.
        if (messageTokenSelectStatement != null) {
            ResultSet tokenRs = null;
            String[] tokens = null;
            try {

                // The statement is reused across calls, so the id set here replaces the previous
                // event's value.
                messageTokenSelectStatement.setString(QUERY_TOKENS_GLOBAL_ID_INDEX,
                                                      commonBaseEvent.getGlobalInstanceId());

                tokenRs = messageTokenSelectStatement.executeQuery();

                // tokens stays null only if the query itself failed and the handler returned. In
                // that case the event is left unchanged below.
                tokens = readMesageTokens(tokenRs);

            } catch (SQLException sqlException) {
                getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
            } finally {
                // The result set is closed even when reading fails, while the statement stays open
                // for the next event.
                try {
                    if (tokenRs != null) {
                        tokenRs.close();
                        tokenRs = null;
                    }
                } catch (SQLException sqlException) {
                    getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readData(CommonBaseEvent)");
                }
            }

            // An empty array still gets through this check, so an event with no stored tokens gets
            // an empty token list.
            if (tokens != null) {
                MsgDataElement msgElement = commonBaseEvent.getMsgDataElement();
                // The event may not have a message data element yet, for example when it was built
                // fresh for reading, so one is created and attached before the tokens are set.
                if (msgElement == null) {
                    msgElement = EventFactory.eINSTANCE.createMsgDataElement();
                    commonBaseEvent.setMsgDataElement(msgElement);
                }
                // The whole token list is replaced by the values read, in stored position order.
                msgElement.setMsgCatalogTokensAsStrings(tokens);
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readData(CommonBaseEvent)");
        }
    }
}
