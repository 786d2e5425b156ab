/*
 * Local home for ExtendedDataElementDescriptionStore entities: it creates one from a GUID alone,
 * or from its full state with its parent element description and owning event definition, and
 * finds one by its key.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the ExtendedDataElementDescriptionStore EJB bean.
 */
public interface ExtendedDataElementDescriptionStoreLocalHome extends EJBLocalHome {

   /**
    * Creates an entity from its GUID alone.
    */
   public ExtendedDataElementDescriptionStoreLocal create(String guid) throws CreateException;

   /**
    * Full-state create; parent is the enclosing element description and owner is the event
    * definition it belongs to.
    */
   public ExtendedDataElementDescriptionStoreLocal create(String guid, String name, short type, byte[] defaultHexValue, int minOccurs,
         int maxOccurs, ExtendedDataElementDescriptionStoreLocal parent, EventDefinitionStoreLocal owner) throws CreateException;

   /**
    * Under the EJB contract, this throws ObjectNotFoundException, a FinderException, when no
    * entity has this key.
    */
   public ExtendedDataElementDescriptionStoreLocal findByPrimaryKey(ExtendedDataElementDescriptionStoreKey primaryKey) throws FinderException;
}
