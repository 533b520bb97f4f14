/*
 * Small string helpers that wrap values in quotes or brackets and strip characters.
 */
package com.evmenix.appprocesos.General;

public class Str {

    public static String QuotsSingle(String string ){
        return "\'" + string + "\'";
    }

    public static String QuotsDouble(String string ){
        return "\"" + string + "\"";
    }

    public static String Quots(int number){
        return "\"" + String.valueOf(number) + "\"";
    }

    public static String Quots(float number){
        return "\"" + String.valueOf(number) + "\"";
    }
    /**
     * Wraps the text in square brackets, so "{}" becomes "[{}]".
     */
    public static String Braces( String json ) { return "[" + json + "]"; }


    /**
     * Removes every CR, LF, tab, & and %, so "a&b\n%c" becomes "abc"; a null argument throws
     * NullPointerException.
     */
    public static String FormatearCadena(String text){
        text = text.replace("\r", "");
        text = text.replace("\n", "");
        text = text.replace("\t", "");
        text = text.replace("&", "");
        text = text.replace("%", "");
        return text;
    }
}
