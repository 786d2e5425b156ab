/*
 * Stand-in of the Oracle JDBC driver's oracle.sql.CLOB (not the product's code), for compiling
 * only: the Oracle CLOB the CEI data store writes through its character stream.
 */
package oracle.sql;

import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

public abstract class CLOB implements Clob {

    public abstract Writer getCharacterOutputStream() throws SQLException;
}
