package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.EmpKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the Dept bean: the keys of its relationship finders into input records.
 */
public interface DeptBeanInjector_b6d7f37d extends EJBInjector {

	public void findDeptByEmpsKey_Local(EmpKey key, IndexedRecord record);

	public void findMgrDeptInverseByMgrKey_Local(EmpKey key, IndexedRecord record);
}
