/* Stand-in of WebSphere's EJBToRAAdapter (not the product's code): the resource adapter a CMP bean's persistence runs on. */
package com.ibm.websphere.ejbpersistence;

public interface EJBToRAAdapter {
}
