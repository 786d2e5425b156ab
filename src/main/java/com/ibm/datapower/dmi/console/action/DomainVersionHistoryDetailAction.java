/*
 * Handles the buttons on a domain version detail page, either saving the version's comment or
 * starting a wizard that copies the domain to another managed set. execute first checks that the
 * session is valid, then getAction turns whichever request parameter is present into an action
 * name. Apply and OK run the "dpSetMSDomainVersion" admin task with the form's description and ref
 * id, and post a localized success or error message under Struts' error key. Copy places two new
 * wizard forms in the session and fills them from forms that earlier pages left there: the other
 * managed sets and every version of the current domain. Cancel and unrecognized requests go to
 * fixed forwards.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerManagedSetUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Collection;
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

public class DomainVersionHistoryDetailAction extends GenericCollectionAction {

	protected static final String CLASS_NAME = DomainVersionHistoryDetailAction.class.getName();

	/**
	 * One logger per class, added to the "com.ibm.datapower.dmi.console" group so that group's log
	 * settings apply to it.
	 */
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		
		LoggerHelper.addLoggerToGroup (
				logger,  "com.ibm.datapower.dmi.console" );
		
	}

	public DomainVersionHistoryDetailAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// An invalid session returns at once, before the form or any session attribute is read;
		// ConfigFileHelper supplies the forward name.
		if (!ConfigFileHelper.isSessionValid(request)) {
			return mapping.findForward(ConfigFileHelper
					.getSessionInvalidMappingName());
		} else {
			String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";

			
			// save off the action context
			initActionContext(mapping, form, request, response);

			getMessages().clear();

			HttpSession session = request.getSession();

			// getAction returns "" when no known parameter is present, and "" matches no branch
			// below, so the request ends at the "error" forward.
			String action = getAction(request);

			if (action.equals("Apply") || action.equals("OK")) {

				// The keys are the admin task's parameter names: "userComment" takes the form's
				// description and "msDomainVersionId" takes its ref id.
				HashMap args = new HashMap();

				ManagedSetDomainVersionDetailForm msDomainVersionHistoryForm = (ManagedSetDomainVersionDetailForm) form;

				if (msDomainVersionHistoryForm == null) {
					logger
							.logp(
									Level.WARNING,
									CLASS_NAME,
									METHOD_NAME,
									"oops...couldn't find form: com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm");
				}

				args
						.put("userComment",
								msDomainVersionHistoryForm.getDescription());

				args
						.put(
								"msDomainVersionId",
								msDomainVersionHistoryForm.getRefId());

				// execute the atomic command
				CommandResult result = DataPowerUtilities
						.executeAdminTaskCommand(
								"dpSetMSDomainVersion", request.getLocale(),
								args);

				Throwable throwable;

				// The command reports failure through the exception in its result rather than by
				// throwing, so a non-null exception selects the error path.
				if ((throwable = result.getException()) != null) {
					getMessages().clear();

					// The failure text goes in as the single argument of the generic message key.
					setErrorMessage(request, "DataPower.message.generic",
							new String[] { throwable.getMessage() });

					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, result
                                            .getException().getMessage(), result
 							.getException());
				} else {
					getMessages().clear();
					// The success message gets one argument, the task link built by getTaskLink
					// for the request locale.
					setInfoMessage(
							request,
							"DataPower.domain.version.history.detail.change.success",
							new String[] { DataPowerUtilities.getTaskLink(request
                                                        .getLocale(), getResources(request)) });

					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"Set domain version successfully");
				}

				// The forward name is the action in lower case, so "Apply" goes to "apply" and
				// "OK" goes to "ok"; the mapping must define both.
				return mapping.findForward(action.toLowerCase());
			} else if (action.equals("Copy")) {
				// Copy needs the managed set, domain, domain version and managed set collection
				// forms to be in the session already under their class names; each is dereferenced
				// without a check.
				ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session
						.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

				DomainDetailForm domainDetailForm = (DomainDetailForm) session
						.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");

				ManagedSetDomainVersionDetailForm domainVersionDetailForm = (ManagedSetDomainVersionDetailForm) session
						.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm");

				// New forms on every Copy make the wizard start empty and replace any forms an
				// earlier wizard left under the same session keys.
				DomainCopyToManagedSetBasicInformationForm basicInfoForm = new DomainCopyToManagedSetBasicInformationForm();
				DomainCopyToManagedSetSummaryForm summaryForm = new DomainCopyToManagedSetSummaryForm();

				logger
						.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
								"adding attribute: "
										+ "domainCopyToManagedSetSummaryForm");
				session.setAttribute(
						"domainCopyToManagedSetBasicInformationForm",
						basicInfoForm);

				logger
						.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
								"adding attribute: "
										+ "domainCopyToManagedSetBasicInformationForm");
				session.setAttribute(
						"domainCopyToManagedSetSummaryForm",
						summaryForm);

				// Both wizard keys are also registered with ConfigFileHelper as form bean keys for
				// this session.
				ConfigFileHelper
						.addFormBeanKey(
								session,
								"domainCopyToManagedSetBasicInformationForm");
				ConfigFileHelper
						.addFormBeanKey(
								session,
								"domainCopyToManagedSetSummaryForm");

				ManagedSetCollectionForm msCollectionForm = (ManagedSetCollectionForm) session
						.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");

				// remove current managed set from list of copy targets
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
						"Excluding managed set: " + msDetailForm.getName());

				Collection msCollection = DataPowerManagedSetUtilities
						.excludeManagedSet(msCollectionForm, msDetailForm);

				logger
						.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
								"domainVersionDetailForm.getRefId()="
										+ domainVersionDetailForm.getRefId());

				// always choose the current version by default
				basicInfoForm.setVersion(domainVersionDetailForm.getRefId());

				// The copy targets are the managed set collection minus the managed set now being
				// viewed.
				basicInfoForm.setAllManagedSets(msCollection);

				// This collection form only receives the query output; only its contents are kept,
				// as the version choices.
				ManagedSetDomainVersionCollectionForm allVersions = new ManagedSetDomainVersionCollectionForm();
				// Versions are looked up by the ref id of the domain in DomainDetailForm, not by
				// the managed set.
				String msDomainId = domainDetailForm.getRefId();

				DataPowerDomainUtilities
						.getAllDomainVersionsForDomain(request,
								getResources(request), allVersions, msDomainId);

				basicInfoForm.setAllVersions(allVersions.getContents());

				logger.exiting(CLASS_NAME, METHOD_NAME);

				return mapping.findForward("wizard");
			} else if (action.equals("Cancel")) {
				return mapping.findForward("cancel");
			} else {
				return mapping.findForward("error");
			}
		}

	}

	/**
	 * Parameters are checked in a fixed order (save, apply, Struts cancel, action) and only their
	 * presence counts, so a request that carries both save and apply is taken as OK.
	 */
	protected String getAction(HttpServletRequest request) {
		String METHOD_NAME = "getAction(HttpServletRequest)";

		String action = "";

		if (request.getParameter("save") != null) {
			action = "OK";
		} else if (request.getParameter("apply") != null) {
			action = "Apply";
		} else if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
			action = "Cancel";
		} else if (request.getParameter("action") != null) {
			action = "Copy";
		}

		else if (logger.isLoggable(Level.FINEST)) {
			// The request is dumped only at FINEST, so the cost of building the dump is paid only
			// when that level is enabled.
			logger
					.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
							"could not find appropriate action, dumping request: "
									+ LogUtils
											.dumpRequest(request));
		}

		return action;
	}

    /**
     * Returns a new IBMErrorMessages on each call, so nothing carries over between calls and each
     * setter builds its own message list.
     */
    private IBMErrorMessages  getMessages()
    {
         return new IBMErrorMessages();
    }

    /**
     * Convenience method to set a message in the Struts bean.
     *
     * @param  request    The HTTP Request we are processing.
     * @param  msg        The key for the message.
     * @param  args       The arguments for the message.
     *
     */
    private void setErrorMessage(
		HttpServletRequest request, 
		String msg, 
		String[] args)
    {
         IBMErrorMessages messages = getMessages();
         
         MessageResources resources = getResources(request);

         messages.addErrorMessage(request.getLocale(), resources, msg, args);
         // The array is stored under Globals.ERROR_KEY, where the page reads it; a later call
         // replaces the array instead of adding to it.
         IBMErrorMessage[] errorArray = messages.getValidationErrors();
         request.setAttribute(Globals.ERROR_KEY, errorArray);
    } 
    /**
     * Works like setErrorMessage but adds an info message; that entry still comes back from
     * getValidationErrors and is stored under the same error key.
     */
    private void setInfoMessage(
    		HttpServletRequest request, 
    		String msg,
            String[] args)
    {
         IBMErrorMessages messages = getMessages();
        
         MessageResources resources = getResources(request);
        
         messages.addInfoMessage(request.getLocale(), resources, msg, args);
         IBMErrorMessage[] errorArray = messages.getValidationErrors();
         request.setAttribute(Globals.ERROR_KEY, errorArray);
    }

}
