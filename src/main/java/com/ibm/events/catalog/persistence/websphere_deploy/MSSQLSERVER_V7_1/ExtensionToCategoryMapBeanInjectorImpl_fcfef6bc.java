/*
 * Copies fields of an extension-to-category map bean, or finder arguments, into indexed records at
 * fixed slots, with one method per persistence operation. In the create and store records, slot 0
 * holds the extension name, slot 1 the event source category and slot 2 the guid. Each method that
 * takes a bean casts it to the concrete map bean, so any other bean type throws
 * ClassCastException.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc
                extends
                java.lang.Object
                implements
                com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc {
  public void ejbCreate(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)oabean;
    rcarec.set(0, bean.getCbeExtensionName());
    rcarec.set(1, bean.getEventSourceCategory());
    rcarec.set(2, bean.getGuid());
  }

  public void ejbPartialStore(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)oabean;
    // The instance info carries per-field dirty flags whose indices 0 and 1 match the record slots
    // set below.
    ConcreteBeanInstanceExtension bix = (ConcreteBeanInstanceExtension)bean._WSCB_getInstanceInfo();
    // Only changed columns are written; if just the category changed, slot 0 keeps whatever the
    // record already held.
    if (bix.isDirty(0)) {
          rcarec.set(0, bean.getCbeExtensionName());
    }
    if (bix.isDirty(1)) {
          rcarec.set(1, bean.getEventSourceCategory());
    }
    // The guid is set even when nothing is dirty, since it is the value that identifies the row.
    rcarec.set(2, bean.getGuid());
  }

  public void ejbStore(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)oabean;
    rcarec.set(0, bean.getCbeExtensionName());
    rcarec.set(1, bean.getEventSourceCategory());
    rcarec.set(2, bean.getGuid());
  }

  /**
   * The body is empty, so the caller's bits array comes back unchanged.
   */
  public void ejbStoreGetDirtyColumnFields(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              boolean[] bits)
  {
  }

  public void ejbRemove(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)oabean;
    // Only the guid at slot 2 is set; slots 0 and 1 are left as they were.
    rcarec.set(2, bean.getGuid());
  }

  public void readReadChecking(
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean oabean,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)oabean;
    // Here the guid goes in slot 0, not slot 2 as in the store records.
    rcarec.set(0, bean.getGuid());
  }

  public void ejbFindByPrimaryKey(
              java.lang.Object key,
              javax.resource.cci.IndexedRecord rcarec)
  {
    ExtensionToCategoryMapKey pk = (ExtensionToCategoryMapKey)key;
    // Reads the key's public guid field; a key of another type throws ClassCastException.
    rcarec.set(0, pk.guid);
  }

  public void ejbFindByCbeExtensionName(
              java.lang.String p1,
              javax.resource.cci.IndexedRecord rcarec)
  {
    rcarec.set(0, p1);
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(
              java.lang.String p1,
              java.lang.String p2,
              javax.resource.cci.IndexedRecord rcarec)
  {
    // Slot order follows parameter order: the first argument goes in slot 0, the second in slot 1.
    rcarec.set(0, p1);
    rcarec.set(1, p2);
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategory(
              java.lang.String p1,
              java.lang.String p2,
              javax.resource.cci.IndexedRecord rcarec)
  {
    rcarec.set(0, p1);
    rcarec.set(1, p2);
  }

  public void ejbFindByEventSourceCategory(
              java.lang.String p1,
              javax.resource.cci.IndexedRecord rcarec)
  {
    rcarec.set(0, p1);
  }
}
