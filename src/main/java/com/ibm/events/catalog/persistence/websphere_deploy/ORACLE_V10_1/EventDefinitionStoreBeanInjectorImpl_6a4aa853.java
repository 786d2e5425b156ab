/*
 * Copies values from an event definition bean, its key or a finder argument into positional slots
 * of a connector IndexedRecord. Full create and store put the name in slot 0, the parent name in
 * slot 1 and the parent key's name in slot 2. Removal, read checking and every finder fill only
 * slot 0. The partial store writes the name plus only those other fields the bean's instance
 * extension reports dirty.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.ORACLE_V10_1;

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
 * Casts to the concrete event definition type, so any other bean fails with ClassCastException;
 * from the parent key only its name field is bound, not the whole key.
 */
public void ejbCreate(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteEventDefinitionStore_6a4aa853 tempBean = (ConcreteEventDefinitionStore_6a4aa853) aBean;
anIndexedRecord.set(0, tempBean.getName());
anIndexedRecord.set(1, tempBean.getParentName());
EventDefinitionStoreKey field2RuntimeKey = tempBean.getParentKey();
// A missing parent still gets an explicit null, so slot 2 is assigned on every call.
if (field2RuntimeKey == null) {
anIndexedRecord.set(2, null);
}
else {
anIndexedRecord.set(2, field2RuntimeKey.name);
}
}
/**
 * Uses the same slot layout and order as ejbCreate, so a change to either mapping has to be made
 * in both.
 */
public void ejbStore(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteEventDefinitionStore_6a4aa853 tempBean = (ConcreteEventDefinitionStore_6a4aa853) aBean;
anIndexedRecord.set(0, tempBean.getName());
anIndexedRecord.set(1, tempBean.getParentName());
EventDefinitionStoreKey field2RuntimeKey = tempBean.getParentKey();
if (field2RuntimeKey == null) {
anIndexedRecord.set(2, null);
}
else {
anIndexedRecord.set(2, field2RuntimeKey.name);
}
}
/**
 * Only the name is bound, the same value the primary-key finder puts in slot 0.
 */
public void ejbRemove(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteEventDefinitionStore_6a4aa853 tempBean = (ConcreteEventDefinitionStore_6a4aa853) aBean;
anIndexedRecord.set(0, tempBean.getName());
}
public void ejbFindByPrimaryKey(Object aKey, IndexedRecord anIndexedRecord) {
EventDefinitionStoreKey tempBean = (EventDefinitionStoreKey) aKey;
anIndexedRecord.set(0, tempBean.name);
}
public void ejbFindByName(String name, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, name);
}
/**
 * Binds the key's name field; a null key makes that field access throw NullPointerException.
 */
public void findChildenByParentKey_Local(EventDefinitionStoreKey parentKey, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, parentKey.name);
}
/**
 * Description keys are bound by their guid rather than a name, still in slot 0.
 */
public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey childrenKey, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, childrenKey.guid);
}
public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey childrenKey, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, childrenKey.guid);
}
public void findParentByChildenKey_Local(EventDefinitionStoreKey childrenKey, IndexedRecord anIndexedRecord) {
anIndexedRecord.set(0, childrenKey.name);
}
public void readReadChecking(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteEventDefinitionStore_6a4aa853 tempBean = (ConcreteEventDefinitionStore_6a4aa853) aBean;
anIndexedRecord.set(0, tempBean.getName());
}
/**
 * Slot 0 is always written, and slots whose fields are clean keep whatever the record already
 * holds. Example: with field 1 dirty and field 5 clean, slots 0 and 1 get the name and parent name
 * and slot 2 is untouched.
 */
public void ejbPartialStore(ConcreteBean aBean, IndexedRecord anIndexedRecord) {
ConcreteEventDefinitionStore_6a4aa853 tempBean = (ConcreteEventDefinitionStore_6a4aa853) aBean;
ConcreteBeanInstanceExtension instanceExtension = tempBean._WSCB_getInstanceInfo();
anIndexedRecord.set(0, tempBean.getName());
if (instanceExtension.isDirty(1)) {
anIndexedRecord.set(1, tempBean.getParentName());
}
// field 5 is the parent relationship, stored in column 2
if (instanceExtension.isDirty(5)) {
EventDefinitionStoreKey field2RuntimeKey = tempBean.getParentKey();
if (field2RuntimeKey == null) {
anIndexedRecord.set(2, null);
}
else {
anIndexedRecord.set(2, field2RuntimeKey.name);
}
}
}
public void ejbStoreGetDirtyColumnFields(ConcreteBean aBean, boolean[] dirtyState) {
}
}
