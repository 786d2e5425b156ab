/*
 * Logs in through the currency servlet and buys currency both ways. The Accept-Language header of
 * each request chooses the language of messages and currency names. Each SampleWeb keeps its own
 * cookie session, so a login holds only for the object that made it, and a new SampleWeb is a
 * caller with no login.
 */
package com.ibm.websphere.samples.i18nctx.currencyexchangewar;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.SampleWeb;

/**
 * The currency exchange sample over HTTP: the servlet in the caller's locale (from the request),
 * the Exchange EJB on the Derby customers of ddl/currency.sql and the pages.
 */
public class CurrencyServletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SampleWeb.start();
    }

    /**
     * Returns a browser that is already logged in; the balance on the page proves the login took.
     */
    private static SampleWeb login(String account, String password) throws Exception {
        SampleWeb web = new SampleWeb();
        assertTrue(web.post("/CurrencyServlet", "en-US", "command", "login", "account", account, "password", password)
                .contains("Balance: "));
        return web;
    }

    @Test
    public void logsInWithTheRightPasswordOnly() throws Exception {
        assertTrue(new SampleWeb().get("/login.jsp", "en-US").contains("<input type=\"hidden\" name=\"command\" value=\"login\">"));
        String page = new SampleWeb().post("/CurrencyServlet", "en-US", "command", "login", "account", "1002", "password", "pass1002");
        assertTrue(page.contains("Customer: Hans Weber, account 1002"));
        page = new SampleWeb().post("/CurrencyServlet", "de-DE", "command", "login", "account", "1002", "password", "wrong");
        // The same account with a wrong password under de-DE gives the German failure text and no
        // balance.
        assertTrue(page.contains("Anmeldung fehlgeschlagen: falsches Konto oder Kennwort."));
        assertTrue(!page.contains("Balance: "));
    }

    @Test
    public void buysInBothDirectionsInTheCallersLocale() throws Exception {
        SampleWeb web = login("1001", "pass1001");
        String page = web.post("/CurrencyServlet", "en-US", "command", "buyother", "usamount", "100", "currency", "it_IT");
        assertTrue(page.contains("Bought: 195000.0 Italian lire for 100.0 USD"));
        // Account 1001's balance drops by the 100 USD spent, to 900.
        assertTrue(page.contains("Balance: 900.0 USD"));
        // This request asks in German, with the amount given in the other currency. Buying back
        // 100 USD returns the balance to 1000.
        page = web.post("/CurrencyServlet", "de-DE", "command", "buyusd", "otheramount", "197", "currency", "de_DE");
        assertTrue(page.contains("Bought: 100.0 USD for 197.0 Deutsche Mark"));
        assertTrue(page.contains("Balance: 1000.0 USD"));
    }

    @Test
    public void anotherExchangeShowsTheStoredAccount() throws Exception {
        SampleWeb web = login("1002", "pass1002");
        web.post("/CurrencyServlet", "en-US", "command", "buyother", "usamount", "50", "currency", "en_GB");
        // The page shows the stored account after the 50 USD spent above. Under plain "de" the
        // currency names are German.
        String page = web.get("/CurrencyServlet?command=anotherExc", "de");
        assertTrue(page.contains("Customer: Hans Weber, account 1002"));
        assertTrue(page.contains("Balance: 2450.0 USD"));
        assertTrue(page.contains("<option value=\"en_GB\">Britische Pfund</option>"));
    }

    @Test
    public void refusesBadAmountsWithTheLocalesMessages() throws Exception {
        SampleWeb web = login("1002", "pass1002");
        // One million USD exceeds the balance and is refused with the German message.
        assertTrue(web.post("/CurrencyServlet", "de-DE", "command", "buyother", "usamount", "1000000", "currency", "fr_FR")
                .contains("Error: Der Betrag ist größer als Ihr Kontostand."));
        assertTrue(web.post("/CurrencyServlet", "en-US", "command", "buyusd", "otheramount", "abc", "currency", "fr_FR")
                .contains("Error: The amount must be a number."));
        // One unit of the other currency exchanges to less than 1 and is refused.
        assertTrue(web.post("/CurrencyServlet", "en-US", "command", "buyusd", "otheramount", "1", "currency", "ja_JP")
                .contains("Error: The exchanged amount is less than 1."));
        // A fresh SampleWeb has no session, so the servlet reports that no customer is logged in.
        assertTrue(new SampleWeb().post("/CurrencyServlet", "en-US", "command", "buyusd", "otheramount", "1", "currency", "ja_JP")
                .contains("ERROR: No customer is logged in"));
    }
}
