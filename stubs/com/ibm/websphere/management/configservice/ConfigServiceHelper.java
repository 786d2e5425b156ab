/*
 * Stand-in of WebSphere's ConfigServiceHelper (not the product's code): builds the ObjectNames
 * of configuration objects.
 */
package com.ibm.websphere.management.configservice;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {

    /** Key of a configuration object's type in its ObjectName. */
    public static final String TYPE_KEY = "_Websphere_Config_Data_Type";

    /** Key of a configuration object's id in its ObjectName. */
    public static final String ID_KEY = "_Websphere_Config_Data_Id";

    /** The name of the configuration object of that id and type; with a null id, the pattern of all of that type. */
    public static ObjectName createObjectName(String configDataId, String type) {
        try {
            return new ObjectName("WebSphere:" + TYPE_KEY + "=" + type + (configDataId == null ? ",*" : "," + ID_KEY + "=" + configDataId));
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
