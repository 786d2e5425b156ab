package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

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
 * This class responds to page requests for the managed set detail page
 */

public class DataPowerDetailAction extends GenericAction {
	/**
	 * Class Name
	 */
	protected static final String CLASS_NAME = DataPowerDetailAction.class.getName();
	/**
	 * Logger
	 */
	protected static Logger logger = null;

	static
	{
		logger = Logger.getLogger(CLASS_NAME);
		//make sure we hook any loggers up to the group logger that we're interested in
		LoggerHelper.addLoggerToGroup( logger, "com.ibm.datapower.dmi.console" );
	}



	/**
	 * Process the specified HTTP request, and return the HTTP response page that will be sent back
	 * to the client.
	 *
	 * @param mapping       The ActionMapping describing this action mapping
	 * @param form          The ActionForm present in this request
	 * @param request       The HttpServletRequest being processed
	 * @param response      The HttpServletResponse being generated
	 *
	 * @return The forward to follow after this Action.
	 *
	 * @throws Exception If an error occurs trying to render
	 */
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Exception {
		// An invalid session is redirected before any form is created or stored.
		if (!ConfigFileHelper.isSessionValid(request))
		{
			return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}

		initActionContext(mapping, form, request, response);
		String action = getFormAction(request);


		HttpSession session = request.getSession();
		ManagedSetDetailForm detailForm = (ManagedSetDetailForm)
			session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");   //$NON-NLS-1$

		// Created once per session and stored under the class-name key that ChangeFirmwareAction
		// reads back.
		if (detailForm == null)
		{
			detailForm = new ManagedSetDetailForm();
			session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm", detailForm); //$NON-NLS-1$
			ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm"); //$NON-NLS-1$
		}
		
		// Cancel returns to "success" whatever action the parameters name.
		if (isCancelled(request))
		{
			return mapping.findForward("success");
		}

		// Only "Apply" leads to "detail"; Edit, New and every other action, such as Delete or
		// Connect, lead to "success".
		if (action.equals("Edit") ||          //$NON-NLS-1$
			action.equals("Apply") ||         //$NON-NLS-1$
			action.equals("New"))             //$NON-NLS-1$
		{
			if (action.equals("Edit") ||          //$NON-NLS-1$
				action.equals("New"))             //$NON-NLS-1$
			{
				return mapping.findForward("success"); //$NON-NLS-1$
			}else
			{
				return mapping.findForward("detail"); //$NON-NLS-1$
			}
		}
		else
			return mapping.findForward("success");
	}

    /**
     *Examine the request and deduct what event the user meant through the processing
     *
     *@return String indicating the type of event that needs handling
     */
    public String getFormAction(HttpServletRequest request){
       // The first parameter found wins, in the order below. With none of them present the action
       // is "Edit". A plain "action" parameter is taken as given and checked only by the callers.
       String action = "Edit";
       
       if (request.getParameter("button.delete") != null  ){ //$NON-NLS-1$
          action="Delete";           //$NON-NLS-1$
       }
       else if (request.getParameter("apply") != null ){ //$NON-NLS-1$
          action="Apply";            //$NON-NLS-1$
       }
       else if (request.getParameter("button.new") != null) { //$NON-NLS-1$
          action="New";              //$NON-NLS-1$
       }
       else if (request.getParameter("DataPower.button.connect") != null ) { //$NON-NLS-1$
          action="Connect";          //$NON-NLS-1$
       }
       else if (request.getParameter("button.cancel") != null ){ //$NON-NLS-1$
          action="Cancel";           //$NON-NLS-1$
       }else if (request.getParameter("action") != null){ //$NON-NLS-1$
          action = request.getParameter("action");     //$NON-NLS-1$
       }
       return action;
    }
    
	/**
	 * A new list on every call, so each setErrorMessage publishes only its own message and nothing
	 * builds up across calls.
	 */
	private IBMErrorMessages getMessages()
	{
		return new IBMErrorMessages();
	}
	   /**
	    * Set an <error> message. Errors get displayed in red on the WAS screen.
	    *
	    * @param request
	    * @param msg
	    * @param args
	    */
	   private void setErrorMessage( HttpServletRequest request,
                                      String msg,
                                      String[] args ){

	       IBMErrorMessages messages = getMessages();
	       MessageResources resources = getResources(request);
		   messages.addErrorMessage( request.getLocale(), resources, msg, args );
		   IBMErrorMessage[] errorArray = messages.getValidationErrors();
		   request.setAttribute(Globals.ERROR_KEY, errorArray);
	   }

}
