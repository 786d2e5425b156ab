/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

import java.util.Properties;

import javax.ejb.EJBLocalObject;

/** The local query service: runs an EJB query (?n takes parameters[n-1]); OBJECT(x) gives local objects. */
public interface QueryLocal extends EJBLocalObject {
    QueryLocalIterator executeQuery(String query, Object[] parameters, Properties properties) throws QueryException;

    /** The plan of the query: the SQL it runs. */
    String prepareQuery(String query, Object[] parameters, Properties properties) throws QueryException;
}
