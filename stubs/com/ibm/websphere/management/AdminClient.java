/*
 * Stand-in of WebSphere's AdminClient (not the product's code): the admin connector to another
 * process (the deployment manager). The stand-in server is one stand-alone server, so no
 * AdminClient is ever handed out (AdminService.getDeploymentManagerAdminClient throws).
 */
package com.ibm.websphere.management;

import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

import com.ibm.websphere.management.exception.ConnectorException;

public interface AdminClient {

    Set queryNames(ObjectName name, QueryExp query) throws ConnectorException;

    Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException;

    Object getAttribute(ObjectName name, String attribute)
            throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException, ConnectorException;
}
