/*
 * Handles the device-selection step of the new managed set wizard by dispatching on which submit
 * button was pressed. getAction turns the localized button label into a fixed action word, and
 * execute branches on that word. Apply and Remove move devices between the DeviceCollectionForm in
 * the session and the unmanaged-device collection of the session's ManagedSetEditDevicesForm, then
 * redisplay the page. Next builds the label and value list for the summary page, while Previous
 * and Cancel only forward. Each branch reads its forms from the session by attribute name, so
 * earlier wizard steps must have stored them there before this action runs.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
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
 * The action of selecting devices when creating a new managed set.
 * 
 */
public class NewManagedSetDevicesAction extends GenericAction {

    /*
     * Set the logger to capture method entry, exit, trace points, etc
     */

    protected static final String CLASS_NAME = NewManagedSetDevicesAction.class.getName();
    /**
     * The logger is shared by every request this action serves; the static block adds it to the
     * com.ibm.datapower.dmi.console logger group.
     */
    protected static Logger logger = null;
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Returns a forward name and never renders anything itself: previous, next, repeat, cancel,
     * error, or the session-invalid mapping. Session validity is checked before any session
     * attribute is read, so a logged-out user never reaches the form lookups.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // clear out previous installation errors
        getMessages().clear();

        // if logged out, then go to the Logout page
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // The request dump is only built when FINEST is enabled, so normal requests do not pay the
        // cost of formatting every parameter.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        HttpSession session = request.getSession();

        // decide which action needs to be performed and from which page
        String action = getAction(request);

        // the form for editing this managedSet's devices
        ManagedSetEditDevicesForm msEditDevicesForm = (ManagedSetEditDevicesForm) session
                .getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");

        // Go back to the previous page and continue collecting details.
        if ("Previous".equals(action)) {
            return mapping.findForward("previous");
        }
        // Go to next page and begin creation
        if ("Next".equals(action)) {
            // collect the information required for the summary page
            NewManagedSetSummaryForm summaryForm = (NewManagedSetSummaryForm) session
                    .getAttribute("newManagedSetSummaryForm");
            // The summary is a flat list of alternating label and value entries, six in all: name
            // label, set name, master label, master device name, devices label, and the joined
            // names of the other devices.
            ArrayList summary = new ArrayList();
            MessageResources msgResources = getResources(request);
            Locale locale = request.getLocale();

            // set the managed set name
            summary.add(msgResources.getMessage(locale, "DataPower.managedset.name.displayName"));
            NewManagedSetBasicInformationForm basicInformation = (NewManagedSetBasicInformationForm) session
                    .getAttribute("newManagedSetBasicInformationForm");
            // The basic information step stores the master by serial number. It is resolved to its
            // device form here only to get its display name.
            String masterDeviceId = basicInformation.getMasterDeviceId();
            DeviceDetailForm deviceDetailForm = DataPowerDeviceUtilities.getDeviceBySerialNumber(request,
                    getResources(request), masterDeviceId);
            summary.add(basicInformation.getName());

            // set the master device
            summary.add(msgResources.getMessage(locale, "DataPower.device.displayMaster"));
            summary.add(deviceDetailForm.getName());
            // The list is passed to the summary form before the device entries are added. The
            // later adds go into that same list object.
            summaryForm.setSummary(summary);
            DeviceCollectionForm deviceCollectionForm = (DeviceCollectionForm) session
                    .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

            // set the managed items
            summary.add(msgResources.getMessage(locale, "DataPower.devices.content.main"));
            // Holds the names of the non-master devices, separated by ", ". For a collection of A
            // (master), B and C: A is skipped, B is followed by an element so it becomes "B, ",
            // and C ends the loop, giving "B, C".
            String otherDevices = "";
            Iterator iter = deviceCollectionForm.getContents().iterator();
            while (iter.hasNext()) {
                DeviceDetailForm detailForm = (DeviceDetailForm) iter.next();
                if (!detailForm.isMaster()) {
                    otherDevices += detailForm.getName();
                    if (iter.hasNext()) {
                        otherDevices += ", ";
                    }
                }
            }
            summary.add(otherDevices);
            return mapping.findForward("next");
        }

        // Add the selected devices to the managed set
        if ("Apply".equals(action)) {
            DeviceCollectionForm deviceCollectionForm = (DeviceCollectionForm) session
                    .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

            // Each checked box submits a serial number. With no box checked the array is null,
            // which is reported as an error and the page is shown again with nothing changed.
            String[] serialNumbersToAdd = request.getParameterValues("addedToManagedSet");
            if (serialNumbersToAdd == null || serialNumbersToAdd.length <= 0) {
                getMessages().clear();
                setErrorMessage(request, "DataPower.managedset.error.must_select_one", null);
            } else {
                for (int i = 0; i < serialNumbersToAdd.length; i++) {
                    String serialNumberToAdd = serialNumbersToAdd[i];
                    // Each selected serial number is resolved to a device form, appended to the
                    // managed collection and taken out of the unmanaged list, so the device shows
                    // on only one side of the page. Collection.remove matches by equals, so the
                    // looked-up form must compare equal to the entry in the unmanaged list.
                    DeviceDetailForm deviceDetailForm = DataPowerDeviceUtilities.getDeviceBySerialNumber(request,
                            serialNumberToAdd);
                    deviceCollectionForm.add(deviceDetailForm);
                    // remove from our unmanaged devices
                    Collection coll = msEditDevicesForm.getUnManagedDevices();
                    coll.remove(deviceDetailForm);
                    msEditDevicesForm.setUnManagedDevices(coll);
                }
            }
            // Apply always returns to the same page, whether devices were added or the error was
            // set.
            return mapping.findForward("repeat");
        }
        if ("Remove".equals(action)) {
            // delete an existing device from the managed set
            Collection coll = msEditDevicesForm.getUnManagedDevices();
            // Remove checkboxes carry device ref ids, not serial numbers. They are compared with
            // getRefId of each device already in the managed collection.
            String[] selObjIds = request.getParameterValues("selectedObjectIds");
            if (selObjIds == null || selObjIds.length == 0) {
                getMessages().clear();
                setErrorMessage(request, "DataPower.managedset.error.must_select_one", null);
                return mapping.findForward("repeat");
            } else {
                for (int i = 0; i < selObjIds.length; i++) {
                    // The whole collection is scanned once for each selected id, so n selected ids
                    // over m devices cost n times m comparisons.
                    DeviceCollectionForm deviceCollectionForm = (DeviceCollectionForm) session
                            .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
                    Iterator iter = deviceCollectionForm.getContents().iterator();
                    while (iter.hasNext()) {
                        DeviceDetailForm deviceDetailForm = (DeviceDetailForm) iter.next();
                        String deviceId = selObjIds[i];
                        if (deviceDetailForm.getRefId().equals(deviceId)) {
                            // delete this one.
                            // do not delete the main master
                            if (deviceDetailForm.isMaster()) {
                                getMessages().clear();
                                // The master stays in the collection and an error is set. Other
                                // selected devices in the same submit are still removed, because
                                // the loops carry on past the master.
                                setErrorMessage(request, "DataPower.managedset.error.can_not_delete_master", null);
                            } else {
                                // add to unManagedDevices
                                coll.add(deviceDetailForm);
                                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Deleting this device, " + deviceId
                                        + ", because it was selected");
                                // Deleting through the iterator keeps the while loop valid after
                                // removal. The device has already been put back on the unmanaged
                                // list, so Apply can add it again later.
                                iter.remove();
                            }
                        }
                    }
                }
            }
            // Remove also redisplays the same page, whether or not some deletions were refused.
            return mapping.findForward("repeat");
        }
        if ("Cancel".equals(action)) {
            return mapping.findForward("cancel");
        }
        // we should never get this far
        return mapping.findForward("error");
    }

    /**
     * Compares the submitted label with the localized message for each button key and returns a
     * word that does not depend on locale. installAction is checked first, and button.remove is
     * consulted only when installAction is absent. A label that matches no key returns the empty
     * string, which execute sends to the error forward.
     */
    private String getAction(HttpServletRequest request) {
        final String METHOD_NAME = "getAction";
        logger.entering(CLASS_NAME, METHOD_NAME);
        String buttonName = request.getParameter("installAction");
        String removeButtonName = request.getParameter("button.remove");
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }
        // Resources bundle used to determine what the parameter means
        MessageResources messageResources = getResources(request);
        Locale locale = request.getLocale();

        String retVal = "";

        if (buttonName != null) {
            if (buttonName.equals(messageResources.getMessage(locale, "button.previous"))) {
                retVal = "Previous";
            } else if (buttonName.equals(messageResources.getMessage(locale, "button.next"))) {
                retVal = "Next";
            } else if (buttonName.equals(messageResources.getMessage(locale, "button.cancel"))) {
                retVal = "Cancel";
            } else if (buttonName.equals(messageResources.getMessage(locale, "button.apply"))) {
                retVal = "Apply";
            }
        } else if (removeButtonName != null
                && removeButtonName.equals(messageResources.getMessage(locale, "button.remove"))) {
            retVal = "Remove";
        }

        logger.exiting(CLASS_NAME, METHOD_NAME, retVal);
        return retVal;
    }


    /**
     * Creates a new message container on every call instead of keeping one per action instance.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    /**
     * Builds one localized error and stores it as an array under the Struts error request
     * attribute, where the page reads it. A second call in the same request replaces the earlier
     * array rather than adding to it.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
}
