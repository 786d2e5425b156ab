package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Dept entity bean: the local query service returns it for OBJECT(...).
 */
public interface DeptLocal extends EJBLocalObject {
}
