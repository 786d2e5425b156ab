/*
 * Copies values from an event definition bean, or from a finder key, into the indexed record whose
 * slots the function set binds as SQL parameters. Create and store put the name in slot 0, the
 * parent name attribute in slot 1 and the parent relationship key's name in slot 2. Remove and
 * read checks set only slot 0, and each finder puts its single key value in slot 0.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBAS400_V53_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853 {
    /**
     * The ConcreteBean must be a ConcreteEventDefinitionStore_6a4aa853, or the cast throws
     * ClassCastException.
     */
    public void ejbCreate(ConcreteBean instance, IndexedRecord record) {
        ConcreteEventDefinitionStore_6a4aa853 concrete =
                (ConcreteEventDefinitionStore_6a4aa853)instance;
        record.set(0, concrete.getName());
        record.set(1, concrete.getParentName());

        EventDefinitionStoreKey keyParent =
                concrete.getParentKey();
        // A bean with no parent relationship leaves slot 2 null, which the function set binds as
        // SQL NULL for PARENT_NAME.
        if (keyParent == null) {
            record.set(2, null);
        } else
            record.set(2, keyParent.name);

        return;
    }

    /**
     * Fills the same three slots as ejbCreate; Store reads slot 0 as the WHERE key and slot 2 as
     * the new PARENT_NAME.
     */
    public void ejbStore(ConcreteBean instance, IndexedRecord record) {
        ConcreteEventDefinitionStore_6a4aa853 concrete =
                (ConcreteEventDefinitionStore_6a4aa853)instance;
        record.set(0, concrete.getName());
        record.set(1, concrete.getParentName());

        EventDefinitionStoreKey keyParent =
                concrete.getParentKey();
        if (keyParent == null) {
            record.set(2, null);
        } else
            record.set(2, keyParent.name);

        return;
    }

    /**
     * Only the name is needed, because Remove matches on slot 0 alone.
     */
    public void ejbRemove(ConcreteBean instance, IndexedRecord record) {
        ConcreteEventDefinitionStore_6a4aa853 concrete =
                (ConcreteEventDefinitionStore_6a4aa853)instance;
        record.set(0, concrete.getName());
        return;
    }

    public void ejbFindByPrimaryKey(Object key, IndexedRecord record) {
        EventDefinitionStoreKey concrete = (EventDefinitionStoreKey)key;
        record.set(0, concrete.name);
        return;
    }

    public void ejbFindByName(String name, IndexedRecord record) {
        record.set(0, name);
        return;
    }

    public void findChildenByParentKey_Local(EventDefinitionStoreKey key,
                                             IndexedRecord record) {
        record.set(0, key.name);
        return;
    }

    public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key,
                                                                              IndexedRecord record) {
        // These key types supply their guid rather than a name.
        record.set(0, key.guid);
        return;
    }

    public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key,
                                                                   IndexedRecord record) {
        record.set(0, key.guid);
        return;
    }

    public void findParentByChildenKey_Local(EventDefinitionStoreKey key,
                                             IndexedRecord record) {
        record.set(0, key.name);
        return;
    }

    public void readReadChecking(ConcreteBean instance, IndexedRecord record) {
        ConcreteEventDefinitionStore_6a4aa853 concrete =
                (ConcreteEventDefinitionStore_6a4aa853)instance;
        record.set(0, concrete.getName());
        return;
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean instance, boolean[] dirtyFields) {
    }

    public void ejbPartialStore(ConcreteBean instance, IndexedRecord record) {
        ConcreteEventDefinitionStore_6a4aa853 att = (ConcreteEventDefinitionStore_6a4aa853)instance;
        // The instance info tracks which persistent fields have changed.
        ConcreteBeanInstanceExtension instanceExt = (ConcreteBeanInstanceExtension)att._WSCB_getInstanceInfo();
        // key field
        record.set(0, att.getName());
        // Field index 1 is the parent name attribute; slot 1 is not set when it is unchanged.
        if (instanceExt.isDirty(1)) {
        // nonKey attribute mapped to fk column PARENT_NAME
        record.set(1, att.getParentName());}
        // Field index 5 is the parent relationship; its key's name goes into slot 2, or null when
        // the bean has no parent.
        if (instanceExt.isDirty(5)) {
        // cmrField mapped to column PARENT_NAME
        EventDefinitionStoreKey newKeyValue = att.getParentKey();
        if (newKeyValue == null) {
            record.set(2, null);
        } else {
            record.set(2, newKeyValue.name);
        }
        }
    }
}
