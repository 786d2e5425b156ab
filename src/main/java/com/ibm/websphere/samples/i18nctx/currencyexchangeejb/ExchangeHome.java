package com.ibm.websphere.samples.i18nctx.currencyexchangeejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the Exchange session bean.
 */
public interface ExchangeHome extends EJBHome {

	public Exchange create() throws CreateException, RemoteException;
}
