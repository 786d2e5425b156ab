/*
 * Handles the summary page of the new-managed-set wizard, choosing a branch from the localized
 * button label in the installAction parameter. On Finish it reads the basic-information form and
 * the device collection form from the session and runs admin task commands in a fixed order. First
 * it creates the managed set, then adds the master appliance with asMaster, waits for the returned
 * task to end, and finally adds every non-master device. Any command exception stops the sequence,
 * stores an error message on the request and forwards to finish; no step undoes commands already
 * run. Previous, Cancel and unmatched buttons go to their own forwards.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * Struts action for the final wizard step; the static initializer adds its logger to the
 * com.ibm.datapower.dmi.console logger group.
 */
public class NewManagedSetSummaryAction extends GenericAction {

  protected static final String CLASS_NAME = NewManagedSetSummaryAction.class.getName();
  protected static Logger logger = null;

  static {
     logger = Logger.getLogger(CLASS_NAME);
     LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
  }
  public NewManagedSetSummaryAction () { super(); }
  public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws Exception {
	    final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
	    logger.entering(CLASS_NAME, METHOD_NAME);
	    //
	    // Make sure that the session is still valid.
	    //
	    if (ConfigFileHelper.isSessionValid(request) == false) {
	      	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
	        logger.exiting(CLASS_NAME, METHOD_NAME);
	        return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
	    }
	    getMessages().clear();    	
        // The clicked button's label is mapped back to Previous, Finish or Cancel; an unmatched
        // label gives an empty string, which falls through to the error forward.
        String action = getAction(request);
	   if ("Previous".equals(action)) {
		    return mapping.findForward("previous");
		  }
		  if ("Finish".equals(action)) {
		    //
		    // Get objects from Session
		    //
		    HttpSession session = request.getSession();
		    // Earlier wizard pages stored both forms in the session, and they are used here
		    // without a null check, so those pages must have run first.
		    NewManagedSetBasicInformationForm basicInformationForm = (NewManagedSetBasicInformationForm)session.getAttribute("newManagedSetBasicInformationForm");
		    //
		    // Extract values from form
		    //
		    String name = basicInformationForm.getName();
		    String masterDeviceId = basicInformationForm.getMasterDeviceId();
		    // One argument map serves every command; it is cleared between steps so keys meant for
		    // one command are not sent with the next.
		    HashMap args = new HashMap();
		    args.put("name", name);
		    // Create Managed Set with given name
		    CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpAddManagedSet", request.getLocale(), args);
		    Throwable cmdException =null;
		    if ((cmdException = cmdResult.getException()) != null) {
		        logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, cmdException.getMessage(), cmdException);
		        getMessages().clear();
		        setErrorMessage(request, "DataPower.message.generic", new String[] { cmdException.getMessage() });
		        return mapping.findForward("finish");
		      } else {
			      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Successfully retrieved information!");
			    }
		      
		    args.clear();
		    args.put("managedSetId", name);
		    args.put("applianceId", masterDeviceId);
		    // asMaster is sent only with this call, and the appliance id is the master device
		    // chosen on the basic-information page.
		    args.put("asMaster", "true");
		   // Set Master Device
		    cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpManageAppliance", request.getLocale(), args);
		    if ((cmdException = cmdResult.getException()) != null) {
		        logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, cmdException.getMessage(), cmdException);
		        getMessages().clear();
		        setErrorMessage(request, "DataPower.message.generic", new String[] { cmdException.getMessage() });	        
		        return mapping.findForward("finish");
		      } else {
		          logger.logp(Level.FINER, CLASS_NAME,METHOD_NAME, "Successfully set master");       	               
		        }
		    // The master's dpManageAppliance call returns a task id, and dpWaitForTaskEnd blocks
		    // this request until that task ends, so the other devices are added only after the
		    // master.
		    String taskId = (String)cmdResult.getResult();
		    args.clear();
		    args.put("taskId",taskId);
		    //Wait for master device to finish
		    cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpWaitForTaskEnd", request.getLocale(), args);
		    if ((cmdException = cmdResult.getException()) != null) {
		        logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, cmdException.getMessage(), cmdException);
		        getMessages().clear();
		        setErrorMessage(request, "DataPower.message.generic", new String[] { cmdException.getMessage() });		   
		        return mapping.findForward("finish");
		        } else {
			          logger.logp(Level.FINER, CLASS_NAME,METHOD_NAME, "Successfully reported end to addToMaster");       	               
			    }
		      
		    // Clearing here drops taskId and asMaster, so the loop's calls carry only managedSetId
		    // and applianceId; both keys are overwritten on each pass.
		    args.clear();
		 // Process each device
		    DeviceCollectionForm deviceCollectionForm = (DeviceCollectionForm)session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
		    List contents = deviceCollectionForm.getContents();
		 // Many devices can be present in new Managed Set page		    
	    	for(Iterator iter = contents.iterator(); iter.hasNext();) {
				DeviceDetailForm detailForm = (DeviceDetailForm)iter.next();
				if (detailForm.isMaster()) {
					continue;
				}
			String deviceId = detailForm.getRefId();			
			detailForm.getName();
			args.put("managedSetId", name);
			args.put("applianceId", deviceId);
			// Add all the slaves to Managed Set
			 cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpManageAppliance", request.getLocale(), args);
			    if ((cmdException = cmdResult.getException()) != null) {
			        logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, cmdException.getMessage(), cmdException);
			        getMessages().clear();
			        setErrorMessage(request, "DataPower.message.generic", new String[] { cmdException.getMessage() });
			        return mapping.findForward("finish");
			        }else {
				          logger.logp(Level.FINER, CLASS_NAME,METHOD_NAME, "Successfully Added slave device id: " + deviceId + " to managed set name: " + name );
				    }
	    }
			getMessages().clear();
		    // The success message takes the managed set name and a task link built for the request
		    // locale.
		    setInfoMessage(request, "DataPower.managedset.new.success", new String[] { name,
			          DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request)) });	   
		    return mapping.findForward("finish");
		  }
		  else if ("Cancel".equals(action)) {
			  return mapping.findForward("cancel");
		  }
	    else {
	    return mapping.findForward("error");
		    }
  }
  /**
   * Compares the installAction parameter with the localized Previous, Finish and Cancel labels
   * from the message resources, so the check depends on the request locale matching the one used
   * to render the page.
   */
  private String getAction(HttpServletRequest request) {
	    String buttonName = request.getParameter("installAction");
	    MessageResources messageResources = getResources(request);
	    Locale locale = request.getLocale();
	    String retVal = "";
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
	   * Returns a new, empty collection on each call, so setErrorMessage and setInfoMessage each
	   * store only the one message they add.
	   */
	  private IBMErrorMessages getMessages() {
		    return new IBMErrorMessages();
		  }

	  
	  
	  /**
	   * Stores the localized message as an array under the Struts error request attribute,
	   * replacing any array already there.
	   */
	  private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
		    IBMErrorMessages messages = getMessages();
		    MessageResources resources = getResources(request);
		    messages.addErrorMessage(request.getLocale(), resources, msg, args);
		    IBMErrorMessage[] errorArray = messages.getValidationErrors();
		    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
		  }
	  
	  /**
	   * Uses the same request attribute as setErrorMessage, so info and error messages share one
	   * slot and the last call wins.
	   */
	  private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
		    IBMErrorMessages messages = getMessages();
		    MessageResources resources = getResources(request);
		    messages.addInfoMessage(request.getLocale(), resources, msg, args);
		    IBMErrorMessage[] errorArray = messages.getValidationErrors();
		    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
		  }
}
