/*
 * Maps one permitted value of a property description between a persistent record and bean fields.
 * After the instance extension is set, `_WSCB_hydrate` reads four record positions, and each
 * setter marks its position dirty. The owning property description is held only as its key and
 * resolved on each call through that description's home. The finder fills a fresh record through
 * the injector and runs the named query to list the values of one description.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.PropertyDescriptionPermittedValueBeanInjector_78221fdb;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the PropertyDescriptionPermittedValue bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor) and dirty fields: [0] guid, [1] value, [2] arrayIndex,
 * [3] guid of the property description (relationship).
 */
public class ConcretePropertyDescriptionPermittedValu_78221fdb extends PropertyDescriptionPermittedValueBean implements ConcreteBean
{
    /**
     * Home of the property description bean. It is used to turn the stored key back into the
     * owning description.
     */
    private static final String PD_HOME = "com.ibm.events.catalog.persistence.EJSCMPPropertyDescriptionStoreHomeBean_a20c25d8";

    private ConcreteBeanInstanceExtension instanceExtension;
    private String guid;
    private String value;
    private int arrayIndex;
    /**
     * Guid of the owning property description, or null when this value belongs to none.
     */
    private PropertyDescriptionStoreKey propertyDescriptionKey;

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
        // Position 2 is narrowed from whatever Number the column yields, so this column must not
        // be null.
        arrayIndex = ((Number) data.get(2)).intValue();
        // A null owner column leaves the key null, letting `getPropertyDescription` return null
        // without a lookup.
        propertyDescriptionKey = data.get(3) == null ? null : new PropertyDescriptionStoreKey((String) data.get(3));
    }

    private PropertyDescriptionPermittedValueBeanInjector_78221fdb injector()
    {
        return (PropertyDescriptionPermittedValueBeanInjector_78221fdb) instanceExtension.getInjector();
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

    public PropertyDescriptionStoreKey getPropertyDescriptionKey()
    {
        return propertyDescriptionKey;
    }

    public PropertyDescriptionStoreLocal getPropertyDescription()
    {
        return propertyDescriptionKey == null ? null : (PropertyDescriptionStoreLocal) instanceExtension.findRelated(PD_HOME, "findByPrimaryKeyForCMR_Local", propertyDescriptionKey);
    }

    public void setPropertyDescription(PropertyDescriptionStoreLocal propertyDescription)
    {
        // Stores only the owner's primary key. Null clears the link, and position 3 is marked
        // dirty in both cases.
        propertyDescriptionKey = propertyDescription == null ? null : (PropertyDescriptionStoreKey) propertyDescription.getPrimaryKey();
        instanceExtension.setDirty(3);
    }

    public Collection ejbFindPermittedValuesByPropertyDescriptionKey_Local(PropertyDescriptionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        // The injector writes the description key into the empty record as the query parameter
        // before `find` runs the query of this name.
        injector().findPermittedValuesByPropertyDescriptionKey_Local(key, record);
        return instanceExtension.find("findPermittedValuesByPropertyDescriptionKey_Local", record);
    }
}
