/*
 * Handles the basic-information step of a wizard that copies a domain to a managed set. The
 * pressed button is identified by comparing its submitted label with the localized labels for Next
 * and Cancel. On Next, a destination managed set must be chosen. A four-entry summary is then
 * written to the session's summary form before forwarding to "next", and a missing destination
 * forwards to "error" with a message. Both wizard forms must already be in the session under their
 * keys.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetSummaryForm;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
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

/**
 * Action class for copy to managed set wizard
 */
public class DomainCopyToManagedSetBasicInformationAction extends GenericAction {

    protected static final String CLASS_NAME = DomainCopyToManagedSetBasicInformationAction.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        getMessages().clear();
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        String action = getAction(request);
        // The form is read from the session without a null check, so an earlier wizard step must
        // have stored it.
        DomainCopyToManagedSetBasicInformationForm basicInformationForm = (DomainCopyToManagedSetBasicInformationForm) session.getAttribute("domainCopyToManagedSetBasicInformationForm");

        if ("Next".equals(action)) {
            DomainCopyToManagedSetSummaryForm summaryForm = (DomainCopyToManagedSetSummaryForm) session.getAttribute("domainCopyToManagedSetSummaryForm");
            String destMS = basicInformationForm.getDestinationManagedSet();

            // A null or empty destination counts as not chosen and leads to the error branch.
            if ((destMS != null) && (destMS.length() != 0)) {
                // The form turns the selected version key into the version number shown in the
                // summary.
                String versionNum = basicInformationForm.findVersionNumberForVersionKey(basicInformationForm.getVersion());

                MessageResources resources = getResources(request);
                Locale locale = request.getLocale();
                String destMSKey = "Datapower.copytoms.destination.displayName";
                String destinationManagedSetMsg = resources.getMessage(locale, destMSKey);
                String versionNumKey = "Datapower.copytoms.version.domain.displayName";

                String versionNumMsg = resources.getMessage(locale, versionNumKey);
                // The summary alternates label and value: destination label, destination name,
                // version label, version number.
                ArrayList summary = new ArrayList();
                summary.add(destinationManagedSetMsg);
                summary.add(destMS);
                summary.add(versionNumMsg);
                summary.add(versionNum);
                summaryForm.setSummary(summary);

                // proceed to the summary step
                return mapping.findForward("next");
            } else {
                getMessages().clear();
                // The message key is passed without arguments, and the "error" forward shows it
                // above the wizard step.
                setErrorMessage(request, "DataPower.domain.copy_to_ms.error.must_choose_dest_ms", null);
                return mapping.findForward("error");
            }
        } else if ("Cancel".equals(action)) {
            return mapping.findForward("cancel");
        } else {
            // An empty or unrecognized action, such as a label that matched neither button, goes
            // to "error".
            return mapping.findForward("error");
        }

    }

    /**
     * The installAction value is a button label in the user's language, so it is compared with the
     * localized "button.next" and "button.cancel" messages for the request locale. A page shown in
     * another locale would match neither label.
     */
    private String getAction(HttpServletRequest request) {
        String buttonName = request.getParameter("installAction");
        String retVal = "";
        MessageResources messageResources = getResources(request);
        Locale locale = request.getLocale();

        if (buttonName == null) {
            return retVal;
        }

        if (buttonName.equals(messageResources.getMessage(locale, "button.next"))) {
            retVal = "Next";
        } else if (buttonName.equals(messageResources.getMessage(locale, "button.cancel"))) {
            retVal = "Cancel";
        }

        return retVal;
    }


    /**
     * A new message list is returned on each call, so errors from earlier requests are never
     * carried over.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    /**
     * The validation errors are stored under the Struts error key of the request, where the error
     * page reads them.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);

        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }
}
