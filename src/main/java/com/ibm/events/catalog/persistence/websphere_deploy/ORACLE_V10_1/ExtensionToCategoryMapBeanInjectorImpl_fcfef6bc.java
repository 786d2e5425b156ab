/*
 * Copies values from an extension-to-category map bean, its key or finder arguments into
 * positional slots of a connector IndexedRecord. Full create and store put the extension name in
 * slot 0, the event source category in slot 1 and the guid in slot 2. Removal puts the guid in
 * slot 2, while the primary-key finder and read checking put it in slot 0, so each operation has
 * its own slot layout.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements ExtensionToCategoryMapBeanInjector_fcfef6bc {
/**
 * All three fields are written unconditionally, in the same order as ejbStore.
 */
public void ejbCreate(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteExtensionToCategoryMap_fcfef6bc tempBean = (ConcreteExtensionToCategoryMap_fcfef6bc) aBean;
anIndexedRecord.set(0, tempBean.getCbeExtensionName());
anIndexedRecord.set(1, tempBean.getEventSourceCategory());
anIndexedRecord.set(2, tempBean.getGuid());
}
public void ejbStore(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteExtensionToCategoryMap_fcfef6bc tempBean = (ConcreteExtensionToCategoryMap_fcfef6bc) aBean;
anIndexedRecord.set(0, tempBean.getCbeExtensionName());
anIndexedRecord.set(1, tempBean.getEventSourceCategory());
anIndexedRecord.set(2, tempBean.getGuid());
}
/**
 * Only the guid is bound, in slot 2, matching its place in the full-write layout rather than the
 * finder layout.
 */
public void ejbRemove(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteExtensionToCategoryMap_fcfef6bc tempBean = (ConcreteExtensionToCategoryMap_fcfef6bc) aBean;
anIndexedRecord.set(2, tempBean.getGuid());
}
public void ejbFindByCbeExtensionName(String cbeExtensionName, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, cbeExtensionName);
}
/**
 * Both arguments are bound as given, the extension name in slot 0 and the patterns string in slot
 * 1.
 */
public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionName, String eventSourceCategoryPatterns, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, cbeExtensionName);
anIndexedRecord.set(1, eventSourceCategoryPatterns);
}
/**
 * The key's guid goes in slot 0; a key of any other type fails the cast.
 */
public void ejbFindByPrimaryKey(Object aKey, IndexedRecord anIndexedRecord) {
ExtensionToCategoryMapKey tempBean = (ExtensionToCategoryMapKey) aKey;
anIndexedRecord.set(0, tempBean.guid);
}
public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName, String eventSourceCategory, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, cbeExtensionName);
anIndexedRecord.set(1, eventSourceCategory);
}
public void ejbFindByEventSourceCategory(String eventSourceCategory, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, eventSourceCategory);
}
public void readReadChecking(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteExtensionToCategoryMap_fcfef6bc tempBean = (ConcreteExtensionToCategoryMap_fcfef6bc) aBean;
anIndexedRecord.set(0, tempBean.getGuid());
}
/**
 * Field indexes 0 and 1 line up with slots 0 and 1. Example: with field 0 clean and field 1 dirty,
 * slot 1 gets the category, slot 2 the guid, and slot 0 keeps whatever the record already held.
 */
public void ejbPartialStore(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteExtensionToCategoryMap_fcfef6bc tempBean = (ConcreteExtensionToCategoryMap_fcfef6bc) aBean;
ConcreteBeanInstanceExtension instanceExtension = tempBean._WSCB_getInstanceInfo();
// only dirty fields are written; the key column is always set
if (instanceExtension.isDirty(0)) {
anIndexedRecord.set(0, tempBean.getCbeExtensionName());
}
if (instanceExtension.isDirty(1)) {
anIndexedRecord.set(1, tempBean.getEventSourceCategory());
}
anIndexedRecord.set(2, tempBean.getGuid());
}
public void ejbStoreGetDirtyColumnFields(ConcreteBean aBean, boolean[] dirtyState) {
}
}
