/* Stand-in of WebSphere's web-services FaultDesc (not the product's code): the samples' operations declare no faults. */
package com.ibm.ws.webservices.engine.description;

public class FaultDesc {
}
