/* Stand-in of WebSphere's web-services ParamValue (not the product's code): a value the engine read from a response. */
package com.ibm.ws.webservices.engine.xmlsoap.ext;

public class ParamValue {

    private final Object value;

    public ParamValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
