package com.ibm.websphere.samples.beenthere;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the BeenThere stateless session bean.
 */
public interface BeenThereHome extends EJBHome {

	public BeenThere create() throws CreateException, RemoteException;
}
