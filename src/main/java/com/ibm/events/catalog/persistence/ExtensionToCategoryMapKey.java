/*
 * Primary key wrapping a binding's GUID; two keys are equal exactly when their GUID strings are
 * equal.
 */
package com.ibm.events.catalog.persistence;

import java.io.Serializable;

/**
 * The primary key of the ExtensionToCategoryMap EJB bean: the binding's GUID.
 */
public class ExtensionToCategoryMapKey implements Serializable {
   /**
    * Fixed, so that serialized keys stay readable after the class is recompiled.
    */
   static final long serialVersionUID = 1L;

   public String guid;

   /**
    * The public no-argument constructor and the public guid field let the container build and fill
    * keys.
    */
   public ExtensionToCategoryMapKey() {}

   public ExtensionToCategoryMapKey(String guid) {
      this.guid = guid;
   }

   public boolean equals(Object otherKey) {
      if (otherKey instanceof ExtensionToCategoryMapKey) {
         ExtensionToCategoryMapKey o = (ExtensionToCategoryMapKey) otherKey;
         return (guid.equals(o.guid));
      }
      return false;
   }

   public int hashCode() {
      return guid.hashCode();
   }
}
