/*
 * Stand-in of the web services that the samples' web-service clients call (not the product's
 * code): the StockQuote service (xmltoday-delayed-quotes) and the AddressBook service, SOAP 1.1
 * document/literal wrapped over HTTP on 127.0.0.1 (JDK HttpServer). They answer from their own data
 * files beside this class: stockquotes.txt and addressbook.txt (one entry a line, fields separated
 * by '|'). An unknown symbol is a SOAP fault; an unknown name has no address (a nil return value).
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.w3c.dom.Element;

import com.ibm.ws.webservices.engine.WebServicesEngine;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServices {

    /** System property holding the services' HTTP port; 0 (the default) picks a free one. */
    public static final String PORT_PROPERTY = "standin.ws.port";
    public static final String STOCK_QUOTE_PATH = "/StockQuote/services/xmltoday-delayed-quotes";
    public static final String ADDRESS_BOOK_PATH = "/AddressBook/services/AddressBook";

    /** Starts both services on 127.0.0.1 and the port given (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        Map<String, String[]> quotes = read("stockquotes.txt");
        Map<String, String[]> addresses = read("addressbook.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(STOCK_QUOTE_PATH, exchange -> answer(exchange, "http://stock.webservices.samples.websphere.ibm.com",
                "getQuote", symbol -> {
                    String[] quote = quotes.get(symbol);
                    if (quote == null) {
                        throw new IllegalArgumentException("Unknown symbol: " + symbol);
                    }
                    return "<getQuoteReturn>" + quote[1] + "</getQuoteReturn>";
                }));
        server.createContext(ADDRESS_BOOK_PATH, exchange -> answer(exchange, "http://addr.webservices.samples.websphere.ibm.com",
                "getAddressFromName", name -> {
                    String[] a = addresses.get(name);
                    if (a == null) {
                        return "<getAddressFromNameReturn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/>";
                    }
                    return "<getAddressFromNameReturn><streetNum>" + a[1] + "</streetNum><streetName>" + WebServicesEngine.escape(a[2])
                            + "</streetName><city>" + WebServicesEngine.escape(a[3]) + "</city><state>" + a[4] + "</state><zip>" + a[5]
                            + "</zip><phoneNumber><areaCode>" + a[6] + "</areaCode><exchange>" + a[7] + "</exchange><number>" + a[8]
                            + "</number></phoneNumber></getAddressFromNameReturn>";
                }));
        server.start();
        return server;
    }

    /** Answers a call of the operation: its one argument to the result's XML, or a SOAP fault. */
    private static void answer(HttpExchange exchange, String namespace, String operation, Function<String, String> result)
            throws IOException {
        int status = 200;
        String body;
        try {
            Element call = WebServicesEngine.bodyContent(exchange.getRequestBody());
            if (call == null || !operation.equals(call.getLocalName())) {
                throw new IllegalArgumentException("No operation " + (call == null ? "" : call.getLocalName()));
            }
            Element argument = WebServicesEngine.child(call, null);
            body = "<" + operation + "Response xmlns=\"" + namespace + "\">"
                    + result.apply(argument == null ? null : argument.getTextContent().trim()) + "</" + operation + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + WebServicesEngine.escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soapenv:Fault>";
        }
        byte[] response = WebServicesEngine.envelope(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    /** The entries of a data file by their first field. */
    private static Map<String, String[]> read(String file) throws IOException {
        Map<String, String[]> entries = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(WebServices.class.getResourceAsStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    String[] fields = line.split("\\|");
                    entries.put(fields[0], fields);
                }
            }
        }
        return entries;
    }
}
