/*
 * Stand-in of WebSphere's ConfigRepositoryClient (not the product's code): the client of a
 * remote server's configuration repository. Only a remote server (none here) has one.
 */
package com.ibm.websphere.management.repository.client;

import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Properties;

public interface ConfigRepositoryClient {

    void connect(Properties connectorProperties) throws ConnectorException;

    /** @return the repository's settings, e.g. was.repository.temp */
    Properties getConfig();
}
