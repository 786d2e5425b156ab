/*
 * Container-managed entity that records which event source category an event extension name is
 * bound to, keyed by a GUID. The container implements the abstract accessors and persists their
 * values. Each ejbCreate only copies its arguments into those accessors. The lifecycle callbacks
 * are empty because the container loads and stores the fields itself.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This CMP entity bean persists the binding of an event extension to an event source category.
 */
public abstract class ExtensionToCategoryMapBean implements EntityBean {

   /**
    * Holds the context from setEntityContext until unsetEntityContext, and is null outside that
    * span.
    */
   private EntityContext myEntityCtx;

   public abstract void setGuid(String guid);

   public abstract String getGuid();

   public abstract void setCbeExtensionName(String cbeExtensionName);

   public abstract String getCbeExtensionName();

   public abstract void setEventSourceCategory(String eventSourceCategory);

   public abstract String getEventSourceCategory();

   public void setEntityContext(EntityContext ctx) {
      myEntityCtx = ctx;
   }

   public EntityContext getEntityContext() {
      return myEntityCtx;
   }

   public void unsetEntityContext() {
      myEntityCtx = null;
   }

   public ExtensionToCategoryMapKey ejbCreate(String guid) throws CreateException {
      setGuid(guid);
      // CMP ejbCreate methods return null; the container builds the key from the guid field set
      // above.
      return null;
   }

   public void ejbPostCreate(String guid) throws CreateException {
   }

   /**
    * Fills all three persisted fields; ExtensionToCategoryMapLocalHome.create, which takes the
    * same three arguments, maps to this overload.
    */
   public ExtensionToCategoryMapKey ejbCreate(String guid, String cbeExtensionName, String eventSourceCategory) throws CreateException {
      setGuid(guid);
      setCbeExtensionName(cbeExtensionName);
      setEventSourceCategory(eventSourceCategory);
      return null;
   }

   /**
    * Nothing runs after create, because the bean has no relationship fields to set.
    */
   public void ejbPostCreate(String guid, String cbeExtensionName, String eventSourceCategory) throws CreateException {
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
