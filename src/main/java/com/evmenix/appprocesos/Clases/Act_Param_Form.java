/*
 * Holds one parameter as an id, a name and a description, with plain getters and setters; the
 * no-argument constructor leaves the id at 0 and both strings null.
 */
package com.evmenix.appprocesos.Clases;

public class Act_Param_Form {

    /**
     * Same name and type as Act_Param_Val's solPId field.
     */
    private int solPId;
    private String solPNombre;
    private String solPDescripcion;

    public Act_Param_Form(int solPId, String solPNombre, String solPDescripcion) {

        this.solPId = solPId;
        this.solPNombre = solPNombre;
        this.solPDescripcion = solPDescripcion;
    }

    public Act_Param_Form() {
    }

    public int getSolPId() {
        return solPId;
    }

    public void setSolPId(int solPId) {
        this.solPId = solPId;
    }

    public String getSolPNombre() {
        return solPNombre;
    }

    public void setSolPNombre(String solPNombre) {
        this.solPNombre = solPNombre;
    }

    public String getSolPDescripcion() {
        return solPDescripcion;
    }

    public void setSolPDescripcion(String solPDescripcion) {
        this.solPDescripcion = solPDescripcion;
    }
}
