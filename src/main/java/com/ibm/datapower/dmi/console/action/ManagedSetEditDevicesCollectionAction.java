/*
 * Handles a Struts request from a device list within a managed-set edit view and returns the named
 * forward for the next page. It first checks the session, then makes sure a device collection form
 * and a device detail form exist in the session under their class names. getAction turns whichever
 * submit parameter is present into an action word. execute then runs search, sort, paging, view
 * toggle, device lookup, new-form reset or selected-device removal, and picks the forward.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Iterator;
import java.util.List;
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
 * Handle the action for this collection.
 * 
 * This class handles the selection actions that could have been 
 * taken from the UI.
 */
public class ManagedSetEditDevicesCollectionAction extends GenericCollectionAction {

	/**
	 * The fully qualified class name.
	 */
	protected static final String CLASS_NAME = ManagedSetEditDevicesCollectionAction.class.getName();

	/**
	 * The logger to be used by this class.
	 */
	protected static Logger logger = null;
	static {
		// Adds this logger to the console's logger group as well as creating it, so its level can
		// follow that group.
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	//--------------------------------------------------------------------------
	// Method implementation
	//--------------------------------------------------------------------------

	// Performs no removal; always reports success.
	private boolean removeDevice( String deviceId) {
		return true;
	}

	public ActionForward execute(ActionMapping mapping,
															 ActionForm form,
															 HttpServletRequest request,
															 HttpServletResponse response)
																							throws Exception {
		final String METHOD_NAME = "execute(ActionMapping mapping, ActionForm form,HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);

		// getMessages builds a new container on each call, so this clears a fresh, empty instance.
		getMessages().clear();

		//verify that the session is valid
		if (!ConfigFileHelper.isSessionValid(request)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
									"Session is no longer valid");
			// An expired session leaves through the helper's session-invalid forward before any
			// form or context is touched.
			String path = ConfigFileHelper.getSessionInvalidMappingName();
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward(path);
		}

		// Runs only after the session check, so no action context is set up for an invalid
		// session.
		initActionContext(mapping, form, request, response);

		HttpSession session = request.getSession();
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"session.getAttribute(com.ibm.datapower.dmi.console.form.DeviceCollectionForm)= "
							+ session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm"));

		// The cast expects the stored attribute to be a DeviceCollectionForm; when it is absent,
		// an empty one is created and stored so later actions share the same instance.
		DeviceCollectionForm dataPowerCollectionForm = 	(DeviceCollectionForm) session
																											.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

		if (dataPowerCollectionForm == null) {
			dataPowerCollectionForm = new DeviceCollectionForm();
			session.setAttribute(
					"com.ibm.datapower.dmi.console.form.DeviceCollectionForm",
					dataPowerCollectionForm);
			// Registers the new attribute name with the helper right after storing the bean; the
			// detail form below follows the same two steps.
			ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
		}

		DeviceDetailForm dataPowerDetailForm = (DeviceDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm");

		if ( dataPowerDetailForm == null ) {
			dataPowerDetailForm = new DeviceDetailForm();
			session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm",dataPowerDetailForm);
			ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceDetailForm");
		}

		// getAction returns an empty string rather than null when no known button was pressed, so
		// the equals checks below need no null guard.
		String action = getAction(request);
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "action=" + action);

		// A search is handled here before any other branch and returns to the managed-set
		// collection page rather than to "success".
		if (action.equals("Search")) {
						String searchPattern = request
								.getParameter("searchPattern");
				// The pattern is null when the request has no searchPattern parameter; it is
				// stored on the shared collection form before searchView runs.
				dataPowerCollectionForm.setSearchPattern(searchPattern);
				searchView(dataPowerCollectionForm);	
				logger.exiting(CLASS_NAME, METHOD_NAME);		
				return mapping.findForward("dataPowerManagedSetCollection");
		}

		if (action.equals("Edit")
				|| action.equals("ReadOnly")) {
	
				try {
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"Getting manager");
					String serialNumber = request
							.getParameter("refId");
					// The form returned by the lookup is kept only in this local variable; the
					// session attribute still holds the form found or created above.
					dataPowerDetailForm = DataPowerDeviceUtilities
							.getDeviceBySerialNumber(request, getResources(request),
									serialNumber);
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"Filling properties of device detail form");
				
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"Finished filling properties of device detail form");
				} catch (Exception e) {
					// A failed lookup is printed to standard error, and the request still goes to
					// the "success" forward.
					e.printStackTrace();
				}
				
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("success");
		} else if (action.equals("New")) {
			// Resets the session detail form for a blank entry: name, port and refId become empty
			// and context and resource URI are both set to "datapower".
			dataPowerDetailForm.setName("");
			dataPowerDetailForm.setPort("");
			dataPowerDetailForm.setRefId("");
			dataPowerDetailForm.setContextId("datapower");
			dataPowerDetailForm.setResourceUri("datapower");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("success");
		} else if (action.equals("Remove")) {
					String[] selectedObjectIds = request
							.getParameterValues("selectedObjectIds");

					// getParameterValues gives null when no checkbox was ticked; either null or an
					// empty array shows the select-at-least-one error on the collection page.
					if (selectedObjectIds == null
							|| selectedObjectIds.length == 0) {
						getMessages().clear();

						setErrorMessage(request,  
                                        "DataPower.managedset.error.must_select_at_least_one", 
                                        null);
				
						return mapping.findForward("dataPowerManagedSetCollection");


					}
				
					// For each selected id, scans the collection contents for a form whose refId
					// matches and calls removeDevice on the first match only. With ids ["a","b"]
					// and refIds [a, c], removeDevice("a") runs once and "b" matches nothing.
					// equals is called on the selected id, so a null refId in the contents does
					// not throw.
					for (int i = 0; i < selectedObjectIds.length; i++) {

						List<DeviceDetailForm> detailForms = dataPowerCollectionForm.getContents();

						Iterator<DeviceDetailForm> iter = detailForms.iterator();

						
						while (iter.hasNext()) {
							DeviceDetailForm detailForm = iter.next();
							String thisRefId = detailForm.getRefId();
							
							if (selectedObjectIds[i].equals(thisRefId)) {
								removeDevice(selectedObjectIds[i]);
								break;
                   	     }
					    }
		
					}



					logger.exiting(CLASS_NAME, METHOD_NAME);
					// After removal the request goes to the device collection forward, not to the
					// managed-set collection one.
					return mapping.findForward("dataPowerDeviceCollection");
		} else if (action.equals("Sort")) {
						sortView(dataPowerCollectionForm, request);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("success");
		}

		else if (action.equals("ToggleView")) {
			toggleView(dataPowerCollectionForm, request);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("success");

		} else if (action.equals("Search")) {
						String searchPattern = request
								.getParameter("searchPattern");
				dataPowerCollectionForm.setSearchPattern(searchPattern);
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "searchPattern="+request.getParameter("searchPattern"));
				searchView(dataPowerCollectionForm);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("success");

		} else if (action.equals("NextPage")) {
			// Moves the shared collection form's view one page forward; PreviousPage below uses
			// "Previous" the same way.
			scrollView(dataPowerCollectionForm, "Next");
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("success");
		}

		else if (action.equals("PreviousPage")) {
			scrollView(dataPowerCollectionForm, "Previous");
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("success");
		}

		// Reached for action words with no branch above, such as the empty string, "Test Admin",
		// "connect", "Cancel" and "Back".
		logger.exiting(CLASS_NAME, METHOD_NAME);
		return mapping.findForward("success");
	}


	/**
	 * Retrieve the action type from the request and return it.
	 */
	protected String getAction(HttpServletRequest request) {
		// Stays empty when none of the known parameters is present.
		String action = "";
		// Only the parameter's presence matters, not its value, and the first match wins. A
		// request carrying both EditAction and button.remove resolves to "Edit".
		if (request.getParameter("EditAction") != null) {
			action = "Edit"; 
		} else if (request.getParameter("ReadOnly") != null) {
			action = "ReadOnly";
		} else if (request.getParameter("button.new") != null) {
			action = "New";
		} else if (request.getParameter("button.blah") != null) {
			action = "Test Admin";
		} else if (request.getParameter("button.remove") != null) {
			action = "Remove";
		} else if (request.getParameter("DataPower.button.connect") != null) {
			action = "connect";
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
	 * Each call returns a new, empty container, so messages never carry over between calls.
	 */
	private IBMErrorMessages getMessages() {
		return new IBMErrorMessages();
	}
	
	private void setErrorMessage(HttpServletRequest request, 
	                             String msg, 
	                             String[] args) {
		
		// Adds the keyed message in the request locale using this action's resources, with args
		// passed as given, including null. The resulting array goes into request scope under the
		// Struts error key for the page to show.
		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addErrorMessage(request.getLocale(), resources, msg, args);  
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute(Globals.ERROR_KEY, errorArray);
	}
}
