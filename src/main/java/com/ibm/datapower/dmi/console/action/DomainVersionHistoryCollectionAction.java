/*
 * Handles the buttons and links on a managed-set domain's version history page as a Struts action.
 * getAction turns whichever request parameter is present into an action name, and execute branches
 * on it. Revert and Delete pass the selected version ids to the admin tasks dpSetMSDomain and
 * dpRemoveMSDomainVersion. Edit loads one version through dpGetMSDomainVersion into a detail form
 * kept in the session. Sort, toggle, search and paging work on the collection form already held in
 * the session, and outcomes reach the page through setErrorMessage and setInfoMessage.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.datapower.dmi.console.utils.AdminTaskFormIntrospector;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Properties;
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

public class DomainVersionHistoryCollectionAction extends GenericCollectionAction
{

	/**
	 * Logger name and the class name passed to every logp call, so log entries from this action
	 * can be filtered together.
	 */
	protected static final String CLASS_NAME = DomainVersionHistoryCollectionAction.class.getName();
	protected static Logger logger = null;
	static{
		logger = Logger.getLogger(CLASS_NAME);
		// Adds the logger to the console's shared logger group, so the group's logging level also
		// applies to this action.
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");    
	} 
	
	/* (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		//Make sure the user's session is still valid
		if (!ConfigFileHelper.isSessionValid(request))
		{
			// An expired session goes straight to the session-invalid page, before any form or
			// parameter is read.
			return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}
		
		getMessages().clear();
		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		
		getMessages().clear();
		
		// Called before the session forms are read, so the base class has the mapping, form,
		// request and response before any collection helper below runs.
		initActionContext(mapping, form, request, response);
		
		HttpSession session = request.getSession();
		// Forms are looked up by their fully qualified class names as session keys; a missing form
		// is only logged and the request still goes on.
		ManagedSetDomainVersionCollectionForm domainVersionCollectionForm = (ManagedSetDomainVersionCollectionForm)session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm");
		if (domainVersionCollectionForm == null)
			logger.log(Level.WARNING, "domainVersionCollectionForm is null");
		
		ManagedSetDetailForm managedSetDetailForm = (ManagedSetDetailForm)session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
		if (managedSetDetailForm == null)
			logger.log(Level.WARNING, "managedsetdetailForm is null");

		DomainDetailForm domainDetailForm = (DomainDetailForm)session.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");
		if (domainDetailForm == null)
			logger.log(Level.WARNING, "domaindetailForm is null");
		
		// When no known parameter is present, getAction returns an empty string, no branch below
		// matches, and the request ends at the final error forward.
		String action = getAction(request);
		if (action.equals("Revert"))
		{
		    /* do revert */
		  	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Revert action");
		   	if (logger.isLoggable(Level.FINEST))
			{
	   			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
			}
	   
	   		String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
	   		// Revert needs exactly one selected version: none and more than one each give their
	   		// own error message and the error forward.
	   		if (selectedObjectIds == null || selectedObjectIds.length == 0)
	   		{
	   			//no domains were selected...
	  			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No domains were selected");
				setErrorMessage(request, "DataPower.domain.error.must_select_at_least_one", null);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("error");
	   		}
	   		else if (selectedObjectIds.length > 1)
	   		{
	   			///>1 domains selected...
	  			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Too many domains selected");
				setErrorMessage(request, "DataPower.domain.error.too_many_selected", null);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("error");
	   		}
	   		else
	   		{
	   			HashMap args = new HashMap();
	   			String versionId = selectedObjectIds[0];
	   			// The keys are the admin task's parameter names: the chosen version id plus the
	   			// ref id of the domain shown in the domain detail form.
	   			args.put("desiredDomainVersionId", versionId);
	   			args.put("msDomainId", domainDetailForm.getRefId());
	   			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "setting desired version to version=" + versionId);
	   			CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpSetMSDomain", request.getLocale(), args);
				Throwable throwable;
				// Command failure is reported as an exception held in the result rather than
				// thrown, so it has to be checked here.
				if ((throwable = cmdResult.getException()) !=null)
				{
					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);  
					setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
				}
				else 
				{
					setInfoMessage(request, "DataPower.domain.version.history.revert.success", new String[] {DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request))});
		   			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Revert action success!");
				}
	   		}
	   		// The revert branch uses this forward whether or not the command failed; only the
	   		// message on the request differs.
	   		return mapping.findForward("revertSuccess");
		}
		else if (action.equals("Delete"))
		{
	    	/* do delete */
	  	 	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Revert action");

	   		if (logger.isLoggable(Level.FINEST))
			{
	   			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
			}
	   		String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
	   		if (selectedObjectIds == null || selectedObjectIds.length == 0)
	   		{
	   			//no settings were selected...
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No settings were selected");
				getMessages().clear();
				setErrorMessage(request, "DataPower.domain.error.must_select_at_least_one", null);
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("error");
	   		}
	   		else
	   		{
	   			HashMap args = new HashMap();
	   			boolean hasError = false;
	   			// Each selected id is removed with its own command call, and one args map is
	   			// reused with the key overwritten each time. A failure does not stop the loop, so
	   			// with ids A, B and C where B fails, A and C are still removed and B's error is
	   			// shown.
	   			for (int i=0;i< selectedObjectIds.length; i++)
	   			{
	   				String thisRefId = selectedObjectIds[i];
	   				args.put("msDomainVersionId", thisRefId);
	   				CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpRemoveMSDomainVersion", request.getLocale(), args);
					Throwable throwable;
					if ((throwable = cmdResult.getException()) !=null)
					{
						logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
						getMessages().clear();
						setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
						hasError = true;
					}
					else 
					{
						logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Deleted domain version refId = " + thisRefId);
					}

	   			}
			    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Delete action success!");
				logger.exiting(CLASS_NAME, METHOD_NAME);
				// The success message is set only when no removal failed, so it never replaces an
				// error set inside the loop.
				if (!hasError) 
				{
					getMessages().clear();
					setInfoMessage(request, "DataPower.domain.version.history.delete.success", new String[]{});
				}
			    return mapping.findForward("deleteSuccess");
	   		}
		}
		else if (action.equals("Edit"))
		{
	   		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "getting ref id...");
			// Edit reads the version id from the refId parameter, not from the selected
			// checkboxes.
			String msDomainVersionId = request.getParameter("refId");
			HashMap args = new HashMap();
			args.put("msDomainVersionId", msDomainVersionId);
			
	   		CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetMSDomainVersion", request.getLocale(), args);
			Throwable throwable;
			if ((throwable = cmdResult.getException()) != null)
			{
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
				setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return mapping.findForward("error");
			}
	   		// On success the command result is a Properties of the version's attributes, which
	   		// createDomainVersion turns into the detail form.
	   		Properties props = (Properties)cmdResult.getResult();
	   		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "props for msDomainversionId " + msDomainVersionId + " = " + props);
			/* ManagedSetDomainVersionDetailForm */
			ManagedSetDomainVersionDetailForm msDomainVersionDetailForm = AdminTaskFormIntrospector.createDomainVersion(request, getResources(request), props);
			// The form is stored before the setters below run; they change that same object, so
			// the stored form has their values.
			session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm", msDomainVersionDetailForm);
			// Parent, context and resource all take the fixed value "datapower", and the
			// perspective opens on the configuration tab.
			msDomainVersionDetailForm.setParentUri("datapower");
			msDomainVersionDetailForm.setParentRefId("datapower");
			msDomainVersionDetailForm.setContextId("datapower");
			msDomainVersionDetailForm.setContextType("datapower");
			msDomainVersionDetailForm.setResourceUri("datapower");
			msDomainVersionDetailForm.setPerspective("tab.configuration");
			msDomainVersionDetailForm.setAction("Edit");
			// The display name comes from the version number, so version 3 shows as "Version 3".
			msDomainVersionDetailForm.setName("Version " + msDomainVersionDetailForm.getVersionNumber());
			// Registers the session key of the detail form with the console's form bean tracking.
			ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("detail");
		}
		else if (action.equals("Sort"))
		{
			sortView(domainVersionCollectionForm, request);
			return mapping.findForward("dataPowerDomainVersionCollection");
		}
		else if (action.equals("ToggleView"))
		{
			toggleView(domainVersionCollectionForm,request);
			return mapping.findForward("dataPowerDomainVersionCollection");
		}
		else if (action.equals("Search"))
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
			}
			// The pattern from the request is copied into the form before searchView, which works
			// only from the form.
			domainVersionCollectionForm.setSearchPattern(request.getParameter("searchPattern"));
			searchView(domainVersionCollectionForm);
			return mapping.findForward("dataPowerDomainVersionCollection");
		}	
		else if (action.equals("NextPage"))
		{
			// The same scrollView call serves both directions, with "Next" or "Previous" as the
			// direction.
			scrollView(domainVersionCollectionForm, "Next");
			return mapping.findForward("dataPowerDomainVersionCollection");
		}
		else if (action.equals("PreviousPage"))
		{
			scrollView(domainVersionCollectionForm, "Previous");
			return mapping.findForward("dataPowerDomainVersionCollection");
		}
		return mapping.findForward("error");
	}
	/**
	 * Maps request parameters to an action name. Checks run in this order, so the first match
	 * wins: if both button.domain.revert and button.delete are sent, the result is Revert. Most
	 * checks test only whether the parameter is present, but EditAction must equal "true".
	 */
	protected String getAction(HttpServletRequest request)
	{
		final String METHOD_NAME = "getAction(HttpServletRequest)";
		String action = "";
		
		if (request.getParameter("button.domain.revert") != null)
		{
			action="Revert";
		}
		else if (request.getParameter("button.delete")!=null)
		{
			action="Delete";
		}
		else if ("true".equals(request.getParameter("EditAction")))
		{
			action="Edit";
		}
		else if (request.getParameter("searchAction") != null)
		{
			action= "Search";
		}
		else if (request.getParameter("nextAction") != null)	
		{
			action = "NextPage";
		}
		else if (request.getParameter("previousAction") != null)
		{
			action = "PreviousPage";
		}
		else if (request.getParameter("ToggleViewAction") != null)
		{
			action = "ToggleView";
		}
		else if (request.getParameter("SortAction") != null)
		{
			action = "Sort";
		}
		else
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "could not find appropriate action, dumping request: " + LogUtils.dumpRequest(request));
			}
		}
		// An empty string, never null, is returned when nothing matched, so equals calls on the
		// result in execute are always valid.
		return action;
	}
	
	/**
	 * Returns a new, empty message container on each call, so each message helper starts with no
	 * earlier messages.
	 */
	private IBMErrorMessages getMessages() {
    	return new IBMErrorMessages();
    }
	
	/**
	 * Builds one localized error message and stores it as an array under the Struts error key on
	 * the request. Any array stored there earlier is replaced, so only the most recent message is
	 * shown.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
    	IBMErrorMessages messages = getMessages();
    	  	
    
    	MessageResources resources = getResources(request);
    
    	messages.addErrorMessage(request.getLocale(), resources, msg, args);
    	
    	IBMErrorMessage[] errorArray = messages.getValidationErrors();
    	
    	// Struts pages read messages from this request attribute.
    	request.setAttribute(Globals.ERROR_KEY, errorArray);
    	
    }
	
	/**
	 * Same as setErrorMessage but adds an info message. It is stored under the same error key, so
	 * that attribute holds either kind.
	 */
	private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
    	IBMErrorMessages messages = getMessages();
    	  	
    
    	MessageResources resources = getResources(request);
    
    	messages.addInfoMessage(request.getLocale(), resources, msg, args);
    	
    	IBMErrorMessage[] errorArray = messages.getValidationErrors();
    	
    	request.setAttribute(Globals.ERROR_KEY, errorArray);
    	
    }
}
