/*
 * Hands out a client stub for the StockQuote port of the StockQuoteService SOAP service.
 * getStockQuote first picks the endpoint URL: an overriding URI for "StockQuote" from the service
 * context if one is set, otherwise the built-in localhost address. It then asks the base class
 * getStub for an instance of the named binding stub class and tags that stub with the WSDD port
 * name. That name starts as "StockQuote" and can be replaced by the setter or by
 * setPortNamePrefix; it only affects stubs created afterwards. Port and namespace lookups come
 * from a lazily built map with one entry.
 */
package com.ibm.websphere.samples.webservices.stockClient;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

public class StockQuoteServiceLocator extends AgnosticService implements GeneratedService, StockQuoteService {
    public StockQuoteServiceLocator() {
        super(QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com", "StockQuoteService"));
        context.setLocatorName("com.ibm.websphere.samples.webservices.stockClient.StockQuoteServiceLocator");
    }

    public StockQuoteServiceLocator(ServiceContext ctx) {
        super(ctx);
        context.setLocatorName("com.ibm.websphere.samples.webservices.stockClient.StockQuoteServiceLocator");
    }

    // Use to get a proxy class for StockQuote

private final String stockQuote_address = "http://localhost:9080/StockQuote/services/xmltoday-delayed-quotes";

    public String getStockQuoteAddress() {

    	// A null override map means no endpoints were overridden, so the built-in address is
    	// returned without reading the map.
    	if (context.getOverriddingEndpointURIs() == null)
    	{
    		return stockQuote_address;
    	}

    	String overriddingEndpoint = (String)
    			context.getOverriddingEndpointURIs().get("StockQuote");

    	// Only a "StockQuote" entry counts; an override map that holds only other ports still
    	// falls back to the default.
    	if(overriddingEndpoint != null) {
    		return overriddingEndpoint;
       	}

    	//In case no 'default' is found
    	return stockQuote_address;
     }

    // The WSDD port name defaults to the port name.
    // Port Stubs host the portName as the WSDDPort name
    // We change this to the relative URI, so WAS can locate the
    // stub using a PathInfo string.
    private String stockQuotePortName = "StockQuote";
    private String stockQuoteWSDDPortName = "StockQuote";

    public String getStockQuoteWSDDPortName() {
        return stockQuoteWSDDPortName;
    }

    public void setStockQuoteWSDDPortName(String name) {
        stockQuoteWSDDPortName = name;
    }

    public StockQuote getStockQuote() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getStockQuoteAddress());
        }
        catch (java.net.MalformedURLException e) {
            // A malformed address yields null rather than an exception, so callers of this
            // overload and of getPort(Class) must check for null.
            return null;
        }
        return getStockQuote(endpoint);
    }

    public StockQuote getStockQuote(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        StockQuote _stub = (StockQuote) getStub(stockQuotePortName,
                                                              (String)getPort2NamespaceMap().get(stockQuotePortName),
                                                              StockQuote.class,
                                                              "com.ibm.websphere.samples.webservices.stockClient.StockQuoteSoapBindingStub",
                                                              portAddress.toString());
        // Only stubs derived from the engine Stub get the WSDD port name; any other returned
        // object is passed through unchanged.
        if (_stub instanceof Stub) {
            ((Stub) _stub).setPortName(stockQuoteWSDDPortName);
        }
        return _stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // True when the argument is StockQuote or a subtype of it; a null argument makes
            // isAssignableFrom throw NullPointerException, which is caught below.
            if (StockQuote.class.isAssignableFrom(serviceEndpointInterface)) {
                return getStockQuote();
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, including that NullPointerException or a ServiceException from the stub
            // lookup, is wrapped in a new ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }

        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace and serviceEndpointInterface are
        // ignored; a null portName throws NullPointerException before this check.
        if ("StockQuote".equals(inputPortName)) {
            return getStockQuote();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    // This method prepends the deployed WSDD serviceName so WAS can locate stub descriptor
    public void setPortNamePrefix(String prefix) {
        // For example, prefix "StockQuoteService" gives "StockQuoteService/StockQuote"; this
        // overwrites any name set through setStockQuoteWSDDPortName.
        stockQuoteWSDDPortName = prefix + "/" + stockQuotePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com", "StockQuoteService");
    }

    private java.util.Map port2NamespaceMap = null;

    /**
     * Synchronized so concurrent first calls build and publish the map only once.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();

            port2NamespaceMap.put("StockQuote", "http://schemas.xmlsoap.org/wsdl/soap/");
        }

        return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            String serviceNamespace = getServiceName().getNamespaceURI();
            java.util.Iterator i = getPort2NamespaceMap().keySet().iterator();
            while(i.hasNext()) {
                ports.add(QNameTable.createQName(serviceNamespace, (String) i.next()));
            }
        }

        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
             throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }

        if (portName.getLocalPart().equals("StockQuote")) {
            return new javax.xml.rpc.Call[]{createCall(portName, "getQuote", "getQuoteRequest")};
        }

        // Any local part other than "StockQuote" ends here with the same exception text as the
        // null case.
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

}
