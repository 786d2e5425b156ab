/*
 * Stand-in of WebSphere's web-services OperationDesc (not the product's code): an operation of a
 * port: the element that wraps its parameters, the parameters and the return value.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

public class OperationDesc {

    private final QName elementQName;
    private final ParameterDesc[] parameters;
    private final ParameterDesc returnDesc;
    private final Map<String, Object> options = new HashMap<>();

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

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    /** The stand-in engine knows literal use only. */
    public void setUse(Use use) {
        options.put("use", use);
    }

    /** The stand-in engine knows the wrapped style only. */
    public void setStyle(Style style) {
        options.put("style", style);
    }
}
