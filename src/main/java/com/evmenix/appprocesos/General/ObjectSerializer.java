package com.evmenix.appprocesos.General;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Each byte becomes two letters from 'a' to 'p'. For example, 0x3C encodes as "dm" and 0xFC as
 * "pm".
 */
public class ObjectSerializer {
    /**
     * A null object returns "". Any failure while writing throws IOException.
     */
    public static String serialize(Serializable obj) throws IOException {
        if (obj == null) return "";
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(obj);
            objStream.close();
            return encodeBytes(serialObj.toByteArray());
        }
        catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * A null or empty string returns null. Any decode or readObject failure, including odd-length
     * input, throws IOException.
     */
    public static Object deserialize(String str) throws IOException {
        if (str == null || str.length() == 0) return null;
        try {
            ByteArrayInputStream serialObj = new ByteArrayInputStream(
                    decodeBytes(str));
            ObjectInputStream objStream = new ObjectInputStream(serialObj);
            return objStream.readObject();
        }
        catch (Exception e) {
            throw new IOException(e);
        }
    }


    // Encode each byte of the given array as two characters in the range 'a'-'p'
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // The & 0xF discards the sign extension from >>4, so negative bytes still map into 'a'
            // to 'p'.
            strBuf.append((char)(((bytes[i]>>4) & 0xF) + ((int) 'a')));
            strBuf.append((char)(((bytes[i]) & 0xF) + ((int) 'a')));
        }
        return strBuf.toString();
    }

    // Decode the given array of characters into the an array of bytes.
// The number of characters must be a multiple of 2.
    public static byte[] decodeBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            // The high nibble shifted and cast to byte can be negative, for example 'p' gives -16.
            // Adding the low nibble restores the original byte, so -16 + 12 = -4 = 0xFC.
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }


}
