/*
 * Handles the button submits from the DataPower task list page as a Struts action. getAction turns
 * whichever known button parameter is present into an action name. execute checks the session,
 * then acts on that name. Remove purges each selected task through the "dpPurgeTask" admin
 * command. Sort, ToggleView, Search, NextPage and PreviousPage update the TaskCollectionForm kept
 * in the session, and all of these return the "dataPowerTasksCollection" forward. Any other action
 * goes to "success". Error text reaches the page only through setErrorMessage, which places it in
 * the request under the Struts error key.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.TaskCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class TaskCollectionAction extends GenericCollectionAction 
{
	    /**
	     * Passed as the source class to every entering, exiting and logp call so that log records
	     * name this action.
	     */
	    protected static final String CLASS_NAME = TaskCollectionAction.class.getName();
	    protected static Logger logger = null;
	      
	    static {
	        // The logger is created once per class load and joined to the console's shared logger
	        // group, so that group's level settings apply to it.
	        logger = Logger.getLogger(CLASS_NAME);
            LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	    }

	    // Constructors
	    public TaskCollectionAction() 
	    {
		    super();
		    // Nothing to initialize here.
	    }
    
	    /**
	     * Every branch logs exiting before it returns, so entering and exiting stay paired in the
	     * trace. Each call reads its action from the request afresh, and nothing is kept in fields
	     * between requests.
	     */
	    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	    {
	        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
		    //clear the error messages.
		    getMessages().clear();
		    
		    logger.entering(CLASS_NAME, METHOD_NAME);
		    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "context = " + request.getContextPath());
		    
		    HttpSession session = request.getSession();
		    
		    // An expired or invalid session is sent to the framework's session-invalid forward
		    // before initActionContext runs and before the form is read.
		    if (!ConfigFileHelper.isSessionValid(request)) 
		    {
        		logger.exiting(CLASS_NAME, METHOD_NAME);
			    return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
		    }
		    
		    initActionContext(mapping, form, request, response);
		    
		    // This is the same session key the tiles controller uses to store the collection form,
		    // so Sort, Search and paging act on the list that controller last filled. getAttribute
		    // returns null if nothing is stored under the key.
		    TaskCollectionForm taskCollectionForm = (TaskCollectionForm)session.getAttribute("com.ibm.datapower.dmi.console.form.TaskCollectionForm");
		      
		    if (session == null) 
		    {
		        logger.log(Level.WARNING, "No session?");
		    }
		      
		    // getAction returns "" rather than null when no known button is present, so these
		    // equals calls are made on a non-null string.
		    String action = getAction(request);
		    if (action.equals("Remove")) 
		    {
		        // Remove the selected task(s)
		        String sTaskId;
		        CommandResult cmdResult;
		        Throwable throwable;
		        // Holds one value for each checked row, and each value is a task id. The parameter
		        // is absent when no row is checked.
		        String selectedObjectIds[] = request.getParameterValues("selectedObjectIds");
		        // An empty selection sets an error and returns at once, so no purge command is
		        // issued.
		        if (selectedObjectIds == null || selectedObjectIds.length == 0)
		        {
		            getMessages().clear();
		            setErrorMessage(request, "DataPower.tasks.error.must_select_at_least_one", null);
		            String fwd = "dataPowerTasksCollection";
        	        logger.exiting(CLASS_NAME, METHOD_NAME);
		            return mapping.findForward(fwd);
		        }
		        
		        // Each id is purged on its own, and a failure does not stop the loop.
		        // setErrorMessage replaces the request attribute, so only the last failure is
		        // shown. For example, with ids A, B and C where B and C fail, A is purged and only
		        // C's message reaches the page.
		        for (int i = 0; i< selectedObjectIds.length; i++) 
		        {
		        	sTaskId = selectedObjectIds[i];
		        	HashMap args = new HashMap();
		            args.put("taskId", sTaskId);
		            // The admin task takes its argument as a map keyed "taskId".
		            cmdResult =
			                DataPowerUtilities.executeAdminTaskCommand(
			                        "dpPurgeTask", 
			                        request.getLocale(),
			                        args);
			        // A failed command reports its error through getException on the result rather
			        // than by throwing, so the loop continues after it.
			        if ((throwable = cmdResult.getException()) != null) {
			        	logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
		            		throwable.getMessage(), throwable);
		        		getMessages().clear();
		            	setErrorMessage(request, "DataPower.message.generic", new String[] { throwable
			                    .getMessage()});
			        }
			        else {
			        	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
			        		"Successfully removed task id : " + sTaskId);
			        }
		        }
				String fwd = "dataPowerTasksCollection";
        		logger.exiting(CLASS_NAME, METHOD_NAME);
	            return mapping.findForward(fwd);
		    }
		    else {
	            if (action.equals("Sort")) {
	                sortView(taskCollectionForm, request);
	                String fwd = "dataPowerTasksCollection";
        			logger.exiting(CLASS_NAME, METHOD_NAME);
		            return mapping.findForward(fwd);
	            }
	            else {
	                if (action.equals("ToggleView")) {
	                    toggleView(taskCollectionForm, request);
	                    String fwd = "dataPowerTasksCollection";
        				logger.exiting(CLASS_NAME, METHOD_NAME);
			            return mapping.findForward(fwd);
	                }
	                else {
		                if (action.equals("Search")) {
		                	// The pattern typed on the page is copied into the session form before
		                	// searchView, so the search runs on the new text.
		                	taskCollectionForm.setSearchPattern(request.getParameter("searchPattern"));
		                    searchView(taskCollectionForm);
		                    String fwd = "dataPowerTasksCollection";
        					logger.exiting(CLASS_NAME, METHOD_NAME);
			            	return mapping.findForward(fwd);
		                }
		                else {
		                    if (action.equals("NextPage")) {
		                        scrollView(taskCollectionForm, "Next");
		                        String fwd = "dataPowerTasksCollection";
        						logger.exiting(CLASS_NAME, METHOD_NAME);
			            		return mapping.findForward(fwd);
		                    }
		                    else {
		                        if (action.equals("PreviousPage")) {
		                           	scrollView(taskCollectionForm, "Previous");
		                        	String fwd = "dataPowerTasksCollection";
        							logger.exiting(CLASS_NAME, METHOD_NAME);
			            			return mapping.findForward(fwd);
		                        }
		                        else {
        							// Edit, ReadOnly, Connect, Cancel, Back and the empty action
        							// all end here with the "success" forward and no further work.
        							logger.exiting(CLASS_NAME, METHOD_NAME);
			            			return mapping.findForward("success");
		                        }
		                    }
		                }
		            }
	            }
		    }
	    }
	      
	    /**
	     * The parameters are checked in a fixed order, and the first one present wins. Only their
	     * presence matters, not their values. For example, a request carrying both searchAction
	     * and nextAction yields "Search".
	     */
	    protected String getAction(HttpServletRequest request) 
	    {
	    	final String METHOD_NAME = "getAction(HttpServletRequest)";
	    	// The request dump is built only when FINEST is enabled, so it costs nothing
	    	// otherwise.
	    	if (logger.isLoggable(Level.FINEST))
	    		logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
	        String action = "";	        
	        if (request.getParameter("EditAction") != null) {
	            action = "Edit";
	        }
	        else {
	            if (request.getParameter("ReadOnly") != null) {
	                action = "ReadOnly";
	            }
	            else {
	                if (request.getParameter("button.remove") != null) {
	                    action = "Remove";
	                }
	                else {
	                    if (request.getParameter("DataPower.button.connect") != null) {
	                        action = "Connect";
	                    }
	                    else {
	                        if (request.getParameter("Cancel") != null) {
	                            action = "Cancel";
	                        }
	                        else {
	                            if (request.getParameter("Back") != null) {
	                                action = "Back";
	                            }
	                            else {
	                                if (request.getParameter("searchAction") != null) {
	                                    action = "Search";
	                                }
	                                else {
	                                    if (request.getParameter("nextAction") != null) {
	                                        action = "NextPage";
	                                    }
	                                    else {
	                                        if (request.getParameter("previousAction") != null) {
	                                            action = "PreviousPage";
	                                        }
	                                        else {
                                            	if (request.getParameter("ToggleViewAction") != null) {
                                            		action = "ToggleView";
                                            	}
                                            	else {
                                            		if (request.getParameter("SortAction") != null) {
                                            			action = "Sort";
                                            		}
                                            	}
                                        	}
	                                    }
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        }
	        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Action="+action);
	        return action;
	    }

	    /**
	     * Returns a new, empty IBMErrorMessages on each call.
	     */
	    private IBMErrorMessages getMessages() 
	    {
	        return new IBMErrorMessages();
	    }
		  
	    /**
	     * Looks up the message key in this action's resource bundle for the request locale, fills
	     * in args, and publishes the result as the request's validation errors.
	     */
	    private void setErrorMessage(
	        HttpServletRequest request, 
	        String msg, 
	        String[] args) 
	    {
	        IBMErrorMessages messages = getMessages();
	        
	        messages.clear();
	          
	        MessageResources resources = getResources(request);
	        
	        messages.addErrorMessage(request.getLocale(), resources, msg, args);	
	        
	        IBMErrorMessage[] array = messages.getValidationErrors();
	          
	        // Struts and its error tags read errors from this request attribute key, and a later
	        // call overwrites the array stored here.
	        request.setAttribute("org.apache.struts.action.ERROR", array);
	    }
}
