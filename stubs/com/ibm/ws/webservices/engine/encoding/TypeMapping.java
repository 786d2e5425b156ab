/* Stand-in of WebSphere's web-services TypeMapping (not the product's code): the Java types registered by a stub. */
package com.ibm.ws.webservices.engine.encoding;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class TypeMapping {

    private final Map<Class<?>, DeserializerFactory> deserializers = new HashMap<>();

    public void register(Class<?> javaType, QName xmlType, SerializerFactory serializer, DeserializerFactory deserializer) {
        deserializers.put(javaType, deserializer);
    }

    /** The deserializer factory registered for the Java type, or null. */
    public DeserializerFactory getDeserializer(Class<?> javaType) {
        return deserializers.get(javaType);
    }
}
