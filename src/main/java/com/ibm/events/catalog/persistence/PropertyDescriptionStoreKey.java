package com.ibm.events.catalog.persistence;

import java.io.Serializable;

/**
 * This bean is used to create the primary key for the AbstractPropertyDescription EJB Bean
 */
public class PropertyDescriptionStoreKey implements Serializable{
   /**
    * Keep this value fixed so serialized keys stay compatible.
    */
   static final long serialVersionUID = 3206093459760846163L;

   /**
    * The public field and no-arg constructor are what a CMP key class requires.
    */
   public String guid;
   
   public PropertyDescriptionStoreKey(){}
   
   /**
    * constructor for PD store key
    * @param propertyGuid design level guid
    */
   public PropertyDescriptionStoreKey(String propertyGuid){
      guid = propertyGuid;
   }

   /**
    * @ibm-private-in-use
    */
   public void setGuid(String newGuid){
      guid = newGuid;
   }
   
   public String getGuid(){
      return guid;
   }

   /**
    * @ibm-private-in-use
    */
   public boolean equals(Object otherKey) {
      if (otherKey instanceof PropertyDescriptionStoreKey) {
          PropertyDescriptionStoreKey o = (PropertyDescriptionStoreKey) otherKey;
          // A null guid on this key throws NullPointerException here and in hashCode.
          return (guid.equals(o.guid));
      }
      return false;
   }

   /**
    * @ibm-private-in-use
    */
   public int hashCode() {
      return guid.hashCode();      
   }
}
