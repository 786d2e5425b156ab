/*
 * Local home for the permitted values of property descriptions. It creates one from a GUID alone
 * or with its value, array index and owning description, and finds one by key.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the PropertyDescriptionPermittedValue EJB bean.
 */
public interface PropertyDescriptionPermittedValueLocalHome extends EJBLocalHome {

   public PropertyDescriptionPermittedValueLocal create(String guid) throws CreateException;

   /**
    * arrayIndex is the value's position among its owner's permitted values.
    */
   public PropertyDescriptionPermittedValueLocal create(String guid, String value, int arrayIndex, PropertyDescriptionStoreLocal owner)
         throws CreateException;

   public PropertyDescriptionPermittedValueLocal findByPrimaryKey(PropertyDescriptionPermittedValueKey primaryKey) throws FinderException;
}
