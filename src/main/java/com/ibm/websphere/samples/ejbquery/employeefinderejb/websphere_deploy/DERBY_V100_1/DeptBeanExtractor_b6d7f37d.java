package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.DeptKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the Dept bean on DERBY_V100_1: the key is the DEPTNO column.
 */
public class DeptBeanExtractor_b6d7f37d extends AbstractEJBExtractor {

	public Object extractPrimaryKey(Object[] row) {
		DeptKey key = new DeptKey();
		key.deptno = (Integer) row[getPrimaryKeyColumns()[0] - 1];
		return key;
	}
}
