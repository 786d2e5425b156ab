/*
 * Fills indexed parameter records from an extension-to-category map bean's fields, or from a
 * finder's arguments, before the persistence layer runs the matching statement. Create, store and
 * partial store write extension name, event source category and guid into slots 0, 1 and 2. Remove
 * writes only slot 2. Primary-key lookup and read checking put the guid in slot 0. Each method
 * that takes a bean casts it to the concrete map bean, so any other bean type throws
 * ClassCastException.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.events.catalog.persistence.ConcreteExtensionToCategoryMap_fcfef6bc;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapKey;
import com.ibm.events.catalog.persistence.websphere_deploy.ExtensionToCategoryMapBeanInjector_fcfef6bc;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

/**
 * ExtensionToCategoryMapBeanInjectorImpl
 * 
 * Copies bean fields and finder arguments into the indexed records used by the persistence queries.
 */
public class ExtensionToCategoryMapBeanInjectorImpl_fcfef6bc implements ExtensionToCategoryMapBeanInjector_fcfef6bc {

	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord parms) {
		ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean;
		
		parms.set(0, bean.getCbeExtensionName());
		parms.set(1, bean.getEventSourceCategory());
		parms.set(2, bean.getGuid()); // GUID
	}
	
	public void ejbStore(ConcreteBean concreteBean, IndexedRecord parms) {
		ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean;
		
		parms.set(0, bean.getCbeExtensionName());
		parms.set(1, bean.getEventSourceCategory());
		parms.set(2, bean.getGuid()); // GUID
	}
	
	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord parms) {
		ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean;
		
		// Only slot 2 is set here, matching the guid position used by create and store; slots 0
		// and 1 are left as the caller supplied them.
		parms.set(2, bean.getGuid()); // GUID
	}
	
	public void ejbFindByCbeExtensionName(String cbeExtensionName, IndexedRecord parms) {
		parms.set(0, cbeExtensionName);
	}
	
	public void ejbFindByCbeExtensionNameAndEventSourceCategoryPatterns(String cbeExtensionName, String eventSourceCategory, IndexedRecord parms) {
		parms.set(0, cbeExtensionName);
		parms.set(1, eventSourceCategory);
	}
	
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord parms) {
		ExtensionToCategoryMapKey key = (ExtensionToCategoryMapKey)primaryKey;
		
		// The key's guid goes in slot 0 here, unlike create and store where it sits in slot 2.
		parms.set(0, key.guid); // GUID
	}
	
	public void ejbFindByCbeExtensionNameAndEventSourceCategory(String cbeExtensionName, String eventSourceCategory, IndexedRecord parms) {
		parms.set(0, cbeExtensionName);
		parms.set(1, eventSourceCategory);
	}
	
	public void ejbFindByEventSourceCategory(String eventSourceCategory, IndexedRecord parms) {
		parms.set(0, eventSourceCategory);
	}
	
	/**
	 * Does nothing, so the flags in arr stay exactly as the caller set them.
	 */
	public void ejbStoreGetDirtyColumnFields(ConcreteBean cb, boolean[] arr) {}
	
	public void readReadChecking(ConcreteBean concreteBean, IndexedRecord parms) {
		ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean;
		
		parms.set(0, bean.getGuid()); // GUID
	}
	
	public void ejbPartialStore(ConcreteBean concreteBean, IndexedRecord parms) {
		ConcreteExtensionToCategoryMap_fcfef6bc bean = (ConcreteExtensionToCategoryMap_fcfef6bc)concreteBean;
		// The instance info holds per-field dirty flags, read below by field index.
		ConcreteBeanInstanceExtension cbie = (ConcreteBeanInstanceExtension)bean._WSCB_getInstanceInfo();
		
		// Only changed fields are written: if just the category changed, slots 1 and 2 are set and
		// slot 0 keeps whatever the record already held.
		if (cbie.isDirty(0)) // 0 = cbeExtensionName
			parms.set(0, bean.getCbeExtensionName());
		if (cbie.isDirty(1)) // 1 = eventSourceCategory
			parms.set(1, bean.getEventSourceCategory());
		
		// The guid, the primary key field, is written whatever the dirty flags say.
		parms.set(2, bean.getGuid()); // GUID
	}
}
