package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This CMP entity bean persists a property description of an event definition: its name, path, default
 * value, whether it is required, its value range and its permitted values.
 */
public abstract class PropertyDescriptionStoreBean implements EntityBean {

   private EntityContext myEntityCtx;

   public abstract void setGuid(String guid);

   public abstract String getGuid();

   public abstract void setName(String name);

   public abstract String getName();

   public abstract void setPath(String path);

   public abstract String getPath();

   public abstract void setDefaultValue(String defaultValue);

   public abstract String getDefaultValue();

   public abstract void setRequired(boolean required);

   public abstract boolean getRequired();

   public abstract void setMinValue(String minValue);

   public abstract String getMinValue();

   public abstract void setMaxValue(String maxValue);

   public abstract String getMaxValue();

   public abstract void setEventDefinition(EventDefinitionStoreLocal eventDefinition);

   public abstract EventDefinitionStoreLocal getEventDefinition();

   public abstract Collection getPermittedValues();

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
    * EJB callback to activate a bean
    */
   public void ejbActivate() {
   }

   /**
    * EJB callback to create the bean
    */
   public PropertyDescriptionStoreKey ejbCreate(String guid) throws CreateException {
      setGuid(guid);
      return null;
   }

   /**
    * EJB callback to create the bean with the state of a property description
    */
   public PropertyDescriptionStoreKey ejbCreate(String guid, String name, String path, String defaultValue, boolean required,
         String minValue, String maxValue, EventDefinitionStoreLocal owner) throws CreateException {
      setGuid(guid);
      setName(name);
      setPath(path);
      setDefaultValue(defaultValue);
      setRequired(required);
      setMinValue(minValue);
      setMaxValue(maxValue);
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
    */
   public void ejbPostCreate(String guid) throws CreateException {
   }

   /**
    * EJB callback for postCreate of the bean: sets the owning event definition
    */
   public void ejbPostCreate(String guid, String name, String path, String defaultValue, boolean required,
         String minValue, String maxValue, EventDefinitionStoreLocal owner) throws CreateException {
      setEventDefinition(owner);
   }

   /**
    * EJB callback to remove the bean
    */
   public void ejbRemove() throws RemoveException {
   }

   /**
    * EJB callback to store the bean
    */
   public void ejbStore() {
   }

   /**
    * EJB callback to unset the context
    */
   public void unsetEntityContext() {
      myEntityCtx = null;
   }
}
