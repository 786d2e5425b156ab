package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import java.io.Serializable;

/**
 * The primary key of the Emp entity bean: the employee number.
 */
public class EmpKey implements Serializable {
	static final long serialVersionUID = 1L;

	public Integer empid;

	public EmpKey() {
	}

	public boolean equals(Object otherKey) {
		return otherKey instanceof EmpKey && empid.equals(((EmpKey) otherKey).empid);
	}

	public int hashCode() {
		return empid.hashCode();
	}
}
