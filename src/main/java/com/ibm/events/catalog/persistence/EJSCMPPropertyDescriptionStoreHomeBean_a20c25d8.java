/*
 * Serves as the local home for property description entities, each created under an
 * EventDefinitionStoreLocal owner. Create methods run the container's fixed callback order and map
 * failures to createFailure. Collection finders pass their query result to
 * getCMP20Collection_Local. The finder by permitted-value key runs a query for one primary key and
 * then activates it. Two methods activate directly from a key with identical bodies, and keys
 * carry only the guid.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

public class EJSCMPPropertyDescriptionStoreHomeBean_a20c25d8 extends com.ibm.ejs.container.EJSHome
{
    static final long serialVersionUID = 61L;

    /**
     * All eight arguments go unchanged to both ejbCreate and ejbPostCreate, so the owner relation
     * can be stored in the post-create step. The local reference is returned only after
     * afterPostCreate succeeds, and success is set last so any earlier failure reaches
     * createFailure.
     */
    public PropertyDescriptionStoreLocal create_Local(java.lang.String guid, java.lang.String name, java.lang.String path, java.lang.String defaultValue, boolean required, java.lang.String minValue, java.lang.String maxValue, com.ibm.events.catalog.persistence.EventDefinitionStoreLocal owner)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key = null;
        com.ibm.events.catalog.persistence.PropertyDescriptionStoreBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.PropertyDescriptionStoreBean) beanO.getEnterpriseBean();
            
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid, name, path, defaultValue, required, minValue, maxValue, owner);
      
	  // Must follow ejbCreate because the key is read from the bean's guid, not from the argument.
	  key = (com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey) keyFromBean(bean);      
            
			PropertyDescriptionStoreLocal localInterface = (PropertyDescriptionStoreLocal) super.postCreate_Local(beanO, key, true); 
            
            bean.ejbPostCreate(guid, name, path, defaultValue, required, minValue, maxValue, owner); 
            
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
			// On success, afterPostCreateCompletion depends on the preCreated flag. On failure,
			// whichever step threw, the instance goes to createFailure.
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
     * Guid-only create with the same step order, flags and exception mapping as the eight-argument
     * create_Local.
     */
    public PropertyDescriptionStoreLocal create_Local(java.lang.String guid)
           throws 
                       javax.ejb.CreateException,
                       java.rmi.RemoteException
    {
		BeanO beanO = null;
		com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key = null;
        com.ibm.events.catalog.persistence.PropertyDescriptionStoreBean bean = null;
        
        boolean success = false;
        boolean preCreated = false;
        
        try
        {
            beanO = (BeanO) super.createBeanO();        
        
		    bean = (com.ibm.events.catalog.persistence.PropertyDescriptionStoreBean) beanO.getEnterpriseBean();
            
            preCreated = super.preEjbCreate(beanO);
            
            bean.ejbCreate(guid );
      
	  key = (com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey) keyFromBean(bean);      
            
			PropertyDescriptionStoreLocal localInterface = (PropertyDescriptionStoreLocal) super.postCreate_Local(beanO, key, true); 
            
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
     * Goes straight to activateBean_Local with no query and no finder bean borrowed.
     */
    public PropertyDescriptionStoreLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        return (PropertyDescriptionStoreLocal) super.activateBean_Local(key);
    }

    /**
     * Returns the property descriptions whose owner matches the event definition key. The finder
     * bean is released on success or a FinderException and discarded on any other failure.
     */
    public Collection findPropertyDescriptionsByEventDefinitionKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey eventDefinition)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
        Collection beans = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 finderObject = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) entityO.getEnterpriseBean();

	  Collection enterpriseBeans = finderObject.ejbFindPropertyDescriptionsByEventDefinitionKey_Local(eventDefinition);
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
     * Finds the single property description that owns the given permitted value. The query returns
     * a primary key, and activateBean_Local turns it into the local reference before the finder
     * bean is released.
     */
    public PropertyDescriptionStoreLocal findPropertyDescriptionByPermittedValuesKey_Local(com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey permittedValueKey)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        EntityBeanO entityO = null;
       com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey primaryKey = null;
        PropertyDescriptionStoreLocal result = null;

        try
        {
            entityO = super.getFinderEntityBeanO();

		com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 finderObject = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) entityO.getEnterpriseBean();

	  primaryKey   = finderObject.ejbFindPropertyDescriptionByPermittedValuesKey_Local(permittedValueKey);
            // A FinderException thrown here by activation also takes the release path, the same as
            // one from the query.
            result = (PropertyDescriptionStoreLocal) activateBean_Local(primaryKey);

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
     * Has the same body as findByPrimaryKey_Local, so a caller gets the same result through either
     * method.
     */
    public PropertyDescriptionStoreLocal findByPrimaryKeyForCMR_Local(com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key)
           throws 
                       javax.ejb.FinderException,
                       java.rmi.RemoteException
    {
        return (PropertyDescriptionStoreLocal) super.activateBean_Local(key);
    }

    public EJSCMPPropertyDescriptionStoreHomeBean_a20c25d8
        () 
        throws java.rmi.RemoteException
		{
			super();         
        }

	/**
	 * Creates a new key from the bean's guid only; the cast requires the concrete subclass.
	 */
	public java.lang.Object keyFromBean(javax.ejb.EntityBean eb)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) eb;
        
        com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key = new com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey();
		
		key.guid = bean.getGuid();
		return key;
		
    }

	/**
	 * Builds a key from a guid value without any bean instance; the value is stored as given.
	 */
	public com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey keyFromFields(java.lang.String guid)
	{
		com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey _primKey = new com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey();
		_primKey.guid=guid;
       
		return _primKey;
		
	}

	
}
