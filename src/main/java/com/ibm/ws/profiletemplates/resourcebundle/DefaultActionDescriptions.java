/*
 * Short and long texts describing three deployment actions (the default application, the
 * administrative console and the sample applications), kept as a ListResourceBundle.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultActionDescriptions extends ListResourceBundle {
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    // Hands out the shared static array, which is declared below but is set during class
    // initialization, before any instance method can run.
    return resources;
  }

  /**
   * Keys are ConfigAction.<action>.shortDescription and ConfigAction.<action>.longDescription, and
   * each of the three actions listed has both.
   */
  static final private Object[][] resources = {

  { "ConfigAction.defaultAppDeployAndConfig.longDescription",
      "Install the default application that contains the Snoop, Hello and HitCount servlets." },
  { "ConfigAction.defaultAppDeployAndConfig.shortDescription",
      "Deploy the default application." },

  { "ConfigAction.deployAdminConsole.longDescription",
      "Install the Web-based administrative console that manages the application server. Deploying the administrative console is recommended. If you clear this option, see the information center for detailed instructions on how to deploy the administrative console after the profile exists." },
  { "ConfigAction.deployAdminConsole.shortDescription",
      "Deploy the administrative console (recommended)." },

  { "ConfigAction.samplesInstallAndConfig.longDescription",
      "Install the sample applications that help you become familiar with the application server and the latest technological advances. The sample applications are not recommended for deployment in production application server environments." },

  { "ConfigAction.samplesInstallAndConfig.shortDescription",
      "Deploy the sample applications." }, };
}
