/*
 * Fills an IndexedRecord that the caller supplies with an event definition bean's values, or with
 * finder arguments, placing each at a fixed slot. Slot 0 always carries the definition's own name,
 * slot 1 its parent name, and slot 2 the name field of the parent key object. Slot 2 is null when
 * the bean has no parent key. Create and full store write all three slots, while remove, read
 * checking and each finder write slot 0 alone. The partial store checks the bean's dirty flags so
 * that only the changed parent fields are written, and the class keeps no state between calls.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853 {

    public void ejbCreate(ConcreteBean bean, IndexedRecord dataRecord) {
        // Passing a bean of any other type makes this cast throw ClassCastException, and the same
        // applies to the other bean casts here.
        ConcreteEventDefinitionStore_6a4aa853 concreteBean = (ConcreteEventDefinitionStore_6a4aa853) bean;
        dataRecord.set((0), concreteBean.getName());
        dataRecord.set((1), concreteBean.getParentName());
        EventDefinitionStoreKey aKey = concreteBean.getParentKey();
        // A missing parent key is written as an explicit null in slot 2 rather than skipped, so
        // this method never leaves an earlier value in that slot.
        if (aKey == null) {
            dataRecord.set((2), null);
        } else {
           dataRecord.set((2), aKey.name);
        }
    }

    public void ejbStore(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteEventDefinitionStore_6a4aa853 concreteBean = (ConcreteEventDefinitionStore_6a4aa853) bean;
        dataRecord.set((0), concreteBean.getName());
        dataRecord.set((1), concreteBean.getParentName());
        EventDefinitionStoreKey aKey = concreteBean.getParentKey();
        if (aKey == null) {
            dataRecord.set((2), null);
        } else {
           dataRecord.set((2), aKey.name);
        }
    }

    public void ejbRemove(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteEventDefinitionStore_6a4aa853 concreteBean = (ConcreteEventDefinitionStore_6a4aa853) bean;
        dataRecord.set((0), concreteBean.getName());
    }
         
    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyColumnFields) {
    }

    /**
     * The key is cast and its public name field is read, so a null pk throws NullPointerException
     * and a key of another type throws ClassCastException.
     */
    public void ejbFindByPrimaryKey(Object pk,  IndexedRecord dataRecord) {
        EventDefinitionStoreKey key = (EventDefinitionStoreKey) pk;
        dataRecord.set((0), key.name);
    }

    public void ejbFindByName(String name, IndexedRecord dataRecord) {
        dataRecord.set((0), name);
    }

    /**
     * This finder reads the key's name field, so a null key throws NullPointerException before the
     * record is touched.
     */
    public void findChildenByParentKey_Local(EventDefinitionStoreKey key, IndexedRecord dataRecord) {
        dataRecord.set((0), key.name);
    }

    /**
     * The lookup value here is the description key's guid, not a name, yet it still goes to slot 0
     * like every other finder value.
     */
    public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord dataRecord) {
        dataRecord.set((0), key.guid);
    }

    public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key, IndexedRecord dataRecord) {
        dataRecord.set((0), key.guid);
    }

    public void findParentByChildenKey_Local(EventDefinitionStoreKey key, IndexedRecord dataRecord) {
        dataRecord.set((0), key.name);
    }

    public void readReadChecking(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteEventDefinitionStore_6a4aa853 concreteBean = (ConcreteEventDefinitionStore_6a4aa853) bean;
        dataRecord.set((0), concreteBean.getName());
    }

    /**
     * Slot 0 receives the name unconditionally, dirty flag 1 controls slot 1, and dirty flag 5
     * controls slot 2. Example: with only flag 5 set and a parent key whose name is P, the record
     * gets the name in slot 0 and P in slot 2, and slot 1 is left as it was.
     */
    public void ejbPartialStore(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteEventDefinitionStore_6a4aa853 concreteBean = (ConcreteEventDefinitionStore_6a4aa853)bean;
        ConcreteBeanInstanceExtension dcf = (ConcreteBeanInstanceExtension) concreteBean._WSCB_getInstanceInfo();
        dataRecord.set((0), concreteBean.getName());
        if (dcf.isDirty(1)) dataRecord.set((1), concreteBean.getParentName());
        // If flag 5 is set but the parent key is null, slot 2 is written as null, so removing the
        // parent is also carried into the record.
        if (dcf.isDirty(5)) {
            EventDefinitionStoreKey aKey = concreteBean.getParentKey();
            if (aKey == null) {
                dataRecord.set((2), null);
            } else {
               dataRecord.set((2), aKey.name);
            }
        }
    }
}
