/*
 * Holds one record of two ints and five strings in a mutable object, with the same fields,
 * constructor order and accessors as Pro_Historial. Only the class name and the toString prefix
 * differ. The accessors neither validate nor convert, and sol_fecha stays as text.
 */
package com.evmenix.appprocesos.Clases;

public class Pro_MisProcesos {
    private int id;
    private int sol_id;
    private String asu_nombre;
    private String usu_nombre;
    private String sol_fecha;
    private String spp_resumen;
    private String frm_id;

    /**
     * Leaves both ints at 0 and all five strings null until set.
     */
    public Pro_MisProcesos() {
    }

    /**
     * The arguments follow the field order id, sol_id, asu_nombre, usu_nombre, sol_fecha,
     * spp_resumen, frm_id. The five strings share one type, so a swapped pair is not caught when
     * compiling.
     */
    public Pro_MisProcesos(int id, int sol_id, String asu_nombre, String usu_nombre, String sol_fecha, String spp_resumen, String frm_id) {
        this.id = id;
        this.sol_id = sol_id;
        this.asu_nombre = asu_nombre;
        this.usu_nombre = usu_nombre;
        this.sol_fecha = sol_fecha;
        this.spp_resumen = spp_resumen;
        this.frm_id = frm_id;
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
        // Leaves out id and frm_id and quotes each string, so a null prints as 'null'. For
        // example, sol_id 3 and spp_resumen "ok" give sol_id=3 near the start and spp_resumen='ok'
        // before the closing brace.
        return "Pro_MisProcesos{" +
                "sol_id=" + sol_id +
                ", asu_nombre='" + asu_nombre + '\'' +
                ", usu_nombre='" + usu_nombre + '\'' +
                ", sol_fecha='" + sol_fecha + '\'' +
                ", spp_resumen='" + spp_resumen + '\'' +
                '}';
    }
}
