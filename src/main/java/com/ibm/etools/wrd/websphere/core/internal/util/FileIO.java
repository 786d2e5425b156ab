package com.ibm.etools.wrd.websphere.core.internal.util;

import java.io.File;

/**
 * File helpers of rapid deployment.
 */
public class FileIO {

	/**
	 * Deletes the folder (or file) and everything below it.
	 */
	public static boolean deleteFolder(File folder) {
		File[] children = folder.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				deleteFolder(children[i]);
			}
		}
		return folder.delete();
	}

	/**
	 * Makes the file readable by the server process.
	 */
	public static void setFilePermissions(String path) {
		setFilePermissions(new File(path));
	}

	public static void setFilePermissions(File file) {
		file.setReadable(true, false);
	}
}
