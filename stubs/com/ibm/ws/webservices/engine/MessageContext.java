/*
 * Stand-in of WebSphere's web-services MessageContext (not the product's code): what the engine
 * needs to make one call: the operation, the SOAPAction, the stub's type mapping.
 */
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;

public class MessageContext implements Cloneable {

    private final WebServicesEngine engine;
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private TypeMapping typeMapping;

    public MessageContext(WebServicesEngine engine) {
        this.engine = engine;
    }

    public WebServicesEngine getEngine() {
        return engine;
    }

    public OperationDesc getOperation() {
        return operation;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    /** The SOAPAction to send, or null if none is sent. */
    public String getSOAPActionURI() {
        return useSOAPAction ? soapActionURI : null;
    }

    /** "" is literal, the only encoding of the stand-in engine. */
    public void setEncodingStyle(String encodingStyle) {
    }

    public TypeMapping getTypeMapping() {
        return typeMapping;
    }

    public void setTypeMapping(TypeMapping typeMapping) {
        this.typeMapping = typeMapping;
    }

    /** The stubs' serialization properties (send_type_attr, sendMultiRefs) are not used by the stand-in engine. */
    public void setProperty(String name, Object value) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
