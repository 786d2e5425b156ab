package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ImportRepositoryBasicInformationForm;
import com.ibm.datapower.dmi.console.form.ImportRepositorySummaryForm;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.MessageResources;

/**
 * This action class handles importing local and/or remote .zip files. If importInstallButton is "local" the user
 * has chosen the specify the base dir on their local file system. If "server" the user has chosen to input the base dir
 * on the XCC server.
 *
 * If the parm "remoteBrowse" is found then the user has clicked on the browse button and when the remote browse panel returns
 * they will go to the next wizard panel.
 *
 */
public class ImportRepositoryBasicInformationAction extends GenericAction
{
    /**
     * The class name serves as both the logger name and the source class in every trace call
     * below.
     */
    protected static final String CLASS_NAME = ImportRepositoryBasicInformationAction.class.getName();
    protected static Logger logger = Logger.getLogger(CLASS_NAME);

    //------
    // Enable tracing.
    //------
    static
    {
        // Registers this logger in the console trace group, so that the group's trace settings
        // also apply to this class.
        LoggerHelper.addLoggerToGroup( logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Handles the buttons of the import basic information panel: remote browse,
     * next (stores the file to import and builds the summary) and cancel.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
    {
        final String METHOD_NAME = "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        // clear out messages displayed to the user
        getMessages().clear();

        // check to session validity -- if session is not valid,
        // return the session invalid forward
        if (!ConfigFileHelper.isSessionValid(request))
        {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Session is no longer valid");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            // Returns before any session attribute is read. An expired session has none of the
            // wizard forms this method casts and uses.
            return mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
        }

        // get the ssesion & dump
        HttpSession session = request.getSession();
        // The check keeps the request and session dumps from being built unless FINEST tracing is
        // on.
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request) + "\n" + LogUtils.dumpSession(session));

        // get the command
        String action = getAction(request);
        // getAction gives the remoteBrowse parameter priority over any button, so this branch wins
        // even when a Next or Cancel value is also posted.
        if ("remoteBrowse".equals(action))
        {
            // user has clicked on browse - only an import from the xcc server
            // goes to the browse remote panel, anything else is an error.
            String importLocation = request.getParameter("importInstallButton");
            // Only a server-side import can open the remote browse panel. "local" or a missing
            // importInstallButton leads to the error forward.
            if ( "server".equals(importLocation))
                return mapping.findForward("importRemoteBrowse");

            return mapping.findForward("error");
        }

        if ("Next".equals(action))
        {
            //
            // User has clicked on next: determine the file to import and
            // build the summary for the next panel
            //
            ImportRepositorySummaryForm summaryForm = (ImportRepositorySummaryForm) session.getAttribute("importRepositorySummaryForm");
            ImportRepositoryBasicInformationForm  infoForm = (ImportRepositoryBasicInformationForm)
                session.getAttribute("importRepositoryBasicInformationForm");
            // The summary holds key/value pairs in order: a localized display name followed by its
            // value.
            ArrayList summary = new ArrayList();
            // This stays empty when a local import carries no uploaded file. The empty string is
            // then stored as the remote path and shown on the summary.
            String fileName = "";

            // Any value other than "server", including a missing parameter, is handled as a local
            // upload.
            if (!"server".equals(request.getParameter("importInstallButton")))
            {
                // import is from the local file system -- the file is in the repositoryInputFile
                // property from the form. Note the API code cannot get files from the local
                // file system so this code must copy the uploaded file to a temp file on the
                // xcc filesystem. This file is used to pass file path to the server command.
                infoForm.setImportInstallButton("local");
                FormFile formFile = infoForm.getRepositoryInputFile();
                // The summary action deletes the import file only when its parent is this same
                // directory. The temp file must therefore be created directly in it.
                String fileDir = System.getProperty("java.io.tmpdir");
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "temp dir is: " + fileDir);
                if (formFile != null)
                {
                    // copy the file from client->server so we can use it from
                    // the DataPower backend
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "file from browser name=\"" + formFile.getFileName() + "\" size="+ formFile.getFileSize());

                    // reject an empty upload
                    if (formFile.getFileSize() == 0)
                    {
                        // An empty upload goes to the error forward before any temp file is
                        // created.
                        setErrorMessage(request, "DataPower.import.noFileFound", new String[]{formFile.getFileName()});
                        return mapping.findForward("error");
                    }

                    // Create temp file
                    File importFile = File.createTempFile("import", ".zip.tmp",  new File(fileDir));
                    // Ensure it gets deleted when vm exits
                    importFile.deleteOnExit();

                    FileOutputStream fos = new FileOutputStream(importFile);

                    // Write data from input stream to file
                    fos.write(formFile.getFileData());
                    fos.flush();
                    fos.close();

                    // release the uploaded file data
                    formFile.destroy();
                    // Clears the destroyed upload from the session form. getAction later reads
                    // this field to guess Next or Cancel, so a request with no button now guesses
                    // Cancel.
                    infoForm.setRepositoryInputFile(null);

                    // put the file path in the input file path for the continue
                    // processing of the import.
                    fileName = importFile.getAbsoluteFile().toString();
                    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "wrote file: "+ fileName);
                }
            }
            else
            {
                // object is on the XCC server. import the object from the xcc server
                // filesystem. Note -- if object is invalid it will be caught when import
                // is executed.
                infoForm.setImportInstallButton("server");
                // The controller sets this from the first remote browse result.
                fileName = infoForm.getRemoteInputFilePath();
                File f = new File(fileName);
                // The path is checked on this server's filesystem. A missing file returns the
                // error forward with the path as the message argument.
                if ( !f.exists())
                {
                    setErrorMessage(request, "DataPower.import.noFileFound", new String[]{fileName});
                    return mapping.findForward("error");
                }
            }

            // set the file name where file to install is located
            // into the remote input path.  ImportRepositorySummaryAction
            // will pick up this file path and use it for import.
            infoForm.setRemoteInputFilePath(fileName);
            
            // build the summary panel list of key/value to be displayed
            MessageResources msgResources = this.getResources(request);
            // The display name is looked up in the request locale.
            summary.add(msgResources.getMessage(request.getLocale(), "DataPower.import.filename.displayName"));
            summary.add(fileName);
            summaryForm.setSummary(summary);
            return mapping.findForward("next");
        }

        //
        // User decided to cancel
        //
        if ("Cancel".equals(action))
            return mapping.findForward("cancel");

        //
        // Something unexpected happened
        //
        return mapping.findForward("error");
    }

    /**
     * Resolves the pressed button in a fixed order: the remoteBrowse parameter, then installAction
     * matched against localized button labels, then hacked_wizardButton, then a guess for local
     * imports. Returns "" when nothing matches, and execute then forwards to error.
     */
    private String getAction(HttpServletRequest request)
    {
        final String METHOD_NAME = "getAction";
        logger.entering(CLASS_NAME, METHOD_NAME);

        String buttonName = request.getParameter("installAction");
        MessageResources messageResources = getResources(request);
        Locale locale    = request.getLocale();
        String retVal = "";
        String importInstallRequest = request.getParameter("importInstallButton");
        HttpSession session  = request.getSession();

        if ( request.getParameter("remoteBrowse") != null )
        {
            retVal = "remoteBrowse";
        }
        else if (buttonName != null && buttonName.equals( messageResources.getMessage(locale,"button.next")))
        {
            retVal = "Next";
        }
        else if (buttonName != null && buttonName.equals (messageResources.getMessage(locale,"button.cancel")))
        {
            retVal = "Cancel";
        }
        else
        {
            // Only the lowercase values "next" and "cancel" are recognized. Any other value leaves
            // the result "".
            String hacked_wizardButton = request.getParameter("hacked_wizardButton");
            if (hacked_wizardButton != null)
            {
                logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "using hacked_wizardButton="+hacked_wizardButton);

                if (hacked_wizardButton.equals("next"))
                    retVal = "Next";
                else if (hacked_wizardButton.equals("cancel"))
                    retVal = "Cancel";
            }

            // no known button: for a local import guess the action from the uploaded file in the form object
            else if (importInstallRequest.equals("local"))
            {
                ImportRepositoryBasicInformationForm basicInfoForm = (ImportRepositoryBasicInformationForm)session.getAttribute("importRepositoryBasicInformationForm");
                FormFile formFile = null;
                if (basicInfoForm != null)
                    formFile = basicInfoForm.getRepositoryInputFile();

                // If an uploaded file is still in the session form, the request is treated as
                // Next. Otherwise it is treated as Cancel.
                if (formFile != null)
                {
                    logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "guessing action=Next, because something in formFile");
                    retVal = "Next";
                }
                else
                {
                    logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "guessing action=Cancel, because nothing in formFile");
                    retVal = "Cancel";
                }
            }
            else
            {
                logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "not guessing action, because importInstallRequest not \"local\"");
            }
        }

        logger.exiting(CLASS_NAME, METHOD_NAME, retVal);
        return retVal;
    }


    // Set error Messages
    private IBMErrorMessages getMessages()
    {
        // Each call returns a new collection. Messages reach the page only through the request
        // attribute set in setErrorMessage.
        return new IBMErrorMessages();
    }
    private void setErrorMessage(HttpServletRequest request,String msg, String[] args)
    {
        IBMErrorMessages messages = getMessages();
        MessageResources resources = this.getResources(request);
        messages.addErrorMessage(request.getLocale(), resources,msg, args);
        IBMErrorMessage[] errorArray = messages.getValidationErrors();
        // Globals.ERROR_KEY is the request attribute Struts pages read for messages. It replaces
        // any array stored earlier in this request.
        request.setAttribute(Globals.ERROR_KEY, errorArray);

    }
}
