/*
 * Handles the summary step of a wizard that copies a settings version to a destination managed
 * set. execute checks that the session is still valid, turns the submitted button label into an
 * action word through getAction, and forwards to the matching page. On Finish it reads the
 * basic-information form stored in the session and runs an admin task command. The command's
 * exception, or a success notice, becomes a message placed on the request under the Struts error
 * key. Messages are collected per thread through getMessages, and execute clears them at the start
 * of every call.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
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
 * The action class used to handle actions from the
 * settings copy to managed set summary page.
 *
 */
public class SettingsCopyToManagedSetSummaryAction extends GenericAction {
  
  protected static final String CLASS_NAME = SettingsCopyToManagedSetSummaryAction.class.getName();
  /**
   * Set once in the static block below and added to the console logger group.
   */
  protected static Logger logger = null;

  static {
     logger = Logger.getLogger(CLASS_NAME);
     LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
  }
  /**
   * Keeps a separate message collection for each request thread, so concurrent requests sharing
   * this action instance do not mix their messages.
   */
  private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();
  
  public ActionForward execute(ActionMapping mapping, ActionForm form,
	HttpServletRequest request, HttpServletResponse response) throws Exception {
    final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
    logger.entering(CLASS_NAME, METHOD_NAME);
    // Cleared first because the thread-local collection survives between requests served by the
    // same thread.
    getMessages().clear();
    // Make sure that the session is still valid.
    if (ConfigFileHelper.isSessionValid(request) == false) {
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
      logger.exiting(CLASS_NAME, METHOD_NAME);
      return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
    }
    // Empty when the button matches none of the labels, which falls through to the error forward
    // at the end.
    String action = getAction(request);
   
    if ("Previous".equals(action)) {
      logger.exiting(CLASS_NAME, METHOD_NAME);
      return mapping.findForward("previous");
    }
    if ("Finish".equals(action)) {
    	// copy the setting data version to destination managed set
    	// Also output messages to errorMessages to be displayed in the Summary page  
        
      // extract values from form/request stored in session
      HttpSession session = request.getSession();
      // retrieve data from forms
      SettingsCopyToManagedSetBasicInformationForm basicInfoForm = (SettingsCopyToManagedSetBasicInformationForm)session.getAttribute("settingsCopyToManagedSetBasicInformationForm");
      // retrieve source settings version
      String namespaceKey = "dpGetMSSettingsVersion";
      // The selected version key is what the command receives, while the readable version number
      // below only fills the success message.
      String settingsVersionId = basicInfoForm.getVersion();      
      // Replaces the key assigned above, so only the copy command is executed.
      namespaceKey = "dpCopyMSSettingsVersion";
      String versionNumber = basicInfoForm.findVersionNumberForVersionKey(basicInfoForm.getVersion());      
      HashMap args = new HashMap();
     
      String destMS = basicInfoForm.getDestinationManagedSet();      
      args.put("managedSetId", destMS);
      args.put("msSettingsVersionId", settingsVersionId);     
      // Runs in the request locale with two arguments: the destination managed set and the
      // settings version id.
      com.ibm.websphere.management.cmdframework.CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(namespaceKey, request.getLocale(), args);    
      // A failed command is reported through the exception on its result rather than a thrown one.
      // Its message fills the generic error text, and the user is sent to the error page.
      if (cmdResult.getException() != null) {
        getMessages().addErrorMessage(request.getLocale(), getResources(request), "DataPower.message.generic", new String[] {cmdResult.getException().getMessage()});
        request.setAttribute("org.apache.struts.action.ERROR", getMessages().getValidationErrors());
        return mapping.findForward("error");
      }
      // The first placeholder is left empty. For example, version number 3 and managed set MS1
      // fill the second and third placeholders.
      String[] infoArgs = new String[] { "", versionNumber, destMS };
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,"Finished copying version: " + versionNumber +" to managed set: " +destMS);
      setInfoMessage(request, "Datapower.settings.copy.success", infoArgs);
      String[] emptyArgs = new String[0];
      // Each setInfoMessage call adds to the same collection and stores all of it on the request
      // again, so both notices reach the page.
      setInfoMessage(request, "DataPower.task.url", emptyArgs);
      logger.exiting(CLASS_NAME, METHOD_NAME);
      return mapping.findForward("finish");
    }
    else if ("Cancel".equals(action)) {
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return mapping.findForward("cancel");
      }
    logger.exiting(CLASS_NAME, METHOD_NAME);
    return mapping.findForward("error");
  }
  
  
  /**
   * Compares the installAction parameter against the localized button labels, so a match depends
   * on the request locale giving the same labels the page was rendered with.
   */
  private String getAction(HttpServletRequest request) {
    String buttonName = request.getParameter("installAction");
    String retVal = "";
    MessageResources messageResources = getResources(request);
    Locale locale = request.getLocale();
    if (buttonName.equals(messageResources.getMessage(locale, "button.previous"))) {
        retVal = "Previous";
      } else if (buttonName.equals(messageResources.getMessage(locale, "button.finish"))) {
        retVal = "Finish";
      } else if (buttonName.equals(messageResources.getMessage(locale, "button.cancel"))) {
          retVal = "Cancel";
        }
    return retVal;
  }
  
  /**
   * Creates the collection lazily the first time a thread asks for it.
   */
  private IBMErrorMessages getMessages() {
    if (_messages.get() == null)
      _messages.set(new IBMErrorMessages()); 
    return _messages.get();
  }
  
  private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
	    IBMErrorMessages messages = getMessages();
	    MessageResources resources = getResources(request);
	    messages.addInfoMessage(request.getLocale(), resources, msg, args);
	    // Logs every collected message at FINER, earlier ones included, before the whole array
	    // replaces the request attribute.
	    IBMErrorMessage[] errorArray = messages.getValidationErrors();
	    for (int i = 0; i < errorArray.length; i++) {
	      logger.logp(Level.FINER, CLASS_NAME, "", "errorArray[" + i + "]=" + errorArray[i].getMessage());
	    }
	    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
  }
}
