/*
 * Stand-in of WebSphere's web-services client engine (not the product's code): makes a call of a
 * document/literal wrapped operation as SOAP 1.1 over HTTP: posts the operation's element holding
 * one element per parameter to the endpoint, and reads the return value from the response (a SOAP
 * fault becomes a WebServicesFault). Values are read by the Java type of the return value: the bean
 * and enumeration types registered in the stub's type mapping, and the simple types (String and
 * those with a valueOf(String), such as float and int).
 */
package com.ibm.ws.webservices.engine;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

public class WebServicesEngine {

    public static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Calls the operation of the message context on the endpoint with the parameters. */
    public Vector<ParamValue> invoke(URL endpoint, MessageContext mc, Object[] parameters) throws WebServicesFault {
        OperationDesc operation = mc.getOperation();
        StringBuilder request = new StringBuilder();
        QName wrapper = operation.getElementQName();
        request.append("<w:").append(wrapper.getLocalPart()).append(" xmlns:w=\"").append(wrapper.getNamespaceURI()).append("\">");
        for (int i = 0; i < parameters.length; i++) {
            QName name = operation.getParameters()[i].getQName();
            request.append("<p").append(i).append(':').append(name.getLocalPart()).append(" xmlns:p").append(i).append("=\"")
                    .append(name.getNamespaceURI()).append("\">").append(escape(String.valueOf(parameters[i])))
                    .append("</p").append(i).append(':').append(name.getLocalPart()).append('>');
        }
        request.append("</w:").append(wrapper.getLocalPart()).append('>');
        try {
            HttpURLConnection http = (HttpURLConnection) endpoint.openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            if (mc.getSOAPActionURI() != null) {
                http.setRequestProperty("SOAPAction", "\"" + mc.getSOAPActionURI() + "\"");
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(envelope(request.toString()).getBytes(StandardCharsets.UTF_8));
            }
            int status = http.getResponseCode();
            InputStream body = status < 400 ? http.getInputStream() : http.getErrorStream();
            if (body == null) {
                throw new WebServicesFault("HTTP " + status + " from " + endpoint);
            }
            Element content;
            try (InputStream in = body) {
                content = bodyContent(in);
            }
            if (content == null) {
                throw new WebServicesFault("No SOAP body in the response (HTTP " + status + ") from " + endpoint);
            }
            if (SOAP_ENVELOPE.equals(content.getNamespaceURI()) && "Fault".equals(content.getLocalName())) {
                Element faultString = child(content, "faultstring");
                throw new WebServicesFault(faultString == null ? "SOAP fault" : faultString.getTextContent());
            }
            ParameterDesc returnDesc = operation.getReturn();
            Vector<ParamValue> values = new Vector<>();
            values.add(new ParamValue(read(child(content, returnDesc.getQName().getLocalPart()), returnDesc.getJavaType(), mc.getTypeMapping())));
            return values;
        } catch (Exception e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /** The value of the element as the Java type: null for a missing or nil element. */
    private static Object read(Element element, Class<?> type, TypeMapping mapping) throws Exception {
        if (element == null || "true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        DeserializerFactory deserializer = mapping == null ? null : mapping.getDeserializer(type);
        if (deserializer instanceof BeanDeserializerFactory) {
            Object bean = type.getConstructor().newInstance();
            for (PropertyDescriptor property : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
                Element value = child(element, property.getName());
                if (value != null && property.getWriteMethod() != null) {
                    property.getWriteMethod().invoke(bean, read(value, property.getPropertyType(), mapping));
                }
            }
            return bean;
        }
        return simple(element.getTextContent().trim(), type);
    }

    /** The text as a String, or as the type (or its wrapper) made by its valueOf(String). */
    public static Object simple(String text, Class<?> type) throws ReflectiveOperationException {
        if (type == String.class || type == Object.class) {
            return text;
        }
        return MethodType.methodType(type).wrap().returnType().getMethod("valueOf", String.class).invoke(null, text);
    }

    /** A SOAP 1.1 message whose body holds the XML given. */
    public static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENVELOPE + "\"><soapenv:Body>" + body
                + "</soapenv:Body></soapenv:Envelope>";
    }

    /** The first element in the body of the SOAP message, or null. */
    public static Element bodyContent(InputStream message) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node soapBody = factory.newDocumentBuilder().parse(message).getElementsByTagNameNS(SOAP_ENVELOPE, "Body").item(0);
        return soapBody == null ? null : child(soapBody, null);
    }

    /** The first child element of the node with the local name (any name if null), or null. */
    public static Element child(Node parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
