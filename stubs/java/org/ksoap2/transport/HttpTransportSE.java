// Stand-in for the ksoap2 library's HttpTransportSE: a small local replacement, not the real
// thing. POSTs the envelope as SOAP 1.2 over java.net.HttpURLConnection (no SOAPAction header:
// the server dispatches on the body element) and hands the reply to the envelope. A non-200
// status throws.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.createRequestData();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            c.setRequestProperty("Connection", "close");
            c.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = c.getOutputStream()) {
                os.write(request);
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + code + " from " + url);
            try (InputStream in = c.getInputStream()) {
                envelope.parseResponse(in);
            }
        } finally {
            c.disconnect();
        }
    }
}
