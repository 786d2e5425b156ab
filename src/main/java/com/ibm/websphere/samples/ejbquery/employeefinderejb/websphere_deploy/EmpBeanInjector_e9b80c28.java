package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.DeptKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the Emp bean: the keys of its relationship finders into input records.
 */
public interface EmpBeanInjector_e9b80c28 extends EJBInjector {

	public void findEmpsByDeptKey_Local(DeptKey key, IndexedRecord record);

	public void findMgrByMgrDeptInverseKey_Local(DeptKey key, IndexedRecord record);
}
