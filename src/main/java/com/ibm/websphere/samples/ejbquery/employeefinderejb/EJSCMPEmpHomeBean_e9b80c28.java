package com.ibm.websphere.samples.ejbquery.employeefinderejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

/**
 * Home for Emp entities with both remote and local views. Every key is an EmpKey holding only
 * empid, so create, the finders and keyFromBean must agree on that single field.
 */
public class EJSCMPEmpHomeBean_e9b80c28 extends EJSHome {

	/**
	 * Kept fixed so serialized forms of this home stay compatible; changing it makes earlier
	 * serialized instances unreadable.
	 */
	static final long serialVersionUID = 61L;

	public EJSCMPEmpHomeBean_e9b80c28() throws RemoteException {
		super();
	}

	/**
	 * Order matters: ejbCreate sets empid, keyFromBean reads it, postCreate builds the EJB object
	 * for that key, and only then does ejbPostCreate run. The other seven values never reach the
	 * key.
	 */
	public Emp create(Integer empid, String ename, double salary,
			double commission, Date hiredate, Time timeHired,
			Timestamp timestampHired, boolean bonusEligible)
			throws CreateException, RemoteException {
		BeanO beanO = null;
		EmpBean bean = null;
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
			bean = (EmpBean) ((Object) beanO.getEnterpriseBean());
			// afterPostCreateCompletion runs only when this returned true and the whole create
			// succeeded.
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(empid, ename, salary, commission, hiredate,
					timeHired, timestampHired, bonusEligible);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate returns the EJB object for the newly
			// created bean.
			Emp result = (Emp) postCreate(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(empid, ename, salary, commission, hiredate,
					timeHired, timestampHired, bonusEligible);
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
	 * Same sequence as the eight-argument create, with only empid supplied.
	 */
	public Emp create(Integer empid) throws CreateException, RemoteException {
		BeanO beanO = null;
		EmpBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (EmpBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(empid);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate returns the EJB object for the newly
			// created bean.
			Emp result = (Emp) postCreate(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(empid);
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

	public Emp findByPrimaryKey(EmpKey primaryKey) throws FinderException,
			RemoteException {
		// The key goes straight to activation; no finder bean is borrowed.
		return (Emp) activateBean(primaryKey);
	}

	/**
	 * Local counterpart of the eight-argument create. Only postCreate_Local differs, and it
	 * returns the local object.
	 */
	public EmpLocal create_Local(Integer empid, String ename, double salary,
			double commission, Date hiredate, Time timeHired,
			Timestamp timestampHired, boolean bonusEligible)
			throws CreateException, RemoteException {
		BeanO beanO = null;
		EmpBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (EmpBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(empid, ename, salary, commission, hiredate,
					timeHired, timestampHired, bonusEligible);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate_Local returns the local EJB object for the
			// newly created bean.
			EmpLocal result = (EmpLocal) postCreate_Local(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(empid, ename, salary, commission, hiredate,
					timeHired, timestampHired, bonusEligible);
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
	 * Local counterpart of create(Integer).
	 */
	public EmpLocal create_Local(Integer empid) throws CreateException,
			RemoteException {
		BeanO beanO = null;
		EmpBean bean = null;
		BeanO postCreateBeanO = null;
		boolean anyException = true;
		boolean preCreated = false;
		try {
			beanO = (BeanO) createBeanO();
			// The only cast needed on the bean is the cast from
			// java.lang.Object to
			// the bean abstract class.
			bean = (EmpBean) ((Object) beanO.getEnterpriseBean());
			preCreated = (super.preEjbCreate(beanO));
			// The signature of ejbCreate on the bean will match
			// the create method signature.
			bean.ejbCreate(empid);
			// The PK returned from ejbCreate is ignored;
			// the key is taken from the bean instead.
			Object key = keyFromBean(bean);
			// postCreate_Local returns the local EJB object for the
			// newly created bean.
			EmpLocal result = (EmpLocal) postCreate_Local(beanO, key, true);
			// The signature of ejbPostCreate on the bean will match
			// the create method signature.
			bean.ejbPostCreate(empid);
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

	public EmpLocal findByPrimaryKey_Local(EmpKey primaryKey)
			throws FinderException, RemoteException {
		return (EmpLocal) activateBean_Local(primaryKey);
	}

	/**
	 * Returns every employee of the department as a collection rather than activating a single
	 * key. An empty query result still goes through getCMP20Collection_Local.
	 */
	public Collection findEmpsByDeptKey_Local(DeptKey empsOfDeptKey)
			throws FinderException, RemoteException {
		Collection object = null;
		EntityBeanO beanO = null;
		try {
			beanO = (EntityBeanO) getFinderEntityBeanO();
			// The finder bean stays held until the collection is built, so it is released only
			// after the conversion succeeds.
			object = (Collection) getCMP20Collection_Local(((ConcreteEmp_e9b80c28) beanO.getEnterpriseBean())
					.ejbFindEmpsByDeptKey_Local(empsOfDeptKey));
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
	 * On success or FinderException the finder bean is released. Any other throw leaves beanO set,
	 * so the finally block discards it instead.
	 */
	public EmpLocal findMgrByMgrDeptInverseKey_Local(DeptKey mgrDeptKey)
			throws FinderException, RemoteException {
		EmpLocal object = null;
		EntityBeanO beanO = null;
		try {
			beanO = (EntityBeanO) getFinderEntityBeanO();
			Object pk2Find = ((ConcreteEmp_e9b80c28) beanO.getEnterpriseBean())
					.ejbFindMgrByMgrDeptInverseKey_Local(mgrDeptKey);
			object = (EmpLocal) activateBean_Local(pk2Find);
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
	public EmpLocal findByPrimaryKeyForCMR_Local(EmpKey primaryKey)
			throws FinderException, RemoteException {
		return (EmpLocal) activateBean_Local(primaryKey);
	}

	/**
	 * Reads empid after ejbCreate has set it. Throws ClassCastException for a bean that is not
	 * ConcreteEmp_e9b80c28.
	 */
	public Object keyFromBean(EntityBean bean) {
		ConcreteEmp_e9b80c28 castBean = (ConcreteEmp_e9b80c28) bean;
		EmpKey key = new EmpKey();
		key.empid = castBean.getEmpid();
		return key;
	}

	/**
	 * Builds the same key shape without a bean. For example, empid 7 gives an EmpKey whose empid
	 * is 7. A null empid is stored as is.
	 */
	public EmpKey keyFromFields(Integer empid) {
		EmpKey key = new EmpKey();
		key.empid = empid;
		return key;
	}
}
