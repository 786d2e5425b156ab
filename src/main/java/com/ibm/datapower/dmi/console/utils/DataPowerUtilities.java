package com.ibm.datapower.dmi.console.utils;

import com.ibm.websphere.management.authorizer.AdminAuthorizer;
import com.ibm.websphere.management.authorizer.AdminAuthorizerFactory;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * Utility functions for interacting with non-settings DataPower Services.
 */
public class DataPowerUtilities {
  public static final String COMMAND_MESSAGES = "cmdMessages";
  public static final String COMMAND_EXCEPTION = "cmdException";
  public static final String TASK_URL = "DataPower.task.url";

  protected final static String CLASS_NAME = DataPowerUtilities.class.getName();
  protected static Logger logger = null;
  static {
    logger = Logger.getLogger(CLASS_NAME);
    LoggerHelper.addLoggerToGroup(logger, LogUtils.CONSOLE_GROUP);
  }
  
  /**
   * Read once when the class loads. A null authorizer makes isAdmin report every caller as an
   * admin.
   */
  private final static AdminAuthorizer adminAuthorizer = AdminAuthorizerFactory.getAdminAuthorizer();
  /**
   * The leading and trailing ".*" let matches() succeed when any one listed character appears
   * anywhere in the name. For example "my/file" is bad and "myfile" is not.
   */
  final static Pattern BAD_NAME_PATTERN = Pattern.compile(
       ".*[#$@/,:;\\\"*?<>|=+&%\']+.*");

  private DataPowerUtilities() {
  }

  /**
   * Retrieves the task URL.
   * 
   * @param locale Locale based on client language.
   * @param resources Message bundle resources.
   * @return task URL from the message bundle
   */
  public static String getTaskLink(Locale locale, MessageResources resources){
    return resources.getMessage(locale, TASK_URL);
  }

  /**
   * Returns whether the current user is an admin.
   * @return true if the current user is an admin false otherwise
   */
  public static final boolean isAdmin() {
    // With no authorizer available, every caller passes the admin check.
    if (adminAuthorizer == null) {
      return true;
    }
    else {
      return adminAuthorizer.isCallerInRole("administrator");
    }
  }
  
  /**
   * Pads the number with "&nbsp;" based on version.  With this padding, all version numbers
   * will befront-padded with "&nbsp;" so that the number itself is at the right.
   * 
   * @param version      Version to pad.
   * 
   * @return String where each of the versions are front-padded with "&nbsp;" to align the text for HTML to a proportional font.
   * 
   * @see DataPowerUtilities#padNumber(int, int)
   */
  public static String padNumber(int version) {
      // With 1000 as the maximum, numbers are padded to four places. For example 7 becomes three
      // "&nbsp;" followed by "7".
      return padNumber(version, 1000);
  }
  
  /**
   * Checks to see if a specific String has characters that we do not want to see in
   * file, domain, etc names.  The exact list is defined by BAD_NAME_PATTERN.
   *
   * @param name the name to be tested
   */
  public static final boolean isBadName(String name) {
    // An empty name contains none of the characters, so it is not bad. A null name throws
    // NullPointerException.
    return BAD_NAME_PATTERN.matcher(name).matches();
  }

  /**
   * Sets info messages for command task results.  
   * 
   * @param request Current request.
   * @param resources WAS MessageResources resource strings.
   * @param cmdMessages Messages from a command.
   * @param messages Collection of error messages.
   */
  public static void setCommandInfoMessages(HttpServletRequest request,
                                            MessageResources resources,
                                            Collection cmdMessages, 
                                            IBMErrorMessages messages) {
    final String METHOD_NAME = "setCommandInfoMessages";
    logger.entering(CLASS_NAME, METHOD_NAME);

    // cmdMessages must be non-null and contain only Strings; each one becomes a separate info
    // message.
    Iterator iter = cmdMessages.iterator();
    while (iter.hasNext()) {
        String msg = (String) iter.next();
        messages.addInfoMessage(request.getLocale(), resources, 
            MessageConstants.GENERIC_MESSAGE,
            new String[] { msg});
    }

    // All messages collected so far are published, including any added before this call, under the
    // key Struts reads for errors.
    IBMErrorMessage[] errorArray = messages.getValidationErrors();
    
    request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    logger.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Sets info messages for command task results.  
   * 
   * @param request Current request.
   * @param resources WAS MessageResources resource strings.
   * @param infoMessages Info messages from a command.
   * @param errorMsg Error message from a command or null if there was no error.
   * @param messages Collection of error messages.
   */
  public static void setCommandInfoAndErrorMessages(HttpServletRequest request,
                                                    MessageResources resources,
                                                    Collection infoMessages, 
                                                    String errorMsg,
                                                    IBMErrorMessages messages) {
    final String METHOD_NAME = "setCommandInfoMessages";
    logger.entering(CLASS_NAME, METHOD_NAME);
    boolean haveMsgs = false;
    // A null or empty collection adds no info messages.
    if ( infoMessages != null && (infoMessages.size() > 0)) {
      haveMsgs = true;
      Iterator iter = infoMessages.iterator();
      while (iter.hasNext()) {
        String msg = (String) iter.next();
        if (logger.isLoggable(Level.FINEST)) {
          logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "adding info msg: " + msg);
        }
        messages.addInfoMessage(request.getLocale(), resources, 
          MessageConstants.GENERIC_MESSAGE,
          new String[] { msg});
      }
    }
    // A null or empty error string is skipped, just like having no error.
    if (errorMsg != null && errorMsg.length() > 0) {
      haveMsgs = true;
      
      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "adding error msg: " + errorMsg);
      }
      messages.addErrorMessage(request.getLocale(), resources, 
        MessageConstants.GENERIC_MESSAGE,
        new String[] { errorMsg});
    }

    // The request attribute is set only when something was added here, so an earlier attribute
    // stays in place when there was nothing to report.
    if (haveMsgs) {
      IBMErrorMessage[] errorArray = messages.getValidationErrors();
      request.setAttribute("org.apache.struts.action.ERROR", errorArray);
    }
    logger.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Pads the number with "&nbsp;" based on max version.  With this padding, all version numbers
   * will befront-padded with "&nbsp;" so that the number itself is at the right.
   * 
   * @param version           Version to pad.
   * @param maxVersion        Max version being padded to.
   * 
   * @return String where each of the versions are front-padded with "&nbsp;" to align the text for HTML to a proportional font.
   */
  public static String padNumber(int version, int maxVersion) {
    
    String retVal = "";
    String versionVal = String.valueOf(version);
    String maxVersionVal = String.valueOf(maxVersion);
    
    // Clamped at zero so a version with more digits than maxVersion gets no padding. For example
    // (12, 1000) gives two "&nbsp;" then "12". A minus sign counts as a digit, so (-5, 1000) gives
    // two.
    int numSpaces = Math.max(maxVersionVal.length() - versionVal.length(), 0);
    for (int i = 0; i < numSpaces; i++) {
      retVal += "&nbsp;";
    }
    
    retVal += versionVal;

    return retVal;
  }

  /**
   * 
   * Executes a command in the WAS AdminService
   * with no arguments.
   * 
   * @param cmdName Name of the command to be excuted.
   * @param locale  Locale based on client variables.
   *  
   * @return command result
   * @throws DataPowerCommandException 
   */
  public static CommandResult executeAdminTaskCommand(String cmdName, Locale locale)
    throws DataPowerCommandException {
      return executeAdminTaskCommand(cmdName, locale, null, true);
  }
	
  /**
   * Executes a command in the WAS AdminService
   * with an hash map of parameter name value pairs.
   * 
   * @param name   Name of the command to be excuted.
   * @param locale Locale based on client variables.
   * @param args   Hash map of parameters needed by the command.
   *  
   * @return command result
   * @throws DataPowerCommandException 
   */
  public static CommandResult executeAdminTaskCommand(String name, Locale locale, HashMap args)
    throws DataPowerCommandException {
    return executeAdminTaskCommand(name, locale, args, true);
  }

  /**
   * Executes a command in the WAS AdminService
   * with an hash map of parameter name value pairs.
   * The executed command is always recorded for command assistance.
   * 
   * @param cmdName Name of the command to be excuted.
   * @param locale  Locale based on client variables.
   * @param args    Hash map of parameters needed by the command.
   * @param setCommand Not used.
   *  
   * @return command result
   * @throws DataPowerCommandException 
   */
  public static CommandResult executeAdminTaskCommand(String cmdName, Locale locale, HashMap args, boolean setCommand)
    throws DataPowerCommandException {

    CommandResult result = null;

    final String METHOD_NAME = "executeAdminTaskCommand(String, HashMap)";
    logger.entering(CLASS_NAME, METHOD_NAME);

    try {

      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "creating client mgr...");
      CommandMgr cmdMgr = CommandMgr.getCommandMgr();

      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "creating client command...");
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Executing command: " + cmdName);

      AdminCommand taskCmd = cmdMgr.createCommand(cmdName);
      if (args != null) {
        // Each key is passed as a parameter name through toString, and its value is handed to the
        // command unchanged.
        Iterator iter = args.keySet().iterator();
        while (iter.hasNext()) {
          Object arg = iter.next();

          logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "setting parameter: " + arg.toString() + " to value: " + args.get(arg.toString()));
          taskCmd.setParameter(arg.toString(), args.get(arg.toString()));
        }
      }

      // Without a locale the command runs in the JVM default locale, and a warning is logged.
      if (locale != null) {
        taskCmd.setLocale(locale);
      } else {
        logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Defaulting to JVM Locale");
      }
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "executing task command name: " + cmdName + " with args " + ((args != null) ? args.toString() : " - NONE"));
      taskCmd.execute();
      // The command is recorded only after execute returns. A command that throws is never
      // recorded.
      CommandAssistance.setCommand(taskCmd);
      result = taskCmd.getCommandResult();

      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "getting result of type: " + result.getClass().toString());
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "typecasting result");
    
      if (result.getResult() != null) {
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "AdminTask returned: " + result.getResult());
      } else {
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "AdminTask returned a null value");
      }
    } catch (CommandException ce) {
      logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, exceptionString(ce), ce);
      throw new DataPowerCommandException(ce);
    } catch (ConnectorException conne) {
      logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, exceptionString(conne), conne);
      throw new DataPowerCommandException(conne);
    }
    return result;
  }

  /**
   * Returns the full stack trace of t as text, including its causes, for use as a log message.
   */
  public static String exceptionString(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);

    try {
      t.printStackTrace(pw);
      // Closing a StringWriter has no effect on its contents, and an IOException from it is
      // ignored, so the trace text is still returned.
      sw.close();
      pw.close();
    } catch (IOException e) {}
    
    return sw.toString();
  }

}
