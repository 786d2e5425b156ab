/*
 * Stand-in of WebSphere's Base64 utility (not the product's code): Base64 of the JDK.
 */
package com.ibm.ws.util;

public class Base64 {

    /** The Base64 text of the bytes. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
