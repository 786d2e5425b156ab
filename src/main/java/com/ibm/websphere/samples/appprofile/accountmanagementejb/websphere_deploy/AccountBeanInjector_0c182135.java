package com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the Account bean: its finders' arguments into input records.
 */
public interface AccountBeanInjector_0c182135 extends EJBInjector {

	public void ejbFindByAccountId(String accountId, IndexedRecord record);

	public void ejbFindLargeAccounts(double balance, IndexedRecord record);
}
