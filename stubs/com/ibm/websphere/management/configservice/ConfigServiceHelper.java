/*
 * Stand-in of WebSphere's ConfigServiceHelper (not the product's code): names configuration
 * objects and reads attribute lists.
 */
package com.ibm.websphere.management.configservice;

import java.util.Hashtable;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {

    public static final String DOMAIN = "Websphere";
    public static final String TYPE = "_Websphere_Config_Data_Type";
    public static final String NAME = "_Websphere_Config_Data_Display_Name";

    /** @return the value of the attribute of that name in the list, or null */
    public static Object getAttributeValue(AttributeList attributes, String name) {
        for (Object attribute : attributes) {
            if (((Attribute) attribute).getName().equals(name)) {
                return ((Attribute) attribute).getValue();
            }
        }
        return null;
    }

    /** @return the name of the configuration objects of that type; the configuration id is not used */
    public static ObjectName createObjectName(String configDataId, String type) {
        return createObjectName((ObjectName) null, type, null);
    }

    /** @return the name of the configuration object of that type and name (any name when null); scope is not used */
    public static ObjectName createObjectName(ObjectName scope, String type, String name) {
        Hashtable<String, String> keys = new Hashtable<>();
        keys.put(TYPE, type);
        if (name != null) {
            keys.put(NAME, name);
        }
        try {
            return ObjectName.getInstance(DOMAIN, keys);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
