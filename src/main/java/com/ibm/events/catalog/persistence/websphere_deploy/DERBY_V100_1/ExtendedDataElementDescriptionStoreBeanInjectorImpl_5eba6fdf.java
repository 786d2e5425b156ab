/*
 * Copies the fields of a concrete extended-data-element-description bean into an indexed record
 * for the persistence runtime, using one fixed slot per field. The slots are: 0 GUID, 1 name, 2
 * type boxed as Short, 3 default hex value, 4 and 5 min and max occurs boxed as Integer, 6 the
 * event definition key's name and 7 the parent element key's GUID. Create and full store fill all
 * eight slots, while remove, read checking and key lookup fill only slot 0. Each finder puts its
 * key field in slot 0, and partial store fills slot 0 plus only the slots whose dirty flag is set.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtendedDataElementDescriptionStoreBeanInjectorImpl_5eba6fdf implements ExtendedDataElementDescriptionStoreBeanInjector_5eba6fdf
{
    public ExtendedDataElementDescriptionStoreBeanInjectorImpl_5eba6fdf()
    {
    }

    /**
     * Slots 6 and 7 hold one field of each related key rather than the key object. A missing
     * relation is written as an explicit null, so both slots are always set.
     */
    public void ejbCreate(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getName());
        pIndexedRecord.set(2, Short.valueOf(bean.getType()));
        pIndexedRecord.set(3, bean.getDefaultHexValue());
        pIndexedRecord.set(4, Integer.valueOf(bean.getMinOccurs()));
        pIndexedRecord.set(5, Integer.valueOf(bean.getMaxOccurs()));

        // A bean with no event definition yields null in slot 6 instead of a dereference;
        // otherwise only the key's name field is copied.
        EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

        if (eventDefinitionData == null) {
            pIndexedRecord.set(6, null);
        }
        else {
            pIndexedRecord.set(6, eventDefinitionData.name);
        }

        // The parent link follows the same pattern: null when the parent key is null, otherwise
        // the parent's GUID.
        ExtendedDataElementDescriptionStoreKey parentExtendedDataElementData = bean.getParentExtendedDataElementKey();

        if (parentExtendedDataElementData == null) {
            pIndexedRecord.set(7, null);
        }
        else {
            pIndexedRecord.set(7, parentExtendedDataElementData.guid);
        }
    }
    /**
     * Fills exactly the same eight slots as ejbCreate, so every field is sent even when unchanged;
     * ejbPartialStore is the variant that limits the record to changed fields.
     */
    public void ejbStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getName());
        pIndexedRecord.set(2, Short.valueOf(bean.getType()));
        pIndexedRecord.set(3, bean.getDefaultHexValue());
        pIndexedRecord.set(4, Integer.valueOf(bean.getMinOccurs()));
        pIndexedRecord.set(5, Integer.valueOf(bean.getMaxOccurs()));

        EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

        if (eventDefinitionData == null) {
            pIndexedRecord.set(6, null);
        }
        else {
            pIndexedRecord.set(6, eventDefinitionData.name);
        }

        ExtendedDataElementDescriptionStoreKey parentExtendedDataElementData = bean.getParentExtendedDataElementKey();

        if (parentExtendedDataElementData == null) {
            pIndexedRecord.set(7, null);
        }
        else {
            pIndexedRecord.set(7, parentExtendedDataElementData.guid);
        }
    }
    /**
     * Only the GUID is needed to identify the row to delete, so slots 1 to 7 are left as they are.
     */
    public void ejbRemove(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf) pBean;

        pIndexedRecord.set(0, bean.getGuid());

    }
    /**
     * The key is cast to the element's key class, so a key of another type throws
     * ClassCastException before any slot is set.
     */
    public void ejbFindByPrimaryKey(Object pKey, IndexedRecord pIndexedRecord)
    {
        ExtendedDataElementDescriptionStoreKey primKey = (ExtendedDataElementDescriptionStoreKey) pKey; 
        pIndexedRecord.set(0, primKey.guid);
    }
    /**
     * Slot 0 gets the event definition's name, the same value ejbCreate writes to slot 6, so the
     * finder matches elements by that link. A null key throws NullPointerException.
     */
    public void findExtendedDataElementDescriptionsByEventDefinitionKey_Local(EventDefinitionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.name);

    }
    /**
     * Slot 0 gets the parent's GUID, the value ejbCreate writes to slot 7, so the finder matches
     * children by their parent link.
     */
    public void findChildExtendedDataElementsByParentExtendedDataElementKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.guid);

    }
    /**
     * The bean is identified by its GUID alone.
     */
    public void readReadChecking(ConcreteBean pBean, IndexedRecord pIndexedRecord) {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf) pBean;
        pIndexedRecord.set(0, bean.getGuid());

    }

    /**
     * Slot 0 is always filled because the GUID locates the row. Every other slot i is filled only
     * when extension.isDirty(i) is true, so each dirty-flag index must equal its slot index.
     * Example: after only the name changes, slots 0 and 1 are set and slots 2 to 7 are not
     * touched.
     */
    public void ejbPartialStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf bean = (com.ibm.events.catalog.persistence.ConcreteExtendedDataElementDescriptionSt_5eba6fdf) pBean;
        // The instance info carries the per-field dirty flags checked below.
        ConcreteBeanInstanceExtension extension = (ConcreteBeanInstanceExtension)(bean._WSCB_getInstanceInfo());

                pIndexedRecord.set(0, bean.getGuid());
                if(extension.isDirty(1)) {
                    pIndexedRecord.set(1, bean.getName());
                }
                if(extension.isDirty(2)) {
                    pIndexedRecord.set(2, Short.valueOf(bean.getType()));
                }
                if(extension.isDirty(3)) {
                    pIndexedRecord.set(3, bean.getDefaultHexValue());
                }
                if(extension.isDirty(4)) {
                    pIndexedRecord.set(4, Integer.valueOf(bean.getMinOccurs()));
                }
                if(extension.isDirty(5)) {
                    pIndexedRecord.set(5, Integer.valueOf(bean.getMaxOccurs()));
                }
                if(extension.isDirty(6)) {

                    EventDefinitionStoreKey eventDefinitionData = bean.getEventDefinitionKey();

                    if (eventDefinitionData == null) {
                        pIndexedRecord.set(6, null);
                    }
                    else {
                        pIndexedRecord.set(6, eventDefinitionData.name);
                    }
                }
                if(extension.isDirty(7)) {

                    ExtendedDataElementDescriptionStoreKey parentExtendedDataElementData = bean.getParentExtendedDataElementKey();

                    if (parentExtendedDataElementData == null) {
                        pIndexedRecord.set(7, null);
                    }
                    else {
                        pIndexedRecord.set(7, parentExtendedDataElementData.guid);
                    }
                }
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] pDirtyColumns)
    {
    }
}
