package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the PropertyDescriptionPermittedValue bean: its relationship finders' keys into input records.
 */
public interface PropertyDescriptionPermittedValueBeanInjector_78221fdb extends EJBInjector
{
    public void findPermittedValuesByPropertyDescriptionKey_Local(PropertyDescriptionStoreKey key, IndexedRecord record);
}
