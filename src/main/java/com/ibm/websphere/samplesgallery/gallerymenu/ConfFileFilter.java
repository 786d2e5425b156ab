/*
 * Accepts only file names whose text before the first dot starts with "SamplesProperties_" and
 * whose remainder from that dot is exactly ".xml". Names without a dot are rejected.
 */
package com.ibm.websphere.samplesgallery.gallerymenu;

import java.io.File;
import java.io.FilenameFilter;

public class ConfFileFilter implements FilenameFilter 
{
	private static final String NAV_FILE_ROOT = "SamplesProperties";
	private static final String NAV_FILE_EXT = ".xml";

	/**
	 * @see java.io.FilenameFilter#accept
	 */
	public boolean accept(File dir, String fileName) 
	{
		if( fileName.indexOf(".") == -1 )
			return false;

		String fname = fileName.substring( 0, fileName.indexOf(".") );
		// The extension runs from the first dot, so "SamplesProperties_a.b.xml" yields ".b.xml"
		// and is rejected.
		String fext = fileName.substring( fileName.indexOf(".") );

		if( fname.startsWith(NAV_FILE_ROOT+"_") && fext.equals(NAV_FILE_EXT) )
			return true;
		else
			return false;
	}
}
