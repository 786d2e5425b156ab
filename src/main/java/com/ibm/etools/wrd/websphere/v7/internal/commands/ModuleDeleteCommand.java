/*
 * Removes one module from an installed application by calling "updateApplication" with the
 * operation "delete". Its properties mirror the update command's but carry no server bindings,
 * context root or upload flag, since no content is sent.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import com.ibm.etools.wrd.websphere.v7.internal.WRDMessages;
import com.ibm.etools.wrd.websphere.v7.internal.mgmt.AbstractAdminClientCommand;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

public class ModuleDeleteCommand extends AbstractAdminClientCommand {

	String moduleURI=null;
	private String cellName;
	
	public ModuleDeleteCommand(String appName, String moduleURI) {
		this(appName, moduleURI, null);
	}
	
	public ModuleDeleteCommand(String appName, String moduleURI, String cellName) {
		this.appName=appName;
		this.moduleURI=moduleURI;
		this.cellName=cellName;
	}
	
	public void execute() throws CoreException {
	      
		// The module path slot is null because a delete sends no file. Its position must still
		// line up with the third "java.lang.String" entry in sig.
		Object[] params = {appName, moduleURI, null, "delete", getProperties(), getJmxSessionId()};
		String[] sig = {"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.util.Hashtable", "java.lang.String"};
		super.execute(getConnection().getAppManagement(), "updateApplication", params, sig);
	}	

	public Hashtable getDefaultProperties() {
		Hashtable props =  new Hashtable();
		
		props.put("contenttype", "modulefile");
		props.put("app.client.locale", Locale.getDefault());

		// The content URI is added only when a cell name is given. Without a cell, the module is
		// identified only by the moduleURI argument in params.
		if (cellName!=null) {
			props.put("cell.name", cellName);
			if (moduleURI!=null) props.put("contenturi", moduleURI);
		}
			
		return props;
	}
	
	public String getCommandSuccessMessage() {
		return WRDMessages.getResourceString("OK_DEL_MODULE") +  ": " + moduleURI;
	}

	public String getCommandFailedMessage() {
		return WRDMessages.getResourceString("FAIL_DEL_MODULE") +  ": " + moduleURI;
	}

	
}
