/* Stand-in of WebSphere's web-services ServiceInformation (not the product's code): marks the generated operation metadata of a service. */
package com.ibm.ws.webservices.multiprotocol;

public interface ServiceInformation {
}
