/*
 * Copies fields of an extension-to-category map bean, or finder arguments, into a connector
 * IndexedRecord, where each value is identified by its slot. Create and full store fill slot 0
 * with the extension name, slot 1 with the event source category and slot 2 with the guid. Remove
 * needs only the guid at slot 2, while read checking puts it at slot 0. Finders place their
 * arguments from slot 0 upward. Partial store writes only the columns its instance info marks
 * dirty, plus the guid.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements ExtensionToCategoryMapBeanInjector_fcfef6bc {

   /**
    * Each bean-based method casts the ConcreteBean to the concrete map type, so passing a bean of
    * any other type throws ClassCastException.
    */
   public void ejbCreate( ConcreteBean bean, IndexedRecord indexedRecord ) {
      ConcreteExtensionToCategoryMap_fcfef6bc cb = ( ConcreteExtensionToCategoryMap_fcfef6bc ) bean;
      indexedRecord.set(0, cb.getCbeExtensionName());
      indexedRecord.set(1, cb.getEventSourceCategory());
      indexedRecord.set(2, cb.getGuid());
   }

   public void ejbStore( ConcreteBean bean, final IndexedRecord indexedRecord ) {
      ConcreteExtensionToCategoryMap_fcfef6bc cb = ( ConcreteExtensionToCategoryMap_fcfef6bc ) bean;
      indexedRecord.set(0, cb.getCbeExtensionName());
      indexedRecord.set(1, cb.getEventSourceCategory());
      indexedRecord.set(2, cb.getGuid());
   }

   public void ejbRemove(ConcreteBean bean, IndexedRecord indexedRecord) {
      ConcreteExtensionToCategoryMap_fcfef6bc cb = ( ConcreteExtensionToCategoryMap_fcfef6bc ) bean;
      indexedRecord.set(2, cb.getGuid());
   }
   
   public void ejbFindByCbeExtensionName(String name,
         IndexedRecord ivRecord) {
      ivRecord.set(0, name);
   }
   
   public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String p1, String p2, IndexedRecord ivRecord) {
      ivRecord.set(0, p1);
      ivRecord.set(1, p2);
   }
   
   /**
    * Only the key's guid field is read, and it goes to slot 0 here, unlike slot 2 in ejbRemove.
    */
   public void ejbFindByPrimaryKey(Object p1, IndexedRecord ivRecord) {
      ExtensionToCategoryMapKey key = (ExtensionToCategoryMapKey) p1;
      ivRecord.set(0, key.guid);
   }
   
   public void ejbFindByCbeExtensionNameAndEventSourceCategory(String p1, String p2, IndexedRecord ivRecord) {
      ivRecord.set(0, p1);
      ivRecord.set(1, p2);
   }
   
   public void ejbFindByEventSourceCategory(String p1, IndexedRecord ivRecord) {
      ivRecord.set(0, p1);
   }

   public void readReadChecking(ConcreteBean p1, IndexedRecord ivRecord) {
      ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc) p1;
      ivRecord.set(0, bean.getGuid());
   }
   
   public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyFields) {
   }
   
   /**
    * Dirty indexes line up with record slots. If only the category changed, slot 1 gets it, slot 0
    * is left unset, and slot 2 still receives the guid.
    */
   public void ejbPartialStore(ConcreteBean bean, IndexedRecord indexedRecord) {
       ConcreteExtensionToCategoryMap_fcfef6bc cb = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
       ConcreteBeanInstanceExtension cbExt = (ConcreteBeanInstanceExtension) cb._WSCB_getInstanceInfo();
       if (cbExt.isDirty(0)) {
           indexedRecord.set(0, cb.getCbeExtensionName());
       }
       if (cbExt.isDirty(1)) {
           indexedRecord.set(1, cb.getEventSourceCategory());
       }
       indexedRecord.set(2, cb.getGuid());
   }
   
}
