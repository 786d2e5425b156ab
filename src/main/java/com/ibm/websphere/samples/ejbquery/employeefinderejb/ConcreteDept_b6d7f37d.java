package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DeptBeanInjector_b6d7f37d;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the Dept bean: its persistent fields and the relationship finders its home calls.
 * Record layout (injector and extractor) and dirty fields: 0 deptno, 1 dname, 2 budget.
 * The relationships emps and mgr are kept in foreign key columns (EMP.DEPT_DEPTNO, DEPT.MGR_EMPID); the finders read them.
 */
public class ConcreteDept_b6d7f37d extends DeptBean implements ConcreteBean {

	private ConcreteBeanInstanceExtension instanceExtension;
	private Integer deptno;
	private String dname;
	private double budget;

	public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo) {
		instanceExtension = instanceInfo;
	}

	public void _WSCB_hydrate(IndexedRecord data) {
		deptno = (Integer) data.get(0);
		dname = (String) data.get(1);
		budget = ((Double) data.get(2)).doubleValue();
	}

	private DeptBeanInjector_b6d7f37d injector() {
		return (DeptBeanInjector_b6d7f37d) instanceExtension.getInjector();
	}

	public Integer getDeptno() {
		return deptno;
	}

	public void setDeptno(Integer deptno) {
		this.deptno = deptno;
		instanceExtension.setDirty(0);
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
		instanceExtension.setDirty(1);
	}

	public double getBudget() {
		return budget;
	}

	public void setBudget(double budget) {
		this.budget = budget;
		instanceExtension.setDirty(2);
	}

	/** The department of the employee (null if none). */
	public DeptKey ejbFindDeptByEmpsKey_Local(EmpKey key) throws FinderException {
		IndexedRecord record = instanceExtension.createRecord();
		injector().findDeptByEmpsKey_Local(key, record);
		Iterator keys = instanceExtension.find("findDeptByEmpsKey_Local", record).iterator();
		return keys.hasNext() ? (DeptKey) keys.next() : null;
	}

	/** The department the employee manages (null if none). */
	public DeptKey ejbFindMgrDeptInverseByMgrKey_Local(EmpKey key) throws FinderException {
		IndexedRecord record = instanceExtension.createRecord();
		injector().findMgrDeptInverseByMgrKey_Local(key, record);
		Iterator keys = instanceExtension.find("findMgrDeptInverseByMgrKey_Local", record).iterator();
		return keys.hasNext() ? (DeptKey) keys.next() : null;
	}
}
