/* Stand-in of WebSphere's DataAccessFunctionSet (not the product's code): a CMP bean's SQL, one function per data access spec. */
package com.ibm.websphere.rsadapter;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public interface DataAccessFunctionSet {
    /** Runs the spec's function with the input record on the connection (a java.sql.Connection). */
    Record execute(WSInteractionSpec spec, IndexedRecord input, Object connection) throws ResourceException;
}
