/*
 * Implements the calculator's operations as plain double arithmetic with no state, so the
 * lifecycle callbacks have nothing to do.
 */
package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The BasicCalculator stateless session bean: the four arithmetic operations.
 */
public class BasicCalculatorBean implements SessionBean {

	public double makeSum(double operand1, double operand2) {
		return operand1 + operand2;
	}

	public double makeDifference(double operand1, double operand2) {
		return operand1 - operand2;
	}

	public double makeProduct(double operand1, double operand2) {
		return operand1 * operand2;
	}

	public double makeQuotient(double operand1, double operand2) {
		// Double division never throws: 1 / 0 gives Infinity and 0 / 0 gives NaN.
		return operand1 / operand2;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext ctx) {
	}
}
