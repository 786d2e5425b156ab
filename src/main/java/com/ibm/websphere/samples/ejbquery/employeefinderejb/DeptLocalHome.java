package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the Dept entity bean.
 */
public interface DeptLocalHome extends EJBLocalHome {

	public DeptLocal findByPrimaryKey(DeptKey key) throws FinderException;
}
