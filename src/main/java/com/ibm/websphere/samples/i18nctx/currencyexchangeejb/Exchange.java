package com.ibm.websphere.samples.i18nctx.currencyexchangeejb;

import com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.CustomerJBean;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Exchange session bean: the customers' US dollar accounts.
 */
public interface Exchange extends EJBObject {

	/**
	 * @return the customer of the account, or null when the account or password is wrong
	 */
	public CustomerJBean verifyPrincipal(String account, String password) throws RemoteException;

	/**
	 * Takes US dollars from the account.
	 * @return the customer with the new balance
	 */
	public CustomerJBean withdraw(String account, double usAmount) throws RemoteException;

	/**
	 * Adds US dollars to the account.
	 * @return the customer with the new balance
	 */
	public CustomerJBean deposit(String account, double usAmount) throws RemoteException;

	/**
	 * @return the customer of the account as stored now
	 */
	public CustomerJBean updateCustomer(String account) throws RemoteException;
}
