/*
 * Maps the six description keys to Hungarian text, a long and a short sentence for each of three
 * actions, in the form ListResourceBundle expects. When getBundle resolves a Hungarian locale, it
 * instantiates this class and serves getString requests from the pairs that getContents returns.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Found by the _hu suffix for new Locale("hu"), or for hu_HU when no more specific class exists.
 */
public class DefaultActionDescriptions_hu extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys are matched exactly and case-sensitively, so
	 * "configaction.deployadminconsole.shortdescription" would not find the fourth row.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Az alapértelmezett alkalmazás telepítése, amely a Snoop, Hello és HitCount kiszolgáló kisalkalmazás tartalmazza." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Telepítse az alapértelmezett alkalmazást." },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Telepítse a webalapú adminisztrációs konzolt, ami az alkalmazáskiszolgálót kezeli. Az adminisztrációs konzol telepítése ajánlott, de ha törli a lehetőség kijelölését, akkor az információs központ részletes lépéseket tartalmaz a profil létezése utáni telepítéséről." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Az adminisztrációs konzol telepítése (ajánlott)." },

			{ "ConfigAction.samplesInstallAndConfig.longDescription",
					"Telepítse a példaalkalmazásokat az alkalmazáskiszolgáló használatához és a legfrissebb technológiai újítások kiértékeléséhez. A példaalkalmazás telepítése nem ajánlott éles alkalmazáskiszolgáló környezetekbe." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"A Példaalkalmazások telepítése." }, };
}
