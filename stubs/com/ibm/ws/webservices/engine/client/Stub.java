/*
 * Stand-in of WebSphere's web-services client Stub (not the product's code): the base of the
 * generated stubs: their service, engine, endpoint, message contexts, properties and type mapping;
 * Invoke makes one call through the engine.
 */
package com.ibm.ws.webservices.engine.client;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesEngine;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

public abstract class Stub {

    protected javax.xml.rpc.Service service;
    protected WebServicesEngine engine;
    protected MessageContext[] messageContexts;
    protected URL cachedEndpoint;
    protected URL connection;

    private final Map<String, Object> properties = new HashMap<>();
    private final TypeMapping typeMapping = new TypeMapping();

    public Object _getProperty(String name) {
        return properties.get(name);
    }

    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** The stub's type mapping (the one of literal use, encoding style ""). */
    public TypeMapping getTypeMapping(String encodingStyle) {
        return typeMapping;
    }

    /** The port name (a WSDD name of the product's engine) is not used by the stand-in engine. */
    public void setPortName(String portName) {
    }

    /** Hands the stub's type mapping to a new message context. */
    protected void primeMessageContext(MessageContext mc) {
        mc.setTypeMapping(typeMapping);
    }

    /** The value as the type: itself if it is one, else made from its text. */
    protected Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        try {
            return WebServicesEngine.simple(String.valueOf(value), type);
        } catch (ReflectiveOperationException e) {
            throw new ClassCastException("Cannot convert " + value + " to " + type.getName());
        }
    }

    /** One call of an operation on the stub's connection. */
    public static class Invoke {

        private final URL connection;
        private final MessageContext mc;
        private final Object[] parameters;

        public Invoke(Stub stub, URL connection, MessageContext mc, Object[] parameters) {
            this.connection = connection;
            this.mc = mc;
            this.parameters = parameters;
        }

        public Vector<ParamValue> invoke() throws WebServicesFault {
            return mc.getEngine().invoke(connection, mc, parameters);
        }
    }
}
