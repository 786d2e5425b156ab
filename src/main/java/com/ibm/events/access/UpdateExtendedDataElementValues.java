package com.ibm.events.access;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Sets the values of the children of the parents that have the name and type of the given extended
 * data element; a parent without such a child gets a copy of it.
 */
public class UpdateExtendedDataElementValues extends EventChangeRequest {

    private static final long serialVersionUID = 1L;

    private final String parentLocationPath;
    private final ExtendedDataElement extendedDataElement;

    /**
     * @param globalInstanceId the global instance id of the event.
     * @param parentLocationPath the parents: CommonBaseEvent (the event itself) or a path to extended
     *        data elements, e.g. CommonBaseEvent/extendedDataElements[@name='a']/children[@name='b'].
     * @param extendedDataElement the extended data element.
     */
    public UpdateExtendedDataElementValues(String globalInstanceId, String parentLocationPath, ExtendedDataElement extendedDataElement) {
        super(globalInstanceId);
        this.parentLocationPath = parentLocationPath;
        this.extendedDataElement = extendedDataElement;
    }

    public int getChangeRequestType() {
        return 2;
    }

    public String getParentLocationPath() {
        return parentLocationPath;
    }

    public ExtendedDataElement getExtendedDataElement() {
        return extendedDataElement;
    }
}
