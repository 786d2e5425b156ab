/*
 * Copies the fields of a concrete PropertyDescriptionStore bean into positional input records for
 * the persistence runtime, with one method per operation. Slot 0 holds the guid, slots 1 to 6 hold
 * the name, path, default value, required flag, minimum and maximum, and slot 7 holds the name of
 * the linked event definition. Create and store fill all eight slots, remove, find and read
 * checking fill only slot 0, and partial store fills slot 0 plus each dirty slot. Passing any
 * other bean class fails on the cast.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.PropertyDescriptionStoreBeanInjector_a20c25d8;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class PropertyDescriptionStoreBeanInjectorImpl_a20c25d8 implements PropertyDescriptionStoreBeanInjector_a20c25d8
{
    public PropertyDescriptionStoreBeanInjectorImpl_a20c25d8()
    {
    }

    /**
     * ejbStore writes the same values into the same slots, so a change to the slot layout must
     * also be made there and in ejbPartialStore.
     */
    public void ejbCreate(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getName());
        pIndexedRecord.set(2, bean.getPath());
        pIndexedRecord.set(3, bean.getDefaultValue());
        // The primitive flag is boxed because the record holds objects.
        pIndexedRecord.set(4, Boolean.valueOf(bean.getRequired()));
        pIndexedRecord.set(5, bean.getMinValue());
        pIndexedRecord.set(6, bean.getMaxValue());

        EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

        // A missing event definition link writes null into slot 7, so the slot is always set.
        // Otherwise only the key's name is stored.
        if (eventDefinitionData == null) {
            pIndexedRecord.set(7, null);
        }
        else {
            pIndexedRecord.set(7, eventDefinitionData.name);
        }
    }
    public void ejbStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getName());
        pIndexedRecord.set(2, bean.getPath());
        pIndexedRecord.set(3, bean.getDefaultValue());
        pIndexedRecord.set(4, Boolean.valueOf(bean.getRequired()));
        pIndexedRecord.set(5, bean.getMinValue());
        pIndexedRecord.set(6, bean.getMaxValue());

        EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

        if (eventDefinitionData == null) {
            pIndexedRecord.set(7, null);
        }
        else {
            pIndexedRecord.set(7, eventDefinitionData.name);
        }
    }
    /**
     * Only slot 0, the guid, is written. The other fields play no part in removal.
     */
    public void ejbRemove(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) pBean;

        pIndexedRecord.set(0, bean.getGuid());

    }
    /**
     * The key's guid goes into slot 0, the same slot that ejbRemove and readReadChecking use.
     */
    public void ejbFindByPrimaryKey(Object pKey, IndexedRecord pIndexedRecord)
    {
        PropertyDescriptionStoreKey primKey = (PropertyDescriptionStoreKey) pKey; 
        pIndexedRecord.set(0, primKey.guid);
    }
    /**
     * The finder's only input is the key's name in slot 0. A null key throws NullPointerException
     * here, unlike the null handling for slot 7.
     */
    public void findPropertyDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.name);

    }
    public void readReadChecking(ConcreteBean pBean, IndexedRecord pIndexedRecord) {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) pBean;
        pIndexedRecord.set(0, bean.getGuid());

    }

    public void ejbPartialStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8 bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionStore_a20c25d8) pBean;
        // isDirty(i) is asked with the same index i as the record slot it guards.
        ConcreteBeanInstanceExtension extension = (ConcreteBeanInstanceExtension)(bean._WSCB_getInstanceInfo());

                // The guid is written unconditionally so that every partial update carries the
                // key. Clean slots are left as they were.
                pIndexedRecord.set(0, bean.getGuid());
                if(extension.isDirty(1)) {
                    pIndexedRecord.set(1, bean.getName());
                }
                if(extension.isDirty(2)) {
                    pIndexedRecord.set(2, bean.getPath());
                }
                if(extension.isDirty(3)) {
                    pIndexedRecord.set(3, bean.getDefaultValue());
                }
                if(extension.isDirty(4)) {
                    pIndexedRecord.set(4, Boolean.valueOf(bean.getRequired()));
                }
                if(extension.isDirty(5)) {
                    pIndexedRecord.set(5, bean.getMinValue());
                }
                if(extension.isDirty(6)) {
                    pIndexedRecord.set(6, bean.getMaxValue());
                }
                // For example, if only the event definition link changed, slots 0 and 7 are set
                // and slots 1 to 6 are left untouched.
                if(extension.isDirty(7)) {

                    EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

                    if (eventDefinitionData == null) {
                        pIndexedRecord.set(7, null);
                    }
                    else {
                        pIndexedRecord.set(7, eventDefinitionData.name);
                    }
                }
    }

    /**
     * Leaves pDirtyColumns as it was passed in.
     */
    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] pDirtyColumns)
    {
    }
}
