/*
 * Maps one link between an extension name and an event source category to bean fields, and
 * supplies the finders that search those links. Hydrating reads three record positions, while
 * setters mark dirty indices that follow a different order from the record. Each finder fills a
 * fresh record with its arguments through the injector and runs the query of the given name. Three
 * finders return collections; the exact name-and-category lookup returns a single key through
 * `findOne`.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the ExtensionToCategoryMap bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor): [0] guid, [1] eventSourceCategory, [2] cbeExtensionName.
 * Dirty fields: 0 cbeExtensionName, 1 eventSourceCategory, 2 guid.
 */
public class ConcreteExtensionToCategoryMap_fcfef6bc extends ExtensionToCategoryMapBean implements ConcreteBean
{
    /**
     * Must be set through `_WSCB_setInstanceInfo` before any setter or finder is used, because all
     * of them call into it.
     */
    private ConcreteBeanInstanceExtension instanceExtension;
    private String guid;
    private String eventSourceCategory;
    private String cbeExtensionName;

    public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo()
    {
        return instanceExtension;
    }

    public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo)
    {
        instanceExtension = instanceInfo;
    }

    /**
     * Only plain strings are read, so nulls in any position are stored as null without conversion.
     */
    public void _WSCB_hydrate(IndexedRecord data)
    {
        guid = (String) data.get(0);
        eventSourceCategory = (String) data.get(1);
        cbeExtensionName = (String) data.get(2);
    }

    private ExtensionToCategoryMapBeanInjector_fcfef6bc injector()
    {
        return (ExtensionToCategoryMapBeanInjector_fcfef6bc) instanceExtension.getInjector();
    }

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
        // This setter uses dirty index 2 although guid is read from record position 0. A new field
        // needs its own index in the dirty numbering, not its record position.
        instanceExtension.setDirty(2);
    }

    public String getCbeExtensionName()
    {
        return cbeExtensionName;
    }

    public void setCbeExtensionName(String cbeExtensionName)
    {
        this.cbeExtensionName = cbeExtensionName;
        instanceExtension.setDirty(0);
    }

    public String getEventSourceCategory()
    {
        return eventSourceCategory;
    }

    public void setEventSourceCategory(String eventSourceCategory)
    {
        this.eventSourceCategory = eventSourceCategory;
        instanceExtension.setDirty(1);
    }

    public Collection ejbFindByCbeExtensionName_Local(String cbeExtensionName) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        // The injector method name (`ejbFindByCbeExtensionName`) and the query name
        // (`FindByCbeExtensionName`) differ. `find` selects the query by the string alone.
        injector().ejbFindByCbeExtensionName(cbeExtensionName, record);
        return instanceExtension.find("FindByCbeExtensionName", record);
    }

    public Collection ejbFindByEventSourceCategory_Local(String eventSourceCategory) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().ejbFindByEventSourceCategory(eventSourceCategory, record);
        return instanceExtension.find("FindByEventSourceCategory", record);
    }

    public ExtensionToCategoryMapKey ejbFindByCbeExtensionNameAndEventSourceCategory_Local(String cbeExtensionName, String eventSourceCategory) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().ejbFindByCbeExtensionNameAndEventSourceCategory(cbeExtensionName, eventSourceCategory, record);
        // `findOne` is used instead of `find`, and its result is cast to
        // `ExtensionToCategoryMapKey`, so the home receives one bean for the given name and
        // category pair rather than a collection.
        return (ExtensionToCategoryMapKey) instanceExtension.findOne("FindByCbeExtensionNameAndEventSourceCategory", record);
    }

    public Collection ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns_Local(String cbeExtensionNamePattern, String eventSourceCategoryPattern) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        // Both arguments are handed to the injector as patterns, unlike the exact lookup above;
        // how they match is defined by the named query.
        injector().ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(cbeExtensionNamePattern, eventSourceCategoryPattern, record);
        return instanceExtension.find("FindByCbeExtensionNameAndEventSourceCategoryPatterns", record);
    }
}
