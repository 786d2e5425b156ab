/* Stand-in of WebSphere's work-area exception NotOriginator (not the product's code): thrown when the work area was begun by a caller, not by the code that sets into it or completes it. */
package com.ibm.websphere.workarea;

public class NotOriginator extends Exception {

    private static final long serialVersionUID = 1L;

    public NotOriginator(String message) {
        super(message);
    }
}
