/*
 * Copies a bean's persistent values, or a finder's key, into the IndexedRecord slots that
 * EventDefinitionStoreBeanFunctionSet binds into SQL, with one method per operation. Slot 0
 * carries the definition name or a key's identifier, slot 1 the bean's parent name, and slot 2 the
 * name taken from the parent key, or null when there is none. Write operations cast the bean to
 * the concrete store type, while finders receive only a key or a name.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853 {
  
  public 
  void ejbCreate(ConcreteBean bean, IndexedRecord ixRec) {
          ConcreteEventDefinitionStore_6a4aa853 dataBean 
                    = (ConcreteEventDefinitionStore_6a4aa853) bean;
          
          // Slot order must match the function set's binds: Create and Store read slot 0 as
          // event_def_name and slot 2 as parent_name, and neither binds slot 1.
          ixRec.set(0, dataBean.getName());
          ixRec.set(1, dataBean.getParentName());
          EventDefinitionStoreKey key_2 = dataBean.getParentKey();
          // A bean without a parent key stores null in slot 2, which Create and Store then bind as
          // SQL NULL.
          if(key_2 == null) {
            ixRec.set(2, (String)null);
          } else {
            ixRec.set(2, key_2.name);
          }
  }
  
  public 
  void ejbStore(ConcreteBean bean,  IndexedRecord ixRec) {
          ConcreteEventDefinitionStore_6a4aa853 dataBean 
                    = (ConcreteEventDefinitionStore_6a4aa853) bean;
          ixRec.set(0, dataBean.getName());
          ixRec.set(1, dataBean.getParentName());
          EventDefinitionStoreKey key_2 = dataBean.getParentKey();
          if(key_2 == null) {
            ixRec.set(2, (String)null);
          } else {
            ixRec.set(2, key_2.name);
          }
  }
  
  public 
  void ejbRemove(ConcreteBean bean,  IndexedRecord ixRec) {
          ConcreteEventDefinitionStore_6a4aa853 dataBean 
                    = (ConcreteEventDefinitionStore_6a4aa853) bean;
          // Remove binds only slot 0, so nothing else is set.
          ixRec.set(0, dataBean.getName());
  }
  
  public 
  void ejbFindByPrimaryKey(Object key, IndexedRecord ixRec) {
          EventDefinitionStoreKey primaryKey = (EventDefinitionStoreKey)key;
          ixRec.set(0, primaryKey.name);
  }
  public 
  void ejbFindByName(String key, IndexedRecord ixRec) {
          ixRec.set(0, key);
  }
  
  public 
  void findChildenByParentKey_Local(EventDefinitionStoreKey key, IndexedRecord ixRec) {
          ixRec.set(0, key.name);
  }
  
  public 
  void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey key, IndexedRecord ixRec) {
          // These finders put a guid from another store's key in slot 0, not an event definition
          // name.
          ixRec.set(0, key.guid);
  }
  
  public 
  void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey key, IndexedRecord ixRec) {
          ixRec.set(0, key.guid);
  }
  
  public 
  void findParentByChildenKey_Local(EventDefinitionStoreKey key, IndexedRecord ixRec) {
          ixRec.set(0, key.name);
  }
  
  public 
  void readReadChecking(ConcreteBean bean, IndexedRecord ixRec) {
          ConcreteEventDefinitionStore_6a4aa853 dataBean 
                    = (ConcreteEventDefinitionStore_6a4aa853) bean;
          // The read check binds only the name in slot 0.
          ixRec.set(0, dataBean.getName());
  }
  
  public 
  void ejbPartialStore(ConcreteBean bean, IndexedRecord ixRec) {
      ConcreteBeanInstanceExtension instanceInfo = null;
    ConcreteEventDefinitionStore_6a4aa853 dataBean 
          = (ConcreteEventDefinitionStore_6a4aa853) bean;
    instanceInfo = (ConcreteBeanInstanceExtension)dataBean._WSCB_getInstanceInfo();
      ixRec.set(0, dataBean.getName());
      // Only dirty fields are copied, and clean slots keep whatever the record already held. A
      // dirty field 1 feeds slot 1, which PartialStore binds, and a dirty field 5 feeds slot 2
      // from the parent key.
      if(instanceInfo.isDirty(1)) {
          ixRec.set(1, dataBean.getParentName());
      }
      if(instanceInfo.isDirty(5)) {
          EventDefinitionStoreKey key_5 = dataBean.getParentKey();
          if(key_5 == null) {
            ixRec.set(2, (String)null);
          } else {
            ixRec.set(2, key_5.name);
          }
      }
  }
  
  public 
  void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyColumnFields) {
  }
}
