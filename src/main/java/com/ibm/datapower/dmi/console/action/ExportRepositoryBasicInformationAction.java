/*
 * Handles the first step of an export-repository wizard, where the user enters a remote file name.
 * getAction maps the submitted "installAction" button label to Next or Cancel by comparing it with
 * the localized button texts. On Next, the basic information and summary forms must already be in
 * the session under "exportRepositoryBasicInformationForm" and "exportRepositorySummaryForm". An
 * empty file name adds a validation error and forwards to "error"; otherwise a label-and-value
 * list is written to the summary form and the wizard moves on. Cancel goes to "cancel", and
 * anything else goes to "error".
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ExportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.form.ExportRepositorySummaryForm;
import com.ibm.datapower.dmi.console.utils.LogUtils;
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

public class ExportRepositoryBasicInformationAction extends GenericAction {

	protected static final String CLASS_NAME = ExportRepositoryBasicInformationAction.class
			.getName();

	/**
	 * One logger per class, added to the "com.ibm.datapower.dmi.console" logging group.
	 */
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}


	/**
	 * Default constructor.
	 */
	public ExportRepositoryBasicInformationAction() {
		super();
	}

	// -------------------------------------------------------- Public Methods

	/**
	 * Perform the Struts logic associated with this action.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);
		getMessages().clear();
		// Session validity is checked before the session is used; an invalid one logs, exits the
		// trace and goes to ConfigFileHelper's session-invalid forward.
		if (!ConfigFileHelper.isSessionValid(request)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Session is no longer valid");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward(ConfigFileHelper
					.getSessionInvalidMappingName());
		}
		// don't do anything with the form 
		HttpSession session = request.getSession();
                String action = getAction(request);
                // The request dump is built only when FINEST is enabled, so its cost is not paid
                // otherwise.
                if( logger.isLoggable( Level.FINEST  ) ) {
                    logger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                METHOD_NAME,
                                LogUtils.dumpRequest(request)
                               );
                    logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME, "action=" + action);
                }
		if ("Next".equals(action)) {
		
			ExportRepositorySummaryForm summaryForm = (ExportRepositorySummaryForm) session
					.getAttribute("exportRepositorySummaryForm");
			ExportRepositoryBasicInformationForm basicInfoForm = (ExportRepositoryBasicInformationForm) session
					.getAttribute("exportRepositoryBasicInformationForm");

			// A missing form sends the user to "error" with a log warning but no user-facing
			// message.
			if (summaryForm == null) 
			{
				logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "summaryForm is null");
				return mapping.findForward("error");
			}
			if (basicInfoForm == null) {
				logger.logp(Level.WARNING, CLASS_NAME,
						METHOD_NAME, "basicInfoForm is null");
				return mapping.findForward("error");

			}

			ArrayList summary = new ArrayList();
			String fileName = basicInfoForm.getRemoteFilename();

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "fileName="
					+ fileName);
			
			// An empty name adds the "noPathEntered" error, with no arguments, and stops the
			// wizard at "error" before the summary is touched.
			if (fileName.length() == 0) 
			{
				setErrorMessage(request,
						"DataPower.export.validation.noPathEntered", null);

				return mapping.findForward("error");
			}

			MessageResources msgResources = getResources(request);

			// The summary alternates display label and value; for a file name "repo.zip" the list
			// becomes two entries: the localized file name label, then "repo.zip".
			summary.add(msgResources.getMessage(request.getLocale(),
					"DataPower.export.filename.displayName"));
			summary.add(fileName);

			// The next wizard step reads this list from the summary form in the session.
			summaryForm.setSummary(summary);

			return mapping.findForward("next");

		} else if ("Cancel".equals(action)) {
			return mapping.findForward("cancel");
		} else {
			return mapping.findForward("error");
		}
	}

	
	// ------------------------------------------------------ Protected Methods

	/**
	 * Return the action for the button that was pressed.
	 * 
	 * @param request - the <code>HttpServletRequest</code> coming into action
	 * 
	 * @return - the action to take
	 */
	private String getAction(HttpServletRequest request) {
		// "installAction" holds the label of the button that was pressed; it must be present,
		// since equals is called on it directly.
		String buttonName = request.getParameter("installAction");
		String retVal = "";

		MessageResources messageResources = getResources(request);
		Locale locale = request.getLocale();

		// Labels are compared with the "button.next" and "button.cancel" texts in the request
		// locale; a label that matches neither leaves "", which execute sends to "error".
		if (buttonName.equals(messageResources.getMessage(locale,
				"button.next"))) {
			retVal = "Next";
		} else if (buttonName.equals(messageResources.getMessage(locale,
				"button.cancel"))) {
			retVal = "Cancel";
		} 

		return retVal;
	}

	/**
	 * Get the messages of this action, creating them on first use.
	 * 
	 * @return an IBMErrorMessages
	 */
	private IBMErrorMessages getMessages() {
		// Returns a new IBMErrorMessages on each call, so messages are not kept between calls.
		return new IBMErrorMessages();
	}

	/**
	 * Convenience method to set a message in the Struts bean.
	 * 
	 * @param  request    The HTTP Request we are processing.
	 * @param  msg        The key for the message.
	 * @param  args       The arguments for the message.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg,
			String[] args) {
		IBMErrorMessages messages = getMessages();

		MessageResources resources = getResources(request);

		messages.addErrorMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		// The error array is stored under Globals.ERROR_KEY for the page to show; a second call
		// would replace it.
		request.setAttribute(Globals.ERROR_KEY, errorArray);
	}

}
