/*
 * Stand-in of WebSphere's ImplFactory (not the product's code): makes the implementation
 * registered for a key; here the system property of that name names the class.
 */
package com.ibm.ws.util;

public class ImplFactory {

    public static Object loadImplFromKey(String key) {
        String className = System.getProperty(key);
        if (className == null) {
            throw new IllegalStateException("No implementation registered for " + key);
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + className, e);
        }
    }
}
