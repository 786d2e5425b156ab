/*
 * Example of the samples' web-service clients, whose caller is absent from the project: starts the
 * stand-in StockQuote and AddressBook services on 127.0.0.1 (port: -Dstandin.ws.port, default a free
 * one) and calls each client on them: StockQuoteServiceLocator.getStockQuote(url).getQuote(symbol)
 * for two symbols, AddressBookSoapBindingStub.getAddressFromName(name) for two names and an unknown one.
 */
package examples.webservices;

import java.net.URL;

import com.ibm.websphere.samples.webservices.addr.Address;
import com.ibm.websphere.samples.webservices.addr.AddressBook;
import com.ibm.websphere.samples.webservices.addr.AddressBookSoapBindingStub;
import com.ibm.websphere.samples.webservices.stockClient.StockQuote;
import com.ibm.websphere.samples.webservices.stockClient.StockQuoteServiceLocator;
import com.sun.net.httpserver.HttpServer;

import standin.WebServices;

public class WebServicesExample {

    public static void main(String[] args) throws Exception {
        HttpServer services = WebServices.start(Integer.getInteger(WebServices.PORT_PROPERTY, 0));
        try {
            String base = "http://127.0.0.1:" + services.getAddress().getPort();
            System.out.println("Stand-in services on " + base + "/");

            StockQuote stockQuote = new StockQuoteServiceLocator().getStockQuote(new URL(base + WebServices.STOCK_QUOTE_PATH));
            for (String symbol : new String[] { "IBM", "GE" }) {
                System.out.println("StockQuote " + symbol + ": " + stockQuote.getQuote(symbol));
            }

            AddressBook addressBook = new AddressBookSoapBindingStub(new URL(base + WebServices.ADDRESS_BOOK_PATH), null);
            for (String name : new String[] { "Jane Doe", "Richard Roe", "John Smith" }) {
                Address a = addressBook.getAddressFromName(name);
                System.out.println("AddressBook " + name + ": " + (a == null ? "no address"
                        : a.getStreetNum() + " " + a.getStreetName() + ", " + a.getCity() + ", " + a.getState() + " " + a.getZip()
                                + ", phone (" + a.getPhoneNumber().getAreaCode() + ") " + a.getPhoneNumber().getExchange() + "-"
                                + a.getPhoneNumber().getNumber()));
            }
        } finally {
            services.stop(0);
        }
    }
}
