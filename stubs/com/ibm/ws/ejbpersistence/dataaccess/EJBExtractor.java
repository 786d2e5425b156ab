/*
 * Stand-in of WebSphere's EJBExtractor (not the product's code): turns one row of a finder's result
 * (column n at index n-1) into the bean's primary key and its data record.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import javax.resource.cci.IndexedRecord;

public interface EJBExtractor {
    Object extractPrimaryKey(Object[] row);

    IndexedRecord extractData(Object[] row);
}
