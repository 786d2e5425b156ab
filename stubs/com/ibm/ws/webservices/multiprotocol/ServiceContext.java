/*
 * Stand-in of WebSphere's web-services ServiceContext (not the product's code): the context of a
 * service locator. No client binding file overrides the endpoint addresses here.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

public class ServiceContext {

    /** No client binding file is read for the locator: its name is not used. */
    public void setLocatorName(String locatorName) {
    }

    /** The endpoint addresses that the client's bindings set, by port name: none in the stand-in. */
    public Map getOverriddingEndpointURIs() {
        return null;
    }
}
