/*
 * Stand-in of the DB2 JDBC driver's DB2Sqlca (not the product's code), for compiling only: the
 * SQL communication area of a DB2 error.
 */
package com.ibm.db2.jcc;

import java.sql.SQLException;

public interface DB2Sqlca {

    int getSqlCode();

    String getSqlErrmc();

    String[] getSqlErrmcTokens();

    String getSqlErrp();

    int[] getSqlErrd();

    char[] getSqlWarn();

    String getSqlState();

    String getMessage() throws SQLException;
}
