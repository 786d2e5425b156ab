package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the ExtendedDataElementDescriptionDefaultValue EJB bean.
 */
public interface ExtendedDataElementDescriptionDefaultValueLocalHome extends EJBLocalHome {

   public ExtendedDataElementDescriptionDefaultValueLocal create(String guid, String value, int arrayIndex,
         ExtendedDataElementDescriptionStoreLocal owner) throws CreateException;
}
