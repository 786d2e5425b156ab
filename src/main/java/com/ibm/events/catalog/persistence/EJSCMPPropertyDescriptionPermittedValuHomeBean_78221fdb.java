/*
 * Serves as the local home for permitted-value entities, each of which belongs to a
 * PropertyDescriptionStoreLocal owner. Creation runs the container's fixed sequence of
 * preEjbCreate, ejbCreate, key derivation, postCreate_Local, ejbPostCreate and afterPostCreate. A
 * create failure always ends in createFailure. The single collection finder borrows a finder bean,
 * runs the owner-key query and returns what getCMP20Collection_Local builds from it. Keys hold
 * only the guid.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

public class EJSCMPPropertyDescriptionPermittedValuHomeBean_78221fdb extends com.ibm.ejs.container.EJSHome
{
    static final long serialVersionUID = 61L;

    /**
     * Creates a value at position arrayIndex under owner, using the same step order and exception
     * mapping as the guid-only create_Local. CreateException and RemoteException are rethrown
     * unchanged, and any other Throwable becomes CreateFailureException.
     */
    public PropertyDescriptionPermittedValueLocal create_Local(java.lang.String guid, java.lang.String value, int arrayIndex, com.ibm.events.catalog.persistence.PropertyDescriptionStoreLocal owner)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey key = null;
        com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueBean) beanO.getEnterpriseBean();
            
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid, value, arrayIndex, owner);
      
	  // Runs after ejbCreate because keyFromBean reads the guid from the bean and casts it to the
	  // concrete subclass.
	  key = (com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey) keyFromBean(bean);      
            
			PropertyDescriptionPermittedValueLocal localInterface = (PropertyDescriptionPermittedValueLocal) super.postCreate_Local(beanO, key, true); 
            
            // Gets the same four arguments, owner included, because ejbPostCreate is the callback
            // where EJB 2.x allows relationship fields to be set.
            bean.ejbPostCreate(guid, value, arrayIndex, owner); 
            
			super.afterPostCreate(beanO, key);
            
            success = true;
            
            return localInterface;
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
     * Activates the bean for the key directly, with no finder bean and no query.
     */
    public PropertyDescriptionPermittedValueLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey key)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        return (PropertyDescriptionPermittedValueLocal) super.activateBean_Local(key);
    }

    /**
     * Guid-only create. Value, arrayIndex and owner are left to whatever the bean's one-argument
     * ejbCreate does.
     */
    public PropertyDescriptionPermittedValueLocal create_Local(java.lang.String guid)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey key = null;
        com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueBean) beanO.getEnterpriseBean();
            
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid );
      
	  key = (com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey) keyFromBean(bean);      
            
			PropertyDescriptionPermittedValueLocal localInterface = (PropertyDescriptionPermittedValueLocal) super.postCreate_Local(beanO, key, true); 
            
            bean.ejbPostCreate(guid ); 
            
			super.afterPostCreate(beanO, key);
            
            success = true;
            
            return localInterface;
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
     * Lists the permitted values whose owner matches the given PropertyDescriptionStoreKey. After
     * a success or a FinderException the finder bean is released and nulled. Any other failure
     * leaves it set, so the finally block discards it.
     */
    public Collection findPermittedValuesByPropertyDescriptionKey_Local(com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey propertyDescription)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
        Collection beans = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb finderObject = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) entityO.getEnterpriseBean();

	  Collection enterpriseBeans = finderObject.ejbFindPermittedValuesByPropertyDescriptionKey_Local(propertyDescription);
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

    public EJSCMPPropertyDescriptionPermittedValuHomeBean_78221fdb
        () 
        throws java.rmi.RemoteException
		{
			super();         
        }

	/**
	 * Copies only the guid into a new key, so value, arrayIndex and owner never affect identity.
	 */
	public java.lang.Object keyFromBean(javax.ejb.EntityBean eb)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) eb;
        
        com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey key = new com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey();
		
		key.guid = bean.getGuid();
		return key;
		
    }

	/**
	 * Wraps a bare guid in a key with no bean instance involved.
	 */
	public com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey keyFromFields(java.lang.String guid)
	{
		com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey _primKey = new com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey();
		_primKey.guid=guid;
       
		return _primKey;
		
	}

	
}
