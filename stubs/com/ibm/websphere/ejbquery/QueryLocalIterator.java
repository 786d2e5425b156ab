/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

import java.util.Iterator;

/** The rows of a local query, each an IQueryTuple. */
public interface QueryLocalIterator extends Iterator {
    int getFieldsCount();

    /** The name of field i (1 to getFieldsCount()): its AS name, else its text in the query. */
    String getFieldName(int i);
}
