/*
 * Maps one default value of an extended data element description between a persistent record and
 * bean fields. The container first hands the bean its instance extension, then `_WSCB_hydrate`
 * copies a record into the fields. Each setter stores the new value and marks its record position
 * dirty. The owning description is kept only as its key and is looked up on demand through that
 * description's home. The finder fills a fresh record through the injector and lets the instance
 * extension run the named query.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the ExtendedDataElementDescriptionDefaultValue bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor) and dirty fields: [0] guid, [1] value, [2] arrayIndex,
 * [3] guid of the extended data element description (relationship).
 */
public class ConcreteExtendedDataElementDescriptionDe_b19d2ebf extends ExtendedDataElementDescriptionDefaultValueBean implements ConcreteBean
{
    private static final String EDED_HOME = "com.ibm.events.catalog.persistence.EJSCMPExtendedDataElementDescriptionStHomeBean_5eba6fdf";

    /**
     * Set by `_WSCB_setInstanceInfo`. Every setter, finder and relationship lookup goes through
     * it, so it must be set before any of them is called.
     */
    private ConcreteBeanInstanceExtension instanceExtension;
    private String guid;
    private String value;
    private int arrayIndex;
    private ExtendedDataElementDescriptionStoreKey extendedDataElementKey;

    public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo()
    {
        return instanceExtension;
    }

    public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo)
    {
        instanceExtension = instanceInfo;
    }

    public void _WSCB_hydrate(IndexedRecord data)
    {
        guid = (String) data.get(0);
        value = (String) data.get(1);
        // Position 2 arrives as a Number of whatever width the column maps to and is narrowed with
        // `intValue`, so this column must not be null.
        arrayIndex = ((Number) data.get(2)).intValue();
        // A null owner column leaves the key null rather than wrapping null.
        // `getExtendedDataElement` relies on this to return null without a lookup.
        extendedDataElementKey = data.get(3) == null ? null : new ExtendedDataElementDescriptionStoreKey((String) data.get(3));
    }

    private ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf injector()
    {
        return (ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf) instanceExtension.getInjector();
    }

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
        instanceExtension.setDirty(0);
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
        instanceExtension.setDirty(1);
    }

    public int getArrayIndex()
    {
        return arrayIndex;
    }

    public void setArrayIndex(int arrayIndex)
    {
        this.arrayIndex = arrayIndex;
        instanceExtension.setDirty(2);
    }

    public ExtendedDataElementDescriptionStoreKey getExtendedDataElementKey()
    {
        return extendedDataElementKey;
    }

    public ExtendedDataElementDescriptionStoreLocal getExtendedDataElement()
    {
        // The description is not cached: each call asks the description home's CMR finder for the
        // bean with the stored key.
        return extendedDataElementKey == null ? null : (ExtendedDataElementDescriptionStoreLocal) instanceExtension.findRelated(EDED_HOME, "findByPrimaryKeyForCMR_Local", extendedDataElementKey);
    }

    public void setExtendedDataElement(ExtendedDataElementDescriptionStoreLocal extendedDataElement)
    {
        // Only the owner's primary key is kept. Passing null clears the relationship, and position
        // 3 is marked dirty in both cases.
        extendedDataElementKey = extendedDataElement == null ? null : (ExtendedDataElementDescriptionStoreKey) extendedDataElement.getPrimaryKey();
        instanceExtension.setDirty(3);
    }

    public Collection ejbFindDefaultValuesByExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        // The injector writes the key into the empty record as the query parameter. `find` then
        // runs the query registered under this name with that record.
        injector().findDefaultValuesByExtendedDataElementKey_Local(key, record);
        return instanceExtension.find("findDefaultValuesByExtendedDataElementKey_Local", record);
    }
}
