package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * The action class used to edit firmware within a DataPower App.
 */
public class FirmwareDetailAction extends GenericAction {

    /*------------------------------------------------------------------------------------*
     * Class statics
     *------------------------------------------------------------------------------------*/

    /** The name of the class */
    protected final static String CLASS_NAME = FirmwareDetailAction.class.getName();

    /** Class Logger */
    protected static Logger logger = null;

    static {
        // ----------------------------------------------------------------------
        // Initialize the logger
        // ----------------------------------------------------------------------
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /** Error Messages */

    /*------------------------------------------------------------------------------------*
     * Constructors
     *------------------------------------------------------------------------------------*/

    /** Construct a FirmwareDetailAction object */
    public FirmwareDetailAction() {
        super();
    }

    /*------------------------------------------------------------------------------------*
     * Methods
     *------------------------------------------------------------------------------------*/

    /**
     * execute used by the framework when firmware is edited at the collection level.
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
                                                                                                                                   throws java.lang.Exception {

        final String METHOD_NAME =
            "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";

        logger.entering(CLASS_NAME, METHOD_NAME);
        getMessages().clear();

        // check that the session is still valid
        if (ConfigFileHelper.isSessionValid(request) == false) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // getAction throws IllegalArgumentException unless the request has an apply, save or
        // cancel parameter, so only those three results reach the checks below.
        final String action = getAction(request);
        FirmwareDetailForm fwDetailForm = (FirmwareDetailForm) form;

        // if the user cancels the form, then go back to the collection page
        if ("Back".equals(action)) {
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("success");
        } else if ("OK".equals(action)) {
            logger.exiting(CLASS_NAME, METHOD_NAME);
            // OK saves and returns to the collection page; Apply saves and stays on the detail
            // page. Both forward even when the save fails, with the outcome shown as a message.
            saveFirmwareComments(request, fwDetailForm);
            return mapping.findForward("success");
        } else if ("Apply".equals(action)) {
            logger.exiting(CLASS_NAME, METHOD_NAME);
            saveFirmwareComments(request, fwDetailForm);
            return mapping.findForward("applySuccess");
        }

        logger.exiting(CLASS_NAME, METHOD_NAME);
        return mapping.findForward("error");
    }

    /**
     * Executes the command dpSetFirmwareVersion to save the comment for firmware on which action is taken..
     * 
     * @param request
     * @param fwDetailForm
     * @throws DataPowerCommandException
     */
    private void saveFirmwareComments(HttpServletRequest request, FirmwareDetailForm fwDetailForm)
                                                                                                 throws DataPowerCommandException {
        // The keys must match the parameter names of the dpSetFirmwareVersion admin task; refId
        // identifies which firmware version gets the comment.
        HashMap args = new HashMap();
        args.put("firmwareVersionId", fwDetailForm.getRefId());
        args.put("userComment", fwDetailForm.getDescription());

        // The request locale is passed so the command's messages come back in the user's language.
        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpSetFirmwareVersion", request.getLocale(), args);
        Throwable throwable = cmdResult.getException();

        // A failed command is reported as an error message carrying the exception text instead of
        // being thrown to the caller.
        if (throwable != null) {
            this.getMessages().clear();
            this.setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });
        } else {
            this.getMessages().clear();
            this.setInfoMessage(request, "DataPower.firmware.edit.success", null);
        }
    }

    /**
     * Class error handling
     * 
     * @return IBMErrorMessages an object holding the errors, info and warning messages
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    protected String getPanelId() {
        return "DataPower.firmware.config.view";
    }

    /**
     * This method determine whether the data must be reloaded
     * 
     * @param request The servlet request object.
     * @return Whether the data must be reloaded
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        // Reload is needed only for navigation, a forward, a scope change or a delete; unlike the
        // collection controllers, nextAction is not a trigger here.
        final String METHOD_NAME = "requiresReload";
        // see if we are a change to the navigation panel
        String servletPath = request.getServletPath();
        if (servletPath.endsWith("navigatorCmd.do")) {
            return true;
        } else if (servletPath.endsWith("forwardCmd.do")) {
            return true;
        } else if (request.getAttribute("scopeChanged") != null) {
            return true;
        } else if (request.getParameter("button.delete") != null) {
            return true;
        }
        return false;
    }

    /**
     * This method computes the action (save, apply or cancel) that needs to be performed.
     * 
     * @param request servlet request object.
     * @return Action (save, apply or cancel)
     */
    protected static String getAction(HttpServletRequest request) {
        final String METHOD_NAME = "getAction(HttpServletRequest)";

        String action = "";

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        // When several parameters are present, apply wins over save, and save over cancel.
        if (request.getParameter("apply") != null) {
            action = "Apply";
        } else if (request.getParameter("save") != null) {
            action = "OK";
        } else if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
            action = "Back";
        } else {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
            }
            throw new IllegalArgumentException("Action not permitted");
        }
        return action;
    }

    /**
     * Set an error message in the error collection object
     * 
     * @param request
     * @param msg
     * @param args
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        // Each call builds a fresh message container, so the request attribute holds only this one
        // message and replaces any earlier array.
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(org.apache.struts.Globals.ERROR_KEY, errorArray);
    }

    /**
     * Set an info message in the error collection object
     * 
     * @param request
     * @param msg
     * @param args
     */
    private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addInfoMessage(request.getLocale(), resources, msg, args);
        // Info messages are stored under the Struts error key as well, so the page reads both
        // kinds from the same attribute.
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(org.apache.struts.Globals.ERROR_KEY, errorArray);
    }

}
