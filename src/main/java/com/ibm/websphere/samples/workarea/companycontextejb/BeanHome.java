/*
 * Home interface that creates the CompanyContext bean's remote object.
 */
package com.ibm.websphere.samples.workarea.companycontextejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BeanHome extends EJBHome {
	Bean create() throws CreateException, RemoteException;
}
