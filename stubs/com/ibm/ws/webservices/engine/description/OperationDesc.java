/*
 * Stand-in of WebSphere's web-services OperationDesc (not the product's code): an operation of a
 * port: the element that wraps its parameters, the parameters and the return value.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

public class OperationDesc {

    private final QName elementQName;
    private final ParameterDesc[] parameters;
    private final ParameterDesc returnDesc;

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnDesc, FaultDesc[] faults,
            String soapAction) {
        this.elementQName = elementQName;
        this.parameters = parameters;
        this.returnDesc = returnDesc;
    }

    public QName getElementQName() {
        return elementQName;
    }

    public ParameterDesc[] getParameters() {
        return parameters;
    }

    public ParameterDesc getReturn() {
        return returnDesc;
    }

    /** The generated stubs' options (WSDL names, build number) are not used by the stand-in engine. */
    public void setOption(String name, Object value) {
    }

    /** The stand-in engine knows literal use only. */
    public void setUse(Use use) {
    }

    /** The stand-in engine knows the wrapped style only. */
    public void setStyle(Style style) {
    }
}
