package com.ibm.events.catalog.persistence;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ExtensionToCategoryMap EJB bean.
 */
public interface ExtensionToCategoryMapLocal extends EJBLocalObject {

   public String getCbeExtensionName();

   public String getEventSourceCategory();
}
