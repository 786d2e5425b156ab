/*
 * Acts as the container-side home for event-definition entities keyed by name, built on the calls
 * inherited from EJSHome. Collection finders obtain a finder EntityBeanO, run the matching ejbFind
 * method on its concrete bean, pass the raw result through getCMP20Collection_Local, and hand the
 * EntityBeanO back with releaseFinderEntityBeanO. Single-result finders do the same but turn the
 * one result into a local reference with activateBean_Local. Create methods run ejbCreate, derive
 * the key with keyFromBean, get the local reference from postCreate_Local, then run ejbPostCreate
 * and afterPostCreate. Each create's finally block picks its cleanup by whether an exception was
 * caught.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.CreateFailureException;

/**
 * The only field declared here is serialVersionUID, so every method works through state kept by
 * EJSHome.
 */
public class EJSCMPEventDefinitionStoreHomeBean_6a4aa853 extends com.ibm.ejs.container.EJSHome
{

    /**
     * The body is empty, so all setup is left to the implicit EJSHome superclass constructor; the
     * throws clause lets RemoteException from it reach the caller.
     */
    public EJSCMPEventDefinitionStoreHomeBean_6a4aa853()
        throws java.rmi.RemoteException
    {
    }

    /**
     * Returns the collection from ejbFindWhereParentNameIsNull_Local after conversion. The
     * EntityBeanO is released on success or on FinderException, and discarded on any other
     * exception.
     */
    public java.util.Collection findWhereParentNameIsNull_Local()
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // This is declared outside the try so the finally block can test it; a non-null value
        // there means neither release path ran.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            // If this call throws anything other than FinderException, entityBeanO stays null and
            // the finally block does nothing.
            entityBeanO = getFinderEntityBeanO();
            // The bean held by a finder EntityBeanO must be the concrete subclass. Any other type
            // ends in ClassCastException, which the finally block answers with a discard.
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindWhereParentNameIsNull_Local();
            // The caller never sees the raw collection from the bean, only the converted one.
            $result_col1 = (java.util.Collection)getCMP20Collection_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            // Nulling after the release is what stops the finally block from also discarding the
            // same EntityBeanO on the normal return.
            entityBeanO = null;
            return $result_col1;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            // This is non-null only when something other than FinderException was thrown, for
            // example a RuntimeException from the ejbFind call. Such an EntityBeanO is discarded
            // rather than released.
            if(entityBeanO != null)
                discardFinderEntityBeanO(entityBeanO);
        }
    }

    /**
     * Unlike the other finders, this one takes no finder EntityBeanO and runs no ejbFind method;
     * the key goes straight to activateBean_Local.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey primaryKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        return (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)activateBean_Local(primaryKey);
    }

    /**
     * Follows the same release/discard rules as findWhereParentNameIsNull_Local, with name passed
     * unchanged to ejbFindByName_Local.
     */
    public java.util.Collection findByName_Local(java.lang.String name)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindByName_Local(name);
            $result_col1 = (java.util.Collection)getCMP20Collection_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
            return $result_col1;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null)
                discardFinderEntityBeanO(entityBeanO);
        }
    }

    /**
     * The order of steps matters: keyFromBean reads the name that ejbCreate has just set on the
     * bean, and ejbPostCreate runs only after postCreate_Local has returned the local reference
     * for that key.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal create_Local(java.lang.String name)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.EventDefinitionStoreBean enterpriseBean = null;
        java.lang.Object key = null;
        // This flag becomes true only inside the catch blocks, so it marks a thrown exception; on
        // a normal return it stays false.
        boolean createSucceeded = false;
        // Holds what preEjbCreate returned. The finally block calls afterPostCreateCompletion only
        // when this is true and no exception was caught.
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.EventDefinitionStoreLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.EventDefinitionStoreBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            enterpriseBean.ejbCreate(name);
            // The key comes from the bean's name: for name "orders" it holds name "orders".
            key = keyFromBean(enterpriseBean);
            ejb = (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)postCreate_Local(beanO, key, true);
            enterpriseBean.ejbPostCreate(name);
            afterPostCreate(beanO, key);
            return ejb;
        }
        catch(javax.ejb.CreateException createEx) { createSucceeded = true; throw createEx; }
        catch(java.rmi.RemoteException remoteEx) { createSucceeded = true; throw remoteEx; }
        catch(java.lang.Throwable ex) { createSucceeded = true; throw new CreateFailureException(ex); }
        finally
        {
            // Worked case: preEjbCreate returns true and every step succeeds. The flag stays
            // false, so afterPostCreateCompletion runs after the return value is fixed.
            if(processedPostCreate && !createSucceeded)
                afterPostCreateCompletion(beanO);
            // Worked case: ejbPostCreate throws IllegalStateException. The Throwable catch wraps
            // it in CreateFailureException and sets the flag, so createFailure runs here and
            // afterPostCreateCompletion is skipped. A CreateException or RemoteException is
            // rethrown unwrapped but gets the same cleanup.
            if(createSucceeded)
                createFailure(beanO);
        }
    }

    /**
     * Uses the same create sequence as the one-argument version, with parent passed to both
     * ejbCreate and ejbPostCreate. The key is still built from the name alone, so parent never
     * changes the key.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal create_Local(java.lang.String name, com.ibm.events.catalog.persistence.EventDefinitionStoreLocal parent)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.EventDefinitionStoreBean enterpriseBean = null;
        java.lang.Object key = null;
        boolean createSucceeded = false;
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.EventDefinitionStoreLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.EventDefinitionStoreBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            enterpriseBean.ejbCreate(name, parent);
            key = keyFromBean(enterpriseBean);
            ejb = (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)postCreate_Local(beanO, key, true);
            enterpriseBean.ejbPostCreate(name, parent);
            afterPostCreate(beanO, key);
            return ejb;
        }
        catch(javax.ejb.CreateException createEx) { createSucceeded = true; throw createEx; }
        catch(java.rmi.RemoteException remoteEx) { createSucceeded = true; throw remoteEx; }
        catch(java.lang.Throwable ex) { createSucceeded = true; throw new CreateFailureException(ex); }
        finally
        {
            if(processedPostCreate && !createSucceeded)
                afterPostCreateCompletion(beanO);
            if(createSucceeded)
                createFailure(beanO);
        }
    }

    /**
     * Single-result finder: the ejbFind method returns a plain Object, and activateBean_Local
     * turns it into the local reference given to the caller.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal findEventDefinitionByExtendedDataElementDescriptionsKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.lang.Object result = null;
        com.ibm.events.catalog.persistence.EventDefinitionStoreLocal $result$ = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            result = enterpriseBean.ejbFindEventDefinitionByExtendedDataElementDescriptionsKey_Local(key);
            // Activation happens while the EntityBeanO is still held. If it throws an exception
            // other than FinderException, the finally block discards the EntityBeanO.
            $result$ = (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)activateBean_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null) discardFinderEntityBeanO(entityBeanO);
        }
        // The return sits after the finally block, so it is reached only once the EntityBeanO has
        // been released.
        return $result$;
    }

    /**
     * Has the same shape as the extended-data-element lookup above, but with a
     * property-description key passed to the concrete bean's finder.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal findEventDefinitionByPropertyDescriptionsKey_Local(com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.lang.Object result = null;
        com.ibm.events.catalog.persistence.EventDefinitionStoreLocal $result$ = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            result = enterpriseBean.ejbFindEventDefinitionByPropertyDescriptionsKey_Local(key);
            $result$ = (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)activateBean_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null) discardFinderEntityBeanO(entityBeanO);
        }
        return $result$;
    }

    /**
     * Collection form keyed by an event-definition key, with the same release/discard rules.
     */
    public java.util.Collection findChildenByParentKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindChildenByParentKey_Local(key);
            $result_col1 = (java.util.Collection)getCMP20Collection_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
            return $result_col1;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null)
                discardFinderEntityBeanO(entityBeanO);
        }
    }

    /**
     * Single-result form keyed by an event-definition key; the bean's Object result is activated
     * into a local reference.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal findParentByChildenKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.lang.Object result = null;
        com.ibm.events.catalog.persistence.EventDefinitionStoreLocal $result$ = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)entityBeanO.getEnterpriseBean();
            result = enterpriseBean.ejbFindParentByChildenKey_Local(key);
            $result$ = (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)activateBean_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null) discardFinderEntityBeanO(entityBeanO);
        }
        return $result$;
    }

    /**
     * The body is identical to findByPrimaryKey_Local: direct activation with no ejbFind call.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreLocal findByPrimaryKeyForCMR_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey primaryKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        return (com.ibm.events.catalog.persistence.EventDefinitionStoreLocal)activateBean_Local(primaryKey);
    }

    /**
     * Builds a fresh key from the bean's name alone. Any bean that is not the concrete subclass
     * fails the cast with ClassCastException, so the bean used by create_Local must be that
     * subclass at run time.
     */
    public java.lang.Object keyFromBean(javax.ejb.EntityBean bean)
    {
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 b = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853)bean;
        com.ibm.events.catalog.persistence.EventDefinitionStoreKey k = new com.ibm.events.catalog.persistence.EventDefinitionStoreKey();
        k.name = b.getName();
        return k;
    }

    /**
     * Builds the same kind of key from a bare name without a bean. There is no check, so a null
     * name gives a key whose name is null.
     */
    public com.ibm.events.catalog.persistence.EventDefinitionStoreKey keyFromFields(java.lang.String name)
    {
        com.ibm.events.catalog.persistence.EventDefinitionStoreKey k = new com.ibm.events.catalog.persistence.EventDefinitionStoreKey();
        k.name = name;
        return k;
    }

    /**
     * Uses the same 61L value as the two extended-data-element home classes.
     */
    static final long serialVersionUID = 61L;
}
