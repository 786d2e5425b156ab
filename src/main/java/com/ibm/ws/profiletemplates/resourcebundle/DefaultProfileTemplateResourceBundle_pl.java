/*
 * Provides pl-locale values for the Default.* and ProfileSummary.* keys through Java's
 * ResourceBundle machinery. getBundle matches the _pl suffix to this class, and ListResourceBundle
 * fills its lookup map from getContents on first access. Each getString call then reads that map
 * by exact key. Keys not found here are sought in the parent chain before MissingResourceException
 * is thrown.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_pl extends ListResourceBundle
{
    /**
     * Gives back the one static table. ListResourceBundle keeps the map it builds from it, so this
     * runs once per bundle instance.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Keys are plain Strings compared with equals, so case and dots must match. For example,
     * getString("ProfileSummary.true") returns "Prawda" and
     * getString("ProfileSummary.diskspace.suffix") returns "MB". The trailing comma after the last
     * row is legal and adds no row.
     */
    private static final Object[][] resources = {
        {"Default.longDescription", "Środowisko serwera aplikacji służy do uruchamiania aplikacji korporacyjnych.  Serwer WebSphere Application Server jest zarządzany za pomocą jego Konsoli administracyjnej i działa niezależnie od innych serwerów aplikacji."},
        {"Default.name", "Serwer aplikacji"},
        {"Default.shortDescription", "Serwer aplikacji"},
        {"ProfileSummary.adminsecurity", "Włącz zabezpieczenia administracyjne (zalecane):"},
        {"ProfileSummary.development", "Programistyczne"},
        {"ProfileSummary.diskspace", "Wymagana ilość miejsca na dysku:"},
        {"ProfileSummary.diskspace.suffix", "MB"},
        {"ProfileSummary.false", "Fałsz"},
        {"ProfileSummary.hostname", "Nazwa hosta:"},
        {"ProfileSummary.isdefault", "Ustaw ten profil jako domyślny:"},
        {"ProfileSummary.location", "Położenie:"},
        {"ProfileSummary.name", "Nazwa profilu:"},
        {"ProfileSummary.nodename", "Nazwa węzła:"},
        {"ProfileSummary.performance.tuning.setting", "Ustawienie dostrajania wydajności:"},
        {"ProfileSummary.port.adminconsole", "Port Konsoli administracyjnej:"},
        {"ProfileSummary.port.adminconsole.secure", "Bezpieczny port Konsoli administracyjnej:"},
        {"ProfileSummary.port.bootstrap", "Port programu startowego:"},
        {"ProfileSummary.port.bootstrap.dmgr", "Port programu startowego menedżera wdrażania:"},
        {"ProfileSummary.port.http", "Port transportowy HTTP:"},
        {"ProfileSummary.port.https", "Port transportowy HTTPS:"},
        {"ProfileSummary.port.soap", "Port konektora SOAP:"},
        {"ProfileSummary.port.soap.dmgr", "Port konektora SOAP menedżera wdrażania:"},
        {"ProfileSummary.production", "Produkcyjne"},
        {"ProfileSummary.service.default", "Uruchom serwer aplikacji jako usługę:"},
        {"ProfileSummary.standard", "Standardowe"},
        {"ProfileSummary.true", "Prawda"},
        {"ProfileSummary.type", "Środowisko serwera aplikacji do utworzenia:"},
        {"ProfileSummary.webserver", "Utwórz definicję serwera WWW:"},
    };
}
