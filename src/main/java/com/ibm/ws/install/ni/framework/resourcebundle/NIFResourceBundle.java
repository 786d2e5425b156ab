/*
 * Message texts of the chutils command-line tool, which changes the owner, group and permissions
 * of the files under an installation, held as a ListResourceBundle under keys that start with
 * permUtils. NIFResourceBundleUtils loads this bundle by its full class name through
 * ResourceBundle.getBundle and fills the {0}, {1} ... placeholders with MessageFormat. Renaming or
 * moving the class therefore breaks every lookup, and each message then comes back as its bare
 * key.
 */
package com.ibm.ws.install.ni.framework.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Holds two usage texts: permUtils.help2 covers the full option set, and
 * permUtils.standAlone.help2 covers a form that offers only -setmod=patchperm, -debug and -help,
 * so a change to what patchperm does belongs in both.
 */
public class NIFResourceBundle extends ListResourceBundle 
{

	/**
	 * Each row is {key, text}, and ListResourceBundle copies the rows into a map on first lookup,
	 * where a repeated key keeps the later text and a null key or text fails with
	 * NullPointerException. MessageFormat treats a single quote as a quoting mark, so the quotes
	 * in the help example '../my was' survive only when the text is fetched with the one-argument
	 * getLocaleString, which does not format; through the argument overloads they would be
	 * dropped.
	 */
	private static final Object[][] resources = 
		new Object [][]  
		                      {  
			// Hint: each row is a two element tuple representing one message:  
			// {Message ID, message text}  
			{ "permUtils.changed", "Changed {0} ({1}:{2} {3})" },
			{ "permUtils.executing", "Executing..." },
			{ "permUtils.failure", "chutils failed; see the messages above." },
			{ "permUtils.help2", 
				"Usage: chutils [-installlocation=<directory>] [-setowner=<user>] [-setgroup=<group>]\n" +
				"               [-setmod=grp2owner|reset|patchperm] [-debug] [-help]\n" +
				"\n" +
				"Changes the owner, the group and the permissions of every file and directory\n" +
				"under the installation. Symbolic links are not followed.\n" +
				"\n" +
				"  -installlocation=<directory>  Root of the tree to change. Default: ../\n" +
				"  -setowner=<user>              Make <user> the owner of every file and directory.\n" +
				"  -setgroup=<group>             Make <group> the group of every file and directory.\n" +
				"  -setmod=grp2owner             Give the group the same permissions as the owner.\n" +
				"  -setmod=reset                 Set 755 on directories and executable files, 644 on other files.\n" +
				"  -setmod=patchperm             Make the permissions consistent again after maintenance:\n" +
				"                                grp2owner if the group of the root directory has the same\n" +
				"                                permissions as its owner, else reset.\n" +
				"  -debug                        List each path changed.\n" +
				"  -help                         Show this help.\n" +
				"\n" +
				"A value with spaces is given in single quotes, e.g. -installlocation='../my was'." },
			{ "permUtils.initializing", "Initializing..." },
			{ "permUtils.invalid.installlocation", "The install location {0} is not a directory." },
			{ "permUtils.invalid.parameter", "Invalid parameter: {0}" },
			{ "permUtils.invalid.parameter.duplicate", "Duplicate parameter: {0}" },
			{ "permUtils.invalid.parameter.value", "Invalid value {0} for parameter {1}" },
			{ "permUtils.invalid.parameter.value.empty", "Parameter {0} needs a value" },
			{ "permUtils.required.parameter.missing", "Required parameters missing:{0}" },
			{ "permUtils.standAlone.help2", 
				"Usage: chutils [-setmod=patchperm] [-debug] [-help]\n" +
				"\n" +
				"Makes the permissions of every file and directory under the installation (../)\n" +
				"consistent again after maintenance. Symbolic links are not followed.\n" +
				"\n" +
				"  -setmod=patchperm  Give the group the same permissions as the owner if the group of\n" +
				"                     the root directory has them, else set 755 on directories and\n" +
				"                     executable files and 644 on other files.\n" +
				"  -debug             List each path changed.\n" +
				"  -help              Show this help." },
			{ "permUtils.success", "chutils completed: {0} files and directories changed." },
			{ "permUtils.unknown.group", "Unknown group: {0}" },
			{ "permUtils.unknown.user", "Unknown user: {0}" },
			{ "permUtils.walk.failed", "Cannot change the tree: {0}" }  
																								  
		};  
	
	/**
	 * Returns the one static array, not a copy; ListResourceBundle reads it once when the bundle
	 * is first used, so changing its rows afterwards does not change what lookups return.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
}
