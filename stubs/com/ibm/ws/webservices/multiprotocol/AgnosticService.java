/*
 * Stand-in of WebSphere's web-services AgnosticService (not the product's code): the base of the
 * generated service locators. getStub makes the generated stub of a port with a SOAP binding for
 * the endpoint address given, on this service.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

import com.ibm.ws.webservices.engine.client.Service;

public class AgnosticService extends Service {

    private static final String SOAP_BINDING = "http://schemas.xmlsoap.org/wsdl/soap/";

    protected ServiceContext context;
    private QName serviceName;

    public AgnosticService(QName serviceName) {
        this(new ServiceContext());
        this.serviceName = serviceName;
    }

    public AgnosticService(ServiceContext context) {
        this.context = context;
    }

    @Override
    public QName getServiceName() {
        return serviceName;
    }

    protected Remote getStub(String portName, String bindingNamespace, Class<?> serviceEndpointInterface, String stubClassName,
            String address) throws ServiceException {
        if (!SOAP_BINDING.equals(bindingNamespace)) {
            throw new ServiceException("The port " + portName + " has no SOAP binding");
        }
        try {
            return (Remote) Class.forName(stubClassName, true, serviceEndpointInterface.getClassLoader())
                    .getConstructor(URL.class, javax.xml.rpc.Service.class).newInstance(new URL(address), this);
        } catch (Exception e) {
            throw new ServiceException("Cannot make the stub of the port " + portName, e);
        }
    }

    public Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        throw noCalls();
    }
}
