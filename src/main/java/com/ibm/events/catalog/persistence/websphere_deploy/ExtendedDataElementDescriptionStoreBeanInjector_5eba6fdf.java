/*
 * Declares the two relationship finders of the ExtendedDataElementDescriptionStore bean whose
 * implementations put a key into the finder's input record: one takes the owning event
 * definition's key, the other takes a parent element's key of this same bean type.
 */
package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the ExtendedDataElementDescriptionStore bean: its relationship finders' keys into input records.
 */
public interface ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf extends EJBInjector
{
    public void findExtendedDataElementDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key, IndexedRecord record);

    public void findChildExtendedDataElementsByParentExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord record);
}
