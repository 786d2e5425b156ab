package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the ExtendedDataElementDescriptionStore bean on DERBY_V100_1: the key is the GUID column.
 */
public class ExtendedDataElementDescriptionStoreBeanExtractor_5eba6fdf extends AbstractEJBExtractor {

  public Object extractPrimaryKey(Object[] row) {
    return new ExtendedDataElementDescriptionStoreKey((String) row[getPrimaryKeyColumns()[0] - 1]);
  }
}
