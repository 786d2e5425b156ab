package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the EventDefinitionStore bean on DERBY_V100_1: the key is the EVENT_DEF_NAME column.
 */
public class EventDefinitionStoreBeanExtractor_6a4aa853 extends AbstractEJBExtractor {

  public Object extractPrimaryKey(Object[] row) {
    return new EventDefinitionStoreKey((String) row[getPrimaryKeyColumns()[0] - 1]);
  }
}
