/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBObject;

/** The remote query service: runs an EJB query (?n takes parameters[n-1]); OBJECT(x) gives remote objects. */
public interface Query extends EJBObject {
    /** The rows of the query after the first skipRows, at most maxRows of them. */
    QueryIterator executeQuery(String query, Object[] parameters, Properties properties, int skipRows, int maxRows)
            throws QueryException, RemoteException;

    /** The plan of the query: the SQL it runs. */
    String prepareQuery(String query, Object[] parameters, Properties properties) throws QueryException, RemoteException;
}
