/*
 * Stand-in of WebSphere's ConcreteBean (not the product's code): the deployed (Concrete*) class of a
 * CMP 2.x entity bean, as the stand-in persistence manager (com.ibm.ejs.container.EJSHome) drives it.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import javax.ejb.EntityBean;
import javax.resource.cci.IndexedRecord;

public interface ConcreteBean extends EntityBean {

    /** The persistence manager's handle of this instance. */
    ConcreteBeanInstanceExtension _WSCB_getInstanceInfo();

    void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo);

    /** Sets the persistent fields from a data record laid out as the bean's injector lays out its records. */
    void _WSCB_hydrate(IndexedRecord data);
}
