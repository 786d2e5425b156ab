/*
 * Fills the indexed input records that the function set reads, copying values from the concrete
 * bean or from key objects into fixed slots. Create and store methods put the name in slot 0,
 * parentName in slot 1 and the parent key's name in slot 2, or null when there is no parent;
 * finder and check methods put their single value in slot 0. The partial store variant writes
 * slots 1 and 2 only when their dirty flags are set, leaving those slots as received otherwise.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V2005_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853{

  public void ejbCreate(ConcreteBean pk, IndexedRecord input){
    //PKey fields
    ConcreteEventDefinitionStore_6a4aa853 bean = (ConcreteEventDefinitionStore_6a4aa853)pk;
    //Non PKey fields
    input.set(0, bean.getName());
    input.set(1, bean.getParentName());
    //CMRFields
    EventDefinitionStoreKey tempKey2 = bean.getParentKey();
    //Create HomeAsFieldOf
    if(tempKey2 == null){
      // No parent relationship leaves slot 2 null, which Create then writes as a NULL parent_name.
      input.set(2, null);
    }else{
       input.set(2, tempKey2.name);
    }
  }
  public void ejbStore(ConcreteBean pk, IndexedRecord input){
    //PKey fields
    ConcreteEventDefinitionStore_6a4aa853 bean = (ConcreteEventDefinitionStore_6a4aa853)pk;
    //Non PKey fields
    input.set(0, bean.getName());
    input.set(1, bean.getParentName());
    //CMRFields
    EventDefinitionStoreKey tempKey2 = bean.getParentKey();
    //Create HomeAsFieldOf
    if(tempKey2 == null){
      input.set(2, null);
    }else{
      input.set(2, tempKey2.name);
    }
  }
  public void ejbRemove(ConcreteBean pk, IndexedRecord input){
    //PKey fields
    ConcreteEventDefinitionStore_6a4aa853 bean = (ConcreteEventDefinitionStore_6a4aa853)pk;
    // Removal matches on the key alone, so only slot 0 is filled.
    input.set(0, bean.getName());
  }
  public void ejbFindByPrimaryKey(Object pk, IndexedRecord input){
    //PKey fields
    EventDefinitionStoreKey tempKey = (EventDefinitionStoreKey)pk;
    input.set(0, tempKey.name);
  }
  public void ejbFindByName(String pk, IndexedRecord input){
    // The argument goes in unchanged; FindByName binds it as a LIKE pattern.
    input.set(0, pk);
  }
  /**
   * The given key is the parent's, so slot 0 carries the parent name that is compared with
   * parent_name.
   */
  public void findChildenByParentKey_Local(EventDefinitionStoreKey pk, IndexedRecord input){
    //MappingInFields
    input.set(0, pk.name);
  }
  /**
   * Slot 0 gets the related description key's guid, not a definition name.
   */
  public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey pk, IndexedRecord input){
    //MappingInFields
    input.set(0, pk.guid);
  }
  public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey pk, IndexedRecord input){
    //MappingInFields
    input.set(0, pk.guid);
  }
  public void findParentByChildenKey_Local(EventDefinitionStoreKey pk, IndexedRecord input){
    //MappingInFields
    input.set(0, pk.name);
  }
  /**
   * Empty body: modifiedColumns is left exactly as passed in.
   */
  public void ejbStoreGetDirtyColumnFields(ConcreteBean pk, boolean[] modifiedColumns){
  }
  public void readReadChecking(ConcreteBean pk, IndexedRecord input) {
    //PKey fields
    input.set(0, ((ConcreteEventDefinitionStore_6a4aa853)pk).getName());

  }
  

  
  public void ejbPartialStore(ConcreteBean pk, IndexedRecord input){
    //PKey fields
    ConcreteEventDefinitionStore_6a4aa853 bean = (ConcreteEventDefinitionStore_6a4aa853)pk;
    // The instance extension reports which fields are dirty; index 1 is checked for parentName and
    // index 5 for the parent relationship.
    ConcreteBeanInstanceExtension _destinationExtension = (ConcreteBeanInstanceExtension)bean._WSCB_getInstanceInfo();
    input.set(0, bean.getName());//PK Field name
    // Slots not written here keep whatever the record already held; PartialStore reads slot 1 only
    // when the spec flags parentName as changed.
    if(_destinationExtension.isDirty(1)){
      input.set(1, bean.getParentName()); // Field parentName
    }
    //CMRFields
    if(_destinationExtension.isDirty(5)){
      EventDefinitionStoreKey tempKey2 = bean.getParentKey();
      //Create HomeAsFieldOf
      if(tempKey2 == null){
        input.set(2, null);
      }else{
        input.set(2, tempKey2.name);
      }
    }
  }
}
