/*
 * Holds one record of nine values, three ints and six strings, in a mutable object. Other code
 * fills it either through the all-fields constructor or through the empty constructor followed by
 * setters. Every getter and setter reads or writes its field directly, with no checks or
 * conversion. toString joins two of the text fields into one display string.
 */
package com.evmenix.appprocesos.Clases;

public class Actividades {
    private int id;
    private int solId;
    private int actPrId;
    private String versionFormulario;
    private String solDetalle;
    private String solProceso;
    private String solTipo;
    private String solURL;
    private String spl_id;

    /**
     * Leaves id, solId and actPrId at 0 and all six strings null until the setters run.
     */
    public Actividades() {
    }

    /**
     * Stores each argument exactly as given, so null strings stay null.
     */
    public Actividades(int id, int solId, int actPrId, String versionFormulario, String solDetalle, String solProceso, String solTipo, String solURL, String spl_id) {
        this.id = id;
        this.solId = solId;
        this.actPrId = actPrId;
        this.versionFormulario = versionFormulario;
        this.solDetalle = solDetalle;
        this.solProceso = solProceso;
        this.solTipo = solTipo;
        this.solURL = solURL;
        this.spl_id = spl_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public int getActPrId() {
        return actPrId;
    }

    public void setActPrId(int actPrId) {
        this.actPrId = actPrId;
    }

    public String getVersionFormulario() {
        return versionFormulario;
    }

    public void setVersionFormulario(String versionFormulario) {
        this.versionFormulario = versionFormulario;
    }

    public String getSolDetalle() {
        return solDetalle;
    }

    public void setSolDetalle(String solDetalle) {
        this.solDetalle = solDetalle;
    }

    public String getSolProceso() {
        return solProceso;
    }

    public void setSolProceso(String solProceso) {
        this.solProceso = solProceso;
    }

    public String getSolTipo() {
        return solTipo;
    }

    public void setSolTipo(String solTipo) {
        this.solTipo = solTipo;
    }

    public String getSolURL() {
        return solURL;
    }

    public void setSolURL(String solURL) {
        this.solURL = solURL;
    }

    public String getSpl_id() {
        return spl_id;
    }

    public void setSpl_id(String spl_id) {
        this.spl_id = spl_id;
    }

    @Override
    public String toString() {
        // Concatenates with no separator, so solDetalle "A" and solProceso "B" give "AB", and a
        // null field prints as the word null.
        return this.getSolDetalle() + this.getSolProceso();

    }
}
