/*
 * Handles the summary step of the wizard that copies a domain version into another managed set. It
 * reads the domain detail form and the wizard's basic-information form from the session, then
 * turns the localized button the user pressed into an action. On Finish it runs the
 * dpCopyMSDomainVersion admin task with the chosen destination managed set and version id. The
 * outcome is reported by storing an IBMErrorMessage array in the request under the Struts error
 * key before forwarding to finish or error. Previous and Cancel only forward.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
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

public class DomainCopyToManagedSetSummaryAction extends GenericAction {
	
	protected static final String CLASS_NAME = DomainCopyToManagedSetSummaryAction.class.getName();
	protected static Logger logger = null;
    
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	throws Exception {
		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);
		
		getMessages().clear();
        
        // The session check comes before any session form is read, so an expired session goes to
        // the container's invalid-session forward.
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }		
        
		HttpSession session = request.getSession();
        // Precondition: the domain detail form is already in the session; its name is used in the
        // success message.
        DomainDetailForm domainDetailForm = (DomainDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");
		String domainName = domainDetailForm.getName();

        DomainCopyToManagedSetBasicInformationForm basicInfoForm = (DomainCopyToManagedSetBasicInformationForm) session.getAttribute("domainCopyToManagedSetBasicInformationForm");
		// A missing wizard form is only logged here; Previous and Cancel do not read it, while
		// Finish does.
		if (basicInfoForm == null) {
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "basicInfoForm is NULL!");
		}
		
		String action = getAction(request);
		
		// 1. process user's response from Summary page
		if ("Previous".equals(action)) {
			return mapping.findForward("previous");
		} 
		
		else if ("Finish".equals(action)) {
			// The version key is what the command receives; the version number looked up from it
			// is used only in the message shown to the user.
			String domainVersionId = basicInfoForm.getVersion();
			String versionNumber = basicInfoForm.findVersionNumberForVersionKey(domainVersionId);
	        
        	String cmdName = "dpCopyMSDomainVersion";
		    // The admin task takes the target set as managedSetId and the source version as
		    // msDomainVersionId.
		    HashMap args = new HashMap();
			String destMS = basicInfoForm.getDestinationManagedSet();
		    args.put("managedSetId", destMS);
		    args.put("msDomainVersionId", domainVersionId);

		    CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
		    		cmdName,
		            request.getLocale(), 
		            args);

        	
			// An exception in the command result marks failure; its message fills the generic
			// message text.
			if (cmdResult.getException() != null) {
				setErrorMessage(request, "DataPower.message.generic", new String[] {cmdResult.getException().getMessage()});
				return mapping.findForward("error");
			}else{

				// The order matters: these fill the placeholders of the success message as domain
				// name, version number, destination set and task link.
				String[] infoArgs = new String[] {
		                domainName,
		                versionNumber,
		                destMS,
		                DataPowerUtilities.getTaskLink(request.getLocale(),getResources(request))
		        };
		        setInfoMessage(request, "Datapower.domain.copy.success", infoArgs);
				
				return mapping.findForward("finish");
			}
			
		} 
		
		else if ("Cancel".equals(action)) {
			return mapping.findForward("cancel");
		}
		
		// An empty action, meaning no button label matched, ends at the error forward.
		return mapping.findForward("error");
	}
	
	/**
	 * Compares the submitted installAction value with the request-locale texts of button.previous,
	 * button.finish and button.cancel, and returns "" when none match; the parameter must be
	 * present.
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
     * Each call builds a new, empty container, so no messages carry over from one call to the
     * next.
     */
    private IBMErrorMessages getMessages(){
        return new IBMErrorMessages();
    }
    
    /**
     * Adds one info message to a fresh container, logs each entry at FINER, and stores the array
     * under the Struts error attribute so the page shows it.
     */
    private void setInfoMessage(HttpServletRequest request, String msg, String[] args){
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        
        messages.addInfoMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        for(int i=0;i<errorArray.length;i++){
            logger.logp(Level.FINER, CLASS_NAME, "", "errorArray["+i+"]="+errorArray[i].getMessage());
        }
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }

    /**
     * Same as setInfoMessage but adds an error message; the stored array replaces anything already
     * set under that request attribute.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args){
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        for(int i=0;i<errorArray.length;i++){
            logger.logp(Level.FINER, CLASS_NAME, "", "errorArray["+i+"]="+errorArray[i].getMessage());
        }
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
}
