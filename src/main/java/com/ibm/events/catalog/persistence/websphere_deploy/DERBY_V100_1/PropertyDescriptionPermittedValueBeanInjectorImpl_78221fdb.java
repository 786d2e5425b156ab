/*
 * Copies the permitted-value bean into the indexed record that the function set binds, one slot
 * per column. The slots are: 0 GUID, 1 value, 2 array index boxed as Integer, and 3 the owning
 * property description's GUID. Create and full store fill all four slots, while remove, read
 * checking and key lookup fill only slot 0. The finder puts the property description's GUID in
 * slot 0, and partial store fills slot 0 plus each dirty slot.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.events.catalog.persistence.PropertyDescriptionPermittedValueKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.PropertyDescriptionPermittedValueBeanInjector_78221fdb;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class PropertyDescriptionPermittedValueBeanInjectorImpl_78221fdb implements PropertyDescriptionPermittedValueBeanInjector_78221fdb
{
    public PropertyDescriptionPermittedValueBeanInjectorImpl_78221fdb()
    {
    }

    /**
     * The slot order matches the function set's Create, which binds slots 0 to 3 to INSERT
     * parameters 1 to 4. Moving a slot therefore writes its value into the wrong column.
     */
    public void ejbCreate(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getValue());
        pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));

        // Only the related key's GUID is stored. With no property description, slot 3 becomes null
        // and the function set binds it with setNull.
        PropertyDescriptionStoreKey propertyDescriptionData = bean.getPropertyDescriptionKey();

        if (propertyDescriptionData == null) {
            pIndexedRecord.set(3, null);
        }
        else {
            pIndexedRecord.set(3, propertyDescriptionData.guid);
        }
    }
    /**
     * Fills the same four slots as ejbCreate; the function set's Store binds slot 0 to the WHERE
     * parameter and slots 1 to 3 to the SET list.
     */
    public void ejbStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) pBean;
        pIndexedRecord.set(0, bean.getGuid());
        pIndexedRecord.set(1, bean.getValue());
        pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));

        PropertyDescriptionStoreKey propertyDescriptionData = bean.getPropertyDescriptionKey();

        if (propertyDescriptionData == null) {
            pIndexedRecord.set(3, null);
        }
        else {
            pIndexedRecord.set(3, propertyDescriptionData.guid);
        }
    }
    public void ejbRemove(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) pBean;

        pIndexedRecord.set(0, bean.getGuid());

    }
    /**
     * The key is cast to the permitted-value key class, and only its GUID is needed for the
     * FindByPrimaryKey query.
     */
    public void ejbFindByPrimaryKey(Object pKey, IndexedRecord pIndexedRecord)
    {
        PropertyDescriptionPermittedValueKey primKey = (PropertyDescriptionPermittedValueKey) pKey; 
        pIndexedRecord.set(0, primKey.guid);
    }
    /**
     * Slot 0 gets the property description's GUID, the value ejbCreate writes to slot 3, which the
     * finder query compares with PROPDESC_GUID. A null key throws NullPointerException.
     */
    public void findPermittedValuesByPropertyDescriptionKey_Local(PropertyDescriptionStoreKey key, IndexedRecord pIndexedRecord) {
        pIndexedRecord.set(0, key.guid);

    }
    public void readReadChecking(ConcreteBean pBean, IndexedRecord pIndexedRecord) {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) pBean;
        pIndexedRecord.set(0, bean.getGuid());

    }

    /**
     * Slot 0 always carries the GUID. Slot i, for i from 1 to 3, is filled only when isDirty(i) is
     * true, so flag and slot indexes must stay aligned. Example: changing only the array index
     * sets slots 0 and 2.
     */
    public void ejbPartialStore(ConcreteBean pBean, IndexedRecord pIndexedRecord)
    {
        com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb bean = (com.ibm.events.catalog.persistence.ConcretePropertyDescriptionPermittedValu_78221fdb) pBean;
        ConcreteBeanInstanceExtension extension = (ConcreteBeanInstanceExtension)(bean._WSCB_getInstanceInfo());

                pIndexedRecord.set(0, bean.getGuid());
                if(extension.isDirty(1)) {
                    pIndexedRecord.set(1, bean.getValue());
                }
                if(extension.isDirty(2)) {
                    pIndexedRecord.set(2, Integer.valueOf(bean.getArrayIndex()));
                }
                if(extension.isDirty(3)) {

                    PropertyDescriptionStoreKey propertyDescriptionData = bean.getPropertyDescriptionKey();

                    if (propertyDescriptionData == null) {
                        pIndexedRecord.set(3, null);
                    }
                    else {
                        pIndexedRecord.set(3, propertyDescriptionData.guid);
                    }
                }
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] pDirtyColumns)
    {
    }
}
