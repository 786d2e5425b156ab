/* Stand-in of WebSphere's EJBAdapterBinding (not the product's code): the deploy code's description of a CMP bean's persistence. */
package com.ibm.ws.ejbpersistence.beanextensions;

import java.util.Collection;
import java.util.HashMap;

import javax.resource.ResourceException;

import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;

public interface EJBAdapterBinding {
    EJBExtractor getExtractor();

    EJBInjector getInjector();

    EJBToRAAdapter getAdapter();

    Object[] getMetadata();

    /** The EJBDataAccessSpecs of the bean, one per function of its function set. */
    Collection createDataAccessSpecs() throws ResourceException;

    HashMap getProperties();
}
