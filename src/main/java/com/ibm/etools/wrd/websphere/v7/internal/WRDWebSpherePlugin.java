package com.ibm.etools.wrd.websphere.v7.internal;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * The rapid-deployment plug-in of WebSphere v7, a plain singleton: its state
 * folder is the system property <code>wrd.state.location</code> (default
 * <code>target/wrd</code>), its debug flag the system property
 * <code>wrd.debug</code>.
 */
public class WRDWebSpherePlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.wrd.websphere.v7"; //$NON-NLS-1$
	private static final WRDWebSpherePlugin INSTANCE = new WRDWebSpherePlugin();
	private static final Logger LOGGER = Logger.getLogger(PLUGIN_ID);

	private WRDWebSpherePlugin() {
	}

	public static WRDWebSpherePlugin getDefault() {
		return INSTANCE;
	}

	/**
	 * @return the folder where the plug-in keeps its state; created if missing
	 */
	public IPath getStateLocation() {
		File folder = new File(System.getProperty("wrd.state.location", "target/wrd")).getAbsoluteFile(); //$NON-NLS-1$ //$NON-NLS-2$
		folder.mkdirs();
		return Path.fromOSString(folder.getPath());
	}

	public boolean isDebugging() {
		return Boolean.getBoolean("wrd.debug"); //$NON-NLS-1$
	}

	public static void log(int severity, String message, Throwable exception) {
		Level level = severity == IStatus.ERROR ? Level.SEVERE : severity == IStatus.WARNING ? Level.WARNING : Level.INFO;
		LOGGER.log(level, message, exception);
	}
}
