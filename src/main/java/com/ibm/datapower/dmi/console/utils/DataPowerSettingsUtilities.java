/*
 * Fills a managed-set settings-version collection form by running admin task commands through
 * DataPowerUtilities.executeAdminTaskCommand. One command lists the version ids for a managed-set
 * settings id. A second command then fetches each version's properties, which
 * AdminTaskFormIntrospector turns into a detail form that is added to the collection. The form's
 * context, parent and resource URIs are set last. The class has only static members and cannot be
 * instantiated.
 */
package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionDetailForm;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * Utility functions for interacting with DataPower Settings Services.
 */
public class DataPowerSettingsUtilities {
  private IBMErrorMessages _messages = null;

  protected final static String CLASS_NAME = DataPowerSettingsUtilities.class.getName();
  /**
   * The static block adds this logger to the console logging group defined in LogUtils.
   */
  protected static Logger logger = null;
  static {
    logger = Logger.getLogger(CLASS_NAME);
    LoggerHelper.addLoggerToGroup(logger, LogUtils.CONSOLE_GROUP);
  }

  /**
   * The private constructor blocks instantiation, since every method is static.
   */
  private DataPowerSettingsUtilities() {
  }

  /**
   * Gets the full list of individual setting versions for the specified source managed set.
   * 
   * @param request HTTP Request
   * @param managedSetSettingsVersionCollectionForm Form to populate
   * @param msId Source managed set settings id
   * @param messageResources Resource bundles
   * @throws DataPowerCommandException 
   */
  public static void getAllSettingsVersionsForManagedSet(HttpServletRequest request,
      ManagedSetSettingsVersionCollectionForm managedSetSettingsVersionCollectionForm,
      String msId, MessageResources messageResources)
      throws DataPowerCommandException {
    final String METHOD_NAME = "getAllSettingsVersionsForManagedSet(ManagedSetSettingsVersionCollectionForm, String)";
    CommandResult cmdResult = null;
    String[] settingsVersions = null;

    // One map is reused for every command: first it carries msSettingsId, then only
    // msSettingsVersionId.
    HashMap args = new HashMap();
    args.put("msSettingsId", msId);
    cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetAllMSSettingsVersionIds",
        request.getLocale(), args);

    // The result is cast to String[]. Any DataPowerCommandException from these calls propagates,
    // and a failure in a later loop pass leaves the form holding the detail forms already added.
    settingsVersions = (String[]) cmdResult.getResult();
    // The map is cleared so the per-version commands do not also receive msSettingsId.
    args.clear();

    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "settingsVersions.length = " +
        settingsVersions.length);

    // One extra command runs per id, so if two ids come back, three commands run in total.
    for (int i = 0; i < settingsVersions.length; i++) {
      String settingsName = settingsVersions[i];
      // put replaces the same key on each pass, so each call sees only the current version id.
      args.put("msSettingsVersionId", settingsName);

      cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetMSSettingsVersion",
          request.getLocale(), args);

      Properties props = (Properties) cmdResult.getResult();

      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "props for settings " +
          settingsName +
          " = " +
          props);
      ManagedSetSettingsVersionDetailForm settingsVersionDetailForm = AdminTaskFormIntrospector.createSettingsVersion(request,
          messageResources, props);

      managedSetSettingsVersionCollectionForm.add(settingsVersionDetailForm);
    }

    managedSetSettingsVersionCollectionForm.setContextId("datapower");
    managedSetSettingsVersionCollectionForm.setParentUri("datapower");

    managedSetSettingsVersionCollectionForm.setResourceUri("datapower");

  }

}
