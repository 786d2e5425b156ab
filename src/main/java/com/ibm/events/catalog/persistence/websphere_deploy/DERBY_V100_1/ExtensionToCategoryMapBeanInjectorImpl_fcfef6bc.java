/*
 * Fills a connector IndexedRecord with the values a persistence call needs, either fields read
 * from a concrete map bean or the arguments of a finder. Slots are zero-based and written as
 * position minus one, so wherever they appear the guid goes to slot 0, the event source category
 * to slot 1 and the extension name to slot 2. Create and store write all three fields, while
 * remove, read checking and primary-key lookup write only the guid. The caller supplies the record
 * and uses it after the method returns; no state is kept between calls.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc {
    
    public void ejbCreate(ConcreteBean concreteBean_, IndexedRecord iRecord_) {
        // The cast throws ClassCastException if the bean is not the concrete extension-to-category
        // map type; the same holds in each method here that casts the bean.
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc concreteBean_fcfef6bc_ = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean_;
        iRecord_.set(1-1, concreteBean_fcfef6bc_.getGuid());
        iRecord_.set(2-1, concreteBean_fcfef6bc_.getEventSourceCategory());
        iRecord_.set(3-1, concreteBean_fcfef6bc_.getCbeExtensionName());
    }

    public void ejbStore(ConcreteBean concreteBean_, IndexedRecord iRecord_) {
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc concreteBean_fcfef6bc_ = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean_;
        iRecord_.set(1-1, concreteBean_fcfef6bc_.getGuid());
        iRecord_.set(2-1, concreteBean_fcfef6bc_.getEventSourceCategory());
        iRecord_.set(3-1, concreteBean_fcfef6bc_.getCbeExtensionName());
    }

    public void ejbRemove(ConcreteBean concreteBean_, IndexedRecord iRecord_) {
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc concreteBean_fcfef6bc_ = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean_;
        iRecord_.set(1-1, concreteBean_fcfef6bc_.getGuid());
    }

    public void ejbFindByCbeExtensionName(java.lang.String cbeExtensionName_, IndexedRecord iRecord_) {
        // Finder arguments are placed in their declared order, so the first parameter lands in
        // slot 0 and a second one in slot 1.
        iRecord_.set(1-1, cbeExtensionName_);
    }

    public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(java.lang.String cbeExtensionNamePattern_, java.lang.String eventSourceCategoryPattern_, IndexedRecord iRecord_) {
        iRecord_.set(1-1, cbeExtensionNamePattern_);
        iRecord_.set(2-1, eventSourceCategoryPattern_);
    }

    public void ejbFindByPrimaryKey(Object oKey, IndexedRecord ir) {
        com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey ejbKey =
            (com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey) oKey;
        // Only the key's guid is copied, into the same slot 0 that remove and read checking use
        // for the guid.
        ir.set(0, ejbKey.guid);
    }


    public void ejbFindByCbeExtensionNameAndEventSourceCategory(java.lang.String cbeExtensionName_, java.lang.String eventSourceCategory_, IndexedRecord iRecord_) {
        iRecord_.set(1-1, cbeExtensionName_);
        iRecord_.set(2-1, eventSourceCategory_);
    }

    public void ejbFindByEventSourceCategory(java.lang.String eventSourceCategory_, IndexedRecord iRecord_) {
        iRecord_.set(1-1, eventSourceCategory_);
    }

    public void readReadChecking(ConcreteBean concreteBean_, IndexedRecord iRecord_) {
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc concreteBean_fcfef6bc_ = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean_;
        iRecord_.set(1-1, concreteBean_fcfef6bc_.getGuid());
    }

    public void ejbPartialStore(ConcreteBean concreteBean_, IndexedRecord iRecord_) {
        com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc concreteBean_fcfef6bc_ = (com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean_;
        ConcreteBeanInstanceExtension beanInstance_ = (ConcreteBeanInstanceExtension) concreteBean_fcfef6bc_._WSCB_getInstanceInfo();
        // the key is always written; other columns only when their field is dirty
        iRecord_.set(1-1, concreteBean_fcfef6bc_.getGuid());
        // Dirty flags are indexed by field, not by column: flag 1 guards the event source category
        // in slot 1 and flag 0 guards the extension name in slot 2. For example, if only the
        // extension name changed, slots 0 and 2 are set and slot 1 is left as the record already
        // had it.
        if (beanInstance_.isDirty(1))
            iRecord_.set(2-1, concreteBean_fcfef6bc_.getEventSourceCategory());
        if (beanInstance_.isDirty(0))
            iRecord_.set(3-1, concreteBean_fcfef6bc_.getCbeExtensionName());    
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean concreteBean_, boolean[] dirtyColumnFields_) {
    }
    
}
