/*
 * Stand-in of RAD's ServerUtil (not the product's code): the name of the WebSphere server behind
 * a workbench server id.
 */
package com.ibm.ws.ast.st.jmx.core.internal.util;

import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;

public class ServerUtil {

    /** @return the server's name, or null when no connection is registered for the id */
    public static String getServerName(String serverId) {
        IWebSphereGenericJmxConnection connection = WebSphereJmxConnectionFactory.getInstance().get(serverId);
        return connection == null ? null : connection.getServer().getKeyProperty("name");
    }
}
