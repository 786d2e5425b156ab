/*
 * Prepares the firmware page of the new managed set wizard just before it renders. On each render
 * it stores a fresh NewManagedSetFirmwareForm in the session under newManagedSetFirmwareForm, so
 * values entered earlier are not carried over. If the remote file browser left a BrowseRemoteForm
 * with at least one result, the first path is copied into the new form and the server option is
 * selected. The browse form is then removed, so each pick is used only once.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetFirmwareForm;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.BrowseRemoteForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;

/**
 * Called before the servlet is called. It can prepare the data for a portlet.
 * 
 */
public class NewManagedSetFirmwareController extends TilesAction implements Controller {

    private IBMErrorMessages _messages;

    protected static final String CLASS_NAME = NewManagedSetFirmwareController.class.getName();
    protected static Logger logger = null;
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Tiles entry point. It delegates to perform and returns null, so no forward is taken and the
     * tile goes on to render.
     */
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    /**
     * What the servlet should perform just prior to being rendered.
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response,
            ServletContext servletContext) throws ServletException, IOException {

        final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        HttpSession session = request.getSession(false);
        ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session
                .getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
        logger.entering(CLASS_NAME, METHOD_NAME);

        // pick up information retrieved from the remote server and set the data
        // for editing on the page...
        NewManagedSetFirmwareForm newManagedSetFirmwareForm = new NewManagedSetFirmwareForm();

        final String BROWSE_REMOTE_FORM = "BrowseRemoteForm";

        // Set the remote file information
        BrowseRemoteForm remoteForm = (BrowseRemoteForm) session.getAttribute(BROWSE_REMOTE_FORM);
        if (remoteForm != null) {
            // Only the first result is used. An empty result list leaves the form blank and the
            // browse form in the session.
            if (remoteForm.getResults().size() > 0) {
                String remoteFilePath = (String) remoteForm.getResults().get(0);
                if (remoteFilePath == null) {
                    logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "remoteFilepath is null!");
                }
                // strip off the trailing ":" suffix
                int index = remoteFilePath.lastIndexOf(":");
                // Cuts the result at its last ':', dropping the colon and everything after it. For
                // example, "dir/image:" becomes "dir/image".
                String srcPath = remoteFilePath.substring(0, index);
                newManagedSetFirmwareForm.setRemoteFilepath(srcPath);
                newManagedSetFirmwareForm.setFirmwareInstallButton("server");
                // With the browse form removed, a later render without a new browse starts with an
                // empty form.
                session.removeAttribute(BROWSE_REMOTE_FORM);
            }
        }

        session.setAttribute("newManagedSetFirmwareForm", newManagedSetFirmwareForm);

        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
    /**
     * Controller interface entry point; it does the same work as the Tiles execute.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
