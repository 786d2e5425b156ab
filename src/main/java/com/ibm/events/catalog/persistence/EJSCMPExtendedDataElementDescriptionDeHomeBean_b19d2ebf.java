/*
 * Serves as the container home for default values of extended data element descriptions, keyed by
 * a guid. Both create methods follow one fixed order: ejbCreate, keyFromBean, postCreate_Local,
 * ejbPostCreate, afterPostCreate. Cleanup in finally depends on whether an exception was caught.
 * The collection finder obtains a finder EntityBeanO, runs the concrete bean's ejbFind method,
 * converts the result with getCMP20Collection_Local and releases the EntityBeanO.
 * findByPrimaryKey_Local activates straight from the key.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.ejs.container.CreateFailureException;

/**
 * Declares no state apart from serialVersionUID; all container bookkeeping is inherited from
 * EJSHome.
 */
public class EJSCMPExtendedDataElementDescriptionDeHomeBean_b19d2ebf extends com.ibm.ejs.container.EJSHome
{
    static final long serialVersionUID = 61L;

    /**
     * The body is empty, so construction is left to the implicit EJSHome superclass constructor.
     */
    public EJSCMPExtendedDataElementDescriptionDeHomeBean_b19d2ebf()
        throws java.rmi.RemoteException
    {
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal
     * @param guid java.lang.String
     * @param value java.lang.String
     * @param arrayIndex int
     * @param owner com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal create_Local(java.lang.String guid, java.lang.String value, int arrayIndex, com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal owner)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // value, arrayIndex and owner reach ejbCreate and ejbPostCreate unchanged, but only the
        // guid ends up in the key.
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueBean enterpriseBean = null;
        java.lang.Object key = null;
        // This flag is set only in the catch blocks, so true means an exception was thrown.
        boolean createSucceeded = false;
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            enterpriseBean.ejbCreate(guid, value, arrayIndex, owner);
            // keyFromBean casts to the concrete subclass, so the bean from createBeanO must be
            // that subclass at run time; it reads the guid after ejbCreate has run.
            key = keyFromBean(enterpriseBean);
            ejb = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal)postCreate_Local(beanO, key, true);
            enterpriseBean.ejbPostCreate(guid, value, arrayIndex, owner);
            afterPostCreate(beanO, key);
            return ejb;
        }
        catch(javax.ejb.CreateException createEx) { createSucceeded = true; throw createEx; }
        catch(java.rmi.RemoteException remoteEx) { createSucceeded = true; throw remoteEx; }
        catch(java.lang.Throwable ex) { createSucceeded = true; throw new CreateFailureException(ex); }
        finally
        {
            // Normal path: afterPostCreateCompletion runs only if preEjbCreate returned true.
            if(processedPostCreate && !createSucceeded)
                afterPostCreateCompletion(beanO);
            // Any caught exception leads to createFailure here, including a RuntimeException that
            // was wrapped in CreateFailureException.
            if(createSucceeded)
                createFailure(beanO);
        }
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal
     * @param guid java.lang.String
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal create_Local(java.lang.String guid)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // Guid-only create: the bean receives just the guid, and the key is built from it exactly
        // as in the four-argument version.
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueBean enterpriseBean = null;
        java.lang.Object key = null;
        boolean createSucceeded = false;
        boolean processedPostCreate = false;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal ejb = null;
        try
        {
            beanO = createBeanO();
            enterpriseBean = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueBean)beanO.getEnterpriseBean();
            processedPostCreate = preEjbCreate(beanO);
            enterpriseBean.ejbCreate(guid);
            key = keyFromBean(enterpriseBean);
            ejb = (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal)postCreate_Local(beanO, key, true);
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
     * @param key com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey
     */
    public java.util.Collection findDefaultValuesByExtendedDataElementKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey key)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // The element key goes unchanged to the concrete bean's finder, and only the converted
        // collection is returned.
        com.ibm.ejs.container.EntityBeanO entityBeanO = null;
        java.util.Collection $result_col1 = null;
        try
        {
            // If this throws anything other than FinderException, entityBeanO stays null and the
            // finally block does nothing.
            entityBeanO = getFinderEntityBeanO();
            com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf enterpriseBean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf)entityBeanO.getEnterpriseBean();
            java.util.Collection result = enterpriseBean.ejbFindDefaultValuesByExtendedDataElementKey_Local(key);
            $result_col1 = (java.util.Collection)getCMP20Collection_Local(result);
            releaseFinderEntityBeanO(entityBeanO);
            // Nulling here stops the finally block from discarding an EntityBeanO that has already
            // been released.
            entityBeanO = null;
            return $result_col1;
        }
        catch(javax.ejb.FinderException finderEx) { releaseFinderEntityBeanO(entityBeanO); entityBeanO = null; throw finderEx; }
        finally
        {
            // This is non-null only after an exception other than FinderException, and in that
            // case the EntityBeanO is discarded rather than released.
            if(entityBeanO != null)
                discardFinderEntityBeanO(entityBeanO);
        }
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal
     * @param primaryKey com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal findByPrimaryKey_Local(com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey primaryKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // No finder EntityBeanO and no ejbFind call are used here; the key goes straight to
        // activateBean_Local.
        return (com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal)activateBean_Local(primaryKey);
    }

    /**
     *
     * @return java.lang.Object
     * @param bean javax.ejb.EntityBean
     */
    public java.lang.Object keyFromBean(javax.ejb.EntityBean bean)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf b = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf)bean;
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey k = new com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey();
        // Example: a bean whose getGuid returns "g1" yields a new key with guid "g1". Each call
        // makes a fresh key object.
        k.guid = b.getGuid();
        return k;
    }

    /**
     *
     * @return com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey
     * @param guid java.lang.String
     */
    public com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey keyFromFields(java.lang.String guid)
    {
        com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey k = new com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey();
        // There is no validation, so a null guid is stored as given.
        k.guid = guid;
        return k;
    }
}
