package com.ibm.websphere.samples.webservices.stockClient;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Read-only metadata for the single StockQuote port. Both maps are built once in the static
 * initializer and wrapped unmodifiable before any instance can read them.
 */
public class StockQuoteServiceInformation implements ServiceInformation {

  //Java mappings from complex and array types.
  private static Map typeMappings;

  //map from [port name] to a map of [op name -> associated OperationDescs]
  private static Map operationDescriptions;

  static {
    // Both maps are filled here, once per class load, so the instance getters never see a null
    // map.
    initOperationDescriptions();
    initTypeMappings();
  }


  /**
   * Builds port name -> (operation name -> list of OperationDesc). The only entry is "StockQuote"
   * -> "getQuote" -> one descriptor.
   */
  private static void initOperationDescriptions() {

    //construct the map from String to Map
    operationDescriptions = new HashMap();

    //construct the map from String to List
    Map inner0 = new HashMap();

    //This will produce only one entry per method name.  If more than one exist, then list will have more than one value.
    List list0;

    //put the list keyed by op name in the Map for PortName.
    list0 = new ArrayList();
    // The list is stored before it is filled; the map holds the same reference, so the later add
    // is still visible. Only the outer map is wrapped below; this inner map and its list stay
    // modifiable.
    inner0.put("getQuote", list0);
    list0.add(_getQuote0Op());

    //put the list keyed by op name in the Map for PortName.
    operationDescriptions.put("StockQuote",inner0);


    //make the map unmodifiable
    operationDescriptions = Collections.unmodifiableMap(operationDescriptions);

  }


   /**
    * Describes getQuote: one xsd:string in, one xsd:float out, no faults, wrapped style.
    * StockQuoteSoapBindingStub builds its own descriptor for the same operation. That copy also
    * sets literal use and passes an empty string where this one passes null.
    */
   private static OperationDesc _getQuote0Op() {

      OperationDesc getQuote0Op = null;

      ParameterDesc[] _params0 = new ParameterDesc[] {
        new ParameterDesc(
          QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com",
                                 "arg_0_0"),
          (byte) 1,
          QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                                 "string"),
          java.lang.String.class,
          false,
          false,
          false,
          false,
          true,
          false)
      };
      // Position 0 is the parameter's index in the _params0 array.
      _params0[0].setOption("inputPosition", "0");
      _params0[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      _params0[0].setOption("partName", "string");


      // The response element getQuoteReturn maps xsd:float to the primitive float returned by
      // StockQuote.getQuote.
      ParameterDesc _returnDesc0 =
          new ParameterDesc(
            QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com",
                                   "getQuoteReturn"),
            (byte) 2,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                                   "float"),
            float.class,
            true,
            false,
            false,
            false,
            true,
            false);
        _returnDesc0.setOption("outputPosition", "0");
        _returnDesc0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}float");
        _returnDesc0.setOption("partName", "float");

      // The operation declares no faults.
      FaultDesc[] _faults0 = new FaultDesc[] {
        };

      getQuote0Op =new OperationDesc(
         "getQuote",
         QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com",
                                "getQuote"),
         _params0,
         _returnDesc0,
         _faults0,
         null);
      getQuote0Op.setOption("portTypeQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","StockQuote"));
      getQuote0Op.setOption("inputName", "getQuoteRequest");
      getQuote0Op.setOption("outputMessageQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuoteResponse"));
      getQuote0Op.setOption("ServiceQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","StockQuoteService"));
      getQuote0Op.setOption("buildNum", "cf111019.04");
      getQuote0Op.setOption("ResponseNamespace", "http://stock.webservices.samples.websphere.ibm.com");
      getQuote0Op.setOption("targetNamespace", "http://stock.webservices.samples.websphere.ibm.com");
      getQuote0Op.setOption("outputName", "getQuoteResponse");
      getQuote0Op.setOption("ResponseLocalPart", "getQuoteResponse");
      getQuote0Op.setOption("inputMessageQName", QNameTable.createQName("http://stock.webservices.samples.websphere.ibm.com","getQuoteRequest"));
      // Under wrapped style the request and response message names set above, getQuoteRequest and
      // getQuoteResponse, carry the parameters.
      getQuote0Op.setStyle(Style.WRAPPED);

      return getQuote0Op;
    }
  


  //no complex or array types
  private static void initTypeMappings(){
    // Left empty because the operation uses only built-in XML Schema types.
    typeMappings  = new HashMap();

    typeMappings = Collections.unmodifiableMap(typeMappings);
  }

  
  //getTypeMappings method
  public Map getTypeMappings() {
    return typeMappings;
  }

  //getJavaType method
  public Class getJavaType(QName xmlName) {
    // Always returns null, since the map is empty and cannot be changed.
    return (Class) typeMappings.get(xmlName);
  }

  //getOperationDescriptions with one arg
  public Map getOperationDescriptions(String portName) {
    // Returns null for any port name other than "StockQuote".
    return (Map) operationDescriptions.get(portName);
  }

  //getOperationDescriptions with two args
  public List getOperationDescriptions(String portName, String operationName) {
    // Returns null when either the port or the operation is unknown. Otherwise returns a
    // one-element list.
    Map map = (Map)operationDescriptions.get(portName);
    if(map != null)
      return (List) map.get(operationName);
    return null;
  }

}
