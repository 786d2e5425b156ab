package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Emp entity bean: the local query service returns it for OBJECT(...).
 */
public interface EmpLocal extends EJBLocalObject {
}
