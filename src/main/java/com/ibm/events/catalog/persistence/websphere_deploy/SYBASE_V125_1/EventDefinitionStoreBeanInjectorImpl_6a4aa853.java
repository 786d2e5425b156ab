package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

/**
 * Copies bean state into the tuple slots the function set binds: 0 name, 1 parentName, 2 the
 * parent key's name, or null when the bean has no parent key.
 */
public class EventDefinitionStoreBeanInjectorImpl_6a4aa853
	implements EventDefinitionStoreBeanInjector_6a4aa853 {

	public void ejbCreate(ConcreteBean abstractBean, IndexedRecord tuple) {
		ConcreteEventDefinitionStore_6a4aa853 myPOJO = (ConcreteEventDefinitionStore_6a4aa853) abstractBean;
		//START: Inject CMPFields for Create
		//START INJECT
		{
			//INJECT ModifiableAttribute name
			tuple.set(0, myPOJO.getName());
			//EndINJECT
		}
		{
			//INJECT ModifiableAttribute parentName
			tuple.set(1, myPOJO.getParentName());
			//EndINJECT
		}

		{
			// Slot 2 is what Create writes to parent_name, so a null parent key inserts a NULL
			// parent.
			EventDefinitionStoreKey key = myPOJO.getParentKey();
			//INJECT ModifiableAttribute name
			if (key == null)
				tuple.set(2, null);
			else
				tuple.set(2, key.name);
			//EndINJECT
		}
	}

	public void ejbStore(ConcreteBean abstractBean, IndexedRecord tuple) {
		ConcreteEventDefinitionStore_6a4aa853 myPOJO = (ConcreteEventDefinitionStore_6a4aa853) abstractBean;
		//START: Inject CMPFields for Store
		//START INJECT
		{
			//INJECT ModifiableAttribute name
			tuple.set(0, myPOJO.getName());
			//EndINJECT
		}
		{
			//INJECT ModifiableAttribute parentName
			tuple.set(1, myPOJO.getParentName());
			//EndINJECT
		}

		{

			EventDefinitionStoreKey key = myPOJO.getParentKey();
			//INJECT ModifiableAttribute name
			if (key == null)
				tuple.set(2, null);
			else
				tuple.set(2, key.name);
			//EndINJECT
		}
	}

	

	

	

	/**
	 * Only slot 0 is filled, because Remove binds the key alone.
	 */
	public void ejbRemove(ConcreteBean abstractBean, IndexedRecord tuple) {
		ConcreteEventDefinitionStore_6a4aa853 myPOJO = (ConcreteEventDefinitionStore_6a4aa853) abstractBean;
		// START: Inject CMPFields for remove
		
		//START INJECT
		{
			//INJECT ModifiableAttribute name
			tuple.set(0, myPOJO.getName());
			//EndINJECT
		}
	}

	/**
	 * FindByPrimaryKey binds only slot 0, so the key's name is the sole value set.
	 */
	public void ejbFindByPrimaryKey(Object primarykey, javax.resource.cci.IndexedRecord tuple) {
		com.ibm.events.catalog.persistence.EventDefinitionStoreKey myPOJOKey = (com.ibm.events.catalog.persistence.EventDefinitionStoreKey) primarykey;

		//START: INJECT CMP fields to find.
		
		//START INJECT
		{
			//INJECT Attribute name
			tuple.set(0, myPOJOKey.name);
			//EndINJECT
		}
	}
	
	//START INJECT java.lang.String ejbFindByName
	public void ejbFindByName(java.lang.String name, javax.resource.cci.IndexedRecord tuple) {
		//INJECT 
		tuple.set(0, name);
		//EndINJECT
	}
//END INJECT

	//findChildenByParentKey_Local
	public void findChildenByParentKey_Local(EventDefinitionStoreKey parentKey, javax.resource.cci.IndexedRecord tuple)
		{
			{
			
				//INJECT Attribute name
				tuple.set(0, parentKey.name);
				//EndINJECT
			}
		}
	//EndINJECT findChildenByParentKey_Local

//	findEventDefinitionByExtendedDataElementDescriptionsKey_Local 
	public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey childKey, javax.resource.cci.IndexedRecord tuple)
		{
			{
					// Slot 0 carries the child's guid, not an event definition name.
					tuple.set(0, childKey.guid);
			}
		}
//END findEventDefinitionByExtendedDataElementDescriptionsKey_Local 


//	findEventDefinitionByPropertyDescriptionsKey_Local 
	public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey childKey, javax.resource.cci.IndexedRecord tuple)
		{
			{
					tuple.set(0, childKey.guid);
			}
		}
//END findEventDefinitionByPropertyDescriptionsKey_Local 
	
	//findParentByChildenKey_Local (childKey)
	public void findParentByChildenKey_Local(com.ibm.events.catalog.persistence.EventDefinitionStoreKey childKey, javax.resource.cci.IndexedRecord tuple)
		{
			{
			
				//INJECT Attribute name
				tuple.set(0, childKey.name);
				//EndINJECT
			}
		}



	/**
	 * The read check probes by key, so only the name is needed.
	 */
	public void readReadChecking(ConcreteBean abstractBean, IndexedRecord tuple) {
		ConcreteEventDefinitionStore_6a4aa853 myPOJO = (ConcreteEventDefinitionStore_6a4aa853) abstractBean;
		//START: Inject CMPFields for readReadChecking
		{
			//INJECT ModifiableAttribute name
			tuple.set(0, myPOJO.getName());
			//EndINJECT
		}
	}

	public void ejbStoreGetDirtyColumnFields(
		ConcreteBean abstractBean,
		final boolean[] dirtyBoolArray) {
		}

	//BEGIN ejbPartialStore
	public void ejbPartialStore(ConcreteBean abstractBean, IndexedRecord tuple) {

		ConcreteEventDefinitionStore_6a4aa853 myPOJO =
			(ConcreteEventDefinitionStore_6a4aa853) abstractBean;
		ConcreteBeanInstanceExtension mycbie =
			(ConcreteBeanInstanceExtension) myPOJO._WSCB_getInstanceInfo();
			
		// Always set, because PartialStore binds the name in its WHERE clause. The other slots are
		// written only when dirty and otherwise keep whatever they held.
		tuple.set(0, myPOJO.getName());

		if (mycbie.isDirty(1)) {
			//INJECT ModifiableAttribute parentName
			tuple.set(1, myPOJO.getParentName());
			//EndINJECT
		}

		// Dirty flag 5 guards the parent key. Its name goes to slot 2, or null when there is no
		// parent.
		if (mycbie.isDirty(5)) {
			//INJECT ModifiableAttribute name
			EventDefinitionStoreKey key = myPOJO.getParentKey();

			if (key == null)
				tuple.set(2, null);
			else
				tuple.set(2, key.name);
			//EndINJECT
		}

	}

}
