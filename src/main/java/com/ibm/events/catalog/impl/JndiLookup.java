/*
 * Resolves the local homes of six catalog entity beans by their component environment names. Each
 * getter only casts the result of one shared lookup, which builds a new InitialContext per call
 * and keeps nothing, so a caller that wants to reuse a home must hold it itself. A naming failure
 * is logged as a severe catalog message and rethrown as a CatalogException that carries the name
 * that failed.
 */
package com.ibm.events.catalog.impl;

import com.ibm.events.catalog.CatalogException;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocalHome;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueLocalHome;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreLocalHome;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapLocalHome;
import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueLocalHome;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreLocalHome;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up the local homes of the catalog's entity beans under their java:comp/env/ejb references.
 */
final class JndiLookup {

  private static final String CLASS_NAME = JndiLookup.class.getName();

  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

  private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiCatalogMessages");

  /**
   * The private constructor keeps this static-only class from being instantiated.
   */
  private JndiLookup() {
  }

  /**
   * The cast throws ClassCastException if the name is bound to an object of another type; the same
   * holds for every getter below.
   */
  static EventDefinitionStoreLocalHome getEventDefinitionStoreLocalHome() throws CatalogException {
    return (EventDefinitionStoreLocalHome) lookup("java:comp/env/ejb/EventDefinitionStore");
  }

  static ExtendedDataElementDescriptionStoreLocalHome getExtendedDataElementDescriptionStoreLocalHome() throws CatalogException {
    return (ExtendedDataElementDescriptionStoreLocalHome) lookup("java:comp/env/ejb/ExtendedDataElementDescriptionStore");
  }

  static ExtendedDataElementDescriptionDefaultValueLocalHome getExtendedDataElementDescriptionDefaultValueLocalHome()
      throws CatalogException {
    return (ExtendedDataElementDescriptionDefaultValueLocalHome) lookup("java:comp/env/ejb/ExtendedDataElementDescriptionDefaultValue");
  }

  static PropertyDescriptionStoreLocalHome getPropertyDescriptionStoreLocalHome() throws CatalogException {
    return (PropertyDescriptionStoreLocalHome) lookup("java:comp/env/ejb/PropertyDescriptionStore");
  }

  static PropertyDescriptionPermittedValueLocalHome getPropertyDescriptionPermittedValueLocalHome() throws CatalogException {
    return (PropertyDescriptionPermittedValueLocalHome) lookup("java:comp/env/ejb/PropertyDescriptionPermittedValue");
  }

  static ExtensionToCategoryMapLocalHome getExtensionToCategoryMapLocalHome() throws CatalogException {
    return (ExtensionToCategoryMapLocalHome) lookup("java:comp/env/ejb/ExtensionToCategoryMap");
  }

  private static Object lookup(String name) throws CatalogException {
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME, "lookup", name);
    }
    Object result;
    try {
      result = new InitialContext().lookup(name);
    } catch (NamingException e) {
      // The JNDI name is the only message parameter, so CEICA0045 reports which reference could
      // not be resolved; the NamingException is traced through throwing and kept as the cause.
      Object[] parms = { name };
      msgLogger.logp(Level.SEVERE, CLASS_NAME, "lookup", "CEICA0045", parms);
      msgLogger.throwing(CLASS_NAME, "lookup", e);
      throw new CatalogException("CEICA0045", "com.ibm.events.messages.CeiCatalogMessages", parms, e);
    }
    // The isLoggable guard keeps the exit trace, with its result, from being built unless FINER is
    // enabled.
    if (trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME, "lookup", result);
    }
    return result;
  }
}
