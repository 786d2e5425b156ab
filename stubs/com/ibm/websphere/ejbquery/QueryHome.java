/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** The home of the remote query service (com/ibm/websphere/ejbquery/Query). */
public interface QueryHome extends EJBHome {
    Query create() throws CreateException, RemoteException;
}
