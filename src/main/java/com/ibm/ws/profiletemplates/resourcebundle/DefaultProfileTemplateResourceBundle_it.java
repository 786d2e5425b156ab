/*
 * Gives the it locale its strings for the Default.* and ProfileSummary.* keys.
 * ResourceBundle.getBundle finds this class from the base name plus _it, and ListResourceBundle
 * turns getContents into a key map that getString and getObject search. Keys absent here fall
 * through to the parent bundle chain, and if none is left getString throws
 * MissingResourceException.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_it extends ListResourceBundle
{
    /**
     * Returns the static table itself. ListResourceBundle copies its rows into a HashMap on first
     * lookup, so later changes to the array would not be seen by that instance.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Key matching is exact: "ProfileSummary.Name" would miss, while "ProfileSummary.name" returns
     * "Nome profilo:". Every value is a String, so getString works on every key without a
     * ClassCastException.
     */
    private static final Object[][] resources = {
        {"Default.longDescription", "Un ambiente server delle applicazioni esegue le applicazioni enterprise in uso.  WebSphere Application Server viene gestito dalla relativa console di gestione e opera indipendentemente da tutti gli altri server delle applicazioni."},
        {"Default.name", "Server delle applicazioni"},
        {"Default.shortDescription", "Server delle applicazioni"},
        {"ProfileSummary.adminsecurity", "Abilita sicurezza di gestione (consigliato):"},
        {"ProfileSummary.development", "Sviluppo"},
        {"ProfileSummary.diskspace", "Spazio su disco richiesto:"},
        {"ProfileSummary.diskspace.suffix", "Mb"},
        {"ProfileSummary.false", "False"},
        {"ProfileSummary.hostname", "Nome host:"},
        {"ProfileSummary.isdefault", "Imposta questo profilo come valore predefinito:"},
        {"ProfileSummary.location", "Ubicazione:"},
        {"ProfileSummary.name", "Nome profilo:"},
        {"ProfileSummary.nodename", "Nome nodo:"},
        {"ProfileSummary.performance.tuning.setting", "Impostazione di ottimizzazione delle prestazioni:"},
        {"ProfileSummary.port.adminconsole", "Porta della console di gestione:"},
        {"ProfileSummary.port.adminconsole.secure", "Porta sicura della console di gestione:"},
        {"ProfileSummary.port.bootstrap", "Porta di avvio:"},
        {"ProfileSummary.port.bootstrap.dmgr", "Porta di avvio di gestore distribuzione:"},
        {"ProfileSummary.port.http", "Porta di trasporto HTTP:"},
        {"ProfileSummary.port.https", "Porta di trasporto HTTPS:"},
        {"ProfileSummary.port.soap", "Porta connettore SOAP:"},
        {"ProfileSummary.port.soap.dmgr", "Porta connettore SOAP di gestore distribuzione:"},
        {"ProfileSummary.production", "Produzione"},
        {"ProfileSummary.service.default", "Esegui server di applicazioni come servizio:"},
        {"ProfileSummary.standard", "Standard"},
        {"ProfileSummary.true", "True"},
        {"ProfileSummary.type", "Ambiente server di applicazioni da creare:"},
        {"ProfileSummary.webserver", "Crea una definizione server Web:"},
    };
}
