/*
 * Serves as the home for the account entity bean. Each finder and create call becomes a fixed
 * sequence of calls on the EJSHome base class and on a pooled bean instance. Finders borrow a
 * finder bean object, run the matching ejbFind method on it, turn the result into one bean
 * reference or a collection, then hand the bean object back. Creates allocate a bean object, run
 * ejbCreate, read the primary key from the bean, and only then run ejbPostCreate. The finder and
 * create methods come in pairs: a remote form and a _Local form that differ only in the base-class
 * conversion they call and the interface they return.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPAccountHomeBean_0c182135 extends EJSHome {
	static final long serialVersionUID = 61L;

	public EJSCMPAccountHomeBean_0c182135() throws RemoteException {
		super();
	}

	/**
	 * The object returned by ejbFindByAccountId is passed to activateBean to get the Account
	 * reference. On success the bean object is released and the local set to null, so the finally
	 * block skips it. A FinderException also releases it and is rethrown. Any other exception
	 * leaves it non-null, so finally discards it instead of releasing it.
	 */
	public Account findByAccountId(java.lang.String accountId) throws javax.ejb.FinderException, java.rmi.RemoteException {
		Account ejbObject = null;
		ConcreteAccount_0c182135 localFinderAccount = null;
		EntityBeanO localFinderBeanO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			localFinderAccount = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			Object localFinderAccountEO = localFinderAccount.ejbFindByAccountId(accountId);
			ejbObject = (Account) super.activateBean(localFinderAccountEO);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return ejbObject;
	}

	/**
	 * Builds an account from all four fields. The steps must keep this order: preEjbCreate,
	 * ejbCreate, key, postCreate, ejbPostCreate, afterPostCreate.
	 */
	public Account create(java.lang.String accountId, int type, double balance, double apr) throws CreateException, RemoteException {
		BeanO beanO = null;
		Account ejb = null;
		boolean beanOCreated = false;
		boolean createFailed = false;
		try {
			beanO = super.createBeanO();
			AccountBean bean0 = (AccountBean) beanO.getEnterpriseBean();
			// The result is kept so the finally block runs afterPostCreateCompletion only when
			// this call returned true.
			beanOCreated = super.preEjbCreate(beanO);
			bean0.ejbCreate(accountId, type, balance, apr);
			// Comes after ejbCreate, so the key is read from the state ejbCreate left in the bean.
			// postCreate needs this key before ejbPostCreate may run.
			Object key = keyFromBean(bean0);
			ejb = (Account) super.postCreate(beanO, key, true);
			bean0.ejbPostCreate(accountId, type, balance, apr);
			super.afterPostCreate(beanO, key);
		} catch (CreateException ex) {
			createFailed = true;
			throw ex;
		} catch (RemoteException ex) {
			createFailed = true;
			throw ex;
		} catch (Throwable ex) {
			createFailed = true;
			throw new CreateFailureException(ex);
		} finally {
			if (beanOCreated && !createFailed) {
				super.afterPostCreateCompletion(beanO);
			}
			if (createFailed) {
				super.createFailure(beanO);
			}
		}
		return ejb;
	}

	/**
	 * Uses the same borrow, release or discard pattern as findByAccountId. The raw finder result
	 * goes through getCMP20Collection before it is returned, so callers get the converted
	 * collection, not the finder bean's own one.
	 */
	public Collection findLargeAccounts(double balance) throws FinderException, RemoteException {
		Collection cmp20ObjectColl = null;
		ConcreteAccount_0c182135 locFinderBean = null;
		EntityBeanO localFinderBeanO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			locFinderBean = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			Collection c1 = locFinderBean.ejbFindLargeAccounts(balance);
			cmp20ObjectColl = super.getCMP20Collection(c1);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return cmp20ObjectColl;
	}

	/**
	 * Same create sequence with only the id. Both ejbCreate and ejbPostCreate take the
	 * single-argument form.
	 */
	public Account create(java.lang.String accountId) throws CreateException, RemoteException {
		BeanO beanO = null;
		Account ejb = null;
		boolean beanOCreated = false;
		boolean createFailed = false;
		try {
			beanO = super.createBeanO();
			AccountBean bean0 = (AccountBean) beanO.getEnterpriseBean();
			beanOCreated = super.preEjbCreate(beanO);
			bean0.ejbCreate(accountId);
			Object key = keyFromBean(bean0);
			ejb = (Account) super.postCreate(beanO, key, true);
			bean0.ejbPostCreate(accountId);
			super.afterPostCreate(beanO, key);
		} catch (CreateException ex) {
			createFailed = true;
			throw ex;
		} catch (RemoteException ex) {
			createFailed = true;
			throw ex;
		} catch (Throwable ex) {
			createFailed = true;
			throw new CreateFailureException(ex);
		} finally {
			if (beanOCreated && !createFailed) {
				super.afterPostCreateCompletion(beanO);
			}
			if (createFailed) {
				super.createFailure(beanO);
			}
		}
		return ejb;
	}

	/**
	 * No finder bean is borrowed here: the id string is itself the key, so it goes straight to
	 * activateBean.
	 */
	public Account findByPrimaryKey(java.lang.String primaryKey) throws FinderException, java.rmi.RemoteException {
		return (Account) super.activateBean(primaryKey);
	}

	/**
	 * Same as findLargeAccounts, with no filter argument passed to the finder.
	 */
	public Collection findAllAccounts() throws FinderException, RemoteException {
		Collection cmp20ObjectColl = null;
		ConcreteAccount_0c182135 locFinderBean = null;
		EntityBeanO localFinderBeanO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			locFinderBean = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			Collection c1 = locFinderBean.ejbFindAllAccounts();
			cmp20ObjectColl = super.getCMP20Collection(c1);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return cmp20ObjectColl;
	}

	/**
	 * Local twin of findByAccountId. It goes through activateBean_Local and returns a
	 * LocalAccount, with the same release and discard handling.
	 */
	public LocalAccount findByAccountId_Local(java.lang.String accountId) throws javax.ejb.FinderException, java.rmi.RemoteException {
		LocalAccount ejbObject = null;
		ConcreteAccount_0c182135 localFinderAccount = null;
		EntityBeanO localFinderBeanO = null;
		Object localFinderAccountEO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			localFinderAccount = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			localFinderAccountEO = localFinderAccount.ejbFindByAccountId_Local(accountId);
			ejbObject = (LocalAccount) super.activateBean_Local(localFinderAccountEO);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return ejbObject;
	}

	/**
	 * Local twin of the four-field create. postCreate_Local supplies the LocalAccount, and the
	 * flags and cleanup work exactly as in the remote form.
	 */
	public LocalAccount create_Local(java.lang.String accountId, int type, double balance, double apr) throws CreateException, RemoteException {
		BeanO beanO = null;
		LocalAccount ejb = null;
		boolean beanOCreated = false;
		boolean createFailed = false;
		try {
			beanO = super.createBeanO();
			AccountBean bean0 = (AccountBean) beanO.getEnterpriseBean();
			beanOCreated = super.preEjbCreate(beanO);
			bean0.ejbCreate(accountId, type, balance, apr);
			Object key = keyFromBean(bean0);
			ejb = (LocalAccount) super.postCreate_Local(beanO, key, true);
			bean0.ejbPostCreate(accountId, type, balance, apr);
			super.afterPostCreate(beanO, key);
		} catch (CreateException ex) {
			createFailed = true;
			throw ex;
		} catch (RemoteException ex) {
			createFailed = true;
			throw ex;
		} catch (Throwable ex) {
			createFailed = true;
			throw new CreateFailureException(ex);
		} finally {
			if (beanOCreated && !createFailed) {
				super.afterPostCreateCompletion(beanO);
			}
			if (createFailed) {
				super.createFailure(beanO);
			}
		}
		return ejb;
	}

	/**
	 * Local twin of findLargeAccounts, converting the result with getCMP20Collection_Local.
	 */
	public Collection findLargeAccounts_Local(double balance) throws FinderException, RemoteException {
		Collection cmp20ObjectColl = null;
		ConcreteAccount_0c182135 locFinderBean = null;
		EntityBeanO localFinderBeanO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			locFinderBean = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			Collection c1 = locFinderBean.ejbFindLargeAccounts_Local(balance);
			cmp20ObjectColl = super.getCMP20Collection_Local(c1);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return cmp20ObjectColl;
	}

	/**
	 * Local twin of the id-only create.
	 */
	public LocalAccount create_Local(java.lang.String accountId) throws CreateException, RemoteException {
		BeanO beanO = null;
		LocalAccount ejb = null;
		boolean beanOCreated = false;
		boolean createFailed = false;
		try {
			beanO = super.createBeanO();
			AccountBean bean0 = (AccountBean) beanO.getEnterpriseBean();
			beanOCreated = super.preEjbCreate(beanO);
			bean0.ejbCreate(accountId);
			Object key = keyFromBean(bean0);
			ejb = (LocalAccount) super.postCreate_Local(beanO, key, true);
			bean0.ejbPostCreate(accountId);
			super.afterPostCreate(beanO, key);
		} catch (CreateException ex) {
			createFailed = true;
			throw ex;
		} catch (RemoteException ex) {
			createFailed = true;
			throw ex;
		} catch (Throwable ex) {
			createFailed = true;
			throw new CreateFailureException(ex);
		} finally {
			if (beanOCreated && !createFailed) {
				super.afterPostCreateCompletion(beanO);
			}
			if (createFailed) {
				super.createFailure(beanO);
			}
		}
		return ejb;
	}

	/**
	 * As findByPrimaryKey, the id is used directly as the key, here through activateBean_Local.
	 */
	public LocalAccount findByPrimaryKey_Local(java.lang.String primaryKey) throws FinderException, java.rmi.RemoteException {
		return (LocalAccount) super.activateBean_Local(primaryKey);
	}

	/**
	 * Local twin of findAllAccounts.
	 */
	public Collection findAllAccounts_Local() throws FinderException, RemoteException {
		Collection cmp20ObjectColl = null;
		ConcreteAccount_0c182135 locFinderBean = null;
		EntityBeanO localFinderBeanO = null;
		try {
			localFinderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			locFinderBean = (ConcreteAccount_0c182135) localFinderBeanO.getEnterpriseBean();
			Collection c1 = locFinderBean.ejbFindAllAccounts_Local();
			cmp20ObjectColl = super.getCMP20Collection_Local(c1);
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(localFinderBeanO);
			localFinderBeanO = null;
			throw ex;
		} finally {
			if (null != localFinderBeanO) {
				super.discardFinderEntityBeanO(localFinderBeanO);
			}
		}
		return cmp20ObjectColl;
	}

	/**
	 * The cast means any bean that is not a ConcreteAccount_0c182135 fails with
	 * ClassCastException. The key returned is the bean's account id string.
	 */
	public Object keyFromBean(EntityBean bean) {
		ConcreteAccount_0c182135 b = (ConcreteAccount_0c182135) bean;
		return b.getAccountid();
	}

	/**
	 * The key is the id itself, so "42" maps to the key "42"; this matches what keyFromBean
	 * returns for that account.
	 */
	public String keyFromFields(String accountId) {
		return accountId;
	}
}
