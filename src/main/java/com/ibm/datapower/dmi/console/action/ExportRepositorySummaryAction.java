/*
 * Handles the last panel of the repository export wizard. It first checks the session, then turns
 * the localized label of the pressed button back into an action. Previous and Cancel simply
 * forward. Finish runs the dpExport admin task with the file name that the earlier panel left in
 * the session form, and records the outcome as an error or info message on the request before
 * forwarding to "finish". A label that matches no button forwards to "error".
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ExportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ExportRepositorySummaryAction extends GenericAction
{
    protected static final String CLASS_NAME = ExportRepositorySummaryAction.class.getName();
    protected static Logger logger = Logger.getLogger(CLASS_NAME);

    //------
    // Enable tracing.
    //------
    static
    {
        // Joins the class logger to the console's logger group, so its entering, exiting, FINER
        // and FINEST records are switched on together with the rest of that group.
        LoggerHelper.addLoggerToGroup( logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Handles the buttons of the export summary panel: previous, finish
     * (runs the export command) and cancel.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
    {
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // clear out messages displayed in the error panel
        getMessages().clear();

        // check to session validity -- if session is not valid,
        // return the session invalid forward
        if (!ConfigFileHelper.isSessionValid(request))
        {
            // Returns before the button is read, so nothing is fetched from an expired session.
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // The request and session dump is only built when FINEST is enabled, since building it
        // costs string work on every request.
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request) + "\n" + LogUtils.dumpSession(request.getSession()));

        // get action to perform
        String action = getAction(request);

        // user decided to go back to the previous panel
        if ("Previous".equals(action)) return mapping.findForward("previous");

        //
        // User decided to finish and run the export
        //
        if ("Finish".equals(action))
        {
            // grab the filename out of the export form: the file on the server to export to
            HttpSession session = request.getSession();
            // The earlier basic-information panel must have stored this form in the session, under
            // the same string as ExportRepositoryBasicInformationForm.KEY.
            ExportRepositoryBasicInformationForm infoForm = (ExportRepositoryBasicInformationForm)
                session.getAttribute("exportRepositoryBasicInformationForm");
            String filename = infoForm.getRemoteFilename();

            // setup parms for export
            HashMap args = new HashMap();
            // The admin task takes its target as the "file" parameter, the file on the server
            // named in the form.
            String cmdName = "dpExport";
            args.put("file", filename);

            // perform the export
            CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(cmdName, request.getLocale(), args);
            // The command reports failure through the exception in its result rather than by
            // throwing, so both outcomes forward to "finish" and only the message differs.
            Throwable e = cmdResult.getException();

            // results -- if anything went wrong then process exception
            if ( e != null  )
            {
                setErrorMessage(request, "DataPower.message.generic", new String[]{e.getMessage()});
                return mapping.findForward("finish");
            }

            // The file name is the single message argument, so with "/tmp/repo.zip" the success
            // text names that path.
            setInfoMessage(request, "DataPower.export.success", new String[]{filename});
            return mapping.findForward("finish");
        }

        //
        // User decided to cancel
        //
        if ("Cancel".equals(action))
           return mapping.findForward("cancel");

        //
        // Something unexpected happenned
        //
        return mapping.findForward("error");
    }

    /**
     * The form posts the label of the pressed button under installAction, so that value is
     * compared with the previous, finish and cancel labels in the request's locale; with no match
     * it returns "", which execute sends to the error forward.
     */
    private String getAction(HttpServletRequest request)
    {
        final String METHOD_NAME = "getAction";

        String buttonName    = request.getParameter("installAction");
        MessageResources messageResources = this.getResources(request);
        logger.entering(CLASS_NAME, METHOD_NAME);
        Locale locale    = request.getLocale();

        String retVal = "";
        if (buttonName.equals( messageResources.getMessage(locale,"button.previous")))
            retVal = "Previous";
        else if (buttonName.equals( messageResources.getMessage(locale,"button.finish")))
            retVal = "Finish";
        else if (buttonName.equals ( messageResources.getMessage(locale,"button.cancel")))
            retVal = "Cancel";
        return retVal;
    }


    // Set error Messages
    private IBMErrorMessages getMessages()
    {
        // Each call builds a fresh IBMErrorMessages, so every setter below holds only the one
        // message it adds.
        return new IBMErrorMessages();
    }
    private void setErrorMessage(HttpServletRequest request,String msg, String[] args)
    {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = this.getResources(request);
        messages.addErrorMessage(request.getLocale(), resources,msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        // Storing the array under the Struts error key replaces any array set earlier on this
        // request, so the last setter call wins.
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }
    private void setInfoMessage(HttpServletRequest request,String msg, String[] args)
    {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = this.getResources(request);
        messages.addInfoMessage(request.getLocale(), resources,msg, args);
        // Info messages use the same validation array and the same request key as errors, so this
        // also replaces any error set earlier on the request.
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }
}
