/*
 * Local home for extension-to-category bindings. It creates a binding from a GUID, an extension
 * name and a category, and finds bindings by either name, by both names, or by LIKE patterns.
 */
package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the ExtensionToCategoryMap EJB bean.
 */
public interface ExtensionToCategoryMapLocalHome extends EJBLocalHome {

   /**
    * Runs ExtensionToCategoryMapBean.ejbCreate with the same three arguments.
    */
   public ExtensionToCategoryMapLocal create(String guid, String cbeExtensionName, String eventSourceCategory) throws CreateException;

   /**
    * Collection finders return an empty collection when no binding matches.
    */
   public Collection findByCbeExtensionName(String cbeExtensionName) throws FinderException;

   public Collection findByEventSourceCategory(String eventSourceCategory) throws FinderException;

   /**
    * Single-object finder; it throws ObjectNotFoundException when no binding has this pair.
    */
   public ExtensionToCategoryMapLocal findByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName, String eventSourceCategory) throws FinderException;

   /** The bindings whose names match the two LIKE patterns. */
   public Collection findByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionNamePattern, String eventSourceCategoryPattern) throws FinderException;
}
