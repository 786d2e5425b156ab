/*
 * Primary key for default-value entities, identified by guid alone, with equals and hashCode both
 * based on that string.
 */
package com.ibm.events.catalog.persistence;

import java.io.Serializable;

public class ExtendedDataElementDescriptionDefaultValueKey
    implements Serializable
{
    static final long serialVersionUID = 3206093459760846163L;
    public String guid;

    public ExtendedDataElementDescriptionDefaultValueKey()
    {
    }

    public ExtendedDataElementDescriptionDefaultValueKey(String guid)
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
     * A null argument or another type gives false. Equal guids, such as two keys built with the
     * guid a1, give true. The guid must not be null.
     */
    public boolean equals(Object otherKey)
    {
        if (otherKey instanceof ExtendedDataElementDescriptionDefaultValueKey)
        {
            ExtendedDataElementDescriptionDefaultValueKey o = (ExtendedDataElementDescriptionDefaultValueKey) otherKey;
            return guid.equals(o.guid);
        }
        return false;
    }

    public int hashCode()
    {
        // Matches equals by hashing only the guid, so equal keys share a hash code.
        return guid.hashCode();
    }
}
