/*
 * Looks up strings and exchange rates from one resource bundle held in a static field. The bundle
 * is loaded for English when the class initializes, and setResourceBundle replaces it for every
 * later lookup by any caller. Each lookup catches its own errors, prints them and returns what it
 * has gathered instead of throwing.
 */
package com.ibm.websphere.samples.i18nctx.currencyexchangelibrary;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides ResourceBundle messages and exchange rates.
 */
public class Resources {
    /**
     * Stays null if the bundle cannot be found, and lookups then fail inside their own try blocks.
     */
    private static ResourceBundle bundle = null; // Locale property file

    public static final String SAMPLE_RESOURCE_BUNDLE = "com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.sampi18nctx";
    
    // Bundle keys of the exchange rates, one per locale
    public static final String[] MSGKEYS = {
	"it_IT", 
	"fr_FR",
	"de_DE",
	"es_ES",
	"en_GB",
	"pt_BR",
	"ja_JP",
	"ko_KR",
	"zh_CN"
    };

    static {
	try {
	    bundle = 
		ResourceBundle.getBundle(SAMPLE_RESOURCE_BUNDLE,
					 Locale.ENGLISH);
	}
	catch (MissingResourceException mre) {
	    System.out.println("Error: Exception occurred while setting resource bundle: " +
			       mre);
	    mre.printStackTrace();
	}
    }

    public static String getMsg(String key) {
	String st = null;
	try {
	    // Returns null when the key is absent or the bundle never loaded.
	    st = bundle.getString(key);
	}
	catch (Exception e) {
	    System.out.println("Error: Exception occurred while getting message: " +
			       e);
	    e.printStackTrace();
	}
	return st;
    }

    public static String[] getMsgs(String[] key) {
	String[] strings = null;
	try {
	    // The array is allocated before the loop, so a failing key leaves its slot and all later
	    // slots null, while a null key array returns null.
	    strings = new String[key.length];
	    for (int i = 0; i < key.length; i++)
		strings[i] = bundle.getString(key[i]);
	}
	catch (Exception e) {
	    System.out.println("Error: Exception occurred while getting message: " +
			       e);
	    e.printStackTrace();
	}
	return strings;
    }

    // Helper to load exchange rates from ResourceBundle.
    public static double[] getRates() {
	double[] rates = new double[9];
	String[] ratesStr = new String[9];
	for (int i = 0; i < 9; i++) {
	    rates[i] = 0.0;
	    ratesStr[i] = null;
	}
	try {
	    // Index n follows MSGKEYS, so rates[3] holds the es_ES value; a missing or non-numeric
	    // entry ends the loop, leaving it and later rates at 0.0.
	    for (int n = 0; n < 9; n++) {
		ratesStr[n] = bundle.getString(MSGKEYS[n]);
		rates[n] = Double.parseDouble(ratesStr[n]);
	    }
	}
	catch (Exception e) {
	    System.out.println("Error: Exception occurred while getting exchange rates: " +
			       e);
	    e.printStackTrace();
	}
	return rates;
    }

  // Helper to explicitly set the Locale.
  public static void setResourceBundle(Locale locale) {
  // A null locale keeps the current bundle.
  if (null != locale) {
      try {
	  bundle = ResourceBundle.getBundle(SAMPLE_RESOURCE_BUNDLE,
					    locale);
      }
      catch (MissingResourceException mre) {
	  System.out.println("Error: Exception occurred while setting resource bundle: " +
			     mre);
	  mre.printStackTrace();
      }
  }
  }

}
