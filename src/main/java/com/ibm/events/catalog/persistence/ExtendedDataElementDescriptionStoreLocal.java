package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ExtendedDataElementDescriptionStore EJB bean.
 */
public interface ExtendedDataElementDescriptionStoreLocal extends EJBLocalObject {

   public String getGuid();

   public String getName();

   public short getType();

   public byte[] getDefaultHexValue();

   public int getMinOccurs();

   public int getMaxOccurs();

   public EventDefinitionStoreLocal getEventDefinition();

   public ExtendedDataElementDescriptionStoreLocal getParentExtendedDataElement();

   /** The child descriptions, in the order they were created. */
   public Collection getChildExtendedDataElements();

   /** The default values, by array index. */
   public Collection getDefaultValues();
}
