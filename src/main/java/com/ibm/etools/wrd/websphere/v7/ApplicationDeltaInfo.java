package com.ibm.etools.wrd.websphere.v7;

import org.eclipse.core.resources.IFile;

/**
 * Describes the delta for a single application.
 */
public interface ApplicationDeltaInfo {

	/**
	 * @return path to EAR file on server
	 */
	public String getEarPath();

	/**
	 * @return delta file
	 */
	public IFile getDeltaFile();
}
