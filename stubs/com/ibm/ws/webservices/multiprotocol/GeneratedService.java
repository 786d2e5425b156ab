/* Stand-in of WebSphere's web-services GeneratedService (not the product's code): marks a generated service locator. */
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {
}
