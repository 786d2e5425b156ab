/*
 * Holds the input for a repository import: the chosen install option, a remote file path and an
 * uploaded file. All three fields start null. reset clears only the uploaded file, and toString
 * lists the three fields for logging.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.logging.LoggerHelper;

import java.util.logging.Logger;

import javax.servlet.ServletRequest;

import org.apache.struts.action.ActionMapping;

public class ImportRepositoryBasicInformationForm extends AbstractDetailForm
{
    protected static final String CLASS_NAME = ImportRepositoryBasicInformationForm.class.getName();
    protected static Logger logger = null;
    static
    { // Define the class-wide logger
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
	
	/**
	 * Declared final so subclasses cannot change it; an unset field prints as "null", and the
	 * uploaded file prints through its own toString.
	 */
	public final String toString() 
	{
		
		return "importInstallButton=" + importInstallButton + ",remoteInputFilePath=" + remoteInputFilePath
			+ ",repositoryInputFile=" + repositoryInputFile;

	}
	
	
	public ImportRepositoryBasicInformationForm() 
	{
		super();		

	}
	
	
	/**
	 * Set by Struts when a file is bound from the request; reset sets it back to null so an old
	 * upload is not reused.
	 */
	private org.apache.struts.upload.FormFile repositoryInputFile = null;
	private String importInstallButton = null;
	private String remoteInputFilePath = null;
	
	public org.apache.struts.upload.FormFile getRepositoryInputFile() {
		return repositoryInputFile;
	}

	public void setRepositoryInputFile(org.apache.struts.upload.FormFile inputFile) {
		this.repositoryInputFile = inputFile;
	}
	
	public String getRemoteInputFilePath() {
		return remoteInputFilePath;
	}
	
	public void setRemoteInputFilePath(String remoteInputFilePath) {
		this.remoteInputFilePath = remoteInputFilePath;
	}
	
	public String getImportInstallButton() {
		return importInstallButton;
	}
	
	public void setImportInstallButton(String importInstallButton) {
		this.importInstallButton = importInstallButton;
	}
	
	public static final String KEY = "importRepositoryBasicInformationForm";
	
    /**
     * Runs the superclass reset first, then drops the upload; importInstallButton and
     * remoteInputFilePath keep their values.
     */
    public void reset( ActionMapping am,  ServletRequest req ) {
        super.reset(am, req);
        repositoryInputFile = null;
    }
    
}
