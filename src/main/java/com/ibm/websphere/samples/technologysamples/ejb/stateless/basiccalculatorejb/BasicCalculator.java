/*
 * Declares the calculator's four operations on two doubles for remote clients. Each may throw
 * RemoteException, as every method of a remote EJB interface must.
 */
package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the BasicCalculator stateless session bean.
 */
public interface BasicCalculator extends EJBObject {

	public double makeSum(double operand1, double operand2) throws RemoteException;

	public double makeDifference(double operand1, double operand2) throws RemoteException;

	public double makeProduct(double operand1, double operand2) throws RemoteException;

	public double makeQuotient(double operand1, double operand2) throws RemoteException;
}
