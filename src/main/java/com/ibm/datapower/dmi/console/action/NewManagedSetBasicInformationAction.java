package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetFirmwareForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.IconUtilities;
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

/**
 * This action will be used as the action for the first step
 * in the create new managed set wizard.
 */
public class NewManagedSetBasicInformationAction extends GenericAction {
	protected static final String CLASS_NAME =
			NewManagedSetBasicInformationAction.class.getName();

	protected static Logger logger = null;
	static {
			logger =
					Logger.getLogger(
							CLASS_NAME);
			LoggerHelper.addLoggerToGroup(
					logger,
					"com.ibm.datapower.dmi.console");
	}


	/**
	 * Handles the basic information step of the new managed set wizard.
	 * On Next the managed set name and master device are validated, the
	 * firmware step is added to the wizard if the master device has no
	 * firmware level, and the device forms for the following steps are
	 * placed into the session. On Cancel control returns to the list.
	 *
	 * @param mapping
	 *          The ActionMapping used to select this instance
	 * @param form
	 *          The ActionForm bean for this request (if any)
	 * @param request
	 *          The HTTP request we are processing
	 * @param response
	 *          The HTTP response we are creating
	 * @return the forward for the next step, the cancel forward or the error forward
	 */
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";

		// Clear the error message collection
		this.getMessages().clear();

		// "next" stays the forward unless the firmware step is inserted, a check fails or the
		// action is Cancel.
		String forward = "next";

		String action = getAction(request);
		if ("Next".equals(action)) {
			// this is the form data entered thus far
			NewManagedSetBasicInformationForm basicInformationForm =
					(NewManagedSetBasicInformationForm) form;

			// perform the input error checks
			String nmsName = basicInformationForm.getName().trim();

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
				"Managed Set Name: " + nmsName);

			// The name has already been trimmed, so a name made only of spaces is rejected here.
			if (nmsName.length() == 0) {
				setErrorMessage(request, "DataPower.managedset.error.no_name_specified", null);
				return mapping.findForward("error");
			}

			if (DataPowerUtilities.isBadName(nmsName)) {
				setErrorMessage(request, "DataPower.bad.name", null);	
				return mapping.findForward("error");
			}

			String nmsMasterDevice = basicInformationForm.getMasterDeviceId();

			// Only an empty id is rejected here, and the device lookup below uses the id as a
			// serial number.
			if ("".equals(nmsMasterDevice)){
				setErrorMessage(request, "DataPower.managedset.error.no_master_device_specified", null);
				return mapping.findForward("error");
			};

			boolean found = true;			//firmware loaded status

			// get the device detail form of the master device
			DeviceDetailForm finalForm = DataPowerDeviceUtilities.getDeviceBySerialNumber(request, getResources(request), nmsMasterDevice);
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
				"master device id = " + nmsMasterDevice);
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
				"master device current fw level = " + finalForm.getCurrentFirmwareLevel());

			// the master device has firmware if it reports a current firmware level
			found = (finalForm.getCurrentFirmwareLevel() != null);

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
				"found firmware = " + found);

					final String FIRMWARE_STEP = "DataPower.managedset.new.firmware.step1";
					ArrayList stepArraySubStep, stepArray;

					//Read the steparrays
					stepArraySubStep = (ArrayList) session.getAttribute("NEWMANAGEDSET_STEPARRAYSUBSTEP_ARRAY");
					stepArray = (ArrayList) session.getAttribute("NEWMANAGEDSET_STEPARRAY");

					// Inserted firmware steps are marked with Boolean true in the sub-step array.
					// remove(Object) drops only one match per call, so the loops run until none is
					// left and Next can be pressed again without duplicating the step.
					java.lang.Boolean trueVal = new java.lang.Boolean(true);

					//Remove any previous custom firmware pages    
					while (stepArraySubStep.contains(trueVal)) {
						 stepArraySubStep.remove(trueVal);
					}
					while (stepArray.contains(FIRMWARE_STEP)) {
						 stepArray.remove(FIRMWARE_STEP);
					}

					//Create a session entry indicating that there is a FirmwareForm, if required
					if (!found) {
						session.setAttribute("newManagedSetFirmwareIsSubStep","true");

						final String FIRST_STEP = "DataPower.managedset.new.step1";

						if (stepArraySubStep == null) {
							logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
								"subStepArray is null!");
						}
						logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
							"stepArray.toString()=" + stepArray.toString());
						logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
							"stepArray.indexOf(nextStep)=" + stepArray.indexOf(FIRST_STEP));

						//Add the firmware substeparray after the first step
						stepArraySubStep.add(stepArray.indexOf(FIRST_STEP) + 1, new java.lang.Boolean(true)); //actionform
						// Both arrays get the new entry at the same index, right after FIRST_STEP,
						// so they stay parallel; if FIRST_STEP sits at index 0, both inserts go to
						// index 1, and if it is absent, indexOf gives -1 and the step goes to
						// index 0.
						stepArray.add(stepArray.indexOf(FIRST_STEP) + 1, FIRMWARE_STEP); //label

						//Create an entry storing the form bean to associate with the new firmware tile/page
						NewManagedSetFirmwareForm newManagedSetFirmwareForm = new NewManagedSetFirmwareForm();
						session.setAttribute("newManagedSetFirmwareForm", newManagedSetFirmwareForm);
						// The firmware page's form is submitted as multipart/form-data, while the
						// session flag marks the firmware page as an inserted sub-step.
						session.setAttribute("enctype_override","multipart/form-data");           

						// Without firmware the wizard goes to the inserted firmware page instead
						// of the default "next" forward.
						forward="firmware";
					}

					// fill the device collection form
						DeviceCollectionForm deviceCollectionForm = new DeviceCollectionForm();
						ArrayList nmsDevicesList = new ArrayList();

						deviceCollectionForm.setResourceUri("datapower");
						deviceCollectionForm.setParentRefId("datapower");
						deviceCollectionForm.setContextId("dataPower");
						deviceCollectionForm.setParentUri("datapower");

						// The device collection form is registered under the same key it is stored
						// under in the session.
						session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", deviceCollectionForm);
						ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

						// form for the device list
						ManagedSetEditDevicesForm editForm = new ManagedSetEditDevicesForm();
						ArrayList allDevices = new ArrayList();


						int i;
						// Only unmanaged devices of the master's device type are listed, and the
						// entry whose refId equals the master id is flagged and given the master
						// icon.
						DeviceDetailForm unmngdForms[] = DataPowerDeviceUtilities.getUnmanagedDevicesWithSameDeviceTypeAsMaster(request, nmsMasterDevice);

						for(i=0; i < unmngdForms.length; i++) {
							DeviceDetailForm deviceDetailForm = unmngdForms[i];
							logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
								"Checking unmanaged device: [" + nmsMasterDevice + "] against [" + deviceDetailForm.getRefId() + "], !masterDeviceId.equals(detailForm.getRefId()) =" + !(nmsMasterDevice.equals(deviceDetailForm.getRefId())));

							if (nmsMasterDevice.equals(deviceDetailForm.getRefId())) {
								// mark the master device in the list
								boolean isMasterDeviceId=true;
								deviceDetailForm.setMaster(isMasterDeviceId);
								deviceDetailForm.setMasterImage(IconUtilities.makeIconImageFromMasterFlag(request, getResources(request), isMasterDeviceId));	
							}
							allDevices.add(deviceDetailForm);
						}
						// The master device starts out both selected and added, so the managed set
						// always begins with at least the master.
						editForm.setSelectedDevices(new String[]{nmsMasterDevice});	//Gives us selected device
						editForm.setUnManagedDevices(allDevices);	//Gives us available devices		
						editForm.setAddedToManagedSet(new String[]{nmsMasterDevice});
						editForm.setContextId("datapower");

						session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm", editForm);
			    ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
		
		}
		else if ("Cancel".equals(action)) {
			// cancel -> just go back to the list
			forward="cancel";
		}
		else {
			// no one of with these -> should never get here
			forward="error";
		}

		return mapping.findForward(forward);
	}

	/**
	 * Process the action command
	 *
	 * @param request
	 *          a parameter collection
	 * @return "Next", "Cancel" or an empty string
	 */
	private String getAction(HttpServletRequest request) {
		final String METHOD_NAME = "getAction";
		String buttonName = request.getParameter("installAction");
		String retVal = "";

		MessageResources messageResources = getResources(request);
		Locale locale = request.getLocale();

		if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, 
					LogUtils.dumpRequest(request));

		// The submitted button label is compared with the localized labels for the request locale.
		// A label that matches neither gives "", which execute turns into the error forward.
		if (buttonName.equals(messageResources
				.getMessage(locale, "button.next")))
				retVal = "Next";
		else if (buttonName.equals(messageResources.getMessage(locale,
				"button.cancel")))
				retVal = "Cancel";

		return retVal;
	}

	/***
	 * Return the localized error messages
	 */
	private IBMErrorMessages getMessages() {
		return new IBMErrorMessages();
	}

	/**
	 *
	 * set the error message to render on the browser
	 */
	private void setErrorMessage(HttpServletRequest request, String i18nKey, String[] args) {
		IBMErrorMessages messages = this.getMessages();
		MessageResources resource = this.getResources(request);

		messages.addErrorMessage(request.getLocale(), resource, i18nKey, args);

		final IBMErrorMessage[] errors =
		messages.getValidationErrors();
		request.setAttribute(Globals.ERROR_KEY, errors);
	}
}
