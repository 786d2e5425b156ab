package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ImportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.utils.LogUtils;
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
 * This controller action class determines how to set the importInstallButton parm (local or server)
 * on the import panel. If the user has come from the browse remote panel then the user has browsed
 * the XCC server file system and found the file to be imported, so the file to be imported is set in
 * the RemoteInputFilePath parm on the form and the parm is set to "server". Otherwise it is set to "local".
 */
public class ImportRepositoryBasicInformationController extends TilesAction implements Controller {
    private IBMErrorMessages _messages;

    protected static final String CLASS_NAME = ImportRepositoryBasicInformationController.class.getName();
    protected static Logger logger = Logger.getLogger(CLASS_NAME);
    //------
    // Enable tracing.
    //------
    static {
        LoggerHelper.addLoggerToGroup( logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * As a Tiles controller this runs when the panel is included. It only prepares the session
     * form, so it returns no forward.
     */
    public ActionForward execute(ComponentContext context
                                 , ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
    throws Exception {
        perform(context,request,response,getServlet().getServletContext());
        return null;  // this is an include so no forward
    }

    public void perform(ComponentContext context,
                        HttpServletRequest request,
                        HttpServletResponse response,
                        ServletContext servletContext)
    throws ServletException, IOException {
        final String METHOD_NAME = "perform";
        logger.entering(CLASS_NAME, METHOD_NAME);

        HttpSession session = request.getSession(false);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request) + "\n" + LogUtils.dumpSession(session));

        // A new form is built on every render. It replaces the session copy, dropping any earlier
        // upload or path.
        ImportRepositoryBasicInformationForm basicInfoForm = new ImportRepositoryBasicInformationForm();
        final String BROWSE_REMOTE_FORM = "BrowseRemoteForm";
        // check to see if there was a previous activity & it saved state
        BrowseRemoteForm remoteForm = (BrowseRemoteForm)session.getAttribute(BROWSE_REMOTE_FORM);

        // check to see if the user returned from browse remote panel and if a file was selected.
        // if so, the part of the first result before the last ':' is put into the RemoteInputFilePath element
        if (remoteForm != null && remoteForm.getResults().size() > 0 )
        {
            // Only the first selected result is used.
            String remoteFilePath = (String) remoteForm.getResults().get(0);
            if ( remoteFilePath == null )
                logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "remoteFilepath is null!");
            else
                logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "remoteFilePath=" + remoteFilePath);

            // Each result is expected to contain a ':'. Only the text before the last one is kept,
            // e.g. "/opt/pkg/a.zip:x" gives "/opt/pkg/a.zip".
            int index = remoteFilePath.lastIndexOf(":");
            String srcPath = remoteFilePath.substring(0, index);

           basicInfoForm.setRemoteInputFilePath(srcPath);
           basicInfoForm.setImportInstallButton("server");
           // Removing the browse form makes the next render fall back to "local" instead of
           // reusing an old selection.
           session.removeAttribute(BROWSE_REMOTE_FORM); // remove form since came from the form
        }
        else
        {
            // we found nothing to load so the file comes from the
            // "local" filesystem on the client browser where the user is driving their browser.
            basicInfoForm.setImportInstallButton("local");
        }

        // ImportRepositoryBasicInformationAction and ImportRepositorySummaryAction read the form
        // back under this name.
        session.setAttribute("importRepositoryBasicInformationForm", basicInfoForm);

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpSession(session));
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
    /**
     * Entry point for the Tiles Controller interface. It does the same work as the Struts execute
     * above.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
