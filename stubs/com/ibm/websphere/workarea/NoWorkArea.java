/* Stand-in of WebSphere's work-area exception NoWorkArea (not the product's code): thrown when there is no work area on the thread. */
package com.ibm.websphere.workarea;

public class NoWorkArea extends Exception {

    private static final long serialVersionUID = 1L;

    public NoWorkArea(String message) {
        super(message);
    }
}
