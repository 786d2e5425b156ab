/*
 * Stand-in of the WebSphere admin console's AbstractDetailForm (not the product's code): the
 * Struts form of one resource shown in a detail page, with the console's context fields.
 */
package com.ibm.ws.console.core.form;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public abstract class AbstractDetailForm extends ActionForm {

    private String refId = "";
    private String perspective = "";
    private String contextId = "";
    private String resourceUri = "";
    private String parentUri = "";
    private String parentRefId = "";
    private String contextType = "";
    private String action = "";
    private int page;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public void setParentUri(String parentUri) {
        this.parentUri = parentUri;
    }

    public void setParentRefId(String parentRefId) {
        this.parentRefId = parentRefId;
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** The properties that decide which parts of the page the user sees; none by default. */
    public Properties getAdaptiveProperties(HttpServletRequest request, Properties props) {
        return props;
    }
}
