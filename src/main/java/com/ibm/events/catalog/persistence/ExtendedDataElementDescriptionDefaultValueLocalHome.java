/*
 * Local home for default values. The bare create takes only the guid, while the full create also
 * sets the value, array index and owning description. Lookup is by primary key.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the ExtendedDataElementDescriptionDefaultValue EJB bean.
 */
public interface ExtendedDataElementDescriptionDefaultValueLocalHome extends EJBLocalHome {

   public ExtendedDataElementDescriptionDefaultValueLocal create(String guid) throws CreateException;

   public ExtendedDataElementDescriptionDefaultValueLocal create(String guid, String value, int arrayIndex,
         ExtendedDataElementDescriptionStoreLocal owner) throws CreateException;

   public ExtendedDataElementDescriptionDefaultValueLocal findByPrimaryKey(ExtendedDataElementDescriptionDefaultValueKey primaryKey)
         throws FinderException;
}
