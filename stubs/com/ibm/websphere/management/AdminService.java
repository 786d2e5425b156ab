/*
 * Stand-in of WebSphere's AdminService (not the product's code): the admin view of the one
 * local server, over the platform MBeanServer of this JVM.
 */
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

import com.ibm.websphere.management.exception.AdminException;

public class AdminService {

    /** The server's process name: system property was.process.name, default server1. */
    public String getProcessName() {
        return System.getProperty("was.process.name", "server1");
    }

    /** The names of the MBeans registered on this server that match. */
    public Set queryNames(ObjectName name, QueryExp query) {
        return ManagementFactory.getPlatformMBeanServer().queryNames(name, query);
    }

    /** The cell of the server, as its configuration names it. */
    public String getCellName() {
        return com.ibm.websphere.management.configservice.ConfigService.getCellName();
    }

    /**
     * The name of this server's Server MBean: type Server, its name, process and node (the
     * configuration's node).
     */
    public ObjectName getLocalServer() {
        try {
            return new ObjectName("WebSphere:type=Server,name=" + getProcessName() + ",process=" + getProcessName()
                    + ",node=" + com.ibm.websphere.management.configservice.ConfigService.getNodeName());
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * An attribute of an MBean of this server: of the local server, nodeName, name and pid (the
     * process id of this JVM); of any other, what the platform MBeanServer answers.
     */
    public Object getAttribute(ObjectName name, String attribute)
            throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException {
        if (!name.equals(getLocalServer())) {
            return ManagementFactory.getPlatformMBeanServer().getAttribute(name, attribute);
        }
        switch (attribute) {
        case "nodeName":
            return name.getKeyProperty("node");
        case "name":
            return name.getKeyProperty("name");
        case "pid":
            return String.valueOf(ProcessHandle.current().pid());
        default:
            throw new AttributeNotFoundException(attribute);
        }
    }

    /** The admin client of the deployment manager: a stand-alone server has none. */
    public AdminClient getDeploymentManagerAdminClient() throws AdminException {
        throw new AdminException("Server " + getProcessName() + " is a stand-alone server: there is no deployment manager");
    }
}
