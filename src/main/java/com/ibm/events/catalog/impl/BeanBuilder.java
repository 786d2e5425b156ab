package com.ibm.events.catalog.impl;

import com.ibm.events.catalog.CatalogException;
import com.ibm.events.catalog.EventDefinition;
import com.ibm.events.catalog.ExtendedDataElementDescription;
import com.ibm.events.catalog.PropertyDescription;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocal;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocalHome;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocal;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocalHome;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocal;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocalHome;
import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueLocal;
import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueLocalHome;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreLocal;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreLocalHome;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

import org.eclipse.hyades.logging.core.Guid;

/**
 * Encapsulates the logic for creating, removing, and refreshing the local bean instances that persist
 * event definitions and their extended data element descriptions and property descriptions. The local
 * home lookups are delegated to {@link JndiLookup}. Most of the methods exposed by this class throw
 * {@link CatalogException} when an operation on an EJB local home interface fails.
 */
final class BeanBuilder {

  /**
   * Contain the copyright notice.
   */
  private static final String COPYRIGHT = "\nConfidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Software Ltd. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

  /**
   * Contain the name of the Java class that this class logs activity on behalf of.
   */
  private static final String CLASS_NAME = BeanBuilder.class.getName();

  /**
   * Represent the trace logger.
   */
  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

  /**
   * Represent the message logger, backed by the catalog message resource bundle.
   * 
   * @see #trcLogger
   */
  private static final Logger msgLogger = Logger.getLogger(CLASS_NAME,
      "com.ibm.events.messages.CeiCatalogMessages");

  /**
   * Represent the local home interface of the event definition store bean, looked up on first use.
   * 
   * @see JndiLookup#getEventDefinitionStoreLocalHome()
   */
  private EventDefinitionStoreLocalHome eventDefinitionStoreLocalHome = null;

  /**
   * Represent the local home interface of the extended data element description default value bean,
   * looked up on first use.
   * 
   * @see JndiLookup#getExtendedDataElementDescriptionDefaultValueLocalHome()
   */
  private ExtendedDataElementDescriptionDefaultValueLocalHome extendedDataElementDescriptionDefaultValueLocalHome = null;

  /**
   * Represent the local home interface of the extended data element description store bean, looked up on
   * first use.
   * 
   * @see JndiLookup#getExtendedDataElementDescriptionStoreLocalHome()
   */
  private ExtendedDataElementDescriptionStoreLocalHome extendedDataElementDescriptionStoreLocalHome = null;

  /**
   * Represent the local home interface of the property description permitted value bean, looked up on
   * first use.
   * 
   * @see JndiLookup#getPropertyDescriptionPermittedValueLocalHome()
   */
  private PropertyDescriptionPermittedValueLocalHome propertyDescriptionPermittedValueLocalHome = null;

  /**
   * Represent the local home interface of the property description store bean, looked up on first use.
   * 
   * @see JndiLookup#getPropertyDescriptionStoreLocalHome()
   */
  private PropertyDescriptionStoreLocalHome propertyDescriptionStoreLocalHome = null;

  /**
   * Construct a BeanBuilder instance.
   */
  protected BeanBuilder() {
  }

  /**
   * Create a new event definition store EJB Local bean instance based on a specified event definition.
   * 
   * @param definition
   *          (required) - The event definition whose state must be mapped to the new entity bean instance.
   * 
   * @param parentInstance
   *          (optional) - The event definition store local bean instance that is the inheritance-based
   *          parent of the new event definition store local bean instance.
   * 
   * @return The created event definition store local bean instance which mirrors the persistent properties
   *         of the specified event definition.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>CreateException</code> exception that is thrown when the create
   *           operation on the bean instance's EJB local home interface fails.
   * 
   * @see JndiLookup#getEventDefinitionStoreLocalHome()
   * @see #refreshBeanInstance(EventDefinition, EventDefinitionStoreLocal)
   * @see #removeBeanInstance(EJBLocalObject)
   */
  protected EventDefinitionStoreLocal createEventDefinitionStoreLocalBean(EventDefinition definition,
      EventDefinitionStoreLocal parentInstance) throws CatalogException {
    // The parameter array is built only when FINER is enabled, so tracing costs nothing when it is
    // off.
    if (trcLogger.isLoggable(Level.FINER)) {
      Object[] parms = { definition, parentInstance };
      trcLogger.entering(CLASS_NAME, "createEventDefinitionStoreLocalBean", parms);
    }

    // Obtain a null-initialized local reference to an event definition store type bean.
    EventDefinitionStoreLocal instance = null;

    // The home is looked up once per BeanBuilder and reused by later calls. If the lookup throws,
    // the field stays null and the next call tries again.
    if (eventDefinitionStoreLocalHome == null) {
      eventDefinitionStoreLocalHome = JndiLookup.getEventDefinitionStoreLocalHome();
    }

    try {
      // The event definition bean is created first, because it is the owner passed to every
      // description bean created below. If this call fails, this method has created nothing yet.
      instance = eventDefinitionStoreLocalHome.create(definition.getName(), parentInstance);

    } catch (CreateException e) {
      // Only the bean interface name goes into the CEICA0037 message, and every create method uses
      // the same message. The definition name and parent appear only in the FINE trace below.
      Object[] parms = { EventDefinitionStoreLocal.class.getName() };

      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger
            .logp(Level.FINE, CLASS_NAME, "createEventDefinitionStoreLocalBean",
                "CreateException was thrown by the create method on the "
                    + "EventDefinitionStore local home for event definition name " + definition.getName()
                    + " and " + (null != parentInstance ? "parented by the instance whose " + "name is "
                        + parentInstance.getName() : "with null parent") + ".", e);
      }

      // The SEVERE message is logged before the throw, so the failure is recorded even if a caller
      // catches and handles the CatalogException.
      msgLogger.logp(Level.SEVERE, CLASS_NAME, "createEventDefinitionStoreLocalBean", "CEICA0037", parms);
      msgLogger.throwing(CLASS_NAME, "createEventDefinitionStoreLocalBean", e);
      throw new CatalogException("CEICA0037", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
    }

    /*
     * Create the extended data element description store beans owned by the new instance.
     */
    createExtendedDataElementDescriptionStoreLocalBeans(definition.getExtendedDataElementDescriptions(),
        instance, null);

    /*
     * Create the property description store beans owned by the new instance.
     */
    createPropertyDescriptionStoreLocalBeans(definition.getPropertyDescriptions(), instance);

    // The created instance is traced on exit, after all of its descriptions have been created, so
    // a trace entry here means the whole tree was built.
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "createEventDefinitionStoreLocalBean", instance);
    }

    return instance;
  }

  /**
   * Create a collection of new extended data element description default value EJB Local bean instances
   * which correspond to the values in the specified <code>String[]</code> array.
   * 
   * @param values
   *          (required) - The <code>String[]</code> array of default values of the extended data element
   *          description.
   * 
   * @param beanOwner
   *          (required) - The extended data element description store local bean that is the owner of the
   *          new collection of bean instances.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>CreateException</code> exception that is thrown when the create
   *           operation on the bean instance's EJB local home interface fails.
   * 
   * @see JndiLookup#getExtendedDataElementDescriptionDefaultValueLocalHome()
   * @see #createExtendedDataElementDescriptionStoreLocalBeans(ExtendedDataElementDescription[],
   *      EventDefinitionStoreLocal, ExtendedDataElementDescriptionStoreLocal)
   * @see #createPropertyDescriptionPermittedValueLocalBeans(String[], PropertyDescriptionStoreLocal)
   */
  protected void createExtendedDataElementDescriptionDefaultValueLocalBeans(String[] values,
      ExtendedDataElementDescriptionStoreLocal beanOwner) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      // values must be non-null, because the loop reads values.length even when tracing is off. An
      // empty array creates no beans.
      Object[] parms = { Arrays.asList(values), beanOwner };
      trcLogger.entering(CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans", parms);
    }

    if (extendedDataElementDescriptionDefaultValueLocalHome == null) {
      extendedDataElementDescriptionDefaultValueLocalHome = JndiLookup
          .getExtendedDataElementDescriptionDefaultValueLocalHome();
    }

    // Loop through the default values to map the persistent properties of each to a new
    // ExtendedDataElementDescriptionDefaultValue EJB local bean instance.
    for (int i = 0; i < values.length; i++) {
      String value = values[i];
      // The GUID is generated in a privileged block.
      final String guid = (String) AccessController.doPrivileged(new PrivilegedAction() {
        public Object run() {
          // A new GUID is generated on each iteration and used as the key of the default value
          // bean, so duplicate values in the array still produce separate beans.
          return new Guid().toString();
        }
      });

      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST, CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans",
            "Calling create on the ExtendedDataElementDescriptionDefaultValue local "
                + "home for value " + value + " and array index " + i + " and guid " + guid + ".");
      }

      try {
        // The array index is passed with each value, so every default value bean is created with
        // its position in the array. Reordering the array changes the positions that are stored.
        extendedDataElementDescriptionDefaultValueLocalHome.create(guid, value, i, beanOwner);

      } catch (CreateException e) {
        Object[] parms = { ExtendedDataElementDescriptionDefaultValueLocal.class.getName() };

        if (trcLogger.isLoggable(Level.FINE)) {
          trcLogger
              .logp(Level.FINE, CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans",
                  "CreateException was thrown by the create method on the "
                      + "ExtendedDataElementDescriptionDefaultValue local home for value "
                      + value + " and array index " + i + ".", e);
        }

        msgLogger.logp(Level.SEVERE, CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans",
            "CEICA0037", parms);
        msgLogger.throwing(CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans", e);
        // Beans already created for earlier indices in this call are not removed here before the
        // exception propagates.
        throw new CatalogException("CEICA0037", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
      }
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "createExtendedDataElementDescriptionDefaultValueLocalBeans");
    }
  }

  /**
   * Create new extended data element description store EJB Local bean instances, together with their
   * default values and children, owned by a specified event definition store local bean instance.
   * 
   * @param descriptions
   *          (required) - The extended data element descriptions whose state must be represented by the
   *          corresponding bean instances.
   * 
   * @param defStoreOwner
   *          (required) - The event definition store local bean instance that owns all of the new bean
   *          instances created by this method.
   * 
   * @param extStoreParent
   *          (optional) - The extended data element description store local bean instance that is the
   *          parent of the new bean instances; null for top-level descriptions.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>CreateException</code> exception that is thrown when the create
   *           operation on the bean instance's EJB local home interface fails.
   * 
   * @see JndiLookup#getExtendedDataElementDescriptionStoreLocalHome()
   * @see #createExtendedDataElementDescriptionDefaultValueLocalBeans(String[],
   *      ExtendedDataElementDescriptionStoreLocal)
   * @see #createPropertyDescriptionPermittedValueLocalBeans(String[], PropertyDescriptionStoreLocal)
   * @see #createPropertyDescriptionStoreLocalBeans(PropertyDescription[], EventDefinitionStoreLocal)
   * @see #refreshBeanInstance(EventDefinition, EventDefinitionStoreLocal)
   * @see #removeBeanInstance(EJBLocalObject)
   */
  protected void createExtendedDataElementDescriptionStoreLocalBeans(
      ExtendedDataElementDescription[] descriptions, EventDefinitionStoreLocal defStoreOwner,
      ExtendedDataElementDescriptionStoreLocal extStoreParent) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      // A null descriptions array fails with a NullPointerException here when FINER is on, and in
      // the loop otherwise. An empty array creates nothing, but the home is still looked up.
      Object[] parms = { Arrays.asList(descriptions), defStoreOwner, extStoreParent };
      trcLogger.entering(CLASS_NAME, "createExtendedDataElementDescriptionStoreLocalBeans", parms);
    }

    // Obtain a null-initialized local reference to an extended data element description store type bean.
    ExtendedDataElementDescriptionStoreLocal extDataElementDescStore = null;

    // defStoreOwner is passed unchanged at every level of the recursion, so nested descriptions
    // belong directly to the event definition as well as to their parent description.
    // extStoreParent is null only for the top level.
    if (extendedDataElementDescriptionStoreLocalHome == null) {
      extendedDataElementDescriptionStoreLocalHome = JndiLookup.getExtendedDataElementDescriptionStoreLocalHome();
    }

    // The tree is built depth first in pre-order: a description, then its default values, then all
    // of its children, then its next sibling. Recursion depth equals the nesting depth of the
    // descriptions. The recursive call dereferences getChildren(), so a leaf must return an empty
    // array, not null.
    for (int i = 0; i < descriptions.length; i++) {
      ExtendedDataElementDescription description = descriptions[i];
      // A fresh GUID is generated for every description, so two descriptions with the same name
      // under one event definition still get distinct keys.
      String guid = new Guid().toString();

      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST, CLASS_NAME, "createExtendedDataElementDescriptionStoreLocalBeans",
            "Calling create on the ExtendedDataElementDescriptionStore local home for "
                + "extended data element description " + description + " and guid " + guid + ".");
      }

      try {
        // The type is narrowed to short before it is stored. If getType() returns a wider type,
        // values outside -32768..32767 wrap rather than fail; for example 32768 becomes -32768 and
        // 70000 becomes 4464.
        extDataElementDescStore = extendedDataElementDescriptionStoreLocalHome.create(guid, description
            .getName(), (short) description.getType(), description.getDefaultHexValue(), description
            .getMinOccurs(), description.getMaxOccurs(), extStoreParent, defStoreOwner);

      } catch (CreateException e) {
        Object[] parms = { ExtendedDataElementDescriptionStoreLocal.class.getName() };

        if (trcLogger.isLoggable(Level.FINE)) {
          trcLogger.logp(Level.FINE, CLASS_NAME, "createExtendedDataElementDescriptionStoreLocalBeans",
              "CreateException was thrown by the create method on the "
                  + "ExtendedDataElementDescriptionStore local home for extended "
                  + "data element description name " + description.getName() + ".", e);
        }

        msgLogger.logp(Level.SEVERE, CLASS_NAME, "createExtendedDataElementDescriptionStoreLocalBeans",
            "CEICA0037", parms);
        msgLogger.throwing(CLASS_NAME, "toExtendedDataElementDescriptionStoreLocalBeans", e);
        throw new CatalogException("CEICA0037", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
      }

      // Each description's default values are created right after its own store bean, because that
      // bean is their owner and must exist first. getDefaultValues() must return a non-null array,
      // empty when there are none.
      createExtendedDataElementDescriptionDefaultValueLocalBeans(description.getDefaultValues(),
          extDataElementDescStore);

      // Recurse into the children, parented by the bean instance just created.
      createExtendedDataElementDescriptionStoreLocalBeans(description.getChildren(), defStoreOwner,
          extDataElementDescStore);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "createExtendedDataElementDescriptionStoreLocalBeans");
    }
  }

  /**
   * Create a collection of new property description permitted value EJB Local bean instances which
   * correspond to the values in the specified <code>String[]</code> array.
   * 
   * @param values
   *          (required) - The <code>String[]</code> array of permitted values of the property
   *          description.
   * 
   * @param beanOwner
   *          (required) - The property description store local bean that is the owner of the new
   *          collection of <code>PropertyDescriptionPermittedValue</code> bean instances.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>CreateException</code> exception that is thrown when the create
   *           operation on the bean instance's EJB local home interface fails.
   * 
   * @see JndiLookup#getPropertyDescriptionPermittedValueLocalHome()
   * @see #createExtendedDataElementDescriptionDefaultValueLocalBeans(String[],
   *      ExtendedDataElementDescriptionStoreLocal)
   * @see #createExtendedDataElementDescriptionStoreLocalBeans(ExtendedDataElementDescription[],
   *      EventDefinitionStoreLocal, ExtendedDataElementDescriptionStoreLocal)
   */
  protected void createPropertyDescriptionPermittedValueLocalBeans(String[] values,
      PropertyDescriptionStoreLocal beanOwner) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      Object[] parms = { Arrays.asList(values), beanOwner };
      trcLogger.entering(CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans", parms);
    }

    if (propertyDescriptionPermittedValueLocalHome == null) {
      propertyDescriptionPermittedValueLocalHome = JndiLookup.getPropertyDescriptionPermittedValueLocalHome();
    }

    // Loop through the permitted values to map the persistent properties of each to a new
    // PropertyDescriptionPermittedValue bean instance.
    for (int i = 0; i < values.length; i++) {
      String value = values[i];
      // A new GUID is generated for each permitted value and used as the key of its bean.
      String guid = new Guid().toString();

      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST, CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans",
            "Calling create on the PropertyDescriptionPermittedValue local home "
                + "for value " + value + " and array index " + i + " and guid " + guid + ".");
      }

      try {
        // As with the default values, the index i is passed so each permitted value bean is
        // created with its array position. Duplicate values are allowed, since each gets its own
        // GUID.
        propertyDescriptionPermittedValueLocalHome.create(guid, value, i, beanOwner);

      } catch (CreateException e) {
        Object[] parms = { PropertyDescriptionPermittedValueLocal.class.getName() };

        if (trcLogger.isLoggable(Level.FINE)) {
          trcLogger.logp(Level.FINE, CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans",
              "CreateException was thrown by the create method on the "
                  + "PropertyDescriptionPermittedValue local home "
                  + "for value " + value + " and array index " + i + ".", e);
        }

        msgLogger.logp(Level.SEVERE, CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans",
            "CEICA0037", parms);
        msgLogger.throwing(CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans", e);
        throw new CatalogException("CEICA0037", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
      }
    }

    // Reached only when every value was created. The first failure throws and skips any remaining
    // values.
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "createPropertyDescriptionPermittedValueLocalBeans");
    }
  }

  /**
   * Create a collection of new property description store EJB Local bean instances owned by a specified
   * event definition store local bean instance.
   * 
   * @param descriptions
   *          (required) - The property descriptions whose state must be represented by the corresponding
   *          bean instances.
   * 
   * @param beanOwner
   *          (required) - The event definition store local bean that is the owner of the new collection of
   *          bean instances.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>CreateException</code> exception that is thrown when the create
   *           operation on the bean instance's EJB local home interface fails.
   * 
   * @see JndiLookup#getPropertyDescriptionStoreLocalHome()
   * @see #createPropertyDescriptionPermittedValueLocalBeans(String[], PropertyDescriptionStoreLocal)
   * @see #refreshBeanInstance(EventDefinition, EventDefinitionStoreLocal)
   * @see #removeBeanInstance(EJBLocalObject)
   */
  protected void createPropertyDescriptionStoreLocalBeans(PropertyDescription[] descriptions,
      EventDefinitionStoreLocal beanOwner) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      // A null descriptions array fails with a NullPointerException, whether or not tracing is on.
      // An empty array creates nothing.
      Object[] parms = { Arrays.asList(descriptions), beanOwner };
      trcLogger.entering(CLASS_NAME, "createPropertyDescriptionStoreLocalBeans", parms);
    }

    // Obtain a null-initialized local reference to a property store type bean.
    PropertyDescriptionStoreLocal propertyDescription = null;

    if (propertyDescriptionStoreLocalHome == null) {
      propertyDescriptionStoreLocalHome = JndiLookup.getPropertyDescriptionStoreLocalHome();
    }

    for (int i = 0; i < descriptions.length; i++) {
      PropertyDescription description = descriptions[i];
      String guid = new Guid().toString();

      if (trcLogger.isLoggable(Level.FINEST)) {
        trcLogger.logp(Level.FINEST, CLASS_NAME, "createPropertyDescriptionStoreLocalBeans",
            "Calling create on the PropertyDescriptionStore local home "
                + "for property description " + description + " and guid " + guid + ".");
      }

      try {
        // The bean is created before its permitted values, because it is passed to them as their
        // owner. getPermittedValues() must return a non-null array, empty when there are none.
        propertyDescription = propertyDescriptionStoreLocalHome.create(guid, description.getName(),
            description.getPath(), description.getDefaultValue(), description.isRequired(),
            description.getMinValue(), description.getMaxValue(), beanOwner);

      } catch (CreateException e) {
        Object[] parms = { PropertyDescriptionStoreLocal.class.getName() };

        if (trcLogger.isLoggable(Level.FINE)) {
          trcLogger.logp(Level.FINE, CLASS_NAME, "createPropertyDescriptionStoreLocalBeans",
              "CreateException was thrown by the create method on the "
                  + "PropertyDescriptionStore local home for property description name "
                  + description.getName() + " and path " + description.getPath() + ".", e);
        }

        msgLogger.logp(Level.SEVERE, CLASS_NAME, "createPropertyDescriptionStoreLocalBeans", "CEICA0037",
            parms);
        msgLogger.throwing(CLASS_NAME, "createBeanInstance(PropertyDescription, EventDefinitionStoreLocal)",
            e);
        throw new CatalogException("CEICA0037", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
      }

      // The permitted values are owned by the PropertyDescriptionStore local bean instance that was just
      // created.
      createPropertyDescriptionPermittedValueLocalBeans(description.getPermittedValues(), propertyDescription);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "createPropertyDescriptionStoreLocalBeans");
    }
  }

  /**
   * Refresh an existing event definition store EJB local bean instance with the persistent state of a
   * specified event definition.
   * 
   * @param definition
   *          (required) - The event definition whose state must be represented by the specified entity
   *          bean instance.
   * 
   * @param instance
   *          (required) - The event definition store bean instance whose extended data element
   *          descriptions and property descriptions are replaced with those of the specified event
   *          definition.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>RemoveException</code> exception thrown when removing an existing
   *           bean instance fails, or the <code>CreateException</code> exception thrown when creating a
   *           new bean instance fails.
   * 
   * @see #createEventDefinitionStoreLocalBean(EventDefinition, EventDefinitionStoreLocal)
   * @see #removeBeanInstance(EJBLocalObject)
   */
  protected void refreshBeanInstance(EventDefinition definition, EventDefinitionStoreLocal instance)
      throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      Object[] parms = { definition, instance };
      trcLogger.entering(CLASS_NAME, "refreshBeanInstance", parms);
    }

    /*
     * Remove the existing extended data element description and property description bean instances.
     * The relationships are copied into lists first so that removal does not modify the collections being
     * iterated.
     */
    ArrayList list = new ArrayList(instance.getExtendedDataElementDescriptions());
    // Only the children of the event definition bean are replaced. The bean itself keeps its name
    // and parent, and the name of the definition is not compared with it. If a removal or creation
    // throws partway through, the beans removed so far are not restored by this method.
    int listSize = list.size();

    for (int i = 0; i < listSize; i++) {
      // Every element of the relationship must be an ExtendedDataElementDescriptionStoreLocal, or
      // the cast fails with a ClassCastException.
      removeBeanInstance((ExtendedDataElementDescriptionStoreLocal) list.get(i));
    }

    list = new ArrayList(instance.getPropertyDescriptions());
    listSize = list.size();

    for (int i = 0; i < listSize; i++) {
      removeBeanInstance((PropertyDescriptionStoreLocal) list.get(i));
    }

    /*
     * Create the extended data element description and property description bean instances from the
     * specified event definition.
     */
    createExtendedDataElementDescriptionStoreLocalBeans(definition.getExtendedDataElementDescriptions(),
        instance, null);
    // Extended data element descriptions are created before property descriptions, in the same
    // order used by createEventDefinitionStoreLocalBean.
    createPropertyDescriptionStoreLocalBeans(definition.getPropertyDescriptions(), instance);

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "refreshBeanInstance");
    }
  }

  /**
   * Remove a specified entity bean instance.
   * 
   * @param instance
   *          (required) - The bean instance that must be removed from persistent storage.
   * 
   * @throws CatalogException
   *           Wraps the checked <code>RemoveException</code> exception that is thrown when the remove
   *           operation on the bean instance fails. An <code>EJBException</code> thrown by the remove
   *           operation is logged but not re-thrown.
   * 
   * @see #refreshBeanInstance(EventDefinition, EventDefinitionStoreLocal)
   */
  protected void removeBeanInstance(EJBLocalObject instance) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "removeBeanInstance", instance);
    }

    try {
      // instance must be non-null. A NullPointerException here is not caught by either handler.
      instance.remove();

    } catch (RemoveException e) {
      // This uses the runtime class of the instance, not an interface name as the create methods
      // do, so the logged name is the container's implementation class.
      Object[] parms = { instance.getClass().getName() };

      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.logp(Level.FINE, CLASS_NAME, "removeBeanInstance",
            "RemoveException was thrown by the remove method on the "
                + "bean instance with name " + instance + ".", e);
      }

      msgLogger.logp(Level.SEVERE, CLASS_NAME, "removeBeanInstance", "CEICA0038", parms);
      msgLogger.throwing(CLASS_NAME, "removeBeanInstance", e);
      throw new CatalogException("CEICA0038", "com.ibm.events.messages.CeiCatalogMessages", parms, e);

    } catch (EJBException e) {
      // Unlike a RemoveException, this is logged but not rethrown. The method then returns
      // normally, so refreshBeanInstance goes on with the remaining removals and the creations.
      Object[] parms = { instance.getClass().getName() };

      if (trcLogger.isLoggable(Level.FINE)) {
        trcLogger.logp(Level.FINE, CLASS_NAME, "removeBeanInstance",
            "EJBException was thrown by the remove method on the "
                + "bean instance with name " + instance + ".", e);
      }

      msgLogger.logp(Level.SEVERE, CLASS_NAME, "removeBeanInstance", "CEICA0038", parms);
      msgLogger.throwing(CLASS_NAME, "removeBeanInstance", e);
    }

    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "removeBeanInstance");
    }
  }
}
