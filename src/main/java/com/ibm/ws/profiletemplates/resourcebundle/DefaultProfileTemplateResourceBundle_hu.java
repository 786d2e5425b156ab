/*
 * Supplies hu-locale display strings to Java's ResourceBundle lookup. getBundle selects this class
 * by its _hu suffix, ListResourceBundle reads the pairs from getContents, and getString answers by
 * exact, case-sensitive key. The table carries the same 28 keys, in the same order, as the sibling
 * suffixed bundles in this package.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_hu extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, when it first builds its lookup map, and then keeps that
     * map. The same static array comes back on every call.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Each row is a key followed by its value. A null in either position throws
     * NullPointerException during loading, and a repeated key leaves the later row in effect. For
     * example, getString("Default.name") returns "Alkalmazáskiszolgáló".
     */
    private static final Object[][] resources = {
        {"Default.longDescription", "Egy alkalmazáskiszolgáló környezet futtatja a vállalati alkalmazásokat.  A WebSphere Application Server felügyelete a saját adminisztrációs konzoljáról történik, és az összes többi alkalmazáskiszolgálótól függetlenül működik."},
        {"Default.name", "Alkalmazáskiszolgáló"},
        {"Default.shortDescription", "Alkalmazáskiszolgáló"},
        {"ProfileSummary.adminsecurity", "Adminisztrációs biztonság engedélyezése (ajánlott):"},
        {"ProfileSummary.development", "Fejlesztés"},
        {"ProfileSummary.diskspace", "Szükséges lemezterület:"},
        {"ProfileSummary.diskspace.suffix", "MB"},
        {"ProfileSummary.false", "False"},
        {"ProfileSummary.hostname", "Hosztnév:"},
        {"ProfileSummary.isdefault", "Tegye meg ezt a profilt alapértelmezettnek:"},
        {"ProfileSummary.location", "Helyszín:"},
        {"ProfileSummary.name", "Profilnév:"},
        {"ProfileSummary.nodename", "Csomópontnév:"},
        {"ProfileSummary.performance.tuning.setting", "Teljesítményhangolási beállítás:"},
        {"ProfileSummary.port.adminconsole", "Adminisztrációs konzol port:"},
        {"ProfileSummary.port.adminconsole.secure", "Adminisztrációs konzol biztonságos portja:"},
        {"ProfileSummary.port.bootstrap", "Előbetöltési port:"},
        {"ProfileSummary.port.bootstrap.dmgr", "Telepítéskezelő előbetöltési portja:"},
        {"ProfileSummary.port.http", "HTTP szállítási port:"},
        {"ProfileSummary.port.https", "HTTPS szállítási port:"},
        {"ProfileSummary.port.soap", "SOAP kapcsolati port:"},
        {"ProfileSummary.port.soap.dmgr", "Telepítéskezelő SOAP kapcsolati port:"},
        {"ProfileSummary.production", "Éles"},
        {"ProfileSummary.service.default", "Alkalmazáskiszolgáló futtatása szolgáltatásként:"},
        {"ProfileSummary.standard", "Szabványos"},
        {"ProfileSummary.true", "True"},
        {"ProfileSummary.type", "A létrehozandó alkalmazáskiszolgáló környezet:"},
        {"ProfileSummary.webserver", "Webkiszolgáló meghatározás létrehozása:"},
    };
}
