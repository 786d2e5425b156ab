/*
 * Provides German text for the default profile template's name, its descriptions and the profile
 * summary labels, and ResourceBundle.getBundle chooses it for German locales through the _de
 * suffix. It has the same twenty-eight keys as the base bundle, so the English parent is reached
 * only for a key that is absent here.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_de extends ListResourceBundle 
{

	@Override
	public Object[][] getContents() {
		// ListResourceBundle calls this lazily on its first lookup and caches the rows in a map.
		// As a result, getContents runs once per bundle instance no matter how many strings are
		// read.
		return resources;
	}

	/**
	 * Rows follow the base bundle's key order, but the order has no effect on lookup because
	 * ListResourceBundle stores the rows in a hash map.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = new Object [][]  
	{  
		// Hint: each row is a two element tuple representing one message:  
		// {Message ID, message text}  
		{ "Default.longDescription", "Ein Anwendungssserver, der Ihre Enterprise-Anwendungen ausführt. WebSphere Application Server wird unabhängig von allen anderen Anwendungsservern mit einer eigenen Administrationskonsole und eigenen Funktionen verwaltet." } ,
		{ "Default.name", "Anwendungsserver" },
		{ "Default.shortDescription", "Anwendungsserver" },
		{ "ProfileSummary.adminsecurity", "Verwaltungssicherheit aktivieren (empfohlen):" },
		{ "ProfileSummary.development", "Entwicklung" },
		{ "ProfileSummary.diskspace", "Erforderlicher Plattenspeicherplatz:" },
		{ "ProfileSummary.diskspace.suffix", "MB" },
		{ "ProfileSummary.false", "Nein" },
		{ "ProfileSummary.hostname", "Hostname:" },
		{ "ProfileSummary.isdefault", "Dieses Profil als Standard festlegen:" },
		{ "ProfileSummary.location", "Position:" },
		{ "ProfileSummary.name", "Profilname:" },
		{ "ProfileSummary.nodename", "Knotenname:" },
		{ "ProfileSummary.performance.tuning.setting", "Einstellung für Leistungsoptimierung:" },
		{ "ProfileSummary.port.adminconsole", "Port der Administrationskonsole:" },
		{ "ProfileSummary.port.adminconsole.secure", "Sicherer Port der Administrationskonsole:" },
		{ "ProfileSummary.port.bootstrap", "Bootstrap-Port:" },
		{ "ProfileSummary.port.bootstrap.dmgr", "Bootstrap-Port des Deployment Manager:" },
		{ "ProfileSummary.port.http", "Port für HTTP-Transport:" },
		{ "ProfileSummary.port.https", "Port für HTTPS-Transport:" },
		{ "ProfileSummary.port.soap", "SOAP-Connector-Port:" },
		{ "ProfileSummary.port.soap.dmgr", "SOAP-Connector-Port des Deployment Manager:" },
		{ "ProfileSummary.production", "Produktion" },
		{ "ProfileSummary.service.default", "Anwendungsserver als Dienst ausführen:" },
		{ "ProfileSummary.standard", "Standard" },
		{ "ProfileSummary.true", "Ja" },
		{ "ProfileSummary.type", "Zu erstellende Anwendungsserverumgebung:" },
		{ "ProfileSummary.webserver", "Webserverdefinition erstellen:" }  
	};
}
