package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import java.io.Serializable;

/**
 * The primary key of the Dept entity bean: the department number.
 */
public class DeptKey implements Serializable {
	static final long serialVersionUID = 1L;

	public Integer deptno;

	public DeptKey() {
	}

	public boolean equals(Object otherKey) {
		return otherKey instanceof DeptKey && deptno.equals(((DeptKey) otherKey).deptno);
	}

	public int hashCode() {
		return deptno.hashCode();
	}
}
