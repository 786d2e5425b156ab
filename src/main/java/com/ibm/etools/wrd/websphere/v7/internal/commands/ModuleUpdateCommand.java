/*
 * Adds or replaces a module file inside an installed application by calling "updateApplication"
 * with the operation "addupdate". The constructor captures the app name, module file path, module
 * URI, context root, a remote flag and an optional cell. getDefaultProperties turns each optional
 * value into an entry only when it is set, and execute passes the properties along with the
 * session id. ModuleAddCommand reads the package-visible fields and changes only the operation and
 * two properties.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class ModuleUpdateCommand extends AbstractAdminClientCommand {

	String modulePath=null;
	String moduleURI=null;
	String contextRoot=null;
	boolean isRemote;
	String cellName;
	
	/**
	 * This is the local form of the command: no upload and no cell name.
	 */
	public ModuleUpdateCommand(String appName, String modulePath, String moduleURI, String contextRoot) {
		this(appName, modulePath, moduleURI, contextRoot, false, null);
	}
	
	public ModuleUpdateCommand(String appName, String modulePath, String moduleURI, String contextRoot, boolean isRemote, String cellName) {
		this.appName=appName;
		this.modulePath=modulePath;
		this.moduleURI=moduleURI;
		this.contextRoot=contextRoot;
		this.isRemote=isRemote;
		this.cellName=cellName;
	}
	
	public void execute() throws CoreException {
		// params and sig are parallel arrays: entry i of sig names the declared type of entry i of
		// params. Adding or reordering an argument means editing both arrays the same way.
		Object[] params = {appName, moduleURI, modulePath, "addupdate", getProperties(), getJmxSessionId()};
		String[] sig = {"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.util.Hashtable", "java.lang.String"};
		super.execute(getConnection().getAppManagement(), "updateApplication", params, sig);
	}	

	public Hashtable getDefaultProperties() {
		Hashtable props =  new Hashtable();
		
		props.put("contenttype", "modulefile");
		props.put("app.client.locale", Locale.getDefault());
		props.put("moduleToServer", getConnection().getModuleBindingsTable());
		props.put("com.ibm.websphere.application.migration.disabled", "true");
		
		if (contextRoot!=null) props.put("contextroot", contextRoot);
		
		if (isRemote) props.put("archive.upload", Boolean.TRUE);
		
		if (cellName!=null) {
			props.put("cell.name", cellName);
			if (moduleURI!=null) props.put("contenturi", moduleURI);
		}
			
		return props;
	}
	
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("SUCCESS_UPDATE_MODULE") +  ": " + moduleURI;
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("FAIL_UPDATE_MODULE") +  ": " + moduleURI;
	}

	
}
