package com.ibm.websphere.samples.techsamp.security.jaas.jaasloginejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the JAAS login sample's session bean.
 */
public interface SampleBeanHome extends EJBHome {

	public SampleBean create() throws CreateException, RemoteException;
}
