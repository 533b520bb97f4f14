/*
 * Pairs textoAMostrar with nombreCampo in a mutable holder, and both strings are stored and
 * returned unchanged with no validation.
 */
package com.evmenix.appprocesos.Clases;

public class DatosRecientesPorCampo {
    private String textoAMostrar;
    private String nombreCampo;

    /**
     * Leaves both strings null until the setters are called.
     */
    public DatosRecientesPorCampo() {
    }

    public DatosRecientesPorCampo(String textoAMostrar, String nombreCampo) {
        this.textoAMostrar = textoAMostrar;
        this.nombreCampo = nombreCampo;
    }

    public String getTextoAMostrar() {
        return textoAMostrar;
    }

    public void setTextoAMostrar(String textoAMostrar) {
        this.textoAMostrar = textoAMostrar;
    }

    public String getNombreCampo() {
        return nombreCampo;
    }

    public void setNombreCampo(String nombreCampo) {
        this.nombreCampo = nombreCampo;
    }

}
