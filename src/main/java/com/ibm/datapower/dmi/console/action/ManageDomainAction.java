/*
 * Handles a console request that manages, unmanages, or opens a connection to DataPower domains of
 * a managed set, chosen by the actionType request parameter. The managed set comes from a
 * ManagedSetDetailForm kept in the HTTP session. The connect actions look up one domain URL and
 * return at once; manage and unmanage run an admin task once per selected domain. Results are
 * built up as error and info messages in a per-thread list, which is republished to the request
 * after each new message.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ManageDomainAction extends GenericAction {
	protected static final String CLASS_NAME = ManageDomainAction.class
			.getName();
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		// Puts this logger in the shared console logger group so its level can be set together
		// with the group's other loggers.
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	int MIN_MAXVERSIONSTOSTORE = 1;
	/**
	 * One action instance serves many threads, so the ThreadLocal gives each request thread its
	 * own message list; execute clears it first so messages from an earlier request on the same
	 * thread are not shown again.
	 */
	private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();

	/**
	 * Returns the "success" forward in every handled case, with outcomes reported only through
	 * request messages or the session "connectURL" attribute; an unknown actionType throws
	 * IllegalArgumentException.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		final String METHOD_NAME = "execute";
		logger.entering(CLASS_NAME, METHOD_NAME);

		// clear any old messages
		getMessages().clear();

		if (!ConfigFileHelper.isSessionValid(request)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Session is no longer valid");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping
					.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}

		HttpSession session = request.getSession();
		ManagedSetDetailForm vForm = (ManagedSetDetailForm) session
				.getAttribute(ManagedSetDetailForm.class.getName());

		String actionType = request.getParameter("actionType");
		logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "actionType="
				+ actionType);
		// The manage and unmanage branches only log here and fall through to the shared processing
		// after this chain; only the connect branch returns from inside it.
		if ("manage".equals(actionType)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Choosing to manage domain(s)");
		} else if ("unmanage".equals(actionType)
				|| "unmanage_remove".equals(actionType)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Choosing to unmanage domain(s)");
		} else if ("connect_unmanaged".equals(actionType)
				|| "connect_managed".equals(actionType)) {
			String domainName;
			String deviceId;

			// connect_unmanaged looks up the URL by the form's master device id with no domain,
			// while connect_managed looks it up by one selected domain with no device id.
			if ("connect_unmanaged".equals(actionType)) {
				domainName = null;
				deviceId = vForm.getMasterDeviceId();
			} else if ("connect_managed".equals(actionType)) {
				String[] selectedObjectIds = request
						.getParameterValues("selectedObjectIds");
				// Exactly one selection is needed, because only one URL can be stored; zero and
				// several get different messages.
				if (selectedObjectIds == null || selectedObjectIds.length == 0) {
					this.setErrorMessage(request,
							"DataPower.managedset.error.must_select_one", null);
					return mapping.findForward("success");
				}
				if (selectedObjectIds.length > 1) {
					this.setErrorMessage(request,
							"DataPower.domain.connect.error.must_select_one",
							null);
					return mapping.findForward("success");
				}
				domainName = selectedObjectIds[0];
				deviceId = null;
			} else {
				throw new IllegalArgumentException("Can't find actionType = "
						+ actionType);
			}

			CommandResult result = DataPowerDomainUtilities.getURLOfDomain(
					request, deviceId, domainName);

			// A null result means no URL could be fetched; the list is cleared so this error is
			// shown alone.
			if (result == null) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
						"Could not get URL");
				this.getMessages().clear();
				this.setErrorMessage(request,
						"DataPower.domain.url.failure", null);
			} else {
				Throwable t;
				if ((t = result.getException()) != null) {
					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, t
							.getMessage(), t);
					String[] arg = { t.getMessage() };
					this.setErrorMessage(request,
							"DataPower.message.generic", arg);
				} else {
					logger
							.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
									"Successfully retrieved information!");
					Properties returnProps = (Properties) result.getResult();

					// The URL is read from the "result" key of the returned Properties and left in
					// the session for the page to use.
					String URL = returnProps.getProperty("result");
					session.setAttribute("connectURL", URL);
				}
			}
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("success");
		} else {
			throw new IllegalArgumentException(
					"the parameter actionType does not have a valid value");
		}

		if (!ConfigFileHelper.isSessionValid(request)) {
			return mapping
					.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}

		// The request dump is built only when FINEST is on, so its cost is not paid otherwise.
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils
					.dumpRequest(request));
		}

		String[] selectedObjectIds = request
				.getParameterValues("selectedObjectIds");
		// The managed set name is used only in log lines; the set's ref id is what the manage task
		// gets.
		String msName = vForm.getName();
		if ("manage".equals(actionType)) {
			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				this.getMessages().clear();
				this.setErrorMessage(request,
						"DataPower.domain.manage.error.must_select_at_least_one", null);
				return mapping.findForward("success");
			} else {
				// move onto actual processing of managing the domains
				for (int i = 0; i < selectedObjectIds.length; i++) {
					// Each selected value is treated as a domain name for dpManageDomain.
					String domainName = selectedObjectIds[i];

					HashMap taskArgs = new HashMap();

					taskArgs.put("domain", domainName);
					taskArgs.put("managedSetId", vForm.getRefId());

					String cmdName = "dpManageDomain";

					CommandResult cmdResult;
					cmdResult = DataPowerUtilities.executeAdminTaskCommand(
							cmdName, request.getLocale(), taskArgs);

					Throwable t;
					// A failed domain adds an error and the loop goes on, so with two selections
					// where the first fails and the second succeeds, the page shows one error and
					// one info message.
					if ((t = cmdResult.getException()) != null) {
						logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, t
								.getMessage(), t);
						String[] arg = { t.getMessage() };
						this.setErrorMessage(request,
								"DataPower.message.generic", arg);
					} else {
						String[] arg = new String[] {
								domainName,
								DataPowerUtilities.getTaskLink(request
										.getLocale(), getResources(request)) };
						this.setInfoMessage(request,
								"DataPower.domain.manage.success", arg);
						logger
								.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
										"Successfully managed domain: "
												+ domainName
												+ " on managed set: " + msName);
					}
				}
			}
		} else if ("unmanage".equals(actionType)
				|| "unmanage_remove".equals(actionType)) {
			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				this.getMessages().clear();
				this.setErrorMessage(request,
						"DataPower.domain.unmanage.error.must_select_at_least_one", null);
				return mapping.findForward("success");
			} else {
				boolean errorEncountered = false;
				// move onto actual processing of unmanaging the domains
				for (int i = 0; i < selectedObjectIds.length; i++) {
					String domainName = selectedObjectIds[i];

					HashMap taskArgs = new HashMap();
					// unmanage_remove adds the "clean" argument with an empty value, which plain
					// unmanage leaves out.
					boolean doClean = "unmanage_remove".equals(actionType);
					if (doClean)
						taskArgs.put("clean", "");
					// For unmanage, each selected value is passed as the managed-set domain id,
					// not as a domain name.
					taskArgs.put("msDomainId", domainName);

					String cmdName = "dpUnmanageDomain";

					CommandResult cmdResult;
					cmdResult = DataPowerUtilities.executeAdminTaskCommand(
							cmdName, request.getLocale(), taskArgs);

					Throwable t;
					if ((t = cmdResult.getException()) != null) {
						errorEncountered = true;
						logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, t
								.getMessage(), t);
						String[] arg = { t.getMessage() };
						this.setErrorMessage(request,
								"DataPower.message.generic", arg);
					} else {
						// The task link is shown only after a clean removal; otherwise the second
						// message argument is an empty string.
						String linkMsg = "";
						if (doClean)
							linkMsg = DataPowerUtilities.getTaskLink(request
									.getLocale(), getResources(request));
						String[] arg = new String[] { domainName, linkMsg };
						this.setInfoMessage(request,
								"DataPower.domain.unmanage.success", arg);
						logger
								.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
										"Successfully unmanaged domain: "
												+ domainName + " on managed set: " + msName);
					}
				}
			}
		}
		return mapping.findForward("success");
	}

	/**
	 * Creates this thread's message list lazily on first use, so every call returns a non-null
	 * list.
	 */
	private IBMErrorMessages getMessages() {
		if (_messages.get() == null) {
			_messages.set(new IBMErrorMessages());
		}
		return _messages.get();
	}

	/**
	 * Adds a localized error, then stores the whole list, not just the new entry, under the Struts
	 * error key, so each call replaces the request attribute with all messages so far.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg,
			String[] args) {
		IBMErrorMessages imsgs = getMessages();
		MessageResources messageResources = getResources(request);
		imsgs.addErrorMessage(request.getLocale(), messageResources, msg, args);
		IBMErrorMessage[] errors = imsgs.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errors);
	}

	/**
	 * Info messages share the same list and the same Struts error attribute as errors, so both
	 * kinds show together in one message area.
	 */
	private void setInfoMessage(HttpServletRequest request, String msg,
			String[] args) {
		IBMErrorMessages imsgs = getMessages();
		MessageResources messageResources = getResources(request);
		imsgs.addInfoMessage(request.getLocale(), messageResources, msg, args);
		IBMErrorMessage[] errors = imsgs.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errors);
	}
}
