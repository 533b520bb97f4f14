// Stand-in for the ksoap2 library's SoapEnvelope: a small local replacement written for this
// project (the real library is not served by Maven). Only what SoapCall uses; SOAP 1.2 only.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER12 = 120;
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;

    public SoapEnvelope(int version) {
        if (version != VER12) throw new IllegalArgumentException("only SOAP 1.2 (VER12) is supported by this stand-in");
        this.version = version;
    }
}
