/*
 * Provides French text for the default profile template's name, its descriptions and the profile
 * summary labels, and ResourceBundle.getBundle chooses it for French locales through the _fr
 * suffix. It defines the same keys as the base bundle, and the getContents table becomes the
 * bundle's lookup map on first use. The English parent is therefore consulted only for ids not
 * listed here.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_fr extends ListResourceBundle 
{

	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself. ListResourceBundle copies its rows into a map
		// once, so later changes to the array do not alter lookups on a bundle that has already
		// been used.
		return resources;
	}

	/**
	 * The unit for ProfileSummary.diskspace.suffix has its own row, which lets French use Mo where
	 * the other tables use MB. The labels also carry the space before the colon that French
	 * punctuation uses.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = new Object [][]  
	{  
		// Hint: each row is a two element tuple representing one message:  
		// {Message ID, message text}  
		{ "Default.longDescription", "Un environnement de serveur d'applications exécute vos applications d'entreprise.  WebSphere Application Server est géré à partir de sa propre console et de ses propres fonctions d'administration, indépendamment de tous les autres serveurs d'applications." } ,
		{ "Default.name", "Serveur d'applications" },
		{ "Default.shortDescription", "Serveur d'applications" },
		{ "ProfileSummary.adminsecurity", "Activer la sécurité administrative (recommandé) :" },
		{ "ProfileSummary.development", "Développement" },
		{ "ProfileSummary.diskspace", "Espace disque requis :" },
		{ "ProfileSummary.diskspace.suffix", "Mo" },
		{ "ProfileSummary.false", "False" },
		{ "ProfileSummary.hostname", "Nom d'hôte :" },
		{ "ProfileSummary.isdefault", "Faire de ce profil la valeur par défaut :" },
		{ "ProfileSummary.location", "Emplacement :" },
		{ "ProfileSummary.name", "Nom du profil :" },
		{ "ProfileSummary.nodename", "Nom du noeud :" },
		{ "ProfileSummary.performance.tuning.setting", "Paramètre d'optimisation des performances :" },
		{ "ProfileSummary.port.adminconsole", "Port de la console d'administration :" },
		{ "ProfileSummary.port.adminconsole.secure", "Port sécurisé de la console d'administration :" },
		{ "ProfileSummary.port.bootstrap", "Port d'amorçage :" },
		{ "ProfileSummary.port.bootstrap.dmgr", "Port d'amorçage du gestionnaire de déploiement :" },
		{ "ProfileSummary.port.http", "Port de transport HTTP :" },
		{ "ProfileSummary.port.https", "Port de transport HTTPS :" },
		{ "ProfileSummary.port.soap", "Port du connecteur SOAP :" },
		{ "ProfileSummary.port.soap.dmgr", "Port du connecteur SOAP du gestionnaire de déploiement :" },
		{ "ProfileSummary.production", "Production" },
		{ "ProfileSummary.service.default", "Exécuter le serveur d'applications en tant que service :" },
		{ "ProfileSummary.standard", "Standard" },
		{ "ProfileSummary.true", "True" },
		{ "ProfileSummary.type", "Environnement du serveur d'applications à créer :" },
		{ "ProfileSummary.webserver", "Créer une définition du serveur Web :" }  
	};
}
