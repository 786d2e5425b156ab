/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/** The home of the local query service. */
public interface QueryLocalHome extends EJBLocalHome {
    QueryLocal create() throws CreateException;
}
