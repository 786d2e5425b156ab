/*
 * Backs the event definition store entity with container-managed state. A record from the
 * persistence layer fills the name, the parent name and the parent key. Setters mark numbered
 * fields dirty so the container knows what to write. Related beans such as the parent, the
 * children and the descriptions are fetched on demand through the instance extension, by home
 * name, finder name and key. The instance extension must be set before any setter, relationship or
 * finder call, since each of them goes through it.
 */
package com.ibm.events.catalog.persistence;

import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the EventDefinitionStore bean: its persistent fields and the finders its home calls.
 * Record layout (injector and extractor): [0] name, [1] parentName, [2] name of the parent (relationship).
 * Dirty fields: 0 name, 1 parentName, 5 parent.
 */
public class ConcreteEventDefinitionStore_6a4aa853 extends EventDefinitionStoreBean implements ConcreteBean
{
    /**
     * Home names passed to findRelated: this bean's own home for the parent and the children, then
     * the homes of the extended data element and property description stores.
     */
    private static final String HOME = "com.ibm.events.catalog.persistence.EJSCMPEventDefinitionStoreHomeBean_6a4aa853";
    private static final String EDED_HOME = "com.ibm.events.catalog.persistence.EJSCMPExtendedDataElementDescriptionStHomeBean_5eba6fdf";
    private static final String PD_HOME = "com.ibm.events.catalog.persistence.EJSCMPPropertyDescriptionStoreHomeBean_a20c25d8";

    private ConcreteBeanInstanceExtension instanceExtension;
    private String name;
    private String parentName;
    /**
     * parentKey and parentName describe the same parent: setParent keeps them in step, while
     * hydrate reads them from separate record slots.
     */
    private EventDefinitionStoreKey parentKey;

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
        name = (String) data.get(0);
        parentName = (String) data.get(1);
        // A null in slot 2 means no parent, so parentKey stays null and getParent returns null
        // without running a finder.
        parentKey = data.get(2) == null ? null : new EventDefinitionStoreKey((String) data.get(2));
    }

    private EventDefinitionStoreBeanInjector_6a4aa853 injector()
    {
        return (EventDefinitionStoreBeanInjector_6a4aa853) instanceExtension.getInjector();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        instanceExtension.setDirty(0);
    }

    public String getParentName()
    {
        return parentName;
    }

    public EventDefinitionStoreKey getParentKey()
    {
        return parentKey;
    }

    public EventDefinitionStoreLocal getParent()
    {
        return parentKey == null ? null : (EventDefinitionStoreLocal) instanceExtension.findRelated(HOME, "findByPrimaryKeyForCMR_Local", parentKey);
    }

    public void setParent(EventDefinitionStoreLocal parent)
    {
        // Two dirty flags are set, 1 for parentName and 5 for the relationship. Passing null
        // clears both the key and the name, which makes the definition match
        // findWhereParentNameIsNull.
        parentKey = parent == null ? null : (EventDefinitionStoreKey) parent.getPrimaryKey();
        parentName = parentKey == null ? null : parentKey.name;
        instanceExtension.setDirty(1);
        instanceExtension.setDirty(5);
    }

    public Collection getChilden()
    {
        // Children, extended data element descriptions and property descriptions are all found
        // with a key built from this bean's name, so name must be set before any of these calls.
        return (Collection) instanceExtension.findRelated(HOME, "findChildenByParentKey_Local", new EventDefinitionStoreKey(name));
    }

    public Collection getExtendedDataElementDescriptions()
    {
        return (Collection) instanceExtension.findRelated(EDED_HOME, "findExtendedDataElementDescriptionsByEventDefinitionKey_Local", new EventDefinitionStoreKey(name));
    }

    public Collection getPropertyDescriptions()
    {
        return (Collection) instanceExtension.findRelated(PD_HOME, "findPropertyDescriptionsByEventDefinitionKey_Local", new EventDefinitionStoreKey(name));
    }

    /**
     * This finder takes no arguments, so an empty record is passed unchanged to the named query.
     */
    public Collection ejbFindWhereParentNameIsNull_Local() throws FinderException
    {
        return instanceExtension.find("FindWhereParentNameIsNull", instanceExtension.createRecord());
    }

    public Collection ejbFindByName_Local(String name) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().ejbFindByName(name, record);
        return instanceExtension.find("FindByName", record);
    }

    public Collection ejbFindChildenByParentKey_Local(EventDefinitionStoreKey key) throws FinderException
    {
        IndexedRecord record = instanceExtension.createRecord();
        injector().findChildenByParentKey_Local(key, record);
        return instanceExtension.find("findChildenByParentKey_Local", record);
    }

    public EventDefinitionStoreKey ejbFindParentByChildenKey_Local(EventDefinitionStoreKey key) throws FinderException
    {
        // The child is loaded by its key and its parent is returned as a key through keyOf, so a
        // child without a parent yields null.
        EventDefinitionStoreLocal child = (EventDefinitionStoreLocal) instanceExtension.findRelated(HOME, "findByPrimaryKey_Local", key);
        return keyOf(child.getParent());
    }

    public EventDefinitionStoreKey ejbFindEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key) throws FinderException
    {
        return keyOf(((ExtendedDataElementDescriptionStoreLocal) instanceExtension.findRelated(EDED_HOME, "findByPrimaryKey_Local", key)).getEventDefinition());
    }

    public EventDefinitionStoreKey ejbFindEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key) throws FinderException
    {
        return keyOf(((PropertyDescriptionStoreLocal) instanceExtension.findRelated(PD_HOME, "findByPrimaryKey_Local", key)).getEventDefinition());
    }

    /**
     * Turns a related bean into its primary key, or null when there is no bean; the key-returning
     * finders above use it.
     */
    private static EventDefinitionStoreKey keyOf(EventDefinitionStoreLocal definition)
    {
        return definition == null ? null : (EventDefinitionStoreKey) definition.getPrimaryKey();
    }
}
