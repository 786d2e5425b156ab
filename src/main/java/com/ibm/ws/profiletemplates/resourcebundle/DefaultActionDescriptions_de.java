/*
 * Gives the German wording for six keys, a long and a short text for each of three actions:
 * deploying a default application, an administrative console and sample applications. getBundle
 * chooses this class for a German locale, and ListResourceBundle turns the table returned by
 * getContents into a lookup map on first use.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Public and with only the implicit no-argument constructor, which ResourceBundle needs in order
 * to create the bundle by reflection.
 */
public class DefaultActionDescriptions_de extends ListResourceBundle {
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    return resources;
  }

  /**
   * A null key or value in any row makes ListResourceBundle throw NullPointerException while it
   * builds its map.
   */
  static final private Object[][] resources = {

  { "ConfigAction.defaultAppDeployAndConfig.longDescription",
      "Die Standardanwendung installieren, die die Servlets Snoop, Hello und HitCount enthält." },
  { "ConfigAction.defaultAppDeployAndConfig.shortDescription",
      "Standardanwendung implementieren." },

  { "ConfigAction.deployAdminConsole.longDescription",
      "Webbasierte Administrationskonsole installieren, die den Anwendungssserver verwaltet. Die Implementierung der Administrationskonsole wird empfohlen. Wenn Sie diese Option abwählen, finden Sie im Information Center detaillierte Anweisungen dazu, wie Sie die Administrationskonsole implementieren, wenn das Profil vorhanden ist." },
  { "ConfigAction.deployAdminConsole.shortDescription",
      "Administrationskonsole implementieren (empfohlen)." },

  { "ConfigAction.samplesInstallAndConfig.longDescription",
      "Die Beispielanwendungen installieren, mit denen Sie sich mit dem Anwendungsserver und den neuesten technologischen Weiterentwicklungen vertraut machen können. Die Beispielanwendungen werden für Implementierung in Produktionsanwendungsserverumgebungen nicht empfohlen." },

  { "ConfigAction.samplesInstallAndConfig.shortDescription",
      "Beispielanwendungen implementieren." }, };
}
