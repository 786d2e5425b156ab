/*
 * Holds the English labels and descriptions for the default application server profile template
 * under the bare base name, so ResourceBundle.getBundle falls back to it when no locale-specific
 * class matches. Locale classes such as _cs, _de and _fr share this base name plus a suffix and
 * carry the same keys, so a key missing from one of them is looked up here through the parent
 * chain. Each row pairs a message id with its text, and getContents hands the rows to
 * ListResourceBundle, which turns them into a lookup map on first use.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle extends ListResourceBundle 
{

	/**
	 * Keys must be unique, because a repeated key would make the later row overwrite the earlier
	 * one in the map. A null key or value throws NullPointerException when the map is built.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = 
		new Object [][]  
		                      {  
			// Hint: each row is a two element tuple representing one message:  
			// {Message ID, message text}  
			{ "Default.longDescription", "An application server environment runs your enterprise applications.  WebSphere Application Server is managed from its own administrative console and functions independently from all other application servers." } ,
			{ "Default.name", "Application server" },
			{ "Default.shortDescription", "Application server" },
			{ "ProfileSummary.adminsecurity", "Enable administrative security (recommended):" },
			{ "ProfileSummary.development", "Development" },
			{ "ProfileSummary.diskspace", "Disk space required:" },
			{ "ProfileSummary.diskspace.suffix", "MB" },
			{ "ProfileSummary.false", "False" },
			{ "ProfileSummary.hostname", "Host name:" },
			{ "ProfileSummary.isdefault", "Make this profile the default:" },
			{ "ProfileSummary.location", "Location:" },
			{ "ProfileSummary.name", "Profile name:" },
			{ "ProfileSummary.nodename", "Node name:" },
			{ "ProfileSummary.performance.tuning.setting", "Performance tuning setting:" },
			{ "ProfileSummary.port.adminconsole", "Administrative console port:" },
			{ "ProfileSummary.port.adminconsole.secure", "Administrative console secure port:" },
			{ "ProfileSummary.port.bootstrap", "Bootstrap port:" },
			{ "ProfileSummary.port.bootstrap.dmgr", "Deployment manager bootstrap port:" },
			{ "ProfileSummary.port.http", "HTTP transport port:" },
			{ "ProfileSummary.port.https", "HTTPS transport port:" },
			{ "ProfileSummary.port.soap", "SOAP connector port:" },
			{ "ProfileSummary.port.soap.dmgr", "Deployment manager SOAP connector port:" },
			{ "ProfileSummary.production", "Production" },
			{ "ProfileSummary.service.default", "Run application server as a service:" },
			{ "ProfileSummary.standard", "Standard" },
			{ "ProfileSummary.true", "True" },
			{ "ProfileSummary.type", "Application server environment to create:" },
			{ "ProfileSummary.webserver", "Create a Web server definition:" }  
																								  
		};  
	
	@Override
	public Object[][] getContents() {
		return resources;
	}
}
