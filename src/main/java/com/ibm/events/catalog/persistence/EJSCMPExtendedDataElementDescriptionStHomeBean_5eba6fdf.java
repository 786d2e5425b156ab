/*
 * Serves as the container home for extended data element descriptions, keyed by guid; the full
 * create also takes a parent description and an owning event definition. The finders other than
 * the two primary-key ones obtain a finder EntityBeanO and call the matching ejbFind method on the
 * concrete bean. They then convert a collection with getCMP20Collection_Local, or turn a single
 * result into a local reference with activateBean_Local, before releasing the EntityBeanO. The
 * create methods run ejbCreate, keyFromBean, postCreate_Local, ejbPostCreate and afterPostCreate
 * in that order. Their finally blocks choose between afterPostCreateCompletion and createFailure.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.CreateFailureException;

/**
 * Declares no state apart from serialVersionUID; every method works through state inherited from
 * EJSHome.
 */
public class EJSCMPExtendedDataElementDescriptionStHomeBean_5eba6fdf extends com.ibm.ejs.container.EJSHome
{
    /**
     * Matches the 61L used by the other two home classes.
     */
    static final long serialVersionUID = 61L;

    /**
     * The body is empty, so setup is left to the implicit EJSHome superclass constructor.
     */
    public EJSCMPExtendedDataElementDescriptionStHomeBean_5eba6fdf()
        throws java.rmi.RemoteException
    {
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param primaryKey com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey primaryKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Activates straight from the key, with no finder EntityBeanO and no ejbFind call.
        return (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)activateBean_Local(primaryKey);
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param guid java.lang.String
     * @param name java.lang.String
     * @param type short
     * @param defaultHexValue byte[]
     * @param minOccurs int
     * @param maxOccurs int
     * @param parent com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param owner com.ibm.events.catalog.persistence.EventDefinitionStoreLocal
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal create_Local(java.lang.String guid, java.lang.String name, short type, byte[] defaultHexValue, int minOccurs, int maxOccurs, com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal parent, com.ibm.events.catalog.persistence.EventDefinitionStoreLocal owner)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // All eight arguments go in the same order to ejbCreate and then to ejbPostCreate. The
        // defaultHexValue array reference is passed on as given, and minOccurs and maxOccurs are
        // not checked here.
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreBean enterpriseBean = null;
        java.lang.Object key = null;
        // Set only in the catch blocks, so true means an exception was thrown, not that creation
        // succeeded.
        boolean createSucceeded = false;
        // Holds the result of preEjbCreate, which gates afterPostCreateCompletion in the finally
        // block.
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            // keyFromBean reads getGuid from the bean after this call, so the key reflects
            // whatever guid ejbCreate stored.
            enterpriseBean.ejbCreate(guid, name, type, defaultHexValue, minOccurs, maxOccurs, parent, owner);
            key = keyFromBean(enterpriseBean);
            // The reference returned here is what the caller receives. ejbPostCreate runs after
            // it, with the same arguments, once both the key and the reference exist.
            ejb = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)postCreate_Local(beanO, key, true);
            enterpriseBean.ejbPostCreate(guid, name, type, defaultHexValue, minOccurs, maxOccurs, parent, owner);
            afterPostCreate(beanO, key);
            return ejb;
        }
        catch(javax.ejb.CreateException createEx) { createSucceeded = true; throw createEx; }
        catch(java.rmi.RemoteException remoteEx) { createSucceeded = true; throw remoteEx; }
        catch(java.lang.Throwable ex) { createSucceeded = true; throw new CreateFailureException(ex); }
        finally
        {
            // Worked case: preEjbCreate returns true and no step throws, so the flag is false and
            // afterPostCreateCompletion runs.
            if(processedPostCreate && !createSucceeded)
                afterPostCreateCompletion(beanO);
            // Worked case: ejbCreate throws a CreateException. It is rethrown unwrapped, the flag
            // is true, so createFailure runs and afterPostCreateCompletion is skipped. Any other
            // Throwable takes the same path but is first wrapped in CreateFailureException.
            if(createSucceeded)
                createFailure(beanO);
        }
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param guid java.lang.String
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal create_Local(java.lang.String guid)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // Guid-only create: the bean gets just the guid, and the key is built from it as in the
        // eight-argument version.
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreBean enterpriseBean = null;
        java.lang.Object key = null;
        boolean createSucceeded = false;
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            enterpriseBean.ejbCreate(guid);
            key = keyFromBean(enterpriseBean);
            ejb = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)postCreate_Local(beanO, key, true);
            enterpriseBean.ejbPostCreate(guid);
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
     *
     * @return java.util.Collection
     * @param key com.ibm.events.catalog.persistence.EventDefinitionStoreKey
     */
    public java.util.Collection findExtendedDataElementDescriptionsByEventDefinitionKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // The event-definition key goes unchanged to the concrete bean's finder, and the raw
        // collection is converted before it is returned.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            // If this throws anything other than FinderException, entityBeanO stays null and the
            // finally block does nothing.
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindExtendedDataElementDescriptionsByEventDefinitionKey_Local(key);
            $result_col1 = (java.util.Collection)getCMP20Collection_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            // Nulling after the release keeps the finally block from also discarding this
            // EntityBeanO.
            entityBeanO = null;
            return $result_col1;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            // Reached with a non-null value only after an exception other than FinderException;
            // that EntityBeanO is discarded instead of released.
            if(entityBeanO != null)
                discardFinderEntityBeanO(entityBeanO);
        }
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param key com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal findExtendedDataElementByDefaultValuesKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Single-result finder keyed by a default-value key: the bean returns a plain Object, and
        // activateBean_Local turns it into a local reference.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.lang.Object result = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal $result$ = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf)entityBeanO.getEnterpriseBean();
            result = enterpriseBean.ejbFindExtendedDataElementByDefaultValuesKey_Local(key);
            // Activation runs while the EntityBeanO is still held, so a failure here other than
            // FinderException leads to a discard in finally.
            $result$ = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)activateBean_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            entityBeanO = null;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            if(entityBeanO != null) discardFinderEntityBeanO(entityBeanO);
        }
        // The return sits after the finally block and is reached only once the EntityBeanO has
        // been released.
        return $result$;
    }

    /**
     *
     * @return java.util.Collection
     * @param key com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     */
    public java.util.Collection findChildExtendedDataElementsByParentExtendedDataElementKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Collection finder keyed by a description key, with the same release/discard rules as the
        // event-definition lookup.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindChildExtendedDataElementsByParentExtendedDataElementKey_Local(key);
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
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param key com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal findParentExtendedDataElementByChildExtendedDataElementsKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Single-result finder keyed by a description key, following the same
        // activate-then-release order as the default-value lookup.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.lang.Object result = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal $result$ = null;
        try
        {
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf)entityBeanO.getEnterpriseBean();
            result = enterpriseBean.ejbFindParentExtendedDataElementByChildExtendedDataElementsKey_Local(key);
            $result$ = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)activateBean_Local(result);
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
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     * @param primaryKey com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal findByPrimaryKeyForCMR_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey primaryKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Identical body to findByPrimaryKey_Local: direct activation with no ejbFind call.
        return (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal)activateBean_Local(primaryKey);
    }

    /**
     *
     * @return java.lang.Object
     * @param bean javax.ejb.EntityBean
     */
    public java.lang.Object keyFromBean(javax.ejb.EntityBean bean)
    {
        // A bean that is not the concrete subclass fails this cast with ClassCastException.
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf b = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf)bean;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey k = new com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey();
        // Only the guid goes into the key: a bean whose getGuid returns "e7" yields a fresh key
        // with guid "e7".
        k.guid = b.getGuid();
        return k;
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     * @param guid java.lang.String
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey keyFromFields(java.lang.String guid)
    {
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey k = new com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey();
        // Builds the key from a bare guid without a bean; a null guid is stored unchecked.
        k.guid = guid;
        return k;
    }
}
