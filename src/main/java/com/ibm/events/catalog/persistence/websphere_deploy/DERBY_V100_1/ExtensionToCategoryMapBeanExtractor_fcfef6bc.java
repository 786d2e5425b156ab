package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the ExtensionToCategoryMap bean on DERBY_V100_1: the key is the GUID column.
 */
public class ExtensionToCategoryMapBeanExtractor_fcfef6bc extends AbstractEJBExtractor {

    public Object extractPrimaryKey(Object[] row) {
        return new ExtensionToCategoryMapKey((String) row[getPrimaryKeyColumns()[0] - 1]);
    }
}
