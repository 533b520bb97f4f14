// Stand-in for the ksoap2 library's PropertyInfo: a small local replacement, not the real thing.
// Holds one named request parameter; the value is sent as its string form.
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) { this.name = name; }

    public void setValue(Object value) { this.value = value; }

    public void setType(Object type) { this.type = type; }
}
