package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This CMP entity bean is a dependent object in the entity bean that implements the AbstractPropertyDescription
 * It holds the array of permitted values for an enumeration
 */
public abstract class PropertyDescriptionPermittedValueBean implements EntityBean {

   /**
    * @ibm-private-in-use
    */
   private EntityContext myEntityCtx;
   private static final String COPYRIGHT = "\nIBM Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

   /**
    * @ibm-private-in-use
    */
   public abstract void setArrayIndex(int ix);
   
   public abstract int getArrayIndex();

   /**
    * Container callback to set the context
    */
   public void setEntityContext(EntityContext ctx) {
      myEntityCtx = ctx;
   }

   /**
    * @return - the context
    */
   public EntityContext getEntityContext() {
      return myEntityCtx;
   }

   /**
    * @ibm-private-in-use
    */
   public abstract void setGuid(String guid);
   
   public abstract String getGuid();

   /**
    * @ibm-private-in-use
    */
   public abstract void setPropertyDescription(PropertyDescriptionStoreLocal props);
   
   public abstract PropertyDescriptionStoreLocal getPropertyDescription();

   /**
    * @ibm-private-in-use
    */
   public abstract void setValue(String value);
   
   public abstract String getValue();

   /**
    * EJB callback to activate a bean
    */
   public void ejbActivate() {
   }

   /**
    * EJB callback to create the bean
    *
    * @return The default key
    * @throws CreateException
    */
   public PropertyDescriptionPermittedValueKey ejbCreate(String guid) throws CreateException {
      // Only the guid is set here; the value and array index keep their default values until they
      // are set separately.
      setGuid(guid);
      // For a CMP bean the container builds the primary key from the persisted fields, so null is
      // returned.
      return null;
   }

   /**
    * EJB callback to create the bean
    *
    * @param guid
    * @param value
    * @param ix
    * @param ps
    * @throws CreateException
    */
   public PropertyDescriptionPermittedValueKey ejbCreate(String guid, String value, int ix, PropertyDescriptionStoreLocal ps) throws CreateException {
      // Same field set as the one-argument create, plus value and index; the owning property
      // description is linked later.
      setGuid(guid);
      setValue(value);
      setArrayIndex(ix);
      return null;
   }

   /**
    * EJB callback to load the bean
    */
   public void ejbLoad() {
   }

   /**
    * EJB callback to passivate the bean
    */
   public void ejbPassivate() {
   }

   /**
    * EJB callback for postCreate of the bean
    *
    * @param guid
    * @throws CreateException
    */
   public void ejbPostCreate(String guid) throws CreateException {
   }

   /**
    * EJB callback for postCreate of the bean
    *
    * @param guid
    * @param value
    * @param ix
    * @param ps
    * @throws CreateException
    */
   public void ejbPostCreate(String guid, String value, int ix, PropertyDescriptionStoreLocal ps) throws CreateException {
      // The relationship is assigned here rather than in ejbCreate, because a CMP relationship
      // field can only be set once the bean has an identity.
      setPropertyDescription(ps);
   }

   /**
    * EJB callback to remove the bean
    *
    * @throws RemoveException
    */
   public void ejbRemove() throws RemoveException {
   }

   /**
    * EJB callback to store the bean
    */
   public void ejbStore() {
   }

   /**
    * Returns all the values as a string.
    */
   public String toString() {
      // 512 is only the starting capacity; the buffer grows if the guid or value is longer.
      StringBuffer sb = new StringBuffer(512);

      sb.append("guid=");
      sb.append(getGuid());
      sb.append(", value=");
      sb.append(getValue());
      sb.append(", arrayIndex=");
      sb.append(getArrayIndex());

      return sb.toString();
   }

   /**
    * EJB callback to unset the context
    */
   public void unsetEntityContext() {
      // Clear the context so the pooled instance holds no reference to it.
      myEntityCtx = null;
   }
}
