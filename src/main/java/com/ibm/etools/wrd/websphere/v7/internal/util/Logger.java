/*
 * Console logging with two gates, both printing to System.out. The trace methods print only when
 * the DEBUG flag is on. print and the println overloads also require isShowDebug, which compares
 * the message level with a threshold read once from Eclipse debug options. Each println variant
 * builds a prefix from the class name, the method name, or both, and ends in println(level, s),
 * which calls print with a line separator appended.
 */
package com.ibm.etools.wrd.websphere.v7.internal.util;

import com.ibm.etools.wrd.websphere.v7.internal.WRDWebSpherePlugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * Simple console log utility.
 */
public class Logger {

	/**
	 * Read once at class load from the plugin's debugging state, so the plugin instance must exist
	 * before Logger is first used. setDebug overrides it later.
	 */
	private static boolean DEBUG = WRDWebSpherePlugin.getDefault().isDebugging();

	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}
	
	public static void trace(String message) {
		if (DEBUG) {
			System.out.println("com.ibm.etools.wrd.websphere.v7 : " + message);
		}
	}
	
	public static void trace(Throwable t) {
		if (DEBUG) {
			System.out.println("com.ibm.etools.wrd.websphere.v7 : ");
			t.printStackTrace(System.out);
		}
	}

	
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private final static String DEBUG_OPTION_PREFIX = "com.ibm.etools.wrd.websphere.v7/debug/";

    public final static int ERROR		=0;
    public final static int WARNING	=1;
	public final static int INFO		= 2;
    public final static int DETAILS	= 3;

	private static boolean isLog = true;
	/**
	 * Cached on the first isShowDebug call while DEBUG is on. Later option changes and setDebug
	 * calls do not reset it.
	 */
	private static transient Integer debugLevel = null;
	
    /**
	 * Returns true if the given level should be traced.
	 */
	public static boolean isShowDebug(int level) {

		if (!DEBUG){
			return false;
		}
		
		// Options are checked from most to least verbose, and the first "true" wins. With none
		// set, the threshold defaults to WARNING.
		if (debugLevel == null) {
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) {
	    		debugLevel = new Integer(DETAILS);
	    	} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) {
				debugLevel = new Integer(INFO);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) {
				debugLevel = new Integer(WARNING);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) {
				debugLevel = new Integer(ERROR);
			} else {
				debugLevel = new Integer(WARNING);
			}
		}

		// A message shows when the threshold is at least its level. Example: with the info option
		// set, the threshold is 2, so ERROR, WARNING and INFO print and DETAILS (3) does not.
		if (debugLevel.intValue() >= level) {
			return true;
		}

		return false ;
	}

    /**
     * Nothing in this class changes the flag, so it stays true.
     */
    public static boolean isLog() {
        return isLog;
    }


	public static void print(int level, String s) {
		if (!isShowDebug(level)) {
			return;
		}
		// Example output: "2 <date> text". No newline is added here.
		String printStr = level+" "+new Date()+" "+s;

		System.out.print(printStr);
	}
	/**
	 * The class-name prefix and the message are two separate print calls, each adding its own
	 * level and date. The result on one line is "2 <date> Foo: 2 <date> text".
	 */
	public static void println(int level, Class currClass, String s) {
		if (currClass != null) {
			print(level, currClass.getName() + ": ");
		}
		println(level, s);
	}
	public static void println(int level, Class currClass, String methodName, String s) {
		StringBuffer printStrBuf = new StringBuffer();
		if (currClass != null) {
			printStrBuf.append(currClass.getName());
		}
		if (methodName != null) {
			printStrBuf.append(".").append(methodName).append(": ");
		}
		if (s != null) {
			printStrBuf.append(s);
		}
		println(level, printStrBuf.toString());
	}
	/**
	 * Checks the level first, so nothing is built when the message would be hidden. The
	 * throwable's summary goes to System.out, while printStackTrace() writes the stack to
	 * System.err.
	 */
	public static void println(int level, Class currClass, String methodName, String s, Throwable throwable) {
		if (!isShowDebug(level)) {
			return;
		}
		StringBuffer printStrBuf = new StringBuffer();
		if (currClass != null) {
			printStrBuf.append(currClass.getName());
		}
		if (methodName != null) {
			printStrBuf.append(".").append(methodName).append(": ");
		}
		if (s != null) {
			printStrBuf.append(s);
		}
		println(level, printStrBuf.toString());
		if (throwable != null) {
			System.out.print(level+" "+throwable);
			throwable.printStackTrace();
		}
	}
	/**
	 * Same as the Class overload, but uses the object's runtime class.
	 */
	public static void println(int level, Object obj, String s) {
		if (obj != null) {
			print(level, obj.getClass().getName() + ": ");
		}
		println(level, s);
	}
	public static void println(int level, Object obj, String methodName, String s) {
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null) {
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null) {
			printStrBuf.append(".").append(methodName).append(": ");
		}
		if (s != null) {
			printStrBuf.append(s);
		}
		println(level, printStrBuf.toString());
	}
	public static void println(int level, Object obj, String methodName, String s, Throwable throwable) {
		if (!isShowDebug(level)) {
			return;
		}
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null) {
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null) {
			printStrBuf.append(".").append(methodName).append(": ");
		}
		if (s != null) {
			printStrBuf.append(s);
		}
		println(level, printStrBuf.toString());
		if (throwable != null) {
			System.out.print(level+" "+throwable);
			throwable.printStackTrace();
		}
	}
	/**
	 * Every println overload ends here.
	 */
	public static void println(int level, String s) {
		print(level, s + LINE_SEPARATOR);
	}
	
}
