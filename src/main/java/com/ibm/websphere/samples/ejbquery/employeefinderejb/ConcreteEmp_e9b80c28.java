/*
 * Holds the Emp bean's eight persistent fields for the container and ties them to the record
 * layout. _WSCB_hydrate copies a record into the fields by position 0 to 7, and each setter marks
 * the same position dirty. The two relationship finders fill a record through the injector and run
 * the finder of the same name. _WSCB_setInstanceInfo has to be called before any setter or finder,
 * because they dereference the instance extension.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.EmpBeanInjector_e9b80c28;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the Emp bean: its persistent fields and the relationship finders its home calls.
 * Record layout (injector and extractor) and dirty fields: 0 empid, 1 ename, 2 salary, 3 commission, 4 hiredate, 5 timeHired, 6 timestampHired, 7 bonusEligible.
 * The relationships dept and mgr (of Dept) are kept in foreign key columns (EMP.DEPT_DEPTNO, DEPT.MGR_EMPID); the finders read them.
 */
public class ConcreteEmp_e9b80c28 extends EmpBean implements ConcreteBean {

	/**
	 * Null until _WSCB_setInstanceInfo; a setter or finder called before that throws
	 * NullPointerException.
	 */
	private ConcreteBeanInstanceExtension instanceExtension;
	private Integer empid;
	private String ename;
	private double salary;
	private double commission;
	private Date hiredate;
	private Time timeHired;
	private Timestamp timestampHired;
	private boolean bonusEligible;

	public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo) {
		instanceExtension = instanceInfo;
	}

	public void _WSCB_hydrate(IndexedRecord data) {
		empid = (Integer) data.get(0);
		ename = (String) data.get(1);
		// The numeric and boolean slots are unboxed, so a null at index 2, 3 or 7 throws
		// NullPointerException, and any other wrapper type throws ClassCastException. The string
		// and date slots accept null.
		salary = ((Double) data.get(2)).doubleValue();
		commission = ((Double) data.get(3)).doubleValue();
		hiredate = (Date) data.get(4);
		timeHired = (Time) data.get(5);
		timestampHired = (Timestamp) data.get(6);
		bonusEligible = ((Boolean) data.get(7)).booleanValue();
	}

	private EmpBeanInjector_e9b80c28 injector() {
		return (EmpBeanInjector_e9b80c28) instanceExtension.getInjector();
	}

	public Integer getEmpid() {
		return empid;
	}

	/**
	 * The dirty index of each setter equals its record position. For example, setSalary marks 2,
	 * the slot hydrate reads salary from.
	 */
	public void setEmpid(Integer empid) {
		this.empid = empid;
		instanceExtension.setDirty(0);
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
		instanceExtension.setDirty(1);
	}

	public double getSalary() {
		return salary;
	}

	public void setSalary(double salary) {
		this.salary = salary;
		instanceExtension.setDirty(2);
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double commission) {
		this.commission = commission;
		instanceExtension.setDirty(3);
	}

	public Date getHiredate() {
		return hiredate;
	}

	public void setHiredate(Date hiredate) {
		this.hiredate = hiredate;
		instanceExtension.setDirty(4);
	}

	public Time getTimeHired() {
		return timeHired;
	}

	public void setTimeHired(Time timeHired) {
		this.timeHired = timeHired;
		instanceExtension.setDirty(5);
	}

	public Timestamp getTimestampHired() {
		return timestampHired;
	}

	public void setTimestampHired(Timestamp timestampHired) {
		this.timestampHired = timestampHired;
		instanceExtension.setDirty(6);
	}

	public boolean getBonusEligible() {
		return bonusEligible;
	}

	public void setBonusEligible(boolean bonusEligible) {
		this.bonusEligible = bonusEligible;
		instanceExtension.setDirty(7);
	}

	/** The employees of the department. */
	public Collection ejbFindEmpsByDeptKey_Local(DeptKey key) throws FinderException {
		// The name passed to find must equal a data access spec name in
		// EmpBeanAdaptorBinding_e9b80c28. This one matches the many-result spec, so the collection
		// is returned whole, possibly empty.
		IndexedRecord record = instanceExtension.createRecord();
		injector().findEmpsByDeptKey_Local(key, record);
		return instanceExtension.find("findEmpsByDeptKey_Local", record);
	}

	/** The manager of the department (null if none). */
	public EmpKey ejbFindMgrByMgrDeptInverseKey_Local(DeptKey key) throws FinderException {
		IndexedRecord record = instanceExtension.createRecord();
		injector().findMgrByMgrDeptInverseKey_Local(key, record);
		// Only the first key is kept; an empty result gives null rather than an exception.
		Iterator keys = instanceExtension.find("findMgrByMgrDeptInverseKey_Local", record).iterator();
		return keys.hasNext() ? (EmpKey) keys.next() : null;
	}
}
