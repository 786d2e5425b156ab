/*
 * Copies Emp bean state or finder keys into the IndexedRecord that the Emp function set binds to
 * SQL parameters, using the same field numbering: 0 empid through 7 bonusEligible. Create and
 * store fill all eight fields, and partial store fills the key plus the dirty fields. Remove and
 * read checking fill just the key, and each finder puts its key at field 0, the only field the
 * function set's queries read.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.ConcreteEmp_e9b80c28;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.DeptKey;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.EmpKey;
import com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.EmpBeanInjector_e9b80c28;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the Emp bean on DERBY_V100_1: the bean's fields (empid, ename, salary, commission, hiredate, timeHired, timestampHired, bonusEligible) or a key into a record.
 */
public class EmpBeanInjectorImpl_e9b80c28 implements EmpBeanInjector_e9b80c28 {

	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteEmp_e9b80c28 bean = (ConcreteEmp_e9b80c28) concreteBean;
		record.set(0, bean.getEmpid());
		record.set(1, bean.getEname());
		// The primitive double and boolean getters are boxed because the record holds objects,
		// which the function set later binds with setObject.
		record.set(2, Double.valueOf(bean.getSalary()));
		record.set(3, Double.valueOf(bean.getCommission()));
		record.set(4, bean.getHiredate());
		record.set(5, bean.getTimeHired());
		record.set(6, bean.getTimestampHired());
		record.set(7, Boolean.valueOf(bean.getBonusEligible()));
	}

	/**
	 * Fills the same eight fields as ejbCreate, since the Store statement reads every field and
	 * puts field 0 into its WHERE clause.
	 */
	public void ejbStore(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteEmp_e9b80c28 bean = (ConcreteEmp_e9b80c28) concreteBean;
		record.set(0, bean.getEmpid());
		record.set(1, bean.getEname());
		record.set(2, Double.valueOf(bean.getSalary()));
		record.set(3, Double.valueOf(bean.getCommission()));
		record.set(4, bean.getHiredate());
		record.set(5, bean.getTimeHired());
		record.set(6, bean.getTimestampHired());
		record.set(7, Boolean.valueOf(bean.getBonusEligible()));
	}

	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteEmp_e9b80c28 bean = (ConcreteEmp_e9b80c28) concreteBean;
		record.set(0, bean.getEmpid());
	}

	/**
	 * Only the key is needed to locate the row.
	 */
	public void readReadChecking(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteEmp_e9b80c28 bean = (ConcreteEmp_e9b80c28) concreteBean;
		record.set(0, bean.getEmpid());
	}

	public void ejbPartialStore(ConcreteBean concreteBean, IndexedRecord record) {
		ConcreteEmp_e9b80c28 bean = (ConcreteEmp_e9b80c28) concreteBean;
		ConcreteBeanInstanceExtension beanInstance = bean._WSCB_getInstanceInfo();
		// the key is always written; other columns only when their field is dirty
		record.set(0, bean.getEmpid());
		// Dirty flags use the same numbers as the record fields, so isDirty(2) guards SALARY at
		// field 2. Clean fields are left as the record already holds them.
		if (beanInstance.isDirty(1))
			record.set(1, bean.getEname());
		if (beanInstance.isDirty(2))
			record.set(2, Double.valueOf(bean.getSalary()));
		if (beanInstance.isDirty(3))
			record.set(3, Double.valueOf(bean.getCommission()));
		if (beanInstance.isDirty(4))
			record.set(4, bean.getHiredate());
		if (beanInstance.isDirty(5))
			record.set(5, bean.getTimeHired());
		if (beanInstance.isDirty(6))
			record.set(6, bean.getTimestampHired());
		if (beanInstance.isDirty(7))
			record.set(7, Boolean.valueOf(bean.getBonusEligible()));
	}

	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record) {
		// The primary key must be an EmpKey; any other type fails the cast.
		record.set(0, ((EmpKey) primaryKey).empid);
	}

	public void findEmpsByDeptKey_Local(DeptKey key, IndexedRecord record) {
		record.set(0, key.deptno);
	}

	/**
	 * The department number goes to field 0, where the manager query matches it against
	 * DEPT.DEPTNO and joins to the EMP row of its MGR_EMPID.
	 */
	public void findMgrByMgrDeptInverseKey_Local(DeptKey key, IndexedRecord record) {
		record.set(0, key.deptno);
	}

	public void ejbStoreGetDirtyColumnFields(ConcreteBean concreteBean, boolean[] dirtyColumns) {
	}
}
