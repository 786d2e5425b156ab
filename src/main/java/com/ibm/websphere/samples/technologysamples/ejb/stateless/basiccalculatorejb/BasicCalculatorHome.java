package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the BasicCalculator stateless session bean.
 */
public interface BasicCalculatorHome extends EJBHome {

	public BasicCalculator create() throws CreateException, RemoteException;
}
