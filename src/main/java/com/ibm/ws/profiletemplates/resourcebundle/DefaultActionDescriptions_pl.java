/*
 * Maps the three configuration actions' long and short description keys to Polish text for Java's
 * locale-aware bundle lookup. ResourceBundle.getBundle loads this class for a Polish locale and
 * ListResourceBundle builds its map from what getContents returns, so getString serves any of the
 * six keys directly.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Chosen for new Locale("pl"); when pl_PL is requested, getBundle first tries a name ending in
 * _pl_PL and then falls back to this class.
 */
public class DefaultActionDescriptions_pl extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each inner array must hold exactly a key then a value, since ListResourceBundle reads only
	 * the first and second elements of each row.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Zainstaluj domyślną aplikację, która zawiera serwlety Snoop, Hello i HitCount." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Przeprowadź wdrożenie domyślnej aplikacji" },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Zainstaluj Konsolę administracyjną z interfejsem WWW służącą do zarządzania serwerem aplikacji. Wdrożenie Konsoli administracyjnej jest zalecane. Jeśli jednak wybór tej opcji zostanie anulowany, można skorzystać z zawartych w Centrum informacyjnym szczegółowych instrukcji na temat wdrażania Konsoli administracyjnej w sytuacji, gdy profil już istnieje." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Przeprowadź wdrożenie Konsoli administracyjnej (zalecane)" },

			{
					"ConfigAction.samplesInstallAndConfig.longDescription",
					"Zainstaluj aplikacje przykładowe, aby skorzystać z serwera aplikacji i zapoznać się z najnowszymi ulepszeniami technologicznymi. Nie jest zalecane wdrażanie aplikacji przykładowych w produkcyjnych środowiskach serwerów aplikacji." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"Przeprowadź wdrożenie aplikacji przykładowych" }, };
}
