/*
 * Stand-in of the Oracle JDBC driver's oracle.sql.BLOB (not the product's code), for compiling
 * only: the Oracle BLOB the CEI data store writes through its output stream.
 */
package oracle.sql;

import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public abstract class BLOB implements Blob {

    public abstract OutputStream getBinaryOutputStream() throws SQLException;

    public abstract int getBufferSize() throws SQLException;
}
