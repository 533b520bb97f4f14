/*
 * Holds one pending item as an int id, an int sol_id and five strings. The item is filled either
 * through the seven-argument constructor or field by field after the empty one, which leaves both
 * ints at 0 and the strings null.
 */
package com.evmenix.appprocesos.General;

public class Pendientes {

    private int id;
    private int sol_id;
    private String asu_nombre;
    private String usu_nombre;
    private String sol_fecha;

    private String spp_resumen;
    private String frm_id;

    /**
     * Arguments are assigned by position, and five of them are Strings, so swapping two of those
     * still compiles but stores the values in the wrong fields.
     */
    public Pendientes(int id, int sol_id, String asu_nombre, String usu_nombre, String sol_fecha, String spp_resumen, String frm_id) {
        this.id = id;
        this.sol_id = sol_id;
        this.asu_nombre = asu_nombre;
        this.usu_nombre = usu_nombre;
        this.sol_fecha = sol_fecha;
        this.spp_resumen = spp_resumen;
        this.frm_id = frm_id;
    }

    public Pendientes() {

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSol_id() {
        return sol_id;
    }

    public void setSol_id(int sol_id) {
        this.sol_id = sol_id;
    }

    public String getAsu_nombre() {
        return asu_nombre;
    }

    public void setAsu_nombre(String asu_nombre) {
        this.asu_nombre = asu_nombre;
    }

    public String getUsu_nombre() {
        return usu_nombre;
    }

    public void setUsu_nombre(String usu_nombre) {
        this.usu_nombre = usu_nombre;
    }

    public String getSol_fecha() {
        return sol_fecha;
    }

    public void setSol_fecha(String sol_fecha) {
        this.sol_fecha = sol_fecha;
    }

    public String getSpp_resumen() {
        return spp_resumen;
    }

    public void setSpp_resumen(String spp_resumen) {
        this.spp_resumen = spp_resumen;
    }

    public String getFrm_id() {
        return frm_id;
    }

    public void setFrm_id(String frm_id) {
        this.frm_id = frm_id;
    }

    @Override
    public String toString() {
        // Lists sol_id and the four descriptive strings in a braced form but leaves out id and
        // frm_id; for instance, sol_id 5 with asu_nombre "X" begins "Pendientes{sol_id=5,
        // asu_nombre='X'".
        return "Pendientes{" + "sol_id=" + sol_id + ", asu_nombre='" + asu_nombre + '\'' + ", usu_nombre='" + usu_nombre + '\'' + ", sol_fecha='" + sol_fecha + '\'' + ", spp_resumen='" + spp_resumen + '\'' + '}';
    }
}
