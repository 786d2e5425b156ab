/*
 * Supplies the Czech text for three configuration actions, each with a long and a short
 * description, to Java's resource bundle lookup. ResourceBundle.getBundle picks this class when
 * the requested locale is Czech, for example new Locale("cs"), and ListResourceBundle reads the
 * table through getContents to build its key map.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * The _cs suffix is what getBundle matches against the locale, so renaming the class stops it from
 * being found.
 */
public class DefaultActionDescriptions_cs extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is {key, text}, and a key the caller asks for that is absent here is looked up in
	 * the parent bundle, if any.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Instalovat výchozí aplikaci, která obsahuje servlety Snoop, Hello a HitCount." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Implementovat výchozí aplikaci." },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Instalovat webovou administrativní konzolu, která spravuje aplikační server. Implementace administrativní konzoly je doporučena, pokud však zrušíte výběr této volby, naleznete v Informačním centru kroky podrobného postupu pro její implementaci po vytvoření profilu." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Implementovat administrativní konzolu (doporučeno)." },

			{ "ConfigAction.samplesInstallAndConfig.longDescription",
					"Instalovat ukázkové aplikace určené k používání aplikačního serveru a seznámení s nejnovějším vývojem technologie. Implementace ukázkových aplikací v prostředí provozních aplikačních serverů se nedoporučuje." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"Implementovat ukázkové aplikace." }, };
}
