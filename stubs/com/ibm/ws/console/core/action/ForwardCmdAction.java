/*
 * Stand-in of the WebSphere admin console's navigatorCmd and forwardCmd actions (not the
 * product's code): open the console page (Tiles definition) named by the parameter forwardName,
 * its controller reloading the page's data; the navigation first drops the registered form beans.
 */
package com.ibm.ws.console.core.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.ibm.ws.console.core.ConfigFileHelper;

public class ForwardCmdAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String forwardName = request.getParameter("forwardName");
        if (forwardName == null || forwardName.length() == 0) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "forwardName is required");
            return null;
        }
        if (mapping.getPath().equals("/navigatorCmd")) {
            ConfigFileHelper.removeFormBeans(request.getSession());
        }
        return new ActionForward(forwardName);
    }
}
