/* Stand-in of WebSphere's web-services Use (not the product's code): the stand-in engine sends literal XML. */
package com.ibm.ws.webservices.engine.enumtype;

public enum Use {
    LITERAL
}
