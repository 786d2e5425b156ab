/*
 * Abstract CMP bean of an extended data element description. The container supplies the abstract
 * accessors, and the bean itself keeps only its entity context. The full create splits its work in
 * two: `ejbCreate` sets the plain fields, and `ejbPostCreate` sets the event definition and the
 * parent, because relationships can be assigned only once the entity exists. Both create methods
 * return null, as CMP requires, leaving the key to the container.
 */
package com.ibm.events.catalog.persistence;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This CMP entity bean persists an extended data element description of an event definition: its name,
 * type, default hexadecimal value and occurrences, its default values and its child descriptions.
 */
public abstract class ExtendedDataElementDescriptionStoreBean
    implements EntityBean
{
    /**
     * Holds the context between `setEntityContext` and `unsetEntityContext`; it is null outside
     * that span.
     */
    private EntityContext myEntityCtx;

    public abstract void setGuid(String guid);

    public abstract String getGuid();

    public abstract void setName(String name);

    public abstract String getName();

    public abstract void setType(short type);

    public abstract short getType();

    public abstract void setDefaultHexValue(byte[] defaultHexValue);

    public abstract byte[] getDefaultHexValue();

    public abstract void setMinOccurs(int minOccurs);

    public abstract int getMinOccurs();

    public abstract void setMaxOccurs(int maxOccurs);

    public abstract int getMaxOccurs();

    public abstract void setEventDefinition(EventDefinitionStoreLocal eventDefinition);

    public abstract EventDefinitionStoreLocal getEventDefinition();

    public abstract void setParentExtendedDataElement(ExtendedDataElementDescriptionStoreLocal parentExtendedDataElement);

    public abstract ExtendedDataElementDescriptionStoreLocal getParentExtendedDataElement();

    public abstract Collection getChildExtendedDataElements();

    public abstract Collection getDefaultValues();

    public void setEntityContext(EntityContext ctx)
    {
        myEntityCtx = ctx;
    }

    public EntityContext getEntityContext()
    {
        return myEntityCtx;
    }

    public void ejbActivate()
    {
    }

    public ExtendedDataElementDescriptionStoreKey ejbCreate(String guid) throws CreateException
    {
        setGuid(guid);
        return null;
    }

    /**
     * The `parent` and `owner` arguments are ignored here and applied in the matching
     * `ejbPostCreate`, since relationship setters may not be called during `ejbCreate`.
     */
    public ExtendedDataElementDescriptionStoreKey ejbCreate(String guid, String name, short type, byte[] defaultHexValue, int minOccurs, int maxOccurs, ExtendedDataElementDescriptionStoreLocal parent, EventDefinitionStoreLocal owner) throws CreateException
    {
        setGuid(guid);
        setName(name);
        setType(type);
        setDefaultHexValue(defaultHexValue);
        setMinOccurs(minOccurs);
        setMaxOccurs(maxOccurs);
        return null;
    }

    public void ejbLoad()
    {
    }

    public void ejbPassivate()
    {
    }

    public void ejbPostCreate(String guid) throws CreateException
    {
    }

    /**
     * Either argument may be null. The setters then store no key, so a top-level description gets
     * no parent and an unowned one gets no event definition.
     */
    public void ejbPostCreate(String guid, String name, short type, byte[] defaultHexValue, int minOccurs, int maxOccurs, ExtendedDataElementDescriptionStoreLocal parent, EventDefinitionStoreLocal owner) throws CreateException
    {
        setEventDefinition(owner);
        setParentExtendedDataElement(parent);
    }

    public void ejbRemove() throws RemoveException
    {
    }

    public void ejbStore()
    {
    }

    public void unsetEntityContext()
    {
        myEntityCtx = null;
    }
}
