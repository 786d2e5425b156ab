/*
 * Remote port interface returning a float quote for a stock symbol.
 */
package com.ibm.websphere.samples.webservices.stockClient;

public interface StockQuote extends java.rmi.Remote {
    public float getQuote(String stockQuote) throws java.rmi.RemoteException;
}
