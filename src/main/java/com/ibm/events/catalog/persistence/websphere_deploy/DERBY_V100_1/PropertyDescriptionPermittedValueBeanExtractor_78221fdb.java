package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the PropertyDescriptionPermittedValue bean on DERBY_V100_1: the key is the GUID column.
 */
public class PropertyDescriptionPermittedValueBeanExtractor_78221fdb extends AbstractEJBExtractor {

  public Object extractPrimaryKey(Object[] row) {
    return new PropertyDescriptionPermittedValueKey((String) row[getPrimaryKeyColumns()[0] - 1]);
  }
}
