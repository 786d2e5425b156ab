/*
 * Loads the profile-template resource bundles through ResourceBundle.getBundle and checks chosen
 * keys in German, English and locales that resolve to the English base text. A no-fallback control
 * keeps the JVM default locale out of the lookup, so each result depends only on the requested
 * locale and the base bundle.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/** The profile-template bundles, as profile management loads them. */
public class ResourceBundlesTest {

    private static final String PACKAGE = "com.ibm.ws.profiletemplates.resourcebundle.";

    private static ResourceBundle bundle(String name, Locale locale) {
        // The no-fallback control searches only the requested locale's candidates down to the base
        // bundle, so the Swedish and simplified Chinese lookups returning English prove the base
        // bundle is English, whatever the machine's locale.
        return ResourceBundle.getBundle(PACKAGE + name, locale,
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    }

    @Test
    public void templateBundleIsTranslatedAndEnglish() {
        assertEquals("Anwendungsserver", bundle("DefaultProfileTemplateResourceBundle", Locale.GERMAN).getString("Default.name"));
        // de_DE resolves through the candidate chain de_DE, de, base, so the German bundle answers
        // for Germany too.
        assertEquals("Port für HTTP-Transport:", bundle("DefaultProfileTemplateResourceBundle", Locale.GERMANY).getString("ProfileSummary.port.http"));
        assertEquals("HTTP transport port:", bundle("DefaultProfileTemplateResourceBundle", Locale.ENGLISH).getString("ProfileSummary.port.http"));
        assertEquals("Application server", bundle("DefaultProfileTemplateResourceBundle", Locale.forLanguageTag("sv")).getString("Default.name"));
    }

    @Test
    public void actionDescriptionsAreTranslatedAndEnglish() {
        assertEquals("Administrationskonsole implementieren (empfohlen).",
                bundle("DefaultActionDescriptions", Locale.GERMAN).getString("ConfigAction.deployAdminConsole.shortDescription"));
        assertEquals("Deploy the administrative console (recommended).",
                bundle("DefaultActionDescriptions", Locale.ENGLISH).getString("ConfigAction.deployAdminConsole.shortDescription"));
        assertEquals("Deploy the sample applications.",
                bundle("DefaultActionDescriptions", Locale.SIMPLIFIED_CHINESE).getString("ConfigAction.samplesInstallAndConfig.shortDescription"));
    }
}
