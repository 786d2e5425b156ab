/* Stand-in of WebSphere's web-services BaseDeserializerFactory (not the product's code): makes the deserializer factories of the stubs. */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    public static DeserializerFactory createFactory(Class<?> factory, Class<?> javaType, QName xmlType) {
        return createFactory(factory, javaType, xmlType, null, null);
    }

    /** A factory of the given kind, or null if there is none. */
    public static DeserializerFactory createFactory(Class<?> factory, Class<?> javaType, QName xmlType, QName componentType,
            QName componentXmlType) {
        try {
            // javaType and xmlType are ignored, unlike the product, which builds per-type
            // factories.
            return (DeserializerFactory) factory.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
