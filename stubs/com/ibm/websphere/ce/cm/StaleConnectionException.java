/*
 * Stand-in of WebSphere's connection manager exception StaleConnectionException (not the product's code), for
 * compiling only: WebSphere's data sources throw it in place of the driver's SQLException; the
 * Derby data sources of the stand-in never do.
 */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class StaleConnectionException extends SQLException {

    private static final long serialVersionUID = 1L;
}
