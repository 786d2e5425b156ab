/* Stand-in of WebSphere's NoEndPointException (not the product's code): a stub without endpoint address was called. */
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    private static final long serialVersionUID = 1L;

    public NoEndPointException() {
        super("No endpoint address");
    }
}
