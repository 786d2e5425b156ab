/*
 * Runs the SOAP services on a free port for the whole class, then calls them through the generated
 * clients. It covers stock quotes, the fault for an unknown symbol and address lookups by name.
 */
package com.ibm.websphere.samples.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.rmi.RemoteException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.webservices.addr.Address;
import com.ibm.websphere.samples.webservices.addr.AddressBookSoapBindingStub;
import com.ibm.websphere.samples.webservices.addr.StateType;
import com.ibm.websphere.samples.webservices.stockClient.StockQuote;
import com.ibm.websphere.samples.webservices.stockClient.StockQuoteServiceLocator;
import com.sun.net.httpserver.HttpServer;

import standin.WebServices;

/** The web-service clients over SOAP against the stand-in services on a free port. */
public class WebServiceClientsTest {

    /**
     * Shared by every test and stopped once after the last one.
     */
    private static HttpServer services;
    private static String base;

    @BeforeClass
    public static void startServices() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        services = WebServices.start(0);
        base = "http://127.0.0.1:" + services.getAddress().getPort();
    }

    @AfterClass
    public static void stopServices() {
        // A delay of 0 stops the server without waiting for open exchanges.
        services.stop(0);
    }

    private static StockQuote stockQuote() throws Exception {
        // Each call gets a new stub, pointed at the running server by explicit URL.
        return new StockQuoteServiceLocator().getStockQuote(new URL(base + WebServices.STOCK_QUOTE_PATH));
    }

    @Test
    public void quotesTwoSymbols() throws Exception {
        StockQuote stockQuote = stockQuote();
        // A delta of 0 demands the exact float the service sends.
        assertEquals(187.25f, stockQuote.getQuote("IBM"), 0f);
        assertEquals(151.10f, stockQuote.getQuote("GE"), 0f);
    }

    @Test
    public void unknownSymbolIsAFault() throws Exception {
        try {
            stockQuote().getQuote("NONE");
            fail();
        } catch (RemoteException e) {
            // The SOAP fault arrives as a RemoteException carrying the service's message.
            assertEquals("Unknown symbol: NONE", e.getMessage());
        }
    }

    @Test
    public void readsAddressesByName() throws Exception {
        // The stub is given the service URL and a null service.
        AddressBookSoapBindingStub addressBook = new AddressBookSoapBindingStub(new URL(base + WebServices.ADDRESS_BOOK_PATH), null);
        Address jane = addressBook.getAddressFromName("Jane Doe");
        assertEquals(12, jane.getStreetNum());
        assertEquals("Congress Avenue", jane.getStreetName());
        assertEquals("Austin", jane.getCity());
        assertEquals(StateType.TX, jane.getState());
        assertEquals(78701, jane.getZip());
        // The phone number is nested: the area code is an int, while exchange and number are
        // strings, so "0142" keeps its leading zero.
        assertEquals(512, jane.getPhoneNumber().getAreaCode());
        assertEquals("555", jane.getPhoneNumber().getExchange());
        assertEquals("0142", jane.getPhoneNumber().getNumber());
        Address richard = addressBook.getAddressFromName("Richard Roe");
        assertTrue(richard.getCity().equals("Indianapolis") && richard.getState() == StateType.IN);
        // An unknown name gives null, not a fault.
        assertNull(addressBook.getAddressFromName("John Smith"));
    }
}
