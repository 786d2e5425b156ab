/*
 * Stand-in of WebSphere's InstallRARTask (not the product's code): installs a stand-alone resource
 * adapter archive on a node as a J2CResourceAdapter, expanded into installedConnectors/<name>/.
 */
package com.ibm.websphere.management.configservice.tasks;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.management.ObjectName;

import standin.Archives;

public class InstallRARTask {

    private final ConfigService configService;

    public InstallRARTask(ConfigService configService) {
        this.configService = configService;
    }

    /**
     * @param options rar.name: the adapter's name (default: the file name before its extension)
     * @return the installed J2CResourceAdapter
     */
    public ObjectName installResourceAdapter(Session session, String nodeName, String rarPath, Hashtable options)
            throws ConfigServiceException, ConnectorException {
        if (configService.resolve(session, "Node=" + nodeName).length == 0) {
            throw new ConfigServiceException("Node " + nodeName + " not found");
        }
        File rar = new File(rarPath);
        String name = (String) options.get("rar.name");
        if (name == null) {
            name = rar.getName().replaceFirst("\\.[^.]*$", "");
        }
        String path = "Node=" + nodeName + ":J2CResourceAdapter=" + name;
        if (configService.resolve(session, path).length > 0) {
            throw new ConfigServiceException("Resource adapter " + name + " already exists on node " + nodeName);
        }
        try {
            Archives.expand(rar, new File(ConfigService.getConnectorsDirectory(), name), false);
        } catch (IOException e) {
            throw new ConfigServiceException("Cannot install " + rarPath + ": " + e, e);
        }
        return configService.resolve(session, path)[0];
    }
}
