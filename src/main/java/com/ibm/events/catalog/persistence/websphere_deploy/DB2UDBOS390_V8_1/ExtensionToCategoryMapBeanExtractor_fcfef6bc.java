package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

import java.util.Collections;

import javax.resource.cci.IndexedRecord;

/**
 * Extractor of the ExtensionToCategoryMap bean on DB2UDBOS390_V8_1: the function set's queries select
 * CBE_EXTENSION_NAME, EVENT_SOURCE_CAT, GUID; the key is the GUID column.
 */
public class ExtensionToCategoryMapBeanExtractor_fcfef6bc extends AbstractEJBExtractor {

    public Object extractPrimaryKey(Object[] row) {
        return new ExtensionToCategoryMapKey((String) row[getPrimaryKeyColumns()[0] - 1]);
    }

    /**
     * @return the row's data in the order the Concrete bean reads it: guid, eventSourceCategory, cbeExtensionName.
     */
    public IndexedRecord extractData(Object[] row) {
        IndexedRecord data = super.extractData(row);
        Collections.reverse(data);
        return data;
    }
}
