/*
 * Keeps process-wide values in static fields: a message TextView, several identifiers and a URL,
 * each read and written through static accessors by any caller. Every field is static, so the
 * object that getInstance returns holds no state of its own. All callers share the same values
 * whether or not they go through that object.
 */
package com.evmenix.appprocesos.General;

import android.widget.TextView;

public class DatosActuales {


    /**
     * Starts as null, so getTxtMensaje returns null until setTxtMensaje has run; the same holds
     * for the string fields below.
     */
    private static TextView txtMensaje;
    private static String usu_id=null;
    private static String urlConfig=null;
    private static String sol_id=null;
    private static String frm_id=null;

    private static String correo = null;


    private static DatosActuales instance=null;

    /**
     * Creates the object only on the first call; later calls keep and return the same one.
     */
    private static void createInstance(){
        if (instance==null){
            instance = new DatosActuales();
        }
    }

    public static DatosActuales getInstance(){
        createInstance();
        return instance;
    }

    public static TextView getTxtMensaje() {
        return txtMensaje;
    }

    public static void setTxtMensaje(TextView txtMensaje) {
        DatosActuales.txtMensaje = txtMensaje;
    }

    public static String getUsu_id() {
        return usu_id;
    }

    public static void setUsu_id(String usu_id) {
        DatosActuales.usu_id = usu_id;
    }

    public static String getUrlConfig() {
        return urlConfig;
    }

    public static void setUrlConfig(String urlConfig) {
        DatosActuales.urlConfig = urlConfig;
    }

    public static String getSol_id() {
        return sol_id;
    }

    public static void setSol_id(String sol_id) {
        DatosActuales.sol_id = sol_id;
    }

    public static String getFrm_id() {
        return frm_id;
    }

    public static void setFrm_id(String frm_id) {
        DatosActuales.frm_id = frm_id;
    }

    public static String getCorreo() {
        return correo;
    }

    public static void setCorreo(String correo) {
        DatosActuales.correo = correo;
    }
}
