package com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the Account bean on DERBY_V100_1: the key is the ACCOUNTID column.
 */
public class AccountBeanExtractor_0c182135 extends AbstractEJBExtractor {

	public Object extractPrimaryKey(Object[] row) {
		return (String) row[getPrimaryKeyColumns()[0] - 1];
	}
}
