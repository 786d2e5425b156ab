package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Dept entity bean: the remote query service returns it for OBJECT(...).
 */
public interface Dept extends EJBObject {
}
