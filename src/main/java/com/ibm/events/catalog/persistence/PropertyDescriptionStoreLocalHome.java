/*
 * Local home for property descriptions: it creates one from a GUID alone, or with full state and
 * an owning event definition, and finds one by key.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the PropertyDescriptionStore EJB bean.
 */
public interface PropertyDescriptionStoreLocalHome extends EJBLocalHome {

   public PropertyDescriptionStoreLocal create(String guid) throws CreateException;

   /**
    * PropertyDescriptionStoreBean sets the owner in ejbPostCreate rather than ejbCreate, because
    * EJB relationship fields cannot be set until the entity exists.
    */
   public PropertyDescriptionStoreLocal create(String guid, String name, String path, String defaultValue, boolean required,
         String minValue, String maxValue, EventDefinitionStoreLocal owner) throws CreateException;

   public PropertyDescriptionStoreLocal findByPrimaryKey(PropertyDescriptionStoreKey primaryKey) throws FinderException;
}
