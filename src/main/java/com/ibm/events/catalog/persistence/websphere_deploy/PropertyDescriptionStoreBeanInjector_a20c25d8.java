package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the PropertyDescriptionStore bean: its relationship finders' keys into input records.
 */
public interface PropertyDescriptionStoreBeanInjector_a20c25d8 extends EJBInjector
{
    public void findPropertyDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key, IndexedRecord record);
}
