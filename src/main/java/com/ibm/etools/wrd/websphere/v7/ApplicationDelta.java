package com.ibm.etools.wrd.websphere.v7;

import java.util.ArrayList;
import java.util.List;

/**
 * The added, modified and deleted resources of one application, as the
 * workbench computed them. Each list holds {@link ApplicationDeltaInfo}s.
 */
public class ApplicationDelta {

	private final List newFiles = new ArrayList();
	private final List modifiedFiles = new ArrayList();
	private final List deletedFiles = new ArrayList();

	public List getNewFiles() {
		return newFiles;
	}

	public List getModifiedFiles() {
		return modifiedFiles;
	}

	public List getDeletedFiles() {
		return deletedFiles;
	}
}
