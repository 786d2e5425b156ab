/*
 * Handles requests from the managed-set settings version history table, where the user can revert
 * to a version, delete versions, open one for editing, or sort, search, toggle and page the list.
 * execute first rejects an invalid session, then uses getAction to turn whichever request
 * parameter is present into an action string and branches on it. Revert, Delete and Edit run admin
 * task commands through DataPowerUtilities, and their outcomes reach the page through
 * setInfoMessage and setErrorMessage. The view actions call inherited helpers on the collection
 * form stored in the session. Edit builds a detail form from the command result and puts it in the
 * session before forwarding.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Collection action for displaying table describing settings versions.
 * Supports sort, search and paging.
 */
public class SettingsVersionHistoryCollectionAction extends GenericCollectionAction {

	/**
	 * Translated warning, error and info messages
	 */

	protected static final String CLASS_NAME = SettingsVersionHistoryCollectionAction.class.getName();
	protected static Logger logger = null;
	static {
		// The logger is created once per class and added to the console's logger group so that its
		// level can be set together with related console classes.
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);
		getMessages().clear();// Ensures that a composite of multiple
								// messages is not displayed.

		if (!ConfigFileHelper.isSessionValid(request)) {

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}
		// This runs only after the session check passes, so an expired session forwards away
		// before any action context is set up.
		initActionContext(mapping, form, request, response);

		HttpSession session = request.getSession();
		// The collection form is looked up in the session under its fully qualified class name.
		// Only the Sort, ToggleView, Search and paging branches use it.
		ManagedSetSettingsVersionCollectionForm collectionForm = (ManagedSetSettingsVersionCollectionForm) session
				.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm");
		

		if (collectionForm == null) {
			// TODO: Error message landing page?
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
					"Could not find ManagedSetSettingsVersionCollectionForm instance");
		}

		// getAction returns an empty string when no known parameter is present, which falls
		// through every branch to the final "error" forward.
		String action = getAction(request);
		ManagedSetDetailForm managedSetDetailForm= (ManagedSetDetailForm) session
				.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

		// Revert needs exactly one selected version. No selection forwards to "error" with
		// must_select_at_least_one, and two or more selected ids forward to "error" with
		// too_many_selected.
		if (action.equals("Revert")) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Revert action");
			String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");

			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No settings were selected");
				getMessages().clear();
				setErrorMessage(request, "DataPower.settings.error.must_select_at_least_one", null);

				return mapping.findForward("error");
			} else if (selectedObjectIds.length > 1) {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Too many settings selected");
				getMessages().clear();
				setErrorMessage(request, "DataPower.settings.error.too_many_selected", null);
				return mapping.findForward("error");
			}
			
			HashMap args = new HashMap();
			String versionId=selectedObjectIds[0];
			
			// dpSetMSSettings receives the selected version id together with the ref id of the
			// ManagedSetDetailForm held in the session.
			args.put("desiredSettingsVersionId", versionId);
			// TODO find out how the input value is calculated from load actions
			args.put("msSettingsId", managedSetDetailForm.getRefId());
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,"setting desired version to version=" + versionId);

			CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpSetMSSettings", request.getLocale(),
					args);

			Throwable throwable;

			// Both outcomes forward to "revertSuccess", so the page shows either the generic error
			// carrying the exception text or the success info message.
			if ((throwable = cmdResult.getException()) != null) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
				getMessages().clear();
				setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});

			} else {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Revert action success!");

				getMessages().clear();
				// The single argument of the success message is a task link built from the request
				// locale and the message resources.
				setInfoMessage(request, "DataPower.settings.version.history.revert.success",new String[]{DataPowerUtilities.getTaskLink(request.getLocale(),getResources(request))});

			}
			return mapping.findForward("revertSuccess");

		} else if (action.equals("Delete")) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Delete action");
			String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No settings were selected");
				getMessages().clear();
				setErrorMessage(request, "DataPower.settings.error.must_select_at_least_one", null);
				return mapping.findForward("error");
			} else {
				
				
				// The same args map is reused for every id. Each iteration overwrites
				// msSettingsVersionId, so each command sees only the current id.
				HashMap args = new HashMap();
				CommandResult cmdResult;
				boolean hasError=false;
				// A failure does not stop the loop, so the remaining ids are still attempted, and
				// hasError records whether any attempt failed. For example, with three ids where
				// the second fails, the first and third are removed and the second's error is
				// reported.
				for(int i =0;i<selectedObjectIds.length;i++){
					String thisRefId=selectedObjectIds[i];
					
					args.put("msSettingsVersionId", thisRefId);

					cmdResult = DataPowerUtilities.executeAdminTaskCommand(
							"dpRemoveMSSettingsVersion", request.getLocale(), args);
					Throwable throwable;
					if ((throwable = cmdResult.getException()) != null) {
						logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
						getMessages().clear();
						hasError=true;
						
						setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
						// TODO modify setError to specify filename
						
					} else {
						logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Deleted settings version refId = " + thisRefId);
					}
				}
				// The success message is set only when every removal worked. Each set call
				// replaces the request attribute, so when several removals fail, only the last
				// failure's message reaches the page.
				if(!hasError){
					getMessages().clear();
					setInfoMessage(request,"DataPower.settings.delete.success.message", new String[]{});
				}
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Delete action success!");
				logger.exiting(CLASS_NAME, METHOD_NAME);

				return mapping.findForward("deleteSuccess");
			}

		} else if (action.equals("Edit")) {
			logger.logp(Level.FINER, CLASS_NAME,METHOD_NAME, "getting ref id...");
			// Edit takes a single version id from the refId parameter, not from the
			// selectedObjectIds checkboxes.
			String refId = request.getParameter("refId");
			// load the settings version and redirect to the detail form
			HashMap args = new HashMap();
			args.put("msSettingsVersionId", refId);
			CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
					"dpGetMSSettingsVersion", request.getLocale(), args);
			Throwable throwable;
			if ((throwable = cmdResult.getException()) != null) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
				setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
				return mapping.findForward("error");
			}

			ManagedSetSettingsVersionDetailForm detailForm = new ManagedSetSettingsVersionDetailForm();

			// The command result is cast to Properties, and the userComment, timestamp and
			// versionNumber entries fill the detail form.
			Properties props = (Properties) cmdResult.getResult();

			props.getProperty("userComment");

			// The detail form is stored in the session under its class name and registered with
			// addFormBeanKey, so the page reached by the "detail" forward can find it.
			session
					.setAttribute(
							"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm",
							detailForm);
			ConfigFileHelper
					.addFormBeanKey(session,
							"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm");
			detailForm.setContextId("datapower");
			detailForm.setRefId(refId);
			detailForm.setAction("Edit");
			detailForm.setDescription(props.getProperty("userComment"));
			String dateStored=props.getProperty("timestamp");
			String versionNumber = props.getProperty("versionNumber");
			detailForm.setVersionNumber(versionNumber);
			// The display name is built from the version number. For example, versionNumber "3"
			// gives the name "Version 3".
			detailForm.setName("Version "+ versionNumber);
			detailForm.setDateStored(dateStored);
			// TODO fix this faking out of the context information
			detailForm.setParentUri("datapower");
			detailForm.setParentRefId("datapower");
			detailForm.setContextId("datapower");
			detailForm.setContextType("datapower");
			detailForm.setResourceUri("datapower");
			
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("detail");
		} else if (action.equals("Sort")) {
			// sortView, toggleView, searchView and scrollView are inherited from
			// GenericCollectionAction and work on the session collection form. Each of these
			// branches then returns to the collection view.
			sortView(collectionForm, request);

			return mapping.findForward("dataPowerSettingsVersionHistoryCollection");
		} else if (action.equals("ToggleView")) {
			toggleView(collectionForm, request);

			return mapping.findForward("dataPowerSettingsVersionHistoryCollection");
		} else if (action.equals("Search")) {
			// The pattern is copied from the request onto the form before searchView runs, so the
			// search uses the value just submitted.
			collectionForm.setSearchPattern(request.getParameter("searchPattern"));

			searchView(collectionForm);

			return mapping.findForward("dataPowerSettingsVersionHistoryCollection");
		} else if (action.equals("NextPage")) {
			scrollView(collectionForm, "Next");

			return mapping.findForward("dataPowerSettingsVersionHistoryCollection");
		} else if (action.equals("PreviousPage")) {
			scrollView(collectionForm, "Previous");

			return mapping.findForward("dataPowerSettingsVersionHistoryCollection");

		}

		else {
			return mapping.findForward("error");
		}

	}

	/**
	 * Method to determine the action/event that the user has performed.
	 * 
	 * @param request
	 *            Client's HttpServletRequest object.
	 * @return <b>String</b> object describing a specific event (empty if nothing
	 *         has occurred).
	 */
	protected String getAction(HttpServletRequest request) {
		final String METHOD_NAME = "getAction(HttpServletRequest)";
		/**
		 * Trap the default buttons.
		 */
		String action = "";
		// The order of the checks sets the precedence. If both the revert and delete button
		// parameters are present, Revert wins. Edit requires EditAction to equal "true" exactly,
		// while the other actions only need their parameter to be present.
		if (request.getParameter("button.settings.revert") != null) {
			action = "Revert";
		} else if (request.getParameter("button.delete") != null) {
			action = "Delete";
		} else if ("true".equals(request.getParameter("EditAction"))) {
			action = "Edit";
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
		} else {
			// The whole request is dumped only at FINEST, to help trace why a submission matched
			// no action.
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
					"could not find appropriate action, dumping request: " + LogUtils.dumpRequest(request));
		}
		return action;
	}

	/**
	 * Each call returns a new IBMErrorMessages instance, so messages never build up across calls,
	 * and calling clear on the result affects only that new instance.
	 */
	private IBMErrorMessages getMessages() {
		return new IBMErrorMessages();
	}

	private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addInfoMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		// Info messages are also stored under the Struts ERROR key, and storing them replaces any
		// array set earlier in the same request.
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);

	}

	/**
	 * This works like setInfoMessage but adds an error message, so the last call of either method
	 * decides what the page shows.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addErrorMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);
	}
}
