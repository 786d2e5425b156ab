/* Stand-in of WebSphere's web-services EnumDeserializerFactory (not the product's code): the type is read as an enumeration, its value as text. */
package com.ibm.ws.webservices.engine.encoding.ser;

public class EnumDeserializerFactory extends BaseDeserializerFactory {
}
