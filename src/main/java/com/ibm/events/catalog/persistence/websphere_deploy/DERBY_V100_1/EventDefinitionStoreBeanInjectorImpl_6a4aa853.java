/*
 * Copies entity state and search keys into the IndexedRecord slots that the function set binds as
 * SQL parameters. Slot 1 holds the bean's parent name, and slot 2 holds the name inside the parent
 * key, or null when there is no parent. Create and store fill all three slots, while remove and
 * the read check fill only slot 0 with the definition name. Finders put their search key in slot
 * 0. The partial store always sets slot 0 but sets slots 1 and 2 only when the bean's instance
 * info marks the matching fields dirty.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853
{
    public EventDefinitionStoreBeanInjectorImpl_6a4aa853()
    {
    }

    public void ejbCreate(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        // The cast throws ClassCastException if the bean is of any other class.
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 bean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853) pBean;
        pIndexedRecord.set(0, bean.getName());

        pIndexedRecord.set(1, bean.getParentName());

        // A null parent key leaves slot 2 null, which the Create insert turns into a NULL
        // PARENT_NAME.
        EventDefinitionStoreKey parentData = bean.getParentKey();

        if (parentData == null) {
            pIndexedRecord.set(2, null);
        }
        else {
            pIndexedRecord.set(2, parentData.name);
        }
    }
    /**
     * Uses the same slot layout as ejbCreate, so Store sees the same values that Create would
     * bind.
     */
    public void ejbStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 bean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853) pBean;
        pIndexedRecord.set(0, bean.getName());

        pIndexedRecord.set(1, bean.getParentName());

        EventDefinitionStoreKey parentData = bean.getParentKey();

        if (parentData == null) {
            pIndexedRecord.set(2, null);
        }
        else {
            pIndexedRecord.set(2, parentData.name);
        }
    }
    public void ejbRemove(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 bean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853) pBean;

        pIndexedRecord.set(0, bean.getName());

    }
    public void ejbFindByPrimaryKey(Object pKey, IndexedRecord pIndexedRecord)
    {
        // Only the key's name field is used.
        EventDefinitionStoreKey primKey = (EventDefinitionStoreKey) pKey; 
        pIndexedRecord.set(0, primKey.name);
    }
    public void ejbFindByName(String pKey, IndexedRecord pIndexedRecord)
    {
        pIndexedRecord.set(0, pKey);
    }
    /**
     * This key is the parent's key, so its name becomes the PARENT_NAME value being searched for.
     */
    public void findChildenByParentKey_Local(EventDefinitionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.name);

    }
    /**
     * This key carries a guid rather than a name, and the guid goes in slot 0.
     */
    public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.guid);

    }
    public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.guid);

    }
    public void findParentByChildenKey_Local(EventDefinitionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.name);

    }
    public void readReadChecking(ConcreteBean pBean, IndexedRecord pIndexedRecord) {
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 bean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853) pBean;
        pIndexedRecord.set(0, bean.getName());

    }

    public void ejbPartialStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853 bean = (com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853) pBean;
        // The instance info tracks which of the bean's fields are dirty.
        ConcreteBeanInstanceExtension extension = (ConcreteBeanInstanceExtension)(bean._WSCB_getInstanceInfo());

                // Slot 0 is always set because the update's WHERE clause needs the name.
                pIndexedRecord.set(0, bean.getName());
                // Field index 1 gates the parent name and field index 5 gates the parent key,
                // which fills slot 2.
                if(extension.isDirty(1))
                    pIndexedRecord.set(1, bean.getParentName());
                if(extension.isDirty(5)) { 

                        EventDefinitionStoreKey parentData = (EventDefinitionStoreKey) bean.getParentKey();

                        if (parentData == null) {
                            pIndexedRecord.set(2, null);
                        }
                        else {
                            pIndexedRecord.set(2, parentData.name);
                        }
                }
    }

    /**
     * Leaves pDirtyColumns exactly as it was passed in.
     */
    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] pDirtyColumns)
    {
    }
}
