package com.ibm.datapower.dmi.console.utils;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Utilities for creating strings to display from objects such as HttpRequest objects.
 */
public final class LogUtils {
    protected final static String CLASS_NAME = LogUtils.class.getName();
    private static Logger logger = Logger.getLogger(CLASS_NAME);

    public final static String CONSOLE_GROUP = "com.ibm.datapower.dmi.console";

    private LogUtils() {
    }

    /**
     * Creates a dump of all parameters in the request.  This method
     * does not print password values.
     * 
     * @param request Request to be dumped.
     * @return Request dump.
     */
    public static String dumpRequest(HttpServletRequest request) {
      return dumpRequest(request, false);
    }

    /**
     * Creates a dump of all parameters in the request.  This method
     * takes a parameter if the password values are to be excluded or not. 
     * 
     * @param request Request to be dumped.
     * @param bDumpPasswords True if you want to dump password values.  Password values are replaced otherwise.
     * @return Request dump.
     */
    public static String dumpRequest(HttpServletRequest request, boolean bDumpPasswords) {
        StringBuffer dump = new StringBuffer();
        // A single placeholder value replaces every value of a password parameter, however many it
        // has.
        String[] passwordRemoved = {"PASSWORD_REMOVED_FROM_TRACE"};

        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            String[] values = null;
            boolean dumpParam = false;
            if (bDumpPasswords == true) {
                dumpParam = true;
            } else {
                // The match ignores case, so names such as "newPassword" or "PASSWD" are masked.
                if (name.toLowerCase().contains("passw")) { 
                    dumpParam = false;
                } else {
                    dumpParam = true;
                }
            }
            if (dumpParam == false) {
                values = passwordRemoved;
            } else {
                values = request.getParameterValues(name);
            }
            String bigVal = "";
            // Several values are joined with "|". For example the values a and b give "a|b".
            for (int i = 0; i < values.length; i++) {
                bigVal += values[i];
                if (i < values.length - 1) {
                    bigVal += "|";
                }
            }
            dump.append("RequestDump name=" + name + ",values="
                        + bigVal);
            // Entries are separated by newlines with none after the last, and a request with no
            // parameters gives "".
            if (e.hasMoreElements()) {
                dump.append("\n");
            }
        }

        return dump.toString();
    }

    /**
     * Creates a dump of all data stored in an HttpSession.
     * 
     * @param session Session that is to be dumped.
     * @return Dump of the session.
     */
    public static String dumpSession(HttpSession session) {
	StringBuffer dump = new StringBuffer();

	Enumeration e = session.getAttributeNames();
	while (e.hasMoreElements()) {
	    String name = (String) e.nextElement();
	    Object value = session.getAttribute(name);
	    String bigVal = "";
	    // Every attribute value must be non-null; a null value throws NullPointerException here.
	    bigVal = value.toString();

	    dump.append("SessionDump name=" + name + ",value="
			+ bigVal);
	    if (e.hasMoreElements()) {
		dump.append("\n");
	    }
	}

	return dump.toString();
    }

    /** Converts the code point at each char index of the string to a hex value.
     * @param s String to be dumped.
     * @return String of the s parameter in hexadecimal.
     */
    public static String toHexString(String s) {
      StringBuffer sb =
        new StringBuffer(s.length() * 2 * 2); // we have 2 bytes per char max and 2 chars per byte to write
      
      sb.append("0x'");
      for (int i=0; i<s.length(); i++) {
        // Indexes are chars, not code points. For a surrogate pair the full code point is printed
        // first, then the low surrogate alone. For example "AB" gives 0x'0041,0042'.
        int iUC = s.codePointAt(i);
        // Values above FFFF print with more than four hex digits.
        sb.append(String.format("%04X",iUC));
        if (i < s.length() -1) {
          sb.append(',');
        }
      }
      sb.append("'");
      return new String(sb);
    }

    public static String toUTF8HexString(String s) {
        final String METHOD_NAME = "toUTF8HexString";
        byte[] utf8 = null;
        try{
            // Every Java platform must support UTF-8, so the empty-array fallback is not expected
            // to run. For example "é" gives 0x'C3,A9'.
            utf8 = s.getBytes("UTF-8");
        }catch(UnsupportedEncodingException e){
            logger.logp(Level.FINEST, CLASS_NAME,METHOD_NAME, "Exception caught", e);
            utf8 = new byte[0];
        }
        StringBuffer sb =
          new StringBuffer(utf8.length * 3 + 4); // we have 2 chars per byte to write and comma per byte and 0x' and '
        
        sb.append("0x'");
        for (int i=0; i<utf8.length; i++) {
          sb.append(String.format("%02X", utf8[i]));
          if (i < utf8.length -1) {
            sb.append(',');
          }
        }
        sb.append("'");
        return new String(sb);
      }

}
