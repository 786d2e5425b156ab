/*
 * Stand-in of WebSphere's WSInteractionSpecImpl (not the product's code): names the function set
 * class and the function to run. The stand-in persistence manager does no optimistic or partial
 * updates, so there is no old record and no changed-fields list.
 */
package com.ibm.ws.rsadapter.cci;

import javax.resource.cci.IndexedRecord;

import com.ibm.websphere.rsadapter.WSInteractionSpec;

public class WSInteractionSpecImpl implements WSInteractionSpec {
    private static final long serialVersionUID = 1L;

    private String functionSetName;
    private String functionName;

    public String getFunctionSetName() {
        return functionSetName;
    }

    public void setFunctionSetName(String functionSetName) {
        this.functionSetName = functionSetName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public IndexedRecord getOldRecord() {
        return null;
    }

    public boolean[] getChangedFieldsIndexes() {
        return null;
    }
}
