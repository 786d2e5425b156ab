package com.ibm.ws.install.ni.logging;

/*
** Console logging of the chutils tool.
** Level 1 (error) goes to System.err, levels 2 and 3 (info) to System.out,
** higher levels (debug) to System.out only when debug is on.
*/
public class ChUtilsLogging {
	
	private static final int N_ERROR_LEVEL = 1;
	private static final int N_INFO_LEVEL = 3;
	
	private static boolean debug = false;
	
	public static void setDebug(boolean on)
	{
		debug = on;
	}
	
	public static void logMessage(int level, String msg)
	{
		if (level > N_INFO_LEVEL && !debug)
		{
			return;
		}
		
		if (level == N_ERROR_LEVEL)
		{
			System.err.println(msg);
		}
		else
		{
			System.out.println(msg);
		}
	}
	
}//End class
