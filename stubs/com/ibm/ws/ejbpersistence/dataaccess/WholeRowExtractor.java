/* Stand-in of WebSphere's WholeRowExtractor (not the product's code): extracts whole rows with the bean's extractor. */
package com.ibm.ws.ejbpersistence.dataaccess;

import javax.resource.cci.IndexedRecord;

public class WholeRowExtractor implements EJBExtractor {
    private final EJBExtractor extractor;

    public WholeRowExtractor(EJBExtractor extractor) {
        this.extractor = extractor;
    }

    public Object extractPrimaryKey(Object[] row) {
        return extractor.extractPrimaryKey(row);
    }

    public IndexedRecord extractData(Object[] row) {
        return extractor.extractData(row);
    }
}
