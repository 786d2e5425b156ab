/*
 * Local view through which the catalog's other beans reach an event definition: its name and
 * parent, plus its children and owned descriptions as collections.
 */
package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the EventDefinitionStore EJB bean.
 */
public interface EventDefinitionStoreLocal extends EJBLocalObject {

   public String getName();

   public String getParentName();

   public EventDefinitionStoreLocal getParent();

   public void setParent(EventDefinitionStoreLocal parent);

   public Collection getChilden();

   public Collection getExtendedDataElementDescriptions();

   public Collection getPropertyDescriptions();
}
