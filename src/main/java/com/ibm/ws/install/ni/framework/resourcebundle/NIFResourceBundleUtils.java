package com.ibm.ws.install.ni.framework.resourcebundle;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
** Looks messages up in the install framework's message bundle (NIFResourceBundle)
** and fills in their {0}, {1} ... arguments. A missing key is returned as it is.
*/
public class NIFResourceBundleUtils {
	
	private static final String S_BUNDLE_NAME = "com.ibm.ws.install.ni.framework.resourcebundle.NIFResourceBundle";
	
	public static String getLocaleString(String key)
	{
		try
		{
			return ResourceBundle.getBundle(S_BUNDLE_NAME).getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}
	
	public static String getLocaleString(String key, String arg)
	{
		return getLocaleString(key, new String[]{arg});
	}
	
	public static String getLocaleString(String key, String[] args)
	{
		return MessageFormat.format(getLocaleString(key), (Object[])args);
	}
	
}//End class
