/*
 * Handles the first page of the copy-settings-to-managed-set wizard. On Next it checks that a
 * destination managed set was chosen and looks up the version number for the selected version key.
 * It then writes a four-item summary into the summary form held in the session, for the next page.
 * When no destination is chosen it forwards to error with a message. Cancel forwards to cancel,
 * and any other button label to error.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetSummaryForm;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class SettingsCopyToManagedSetBasicInformationAction extends GenericAction{
	protected static final String CLASS_NAME = SettingsCopyToManagedSetBasicInformationAction.class.getName();
	  protected static Logger logger = null;

	  static {
	    logger = Logger.getLogger(CLASS_NAME);
	    LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	  }
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	  {	 
		HttpSession session = request.getSession();
	    final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
	    logger.entering(CLASS_NAME, METHOD_NAME);
	    getMessages().clear();
	    // Make sure that the session is still valid.
	    
	    if (ConfigFileHelper.isSessionValid(request) == false) {
	      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
	      logger.exiting(CLASS_NAME, METHOD_NAME);
	      return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
	    } 
	    String action = getAction(request);
	    // The form is read before the action is known; only the Next branch uses it, without a
	    // null check, so it must already be in the session there.
	    SettingsCopyToManagedSetBasicInformationForm basicInformationForm = (SettingsCopyToManagedSetBasicInformationForm)session.getAttribute("settingsCopyToManagedSetBasicInformationForm");
	    if ("Next".equals(action)) 
	    {
	    	SettingsCopyToManagedSetSummaryForm settingsCopyToManagedSetSummaryForm = (SettingsCopyToManagedSetSummaryForm)session.getAttribute("settingsCopyToManagedSetSummaryForm");
	    	String destMS = basicInformationForm.getDestinationManagedSet();
	    	basicInformationForm.getVersion();
	    	
	    	// A null or empty destination stops here with a message that takes no arguments, and
	    	// no summary is written.
	    	if (destMS == null || destMS.length() == 0) 
	    	{
	    		
	    	      getMessages().clear();
	    	      setErrorMessage(request, "DataPower.domain.copy_to_ms.error.must_choose_dest_ms",null);
	    	      return mapping.findForward("error");
	    	}
	    	
	    	// The form holds a version key, and findVersionNumberForVersionKey turns it into the
	    	// number shown to the user.
	    	String versionNum = basicInformationForm.findVersionNumberForVersionKey(basicInformationForm.getVersion());	    
	    	
	       MessageResources resources = getResources(request);		       
	       String destMSKey = "Datapower.copytoms.destination.displayName";
	       String destinationManagedSetMsg = resources.getMessage(request.getLocale(), destMSKey);
	       
	       String versionNumKey = "Datapower.copytoms.version.settings.displayName";
	       String versionNumMsg = resources.getMessage(request.getLocale(),versionNumKey);
	      
	       // The summary alternates label and value: for destination MS1 and version 3 it holds
	       // [destination label, MS1, version label, 3].
	       ArrayList summary = new ArrayList(); 
	       summary.add(destinationManagedSetMsg);
	       summary.add(destMS);
	       summary.add(versionNumMsg);
	       summary.add(versionNum);
	       
	      // The summary form is taken from the session and used without a null check, so an
	      // earlier step must have stored it.
	      settingsCopyToManagedSetSummaryForm.setSummary(summary);
	    	return mapping.findForward("next");
	    } 
	    else if ("Cancel".equals(action)) 
	    {
	    	return mapping.findForward("cancel");
	    }
	    else 
	    {
	    	return mapping.findForward("error");
	    }
	  }
	 /**
	  * Only the Next and Cancel labels are recognized here; any other label, including Previous,
	  * yields an empty string and the error forward.
	  */
	 private String getAction(HttpServletRequest request) {
		    String action;
		    String buttonName = request.getParameter("installAction");
		    action = "";	   
		    MessageResources messageResources = getResources(request);
		    Locale locale = request.getLocale();
		    if (buttonName.equals(messageResources.getMessage(locale, "button.next")))
		    {
		    	action = "Next";
		    }
		    else if (buttonName.equals(messageResources.getMessage(locale, "button.cancel")))
		    {
		    	action = "Cancel";
		    }		    
		    return action;
		  }
	 /**
	  * Returns a new, empty collection on each call, so setErrorMessage stores only the message it
	  * adds.
	  */
	 private IBMErrorMessages getMessages() {
		    return new IBMErrorMessages();
	}
	 /**
	  * Localizes the message with the request locale and stores it as an array under the Struts
	  * error request attribute.
	  */
	 private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
		    IBMErrorMessages messages = getMessages();
		    MessageResources resources = getResources(request);
		    messages.addErrorMessage(request.getLocale(), resources, msg, args);
		    IBMErrorMessage[] errorArray = messages.getValidationErrors();
		    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
		  }

}
