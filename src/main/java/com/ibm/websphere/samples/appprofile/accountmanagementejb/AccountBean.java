/*
 * Declares the Account CMP entity bean as abstract accessors that the concrete subclass
 * implements. It has two create paths: one sets all four persistent fields, the other sets only
 * the account id.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * The Account CMP entity bean: an account id, a type, a balance and an annual percentage rate.
 */
public abstract class AccountBean implements EntityBean {

	private EntityContext myEntityCtx;

	public abstract String getAccountid();

	public abstract void setAccountid(String accountid);

	public abstract int getType();

	public abstract void setType(int type);

	public abstract double getBalance();

	public abstract void setBalance(double balance);

	public abstract double getApr();

	public abstract void setApr(double apr);

	/**
	 * Returns null, as a CMP ejbCreate does. The container builds the key from the accountid just
	 * set.
	 */
	public String ejbCreate(String accountid, int type, double balance, double apr) throws CreateException {
		setAccountid(accountid);
		setType(type);
		setBalance(balance);
		setApr(apr);
		return null;
	}

	public void ejbPostCreate(String accountid, int type, double balance, double apr) throws CreateException {
	}

	/**
	 * Leaves type, balance and apr at the concrete bean's defaults, which are zero for its
	 * primitive fields.
	 */
	public String ejbCreate(String accountid) throws CreateException {
		setAccountid(accountid);
		return null;
	}

	public void ejbPostCreate(String accountid) throws CreateException {
	}

	public void setEntityContext(EntityContext ctx) {
		myEntityCtx = ctx;
	}

	public void unsetEntityContext() {
		myEntityCtx = null;
	}

	public void ejbActivate() {
	}

	public void ejbLoad() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void ejbStore() {
	}
}
