package com.ibm.events.catalog.persistence;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the PropertyDescriptionStore EJB bean.
 */
public interface PropertyDescriptionStoreLocal extends EJBLocalObject {

   public EventDefinitionStoreLocal getEventDefinition();
}
