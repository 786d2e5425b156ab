/*
 * Serves as the local home for the extension-to-category map entity and turns finder and create
 * calls into work on bean instances managed by the EJSHome base class. Collection finders borrow a
 * finder bean, run its query method and pass the result to getCMP20Collection_Local. Single-result
 * finders run the query to get a primary key and then activate the bean for that key. Create
 * methods run a fixed order of container and bean callbacks, and keyFromBean builds the
 * ExtensionToCategoryMapKey from the new bean's guid.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

public class EJSCMPExtensionToCategoryMapHomeBean_fcfef6bc extends com.ibm.ejs.container.EJSHome
{
    static final long serialVersionUID = 61L;

    /**
     * Returns what getCMP20Collection_Local builds from the rows that
     * ejbFindByCbeExtensionName_Local matches. Once a finder bean is obtained, it leaves by one of
     * three exits. It is released after success, or released before a FinderException is rethrown.
     * For any other exception or error, such as a RemoteException or a runtime failure in the
     * query, the finally block discards it.
     */
    public Collection findByCbeExtensionName_Local(java.lang.String cbeExtensionName)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
        Collection beans = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		// The query is called through the concrete class type, so the pooled instance must be that
		// class. Otherwise the cast throws ClassCastException, and the finally block discards the
		// bean.
		com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc finderObject = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc) entityO.getEnterpriseBean();

	  Collection enterpriseBeans = finderObject.ejbFindByCbeExtensionName_Local(cbeExtensionName);
	       beans = super.getCMP20Collection_Local(enterpriseBeans);

            // Clearing entityO after the release stops the finally block from also discarding a
            // bean that has already been handed back.
            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
        }
        catch (javax.ejb.FinderException fex)
        {
            // A FinderException releases the instance, the same as success, instead of discarding
            // it. Nulling entityO keeps the finally block from acting on it a second time.
            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
            throw fex;
        }
        finally 
        {
            // a finder bean that was not released is discarded
            if (entityO != null)
                super.discardFinderEntityBeanO(entityO);
        }
        
        return beans;
        
    }

    /**
     * Uses the same borrow, query and release pattern as findByCbeExtensionName_Local. The
     * concrete query alone decides which rows match the category patterns.
     */
    public Collection findByCbeExtensionNameAndEventSourceCategoryPatterns_Local(java.lang.String cbeExtensionName, java.lang.String eventSourceCategory)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
        Collection beans = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc finderObject = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc) entityO.getEnterpriseBean();

	  Collection enterpriseBeans = finderObject.ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns_Local(cbeExtensionName, eventSourceCategory);
	       beans = super.getCMP20Collection_Local(enterpriseBeans);

            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
        }
        catch (javax.ejb.FinderException fex)
        {
            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
            throw fex;
        }
        finally 
        {
            // a finder bean that was not released is discarded
            if (entityO != null)
                super.discardFinderEntityBeanO(entityO);
        }
        
        return beans;
        
    }

    /**
     * Runs no query and borrows no finder bean. The key goes straight to activateBean_Local.
     */
    public ExtensionToCategoryMapLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey key)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        return (ExtensionToCategoryMapLocal) super.activateBean_Local(key);
    }

    /**
     * The concrete query yields one primary key, and activateBean_Local turns that key into the
     * local reference while the finder bean is still held. A FinderException from either step
     * takes the release path. Anything else leaves entityO set, so the bean is discarded.
     */
    public ExtensionToCategoryMapLocal findByCbeExtensionNameAndEventSourceCategory_Local(java.lang.String cbeExtensionName, java.lang.String eventSourceCategory)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
       com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey primaryKey = null;
        ExtensionToCategoryMapLocal result = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc finderObject = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc) entityO.getEnterpriseBean();

	  primaryKey   = finderObject.ejbFindByCbeExtensionNameAndEventSourceCategory_Local(cbeExtensionName, eventSourceCategory);
            result = (ExtensionToCategoryMapLocal) activateBean_Local(primaryKey);

            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
        }
        catch (javax.ejb.FinderException fex)
        {
            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
            throw fex;
        }
        finally 
        {
            // a finder bean that was not released is discarded
            if (entityO != null)
                super.discardFinderEntityBeanO(entityO);
        }
        
        return result;
        
    }

    /**
     * Runs the create steps in a fixed order: instance, preEjbCreate, ejbCreate, key,
     * postCreate_Local, ejbPostCreate, afterPostCreate. The reference from postCreate_Local is
     * returned only after the later steps also succeed.
     */
    public ExtensionToCategoryMapLocal create_Local(java.lang.String guid, java.lang.String cbeExtensionName, java.lang.String eventSourceCategory)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey key = null;
        com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean) beanO.getEnterpriseBean();
            
            // Stays false if anything fails before preEjbCreate returns, so
            // afterPostCreateCompletion is never reached in that case.
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid, cbeExtensionName, eventSourceCategory);
      
	  // The key is read from the bean's state, not from the guid argument, so this step must
	  // follow ejbCreate.
	  key = (com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey) keyFromBean(bean);      
            
			// Runs before ejbPostCreate, which under the EJB rules may rely on the entity's
			// identity already existing.
			ExtensionToCategoryMapLocal value = (ExtensionToCategoryMapLocal) super.postCreate_Local(beanO, key, true); 
            
            bean.ejbPostCreate(guid, cbeExtensionName, eventSourceCategory); 
            
			super.afterPostCreate(beanO, key);
            
            success = true;
            
            return value;
        }
		catch (javax.ejb.CreateException ce)
		{
			throw ce;
		}
		catch (java.rmi.RemoteException re)
		{
			throw re;
		}
        catch (java.lang.Throwable t)
        {
            // CreateException and RemoteException pass through unchanged. Any other Throwable,
            // runtime exceptions and errors included, is wrapped in CreateFailureException.
            throw new com.ibm.ejs.container.CreateFailureException(t);            
        }
        finally
        {
			if (success)
            {
                // completion is only needed when preEjbCreate asked for it
                if (preCreated)
                {
                    super.afterPostCreateCompletion(beanO);
                }
            }
			else
			{
				// A failed create goes through createFailure whichever step threw, and the
				// original exception still propagates.
				super.createFailure(beanO);
			}
        }
    }
    
    /**
     * Uses the same sequence and error handling as the three-argument create_Local, with only the
     * guid passed to the bean callbacks.
     */
    public ExtensionToCategoryMapLocal create_Local(java.lang.String guid)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey key = null;
        com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.ExtensionToCategoryMapBean) beanO.getEnterpriseBean();
            
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid);
      
	  key = (com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey) keyFromBean(bean);      
            
			ExtensionToCategoryMapLocal value = (ExtensionToCategoryMapLocal) super.postCreate_Local(beanO, key, true); 
            
            bean.ejbPostCreate(guid ); 
            
			super.afterPostCreate(beanO, key);
            
            success = true;
            
            return value;
        }
		catch (javax.ejb.CreateException ce)
		{
			throw ce;
		}
		catch (java.rmi.RemoteException re)
		{
			throw re;
		}
        catch (java.lang.Throwable t)
        {
            throw new com.ibm.ejs.container.CreateFailureException(t);            
        }
        finally
        {
			if (success)
            {
                // completion is only needed when preEjbCreate asked for it
                if (preCreated)
                {
                    super.afterPostCreateCompletion(beanO);
                }
            }
			else
			{
				super.createFailure(beanO);
			}
        }
    }
    
    /**
     * Uses the same borrow, query and release pattern as the other collection finders, filtering
     * on the event source category alone.
     */
    public Collection findByEventSourceCategory_Local(java.lang.String eventSourceCategory)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
        Collection beans = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc finderObject = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc) entityO.getEnterpriseBean();

	  Collection enterpriseBeans = finderObject.ejbFindByEventSourceCategory_Local(eventSourceCategory);
	       beans = super.getCMP20Collection_Local(enterpriseBeans);

            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
        }
        catch (javax.ejb.FinderException fex)
        {
            super.releaseFinderEntityBeanO(entityO);
            entityO = null;
            throw fex;
        }
        finally 
        {
            // a finder bean that was not released is discarded
            if (entityO != null)
                super.discardFinderEntityBeanO(entityO);
        }
        
        return beans;
        
    }

    public EJSCMPExtensionToCategoryMapHomeBean_fcfef6bc
        () 
        throws java.rmi.RemoteException
		{
			super();         
        }

	/**
	 * Builds a new key holding only the bean's guid. No other persistent field takes part in
	 * identity.
	 */
	public java.lang.Object keyFromBean(javax.ejb.EntityBean eb)
    {
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc bean = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc) eb;
        
        com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey key = new com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey();
		
		key.guid = bean.getGuid();
		return key;
		
    }

	/**
	 * Builds the same key shape as keyFromBean from a guid value alone, with no bean instance. The
	 * guid is stored as given.
	 */
	public com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey keyFromFields(java.lang.String guid)
	{
		com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey _primKey = new com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey();
		_primKey.guid=guid;
       
		return _primKey;
		
	}

	
}
