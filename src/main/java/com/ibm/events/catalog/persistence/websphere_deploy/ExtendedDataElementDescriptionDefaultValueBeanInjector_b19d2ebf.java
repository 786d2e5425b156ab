package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the ExtendedDataElementDescriptionDefaultValue bean: its relationship finders' keys into input records.
 */
public interface ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf extends EJBInjector
{
    public void findDefaultValuesByExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord record);
}
