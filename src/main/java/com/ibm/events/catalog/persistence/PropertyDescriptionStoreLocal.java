package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the PropertyDescriptionStore EJB bean.
 */
public interface PropertyDescriptionStoreLocal extends EJBLocalObject {

   public String getGuid();

   public String getName();

   public String getPath();

   public String getDefaultValue();

   public boolean getRequired();

   public String getMinValue();

   public String getMaxValue();

   public EventDefinitionStoreLocal getEventDefinition();

   /** The permitted values, by array index. */
   public Collection getPermittedValues();
}
