// Stand-in for the ksoap2 library's SoapSerializationEnvelope: a small local replacement, not the
// real thing. Writes a SOAP 1.2 request for the output SoapObject and reads the reply: the single
// child of the response wrapper becomes a SoapPrimitive; a SOAP Fault throws.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** true: parameters are written in the method's namespace (what .NET expects). */
    public boolean dotNet;
    private SoapObject out;
    private Object response;

    public SoapSerializationEnvelope(int version) { super(version); }

    public void setOutputSoapObject(Object soapObject) { out = (SoapObject) soapObject; }

    public Object getResponse() { return response; }

    /** The request envelope as UTF-8 bytes (used by HttpTransportSE). */
    public byte[] createRequestData() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV12).append("\"><v:Header /><v:Body>");
        sb.append('<').append(out.name).append(" xmlns=\"").append(escape(out.namespace)).append("\">");
        for (PropertyInfo p : out.properties) {
            // No type attribute is written for a parameter; ksoap2 writes an `xsi:type` attribute
            // for each one unless `implicitTypes` is set.
            sb.append('<').append(p.name).append(dotNet ? "" : " xmlns=\"\"").append('>');
            sb.append(escape(p.value == null ? "" : p.value.toString()));
            sb.append("</").append(p.name).append('>');
        }
        sb.append("</").append(out.name).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a reply envelope; sets the response or throws on a Fault or an unexpected shape. */
    public void parseResponse(InputStream in) throws IOException {
        response = null;
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            doc = db.parse(in);
        } catch (Exception e) {
            throw new IOException("cannot parse SOAP reply: " + e.getMessage(), e);
        }
        Element env = doc.getDocumentElement();
        if (!ENV12.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()))
            throw new IOException("reply is not a SOAP 1.2 envelope");
        Element body = null;
        for (Element e : children(env))
            if (ENV12.equals(e.getNamespaceURI()) && "Body".equals(e.getLocalName())) body = e;
        List<Element> inBody = body == null ? new ArrayList<>() : children(body);
        if (inBody.isEmpty()) throw new IOException("SOAP reply has an empty or missing Body");
        Element wrapper = inBody.get(0);
        // A Fault is thrown here as a plain `IOException`; ksoap2 keeps it in the envelope as a
        // `SoapFault` and throws it from `getResponse`.
        if (ENV12.equals(wrapper.getNamespaceURI()) && "Fault".equals(wrapper.getLocalName()))
            throw new IOException("SOAP Fault: " + (wrapper.getElementsByTagNameNS(ENV12, "Text").getLength() > 0
                    ? wrapper.getElementsByTagNameNS(ENV12, "Text").item(0).getTextContent() : wrapper.getTextContent().trim()));
        List<Element> results = children(wrapper);
        // Only one text-only result element is accepted; ksoap2 returns a `SoapObject` for nested
        // or multiple results instead of failing.
        if (results.size() != 1 || !children(results.get(0)).isEmpty())
            throw new IOException("SOAP reply " + wrapper.getLocalName() + " does not hold exactly one text element");
        Element result = results.get(0);
        response = new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE) list.add((Element) n);
        return list;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
