package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.EmpKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the Emp bean on DERBY_V100_1: the key is the EMPID column.
 */
public class EmpBeanExtractor_e9b80c28 extends AbstractEJBExtractor {

	public Object extractPrimaryKey(Object[] row) {
		EmpKey key = new EmpKey();
		// The key column numbers are one-based and the row array is zero-based, hence the minus
		// one.
		key.empid = (Integer) row[getPrimaryKeyColumns()[0] - 1];
		return key;
	}
}
