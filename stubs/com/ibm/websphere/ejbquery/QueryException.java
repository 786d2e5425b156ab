/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

/** A query that cannot be run; the message says why. */
public class QueryException extends Exception {
    private static final long serialVersionUID = 1L;

    public QueryException(String message) {
        super(message);
    }

    public QueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
