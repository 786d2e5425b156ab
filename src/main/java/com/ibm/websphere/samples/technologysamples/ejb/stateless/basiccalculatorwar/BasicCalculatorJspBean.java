/*
 * Holds, as five String JavaBean properties, what the calculator page displays. The values are set
 * as finished text and are only stored and returned.
 */
package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorwar;

import java.io.Serializable;

/**
 * What BasicCalculator.jsp shows: the operands, the operation and its result or message, as
 * formatted for the request's locale.
 */
public class BasicCalculatorJspBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every property starts as the empty string, so a getter returns "" rather than null before
	 * its setter is called.
	 */
	private String result = "";
	private String operand1 = "";
	private String operand2 = "";
	private String operation = "";
	private String message = "";

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getOperand1() {
		return operand1;
	}

	public void setOperand1(String operand1) {
		this.operand1 = operand1;
	}

	public String getOperand2() {
		return operand2;
	}

	public void setOperand2(String operand2) {
		this.operand2 = operand2;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
