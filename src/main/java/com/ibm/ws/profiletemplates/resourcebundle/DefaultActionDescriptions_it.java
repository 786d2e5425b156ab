/*
 * Supplies the Italian descriptions of three setup actions, covering deployment of a default
 * application, an administrative console and sample applications, as key and text pairs.
 * ResourceBundle selects this class for an Italian locale; ListResourceBundle then reads
 * getContents to serve each key, falling back to a parent bundle for keys not listed.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

/**
 * Named with the _it suffix so that getBundle finds it for Locale.ITALIAN and, when no _it_IT
 * class exists, for Locale.ITALY.
 */
public class DefaultActionDescriptions_it extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * For example, getString("ConfigAction.deployAdminConsole.shortDescription") yields the fourth
	 * row's text; a key matched neither here nor in a parent throws MissingResourceException.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Installare l'applicazione predefinita che contiene i servlet Snoop, Hello e HitCount." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"Distribuire l'applicazione predefinita." },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Installare una console di gestione basata sul Web che gestisca il server delle applicazioni. La distribuzione della console di gestione è consigliata ma, se si deseleziona questa opzione, il Centro informazioni contiene le procedure dettagliate per distribuirlo dopo che è disponibile il profilo." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"Distribuire la console di gestione (consigliato)." },

			{ "ConfigAction.samplesInstallAndConfig.longDescription",
					"Installare le applicazioni di esempio per utilizzare il server delle applicazioni e valutare gli ultimi miglioramenti tecnologici. Le applicazioni di esempio non sono consigliate per la distribuzione su ambienti del server delle applicazioni di produzione." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"Distribuire le applicazioni di esempio." }, };
}
