/*
 * Stand-in of WebSphere's UninstallRARTask (not the product's code): removes an installed
 * J2CResourceAdapter and its folder.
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

public class UninstallRARTask {

    private final ConfigService configService;

    public UninstallRARTask(ConfigService configService) {
        this.configService = configService;
    }

    public void uninstallResourceAdapter(Session session, ObjectName adapter, Hashtable options)
            throws ConfigServiceException, ConnectorException {
        String name = (String) configService.getAttribute(session, adapter, "name");
        try {
            Archives.delete(new File(ConfigService.getConnectorsDirectory(), name));
        } catch (IOException e) {
            throw new ConfigServiceException("Cannot uninstall " + name + ": " + e, e);
        }
    }
}
