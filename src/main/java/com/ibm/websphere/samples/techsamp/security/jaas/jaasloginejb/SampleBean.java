package com.ibm.websphere.samples.techsamp.security.jaas.jaasloginejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the JAAS login sample's session bean.
 */
public interface SampleBean extends EJBObject {

	/**
	 * @return a message naming the caller principal of the call
	 */
	public String getCallerInfo() throws RemoteException;
}
