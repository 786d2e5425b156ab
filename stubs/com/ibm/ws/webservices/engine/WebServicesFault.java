/* Stand-in of WebSphere's WebServicesFault (not the product's code): a SOAP fault or a failed call. */
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

public class WebServicesFault extends RemoteException {

    private static final long serialVersionUID = 1L;

    public WebServicesFault(String message) {
        super(message);
    }

    public WebServicesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public static WebServicesFault makeFault(Exception e) {
        return e instanceof WebServicesFault ? (WebServicesFault) e : new WebServicesFault(e.toString(), e);
    }

    /** The exception of a fault the operation declares: the samples' operations declare none. */
    public Throwable getUserException() {
        return null;
    }
}
