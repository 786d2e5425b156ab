/*
 * Stand-in of WebSphere's AdminService (not the product's code): the admin view of the one
 * local server, over the platform MBeanServer of this JVM.
 */
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminService {

    /** The server's process name: system property was.process.name, default server1. */
    public String getProcessName() {
        return System.getProperty("was.process.name", "server1");
    }

    /** The names of the MBeans registered on this server that match. */
    public Set queryNames(ObjectName name, QueryExp query) {
        return ManagementFactory.getPlatformMBeanServer().queryNames(name, query);
    }

    /** The cell of the server: system property was.cell.name, default cell1. */
    public String getCellName() {
        return System.getProperty("was.cell.name", "cell1");
    }
}
