// Stand-in for the ksoap2 library's SoapPrimitive: a small local replacement, not the real thing.
// The text of a simple (text-only) response element; toString() gives that text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() { return value; }
}
