/*
 * Primary key wrapping a permitted value's GUID; equality and hash depend only on that string.
 */
package com.ibm.events.catalog.persistence;

import java.io.Serializable;

/**
 * The primary key of the PropertyDescriptionPermittedValue EJB bean: the permitted value's GUID.
 */
public class PropertyDescriptionPermittedValueKey implements Serializable {
   /**
    * Fixed, so that serialized keys stay readable after the class is recompiled.
    */
   static final long serialVersionUID = 1L;

   public String guid;

   /**
    * The container needs the public no-argument constructor and the public guid field to build
    * keys.
    */
   public PropertyDescriptionPermittedValueKey() {}

   public PropertyDescriptionPermittedValueKey(String guid) {
      this.guid = guid;
   }

   public boolean equals(Object otherKey) {
      if (otherKey instanceof PropertyDescriptionPermittedValueKey) {
         PropertyDescriptionPermittedValueKey o = (PropertyDescriptionPermittedValueKey) otherKey;
         return (guid.equals(o.guid));
      }
      return false;
   }

   public int hashCode() {
      return guid.hashCode();
   }
}
