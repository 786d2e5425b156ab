/*
 * Stand-in of WebSphere's admin exception ConfigServiceException (not the product's code).
 */
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends Exception {

    public ConfigServiceException(String message) {
        super(message);
    }

    public ConfigServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
