/*
 * Maps a ComponentIdentification to and from the parameters of an insert statement and the columns
 * of a result row for the Sybase data store. The constructor derives a "long" index for each of
 * eight free-text fields from the base class's indexes. populateInsertStatement and readComponent
 * then send those eight fields through SybaseDatabaseSpecificsImpl.writeString and readString
 * using both indexes of each pair. The global id, relationship type, location type, process id and
 * thread id use plain JDBC setters and getters. Both methods cast getDatabaseSpecifics() to
 * SybaseDatabaseSpecificsImpl, so the object passed to the constructor must be of that class.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.ComponentIdProcessor;
import com.ibm.events.datastore.impl.DatabaseSpecifics;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

final class SybaseComponentIdProcessor extends ComponentIdProcessor {
	private static final String CLASS_NAME = SybaseComponentIdProcessor.class.getName();
	
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");
		
	/*
	 * Each string column has a companion "long" column right after it,
	 * used by writeString/readString for values that do not fit the short column.
	 */
	private final int componentTypeLongIndex;

	private final int componentLongIndex;

	private final int subComponentLongIndex;

	private final int componentIdTypeLongIndex;

	private final int instanceIdLongIndex;

	private final int applicationLongIndex;

	private final int environmentLongIndex;

	private final int locationLongIndex;
	
	/**
	 * The base indexes such as componentTypeIndex are read right after super returns, so the
	 * superclass constructor must already have assigned them.
	 */
	SybaseComponentIdProcessor(final DatabaseSpecifics databaseSpecifics) throws DataStoreException {
		super(databaseSpecifics);
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "SybaseComponentIdProcessor(DatabaseSpecifics)", databaseSpecifics);
		
		// Each long index is its short index plus one; for example, a componentTypeIndex of 4
		// gives 5. The same number serves as a statement parameter in populateInsertStatement and
		// as a result column in readComponent, so both the insert SQL and the query must place
		// each long column directly after its short one. If that position were also another
		// field's index, the later bind would overwrite the earlier one.
		componentTypeLongIndex = componentTypeIndex + 1;
		componentLongIndex = componentIndex + 1;
		subComponentLongIndex = subComponentIndex + 1;
		componentIdTypeLongIndex = componentIdTypeIndex + 1;
		instanceIdLongIndex = instanceIdIndex + 1;
		applicationLongIndex = applicationIndex + 1;
		environmentLongIndex = environmentIndex + 1;
		locationLongIndex = locationIndex + 1;
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "SybaseComponentIdProcessor(DatabaseSpecifics)");
	}

	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.ComponentIdProcessor#populateInsertStatement(java.sql.PreparedStatement, java.lang.String, int, org.eclipse.hyades.logging.events.cbe.ComponentIdentification)
	 */
	@Override
	protected void populateInsertStatement(final PreparedStatement componentIdInsertStatement,
											final String globalInstanceId, 
											final int componentType, 
											final ComponentIdentification componentId) throws DataStoreException {
		// The isLoggable guard keeps the argument array and the boxed Integer from being built
		// when FINER tracing is off.
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "populateInsertStatement(PreparedStatement, String, int, ComponentIdentification)", 
				new Object[] { componentIdInsertStatement, globalInstanceId, new Integer(componentType), componentId });
		
		// A null statement gets nothing bound, and the method only writes its exit trace. A
		// non-null statement is filled here but not executed.
		if (componentIdInsertStatement != null) {
			final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
			
			try {
				componentIdInsertStatement.setString(globalIdIndex, globalInstanceId);
				componentIdInsertStatement.setInt(relationshipTypeIndex, componentType);

				// writeString receives both parameter indexes of a pair plus the charset name
				// "UTF-8", so each of these eight fields occupies two consecutive statement
				// parameters.
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, componentTypeIndex, 
													componentTypeLongIndex, componentId.getComponentType(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, componentIndex, 
													componentLongIndex, componentId.getComponent(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, subComponentIndex, 
													subComponentLongIndex, componentId.getSubComponent(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, componentIdTypeIndex, 
													componentIdTypeLongIndex, componentId.getComponentIdType(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, instanceIdIndex, 
													instanceIdLongIndex, componentId.getInstanceId(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, applicationIndex, 
													applicationLongIndex, componentId.getApplication(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, environmentIndex, 
													environmentLongIndex, componentId.getExecutionEnvironment(),
													"UTF-8");
				sybaseDatabaseSpecifics.writeString(componentIdInsertStatement, locationIndex, 
													locationLongIndex, componentId.getLocation(),
													"UTF-8");

				// Location type, process id and thread id have no long column and are bound with a
				// single setString each.
				componentIdInsertStatement.setString(locationTypeIndex, componentId.getLocationType());
				componentIdInsertStatement.setString(processIdIndex, componentId.getProcessId());
				componentIdInsertStatement.setString(threadIdIndex, componentId.getThreadId());
			} catch (SQLException sqlException) {
				// An SQLException from any bind is caught and handed to defaultSqlExceptionHandler
				// together with this method's signature string.
				getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "populateInsertStatement(PreparedStatement, " +
																	"String, int, ComponentIdentification))");
			}
		}
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "populateInsertStatement(PreparedStatement, String, int, ComponentIdentification)");
	}

	/* (non-Javadoc)
	 * @see com.ibm.events.datastore.impl.ComponentIdProcessor#readComponent(java.sql.ResultSet)
	 */
	@Override
	public ComponentIdentification readComponent(final ResultSet rs) throws DataStoreException {
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "readComponent(ResultSet)", rs);
		
		// A new element is created on each call and filled from the current row. The result set is
		// not advanced here, so the caller must already have positioned it.
		final ComponentIdentification componentId = EventFactory.eINSTANCE.createComponentIdentification();
		final SybaseDatabaseSpecificsImpl sybaseDatabaseSpecifics = (SybaseDatabaseSpecificsImpl) getDatabaseSpecifics();
		
		// Only the three plain getString reads are inside this try. The readString calls below sit
		// outside it, so anything they throw reaches the caller without passing through
		// defaultSqlExceptionHandler.
		try {
			componentId.setLocationType(rs.getString(locationTypeIndex));
			componentId.setProcessId(rs.getString(processIdIndex));
			componentId.setThreadId(rs.getString(threadIdIndex));
		} catch (SQLException sqlException) {
			getDatabaseSpecifics().defaultSqlExceptionHandler(sqlException, "readComponent(ResultSet)");
		}
		// Each readString call gets the short and long column of one field, mirroring the pairs
		// bound in populateInsertStatement.
		componentId.setApplication(sybaseDatabaseSpecifics.readString(rs, applicationIndex, applicationLongIndex));
		componentId.setComponent(sybaseDatabaseSpecifics.readString(rs, componentIndex, componentLongIndex));
		componentId.setComponentIdType(sybaseDatabaseSpecifics.readString(rs, componentIdTypeIndex, componentIdTypeLongIndex));
		componentId.setExecutionEnvironment(sybaseDatabaseSpecifics.readString(rs, environmentIndex, environmentLongIndex));
		componentId.setInstanceId(sybaseDatabaseSpecifics.readString(rs, instanceIdIndex, instanceIdLongIndex));
		componentId.setLocation(sybaseDatabaseSpecifics.readString(rs, locationIndex, locationLongIndex));
		componentId.setSubComponent(sybaseDatabaseSpecifics.readString(rs, subComponentIndex, subComponentLongIndex));
		componentId.setComponentType(sybaseDatabaseSpecifics.readString(rs, componentTypeIndex, componentTypeLongIndex));
		
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "readComponent(ResultSet)", componentId);		
		return componentId;
	}
}
