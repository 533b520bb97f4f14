package com.evmenix.appprocesos.Security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
    public static String algoritmo = "SHA-512";

    /**
     * Implementa el algoritmo pedido usando el nombre del mismo usando
     * {@link MessageDigest}
     *
     * @param algorithm el nombre del algoritmo, por ejemplo "SHA-512"
     * @param message el mensaje que se desea "encodear"
     * @return el {@link String} con el hash del mensaje en hexadecimal
     */
    public static String getEncoded(String algorithm, String message) throws NoSuchAlgorithmException {
        // Stays empty if the algorithm is unknown, because that exception is caught below.
        String encoded = "";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(message.getBytes());
            byte[] digest = md.digest();
            for (byte aux : digest) {
                // A negative byte widens to an int, so -1 gives "ffffffff" and 10 gives "a".
                String hex = Integer.toHexString(aux);
                // Left-pads single digits, so "a" becomes "0a".
                while (hex.length() < 2)
                    hex = "0" + hex;
                // Keeps the last two hex digits, so "ffffffff" becomes "ff" and every byte adds
                // exactly two characters.
                encoded += hex.substring(hex.length() - 2);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
