/*
 * Writes the catalog tokens of an event's message data element as indexed rows, and reads a result
 * set of such rows back into a string array, for the Sybase data store. Each token goes through
 * SybaseDatabaseSpecificsImpl.writeString or readString with tokenIndex and tokenLongIndex, where
 * the long column's index is tokenIndex plus one. The arrayIndex column stores each token's list
 * position, and readMesageTokens uses it to put every value back in its slot.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.DatabaseSpecifics;
import com.ibm.events.datastore.impl.MessageTokenProcessor;
import com.ibm.events.datastore.impl.Utilities;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

final class SybaseMessageTokenProcessor extends MessageTokenProcessor {
	private static final String CLASS_NAME = SybaseMessageTokenProcessor.class.getName();
	
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");
	
	/*
	 * Companion "long" column, located right after the token column.
	 */
	private final int tokenLongIndex;
	
	SybaseMessageTokenProcessor(final DatabaseSpecifics databaseSpecifics) throws DataStoreException {
		super(databaseSpecifics);
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "SybaseMessageTokenProcessor(DatabaseSpecifics)", databaseSpecifics);
		
		tokenLongIndex = tokenIndex + 1;
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "SybaseMessageTokenProcessor(DatabaseSpecifics)");
	}

	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.MessageTokenProcessor#writeData(org.eclipse.hyades.logging.events.cbe.CommonBaseEvent)
	 */
	@Override
	protected void writeData(final CommonBaseEvent event) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "writeData(CommonBaseEvent)", event);
		
		final PreparedStatement messageTokenInsertStatement = getMessageTokenInsertStatement();
		
		// Rows are written only when both the insert statement and the message data element exist;
		// an event without a message data element produces no token rows.
		if (messageTokenInsertStatement != null) {
			final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
			final MsgDataElement messageDataElement = event.getMsgDataElement();
			
			if (messageDataElement != null) {
				final List messageTokens = messageDataElement.getMsgCatalogTokens();
				final int numberTokens = messageTokens.size();
				
				try {
					final String globalInstanceId = event.getGlobalInstanceId();
					
					// For example, tokens "a" and "b" become two rows with arrayIndex 0 and 1 and
					// the same global instance id.
					for (int messageTokenIndex = 0; messageTokenIndex < numberTokens; messageTokenIndex++) {
						final MsgCatalogToken messageToken = (MsgCatalogToken) messageTokens.get(messageTokenIndex);
						
						messageTokenInsertStatement.setString(globalIdIndex, globalInstanceId);
						messageTokenInsertStatement.setInt(arrayIndex, messageTokenIndex);
						sybaseDatabaseSpecifics.writeString(messageTokenInsertStatement, tokenIndex, tokenLongIndex, 
															messageToken.getValue(), "UTF-8");
												
						// With batch support, rows are queued here and sent together by the single
						// executeBatch after the loop. Otherwise, each row is inserted
						// immediately.
						if (getDatabaseSpecifics().getSupportsBatchUpdates())
							messageTokenInsertStatement.addBatch();
						else {
							final int insertCount = messageTokenInsertStatement.executeUpdate();
							
							if (trcLogger.isLoggable(Level.FINEST))
								trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)",
									"executeUpdate() return value: " + insertCount);
						}
					}
					
					if (getDatabaseSpecifics().getSupportsBatchUpdates()) {
						final int returnValues[] = messageTokenInsertStatement.executeBatch();
						
						if (trcLogger.isLoggable(Level.FINEST))
							trcLogger.logp(Level.FINEST, CLASS_NAME, "writeData(CommonBaseEvent)", 
								"executeBatch() return values: " + Utilities.traceIntArray(returnValues));
					}
				} catch (SQLException sqlException) {
					// An SQLException from binding or executing any token row goes to
					// defaultSqlExceptionHandler with this method's signature string.
					getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "writeData(CommonBaseEvent)");
				}
			}
		}
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "writeData(CommonBaseEvent)");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.MessageTokenProcessor#readMesageTokens(java.sql.ResultSet)
	 */
	@Override
	protected String[] readMesageTokens(final ResultSet rs) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "readMessageTokens(ResultSet)", rs);
		
		String[] tokens = null;
		final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
		
		try {
			// Reads all remaining rows, consuming the result set; each row's arrayIndex chooses
			// the slot for its token.
			while (rs.next()) {
				// Because the array length comes from the first row, the first row must carry the
				// largest index. For example, rows ordered 2, 1, 0 give an array of length 3,
				// while rows ordered 0, 1 give length 1 and the second row does not fit. Indexes
				// that appear in no row leave null entries.
				final int index = rs.getInt(arrayIndex);
				
				// the array is sized from the first row read
				if (tokens == null)
					tokens = new String[index + 1];
				
				tokens[index] = sybaseDatabaseSpecifics.readString(rs, tokenIndex, tokenLongIndex);
			}
		} catch (SQLException sqlException) {
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readMessageTokens(ResultSet)");
		}
		
		// With no rows read, a zero-length array is returned, so callers never receive null.
		if (tokens == null)
			tokens = new String[0];
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "readMessageTokens(ResultSet)", Arrays.asList(tokens));
		return tokens;
	}
}
