package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Emp entity bean: the remote query service returns it for OBJECT(...).
 */
public interface Emp extends EJBObject {
}
