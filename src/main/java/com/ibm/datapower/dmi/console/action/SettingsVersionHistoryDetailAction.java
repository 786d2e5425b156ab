/*
 * Handles submissions from a managed set's settings version detail page. After the session check,
 * a "forwardType" of "wizard" builds fresh basic-information and summary forms for the
 * copy-to-managed-set wizard and forwards there. Otherwise the pressed button decides the outcome.
 * Save or apply runs the dpSetMSSettingsVersion admin task with the version's id and comment and
 * reports the result as a page message. Cancel forwards to "cancel", and anything else goes to
 * "error".
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm;
import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.form.SettingsCopyToManagedSetSummaryForm;
import com.ibm.datapower.dmi.console.utils.DataPowerManagedSetUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerSettingsUtilities;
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
 * Handles the settings version detail page: either prepares and forwards to
 * the copy-to-managed-set wizard, or sets the managed set's settings version.
 */
public class SettingsVersionHistoryDetailAction extends GenericCollectionAction {


    protected static final String CLASS_NAME = SettingsVersionHistoryDetailAction.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        this.getMessages().clear();

        // first, is the session valid?
        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            // An invalid session sends the user to the mapping that ConfigFileHelper names for
            // that case, before any form is read.
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // initialize the action context, add to any forms we need
        this.initActionContext(mapping, form, request, response);

        HttpSession _session = request.getSession();
        
        String type = request.getParameter("forwardType");
        // The wizard branch reads three session forms and uses them without null checks: the
        // managed set collection, the managed set detail and the version detail.
        if ("wizard".equals(type)) {
        	ManagedSetCollectionForm managedSetCollectionForm = (ManagedSetCollectionForm) _session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
        	ManagedSetDetailForm managedSetDetailForm = (ManagedSetDetailForm) _session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
        	// The current managed set supplies the version list by its refId, and
        	// excludeManagedSet leaves that same set out of the wizard's target list.
        	String msId = managedSetDetailForm.getRefId();
        	ManagedSetSettingsVersionDetailForm managedSetSettingsVersionDetailForm = (ManagedSetSettingsVersionDetailForm) _session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm");
        	// Get the appropriate managed set info:
        	ManagedSetSettingsVersionCollectionForm managedSetSettingsVersionCollectionForm = new ManagedSetSettingsVersionCollectionForm();
        	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Excluding managed set: " + managedSetDetailForm.getName());
        	Collection msCollection = DataPowerManagedSetUtilities.excludeManagedSet(managedSetCollectionForm, managedSetDetailForm);
        	// The new collection form only gathers the version list; it is not stored in the
        	// session.
        	DataPowerSettingsUtilities.getAllSettingsVersionsForManagedSet(request, 
        			managedSetSettingsVersionCollectionForm, msId,
        			getResources(request));
        	Collection allVersions = managedSetSettingsVersionCollectionForm.getContents();
        	// Populate the basic info form to be sent to the wizard:
        	SettingsCopyToManagedSetBasicInformationForm basicInfoForm = new SettingsCopyToManagedSetBasicInformationForm();
        	basicInfoForm.setAllVersions(allVersions);
        	// The version open on the detail page is preselected by its refId.
        	basicInfoForm.setVersion(managedSetSettingsVersionDetailForm.getRefId());
        	basicInfoForm.setManagedSets(msCollection);
        	// The summary form starts empty for the wizard to fill.
        	SettingsCopyToManagedSetSummaryForm summaryForm = new SettingsCopyToManagedSetSummaryForm();
        	
        	String name  ="settingsCopyToManagedSetBasicInformationForm";
        	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding form bean: " + name);
        	_session.setAttribute(name, basicInfoForm);
        	name = "settingsCopyToManagedSetSummaryForm";
        	logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding form bean: " + name);
        	_session.setAttribute(name, summaryForm);
        	// Both keys are registered with ConfigFileHelper as well as stored as session
        	// attributes.
        	ConfigFileHelper.addFormBeanKey(_session, "settingsCopyToManagedSetBasicInformationForm");
        	ConfigFileHelper.addFormBeanKey(_session, "settingsCopyToManagedSetSummaryForm");
        	logger.log(Level.FINER, "Forwarding to type: " + type);
        	// The forward name is the forwardType value itself, "wizard".
        	return mapping.findForward(type);
        }
        
        // getAction yields "OK", "Apply", "Cancel" or an empty string, and the empty string ends
        // in the error forward.
        String action = this.getAction(request);

        if (action.equals("Apply") || action.equals("OK")) {

            HashMap args = new HashMap();
            ManagedSetSettingsVersionDetailForm msSettingsVersionHistoryForm = (ManagedSetSettingsVersionDetailForm) form;
            if (msSettingsVersionHistoryForm == null) {
                logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "oops...couldn't find form: com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm");
            }
            // The admin task takes the form's description as "userComment" and its refId as
            // "msSettingsVersionId".
            args.put("userComment", msSettingsVersionHistoryForm.getDescription());
            args.put("msSettingsVersionId", msSettingsVersionHistoryForm.getRefId());

            // Submit the dpSetMSSettingsVersion task passing the parameters as input
            CommandResult result = DataPowerUtilities.executeAdminTaskCommand("dpSetMSSettingsVersion", request.getLocale(), args);

            // Check for errors.
            Throwable throwable = null;
            // An exception carried in the CommandResult becomes a "DataPower.message.generic"
            // error showing that exception's message. Otherwise a success info message is set.
            // Either way the same forward follows.
            if ((throwable = result.getException()) != null) {
                logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, result.getException().getMessage(), result.getException());
                this.getMessages().clear();
                this.setErrorMessage(request, "DataPower.message.generic", new String[] { throwable.getMessage() });
            } else { // Otherwise no errors
                this.getMessages().clear();
                this.setInfoMessage(request, "DataPower.settings.version.history.detail.change.success", new String[] {});
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Set domain version successfully");
            }
            // Lower-casing maps "OK" to the forward "ok" and "Apply" to the forward "apply".
            return mapping.findForward(action.toLowerCase());
        } else if (action.equals("Cancel")) {
            return mapping.findForward("cancel");
        } else {
            // We shouldn't get here.
            return mapping.findForward("error");
        }
    }

    /**
     * Checks the "save", "apply" and Struts cancel parameters in that order, so a request carrying
     * both save and apply counts as "OK". With none of them it returns an empty string and logs a
     * dump of the request at FINEST.
     */
    protected String getAction(HttpServletRequest request) {
        final String METHOD_NAME = "getAction(HttpServletRequest)";
        String action = "";
        if (request.getParameter("save") != null) {
            action = "OK";
        } else if (request.getParameter("apply") != null) {
            action = "Apply";
        } else if (request.getParameter("org.apache.struts.taglib.html.CANCEL") != null) {
            action = "Cancel";
        } else {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "could not find appropriate action, dumping request: " + LogUtils.dumpRequest(request));
        }
        return action;
    }

    /**
     * Each call returns a new, empty IBMErrorMessages, so messages reach the page only through the
     * request attribute set by the two helpers below.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    /**
     * @param request
     * @param msg
     * @param args
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        // Builds a one-message list localized with the request locale and this action's resources.
        // Its array is then stored under Struts Globals.ERROR_KEY, replacing any array the request
        // already held there.
        IBMErrorMessages messages = this.getMessages();
        MessageResources resources = this.getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(org.apache.struts.Globals.ERROR_KEY, errorArray);
    }

    /**
     * @param request
     * @param msg
     * @param args
     */
    private void setInfoMessage(HttpServletRequest request, String msg, String[] args) {
        // Info messages go under the same ERROR_KEY attribute as errors, so the page reads both
        // kinds from one place.
        IBMErrorMessages messages = this.getMessages();
        MessageResources resources = this.getResources(request);
        messages.addInfoMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute(org.apache.struts.Globals.ERROR_KEY, errorArray);
    }
}
