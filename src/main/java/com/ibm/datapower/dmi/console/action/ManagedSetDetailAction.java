/*
 * Handles submissions from the managed-set detail page and chooses a Struts forward. After
 * checking the session and cancel, it makes sure a detail form is in the session. A "forwardType"
 * of "settings" or "wizard" puts fresh forms in the session and forwards at once. Otherwise, the
 * pressed button, found by getFormAction, picks edit membership, a forced sync through the
 * "dpSynchManagedSet" command, a connect that stores the master device's domain URL in the
 * session, or back. Error and info messages are both stored as an array under the Struts error
 * request attribute, and any case not handled earlier ends at the "success" forward.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm;
import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerSettingsUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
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

public class ManagedSetDetailAction extends GenericAction {
  
  
  protected static final String CLASS_NAME = ManagedSetDetailAction.class.getName();

  protected static Logger logger = null;

  static {
    logger = Logger.getLogger(CLASS_NAME);
    LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
  }

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {

    final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
    logger.entering(CLASS_NAME, METHOD_NAME);
    
    getMessages().clear();

    //Check that the session is still valid before anything else.
    if( !ConfigFileHelper.isSessionValid(request)) {
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
        logger.exiting(CLASS_NAME, METHOD_NAME);

        return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
    }

    if (logger.isLoggable(Level.FINEST)) {
      logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
    }
    
    // A cancelled request goes to "back" before any session form is created.
    if (isCancelled(request)) {
      return mapping.findForward("back");
    }

    //Set with the context details
    initActionContext(mapping, form, request, response);

    logger.log(Level.FINER, "Determining action");
    HttpSession session = request.getSession();
    ManagedSetDetailForm managedSetDetailForm = 
      (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

    // With no detail form in the session, a placeholder form is created. It uses the name "set1",
    // the "tab.configuration" perspective and page 1, and is registered so later requests find it.
    if (managedSetDetailForm == null) {
      logger.log(Level.FINER, "detailForm is null...creating an instance");
      managedSetDetailForm = new ManagedSetDetailForm();
      managedSetDetailForm.setParentUri("");
      managedSetDetailForm.setPerspective("");
      managedSetDetailForm.setRefId("");
      managedSetDetailForm.setContextId("");
      managedSetDetailForm.setAction("");
      managedSetDetailForm.setResourceUri("");
      managedSetDetailForm.setPerspective("tab.configuration");
      managedSetDetailForm.setName("set1");
      managedSetDetailForm.setPage(1);
      session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm", managedSetDetailForm);
      ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
    }
    
    //forward directly if a forward type was requested
    String type = request.getParameter("forwardType");
    
    // Only "settings" and "wizard" are handled here, and any other forwardType value falls through
    // to button handling.
    if (type != null) {
      if ("settings".equals(type)) {
        // A new empty settings form replaces any earlier one each time, so the settings page
        // always starts blank.
        ManagedSetSettingsDetailForm msSettingsForm = new ManagedSetSettingsDetailForm();
        msSettingsForm.setRefId("");
        msSettingsForm.setContextId("");
        msSettingsForm.setContextType("");
        msSettingsForm.setParentRefId("");
        msSettingsForm.setParentUri("");
        msSettingsForm.setAction("");
        msSettingsForm.setContextType("");
        msSettingsForm.setResourceUri("");

        session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetSettingsDetailForm", msSettingsForm);
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding form bean: com.ibm.datapower.dmi.console.form.ManagedSetSettingsDetailForm");

        ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetSettingsDetailForm");
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Forwarding to type: " + type);
        return mapping.findForward(type);
      } else if ("wizard".equals(type)) {
        //create a SettingsCopyToManagedSetBasicInformationForm to display the
        //settings version for this managed set
        
        //get the name of the managed set
        String msId = managedSetDetailForm.getRefId();
          
        ManagedSetSettingsVersionCollectionForm managedSetSettingsVersionCollectionForm = 
          new ManagedSetSettingsVersionCollectionForm();
        
        //get all versions
        DataPowerSettingsUtilities.getAllSettingsVersionsForManagedSet(request, managedSetSettingsVersionCollectionForm,
            msId, getResources(request));
        
        Collection allVersions = managedSetSettingsVersionCollectionForm.getContents();

        SettingsCopyToManagedSetBasicInformationForm basicInfoForm = new SettingsCopyToManagedSetBasicInformationForm();
        basicInfoForm.setAllVersions(allVersions);
        // The wizard offers every managed set except this one, taken from the collection form that
        // ManagedSetController keeps in the session.
        basicInfoForm.setManagedSets(com.ibm.datapower.dmi.console.utils.DataPowerManagedSetUtilities.excludeManagedSet((com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm)
            session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm"), managedSetDetailForm));
        
        SettingsCopyToManagedSetSummaryForm summaryForm = new SettingsCopyToManagedSetSummaryForm();
        
        // get the settings version detail form, which has the details of the selected settings
        // version
        ManagedSetSettingsVersionDetailForm settingsVersionDetailForm =  
          (ManagedSetSettingsVersionDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm");
        
        //hopefully, the form is there as expected...
        if (settingsVersionDetailForm == null) {
          logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
                      "Could not find form bean com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm");
        } else {
          //get the version that this managed set is at
          basicInfoForm.setVersion(settingsVersionDetailForm.getRefId());
        }

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding form bean: settingsCopyToManagedSetBasicInformationForm");

        session.setAttribute("settingsCopyToManagedSetBasicInformationForm", basicInfoForm);
                
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding form bean: settingsCopyToManagedSetSummaryForm");
        // The summary form starts empty, and both wizard forms are registered under their session
        // keys.
        session.setAttribute("settingsCopyToManagedSetSummaryForm", summaryForm);
        ConfigFileHelper.addFormBeanKey(session, "settingsCopyToManagedSetBasicInformationForm");
        ConfigFileHelper.addFormBeanKey(session, "settingsCopyToManagedSetSummaryForm");

        logger.log(Level.FINER, "Forwarding to type: " + type);

        return mapping.findForward(type);
      }
    }
        
    // getFormAction throws a RuntimeException when no known button parameter is present, and that
    // exception leaves execute.
    String action = getFormAction(request);

    if (action.equals("Edit Membership")) { // edit membership
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Clicked edit membership...");
      return mapping.findForward("editMembership");
    } else if (action.equals("Force Sync")) { //force sync
      String msId = managedSetDetailForm.getRefId();
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Clicked forced sync...");
      HashMap args = new HashMap();
      args.put("managedSetId", msId);

      CommandResult cmdResult = DataPowerUtilities
          .executeAdminTaskCommand("dpSynchManagedSet", request.getLocale(), args);

      // A failed sync puts the exception's message into the generic error message and forwards to
      // "error".
      if (cmdResult.getException() != null) {
        setErrorMessage(request, "DataPower.message.generic", new String[] {cmdResult.getException().getMessage() });
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Finished forced failed");
        return mapping.findForward("error");
      }

      // Only a String result counts as a finished sync. Any other result with no exception falls
      // through to the "success" forward at the end.
      if (cmdResult.getResult() instanceof String) {
        String taskLink = DataPowerUtilities.getTaskLink(request.getLocale(),
            getResources(request));

        setInfoMessage(request, "DataPower.managedset.sync.complete", new String[] { msId, taskLink });
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Finished forced sync!");
        return mapping.findForward("detail");
      }

    } else if (action.equals("Back")) {
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Clicked back button...");
      return mapping.findForward("back");
    }

    if (action.equals("Connect")) {
      //Look up the URL of the master device's domain.

      String masterDeviceId = managedSetDetailForm.getMasterDeviceId();

      // A null result means the URL lookup could not run at all, which is reported with its own
      // failure message.
      CommandResult cmdResult = DataPowerDomainUtilities.getURLOfDomain(
          request, masterDeviceId, null);

      if (cmdResult == null) {
        logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Could not get URL");

        getMessages().clear();
        setErrorMessage(request, "DataPower.domain.url.failure", null);
        return mapping.findForward("error");
      }

      if (cmdResult.getException() != null) {
        setErrorMessage(request, "DataPower.message.generic",
            new String[] { cmdResult.getException().getMessage() });
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "launch failed");
        return mapping.findForward("error");
      }

      // The URL comes from the "result" property and is stored as "connectURL" for the detail
      // page. A result that is not Properties falls through to "success".
      if (cmdResult.getResult() instanceof Properties) {
        Properties props = (Properties) cmdResult.getResult();

        String url = props.getProperty("result");

        session.setAttribute("connectURL", url);
        return mapping.findForward("detail");
      }
    }


    logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "forwarding to success at end");
    return mapping.findForward("success");
  }

  /**
   * This Tiles entry does nothing for this action, because all handling happens in execute.
   */
  public void perform(ComponentContext context, HttpServletRequest request,
      HttpServletResponse response, ServletContext servletContext) throws ServletException,
      IOException {
  }

  /**
   * Buttons are checked in a fixed order: edit membership, force sync, connect and then cancel.
   * The first button parameter present wins, and a request with none of them is logged as a
   * warning and rejected with a RuntimeException.
   */
  public String getFormAction(HttpServletRequest request) {
    String action = "Edit";

    //Determine which button was pressed
    if (request.getParameter("DataPower.managedset.button.editmembership") != null) {
      action = "Edit Membership";
    } else if (request.getParameter("DataPower.managedset.button.forcesync") != null) {
      action = "Force Sync";
    } else if (request.getParameter("DataPower.button.connect") != null) {
      action = "Connect";
    } else if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
      action = "Back";
    } else {
      logger.log(Level.WARNING, "Bad request -- " + LogUtils.dumpRequest(request));
      throw new RuntimeException("Action not recognized for managed set detail");
    }

    return action;

  }
  
  private IBMErrorMessages getMessages() {
    return new IBMErrorMessages();
  }
  
  /**
   * Each call builds its own message holder, so the array stored under the Struts error attribute
   * replaces any array stored earlier in the same request.
   */
  private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
    IBMErrorMessages messages = getMessages();
    MessageResources resources = getResources(request);

    messages.addErrorMessage(request.getLocale(), resources, msg, args);

    IBMErrorMessage[] errorArray = messages.getValidationErrors();

    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
  }
  
  /**
   * Info messages are read back through getValidationErrors and stored under the same Struts error
   * attribute as error messages, so the page shows both from one place.
   */
  private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
    IBMErrorMessages messages = getMessages();
    MessageResources resources = getResources(request);

    messages.addInfoMessage(request.getLocale(), resources, msg, args);

    IBMErrorMessage[] errorArray = messages.getValidationErrors();

    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
  }
}
