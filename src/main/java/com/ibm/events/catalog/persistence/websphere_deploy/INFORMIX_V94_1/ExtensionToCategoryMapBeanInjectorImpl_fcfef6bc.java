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

  public void ejbCreate(ConcreteBean fabeanx_concBean,
                        IndexedRecord rec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) fabeanx_concBean;


     rec.set(0, concbeanobj.getCbeExtensionName() );
     rec.set(1, concbeanobj.getEventSourceCategory() );
     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbStore(ConcreteBean fabeanx_concBean,
                       IndexedRecord rec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) fabeanx_concBean;

     rec.set(0, concbeanobj.getCbeExtensionName() );
     rec.set(1, concbeanobj.getEventSourceCategory() );
     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbRemove(ConcreteBean fabeanx_concBean,
                        IndexedRecord rec)
  {
    ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) fabeanx_concBean;

     rec.set(2, concbeanobj.getGuid() );
  }

  public void ejbFindByCbeExtensionName(String fabeanx_Arg0,
                                        IndexedRecord fabeanx_key)
  {
    fabeanx_key.set(0, (fabeanx_Arg0));
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String fabeanx_Arg0,
                                                                      String fabeanx_Arg1,
                                                                      IndexedRecord fabeanx_key)
  {
    fabeanx_key.set(0, (fabeanx_Arg0));
    fabeanx_key.set(1, (fabeanx_Arg1));
  }

  public void ejbFindByPrimaryKey(Object primaryKey,
                                  IndexedRecord rec)
  {
    ExtensionToCategoryMapKey fabeanx_key = (ExtensionToCategoryMapKey) primaryKey;
    rec.set(0, fabeanx_key.guid);
  }

  public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName,
                                                              String eventSourceCategory,
                                                              IndexedRecord fabeanx_key)
  {
    fabeanx_key.set(0, (cbeExtensionName) );
    fabeanx_key.set(1, (eventSourceCategory) );
  }

  public void ejbFindByEventSourceCategory(String fabeanx_Arg1,
                                           IndexedRecord fabeanx_key)
  {
    fabeanx_key.set(0, (fabeanx_Arg1));
  }

  public void readReadChecking(ConcreteBean fabeanx_concBean,
                               IndexedRecord rec)
 {
   ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) fabeanx_concBean;
   rec.set(0, concbeanobj.getGuid() );
 }

 public void ejbPartialStore(ConcreteBean fabeanx_concBean,
                             IndexedRecord rec)
 {
   ConcreteExtensionToCategoryMap_fcfef6bc concbeanobj = (ConcreteExtensionToCategoryMap_fcfef6bc) fabeanx_concBean;
   ConcreteBeanInstanceExtension fabeanx_bix =
           (ConcreteBeanInstanceExtension) concbeanobj._WSCB_getInstanceInfo();

     if ( fabeanx_bix.isDirty(0) )
     {
        rec.set(0, concbeanobj.getCbeExtensionName() );
     }
     if ( fabeanx_bix.isDirty(1) )
     {
        rec.set(1, concbeanobj.getEventSourceCategory() );
     }
     rec.set(2, concbeanobj.getGuid() );
 }

 public void ejbStoreGetDirtyColumnFields(ConcreteBean fabeanx_concBean,
                                          boolean[] fabeanx_cmpDirtyColumns)
 {
 }
}
