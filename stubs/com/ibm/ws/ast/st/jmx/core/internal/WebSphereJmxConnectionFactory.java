/*
 * Stand-in of RAD's WebSphereJmxConnectionFactory (not the product's code): the workbench's JMX
 * connections, by server id; the host registers them with put.
 */
package com.ibm.ws.ast.st.jmx.core.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebSphereJmxConnectionFactory {

    private static final WebSphereJmxConnectionFactory INSTANCE = new WebSphereJmxConnectionFactory();

    private final Map<String, IWebSphereGenericJmxConnection> connections = new ConcurrentHashMap<>();

    public static WebSphereJmxConnectionFactory getInstance() {
        return INSTANCE;
    }

    /** @return the connection to the server, or null when none is registered */
    public IWebSphereGenericJmxConnection get(String serverId) {
        return connections.get(serverId);
    }

    public void put(String serverId, IWebSphereGenericJmxConnection connection) {
        connections.put(serverId, connection);
    }
}
