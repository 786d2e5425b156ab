/*
 * Drives the domain collection table of a managed set by mapping request parameters to one action
 * name and dispatching on it. The domain collection form is kept in the session, and created and
 * registered there on first use, so that sorting, searching, view toggling and paging keep working
 * on the same form across requests. An Edit, ReadOnly or unnamed action loads one domain through
 * an admin task, stores the resulting detail form in the session and forwards to "success". Table
 * operations forward back to "dataPowerManagedSetCollection", and every other action forwards to
 * "success".
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainCollectionForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.AdminTaskFormIntrospector;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Properties;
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
 * Action for the domain collection table of a managed set.
 */
public class DomainCollectionAction extends GenericCollectionAction {


    protected static final String CLASS_NAME = DomainCollectionAction.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Handles full table selection and navigation tasks.
     */
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse response)";
        getMessages().clear();

        if (!ConfigFileHelper.isSessionValid(request)) {
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        initActionContext(mapping, form, request, response);
        HttpSession session = request.getSession();
        if (session == null) {
            logger.log(Level.WARNING, "No session?");
        }
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                "session.getAttribute(com.ibm.datapower.dmi.console.form.DomainCollectionForm)= "
                + session.getAttribute("com.ibm.datapower.dmi.console.form.DomainCollectionForm"));
        // The same session key is used on every request, so a form created here is reused by later
        // Sort, Search and paging requests.
        DomainCollectionForm domainForm = (DomainCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DomainCollectionForm");
        if (domainForm == null) {
            domainForm = new DomainCollectionForm();
            logger.log(Level.FINER, "inserting domain collection form bean into session...");
            session.setAttribute("com.ibm.datapower.dmi.console.form.DomainCollectionForm", domainForm);
            // register the form bean key with the session
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DomainCollectionForm");
        }

        ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm)
                session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

        String action = getAction(request);
        // An empty action means no known button parameter was sent, so a plain link to the table
        // loads the domain as an edit does.
        if (action.equals("Edit") || action.equals("ReadOnly") || action.equals("")) {
            // The refId parameter names the managed set domain; it is passed as msDomainId and
            // later stored on the detail form, so both hold the same value.
            String msDomainName = request.getParameter("refId");

            // get the domain 
            HashMap args = new HashMap();
            args.put("msDomainId", msDomainName);
            // The admin task result is cast to Properties, so the command must return a Properties
            // object for the detail form to be built.
            CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetMSDomain", request.getLocale(), args);

            Properties props = (Properties) cmdResult.getResult();
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "props for domain " + msDomainName + " = " + props);

            // The detail form is built from the returned properties and replaces any previous
            // detail form in the session, so the page reached by "success" shows this domain.
            DomainDetailForm domainDetailForm = AdminTaskFormIntrospector.createDomain(request, getResources(request), props);
            session.setAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm", domainDetailForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DomainDetailForm");
            domainForm.setParentUri("datapower");
            domainForm.setAction("");
            domainForm.setContextId("datapower");
            domainForm.setResourceUri("datapower");

            // get the perspective (if exists)
            // preserve perspective if exists
            String perspective = request.getParameter("perspective");
            // A perspective is applied only when the request names one. The detail form takes the
            // requested value, while the collection form is set to "tab.configuration".
            if (perspective != null) {
                domainDetailForm.setPerspective(perspective);
                domainForm.setPerspective("tab.configuration");
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Edit/ReadOnly action");
            }

            domainDetailForm.setRefId(request.getParameter("refId"));
            // The detail form records whether it was opened as Edit, ReadOnly or with an empty
            // action, so the page it leads to can tell these cases apart.
            setAction(domainDetailForm, action);
            return mapping.findForward("success");
        } else if (action.equals("Sort")) {
            // update the collection view ...
            sortView(domainForm, request);
            return mapping.findForward("dataPowerManagedSetCollection");

        } else if (action.equals("ToggleView")) {
            // update the collection view ...
            toggleView(domainForm, request);
            return mapping.findForward("dataPowerManagedSetCollection");

        } else if (action.equals("Search")) {
            // update the collection view ...
            domainForm.setSearchPattern(request.getParameter("searchPattern"));
            searchView(domainForm);
            return mapping.findForward("dataPowerManagedSetCollection");

        } else if (action.equals("NextPage")) {
            // update the collection view ...
            scrollView(domainForm, "Next");
            return mapping.findForward("dataPowerManagedSetCollection");

        } else if (action.equals("PreviousPage")) {
            // update the collection view ...
            scrollView(domainForm, "Previous");
            return mapping.findForward("dataPowerManagedSetCollection");
        } else {
            // New, Delete, Cancel and Back do no work here and go to "success".
            return mapping.findForward("success");
        }
    }

    /**
     * Parameters are checked in a fixed order and the first one present wins. For example, a
     * request carrying both EditAction and SortAction yields "Edit". If none is present, the
     * result is "".
     */
    protected String getAction(HttpServletRequest request) {
        String action = "";
        if (request.getParameter("EditAction") != null) {
            action = "Edit";
        } else if (request.getParameter("ReadOnly") != null) {
            action = "ReadOnly";
        } else if (request.getParameter("button.new") != null) {
            action = "New";
        } else if (request.getParameter("button.delete") != null) {
            action = "Delete";
        } else if (request.getParameter("Cancel") != null) {
            action = "Cancel";
        } else if (request.getParameter("Back") != null) {
            action = "Back";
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
     * A new, empty message list is made on each call, so each error report starts without earlier
     * messages.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    /**
     * One localized message is added with its arguments, and the resulting errors are stored under
     * the Struts error key of the request for the forwarded page to show.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(Globals.ERROR_KEY, errorArray);
    }
}
