/*
 * Transfers an extension-to-category mapping bean's values, or finder arguments, into numbered
 * slots of an IndexedRecord that the caller supplies. Create and store write the extension name to
 * slot 0, the event source category to slot 1 and the guid to slot 2. Remove and partial store
 * keep the guid in slot 2 as well. Primary-key lookup and read checking place the guid in slot 0,
 * so the guid's slot depends on the method called. Nothing is stored between calls, and the record
 * belongs to the caller.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements ExtensionToCategoryMapBeanInjector_fcfef6bc {

    public void ejbCreate(ConcreteBean bean, IndexedRecord dataRecord) {
        // Any other bean type makes this cast throw ClassCastException, and the same holds for the
        // other bean casts below.
        ConcreteExtensionToCategoryMap_fcfef6bc concreteBean = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
        dataRecord.set((0), concreteBean.getCbeExtensionName());
        dataRecord.set((1), concreteBean.getEventSourceCategory());
        dataRecord.set((2), concreteBean.getGuid());
    }

    public void ejbStore(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteExtensionToCategoryMap_fcfef6bc concreteBean = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
        dataRecord.set((0), concreteBean.getCbeExtensionName());
        dataRecord.set((1), concreteBean.getEventSourceCategory());
        dataRecord.set((2), concreteBean.getGuid());
    }

    /**
     * Only the guid is written, at slot 2 where create and store put it, and slots 0 and 1 keep
     * their earlier content.
     */
    public void ejbRemove(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteExtensionToCategoryMap_fcfef6bc concreteBean = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
        dataRecord.set((2), concreteBean.getGuid());
    }
         
    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyColumnFields) {
    }

    public void ejbFindByCbeExtensionName(String cbeExtensionName, IndexedRecord dataRecord) {
        dataRecord.set((0), cbeExtensionName);
    }

    /**
     * The arguments are copied into the record as given, and no pattern handling takes place here.
     */
    public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionName, String eventSourceCategory, IndexedRecord dataRecord) {
        dataRecord.set((0), cbeExtensionName);
        dataRecord.set((1), eventSourceCategory);
    }


    /**
     * Unlike ejbRemove, this method puts the guid in slot 0. A null pk throws NullPointerException
     * when its guid field is read.
     */
    public void ejbFindByPrimaryKey(Object pk,  IndexedRecord dataRecord) {
        ExtensionToCategoryMapKey key = (ExtensionToCategoryMapKey) pk;
        dataRecord.set((0), key.guid);
    }

    public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName, String eventSourceCategory, IndexedRecord dataRecord) {
        dataRecord.set((0), cbeExtensionName);
        dataRecord.set((1), eventSourceCategory);
    }

    public void ejbFindByEventSourceCategory(String eventSourceCategory, IndexedRecord dataRecord) {
        dataRecord.set((0), eventSourceCategory);
    }

    /**
     * The guid goes to slot 0 here, the same slot the primary-key finder uses.
     */
    public void readReadChecking(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteExtensionToCategoryMap_fcfef6bc concreteBean = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
        dataRecord.set((0), concreteBean.getGuid());
    }

    /**
     * Dirty flag 0 controls slot 0 and dirty flag 1 controls slot 1, while slot 2 always receives
     * the guid. Example: with flag 1 set and flag 0 clear, the category and the guid are written,
     * and slot 0 is left as it was.
     */
    public void ejbPartialStore(ConcreteBean bean, IndexedRecord dataRecord) {
        ConcreteExtensionToCategoryMap_fcfef6bc concreteBean = (ConcreteExtensionToCategoryMap_fcfef6bc)bean;
        ConcreteBeanInstanceExtension dcf = (ConcreteBeanInstanceExtension) concreteBean._WSCB_getInstanceInfo();
        if (dcf.isDirty(0)) dataRecord.set((0), concreteBean.getCbeExtensionName());
        if (dcf.isDirty(1)) dataRecord.set((1), concreteBean.getEventSourceCategory());
        dataRecord.set((2), concreteBean.getGuid());
    }
}
