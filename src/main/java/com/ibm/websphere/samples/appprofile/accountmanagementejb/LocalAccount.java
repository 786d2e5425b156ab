package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Account entity bean.
 */
public interface LocalAccount extends EJBLocalObject {

	public String getAccountid();

	public double getBalance();

	public double getApr();

	public void setApr(double apr);
}
