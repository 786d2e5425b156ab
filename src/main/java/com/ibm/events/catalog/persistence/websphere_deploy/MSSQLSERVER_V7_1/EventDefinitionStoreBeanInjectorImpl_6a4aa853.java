/*
 * Copies fields of a ConcreteEventDefinitionStore_6a4aa853 bean, or a finder argument, into the
 * positional IndexedRecord slots that the function set binds. Full creates and stores put the name
 * in slot 0, the parent name in slot 1 and the parent key's name in slot 2. Finders and the
 * read-read check put one lookup value in slot 0.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1;

import com.ibm.events.catalog.persistence.ConcreteEventDefinitionStore_6a4aa853;
import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.events.catalog.persistence.ExtendedDataElementDescriptionStoreKey;
import com.ibm.events.catalog.persistence.PropertyDescriptionStoreKey;
import com.ibm.events.catalog.persistence.websphere_deploy.EventDefinitionStoreBeanInjector_6a4aa853;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class EventDefinitionStoreBeanInjectorImpl_6a4aa853 implements EventDefinitionStoreBeanInjector_6a4aa853
{
	
	/**
	 * A bean without a parent key gets null in slot 2, which Create binds as SQL NULL in
	 * parent_name.
	 */
	public void ejbCreate(ConcreteBean bean, IndexedRecord c)
	{
		ConcreteEventDefinitionStore_6a4aa853 b = (ConcreteEventDefinitionStore_6a4aa853) bean;
		
		c.set(0, b.getName());
		c.set(1, b.getParentName());
		
		EventDefinitionStoreKey key = b.getParentKey();
		
		if (key == null)
			c.set(2, null);
		else
			c.set(2, key.name);
	}
	
	/**
	 * Fills the same three slots as ejbCreate; Store reads slots 0 and 2.
	 */
	public void ejbStore(ConcreteBean bean, IndexedRecord c)
	{
		ConcreteEventDefinitionStore_6a4aa853 b = (ConcreteEventDefinitionStore_6a4aa853) bean;
		
		c.set(0, b.getName());
		c.set(1, b.getParentName());
		
		EventDefinitionStoreKey key = b.getParentKey();
		
		if (key == null)
			c.set(2, null);
		else
			c.set(2, key.name);
	}
	
	/**
	 * Only the key is set, since Remove binds slot 0 alone.
	 */
	public void ejbRemove(ConcreteBean bean, IndexedRecord c)
	{
		ConcreteEventDefinitionStore_6a4aa853 b = (ConcreteEventDefinitionStore_6a4aa853) bean;
		
		c.set(0, b.getName());
	}

    public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] columnFieldsDirty)
    {
        // Intentionally empty: dirty fields are not reported here.
    }

    /**
     * Slot 0 is always set because it keys the WHERE clause. Slots 1 and 2 are written only when
     * dirty flags 1 and 5 are set, so an unwritten slot keeps whatever the record already held.
     */
    public void ejbPartialStore(ConcreteBean bean, IndexedRecord c)
    {
        ConcreteEventDefinitionStore_6a4aa853 b = (ConcreteEventDefinitionStore_6a4aa853) bean;
        ConcreteBeanInstanceExtension cbix = (ConcreteBeanInstanceExtension) b._WSCB_getInstanceInfo();

        c.set(0, b.getName());

        if (cbix.isDirty(1))
            c.set(1, b.getParentName());

        if (cbix.isDirty(5))
        {
            EventDefinitionStoreKey key = b.getParentKey();
            if (key == null)
                c.set(2, null);
            else
                c.set(2, key.name);
        }
    }
	
	public void ejbFindByPrimaryKey(Object key, IndexedRecord c)
	{
		EventDefinitionStoreKey pk = (EventDefinitionStoreKey) key;
	
		c.set(0, pk.name);
	}
	
	public void ejbFindByName(String name, IndexedRecord c)
	{
		c.set(0, name);
	}
	
	public void findChildenByParentKey_Local(EventDefinitionStoreKey lookupKey, IndexedRecord c)
	{
		c.set(0, lookupKey.name);
	}

	public void findEventDefinitionByExtendedDataElementDescriptionsKey_Local(ExtendedDataElementDescriptionStoreKey lookupKey, IndexedRecord c)
	{
		c.set(0, lookupKey.guid);
	}

	public void findEventDefinitionByPropertyDescriptionsKey_Local(PropertyDescriptionStoreKey lookupKey, IndexedRecord c)
	{
		c.set(0, lookupKey.guid);
	}

	public void findParentByChildenKey_Local(EventDefinitionStoreKey lookupKey, IndexedRecord c)
	{
		c.set(0, lookupKey.name);
	}

    /**
     * Slot 0 carries the name that ReadReadChecking binds as event_def_name.
     */
    public void readReadChecking(ConcreteBean bean, IndexedRecord c)
    {
        ConcreteEventDefinitionStore_6a4aa853 b = (ConcreteEventDefinitionStore_6a4aa853) bean;
        c.set(0, b.getName());
    }

}
