/* Stand-in of WebSphere's web-services QNameTable (not the product's code): makes the QNames of the generated stubs. */
package com.ibm.ws.webservices.engine.utils;

import javax.xml.namespace.QName;

public class QNameTable {

    public static QName createQName(String namespaceURI, String localPart) {
        return new QName(namespaceURI, localPart);
    }
}
