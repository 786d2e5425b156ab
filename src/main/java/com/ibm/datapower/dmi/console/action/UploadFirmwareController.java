/*
 * Prepares the ChangeFirmwareForm that the firmware upload panel reads from the session. Both
 * execute methods call perform. perform builds a new form that defaults to a local install, and
 * switches it to a server install when a BrowseRemoteForm with a selected path is in the session.
 * With no managed set detail form in the session, it stores an update form with an empty level
 * list. Otherwise it loads the firmware versions for the set's device type through
 * DataPowerFirmwareUtilities and stores a change form listing them.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ChangeFirmwareForm;
import com.ibm.datapower.dmi.console.form.FirmwareCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.BrowseRemoteForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;

/**
 *
 * Prepare the change firmware form for the firmware upload panel.
 * 
 */
public class UploadFirmwareController extends TilesAction implements Controller {

    private IBMErrorMessages _messages;
    protected static final String CLASS_NAME = UploadFirmwareController.class.getName();
    protected static Logger logger = null;
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    // note: in the event of an exception, the perform() method should let the
    // exception propagate up to the framework.
    @Override
    public ActionForward execute( ComponentContext context,
                                  ActionMapping mapping, 
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
                throws Exception
    {
        // Returning null tells Struts not to forward; the panel renders from the
        // ChangeFirmwareForm left in the session.
        perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    /**
     * Fill in the change firmware form and put it into the session.
     * 
     */
    @SuppressWarnings("unchecked")
	public void perform( ComponentContext context,
                         HttpServletRequest request,
                         HttpServletResponse response,
                         ServletContext servletContext) 
            throws ServletException, IOException
    {
        final String METHOD_NAME = 
            "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        // getSession(false) does not create a session, so this panel depends on one already
        // existing.
        HttpSession session = request.getSession(false);
        ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm)
        session.getAttribute(
            "com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
        logger.entering(CLASS_NAME, METHOD_NAME);

        // Create the change firmware form
        ChangeFirmwareForm changeFirmwareForm = new ChangeFirmwareForm();
        // Local install is the starting choice; it changes to server only when a remote file was
        // picked.
        changeFirmwareForm.setFirmwareInstallButton("local");

        // use the file selected on the remote browse panel, if any
        final String BROWSE_REMOTE_FORM = "BrowseRemoteForm"; 
        BrowseRemoteForm remoteForm = 
            (BrowseRemoteForm) session.getAttribute(BROWSE_REMOTE_FORM);
        // Only the first selected result of the remote browse panel is used.
        if (remoteForm != null && remoteForm.getResults().size() > 0) {
            String remoteFilepath = (String) remoteForm.getResults().get(0);
            if (remoteFilepath == null) {
                logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, 
                    "remoteFilepath is null!");
            }
            // strip the part after the last ':'
            int index = remoteFilepath.lastIndexOf(":");
            // Keeps everything before the last ':', e.g. "a:b:c" becomes "a:b".
            String srcPath = remoteFilepath.substring(0, index);
            changeFirmwareForm.setRemoteFilepath(srcPath);
            changeFirmwareForm.setFirmwareInstallButton("server");
            // Removing the browse form means the selection is used once, and the next visit starts
            // again with a local install.
            session.removeAttribute(BROWSE_REMOTE_FORM);
        }
        // Stored before branching, so the session holds this form even if loading the firmware
        // levels fails later.
        session.setAttribute("com.ibm.datapower.dmi.console.form.ChangeFirmwareForm",
                changeFirmwareForm);

        if (msDetailForm == null) {
            // no managed set: blank update form
            
            changeFirmwareForm.setChangeType("update");
            // get the firmware install location
            String location = changeFirmwareForm.getFirmwareInstallButton();
            // The button is already "local" or "server" at this point, so the "local" fallback
            // applies only to a null value.
            changeFirmwareForm.setFirmwareInstallButton((location != null) ? location : "local");
            // An empty level list gives the update panel nothing to choose from.
            changeFirmwareForm.setLevels(new ArrayList());
            
            session.setAttribute("com.ibm.datapower.dmi.console.form.ChangeFirmwareForm", changeFirmwareForm); 
            return;
        } else {

            // managed set: list the firmware levels for its device type
            try {
                // Serves only to carry the versions that getAllFirmwareVersions puts into its
                // contents.
                FirmwareCollectionForm firmwareCollectionForm = new FirmwareCollectionForm();
               
                // populate the FirmwareCollectionForm (contents)
                 DataPowerFirmwareUtilities.getAllFirmwareVersions(request,
                     firmwareCollectionForm, msDetailForm != null ? 
                             msDetailForm.getDeviceType() : null);
                 changeFirmwareForm.setFirmwareInstallButton(changeFirmwareForm.getFirmwareInstallButton());
                 // The firmware levels offered are exactly the collection's contents for the
                 // managed set's device type.
                 changeFirmwareForm.setLevels(firmwareCollectionForm.getContents());
                 changeFirmwareForm.setChangeType("change");
            } catch (Exception e) {
              logger.log(Level.SEVERE, "Exception", e);              
              // Wrapping the exception lets the failure reach the framework, as the note on
              // execute requires.
              throw new RuntimeException(e);              
            }
            // put the forms into the session
            session.setAttribute("com.ibm.datapower.dmi.console.form.ChangeFirmwareForm", changeFirmwareForm);
        }
      
        // The exit is logged only on the managed-set path, because the other branch returns early.
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
	/**
	 * Tiles Controller entry point; it delegates to perform and lets exceptions propagate.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
