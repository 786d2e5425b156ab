/*
 * Copies fields between a default-value bean and the indexed input records its database functions
 * read. The record layout is fixed: slot 0 is the guid, 1 the value, 2 the array index boxed as
 * Integer, and 3 the guid of the owning extended data element. Create and store fill all four
 * slots, partial store fills the key plus only dirty fields, and remove, key lookup and read
 * checking need only the guid.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionDefaultValueKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

/**
 * Every bean-taking method casts the ConcreteBean to the generated concrete class, so a bean of
 * another type throws ClassCastException.
 */
public class ExtendedDataElementDescriptionDefaultValueBeanInjectorImpl_b19d2ebf implements ExtendedDataElementDescriptionDefaultValueBeanInjector_b19d2ebf
{
    public ExtendedDataElementDescriptionDefaultValueBeanInjectorImpl_b19d2ebf()
    {
    }

    public void ejbCreate(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getValue());
        // The primitive array index is boxed, since record slots hold objects.
        pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));

        ExtendedDataElementDescriptionStoreKey extendedDataElementData = bean.getExtendedDataElementKey();

        // With no owning element, slot 3 is set to null explicitly rather than skipped, so it
        // never keeps a value from an earlier use of the record.
        if (extendedDataElementData == null) {
            pIndexedRecord.set(3, null);
        }
        else {
            pIndexedRecord.set(3, extendedDataElementData.guid);
        }
    }
    /**
     * Fills the same four slots as ejbCreate, so a change to one layout must be made in both.
     */
    public void ejbStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getValue());
        pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));

        ExtendedDataElementDescriptionStoreKey extendedDataElementData = bean.getExtendedDataElementKey();

        if (extendedDataElementData == null) {
            pIndexedRecord.set(3, null);
        }
        else {
            pIndexedRecord.set(3, extendedDataElementData.guid);
        }
    }
    public void ejbRemove(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf) pBean;

        // Only the guid is needed, as it alone identifies the row to delete.
        pIndexedRecord.set(0, bean.getGuid());

    }
    public void ejbFindByPrimaryKey(Object pKey, IndexedRecord pIndexedRecord)
    {
        ExtendedDataElementDescriptionDefaultValueKey primKey = (ExtendedDataElementDescriptionDefaultValueKey) pKey; 
        // The key's guid goes into slot 0, the same slot the bean methods use for the guid.
        pIndexedRecord.set(0, primKey.guid);
    }
    public void findDefaultValuesByExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord pIndexedRecord) {
        // Slot 0 here holds the owning element's guid, not this bean's; a null key throws
        // NullPointerException when its guid is read.
        pIndexedRecord.set(0, key.guid);

    }
    public void readReadChecking(ConcreteBean pBean, IndexedRecord pIndexedRecord) {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf) pBean;
        // Only the guid is written; no other field is read from the bean.
        pIndexedRecord.set(0, bean.getGuid());

    }

    public void ejbPartialStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionDe_b19d2ebf) pBean;
        // The instance extension reports per-field dirty flags; field numbers 1 to 3 are used
        // directly as record slots 1 to 3.
        ConcreteBeanInstanceExtension extension = (ConcreteBeanInstanceExtension)(bean._WSCB_getInstanceInfo());

                // The guid is always set because it selects the row, whether or not anything else
                // changed.
                pIndexedRecord.set(0, bean.getGuid());
                // Clean fields leave their slots untouched; for example, if only the array index
                // changed, slots 0 and 2 are set and slots 1 and 3 keep whatever they held.
                if(extension.isDirty(1)) {
                    pIndexedRecord.set(1, bean.getValue());
                }
                if(extension.isDirty(2)) {
                    pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));
                }
                // When the owner link is dirty and now null, slot 3 is set to null, clearing the
                // link.
                if(extension.isDirty(3)) {

                    ExtendedDataElementDescriptionStoreKey extendedDataElementData = bean.getExtendedDataElementKey();

                    if (extendedDataElementData == null) {
                        pIndexedRecord.set(3, null);
                    }
                    else {
                        pIndexedRecord.set(3, extendedDataElementData.guid);
                    }
                }
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] pDirtyColumns)
    {
    }
}
