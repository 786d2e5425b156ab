package com.ibm.websphere.samples.i18nctx.currencyexchangelibrary;

import java.util.Locale;

/**
 * The locales of the currency exchange sample.
 */
public class AccInfoJBean {

	/** The sample's locales: US English first, then those of the exchange rates. */
	public static final Locale[] LOCALES = { Locale.US, Locale.ITALY, Locale.FRANCE,
			Locale.GERMANY, new Locale("es", "ES"), Locale.UK, new Locale("pt", "BR"),
			Locale.JAPAN, Locale.KOREA, Locale.CHINA };

	/**
	 * @return true for a locale of the sample, or for a language-only locale of one of its languages
	 */
	public static boolean isMyLocale(Locale locale) {
		for (int i = 0; i < LOCALES.length; i++) {
			if (LOCALES[i].getLanguage().equals(locale.getLanguage())
					&& (locale.getCountry().equals("") || LOCALES[i].getCountry().equals(locale.getCountry()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the sample's first locale of the locale's language (fr: fr_FR), or the locale itself
	 */
	public static Locale getCompleteLocale(Locale locale) {
		for (int i = 0; i < LOCALES.length; i++) {
			if (LOCALES[i].getLanguage().equals(locale.getLanguage())) {
				return LOCALES[i];
			}
		}
		return locale;
	}
}
