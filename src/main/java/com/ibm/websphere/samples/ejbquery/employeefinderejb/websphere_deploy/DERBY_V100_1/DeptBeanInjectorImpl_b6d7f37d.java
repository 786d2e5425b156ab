/*
 * Copies Dept bean values into the input records of the Dept functions, at the positions the
 * concrete bean's hydrate reads: 0 deptno, 1 dname, 2 budget. Write paths take the bean, while
 * finder paths take only a key and put its value at position 0.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.ConcreteDept_b6d7f37d;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.DeptKey;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.EmpKey;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DeptBeanInjector_b6d7f37d;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the Dept bean on DERBY_V100_1: the bean's fields (deptno, dname, budget) or a key into a record.
 */
public class DeptBeanInjectorImpl_b6d7f37d implements DeptBeanInjector_b6d7f37d {

	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteDept_b6d7f37d bean = (ConcreteDept_b6d7f37d) concreteBean;
		record.set(0, bean.getDeptno());
		record.set(1, bean.getDname());
		// The record holds objects, so budget is boxed as a Double, the same type hydrate casts
		// position 2 back to.
		record.set(2, Double.valueOf(bean.getBudget()));
	}

	public void ejbStore(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteDept_b6d7f37d bean = (ConcreteDept_b6d7f37d) concreteBean;
		record.set(0, bean.getDeptno());
		record.set(1, bean.getDname());
		record.set(2, Double.valueOf(bean.getBudget()));
	}

	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteDept_b6d7f37d bean = (ConcreteDept_b6d7f37d) concreteBean;
		// Removal needs only the key at position 0, as does the read check below.
		record.set(0, bean.getDeptno());
	}

	public void readReadChecking(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteDept_b6d7f37d bean = (ConcreteDept_b6d7f37d) concreteBean;
		record.set(0, bean.getDeptno());
	}

	public void ejbPartialStore(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteDept_b6d7f37d bean = (ConcreteDept_b6d7f37d) concreteBean;
		ConcreteBeanInstanceExtension beanInstance = bean._WSCB_getInstanceInfo();
		// the key is always written; other columns only when their field is dirty
		record.set(0, bean.getDeptno());
		// The dirty positions are the ones the concrete bean's setters mark. For example, after
		// only setBudget the record gets positions 0 and 2, and position 1 stays unset.
		if (beanInstance.isDirty(1))
			record.set(1, bean.getDname());
		if (beanInstance.isDirty(2))
			record.set(2, Double.valueOf(bean.getBudget()));
	}

	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record) {
		record.set(0, ((DeptKey) primaryKey).deptno);
	}

	public void findDeptByEmpsKey_Local(EmpKey key, IndexedRecord record) {
		// The employee's id, not a department number, goes into position 0; the department is
		// matched through it.
		record.set(0, key.empid);
	}

	public void findMgrDeptInverseByMgrKey_Local(EmpKey key, IndexedRecord record) {
		record.set(0, key.empid);
	}

	public void ejbStoreGetDirtyColumnFields(ConcreteBean concreteBean, boolean[] dirtyColumns) {
	}
}
