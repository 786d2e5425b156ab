/*
 * Supplies the Brazilian Portuguese long and short descriptions for three configuration actions as
 * a ListResourceBundle. Its suffix carries both language and country, so getBundle picks it when
 * asked for Locale("pt", "BR") and serves getString calls from the pairs that getContents returns.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Locale("pt", "BR") matches this class directly, while plain Locale("pt") never reaches it,
 * because getBundle only drops parts of the locale, moving from specific to general.
 */
public class DefaultActionDescriptions_pt_BR extends ListResourceBundle {
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    return resources;
  }

  /**
   * Keys must match those of the other locales exactly, so that the same getString call works
   * whichever class getBundle selects.
   */
  static final private Object[][] resources = {

  { "ConfigAction.defaultAppDeployAndConfig.longDescription",
      "Instale o aplicativo que contém os servlets Snoop, Hello e HitCount." },
  { "ConfigAction.defaultAppDeployAndConfig.shortDescription",
      "Implementar o aplicativo padrão." },

  { "ConfigAction.deployAdminConsole.longDescription",
      "Instale um console administrativo com base na Web, que gerencie o servidor de aplicativos. É recomendado implementar o console administrativo, mas se você cancelou essa seleção, o centro de informações contém etapas detalhadas para desenvolvê-lo depois que o perfil existir." },
  { "ConfigAction.deployAdminConsole.shortDescription",
      "Implementar o console administrativo (recomendado)." },

  { "ConfigAction.samplesInstallAndConfig.longDescription",
      "Instale os aplicativos de Amostra para utilizar o servidor de aplicativos e avaliar os avanços tecnológicos mais recentes. Os aplicativos de Amostra não são recomendados para implementação de ambientes de produção do servidor de aplicativos." },

  { "ConfigAction.samplesInstallAndConfig.shortDescription",
      "Implementar os aplicativos de amostra." }, };
}
