package com.ibm.events.datastore.impl;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.DatabaseSpecificsImplCreationException;
import com.ibm.events.datastore.IncompatibleSchemaVersionException;
import com.ibm.events.datastore.RdbmsNotSupportedException;
import com.ibm.websphere.rsadapter.WSCallHelper;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

/** The DatabaseSpecificsFactory returns a DatabaseSpecifics object based on the
 *  RDBMS to which it is connected.
 *
 *  This class is Abstract so that it cannot be instantiated.
 */
abstract class DatabaseSpecificsFactory {

  private static final String COPYRIGHT =
  "\nAcme Ltd. Confidential OCO Source Material" +
    "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Ltd. 2003, 2004, 2005" +
    "\nThe source code for this program is not published or otherwise divested" +
    "\nof its trade secrets, irrespective of what has been deposited with the" +
    "\nU.S. Copyright Office\n";

  private static final String CLASS_NAME = DatabaseSpecificsFactory.class.getName();
  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
  private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiDataStoreMessages");

  /**
   * Cache of DatabaseSpecifics instances keyed by "jndiName:driverName:driverVersion". It is read
   * and written only while holding its own monitor, here and in clearCache().
   */
  private static final Map factoryMap = new HashMap();


  /** A helper method that gets called anytime an exception occurs when
   *  trying to create a concrete DatabaseSpecifics instance.
   *  This method logs the exception to trace and a message to the message log.
   *  It then throws a DatabaseSpecificsImplCreationException.
   */
  protected static void handleCreateException(
    String databaseName, String databaseVersion,
    String implementationclassName, Exception exception
  ) throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "handleCreateException(String, String, String, Exception)", new Object[]{databaseName, databaseVersion, implementationclassName, exception});
    if (trcLogger.isLoggable(Level.FINE)) trcLogger.throwing(CLASS_NAME, "handleCreateException(String, String, String, Exception)", exception);
    // The message parameters are ordered class name, product, version, which differs from the
    // argument order.
    Object[] parms = new Object[]{implementationclassName, databaseName, databaseVersion};
    msgLogger.throwing(CLASS_NAME, "handleCreateException(String, String, String, Exception)", exception);
    msgLogger.logp(Level.SEVERE, CLASS_NAME, "handleCreateException(String, String, String, Exception)", "CEIDS0035", parms);
    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "handleCreateException(String, String, String, Exception)");
    // This method never returns normally, so callers can treat the call as the end of their path.
    throw new DatabaseSpecificsImplCreationException("CEIDS0035", "com.ibm.events.messages.CeiDataStoreMessages", parms, exception);

  }


  /** Returns a DatabaseSpecifics that is appropriate for the RDBMS behind
   *  the given connection.
   */
  public static DatabaseSpecifics getDatabaseSpecifics(
    String dataSourceJndiName, Connection connection,
    DataStoreProfile dataStoreProfile
  ) throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", new Object[]{dataSourceJndiName, connection, dataStoreProfile});

    DatabaseSpecifics databaseSpecifics = null;
    // A null connection skips all detection and caching, and null is returned.
    if (connection != null) {
      try {
        // We need to know the database and driver names and versions in order
        // to determine which DatabaseSpecifics Subclass is appropriate.
        //
        // In the decision making process, ensure that this class is "thread-safe".
        // Hence, the synchronized block.
        //
        DatabaseMetaData metaData = connection.getMetaData();
        String databaseProduct = metaData.getDatabaseProductName();
        String databaseVersion = metaData.getDatabaseProductVersion();
        String driverName = metaData.getDriverName();
        String driverVersion = metaData.getDriverVersion();

        // Write the RDBMS name and versions to the trace file if it is on.
        if (trcLogger.isLoggable(Level.FINEST)) {
          trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Database Product: " + databaseProduct);
          trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Database Version: " + databaseVersion);
          trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Driver Name: " + driverName);
          trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Driver Version: " + driverVersion);
        }

        // Let's see if we've previously created a DatabaseSpecifics for this data source, driver name and version.
        String mapKey = dataSourceJndiName + ":" + driverName + ":" + driverVersion;

        // The whole detection, table probe, schema check and construction run under the lock.
        // Concurrent first calls for a key therefore create only one instance, and other callers
        // wait meanwhile.
        synchronized (factoryMap) {

          databaseSpecifics = (DatabaseSpecifics) factoryMap.get(mapKey);

          String databaseSpecificsImplClassName = null;
          if (databaseSpecifics == null) {

            // The schema defaults to the connection's user name. Derby, AS/400, Universal and
            // Informix branches replace it; Oracle, SQL Server and Adaptive Server keep it.
            String schema = metaData.getUserName();

            // Now use the database product name and version to determine
            // which concrete DatabaseSpecifics subclass to construct.
            if (databaseProduct.toUpperCase().indexOf("DERBY") != -1) {

              // This is embedded Derby
              databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.DerbyDatabaseSpecificsImpl";
              // A fixed schema is used regardless of the connecting user.
              schema = "CEI";

            } else if (
                (databaseProduct.indexOf("DB2") != -1) && (databaseProduct.toUpperCase().indexOf("DBMS:DB2J")==-1)
                ) {

              // Only DB2 products whose name contains "AS/400" take this branch, and it is checked
              // before the driver name.
              if (databaseProduct.indexOf("AS/400") != -1) {

                // Db2 for iSeries.
                databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.Db2iSeriesDatabaseSpecificsImpl";

                // The schema is the library list configured on the data source.
                DataSource ds = DataStoreUtilities.getDataSource(dataSourceJndiName);

                schema = (String) WSCallHelper.jdbcCall(null, ds, "getLibraries", null, null);

                if (trcLogger.isLoggable(Level.FINEST)) trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Schema: " + schema);

              } else if (driverName.indexOf("Universal") != -1) {

                // Universal JDBC Driver is being used.
                // Map to Db2 Universal.
                databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.Db2UniveralDriverImpl";

                // Take the schema from the metadata of the cei_t_cbe_map table.
                schema = null;
                // The probe needs cei_t_cbe_map to exist. If it doesn't, the SQLException goes to
                // the outer handler before checkDatabase runs.
                Statement stat = null;
                try {
                  stat = connection.createStatement();
                  ResultSet result = stat.executeQuery("select * from cei_t_cbe_map");
                  trcLogger.logp(Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "Schema: " + result.getMetaData().getSchemaName(1));
                  schema = result.getMetaData().getSchemaName(1);
                  if (schema != null) {
                    // An exactly empty name becomes null. Anything else is trimmed, so a padded
                    // "CEI   " becomes "CEI".
                    schema = schema.equals("") ? null : schema.trim();
                  }
                } finally {
                  try {
                    if (stat != null) {
                      // Closing the statement also closes its result set. A close failure goes to
                      // the shared SQL handler.
                      stat.close();
                    }
                  } catch (SQLException sqlEx) {
                    Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlEx, "getDatabaseSpecifics(String, Connection, DataStoreProfile)");
                  }
                }

              } else {
                // Normal Db2 (pre-Universal).
                databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.Db2DatabaseSpecificsImpl";
              }

            } else if (databaseProduct.toUpperCase().indexOf("ORACLE") != -1) {

              // This is Oracle
              databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.OracleDatabaseSpecificsImpl";

            } else if (
              (databaseProduct.toUpperCase().indexOf("INFORMIX") != -1) ||
              (databaseProduct.toUpperCase().indexOf("IDS") != -1)
            ) {

              // This is Informix IDS; no schema is passed on.
              databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.InformixDatabaseSpecificsImpl";

              // A null schema is passed both to checkDatabase and to the constructor.
              schema = null;

            } else if (databaseProduct.toUpperCase().indexOf("SQL SERVER") != -1) {

              // This is Microsoft SqlServer
              databaseSpecificsImplClassName =  "com.ibm.events.datastore.impl.SqlServerDatabaseSpecificsImpl";

            } else if (databaseProduct.toUpperCase().indexOf("ADAPTIVE SERVER ENTERPRISE") != -1) {

              // This is Sybase.
              databaseSpecificsImplClassName = "com.ibm.events.datastore.impl.sybase.SybaseDatabaseSpecificsImpl";

            } else {

              // The product matched no branch. Nothing is cached, so every later call for this key
              // repeats detection and throws again.
              Object[] params = new Object[]{databaseProduct, databaseVersion};

              msgLogger.logp(Level.SEVERE, CLASS_NAME, "getDatabaseSpecifics(String, DataStoreProfile)", "CEIDS0001", params);

              // Write the RDBMS name and versions to the trace file if it is on.
              if (trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "RDBMS " + databaseProduct + " version "+databaseVersion+" is not supported.");

              throw new RdbmsNotSupportedException("CEIDS0001", "com.ibm.events.messages.CeiDataStoreMessages", params);

            }

            // now check whether the Event Store has been created
            DataStoreUtilities.checkDatabase(connection, schema, dataSourceJndiName);

            // We finally have the name of the class that we want to construct.
            // We get its constructor and use it to construct an instance
            // of the DatabaseSpecifics implementation.
            Class databaseSpecificsImplClass = null;
            try {
              // The class is resolved by name at runtime. A wrong name shows up as
              // ClassNotFoundException, reported as CEIDS0035.
              databaseSpecificsImplClass = Class.forName(databaseSpecificsImplClassName);
              // The constructor takes the schema, the database metadata
              // and a DataStoreProfile instance.
              Class[] parameterTypes = new Class[]{String.class, DatabaseMetaData.class, DataStoreProfile.class};
              // The implementation must declare a public (String, DatabaseMetaData,
              // DataStoreProfile) constructor, because getConstructor sees only public ones.
              Constructor databaseSpecificsConstructor = databaseSpecificsImplClass.getConstructor(parameterTypes);

              // Construct the databaseSpecifics object.
              if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                  Level.FINEST, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)",
                  "Constructing an instance of the " + databaseSpecificsImplClassName + " class."
                );
              }

              databaseSpecifics = (DatabaseSpecifics) databaseSpecificsConstructor.newInstance(schema, metaData, dataStoreProfile);
              // The JNDI name is set before verifySchemaVersion reads from the database through
              // this instance.
              databaseSpecifics.setDataSourceJndiName(dataSourceJndiName);

              // make sure that the schema version is the one supported by this code
              verifySchemaVersion(connection, databaseSpecifics);

            } catch (Exception createException) {

              // Everything above lands here, including an IncompatibleSchemaVersionException from
              // verifySchemaVersion, which is rethrown wrapped. Constructor failures arrive
              // wrapped in InvocationTargetException. Because this always throws, a failed
              // instance is never cached.
              handleCreateException(databaseProduct, databaseVersion, databaseSpecificsImplClassName, createException);

            }

            // This is logged once per cache key, on first successful creation.
            msgLogger.logp(Level.INFO, CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", "CEIDS0004", new Object[]{databaseProduct, databaseVersion});

            // Only instances that passed the schema check reach the cache.
            factoryMap.put(mapKey, databaseSpecifics);

          }

        } // Synch

      } catch (SQLException sqlException) {

        Utilities.defaultSqlExceptionHandler("java:comp/env/EventDataSourceReference", sqlException, "getDatabaseSpecifics(String, Connection, DataStoreProfile)");

      }

    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "getDatabaseSpecifics(String, Connection, DataStoreProfile)", databaseSpecifics);
    // This is null when the connection is null, and possibly null if the SQL handler returns
    // instead of throwing.
    return databaseSpecifics;
  }


  /** clearCache() clears the cache containing DatabaseSpecifics objects for the DataStores in this server.
   */
  public static void clearCache() {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "clearCache()");

    synchronized (factoryMap) {

      // The next lookup for every key repeats detection, the Event Store check and the schema
      // check. Instances already handed out keep working.
      factoryMap.clear();

    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "clearCache()");
  }


  /** verifySchemaVersion() returns normally if the Event Store schema version is the one supported by this code.
   *  Otherwise it logs an error and throws an IncompatibleSchemaVersionException.
   *
   * @param connection a Connection to the database
   * @param databaseSpecifics a concrete DatabaseSpecifics instance for the connected database
   * @exception DataStoreException
   */
  public static void verifySchemaVersion(Connection connection, DatabaseSpecifics databaseSpecifics) throws DataStoreException {

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "verifySchemaVersion(Connection, DatabaseSpecifics)", new Object[]{connection, databaseSpecifics});

    // Read the major version, minor version and PTF level of the schema.
    int schemaMajorVersion = databaseSpecifics
      .readIntegerPropertyFromDatabase(connection, "SchemaMajorVersion", 0, 5, 6);
    int schemaMinorVersion = databaseSpecifics
      .readIntegerPropertyFromDatabase(connection, "SchemaMinorVersion", 0, 0, 1);
    int schemaPtfLevel     = databaseSpecifics
      .readIntegerPropertyFromDatabase(connection, "SchemaPtfLevel"    , 0, 0, 1);

    // For example, 6, 0 and 0 give "6.0.0".
    String actualSchemaVersion =
      schemaMajorVersion + "." + schemaMinorVersion + "." + schemaPtfLevel;

    if (trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "verifySchemaVersion(Connection, DatabaseSpecifics)", "The database schema version is " + actualSchemaVersion);
    // The actual version is logged before the check, so a rejected store still records what it
    // has.
    msgLogger.logp(Level.INFO, CLASS_NAME, "verifySchemaVersion(Connection, DatabaseSpecifics)", "CEIDS0056", actualSchemaVersion);

    // Only exactly 6.0.0 is accepted. For example, 6.0.1 or 5.1.0 is rejected.
    if (schemaMajorVersion != 6
      || schemaMinorVersion != 0
      || schemaPtfLevel     != 0
    ) {
      Object[] params = new Object[] {actualSchemaVersion, "6.0.0"};
      msgLogger.logp(Level.SEVERE, CLASS_NAME, "getDatabaseSpecifics(String, DataStoreProfile)", "CEIDS0055", params);
      throw new IncompatibleSchemaVersionException("CEIDS0055", "com.ibm.events.messages.CeiDataStoreMessages", params);
    }

    if (trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "verifySchemaVersion(Connection, DatabaseSpecifics)");
  }
}
