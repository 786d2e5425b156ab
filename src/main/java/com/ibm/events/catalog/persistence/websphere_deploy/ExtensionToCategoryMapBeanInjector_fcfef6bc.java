/*
 * Declares how the four ExtensionToCategoryMap finders write their string arguments into input
 * records: two take a single value, and two take an extension name plus an event source category,
 * the last of these as patterns.
 */
package com.ibm.events.catalog.persistence.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

/**
 * Injector of the ExtensionToCategoryMap bean: its finders' arguments into input records.
 */
public interface ExtensionToCategoryMapBeanInjector_fcfef6bc extends EJBInjector
{
    public void ejbFindByCbeExtensionName(String cbeExtensionName, IndexedRecord record);

    public void ejbFindByEventSourceCategory(String eventSourceCategory, IndexedRecord record);

    public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName, String eventSourceCategory, IndexedRecord record);

    /**
     * The arguments here are patterns rather than exact values, but they fill the record in the
     * same order as the exact-match finder above.
     */
    public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionNamePattern, String eventSourceCategoryPattern, IndexedRecord record);
}
