/* Stand-in of WebSphere's web-services DeserializerFactory (not the product's code): the kind of deserializer a type is registered with. */
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory {
}
