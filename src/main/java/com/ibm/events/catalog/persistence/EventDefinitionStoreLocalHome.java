package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the EventDefinitionStore EJB bean.
 */
public interface EventDefinitionStoreLocalHome extends EJBLocalHome {

   public EventDefinitionStoreLocal create(String name, EventDefinitionStoreLocal parent) throws CreateException;

   public EventDefinitionStoreLocal findByPrimaryKey(EventDefinitionStoreKey primaryKey) throws FinderException;

   /** The definitions whose names match the LIKE pattern, by name. */
   public Collection findByName(String name) throws FinderException;

   public Collection findWhereParentNameIsNull() throws FinderException;
}
