/*
 * Holds one default value of an extended data element description as a container-managed entity,
 * whose fields the container implements through the abstract accessors. The four-argument
 * ejbCreate sets guid, value and arrayIndex. ejbPostCreate then links the owning description,
 * since a relationship can only be set once the entity exists.
 */
package com.ibm.events.catalog.persistence;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class ExtendedDataElementDescriptionDefaultValueBean
    implements EntityBean
{
    private static final String COPYRIGHT = "\nExample Company Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Company 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";
    /**
     * Set by setEntityContext and cleared by unsetEntityContext, so it is null outside that span.
     */
    private EntityContext myEntityCtx;

    public abstract void setArrayIndex(int arrayIndex);

    public abstract int getArrayIndex();

    public void setEntityContext(EntityContext ctx)
    {
        myEntityCtx = ctx;
    }

    public EntityContext getEntityContext()
    {
        return myEntityCtx;
    }

    /**
     * Relationship to the owning description. Only the four-argument ejbPostCreate sets it.
     */
    public abstract void setExtendedDataElement(ExtendedDataElementDescriptionStoreLocal extendedDataElement);

    public abstract ExtendedDataElementDescriptionStoreLocal getExtendedDataElement();

    public abstract void setGuid(String guid);

    public abstract String getGuid();

    public abstract void setValue(String value);

    public abstract String getValue();

    public void ejbActivate()
    {
    }

    /**
     * Returns null, as container-managed ejbCreate methods must, so the container derives the key
     * from the guid set here.
     */
    public ExtendedDataElementDescriptionDefaultValueKey ejbCreate(String guid) throws CreateException
    {
        setGuid(guid);
        return null;
    }

    public ExtendedDataElementDescriptionDefaultValueKey ejbCreate(String guid, String value, int arrayIndex, ExtendedDataElementDescriptionStoreLocal owner) throws CreateException
    {
        setGuid(guid);
        setValue(value);
        setArrayIndex(arrayIndex);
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

    public void ejbPostCreate(String guid, String value, int arrayIndex, ExtendedDataElementDescriptionStoreLocal owner) throws CreateException
    {
        // Setting the owner here rather than in ejbCreate follows the EJB 2.x rule that
        // relationship fields may not be set during ejbCreate.
        setExtendedDataElement(owner);
    }

    public void ejbRemove() throws RemoveException
    {
    }

    public void ejbStore()
    {
    }

    /**
     * Writes, for example, guid=g1, value=red, arrayIndex=0. A null guid or value appears as the
     * text null.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(512);
        buffer.append("guid=");
        buffer.append(getGuid());
        buffer.append(", value=");
        buffer.append(getValue());
        buffer.append(", arrayIndex=");
        buffer.append(getArrayIndex());
        return buffer.toString();
    }

    public void unsetEntityContext()
    {
        myEntityCtx = null;
    }
}
