/*
 * Stand-in of WebSphere's WSCallHelper (not the product's code), for compiling only: calls a
 * vendor-specific method of a JDBC object behind a WebSphere data source (the CEI data store asks
 * a DB2 for iSeries data source for its libraries). The Derby data sources of the stand-in are
 * not wrapped, so the method is called on the object itself.
 */
package com.ibm.websphere.rsadapter;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

public class WSCallHelper {

    public static Object jdbcCall(Class<?> jdbcClass, Object jdbcObject, String methodName, Object[] args,
            Class<?>[] argClasses) throws SQLException {
        try {
            Class<?> type = jdbcClass != null ? jdbcClass : jdbcObject.getClass();
            return type.getMethod(methodName, argClasses != null ? argClasses : new Class<?>[0]).invoke(jdbcObject, args);
        } catch (InvocationTargetException e) {
            throw new SQLException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new SQLException(e);
        }
    }
}
