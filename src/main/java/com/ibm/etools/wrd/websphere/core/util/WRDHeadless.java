package com.ibm.etools.wrd.websphere.core.util;

import org.eclipse.core.runtime.IStatus;

/**
 * Headless (command-line) mode of rapid deployment: set by the system property
 * <code>wrd.headless</code>. In this mode the workbench validation is skipped;
 * with <code>wrd.monitor</code> also set, progress is echoed to the console.
 */
public class WRDHeadless {

	public static boolean isRunningHeadless() {
		return Boolean.getBoolean("wrd.headless");
	}

	public static boolean shouldMonitor() {
		return isRunningHeadless() && Boolean.getBoolean("wrd.monitor");
	}

	public static void monitor(String message, int severity) {
		String prefix = severity == IStatus.ERROR ? "ERROR " : severity == IStatus.WARNING ? "WARNING " : "";
		System.out.println("WRD: " + prefix + message);
	}
}
