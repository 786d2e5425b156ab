/*
 * Stand-in of WebSphere's web-services client Service (not the product's code): the service of
 * the generated stubs: its engine and its connections (the endpoint URL the engine posts to). It
 * has no WSDL: no ports of its own, no dynamic calls.
 */
package com.ibm.ws.webservices.engine.client;

import java.net.URL;
import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import com.ibm.ws.webservices.engine.WebServicesEngine;

public class Service implements javax.xml.rpc.Service {

    private final WebServicesEngine engine = new WebServicesEngine();

    public WebServicesEngine getEngine() {
        return engine;
    }

    public URL getConnection(URL endpoint) {
        return endpoint;
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No port " + portName);
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No port for " + serviceEndpointInterface);
    }

    /**
     * Each dynamic-call method here throws a ServiceException in this stub, unlike a full JAX-RPC
     * Service, whose createCall returns a Call object for building and making calls at run time.
     */
    public Call[] getCalls(QName portName) throws ServiceException {
        throw noCalls();
    }

    public Call createCall(QName portName) throws ServiceException {
        throw noCalls();
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw noCalls();
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw noCalls();
    }

    public Call createCall() throws ServiceException {
        throw noCalls();
    }

    protected static ServiceException noCalls() {
        return new ServiceException("The stand-in web-services engine makes no dynamic calls");
    }

    public QName getServiceName() {
        return null;
    }

    public Iterator getPorts() throws ServiceException {
        return Collections.emptyIterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        throw new UnsupportedOperationException("getTypeMappingRegistry");
    }

    public HandlerRegistry getHandlerRegistry() {
        throw new UnsupportedOperationException("getHandlerRegistry");
    }
}
