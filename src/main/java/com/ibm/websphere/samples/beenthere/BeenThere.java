package com.ibm.websphere.samples.beenthere;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Remote interface of the BeenThere stateless session bean.
 */
public interface BeenThere extends EJBObject {

	/**
	 * @return the node name, server name and process id of the server running the bean, under
	 *         the keys ejbNodeName, ejbServerName and ejbServerProcessId
	 */
	public Hashtable getRuntimeEnvInfo() throws RemoteException;
}
