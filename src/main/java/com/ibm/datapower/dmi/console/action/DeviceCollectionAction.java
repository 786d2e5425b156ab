/*
 * Handles the buttons pressed on the device list page of an admin console as a Struts action.
 * execute first checks that the session is valid. It then makes sure the list form and the device
 * detail form exist in the session and maps the pressed button to an action name through
 * getAction. Edit and ReadOnly load one device into session forms, and Add resets the detail form
 * for a new device. Connect fetches a URL for one selected device, and Remove runs a remove admin
 * command for each selected id. Sort, ToggleView, Search and paging hand the session list form to
 * inherited view helpers. Error and info messages collect in a per-thread list and are published
 * on the request under the Struts error key.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Collection;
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

/**
 * This action is responsible for everything that happens in the dataPower collection page
 */
public class DeviceCollectionAction extends GenericCollectionAction{

	/**
	 * Per-thread message list, because one Struts action instance serves concurrent requests.
	 * execute clears it first, since a thread may be reused across requests and would otherwise
	 * carry old messages forward.
	 */
	private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();

	protected static final String CLASS_NAME = DeviceCollectionAction.class.getName();
    protected static Logger logger = null;
    static{
    		// Created once when the class loads and registered in the logger group for the console
    		// package.
    		logger = Logger.getLogger(CLASS_NAME);
    		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * The struts method override. Handles the actions submitted from the
     * device collection page and forwards to the matching view.
     *
     * @param mapping      ActionMapping
     * @param form         ActionForm
     * @param request      HttpServletRequest
     * @param response     HttpServletResponse
     *
     * @return ActionForward
     * @exception Exception
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
        throws Exception {

        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        
        logger.entering(CLASS_NAME,METHOD_NAME);
        // Drops any messages left on this thread by an earlier request before new ones are added.
        getMessages().clear();
        
        
        // Check if Session is valid
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
        	 logger.exiting(CLASS_NAME,METHOD_NAME);
        	 return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());        
        }
        // The inherited action context is set up only for a valid session; an invalid one returns
        // above without it.
        initActionContext(mapping, form, request, response);

        HttpSession session = request.getSession();
        
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "session.getAttribute(com.ibm.datapower.dmi.console.form.DeviceCollectionForm)= " +session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm") );
        // The list form lives in the session under its class-name key, so sort, search and paging
        // state survives between requests; it is created on the first visit only.
        DeviceCollectionForm dataPowerCollectionForm = (DeviceCollectionForm)
        	session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm"); 
        
        // Create the collection form if it is not in the session yet
        if (dataPowerCollectionForm == null) {
            dataPowerCollectionForm = new DeviceCollectionForm();
            session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", dataPowerCollectionForm);
            ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
        }
        
        // The detail form is created up front so that setAction and the Add branch always have an
        // instance to work on.
        DeviceDetailForm dataPowerDetailForm = (DeviceDetailForm)
            session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm");
        if (dataPowerDetailForm == null) {
            dataPowerDetailForm = new DeviceDetailForm();
            session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm", dataPowerDetailForm);
            ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceDetailForm");
        }
        
        
        // getAction returns an empty string when no known button was pressed, which falls through
        // to the final else branch.
        final String action = getAction(request);
        setAction(dataPowerDetailForm, action);

        if (action.equals("Edit") || action.equals("ReadOnly")) {

            try {
                // The refId parameter carries the device serial number, and the session detail
                // form is replaced by the one looked up with it.
                String deviceSerialNum = request.getParameter("refId");
                
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting device by serial number: " + deviceSerialNum);
                dataPowerDetailForm = DataPowerDeviceUtilities.getDeviceBySerialNumber(
                    					request, getResources(request), deviceSerialNum);
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Got device by serial number");

                session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm", dataPowerDetailForm);
                ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceDetailForm");
                
                // A fresh, empty managed set form is put in the session only when the device names
                // a managed set, that is, a non-null and non-empty name.
                String msName = dataPowerDetailForm.getManagedSetName();
                if (msName != null && msName.length()>0){
                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "setting ManagedSetDetailForm elements");
                    ManagedSetDetailForm msDetailForm = new ManagedSetDetailForm();
                    session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm", msDetailForm);
                    ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
                }
                
                dataPowerDetailForm.setPassword("abcdef");			 // placeholder, the real password is not shown
                dataPowerDetailForm.setPasswordVerify("abcdef");	 // placeholder, the real password is not shown
                
                // Edit and ReadOnly both leave the form with action Edit.
                dataPowerDetailForm.setAction("Edit");
        
                dataPowerDetailForm.setContextId("datapower");
                dataPowerDetailForm.setResourceUri("datapower");

                
                // A separate copy of the loaded ref id, name, port, host and user id is stored
                // under its own cache key, apart from the editable detail form.
                final DeviceDetailForm detailFormCache = new DeviceDetailForm();
                
                detailFormCache.setRefId(dataPowerDetailForm.getRefId());
                detailFormCache.setName(dataPowerDetailForm.getName());
                detailFormCache.setPort(dataPowerDetailForm.getPort());
                detailFormCache.setHostname(dataPowerDetailForm.getHostname());
                detailFormCache.setUserid(dataPowerDetailForm.getUserid());
                // don't put the password in cache, use the placeholder instead
                detailFormCache.setPassword("abcdef");
                session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailFormCache", detailFormCache);
                ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.DeviceDetailFormCache");
                
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Finished filling properties of device detail form");
            } catch (Exception e) {
                e.printStackTrace();
            }
    		return mapping.findForward("success");
        
        } else if (action.equals("Add")) {
            
            // Add reuses the session detail form and blanks every field. The later setPort call
            // replaces the blank port with the default "5550".
            dataPowerDetailForm.setName("");
            dataPowerDetailForm.setPort("");
            dataPowerDetailForm.setRefId("");
            dataPowerDetailForm.setHostname("");
            dataPowerDetailForm.setUserid("");
            dataPowerDetailForm.setPassword("");
            dataPowerDetailForm.setPasswordVerify("");
            dataPowerDetailForm.setPort("5550");
            dataPowerDetailForm.setContextId("datapower");
            dataPowerDetailForm.setResourceUri("datapower");

            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Going to create a new device");
            // The same instance is also stored under the new-device key, so the detail key and the
            // new-device key refer to one object.
            session.setAttribute("com.ibm.datapower.dmi.console.form.NewDeviceDetailForm", dataPowerDetailForm);
            ConfigFileHelper.addFormBeanKey(session,"com.ibm.datapower.dmi.console.form.NewDeviceDetailForm");
            return mapping.findForward("addSuccess");
        } 
        else if (action.equals("Connect")) {
            // These are the ids of the rows selected in the list; a null or empty array takes the
            // error branch below.
            String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
            if (selectedObjectIds!=null && selectedObjectIds.length!=0) {
					
        		
                // We only allow 1 device to be selected at a time for connect action
                if ( selectedObjectIds.length > 1 ) {
                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Too many devices were selected for connect" );
                    // Redirect to collection view
                    getMessages().clear();
                    setErrorMessage(request, "DataPower.devices.connect.select_only_one", null);
                    return mapping.findForward("selectOne");
                }
                
                // At this point exactly one id was submitted.
                String deviceId = selectedObjectIds[0];
                CommandResult cmdResult  = DataPowerDomainUtilities.getURLOfDomain(request, deviceId, null);            	
                Throwable throwable;
            	
            	// There are three outcomes. A null result adds a generic failure message, and a
            	// result carrying an exception adds that exception's message. Otherwise the URL is
            	// read from the result and stored in the session.
            	if (cmdResult == null)
                {
            		logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Could not get URL" );
            		// failed
            		getMessages().clear();
                    setErrorMessage(request, "DataPower.domain.url.failure", null);
                }
                else if ((throwable = cmdResult.getException()) != null) { 
                	logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable );
                	getMessages().clear();
                    setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage()});

                } else {
                	
                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Successfully retrieved information!" );
                	// The cast requires the command result to be a Properties, and the URL is read
                	// from its "result" key. If that key is absent, url is null, and setting a
                	// null session attribute removes it.
                	Properties props = (Properties) cmdResult.getResult();
                	String url = props.getProperty("result");
                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "url= " + url );
                	session.setAttribute("connectURL", url);
                	
                }
                
                // Every outcome of Connect forwards to the same view as Remove.
                return mapping.findForward("removeSuccess");
                
                
            } else {
            	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No devices were selected" );
                // Redirect to collection view
                getMessages().clear();
                setErrorMessage(request, "DataPower.device.error.must_select_at_least_one", null);
                return mapping.findForward("selectOne");
            }
        } else if (action.equals("Remove")) {
        	
        	logger.log(Level.FINER, "Running through remove action");
        	
            String[] selectedObjectIds = request.getParameterValues("selectedObjectIds");
            if (selectedObjectIds!=null && selectedObjectIds.length!=0) {
					
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Cycling through devices");
                
                // hasError is never reset, so once one removal fails, no success message is added
                // for any later id.
                boolean hasError = false;
                // For each selected id, the list form's current contents are scanned for the
                // device with an equal refId. An id with no match in the list runs no command at
                // all.
                for (int i=0; i<selectedObjectIds.length; i++) {
                    List detailForms = dataPowerCollectionForm.getContents();
                    Iterator iter = detailForms.iterator();
                    
                    while (iter.hasNext()) {
                        DeviceDetailForm detailForm = (DeviceDetailForm) iter.next();
                        String thisRefId = detailForm.getRefId();
                        
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Comparing " + selectedObjectIds[i] + " to " + thisRefId );
                        // Calling equals on the submitted id means a device with a null refId
                        // simply never matches.
                        if (selectedObjectIds[i].equals(thisRefId)) {
                        	
                            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting device context by id=" + thisRefId);
                            
                            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Removing device id=" + thisRefId);

                            try {
                                // The admin command takes its parameters as a map, and the
                                // device's refId is passed as applianceId.
                                HashMap map = new HashMap();
                                map.put("applianceId", thisRefId);
                                final CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpRemoveAppliance", request.getLocale(), map);
                                
                                // set the message
                                final Collection msgs = cmdResult.getMessages();
                                // The command's messages go on the request as cmdMessages. Each
                                // later removal with messages overwrites the attribute, so only
                                // the last non-empty set remains.
                                if (msgs != null && msgs.size() > 0) {
                                    request.setAttribute("cmdMessages", msgs);
                                }
                                
                                // checking the exceptions
                                Throwable throwable;
                                // A failed removal is recorded as an error message but does not
                                // stop the loop over the remaining ids.
                                if ( (throwable = cmdResult.getException()) != null) {
                                	logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
                                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "adding error message");
                                    setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage()});
                                    hasError = true;
                                } else {
                                	
                                	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Remove successful=" + thisRefId);
                                }
                            } catch (Throwable e) {
                                throw e;
                            }  
                            // Stops at the first matching device, so only one list entry is
                            // removed per selected id.
                            break;
                        }
                    }
                    
                    // Checked once per selected id. For example, three ids that all succeed call
                    // setInfoMessage three times, and the published array holds whatever the
                    // message list keeps from those calls.
                    if (!hasError) {
                        setInfoMessage(request, "DataPower.device.delete.success", new String[]{});
                    }	
                }

                return mapping.findForward("removeSuccess");
            } else {
            	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "No devices were selected" );
                // Redirect to collection view
                getMessages().clear();
                setErrorMessage(request, "DataPower.device.error.must_select_at_least_one", null);
                return mapping.findForward("selectOne");
            }
        } else if (action.equals("Sort")) {
            
            // Sort, ToggleView, Search and both paging actions work on the session list form and
            // redisplay the same collection view.
            sortView(dataPowerCollectionForm, request);
            return mapping.findForward("dataPowerDeviceCollection");
            
        } else if (action.equals("ToggleView")) {
            
            toggleView(dataPowerCollectionForm, request);
            return mapping.findForward("dataPowerDeviceCollection");
        } else if (action.equals("Search")) {
            
        	// The request dump is built only when FINEST is enabled, so its cost is paid only
        	// then.
        	if (logger.isLoggable(Level.FINEST))
        		logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));

        	// searchView receives only the form, so the pattern has to be stored on it first. A
        	// missing parameter stores null.
        	dataPowerCollectionForm.setSearchPattern(request.getParameter("searchPattern"));

        	searchView(dataPowerCollectionForm);
            
            return mapping.findForward("dataPowerDeviceCollection");
            
        } else if (action.equals("NextPage")) {
            
            // Paging direction is passed as the literal "Next" or "Previous".
            scrollView(dataPowerCollectionForm, "Next");
            return mapping.findForward("dataPowerDeviceCollection");
            
        } else if (action.equals("PreviousPage")) {
            
            scrollView(dataPowerCollectionForm, "Previous");
            return mapping.findForward("dataPowerDeviceCollection");
            
        } else {
    		// Cancel, Back and the empty action for an unrecognized request all end up here.
    		return mapping.findForward("success");
        }
    }
    
    /**
     * Checks button parameters in a fixed order, and the first one present wins; only presence
     * matters, not the value. For example, a request carrying both button.add and button.remove is
     * treated as Add. When nothing matches it returns the empty string, and at FINEST it also logs
     * a dump of the request.
     */
    protected String getAction(HttpServletRequest request) {
        
        String action = "";
        // determine the action from the submitted button
		if (request.getParameter("button.add") != null) {
            action = "Add";
		} else if (request.getParameter("EditAction") != null) {
            action = "Edit";
		} else if (request.getParameter("ReadOnly") != null) {
            action = "ReadOnly";
        } else if (request.getParameter("DataPower.button.connect") != null) {
            action = "Connect";
        } else if (request.getParameter("button.remove") != null) {
            action = "Remove";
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
		} else
			 if (logger.isLoggable(Level.FINEST))
				 logger.log(Level.FINEST, "Not finding a suitable action, request dump follows:" + LogUtils.dumpRequest(request));
        
        return action;
    }
    
    
   /**
    * Creates this thread's message list lazily on first use, so callers never see null.
    */
   private IBMErrorMessages getMessages() {
    	if (_messages.get() == null)
            _messages.set(new IBMErrorMessages());
    	logger.logp(Level.FINER, CLASS_NAME, "getMessages", "getting messages" );

         return _messages.get();
    }

    
    /**
     * Adds a localized error to the thread's list and then republishes the whole list under the
     * Struts error attribute. That attribute therefore always holds every message added so far in
     * this request.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args){
    	
    	final String METHOD_NAME = "setErrorMessage";
    	logger.entering(CLASS_NAME,METHOD_NAME);
    	IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        // The full array is written each time, replacing the attribute set by any earlier call in
        // this request.
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
    
    /**
     * Works like setErrorMessage but adds an info message, which is published in the same array
     * under the same error attribute as the errors.
     */
    private void setInfoMessage(HttpServletRequest request, String msg, String[] args){
    	
    	IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addInfoMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    } 
    

}
