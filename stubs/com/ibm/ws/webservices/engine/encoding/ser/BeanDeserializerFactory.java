/* Stand-in of WebSphere's web-services BeanDeserializerFactory (not the product's code): the type is read as a bean, one element per property. */
package com.ibm.ws.webservices.engine.encoding.ser;

public class BeanDeserializerFactory extends BaseDeserializerFactory {
}
