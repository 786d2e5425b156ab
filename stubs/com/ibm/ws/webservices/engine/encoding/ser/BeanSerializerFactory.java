/* Stand-in of WebSphere's web-services BeanSerializerFactory (not the product's code): registered for a bean type (the samples send no beans: the stand-in engine writes simple values only). */
package com.ibm.ws.webservices.engine.encoding.ser;

public class BeanSerializerFactory extends BaseSerializerFactory {
}
