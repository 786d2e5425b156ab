package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the Account entity bean.
 */
public interface LocalAccountHome extends EJBLocalHome {

	public LocalAccount create(String accountid, int type, double balance, double apr) throws CreateException;

	public LocalAccount create(String accountid) throws CreateException;

	public LocalAccount findByAccountId(String accountid) throws FinderException;

	/** The accounts whose balance is at least the one given. */
	public Collection findLargeAccounts(double balance) throws FinderException;

	public Collection findAllAccounts() throws FinderException;
}
