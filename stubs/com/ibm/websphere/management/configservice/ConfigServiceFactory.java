/*
 * Stand-in of WebSphere's ConfigServiceFactory (not the product's code): the ConfigService of the
 * stand-in server, whose configuration is one stand-alone cell (cellType STANDALONE) named by the
 * system property was.cell.name (default: the node name + "Cell").
 */
package com.ibm.websphere.management.configservice;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.management.ObjectName;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.ConfigServiceException;

public class ConfigServiceFactory {

    private static ConfigService configService;

    public static synchronized ConfigService getConfigService() {
        if (configService == null) {
            String cell = System.getProperty("was.cell.name", AdminServiceFactory.getAdminService().getLocalServer().getKeyProperty("node") + "Cell");
            Map<ObjectName, Map<String, Object>> objects = new HashMap<>();
            Map<String, Object> cellAttributes = new HashMap<>();
            cellAttributes.put("name", cell);
            cellAttributes.put("cellType", "STANDALONE");
            objects.put(ConfigServiceHelper.createObjectName("cells/" + cell + "|cell.xml#Cell_1", "Cell"), cellAttributes);
            configService = (ConfigService) Proxy.newProxyInstance(ConfigService.class.getClassLoader(), new Class<?>[] { ConfigService.class },
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                        case "queryConfigObjects":
                            return objects.keySet().stream().filter(name -> ((ObjectName) args[2]).apply(name)).toArray(ObjectName[]::new);
                        case "getAttribute":
                            if (!objects.containsKey(args[1])) {
                                throw new ConfigServiceException("No configuration object " + args[1]);
                            }
                            return objects.get(args[1]).get(args[2]);
                        case "discard":
                            return null;
                        case "toString":
                            return "ConfigService of cell " + cell;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }
        return configService;
    }
}
