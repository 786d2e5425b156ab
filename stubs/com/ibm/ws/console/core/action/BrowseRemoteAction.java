/*
 * Stand-in of the WebSphere admin console's browser of the server's files (not the product's
 * code): lists a directory of this server (parameter path, default the install root); the file
 * chosen (parameter fileRadio) goes into the session's BrowseRemoteForm as "path:node" and the
 * console page named by the parameter returnTo opens again.
 */
package com.ibm.ws.console.core.action;

import java.io.File;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.ibm.ws.console.core.form.BrowseRemoteForm;

public class BrowseRemoteAction extends Action {

    public static final String FORM = "BrowseRemoteForm";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String node = com.ibm.websphere.management.configservice.ConfigService.getNodeName();
        BrowseRemoteForm browse = new BrowseRemoteForm();
        browse.getNodesList().add(node);
        String returnTo = request.getParameter("returnTo");
        String chosen = request.getParameter("fileRadio");
        if (request.getParameter("select") != null && chosen != null) {
            browse.setFileRadio(chosen);
            browse.setSelectedItem(chosen);
            browse.getResults().add(chosen + ":" + node);
            request.getSession().setAttribute(FORM, browse);
            return new ActionForward(returnTo);
        }
        if (request.getParameter("cancel") != null) {
            request.getSession().removeAttribute(FORM);
            return new ActionForward(returnTo);
        }
        String path = request.getParameter("path");
        File directory = new File(path == null ? System.getProperty("user.install.root", ".") : path).getAbsoluteFile();
        File[] entries = directory.listFiles();
        entries = entries == null ? new File[0] : entries;
        Arrays.sort(entries);
        request.setAttribute("directory", directory);
        request.setAttribute("entries", entries);
        request.setAttribute("returnTo", returnTo);
        return new ActionForward("/WEB-INF/console/browseRemote.jsp");
    }
}
