/*
 * Stand-in of the DB2 JDBC driver's DB2Diagnosable (not the product's code), for compiling only:
 * the diagnostics a DB2 SQLException carries. Derby's exceptions never implement it.
 */
package com.ibm.db2.jcc;

public interface DB2Diagnosable {

    DB2Sqlca getSqlca();

    Throwable getThrowable();
}
