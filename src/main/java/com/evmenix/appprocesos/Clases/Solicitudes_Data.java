/*
 * Holds one record of three ints and two strings (sdId, solId, fdTipo, fdData, fdFecha) in a
 * mutable object. fdTipo is an int while fdData is free text, and the accessors store and return
 * values unchanged.
 */
package com.evmenix.appprocesos.Clases;

public class Solicitudes_Data {
    private int sdId;
    private int solId;
    private int fdTipo;
    private String fdData;
    private String fdFecha;

    /**
     * The argument order matches the field order. The first three parameters are all int, so
     * swapping them is not caught by the compiler.
     */
    public Solicitudes_Data(int sdId, int solId, int fdTipo, String fdData, String fdFecha) {
        this.sdId = sdId;
        this.solId = solId;
        this.fdTipo = fdTipo;
        this.fdData = fdData;
        this.fdFecha = fdFecha;
    }

    /**
     * Leaves the three ints at 0 and both strings null.
     */
    public Solicitudes_Data() {
    }

    public int getSdId() {
        return sdId;
    }

    public void setSdId(int sdId) {
        this.sdId = sdId;
    }

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public int getFdTipo() {
        return fdTipo;
    }

    public void setFdTipo(int fdTipo) {
        this.fdTipo = fdTipo;
    }

    public String getFdData() {
        return fdData;
    }

    public void setFdData(String fdData) {
        this.fdData = fdData;
    }

    public String getFdFecha() {
        return fdFecha;
    }

    public void setFdFecha(String fdFecha) {
        this.fdFecha = fdFecha;
    }

}
