/*
 * Primary key for extended data element descriptions, whose identity is the guid string alone.
 */
package com.ibm.events.catalog.persistence;

import java.io.Serializable;

public class ExtendedDataElementDescriptionStoreKey
    implements Serializable
{
    static final long serialVersionUID = 3206093459760846163L;
    public String guid;

    public ExtendedDataElementDescriptionStoreKey()
    {
    }

    public ExtendedDataElementDescriptionStoreKey(String guid)
    {
        this.guid = guid;
    }

    public void setGuid(String newGuid)
    {
        guid = newGuid;
    }

    public String getGuid()
    {
        return guid;
    }

    /**
     * A null argument or another key type returns false; otherwise guids are compared with
     * String.equals.
     */
    public boolean equals(Object otherKey)
    {
        if (otherKey instanceof ExtendedDataElementDescriptionStoreKey)
        {
            ExtendedDataElementDescriptionStoreKey o = (ExtendedDataElementDescriptionStoreKey) otherKey;
            return guid.equals(o.guid);
        }
        return false;
    }

    public int hashCode()
    {
        // Uses the guid's hash so that keys equal under equals hash alike. This throws if guid is
        // null.
        return guid.hashCode();
    }
}
