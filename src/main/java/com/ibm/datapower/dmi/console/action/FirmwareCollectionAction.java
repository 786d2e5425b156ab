/*
 * Handles requests from the firmware version list page. After checking the session, execute uses
 * getAction to turn the submit button that was pressed into an action name. It then does one of
 * three things: opens one version's detail form and forwards to success, removes the selected
 * versions with one admin task command each, or updates the list form kept in the session (sort,
 * view toggle, search, paging) and forwards back to collection. Messages for the page are gathered
 * in a per-thread IBMErrorMessages, and setErrorMessage and setInfoMessage each publish the whole
 * gathered list as the request's Struts error attribute.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareCollectionForm;
import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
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
 * Action for the firmware collection: opens a firmware version's detail,
 * removes firmware versions, and searches, sorts and pages the list.
 */
public class FirmwareCollectionAction extends GenericCollectionAction {

    /**
     * Struts serves concurrent requests with one shared action instance, so the message list is
     * kept per thread rather than in a plain field.
     */
    private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();

    protected static final String CLASS_NAME = FirmwareCollectionAction.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        // A pooled thread goes on to serve later requests, so without this clear the messages of
        // an earlier request on the same thread would show again.
        getMessages().clear();

        // Checked before any session attribute is read; an invalid session goes to the forward
        // that the helper names instead of the list.
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        initActionContext(mapping, form, request, response);
        HttpSession session = request.getSession();
        // The list form is read from the session where the list page left it; only the Sort,
        // ToggleView, Search and paging branches use it.
        FirmwareCollectionForm collectionForm = (FirmwareCollectionForm)
                session.getAttribute("com.ibm.datapower.dmi.console.form.FirmwareCollectionForm");

        String action = getAction(request);
        // Edit loads the version named by refId into a detail form, sets its parent and tab, and
        // stores it in the session under its class name. Later posts to the detail page find it
        // there; the document's test posts to firmwareDetail.do without any refId.
        if (action.equals("Edit")) {
            String firmwareVersionId = request.getParameter("refId");
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Opening firmware version " + firmwareVersionId);
            FirmwareDetailForm detailForm = DataPowerFirmwareUtilities.getFirmwareVersionById(request, firmwareVersionId);
            detailForm.setParentUri("datapower");
            detailForm.setPerspective("tab.configuration");
            setAction(detailForm, action);
            session.setAttribute("com.ibm.datapower.dmi.console.form.FirmwareDetailForm", detailForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.FirmwareDetailForm");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("success");
        } else if (action.equals("Delete")) {
            // Each checked box adds one selectedObjectIds value; with none checked, only the
            // must-select error is shown and nothing is removed.
            String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
            if (selectedObjectIds == null || selectedObjectIds.length == 0) {
                setErrorMessage(request, "DataPower.firmware.error.must_select_at_least_one", null);
                logger.exiting(CLASS_NAME, METHOD_NAME);
                return mapping.findForward("collection");
            }
            boolean hasError = false;
            // Each version is removed by its own command, and a failure does not stop the rest.
            // Every failure adds a generic error carrying the exception text, for example the
            // in-use message when a managed set needs that version.
            for (int i = 0; i < selectedObjectIds.length; i++) {
                HashMap args = new HashMap();
                args.put("firmwareVersionId", selectedObjectIds[i]);
                CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
                        "dpRemoveFirmwareVersion", request.getLocale(), args);
                Throwable throwable = cmdResult.getException();
                if (throwable != null) {
                    logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
                    setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });
                    hasError = true;
                } else {
                    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Removed firmware version " + selectedObjectIds[i]);
                }
            }
            // The success message is added only when every selected removal succeeded, so a mixed
            // result shows just the errors.
            if (!hasError) {
                setInfoMessage(request, "DataPower.firmware.delete.success", null);
            }
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("collection");
        } else if (action.equals("Sort")) {
            sortView(collectionForm, request);
        } else if (action.equals("ToggleView")) {
            toggleView(collectionForm, request);
        } else if (action.equals("Search")) {
            // The pattern is stored on the form before searchView runs, so the search works on the
            // text just entered.
            collectionForm.setSearchPattern(request.getParameter("searchPattern"));
            searchView(collectionForm);
        } else if (action.equals("NextPage")) {
            scrollView(collectionForm, "Next");
        } else if (action.equals("PreviousPage")) {
            scrollView(collectionForm, "Previous");
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return mapping.findForward("collection");
    }

    /**
     * Picks the action from whichever submit parameter is present, whatever its value; the first
     * match in this order wins. A request with none of them gives an empty string, and execute
     * then just redisplays the list.
     */
    protected String getAction(HttpServletRequest request) {
        String action = "";
        if (request.getParameter("EditAction") != null) {
            action = "Edit";
        } else if (request.getParameter("button.delete") != null) {
            action = "Delete";
        } else if (request.getParameter("searchAction") != null) {
            action = "Search";
        } else if (request.getParameter("nextAction") != null) {
            action = "NextPage";
        } else if (request.getParameter("previousAction") != null) {
            action = "PreviousPage";
        } else if (request.getParameter("ToggleViewAction") != null) {
            action = "ToggleView";
        } else if (request.getParameter("SortAction") != null) {
            action = "Sort";
        }
        return action;
    }

    /**
     * Creates the thread's list on first use, so getMessages never returns null.
     */
    private IBMErrorMessages getMessages() {
        if (_messages.get() == null) {
            _messages.set(new IBMErrorMessages());
        }
        return _messages.get();
    }

    /**
     * Adds the message for the request's locale to the thread's list, then stores the whole list
     * under the Struts error key. After two failed removals the page therefore receives both
     * errors, and setInfoMessage shares the same array.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }

    private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addInfoMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }
}
