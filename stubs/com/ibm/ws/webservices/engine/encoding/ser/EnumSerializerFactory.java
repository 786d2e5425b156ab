/* Stand-in of WebSphere's web-services EnumSerializerFactory (not the product's code): registered for an enumeration type, written as its value. */
package com.ibm.ws.webservices.engine.encoding.ser;

public class EnumSerializerFactory extends BaseSerializerFactory {
}
