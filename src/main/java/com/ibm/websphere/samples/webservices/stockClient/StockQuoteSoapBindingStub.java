/*
 * Client stub that sends getQuote as a wrapped, literal SOAP call and turns the reply into a
 * float. A static initializer builds the one operation descriptor once per class load. The
 * constructor picks or creates a Service, then takes its engine and its connection for the
 * endpoint. It runs type-mapping setup only when the "lastStubMapping" property names a different
 * binding. Each call lazily builds a template MessageContext in slot 0 of messageContexts, clones
 * it, and runs an Invoke on the clone; getQuote then unwraps the first value of the response.
 */
package com.ibm.websphere.samples.webservices.stockClient;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.rpc.Service;

public class StockQuoteSoapBindingStub extends Stub implements com.ibm.websphere.samples.webservices.stockClient.StockQuote {
    public StockQuoteSoapBindingStub(java.net.URL endpointURL, Service service) throws WebServicesFault {

        // With no service given, a new engine Service is created so the stub still has an engine
        // and a connection.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else {
            super.service = service;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        super.messageContexts = new MessageContext[1];
        // The "lastStubMapping" property records which binding last set up type mappings, so
        // repeated construction for this binding skips initTypeMapping.
        String theOption = (String)super._getProperty("lastStubMapping");
        if (theOption == null || !theOption.equals("com.ibm.websphere.samples.webservices.stockClient.StockQuoteSoapBinding")) {   
          initTypeMapping();
          super._setProperty("lastStubMapping","com.ibm.websphere.samples.webservices.stockClient.StockQuoteSoapBinding");
        }           
        // getQuote checks cachedEndpoint; a null URL here makes every call throw
        // NoEndPointException.
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);

    }

    /**
     * No serializer or deserializer factories are registered, since the operation uses only the
     * XML Schema string and float types.
     */
    private void initTypeMapping() {
    	super.getTypeMapping("");
    	java.lang.Class javaType = null;
    	javax.xml.namespace.QName xmlType = null;
    	javax.xml.namespace.QName compQName = null;
    	javax.xml.namespace.QName compTypeQName = null;
    	com.ibm.ws.webservices.engine.encoding.SerializerFactory sf = null;
    	com.ibm.ws.webservices.engine.encoding.DeserializerFactory df = null;
        
    }

    private static OperationDesc _getQuoteOperation0 = null;

    /**
     * Builds the operation: one parameter arg_0_0 (xsd:string, mapped to String, input position
     * 0), the return value getQuoteReturn (xsd:float, mapped to float, output position 0), and an
     * empty fault list.
     */
    private static OperationDesc _getgetQuoteOperation0() {
        ParameterDesc [] _params0 = new ParameterDesc[] {
            new ParameterDesc(
              QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","arg_0_0"),
              (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false)
        };
        _params0[0].setOption("inputPosition","0");
        _params0[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params0[0].setOption("partName","string");

        ParameterDesc _returnDesc0 =
                  new ParameterDesc(
                    QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuoteReturn"),
                    (byte) 2,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema","float"),
                    float.class,
                    true,
                    false,
                    false,
                    false,
                    true,
                    false);
        _returnDesc0.setOption("outputPosition","0");
        _returnDesc0.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}float");
        _returnDesc0.setOption("partName","float");

        FaultDesc [] _faults0 = new FaultDesc[] {
        };
        // Assigns the static field as well as returning it, so the assignment in _staticInit
        // stores this same object.
        _getQuoteOperation0 =new OperationDesc(
                                                 "getQuote",
                                                 QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuote"),
                                                 _params0,
                                                 _returnDesc0,
                                                 _faults0,
                                                 "");
          _getQuoteOperation0.setOption("portTypeQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","StockQuote"));
          _getQuoteOperation0.setOption("inputName","getQuoteRequest");
          _getQuoteOperation0.setOption("outputMessageQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuoteResponse"));
          _getQuoteOperation0.setOption("ServiceQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","StockQuoteService"));
          _getQuoteOperation0.setOption("buildNum","cf111019.04");
          _getQuoteOperation0.setOption("ResponseNamespace","http://stock.webservices.samples.websphere.ibm.com");
          _getQuoteOperation0.setOption("targetNamespace","http://stock.webservices.samples.websphere.ibm.com");
          _getQuoteOperation0.setOption("outputName","getQuoteResponse");
          _getQuoteOperation0.setOption("ResponseLocalPart","getQuoteResponse");
          _getQuoteOperation0.setOption("inputMessageQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuoteRequest"));
          // Unlike the descriptor in StockQuoteServiceInformation, this one also sets literal use
          // besides wrapped style.
          _getQuoteOperation0.setUse(com.ibm.ws.webservices.engine.enumtype.Use.LITERAL);
          _getQuoteOperation0.setStyle(com.ibm.ws.webservices.engine.enumtype.Style.WRAPPED);
      

        return _getQuoteOperation0;
    }

    //index in messageContexts array
    private int _getQuoteIndex0 = 0;
  
    /**
     * Synchronized so two threads cannot both build and store the template context for the same
     * slot.
     */
    private synchronized Invoke _getgetQuoteInvoke0(Object [] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getQuoteIndex0];
	// Only the first call builds the template; later calls reuse the stored one.
	if (mc == null) {
	    mc = new MessageContext(super.engine);
	    mc.setOperation(_getQuoteOperation0);
	    mc.setUseSOAPAction(true);
	    mc.setSOAPActionURI("");
	    mc.setEncodingStyle("");
	    // override any of the message context options here
	    mc.setProperty("send_type_attr",Boolean.FALSE);
	    mc.setProperty("sendMultiRefs",Boolean.FALSE);
	    super.primeMessageContext(mc);
	    //save message context for reuse
	    super.messageContexts[_getQuoteIndex0] = mc;
	}

	// must clone context for each invocation
	try {
	    // Every call runs on its own clone, so state set during one invocation does not reach the
	    // cached template or other calls.
	    mc = (MessageContext)mc.clone();
	} catch (CloneNotSupportedException cnse) {
	    throw WebServicesFault.makeFault(cnse);
	}
	return new Invoke(this, super.connection, mc, parameters);
    }
  
      public float getQuote(String stockQuote) throws java.rmi.RemoteException {
    
        // The endpoint is checked before any message context is built or sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.util.Vector _resp = null;
        try {  
          _resp = _getgetQuoteInvoke0(new Object[] {stockQuote}).invoke();
        }
        catch (WebServicesFault wsf) {
              // The result of getUserException is not used; the original fault is rethrown to the
              // caller as a RemoteException.
              wsf.getUserException();
              throw wsf;
        }
        Object value;
        try {
           // Fast path for a response value that is already a Float; any exception, such as a
           // ClassCastException for another type, falls through to convert.
           return ((Float) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue()).floatValue();
        } catch (Exception _exception) {
              // convert coerces the raw value to float, and the result is then unboxed as a Float.
              value = super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), float.class);
        }
        return ((Float) value).floatValue();
    
      
    }

    // SOAPBinding stub initialization.  
    static {
        // Runs once when the class loads, before any constructor, so _getQuoteOperation0 is set by
        // the time the first call places it on a message context.
        _staticInit();    
    }

    private static void _staticInit() {
        _getQuoteOperation0 = _getgetQuoteOperation0();
    }

}
