package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1;

import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

import java.util.Collections;

import javax.resource.cci.IndexedRecord;

/**
 * Extractor of the ExtensionToCategoryMap bean on DB2UDBAS400_V53_1: the function set's queries select
 * GUID, CBE_EXTENSION_NAME, EVENT_SOURCE_CAT; the key is the GUID column.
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
        Collections.swap(data, 1, 2);
        return data;
    }
}
