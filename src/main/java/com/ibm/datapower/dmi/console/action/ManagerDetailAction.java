/*
 * Handles requests from the manager detail page. It reads an action from the request, then does
 * one of four things: it seeds session forms for the import or export wizard, runs an admin task
 * command to stop or query the manager, or checks and applies edited settings. The edited form and
 * a cached copy of it are both read from the session. Apply compares the two field by field and
 * sends only changed, non-empty values in a single set command. Messages collect in a per-thread
 * collection that is cleared at the start of each request, and each added message republishes the
 * whole array under the Struts error key.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ExportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.form.ExportRepositorySummaryForm;
import com.ibm.datapower.dmi.console.form.ImportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.form.ImportRepositorySummaryForm;
import com.ibm.datapower.dmi.console.form.ManagerDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Collection;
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

public class ManagerDetailAction  extends GenericAction
{

    /**
     * Inclusive bounds for the parsed max-versions value in apply; they also fill the range in the
     * validation error message, as "1" and "99999".
     */
    int MIN_MAXVERSIONSTOSTORE = 1;
    int MAX_MAXVERSIONSTOSTORE = 99999;

    // logger

    protected static final String CLASS_NAME = ManagerDetailAction.class.getName();
    
    /**
     * Static, so all instances share it; it is set once by the static block below when the class
     * loads.
     */
    protected static Logger logger;

    // A logger used by trace and messages.
    static {

        if (logger == null) {
            logger = Logger.getLogger(CLASS_NAME);
            LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
        }        
    }    

    /**
     * Per-thread so that concurrent requests served by one action instance don't mix their
     * messages; because threads are reused, execute clears the collection at the start of every
     * request.
     */
    private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();

    /**
     * Each branch returns its own forward; only startup and unrecognized requests reach the final
     * detail forward at the end.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest , HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // Clear the error messages
        getMessages().clear();
        
        // validate the session - if it's invalid log the user out
        if (!ConfigFileHelper.isSessionValid(request)) {
            // The session check runs before initActionContext, so an expired session goes straight
            // to the session-invalid mapping without touching any form or running any command.
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return (mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName()));
        }
        
        // get the context
        initActionContext(mapping, form, request, response);

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "form=" + form);
        
        // The action is derived from the 'type' request parameter - this action
        // really represents what is to be done to the indicated collection

        String action = getFormAction(request);
        
        // get the detail form
        HttpSession session = request.getSession();

        // The form bound to the page, holding the user's edits.
        ManagerDetailForm detailForm = (ManagerDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagerDetailForm");
    
        // A second form that apply uses as the baseline; a field counts as changed only if its
        // trimmed value differs from this copy.
        ManagerDetailForm detailFormCache = (ManagerDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagerDetailFormCache");

        if (detailFormCache == null) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "detailFormCache=null");
        }
        // A missing form is created, stored and registered as a form bean key, so the console
        // tracks it with its other session forms.
        if (detailForm == null) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "detailForm=null...creating new one");
            detailForm = new ManagerDetailForm();
            session.setAttribute("com.ibm.datapower.dmi.console.form.ManagerDetailForm", detailForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagerDetailForm");
        }
        // Identity check: if both attributes point to one object, edits also change the baseline,
        // and apply would then find nothing to send.
        if (detailFormCache == detailForm) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "//!jg! detailForm and detailFormCache are the SAME");
        }
        
        // Import builds fresh wizard forms on every request, replacing any earlier wizard state,
        // and sets the install source to "local".
        if (action.equals("import")) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "import action");
            ImportRepositoryBasicInformationForm basicInformationForm = new ImportRepositoryBasicInformationForm();
            basicInformationForm.setImportInstallButton("local");
            session.setAttribute("importRepositoryBasicInformationForm", basicInformationForm);
            ImportRepositorySummaryForm summaryForm = new ImportRepositorySummaryForm();

            session.setAttribute("importRepositorySummaryForm", summaryForm);

            // Tells the page to post its form as multipart/form-data.
            session.setAttribute("enctype_override","multipart/form-data");

            ConfigFileHelper.addFormBeanKey(session, "importRepositoryBasicInformationForm");
            ConfigFileHelper.addFormBeanKey(session, "importRepositorySummaryForm");
            return mapping.findForward("importwizard");
        } 
        
        else
        	if (action.equals("export")) {
            // Export mirrors import, but without an install source default or an encoding
            // override.
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "export action");
            ExportRepositoryBasicInformationForm basicInformationForm = new ExportRepositoryBasicInformationForm();
            session.setAttribute("exportRepositoryBasicInformationForm", basicInformationForm);
            ExportRepositorySummaryForm summaryForm = new ExportRepositorySummaryForm();
            session.setAttribute("exportRepositorySummaryForm", summaryForm);
            ConfigFileHelper.addFormBeanKey(session, "exportRepositoryBasicInformationForm");
            ConfigFileHelper.addFormBeanKey(session, "exportRepositorySummaryForm");
            return mapping.findForward("exportwizard");
        } 

        else
            if (action.equals("shutdown")) {
   	        String cmdName = "dpStopManager";
            // Runs the stop command with the request locale and no extra arguments.
            CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(cmdName, request.getLocale());
            Throwable throwable;
		// A command exception ends the branch at once, with a generic message that carries the
		// exception text.
		if((throwable = cmdResult.getException()) != null){
		    	setErrorMessage(request, "DataPower.message.generic", new String[]{throwable.getMessage()});
		    	return mapping.findForward("error");
		    }

		    Collection msgs = cmdResult.getMessages();
            	// Any messages the command returned are shown; the default success message is
            	// added only when there are none.
            	if(msgs != null && msgs.size() > 0 ){
		        DataPowerUtilities.setCommandInfoMessages(request, getResources(request), msgs, getMessages());
              } else {
                    setInfoMessage(request, "DataPower.manager.shutdown.success", new String[]{});
	    	}
            return mapping.findForward("error");

        }
        
        else
            if (action.equals("startup")) {
            // Startup runs the get command and stores any messages in the "cmdMessages" request
            // attribute. There is no exception check here, and control falls through to the final
            // detail forward.
            String cmdName = "dpGetManager";
            CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(cmdName, request.getLocale());
            Collection msgs = cmdResult.getMessages();
            if(msgs != null && msgs.size() > 0 ){
                        request.setAttribute("cmdMessages",msgs);
                    }

        }

        // Apply collects only changed settings into cmdArgs, so an unchanged field never reaches
        // the set command.
        if (action.equals("apply")) {
            // collect changes to maxVersionsToStore and versionsDirectory properties
            HashMap cmdArgs = new HashMap();

            // handle maxnumVersionsToStore
            String new_maxVersionsToStoreString = detailForm.getMaxVersionsToStore().trim();
            String old_maxVersionsToStoreString = detailFormCache.getMaxVersionsToStore().trim();
            
            // Only a non-empty value that differs from the baseline is checked, and blank input
            // leaves the setting alone. For example, with baseline "10", input " 10 " trims to
            // "10" and is skipped. Input "0" parses but is below 1, giving the range error. Input
            // "abc" fails to parse, giving the same error.
            if ( (new_maxVersionsToStoreString.length() > 0) && (!new_maxVersionsToStoreString.equals(old_maxVersionsToStoreString)) ) {
                boolean new_maxVersionsToStoreIsValid = false;
                try {
                    // Integer parsing also rejects values outside the int range, such as
                    // "10000000000", through NumberFormatException, and these land in the same
                    // range error.
                    Integer new_maxVersionsToStore = new Integer(new_maxVersionsToStoreString);
                    int inew_maxVersionsToStore = new_maxVersionsToStore;
                    if ( (inew_maxVersionsToStore >= MIN_MAXVERSIONSTOSTORE) && (inew_maxVersionsToStore <= MAX_MAXVERSIONSTOSTORE) ) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "changing maxVersionsStore to " + new_maxVersionsToStore + " from " +  old_maxVersionsToStoreString);
                        }
                        new_maxVersionsToStoreIsValid = true;
                        // Stores the Integer object, not the trimmed string, as the command
                        // argument.
                        cmdArgs.put("maxVersionsToStore", new_maxVersionsToStore);
                    }
                } catch (NumberFormatException n) {
                    new_maxVersionsToStoreIsValid = false;
                }
                if (!new_maxVersionsToStoreIsValid) {
                    String[] msgArgs = {Integer.toString(MIN_MAXVERSIONSTOSTORE),Integer.toString(MAX_MAXVERSIONSTOSTORE)};
                    setErrorMessage(request, "DataPower.managerConfig.maxVersions.validationError.numVersionsOutsideRange", msgArgs);
                    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "forwarding to error");
                    // Returning here means versionsDirectory is never looked at, so no command
                    // runs when the max-versions value is invalid.
                    return mapping.findForward("error");
                }
            }
            
            // handle versionsDirectory
            String new_versionsDirectory = detailForm.getVersionsDirectory().trim();
            String old_versionsDirectory = detailFormCache.getVersionsDirectory().trim();
            
            // The directory is only trimmed and compared with the baseline; no other check is made
            // here.
            if ( (new_versionsDirectory.length() > 0) && (!new_versionsDirectory.equals(old_versionsDirectory)) ) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "changing versionsDirectory to " + new_versionsDirectory + " from " +  old_versionsDirectory);
                }
                cmdArgs.put("versionsDirectory", new_versionsDirectory);
            }
            
            // When nothing changed, no command runs and apply still forwards to detail, with no
            // message.
            if ( !cmdArgs.isEmpty() ) {
                String cmdName = "dpSetManager";
                CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(cmdName, request.getLocale(), cmdArgs);
                // Clearing here drops any messages gathered earlier in this request before the
                // command's own messages are added.
                getMessages().clear();

                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Saved manager information");

                Collection cmdMsgs = cmdResult.getMessages();

                if(cmdMsgs != null && cmdMsgs.size() > 0 ){
                    DataPowerUtilities.setCommandInfoMessages(request, getResources(request), cmdMsgs, getMessages());
                }

                // The exception is checked after the command messages are added, so both the
                // command messages and the generic error appear.
                if (cmdResult.getException() != null) {
                    setErrorMessage(request, "DataPower.message.generic", new String[]{cmdResult.getException().getMessage()});
                    return mapping.findForward("error");
                }

                setInfoMessage(request, "DataPower.managerConfig.apply.success", new String[]{});
                // A String result adds one more info message; the result value itself is not
                // passed as an argument.
                if(cmdResult.getResult() instanceof String){
                    setInfoMessage(request, "DataPower.task.url", new String[]{});
                }
            }
            
            return mapping.findForward("detail");

        }

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "forwarding to detail at end");
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return mapping.findForward("detail");
    }

    /**
     * The "type" parameter is checked in a fixed order: import, export, shutdown, startup. Only
     * when it matches none does the presence of an "apply" parameter count, whatever its value.
     * Otherwise the string "I_Couldn'tDecide" is returned, which matches no branch in execute, so
     * the request ends at the detail forward.
     */
    public String getFormAction(HttpServletRequest request) {

        String METHOD_NAME = "getFormAction(HttpServletRequest)";
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering getFormAction");

        String action = "I_Couldn'tDecide";

        String type = request.getParameter("type");

        if ("import".equals(type)) {
            action = "import";
        } else
            if ("export".equals(type)) {
                action = "export";
            } else
                if ("shutdown".equals(type)) {
                    action = "shutdown";
                } else
                    if ("startup".equals(type)) {
                        action = "startup";
                    } else
                        if (request.getParameter("apply") != null) {
                            action = "apply";
                        }

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "getFormAction returning: '" + action + "'");

        return action;
    }

    /**
     * Creates the thread's collection on first use, so callers never get null.
     */
    private IBMErrorMessages getMessages() 
    {
    	if (_messages.get() == null)
    		_messages.set(new IBMErrorMessages());
    	return _messages.get();
    }
    
    /**
     * Adds an info entry, then writes the whole array from getValidationErrors to the Struts error
     * attribute. Each call replaces the attribute with the full set so far, so the page shows info
     * and error entries together.
     */
    private void setInfoMessage(HttpServletRequest request, String msg, String[] args) 
    {
    	IBMErrorMessages messages = getMessages();
    	MessageResources resources = getResources(request);
        messages.addInfoMessage (request.getLocale(), resources, msg, args);		
        IBMErrorMessage[] errorArray = 
            messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
    
    /**
     * Same as setInfoMessage but adds an error entry; the two can be mixed in any order within one
     * request.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) 
    {
    	IBMErrorMessages messages = getMessages();
    	MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);		
        IBMErrorMessage[] errorArray = 
            messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
}
