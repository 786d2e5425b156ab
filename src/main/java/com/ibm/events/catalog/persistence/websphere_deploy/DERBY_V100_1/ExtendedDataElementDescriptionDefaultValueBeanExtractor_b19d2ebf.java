package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the ExtendedDataElementDescriptionDefaultValue bean on DERBY_V100_1: the key is the GUID column.
 */
public class ExtendedDataElementDescriptionDefaultValueBeanExtractor_b19d2ebf extends AbstractEJBExtractor {

  public Object extractPrimaryKey(Object[] row) {
    return new ExtendedDataElementDescriptionDefaultValueKey((String) row[getPrimaryKeyColumns()[0] - 1]);
  }
}
