/*
 * Declares the Dept entity's three persistent fields as abstract accessors, which the container's
 * concrete subclass implements, and two create paths that set them.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * The Dept CMP entity bean: a department. Its relationships (emps, its employees; mgr, its manager) are
 * kept by the deploy code and read by queries.
 */
public abstract class DeptBean implements EntityBean {

	private EntityContext myEntityCtx;

	public abstract Integer getDeptno();

	public abstract void setDeptno(Integer deptno);

	public abstract String getDname();

	public abstract void setDname(String dname);

	public abstract double getBudget();

	public abstract void setBudget(double budget);

	public DeptKey ejbCreate(Integer deptno, String dname, double budget) throws CreateException {
		setDeptno(deptno);
		setDname(dname);
		setBudget(budget);
		// Returns null as a CMP ejbCreate does; the container takes the key from the deptno just
		// set.
		return null;
	}

	public void ejbPostCreate(Integer deptno, String dname, double budget) throws CreateException {
	}

	public DeptKey ejbCreate(Integer deptno) throws CreateException {
		// Only the number is set, so dname stays null and budget keeps its default 0.0 in the
		// concrete subclass.
		setDeptno(deptno);
		return null;
	}

	public void ejbPostCreate(Integer deptno) throws CreateException {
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
