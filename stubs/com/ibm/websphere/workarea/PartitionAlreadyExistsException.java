/* Stand-in of WebSphere's work-area exception PartitionAlreadyExistsException (not the product's code): thrown when a work-area partition of that name exists already. */
package com.ibm.websphere.workarea;

public class PartitionAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public PartitionAlreadyExistsException(String message) {
        super(message);
    }
}
