/*
 * Read-only local view of one permitted value: its GUID, its value string, its position in its
 * owner's list, and the owning property description.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the PropertyDescriptionPermittedValue EJB bean.
 */
public interface PropertyDescriptionPermittedValueLocal extends EJBLocalObject {

   public String getGuid();

   public String getValue();

   public int getArrayIndex();

   public PropertyDescriptionStoreLocal getPropertyDescription();
}
