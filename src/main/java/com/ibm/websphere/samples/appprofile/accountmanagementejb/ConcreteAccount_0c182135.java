/*
 * Implements the Account bean's persistent fields as plain instance fields tied to a
 * container-supplied instance extension. Hydration loads the fields from a record by position, and
 * each setter marks its position dirty. Each finder has the injector fill a fresh record with its
 * argument before running the named query. The instance extension must be set before any setter or
 * finder runs, because they dereference it; this includes the setters that ejbCreate calls.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.AccountBeanInjector_0c182135;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the Account bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor) and dirty fields: 0 accountid, 1 type, 2 balance, 3 apr.
 */
public class ConcreteAccount_0c182135 extends AccountBean implements ConcreteBean {

	private ConcreteBeanInstanceExtension instanceExtension;
	private String accountid;
	private int type;
	private double balance;
	private double apr;

	public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo) {
		instanceExtension = instanceInfo;
	}

	/**
	 * Positions 1 to 3 are unboxed, so a null in any of them throws NullPointerException. The
	 * account id may be null.
	 */
	public void _WSCB_hydrate(IndexedRecord data) {
		accountid = (String) data.get(0);
		type = ((Integer) data.get(1)).intValue();
		balance = ((Double) data.get(2)).doubleValue();
		apr = ((Double) data.get(3)).doubleValue();
	}

	/**
	 * Casts the extension's injector, so the injector must be of the Account injector type.
	 */
	private AccountBeanInjector_0c182135 injector() {
		return (AccountBeanInjector_0c182135) instanceExtension.getInjector();
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
		instanceExtension.setDirty(0);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
		instanceExtension.setDirty(1);
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
		instanceExtension.setDirty(2);
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
		instanceExtension.setDirty(3);
	}

	public Object ejbFindByAccountId(String accountId) throws FinderException {
		IndexedRecord record = instanceExtension.createRecord();
		injector().ejbFindByAccountId(accountId, record);
		// FindByAccountId goes through findOne and the other two finders go through find, matching
		// the single and collection results of the home finders.
		return instanceExtension.findOne("FindByAccountId", record);
	}

	public Collection ejbFindLargeAccounts(double balance) throws FinderException {
		IndexedRecord record = instanceExtension.createRecord();
		injector().ejbFindLargeAccounts(balance, record);
		return instanceExtension.find("FindLargeAccounts", record);
	}

	/**
	 * The finder has no argument, so the record goes out empty.
	 */
	public Collection ejbFindAllAccounts() throws FinderException {
		return instanceExtension.find("FindAllAccounts", instanceExtension.createRecord());
	}

	/**
	 * Each _Local finder delegates to the finder without the suffix.
	 */
	public Object ejbFindByAccountId_Local(String accountId) throws FinderException {
		return ejbFindByAccountId(accountId);
	}

	public Collection ejbFindLargeAccounts_Local(double balance) throws FinderException {
		return ejbFindLargeAccounts(balance);
	}

	public Collection ejbFindAllAccounts_Local() throws FinderException {
		return ejbFindAllAccounts();
	}
}
