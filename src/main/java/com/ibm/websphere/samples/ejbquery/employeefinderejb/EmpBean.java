/*
 * Declares the Emp entity's eight persistent fields as abstract accessors that the container's
 * concrete subclass implements, plus two create paths and the entity lifecycle callbacks. Of the
 * callbacks, only the context pair does anything: the context is stored on setEntityContext and
 * cleared on unsetEntityContext.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * The Emp CMP entity bean: an employee. Its relationships (dept, its department, whose employees are the
 * department's emps; the department whose mgr it is) are kept by the deploy code and read by queries.
 */
public abstract class EmpBean implements EntityBean {

	private EntityContext myEntityCtx;

	public abstract Integer getEmpid();

	public abstract void setEmpid(Integer empid);

	public abstract String getEname();

	public abstract void setEname(String ename);

	public abstract double getSalary();

	public abstract void setSalary(double salary);

	public abstract double getCommission();

	public abstract void setCommission(double commission);

	public abstract Date getHiredate();

	public abstract void setHiredate(Date hiredate);

	public abstract Time getTimeHired();

	public abstract void setTimeHired(Time timeHired);

	public abstract Timestamp getTimestampHired();

	public abstract void setTimestampHired(Timestamp timestampHired);

	public abstract boolean getBonusEligible();

	public abstract void setBonusEligible(boolean bonusEligible);

	public EmpKey ejbCreate(Integer empid, String ename, double salary, double commission, Date hiredate, Time timeHired,
			Timestamp timestampHired, boolean bonusEligible) throws CreateException {
		// The fields are set in record order, empid first. In the concrete subclass each setter
		// also marks its position dirty, so after this call all eight positions are marked.
		setEmpid(empid);
		setEname(ename);
		setSalary(salary);
		setCommission(commission);
		setHiredate(hiredate);
		setTimeHired(timeHired);
		setTimestampHired(timestampHired);
		setBonusEligible(bonusEligible);
		// Null is what a CMP ejbCreate returns; the container builds the EmpKey from empid.
		return null;
	}

	public void ejbPostCreate(Integer empid, String ename, double salary, double commission, Date hiredate, Time timeHired,
			Timestamp timestampHired, boolean bonusEligible) throws CreateException {
	}

	public EmpKey ejbCreate(Integer empid) throws CreateException {
		// Only empid is set. ename and the three date values stay null, salary and commission 0.0,
		// and bonusEligible false, from the concrete subclass's field defaults.
		setEmpid(empid);
		return null;
	}

	public void ejbPostCreate(Integer empid) throws CreateException {
	}

	public void setEntityContext(EntityContext ctx) {
		myEntityCtx = ctx;
	}

	public void unsetEntityContext() {
		myEntityCtx = null;
	}

	public void ejbActivate() {
	}

	public void ejbLoad() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void ejbStore() {
	}
}
