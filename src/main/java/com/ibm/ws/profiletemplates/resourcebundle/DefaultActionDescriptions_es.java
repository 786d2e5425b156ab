/*
 * Holds the Spanish long and short descriptions for the three configuration actions, keyed by
 * strings of the form ConfigAction.<action>.<long|short>Description. A lookup such as
 * getBundle(name, new Locale("es")).getString(key) reaches this class, whose getContents hands the
 * static table to ListResourceBundle for indexing.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultActionDescriptions_es extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static table itself, so every instance of this bundle shares the same rows.
		return resources;
	}

	/**
	 * Though declared after getContents, this static field is set during class initialization,
	 * before any instance exists, so getContents never returns null; the trailing comma adds no
	 * seventh row.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Instala la aplicación por omisión que contiene los servlets Snoop, Hello y HitCount." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Desplegar la aplicación por omisión." },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Instala una consola administrativa basada en Web que gestiona el servidor de aplicaciones. Se recomienda desplegar la consola administrativa, pero si deselecciona esta opción, el centro de información contiene pasos detallados para desplegarla una vez que el perfil existe." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Desplegar la consola administrativa (se recomienda)." },

			{
					"ConfigAction.samplesInstallAndConfig.longDescription",
					"Instala las aplicaciones de ejemplo para utilizar el servidor de aplicaciones y evaluar los avances tecnológicos más recientes. No se recomienda desplegar las aplicaciones de ejemplo en los entornos de servidor de aplicaciones de producción." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"Desplegar las aplicaciones de ejemplo." }, };
}
