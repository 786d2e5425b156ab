package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the PropertyDescriptionStore bean on DERBY_V100_1: the key is the GUID column.
 */
public class PropertyDescriptionStoreBeanExtractor_a20c25d8 extends AbstractEJBExtractor {

  public Object extractPrimaryKey(Object[] row) {
    return new PropertyDescriptionStoreKey((String) row[getPrimaryKeyColumns()[0] - 1]);
  }
}
