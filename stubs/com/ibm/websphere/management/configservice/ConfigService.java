/*
 * Stand-in of WebSphere's ConfigService (not the product's code): the configuration objects of
 * the cell, read in a configuration session. ConfigServiceFactory hands out the stand-in server's.
 */
package com.ibm.websphere.management.configservice;

import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

public interface ConfigService {

    /** The configuration objects under the scope (null: the whole cell) that match the pattern. */
    ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
            throws ConfigServiceException, ConnectorException;

    /** An attribute of a configuration object. */
    Object getAttribute(Session session, ObjectName parent, String attributeName)
            throws ConfigServiceException, ConnectorException;

    /** Ends the session, dropping what it changed. */
    void discard(Session session) throws ConfigServiceException, ConnectorException;
}
