package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This CMP entity bean persists an event definition of the catalog: its name, its parent definition,
 * its children and the extended data element and property descriptions it owns.
 */
public abstract class EventDefinitionStoreBean implements EntityBean {

   private EntityContext myEntityCtx;

   public abstract void setName(String name);

   public abstract String getName();

   /** The name of the parent definition (the column of the parent relationship). */
   public abstract String getParentName();

   public abstract void setParent(EventDefinitionStoreLocal parent);

   public abstract EventDefinitionStoreLocal getParent();

   public abstract Collection getChilden();

   public abstract Collection getExtendedDataElementDescriptions();

   public abstract Collection getPropertyDescriptions();

   public void setEntityContext(EntityContext ctx) {
      myEntityCtx = ctx;
   }

   public EntityContext getEntityContext() {
      return myEntityCtx;
   }

   public void unsetEntityContext() {
      myEntityCtx = null;
   }

   public EventDefinitionStoreKey ejbCreate(String name) throws CreateException {
      setName(name);
      return null;
   }

   public void ejbPostCreate(String name) throws CreateException {
   }

   public EventDefinitionStoreKey ejbCreate(String name, EventDefinitionStoreLocal parent) throws CreateException {
      setName(name);
      return null;
   }

   public void ejbPostCreate(String name, EventDefinitionStoreLocal parent) throws CreateException {
      setParent(parent);
   }

   public void ejbActivate() {
   }

   public void ejbLoad() {
   }

   public void ejbPassivate() {
   }

   public void ejbRemove() throws RemoveException {
   }

   public void ejbStore() {
   }
}
