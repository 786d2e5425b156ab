/*
 * Local view of one default value, with getters only: guid, text value, position in the value
 * array and owning description.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ExtendedDataElementDescriptionDefaultValue EJB bean.
 */
public interface ExtendedDataElementDescriptionDefaultValueLocal extends EJBLocalObject {

   public String getGuid();

   public String getValue();

   public int getArrayIndex();

   public ExtendedDataElementDescriptionStoreLocal getExtendedDataElement();
}
