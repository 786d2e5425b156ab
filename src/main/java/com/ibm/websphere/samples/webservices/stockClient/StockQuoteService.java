/*
 * JAX-RPC service interface for stock quotes. It gives its endpoint address and the StockQuote
 * port, either at that address or at a given URL.
 */
package com.ibm.websphere.samples.webservices.stockClient;

public interface StockQuoteService extends javax.xml.rpc.Service {
    public String getStockQuoteAddress();

    public StockQuote getStockQuote() throws javax.xml.rpc.ServiceException;

    public StockQuote getStockQuote(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
