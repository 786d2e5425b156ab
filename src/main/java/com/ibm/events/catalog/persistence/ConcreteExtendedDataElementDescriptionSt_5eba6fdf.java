/*
 * Maps an extended data element description between a persistent record and bean fields, and
 * serves the finders that walk its relationships. After the container sets the instance extension,
 * `_WSCB_hydrate` fills the eight fields from a record, and each setter marks its position dirty.
 * The event definition and the parent are held as keys and resolved through a home's CMR finder.
 * Children and default values are not stored at all; they are queried on each call by this bean's
 * guid. Query finders build a record through the injector and run a named query, while the two
 * inverse finders load the other side of a relationship and return its key.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the ExtendedDataElementDescriptionStore bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor) and dirty fields: [0] guid, [1] name, [2] type, [3] defaultHexValue,
 * [4] minOccurs, [5] maxOccurs, [6] name of the event definition, [7] guid of the parent description (relationships).
 */
public class ConcreteExtendedDataElementDescriptionSt_5eba6fdf extends ExtendedDataElementDescriptionStoreBean implements ConcreteBean
{
    /**
     * This bean's own home. It serves both the parent lookup and the children query, since parent
     * and children are descriptions too.
     */
    private static final String HOME = "com.ibm.events.catalog.persistence.EJSCMPExtendedDataElementDescriptionStHomeBean_5eba6fdf";
    private static final String EDS_HOME = "com.ibm.events.catalog.persistence.EJSCMPEventDefinitionStoreHomeBean_6a4aa853";
    /**
     * Home of the default-value bean, whose rows point back to a description by its guid.
     */
    private static final String DEFAULT_VALUE_HOME = "com.ibm.events.catalog.persistence.EJSCMPExtendedDataElementDescriptionDeHomeBean_b19d2ebf";

    private ConcreteBeanInstanceExtension instanceExtension;
    private String guid;
    private String name;
    private short type;
    private byte[] defaultHexValue;
    private int minOccurs;
    private int maxOccurs;
    private EventDefinitionStoreKey eventDefinitionKey;
    /**
     * The parent's guid, or null for a top-level description. The children of this bean are found
     * by querying for rows whose parent key equals this bean's guid.
     */
    private ExtendedDataElementDescriptionStoreKey parentExtendedDataElementKey;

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
        // Position 2 is narrowed to short through Number, so a column value outside -32768..32767
        // wraps: 40000 becomes -25536.
        type = ((Number) data.get(2)).shortValue();
        // The array is stored as the record hands it over, and `getDefaultHexValue` returns this
        // same field. Changes made to the array itself mark nothing dirty; only
        // `setDefaultHexValue` does.
        defaultHexValue = (byte[]) data.get(3);
        minOccurs = ((Number) data.get(4)).intValue();
        maxOccurs = ((Number) data.get(5)).intValue();
        // A null column gives a null key, so `getEventDefinition` returns null without a lookup.
        // The same holds for the parent on the next line.
        eventDefinitionKey = data.get(6) == null ? null : new EventDefinitionStoreKey((String) data.get(6));
        parentExtendedDataElementKey = data.get(7) == null ? null : new ExtendedDataElementDescriptionStoreKey((String) data.get(7));
    }

    private ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf injector()
    {
        return (ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf) instanceExtension.getInjector();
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

    public short getType()
    {
        return type;
    }

    public void setType(short type)
    {
        this.type = type;
        instanceExtension.setDirty(2);
    }

    public byte[] getDefaultHexValue()
    {
        return defaultHexValue;
    }

    public void setDefaultHexValue(byte[] defaultHexValue)
    {
        this.defaultHexValue = defaultHexValue;
        instanceExtension.setDirty(3);
    }

    public int getMinOccurs()
    {
        return minOccurs;
    }

    public void setMinOccurs(int minOccurs)
    {
        this.minOccurs = minOccurs;
        instanceExtension.setDirty(4);
    }

    public int getMaxOccurs()
    {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs)
    {
        this.maxOccurs = maxOccurs;
        instanceExtension.setDirty(5);
    }

    public EventDefinitionStoreKey getEventDefinitionKey()
    {
        return eventDefinitionKey;
    }

    public EventDefinitionStoreLocal getEventDefinition()
    {
        // Each call asks the event definition home's CMR finder for the bean with the stored name
        // key.
        return eventDefinitionKey == null ? null : (EventDefinitionStoreLocal) instanceExtension.findRelated(EDS_HOME, "findByPrimaryKeyForCMR_Local", eventDefinitionKey);
    }

    public void setEventDefinition(EventDefinitionStoreLocal eventDefinition)
    {
        eventDefinitionKey = eventDefinition == null ? null : (EventDefinitionStoreKey) eventDefinition.getPrimaryKey();
        instanceExtension.setDirty(6);
    }

    public ExtendedDataElementDescriptionStoreKey getParentExtendedDataElementKey()
    {
        return parentExtendedDataElementKey;
    }

    public ExtendedDataElementDescriptionStoreLocal getParentExtendedDataElement()
    {
        // The parent lives in the same home as this bean, so the lookup uses HOME with the
        // parent's guid key.
        return parentExtendedDataElementKey == null ? null : (ExtendedDataElementDescriptionStoreLocal) instanceExtension.findRelated(HOME, "findByPrimaryKeyForCMR_Local", parentExtendedDataElementKey);
    }

    public void setParentExtendedDataElement(ExtendedDataElementDescriptionStoreLocal parentExtendedDataElement)
    {
        // Only the parent's key is kept. Null detaches this description from any parent, and
        // position 7 is marked dirty either way.
        parentExtendedDataElementKey = parentExtendedDataElement == null ? null : (ExtendedDataElementDescriptionStoreKey) parentExtendedDataElement.getPrimaryKey();
        instanceExtension.setDirty(7);
    }

    public Collection getChildExtendedDataElements()
    {
        // Builds a key from this bean's guid and runs, on this bean's home, the same named query
        // that the children finder below registers. The result reflects the stored rows at call
        // time.
        return (Collection) instanceExtension.findRelated(HOME, "findChildExtendedDataElementsByParentExtendedDataElementKey_Local", new ExtendedDataElementDescriptionStoreKey(guid));
    }

    public Collection getDefaultValues()
    {
        // Same pattern as the children: the default-value home is queried with a key made from
        // this bean's guid, using the query name of the default-value bean's own finder.
        return (Collection) instanceExtension.findRelated(DEFAULT_VALUE_HOME, "findDefaultValuesByExtendedDataElementKey_Local", new ExtendedDataElementDescriptionStoreKey(guid));
    }

    public Collection ejbFindExtendedDataElementDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().findExtendedDataElementDescriptionsByEventDefinitionKey_Local(key, record);
        return instanceExtension.find("findExtendedDataElementDescriptionsByEventDefinitionKey_Local", record);
    }

    public Collection ejbFindChildExtendedDataElementsByParentExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().findChildExtendedDataElementsByParentExtendedDataElementKey_Local(key, record);
        return instanceExtension.find("findChildExtendedDataElementsByParentExtendedDataElementKey_Local", record);
    }

    /**
     * Inverse finder. It loads the default value by its key, reads its owning description and
     * returns that description's key, or null when the default value has no owner.
     */
    public ExtendedDataElementDescriptionStoreKey ejbFindExtendedDataElementByDefaultValuesKey_Local(ExtendedDataElementDescriptionDefaultValueKey key) throws FinderException
    {
        return keyOf(((ExtendedDataElementDescriptionDefaultValueLocal) instanceExtension.findRelated(DEFAULT_VALUE_HOME, "findByPrimaryKey_Local", key)).getExtendedDataElement());
    }

    public ExtendedDataElementDescriptionStoreKey ejbFindParentExtendedDataElementByChildExtendedDataElementsKey_Local(ExtendedDataElementDescriptionStoreKey key) throws FinderException
    {
        // Inverse finder for the parent side. It loads the child description by key, takes its
        // parent, and returns the parent's key, or null for a top-level child.
        return keyOf(((ExtendedDataElementDescriptionStoreLocal) instanceExtension.findRelated(HOME, "findByPrimaryKey_Local", key)).getParentExtendedDataElement());
    }

    /**
     * Turns a description into its store key, passing null through unchanged so both inverse
     * finders can return null for an unset relationship.
     */
    private static ExtendedDataElementDescriptionStoreKey keyOf(ExtendedDataElementDescriptionStoreLocal description)
    {
        return description == null ? null : (ExtendedDataElementDescriptionStoreKey) description.getPrimaryKey();
    }
}
