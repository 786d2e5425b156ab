/*
 * Acts as the home for RawTickerConfig entities with a Long key: it creates them, finds one by key
 * and finds all of them, handing back local references. Each path borrows a bean instance from the
 * EJSHome base and calls the bean's lifecycle or finder method on it. The base also tracks whether
 * that instance is returned, discarded or marked as a failed create. Create runs its steps in a
 * fixed order: preEjbCreate, ejbCreate, key lookup, postCreate_Local, ejbPostCreate,
 * afterPostCreate.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import javax.ejb.EntityBean;

public class EJSCMPRawTickerConfigHomeBean_91d6b152 extends EJSHome {
    static final long serialVersionUID = 61L;

    public EJSCMPRawTickerConfigHomeBean_91d6b152() throws java.rmi.RemoteException  { super(); }
    /**
     * Runs ejbFindAllTickers_Local on a borrowed finder instance and turns its result into a
     * collection of local references. On success or a FinderException the instance is released and
     * the variable nulled. Any other exception leaves it non-null, so the finally block discards
     * it instead.
     */
    public java.util.Collection findAllTickers_Local()
      throws javax.ejb.FinderException,      java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO finderBeanO = null;
        java.util.Collection result = null; 

        try {
            finderBeanO = (com.ibm.ejs.container.EntityBeanO) getFinderEntityBeanO();

            EntityBean theTempBean = (EntityBean) finderBeanO.getEnterpriseBean();

            result = getCMP20Collection_Local(((ConcreteRawTickerConfig_91d6b152) theTempBean).ejbFindAllTickers_Local());
            
            releaseFinderEntityBeanO(finderBeanO);
            // Nulling after release keeps the finally block from also discarding an instance
            // already handed back.
            finderBeanO = null; 
        }
        catch (javax.ejb.FinderException ex) {
            releaseFinderEntityBeanO(finderBeanO);
            finderBeanO = null; 
            throw ex;
        }
        finally {
            if (finderBeanO != null)
                discardFinderEntityBeanO(finderBeanO);
        }
        return result;  
    }
    /**
     * success becomes true only after afterPostCreate returns. A failure at any earlier step,
     * including ejbPostCreate, reaches createFailure in the finally block.
     */
    public RawTickerConfigLocal create_Local(java.lang.Long key) throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO beanO = null;
        RawTickerConfigBean beanInstance = null;
        RawTickerConfigLocal iboLocal = null;
        java.lang.Object cmpKey = null;
        boolean success = false;
        boolean preCreateCalled = false;
        try {

            beanO  = super.createBeanO();
            beanInstance = (RawTickerConfigBean)beanO.getEnterpriseBean();
            preCreateCalled = super.preEjbCreate(beanO);
            beanInstance.ejbCreate(key);
           
          
            // The key is read back from the bean after ejbCreate, not taken from the argument, so
            // it is whatever ejbCreate left in the bean's id.
            cmpKey = keyFromBean(beanInstance);
                      
            iboLocal = (RawTickerConfigLocal)super.postCreate_Local(beanO, cmpKey, true);

           
           
           
            beanInstance.ejbPostCreate(key);
           
            super.afterPostCreate(beanO, cmpKey);
            success = true;
           
        }
        catch (javax.ejb.CreateException ce) {
            throw ce;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
        catch (java.lang.Throwable ex) {
            throw new CreateFailureException(ex);
        }
        finally {
            
           // The completion call is skipped when preEjbCreate returned false, even if the create
           // succeeded.
           if (preCreateCalled && success)
                super.afterPostCreateCompletion(beanO);
            if (!success)
                super.createFailure(beanO);
        }
     return iboLocal;
    }
    public RawTickerConfigLocal findByPrimaryKey_Local(java.lang.Long primaryKey)  throws javax.ejb.FinderException ,java.rmi.RemoteException {
       return (RawTickerConfigLocal)super.activateBean_Local(primaryKey);
    }
    
    /**
     * The cast assumes the concrete bean class; any other EntityBean passed in throws
     * ClassCastException.
     */
    public java.lang.Object keyFromBean(javax.ejb.EntityBean ivEnterpriseBean) {
      return ((com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.ConcreteRawTickerConfig_91d6b152)ivEnterpriseBean).getId();
    }
    
   
  /**
   * The key type is the single Long field itself, so no composite key object is built.
   */
  public java.lang.Long keyFromFields(java.lang.Long pkField0)   {
    return pkField0;
  }
}
