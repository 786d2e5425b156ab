package com.ibm.events.catalog.persistence;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ExtendedDataElementDescriptionStore EJB bean.
 */
public interface ExtendedDataElementDescriptionStoreLocal extends EJBLocalObject {

   public EventDefinitionStoreLocal getEventDefinition();
}
