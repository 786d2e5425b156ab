/*
 * Client stub that calls the getAddressFromName operation of a SOAP address-book service and
 * returns the result as an Address. When the class loads, a static block builds one operation
 * descriptor, which every instance shares. The constructor picks the service and its engine,
 * registers the XML-to-Java type mappings unless a stub property says it has already done so, and
 * then stores the endpoint and its connection. Each call takes a cached message context template
 * from slot 0, clones it, invokes it with the name, and casts or converts the first response value
 * to Address.
 */
package com.ibm.websphere.samples.webservices.addr;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

public class AddressBookSoapBindingStub extends Stub
		implements AddressBook
{

	/**
	 * The engine and the connection both come from the service cast to the engine's own Service
	 * class, so a caller-supplied service of any other class fails that cast here.
	 */
	public AddressBookSoapBindingStub(URL url, Service service) throws WebServicesFault {
		if(service == null)
			super.service = new com.ibm.ws.webservices.engine.client.Service();
		else
			super.service = service;
		super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
		// The stub has a single operation, so it needs a single slot, indexed by
		// addressFromNameIndex, which keeps its default of 0.
		super.messageContexts = new MessageContext[1];
		String stubProp = "lastStubMapping";
		String lastMapping = (String)super._getProperty(stubProp);
		// Mappings are registered only when the "lastStubMapping" property does not already name
		// this binding; setting it afterwards makes a later check of the same property skip the
		// work.
		if(lastMapping == null || !lastMapping.equals("com.ibm.websphere.samples.webservices.addr.AddressBookSoapBinding"))
		{
			initTypeMapping();
			super._setProperty(stubProp, "com.ibm.websphere.samples.webservices.addr.AddressBookSoapBinding");
		}
		super.cachedEndpoint = url;
		super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(super.cachedEndpoint);
	}

	/**
	 * Adds bean serializer and deserializer factories for Address and Phone, and enum factories
	 * for StateType, whose values travel as xsd:string.
	 */
	private void initTypeMapping()
	{
		TypeMapping tm = super.getTypeMapping("");
		Class cls;
		QName qName = null;
		QName compQName;
		QName compTypeQName;
		SerializerFactory sf = null;
		DeserializerFactory df = null;
		cls = Address.class;
		qName = QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "Address");
		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, cls, qName);
		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, cls, qName);
		// Registration is skipped only when both factories come back null.
		if(sf != null || df != null)
			tm.register(cls, qName, sf, df);
		cls = com.ibm.websphere.samples.webservices.addr.StateType.class;
		qName = QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "StateType");
		compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
		sf = BaseSerializerFactory.createFactory(EnumSerializerFactory.class, cls, qName, null, compTypeQName);
		df = BaseDeserializerFactory.createFactory(EnumDeserializerFactory.class, cls, qName, null, compTypeQName);
		if(sf != null || df != null)
			tm.register(cls, qName, sf, df);
		cls = Phone.class;
		qName = QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "Phone");
		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, cls, qName);
		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, cls, qName);
		if(sf != null || df != null)
			tm.register(cls, qName, sf, df);
	}

	/**
	 * Set once by the static initializer and shared by all instances; each new template context
	 * points at it.
	 */
	private static OperationDesc addressFromNameOperation;

	/**
	 * Describes a wrapped, literal operation with one string input named "name", one Address
	 * output named getAddressFromNameReturn, no declared faults and an empty SOAP action.
	 */
	private static OperationDesc createAddressFromNameOperation()
		{
			ParameterDesc inputParameters[] = {
				new ParameterDesc(QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com",
"name"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
 String.class, false, false, false, false, true,
false)
				};
			// These options tie the input to position 0 of the request and to a message part
			// called "string".
			inputParameters[0].setOption("inputPosition", "0");
			inputParameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
			inputParameters[0].setOption("partName", "string");
			ParameterDesc outputParameters = new ParameterDesc(QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "getAddressFromNameReturn"), (byte)2, QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "Address"), Address.class, true, false, false, false, true, false);
			// The output takes position 0 of the response, which is the slot the caller reads back
			// with get(0).
			outputParameters.setOption("outputPosition", "0");
			outputParameters.setOption("partQNameString", "{http://addr.webservices.samples.websphere.ibm.com}Address");
			outputParameters.setOption("partName", "Address");
			FaultDesc faultParams[] = new FaultDesc[0];
			addressFromNameOperation = new OperationDesc("getAddressFromName", QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "getAddressFromName"), inputParameters, outputParameters, faultParams, "");
			addressFromNameOperation.setOption("portTypeQName", QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "AddressBook"));
			addressFromNameOperation.setOption("inputName", "getAddressFromNameRequest");
			addressFromNameOperation.setOption("outputMessageQName", QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "getAddressFromNameResponse"));
			addressFromNameOperation.setOption("ServiceQName", QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "AddressBookService"));
			addressFromNameOperation.setOption("buildNum", "cf111019.04");
			addressFromNameOperation.setOption("ResponseNamespace", "http://addr.webservices.samples.websphere.ibm.com");
			addressFromNameOperation.setOption("targetNamespace", "http://addr.webservices.samples.websphere.ibm.com");
			addressFromNameOperation.setOption("outputName", "getAddressFromNameResponse");
			addressFromNameOperation.setOption("ResponseLocalPart", "getAddressFromNameResponse");
			addressFromNameOperation.setOption("inputMessageQName", QNameTable.createQName("http://addr.webservices.samples.websphere.ibm.com", "getAddressFromNameRequest"));
			// Literal use together with wrapped style means the name is sent as a child of a
			// getAddressFromName element instead of being SOAP-encoded.
			addressFromNameOperation.setUse(Use.LITERAL);
			addressFromNameOperation.setStyle(Style.WRAPPED);
			return addressFromNameOperation;
		}

	private int addressFromNameIndex;

	/**
	 * The method is synchronized so that two first callers cannot both build the template and
	 * overwrite each other's slot. The template sends an empty SOAP action and no encoding style,
	 * and omits xsi:type attributes and multi-refs.
	 */
	private synchronized Stub.Invoke getAddressFromNameInvoke(Object parameters[])
		throws WebServicesFault
	{
		MessageContext ctx = super.messageContexts[addressFromNameIndex];
		if(ctx == null)
		{
			ctx = new MessageContext(super.engine);
			ctx.setOperation(addressFromNameOperation);
			ctx.setUseSOAPAction(true);
			ctx.setSOAPActionURI("");
			ctx.setEncodingStyle("");
			ctx.setProperty("send_type_attr", Boolean.FALSE);
			ctx.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(ctx);
			super.messageContexts[addressFromNameIndex] = ctx;
		}
		try
		{
			// Each call gets its own clone, so changes made during one invocation never reach the
			// cached template. A clone failure is rethrown as a WebServicesFault.
			ctx = (MessageContext)ctx.clone();
		}
		catch(CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Stub.Invoke(this, super.connection, ctx, parameters);
	}

	@Override
	public Address getAddressFromName(String name)
		throws RemoteException
	{
		// Without an endpoint the call fails before any message is built.
		if(super.cachedEndpoint == null)
		{
			throw new NoEndPointException();
		} else
		{
			// invoke returns a Vector of ParamValue entries, and the return value is held in entry
			// 0.
			Vector _resp = null;
			try
			{
				_resp =  getAddressFromNameInvoke(new Object[] {
					name
				}).invoke();
			}
			catch(WebServicesFault wsft)
			{
				// Faults raised while building or sending the request leave the method unchanged,
				// as RemoteExceptions.
				wsft.getUserException();
				throw wsft;
			}
			try
			{
				// The plain cast succeeds when the deserializer already produced an Address. Any
				// exception it raises, a ClassCastException included, sends the same value to the
				// engine's convert instead.
				return (Address)((ParamValue)_resp.get(0)).getValue();
			}
			catch(Exception _exception)
			{
				// value is not an Address yet, let the engine convert it
				return (Address)super.convert(((ParamValue)_resp.get(0)).getValue(), com.ibm.websphere.samples.webservices.addr.Address.class);
			}
		}
	}

	/**
	 * This block runs when the class loads, so the descriptor exists before any constructor or
	 * call can use it.
	 */
	static 
	{
		_staticInit();
	}

	private static void _staticInit()
	{
		addressFromNameOperation = createAddressFromNameOperation();
	}
}
