package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ChangeFirmwareForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericAction;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.BrowseRemoteForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.MessageResources;

/**
 * Add user's entered values to the configuration and save these values (Individual Firmware) or change firmware levels
 */
public class ChangeFirmwareAction extends GenericAction {
	private final ThreadLocal<IBMErrorMessages> _messages = new ThreadLocal<IBMErrorMessages>();
	/**
	 * Class Name
	 */
	protected static final String CLASS_NAME = ChangeFirmwareAction.class.getName();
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
	 * Change the firmware on the supplied managed set
	 * @param request
	 * @param managedSetId
	 * @param firmwareVersionId
	 * @return true if the command reported no exception
	 * @throws DataPowerCommandException
	 */
	private boolean changeFirmware( HttpServletRequest request, String managedSetId, String firmwareVersionId ) throws DataPowerCommandException {
		final String METHOD_NAME = "changeFirmware";
		CommandResult cmdResults = null;
		HashMap args = new HashMap();
		args.put("managedSetId", managedSetId );
		args.put("desiredFirmwareVersionId", firmwareVersionId);

		try{
			cmdResults = DataPowerUtilities.executeAdminTaskCommand("dpSetManagedSet", request.getLocale(), args);
			//add any messages in there
			getMessages().clear();
			Collection msgs = cmdResults.getMessages();
			if( msgs != null && msgs.size() > 0){
				DataPowerUtilities.setCommandInfoMessages( request, getResources(request), msgs, getMessages() );
			}
		}catch( DataPowerCommandException dpce){
			throw new RuntimeException( dpce );
		}

		//setup up errors to show back to the user via mbean...
		Throwable throwable;
		if((throwable = cmdResults.getException()) != null){
			setErrorMessage( request,
					"DataPower.message.generic", //$NON-NLS-1$
					new String[]{throwable.getMessage()} );
			return false;
		}
		if ( cmdResults.getResult() instanceof String ) {
			setInfoMessage( request,
					"DataPower.firmware.change.success", //$NON-NLS-1$
					new String[]{DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request))} );
		}

		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Upload successful" );
		return true;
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
		final String METHOD_NAME="execute";
		logger.entering(CLASS_NAME, "execute" );

		//clear out error messages from earlier runs, since the user could visit this page twice
		getMessages().clear();
		HttpSession session = request.getSession();

		if (!ConfigFileHelper.isSessionValid(request))
		{
			ActionForward af = mapping.findForward(ConfigFileHelper.getSessionInvalidMappingName());
			logger.exiting(CLASS_NAME, "execute", af); //$NON-NLS-1$
			return af;
		}
		if( logger.isLoggable( Level.FINEST ) ){
			logger.logp( Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest( request ) );
		}
		ChangeFirmwareForm changeFirmwareForm = null;

		String firmwareInstallButton = null;
		if( form instanceof ChangeFirmwareForm ) {
			changeFirmwareForm = (ChangeFirmwareForm) form;
			firmwareInstallButton = changeFirmwareForm.getFirmwareInstallButton();
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "firmwareInstallButton=" + firmwareInstallButton );
		}else{
			logger.log(Level.WARNING, "NO firmwareInstallButton!");  //$NON-NLS-1$
			if( form == null ){
				logger.log(Level.WARNING, "form is null!");   //$NON-NLS-1$
				ActionForward af = mapping.findForward("error"); //$NON-NLS-1$
				logger.exiting(CLASS_NAME, "execute", af);
				return af;
			}
		}
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "changeFirmwareForm.getChangeType() = " + changeFirmwareForm.getChangeType() );

		/*get locale-specific strings*/
		getResources(request);

		if (request.getParameter("cancelAction") != null ) { //$NON-NLS-1$

			if( logger.isLoggable( Level.FINEST ) ){
				logger.logp( Level.FINEST, CLASS_NAME, METHOD_NAME, "Session dump\n--------\n" + LogUtils.dumpSession( request.getSession() ) );
			}

			BrowseRemoteForm remoteForm = (BrowseRemoteForm)session.getAttribute( "BrowseRemoteForm" );
			if( remoteForm != null ){
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "remoteForm.getFileRadio="+remoteForm.getFileRadio() );
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "remoteForm.getSelectedItem="+remoteForm.getSelectedItem() );
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "remoteForm.getNodesList="+remoteForm.getNodesList().toString() );
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "remoteForm.getResults="+remoteForm.getResults().toString() );
			}else{
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Could not find remote browse form session variable");
			}

			if( "change".equals( changeFirmwareForm.getChangeType() ) ){
				ActionForward af = mapping.findForward("changeSuccess");  //$NON-NLS-1$
				logger.exiting(CLASS_NAME, "execute", af);
				return af;
			}
			ActionForward af = mapping.findForward("newSuccess");  //$NON-NLS-1$
			logger.exiting(CLASS_NAME, "execute", af);
			return af;
		}
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "firmwareInstallButton=" + firmwareInstallButton );

		if("existing".equals(firmwareInstallButton)){ //$NON-NLS-1$
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "firmwareInstallButton=existing");
			String refId = changeFirmwareForm.getDesiredLevel();

			ManagedSetDetailForm detailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
			if( detailForm == null ){
				logger.log(Level.WARNING, "managedsetdetailForm is null!");      //$NON-NLS-1$
			}

			boolean changeWorked = changeFirmware( request, detailForm.getRefId(), refId );
			if( changeWorked ){
				ActionForward af = mapping.findForward("changeSuccess");
				logger.exiting(CLASS_NAME, "execute", af);
				return af;
			}else{
				ActionForward af = mapping.findForward("changeError");
				logger.exiting(CLASS_NAME, "execute", af);
				return af;
			}


		}else if("local".equals(firmwareInstallButton)){ //$NON-NLS-1$
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "firmwareInstallButton=local");

			if( changeFirmwareForm.getLocalFilepath() == null || changeFirmwareForm.getLocalFilepath().getFileName().length() == 0 ) {
				setErrorMessage( request, com.ibm.datapower.dmi.console.utils.MessageConstants.ERROR_FIRMWARE_NO_FILENAME, null );
				return mapping.findForward( "change".equals(changeFirmwareForm.getChangeType()) ? "errorChange" : "errorNew" );
			}
			logger.log(Level.FINER, "Filename=" + changeFirmwareForm.getLocalFilepath().getFileName()); //$NON-NLS-1$

			FormFile formFile = changeFirmwareForm.getLocalFilepath();
			if( formFile.getFileSize() == 0 ) {
				setErrorMessage( request,
						"DataPower.import.noFileFound", //$NON-NLS-1$
						new String[]{formFile.getFileName()} );
				// figure out where to send the people based on change versus new
				String fwdDest = "change".equals(changeFirmwareForm.getChangeType()) ? "errorChange" : "errorNew";  //$NON-NLS-1$//$NON-NLS-2$
				ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
				logger.exiting(CLASS_NAME, "execute", af); //$NON-NLS-1$
				return af;
			}

			String fileDir = System.getProperty( "user.install.root" ) + System.getProperty( "file.separator" ) + "temp";   //$NON-NLS-1$//$NON-NLS-2$
			logger.logp( Level.FINER, CLASS_NAME, METHOD_NAME, "temp dir is: " + fileDir );    //$NON-NLS-1$

			// write the uploaded data to a temp file under the install temp dir
			File fwFile = File.createTempFile("firmware", ".scrypt2tmp", new File( fileDir ) );     //$NON-NLS-1$ //$NON-NLS-2$
			fwFile.deleteOnExit();

			FileOutputStream fos =  new FileOutputStream( fwFile );
			BufferedOutputStream bos = new BufferedOutputStream(fos, 0x10000);
			bos.write(formFile.getFileData());
			bos.flush();
			bos.close();
			formFile.destroy();
			changeFirmwareForm.setLocalFilepath(null);
			logger.logp( Level.FINER, CLASS_NAME, METHOD_NAME, "Created temp file: " + fwFile.getAbsoluteFile() );
			// register the temp file as a new firmware version (dpAddFirmwareVersion)
			HashMap args = new HashMap();
			args.put("file", fwFile.getAbsoluteFile().toString());
			args.put("userComment", changeFirmwareForm.getDescription());
			CommandResult cmdResults = null;
			try{
				cmdResults = DataPowerUtilities.executeAdminTaskCommand("dpAddFirmwareVersion", request.getLocale(), args);
				Collection msgs = cmdResults.getMessages();
				if( msgs != null && msgs.size() > 0){
					request.setAttribute( "cmdMessages", msgs);
				}
			}catch( DataPowerCommandException dpce){
				fwFile.delete();
				throw new RuntimeException( dpce );
			}

			//setup up errors to show back to the user
			Throwable throwable;
			if((throwable = cmdResults.getException()) != null){
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
				fwFile.delete();
				setErrorMessage( request,
						"DataPower.message.generic", //$NON-NLS-1$
						new String[]{throwable.getMessage()} );
				String fwdDest = "change".equals(changeFirmwareForm.getChangeType()) ? "errorChange" : "errorNew";  //$NON-NLS-1$//$NON-NLS-2$
				ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
				logger.exiting(CLASS_NAME, "execute", af);
				return af;
			}
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "add fw maybe successful");
			// the result is a task id; wait for it to end and take the new firmware version id from it
			String addFWtaskId = (String) cmdResults.getResult();
			if( addFWtaskId != null && addFWtaskId.trim().length() > 0 ){
				String fwvId = waitForUpload(addFWtaskId, request);
				//we're done with this file
				fwFile.delete();
				if( fwvId == null ){
					String fwdDest = "change".equals(changeFirmwareForm.getChangeType()) ? "errorChange" : "errorNew";  //$NON-NLS-1$//$NON-NLS-2$
					ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}
				changeFirmwareForm.setVersionKey(fwvId);

				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Acknowledging success in new firmware");
				//put out an ack
				setInfoMessage( request,
						"DataPower.firmware.new.success", //$NON-NLS-1$
						new String[]{DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request))} );
			}

			//now to look at what the user does on the change scrypt page
			if( "change".equals( changeFirmwareForm.getChangeType() ) ){
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "changeFirmwareForm.getChangeType()=change");
				String desiredFirmwareVersionId = changeFirmwareForm.getVersionKey();
				ManagedSetDetailForm detailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
				boolean changeWorked = changeFirmware( request, detailForm.getRefId(), desiredFirmwareVersionId );
				if( changeWorked ){
					String fwdDest = "changeSuccess";  //$NON-NLS-1$
					ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}else{
					ActionForward af = mapping.findForward( "errorChange" );    //$NON-NLS-1$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}

			}
			//if this is a totally new flash image, we don't install it, don't do anything with it at this time...
			String fwdDest = "newSuccess";  //$NON-NLS-1$
			ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
			logger.exiting(CLASS_NAME, "execute", af);
			return af;


		}else if("server".equals(firmwareInstallButton)){ //$NON-NLS-1$
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "firmwareInstallButton=server");
			if( logger.isLoggable( Level.FINEST ) ){
				logger.logp( Level.FINEST, CLASS_NAME, METHOD_NAME, "Session dump\n--------\n" + LogUtils.dumpSession( request.getSession() ) );
			}

			boolean nextAction = ( request.getParameter("nextAction") != null ); //$NON-NLS-1$
			HashMap args = new HashMap();

			if( nextAction ){

				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "nextAction");
				//check if the file exists!
				String fileName = changeFirmwareForm.getRemoteFilepath();

				File f = new File( fileName );
				if( !f.exists() ){
					setErrorMessage( request,
							"DataPower.import.noFileFound", //$NON-NLS-1$
							new String[]{fileName} );
					ActionForward af = mapping.findForward( "change".equals( changeFirmwareForm.getChangeType() ) ? "errorChange" : "errorNew" );    //$NON-NLS-1$//$NON-NLS-2$
					logger.exiting(CLASS_NAME, "execute", af); //$NON-NLS-1$
					return af;
				}

				args.put("file", changeFirmwareForm.getRemoteFilepath());
				args.put("userComment", changeFirmwareForm.getDescription());
				CommandResult cmdResults = null;
				try{
					cmdResults = DataPowerUtilities.executeAdminTaskCommand("dpAddFirmwareVersion", request.getLocale(), args);
					Collection msgs = cmdResults.getMessages();
					if( msgs != null && msgs.size() > 0){
						request.setAttribute( "cmdMessages", msgs);
					}
				}catch( DataPowerCommandException dpce){
					throw new RuntimeException( dpce );
				}

				//setup up errors to show back to the user via mbean...
				Throwable throwable;
				if((throwable = cmdResults.getException()) != null){
					logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, throwable.getMessage(), throwable);
					//remove the message that says success
					getMessages().clear();
					setErrorMessage( request,
							"DataPower.message.generic", //$NON-NLS-1$
							new String[]{throwable.getMessage()} );
					ActionForward af = mapping.findForward( "change".equals( changeFirmwareForm.getChangeType() ) ? "errorChange" : "errorNew" );    //$NON-NLS-1$//$NON-NLS-2$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}

				String addFWtaskId = (String) cmdResults.getResult();
				if( addFWtaskId != null && addFWtaskId.trim().length() > 0 ){
					String fwvId = waitForUpload(addFWtaskId, request);
					if( fwvId == null ){
						ActionForward af = mapping.findForward( "change".equals( changeFirmwareForm.getChangeType() ) ? "errorChange" : "errorNew" );    //$NON-NLS-1$//$NON-NLS-2$
						logger.exiting(CLASS_NAME, "execute", af);
						return af;
					}
					changeFirmwareForm.setVersionKey(fwvId);
					//put out an ack
					setInfoMessage( request,
							"DataPower.firmware.new.success", //$NON-NLS-1$
							new String[]{DataPowerUtilities.getTaskLink(request.getLocale(), getResources(request))} );
					logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "new install button");
				}
			}
			if( "change".equals( changeFirmwareForm.getChangeType() ) ){
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "change install button");
				String desiredFirmwareVersionId = changeFirmwareForm.getVersionKey();
				ManagedSetDetailForm detailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
				boolean changeWorked = changeFirmware( request, detailForm.getRefId(), desiredFirmwareVersionId );
				if( changeWorked ){
					String fwdDest = nextAction ? "changeSuccess" : "changeRemoteBrowse";  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
					ActionForward af = mapping.findForward( fwdDest );    //$NON-NLS-1$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}else{

					ActionForward af = mapping.findForward( nextAction ? "errorChange" : "changeRemoteBrowse" );    //$NON-NLS-1$ //$NON-NLS-2$
					logger.exiting(CLASS_NAME, "execute", af);
					return af;
				}
			}
			//if this is a totally new flash image, we don't install it, don't do anything with it at this time...
			ActionForward af = mapping.findForward( nextAction ? "newSuccess" : "newRemoteBrowse" );    //$NON-NLS-1$ //$NON-NLS-2$
			logger.exiting(CLASS_NAME, "execute", af);
			return af;
		}else{
			if( logger.isLoggable( Level.FINEST ) ){
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
						"Could not find install type, request dump follows:" +
						LogUtils.dumpRequest( request ) );
			}
			throw new UnsupportedOperationException("cannot find install type: " + firmwareInstallButton );
		}
	}

	private String waitForUpload(String addFWtaskId, HttpServletRequest request) throws DataPowerCommandException {
		HashMap args = new HashMap();
		CommandResult cmdResults = null;
		String retVal = null;
		// wait for the task to end, then read its result (the firmware version id) or its error
		args.put("taskId",addFWtaskId);
		cmdResults = DataPowerUtilities.executeAdminTaskCommand("dpWaitForTaskEnd", request.getLocale(), args);
		args.clear();
		args.put("taskId",addFWtaskId);
		cmdResults = DataPowerUtilities.executeAdminTaskCommand("dpGetTask", request.getLocale(), args);
		Properties props = (Properties)  cmdResults.getResult();
		boolean isComplete = Boolean.parseBoolean( props.getProperty("isComplete") );
		if( isComplete ){
			retVal = props.getProperty("result");
		}else{
			String[] errMsg = new String[]{props.getProperty("error")};
			setErrorMessage( request,
					"DataPower.message.generic", //$NON-NLS-1$
					errMsg);
			retVal = null;
		}
		return retVal;
	}

	@Override
	public void perform(ComponentContext context, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {
		//we don't do any templatizing
	}

	private IBMErrorMessages getMessages()
	{
		if ( _messages.get() == null ) 
		{
			_messages.set(new IBMErrorMessages());
		}
		return _messages.get();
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
	   private void setInfoMessage( HttpServletRequest request,
               String msg,
               String[] args ){

		   IBMErrorMessages messages = getMessages();
		   MessageResources resources = getResources(request);
		   messages.addInfoMessage( request.getLocale(), resources, msg, args );
		   IBMErrorMessage[] errorArray = messages.getValidationErrors();
		   request.setAttribute(Globals.ERROR_KEY, errorArray);
	   }

}
