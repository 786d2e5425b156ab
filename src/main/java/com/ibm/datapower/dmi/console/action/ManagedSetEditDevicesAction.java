/*
 * Handles one Struts request from the page that edits which devices belong to a managed set and
 * which of them is the master. execute uses getAction to find the button pressed, checks the
 * selections, and records a new master or the devices to drop on a ManagedSetEditDevicesForm;
 * problems go to setErrorMessage as a request error attribute. On save, doSave compares the edited
 * list in the session's DeviceCollectionForm with the set's current members fetched from the
 * server. It then runs admin task commands through doDeletes, doAdds and doSetMaster in an order
 * that depends on where the new master comes from. Save and cancel both drop the two session form
 * beans, and any other action forwards to a success page.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.util.MessageResources;

/**
 * This Action handles editing the devices of a managed set: removing devices, marking a device
 * as the master, and saving the resulting device list to the managed set.
 */
public class ManagedSetEditDevicesAction extends GenericAction {

    
    /**
     * Serves as the logger name and as the source class in every logp, entering and exiting call.
     */
    protected static final String CLASS_NAME =
            ManagedSetEditDevicesAction.class.getName();
    protected static Logger logger = null;

    static {
        // Runs once when the class loads, so every request shares this logger, which joins the
        // console's logger group.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
    /**
     * Checks run in a fixed order: session, select, missing form, markAsMaster, remove, then save
     * or cancel, and last the success forward. getAction yields one value per request, so at most
     * one action branch does work; an unknown or empty action goes straight to the success
     * forward.
     */
    @Override
	public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        final String METHOD_NAME = 
            "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        // Returns before any session attribute is read, so an expired session never reaches the
        // form handling below.
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(
                Level.FINER,
                CLASS_NAME,
                METHOD_NAME,
                "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        HttpSession session = request.getSession();
        // Holds the edited device list shared across requests of this page; the remove check and
        // doSave both read its contents.
        DeviceCollectionForm collectionForm = (DeviceCollectionForm) 
            session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
        if (collectionForm == null) {
            logger.log(Level.WARNING, "collection form is null!");
        }

        // Is the empty string when no known button parameter is present, and then no action branch
        // below matches.
        String action = getAction(request);
        ManagedSetEditDevicesForm selectionForm = null;
        if (form instanceof ManagedSetEditDevicesForm) {
            selectionForm = (ManagedSetEditDevicesForm) form;
        } 

        // The "installAction" parameter maps to "select". A null or empty array, or one whose
        // first entry is "", counts as nothing chosen; for example {""} raises must_select_one.
        if (action.equals("select")) {
            String[] addedDevices = selectionForm.getAddedToManagedSet();
            if ((addedDevices == null) ||
                (addedDevices.length == 0) ||
                (addedDevices[0].equals("")))
            {
                getMessages().clear();
                setErrorMessage(request, "DataPower.managedset.error.must_select_one", null);
            }
        }

        // Creates and stores a form when Struts supplied none, and registers its session key with
        // the console so the framework can later remove it.
        if (form == null) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "form null..putting one in session");
            selectionForm = new ManagedSetEditDevicesForm();
            request.getSession().setAttribute(
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm", selectionForm);
            // We have to let WAS know that we put a new form bean in the session so that it will clean
            // it up appropriately:
            ConfigFileHelper.addFormBeanKey(
                request.getSession(),
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
        }
        
        // Needs exactly one selected row. For example, no ids gives must_select_one, {"d1"} makes
        // d1 the master on the form, and {"d1","d2"} gives too_many_selected.
        if (action.equals("markAsMaster")) {
          String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");

          if (selectedObjectIds == null || selectedObjectIds.length == 0) {
              getMessages().clear();
              setErrorMessage(request, "DataPower.managedset.error.must_select_one", null);
          }
          else if (selectedObjectIds != null && selectedObjectIds.length <= 1) {
                logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        METHOD_NAME, 
                        "markAsMaster selectedObjectIds[0]=" + selectedObjectIds[0]);
                String newMasterKey = selectedObjectIds[0];
                selectionForm.setMaster(newMasterKey);
            }
            else {
              getMessages().clear();
              setErrorMessage(request, "DataPower.managedset.error.too_many_selected", null);
            }
          
        }

        // The whole removal is refused if any selected id belongs to a device flagged as master;
        // otherwise every selected id is recorded as deleted on the form.
        if (action.equals("remove")) {
          String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
          if (selectedObjectIds == null || selectedObjectIds.length == 0) {
              getMessages().clear();
              setErrorMessage(request, "DataPower.managedset.error.must_select_one", null);
          }
          else {
              // Check to see if we are in process of trying to remove the master.
              // If so, put up an error message and do not remove.
              List detailForms = collectionForm.getContents();
              boolean foundError = false;

              // The outer loop walks the edited devices and the inner loop walks the selected ids.
              // Finding the master breaks the inner loop, and foundError then breaks the outer
              // one. For example, with devices A (master) and B and selection {B, A}, A matches at
              // i=1, the error is set, and B is not removed either.
              for (Iterator i_detailForms = detailForms.iterator(); i_detailForms.hasNext();)
              {
                  DeviceDetailForm detailForm = (DeviceDetailForm) i_detailForms.next();
                  String devKey = detailForm.getRefId();
              
                  for (int i=0; i<selectedObjectIds.length; ++i) {
                    logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        METHOD_NAME, 
                        "selectedObjectIds[" + i +"] = " +  selectedObjectIds[i]);
                    if (devKey.equals(selectedObjectIds[i])){
                      if (detailForm.isMaster()) {
                        logger.logp(
                            Level.FINER, 
                            CLASS_NAME, 
                            METHOD_NAME, 
                            "Device: " + devKey +" is the master device.  We cannot remove this");
                        foundError = true;

                        getMessages().clear();
                        setErrorMessage(request,
                                        "DataPower.managedset.error.can_not_delete_master", null);
                        break;
                      }
                    }
                  }
                  if (foundError) {
                      break;
                  }
              }
              if (!foundError) {                     
                // Passes the selection as given, including any id that matched no listed device.
                selectionForm.setDeletedFromManagedSet(selectedObjectIds);
              }
          }
        }


        // doSave runs before the beans are cleared because it reads the collection form and the
        // session's ManagedSetDetailForm. If it throws, the exception leaves execute before the
        // cleanup, so the beans stay in the session.
        if (action.equals("save")) {
            doSave(collectionForm, request);
            session.setAttribute(
                "com.ibm.datapower.dmi.console.form.DeviceCollectionForm",
                null);
            // clean up the session so we don't leave useless junk there
            ConfigFileHelper.removeFormBeanKey(
                session, 
                "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
            
            session.setAttribute(
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm",
                null);
            // clean up the session so we don't leave useless junk there
            ConfigFileHelper.removeFormBeanKey(
                session, 
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
            logger.log(Level.FINER, "GenericActionreturning because of save button "
                                    + mapping.findForward("save"));
            return mapping.findForward("save");
        }
        else if (action.equals("cancel")) {
            // Cancel drops both session beans without sending any command, so edits made on this
            // page are discarded.
            session.setAttribute(
                "com.ibm.datapower.dmi.console.form.DeviceCollectionForm",
                null);
            // clean up the session so we don't leave useless junk there
            ConfigFileHelper.removeFormBeanKey(
                session, 
                "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
            
            session.setAttribute(
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm",
                null);
            // clean up the session so we don't leave useless junk there
            ConfigFileHelper.removeFormBeanKey(
                session, 
                "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
            logger.log(Level.FINER, "GenericActionreturning because of cancel button "
                                    + mapping.findForward("cancel"));
            return mapping.findForward("cancel");
        }
        
        // parseBoolean is false for a missing parameter or any value other than "true" in any
        // letter case, so only "true" selects success_wizard.
        boolean isWizard = Boolean.parseBoolean(request.getParameter("wizard"));
        String successForward = isWizard ? "success_wizard" : "success";
        logger.log(Level.FINER, "GenericActionat end returning " + mapping.findForward(successForward));
        return mapping.findForward(successForward);
    } // end of execute
    
    /**
     * Works out three results by comparing the server's current members with the edited list:
     * devices to delete, devices to add, and a new master if it differs from the set's recorded
     * master. It then applies them in an order chosen by where that master comes from.
     */
    private void doSave(DeviceCollectionForm collectionForm, HttpServletRequest request) {
        final String METHOD_NAME = 
            "doSave(DeviceCollectionForm, HttpServletRequest)";
        logger.logp(
            Level.FINER, 
            CLASS_NAME, 
            METHOD_NAME, 
            "entering doSave");
        try {
            HttpSession session = request.getSession();
        
            // first get the list of devices in this managed set
            ManagedSetDetailForm msDetailForm = 
                (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
            logger.log(Level.FINER, "GenericActionmsDetailForm=" + msDetailForm);
            
            // The managed set being edited is identified by the ref id of the ManagedSetDetailForm
            // held in the session.
            String msKey = msDetailForm.getRefId();
            DeviceCollectionForm deviceCollectionForm = new DeviceCollectionForm();

            
            // Loads the current members into a fresh form, so the comparison is made against
            // server state and not against the edited session list.
            DataPowerDeviceUtilities.getManagedSetDevices(
                deviceCollectionForm,
                request, 
                getResources(request),
                msKey);
            List deviceList = deviceCollectionForm.getContents();
            logger.logp(
                Level.FINER,
                CLASS_NAME,
                METHOD_NAME, 
                "deviceList.size()="+deviceList.size());
            DeviceDetailForm[] msDevs = (DeviceDetailForm[]) deviceList.toArray(new DeviceDetailForm[]{}); 
            ArrayList delDevs = new ArrayList(msDevs.length);

            // now retrieve the current list - after deletes and adds - from the form bean
            List detailForms = collectionForm.getContents();
            logger.logp(
                Level.FINER,
                CLASS_NAME,
                METHOD_NAME, 
                "detailForms.size()="+detailForms.size());
            ArrayList addDevs = new ArrayList(detailForms.size());
            DeviceDetailForm newMaster = null;
            boolean masterAlreadyInMS = false;
            boolean masterInAdds = false;
            // Each edited entry whose ref id is already a member is kept. If it is marked master,
            // it becomes newMaster only when its serial number differs from the set's master id.
            // An entry that is not a member goes into addDevs, and if it is marked master it
            // becomes newMaster and sets masterInAdds.
            for (Iterator i_detailForms = detailForms.iterator(); i_detailForms.hasNext();)
            {
                DeviceDetailForm detailForm = (DeviceDetailForm) i_detailForms.next();
                String mgDevKey = detailForm.getRefId();
                
                boolean foundInMS = false;
                DeviceDetailForm msDevice;
                for (int i=0; i<msDevs.length; ++i) {
                    if (msDevs[i].getRefId().equals(mgDevKey)) {
                        foundInMS = true;
                        if (detailForm.isMaster()) {
                            masterAlreadyInMS = true;
                            logger.logp(
                                Level.FINER, 
                                CLASS_NAME, 
                                METHOD_NAME, 
                                "for device: " + detailForm.getRefId() +", detailForm.isMaster()=true");
                            DeviceDetailForm newM = 
                                DataPowerDeviceUtilities.getDeviceBySerialNumber(request, mgDevKey);
                            // For example, if the set's master id already equals the looked-up
                            // device's serial number, newMaster stays null and no doSetMaster call
                            // follows.
                            if (!msDetailForm.getMasterDeviceId().equals(newM.getSerialNumber())) {
                                logger.logp(
                                    Level.FINER, 
                                    CLASS_NAME, 
                                    METHOD_NAME, 
                                    "foundInMSSearch: " + msDetailForm.getMasterDeviceId());              
                                newMaster = newM;
                            }
                        }
                        // Stops at the first member with the same ref id, so each edited entry is
                        // matched at most once.
                        break;
                    }
                }
                
                if (!foundInMS) {
                    // this device is in the new device list but not in the old MS, so it will be added
                    msDevice = DataPowerDeviceUtilities.getDeviceBySerialNumber(request, mgDevKey);
                    addDevs.add(msDevice);
                    if (detailForm.isMaster()) {
                        masterInAdds = true;
                        logger.logp(
                            Level.FINER, 
                            CLASS_NAME, 
                            METHOD_NAME, 
                            "Device: " + mgDevKey + " will be designated the new master");
                        newMaster = DataPowerDeviceUtilities.getDeviceBySerialNumber(request, mgDevKey);
                    }
                }
            } // for i_detailForms
            

            boolean foundInForms = false;
            // Every current member whose ref id appears nowhere in the edited list goes into
            // delDevs. For example, members {A,B,C} and edited list {A,C,D} give delDevs {B} and
            // addDevs {D}.
            for (int i=0; i<msDevs.length; ++i) {
                foundInForms = false;
                for (Iterator i_detailForms = detailForms.iterator(); i_detailForms.hasNext();)
                {
                    DeviceDetailForm detailForm = (DeviceDetailForm) i_detailForms.next();
                    String mgDevKey = detailForm.getRefId();
                    if (msDevs[i].getRefId().equals(mgDevKey)) {
                        foundInForms = true;
                        // keeping this one
                        logger.logp(
                            Level.FINER, 
                            CLASS_NAME, 
                            "Device: " +
                            METHOD_NAME, 
                            msDevs[i] + " will not be removed");
                        break;
                    }
                }
                if (!foundInForms){
                    logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        "Device: " +
                        METHOD_NAME, 
                        msDevs[i] + " is designated for deletion");
                    delDevs.add(msDevs[i]);
                }
            }
            // Deletes are always done first. If the master changes, the new master is set
            // before the remaining devices are added.
            if (newMaster == null) {
                logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        METHOD_NAME, 
                        "Master device not changed");
                doDeletes(request, msDetailForm, delDevs);
                doAdds(request, msDetailForm, addDevs);
            }
            else if (masterInAdds) {
                logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        METHOD_NAME, 
                        "Master device is in the add list");
                // 1. first do deletes
                doDeletes(request, msDetailForm, delDevs);
                // 1. then do adds only for the master device...without setting to master
                ArrayList addOnlyMaster = new ArrayList(1);
                addOnlyMaster.add(newMaster);
                doAdds(request, msDetailForm, addOnlyMaster);
                // 2. then do set master
                doSetMaster(request, msDetailForm, newMaster);
                // 3. then add the remaining adds
                addDevs.remove(newMaster);
                doAdds(request, msDetailForm, addDevs);

            }
            else if (masterAlreadyInMS) {
                logger.logp(
                        Level.FINER, 
                        CLASS_NAME, 
                        METHOD_NAME, 
                        "Master device already in managed set");
                doDeletes(request, msDetailForm, delDevs);
                // 1. do set Master
                doSetMaster(request, msDetailForm, newMaster);
                // 2. do adds
                doAdds(request, msDetailForm, addDevs);
            }
        } catch (DataPowerCommandException e) {
            // Wraps the checked command failure in an unchecked exception, which leaves doSave and
            // then execute; commands already sent stay applied.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * dpSetManagedSet returns a task id in its result. That id goes to dpWaitForTaskEnd before
     * this method returns, so callers send their next command only after the wait command has
     * returned.
     */
    private void doSetMaster(
        HttpServletRequest request, 
        ManagedSetDetailForm msDetailForm, 
        DeviceDetailForm newMaster) 
    {
        final String METHOD_NAME = 
            "doSetMaster(HttpServletRequest, ManagedSetDetailForm, DeviceDetailForm)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            HashMap args = new HashMap();
            args.put("managedSetId", msDetailForm.getRefId());
            args.put("masterApplianceId", newMaster.getRefId());

            CommandResult cmdResult  = DataPowerUtilities.executeAdminTaskCommand("dpSetManagedSet", request.getLocale(), args);
            String taskId = (String)cmdResult.getResult();
            // Reuses the map for the wait command, cleared so that taskId is its only argument.
            args.clear();
            args.put("taskId", taskId);
            DataPowerUtilities.executeAdminTaskCommand("dpWaitForTaskEnd", request.getLocale(), args);
            logger.log(
                Level.FINER, 
                "NewMaster=" + newMaster.getRefId() +  
                " was set in ManagedSet=" + msDetailForm.getRefId());
        } catch(Exception e) {
            logger.logp(
                Level.SEVERE, 
                CLASS_NAME, 
                METHOD_NAME, 
                "Exception",
                e);
            throw new RuntimeException(e);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Sends one dpManageAppliance command per device, in list order; an empty list sends none. The
     * first failure is rethrown unchecked, so later devices are not added while earlier ones stay
     * added.
     */
    private void doAdds(
        HttpServletRequest request, 
        ManagedSetDetailForm msDetailForm, 
        ArrayList addDevs) 
    {
        final String METHOD_NAME = 
            "doAdds(HttpServletRequest, ManagedSetDetailForm, ArrayList)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        try {
            for (Iterator i_addDevs = addDevs.iterator(); i_addDevs.hasNext();) {
                DeviceDetailForm deviceDetailForm = (DeviceDetailForm) i_addDevs.next();

                HashMap args = new HashMap();
                args.put("managedSetId", msDetailForm.getRefId());
                args.put("applianceId", deviceDetailForm.getRefId());

                DataPowerUtilities.executeAdminTaskCommand("dpManageAppliance", request.getLocale(), args);                    

                logger.log(
                    Level.FINER, 
                    "added device=" + deviceDetailForm.getRefId() + 
                    " to ManagedSet=" + msDetailForm.getRefId());
            }
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Sends one dpUnmanageAppliance command per device, in list order. A failure is logged at
     * SEVERE and rethrown unchecked; devices removed before it stay removed.
     */
    private void doDeletes(
        HttpServletRequest request, 
        ManagedSetDetailForm msDetailForm, 
        ArrayList delDevs) 
    {
        final String METHOD_NAME = 
            "doDeletes(HttpServletRequest, ManagedSetDetailForm, ArrayList)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        try {
            for (Iterator i_delDevs = delDevs.iterator(); i_delDevs.hasNext();) {
                DeviceDetailForm detailForm = (DeviceDetailForm) i_delDevs.next();

                HashMap args = new HashMap();
                args.put("managedSetId", msDetailForm.getRefId());
                args.put("applianceId", detailForm.getRefId());

                DataPowerUtilities.executeAdminTaskCommand("dpUnmanageAppliance", request.getLocale(), args);                    
                    
                logger.log(
                    Level.FINER, 
                    "removed device=" + detailForm.getRefId() +  
                    " from ManagedSet=" + msDetailForm.getRefId());
            }
        } catch (Exception e) {
            logger.logp(
                Level.SEVERE, 
                CLASS_NAME, 
                METHOD_NAME, 
                "Exception",
                e);
            throw new RuntimeException(e);
        }
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Only writes a FINER log entry; it reads no parameters and changes no state.
     */
    public void perform(
        ComponentContext context,
        HttpServletRequest request,
        HttpServletResponse response,
        ServletContext servletContext)
        throws ServletException, IOException {
        logger.log(Level.FINER, "GenericActionEntering perform method...");
    } // end of perform
    
    /**
     * Returns a new, empty IBMErrorMessages on each call, so no messages carry over from one call
     * to the next.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }
    
    /**
     * Resolves the message key through the request locale and this action's Struts resources, then
     * stores the resulting array under the Struts error attribute. Each call replaces that
     * attribute, so a later error in the same request hides an earlier one.
     */
    private void setErrorMessage(
        HttpServletRequest request,
        String msg,
        String[] args)
    {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
    
    /**
     * Maps the first button parameter found to an action name, checking in this fixed order, and
     * only presence counts, not the value. For example, a request carrying both button.remove and
     * saveAction yields "remove". It returns "" when none of them is present.
     */
    protected String getAction(HttpServletRequest request) {
        String action = "";
        if (request.getParameter("EditAction") != null) {
            action = "Edit";
        }
        else if (request.getParameter("ReadOnly") != null) {
            action = "ReadOnly";
        }
        else if (request.getParameter("button.markAsMaster") != null) {
            action = "markAsMaster";
        }
        else if (request.getParameter("button.remove") != null) {
            action = "remove";
        }
        else if (request.getParameter("installAction") != null) {
            action = "select";
        }
        else if (request.getParameter("saveAction") != null) {
            action = "save";
        }
        else if (request.getParameter("cancelAction") != null) {
            action = "cancel";
        }
        else if (request.getParameter("searchAction") != null) {
            action = "Search";
        }
        else if (request.getParameter("nextAction") != null) {
            action = "NextPage";
        }
        else if (request.getParameter("previousAction") != null) {
            action = "PreviousPage";
        }
        else if (request.getParameter("ToggleViewAction") != null) {
            action = "ToggleView";
        }
        else if (request.getParameter("SortAction") != null) {
            action = "Sort";
        }
        logger.log(Level.FINER, "GenericAction getAction returning action=" + action);
        return action;
    } // end of getAction
    

}
