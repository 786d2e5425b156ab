/*
 * Handles the buttons on the managed-set list page of a Struts console. getAction turns the
 * pressed button's request parameter into an action name, and execute dispatches on it: edit or
 * view a set, start the new-set wizard, delete or connect to the selected sets, or sort, search,
 * toggle or page the list. State passes through HTTP session attributes. The collection form must
 * already be in the session, while the detail form and the wizard forms are created and registered
 * when missing or when a wizard starts. Messages raised during a request build up in a per-thread
 * list and are copied into the request under the Struts error attribute for the page to show.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetDevicesForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.form.UnmanagedDeviceCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerManagedSetUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

public class ManagedSetCollectionAction extends GenericCollectionAction {
	
	/**
	 * Struts shares one action instance across concurrent requests, so messages are held per
	 * thread. They are cleared at the start of execute because pooled threads are reused and would
	 * otherwise carry messages from an earlier request.
	 */
	private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();
	
	protected static final String CLASS_NAME = ManagedSetCollectionAction.class.getName();

	protected static Logger logger = null;
    
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
	/**
	 * 
	 * Dispatches the managed set collection actions.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";

		logger.entering(CLASS_NAME, METHOD_NAME);
		logger.entering(CLASS_NAME, METHOD_NAME);

		// Clears messages first so that only this request's errors and notices reach the page.
		getMessages().clear();
		// An expired session is detected before any session attribute is read, and the request
		// goes to the console's session-invalid forward.
		if (!ConfigFileHelper.isSessionValid(request)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Session is no longer valid");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping
					.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		}

        HttpSession session = request.getSession();

		/*
		 * 
		 * Initialize the action context.
		 */
		initActionContext(mapping, form, request, response);

		if (session == null) {
			logger.log(Level.WARNING, "No session?");
		}

		// Collection Form
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "session.getAttribute(com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm)= "+session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm"));
		// Every branch below reads or updates this session-held list form, so without it the
		// request goes to the "error" forward.
		ManagedSetCollectionForm managedSetCollectionForm = 
			(ManagedSetCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
		if (managedSetCollectionForm == null) {
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Could not find collection form!");
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("error");
		}
		
		// Detail Form
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "session.getAttribute(com.ibm.datapower.dmi.console.form.ManagedSetDetailForm)= "+session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm"));
		ManagedSetDetailForm managedSetDetailForm = 
			(ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
		// The detail form is created lazily and registered with addFormBeanKey so the console
		// tracks it as a session form bean.
		if (managedSetDetailForm == null) {
			logger.log(Level.FINER, "inserting managed set detail form bean into session...");
			managedSetDetailForm = new ManagedSetDetailForm();
			session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm", managedSetDetailForm);
			ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
		}

		// The action is the empty string when no known button parameter is present, which falls
		// through to the final "success" forward.
		String action = getAction(request);
        setAction(managedSetDetailForm,action);

        // Edit and ReadOnly share one path, and both leave the loaded form with action "Edit".
        if(action.equals("Edit")||action.equals("ReadOnly")) {
       	 try {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing Edit/ReadOnly action");
       		String msId = request.getParameter("refId");

       		// Loads the set named by the refId parameter and replaces the session's detail form
       		// with the result.
       		managedSetDetailForm = DataPowerManagedSetUtilities.getManagedSetById(request, getResources(request), msId);

       		managedSetDetailForm.setAction("Edit");
       		session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm",managedSetDetailForm);

			logger.exiting(CLASS_NAME, METHOD_NAME);
       		return mapping.findForward("success");
       	 } catch (Throwable e) {
       		 throw e;
       	 }
        } else if (action.equals("New")) { 
	    	// Resets the wizard's step bookkeeping. ArrayList.remove(Object) drops only the first
	    	// Boolean true sub-step entry and the first firmware step key.
	    	ArrayList subStepArray = (ArrayList)session.getAttribute("NEWMANAGEDSET_STEPARRAYSUBSTEP_ARRAY");
	  	    if (subStepArray != null) {
			  logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, subStepArray.toString());
	  	      subStepArray.remove(new Boolean(true));
	  	   }
			ArrayList stepArray = (ArrayList) session.getAttribute("NEWMANAGEDSET_STEPARRAY");
			if (stepArray != null) {
				stepArray.remove("DataPower.managedset.new.firmware.step1");
			}
			
 			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Doing New action");
            // Fresh forms for the three wizard pages replace any left in the session by an earlier
            // run.
            NewManagedSetBasicInformationForm newManagedSetBasicInformationForm = new NewManagedSetBasicInformationForm();
            session.setAttribute("newManagedSetBasicInformationForm", newManagedSetBasicInformationForm);
            ConfigFileHelper.addFormBeanKey(session, "newManagedSetBasicInformationForm");
            
            NewManagedSetDevicesForm newManagedSetDevicesForm = new NewManagedSetDevicesForm();
            session.setAttribute("newManagedSetDevicesForm", newManagedSetDevicesForm);
            ConfigFileHelper.addFormBeanKey(session, "newManagedSetDevicesForm");
            
            NewManagedSetSummaryForm newManagedSetSummaryForm = new NewManagedSetSummaryForm();
            session.setAttribute("newManagedSetSummaryForm", newManagedSetSummaryForm);
            ConfigFileHelper.addFormBeanKey(session, "newManagedSetSummaryForm");
            
            // Populate unmanaged device list
            UnmanagedDeviceCollectionForm unmanagedDevices = new UnmanagedDeviceCollectionForm();

	   	    // Collects every unmanaged device for the wizard's device page. An empty array leaves
	   	    // an empty list in the collection form.
	   	    DeviceDetailForm[] deviceDetailForms = DataPowerDeviceUtilities.getAllUnmanagedDevices(request);

   		    ArrayList deviceList = new ArrayList();
		    for (int i = 0; i < deviceDetailForms.length; i++) {
		    	DeviceDetailForm deviceDetailForm = deviceDetailForms[i];

		    	logger.log(Level.FINER, "Adding device serial num: " + deviceDetailForm.getSerialNumber());
		    	deviceList.add(deviceDetailForm);
		    } 
           
   		    // Insert the list into the form and place into session
		    unmanagedDevices.setContents(deviceList);
		    session.setAttribute("com.ibm.datapower.dmi.console.form.UnmanagedDeviceCollectionForm", unmanagedDevices);
		    ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.UnmanagedDeviceCollectionForm");

			// Clear the detail form, in case there was something there previously
			managedSetDetailForm.setName("");
			managedSetDetailForm.setRefId("");

			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("new");
        } else if (action.equals("Delete")) {  
        	// The selected ids come from the list's checkboxes. With none selected, an error is
        	// shown and the list is redisplayed.
        	String selectedObjectIds[] = request.getParameterValues("selectedObjectIds");

			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				getMessages().clear();
				setErrorMessage(request, "DataPower.managedset.error.must_select_at_least_one", null);
			            return mapping.findForward("dataPowerManagedSetCollection");
			}
        	// Each selected id is matched against refIds in the list's contents, and the first
        	// match is removed. When no match exists, no command runs and hasError stays false, so
        	// a success notice is still added. For ids {a, b}: if a succeeds and b fails, the
        	// clear at the failure drops a's notice and only b's error is shown. If a fails and b
        	// succeeds, a's error and b's notice are both shown.
        	for(int index = 0 ; index < selectedObjectIds.length ; index++){
        		List detailForms = managedSetCollectionForm.getContents();
        		Iterator iter = detailForms.iterator();
        		boolean hasError = false;
        		while(iter.hasNext()){
        			ManagedSetDetailForm detailForm = (ManagedSetDetailForm)iter.next();
        			String thisRefId = detailForm.getRefId();
        			if(selectedObjectIds[index].equals(thisRefId)){
        				HashMap args = new HashMap();
        				args.put("managedSetId", thisRefId);
        				// The removal runs as the dpRemoveManagedSet admin task. A failure comes
        				// back inside the CommandResult rather than being thrown.
        				CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpRemoveManagedSet", request.getLocale(), args);
						Throwable throwable;
        				if((throwable = cmdResult.getException()) != null){
        					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
        					getMessages().clear();
        					setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
        					hasError = true;
					} else {
						logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Successfully removed managed set: "+thisRefId);
					}
        				// Stops scanning after the matching set, whether or not its removal
        				// failed.
        				break;
        			}
        		}
        		if(!hasError) setInfoMessage(request, "DataPower.managedset.delete.success", new String[0]);
        	}
            return mapping.findForward("dataPowerManagedSetCollection");
        } else if (action.equals("Connect")) {  
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Connect action");
        	// Connect needs exactly one selected set. An empty selection and a multiple selection
        	// each get their own message.
        	String selectedObjectIds[] = request.getParameterValues("selectedObjectIds");

			if (selectedObjectIds == null || selectedObjectIds.length == 0) {
				getMessages().clear();
				setErrorMessage(request, "DataPower.managedset.error.must_select_at_least_one", null);
			            return mapping.findForward("dataPowerManagedSetCollection");
			}
			if (selectedObjectIds.length > 1) {
				getMessages().clear();
				setErrorMessage(request, "DataPower.managedset.connect.must_select_one", null);
			            return mapping.findForward("dataPowerManagedSetCollection");
			}

			String thisRefId = selectedObjectIds[0];
			managedSetDetailForm = DataPowerManagedSetUtilities.getManagedSetById(request, getResources(request), thisRefId);

			// Look up the URL of the master device
			CommandResult cmdResult = DataPowerDomainUtilities.getURLOfDomain(request, managedSetDetailForm.getMasterDeviceId(), null);

			if(cmdResult == null){
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Could not get URL");
				getMessages().clear();
				setErrorMessage(request, "DataPower.domain.url.failure", null);
			}else{
				Throwable throwable;
				if((throwable = cmdResult.getException())!= null){
					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
					getMessages().clear();
					setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
				}else{
					// On success the result is a Properties whose "result" key holds the URL. It
					// is stored in the session as connectURL before the list is redisplayed.
					Properties props = (Properties)cmdResult.getResult();
					String url = props.getProperty("result");
					session.setAttribute("connectURL", url);
				}
			}

      		logger.exiting(CLASS_NAME, METHOD_NAME);
          	return mapping.findForward("dataPowerManagedSetCollection");

        } else if (action.equals("Sort")) {  
    	    // Sort, ToggleView, Search and paging all work on the session's collection form and
    	    // then redisplay the list.
    	    sortView(managedSetCollectionForm, request);
			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("dataPowerManagedSetCollection");
        } else if (action.equals("ToggleView")) {  
        	toggleView(managedSetCollectionForm, request);
			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("dataPowerManagedSetCollection");
        } else if (action.equals("Search")) {  
    		// The search pattern is stored on the form before searchView runs.
    		managedSetCollectionForm.setSearchPattern(request.getParameter("searchPattern"));
        	searchView(managedSetCollectionForm);
			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("dataPowerManagedSetCollection");
        } else if (action.equals("NextPage")) {  
        	scrollView(managedSetCollectionForm, "Next");
			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("dataPowerManagedSetCollection");
        } else if (action.equals("PreviousPage")) {  
        	scrollView(managedSetCollectionForm, "Previous");
			logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("dataPowerManagedSetCollection");
        } else {
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return mapping.findForward("success");
        }
	}
    
	/**
	 * 
	 * Maps the pressed button of the request to an action name.
	 */
	protected String getAction(HttpServletRequest request) {
		// Parameters are tested in a fixed order and the first one present wins. A request
		// carrying both EditAction and button.delete yields "Edit".
		final String METHOD_NAME = "getAction(HttpServletRequest)";
		// The full request dump is built only when FINEST logging is on.
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
		 			LogUtils.dumpRequest(request));
		}

		String action = "";
		if (request.getParameter("EditAction") != null) {
			action = "Edit";
		} else if (request.getParameter("ReadOnly") != null) {
			action = "ReadOnly";
		} else if (request.getParameter("button.new") != null) {
			action = "New";
		} else if (request.getParameter("button.delete") != null) {
			action = "Delete";
		} else if (request.getParameter("DataPower.button.connect") != null) {
			action = "Connect";
		} else if (request.getParameter("Cancel") != null) {
			action = "Cancel";
		} else if (request.getParameter("Back") != null) {
			action = "Back";
		} else if (request.getParameter("searchAction") != null) {
			action = "Search";
		} else if (request.getParameter("nextAction") != null) {
			action = "NextPage";
		} else if (request.getParameter("previousAction") != null) {
			action = "PreviousPage";
		} else if (request.getParameter("ToggleViewAction") != null) {
			action = "ToggleView";
		} else if (request.getParameter("SortAction") != null) {
			action = "Sort";
		}
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Action="+action);
		return action;
	}
	
	/**
	 * Creates this thread's message list on first use. Later calls on the same thread return the
	 * same instance.
	 */
	private IBMErrorMessages getMessages(){
		if(_messages.get() == null){
			 _messages.set(new IBMErrorMessages());
		}
		return _messages.get();
	}
	
	/**
	 * Adds the error to the accumulated list, then republishes the whole list under the Struts
	 * error attribute, replacing whatever array was set there before.
	 */
	private void setErrorMessage(HttpServletRequest request, String msg, String[] args){
		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addErrorMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);
	}

	/**
	 * Info notices go into the same list and the same request attribute, so the page shows them
	 * alongside any errors from this request.
	 */
	private void setInfoMessage(HttpServletRequest request, String msg, String[] args){
		IBMErrorMessages messages = getMessages();
		MessageResources resources = getResources(request);
		messages.addInfoMessage(request.getLocale(), resources, msg, args);
		IBMErrorMessage[] errorArray = messages.getValidationErrors();
		request.setAttribute("org.apache.struts.action.ERROR", errorArray);
	}
}
