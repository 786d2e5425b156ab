/*
 * Declares how the EventDefinitionStore bean's finder arguments are written into the IndexedRecord
 * passed as finder input: one finder takes a name string, the others take the key of an
 * EventDefinitionStore, ExtendedDataElementDescriptionStore or PropertyDescriptionStore.
 */
package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the EventDefinitionStore bean: its finders' arguments into input records.
 */
public interface EventDefinitionStoreBeanInjector_6a4aa853 extends EJBInjector
{
    public void ejbFindByName(String name, IndexedRecord record);

    /**
     * Both self-relationship finders take an EventDefinitionStoreKey, because each end of that
     * relationship is an EventDefinitionStore.
     */
    public void findChildenByParentKey_Local(EventDefinitionStoreKey key, IndexedRecord record);

    public void findParentByChildenKey_Local(EventDefinitionStoreKey key, IndexedRecord record);

    public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord record);

    public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key, IndexedRecord record);
}
