/*
 * Maps a property description of an event definition between a persistent record and bean fields,
 * and serves its finders. `_WSCB_hydrate` converts eight record positions, including a numeric
 * column into the required flag, and every setter marks its position dirty. The event definition
 * is held as its name key and resolved on demand. Permitted values are not stored; they are
 * queried by this bean's guid on each call. One finder runs a named query by event definition, and
 * the inverse finder loads a permitted value and returns its owner's key.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.PropertyDescriptionStoreBeanInjector_a20c25d8;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the PropertyDescriptionStore bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor) and dirty fields: [0] guid, [1] name, [2] path, [3] defaultValue,
 * [4] required (column 1 or 0), [5] minValue, [6] maxValue, [7] name of the event definition (relationship).
 */
public class ConcretePropertyDescriptionStore_a20c25d8 extends PropertyDescriptionStoreBean implements ConcreteBean
{
    /**
     * Home of the event definition bean, used to resolve the stored name key back into the owning
     * definition.
     */
    private static final String EDS_HOME = "com.ibm.events.catalog.persistence.EJSCMPEventDefinitionStoreHomeBean_6a4aa853";
    /**
     * Home of the permitted-value bean, queried for the values that point back to this
     * description's guid.
     */
    private static final String PERMITTED_VALUE_HOME = "com.ibm.events.catalog.persistence.EJSCMPPropertyDescriptionPermittedValuHomeBean_78221fdb";

    private ConcreteBeanInstanceExtension instanceExtension;
    private String guid;
    private String name;
    private String path;
    private String defaultValue;
    /**
     * Held as a boolean although the record carries it as a number at position 4.
     */
    private boolean required;
    private String minValue;
    private String maxValue;
    private EventDefinitionStoreKey eventDefinitionKey;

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
        name = (String) data.get(1);
        path = (String) data.get(2);
        defaultValue = (String) data.get(3);
        // Any non-zero number counts as required: 1 gives true, 0 gives false, and 2 would also
        // give true. The column must not be null, since it is unboxed through Number.
        required = ((Number) data.get(4)).intValue() != 0;
        minValue = (String) data.get(5);
        maxValue = (String) data.get(6);
        // A null column gives a null key, which makes `getEventDefinition` return null without a
        // lookup.
        eventDefinitionKey = data.get(7) == null ? null : new EventDefinitionStoreKey((String) data.get(7));
    }

    private PropertyDescriptionStoreBeanInjector_a20c25d8 injector()
    {
        return (PropertyDescriptionStoreBeanInjector_a20c25d8) instanceExtension.getInjector();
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

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        instanceExtension.setDirty(1);
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
        instanceExtension.setDirty(2);
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
        instanceExtension.setDirty(3);
    }

    public boolean getRequired()
    {
        return required;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
        instanceExtension.setDirty(4);
    }

    public String getMinValue()
    {
        return minValue;
    }

    public void setMinValue(String minValue)
    {
        this.minValue = minValue;
        instanceExtension.setDirty(5);
    }

    public String getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(String maxValue)
    {
        this.maxValue = maxValue;
        instanceExtension.setDirty(6);
    }

    public EventDefinitionStoreKey getEventDefinitionKey()
    {
        return eventDefinitionKey;
    }

    public EventDefinitionStoreLocal getEventDefinition()
    {
        // The definition is not cached: each call asks the event definition home's CMR finder for
        // the bean with the stored name.
        return eventDefinitionKey == null ? null : (EventDefinitionStoreLocal) instanceExtension.findRelated(EDS_HOME, "findByPrimaryKeyForCMR_Local", eventDefinitionKey);
    }

    public void setEventDefinition(EventDefinitionStoreLocal eventDefinition)
    {
        // Only the definition's primary key, its name, is kept. Null detaches the description, and
        // position 7 is marked dirty either way.
        eventDefinitionKey = eventDefinition == null ? null : (EventDefinitionStoreKey) eventDefinition.getPrimaryKey();
        instanceExtension.setDirty(7);
    }

    public Collection getPermittedValues()
    {
        // Builds a key from this bean's guid and runs the permitted-value bean's own query of this
        // name, so the collection reflects the stored rows at call time.
        return (Collection) instanceExtension.findRelated(PERMITTED_VALUE_HOME, "findPermittedValuesByPropertyDescriptionKey_Local", new PropertyDescriptionStoreKey(guid));
    }

    public Collection ejbFindPropertyDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        // The injector puts the event definition key into the empty record as the query parameter
        // before `find` runs the named query.
        injector().findPropertyDescriptionsByEventDefinitionKey_Local(key, record);
        return instanceExtension.find("findPropertyDescriptionsByEventDefinitionKey_Local", record);
    }

    public PropertyDescriptionStoreKey ejbFindPropertyDescriptionByPermittedValuesKey_Local(PropertyDescriptionPermittedValueKey key) throws FinderException
    {
        // Inverse finder. It loads the permitted value by its key and takes its owning
        // description; the next line returns that owner's key, or null when the value has none.
        PropertyDescriptionStoreLocal description = ((PropertyDescriptionPermittedValueLocal) instanceExtension.findRelated(PERMITTED_VALUE_HOME, "findByPrimaryKey_Local", key)).getPropertyDescription();
        return description == null ? null : (PropertyDescriptionStoreKey) description.getPrimaryKey();
    }
}
