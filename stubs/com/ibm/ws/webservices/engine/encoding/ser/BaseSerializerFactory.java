/* Stand-in of WebSphere's web-services BaseSerializerFactory (not the product's code): makes the serializer factories of the stubs. */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

public abstract class BaseSerializerFactory implements SerializerFactory {

    public static SerializerFactory createFactory(Class<?> factory, Class<?> javaType, QName xmlType) {
        return createFactory(factory, javaType, xmlType, null, null);
    }

    /** A factory of the given kind, or null if there is none. */
    public static SerializerFactory createFactory(Class<?> factory, Class<?> javaType, QName xmlType, QName componentType,
            QName componentXmlType) {
        try {
            // javaType and xmlType are ignored, unlike the product, which builds per-type
            // factories.
            return (SerializerFactory) factory.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
