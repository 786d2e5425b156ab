/*
 * Copies values from an extension-to-category map bean, or from finder arguments, into numbered
 * slots of a connector IndexedRecord that the persistence layer then uses. For create, store and
 * partial store, slot 0 holds the extension name, slot 1 the event source category and slot 2 the
 * guid. Finders and read checking instead fill slots from 0 in the order of their own arguments.
 * Each method only writes to the record and returns nothing.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.INFORMIX_V94_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements ExtensionToCategoryMapBeanInjector_fcfef6bc
{
  public ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc()
  {
  }

  public void ejbCreate(ConcreteBean bean,
                        IndexedRecord rec)
  {
    // The cast throws ClassCastException if the container passes any other bean type; the same
    // holds in every bean-taking method below.
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;


     rec.set(0, concbeanobj.getCbeExtensionName() );
     rec.set(1, concbeanobj.getEventSourceCategory() );
     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbStore(ConcreteBean bean,
                       IndexedRecord rec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;

     rec.set(0, concbeanobj.getCbeExtensionName() );
     rec.set(1, concbeanobj.getEventSourceCategory() );
     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbRemove(ConcreteBean bean,
                        IndexedRecord rec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;

     // Only the guid, which is also the field carried by ExtensionToCategoryMapKey, is set, and it
     // goes into slot 2; slots 0 and 1 are left as they are.
     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbFindByCbeExtensionName(String cbeExtensionName,
                                        IndexedRecord rec)
  {
    // Finder arguments start at slot 0 in parameter order, so these slot numbers do not follow the
    // bean-field layout used by ejbCreate.
    rec.set(0, (cbeExtensionName));
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionName,
                                                                      String eventSourceCategory,
                                                                      IndexedRecord rec)
  {
    rec.set(0, (cbeExtensionName));
    rec.set(1, (eventSourceCategory));
  }

  public void ejbFindByPrimaryKey(Object primaryKey,
                                  IndexedRecord rec)
  {
    // The key arrives as Object, and any other key type fails this cast; the guid goes into slot 0
    // here, not slot 2 as in ejbStore.
    ExtensionToCategoryMapKey key = (ExtensionToCategoryMapKey) primaryKey;
    rec.set(0, key.guid);
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName,
                                                              String eventSourceCategory,
                                                              IndexedRecord rec)
  {
    rec.set(0, (cbeExtensionName) );
    rec.set(1, (eventSourceCategory) );
  }

  public void ejbFindByEventSourceCategory(String eventSourceCategory,
                                           IndexedRecord rec)
  {
    rec.set(0, (eventSourceCategory));
  }

  public void readReadChecking(ConcreteBean bean,
                               IndexedRecord rec)
 {
   ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
   // Read checking needs only the guid, placed in slot 0.
   rec.set(0, concbeanobj.getGuid() );
 }

 public void ejbPartialStore(ConcreteBean bean,
                             IndexedRecord rec)
 {
   ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) bean;
   // The instance info supplies per-field dirty flags, indexed 0 and 1 to match the record slots.
   ConcreteBeanInstanceExtension bix =
           (ConcreteBeanInstanceExtension) concbeanobj._WSCB_getInstanceInfo();

     // Only changed fields are written: if only the category changed, slot 1 is set and slot 0 is
     // left untouched.
     if ( bix.isDirty(0) )
     {
        rec.set(0, concbeanobj.getCbeExtensionName() );
     }
     if ( bix.isDirty(1) )
     {
        rec.set(1, concbeanobj.getEventSourceCategory() );
     }
     // The guid is written whether or not anything is dirty.
     rec.set(2, concbeanobj.getGuid() );
 }

 public void ejbStoreGetDirtyColumnFields(ConcreteBean bean,
                                          boolean[] cmpDirtyColumns)
 {
 }
}
