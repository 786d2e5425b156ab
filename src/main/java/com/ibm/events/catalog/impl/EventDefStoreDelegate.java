package com.ibm.events.catalog.impl;

import com.ibm.events.EventsException;
import com.ibm.events.catalog.CatalogException;
import com.ibm.events.catalog.EventDefinition;
import com.ibm.events.catalog.ExtendedDataElementDescription;
import com.ibm.events.catalog.PropertyDescription;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocal;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocalHome;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal;
import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueLocal;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreLocal;
import com.ibm.events.catalog.util.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Encapsulates the logic of the event catalog on the event definition store beans: finding, converting,
 * adding, replacing and removing event definitions in their inheritance hierarchy. The beans are created
 * and removed through {@link BeanBuilder}.
 */
final class EventDefStoreDelegate {

  private static final String CLASS_NAME = EventDefStoreDelegate.class.getName();

  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

  private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiCatalogMessages");

  private static final String BUNDLE = "com.ibm.events.messages.CeiCatalogMessages";

  private final BeanBuilder beanBuilder = new BeanBuilder();

  /**
   * Represent the local home interface of the event definition store bean, looked up on first use.
   */
  private EventDefinitionStoreLocalHome eventDefinitionStoreLocalHome = null;

  EventDefStoreDelegate() {
  }

  private EventDefinitionStoreLocalHome getHome() throws CatalogException {
    if (eventDefinitionStoreLocalHome == null) {
      eventDefinitionStoreLocalHome = JndiLookup.getEventDefinitionStoreLocalHome();
    }
    return eventDefinitionStoreLocalHome;
  }

  /**
   * Find the event definition store bean of an event definition.
   * 
   * @param name The name of the event definition.
   * @param mustExist Whether a missing event definition is an error.
   * @return The bean instance, or null if there is none and it need not exist.
   * @throws CatalogException If it must exist and does not, or the finder fails.
   */
  EventDefinitionStoreLocal getEventDefinitionStore(String name, boolean mustExist) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "getEventDefinitionStore", new Object[] { name, Boolean.valueOf(mustExist) });
    }
    EventDefinitionStoreLocal result = null;
    try {
      result = getHome().findByPrimaryKey(new EventDefinitionStoreKey(name));
    } catch (ObjectNotFoundException e) {
      if (mustExist) {
        Object[] parms = { name };
        msgLogger.logp(Level.SEVERE, CLASS_NAME, "getEventDefinitionStore", "CEICA0040", parms);
        throw new CatalogException("CEICA0040", BUNDLE, parms, e);
      }
    } catch (FinderException e) {
      throw finderFailed("getEventDefinitionStore", "findByPrimaryKey", e);
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "getEventDefinitionStore", result);
    }
    return result;
  }

  /**
   * @return The event definition store bean of the definition that has no parent, or null if the catalog
   *         is empty.
   */
  EventDefinitionStoreLocal getRootEventDefinitionStore() throws CatalogException {
    Collection roots = null;
    try {
      roots = getHome().findWhereParentNameIsNull();
    } catch (FinderException e) {
      throw finderFailed("getRootEventDefinitionStore", "findWhereParentNameIsNull", e);
    }
    Iterator it = roots.iterator();
    return it.hasNext() ? (EventDefinitionStoreLocal) it.next() : null;
  }

  /**
   * Map an event definition store bean to an event definition: its extended data element descriptions
   * (the top-level ones, each with its default values and children) and, if asked, its property
   * descriptions with their permitted values.
   */
  EventDefinition toEventDefinition(EventDefinitionStoreLocal store, boolean includeProperties) {
    EventDefinition definition = new EventDefinition();
    definition.setName(store.getName());
    definition.setParent(store.getParentName());
    List descriptions = new ArrayList();
    for (Iterator it = store.getExtendedDataElementDescriptions().iterator(); it.hasNext();) {
      ExtendedDataElementDescriptionStoreLocal description = (ExtendedDataElementDescriptionStoreLocal) it.next();
      if (description.getParentExtendedDataElement() == null) {
        descriptions.add(toExtendedDataElementDescription(description));
      }
    }
    definition.setExtendedDataElementDescriptions((ExtendedDataElementDescription[]) descriptions
        .toArray(new ExtendedDataElementDescription[descriptions.size()]));
    if (includeProperties) {
      List properties = new ArrayList();
      for (Iterator it = store.getPropertyDescriptions().iterator(); it.hasNext();) {
        PropertyDescriptionStoreLocal propertyStore = (PropertyDescriptionStoreLocal) it.next();
        PropertyDescription property = new PropertyDescription();
        property.setName(propertyStore.getName());
        property.setPath(propertyStore.getPath());
        property.setDefaultValue(propertyStore.getDefaultValue());
        property.setRequired(propertyStore.getRequired());
        property.setMinValue(propertyStore.getMinValue());
        property.setMaxValue(propertyStore.getMaxValue());
        Collection values = propertyStore.getPermittedValues();
        String[] permittedValues = new String[values.size()];
        for (Iterator valuesIt = values.iterator(); valuesIt.hasNext();) {
          PropertyDescriptionPermittedValueLocal value = (PropertyDescriptionPermittedValueLocal) valuesIt.next();
          permittedValues[value.getArrayIndex()] = value.getValue();
        }
        property.setPermittedValues(permittedValues);
        properties.add(property);
      }
      definition.setPropertyDescriptions((PropertyDescription[]) properties.toArray(new PropertyDescription[properties
          .size()]));
    }
    return definition;
  }

  /**
   * Map an extended data element description store bean, with its default values (by array index) and
   * its children, to an extended data element description.
   */
  private ExtendedDataElementDescription toExtendedDataElementDescription(ExtendedDataElementDescriptionStoreLocal store) {
    ExtendedDataElementDescription description = new ExtendedDataElementDescription();
    description.setName(store.getName());
    description.setType(store.getType());
    description.setDefaultHexValue(store.getDefaultHexValue());
    description.setMinOccurs(store.getMinOccurs());
    description.setMaxOccurs(store.getMaxOccurs());
    Collection values = store.getDefaultValues();
    String[] defaultValues = new String[values.size()];
    for (Iterator it = values.iterator(); it.hasNext();) {
      ExtendedDataElementDescriptionDefaultValueLocal value = (ExtendedDataElementDescriptionDefaultValueLocal) it.next();
      defaultValues[value.getArrayIndex()] = value.getValue();
    }
    description.setDefaultValues(defaultValues);
    List children = new ArrayList();
    for (Iterator it = store.getChildExtendedDataElements().iterator(); it.hasNext();) {
      children.add(toExtendedDataElementDescription((ExtendedDataElementDescriptionStoreLocal) it.next()));
    }
    description.setChildren((ExtendedDataElementDescription[]) children.toArray(new ExtendedDataElementDescription[children
        .size()]));
    return description;
  }

  EventDefinition[] toEventDefinitions(Collection stores, boolean includeProperties) {
    List list = new ArrayList(stores.size());
    for (Iterator it = stores.iterator(); it.hasNext();) {
      list.add(toEventDefinition((EventDefinitionStoreLocal) it.next(), includeProperties));
    }
    return (EventDefinition[]) list.toArray(new EventDefinition[list.size()]);
  }

  /**
   * Add the event definitions of the children and of all their descendants to the list, depth first.
   */
  void addChildrenToList(Collection children, List list, boolean includeProperties) {
    for (Iterator it = children.iterator(); it.hasNext();) {
      EventDefinitionStoreLocal child = (EventDefinitionStoreLocal) it.next();
      list.add(toEventDefinition(child, includeProperties));
      addChildrenToList(child.getChilden(), list, includeProperties);
    }
  }

  /**
   * @param pattern An SQL LIKE pattern of event definition names.
   * @return The event definitions whose names match, by name.
   */
  EventDefinition[] getEventDefinitions(String pattern, boolean includeProperties) throws CatalogException {
    try {
      return toEventDefinitions(getHome().findByName(pattern), includeProperties);
    } catch (FinderException e) {
      throw finderFailed("getEventDefinitions", "findByName", e);
    }
  }

  /**
   * Add an event definition under its parent, which must exist. An existing definition of that name is
   * an error unless it is replaced: its descriptions by those of the definition, its parent by the new one.
   */
  void addEventDefinition(EventDefinition definition, boolean replace) throws EventsException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "addEventDefinition", new Object[] { definition, Boolean.valueOf(replace) });
    }
    String name = definition.getName();
    Utilities.validateName("EventDefinition", name, "name");
    EventDefinitionStoreLocal parent = null;
    if (definition.getParent() != null) {
      Utilities.validateName("EventDefinition", definition.getParent(), "parent");
      parent = getEventDefinitionStore(definition.getParent(), false);
      if (parent == null) {
        Object[] parms = { definition.getParent(), name };
        msgLogger.logp(Level.SEVERE, CLASS_NAME, "addEventDefinition", "CEICA0043", parms);
        throw new CatalogException("CEICA0043", BUNDLE, parms);
      }
    }
    EventDefinitionStoreLocal existing = getEventDefinitionStore(name, false);
    if (existing == null) {
      beanBuilder.createEventDefinitionStoreLocalBean(definition, parent);
    } else if (replace) {
      beanBuilder.refreshBeanInstance(definition, existing);
      existing.setParent(parent);
    } else {
      Object[] parms = { name };
      msgLogger.logp(Level.SEVERE, CLASS_NAME, "addEventDefinition", "CEICA0041", parms);
      throw new CatalogException("CEICA0041", BUNDLE, parms);
    }
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "addEventDefinition");
    }
  }

  /**
   * Remove an event definition that has no children; its descriptions go with it.
   */
  void removeEventDefinition(String name) throws EventsException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "removeEventDefinition", name);
    }
    EventDefinitionStoreLocal store = getEventDefinitionStore(name, true);
    if (!store.getChilden().isEmpty()) {
      Object[] parms = { name };
      msgLogger.logp(Level.SEVERE, CLASS_NAME, "removeEventDefinition", "CEICA0042", parms);
      throw new CatalogException("CEICA0042", BUNDLE, parms);
    }
    beanBuilder.removeBeanInstance(store);
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "removeEventDefinition");
    }
  }

  /**
   * Release the local home.
   */
  void close() {
    eventDefinitionStoreLocalHome = null;
  }

  private CatalogException finderFailed(String method, String finder, FinderException e) {
    Object[] parms = { finder, EventDefinitionStoreLocal.class.getName() };
    msgLogger.logp(Level.SEVERE, CLASS_NAME, method, "CEICA0039", parms);
    msgLogger.throwing(CLASS_NAME, method, e);
    return new CatalogException("CEICA0039", BUNDLE, parms, e);
  }
}
