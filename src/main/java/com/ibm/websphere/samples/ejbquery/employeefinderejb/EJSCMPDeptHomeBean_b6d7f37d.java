package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

/**
 * Home for Dept entities with both remote and local views. Every key built here is a DeptKey
 * holding only deptno, so create, the finders and keyFromBean must agree on that single field.
 */
public class EJSCMPDeptHomeBean_b6d7f37d extends EJSHome {

	/**
	 * Kept fixed so serialized forms of this home stay compatible; changing it makes earlier
	 * serialized instances unreadable.
	 */
	static final long serialVersionUID = 61L;

	public EJSCMPDeptHomeBean_b6d7f37d() throws RemoteException {
		super();
	}

	public Dept findByPrimaryKey(DeptKey primaryKey) throws FinderException,
			RemoteException {
		// The key goes straight to activation; no finder bean is borrowed, unlike the relationship
		// finders below.
		return (Dept) activateBean(primaryKey);
	}

	/**
	 * Order matters: ejbCreate sets deptno, keyFromBean reads it, postCreate builds the EJB object
	 * for that key, and only then does ejbPostCreate run, so the object already exists when it is
	 * called.
	 */
	public Dept create(Integer deptno) throws CreateException, RemoteException {
		BeanO beanO = null;
		DeptBean bean = null;
		BeanO postCreateBeanO = null;
		// Starts true and is cleared only after every step has succeeded, so a throw from any step
		// reaches createFailure in the finally block.
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (DeptBean) ((Object) beanO.getEnterpriseBean());
			// afterPostCreateCompletion runs only when this returned true and the whole create
			// succeeded.
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(deptno);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate returns the EJB object for the newly
			// created bean.
			Dept result = (Dept) postCreate(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(deptno);
			// Sits before anyException is cleared, so a failure here still counts as a failed
			// create.
			afterPostCreate(beanO, key);
			anyException = false;
			return result;
		} catch (CreateException ex) {
			// CreateException and RemoteException pass through unchanged; anything else, including
			// runtime exceptions and errors, is wrapped below.
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Throwable ex) {
			// Wrap all other exception types with CreateFailureException
			throw new CreateFailureException(ex);
		} finally {
			// At most one of these two branches runs. On success with preCreated false, neither
			// runs.
			if (preCreated && !anyException) { 
				afterPostCreateCompletion(beanO);
			}
			if (anyException) { 
				createFailure(beanO);
			}
		}
	}

	/**
	 * Same sequence as create(Integer), passing all three values to ejbCreate and ejbPostCreate.
	 * The key still comes from deptno alone.
	 */
	public Dept create(Integer deptno, String dname, double budget)
			throws CreateException, RemoteException {
		BeanO beanO = null;
		DeptBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (DeptBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(deptno, dname, budget);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate returns the EJB object for the newly
			// created bean.
			Dept result = (Dept) postCreate(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(deptno, dname, budget);
			afterPostCreate(beanO, key);
			anyException = false;
			return result;
		} catch (CreateException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Throwable ex) {
			// Wrap all other exception types with CreateFailureException
			throw new CreateFailureException(ex);
		} finally {
			if (preCreated && !anyException) { 
				afterPostCreateCompletion(beanO);
			}
			if (anyException) { 
				createFailure(beanO);
			}
		}
	}

	public DeptLocal findByPrimaryKey_Local(DeptKey primaryKey)
			throws FinderException, RemoteException {
		return (DeptLocal) activateBean_Local(primaryKey);
	}

	/**
	 * Local counterpart of create(Integer). Only postCreate_Local differs, and it returns the
	 * local object.
	 */
	public DeptLocal create_Local(Integer deptno) throws CreateException,
			RemoteException {
		BeanO beanO = null;
		DeptBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (DeptBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(deptno);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate_Local returns the local EJB object for the
			// newly created bean.
			DeptLocal result = (DeptLocal) postCreate_Local(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(deptno);
			afterPostCreate(beanO, key);
			anyException = false;
			return result;
		} catch (CreateException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Throwable ex) {
			// Wrap all other exception types with CreateFailureException
			throw new CreateFailureException(ex);
		} finally {
			if (preCreated && !anyException) { 
				afterPostCreateCompletion(beanO);
			}
			if (anyException) { 
				createFailure(beanO);
			}
		}
	}

	/**
	 * Local counterpart of the three-argument create.
	 */
	public DeptLocal create_Local(Integer deptno, String dname, double budget)
			throws CreateException, RemoteException {
		BeanO beanO = null;
		DeptBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (DeptBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(deptno, dname, budget);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate_Local returns the local EJB object for the
			// newly created bean.
			DeptLocal result = (DeptLocal) postCreate_Local(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(deptno, dname, budget);
			afterPostCreate(beanO, key);
			anyException = false;
			return result;
		} catch (CreateException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Throwable ex) {
			// Wrap all other exception types with CreateFailureException
			throw new CreateFailureException(ex);
		} finally {
			if (preCreated && !anyException) { 
				afterPostCreateCompletion(beanO);
			}
			if (anyException) { 
				createFailure(beanO);
			}
		}
	}

	/**
	 * Borrows a finder bean to run the query, then activates the key it returns. On success or
	 * FinderException the bean is released. Any other throw leaves beanO set, so the finally block
	 * discards it instead of releasing it.
	 */
	public DeptLocal findDeptByEmpsKey_Local(EmpKey empsKey)
			throws FinderException, RemoteException {
		DeptLocal object = null;
		EntityBeanO beanO = null;
		try {
			beanO = (EntityBeanO) getFinderEntityBeanO();
			Object pk2Find = ((ConcreteDept_b6d7f37d) beanO.getEnterpriseBean())
					.ejbFindDeptByEmpsKey_Local(empsKey);
			object = (DeptLocal) activateBean_Local(pk2Find);
			releaseFinderEntityBeanO(beanO);
			// Nulling here stops the finally block from also discarding a bean that was already
			// released.
			beanO = null;
			return object;
		} catch (FinderException ex) {
			releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) { 
				discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Same release and discard rules as findDeptByEmpsKey_Local.
	 */
	public DeptLocal findMgrDeptInverseByMgrKey_Local(EmpKey empsByMgrDeptKey)
			throws FinderException, RemoteException {
		DeptLocal object = null;
		EntityBeanO beanO = null;
		try {
			beanO = (EntityBeanO) getFinderEntityBeanO();
			Object pk2Find = ((ConcreteDept_b6d7f37d) beanO.getEnterpriseBean())
					.ejbFindMgrDeptInverseByMgrKey_Local(empsByMgrDeptKey);
			object = (DeptLocal) activateBean_Local(pk2Find);
			releaseFinderEntityBeanO(beanO);
			beanO = null;
			return object;
		} catch (FinderException ex) {
			releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) { 
				discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Behaves the same as findByPrimaryKey_Local. It is a separate entry point used when
	 * navigating relationships.
	 */
	public DeptLocal findByPrimaryKeyForCMR_Local(DeptKey primaryKey)
			throws FinderException, RemoteException {
		return (DeptLocal) activateBean_Local(primaryKey);
	}

	/**
	 * Reads deptno after ejbCreate has set it, which is why create calls this only after
	 * ejbCreate. Throws ClassCastException for a bean that is not ConcreteDept_b6d7f37d.
	 */
	public Object keyFromBean(EntityBean bean) {
		ConcreteDept_b6d7f37d castBean = (ConcreteDept_b6d7f37d) bean;
		DeptKey key = new DeptKey();
		key.deptno = castBean.getDeptno();
		return key;
	}

	/**
	 * Builds the same key shape without a bean. For example, deptno 10 gives a DeptKey whose
	 * deptno is 10. Nothing is checked, so a null deptno yields a key with a null field.
	 */
	public DeptKey keyFromFields(Integer deptno) {
		DeptKey key = new DeptKey();
		key.deptno = deptno;
		return key;
	}
}
