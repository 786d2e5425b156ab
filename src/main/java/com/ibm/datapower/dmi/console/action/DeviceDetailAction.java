/*
 * Handles submissions from the managed-device detail page of a Struts admin console. execute asks
 * getFormAction which button was pressed, then cancels, validates and saves (Apply or OK), or
 * fetches a connection URL (Launch). saveDeviceInformation either sends only the changed fields of
 * an existing device to the dpSetAppliance admin command, or sends every field of a new device to
 * dpAddAppliance. Error and info messages build up in a per-thread IBMErrorMessages list that is
 * copied to the request after each addition, so it is cleared at the start of each request and
 * again before command results are reported.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;
import com.ibm.ws.util.Base64;

import java.util.Collection;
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
 * This class gets invoked after the user hits one of the "managed device"
 * buttons. It will contain actions for applying device and user
 * information.
 */
public class DeviceDetailAction extends GenericAction {

	/**
	 * Kept per thread because one action instance serves concurrent requests. getMessages creates
	 * the list lazily, and execute clears it first because a thread that is reused would otherwise
	 * carry over an earlier request's messages.
	 */
	private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();

	protected final static String CLASS_NAME = DeviceDetailAction.class.getName();
	protected static Logger logger = null;

	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}
	
	/**
	 * A device counts as new only when its refId is null or empty; any other string, even one of
	 * blanks, means an existing device. execute uses this to choose the page to return to.
	 */
	public boolean isNewDevice(DeviceDetailForm detailForm) {
		
		String refId;
		
		// if refID is null or zero length, this is a new device
		if( (refId = detailForm.getRefId()) == null || (detailForm.getRefId().length() == 0) ) {		
			return true;  
		}
		return false;
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) 
	throws Exception {

		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);
		
		// Cleared before any check so that this page shows no messages from a previous request
		// handled on the same thread.
		getMessages().clear();

		// if session has been invalidated, go to the degrade page
		if (!ConfigFileHelper.isSessionValid(request)) {
			return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}

		HttpSession session = request.getSession();
		initActionContext(mapping, form, request, response);
		// getFormAction returns one of four values, Cancel, Apply, OK or Launch, or throws a
		// RuntimeException, so a submission with no known button never reaches the branches below.
		String action = getFormAction(request);
		logger.entering(CLASS_NAME, METHOD_NAME);

		DeviceDetailForm detailForm = null;
		if (form != null) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "I found a form of type: " + form.getClass().getName());
			detailForm = (DeviceDetailForm)form;
		}

		// The cached form in the session is the baseline that saveDeviceInformation compares the
		// submitted values against for an existing device; here a null value is only logged.
		DeviceDetailForm oldDeviceDetail = (DeviceDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailFormCache");
		if (oldDeviceDetail == null) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "oldDeviceDetail is null!");
		} else {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "oldDeviceDetail: " + oldDeviceDetail.toString());
		}
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "newDeviceDetail: " + detailForm.toString());

		// handle cancel case
		if( isCancelled(request) == true ) {
			// all is done when cancel has been pressed, go back to device silently
			return (mapping.findForward("DataPower.device.content.main"));
		}

		ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
		
		// handle Apply case
		if( action.equals("Apply")) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "APPLYing changes...");
			// On validation failure the messages are already on the request; a new device goes
			// back to its creation page, an existing one to its edit page.
			boolean hasErrors = validateFormInfo(request,detailForm);
			if (hasErrors) {
				if( isNewDevice(detailForm) == true ) { // new managed device
					return mapping.findForward("DataPower.device.new.config.view");
				} else {  // existing managed device
					return mapping.findForward("apply");
				}
			}

			// Apply keeps an existing device on its edit page after saving, while a new device
			// goes to the main device content.
			hasErrors = saveDeviceInformation(request, oldDeviceDetail,detailForm);
			logger.exiting(CLASS_NAME, METHOD_NAME);

			if( isNewDevice(detailForm) == true ) { // new managed device
				return mapping.findForward("DataPower.device.content.main");
			} else {  // existing managed device
				return mapping.findForward("apply");
			}
		}
		
		// handle OK case
		if( action.equals("OK")) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "OKing changes...");

			boolean hasErrors = validateFormInfo(request,detailForm);
			if (hasErrors) {
				if( isNewDevice(detailForm) == true ) { // new managed device
					return mapping.findForward("DataPower.device.new.config.view");
				} else {  // existing managed device
					return mapping.findForward("apply");
				}
			}

			// OK returns to the main device content for both new and existing devices once the
			// save has run.
			hasErrors = saveDeviceInformation(request, oldDeviceDetail,detailForm);
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("DataPower.device.content.main");
		}

		// handle cancel case
		if( action.equals("Cancel")) {
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return( mapping.findForward("DataPower.device.content.main"));  
		}

		// handle launch case
		if (action.equals("Launch")) {

			// determine the id of the device

			String deviceId = detailForm.getRefId();

			// The form's refId is passed as the device id, with null as the third argument.
			CommandResult cmdResult = DataPowerDomainUtilities.getURLOfDomain(request, deviceId, null);

			// There are three outcomes: no result, a result carrying an exception, or a Properties
			// result whose "result" key holds the URL; each one forwards to "apply" so the page
			// shows either the error or the new connectURL.
			if( cmdResult == null ) {

				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Could not get URL");
				getMessages().clear();
				setErrorMessage(request, "DataPower.domain.url.failure", null);

			} else {

				Throwable throwable;

				if( (throwable = cmdResult.getException()) != null ) {

					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
					getMessages().clear();
					setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });

				} else {
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Successfully retrieved information!");
					Properties props = (Properties)cmdResult.getResult();
					String url = props.getProperty("result");
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "url = " + url);
					// The URL is stored in the session rather than the request, so it is still
					// there after the forward.
					session.setAttribute("connectURL", url);
				}
			}

			logger.exiting(CLASS_NAME, METHOD_NAME);
			return (mapping.findForward("apply"));  
		}
		
		return mapping.findForward("success");
	}

	/**
	 * Runs every check instead of stopping at the first one, so that one submit reports all
	 * problems. For example, port "70000" parses but is above 65535, and "80a" throws
	 * NumberFormatException; both add invalidPort with 65535 as its argument. Returns true if any
	 * check failed.
	 */
	private boolean validateFormInfo(HttpServletRequest request,DeviceDetailForm detailForm ) {
		boolean hasErrors = false;
		getMessages().clear();
		
		// verify two passwords
		if (!detailForm.getPasswordVerify().equals(detailForm.getPassword())) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.badPasswordVerify", null);
		}
		
		// trim to remove leading and trailing spaces
		String trimName = detailForm.getName().trim();
		
		// name validation
		if (trimName.length()==0) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.noName", null);
		}
		// Also runs when the name is empty, so more than one name message can appear.
		if (DataPowerUtilities.isBadName(trimName)) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.bad.name", null);
		}
		
		// hostname validation
		if (detailForm.getHostname().trim().length()==0) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.noHostname", null);
		}
		
		// host port validation
		if (detailForm.getPort().trim().length()==0) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.noPort", null);
		}
		else // verify port number within range
		{
			// Valid ports are 0 to 65535 inclusive; only the upper bound is passed to the message.
			final int MIN_VAL = 0;
            final int MAX_VAL = 65535;
            try 
            {
                int port = Integer.parseInt(detailForm.getPort().trim());
                if(port<MIN_VAL || port > MAX_VAL)
                {
                	hasErrors=true;
                	setErrorMessage(request, "DataPower.device.error.invalidPort", new String[] { String.valueOf(MAX_VAL) });
                }
            } 
            catch( NumberFormatException nfe ) 
            {
            	hasErrors=true;
            	setErrorMessage(request, "DataPower.device.error.invalidPort", new String[] { String.valueOf(MAX_VAL) });
            }
			
		}
		// userid validation
		if (detailForm.getUserid().trim().length()==0) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.noUserId", null);
		}
		// password validation
		if (detailForm.getPassword().trim().length()==0) {
			hasErrors=true;
			setErrorMessage(request, "DataPower.device.error.noPassword", null);
		}

		return hasErrors;
	}

	/**
	 * Returns true only when the admin command reports an exception. It relies on validateFormInfo
	 * having passed, so the port is a number, and for an existing device it relies on the cached
	 * baseline form being non-null. If nothing was edited it runs no command, adds no message and
	 * returns false.
	 */
	private boolean saveDeviceInformation( HttpServletRequest request, DeviceDetailForm oldDeviceDetail,DeviceDetailForm detailForm) 
		throws DataPowerCommandException {

		final String METHOD_NAME = "saveDeviceInformation(HttpServletRequest, DeviceDetailForm)";
		boolean hasErrors = false;
		
		// Build a properties object from the form information.
		HashMap map = new HashMap();

		String device = detailForm.getRefId();
		
		// A non-empty refId marks an existing device, matching isNewDevice.
		if( device != null && device.length() != 0 ) { // look for existing context
			
			// for editing device, only add new values to map.
			if (!oldDeviceDetail.getName().equals(detailForm.getName()))  {
				map.put("name",detailForm.getName());
			}

			if (!oldDeviceDetail.getPort().equals(detailForm.getPort())) {
				// The port is compared as a string, so any textual difference counts as a change,
				// and it is sent to the command as an Integer.
				map.put("hlmPort",new Integer(detailForm.getPort()));
			}

			if (!oldDeviceDetail.getUserid().equals(detailForm.getUserid())) {
				map.put("userId",detailForm.getUserid());
			}

			if (!oldDeviceDetail.getPassword().equals(detailForm.getPassword())) {
				// The password is Base64-encoded from the bytes of the platform default charset
				// before it goes into the map; the log line masks it.
				String base64encPwd = Base64.encode((detailForm.getPassword()).getBytes());
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "base64encPwd=****");
				map.put("password",base64encPwd);
			}

			if (!oldDeviceDetail.getHostname().equals(detailForm.getHostname())) {
				map.put("hostname",detailForm.getHostname());
			}

			// Only when at least one field differs is the applianceId added and the command run.
			if (!map.isEmpty()) // we can skip command if nothing changed
			{
				// Added after the emptiness check, so the serial number alone never counts as a
				// change.
				map.put("applianceId",detailForm.getSerialNumber()); // add these before running command
				
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Attempting to save device context");
				// Send the object to the command for processing.
				CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpSetAppliance", request.getLocale(), map);

				// Cleared so that the command's messages and the outcome message are the only ones
				// shown; validation has already passed, so no validation errors are lost.
				getMessages().clear();

				Collection cmdMsgs = cmdResult.getMessages();

				if (cmdMsgs != null && cmdMsgs.size() > 0) {
					// The command's own messages are copied in first, and the error or success
					// message is appended after them.
					DataPowerUtilities.setCommandInfoMessages(request, getResources(request), cmdMsgs, getMessages());
				}
				Throwable throwable;
				if ((throwable = cmdResult.getException()) != null) {
					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
					setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });
					hasErrors = true;
				} else {
					// add a task link only when the command result is a String
					String taskCheck = "";
					// When the result is not a String, taskCheck stays empty and the success
					// message gets an empty second argument.
					if( cmdResult.getResult() instanceof String ) {
						taskCheck = DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request));
					}
					setInfoMessage(request, "DataPower.device.edit.success", new String[] { detailForm.getName(),taskCheck });
				}
				logger.log(Level.FINER,"Successfully edited device hasErrors=" + hasErrors + "name " + detailForm.getName());
			}
		} else { // no context, must add to device set
		
			logger.log(	Level.FINER, "Adding device information, getName()=" + detailForm.getName() + ", getHostname=" + detailForm.getHostname() +
					", getUserId=" + detailForm.getUserid() + 
					"getPort() = " + Integer.parseInt(detailForm.getPort()));
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Attempting to add device context");

			// For a new device all five fields are always sent, with no applianceId, and the
			// password is encoded the same way as on edit.
			map.put("name",detailForm.getName());
			map.put("hlmPort",new Integer(detailForm.getPort()));
			map.put("userId",detailForm.getUserid());
			String password = detailForm.getPassword();
			String base64encPwd = Base64.encode(password.getBytes());
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "base64encPwd=****");
			map.put("password",base64encPwd);
			map.put("hostname",detailForm.getHostname());

			// Send the object to the command for processing.
			CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpAddAppliance", request.getLocale(), map);

			getMessages().clear();

			Collection cmdMsgs = cmdResult.getMessages();

			if (cmdMsgs != null && cmdMsgs.size() > 0) {
				DataPowerUtilities.setCommandInfoMessages(request, getResources(request), cmdMsgs, getMessages());
			}
			Throwable throwable;
			if ((throwable = cmdResult.getException()) != null) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
				setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });
				hasErrors = true;
			} else {
				// Unlike the edit path, the add success message always carries the task link.
				setInfoMessage(request, "DataPower.device.add.success", new String[] { detailForm.getName(), DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request))});
			}
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Added device hasErrors=" + hasErrors);
		}
		return hasErrors;
	}	

	/**
	 * Checks the button parameters in a fixed order (cancel, apply, save, connect) and the first
	 * one present wins; a request with both "apply" and "save" gives Apply. With none of them, the
	 * request is dumped only if FINEST logging is on, and then a RuntimeException is thrown.
	 */
	public String getFormAction(HttpServletRequest request) {
		final String METHOD_NAME = "getFormAction(HttpServletRequest)";
		String action = "";

		if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
			action = "Cancel";
		} else if (request.getParameter("apply") != null) {
			action = "Apply";
		} else if (request.getParameter("save") != null) {
			action = "OK";
		} else if (request.getParameter("DataPower.button.connect") != null) {
			action = "Launch";
		}
		else {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
						"Action not recognized, request dump follows: "
								+ LogUtils.dumpRequest(request));
			}
			throw new RuntimeException(
					"Action not recognized for managed set detail");
		}
		return action;
	}
	/**
	 * Each thread gets its own list, created on first use and then reused for every later request
	 * on that thread.
	 */
	private IBMErrorMessages getMessages() {

		if (_messages.get() == null) {
			_messages.set(new IBMErrorMessages());
		}
		return _messages.get();
	}

	/**
	 * Appends the message and then publishes the whole array under the Struts error key, so the
	 * request attribute always holds every message added so far in this request.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {

		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addErrorMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);

	}

	/**
	 * Info messages go into the same list and under the same request key as errors, so the page
	 * renders both from one array.
	 */
	private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {

		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addInfoMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);

	}


}
