package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the RawTickerConfig bean on DERBY_V100_1: the key is the ID column.
 */
public class RawTickerConfigBeanExtractor_91d6b152 extends AbstractEJBExtractor {

    public Object extractPrimaryKey(Object[] row) {
        return (Long) row[getPrimaryKeyColumns()[0] - 1];
    }
}
