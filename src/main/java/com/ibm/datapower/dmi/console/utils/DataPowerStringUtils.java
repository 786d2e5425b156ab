package com.ibm.datapower.dmi.console.utils;

import com.ibm.ws.logging.LoggerHelper;

import java.text.SimpleDateFormat;
import java.util.logging.Logger;

/**
 * Utility functions for working with Strings
 */
public final class DataPowerStringUtils {
  protected final static String CLASS_NAME = DataPowerStringUtils.class.getName();
  protected static Logger logger = null;
  static {
    logger = Logger.getLogger(CLASS_NAME);
    LoggerHelper.addLoggerToGroup(logger, LogUtils.CONSOLE_GROUP);
  }

  private final static SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

  private DataPowerStringUtils() {
  }

  /**
   * Combines two Strings together.  This takes two values and if the values have length then it puts a comma between them.
   * @param val1 First name, may be "" or null (treated as "").
   * @param val2 Second name, may be "" or null (treated as "").
   * @return Combined strings. <val1>,<val2> if both val1 and val2 contain data, <val1><val2> otherwise
   */
  public static String combineStrings( String val1, String val2) {
    // Null is treated as empty before checking lengths. For example ("a", "b") gives "a,b", ("",
    // "b") gives "b", and (null, null) gives "".
    val1 = (val1 != null) ? val1 : "";
    val2 = (val2 != null) ? val2 : "";
    if ( (val1.length() > 0) && (val2.length() > 0) ) {
      return val1 + ("," + val2);
    }
    return val1 + val2;
  }
  
  /**
   * Replaces all instances of one character with another in the specified string.
   * 
   * @param src  Source string to be replaced.
   * @param find Character to find.
   * @param replace Character to replace with.
   * 
   * @return String with every find character replaced by the replace character.
   */
  public static String replaceByChar(String src, char find, char replace) {
    // A null src throws NullPointerException at toCharArray, and an empty src returns "". For
    // example ("a.b.c", '.', '_') gives "a_b_c".
    String dest = "";
    char[] srcchars = src.toCharArray();

    for (int i = 0; i<srcchars.length; i++) {
      if (srcchars[i] == find) {
        dest += replace;
      } else {
        dest += srcchars[i];
      }
    }
    return dest;
  }
}
