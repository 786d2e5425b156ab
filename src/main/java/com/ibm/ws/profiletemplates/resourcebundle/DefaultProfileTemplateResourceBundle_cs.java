/*
 * Provides Czech text for the same keys as the base profile template bundle, and
 * ResourceBundle.getBundle selects it for Czech locales through the _cs suffix. A key missing here
 * is resolved through the parent bundle chain, which ends in the base class. A key found nowhere
 * raises MissingResourceException.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_cs extends ListResourceBundle 
{

	@Override
	public Object[][] getContents() {
		// Returns the static table itself. The field is initialized when the class loads, so
		// declaring it after this method changes nothing.
		return resources;
	}

	/**
	 * Every value is a plain String with no {0}-style placeholders, so getString can return it
	 * directly without MessageFormat. Keys must keep the base bundle's spelling exactly, because a
	 * misspelt key here would quietly fall back to the English text.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = new Object [][]  
	{  
		// Hint: each row is a two element tuple representing one message:  
		// {Message ID, message text}  
		{ "Default.longDescription", "V prostředí aplikačního serveru běží podnikové aplikace. Server WebSphere Application Server je spravován z vlastní administrativní konzoly a pracuje nezávisle na jiných aplikačních serverech." },
		{ "Default.name", "Aplikační server" },
		{ "Default.shortDescription", "Aplikační server" },
		{ "ProfileSummary.adminsecurity", "Povolit zabezpečení administrace (doporučeno):" },
		{ "ProfileSummary.development", "Vývoj" },
		{ "ProfileSummary.diskspace", "Požadovaný prostor na disku:" },
		{ "ProfileSummary.diskspace.suffix", "MB" },
		{ "ProfileSummary.false", "Ne" },
		{ "ProfileSummary.hostname", "Název hostitele:" },
		{ "ProfileSummary.isdefault", "Nastavit tento profil jako výchozí:" },
		{ "ProfileSummary.location", "Umístění:" },
		{ "ProfileSummary.name", "Název profilu:" },
		{ "ProfileSummary.nodename", "Název uzlu:" },
		{ "ProfileSummary.performance.tuning.setting", "Nastavení vyladění výkonu:" },
		{ "ProfileSummary.port.adminconsole", "Port administrativní konzoly:" },
		{ "ProfileSummary.port.adminconsole.secure", "Zabezpečený port administrativní konzoly:" },
		{ "ProfileSummary.port.bootstrap", "Port samozavedení:" },
		{ "ProfileSummary.port.bootstrap.dmgr", "Port samozavedení správce implementace:" },
		{ "ProfileSummary.port.http", "Port transportu HTTP:" },
		{ "ProfileSummary.port.https", "Port transportu HTTPS:" },
		{ "ProfileSummary.port.soap", "Port konektoru SOAP:" },
		{ "ProfileSummary.port.soap.dmgr", "Port konektoru SOAP správce implementace:" },
		{ "ProfileSummary.production", "Provoz" },
		{ "ProfileSummary.service.default", "Spouštět aplikační server jako službu:" },
		{ "ProfileSummary.standard", "Standardní" },
		{ "ProfileSummary.true", "Ano" },
		{ "ProfileSummary.type", "Prostředí aplikačního serveru, které má být vytvořeno:" },
		{ "ProfileSummary.webserver", "Vytvořit definici webového serveru:" }  
	};
}
