package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the EventDefinitionStore bean on DB2UDBOS390_V8_1: the key is the EVENT_DEF_NAME column; the
 * data record is the row's EVENT_DEF_NAME, PARENT_NAME and PARENT_NAME (name of the parent), as the
 * Concrete bean reads it.
 */
public class EventDefinitionStoreBeanExtractor_6a4aa853 extends AbstractEJBExtractor {

    public Object extractPrimaryKey(Object[] row) {
        return new EventDefinitionStoreKey((String) row[getPrimaryKeyColumns()[0] - 1]);
    }
}
