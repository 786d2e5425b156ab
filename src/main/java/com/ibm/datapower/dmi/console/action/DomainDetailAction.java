/*
 * Handles the buttons of a domain detail page. getFormAction works out the action from which
 * request parameter is present, and execute branches on it. Copy starts the copy-to-managed-set
 * wizard: it creates its two session forms, registers them, and fills the basic-information form
 * with candidate managed sets and every version of this domain. Connect looks up the domain's URL
 * and stores it in the session as connectURL. Cancel returns to the device or managed set page
 * depending on which detail form the session holds, and any other action throws RuntimeException.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerManagedSetUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Collection;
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

public class DomainDetailAction extends GenericAction {
	
	protected static final String CLASS_NAME = DomainDetailAction.class.getName();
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
        
        // Check to see if the users session is still valid
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }
        
        // getFormAction throws when no known parameter is present, so such requests fail before
        // any session form is read.
        String action = getFormAction(request);
        
		HttpSession session = request.getSession();
		// These forms depend on how the user reached the page, so any of them may be null.
		ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
		DeviceDetailForm deviceDetailForm = (DeviceDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm");
		DomainDetailForm domainDetailForm = (DomainDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");
        
        // Copy is matched case-insensitively, so a lowercase value passed through the action
        // parameter still starts the wizard.
        if (action.equalsIgnoreCase("Copy")) {
            DomainCopyToManagedSetBasicInformationForm basicInfoForm = new DomainCopyToManagedSetBasicInformationForm();
            DomainCopyToManagedSetSummaryForm summaryForm = new DomainCopyToManagedSetSummaryForm();
            
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "adding attribute: domainCopyToManagedSetSummaryForm");
            // Fresh wizard forms are created on every Copy, so choices from an earlier run of the
            // wizard do not carry over.
            session.setAttribute("domainCopyToManagedSetBasicInformationForm", basicInfoForm);
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "adding attribute: domainCopyToManagedSetBasicInformationForm");
            session.setAttribute("domainCopyToManagedSetSummaryForm", summaryForm);
            
            ManagedSetDomainVersionDetailForm domainVersionDetailForm = (ManagedSetDomainVersionDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm");
            if (domainVersionDetailForm == null){
            	logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm is null!" );
            }
            
            // Registers both attribute names as form bean keys, as is done for the other session
            // forms in this console.
            ConfigFileHelper.addFormBeanKey(session, "domainCopyToManagedSetBasicInformationForm");
            ConfigFileHelper.addFormBeanKey(session, "domainCopyToManagedSetSummaryForm");
            
            ManagedSetCollectionForm msCollectionForm = (ManagedSetCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
            
            // Copy requires the managed set detail form in the session, since its name is read
            // here.
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Excluding managed set: " + msDetailForm.getName());
            // The collection returned for the managed set collection and the current set becomes
            // the list of destination choices on the first wizard page.
            Collection msCollection = DataPowerManagedSetUtilities.excludeManagedSet(msCollectionForm, msDetailForm);
            basicInfoForm.setAllManagedSets(msCollection);
            
            // A version is preselected only when a version detail form is in the session;
            // otherwise the form keeps its default version.
            if (domainVersionDetailForm != null) {
                String versionKey = domainVersionDetailForm.getRefId();
                basicInfoForm.setVersion(versionKey);
            }
            
            // The collection form serves only as a container that the utility fills with every
            // version of the domain given by msDomainId.
            ManagedSetDomainVersionCollectionForm allVersions = new ManagedSetDomainVersionCollectionForm();
            String msDomainId = domainDetailForm.getRefId();
            DataPowerDomainUtilities.getAllDomainVersionsForDomain(request, getResources(request), allVersions, msDomainId);
            basicInfoForm.setAllVersions(allVersions.getContents());
            
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("copy");
        }
        
		if (action.equals("Connect")){
			domainDetailForm.getName();
			
			// Only the log text differs here; the URL lookup below is the same for both paths.
			if (msDetailForm != null) {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting domain through managed set");
			} else {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting domain through device");
			}
			
			//This returns the URL of the domain
			CommandResult cmdResult = DataPowerDomainUtilities.getURLOfDomain(request, 
                                                                              null,
                                                                              domainDetailForm.getRefId());
			
			// When no result comes back, an error message is set but the request still forwards to
			// connect, and connectURL in the session is left unchanged.
			if(cmdResult == null) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Could not get URL");
                getMessages().clear();
                setErrorMessage(request, "DataPower.domain.url.failure", null);
			} else {
				// The result is expected to be Properties holding the URL under the key "result".
				Properties props = (Properties) cmdResult.getResult();
				String connectURL = props.getProperty("result");			
				session.setAttribute("connectURL", connectURL);
			}			
			
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("connect");
		}
		
		else if (action.equals("Cancel")) {
			// The device form is checked first, so when both forms are in the session Cancel
			// returns to the device page.
			if (deviceDetailForm != null) {
				return mapping.findForward("backToDevice");
			} else if (msDetailForm != null) {
				return mapping.findForward("backToManagedSet");
			} else {
				throw new RuntimeException("cannot find forward for Connect action");
			}
		} 
		
		else {
			throw new RuntimeException("cannot find forward for action = " + action);
		}
	}
	
    /**
     * Parameters are checked in a fixed order and the first one present wins; for example, a
     * request with both the Struts cancel parameter and action yields Cancel. Apply and OK are
     * returned, but execute has no branch for them, so they reach its final RuntimeException.
     */
    public String getFormAction(HttpServletRequest request){
    final String METHOD_NAME = "getFormAction(HttpServletRequest)";
    
    String action = "";
    if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
        action = "Cancel";
    } else if (request.getParameter("apply") != null) {
        action = "Apply";
    } else if (request.getParameter("save") != null) {
        action = "OK";
    } else if (request.getParameter("DataPower.button.connect") != null) {
        action = "Connect";
    } else if (request.getParameter("action") != null){
        action = request.getParameter("action");
    } else {
        // The request is dumped at FINER before throwing, so the unrecognized parameters can be
        // inspected in the trace log.
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Action not recognized, request dump follows: " + LogUtils.dumpRequest(request));
        throw new RuntimeException("Action not recognized for managed set detail");
    }
    
    return action;
  }

  private IBMErrorMessages getMessages(){
      return new IBMErrorMessages();
  }
	
  /**
   * Stores one error message under the Struts error attribute without logging it; args may be
   * null, as in the Connect failure case.
   */
  private void setErrorMessage(HttpServletRequest request, String msg, String[] args){
      IBMErrorMessages messages = getMessages();
      MessageResources resources = getResources(request);
      
      messages.addErrorMessage(request.getLocale(), resources, msg, args);
      IBMErrorMessage[] errorArray = messages.getValidationErrors();
      request.setAttribute("org.apache.struts.action.ERROR", errorArray);
  }
}
