/*
 * Adds a module file to an existing application by calling "updateApplication" with the operation
 * "add" on the application management object. It reuses all of ModuleUpdateCommand's fields and
 * default properties. On top of those it adds a virtual host binding and an optional
 * default-bindings flag.
 */
package com.ibm.etools.wrd.websphere.v7.internal.commands;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;

public class ModuleAddCommand extends ModuleUpdateCommand {
	
	private String virtualhost;
	private boolean usedefaultbindings=false;
	
	
	public ModuleAddCommand(String appName, String modulePath, String moduleURI, String contextRoot, String virtualhost, boolean usedefaultbindings, boolean isRemote) {
		this(appName, modulePath, moduleURI, contextRoot, virtualhost, usedefaultbindings, isRemote, null);
	}
	
	public ModuleAddCommand(String appName, String modulePath, String moduleURI, String contextRoot, String virtualhost, boolean usedefaultbindings, boolean isRemote, String cellName) {
		super(appName, modulePath, moduleURI, contextRoot, isRemote, cellName);
		this.virtualhost = virtualhost;
		this.usedefaultbindings=usedefaultbindings;
	}
	
	/**
	 * Uses the same argument layout as the parent's execute; only the operation string differs,
	 * "add" instead of "addupdate".
	 */
	public void execute() throws CoreException {
		Object[] params = {appName, moduleURI, modulePath, "add", getProperties(), getJmxSessionId()};
		String[] sig = {"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.util.Hashtable", "java.lang.String"};
		super.execute(getConnection().getAppManagement(), "updateApplication", params, sig);
	}
	
	public Hashtable getDefaultProperties() {
		Hashtable props =  super.getDefaultProperties();
		// A null virtualhost leaves the key out entirely, because a Hashtable rejects null values.
		if (virtualhost!=null) props.put("defaultbinding.virtual.host", virtualhost);
		if (usedefaultbindings) props.put("usedefaultbindings", Boolean.TRUE);
		return props;
	}
	
}
