/*
 * Handles the firmware step of the new managed set wizard. On Next it registers a firmware image
 * through the dpAddFirmwareVersion admin task. The image comes either from a browser upload, which
 * is first written to a temporary file, or from a server path chosen by remote browsing. If
 * neither choice is made, it still forwards to the next page, with a warning and a session flag
 * recording that no firmware was given. Browse sends the user to the remote file browser, and
 * NewManagedSetFirmwareController later copies the path picked there into the form.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.NewManagedSetFirmwareForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.File;
import java.io.FileOutputStream;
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
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.MessageResources;

/**
 * The action of uploading the firmware.
 * 
 */
public class NewManagedSetFirmwareAction extends GenericAction {

    /*
     * Set the logger to capture method entry, exit, trace points, etc
     */

    protected static final String CLASS_NAME = NewManagedSetFirmwareAction.class.getName();
    protected static Logger logger = null;
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Process the response from the user and enter the firmware version info
     * into the system.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // Clear out previous operation errors
        getMessages().clear();

        if (!ConfigFileHelper.isSessionValid(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // The session and request dumps are only built when FINEST is enabled, which keeps normal
        // requests cheap.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpSession(session));
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }
        // decide which action needs to be performed and from which page
        String action = getAction(request);

        // Go back to the previous page and continue collecting details.
        if ("Previous".equals(action)) {
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("previous");
        }
        // Go to next page and begin creation
        if ("Next".equals(action)) {
            if (form == null) {
                logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Could not find form object!");
            } else {
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "");
            }
            // need to perform the upload...
            NewManagedSetFirmwareForm firmwareForm = (NewManagedSetFirmwareForm) form;
            // getFirmwareInstallButton tells which source was chosen: "local" means an uploaded
            // file, and "server" means a path on the server.
            if ("local".equals(firmwareForm.getFirmwareInstallButton())) {
                // We've uploaded locally.
                // Need to write it to a temp file and then run the
                // add firmware version command.
                FormFile file = firmwareForm.getLocalFilepath();

                // The admin task takes a file path, not bytes, so the upload is copied into
                // java.io.tmpdir. createTempFile adds a unique part between the "firmware" prefix
                // and the ".scrypt2tmp" suffix, so two uploads never collide.
                File fwFile = File.createTempFile("firmware", ".scrypt2tmp", new File(System.getProperty("java.io.tmpdir")));
                FileOutputStream fos = new FileOutputStream(fwFile);

                // getFileData returns the whole upload as one byte array, which is written in a
                // single call. The stream is flushed and closed before the command runs, so the
                // file is complete on disk when the task reads it.
                fos.write(firmwareForm.getLocalFilepath().getFileData());
                fos.flush();
                fos.close();
                // Once copied, the Struts upload is destroyed and detached from the form, which
                // releases its temporary storage.
                file.destroy();
                firmwareForm.setLocalFilepath(null);

                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Created temp file: "
                        + fwFile.getAbsoluteFile());
                // The task takes its parameters as a map: "file" is the absolute path of the
                // temporary file and "userComment" is the description typed on the page.
                HashMap args = new HashMap();
                args.put("file", fwFile.getAbsoluteFile().toString());
                args.put("userComment", firmwareForm.getDescription());
                try {
                    DataPowerUtilities.executeAdminTaskCommand("dpAddFirmwareVersion", request.getLocale(), args);
                } catch (DataPowerCommandException dpce) {
                    // A failed command is rethrown as an unchecked exception, so execute ends with
                    // that exception instead of returning a forward.
                    throw new RuntimeException(dpce);
                }
                logger.exiting(CLASS_NAME, METHOD_NAME);
                return mapping.findForward("next");
            }
            // The server path was placed in the form by the controller after remote browsing. The
            // same task runs directly on that path, with no copy made.
            if ("server".equals(firmwareForm.getFirmwareInstallButton())) {
                logger.exiting(CLASS_NAME, METHOD_NAME);
                HashMap args = new HashMap();
                args.put("file", firmwareForm.getRemoteFilepath().toString());
                args.put("userComment", firmwareForm.getDescription());
                try {
                    DataPowerUtilities.executeAdminTaskCommand("dpAddFirmwareVersion", request.getLocale(), args);
                } catch (DataPowerCommandException dpce) {
                    throw new RuntimeException(dpce);
                }
                return mapping.findForward("next");
            }
            // With neither source chosen, the wizard still moves to the next page. It shows a
            // warning and records newManagedSetNoFirmware as true in the session.
            getMessages().clear();
            setWarningMessage(request, "DataPower.managedset.new.step2.noAssociatedFirmware", null);
            session.setAttribute("newManagedSetNoFirmware", new Boolean(true));
            return mapping.findForward("next");
        }

        // Browse forwards to the remote file browser. The path picked there comes back through the
        // controller on the next render.
        if ("Browse".equals(action)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Browsing remotely...");
            return mapping.findForward("remoteBrowse");
        }

        if ("Cancel".equals(action)) {
            logger.exiting(CLASS_NAME, METHOD_NAME);
            return mapping.findForward("cancel");
        }
        // we should never get this far
        logger.exiting(CLASS_NAME, METHOD_NAME);
        return mapping.findForward("error");
    }

    /**
     * Compares the installAction label with the localized labels of each button. Browse returns at
     * once. The Previous test runs last and overrides any earlier match, and a label that matches
     * nothing gives the empty string, which execute sends to the error forward.
     */
    private String getAction(HttpServletRequest request) {
        String buttonName = request.getParameter("installAction");
        String retVal = "";

        MessageResources messageResources = getResources(request);
        Locale locale = request.getLocale();
        if (buttonName.equals(messageResources.getMessage(locale, "button.next"))) {
            retVal = "Next";
        } else {
            if (buttonName.equals(messageResources.getMessage(locale,
                    "DataPower.firmware.change.upload.remote.browse.label"))) {
                return "Browse";
            } else if (buttonName.equals(messageResources.getMessage(locale, "button.cancel"))) {
                retVal = "Cancel";
            }
        }

        if (buttonName.equals(messageResources.getMessage(locale, "button.previous"))) {
            retVal = "Previous";
        }
        return retVal;
    }


    /**
     * Creates a new message container on every call instead of keeping one per action instance.
     */
    private IBMErrorMessages getMessages() {
        return new IBMErrorMessages();
    }

    /**
     * Builds one localized error and stores it as an array under the Struts error request
     * attribute, replacing any array already there.
     */
    private void setErrorMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addErrorMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }

    /**
     * Works like setErrorMessage but adds a warning. Both store under the same Struts error
     * attribute, so whichever runs last in a request is the one the page shows.
     */
    private void setWarningMessage(HttpServletRequest request, String msg, String[] args) {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = getResources(request);
        messages.addWarningMessage(request.getLocale(), resources, msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }

}
