/*
 * Primary key of an event definition. It is compared and hashed by the name alone, so two keys
 * with equal names identify the same bean.
 */
package com.ibm.events.catalog.persistence;

import java.io.Serializable;

/**
 * The primary key of the EventDefinitionStore EJB bean: the event definition's name.
 */
public class EventDefinitionStoreKey implements Serializable {
   static final long serialVersionUID = 1L;

   public String name;

   public EventDefinitionStoreKey() {}

   public EventDefinitionStoreKey(String name) {
      this.name = name;
   }

   public boolean equals(Object otherKey) {
      if (otherKey instanceof EventDefinitionStoreKey) {
         EventDefinitionStoreKey o = (EventDefinitionStoreKey) otherKey;
         return (name.equals(o.name));
      }
      // Any object that is not an `EventDefinitionStoreKey`, including null, is unequal.
      return false;
   }

   public int hashCode() {
      return name.hashCode();
   }
}
