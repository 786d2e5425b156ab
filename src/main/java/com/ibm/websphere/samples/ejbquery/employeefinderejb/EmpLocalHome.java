package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the Emp entity bean.
 */
public interface EmpLocalHome extends EJBLocalHome {

	public EmpLocal findByPrimaryKey(EmpKey key) throws FinderException;
}
