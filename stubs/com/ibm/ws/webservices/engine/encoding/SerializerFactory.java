/* Stand-in of WebSphere's web-services SerializerFactory (not the product's code): the kind of serializer a type is registered with. */
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory {
}
