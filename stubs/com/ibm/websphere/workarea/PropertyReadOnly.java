/* Stand-in of WebSphere's work-area exception PropertyReadOnly (not the product's code): thrown when a property set read-only is set again. */
package com.ibm.websphere.workarea;

public class PropertyReadOnly extends Exception {

    private static final long serialVersionUID = 1L;

    public PropertyReadOnly(String message) {
        super(message);
    }
}
