/*
 * Provides the French strings that describe three profile configuration actions, each with a long
 * and a short form, through the standard ListResourceBundle mechanism. getBundle loads this class
 * for a French locale, calls getContents once to map keys to text, and answers getString calls
 * from that map or from a parent bundle.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * With Locale.CANADA_FRENCH, getBundle first tries a name ending in _fr_CA and, if none exists,
 * uses this class.
 */
public class DefaultActionDescriptions_fr extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Unlike the tables of the other locales, the last row here has no trailing comma; both forms
	 * give the same six rows.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Installer l'application par défaut qui contient les servlets Snoop, Hello et HitCount." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Déployer l'application par défaut." },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Installer une console d'administration Web qui gère le serveur d'applications. Le déploiement de la console d'administration est recommandé, mais si vous désélectionnez cette option, le centre de documentation contient des instructions détaillées pour la déployer après la création du profil." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Déployer la console d'administration (recommandé)." },

			{ "ConfigAction.samplesInstallAndConfig.longDescription",
					"Installer les applications exemples pour utiliser le serveur d'applications et évaluer les dernières avancées technologiques. Il n'est pas recommandé de déployer les applications exemples vers des environnements de serveur d'applications de production." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"Déployer les applications exemples." } };
}
