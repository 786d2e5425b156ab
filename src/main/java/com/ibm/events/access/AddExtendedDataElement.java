package com.ibm.events.access;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Adds a copy of an extended data element to each of the parents.
 */
public class AddExtendedDataElement extends EventChangeRequest {

    private static final long serialVersionUID = 1L;

    private final String parentLocationPath;
    private final ExtendedDataElement extendedDataElement;

    /**
     * @param globalInstanceId the global instance id of the event.
     * @param parentLocationPath the parents: CommonBaseEvent (the event itself) or a path to extended
     *        data elements, e.g. CommonBaseEvent/extendedDataElements[@name='a']/children[@name='b'].
     * @param extendedDataElement the extended data element.
     */
    public AddExtendedDataElement(String globalInstanceId, String parentLocationPath, ExtendedDataElement extendedDataElement) {
        super(globalInstanceId);
        this.parentLocationPath = parentLocationPath;
        this.extendedDataElement = extendedDataElement;
    }

    public int getChangeRequestType() {
        return 3;
    }

    public String getParentLocationPath() {
        return parentLocationPath;
    }

    public ExtendedDataElement getExtendedDataElement() {
        return extendedDataElement;
    }
}
