/*
 * Stand-in of WebSphere's web-services Style (not the product's code): the stand-in engine wraps the
 * parameters in the operation's element (document/literal wrapped).
 */
package com.ibm.ws.webservices.engine.enumtype;

public enum Style {
    WRAPPED
}
